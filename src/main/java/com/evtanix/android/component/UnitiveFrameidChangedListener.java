/*
 * Callback interface that receives a frame id through updateCurFrameid.
 */
package com.evtanix.android.component;

public interface UnitiveFrameidChangedListener {
    void updateCurFrameid(int frameId);
}
