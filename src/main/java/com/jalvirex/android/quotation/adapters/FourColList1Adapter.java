/*
 * Four-column list adapter over a raw list of items of any type: it inflates a row with five text
 * views, resets each one to "--", and leaves the filling to an OnGetViewListener. The listener
 * gets the item, its position and the row's ViewHolder, so it decides how an item maps to the
 * columns. Without a listener, every row shows "--" in each column.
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

public class FourColList1Adapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private OnGetViewListener mListener = null;
	
	private Context mContext = null;
	private ArrayList mDataList = null;
	
	/**
	 * dataList must not be null, since getCount and getItem call it directly. The adapter keeps
	 * the caller's list itself, so later changes to it show after a redraw.
	 */
	public FourColList1Adapter(Context context, ArrayList dataList) {
		super();
		
		mContext = context;
		mDataList = dataList;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.module_four_col_list_1_item, null);
			viewHolder = new ViewHolder();

			viewHolder.col1_1 = (TextView)convertView.findViewById(R.id.module_four_col_1_item_col1_1);
			viewHolder.col1_2 = (TextView)convertView.findViewById(R.id.module_four_col_1_item_col1_2);
			viewHolder.col2 = (TextView)convertView.findViewById(R.id.module_four_col_1_item_col2);
			viewHolder.col3 = (TextView)convertView.findViewById(R.id.module_four_col_1_item_col3);
			viewHolder.col4 = (TextView)convertView.findViewById(R.id.module_four_col_1_item_col4);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// Every bind resets the five columns first, so a recycled row never shows the previous
		// item's text in a column the listener leaves alone.
		viewHolder.col1_1.setText("--");
		viewHolder.col1_2.setText("--");
		viewHolder.col2.setText("--");
		viewHolder.col3.setText("--");
		viewHolder.col4.setText("--");
		if (mListener != null) mListener.onGetView(getItem(position), position, viewHolder);
		return convertView;
	}
	
	public class ViewHolder {
		public TextView col1_1;
		public TextView col1_2;
		public TextView col2;
		public TextView col3;
		public TextView col4;
	}
	
	public interface OnGetViewListener {
		public void onGetView(Object item, int position, ViewHolder viewHolder);
	}
	
	/**
	 * The listener can be set or replaced at any time and takes effect on the next bind.
	 */
	public void setOnGetViewListener(OnGetViewListener listener) {
		mListener = listener;
	}
}
