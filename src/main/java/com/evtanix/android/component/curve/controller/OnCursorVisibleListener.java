/*
 * Holds a single listener whose boolean is the cursor's new visible state.
 */
package com.evtanix.android.component.curve.controller;

/**
 * 十字光标状态变化时的回调
 *
 */
public interface OnCursorVisibleListener {
	
	void onCursorVisible(boolean isCursorVisible);
}
