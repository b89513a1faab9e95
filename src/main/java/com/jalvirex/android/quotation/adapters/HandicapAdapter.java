/*
 * Shows five-level bid and ask quotes, one row per entry of the price list. The caller fills the
 * lists returned by getPriceList and getAmountList, which are the adapter's own lists, not copies.
 * A row's position picks its label and divider, while the price and amount at that position pick
 * its text and color. Prices are colored against the close given to setYesterdayPrice and
 * formatted with the decimal type from setType. The size from setTextSize is applied to all three
 * texts on each bind.
 */
package com.jalvirex.android.quotation.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 五档买卖列表数据适配器
 */
public class HandicapAdapter extends BaseAdapter {
    /**
     * Rows per side: positions below it are sell levels, the rest buy levels.
     */
    private static final int NUMBER = 5;
    /**
     * 布局file
     */
    private int mLayoutId;
    /**
     * 价格列表
     */
    private List<Double> priceList = null;
    /**
     * 成交量列表
     */
    private List<Object> amountList = null;
    /**
     * 昨日收盘价
     */
    private double yesterdayPrice;
    private LayoutInflater mInflater;
    /**
     * 字号
     */
    private int textSize;
    /**
     * 小数点类型
     */
    private int type;

    /**
     * @param activity
     * @param layoutId layout文件id
     */
    public HandicapAdapter(Activity activity, int layoutId) {
        mInflater = LayoutInflater.from(activity);
        priceList = new ArrayList<Double>();
        amountList = new ArrayList<Object>();
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // The amount list is indexed by the same positions, so when it is non-empty it needs at
        // least as many entries as the price list.
        return priceList.size();
    }

    @Override
    public Double getItem(int position) {
        return priceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(mLayoutId, null);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mNowTv = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mVolumeTv = (TextView) convertView.findViewById(R.id.tv_volume);
            holder.mLineImg = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // TextView.setTextSize takes sp units, and the field stays 0 until setTextSize is called.
        holder.mNameTv.setTextSize(textSize);
        holder.mNowTv.setTextSize(textSize);
        holder.mVolumeTv.setTextSize(textSize);
        showTitle(position, holder);
        showPriceValueColor(position, holder);
        showVolume(position, holder);
        return convertView;
    }

    public class ViewHolder {
        private TextView mNameTv;
        private TextView mNowTv;
        private TextView mVolumeTv;
        private View mLineImg;
    }

    /**
     * Position 0 reads "卖5" and position 4 reads "卖1", so the nearest sell level sits by the
     * divider; position 5 reads "买1" and position 9 reads "买5". Only position 4 shows the divider,
     * and every other row hides it so a recycled row does not keep it.
     */
    private void showTitle(int position, ViewHolder holder) {
        // 5档行情
        if (position < NUMBER) {
            holder.mNameTv.setText("卖" + (NUMBER - position));
        } else if (position >= NUMBER) {
            holder.mNameTv.setText("买" + (position - NUMBER + 1));
        }
        // 加入分隔线
        if (position == NUMBER - 1) {
            holder.mLineImg.setVisibility(View.VISIBLE);
        } else {
            holder.mLineImg.setVisibility(View.GONE);
        }
    }

    /**
     * A zero price shows a gray "--". Otherwise the color compares with yesterdayPrice: with a
     * close of 10.00, 10.05 gets the up color, 9.95 the down color and 10.00 gray. The close is 0
     * until set, so any positive price then shows as up. The configured color strings are parsed
     * on each call.
     */
    private void showPriceValueColor(int position, ViewHolder holder) {
        if (priceList.size() > 0) {
            double now = priceList.get(position);
            if (now == 0) {
                holder.mNowTv.setTextColor(Color.parseColor("#666666"));
                holder.mNowTv.setText("--");
                return;
            }
            int upColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
            int downColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
            int defaultColor = Color.parseColor("#666666");
            int color = now > yesterdayPrice ? upColor
                    : (now < yesterdayPrice ? downColor : defaultColor);
            holder.mNowTv.setTextColor(color);
            holder.mNowTv.setText(NumberUtils.format(String.valueOf(now), type));
        }
    }

    /**
     * Zero shows "--". Above 10000 the amount goes through formatToChinese with argument 2,
     * otherwise through format with 0, so 25000 and 800 take different paths and exactly 10000
     * takes the second. Integer and Double are handled alike; any other type leaves the text from
     * the row's previous use.
     */
    private void showVolume(int position, ViewHolder holder) {
        if (amountList.size() > 0) {
            if (amountList.get(position) instanceof Integer) {
                if (((Integer) amountList.get(position)).intValue() == 0) {
                    holder.mVolumeTv.setText("--");
                } else if (((Integer) amountList.get(position)).intValue() > 10000) {
                    holder.mVolumeTv.setText(
                            NumberUtils.formatToChinese(String.valueOf(amountList.get(position)), 2, true));
                } else {
                    holder.mVolumeTv.setText(
                            NumberUtils.format(String.valueOf(amountList.get(position)), 0, true));
                }
            } else if (amountList.get(position) instanceof Double) {
                if (((Double) amountList.get(position)).doubleValue() == 0) {
                    holder.mVolumeTv.setText("--");
                } else if (((Double) amountList.get(position)).doubleValue() > 10000) {
                    holder.mVolumeTv.setText(
                            NumberUtils.formatToChinese(String.valueOf(amountList.get(position)), 2, true));
                } else {
                    holder.mVolumeTv.setText(
                            NumberUtils.format(String.valueOf(amountList.get(position)), 0, true));
                }
            }
        }
    }

    /**
     * @return the amountList
     */
    public List<Object> getAmountList() {
        return amountList;
    }

    /**
     * @return the priceList
     */
    public List<Double> getPriceList() {
        return priceList;
    }

    /**
     * @param text_size
     */
    public void setTextSize(int text_size) {
        textSize = text_size;
    }

    /**
     * @param type 小数点类型
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param yesterdayPrice 昨日收盘价
     */
    public void setYesterdayPrice(double yesterdayPrice) {
        this.yesterdayPrice = yesterdayPrice;
    }
}
