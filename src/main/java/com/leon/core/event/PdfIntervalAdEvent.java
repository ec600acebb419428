package com.leon.core.event;

/**
 * Posted on each tick of the PDF screen's ad interval.
 */
public class PdfIntervalAdEvent {

}
