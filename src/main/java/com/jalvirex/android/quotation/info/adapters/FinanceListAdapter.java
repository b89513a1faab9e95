/*
 * Shows a two-column table in which column one holds titles read from a string-array resource and
 * column two holds the caller's values, paired by index. setColsData loads both columns and then
 * drops every pair whose value is an empty string, so the row count is the number of non-empty
 * values. Both columns start empty, so there are no rows until setColsData is called.
 */
package com.jalvirex.android.quotation.info.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;

import java.util.ArrayList;
import java.util.Collections;

public class FinanceListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<String> mColList_1;
    private ArrayList<String> mColList_2;

    public FinanceListAdapter( Context context ) {
        super();
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mColList_1 = new ArrayList<String>();
        mColList_2 = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        // The count follows the value column. The title column must have at least as many entries,
        // or getView fails when it looks up a title that is not there.
        return mColList_2.size();
    }

    @Override
    public Object getItem(int position) {
        return mColList_2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if( convertView == null ) {
            convertView = mInflater.inflate( R.layout.item_finance_table_list, null );
            viewHolder = new ViewHolder();

            viewHolder.tvCol1 = (TextView) convertView.findViewById( R.id.tv_finance_table_col1 );
            viewHolder.tvCol2 = (TextView) convertView.findViewById( R.id.tv_finance_table_col2 );
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String tvCol1 = mColList_1.get(position);
        String tvCol2 = mColList_2.get(position);

        viewHolder.tvCol1.setText(tvCol1);
        viewHolder.tvCol2.setText(tvCol2);

        return convertView;
    }

    /**
     * 设置财务数据列表
     * @param arrayResId
     * @param mData
     */
    public void setColsData(final int arrayResId, ArrayList<String> mData) {
        if (mColList_1.size() != 0)
            mColList_1.clear();
        String[] titleList;
        titleList = mContext.getResources().getStringArray(arrayResId);
        Collections.addAll(mColList_1, titleList);
        // The caller's list is stored as-is, so the empty-value removals below also change the
        // list the caller passed in.
        mColList_2 = mData;
        clearData();
    }

    /**
     * 清除为空的数据
     */
    private void clearData() {
        int i;
        for (i = 0; i < mColList_2.size(); i++) {
            String listStr = mColList_2.get(i);
            // Removing index i shifts later entries left, so i is stepped back to recheck the same
            // index. For example, values ["1", "", "", "4"] with titles A to D end as ["1", "4"]
            // with titles A and D. A null value throws here.
            if (listStr.equals("")) {
                mColList_2.remove(i);
                mColList_1.remove(i);
                i--;
            }
        }
    }

    private class ViewHolder {
        TextView tvCol1;
        TextView tvCol2;
    }

}
