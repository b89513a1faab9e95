/*
 * Shows the best ask and best bid price and volume from each pushed quote, each price coloured
 * against the previous close. Below them are two four-column grids of per-order sizes for the sell
 * and buy sides. The base class delivers data through `onPush`, which fills the header labels and
 * then passes each side's list to its own `TradeDetailAdapter`. Each row holder colours large
 * sizes and aligns text by grid column.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drateto.core.QuoteItem;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.BaseTradeDetailFragment;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;
import java.util.List;

public class L2DetailTradeDetailFragment extends BaseTradeDetailFragment {
    TradeDetailAdapter sellDetailAdapter, buyDetailAdapter;
    int colorBlack;
    int colorBlue;
    int colorGreen;
    int colorRed;
    RecyclerView sellListView, buyListView;
    private TextView tvSellPrice;
    private TextView tvSellAmount;
    private TextView tvBuyPrice;
    private TextView tvBuyAmount;

    /**
     * Copies the stock keys into the names this fragment reads, e.g. "stockCode" becomes "code".
     * It returns null when no arguments are given.
     */
    public static L2DetailTradeDetailFragment newInstance(Bundle args) {
        if (args != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name", args.getString("stockName"));
            bundle.putString("code", args.getString("stockCode"));
            bundle.putString("market", args.getString("stockMarket"));
            bundle.putString("type", args.getString("stockType"));
            L2DetailTradeDetailFragment fragment = new L2DetailTradeDetailFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else {
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fm_l2_detail_trade_detail, null);
        sellListView = v.findViewById(R.id.sell_list);
        buyListView = v.findViewById(R.id.buy_list);
        colorBlack = getResources().getColor(R.color.text_color_4c555f);
        colorRed = getResources().getColor(R.color.btn_red_ff443c);
        colorBlue = getResources().getColor(R.color.bg_color_blue_007dff);
        colorGreen = getResources().getColor(R.color.btn_green_0aa858);
        tvSellPrice = v.findViewById(R.id.tv_sell_price);
        tvSellAmount = v.findViewById(R.id.tv_total_sell_amount);
        tvBuyPrice = v.findViewById(R.id.tv_buy_price);
        tvBuyAmount = v.findViewById(R.id.tv_total_buy_amount);

        sellDetailAdapter = new TradeDetailAdapter();
        buyDetailAdapter = new TradeDetailAdapter();
        sellListView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        sellListView.setAdapter(sellDetailAdapter);
        buyListView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        buyListView.setAdapter(buyDetailAdapter);

        super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onPush(QuoteItem item, ArrayList<Double> sellTradeData, double sellDel, ArrayList<Double> buyTradeData, double buyDel) {
        // Both prices start at 0, so a missing side is still compared with the previous close. For
        // example, with no sell prices and a previous close of 10.5, the "--" label turns green
        // because 0 < 10.5.
        double sellPrice = 0;
        double buyPrice = 0;
        // One try block covers the whole header. An exception part-way leaves the later labels and
        // colours as they were.
        try {
            if (item.sellPrices != null && item.sellPrices.size() > 0) {
                sellPrice = NumberUtils.getDoubleValue(item.sellPrices.get(0));
                tvSellPrice.setText(item.sellPrices.get(0));
                // The volume at position 0 is paired with the price at position 0.
                tvSellAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue(item.sellVolumes.get(0)), "--"));
            } else {
                tvSellPrice.setText("--");
                tvSellAmount.setText("--");
            }

            if (item.buyPrices != null && item.buyPrices.size() > 0) {
                buyPrice = NumberUtils.getDoubleValue(item.buyPrices.get(0));
                tvBuyPrice.setText(item.buyPrices.get(0));
                tvBuyAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue(item.buyVolumes.get(0)), "--"));
            } else {
                tvBuyPrice.setText("--");
                tvBuyAmount.setText("--");
            }

            double compareWith = NumberUtils.getDoubleValue(item.preClosePrice);
            if (sellPrice > compareWith) {
                tvSellPrice.setTextColor(colorRed);
            } else if (sellPrice < compareWith) {
                tvSellPrice.setTextColor(colorGreen);
            } else {
                tvSellPrice.setTextColor(colorBlack);
            }

            if (buyPrice > compareWith) {
                tvBuyPrice.setTextColor(colorRed);
            } else if (buyPrice < compareWith) {
                tvBuyPrice.setTextColor(colorGreen);
            } else {
                tvBuyPrice.setTextColor(colorBlack);
            }
        } catch (Exception e) {

        }
        // Sits outside the try block, so the grids refresh even when the header update fails.
        sellDetailAdapter.setData(sellTradeData);
        buyDetailAdapter.setData(buyTradeData);
    }

    public class TradeDetailAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Holds the caller's list by reference, not a copy. It stays null until the first
         * `setData`, which `getItemCount` treats as empty.
         */
        private List mList;

        public void setData(List list) {
            mList = list;
            // Rebinds every cell, since the whole list may have changed.
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_l2_stock_detail_trade_detail_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Unboxes each element as a Double; an element of another type would throw a
            // ClassCastException here.
            holder.update((double) mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mList != null ? mList.size() : 0;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_amount);
        }

        public void update(Double data, int pos) {
            // Sizes strictly above 600 are blue; 600 itself and below stay neutral.
            if (data > 600) {
                tvAmount.setTextColor(colorBlue);
            } else {
                tvAmount.setTextColor(colorBlack);
            }
            // The remainder gives the column in the four-wide grid. For example, position 4 is
            // left-aligned, positions 5 and 6 are centred, and position 7 is right-aligned.
            int i = pos % 4;
            if (i == 0) {
                tvAmount.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else if (i == 3) {
                tvAmount.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                tvAmount.setGravity(Gravity.CENTER);
            }
            // The Double is turned into a string and parsed back before the shared volume
            // formatter turns it into display text, with "--" as the fallback.
            tvAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue(data + ""), "--"));
        }
    }
}
