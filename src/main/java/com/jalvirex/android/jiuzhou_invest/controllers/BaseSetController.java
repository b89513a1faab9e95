package com.jalvirex.android.jiuzhou_invest.controllers;

import android.view.View;

import com.obdatro.imaster.R;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;

/** Wires the shared parts of the settings screens: the title bar's back arrow closes the screen. */
public class BaseSetController implements View.OnClickListener {

    private final BaseSetActivity mActivity;

    public BaseSetController(BaseSetActivity activity) {
        mActivity = activity;
        View back = activity.findViewById(R.id.iv_backToMe);
        if (back != null) {
            back.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_backToMe) {
            mActivity.finish();
        }
    }
}
