/*
 * Builds the intraday (分时) page for one security. The market type in the arguments decides which
 * child modules appear under the chart. The chart itself is either the Level-2 or the plain
 * variant. Arguments are read in onCreateView, but modules are built only when the lazy base calls
 * initLazyView, so loadModuleByType runs after mBundle is set. The timeChartFragment field is the
 * shared handle: onResume, the Level-2 events and the dialog callback swap it in place, while
 * refresh, the kcb and subtype setters and the cross-line handling act on whichever variant it
 * holds.
 */
package com.obdatro.imaster.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obdatro.imaster.event.Level2ChangeEvent;
import com.obdatro.imaster.event.Level2KickOutEvent;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.CancelConfirmDialog;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.CrossLineTouchChangeListener;
import com.jalvirex.android.quotation.fragments.chartfragments.FenShiChartFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.L2FenShiChartFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.TimeSharingBean;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Description 分时页
 * 根据市场分类（根据fragment传入的type来区分）加载分时图以及概念板块、成分股、资金流向等模块
 **/


public class TimeKFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, CrossLineTouchChangeListener<TimeSharingBean> {
    /**
     * Holds either a FenShiChartFragment or an L2FenShiChartFragment; the code below uses
     * instanceof on it to decide swaps and how to hide the cross line.
     */
    BasicStockDetailFragment timeChartFragment;
    /**
     * Stays null for categories without a concept block; the null checks in loadModuleByType rely
     * on that.
     */
    SupportFragment marketBlockFragment;
    /**
     * Set only for Index and Plate; otherwise null and its container is left empty.
     */
    SupportFragment topStocksFragment;
    /**
     * Stays null for categories without fund flow, which onRefresh checks before casting it to
     * FundChartFragment.
     */
    SupportFragment fundChartFragment;
    /**
     * Created lazily by getPopupInfoWin and dropped in onDestroy, so a new popup is built the next
     * time one is needed.
     */
    FenshiCrossPopupInfoWin fenshiCrossPopupInfoWin;
    /**
     * Taken from getArguments() in onCreateView; every later parse of the market type reads it.
     */
    Bundle mBundle;

    /**
     * Non-null only while the Level-2 maintenance dialog is pending, which stops onEventMainThread
     * from opening a second one.
     */
    private CancelConfirmDialog level2ChangeDlg;
    boolean isKcb = false;
    /**
     * 实例化当前跳转类
     *
     * @param builder
     * @return
     */
    public static SupportFragment newInstance(Bundle builder) {
        // The new Bundle gets only what MarketHelper.transferMarketParam copies; with a null
        // builder the fragment starts with empty arguments.
        Bundle args = new Bundle();
        if (builder != null) {
            MarketHelper.transferMarketParam(args, builder);
        }
        TimeKFragment timeKFragment = new TimeKFragment();
        timeKFragment.setArguments(args);
        return timeKFragment;
    }

