/*
 * Supplies list rows that have four text columns and keeps their views in a ViewHolder stored as
 * the row tag. A null or missing list is accepted: getCount reports 0 and getItem returns null, so
 * an adapter built with only a context shows no rows until setData runs. setData swaps the list
 * and notifies the list view right away. getView resets all four texts to "--" and then lets an
 * optional OnGetViewListener fill them from the item at that position.
 */
package com.jalvirex.android.quotation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;

import java.util.ArrayList;

public class ThreeColList1Adapter extends BaseAdapter {
    private Context mContext = null;
    private ArrayList mDataList = null;
    private LayoutInflater mInflater = null;
    private OnGetViewListener mListener = null;

    public ThreeColList1Adapter(Context context, ArrayList data) {
        this.mContext = context;
        this.mDataList = data;
        this.mInflater = LayoutInflater.from(context);
    }

    public ThreeColList1Adapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Notifies inside the setter, so callers need no separate refresh; passing null empties the
     * list view.
     */
    public void setData(ArrayList data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Treats a null list as empty, so the list view can be attached before any data arrives.
        return this.mDataList == null ? 0 : this.mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mDataList == null ? null : this.mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // New rows are inflated and their four TextViews are looked up once; recycled rows get the
        // holder back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = this.mInflater.inflate(R.layout.module_three_col_list_1_item, null);
            holder.col1_1 = (TextView) view.findViewById(R.id.module_three_col_1_item_col1_1);
            holder.col1_2 = (TextView) view.findViewById(R.id.module_three_col_1_item_col1_2);
            holder.col2 = (TextView) view.findViewById(R.id.module_three_col_1_item_col2);
            holder.col3 = (TextView) view.findViewById(R.id.module_three_col_1_item_col3);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Clears all four columns first, so a recycled row never shows the previous item's values
        // where the listener writes nothing.
        holder.col1_1.setText("--");
        holder.col1_2.setText("--");
        holder.col2.setText("--");
        holder.col3.setText("--");
        // With no listener set, each row keeps "--" in every column.
        if (this.mListener != null) {
            this.mListener.onGetView(getItem(position), position, holder);
        }
        return view;
    }

    public class ViewHolder {
        public TextView col1_1;
        public TextView col1_2;
        public TextView col2;
        public TextView col3;

        public ViewHolder() {
        }
    }

    public interface OnGetViewListener {
        void onGetView(Object obj, int i, ViewHolder viewHolder);
    }

    public void setOnGetViewListener(OnGetViewListener l) {
        this.mListener = l;
    }
}
