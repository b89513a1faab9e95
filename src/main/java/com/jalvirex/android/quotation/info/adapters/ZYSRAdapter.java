/*
 * Lists the parts of main business income. Each ZYSRBean row shows its project name and its main
 * operating income, parsed to a double and formatted by NumberUtils.formatToChineseMillionCount.
 * getCount shows at most showMaxNum rows. That cap starts at the constructor's list size and can
 * be changed with setShowMaxNum.
 */
package com.jalvirex.android.quotation.info.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.info.beans.ZYSRBean;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;

/**
 * @className   ZYSRAdapter.java
 * @description 主营收入构成列表适配器类
 */
public class ZYSRAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private ViewHolder mItemView = null;
    private ArrayList<ZYSRBean> tenList = null;
    private int showMaxNum = 0;

    public ZYSRAdapter(Activity context, ArrayList<ZYSRBean> tenList) {
        super();
        mInflater = LayoutInflater.from(context);
        this.tenList = tenList;
        // A non-null list is required here even though getCount tolerates null. With 8 items and
        // setShowMaxNum(3), only the first three rows appear, and a cap of 10 still shows all 8.
        showMaxNum = tenList.size();
    }

    @Override
    public int getCount() {
        if (tenList != null) {
            if (tenList.size() > showMaxNum) {
                return showMaxNum;
            }
            return tenList.size();
        }
        return 0;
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
            // Only newly inflated rows look up their text views. Recycled rows take the holder
            // from their tag, and mItemView is valid only within the current call.
            mItemView = new ViewHolder();
            convertView = mInflater
                    .inflate(R.layout.zysr_item, null);
            mItemView.tvProject = (TextView)convertView.findViewById(R.id.tv_project);
            mItemView.tvMainOperIncome = (TextView)convertView.findViewById(R.id.tv_main_oper_income);
            convertView.setTag(mItemView);
        } else {
            mItemView = (ViewHolder) convertView.getTag();
        }

        ZYSRBean bean = tenList.get(position);
        if (bean != null) {
            if (bean.getProject() != null) {
                mItemView.tvProject.setText(bean.getProject());
            }
            String mainOperIncome = bean.getMainOperIncome();
            // The income text is skipped when the value is null or when StringUtil.isEmpty reports
            // it as empty.
            if (mainOperIncome != null && !StringUtil.isEmpty(mainOperIncome)) {
                double d = 0;
                try{
                    d = Double.parseDouble(mainOperIncome);
                } catch (Exception e) {}

                mItemView.tvMainOperIncome.setText(NumberUtils.formatToChineseMillionCount(d));
            }
        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView tvProject;
        public TextView tvMainOperIncome;
    }

    public void setShowMaxNum(int showMaxNum) {
        this.showMaxNum = showMaxNum;
    }
}
