package me.jessyan.autosize.unit;

/**
 * Stand-in for AutoSize's sub-unit choice (the library is not available here).
 */
public enum Subunits {
    MM
}
