/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.leon.core.event;

public class FreeTimeAdEvent {

}
