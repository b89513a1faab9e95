/*
 * Base for stock detail fragments hosted in a FragmentActivity. It holds the stock fields and
 * flags that subclasses fill and other code reads through getters, a loading dialog created on
 * first use, and lifecycle forwarding so onResume and onPause call the IBasicFragment hooks.
 * Subclasses must locate their views in findViews(View) and supply getName. The chart and K-line
 * getters return null and getEndShowIndex returns -1 unless a subclass overrides them.
 * transferMarketParam copies the market arguments from one Bundle to another so a child fragment
 * receives the same stock.
 */
package com.jalvirex.android.quotation.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.ListenerController;
import com.android.thinkive.framework.compatible.TKFragment;
import com.obdatro.imaster.utils.ProgressDlg;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;

public abstract class BasicStockDetailFragment extends TKFragment implements IBasicFragment {

    //横屏
    public final static String IS_LANDSCAPE = "isLandscape";
    public static final String CHA_4_SUB_TYPE = "cha4SubType";
    public static final String MARKET_CODE = "stockCode";
    public static final String MARKET_NAME = "stockName";
    public static final String MARKET_MARKET = "stockMarket";
    public static final String MARKET_TYPE = "stockType";
    public static final String MARKET_IS_EXPAND = "stockExpand";
    public static final String SERVICE_TYPE = "serviceType";
    //上层Activity
    protected FragmentActivity mActivity = null;
    protected String zgb;
    protected String zbnb;
    protected String jly;
    protected String ltag;
    protected String issuspend;
    protected boolean isKcb = false;
    protected String yesterdayPrice;
    /**
     * Defaults to 2, the same fallback transferMarketParam uses when the origin Bundle has no
     * service type.
     */
    protected int mServiceType = 2;
    public boolean isHaveData = false;
    public boolean isHaveShow = false;
    protected String mCha4SubType;
    protected StockDetailPanKouBean bean;
    //懒加载
    protected boolean shouldPreLoad = false;
    protected boolean isOnCreated = false;
    private ProgressDlg progressDlg;

    protected void showLoadingDialog() {
        // Returns early while detached, because the dialog needs an Activity. The dialog is built
        // once and reused, and show is skipped while it is already visible, so repeated calls show
        // a single dialog.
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
        // Works even if the dialog was never created or is already hidden.
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Final, so subclasses cannot override it; the cast throws ClassCastException if the host
        // is not a FragmentActivity.
        mActivity = (FragmentActivity) activity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    @Deprecated
    protected void findViews() {
    }

    protected abstract void findViews(View view);

    @Override
    public void onResume() {
        super.onResume();

        // The hook runs after the base resume has finished.
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        onFragmentPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void registerListener(int resultId, View layout, ListenerController listenerController) {
        // Attaches the framework's shared scheduler, registers the controller for resultId on the
        // layout, then sets the activity as its context.
        listenerController.setTaskScheduler(ThinkiveInitializer.getInstance().getScheduler());
        listenerController.register(resultId, layout);
        listenerController.setContext(_mActivity);
    }

    public void changeColor(int color) {
    }

    public void setHaveData(boolean isHaveData) {
        this.isHaveData = isHaveData;
    }

    public boolean isHaveData() {
        return isHaveData;
    }

    public boolean isHaveShow() {
        return isHaveShow;
    }

    public void setHaveShow(boolean isHaveShow) {
        this.isHaveShow = isHaveShow;
    }

    /**
     * These defaults mean callers must expect null chart data and a -1 end index from any subclass
     * that does not override them.
     */
    public KLineBean getNewStockDetailChartBean() {
        return null;
    }

    public KLineBean getkLineBean() {
        return null;
    }

    public StockDetailPanKouBean getBean() {
        return bean;
    }

    public int getEndShowIndex() {
        return -1;
    }


    /**
     * Empty hooks that subclasses can override to fetch data before the fragment is shown.
     */
    public void preGetData(FragmentActivity activity) {
    }

    protected void loadPreGetData() {

    }


    public static void transferMarketParam(Bundle target, Bundle origin) {
        // Does nothing if either Bundle is null. Missing string keys copy as null and missing
        // booleans as false, while the service type falls back to 2. For example, an origin
        // holding only stockCode yields a target with that code, isLandscape false and serviceType
        // 2.
        if (target != null && origin != null) {
            target.putString(MARKET_NAME, origin.getString(MARKET_NAME));
            target.putString(MARKET_CODE, origin.getString(MARKET_CODE));
            target.putString(MARKET_MARKET, origin.getString(MARKET_MARKET));
            target.putString(MARKET_TYPE, origin.getString(MARKET_TYPE));
            target.putBoolean(MARKET_IS_EXPAND, origin.getBoolean(MARKET_IS_EXPAND));
            target.putBoolean(MARKET_IS_EXPAND, origin.getBoolean(MARKET_IS_EXPAND));
            target.putString(CHA_4_SUB_TYPE, origin.getString(CHA_4_SUB_TYPE));
            target.putBoolean(IS_LANDSCAPE, origin.getBoolean(IS_LANDSCAPE));
            target.putInt(SERVICE_TYPE, origin.getInt(SERVICE_TYPE,2));
            target.putBoolean("isKcb", origin.getBoolean("isKcb"));
            target.putString("issuspend", origin.getString("issuspend"));
        }
    }

    public String getLtag() {
        return ltag;
    }

    public void setLtag(String ltag) {
        this.ltag = ltag;
    }

    public String getJly() {
        return jly;
    }

    public String getYesterdayPrice() {
        return yesterdayPrice;
    }

    public boolean isOnCreated() {
        return isOnCreated;
    }
    public void setIsOnCreated(boolean isOnCreated) {
        this.isOnCreated = isOnCreated;
    }
    public String getZgb() {
        return zgb;
    }

    public String getZbnb() {
        return zbnb;
    }

    public abstract String getName();

    public String getSubType() {
        return mCha4SubType;
    }

    public void setSubType(String mCha4SubType) {
        this.mCha4SubType = mCha4SubType;
    }

    public boolean isKcb() {
        return isKcb;
    }

    public void setKcb(boolean kcb) {
        isKcb = kcb;
    }

    public void setIssuspend(String issuspend) {
        this.issuspend = issuspend;
    }
}
