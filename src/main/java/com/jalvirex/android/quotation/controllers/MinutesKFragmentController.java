/*
 * Handles events for the minute K-line chart fragment. A tap on the chart or on the
 * horizontal-chart icon opens StockDetailsHorizontalFragmentActivity with the fragment's stock
 * fields and its own K type. Zoom and move callbacks from the candle chart recompute the moving
 * averages and coordinates and then redraw. Reaching the chart's edge requests another page of
 * data, but only while no loading popup is already showing.
 */
package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.fragments.chartfragments.MinutesKChartFragment;
import com.jalvirex.android.quotation.views.quotationchartviews.KLineChartView;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;

public class MinutesKFragmentController extends ListenerControllerAdapter implements
        CandleLine.CandleZoomMoveCallBack,
        View.OnClickListener {

    private MinutesKChartFragment mFragment;

    public MinutesKFragmentController(MinutesKChartFragment minutesKChartFragment) {
        this.mFragment = minutesKChartFragment;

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

        // The two view ids launch identical intents, so the chart body and the icon behave the
        // same.
        if (v.getId() == R.id.fragment_k_chartview) {

            Intent intent = new Intent(mFragment.getContext(), StockDetailsHorizontalFragmentActivity.class);
            intent.putExtra("stockName", mFragment.getmName());
            intent.putExtra("stockMarket", mFragment.getmMarket());
            intent.putExtra("stockCode", mFragment.getmCode());
            intent.putExtra("stockType", mFragment.getmType());
            // serviceType comes from the fragment's getKtype(), whereas MonthKFragmentController
            // always sends 4.
            intent.putExtra("serviceType", mFragment.getKtype());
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
            intent.putExtra("serviceType", mFragment.getKtype());
            intent.putExtra("color", mFragment.getColor());
            intent.putExtra("isKcb", mFragment.isKcb());
            intent.putExtra("cha4SubType", mFragment.getSubType());
            mFragment.getActivity().startActivity(intent);
        }
    }

    /**
     * Called after a zoom or move. The moving averages are recomputed for the new visible candle
     * count first, then coordinates are rebuilt from the fragment's K-line bean, and finally every
     * chart layer is invalidated.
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
            // The request parameter is marked as a MORE fetch before loadChartMoreData(false)
            // runs.
            mFragment.getServiceParam().getDataType = StockDetailChartServiceParam.GET_DATA_TYPE.MORE;
            mFragment.loadChartMoreData(false);
        }
    }
}
