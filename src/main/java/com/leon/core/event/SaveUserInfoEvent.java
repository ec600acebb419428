/*
 * An empty type with no fields, used purely by its class identity.
 */
package com.leon.core.event;

public class SaveUserInfoEvent {

}
