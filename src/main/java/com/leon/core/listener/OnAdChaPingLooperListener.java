/*
 * Declares two no-argument callbacks, one for showing and one for closing.
 */
package com.leon.core.listener;

public interface OnAdChaPingLooperListener {
	public void onAdShow();

	public void onAdClose();
}
