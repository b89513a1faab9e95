/*
 * Binds each item of a caller-supplied untyped ArrayList, held by reference, to a row inflated
 * from module_grid_list_5_item. A row is inflated only when no recycled view is offered, and its
 * background and three TextViews are then cached in a ViewHolder kept as the view's tag. Every
 * getView resets the background to white and the texts to "--", then lets the optional
 * OnGetViewListener fill in the item at that position.
 */
package com.jalvirex.android.quotation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;

import java.util.ArrayList;

public class GridList5Adapter extends BaseAdapter {

    private Context mContext;
    private ArrayList mDataList;
    private LayoutInflater mInflater = null;
    private OnGetViewListener mListener = null;

    public GridList5Adapter(Context context, ArrayList list) {
        mContext = context;
        mDataList = list;
        mInflater = LayoutInflater.from(mContext);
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Reached only when nothing can be recycled; the holder attached below lets later
            // calls skip the findViewById lookups.
            view = mInflater.inflate(R.layout.module_grid_list_5_item, null);
            holder.background = (LinearLayout) view.findViewById(R.id.module_grid_list_container);
            holder.col1 = (TextView) view.findViewById(R.id.module_grid_list_1_item_col1);
            holder.col2 = (TextView) view.findViewById(R.id.module_grid_list_1_item_col2);
            holder.col3_2 = (TextView) view.findViewById(R.id.module_grid_list_1_item_col3_2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 自绘
        holder.background.setBackgroundColor(0xFFFFFFFF);
        // Placeholders come first since a recycled row still shows its previous item's text, and
        // whatever the listener leaves alone stays "--".
        holder.col1.setText("--");
        holder.col2.setText("--");
        holder.col3_2.setText("--");
        if (mListener != null) {
            mListener.onGetView(getItem(position), position, holder);
        }
        return view;
    }

    /**
     * May be set after rows are shown; it applies to rows bound from then on.
     */
    public void setOnGetViewListener(OnGetViewListener listener) {
        mListener = listener;
    }

    public interface OnGetViewListener {
        void onGetView(Object object, int position, ViewHolder holder);
    }

    public class ViewHolder {
        // 这些可以由外部控制视图的显示
        public LinearLayout background;
        public TextView col1;
        public TextView col2;
        public TextView col3_2;
    }

}
