/*
 * Links the pull-to-refresh scroll view of the optional-and-HS list screen to that fragment's
 * onRefresh. Only a pull-down on a view registered under ON_PULL_TO_REFRESH reaches the fragment;
 * module registration and pull-up do nothing.
 */
package com.obdatro.imaster.quotation.controllers;

import android.view.View;

import com.obdatro.imaster.quotation.fragments.OptionalAndHSlistFragment;
import com.jalvirex.android.quotation.controllers.BasicFragmentController;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;

public class OptionalAndHSlistControllor extends BasicFragmentController implements
        PullToRefreshBase.OnRefreshListener {
    private OptionalAndHSlistFragment mFragment = null;
    public static final int
            ON_PULL_TO_REFRESH = 999;

    public OptionalAndHSlistControllor(OptionalAndHSlistFragment fragment){
        mFragment = fragment;
    }

    @Override
    public void register(int i, IModule iModule) {

    }

    @Override
    public void register(int i, View view) {
        // A view passed under ON_PULL_TO_REFRESH must be a PullToRefreshScrollView or the cast
        // throws; other keys are ignored.
        switch (i){
            case ON_PULL_TO_REFRESH:
                ((PullToRefreshScrollView) view).setOnRefreshListener(this);
                break;
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The controller does no loading itself and leaves the reload to the fragment.
        mFragment.onRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
