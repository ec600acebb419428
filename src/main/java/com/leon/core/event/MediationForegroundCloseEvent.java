package com.leon.core.event;

/**
 * Posted when the foreground ad screen closes.
 */
public class MediationForegroundCloseEvent {

}
