package com.leon.core.event;

/**
 * Posted when the splash ad has closed.
 */
public class SplashAdEvent {

}
