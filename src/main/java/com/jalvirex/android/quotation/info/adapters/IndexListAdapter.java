/*
 * Binds stock list rows from ListCacheBean items. The first column shows the name and code, the
 * second shows the first cached value formatted by NumberUtils, and the third shows the second
 * cached value as a percentage. setDataList must be called before the list asks for its count,
 * because the data list starts null. Outside isHSLB mode, the percentage gets a plus sign when
 * positive and an up, down or gray color taken from QuotationConfigUtils. In isHSLB mode, no plus
 * sign is added and the color is gray.
 */
package com.jalvirex.android.quotation.info.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.info.beans.ListCacheBean;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;

public class IndexListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * This is a raw list whose items are cast to ListCacheBean in getView, so an element of any
     * other type fails there.
     */
    private ArrayList mDataList;
    private boolean isHSLB=false;

    public IndexListAdapter(final Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    
    public void setIsHSLB(boolean isHSLB) {
		this.isHSLB = isHSLB;
	}

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDataList(ArrayList dataList) {
        this.mDataList = dataList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_index_list, null);
            holder.col1_1 = (TextView) view.findViewById(R.id.title_col1_1);
            holder.col1_2 = (TextView) view.findViewById(R.id.title_col1_2);
            holder.col2 = (TextView) view.findViewById(R.id.title_col2);
            holder.col3 = (TextView) view.findViewById(R.id.title_col3);
            view.setTag(holder);
        }
        ListCacheBean bean = (ListCacheBean) mDataList.get(position);

        // 设置数据格式
        holder.col1_1.setText(bean.getName());
        holder.col1_2.setText(bean.getCode());
        holder.col2.setText(NumberUtils.format(bean.getCacheCol1(), 2, true));

        try {
            String value = bean.getCacheCol2(); // 涨跌幅
            // The parsed value is multiplied by 100 for display, while the sign tests use the
            // unscaled f. A stored 0.0123 is therefore formatted from 1.23 and, being positive,
            // shown as "+" followed by that text and "%".
            float f = Float.parseFloat(value);
            value = NumberUtils.format(f * 100, 2, true);

            if (!isHSLB) {
                if (f > 0) {
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    value = "+" + value + "%";

                } else if (f < 0) {
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    value = value + "%";
                } else {
                    holder.col3.setTextColor(Color.parseColor("#666666"));
                    value = value + "%";
                }
            } else {
                value = value + "%";
                holder.col3.setTextColor(Color.parseColor("#666666"));
            }

            holder.col3.setText(value);
        } catch (Exception e) {
        	
            e.printStackTrace();
            holder.col3.setText("");
            holder.col3.setTextColor(Color.parseColor("#666666"));
            
        }

        // This is set on every bind so that each row, new or recycled, gets the same selector
        // background.
        view.setBackgroundResource(R.drawable.theme_blue_selector_list_item_gray);

        return view;
    }

    public class ViewHolder {
        public TextView col1_1;
        public TextView col1_2;
        public TextView col2;
        public TextView col3;
    }

}
