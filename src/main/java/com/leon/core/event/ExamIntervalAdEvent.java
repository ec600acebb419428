package com.leon.core.event;

/**
 * Posted on each tick of the exam screen's ad interval.
 */
public class ExamIntervalAdEvent {

}
