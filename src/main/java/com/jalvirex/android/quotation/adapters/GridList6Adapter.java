/*
 * Binds each item of a caller-supplied untyped ArrayList, held by reference, to a row inflated
 * from module_grid_list_6_item with five TextViews. Those views are cached in a ViewHolder stored
 * as the view's tag. Each getView resets all five texts to "--" and then passes the item, its
 * position and the holder to the optional OnGetViewListener, which writes the real values.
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

public class GridList6Adapter extends BaseAdapter {

    private Context mContext = null;

    /**
     * 数据
     */
    private ArrayList mDataList = null;

    private LayoutInflater mInflater = null;

    private OnGetViewListener mListener = null;

    /**
     * Only text views are exposed, so the listener fills and styles rows through these five
     * fields.
     */
    public class ViewHolder {
        // 这些可以由外部控制视图的显示
        public TextView col1;
        public TextView col2;
        public TextView col3;
        public TextView col4_1;
        public TextView col4_2;
    }

    public interface OnGetViewListener {
        void onGetView(Object object, int position, ViewHolder holder);
    }

    public GridList6Adapter(Context context, ArrayList list) {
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
        // A new row is inflated only when nothing can be recycled; otherwise the tag set here is
        // read back.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.module_grid_list_6_item, null);
            holder.col1 = (TextView) view.findViewById(R.id.module_grid_list_2_item_col1);
            holder.col2 = (TextView) view.findViewById(R.id.module_grid_list_2_item_col2);
            holder.col3 = (TextView) view.findViewById(R.id.module_grid_list_2_item_col3);
            holder.col4_1 = (TextView) view.findViewById(R.id.module_grid_list_2_item_col4_1);
            holder.col4_2 = (TextView) view.findViewById(R.id.module_grid_list_2_item_col4_2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only text is reset: a color or visibility the listener sets for one item stays on the
        // recycled row unless the listener sets it for every item.
        holder.col1.setText("--");
        holder.col2.setText("--");
        holder.col3.setText("--");
        holder.col4_1.setText("--");
        holder.col4_2.setText("--");
        if (mListener != null) {
            mListener.onGetView(getItem(position), position, holder);
        }
        return view;
    }

    public void setOnGetViewListener(OnGetViewListener listener) {
        mListener = listener;
    }

}
