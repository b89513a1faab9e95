/*
 * Handles events for the monthly K-line chart fragment. A tap on the chart or on the
 * horizontal-chart icon opens StockDetailsHorizontalFragmentActivity with the fragment's stock
 * fields and a fixed serviceType of 4. Zoom and move callbacks from the candle chart recompute the
 * moving averages and coordinates and then redraw. Reaching the chart's edge loads another page
 * only when no loading popup is showing.
 */
package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.fragments.chartfragments.MonthKChartFragment;
import com.jalvirex.android.quotation.views.quotationchartviews.KLineChartView;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;

public class MonthKFragmentController extends ListenerControllerAdapter implements
        CandleLine.CandleZoomMoveCallBack,
        View.OnClickListener {

    private MonthKChartFragment mFragment;

    public MonthKFragmentController(MonthKChartFragment monthKChartFragment) {
        this.mFragment = monthKChartFragment;

    }


    /**
     * Code 10066323 casts the view to KLineChartView without a check, and any code that no case
     * matches is ignored.
     */
    @Override
    public void register(int eventType, View view) {
        switch (eventType) {
            case 7974913:
                view.setOnClickListener(this);
                break;

            case 10066323:
                ((KLineChartView) view).setCandleZoomMoveCallBack(this);
                break;
        }
    }


    @Override
    public void onClick(View v) {

        // The chart body and the icon build identical intents, each with serviceType fixed at 4.
        if (v.getId() == R.id.fragment_monthk_chartview) {
            Intent intent = new Intent(mFragment.getContext(), StockDetailsHorizontalFragmentActivity.class);
            intent.putExtra("stockName", mFragment.getmName());
            intent.putExtra("stockMarket", mFragment.getmMarket());
            intent.putExtra("stockCode", mFragment.getmCode());
            intent.putExtra("stockType", mFragment.getmType());
            intent.putExtra("serviceType", 4);
            intent.putExtra("color", mFragment.getColor());
            intent.putExtra("isKcb", mFragment.isKcb());
            intent.putExtra("cha4SubType", mFragment.getSubType());
            mFragment.getActivity().startActivity(intent);
        } else if (v.getId() == R.id.img_horizontal_market_chart) {

            Intent intent = new Intent(mFragment.getContext(), StockDetailsHorizontalFragmentActivity.class);
            intent.putExtra("stockName", mFragment.getmName());
            intent.putExtra("stockMarket", mFragment.getmMarket());
            intent.putExtra("stockCode", mFragment.getmCode());
            intent.putExtra("stockType", mFragment.getmType());
            intent.putExtra("serviceType", 4);
            intent.putExtra("color", mFragment.getColor());
            intent.putExtra("isKcb", mFragment.isKcb());
            intent.putExtra("cha4SubType", mFragment.getSubType());
            mFragment.getActivity().startActivity(intent);
        }
    }

    /**
     * The moving averages are recomputed for the current visible candle count before coordinates
     * are rebuilt from the K-line bean, and then all chart layers are redrawn.
     */
    @Override
    public void calacCoordinates() {
        mFragment.candleLineShowIndexMA(mFragment.getNewStockDetailChartBean(), mFragment.getCandleLineNewShowNum());
        mFragment.calacCoordinates(mFragment.getkLineBean());
        mFragment.getmKLineChartView().invalidateAllView();
    }

    @Override
    public void pageLoadChart() {
        //分页加载更多
        if (mFragment != null && mFragment.isAlive() && mFragment.getmKLineChartView() != null && !mFragment.getmKLineChartView().isShowPop()) {
            mFragment.getmKLineChartView().showLoadingPop();
            mFragment.loadChartMoreData(false);
        }
    }
}
