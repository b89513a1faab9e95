/*
 * Shows a list of price levels with their total amounts, fed by the onMorePrice callback from
 * BaseMorePriceFragment. The latest list is kept in arrival order in morePriceItems and copied
 * into sortItems, which is the only list that gets sorted, so switching back to unsorted restores
 * the original order. Two header buttons choose price or amount sorting and cycle its direction.
 * Each row colors its price against the previous close in quoteItem and draws an AmountChart
 * scaled by the shared maxAmount.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.AmountChart;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.BaseMorePriceFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.MorePriceItem;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class L2DetailMorePriceFragment extends BaseMorePriceFragment implements View.OnClickListener{

    ListView morePriceListView;
    RecycleBaseAdapter<MorePriceItem> morePriceAdapter;
    ArrayList<MorePriceItem> morePriceItems;
    ArrayList<MorePriceItem> sortItems;   //排序后的列表
    /**
     * The maximum passed in by the last non-empty onMorePrice call. Every row's AmountChart is
     * given it, so bar lengths are comparable across rows.
     */
    private double maxAmount;

    private View btnPrice;
    private ImageView iconPrice;
    private View btnAmount;
    private ImageView iconAmount;

    int type = 0;   //0:不排序，1:按价格排序，2:按总量排序
    int sort = 0;   //0:不排序，1:升序，2:降序

    int colorRed;
    int colorGreen;
    int colorBlack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_l2_detail_more_price, null);

        morePriceListView = (ListView) rootView.findViewById(R.id.list_more_price);

        btnPrice = rootView.findViewById(R.id.layout_price);
        iconPrice = (ImageView)rootView.findViewById(R.id.icon_price);

        btnAmount = rootView.findViewById(R.id.layout_amount);
        iconAmount = (ImageView)rootView.findViewById(R.id.icon_amount);

        btnPrice.setOnClickListener(this);
        btnAmount.setOnClickListener(this);

        colorBlack = getResources().getColor(R.color.text_color_4c555f);
        colorRed = getResources().getColor(R.color.btn_red_ff443c);
        colorGreen = getResources().getColor(R.color.btn_green_0aa858);

        // Rows are built through ViewHolder, whose update binds one MorePriceItem to one position.
        morePriceAdapter = new RecycleBaseAdapter<MorePriceItem>(){
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View rootView = LayoutInflater.from(L2DetailMorePriceFragment.this.getContext()).inflate(R.layout.fm_l2_detail_more_price_item, parent, false);
                return new ViewHolder(rootView);
            }
        };
        morePriceListView.setAdapter(morePriceAdapter);
        morePriceListView.setVerticalScrollBarEnabled(false);
        morePriceListView.setScrollbarFadingEnabled(false);
        morePriceListView.setFastScrollEnabled(false);
        // The base class's onCreateView is still called, but its returned view is discarded and
        // this layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onMorePrice(ArrayList<MorePriceItem> items, double maxAmount) {
        // A null or empty update is ignored, so the previous rows stay on screen. Otherwise the
        // current type and sort are applied again to a fresh copy, so the user's choice survives
        // each update.
        if (items != null && items.size() > 0) {
            this.maxAmount = maxAmount;
            this.morePriceItems = items;
            sortItems = new ArrayList<MorePriceItem>(items.size());
            sortItems.addAll(morePriceItems);
            if (type == 0 || sort == 0) {
                morePriceAdapter.setDataList(morePriceItems);
            } else {
                Collections.sort(sortItems, new ItemComparator(type, sort));
                morePriceAdapter.setDataList(sortItems);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking a different header selects it and starts ascending. Clicking the same header
        // again cycles sort from 1 to 2 to 0 and back to 1 (ascending, descending, unsorted); for
        // example, sort 2 becomes 3 % 3 = 0. type stays set while sort is 0, so the next click on
        // that header goes back to ascending.
        if(v.getId() == R.id.layout_price){
            if(type != 1){
                type = 1;
                sort = 1;
            }else{
                sort = ++sort % 3;
            }
        }else if(v.getId() == R.id.layout_amount){
            if(type != 2){
                type = 2;
                sort = 1;
            }else{
                sort = ++sort % 3;
            }
        }
        Log.e("sort_test","type="+type+";sort="+sort);

        //进行排序
        if(morePriceItems != null){
            if (type == 0 || sort == 0) {
                morePriceAdapter.setDataList(morePriceItems);
            } else {
                if (sortItems != null) {
                    Collections.sort(sortItems, new ItemComparator(type, sort));
                    morePriceAdapter.setDataList(sortItems);
                } else {
                    morePriceAdapter.setDataList(morePriceItems);
                }
            }
        }
        //箭头颜色和方向
        if(sort == 0){
            iconPrice.setImageResource(R.drawable.ic_status_triangle);
            iconAmount.setImageResource(R.drawable.ic_status_triangle);
        }else if(sort == 1){
            if(type == 1){
                iconPrice.setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                iconAmount.setImageResource(R.drawable.ic_status_triangle);
            }else if(type == 2){
                iconAmount.setImageResource(R.drawable.theme_blue_common_functionbar_arrow_up);
                iconPrice.setImageResource(R.drawable.ic_status_triangle);
            }else{
                iconPrice.setImageResource(R.drawable.ic_status_triangle);
                iconAmount.setImageResource(R.drawable.ic_status_triangle);
            }
        }else if(sort == 2){
            if(type == 1){
                iconPrice.setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                iconAmount.setImageResource(R.drawable.ic_status_triangle);
            }else if(type == 2){
                iconAmount.setImageResource(R.drawable.theme_blue_common_functionbar_arrow_down);
                iconPrice.setImageResource(R.drawable.ic_status_triangle);
            }else{
                iconPrice.setImageResource(R.drawable.ic_status_triangle);
                iconAmount.setImageResource(R.drawable.ic_status_triangle);
            }
        }
    }

    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<MorePriceItem>{

        TextView tvPrice;
        TextView tvAmount;
        AmountChart amountChart;
        public ViewHolder(View rootView) {
            super(rootView);
            tvPrice = (TextView) findView(R.id.tv_price);
            tvAmount = (TextView) findView(R.id.tv_amount);
            amountChart = (AmountChart) findView(R.id.view_amount);
        }

        @Override
        public void update(MorePriceItem item, int position) {
            try {
                // The price turns red above the previous close, green below it and the base color
                // when equal. If quoteItem is null or reading it throws, the text color is left
                // unchanged.
                if (quoteItem != null) {
                    double lastClosePrice = NumberUtils.getDoubleValue(quoteItem.preClosePrice);
                    if(item.getPrice() > lastClosePrice){
                        tvPrice.setTextColor(colorRed);
                    }else if(item.getPrice() < lastClosePrice){
                        tvPrice.setTextColor(colorGreen);
                    }else{
                        tvPrice.setTextColor(colorBlack);
                    }
                }
            }catch (Exception e){}
            tvPrice.setText(item.getPrice() + "");
            try{
                // The amount text comes from PankouUtil.getVolume with "--" passed as its fallback
                // argument; any exception also shows "--".
                String txt = PankouUtil.getVolume(NumberUtils.getDoubleValue(item.getTotalAmount()+""), "--");
                tvAmount.setText(txt);
            }catch (Exception e){
                tvAmount.setText("--");
            }

            amountChart.setMaxAmount(maxAmount);
            amountChart.setMorePriceItem(item);
        }
    }

    /**
     * 排序比较器: type 0/1:价格，2:总量；sort 1:升序，其他:降序
     */
    class ItemComparator implements Comparator<MorePriceItem>{

        private int type;
        private int sort;

        public ItemComparator(int type, int sort){
            this.type = type;
            this.sort = sort;
        }

        @Override
        public int compare(MorePriceItem o1, MorePriceItem o2) {
            int result = 0;
            Double d1 = null;
            Double d2 = null;

            // Any type other than 0, 1 or 2 leaves both values null, so every pair compares equal
            // and the stable Collections.sort keeps the order. Example: with sort 2, prices 10.1
            // and 10.2 sort as 10.2 first.
            if(type == 0 || type == 1){   //价格
                d1 = o1.getPrice();
                d2 = o2.getPrice();
            }else if(type == 2){   //总量
                d1 = o1.getTotalAmount();
                d2 = o2.getTotalAmount();
            }
            if(d1 != null && d2 != null){
                if (sort == 0 || sort == 2) {
                    result = d2.compareTo(d1);
                } else {
                    result = d1.compareTo(d2);
                }
            }
            return result;
        }
    }
}
