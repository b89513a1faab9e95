/*
 * Shows the first sell and buy price levels of the quote with their volumes, and under each one a
 * four-column grid of the amounts passed in with every push. onCreateView sets showCount and
 * builds the two grids, each with its own TradeDetailAdapter. It also wires the detail button, the
 * goMyL2 button and the remaining-days label before it calls the base class. onPush updates the
 * header texts and colors, then hands each amounts list to its adapter. The adapter's ViewHolder
 * colors, aligns and formats each cell by its value and its position in the grid.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.h;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drateto.core.QuoteItem;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.BaseTradeDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.detail.L2DetailActivity;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;
import java.util.List;

public class HTradeDetailFragment extends BaseTradeDetailFragment {
    /**
     * Assigned to the inherited showCount at the start of onCreateView.
     */
    private final int SHOW_COUNT = 20;

    RecyclerView sellListView;
    RecyclerView buyListView;
    TradeDetailAdapter sellDetailAdapter;
    TradeDetailAdapter buyDetailAdapter;

    private TextView tvSellPrice;
    private TextView tvSellAmount;
    private TextView tvBuyPrice;
    private TextView tvBuyAmount;
    private View btnMyL2;
    private TextView tvL2RemainDays;
    
    /**
     * Resolved in onCreateView. Red, green and black color the header prices against the previous
     * close, and blue marks large grid amounts.
     */
    int colorBlack;
    int colorRed;
    int colorBlue;
    int colorGreen;

    /**
     * Copies the four stock fields from the caller's keys stockName, stockCode, stockMarket and
     * stockType into the keys name, code, market and type. A null bundle returns null instead of a
     * fragment, so callers have to check the result.
     */
    public static HTradeDetailFragment newInstance(Bundle bundle) {
        if (bundle != null) {
            Bundle data = new Bundle();
            data.putString("name", bundle.getString("stockName"));
            data.putString("code", bundle.getString("stockCode"));
            data.putString("market", bundle.getString("stockMarket"));
            data.putString("type", bundle.getString("stockType"));
            HTradeDetailFragment fragment = new HTradeDetailFragment();
            fragment.setArguments(data);
            return fragment;
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before anything else, well before the base class's onCreateView runs at the end of
        // this method.
        this.showCount = SHOW_COUNT;
        View v = inflater.inflate(R.layout.fm_l2_h_stock_detail_trade_detail, null);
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

        // There is one adapter per side, so the sell grid and the buy grid are filled
        // independently by onPush.
        sellDetailAdapter = new TradeDetailAdapter();
        buyDetailAdapter = new TradeDetailAdapter();

        // Each grid row has four cells. ViewHolder.update works out each cell's column from its
        // adapter position to choose the cell's alignment.
        sellListView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        sellListView.setAdapter(sellDetailAdapter);

        buyListView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        buyListView.setAdapter(buyDetailAdapter);


        v.findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HTradeDetailFragment.this.quoteItem != null) {
                    // The constant 3 is what this fragment passes; the tick and more-price
                    // fragments pass 1 and 2.
                    L2DetailActivity.start(getActivity(), HTradeDetailFragment.this.quoteItem.id, mType, 3);
                }
            }
        });

        btnMyL2 = v.findViewById(R.id.btn_my_l2);
        btnMyL2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.goMyL2(getContext());
                    }
        });

        tvL2RemainDays = v.findViewById(R.id.tv_days);

        tvL2RemainDays.setText(Utils.getL2RemainDays(getContext()));
        // The base class runs after every field is set, and its returned view is discarded.
        super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onPush(QuoteItem quoteItem, ArrayList<Double> sellDetail, double maxSell, ArrayList<Double> buyDetail, double maxBuy) {
        // Any exception while the header is filled is swallowed. The adapters still get their new
        // lists, because those calls sit outside the try.
        try{
            double sellPrice = 0;
            double buyPrice = 0;
            // Only level one, index 0, of each side is shown. When a side's list is null or empty,
            // that side's price stays 0 and both of its header texts show "--".
            if(quoteItem.sellPrices != null && quoteItem.sellPrices.size() > 0){
                sellPrice = NumberUtils.getDoubleValue(quoteItem.sellPrices.get(0));
                // The header shows the raw price string, while the parsed value is used only for
                // coloring.
                tvSellPrice.setText(quoteItem.sellPrices.get(0));
                tvSellAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue(quoteItem.sellVolumes.get(0)), "--"));
            } else {
                tvSellPrice.setText("--");
                tvSellAmount.setText("--");
            }
            if(quoteItem.buyPrices != null && quoteItem.buyPrices.size() > 0){
                buyPrice = NumberUtils.getDoubleValue(quoteItem.buyPrices.get(0));
                tvBuyPrice.setText(quoteItem.buyPrices.get(0));
                tvBuyAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue(quoteItem.buyVolumes.get(0)), "--"));
            } else {
                tvBuyPrice.setText("--");
                tvBuyAmount.setText("--");
            }
            // Both header prices are colored against the previous close. With a close of 10.0, a
            // sell price of 10.2 turns red, a buy price of 9.9 turns green and 10.0 stays black.
            double pre = NumberUtils.getDoubleValue(quoteItem.preClosePrice);
            if(sellPrice > pre){
                tvSellPrice.setTextColor(colorRed);
            } else if(sellPrice < pre){
                tvSellPrice.setTextColor(colorGreen);
            } else {
                tvSellPrice.setTextColor(colorBlack);
            }

            if(buyPrice > pre){
                tvBuyPrice.setTextColor(colorRed);
            } else if(buyPrice < pre){
                tvBuyPrice.setTextColor(colorGreen);
            } else {
                tvBuyPrice.setTextColor(colorBlack);
            }
        } catch (Exception e){}

        // Each adapter keeps the list it is given rather than a copy, so changes the caller makes
        // later show at the next bind.
        sellDetailAdapter.setData(sellDetail);
        buyDetailAdapter.setData(buyDetail);
    }


    /**
     * Holds a raw List whose elements have to be Double, because onBindViewHolder casts each one.
     * A null list reports zero items.
     */
    public class TradeDetailAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List mList;

        public void setData(List list){
            this.mList = list;
            // Redraws the whole grid on every push.
            this.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fm_l2_stock_detail_trade_detail_item, viewGroup, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // The adapter position is passed along so the holder can work out the cell's column.
            viewHolder.update(((Double)mList.get(i)).doubleValue(), i);
        }

        @Override
        public int getItemCount() {
            if(mList != null){
                return mList.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Holds the single amount text of one grid cell.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAmount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAmount = (TextView)itemView.findViewById(R.id.tv_amount);
        }

        public void update(Double data, final int position) {
            // Amounts above 600 are shown in blue; an amount of exactly 600 stays black.
            if(data > 600){
                tvAmount.setTextColor(colorBlue);
            } else {
                tvAmount.setTextColor(colorBlack);
            }
            // The position modulo 4 gives the column. Position 5 is column 1 and centered,
            // position 7 is column 3 and right-aligned, and position 8 starts a new row and is
            // left-aligned.
            int index = position % 4;
            if (index == 0) {
                tvAmount.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            } else if (index == 3) {
                tvAmount.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            } else {
                tvAmount.setGravity(Gravity.CENTER);
            }
            // The Double is turned into text and parsed back before it is formatted as a volume,
            // with "--" passed as the fallback text.
            tvAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue((data + "")), "--"));
        }
    }
}
