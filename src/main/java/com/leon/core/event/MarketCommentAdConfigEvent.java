/*
 * An empty class whose instances carry no data beyond their type.
 */
package com.leon.core.event;

public class MarketCommentAdConfigEvent {

}
