/*
 * Shows ten sell levels and ten buy levels for one quote, each in its own list. onPush, an
 * override of BaseTenFragment, rebuilds both row lists on every quote, always exactly ten rows per
 * side, and fills missing prices or volumes with "--". It also records the previous close, which
 * the shared ViewHolder uses to colour each price.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.drateto.core.QuoteItem;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.BaseTenFragment;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;

/**
 * @desc：十档
 */
public class L2DetailTenFragment extends BaseTenFragment {

    /**
     * The sell and buy ladders are separate lists, each with its own adapter inflating the same
     * row layout.
     */
    ListView sellListView, buyListView;
    RecycleBaseAdapter<TenItem> sellAdapter, buyAdapter;

    /**
     * Resolved once in onCreateView and read by ViewHolder.update on every bind.
     */
    int colorBlack, colorRed, colorGreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_l2_detail_ten_price, null);

        sellListView = view.findViewById(R.id.list_sells);
        buyListView = view.findViewById(R.id.list_buys);

        colorBlack = getResources().getColor(R.color.text_color_4c555f);
        colorRed = getResources().getColor(R.color.btn_red_ff443c);
        colorGreen = getResources().getColor(R.color.btn_green_0aa858);

        sellAdapter = new RecycleBaseAdapter<TenItem>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(L2DetailTenFragment.this.getContext()).inflate(R.layout.fm_l2detail_ten_price_item, parent, false);
                ViewHolder viewHolder = new ViewHolder(view);
                return viewHolder;
            }
        };

        buyAdapter = new RecycleBaseAdapter<TenItem>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(L2DetailTenFragment.this.getContext()).inflate(R.layout.fm_l2detail_ten_price_item, parent, false);
                ViewHolder viewHolder = new ViewHolder(view);
                return viewHolder;
            }
        };

        sellListView.setAdapter(sellAdapter);
        buyListView.setAdapter(buyAdapter);

        // The parent's onCreateView runs after the adapters are attached; its return value is
        // ignored, and this fragment's own layout is returned.
        super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    /**
     * Reset to 0 before parsing on each push, so a close that fails to parse gives 0 rather than
     * keeping the last quote's value.
     */
    double preLastPirce;

    @Override
    public void onPush(QuoteItem quoteItem) {
        preLastPirce = 0;
        try {
            preLastPirce = Double.parseDouble(quoteItem.preClosePrice);
        }catch (Exception e){
        }
        //卖档
        ArrayList<TenItem> sells = new ArrayList<>(10);
        // Always builds ten rows, whatever the list sizes; with 5 sell prices, rows 6 to 10 show
        // "--" as their price.
        for(int i=0; i<10; i++){
            TenItem sell = new TenItem();
            sell.label = "卖" + (i+1);
            if(quoteItem.sellPrices != null && i < quoteItem.sellPrices.size()){
                sell.price = quoteItem.sellPrices.get(i);
            }else {
                sell.price = "--";
            }
            if(quoteItem.sellVolumes != null && i < quoteItem.sellVolumes.size()){
                try {
                    // The raw volume is parsed to a double and formatted by PankouUtil; any
                    // exception there shows "--" instead.
                    sell.amount = PankouUtil.getVolume(NumberUtils.getDoubleValue(quoteItem.sellVolumes.get(i)), "--");
                }catch (Exception e){
                    sell.amount = "--";
                }
            }else {
                sell.amount = "--";
            }
            sells.add(sell);
        }

        //买档
        ArrayList<TenItem> buys = new ArrayList<>(10);
        for(int i=0; i<10; i++){
            TenItem buy = new TenItem();
            buy.label = "买" + (i+1);
            if(quoteItem.buyPrices != null && i < quoteItem.buyPrices.size()){
                buy.price = quoteItem.buyPrices.get(i);
            }else {
                buy.price = "--";
            }
            if(quoteItem.buyVolumes != null && i < quoteItem.buyVolumes.size()){
                try {
                    buy.amount = PankouUtil.getVolume(NumberUtils.getDoubleValue(quoteItem.buyVolumes.get(i)), "--");
                }catch (Exception e){
                    buy.amount = "--";
                }
            }else {
                buy.amount = "--";
            }
            buys.add(buy);
        }

        // Both adapters get new lists on every push, so rows always show the latest quote only.
        sellAdapter.setDataList(sells);
        buyAdapter.setDataList(buys);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
    }

    /**
     * Shared by both adapters, and reads the enclosing fragment's colours and previous close.
     */
    class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<TenItem>{

        TextView tvLabel, tvPrice, tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);

            tvLabel = itemView.findViewById(R.id.tv_label);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvAmount = itemView.findViewById(R.id.tv_amount);
        }

        @Override
        protected void update(TenItem tenItem, int position) {

            // Compares with the previous close: with a close of 10.00, 10.05 is red, 9.95 is green
            // and 10.00 is black; a "--" price fails to parse, so the text colour is left
            // unchanged.
            try {
                double price = Double.parseDouble(tenItem.price);
                if(price > preLastPirce){
                    tvPrice.setTextColor(colorRed);
                }else if(price < preLastPirce){
                    tvPrice.setTextColor(colorGreen);
                }else {
                    tvPrice.setTextColor(colorBlack);
                }
            }catch (Exception e){
            }

            tvLabel.setText(tenItem.label);
            tvPrice.setText(tenItem.price);
            tvAmount.setText(tenItem.amount);
        }
    }

    /**
     * One display row; all three fields are ready-made strings and are not parsed again, except
     * price for colouring.
     */
    class TenItem {
        String label, price, amount;
    }
}
