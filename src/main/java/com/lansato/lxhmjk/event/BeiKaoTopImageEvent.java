package com.lansato.lxhmjk.event;

/**
 * Posted when the top image of the study tab is tapped.
 */
public class BeiKaoTopImageEvent {

}
