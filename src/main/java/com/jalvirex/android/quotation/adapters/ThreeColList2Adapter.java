/*
 * Supplies list rows that have a buy/sell section and a stock section made of one image and four
 * texts, all cached in a ViewHolder kept as the row tag. The list comes only from the constructor,
 * and getCount and getItem read it directly. Unlike the sibling adapters, getView resets nothing:
 * the OnGetViewListener receives the item, position, holder and the row view itself, and it must
 * set every field it uses. A recycled row otherwise keeps the last item's content. The buy and
 * sell text colours come from QuotationConfigUtils and are applied only when a row is first
 * inflated.
 */
package com.jalvirex.android.quotation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;

public class ThreeColList2Adapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private ArrayList mDataList = null;
    private OnGetViewListener mListener = null;

    public ThreeColList2Adapter(Context context, ArrayList data) {
        this.mContext = context;
        this.mDataList = data;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Views are looked up and coloured only for a new row; a recycled row reuses its cached
        // holder and its colours.
        if (view == null) {
            holder = new ViewHolder();
            view = this.mInflater.inflate(R.layout.module_three_col_list_2_item, null);
            holder.mLinearLayoutBuySell = (LinearLayout) view.findViewById(R.id.module_three_col_2_item_buy_sell_ll);
            holder.buy = (TextView) view.findViewById(R.id.module_three_col_2_item_buy_tv);
            holder.sell = (TextView) view.findViewById(R.id.module_three_col_2_item_sell_tv);
            holder.mLinearLayoutStock = (LinearLayout) view.findViewById(R.id.module_three_col_2_item_stock_ll);
            holder.coll1 = (ImageView) view.findViewById(R.id.module_three_col_2_item_col1);
            holder.col2_1 = (TextView) view.findViewById(R.id.module_three_col_2_item_col2_1);
            holder.col2_2 = (TextView) view.findViewById(R.id.module_three_col_2_item_col2_2);
            holder.col3 = (TextView) view.findViewById(R.id.module_three_col_2_item_col3);
            holder.col4 = (TextView) view.findViewById(R.id.module_three_col_2_item_col4);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // the colours are read only here, so a later change to sPriceUpColor or
            // sPriceDownColor affects only rows inflated after it.
            holder.buy.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            holder.sell.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // No placeholder text is written here, so without a listener a recycled row still shows
        // whatever it held before.
        if (this.mListener != null) {
            // Passes the row view as well, so the listener can act on the whole row and not only
            // the cached children.
            this.mListener.onGetView(getItem(position), position, holder, view);
        }
        return view;
    }

    public class ViewHolder {
        public LinearLayout mLinearLayoutBuySell;
        public LinearLayout mLinearLayoutStock;
        public TextView buy;
        public ImageView coll1;
        public TextView col2_1;
        public TextView col2_2;
        public TextView col3;
        public TextView col4;
        public TextView sell;

        public ViewHolder() {
        }
    }

    public interface OnGetViewListener {
        void onGetView(Object obj, int i, ViewHolder viewHolder, View view);
    }

    public void setOnGetViewListener(OnGetViewListener l) {
        this.mListener = l;
    }
}
