/*
 * Binds the optional-stock list to rows showing name, code, current price and one switchable value
 * column. mValueType picks what showWhichCol writes: change percent, change amount or total market
 * value. The same call retitles the shared header TextView, so the header follows the mode once a
 * row is bound. Price and value colours follow the sign of the change ratio using
 * QuotationConfigUtils colours, and suspended stocks show 停牌 in the value column. setOptionalList
 * only swaps the list reference; rows redraw on the next notifyDataSetChanged or layout pass.
 */
package com.jalvirex.android.quotation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.OptionalFragment;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.services.OptionalServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;

/**
 * 自选股列表adapter（OptionalFragment）
 */
public class OptionalAdapter extends BaseAdapter {

    /**
     * The three VALUE_TYPE constants are the values mValueType is compared against in
     * showWhichCol.
     */
    public static final short VALUE_TYPE_RISE_FALL_PERCENT = 0;

    public static final short VALUE_TYPE_RISE_FALL_AMOUNT = 1;

    public static final short VALUE_TYPE_TOTAL_MARKET_VALUE = 2;

    /**
     * getIsSuspend value for which the value column's text is replaced with 停牌.
     */
    private static final short SUSPEND = 1;

    /**
     * Public so the page can switch modes directly; a value outside the three constants makes
     * showWhichCol write nothing, leaving a recycled row's old text and the header as they were.
     */
    public int mValueType = VALUE_TYPE_RISE_FALL_PERCENT;

    private Context mContext;

    private TextView mValueHeader;

    private LayoutInflater mInflater;

    /**
     * Starts empty, so getCount is 0 until setOptionalList supplies a list.
     */
    private ArrayList<OptionalBean> mOptionalList = new ArrayList<OptionalBean>();

    public OptionalAdapter(OptionalFragment optionalFragment, OptionalServiceImpl optionalService, TextView tvValue) {
        this.mContext = optionalFragment.getActivity();
        this.mInflater = LayoutInflater.from(mContext);
        this.mValueHeader = tvValue;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_optional_item, parent, false);
            holder.mName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mNow = (TextView) convertView.findViewById(R.id.tv_now);
            holder.mValue = (TextView) convertView.findViewById(R.id.tv_uppercent);
            holder.mCode = (TextView) convertView.findViewById(R.id.code);
            holder.mStockTypeIcon = (ImageView) convertView.findViewById(R.id.iv_stock_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OptionalBean bean = mOptionalList.get(position);
        // Only the change ratio's sign picks the colour: 0.0123 gives the up colour, -0.004 the
        // down colour, exactly 0 the neutral one. This holds even in the amount and market-value
        // modes.
        if (bean.getChangeRatio() > 0) {
            holder.mNow.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            holder.mValue.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (bean.getChangeRatio() < 0) {
            holder.mNow.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            holder.mValue.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else {
            holder.mNow.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceNorColor));
            holder.mValue.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceNorColor));
        }
        // Runs before the suspend check so a suspended stock's 停牌 overwrites the mode text;
        // non-suspended rows always get fresh mode text, so a recycled row never keeps 停牌.
        showWhichCol(holder.mValue, bean);
        holder.mNow.setText(NumberUtils.formatPriceByStockType(bean.getNow(), bean.getType()));
        holder.mName.setText(bean.getName());
        holder.mCode.setText(bean.getCode());
        if (bean.getIsSuspend() == SUSPEND) {
            holder.mValue.setText("停牌");
        }
        return convertView;
    }

    /**
     * 展示相应列表的值
     */
    private void showWhichCol(TextView value, OptionalBean bean) {
        if (mValueType == VALUE_TYPE_RISE_FALL_PERCENT) {
            // Example: ratio 0.0123 becomes 1.23, is formatted with 2 as the digit argument and
            // shown as "+1.23%"; a zero or negative ratio gets no "+" added here.
            String percentStr = NumberUtils.format(bean.getChangeRatio() * 100.0, 2, true);
            if (bean.getChangeRatio() > 0) {
                percentStr = "+" + percentStr;
            }
            value.setText(percentStr + "%");
            mValueHeader.setText("涨跌幅");
        } else if (mValueType == VALUE_TYPE_RISE_FALL_AMOUNT) {
            // The amount uses the same stock-type price formatting as the current price, with "+"
            // prepended only when positive.
            String priceStr = NumberUtils.formatPriceByStockType(bean.getChangeValue(), bean.getType());
            if (bean.getChangeValue() > 0) {
                priceStr = "+" + priceStr;
            }
            value.setText(priceStr);
            mValueHeader.setText("涨跌额");
        } else if (mValueType == VALUE_TYPE_TOTAL_MARKET_VALUE) {
            // Market value gets no sign handling; it is formatted by formatToChinese with 2 as the
            // digit argument.
            value.setText(NumberUtils.formatToChinese(bean.getTotalValue(), 2, true));
            mValueHeader.setText("总市值");
        }
    }

    @Override
    public int getCount() {
        return mOptionalList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptionalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The list is kept by reference, so later changes to it show after the next redraw.
     */
    public void setOptionalList(ArrayList<OptionalBean> optionalList) {
        mOptionalList = optionalList;
    }

    public void resetViewPosition() {
    }

    public static final class ViewHolder {
        public TextView mName;
        public TextView mNow;
        public TextView mValue;
        public TextView mCode;
        public ImageView mStockTypeIcon;
    }
}
