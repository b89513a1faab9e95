/*
 * Connects a landscape L2 stock chart fragment to its buttons, radio group and SimpleChartView by
 * acting as their listener and sending every event back into that fragment. The fragment holds all
 * chart state, and the controller only decides which of its methods run and in what order.
 * Price-adjustment buttons reset paging, clear the cached K-line bean, remap the service type and
 * fetch again. Indicator buttons only swap the sub-chart, computed from the K-line bean already
 * loaded. Period buttons go through the load methods, which reset the view before requesting data
 * with a chart-type code.
 */
package com.jalvirex.android.quotation.controllers;

import android.view.View;
import android.widget.RadioGroup;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.h.L2StockChartHorizontalFragment;
import com.jalvirex.android.quotation.views.MorePopWindow;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.CrossLine;

/**
 * One instance serves as radio-group, cross-line, candle-zoom and click listener. Which role it
 * takes for a given view depends only on the id passed to register.
 */
public class L2StockChartHorizontalFragmentController extends ListenerControllerAdapter implements
        RadioGroup.OnCheckedChangeListener,
        CrossLine.CrossLineCallBack, CandleLine.CandleZoomMoveCallBack,
        View.OnClickListener {

    /**
     * These constants are only keys for the switch in register, not view ids. The view passed with
     * ON_CHANGE must be a RadioGroup, and the view passed with the other two must be a
     * SimpleChartView, or the cast in register fails.
     */
    public static final int ON_CHANGE = 10066321;
    public static final int ON_SHOW_CROSSLINE = 10066322;
    public static final int ON_CANDLE_ZOOM_MOVE = 10066323;
    /**
     * Every callback reads and writes state through this fragment. Only pageLoadChart checks it
     * for null.
     */
    private L2StockChartHorizontalFragment mFragment;

    /**
     * Stores the fragment that all callbacks delegate to.
     */
    public L2StockChartHorizontalFragmentController(L2StockChartHorizontalFragment fragment,
                                                    TKFragmentActivity activity) {
        this.mFragment = fragment;
    }

    @Override
    public void register(int id, View view) {
        // An id with no matching case is ignored, and no listener is set on that view.
        switch (id) {

            case L2StockChartHorizontalFragmentController.ON_CHANGE:
                ((RadioGroup) view).setOnCheckedChangeListener(this);
                break;

            case L2StockChartHorizontalFragmentController.ON_SHOW_CROSSLINE:
                ((SimpleChartView) view).setShowCrossLineCallBack(this);
                break;

            case L2StockChartHorizontalFragmentController.ON_CANDLE_ZOOM_MOVE:
                ((SimpleChartView) view).setCandleZoomMoveCallBack(this);
                break;
            // 点击事件注册
            case 7974913:
                // Every button handled in onClick must be registered under this id, or its clicks
                // never reach this controller.
                view.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


    }

    @Override
    public void crossLineShowCallBack(int winnerTemp) {
        // Passes the fragment's current chart bean together with the index that the chart view
        // reports for the cross line.
        mFragment.crossLineShowCallBack(mFragment.getNewStockDetailChartBean(), winnerTemp);
    }

    @Override
    public void crossLineHideCallBack() {
        mFragment.crossLineHideCallBack();
    }

    @Override
    public void calacCoordinates() {
        // Order matters here. The moving averages are computed for the current visible candle
        // count first, then the candle coordinates, and the redraw comes last so that it uses both
        // fresh results.
        mFragment.candleLineShowIndexMA(mFragment.getNewStockDetailChartBean(), mFragment.getCandleLineNewShowNum());
        mFragment.calacCoordinatesCandle(mFragment.getkLineBean());
        mFragment.showChartData();
    }

    @Override
    public void pageLoadChart() {
        // Skipped while the loading popup is already showing, so a second page load cannot start
        // on top of one still running. The second argument is false here, while the fresh loads in
        // onClick and the load methods pass true.
        if (mFragment != null && mFragment.getSimpleChartView() != null && !mFragment.getSimpleChartView().isShowPop()) {
            mFragment.getSimpleChartView().showLoadingPop();
            // RORType is -1 after the no-adjustment button and after every period loader except
            // loadPnakou, so those states fetch through getHorizonChartData. Forward (1) and
            // backward (2) adjustment fetch through getRORChartData.
            if (mFragment.getRORType() == -1) {
                mFragment.getHorizonChartData(mFragment.getServiceParam().getServiceType(), false);
            } else {
                mFragment.getRORChartData(mFragment.getServiceParam().getServiceType(), false);
            }
        }
    }

    /**
     * 处理周期、复权与指标按钮的点击
     */
    @Override
    public void onClick(View v) {

        //清除之前的选中状态
        mFragment.setSelect(false);
        // The fragment's previous selection is cleared before the clicked view is marked, so the
        // clicked view ends as the only selected one.
        v.setSelected(true);

        //根据Id进行判断，选中不同的View的时候，切换不同的显示显示不同样式的View

        //不复权
        if (v.getId() == R.id.fragment_chart_horizontal_no_rehabilitation) {
            // No-adjustment reload: the request count goes back to 300, the last-page marker to 0
            // and RORType to -1. The service's K-line bean is replaced with an empty one and the
            // request counter is reset before the fetch, so the new data does not start from the
            // previous bars.
            mFragment.updateComplexCost(false);
            //显示指标类型,VOLUM
            mFragment.setSumViewChartType(3);
            //重置请求数量
            mFragment.setCount(300);
            //重置最后一页标记
            mFragment.setLastCount(0);
            //重置除权除息类型
            mFragment.setRORType(-1);
            //重置浮点数值
            mFragment.setTempTurnover(0);
            //显示交易量
            mFragment.setSelectVol(true);

            //重置折线柱状图
            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
            //隐藏了折线柱状图
            mFragment.getSimpleChartView().hideView();
            //重置柱状图数值
            mFragment.getSimpleChartView().resetHorDrawIndexCount();
            //重置请求服务
            mFragment.resetRequestCount(true);

            //根据需求服务类型去选择请求服务刷新方式
            switch (mFragment.getServiceParam().getServiceType()) {
                // Folds each service-type pair onto its lower value: 6 becomes 2, 7 becomes 3, 8
                // becomes 4, and 2, 3 and 4 stay as they are. For example, type 7 becomes 3 and
                // getChartData(3, true) follows. Any other type is left unchanged.
                case 2:
                case 6:
                    mFragment.getServiceParam().setServiceType(2);
                    break;
                case 3:
                case 7:
                    mFragment.getServiceParam().setServiceType(3);
                    break;
                case 4:
                case 8:
                    mFragment.getServiceParam().setServiceType(4);
                    break;
            }
            //更改指标按钮背景
            mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
            //请求服务，刷新界面
            mFragment.getChartData(mFragment.getServiceParam().getServiceType(), true);

            //点击前复权
        } else if (v.getId() == R.id.fragment_chart_horizontal_before_rehabilitation) {
            // Forward adjustment uses the same resets as the no-adjustment branch but sets RORType
            // to 1 and fetches through getRORChartData.
            mFragment.updateComplexCost(true);
            mFragment.setSumViewChartType(3);
            mFragment.setCount(300);
            mFragment.setLastCount(0);
            mFragment.setRORType(1);

            mFragment.setTempTurnover(0);
            mFragment.getSimpleChartView().resetHorDrawIndexCount();
            mFragment.setSelectVol(true);
            mFragment.getSimpleChartView().hideView();
            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
            mFragment.resetRequestCount(true);

            switch (mFragment.getServiceParam().getServiceType()) {
                // Maps each pair onto its higher value: 2 becomes 6, 3 becomes 7, 4 becomes 8, and
                // 6, 7 and 8 stay. Types outside these six are not touched.
                case 2:
                case 6:
                    mFragment.getServiceParam().setServiceType(6);
                    break;
                case 3:
                case 7:
                    mFragment.getServiceParam().setServiceType(7);
                    break;
                case 4:
                case 8:
                    mFragment.getServiceParam().setServiceType(8);
                    break;
            }
            mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
            mFragment.getRORChartData(mFragment.getServiceParam().getServiceType(), true);

            //点击后复权
        } else if (v.getId() == R.id.fragment_chart_horizontal_after_rehabilitation) {
            // Backward adjustment repeats the forward branch with RORType 2. The service-type
            // mapping below is the same as in the forward branch, so RORType is the only value
            // that tells the two apart.
            mFragment.updateComplexCost(true);
            mFragment.setCount(300);
            mFragment.setLastCount(0);
            mFragment.setRORType(2);
            mFragment.setTempTurnover(0);
            mFragment.setSelectVol(true);
            mFragment.setSumViewChartType(3);

            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().resetHorDrawIndexCount();
            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
            mFragment.resetRequestCount(true);

            switch (mFragment.getServiceParam().getServiceType()) {
                case 2:
                case 6:
                    mFragment.getServiceParam().setServiceType(6);
                    break;
                case 3:
                case 7:
                    mFragment.getServiceParam().setServiceType(7);
                    break;
                case 4:
                case 8:
                    mFragment.getServiceParam().setServiceType(8);
                    break;
            }
            mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
            mFragment.getRORChartData(mFragment.getServiceParam().getServiceType(), true);

            //点击VOLUM
        } else if (v.getId() == R.id.fragment_chart_horizontal_VOLUM) {
            // Indicator branches send no request and only redraw the sub-chart from the K-line
            // bean already loaded. The sub-view codes are VOLUM 3, KDJ 4, MACD 5, DMI 6, WR 7, OBV
            // 8, BOLL 9 and RSI 10. VOLUM is the only one that keeps the volume title visible.
            mFragment.setSumViewChartType(3);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().showVolumChart(mFragment.getkLineBean());
            //点击KDJ
        } else if (v.getId() == R.id.fragment_chart_horizontal_KDJ) {
            mFragment.setSumViewChartType(4);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            // Each indicator series is computed on the service chart from the current bean, so its
            // result reflects whatever bars the latest fetch stored.
            mFragment.getSimpleChartView().showKDJChart(mFragment.getServiceChart().calcKDJ(mFragment.getkLineBean()));
            //点击MACD
        } else if (v.getId() == R.id.fragment_chart_horizontal_MACD) {
            mFragment.setSumViewChartType(5);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showMACDChart(mFragment.getServiceChart().calcMACD(mFragment.getkLineBean()));
            //点击BOLL
        } else if (v.getId() == R.id.fragment_chart_horizontal_BOLL) {
            mFragment.setSumViewChartType(9);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showBOLLChart(mFragment.getServiceChart().calcBOLL(mFragment.getkLineBean(), 0, 0));
            //点击DMI
        } else if (v.getId() == R.id.fragment_chart_horizontal_DMI) {
            mFragment.setSumViewChartType(6);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showDMIChart(mFragment.getServiceChart().calcDMI(mFragment.getkLineBean()));
            //点击WR
        } else if (v.getId() == R.id.fragment_chart_horizontal_WR) {
            mFragment.setSumViewChartType(7);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showWRChart(mFragment.getServiceChart().calcWR(mFragment.getkLineBean()));
            //点击OBV
        } else if (v.getId() == R.id.fragment_chart_horizontal_OBV) {
            mFragment.setSumViewChartType(8);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showOBVChart(mFragment.getServiceChart().calcOBV(mFragment.getkLineBean()));
            //点击RSI
        } else if (v.getId() == R.id.fragment_chart_horizontal_RSI) {
            mFragment.setSumViewChartType(10);
            mFragment.getSimpleChartView().hideView();
            mFragment.getSimpleChartView().hideVolumTitleView();
            mFragment.getSimpleChartView().showRSIChart(mFragment.getServiceChart().calcRSI(mFragment.getkLineBean()));

        } else if (v.getId() == R.id.fragment_chart_horizontal_radio_fenshi) {
            // needExpandBoot is cleared before the intraday load starts. The popup's selection is
            // then cleared with -1, and the cost line is turned off.
            mFragment.needExpandBoot = false;
            loadFenshi();
            MorePopWindow popWindow = mFragment.getPopWindow();
            if (popWindow != null) {
                popWindow.refreshTextById(-1);//移除选中
            }
            //更新复杂成本线
            mFragment.updateCostLine(false);
        } else if (v.getId() == R.id.fragment_chart_horizontal_radio_five_fenshi) {
            // Five-day intraday leaves the minute-period popup text as it is, unlike the intraday,
            // day, week and month branches.
            loadWuri();
            //更新复杂成本线
            mFragment.updateCostLine(false);
        } else if (v.getId() == R.id.fragment_chart_horizontal_radio_pankou) {
            // The order-book view is the only period branch that does not call updateCostLine.
            loadPnakou();
        } else if (v.getId() == R.id.fragment_chart_horizontal_radio_dayk) {
            // Day K is the only period that turns the cost line on. Week, month, minute and both
            // intraday views turn it off.
            loadDayK();
            MorePopWindow popWindow = mFragment.getPopWindow();
            if (popWindow != null) {
                popWindow.refreshTextById(-1);//移除选中
            }
            //更新复杂成本线
            mFragment.updateCostLine(true);
        } else if (v.getId() == R.id.fragment_chart_horizontal_radio_weekk) {
            loadWeekK();
            MorePopWindow popWindow = mFragment.getPopWindow();
            if (popWindow != null) {
                popWindow.refreshTextById(-1);//移除选中
            }
            //周k更新复杂成本线
            mFragment.updateCostLine(false);
        } else if (v.getId() == R.id.fragment_chart_horizontal_radio_monthk) {
            loadMonthK();
            MorePopWindow popWindow = mFragment.getPopWindow();
            if (popWindow != null) {
                popWindow.refreshTextById(-1);//移除选中
            }
            //更新复杂成本线
            mFragment.updateCostLine(false);
        } else if (v.getId() == R.id.fragment_chart_horizontal_radio_minthk) {
            //显示分钟线选项
            mFragment.showMinPOP();
        } /**
         * 5分钟、15分钟、30分钟、60分钟K线
         */
        else if (v.getId() == R.id.fragment_hq_min_select_five) {
            //显示加载动画
            mFragment.setDisplayShowLoading(true);
            // Minute periods use chart-type codes 9 to 12 for 5, 15, 30 and 60 minutes. The label
            // passed to closeMinPOP is what the chooser shows once it closes.
            loadMinK(9);
            mFragment.closeMinPOP("5分");
            //更新复杂成本线
            mFragment.updateCostLine(false);
        } else if (v.getId() == R.id.fragment_hq_min_select_fifteen) {
            //显示加载动画
            mFragment.setDisplayShowLoading(true);
            loadMinK(10);
            mFragment.closeMinPOP("15分");
            //更新复杂成本线
            mFragment.updateCostLine(false);
        } else if (v.getId() == R.id.fragment_hq_min_select_thirty) {
            //显示加载动画
            mFragment.setDisplayShowLoading(true);
            loadMinK(11);
            mFragment.closeMinPOP("30分");
            //更新复杂成本线
            mFragment.updateCostLine(false);
        } else if (v.getId() == R.id.fragment_hq_min_select_sixty) {
            //显示加载动画
            mFragment.setDisplayShowLoading(true);
            loadMinK(12);
            mFragment.closeMinPOP("60分");
            //更新复杂成本线
            mFragment.updateCostLine(false);
        }
        // These run after every branch, including the period branches whose load methods first
        // reset both highlights to no-adjustment and VOLUM. The clicked view is offered last, so
        // it gets the final say on both highlights.
        mFragment.ChangeRehabilitationTvColor(v);
        mFragment.ChangeIndexTvColor(v);
    }

    /**
     * 加载分时图
     */
    public void loadFenshi() {
        // Intraday charts turn pinch-zoom off, while the K-line loaders turn it on.
        mFragment.getSimpleChartView().setSupportZoom(false);
        //设置不复权背景色
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        //设置VOLUM背景色
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());

        //隐藏View
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();

        mFragment.setSumViewChartType(3);   //指标VOLUM
        mFragment.setChartType(0);      //横屏分时图
        // Intraday is the only loader that shows the L2 container. Five-day, day, week, month and
        // minute hide it, and the order-book loader leaves it unchanged.
        mFragment.getL2FmContainer().setVisibility(View.VISIBLE);

        mFragment.getSimpleChartView().hideVolumTitleView();
        //移除交易量的视图
        mFragment.getSimpleChartView().showVolumChart(null);
        mFragment.getSimpleChartView().setChartType(0);
        // The fragment's chart type, the chart view's chart type, the earlier-view id and the
        // fetch code are set together. Here they are 0, 0, 0 and 0.
        mFragment.setEarlierVIewID(0);//0是分时图
        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        mFragment.setIsMinKshowNow(false);
        mFragment.changRadioButtonLive(false, "分钟");

        // Intraday fetches with code 0 and true, the same flag the other fresh loads use.
        mFragment.getHorizonChartData(0, true);

    }


    /**
     * 加载盘口
     */
    public void loadPnakou() {
        //设置不复权背景色
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        //设置VOLUM背景色
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());

        //隐藏View
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();

        mFragment.setSumViewChartType(3);   //指标VOLUM
        // Order book uses chart type 5 and earlier-view id 1, and fetches with code 5. It also
        // hides the moving-average legend, which no other loader does here.
        mFragment.setChartType(5);      //横屏盘口
        mFragment.getSimpleChartView().hideView();
        //隐藏交易量标题
        mFragment.getSimpleChartView().hideVolumTitleView();
        //隐藏均线图例盒子
        mFragment.getmMALL().setVisibility(View.GONE);

        //重置显示量
        mFragment.getSimpleChartView().showVolumChart(null);
        mFragment.getSimpleChartView().setChartType(5);
        mFragment.setEarlierVIewID(1);

        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        mFragment.setIsMinKshowNow(false);
        // Restores the minute button to its plain label with the "分钟" text, as every loader except
        // loadMinK does.
        mFragment.changRadioButtonLive(false, "分钟");
        mFragment.getHorizonChartData(5, true);
    }


    /**
     * 加载五日分时
     */
    public void loadWuri() {
        // Five-day intraday uses chart type 1, earlier-view id 2 and fetch code 1. It turns zoom
        // off like the single-day intraday.
        mFragment.getSimpleChartView().setSupportZoom(false);
        //设置不复权背景色
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        //设置VOLUM背景色
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());

        //隐藏图表视图
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();

        mFragment.setSumViewChartType(3);   //指标VOLUM
        mFragment.setChartType(1);      //横屏五日分时
        mFragment.getL2FmContainer().setVisibility(View.GONE);   //隐藏L2容器
        //隐藏交易量标题
        mFragment.getSimpleChartView().hideVolumTitleView();
        //交易量销毁
        mFragment.getSimpleChartView().showVolumChart(null);
        mFragment.getSimpleChartView().setChartType(1);
        mFragment.setEarlierVIewID(2);
        mFragment.setTempTurnover(0);

        mFragment.resetRequestCount(true);
        mFragment.setIsMinKshowNow(false);
        mFragment.changRadioButtonLive(false, "分钟");

        mFragment.getHorizonChartData(1, true);
        mFragment.setSumViewChartType(3);
    }


    /**
     * 日K线图
     */
    public void loadDayK() {
        // Day K turns zoom on, uses chart type 2 and earlier-view id 3, and resets RORType to -1.
        // This leaves the adjustment in the no-adjustment state, matching the highlight set just
        // above.
        mFragment.getSimpleChartView().setSupportZoom(true);
        //设置不复权背景色
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        //设置VOLUM背景色
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());

        //隐藏View
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();

        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();

        mFragment.setSumViewChartType(3);   //指标VOLUM
        mFragment.setChartType(2);     //横屏日K线
        mFragment.setEarlierVIewID(3);
        mFragment.setRORType(-1);            //除权除息类型不复权
        //隐藏L2容器
        mFragment.getL2FmContainer().setVisibility(View.GONE);
        //绘制色块
        mFragment.getSimpleChartView().showVolumChart(mFragment.getkLineBean());


        mFragment.getSimpleChartView().setChartType(2);
        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        mFragment.setIsMinKshowNow(false); //显示的是K线(还可以是分钟K线)
        mFragment.changRadioButtonLive(false, "分钟");


        // For these four type values the empty bean goes to the service returned by
        // getmQQQHChartService. For every other type it goes to the service chart.
        if (mFragment.getTypeInt() == 69 ||
                mFragment.getTypeInt() == 68 ||
                mFragment.getTypeInt() == 67 ||
                mFragment.getTypeInt() == 70
                ) {
            mFragment.getmQQQHChartService().setNewKlineBean(new KLineBean());
        } else {
            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
        }
        // The fetch code 2 matches the chart type set above.
        mFragment.getHorizonChartData(2, true);
    }

    /**
     * 周K线图
     */
    public void loadWeekK() {
        // Week K follows the same steps as day K, with chart type 3, earlier-view id 4 and fetch
        // code 3.
        mFragment.getSimpleChartView().setSupportZoom(true);
        //设置不复权背景色
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        //设置VOLUM背景色
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
        //隐藏View
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();
        mFragment.setSumViewChartType(3);   //指标VOLUM
        mFragment.setChartType(3);      //横屏周K线
        mFragment.setEarlierVIewID(4);
        mFragment.setRORType(-1);            //除权除息类型不复权
        //隐藏L2容器
        mFragment.getL2FmContainer().setVisibility(View.GONE);
        //绘制色块
        mFragment.getSimpleChartView().showVolumChart(mFragment.getkLineBean());
        mFragment.getSimpleChartView().setChartType(3);
        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        mFragment.setIsMinKshowNow(false); //显示的是K线(还可以是分钟K线)
        mFragment.changRadioButtonLive(false, "分钟");


        if (mFragment.getTypeInt() == 69 ||
                mFragment.getTypeInt() == 68 ||
                mFragment.getTypeInt() == 67 ||
                mFragment.getTypeInt() == 70
                ) {
            mFragment.getmQQQHChartService().setNewKlineBean(new KLineBean());
        } else {
            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
        }
        mFragment.getHorizonChartData(3, true);
    }


    /**
     * 月K线图
     */
    public void loadMonthK() {
        // Month K follows the same steps as day K, with chart type 4, earlier-view id 5 and fetch
        // code 4.
        mFragment.getSimpleChartView().setSupportZoom(true);
        //设置不复权背景色
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        //设置VOLUM背景色
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
        //隐藏View
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();
        mFragment.setSumViewChartType(3);   //指标VOLUM
        mFragment.setChartType(4);     //横屏月K线
        mFragment.setEarlierVIewID(5);
        //隐藏L2容器
        mFragment.getL2FmContainer().setVisibility(View.GONE);
        mFragment.setRORType(-1);            //除权除息类型不复权
        //绘制色块
        mFragment.getSimpleChartView().showVolumChart(mFragment.getkLineBean());
        mFragment.getSimpleChartView().setChartType(4);
        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        mFragment.setIsMinKshowNow(false); //显示的是K线
        mFragment.changRadioButtonLive(false, "分钟");



        if (mFragment.getTypeInt() == 69 ||
                mFragment.getTypeInt() == 68 ||
                mFragment.getTypeInt() == 67 ||
                mFragment.getTypeInt() == 70

                ) {
            mFragment.getmQQQHChartService().setNewKlineBean(new KLineBean());
        } else {
            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
        }
        mFragment.getHorizonChartData(4, true);
    }


    /**
     * 分钟K线图
     */
    public void loadMinK(int type) {
        // The chart-type code passed in, 9 to 12 from onClick, is stored on the fragment and used
        // as the fetch code. The earlier-view id is 6 for every minute period.
        mFragment.getSimpleChartView().setSupportZoom(true);
        //设置不复权背景色
        mFragment.ChangeRehabilitationTvColor(mFragment.getNoRehabilitationTv());
        //设置VOLUM背景色
        mFragment.ChangeIndexTvColor(mFragment.getVolumTv());
        //隐藏View
        mFragment.getSimpleChartView().hideView();
        mFragment.getSimpleChartView().resetHorDrawIndexCount();
        mFragment.setSumViewChartType(3);   //指标VOLUM
        mFragment.setChartType(type);   //分钟K线的周期类型
        mFragment.setEarlierVIewID(6);//记录上次显示的图表
        //隐藏L2容器
        mFragment.getL2FmContainer().setVisibility(View.GONE);
        mFragment.setRORType(-1);            //除权除息类型不复权
        //绘制色块
        mFragment.getSimpleChartView().showVolumChart(mFragment.getkLineBean());
        // The chart view is given type 2, the day-K drawing mode, while the fragment keeps the
        // minute code. So minute bars are drawn like day candles.
        mFragment.getSimpleChartView().setChartType(2);
        mFragment.setTempTurnover(0);
        mFragment.resetRequestCount(true);
        //显示的是分钟K线
        mFragment.setIsMinKshowNow(true);


        if (mFragment.getTypeInt() == 69 ||
                mFragment.getTypeInt() == 68 ||
                mFragment.getTypeInt() == 67 ||
                mFragment.getTypeInt() == 70

                ) {
            mFragment.getmQQQHChartService().setNewKlineBean(new KLineBean());
        } else {
            mFragment.getServiceChart().setNewKlineBean(new KLineBean());
        }

        mFragment.getHorizonChartData(type, true);
        // After the request is issued, the sub-view coordinates are recomputed on the chart view,
        // if there is one.
        if (mFragment.getSimpleChartView() != null)
            mFragment.getSimpleChartView().subViewAddCoordinates();
    }


}
