/*
 * Shows the tick-by-tick trade list in a list view that can scroll inside a scroll view.
 * onCreateView builds an adapter whose holders format each trade, and wires the detail and L2
 * buttons. onTickDetail receives each batch, reverses it in place and gives it to the adapter. A
 * non-empty batch replaces the shown list, while a null or empty batch leaves the previous rows on
 * screen.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.drateto.core.bean.TickDetailData;
import com.drateto.core.bean.TickDetailItem;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.detail.L2DetailActivity;
import com.jalvirex.android.quotation.views.ListCanScrollInScrollView;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.Collections;

public class TickDetailFragment extends BaseTickDetailFragment {

    ListCanScrollInScrollView tickDetailList;
    RecycleBaseAdapter<TickDetailItem> tickDetailAdapter;
    int colorBlack;
    int colorRed;
    int colorGreen;
    private View btnMyL2;
    private TextView tvL2RemainDays;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_l2_stock_detail_tick_detail, null);
        tickDetailList = view.findViewById(R.id.list_tick_detail);
        colorBlack = getResources().getColor(R.color.text_color_4c555f);
        colorRed = getResources().getColor(R.color.btn_red_ff443c);
        colorGreen = getResources().getColor(R.color.btn_green_0aa858);
        // The anonymous adapter only supplies holder creation; binding each row is left to
        // ViewHolder.update.
        tickDetailAdapter = new RecycleBaseAdapter<TickDetailItem>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup extraData) {
                View view = LayoutInflater.from(TickDetailFragment.this.getContext()).inflate(R.layout.fm_l2_stock_detail_tick_detail_item, extraData, false);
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
                // quoteItem comes from the base class and is null until a quote has arrived, so
                // clicking before then does nothing.
                if (quoteItem != null) {
                    // The final argument is 1 here, while the trade-detail fragment passes 3 for
                    // its own detail button.
                    L2DetailActivity.start(getActivity(), quoteItem.id, mType, 1);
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
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onTickDetail(String stockCode, TickDetailData tickDetailData) {
        if (tickDetailData != null) {
            if (tickDetailData.tickDetailItems != null && tickDetailData.tickDetailItems.size() > 0) {
                // Collections.reverse mutates the caller's list, so that list is reversed as well;
                // the last trade received is shown first. If the same list object were delivered
                // twice, the second call would restore the original order.
                Collections.reverse(tickDetailData.tickDetailItems);
                tickDetailAdapter.setDataList(tickDetailData.tickDetailItems);
            }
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
        public void update(TickDetailItem data, int position) {
            // Times longer than four characters are cut to their first four digits and shown as
            // HH:mm, so "093015" becomes "09:30". A time of four characters or fewer, such as
            // "0930", is shown unchanged.
            String label = data.getTransactionTime();
            if(label.length()>4){
                label = label.substring(0,2) + ":" + label.substring(2, 4);
            }
            tvLabel.setText(label);
            tvPrice.setText(data.getTransactionPrice());
            String volume = "";
            // Any exception from parsing or formatting the volume falls back to "--" instead of
            // breaking the row.
            try {
                volume = PankouUtil.getVolume(NumberUtils.getDoubleValue(data.getSingleVolume()), "--");
            } catch (Exception e) {
                volume = "--";
            }
            tvAmount.setText(volume);
            // The status is compared case-insensitively: "B" gives red and "S" gives green.
            // Anything else, including null, gives black, and setting black explicitly matters
            // because recycled holders keep the previous row's colour.
            if ("B".equalsIgnoreCase(data.getTransactionStatus())) {
                tvAmount.setTextColor(colorRed);
            } else if ("S".equalsIgnoreCase(data.getTransactionStatus())) {
                tvAmount.setTextColor(colorGreen);
            } else {
                tvAmount.setTextColor(colorBlack);
            }
        }
    }
}
