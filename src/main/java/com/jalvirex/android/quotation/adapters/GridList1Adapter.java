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

/**
 * Tiles of an index grid: name, price, and change split into two text views, on a background
 * (lin1) the caller colours; all real content is written by the OnGetViewListener.
 */
public class GridList1Adapter extends BaseAdapter {

	private Context mContext = null;

	private ArrayList mDataList = null;

	private LayoutInflater mInflater = null;

	private OnGetViewListener mListener = null;

	public class ViewHolder {
		public LinearLayout lin1;
		public TextView col1;
		public TextView col2;
		public TextView col3_1;
		public TextView col3_2;
	}

	public interface OnGetViewListener {
		void onGetView(Object object, int position, ViewHolder holder);
	}

	/**
	 * The list is kept by reference, not copied.
	 */
	public GridList1Adapter(Context context, ArrayList list) {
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
			view = mInflater.inflate(R.layout.module_grid_list_1_item, null);
			holder.lin1 = (LinearLayout) view;
			holder.col1 = (TextView) view.findViewById(R.id.module_grid_list_1_item_col1);
			holder.col2 = (TextView) view.findViewById(R.id.module_grid_list_1_item_col2);
			holder.col3_1 = (TextView) view.findViewById(R.id.module_grid_list_1_item_col3_1);
			holder.col3_2 = (TextView) view.findViewById(R.id.module_grid_list_1_item_col3_2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// A recycled tile still shows the previous item, so every field is reset first.
		holder.col1.setText("--");
		holder.col2.setText("--");
		holder.col3_1.setText("--");
		holder.col3_2.setText("--");
		if (mListener != null) {
			mListener.onGetView(getItem(position), position, holder);
		}
		return view;
	}

	public void setOnGetViewListener(OnGetViewListener listener) {
		mListener = listener;
	}
}
