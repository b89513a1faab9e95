/*
 * Binds a top-shareholders list. Each ShareHolderBean row shows the holder's name, the share count
 * formatted by NumberUtils.formatToChinese, the holding proportion with a trailing percent sign,
 * and a change label. The label's color depends on its text, so increases and reductions stand
 * out. The row count is the full list size, so the list must be non-null from construction on.
 */
package com.jalvirex.android.quotation.info.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.info.beans.ShareHolderBean;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;

/**
 * @className   ShareHolderAdapter.java
 * @description 前10大股东列表适配器类
 */
public class ShareHolderAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    /**
     * Holds the row being bound. It is reassigned on every getView call and is only meaningful
     * inside that call.
     */
    private ViewHolder mItemView = null;
    private ArrayList<ShareHolderBean> tenList = null;
    private Resources resources;

    public ShareHolderAdapter(Activity context, ArrayList<ShareHolderBean> tenList) {
        super();
        mInflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.tenList = tenList;
    }

    @Override
    public int getCount() {
        return tenList.size();
    }

    @Override
    public Object getItem(int position) {
        return tenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mItemView = new ViewHolder();
            convertView = mInflater
                    .inflate(R.layout.share_holder_item, null);
            mItemView.nameTv = (TextView)convertView.findViewById(R.id.share_holder_name);
            mItemView.numTv = (TextView)convertView.findViewById(R.id.share_holder_num);
            mItemView.proportionTv = (TextView)convertView.findViewById(R.id.share_holder_proportion);
            mItemView.changeTv = (TextView)convertView.findViewById(R.id.share_holder_change);
            convertView.setTag(mItemView);
        } else {
            mItemView = (ViewHolder) convertView.getTag();
        }

        ShareHolderBean bean = tenList.get(position);
        mItemView.nameTv.setText(bean.getNameOfShareholder());
        mItemView.numTv.setText(NumberUtils.formatToChinese(bean.getNumOfShareholder(), 2, true));
        // Only the formatted number gets the "%" appended, so the displayed proportion is
        // NumberUtils' output followed by a percent sign.
        mItemView.proportionTv.setText(NumberUtils.format(bean.getProportionOfShareholders(), 2, true) + "%");
        String change = bean.getChange();
        mItemView.changeTv.setText(change);
        // "减持" (holding reduced) is shown in green and "增持" (holding increased) in red; any other
        // text, including null, is gray. Putting the constant first keeps a null change from
        // throwing. Every branch sets a color, so a recycled row never keeps the previous holder's
        // color.
        if ("减持".equals(change)) {
            mItemView.changeTv.setTextColor(resources.getColor(R.color.btn_color_green));
        } else if ("增持".equals(change)) {
            mItemView.changeTv.setTextColor(resources.getColor(R.color.btn_color_red));
        } else {
            mItemView.changeTv.setTextColor(resources.getColor(R.color.text_color_gray_important));
        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView nameTv;
        public TextView numTv;
        public TextView proportionTv;
        public TextView changeTv;
    }

}
