/*
 * Another empty class with no members, meaningful only by its type.
 */
package com.leon.core.shield;

public class ShieldCloseAdEvent {

}
