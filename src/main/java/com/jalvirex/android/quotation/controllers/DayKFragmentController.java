/*
 * Connects a day-K chart fragment to its listeners and runs chart actions on that fragment.
 * register attaches this controller as click listener for id 7974913 and as candle zoom-move
 * callback for id 10066323, and ignores other ids. A tap on either of two chart views opens
 * StockDetailsHorizontalFragmentActivity with the fragment's stock name, market, code, type,
 * colour, isKcb and sub-type, plus serviceType 2. calacCoordinates recomputes and redraws the
 * chart. pageLoadChart asks the fragment for more data behind a loading popup.
 */
package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.view.View;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.fragments.chartfragments.DayKChartFragment;
import com.jalvirex.android.quotation.views.quotationchartviews.KLineChartView;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;

public class DayKFragmentController extends ListenerControllerAdapter implements CandleLine.CandleZoomMoveCallBack, View.OnClickListener {
    private DayKChartFragment mFragment = null;

    public DayKFragmentController(DayKChartFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void register(int id, View view) {
        switch (id) {
            case 7974913:
                view.setOnClickListener(this);
                return;
            case 10066323:
                ((KLineChartView) view).setCandleZoomMoveCallBack(this);
                return;
            default:
                return;
        }
    }

    /**
     * Both branches build the same intent, so a tap on the chart view and a tap on the
     * horizontal-chart image open the same screen with the same extras.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_k_chartview) {
            Intent intent = new Intent(this.mFragment.getContext(), StockDetailsHorizontalFragmentActivity.class);
            intent.putExtra("stockName", this.mFragment.getmName());
            intent.putExtra("stockMarket", this.mFragment.getmMarket());
            intent.putExtra("stockCode", this.mFragment.getmCode());
            intent.putExtra("stockType", this.mFragment.getmType());
            // The day-K controller sends 2 here while the five-day controller sends 1, so the
            // landscape screen receives a different serviceType from each of them.
            intent.putExtra("serviceType", 2);
            intent.putExtra("color", this.mFragment.getColor());
            intent.putExtra("isKcb", this.mFragment.isKcb());
            intent.putExtra("cha4SubType", this.mFragment.getSubType());
            this.mFragment.getActivity().startActivity(intent);
        } else if (v.getId() == R.id.img_horizontal_market_chart) {
            Intent intent = new Intent(this.mFragment.getContext(), StockDetailsHorizontalFragmentActivity.class);
            intent.putExtra("stockName", this.mFragment.getmName());
            intent.putExtra("stockMarket", this.mFragment.getmMarket());
            intent.putExtra("stockCode", this.mFragment.getmCode());
            intent.putExtra("stockType", this.mFragment.getmType());
            intent.putExtra("serviceType", 2);
            intent.putExtra("color", this.mFragment.getColor());
            intent.putExtra("isKcb", this.mFragment.isKcb());
            intent.putExtra("cha4SubType", this.mFragment.getSubType());
            this.mFragment.getActivity().startActivity(intent);
        }
    }

    /**
     * First applies MA indexes to the chart bean for the current visible candle count, then
     * recomputes coordinates from the K-line bean, and invalidates last so the redraw uses the
     * values just computed.
     */
    public void calacCoordinates() {
        this.mFragment.candleLineShowIndexMA(this.mFragment.getNewStockDetailChartBean(), this.mFragment.getCandleLineNewShowNum());
        this.mFragment.calacCoordinates(this.mFragment.getkLineBean());
        this.mFragment.getmKLineChartView().invalidateAllView();
    }

    public void pageLoadChart() {
        // Each check must pass: the fragment exists and is alive, it has a chart view, and that
        // view shows no popup yet. If any check fails, nothing happens.
        if (this.mFragment != null && this.mFragment.isAlive() && this.mFragment.getmKLineChartView() != null && !this.mFragment.getmKLineChartView().isShowPop()) {
            // The loading popup is shown before the request, so while it is up, a further call
            // fails the isShowPop check.
            this.mFragment.getmKLineChartView().showLoadingPop();
            this.mFragment.loadChartMoreData(false);
        }
    }
}