    /**
     * 初始化ui
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_market_info, container, false);
        mBundle = getArguments();
        // Matched by unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    private void loadModuleByType(Bundle savedInstanceState) {
        //根据传入参数中的type确定市场分类
        MarketCategory marketCategory = MarketCategory.parseType(MarketHelper.parseMarketParam(mBundle).getType());
        // A null state means first creation, so the child fragments are built and attached;
        // otherwise the fragment manager has restored them and they are only looked up again.
        if (savedInstanceState == null) {
            switch (marketCategory) {
                case Stock:
                    //分时图
                    timeChartFragment = getFenshiChartFragment(mBundle);
                    //概念板块
                    marketBlockFragment = MarketBlockFragment.newInstance(mBundle);
                    //资金流向图
                    fundChartFragment = FundChartFragment.newInstance(mBundle);
                    break;
                case ThreeMarket:
                    //分时图
                    timeChartFragment =getFenshiChartFragment(mBundle);
                    marketBlockFragment = MarketBlockFragment.newInstance(mBundle);
                    //资金流向图
                    fundChartFragment = FundChartFragment.newInstance(mBundle);
                    break;
                case GGT_Stock:
                    timeChartFragment = getFenshiChartFragment(mBundle);
                    //概念板块
                    marketBlockFragment = MarketBlockFragment.newInstance(mBundle);
                    //资金流向图
                    fundChartFragment = FundChartFragment.newInstance(mBundle);
                    break;
                // Index and Plate share this branch: chart plus constituent stocks, with no
                // concept block or fund flow.
                case Index:
                case Plate:
                    //分时图
                    timeChartFragment = getFenshiChartFragment(mBundle);
                    //成分股
                    topStocksFragment = PlateStockFragment.newInstance(mBundle);
                    break;
                // Fund, Bond, Futures, NDO and any unmatched category get the chart alone.
                case Fund:
                    //分时图
                    timeChartFragment = getFenshiChartFragment(mBundle);
                    break;
                case Bond:
                    //分时图
                    timeChartFragment = getFenshiChartFragment(mBundle);
                    break;
                case Futures:
                    timeChartFragment = getFenshiChartFragment(mBundle);
                    break;
                case NDO:
                    timeChartFragment = getFenshiChartFragment(mBundle);
                    break;
                default:
                    timeChartFragment = getFenshiChartFragment(mBundle);
                    break;
            }
            // The other three fields stay null for categories that skip them, so each container is
            // filled only when its module exists.
            if (timeChartFragment != null) {
                loadRootFragment(R.id.fl_time_chart_container, timeChartFragment);
            }
            if (marketBlockFragment != null) {
                loadRootFragment(R.id.fl_concept_stock_container, marketBlockFragment);
            }
            if (topStocksFragment != null) {
                loadRootFragment(R.id.fl_constituent_stock_container, topStocksFragment);
            }
            if (fundChartFragment != null) {
                loadRootFragment(R.id.fl_fund_chart_container, fundChartFragment);
            }
        } else {
            // A restored chart may be either variant, so the plain class is tried first and the
            // Level-2 class second.
            timeChartFragment = findChildFragment(FenShiChartFragment.class);
            if(timeChartFragment ==null){
                timeChartFragment = findChildFragment(L2FenShiChartFragment.class);
            }
            marketBlockFragment = findChildFragment(MarketBlockFragment.class);
            topStocksFragment = findChildFragment(PlateStockFragment.class);
            fundChartFragment = findChildFragment(FundChartFragment.class);
        }
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        loadModuleByType(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reaches only the chart and the fund-flow modules; the block and
        // constituent modules are not refreshed here.
        if (timeChartFragment != null)
            timeChartFragment.onRefresh();
        if (fundChartFragment != null)
            ((FundChartFragment) fundChartFragment).onRefresh();
    }

    /**
     * 标签之间切换事件
     *
     * @param event
     */
    public void onEvent(MarketTabSelectedEvent event) {
    }

