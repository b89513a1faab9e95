/*
 * Callback contract with one no-argument method signalling a dismissal.
 */
package com.evtanix.android.view.listener;

public interface OnDismissListener {
	public abstract void onDismiss();
}
