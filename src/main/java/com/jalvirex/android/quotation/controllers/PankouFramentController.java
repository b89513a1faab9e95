/*
 * Handles events for the order-book fragment. Every click wired through register opens
 * StockDetailsHorizontalFragmentActivity with the fragment's stock fields and a fixed serviceType
 * of 5. The radio, list-item and touch callbacks do no work, and onTouch never consumes the event.
 */
package com.jalvirex.android.quotation.controllers;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.activities.StockDetailsHorizontalFragmentActivity;
import com.jalvirex.android.quotation.fragments.chartfragments.PanKouFragment;

public class PankouFramentController extends ListenerControllerAdapter implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    /*************** 事件码 ***************/
    public static final int ON_CHANGE = 0x00999991;


    private PanKouFragment mFragment;

    /**
     * Only the fragment is kept; the activity argument is not stored.
     */
    public PankouFramentController(PanKouFragment fragment, FragmentActivity activity) {
        this.mFragment = fragment;
    }

    @Override
    public void register(int eventType, View view) {

        // Code 7974916 casts the view to AbsListView and ON_CHANGE casts it to RadioGroup, neither
        // with a check. Code 7974917 wires the touch listener, and any code that no case matches
        // is ignored.
        switch (eventType) {

            case ON_CHANGE:
                ((RadioGroup) view).setOnCheckedChangeListener(this);
                break;

            case 7974913:
                view.setOnClickListener(this);
                break;
            case 7974916:
                ((AbsListView) view).setOnItemClickListener(this);
                break;
            case 7974917:
                view.setOnTouchListener(this);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * The view id is not checked, so any view wired under code 7974913 launches the same landscape
     * screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mFragment.getActivity(), StockDetailsHorizontalFragmentActivity.class);
        intent.putExtra("stockName", mFragment.getmName());
        intent.putExtra("stockMarket", mFragment.getmMarket());
        intent.putExtra("stockCode", mFragment.getmCode());
        intent.putExtra("stockType", mFragment.getmType());
        intent.putExtra("serviceType", 5);
        intent.putExtra("color", mFragment.getColor());
        intent.putExtra("isKcb", mFragment.isKcb());
        intent.putExtra("cha4SubType", mFragment.getSubType());
        mFragment.getActivity().startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Returning false leaves the touch unconsumed, so the view's own handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
