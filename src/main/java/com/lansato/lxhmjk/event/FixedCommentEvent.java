package com.lansato.lxhmjk.event;

/**
 * Posted when the fixed comment scene is chosen.
 */
public class FixedCommentEvent {

}
