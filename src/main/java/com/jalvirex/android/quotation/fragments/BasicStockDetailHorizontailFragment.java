/*
 * Base for stock detail fragments shown in the landscape StockDetailsHorizontalFragmentActivity.
 * Like the portrait base, it reuses one loading dialog and forwards onResume and onPause to the
 * IBasicFragment hooks. It keeps only yesterdayPrice, the sub type and isKcb, all filled by
 * callers through setters.
 */
package com.jalvirex.android.quotation.fragments;

import android.app.Activity;
import android.view.View;

import com.android.thinkive.framework.compatible.TKFragment;
import com.obdatro.imaster.utils.ProgressDlg;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;

public abstract class BasicStockDetailHorizontailFragment extends TKFragment implements IBasicFragment {

    //上层Activity
    protected StockDetailsHorizontalFragmentActivity mActivity = null;
    protected String yesterdayPrice;
    protected String mCha4SubType;
    public boolean isKcb = false;
    private ProgressDlg progressDlg;

    protected void showLoadingDialog() {
        // Skipped while detached; the dialog is created once and never shown twice at the same
        // time.
        if (getActivity() == null) {
            return;
        }
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(getActivity());
            progressDlg.setMessage("加载中...");
        }
        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException under any other host, so these fragments only work inside
        // StockDetailsHorizontalFragmentActivity.
        mActivity = (StockDetailsHorizontalFragmentActivity) activity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    @Deprecated
    protected void findViews() {
    }

    /**
     * Subclasses locate their views here; the no-argument findViews is left empty.
     */
    protected abstract void findViews(View view);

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

    public void setColor(int color) {
    }

    public String getSubType() {
        return mCha4SubType;
    }

    public void setSubType(String mCha4SubType) {
        this.mCha4SubType = mCha4SubType;
    }

    public void setYesterdayPrice(String price) {
        yesterdayPrice = price;
    }

    public void setKcb(boolean kcb) {
        isKcb = kcb;
    }

    public abstract String getName();
}
