/*
 * Wires the weekly K-line chart's views to its WeekKChartFragment and handles what they report.
 * register sets this object as the click listener for code 7974913, or as the candle zoom/move
 * callback of a KLineChartView for code 10066323. A click on the chart view or on the
 * horizontal-chart icon opens StockDetailsHorizontalFragmentActivity with the stock's name,
 * market, code, type, color, isKcb, subtype and a serviceType of 3. Zoom or move callbacks
 * recompute and redraw the chart, and pageLoadChart asks the fragment for more chart data.
 */
package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.fragments.chartfragments.WeekKChartFragment;
import com.jalvirex.android.quotation.views.quotationchartviews.KLineChartView;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;

public class WeekKFragmentController extends ListenerControllerAdapter implements CandleLine.CandleZoomMoveCallBack, View.OnClickListener {

    private WeekKChartFragment mFragment;

    @Override
    public void register(int which, View view) {
        switch (which) {
            case 7974913:
                view.setOnClickListener(this);
                break;
            case 10066323:
                ((KLineChartView) view).setCandleZoomMoveCallBack(this);
                break;
            default:
                break;
        }
    }

    public WeekKFragmentController(WeekKChartFragment fragment) {
        super();
        mFragment = fragment;

    }

    @Override
    public void onClick(View view) {
        // Both branches build the same extras; they differ only in taking the context from
        // getActivity() or getContext().
        if(R.id.fragment_weekk_chartview == view.getId()){
            //点击切换至横向K线界面
            Intent intent = new Intent(mFragment.getActivity(), StockDetailsHorizontalFragmentActivity.class);

            intent.putExtra("stockName", mFragment.getmName());
            intent.putExtra("stockMarket", mFragment.getmMarket());
            intent.putExtra("stockCode", mFragment.getmCode());
            intent.putExtra("stockType", mFragment.getmType());
            intent.putExtra("serviceType", 3);
            intent.putExtra("color", mFragment.getColor());
            intent.putExtra("isKcb",mFragment.isKcb());
            intent.putExtra("cha4SubType",mFragment.getSubType());

            // getActivity() returns null for a detached fragment, so this relies on the click
            // arriving while the fragment is attached.
            mFragment.getActivity().startActivity(intent);

        }else if(view.getId() ==  R.id.img_horizontal_market_chart){
            Intent intent = new Intent(mFragment.getContext(), StockDetailsHorizontalFragmentActivity.class);
            intent.putExtra("stockName", mFragment.getmName());
            intent.putExtra("stockMarket", mFragment.getmMarket());
            intent.putExtra("stockCode", mFragment.getmCode());
            intent.putExtra("stockType", mFragment.getmType());
            intent.putExtra("serviceType", 3);
            intent.putExtra("color", mFragment.getColor());
            intent.putExtra("isKcb",mFragment.isKcb());
            intent.putExtra("cha4SubType",mFragment.getSubType());

            mFragment.getActivity().startActivity(intent);
        }
    }

    @Override
    public void calacCoordinates() {
        // Order matters here. The moving averages for the current visible candle count come first,
        // then the coordinates from the k-line bean, and only then the redraw, so it uses the new
        // values.
        mFragment.candleLineShowIndexMA(mFragment.getNewStockDetailChartBean(), mFragment.getCandleLineNewShowNum());
        mFragment.calacCoordinates(mFragment.getkLineBean());
        mFragment.getmKLineChartView().invalidateAllView();
    }

    @Override
    public void pageLoadChart() {
        // Loads nothing when the fragment is gone or not alive, when the chart view is missing, or
        // when the chart already reports a popup shown.
        if (mFragment != null && mFragment.isAlive() && mFragment.getmKLineChartView() != null && !mFragment.getmKLineChartView().isShowPop()) {
            mFragment.getmKLineChartView().showLoadingPop();
            mFragment.loadChartMoreData(false);
        }
    }
}
