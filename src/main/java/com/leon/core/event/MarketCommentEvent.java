/*
 * Declares no state or behaviour; an instance is distinguished only by its class.
 */
package com.leon.core.event;

public class MarketCommentEvent {

}