    /**
     * Scrolling the enclosing nested scroll view hides the cross-line popup so it does not stay
     * over moving content.
     */
    public void onEvent(NestedScrollViewStartEvent event) {
        cancelTouch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a plain chart is upgraded: if Level-2 is available for this type when the page
        // resumes, a new L2 chart replaces it. An L2 chart is left alone here and is downgraded
        // only by the Level-2 events.
        if(timeChartFragment instanceof FenShiChartFragment) {
            if (Utils.isShowL2(MarketHelper.parseMarketParam(mBundle).getType())) {
                timeChartFragment = getFenshiChartFragment(mBundle);
                replaceLoadRootFragment(R.id.fl_time_chart_container, timeChartFragment, false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending maintenance dialog is also closed so it does not outlive the view.
        EventBus.getDefault().unregister(this);
        if (level2ChangeDlg != null) {
            if (level2ChangeDlg.isShowing()) {
                level2ChangeDlg.dismiss();
            }
            level2ChangeDlg = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fenshiCrossPopupInfoWin = null;
    }

    /**
     * The flag is kept in isKcb and passed to the chart present at call time; with no chart yet,
     * only the field is set.
     */
    public void setKcb(boolean kcb) {
        this.isKcb = kcb;
        if(timeChartFragment!=null)
            timeChartFragment.setKcb(isKcb);
    }
    /**
     * Passed only to the chart present at call time; with no chart the value is not stored.
     */
    public void setSubType(String subType){
        if(timeChartFragment!=null)
            timeChartFragment.setSubType(subType);
    }
    @Override
    public void onTouchChart(KLineBean kLineBean, TimeSharingBean timeSharingBean, TimeSharingBean timeSharingBeanLast, int pointX, int pointY) {
        // The popup appears only when the parent supplies an anchor view through
        // PopKChartCrossInfoAtLocation; otherwise touches do nothing here.
        if(getParentFragment() instanceof PopKChartCrossInfoAtLocation) {
            PopKChartCrossInfoAtLocation popKChartCrossInfoAtLocation = (PopKChartCrossInfoAtLocation) getParentFragment();
            if (popKChartCrossInfoAtLocation != null) {
                if (getPopupInfoWin() != null) {
                    // Refreshed on every touch so the popup follows the touched point;
                    // showPopupWindowUp is called only while the popup is hidden.
                    getPopupInfoWin().refreshView(timeSharingBean,timeSharingBeanLast,pointX, pointY);//也将当前X轴数据传出
                    if (!getPopupInfoWin().isShowing()) {
                        getPopupInfoWin().showPopupWindowUp(popKChartCrossInfoAtLocation.getLocationView());
                    }
                }
            }
        }
    }

    @Override
    public void cancelTouch() {
        // Calling getPopupInfoWin here may create a popup that is not shown; dismissal and the
        // cross-line reset happen only if one is showing.
        if (getPopupInfoWin() != null && getPopupInfoWin().isShowing()) {
            getPopupInfoWin().dismiss();
            // Each variant is cast to its own class to reach its chart view and clear the cross
            // line.
            if(timeChartFragment instanceof L2FenShiChartFragment){
                ((L2FenShiChartFragment)timeChartFragment).getSimpleChartView().setCrosslineUnShow();
            }else if(timeChartFragment instanceof FenShiChartFragment){
                ((FenShiChartFragment)timeChartFragment).getSimpleChartView().setCrosslineUnShow();
            }
        }
    }

    private FenshiCrossPopupInfoWin getPopupInfoWin() {
        if (fenshiCrossPopupInfoWin == null) {
            fenshiCrossPopupInfoWin = new FenshiCrossPopupInfoWin(_mActivity);
        }
        return fenshiCrossPopupInfoWin;
    }

    public BasicStockDetailFragment getFenshiChartFragment(Bundle builder){

        // The choice depends on the market type in mBundle, not on the builder passed in; callers
        // here pass mBundle itself.
        if (Utils.isShowL2(MarketHelper.parseMarketParam(mBundle).getType())) {
            return L2FenShiChartFragment.newInstance(builder);
        }else{
            return FenShiChartFragment.newInstance(builder);
        }
    }


    public void onEventMainThread(Level2ChangeEvent event){
        // When the status is level2 again, a pending maintenance dialog no longer applies and is
        // closed.
        if("level2".equals(event.getCurStatus())){
            if(level2ChangeDlg!=null){
                if(level2ChangeDlg.isShowing()){
                    level2ChangeDlg.dismiss();
                }
                level2ChangeDlg = null;
            }
        }

        // Three outcomes. With status level2, a plain chart and L2 allowed for this type, the
        // chart swaps to L2. With any other status while an L2 chart is shown, a dialog opens
        // once. Anything else changes nothing.
        if(timeChartFragment instanceof FenShiChartFragment && "level2".equals(event.getCurStatus())
                && Utils.isShowL2(MarketHelper.parseMarketParam(mBundle).getType())){
            timeChartFragment = getFenshiChartFragment(mBundle);
            replaceLoadRootFragment(R.id.fl_time_chart_container, timeChartFragment, false);
        }else if(timeChartFragment instanceof L2FenShiChartFragment && !"level2".equals(event.getCurStatus())
                && level2ChangeDlg==null){
            // The dialog only informs the user: the chart stays L2 until the right button is
            // pressed, which installs a plain chart.
            level2ChangeDlg = CancelConfirmDialog.buildBy(getContext()
                    ,"Level-2 行情维护中，请暂时浏览普通行情，若Level-2行情恢复系统将自动进行行情切换。给您造成的不便敬请谅解!"
                    ,"温馨提示",new CancelConfirmDialog.CancelConfirmDialogCallback(){

                @Override
                public void onLeftClick() {
                    // Clearing the field on either button lets a later status event open the
                    // dialog again.
                    level2ChangeDlg = null;
                }

                @Override
                public void onRightClick() {
                    timeChartFragment  = FenShiChartFragment.newInstance(mBundle);
                    replaceLoadRootFragment(R.id.fl_time_chart_container, timeChartFragment, false);
                    level2ChangeDlg = null;
                }
            });
            level2ChangeDlg.setLeftButton("");
            level2ChangeDlg.show();
        }
    }

    /**
     * Being kicked out of Level-2 downgrades to the plain chart at once, without a confirmation
     * dialog.
     */
    public void onEventMainThread(Level2KickOutEvent event){
        if(timeChartFragment instanceof L2FenShiChartFragment){
            timeChartFragment  = FenShiChartFragment.newInstance(mBundle);
            replaceLoadRootFragment(R.id.fl_time_chart_container, timeChartFragment, false);
        }
    }
    public boolean isKcb() {
        return isKcb;
    }
}
