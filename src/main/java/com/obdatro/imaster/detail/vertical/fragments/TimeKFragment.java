/*
 * Holds the intraday time-sharing chart for one stock and switches it between an ordinary chart
 * and a Level-2 chart. The choice comes from Utils.isShowL2 applied to the market type parsed from
 * the arguments. It is made when the lazy view is built and revisited in onResume and when
 * EventBus delivers Level-2 status or kick-out events. Chart touches come back through
 * CrossLineTouchChangeListener and drive a cross-line info popup anchored to a view the parent
 * supplies, while refresh requests and the Kcb and sub-type settings go to whichever chart is
 * current.
 */
package com.obdatro.imaster.detail.vertical.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obdatro.imaster.detail.vertical.fragments.chartfragments.FenShiChartFragment;
import com.obdatro.imaster.detail.vertical.fragments.chartfragments.l2.L2FenShiChartFragment;
import com.obdatro.imaster.event.Level2ChangeEvent;
import com.obdatro.imaster.event.Level2KickOutEvent;
import com.obdatro.imaster.market.FenshiCrossPopupInfoWin;
import com.obdatro.imaster.market.MarketCategory;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketTabSelectedEvent;
import com.obdatro.imaster.market.NestedScrollViewStartEvent;
import com.obdatro.imaster.market.PopKChartCrossInfoAtLocation;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.CancelConfirmDialog;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.CrossLineTouchChangeListener;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.TimeSharingBean;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

public class TimeKFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, CrossLineTouchChangeListener<TimeSharingBean> {
    /**
     * The chart in fl_time_chart_container, either FenShiChartFragment or L2FenShiChartFragment.
     * Every swap reassigns this field so refresh calls and touch handling reach the chart that is
     * visible.
     */
    BasicStockDetailFragment timeChartFragment;

    Bundle mBundle;
    FenshiCrossPopupInfoWin fenshiCrossPopupInfoWin;
    /**
     * Kept while the maintenance dialog is pending, so repeated non-Level-2 events do not build a
     * second one. Either button clears it, and so does a later level2 event.
     */
    private CancelConfirmDialog level2ChangeDlg;

    public static SupportFragment newInstance(Bundle volumeBean) {
        Bundle bundle = new Bundle();
        if (volumeBean != null) {
            MarketHelper.transferMarketParam(bundle, volumeBean);
        }

        SupportFragment fragment = new TimeKFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_market_info, container, false);
        mBundle = getArguments();

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    private void loadModuleByType(Bundle savedInstanceState) {
        MarketCategory.parseType(MarketHelper.parseMarketParam(mBundle).getType());

        // On a fresh start a chart is created and loaded. After restoration the child chart
        // already exists, so it is looked up, first as the ordinary type and then as the Level-2
        // type, instead of being loaded a second time.
        if (savedInstanceState == null) {
            timeChartFragment = getFenshiChartFragment(mBundle);
            if (timeChartFragment != null) {
                loadRootFragment(R.id.fl_time_chart_container, timeChartFragment);
            }
        } else {
            // restored state: reuse whichever chart fragment already exists
            timeChartFragment = findChildFragment(FenShiChartFragment.class);
            if (timeChartFragment == null) {
                timeChartFragment = findChildFragment(L2FenShiChartFragment.class);
            }
        }
    }

