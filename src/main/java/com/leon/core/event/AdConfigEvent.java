package com.leon.core.event;

/**
 * Posted when the ad config request has finished, whether it succeeded or not.
 */
public class AdConfigEvent {

}
