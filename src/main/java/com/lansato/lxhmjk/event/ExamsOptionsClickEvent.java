package com.lansato.lxhmjk.event;

/**
 * Posted when an option of a mock exam question is answered.
 */
public class ExamsOptionsClickEvent {

}