    @Override
    protected void initLazyView(final Bundle savedInstanceState) {
        loadModuleByType(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        if (timeChartFragment != null) {
            timeChartFragment.onRefresh();
        }
    }

    public void onEvent(MarketTabSelectedEvent event) {
        SupportFragment fragment = event.fragment;
    }

    public void onEvent(NestedScrollViewStartEvent event) {
        // A nested scroll starting is treated as the end of a chart touch, so the popup and
        // cross-line are removed.
        cancelTouch();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timeChartFragment instanceof FenShiChartFragment) {
            // 选中的是L2行情
            if( Utils.isShowL2( MarketHelper.parseMarketParam(mBundle).getType() ) ) {
                // Upgrades an ordinary chart to Level-2 on return if Level-2 now applies for this
                // type. A Level-2 chart is never downgraded here.
                timeChartFragment = getFenshiChartFragment(mBundle);
                replaceLoadRootFragment(R.id.fl_time_chart_container, timeChartFragment, false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fenshiCrossPopupInfoWin = null;
    }

    @Override
    public void onTouchChart(KLineBean bean, TimeSharingBean left, TimeSharingBean right, int index, int mode) {
        int pos = index;

        if (getParentFragment() instanceof PopKChartCrossInfoAtLocation) {
            PopKChartCrossInfoAtLocation _me = (PopKChartCrossInfoAtLocation) getParentFragment();
            // The popup is refreshed with the left and right samples on every touch, but shown
            // above the parent's location view only when hidden, so finger movement updates it in
            // place.
            if (_me != null && getPopupInfoWin() != null) {
                getPopupInfoWin().refreshView(left, right, pos, mode);
                if (!getPopupInfoWin().isShowing()) {
                    getPopupInfoWin().showPopupWindowUp(_me.getLocationView());
                }
            }
        }
    }

    @Override
    public void cancelTouch() {
        if (getPopupInfoWin() != null && getPopupInfoWin().isShowing()) {
            getPopupInfoWin().dismiss();
            // The cross-line belongs to each chart's own view, so the cast follows whichever chart
            // type is loaded.
            if (timeChartFragment instanceof L2FenShiChartFragment) {
                ((L2FenShiChartFragment) timeChartFragment).getSimpleChartView().setCrosslineUnShow();
            } else if (timeChartFragment instanceof FenShiChartFragment) {
                ((FenShiChartFragment) timeChartFragment).getSimpleChartView().setCrosslineUnShow();
            }
        }
    }

    private FenshiCrossPopupInfoWin getPopupInfoWin() {
        // Created on first use and reused afterwards; onDestroy drops the reference.
        if (fenshiCrossPopupInfoWin == null) {
            fenshiCrossPopupInfoWin = new FenshiCrossPopupInfoWin(_mActivity);
        }
        return fenshiCrossPopupInfoWin;
    }

    public BasicStockDetailFragment getFenshiChartFragment(Bundle bundle) {
        // 选中的是L2行情
        if( Utils.isShowL2( MarketHelper.parseMarketParam(mBundle).getType() ) ) {
            return L2FenShiChartFragment.newInstance(bundle);
        }else {
            return FenShiChartFragment.newInstance(bundle);
        }
    }

    /***
     * Level2切换监听器
     */
    public void onEventMainThread(Level2ChangeEvent event) {
        // Any level2 status closes a pending maintenance dialog, since the condition it describes
        // has ended.
        if("level2".equals( event.getCurStatus() )) {
            if (level2ChangeDlg != null) {
                if (level2ChangeDlg.isShowing()) {
                    level2ChangeDlg.dismiss();
                }
                level2ChangeDlg = null;
            }
        }

        // Switches to Level-2 only when an ordinary chart is shown, the status is level2 and this
        // market type supports it. For example, a Level-2 chart receiving level2 is left as it is.
        if(this.timeChartFragment instanceof FenShiChartFragment
                && "level2".equals( event.getCurStatus() )
                && Utils.isShowL2( MarketHelper.parseMarketParam(mBundle).getType() )
        ) {
            timeChartFragment = getFenshiChartFragment(mBundle);
            replaceLoadRootFragment(R.id.fl_time_chart_container, timeChartFragment, false);
        }else if(this.timeChartFragment instanceof L2FenShiChartFragment
                && !"level2".equals( event.getCurStatus() )
        ){
            // While Level-2 is unavailable, the Level-2 chart stays in place until the user
            // confirms, and the dialog is built only once per pending state.
            if( level2ChangeDlg == null ){
                level2ChangeDlg = CancelConfirmDialog.buildBy(getContext(), "Level-2 行情维护中，请暂时浏览普通行情，若Level-2行情恢复系统将自动进行行情切换。给您造成的不便敬请谅解!", "温馨提示",
                        new CancelConfirmDialog.CancelConfirmDialogCallback() {
                            @Override
                            public void onLeftClick() {
                                level2ChangeDlg = null;
                            }

                            @Override
                            public void onRightClick() {

                                // Uses FenShiChartFragment directly because getFenshiChartFragment
                                // would choose Level-2 again for this market type.
                                timeChartFragment = FenShiChartFragment.newInstance(mBundle);
                                replaceLoadRootFragment(R.id.fl_time_chart_container, timeChartFragment, false);
                                level2ChangeDlg = null;
                            }

                        }
                );
                level2ChangeDlg.setLeftButton("");
                level2ChangeDlg.show();

            }
        }
    }

    /**
     * Level2被踢监听器
     */
    public void onEventMainThread(Level2KickOutEvent event) {
        // On kick-out the Level-2 chart falls back to the ordinary one at once, with no dialog; an
        // ordinary chart is left unchanged.
        if (this.timeChartFragment instanceof L2FenShiChartFragment) {
            timeChartFragment = FenShiChartFragment.newInstance(mBundle);
            replaceLoadRootFragment(R.id.fl_time_chart_container, timeChartFragment, false);
        }
    }

    public boolean isKcb() {
        return isKcb;
    }

    /**
     * The flag is stored and forwarded to the current chart only if one has been created.
     */
    public void setKcb(boolean kcb) {
        isKcb = kcb;
        if (this.timeChartFragment != null) {
            this.timeChartFragment.setKcb(isKcb);
        }
    }

    boolean isKcb = false;

    public void setSubType(String subType) {
        // Not stored here, so it reaches only the chart present at the time of the call.
        if (this.timeChartFragment != null) {
            this.timeChartFragment.setSubType(subType);
        }
    }
}
