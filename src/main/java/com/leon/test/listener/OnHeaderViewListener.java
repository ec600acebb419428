package com.leon.test.listener;

/**
 * Actions of a {@link com.leon.test.widget.HeaderView}: the back icon and the right text.
 */
public interface OnHeaderViewListener {
    void onBack();

    void onRight();
}
