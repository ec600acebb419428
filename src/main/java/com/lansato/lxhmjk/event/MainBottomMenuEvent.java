package com.lansato.lxhmjk.event;

/**
 * A tap on the main bottom menu: the position of the chosen page.
 */
public class MainBottomMenuEvent {

    private final int position;

    public MainBottomMenuEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
