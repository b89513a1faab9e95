/*
 * Binds NDOContractBean items to rows from fragment_ndo_target_contract_list_item with six
 * TextViews, cached in a ViewHolder kept as the view's tag. Every getView resets all six texts to
 * "--" and then passes the item, position and holder to the optional OnGetViewListener, which
 * fills in the values. Without a listener the rows show only placeholders. The data list comes
 * from the constructor or setmDataList and is returned by getmDataList as the same object.
 */
package com.jalvirex.android.quotation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.NDOContractBean;

import java.util.ArrayList;

/**
 * 个股期权标的合约列表适配器
 */
public class NDOTargetContractListAdapter extends BaseAdapter {

	private Context mContext = null;

	private ArrayList<NDOContractBean> mDataList = new ArrayList<NDOContractBean>();

	private LayoutInflater mInflater = null;

	private OnGetViewListener mListener = null;

	public class ViewHolder {
		// 这些可以由外部控制视图的显示
		public TextView changeAmount;
		public TextView changeRatio;
		public TextView code;
		public TextView currentPrice;
		public TextView executePrice;
		public TextView name;
	}

	public interface OnGetViewListener {
		void onGetView(Object object, int position, ViewHolder holder);

	}

	/**
	 * Starts with an empty list, so getCount is 0 until setmDataList supplies one.
	 */
	public NDOTargetContractListAdapter(Context context) {
		mInflater = null;
		mListener = null;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Takes an untyped list and uses it as is. Its elements are assumed to be NDOContractBean
	 * wherever they are read as such, and a null list makes getCount throw.
	 */
	public NDOTargetContractListAdapter(Context context, ArrayList arraylist) {
		mDataList = new ArrayList<NDOContractBean>();
		mInflater = null;
		mListener = null;
		mContext = context;
		mDataList = arraylist;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	public ArrayList<NDOContractBean> getmDataList() {
		return mDataList;
	}

	@Override
	public Object getItem(final int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.fragment_ndo_target_contract_list_item, null);
			holder.name = (TextView) view.findViewById(R.id.fragment_ndo_target_contract_name_value);
			holder.code = (TextView) view.findViewById(R.id.fragment_ndo_target_contract_code_value);
			holder.executePrice = (TextView) view
					.findViewById(R.id.fragment_ndo_target_contract_execute_price_value);
			holder.changeRatio = (TextView) view
					.findViewById(R.id.fragment_ndo_target_contract_change_ratio_value);
			holder.currentPrice = (TextView) view
					.findViewById(R.id.fragment_ndo_target_contract_current_price_value);
			holder.changeAmount = (TextView) view
					.findViewById(R.id.fragment_ndo_target_contract_change_amount_value);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Reset on each call because a recycled row still holds the previous contract's text.
		holder.name.setText("--");
		holder.code.setText("--");
		holder.executePrice.setText("--");
		holder.changeRatio.setText("--");
		holder.currentPrice.setText("--");
		holder.changeAmount.setText("--");
		if (null != mListener) {
			mListener.onGetView(getItem(position), position, holder);
		}
		return view;
	}

	/**
	 * Replaces the reference without copying, and a null list here makes getCount throw.
	 */
	public void setmDataList(ArrayList<NDOContractBean> mDataList) {
		this.mDataList = mDataList;
	}

	public void setOnGetViewListener(final OnGetViewListener listener) {
		this.mListener = listener;
	}
}
