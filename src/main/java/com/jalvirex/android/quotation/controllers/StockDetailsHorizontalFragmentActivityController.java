/*
 * Handles clicks on the landscape stock-detail screen. Views registered with ON_CLICK get this
 * controller as their click listener, and a click on the close view finishes the activity.
 */
package com.jalvirex.android.quotation.controllers;

import android.view.View;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;

/**
 * Click handling of the landscape stock detail screen: the close button ends the screen.
 */
public class StockDetailsHorizontalFragmentActivityController extends ListenerControllerAdapter
        implements View.OnClickListener {

    /** register() id that attaches the click listener */
    public static final int ON_CLICK = 7974913;
    private final StockDetailsHorizontalFragmentActivity mActivity;

    public StockDetailsHorizontalFragmentActivityController(StockDetailsHorizontalFragmentActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void register(int id, View view) {
        // Any other registration id attaches nothing.
        if (id == ON_CLICK) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from other views sharing this listener are ignored, as is any click when no
        // activity was given.
        if (v.getId() == R.id.quntation_detial_horizontal_cancel && mActivity != null) {
            mActivity.finish();
        }
    }
}
