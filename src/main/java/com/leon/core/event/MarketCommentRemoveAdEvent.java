/*
 * Holds nothing, so creating one passes no values along with it.
 */
package com.leon.core.event;

public class MarketCommentRemoveAdEvent {

}
