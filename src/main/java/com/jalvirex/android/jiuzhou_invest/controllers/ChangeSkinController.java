/*
 * Forwards skin-choice changes to ChangeSkinActivity: register attaches this controller as the
 * checked-change listener of a RadioGroup, and every later selection makes the activity rewrite
 * its shared preferences from its current views.
 */
package com.jalvirex.android.jiuzhou_invest.controllers;

import android.view.View;
import android.widget.RadioGroup;

import com.jalvirex.adf.listeners.ListenerControllerAdapter;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.ChangeSkinActivity;

public class ChangeSkinController extends ListenerControllerAdapter implements RadioGroup.OnCheckedChangeListener{

    private ChangeSkinActivity mChangeSkinActivity;
    public ChangeSkinController(ChangeSkinActivity changeSkinActivity){
        mChangeSkinActivity = changeSkinActivity;
    }
    @Override
    public void register(int id, View view) {
        // listener type handled by this controller
        if (id == 7974914) {
            ((RadioGroup) view).setOnCheckedChangeListener(this);
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is not passed on; the activity reads the selection back from its own
        // views.
        mChangeSkinActivity.setSharePreferenceByViews();
    }

}
