package com.jalvirex.android.quotation.fragments;

import com.android.thinkive.framework.compatible.TKFragment;

/**
 * Base of the quotation host pages. Pages that load nothing up front keep the empty initData;
 * tkRefresh reloads a page by running its initData again, and pages add their child pages.
 */
public abstract class BasicTKFragment extends TKFragment {

    @Override
    protected void initData() {
        // Pages without an initial load have nothing to do here.
    }

    /** Reloads this page's data. */
    protected void tkRefresh() {
        initData();
    }
}
