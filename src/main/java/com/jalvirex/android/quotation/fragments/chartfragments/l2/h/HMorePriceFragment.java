/*
 * Shows a scrolling list of price levels with their total amounts for the quote held by the base
 * class. The screen also has a detail button, a button that calls Utils.goMyL2 and a
 * remaining-days label. onCreateView builds the list, its adapter and the click handlers, then
 * calls the base class. onMorePrice later swaps the adapter's data on the UI thread. Each row is
 * drawn by ViewHolder, which colors the price against the quote's previous close and formats the
 * amount.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.h;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.BaseMorePriceFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.MorePriceItem;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.detail.L2DetailActivity;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;

public class HMorePriceFragment extends BaseMorePriceFragment {

    ListView morePriceListView;
    /**
     * Resolved once in onCreateView and read by every ViewHolder: red marks a price above the
     * previous close, green one below it and black one equal to it.
     */
    int colorBlack;
    int colorRed;
    int colorGreen;

    private View btnMyL2;
    private TextView tvL2RemainDays;
    RecycleBaseAdapter<MorePriceItem> morePriceAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fm_l2_h_stock_detail_more_price, null);
        morePriceListView = v.findViewById(R.id.list_more_price);

        colorBlack = getResources().getColor(R.color.text_color_4c555f);
        colorRed = getResources().getColor(R.color.btn_red_ff443c);
        colorGreen = getResources().getColor(R.color.btn_green_0aa858);

        // The adapter only creates rows here, each from the item layout attached to the list's
        // parent; filling a row with data happens in ViewHolder.update.
        morePriceAdapter = new RecycleBaseAdapter<MorePriceItem>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(HMorePriceFragment.this.getContext()).inflate(R.layout.fm_l2_h_stock_detail_more_price_item, parent, false);
                return new ViewHolder(view);
            }
        };
        morePriceListView.setAdapter(morePriceAdapter);
        morePriceListView.setVerticalScrollBarEnabled(false);
        morePriceListView.setScrollbarFadingEnabled(false);
        morePriceListView.setFastScrollEnabled(false);


        v.findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a quote has arrived. The last argument is the constant this
                // fragment passes; the tick and trade fragments pass 1 and 3.
                if (HMorePriceFragment.this.quoteItem != null) {
                    L2DetailActivity.start(getActivity(), HMorePriceFragment.this.quoteItem.id, mType, 2);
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
        // The base class runs last, after every field above is set, and its returned view is
        // discarded so the layout inflated here is what the fragment shows.
        super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onMorePrice(final ArrayList<MorePriceItem> morePriceItems, double preClosePrice) {
        // The update is posted to the UI thread because the adapter backs the ListView. Row
        // coloring reads the previous close from quoteItem when each row is bound.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                morePriceAdapter.setDataList(morePriceItems);
            }
        });
    }

    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<MorePriceItem> {
        TextView tvPrice;
        TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPrice = (TextView) findView(R.id.tv_price);
            tvAmount = (TextView) findView(R.id.tv_amount);
        }

        @Override
        public void update(MorePriceItem data, final int position) {
            // If quoteItem is null or reading its previous close throws, the text color is left
            // unchanged and the exception is ignored, so the price text below is still set.
            try{
                if(HMorePriceFragment.this.quoteItem != null){
                    double pre = NumberUtils.getDoubleValue(HMorePriceFragment.this.quoteItem.preClosePrice);
                    // With a previous close of 10.0, a price of 10.5 turns red, 9.8 turns green
                    // and 10.0 stays black.
                    if (data.getPrice() > pre) {
                        tvPrice.setTextColor(colorRed);
                    } else if(data.getPrice() < pre){
                        tvPrice.setTextColor(colorGreen);
                    } else {
                        tvPrice.setTextColor(colorBlack);
                    }
                }
            } catch (Exception e) {}
            // The raw double is shown through string concatenation, with no number formatting.
            tvPrice.setText(data.getPrice() + "");
            try {
                // The amount is turned into text and parsed back to a double before it is
                // formatted as a volume; any exception on the way shows "--".
                tvAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue((data.getTotalAmount() + "")), "--"));
            } catch (Exception e) {
                tvAmount.setText("--");
            }
        }
    }
}
