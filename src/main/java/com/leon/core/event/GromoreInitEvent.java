package com.leon.core.event;

/**
 * Posted when the ad SDK initialisation has finished.
 */
public class GromoreInitEvent {

}
