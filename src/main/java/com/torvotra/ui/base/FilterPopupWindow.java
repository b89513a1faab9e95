/*
 * A popup that lists NewStockBean rows in a ListView, showing each bean's stock name, apply code
 * and brief alias on alternating white and gray backgrounds. Clicking the root view of the layout
 * dismisses the popup. The adapter keeps the caller's list reference, not a copy, and setData
 * installs a click handler that forwards each click and then refreshes the adapter. Changes the
 * caller makes to that list inside the handler therefore show up straight away.
 */
package com.torvotra.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.common.R;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.torvotra.utils.StringUtils;

import java.util.List;

public class FilterPopupWindow extends PopupWindow {

	private Context context;
	private ListView list;
	private FilterAdapter filterAdapter;
	private List<NewStockBean> data;

	public FilterPopupWindow(Context context, List<NewStockBean> listData) {
		super(context, null, R.style.style_popupwindow);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(com.obdatro.imaster.R.layout.filter_popup, null);

		list = (ListView) contentView.findViewById(com.obdatro.imaster.R.id.filter_list);

		// Clicks landing on this root area, outside the list rows, close the popup.
		View rootView = contentView.findViewById(com.obdatro.imaster.R.id.filter_popup_root);

		this.filterAdapter = new FilterAdapter(context, listData); //适配器 
		list.setAdapter(filterAdapter);
		filterAdapter.notifyDataSetChanged();
		
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 设置PopupWindow的View
		this.setContentView(contentView);
	}

	/**
	 * Despite its name, this only sets the row click handler. If the given listener is null,
	 * clicks do nothing and the list is not refreshed.
	 */
	public void setData(final AdapterView.OnItemClickListener onItemClickListener) {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (onItemClickListener != null) {
	                onItemClickListener.onItemClick(parent, view, position, id);
	                // Refreshes after the caller's handler, so edits it made to the shared list
	                // are redrawn.
	                filterAdapter.notifyDataSetChanged();
	            }
			}

		});

	}
	
	class FilterAdapter extends BaseAdapter {
		private Context context;
		private List<NewStockBean> data;
		
		public FilterAdapter(Context context, List<NewStockBean> listData) {
			this.context = context;
			this.data = listData;
		}
		
		@Override
		public int getCount() {
			// A null list shows zero rows, and getItem then returns null.
			if (data != null) {
				return data.size();
			}
			return 0;
		}
		
		@Override
		public Object getItem(int position) {
			if(data != null) {
				return data.get(position);
			}
			return null;
		}
		
		@Override
		public long getItemId(int position) {
			// Row ids are simply positions.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			/**
			 * 填充自定义布局
			 */
			if (convertView == null) {
				// Rows are recycled, so every field below must be re-bound on each call.
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(com.obdatro.imaster.R.layout.filter_item, null);
			}
			
			TextView itemName = (TextView) convertView.findViewById(com.obdatro.imaster.R.id.filter_item_name);
			TextView itemCode = (TextView) convertView.findViewById(com.obdatro.imaster.R.id.filter_item_code);
			TextView itemMarket = (TextView) convertView.findViewById(com.obdatro.imaster.R.id.filter_item_market);
			RelativeLayout rootLayout = (RelativeLayout) convertView.findViewById(com.obdatro.imaster.R.id.rl_root_layout);
			
			NewStockBean newStockBean = data.get(position);
			if (newStockBean != null) {
				/**
				 * 按position的奇偶性设置背景颜色：偶数位置白色背景，奇数位置灰色背景
				 */
				if (position % 2 == 0) {
					rootLayout.setBackgroundColor(context.getResources().getColor(com.obdatro.imaster.R.color.white));
				} else {
					rootLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
				}

				String name = newStockBean.getStockName();
				if(StringUtils.isNotEmpty(name)) {
					itemName.setText(name);
				} else {
					// Setting an empty string clears text left over from the bean a recycled row
					// showed before.
					itemName.setText("");
				}

				String code = newStockBean.getApplyCode();
				if(StringUtils.isNotEmpty(code)) {
					itemCode.setText(code);
				} else {
					itemCode.setText("");
				}

				String market = newStockBean.getStockBriefAlias();
				if(StringUtils.isNotEmpty(market)) {
					itemMarket.setText(market);
				} else {
					itemMarket.setText("");
				}
				
			}
			return convertView;
		}
	}

}
