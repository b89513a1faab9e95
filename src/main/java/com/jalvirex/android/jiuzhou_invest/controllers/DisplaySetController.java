/*
 * Controller for DisplaySetActivity that keeps the activity it was built with, but both overrides
 * are empty, so registering any view attaches no listener and a checked-change call changes
 * nothing.
 */
package com.jalvirex.android.jiuzhou_invest.controllers;

import android.view.View;
import android.widget.RadioGroup;

import com.jalvirex.adf.listeners.ListenerControllerAdapter;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.DisplaySetActivity;

public class DisplaySetController extends ListenerControllerAdapter implements RadioGroup.OnCheckedChangeListener{

    private DisplaySetActivity mDisplaySetActivity;
    public DisplaySetController(DisplaySetActivity displaySetActivity){
        mDisplaySetActivity = displaySetActivity;
    }
    @Override
    public void register(int id, View view) {
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

}
