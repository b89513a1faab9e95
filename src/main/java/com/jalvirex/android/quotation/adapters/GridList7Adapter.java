/*
 * Binds each item of a caller-supplied untyped ArrayList, held by reference, to a row from
 * module_grid_list_7_item. The row holds three TextViews inside lly_grid_list7, cached in a
 * ViewHolder stored as the view's tag. Each getView resets the texts to "--" and restores the
 * bg_border_select background. It then aligns the row by its distance from the end of the list and
 * lets the optional OnGetViewListener fill in the item.
 */
package com.jalvirex.android.quotation.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;

import java.util.ArrayList;

public class GridList7Adapter extends BaseAdapter {

    private ArrayList mDataList = null;
    private LayoutInflater mInflater;
    private OnGetViewListener mListener = null;

    public interface OnGetViewListener {
        void onGetView(Object object, int position, ViewHolder holder);
    }

    public class ViewHolder {
        public TextView col1;
        public TextView col2_1;
        public TextView col2_2;
        public LinearLayout lly_grid_list7;
    }

    /**
     * The context is only used to obtain the inflater and is not kept.
     */
    public GridList7Adapter(Context context, ArrayList mList) {
        mDataList = mList;
        mInflater = LayoutInflater.from(context);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.module_grid_list_7_item, null);
            holder.col1 = (TextView) convertView.findViewById(R.id.module_grid_list_item_col1);
            holder.col2_1 = (TextView) convertView.findViewById(R.id.module_grid_list_item_col2_1);
            holder.col2_2 = (TextView) convertView.findViewById(R.id.module_grid_list_item_col2_2);
            holder.lly_grid_list7 = (LinearLayout) convertView.findViewById(R.id.lly_grid_list7);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.col1.setText("--");
        holder.col2_1.setText("--");
        holder.col2_2.setText("--");
        // Restored every time so a background the listener changed for one item does not carry
        // over to the next item shown on a recycled row.
        holder.lly_grid_list7.setBackgroundResource(R.drawable.bg_border_select);
        // Gravity is recomputed per call because a recycled row can land at another position: the
        // last item gets END, the one before it CENTER and the rest START. With three items,
        // positions 0, 1, 2 get START, CENTER, END; with one item, position 0 is last and gets
        // END. A root that is not a LinearLayout is left as is.
        if (convertView instanceof LinearLayout) {
            if (position == mDataList.size() - 1) {
                ((LinearLayout) convertView).setGravity(Gravity.END);
            } else if (position == mDataList.size() - 2) {
                ((LinearLayout) convertView).setGravity(Gravity.CENTER);
            } else {
                ((LinearLayout) convertView).setGravity(Gravity.START);
            }
        }
        if (mListener != null) {
            mListener.onGetView(getItem(position), position, holder);
        }
        return convertView;
    }

    public void setOnGetViewListener(OnGetViewListener mListener) {
        this.mListener = mListener;
    }
}
