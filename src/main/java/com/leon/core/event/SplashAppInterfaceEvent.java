/*
 * Contains no members; any instance is interchangeable with any other.
 */
package com.leon.core.event;

public class SplashAppInterfaceEvent {

}
