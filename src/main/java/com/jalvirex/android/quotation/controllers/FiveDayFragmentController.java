/*
 * Handles taps on a five-day chart fragment. register attaches this controller as click listener
 * for id 7974913 only. A tap on the five-day chart view opens
 * StockDetailsHorizontalFragmentActivity with the fragment's stock name, market, code, type,
 * colour, isKcb and sub-type, plus serviceType 1.
 */
package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.fragments.chartfragments.FiveDayChartFragment;

public class FiveDayFragmentController extends ListenerControllerAdapter implements View.OnClickListener {
    private FiveDayChartFragment mFragment = null;

    public FiveDayFragmentController(FiveDayChartFragment fragment, FragmentActivity fragmentActivity) {
        this.mFragment = fragment;
    }

    @Override
    public void register(int id, View view) {
        switch (id) {
            case 7974913:
                view.setOnClickListener(this);
                return;
            default:
        }
    }

    public void onClick(View v) {
        // Only this chart view id responds; any other view given this listener does nothing when
        // tapped.
        if (v.getId() == R.id.fragment_fiveday_chartview) {
            Intent intent = new Intent(this.mFragment.getContext(), StockDetailsHorizontalFragmentActivity.class);
            intent.putExtra("stockName", this.mFragment.getmName());
            intent.putExtra("stockMarket", this.mFragment.getmMarket());
            intent.putExtra("stockCode", this.mFragment.getmCode());
            intent.putExtra("stockType", this.mFragment.getmType());
            // Sends 1 where the day-K controller sends 2, so the landscape screen can tell which
            // controller opened it.
            intent.putExtra("serviceType", 1);
            intent.putExtra("color", this.mFragment.getColor());
            intent.putExtra("isKcb", this.mFragment.isKcb());
            intent.putExtra("cha4SubType", this.mFragment.getSubType());
            // Starts through the fragment's host activity, so the fragment must be attached at tap
            // time, since getActivity() returns null otherwise.
            this.mFragment.getActivity().startActivity(intent);
        }
    }
}
