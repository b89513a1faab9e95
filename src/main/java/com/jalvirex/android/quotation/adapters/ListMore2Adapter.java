/*
 * Adapts an untyped list to rows whose first column stacks two texts over each other, followed by
 * two single columns. It inflates and recycles rows through ViewHolder tags and blanks all four
 * texts to "--" before each bind. The OnGetViewListener then fills them from the item and its
 * position, so the screen, not the adapter, decides what each column shows.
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

/**
 * Rows of the "more" list screen (name over code, price, change rate); the screen fills each row through its
 * OnGetViewListener.
 */
public class ListMore2Adapter extends BaseAdapter {
    private final ArrayList mDataList;
    private final LayoutInflater mInflater;
    private OnGetViewListener mListener = null;

    public ListMore2Adapter(Context context, ArrayList data) {
        this.mDataList = data;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With no list the count is 0 and nothing is drawn.
        return this.mDataList == null ? 0 : this.mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields a null item instead of an exception; the zero count keeps getView
        // from asking for one.
        return this.mDataList == null ? null : this.mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating against the parent without attaching keeps the row's layout_* attributes;
            // attaching is left to the list view.
            view = this.mInflater.inflate(R.layout.activity_list_more_item_2, viewGroup, false);
            holder.col1_1 = (TextView) view.findViewById(R.id.title_col1_1);
            holder.col1_2 = (TextView) view.findViewById(R.id.title_col1_2);
            holder.col2 = (TextView) view.findViewById(R.id.title_col2);
            holder.col3 = (TextView) view.findViewById(R.id.title_col3);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // recycled rows never keep the values of the row they showed before
        holder.col1_1.setText("--");
        holder.col1_2.setText("--");
        holder.col2.setText("--");
        holder.col3.setText("--");
        if (this.mListener != null) {
            // The listener gets the position as its second argument, whatever its parameter name
            // says.
            this.mListener.onGetView(getItem(position), position, holder);
        }
        return view;
    }

    public class ViewHolder {
        public TextView col1_1;
        public TextView col1_2;
        public TextView col2;
        public TextView col3;
    }

    public interface OnGetViewListener {
        /**
         * itemType always receives the row position from getView.
         */
        void onGetView(Object model, int itemType, ViewHolder holder);
    }

    public void setOnGetViewListener(OnGetViewListener l) {
        this.mListener = l;
    }
}
