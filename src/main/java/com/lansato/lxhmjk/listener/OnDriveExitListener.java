package com.lansato.lxhmjk.listener;

/**
 * Told when the user confirms leaving the practice screen.
 */
public interface OnDriveExitListener {
    void onDriveExit();
}
