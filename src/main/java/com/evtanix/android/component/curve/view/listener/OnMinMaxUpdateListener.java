/*
 * Parameterless callback that signals a min/max update to its implementer.
 */
package com.evtanix.android.component.curve.view.listener;

public interface OnMinMaxUpdateListener {
    void onMinMaxUpdate();
}
