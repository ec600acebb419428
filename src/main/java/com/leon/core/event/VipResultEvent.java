/*
 * Carries no result data itself; only the type is available to receivers.
 */
package com.leon.core.event;

public class VipResultEvent {

}
