package com.evtanix.android.component.fenshitab.interfaces;

/**
 * Told which unit (for example 10000) a fund-flow component of the given type now shows.
 */
public interface OnFundFlowUnitChangeListener {

    void onUnitChanged(int type, int unit);
}
