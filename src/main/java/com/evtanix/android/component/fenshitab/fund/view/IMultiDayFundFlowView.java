package com.evtanix.android.component.fenshitab.fund.view;

/**
 * View side of the multi-day fund flow block: gives the presenter the queue instance id its
 * requests are sent under, and builds its views.
 */
public interface IMultiDayFundFlowView {

    int getInstanceId();

    void init();

    /** Applies the current theme colours to the views. */
    void initTheme();
}
