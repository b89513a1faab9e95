/*
 * Callback passing the new peroid value and an index when the selection changes.
 */
package com.evtanix.android.component.curve.view.listener;

public interface OnPeroidTechL2ButtonListListener {
    void onPeroidOrTechChanage(int peroid, int index);
}
