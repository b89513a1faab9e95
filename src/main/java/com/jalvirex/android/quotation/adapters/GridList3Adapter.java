/*
 * Binds each item of a caller-supplied untyped ArrayList to a row. The list is held by reference,
 * not copied. A row is inflated from module_grid_list_3_item only when no recycled view is
 * offered, and its child views are cached in a ViewHolder set as the view's tag. Each getView
 * resets the row to a white background and "--" in all four text columns. It then hands the item,
 * its position and the holder to the OnGetViewListener, which writes the real values.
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

public class GridList3Adapter extends BaseAdapter {

	private Context mContext = null;

	/**
	 * 适配器数据
	 */
	private ArrayList mDataList = null;

	private LayoutInflater mInflater = null;

	private OnGetViewListener mListener = null;

	public class ViewHolder {
		public LinearLayout background;
		public TextView col1;
		public TextView col2;
		public TextView col3_1;
		public TextView col3_2;
		public View divider;
		// 这些可以由外部控制视图的显示
	}

	/**
	 * Runs after the placeholder reset, so anything it sets overrides the defaults.
	 */
	public interface OnGetViewListener {
		void onGetView(Object object, int position, ViewHolder holder);
	}

	public GridList3Adapter(Context context, ArrayList list) {
		mContext = context;
		mDataList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mDataList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position serves as the id, so an id follows the slot, not the item.
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.module_grid_list_3_item, null);
			holder.background = (LinearLayout) view.findViewById(R.id.module_grid_list_container);
			holder.col1 = (TextView) view.findViewById(R.id.module_grid_list_1_item_col1);
			holder.col2 = (TextView) view.findViewById(R.id.module_grid_list_1_item_col2);
			holder.col3_1 = (TextView) view.findViewById(R.id.module_grid_list_1_item_col3_1);
			holder.col3_2 = (TextView) view.findViewById(R.id.module_grid_list_1_item_col3_2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// 自绘
		holder.background.setBackgroundColor(0xFFFFFFFF);

		// Reset on every call because a recycled row still holds the previous item's text.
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
