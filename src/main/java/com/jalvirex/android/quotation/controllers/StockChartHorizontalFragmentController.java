/*
 * Routes user events from the horizontal stock chart screen to its fragment. The fragment owns all
 * view, data and request state, and the controller keeps only a reference to it. The fragment
 * hands each view to register with an integer key, and that key decides which listener interface
 * of this class gets attached. Click handlers change the fragment's settings (chart type,
 * adjustment type, sub-chart type, counters) and reset the chart view before asking the fragment
 * for new data, so each request runs with the settings just written. Cross-line, zoom/move and
 * paging callbacks from the chart are forwarded straight back to the fragment.
 */
package com.jalvirex.android.quotation.controllers;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.charthorizontalfragment.StockChartHorizontalFragment;
import com.jalvirex.android.quotation.views.MorePopWindow;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.CrossLine;

/**
 * One instance serves as every listener kind it implements, so the same object can be registered
 * on radio groups, chart views, buttons and list views.
 */
public class StockChartHorizontalFragmentController extends ListenerControllerAdapter implements RadioGroup
        .OnCheckedChangeListener, CrossLine.CrossLineCallBack, CandleLine.CandleZoomMoveCallBack, View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * The fragment every handler reads from and writes to. It is set once in the constructor and
     * used without a null check everywhere except pageLoadChart.
     */
    private StockChartHorizontalFragment mFragment;

    /**
     * Key passed to register for a RadioGroup, which then gets this object as its checked-change
     * listener.
     */
    public static final int ON_CHANGE = 10066321;

    /**
     * 十字轴消息
     */
    public static final int ON_SHOW_CROSSLINE = 10066322;

    /**
     * 蜡烛线, 缩放, 移动消息
     */
    public static final int ON_CANDLE_ZOOM_MOVE = 10066323;


    /**
     * Keeps the fragment so that every later callback can delegate to it.
     */
    public StockChartHorizontalFragmentController(StockChartHorizontalFragment tkFragment, TKFragmentActivity
            tkFragmentActivity) {

        this.mFragment = tkFragment;
    }

    /**
     * Attaches this object as the listener that matches key i. The view is cast to the type that
     * key expects, so a view of another type throws ClassCastException. A key matching no case
     * leaves the view without a listener.
     */
    @Override
    public void register(int i, View view) {
        switch (i) {
            case ON_CHANGE:
                ((RadioGroup) view).setOnCheckedChangeListener(this);
                break;
            // Both chart keys expect a SimpleChartView, so a chart view registered under each key
            // gets both the cross-line and the zoom/move callbacks.
            case ON_SHOW_CROSSLINE:
                ((SimpleChartView) view).setShowCrossLineCallBack(this);
                break;
            case ON_CANDLE_ZOOM_MOVE:
                ((SimpleChartView) view).setCandleZoomMoveCallBack(this);
                break;
            // 普通点击事件
            case 7974913:
                view.setOnClickListener(this);
                break;
            // 列表条目点击事件
            case 7974916:
                ((AbsListView) view).setOnItemClickListener(this);
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    /**
     * Receives an index from the cross line and passes it on together with the fragment's current
     * chart bean.
     */
    @Override
    public void crossLineShowCallBack(int i) {
        mFragment.crossLineShowCallBack(mFragment.getNewStockDetailChartBean(), i);
    }

    @Override
    public void crossLineHideCallBack() {
        mFragment.crossLineHideCallBack();
    }

    /**
     * Runs when the candle chart is zoomed or moved. Moving-average data for the currently shown
     * candle count is computed first, then candle coordinates from the K-line bean, and only then
     * is the data displayed, so the display step comes after both computations.
     */
    @Override
    public void calacCoordinates() {
        // 显示量, macd, kdj 周期的均线数据
        mFragment.candleLineShowIndexMA(mFragment.getNewStockDetailChartBean(), mFragment.getCandleLineNewShowNum());
        mFragment.calacCoordinatesCandle(mFragment.getkLineBean());
        //显示数据
        mFragment.showChartData();
    }


    /**
     * Paging callback from the chart. The whole body is skipped when the fragment or its chart
     * view is null, or when isShowPop() is already true, so no request is issued while that pop is
     * shown.
     */
    @Override
    public void pageLoadChart() {
        if (mFragment != null && mFragment.getSimpleChartView() != null && !mFragment.getSimpleChartView()
                .isShowPop()) {
            // 显示loading
            mFragment.getSimpleChartView().showLoadingPop();

            // 加载数据
            if (mFragment.getRORType() == -1) {
                // An adjustment type of -1 (written by the unadjusted branch and the period
                // loaders) selects the plain chart request, and any other value selects the
                // adjusted request. Both calls pass false as the second argument, while the tab
                // switches below pass true.
                mFragment.getHorizonChartData(mFragment.getServiceParam().getServiceType(), false);
            } else {
                mFragment.getRORChartData(mFragment.getServiceParam().getServiceType(), false);
            }
        }

    }

    /**
     * 点击历史K线 和 复权K线 和 交易量 处理
     */
    @Override
    public void onClick(View view) {
        // The fragment's setSelect(false) runs first and the clicked view is marked selected after
        // it, so the clicked view's state is the last one written.
        mFragment.setSelect(false);
        view.setSelected(true);
        // The three adjustment branches share one sequence: cost update, sub-chart type 3, count
        // 300 and last count 0, adjustment type, turnover reset, volume selection, chart view
        // reset with a fresh KLineBean, and resetRequestCount before the request. They differ in
        // the cost flag (false here, true in both adjusted branches), the adjustment type (-1, 1,
        // 2), the service-type mapping and the request method.
        if (view.getId() == R.id.fragment_chart_horizontal_no_rehabilitation) {
            //不复权

            // 设置 钱 不复权
            mFragment.updateComplexCost(false);

            mFragment.setSumViewChartType(3);
            mFragment.setCount(300);
            mFragment.setLastCount(0);
            mFragment.setRORType(-1);
            mFragment.setTempTurnover(0);
            //隐藏小ViewView 并将角标重置
            mFragment.setSelectVol(true);
            // 将K线图从新实例化--------------------------------------------
            mFragment.getServiceChart().setNewKlineBean(new KLineBean());

            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().resetHorDrawIndexCount();

            mFragment.resetRequestCount(true);

            // 获取数据
            switch (mFragment.getServiceParam().getServiceType()) {
                // Maps the current service type to its unadjusted counterpart: 6→2, 7→3 and 8→4,
                // while 2, 3 and 4 stay as they are. Any other value is left unchanged. Example: a
                // type of 7 on entry becomes 3, and 3 is then passed to getChartData.
                case 2:
                    mFragment.getServiceParam().setServiceType(2);
                    break;
                case 3:
                    mFragment.getServiceParam().setServiceType(3);
                    break;
                case 4:
                    mFragment.getServiceParam().setServiceType(4);
                    break;
                case 6:
                    mFragment.getServiceParam().setServiceType(2);
                    break;
                case 7:
                    mFragment.getServiceParam().setServiceType(3);
                    break;
                case 8:
                    mFragment.getServiceParam().setServiceType(4);
                    break;
            }
            // Highlights the volume label, matching the sub-chart type 3 written above, which the
            // VOL button also uses.
            mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
            // Unlike the two adjusted branches, this branch requests through getChartData rather
            // than getRORChartData.
            mFragment.getChartData(mFragment.getServiceParam().getServiceType(), true);

        } else if (view.getId() == R.id.fragment_chart_horizontal_before_rehabilitation) {
//复权
            // 前复权
            //每次往前复权点复权
            // 设置 钱 复权
            mFragment.updateComplexCost(true);

            // Adjustment type 1 here, or 2 in the next branch, is the value pageLoadChart later
            // compares against -1 to pick the adjusted request when more pages load.
            mFragment.setSumViewChartType(3);
            mFragment.setCount(300);
            mFragment.setLastCount(0);
            mFragment.setRORType(1);
            mFragment.setTempTurnover(0);

            mFragment.getSimpleChartView().resetHorDrawIndexCount();
            //隐藏小ViewView 并将角标重置
            mFragment.setSelectVol(true);
            // 将K线图从新实例化

            mFragment.getSimpleChartView().hideView();
            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
            mFragment.resetRequestCount(true);

            // 获取数据

            switch (mFragment.getServiceParam().getServiceType()) {
                // The inverse of the unadjusted mapping: 2→6, 3→7 and 4→8, while 6, 7 and 8 stay.
                // Example: a type of 2 becomes 6, and 6 is requested. Other values pass through
                // unchanged.
                case 2:
                    mFragment.getServiceParam().setServiceType(6);
                    break;
                case 3:
                    mFragment.getServiceParam().setServiceType(7);
                    break;
                case 4:
                    mFragment.getServiceParam().setServiceType(8);
                    break;
                case 6:
                    mFragment.getServiceParam().setServiceType(6);
                    break;
                case 7:
                    mFragment.getServiceParam().setServiceType(7);
                    break;
                case 8:
                    mFragment.getServiceParam().setServiceType(8);
                    break;
            }
            mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
            mFragment.getRORChartData(mFragment.getServiceParam().getServiceType(), true);

        } else if (view.getId() == R.id.fragment_chart_horizontal_after_rehabilitation) {
            // 后复权
            // 设置 钱 复权
            mFragment.updateComplexCost(true);

            // Same steps, mapping and request method as the branch above. Apart from the order of
            // a few setters, within this controller the two adjusted modes differ only in the
            // adjustment type, 2 here, that getRORType later returns.
            mFragment.setCount(300);
            mFragment.setLastCount(0);
            mFragment.setRORType(2);
            mFragment.setTempTurnover(0);
            //隐藏小ViewView并将角标重置
            mFragment.setSelectVol(true);
            mFragment.setSumViewChartType(3);
            // 将K线图从新实例化

            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().resetHorDrawIndexCount();
            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
            mFragment.resetRequestCount(true);

            // 获取数据
            switch (mFragment.getServiceParam().getServiceType()) {
                case 2:
                    mFragment.getServiceParam().setServiceType(6);
                    break;
                case 3:
                    mFragment.getServiceParam().setServiceType(7);
                    break;
                case 4:
                    mFragment.getServiceParam().setServiceType(8);
                    break;
                case 6:
                    mFragment.getServiceParam().setServiceType(6);
                    break;
                case 7:
                    mFragment.getServiceParam().setServiceType(7);
                    break;
                case 8:
                    mFragment.getServiceParam().setServiceType(8);
                    break;
            }
            mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
            mFragment.getRORChartData(mFragment.getServiceParam().getServiceType(), true);

        } else if (view.getId() == R.id.fragment_chart_horizontal_VOLUM) {


            // Volume sub-chart: type 3, redrawn from the current K-line bean. Unlike the indicator
            // branches below, it leaves the volume title visible.
            mFragment.setSumViewChartType(3);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().showVolumChart(mFragment.getkLineBean());


        } else if (view.getId() == R.id.fragment_chart_horizontal_KDJ) {
            //KDJ
            mFragment.setSumViewChartType(4);
            // Like each indicator branch, this one stores its sub-chart type (KDJ 4, MACD 5, DMI
            // 6, WR 7, OBV 8, BOLL 9, RSI 10), hides the sub-view and volume title, then computes
            // the indicator from the current K-line bean and shows it. No new data is requested,
            // so the result reflects only bars that are already loaded.
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showKDJChart(mFragment.getServiceChart().calcKDJ(mFragment.getkLineBean()));

        } else if (view.getId() == R.id.fragment_chart_horizontal_MACD) {

            //MACD
            mFragment.setSumViewChartType(5);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showMACDChart(mFragment.getServiceChart().calcMACD(mFragment.getkLineBean
                    ()));
        } else if (view.getId() == R.id.fragment_chart_horizontal_BOLL) {

            mFragment.setSumViewChartType(9);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            // calcBOLL takes two extra arguments, and both are passed as 0 here.
            mFragment.getSimpleChartView().showBOLLChart(mFragment.getServiceChart().calcBOLL(mFragment
                    .getkLineBean(), 0, 0));
        } else if (view.getId() == R.id.fragment_chart_horizontal_DMI) {

            //DMI
            mFragment.setSumViewChartType(6);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showDMIChart(mFragment.getServiceChart().calcDMI(mFragment.getkLineBean()));
        } else if (view.getId() == R.id.fragment_chart_horizontal_WR) {

            //WR
            mFragment.setSumViewChartType(7);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showWRChart(mFragment.getServiceChart().calcWR(mFragment.getkLineBean()));
        } else if (view.getId() == R.id.fragment_chart_horizontal_OBV) {
            //OBV
            mFragment.setSumViewChartType(8);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showOBVChart(mFragment.getServiceChart().calcOBV(mFragment.getkLineBean()));
        } else if (view.getId() == R.id.fragment_chart_horizontal_RSI) {

            //RSI
            mFragment.setSumViewChartType(10);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showRSIChart(mFragment.getServiceChart().calcRSI(mFragment.getkLineBean()));
        } else if (view.getId() == R.id.fragment_chart_horizontal_radio_fenshi) {
            //分时
            mFragment.needExpandBoot = false;
            loadFenshi();
            // The intraday branch clears needExpandBoot before loading. The pop window text is
            // refreshed with -1 only when getPopWindow returns a window, because it can be null.
            MorePopWindow popWindow = mFragment.getPopWindow();
            if (popWindow != null) {
                popWindow.refreshTextById(-1);
            }
            mFragment.updateCostLine(false);
        } else if (view.getId() == R.id.fragment_chart_horizontal_radio_five_fenshi) {
            // Five-day loading. Unlike the intraday, day, week and month branches, this branch
            // leaves the pop window text as it is.
            loadWuri();
            // 设置钱 不复权
            mFragment.updateCostLine(false);
        } else if (view.getId() == R.id.fragment_chart_horizontal_radio_pankou) {
            //盘口
            loadPnakou();
        } else if (view.getId() == R.id.fragment_chart_horizontal_radio_dayk) {
            //日K
            loadDayK();
            MorePopWindow popWindow = mFragment.getPopWindow();
            if (popWindow != null) {
                popWindow.refreshTextById(-1);
            }
            // Day K is the only period branch here that passes true to updateCostLine. The
            // intraday, five-day, week, month and minute branches pass false.
            mFragment.updateCostLine(true);
        } else if (view.getId() == R.id.fragment_chart_horizontal_radio_weekk) {
            //周K
            loadWeekK();
            MorePopWindow popWindow = mFragment.getPopWindow();
            if (popWindow != null) {
                popWindow.refreshTextById(-1);
            }
            // 设置钱 不复权
            mFragment.updateCostLine(false);
        } else if (view.getId() == R.id.fragment_chart_horizontal_radio_monthk) {
            //月K
            loadMonthK();
            MorePopWindow popWindow = mFragment.getPopWindow();
            if (popWindow != null) {
                popWindow.refreshTextById(-1);
            }
            // 设置钱 不复权
            mFragment.updateCostLine(false);
        } else if (view.getId() == R.id.fragment_chart_horizontal_radio_minthk) {
            // Only opens the minute-period pop. The period itself is chosen by one of the four
            // minute buttons handled next.
            mFragment.showMinPOP();


        } else if (view.getId() == R.id.fragment_hq_min_select_five) {
            //分时 五分钟
            mFragment.setDisplayShowLoading(true);
            // Each minute button turns on the loading display, loads with its own chart type and
            // closes the pop with its label: 9 gives "5分", 10 gives "15分", 11 gives "30分" and 12
            // gives "60分".
            loadMinK(9);
            mFragment.closeMinPOP("5分");
            // 设置钱 不复权
            mFragment.updateCostLine(false);
        } else if (view.getId() == R.id.fragment_hq_min_select_fifteen) {
            //分时 十五分钟
            mFragment.setDisplayShowLoading(true);
            loadMinK(10);
            mFragment.closeMinPOP("15分");
            // 设置钱 不复权
            mFragment.updateCostLine(false);
        } else if (view.getId() == R.id.fragment_hq_min_select_thirty) {
            //分时 三十分钟
            mFragment.setDisplayShowLoading(true);
            loadMinK(11);
            mFragment.closeMinPOP("30分");
            // 设置钱 不复权
            mFragment.updateCostLine(false);
        } else if (view.getId() == R.id.fragment_hq_min_select_sixty) {
            //分时 六十分钟
            mFragment.setDisplayShowLoading(true);
            loadMinK(12);
            mFragment.closeMinPOP("60分");
            // 设置钱 不复权
            mFragment.updateCostLine(false);
        } else if (view.getId() == R.id.fragment_chart_horizontal_handicap_lv) {
            //盘口
            mFragment.getHandicapLv().setVisibility(View.GONE);
            // Swaps from the handicap list to the details list and requests the first page with 16
            // rows and service type 4. The fragment's pages counter is reset to 1 to match that
            // request.
            mFragment.getDetailsLv().setVisibility(View.VISIBLE);
            HandicapDetailsParam param = new HandicapDetailsParam();
            mFragment.pages = 1;
            param.setCurPage(1);
            param.setPageNum(16);
            param.setServiceType(4);
            mFragment.getHandicapDetailsDataTab(param);
        }
        // These two calls run after every branch, including clicks whose id matched none of the
        // branches above, and they receive the clicked view itself.
        mFragment.ChangeRehabilitationTvColor(view);
        mFragment.ChangeIndexTvColor(view);

    }

    /**
     * A click on a details-list item swaps back to the handicap list and requests it with service
     * type 0. No page or page size is set on this param, unlike the details request in onClick.
     * Clicks on any other list are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.fragment_chart_horizontal_details_lv) {
            mFragment.getHandicapLv().setVisibility(View.VISIBLE);
            mFragment.getDetailsLv().setVisibility(View.GONE);
            HandicapDetailsParam param = new HandicapDetailsParam();
            param.setServiceType(0);
            mFragment.getHandicapDetailsDataTab(param);
        }
    }

    /**
     * 加载分时
     */
    public void loadFenshi() {
        // 设置不可以缩放
        mFragment.getSimpleChartView().setSupportZoom(false);

        // Intraday loader. Zoom is turned off, the unadjusted and volume labels are highlighted,
        // and the chart view is reset before the fragment and the view both get chart type 0,
        // which is also the type requested at the end.
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());

// 将启动页信息清掉
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();
        mFragment.setSumViewChartType(3);
        mFragment.setChartType(0);
        // Intraday hides the detail panel, the handicap radio group and the details list, but
        // shows the handicap list.
        mFragment.getmDetaillsiss().setVisibility(View.GONE);
        mFragment.getHandicapDetailsRg().setVisibility(View.GONE);
        mFragment.getHandicapLv().setVisibility(View.VISIBLE);
        mFragment.getDetailsLv().setVisibility(View.GONE);
// 隐藏成交量的title
        mFragment.getSimpleChartView().hideVolumTitleView();
/**
 * 显示分时的成交量
 */
        mFragment.getSimpleChartView().showVolumChart(null);

        mFragment.getSimpleChartView().setChartType(0);

        // Each loader writes its own earlier-view id: intraday 0, handicap 1, five-day 2, day 3,
        // week 4, month 5 and minute 6.
        mFragment.setEarlierVIewID(0);
//显示秒线,重围换手
        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        // Only loadMinK sets this flag to true, and every other loader clears it.
        mFragment.setIsMinKshowNow(false);
        mFragment.changRadioButtonLive(false, "分钟");
        // Loaders pass true here, while the paging request in pageLoadChart passes false.
        mFragment.getHorizonChartData(0, true);
    }

    /**
     * Handicap loader: chart type 5 and earlier-view id 1. It never calls setSupportZoom, so zoom
     * stays as the previous loader left it. It hides the MA layout and both lists and shows the
     * detail panel.
     */
    public void loadPnakou() {
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();
        // 将启动页信息清掉
        mFragment.setSumViewChartType(3);
        mFragment.setChartType(5);
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().hideVolumTitleView();

        mFragment.getmMALL().setVisibility(View.GONE);
        mFragment.getHandicapLv().setVisibility(View.GONE);
        mFragment.getDetailsLv().setVisibility(View.GONE);
// 显示成交量和分时图象的成交最
        mFragment.getmDetaillsiss().setVisibility(View.VISIBLE);
        mFragment.getSimpleChartView().showVolumChart(null);

        mFragment.getSimpleChartView().setChartType(5);

        mFragment.setEarlierVIewID(1);
//显示秒线,重围换手
        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);

        mFragment.setIsMinKshowNow(false);
        mFragment.changRadioButtonLive(false, "分钟");
        mFragment.getHorizonChartData(5, true);
    }

    /**
     * Five-day loader: chart type 1 with zoom off. Unlike intraday, it does not touch the handicap
     * list or the radio group. None of the intraday, handicap or five-day loaders replaces the
     * KLineBean.
     */
    public void loadWuri() {
        mFragment.getSimpleChartView().setSupportZoom(false);
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
        // 五日
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();
        mFragment.setSumViewChartType(3);
        mFragment.setChartType(1);

        mFragment.getmDetaillsiss().setVisibility(View.GONE);
        mFragment.getDetailsLv().setVisibility(View.GONE);

        mFragment.getSimpleChartView().hideVolumTitleView();
        mFragment.getSimpleChartView().showVolumChart(null);
        mFragment.getSimpleChartView().setChartType(1);
        mFragment.setEarlierVIewID(2);
        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        mFragment.setIsMinKshowNow(false);
        mFragment.changRadioButtonLive(false, "分钟");
        mFragment.getHorizonChartData(1, true);
        // The sub-chart type is written a second time after the request call, with the same value
        // 3 as before.
        mFragment.setSumViewChartType(3);
    }

    /**
     * Day K loader: chart type 2 with zoom on. The adjustment type is reset to -1, so later paging
     * uses the plain request.
     */
    public void loadDayK() {
        // 设置小刻如可以缩放
        mFragment.getSimpleChartView().setSupportZoom(true);
        // 日k
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();
        // The volume sub-chart is drawn from the fragment's current K-line bean before a fresh
        // bean is installed on a chart service further down.
        mFragment.getSimpleChartView().showVolumChart(mFragment.getkLineBean());
        mFragment.getSimpleChartView().setChartType(2);

        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        mFragment.setSumViewChartType(3);
        mFragment.setChartType(2);
        mFragment.setEarlierVIewID(3);
        mFragment.setRORType(-1);
        mFragment.getmDetaillsiss().setVisibility(View.GONE);

        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        mFragment.setIsMinKshowNow(false);
        mFragment.changRadioButtonLive(false, "分钟");
        // Type ints 67, 68, 69 and 70 reset the bean on the service from getmQQQHChartService, and
        // every other type resets it on getServiceChart. Either way, the request below starts with
        // an empty KLineBean in whichever service was chosen.
        if (mFragment.getTypeInt() != 69 && mFragment.getTypeInt() != 68 && mFragment.getTypeInt() != 67
                && mFragment.getTypeInt() != 70) {

            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
        } else {

            mFragment.getmQQQHChartService().setNewKlineBean(new KLineBean());
        }
        mFragment.getHorizonChartData(2, true);
    }

    /**
     * Week K follows the day K sequence with chart type 3 and earlier-view id 4.
     */
    public void loadWeekK() {
        // 设置小刻如可以缩放
        mFragment.getSimpleChartView().setSupportZoom(true);
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();
        mFragment.setSumViewChartType(3);
        mFragment.setChartType(3);
        mFragment.setEarlierVIewID(4);
        mFragment.setRORType(-1);
        mFragment.getmDetaillsiss().setVisibility(View.GONE);
        mFragment.getSimpleChartView().showVolumChart(mFragment.getkLineBean());

        mFragment.getSimpleChartView().setChartType(3);
        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        mFragment.setIsMinKshowNow(false);
        mFragment.changRadioButtonLive(false, "分钟");
        if (mFragment.getTypeInt() != 69 && mFragment.getTypeInt() != 68 && mFragment.getTypeInt() != 67
                && mFragment.getTypeInt() != 70) {

            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
        } else {

            mFragment.getmQQQHChartService().setNewKlineBean(new KLineBean());
        }
        mFragment.getHorizonChartData(3, true);

    }

    /**
     * Month K follows the same sequence with chart type 4 and earlier-view id 5.
     */
    public void loadMonthK() {
        // 设置小刻如可以缩放
        mFragment.getSimpleChartView().setSupportZoom(true);
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
        // 月K
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();
        mFragment.setSumViewChartType(3);
        mFragment.setChartType(4);
        mFragment.setEarlierVIewID(5);
        mFragment.setRORType(-1);
        mFragment.getSimpleChartView().showVolumChart(mFragment.getkLineBean());
        mFragment.getSimpleChartView().setChartType(4);
        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        mFragment.setIsMinKshowNow(false);
        mFragment.changRadioButtonLive(false, "分钟");
        if (mFragment.getTypeInt() != 69 && mFragment.getTypeInt() != 68 && mFragment.getTypeInt() != 67
                && mFragment.getTypeInt() != 70) {

            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
        } else {

            mFragment.getmQQQHChartService().setNewKlineBean(new KLineBean());
        }
        mFragment.getHorizonChartData(4, true);

    }

    /**
     * Minute K loader. min is the chart type to store and request, 9 to 12 from the minute
     * buttons. The chart view is set to 2, the same drawing type as day K, and the minute flag is
     * set to true. This is the only loader that skips changRadioButtonLive.
     */
    public void loadMinK(int min) {
        mFragment.getSimpleChartView().setSupportZoom(true);
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();
        mFragment.setSumViewChartType(3);
        mFragment.setChartType(min);
        mFragment.setEarlierVIewID(6);
        mFragment.setRORType(-1);
        mFragment.getSimpleChartView().showVolumChart(mFragment.getkLineBean());
        mFragment.getSimpleChartView().setChartType(2);
        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        mFragment.setIsMinKshowNow(true);
        if (mFragment.getTypeInt() != 69 && mFragment.getTypeInt() != 68 && mFragment.getTypeInt() != 67
                && mFragment.getTypeInt() != 70) {

            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
        } else {

            mFragment.getmQQQHChartService().setNewKlineBean(new KLineBean());
        }
        mFragment.getHorizonChartData(min, true);
        // After the request is issued, sub-view coordinates are added to the chart view when it is
        // present.
        if (mFragment.getSimpleChartView() != null) {
            mFragment.getSimpleChartView().subViewAddCoordinates();
        }

    }
}
