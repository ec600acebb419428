package com.lansato.lxhmjk.listener;

/**
 * Told which subject menu entry was tapped.
 */
public interface OnSubjectMenuAdapterListener {
    void onSubjectMenuClick(int position);
}
