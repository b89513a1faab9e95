package com.evtanix.android.component.yidong;

/**
 * Told when the time tag selected on the curve changes.
 */
public interface ICurveTagChangeListener {

    void onCurveTagChange(String newTag);
}
