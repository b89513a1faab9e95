/*
 * Shows per-price rows as a list: each price is coloured against the previous close and the total
 * amount is formatted as a volume. Rows arrive through onMorePrice from the base class, which
 * fetches and polls them. A detail button opens the detail activity at the more-price tab for the
 * current quote, another button opens the user's level-2 screen, and a label shows the remaining
 * level-2 days.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.detail.L2DetailActivity;
import com.jalvirex.android.quotation.views.ListCanScrollInScrollView;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;

public class MorePriceFragment extends BaseMorePriceFragment {

    ListCanScrollInScrollView morePriceListView;
    RecycleBaseAdapter<MorePriceItem> morePriceAdapter;
    private TextView tvL2RemainDays;
    private View btnMyL2;

    int colorBlack,colorRed,colorGreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fm_l2_stock_detail_more_price, null);
        morePriceListView = (ListCanScrollInScrollView) root.findViewById(R.id.list_more_price);
        // Colours are resolved once here and read by every ViewHolder update.
        colorBlack=getResources().getColor(R.color.text_color_4c555f);
        colorRed=getResources().getColor(R.color.btn_red_ff443c);
        colorGreen=getResources().getColor(R.color.btn_green_0aa858);
        morePriceAdapter = new RecycleBaseAdapter<MorePriceItem>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(MorePriceFragment.this.getContext()).inflate(R.layout.fm_l2_stock_detail_more_price_item, parent, false);
                return new ViewHolder(view);
            }
        };
        morePriceListView.setAdapter(morePriceAdapter);
        morePriceListView.setVerticalScrollBarEnabled(false);
        morePriceListView.setScrollbarFadingEnabled(false);
        morePriceListView.setFastScrollEnabled(false);
        root.findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(quoteItem != null){
                    // Passing INDEX_MORE_PRICE selects the more-price tab in the detail activity.
                    // Without a quote the click does nothing.
                    L2DetailActivity.start(getActivity(), quoteItem.id, mType, L2TabFragment.INDEX_MORE_PRICE);
                }
            }
        });
        btnMyL2 = root.findViewById(R.id.btn_my_l2);
        btnMyL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goMyL2(getContext());
            }
        });
        tvL2RemainDays = (TextView) root.findViewById(R.id.tv_days);
        // The remaining-days text is set only when the view is created, not on each refresh.
        tvL2RemainDays.setText(Utils.getL2RemainDays(getContext()));
        // The base view is built for its side effects only; this fragment returns its own root.
        super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }

    @Override
    public void onMorePrice(final ArrayList<MorePriceItem> morePriceItems, final double maxAmount) {


        // The base class already calls this on the UI thread, where runOnUiThread runs the update
        // at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the whole adapter list with the new rows.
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
        public void update(MorePriceItem morePriceItem, int position) {

            // Price above the previous close is red, below it green, equal black. Example:
            // previous close 10.00 and a row at 10.05 give red. If parsing fails or there is no
            // quote yet, the colour stays as it was.
            try {
                if(quoteItem!=null) {
                    double preClosePrice = NumberUtils.getDoubleValue(quoteItem.preClosePrice);
                    if (morePriceItem.getPrice() > preClosePrice) {
                        tvPrice.setTextColor(colorRed);
                    } else if (morePriceItem.getPrice() < preClosePrice) {
                        tvPrice.setTextColor(colorGreen);
                    } else {
                        tvPrice.setTextColor(colorBlack);
                    }
                }
            }catch (Exception e){

            }

            // Prints the raw double, so a price of 10.5 shows as "10.5".
            tvPrice.setText("" + morePriceItem.getPrice());
            try {
                // The amount is turned into a string and parsed back before formatting, with "--"
                // as the formatter's fallback; any exception also shows "--".
                tvAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue(morePriceItem.getTotalAmount() + ""), "--"));
            }catch (Exception e){
                tvAmount.setText("--");
            }
        }
    }
}
