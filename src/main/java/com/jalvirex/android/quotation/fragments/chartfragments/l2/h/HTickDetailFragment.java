/*
 * Shows a list of single trades for the current quote, in the reverse of the order they were
 * received. The screen also has a button that opens a detail screen, a goMyL2 button and a
 * remaining-days label. onCreateView sets up the ListView, its adapter and the handlers before it
 * calls the base class. onTickDetail takes each batch, reverses it and gives it to the adapter.
 * ViewHolder then formats each trade's time, price and volume and colors the volume by the trade's
 * side.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.h;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.drateto.core.bean.TickDetailData;
import com.drateto.core.bean.TickDetailItem;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.BaseTickDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.detail.L2DetailActivity;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.Collections;

/**
 * 分笔交易
 */
public class HTickDetailFragment extends BaseTickDetailFragment {

    private View btnMyL2;
    ListView tickDetailList;
    RecycleBaseAdapter<TickDetailItem> tickDetailAdapter;
    /**
     * Resolved in onCreateView and read by ViewHolder to color each volume by the trade side.
     */
    int colorBlack;
    int colorRed;
    int colorGreen;
    private TextView tvL2RemainDays;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_l2_h_stock_detail_tick_detail, null);
        tickDetailList = view.findViewById(R.id.list_tick_detail);

        colorBlack = getResources().getColor(R.color.text_color_4c555f);
        colorRed = getResources().getColor(R.color.btn_red_ff443c);
        colorGreen = getResources().getColor(R.color.btn_green_0aa858);

        // Rows are created from the shared item layout; ViewHolder.update fills them.
        tickDetailAdapter = new RecycleBaseAdapter<TickDetailItem>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(HTickDetailFragment.this.getContext()).inflate(R.layout.fm_l2_stock_detail_tick_detail_item, parent, false);
                return new ViewHolder(view);
            }
        };
        tickDetailList.setAdapter(tickDetailAdapter);
        tickDetailList.setVerticalScrollBarEnabled(false);
        tickDetailList.setScrollbarFadingEnabled(false);
        tickDetailList.setFastScrollEnabled(false);


        view.findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HTickDetailFragment.this.quoteItem != null) {
                    // The constant 1 is what this fragment passes; the more-price and trade
                    // fragments pass 2 and 3.
                    L2DetailActivity.start(getActivity(), HTickDetailFragment.this.quoteItem.id, mType, 1);
                }
            }
        });
        btnMyL2 = view.findViewById(R.id.btn_my_l2);
        btnMyL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goMyL2(getContext());
            }
        });

        tvL2RemainDays = view.findViewById(R.id.tv_days);

        tvL2RemainDays.setText(Utils.getL2RemainDays(getContext()));
        // The base class runs after every field is set, and its returned view is discarded.
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onTickDetail(String symbol, TickDetailData tickDetailData) {
        // Null or empty batches are ignored, so the list keeps showing the previous batch.
        if(tickDetailData != null && tickDetailData.tickDetailItems != null && tickDetailData.tickDetailItems.size() > 0){
            // Reverses the received list in place, so the caller's TickDetailData is reordered as
            // well, and the adapter is given that same list object.
            Collections.reverse(tickDetailData.tickDetailItems);
            tickDetailAdapter.setDataList(tickDetailData.tickDetailItems);
        }
    }

    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<TickDetailItem> {
        TextView tvLabel;
        TextView tvPrice;
        TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLabel = (TextView) findView(R.id.tv_label);
            tvPrice = (TextView) findView(R.id.tv_price);
            tvAmount = (TextView) findView(R.id.tv_amount);
        }

        @Override
        public void update(TickDetailItem data, final int position) {
            String time = data.getTransactionTime();
            // Time strings longer than four characters keep only hours and minutes, so "093015"
            // becomes "09:30"; shorter strings are shown unchanged.
            if(time.length() > 4){
                time = time.substring(0, 2) + ":" + time.substring(2, 4);
            }
            tvLabel.setText(time);
            // The price string is shown exactly as it was received.
            tvPrice.setText(data.getTransactionPrice());
            try {
                // Any exception while formatting the volume shows "--"; the color below is set in
                // either case.
                tvAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue(data.getSingleVolume()), "--"));
            } catch (Exception e) {
                tvAmount.setText("--");
            }
            // The side code is matched case-insensitively: "B" or "b" turns the volume red, "S" or
            // "s" turns it green, and anything else, including null, leaves it black.
            if("B".equalsIgnoreCase(data.getTransactionStatus())){
                tvAmount.setTextColor(colorRed);
            } else if("S".equalsIgnoreCase((data.getTransactionStatus()))){
                tvAmount.setTextColor(colorGreen);
            } else {
                tvAmount.setTextColor(colorBlack);
            }
        }
    }
}
