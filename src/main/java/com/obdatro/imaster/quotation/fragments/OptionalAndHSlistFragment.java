/*
 * Hosts two child list fragments in one pull-to-refresh scroll view and passes this page's
 * refresh, resume and pause events on to them. onCreateView builds the view once and caches it.
 * initModule creates two FrameLayout containers and adds a new child fragment to each through the
 * child fragment manager. The controller turns the pull gesture into onRefresh.
 */
package com.obdatro.imaster.quotation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.controllers.OptionalAndHSlistControllor;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;

/**
 * 自选股和沪深列表: the optional-stock list (OptionalListFragment) above the HS market list
 * (HSListFragment) in one pull-to-refresh scroll view. Refresh, resume and pause are passed on to
 * both lists.
 */
public class OptionalAndHSlistFragment extends BasicListFragment {

    private OptionalAndHSlistControllor mController = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private View mRoot = null;
    private OptionalListFragment mOptionalListFragment = null;
    private HSListFragment mHSListFragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup runs only once per instance, so later calls reuse the cached root and the children
        // already added.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_optional_hslist_layout, null);
            mController = new OptionalAndHSlistControllor(this);
            findViews(mRoot);
            initViews();
            initModule();
            initData();
            setListeners();
        }
        return mRoot;
    }

    @Override
    protected void findViews(View root) {
        mRefreshView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_optionalhslist_scroll);
        mScrollView = mRefreshView.getRefreshableView();
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {
        mScrollRoot = new LinearLayout(getContext());
        // The height wraps its content, so the scroll view's single child grows with both lists
        // and the whole column scrolls together.
        mScrollRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
    }

    @Override
    protected void initModule() {
        FrameLayout optionalContainer = new FrameLayout(getContext());
        // The optional container gets an id generated at runtime, while the HS container uses a
        // fixed resource id. Each container needs an id so the transaction below can place a
        // fragment in it.
        optionalContainer.setId(View.generateViewId());
        mScrollRoot.addView(optionalContainer);
        FrameLayout hsContainer = new FrameLayout(getContext());
        hsContainer.setId(R.id.fragment_optional_hslist_childview_hs);
        mScrollRoot.addView(hsContainer);
        mOptionalListFragment = new OptionalListFragment();
        mHSListFragment = new HSListFragment();
        // commit() is asynchronous, so the children are not yet added when this returns. That is
        // why every forwarding method below checks isAdded().
        getChildFragmentManager().beginTransaction()
                .add(optionalContainer.getId(), mOptionalListFragment)
                .add(hsContainer.getId(), mHSListFragment)
                .commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListeners() {
        // Only the pull-to-refresh view is registered here.
        mController.register(OptionalAndHSlistControllor.ON_PULL_TO_REFRESH, mRefreshView);
    }

    @Override
    public void onRefresh() {
        // A child that is not yet added, or has been removed, is skipped instead of being asked to
        // refresh.
        if (mOptionalListFragment != null && mOptionalListFragment.isAdded()) {
            mOptionalListFragment.onRefresh();
        }
        if (mHSListFragment != null && mHSListFragment.isAdded()) {
            mHSListFragment.onRefresh();
        }
        // The pull animation ends right after the children are asked to refresh, without waiting
        // for their data.
        if (mRefreshView != null) {
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
    }

    @Override
    public void onFragmentResume() {
        // Resume is passed down in the same order as refresh, optional list first, with the same
        // isAdded guard.
        if (mOptionalListFragment != null && mOptionalListFragment.isAdded()) {
            mOptionalListFragment.onFragmentResume();
        }
        if (mHSListFragment != null && mHSListFragment.isAdded()) {
            mHSListFragment.onFragmentResume();
        }
    }

    @Override
    public void onFragmentPause() {
        if (mOptionalListFragment != null && mOptionalListFragment.isAdded()) {
            mOptionalListFragment.onFragmentPause();
        }
        if (mHSListFragment != null && mHSListFragment.isAdded()) {
            mHSListFragment.onFragmentPause();
        }
    }

    @Override
    public String getName() {
        return "自选";
    }

    @Override
    public void setTheme() {
    }
}
