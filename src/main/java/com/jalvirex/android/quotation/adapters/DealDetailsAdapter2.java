/*
 * Binds trade records to list rows in the same way as DealDetailsAdapter, with four differences:
 * it reads -1 as a missing value and shows "--" for it, formats the time from a minute count,
 * takes the price colors from QuotationConfigUtils, and marks each volume with a buy or sell icon
 * instead of a color. Callers fill the four parallel lists through the getters, set the previous
 * close, price type and text size, and then ask the list to redraw. getView stores the row's
 * holder in mItemView, which the three show methods then write into.
 */
package com.jalvirex.android.quotation.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.List;

public class DealDetailsAdapter2 extends BaseAdapter {
    private LayoutInflater mInflater = null;
    /**
     * These lists are separate from DealDetailsAdapter's, and each DealDetailsAdapter2 instance
     * has its own.
     */
    private List<Double> dealPriceList = new ArrayList<Double>();
    private List<String> dealTimeList =new ArrayList<String>();
    private List<Long> dealHandAmountList = new ArrayList<Long>();
    private List<Integer> dealMarkList = new ArrayList<Integer>();
    private static final int BUY = 0;
    private static final int SELL = 1;
    /**
     * Holder of the row being bound; getView sets it before any show method reads it.
     */
    private ViewHolder mItemView = null;
    private double yesterdayPrice;
    private int type;
    private Activity mActivity;
    private int color;
    /**
     * Applied to all three text views on every bind; it stays 0 until setTextSize is called.
     */
    private int textSize;
    private int flag;

    public DealDetailsAdapter2(Activity context, int  color,int flag) {
        mActivity = context;
        this.color = color;
        this.flag = flag;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        int count = 0;
        // The price list decides the row count, and a null list counts as zero rows.
        if ( dealPriceList == null){
            return 0;
        } else {
            count = dealPriceList.size();
        }
        return count;
    }



    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mItemView = new ViewHolder();
            convertView = mInflater.inflate(R.layout.deal_details_item, null);
            mItemView.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
            mItemView.nowTv = (TextView) convertView.findViewById(R.id.tv_price);
            mItemView.volumeTv = (TextView) convertView.findViewById(R.id.tv_volume);
            convertView.setTag(mItemView);
        } else {
            mItemView = (ViewHolder) convertView.getTag();
        }
        // Text size is set on every bind, not only for new rows, so recycled rows also pick up a
        // changed size.
        mItemView.timeTv.setTextSize(textSize);
        mItemView.nowTv.setTextSize(textSize);
        mItemView.volumeTv.setTextSize(textSize);
        showPriceValueColor(position);
        showTime(position);
        showVolume(position);
        return convertView;
    }

    private void showTime(int position) {
        // Only emptiness is checked here, so the time list must be at least as long as the price
        // list. A time of "-1" shows "--". Any other value must be decimal integer text, since
        // Integer.valueOf throws NumberFormatException otherwise, and that integer goes to
        // DateUtils.getTimeByMinute.
        if (dealTimeList.size() > 0) {
            String time = dealTimeList.get(position);
            if ("-1".equals(time)){
                mItemView.timeTv.setText("--");
            }else {
                time = DateUtils.getTimeByMinute(Integer.valueOf(time));
                mItemView.timeTv.setText(time);
            }
        }
    }

    private void showPriceValueColor(int position) {
        if (dealPriceList.size() > 0 && dealMarkList.size() > 0) {
            double currPrice = dealPriceList.get(position);
            // A price of -1 shows "--" and leaves the text color unchanged.
            if (currPrice != -1) {
                // The three colors are parsed from QuotationConfigUtils strings on each bind, and
                // Color.parseColor throws IllegalArgumentException for a string it cannot read.
                // The up color is the starting value and is replaced only when the price is at or
                // below the previous close: with yesterdayPrice 10.0, a price of 10.5 keeps the up
                // color, 9.5 takes the down color and 10.0 the normal color.
                int color = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
                int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
                int norColor = Color.parseColor(QuotationConfigUtils.sPriceNorColor);
                if (currPrice < yesterdayPrice) {
                    color = downColor;
                } else if (currPrice > yesterdayPrice) {
                    // 高于昨收，保持上涨色
                } else {
                    color = norColor;
                }
                mItemView.nowTv.setTextColor(color);
                // The price is turned into text with String.valueOf before NumberUtils.format gets
                // it with the current type.
                mItemView.nowTv.setText(NumberUtils.format(String.valueOf(currPrice), type));
            } else {
                mItemView.nowTv.setText("--");
            }
        }
    }

    private void showVolume(int position) {
        if (dealHandAmountList.size() > 0 && dealMarkList.size() > 0) {
            long volume = dealHandAmountList.get(position);
            int mark = dealMarkList.get(position);
            // A -1 in either the volume or the mark shows "--" and removes the icon, so a recycled
            // row does not keep the icon of the row it showed before.
            if (volume != -1 && mark != -1) {
                int iconId = R.drawable.icon_sell_down;

                String detailTv = "";
                // SELL (1) takes this branch; BUY (0) and every other mark take the other one. The
                // text is the plain volume number in both cases.
                if (mark == SELL) {
                    iconId = changeColor(color, SELL);
                    if (iconId == 0){
                        iconId = R.drawable.icon_sell_down;
                    }
                    detailTv = volume + "";
                } else {
                    iconId = changeColor(color, BUY);
                    if (iconId == 0){
                        iconId = R.drawable.icon_buy_down;
                    }
                    detailTv = volume + "";
                }
                mItemView.volumeTv.setText(detailTv);
                // setBounds has to come before setCompoundDrawables, because that call uses the
                // drawable's own bounds, and a drawable without them would be drawn with no size.
                Drawable drawable=mActivity.getResources().getDrawable(iconId);
                drawable.setBounds(0, 0, 15, 25);//第一个0是距左边距离，第二个0是距上边距离，15、25分别是宽高
                mItemView.volumeTv.setCompoundDrawables(null, null, drawable,null);//只放右边
            } else {
                mItemView.volumeTv.setText("--");
                mItemView.volumeTv.setCompoundDrawables(null, null, null,null);

            }
        }
    }

    /**
     * Returns icon_sell_down for SELL and icon_buy_up for any other type.
     */
    private int changeColor(int color, int type) {
        int upColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
        int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
        if (type == SELL) {
            return R.drawable.icon_sell_down;
        }
        return R.drawable.icon_buy_up;
    }

    public List<Long> getDealHandAmountList() {
        return this.dealHandAmountList;
    }

    public List<Integer> getDealMarkList() {
        return this.dealMarkList;
    }

    public List<Double> getDealPriceList() {
        return this.dealPriceList;
    }

    public List<String> getDealTimeList() {
        return this.dealTimeList;
    }

    public void setYesterdayPrice(double yesterdayPrice) {
        this.yesterdayPrice = yesterdayPrice;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public final class ViewHolder {
        public TextView timeTv;//时间
        public TextView nowTv; //现价
        public TextView volumeTv;//成交量
    }

}
