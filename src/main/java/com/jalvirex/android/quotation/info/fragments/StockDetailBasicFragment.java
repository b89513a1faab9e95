package com.jalvirex.android.quotation.info.fragments;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.thinkive.framework.compatible.TKFragment;
import com.jalvirex.android.quotation.fragments.IBasicFragment;

/**
 * Base of the stock-detail info pages (news, F10): keeps the host activity in mActivity and
 * forwards resume and pause to the IBasicFragment hooks.
 */
public abstract class StockDetailBasicFragment extends TKFragment implements IBasicFragment {

    /** The host activity, set when the fragment is attached. */
    protected FragmentActivity mActivity = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (FragmentActivity) activity;
    }

    /** Left empty: the pages find their views in findViews(View) on the inflated root. */
    @Override
    protected void findViews() {
    }

    protected abstract void findViews(View view);

    /** Title of the page. */
    public abstract String getName();

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }
}
