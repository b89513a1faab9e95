/*
 * Shows the best sell and best buy price and volume above two four-column grids of order volumes,
 * one grid per side. newInstance copies stock fields from a caller's bundle under shorter keys.
 * onCreateView sets the base showCount to 20, wires the views, adapters and detail button, then
 * calls the base class. onPush fills and colours the header from the quote's first level, then
 * hands the two volume lists to the grids.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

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
import com.jalvirex.android.quotation.fragments.chartfragments.l2.detail.L2DetailActivity;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailFragment extends BaseTradeDetailFragment {
    /**
     * Copied into the base class's showCount at the very start of onCreateView, before the base
     * onCreateView runs.
     */
    final private int SHOW_COUNT = 20;
    RecyclerView sellListView;
    RecyclerView buyListView;

    TradeDetailAdapter sellDetailAdapter;
    TradeDetailAdapter buyDetailAdapter;

    int colorBlack;
    int colorRed;
    int colorBlue;
    int colorGreen;

    private TextView tvSellPrice, tvBuyPrice, tvSellAmount, tvBuyAmount;

    /**
     * Renames the keys: "stockName" becomes "name", "stockCode" becomes "code", "stockMarket"
     * becomes "market" and "stockType" becomes "type". A null bundle yields null rather than a
     * fragment.
     */
    public static TradeDetailFragment newInstance(Bundle bundle) {
        if (bundle != null) {
            Bundle args = new Bundle();
            args.putString("name", bundle.getString("stockName"));
            args.putString("code", bundle.getString("stockCode"));
            args.putString("market", bundle.getString("stockMarket"));
            args.putString("type", bundle.getString("stockType"));

            TradeDetailFragment fragment = new TradeDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showCount = SHOW_COUNT;
        View view = inflater.inflate(R.layout.fm_l2_stock_detail_trade_detail, null);
        sellListView = view.findViewById(R.id.sell_list);
        buyListView = view.findViewById(R.id.buy_list);
        colorBlack = getResources().getColor(R.color.text_color_4c555f);
        colorRed = getResources().getColor(R.color.btn_red_ff443c);
        colorBlue = getResources().getColor(R.color.bg_color_blue_007dff);
        colorGreen = getResources().getColor(R.color.btn_green_0aa858);
        tvSellPrice = view.findViewById(R.id.tv_sell_price);
        tvSellAmount = view.findViewById(R.id.tv_total_sell_amount);
        tvBuyPrice = view.findViewById(R.id.tv_buy_price);
        tvBuyAmount = view.findViewById(R.id.tv_total_buy_amount);
        sellDetailAdapter = new TradeDetailAdapter();
        buyDetailAdapter = new TradeDetailAdapter();
        // Four spans per row; this matches the position % 4 column logic in ViewHolder.update.
        sellListView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        sellListView.setAdapter(sellDetailAdapter);
        buyListView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        buyListView.setAdapter(buyDetailAdapter);
        view.findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quoteItem != null) {
                    // Passes 3 as the final argument, while the tick-detail fragment passes 1.
                    L2DetailActivity.start(getActivity(), quoteItem.id, mType, 3);
                }
            }
        });
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onPush(QuoteItem quoteItem, ArrayList<Double> sellList, double p, ArrayList<Double> buyList, double q) {
        // Any exception while filling the header stops the header update at that point. The grid
        // updates after the catch still run.
        try {
            // These stay 0 when their side has no levels, and the colouring below still compares
            // that 0 against preClose.
            double sellPrice =0;
            double buyPrice =0;
            if (quoteItem.sellPrices == null||quoteItem.sellPrices.size()<=0) {
                tvSellPrice.setText("--");
                tvSellAmount.setText("--");
            }else{
                sellPrice = NumberUtils.getDoubleValue(quoteItem.sellPrices.get(0));
                // The header shows the raw string as received, while the colouring uses the parsed
                // value from the line above.
                tvSellPrice.setText(quoteItem.sellPrices.get(0));
                // Reads sellVolumes.get(0) whenever sellPrices is non-empty. A null or empty
                // volume list throws here and is caught below, so the rest of the header is left
                // as it was.
                tvSellAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue(quoteItem.sellVolumes.get(0)), "--"));
            }
            if (quoteItem.buyPrices == null||quoteItem.buyPrices.size()<=0) {
                tvBuyPrice.setText("--");
                tvBuyAmount.setText("--");
            }else{
                buyPrice = NumberUtils.getDoubleValue(quoteItem.buyPrices.get(0));
                tvBuyPrice.setText(quoteItem.buyPrices.get(0));
                tvBuyAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue(quoteItem.buyVolumes.get(0)), "--"));
            }

            // Unlike the ten-level table, equality resets the colour to black explicitly, so the
            // header never keeps a stale red or green.
            double preClose = NumberUtils.getDoubleValue(quoteItem.preClosePrice);
            if (sellPrice > preClose) {
                tvSellPrice.setTextColor(colorRed);
            }else if (sellPrice < preClose) {
                tvSellPrice.setTextColor(colorGreen);
            }else{
                tvSellPrice.setTextColor(colorBlack);
            }

            if (buyPrice > preClose) {
                tvBuyPrice.setTextColor(colorRed);
            }else if (buyPrice < preClose) {
                tvBuyPrice.setTextColor(colorGreen);
            }else{
                tvBuyPrice.setTextColor(colorBlack);
            }
        } catch (Exception e) {
        }
        // The adapters keep references to the passed lists and redraw the whole grid.
        sellDetailAdapter.setData(sellList);
        buyDetailAdapter.setData(buyList);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
        }

        public void update(Double data, int position) {
            // large single trades are highlighted
            if(data > 600.0) {
                tvAmount.setTextColor(colorBlue);
            }else{
                tvAmount.setTextColor(colorBlack);
            }
            // The column is derived from the adapter position: column 0 is left-aligned, column 3
            // right-aligned and columns 1 and 2 centred. For example, position 6 gives 6 % 4 = 2,
            // which is centred.
            int index = position%4;
            if (index == 0) {
                tvAmount.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            } else if(index == 3){
                tvAmount.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            }else{
                tvAmount.setGravity(Gravity.CENTER);
            }
            // The Double is turned into a string and parsed back by NumberUtils before PankouUtil
            // formats it.
            tvAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue(data + ""), "--"));
        }
    }

    public class TradeDetailAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * A raw list that is set only through setData; onBindViewHolder casts each element to
         * Double.
         */
        private List mList;

        public void setData(List datas) {
            mList = datas;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_l2_stock_detail_trade_detail_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.update((Double) mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Before the first setData the list is null, so the grid reports no items.
            if (mList != null) {
                return mList.size();
            } else {
                return 0;
            }
        }
    }
}
