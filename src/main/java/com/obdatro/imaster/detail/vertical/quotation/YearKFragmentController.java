/*
 * Connects a year K-line chart fragment's views to click handling and candle zoom/move handling,
 * and reads every value it needs from the fragment it holds. A host calls register to attach this
 * object as a view's click listener or as the chart's zoom-move callback. Clicks on the chart or
 * on the horizontal-chart image open StockDetailsHorizontalFragmentActivity with the fragment's
 * stock fields. The chart calls calacCoordinates after a zoom or move, and calls pageLoadChart to
 * fetch more data.
 */
package com.obdatro.imaster.detail.vertical.quotation;

import android.content.Intent;
import android.view.View;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.obdatro.imaster.detail.vertical.fragments.chartfragments.YearKChartFragment;
import com.obdatro.imaster.detail.vertical.quotationchartviews.KLineChartView;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;

public class YearKFragmentController extends ListenerControllerAdapter implements CandleLine.CandleZoomMoveCallBack, View.OnClickListener {

    /**
     * Supplies the stock fields, the chart view and the loading calls; it is set once in the
     * constructor and never reassigned.
     */
    private YearKChartFragment mFragment;

    public YearKFragmentController(YearKChartFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void register(int eventId, View view) {
        // event ids: click listener / candle zoom-move callback
        switch (eventId) {
            // Any event id other than these two is ignored.
            case 7974913:
                view.setOnClickListener(this);
                break;
            case 10066323:
                // The view registered under this id must be a KLineChartView, or the cast throws
                // ClassCastException.
                KLineChartView kLineChartView = (KLineChartView)view;
                kLineChartView.setCandleZoomMoveCallBack(this);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Both branches build the same intent, so a change to the extras must be made in both.
        if (view.getId() == R.id.fragment_k_chartview) {
            Intent detailIntent = new Intent(mFragment.getContext(), StockDetailsHorizontalFragmentActivity.class);
            detailIntent.putExtra("stockName", mFragment.getmName());
            detailIntent.putExtra("stockMarket", mFragment.getmMarket());
            detailIntent.putExtra("stockCode", mFragment.getmCode());
            detailIntent.putExtra("stockType", mFragment.getmType());
            detailIntent.putExtra("serviceType", mFragment.getServiceType());
            detailIntent.putExtra("color", mFragment.getColor());
            detailIntent.putExtra("isKcb", mFragment.isKcb());
            detailIntent.putExtra("cha4SubType", mFragment.getSubType());
            // The activity is launched from the hosting activity, so the fragment must be attached
            // when the click arrives.
            mFragment.getActivity().startActivity(detailIntent);
            return;
        } else if (view.getId() == R.id.img_horizontal_market_chart) {
            Intent detailIntent = new Intent(mFragment.getContext(), StockDetailsHorizontalFragmentActivity.class);
            detailIntent.putExtra("stockName", mFragment.getmName());
            detailIntent.putExtra("stockMarket", mFragment.getmMarket());
            detailIntent.putExtra("stockCode", mFragment.getmCode());
            detailIntent.putExtra("stockType", mFragment.getmType());
            detailIntent.putExtra("serviceType", mFragment.getServiceType());
            detailIntent.putExtra("color", mFragment.getColor());
            detailIntent.putExtra("isKcb", mFragment.isKcb());
            detailIntent.putExtra("cha4SubType", mFragment.getSubType());
            mFragment.getActivity().startActivity(detailIntent);
        }
    }

    @Override
    public void calacCoordinates() {
        // The order matters: it sets the moving-average values for the visible candle count, then
        // computes coordinates from the K-line bean, and only then invalidates the view so it
        // draws the new positions.
        mFragment.candleLineShowIndexMA(mFragment.getNewStockDetailChartBean(),
                mFragment.getCandleLineNewShowNum());
        mFragment.calacCoordinates(mFragment.getkLineBean());
        mFragment.getmKLineChartView().invalidateAllView();
    }

    @Override
    public void pageLoadChart() {
        // Stops when the fragment is null or no longer alive.
        if (mFragment == null || !mFragment.isAlive()) {
            return;
        }
        // Nothing happens when the chart view is missing or a popup is already showing.
        if (mFragment.getmKLineChartView() != null && !mFragment.getmKLineChartView().isShowPop()) {
            mFragment.getmKLineChartView().showLoadingPop();
            boolean isUp = false;
            mFragment.loadChartMoreData(isUp);
        }
    }
}
