/*
 * Feeds an Android list with rows for NDOTargetContractTimeBean items, inflating one row layout
 * and caching its text, container and three line views in a ViewHolder kept as the row's tag. Each
 * getView call first puts "--" in the time text and then passes the item, its position and the
 * holder to an optional OnGetViewListener, which fills the row. Without a listener, every row
 * shows "--". Replacing the list with setmDataList does not call notifyDataSetChanged, so the
 * caller must call it before the list will redraw.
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
import com.jalvirex.aqf.bean.NDOTargetContractTimeBean;

import java.util.ArrayList;

public class NDOTargetContractTimeAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    /**
     * Starts as an empty list, so the context-only constructor gives getCount() 0 until
     * setmDataList supplies data.
     */
    private ArrayList<NDOTargetContractTimeBean> mDataList = new ArrayList();
    private OnGetViewListener mListener = null;

    public NDOTargetContractTimeAdapter(Context context, ArrayList data) {
        this.mContext = context;
        this.mDataList = data;
        this.mInflater = LayoutInflater.from(context);
    }

    public NDOTargetContractTimeAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads whichever list is current, so a list swapped in by setmDataList changes the count
        // from the next call on.
        return this.mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it follows the row's place and not the bean after the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means the list has no row to recycle, so a new row is inflated and its views
        // are looked up once; recycled rows reuse the cached holder.
        if (view == null) {
            holder = new ViewHolder();
            view = this.mInflater.inflate(R.layout.fragment_ndo_target_contract_time_item, null);
            holder.timeLl = (LinearLayout) view.findViewById(R.id.fragment_ndo_target_contract_time_lv_ll);
            holder.time = (TextView) view.findViewById(R.id.fragment_ndo_target_contract_time_lv_tv);
            holder.leftLine = view.findViewById(R.id.fragment_ndo_target_contract_time_lv_line_left);
            holder.rightLine = view.findViewById(R.id.fragment_ndo_target_contract_time_lv_line_right);
            holder.bottomLine = view.findViewById(R.id.fragment_ndo_target_contract_time_lv_line_bottom);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Recycled rows still hold the previous item's text, so the placeholder is written before
        // the listener runs and remains wherever the listener sets nothing.
        holder.time.setText("--");
        if (this.mListener != null) {
            this.mListener.onGetView(getItem(position), position, holder);
        }
        return view;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it appear after
     * notifyDataSetChanged.
     */
    public ArrayList<NDOTargetContractTimeBean> getmDataList() {
        return this.mDataList;
    }

    public class ViewHolder {
        public TextView time;
        public LinearLayout timeLl;
        public View leftLine;
        public View rightLine;
        public View bottomLine;

        public ViewHolder() {
        }
    }

    /**
     * obj is the element returned by getItem, i is its position and viewHolder holds the row's
     * views for the listener to fill.
     */
    public interface OnGetViewListener {
        void onGetView(Object obj, int i, ViewHolder viewHolder);
    }

    public void setOnGetViewListener(OnGetViewListener l) {
        this.mListener = l;
    }

    public void setmDataList(ArrayList<NDOTargetContractTimeBean> mDataList) {
        this.mDataList = mDataList;
    }
}
