/*
 * Supplies rows to an Android list from a list of FHPSBean, each row showing the bean's nd, fa and
 * cqr strings in the three text views of the fhps_item layout. The row count is the list size
 * capped by showMaxNum. That cap starts at the size given to the constructor and can be changed
 * with setShowMaxNum. Rows are recycled through a ViewHolder stored in each row's tag.
 */
package com.jalvirex.android.quotation.info.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.info.beans.FHPSBean;

import java.util.ArrayList;

/**
 * @className   FHPSAdapter.java
 * @description 分红配送列表适配器类
 */
public class FHPSAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private ViewHolder mItemView = null;
    private ArrayList<FHPSBean> tenList = null;
    private int showMaxNum = 0;

    public FHPSAdapter(Activity context, ArrayList<FHPSBean> tenList) {
        super();
        mInflater = LayoutInflater.from(context);
        this.tenList = tenList;
        // The constructor needs a non-null list, even though getCount tolerates null. Because the
        // cap starts at the initial size, beans added to the same list later stay hidden until
        // setShowMaxNum raises the cap.
        showMaxNum = tenList.size();
    }

    @Override
    public int getCount() {
        if (tenList != null) {
            // With 10 beans and setShowMaxNum(5), the count is 5. A cap above the list size leaves
            // the count at the size.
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
            // Only freshly inflated rows look up their text views. Recycled rows reuse the holder
            // kept in their tag, and mItemView is reassigned on every call, so it only means
            // something inside one getView call.
            mItemView = new ViewHolder();
            convertView = mInflater
                    .inflate(R.layout.fhps_item, null);
            mItemView.ndTv = (TextView)convertView.findViewById(R.id.tv_nd);
            mItemView.faTv = (TextView)convertView.findViewById(R.id.tv_fa);
            mItemView.cqrTv = (TextView)convertView.findViewById(R.id.tv_cqr);
            convertView.setTag(mItemView);
        } else {
            mItemView = (ViewHolder) convertView.getTag();
        }

        FHPSBean bean = tenList.get(position);
        mItemView.ndTv.setText(bean.getNd());
        mItemView.faTv.setText(bean.getFa());
        mItemView.cqrTv.setText(bean.getCqr());
        return convertView;
    }

    public final class ViewHolder {
        public TextView ndTv;
        public TextView faTv;
        public TextView cqrTv;
    }

    public void setShowMaxNum(int showMaxNum) {
        this.showMaxNum = showMaxNum;
    }
}
