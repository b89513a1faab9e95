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
 * Cells of a plate grid: name, change, leading stock, and its price and change in two text views;
 * all real content is written by the OnGetViewListener.
 */
public class GridList2Adapter extends BaseAdapter {

	private Context mContext = null;

	private ArrayList mDataList = null;

	private LayoutInflater mInflater = null;

	private OnGetViewListener mListener = null;

	public class ViewHolder {
		public TextView col1;
		public TextView col2;
		public TextView col3;
		public TextView col4_1;
		public TextView col4_2;
	}

	public interface OnGetViewListener {
		void onGetView(Object object, int position, ViewHolder holder);
	}

	/**
	 * The list is kept by reference, not copied.
	 */
	public GridList2Adapter(Context context, ArrayList list) {
		mContext = context;
		mDataList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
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
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.module_grid_list_2_item, null);
			holder.col1 = (TextView) view.findViewById(R.id.module_grid_list_2_item_col1);
			holder.col2 = (TextView) view.findViewById(R.id.module_grid_list_2_item_col2);
			holder.col3 = (TextView) view.findViewById(R.id.module_grid_list_2_item_col3);
			holder.col4_1 = (TextView) view.findViewById(R.id.module_grid_list_2_item_col4_1);
			holder.col4_2 = (TextView) view.findViewById(R.id.module_grid_list_2_item_col4_2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// A recycled tile still shows the previous item, so every field is reset first.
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
