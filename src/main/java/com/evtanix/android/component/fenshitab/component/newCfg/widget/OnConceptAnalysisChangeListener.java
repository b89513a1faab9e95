/*
 * Callback with a single method that reports a header change and tells whether a click caused it.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

public interface OnConceptAnalysisChangeListener {

    void onHeaderChange(boolean fromClick);

}
