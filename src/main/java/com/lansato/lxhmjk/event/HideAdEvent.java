package com.lansato.lxhmjk.event;

/**
 * Posted when ads are to be hidden, e.g. after a successful comment.
 */
public class HideAdEvent {

}
