package com.leon.core.event;

/**
 * Posted when the VPN check has finished.
 */
public class SplashVpnEvent {

}
