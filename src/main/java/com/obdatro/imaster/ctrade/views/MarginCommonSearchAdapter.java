/*
 * Shows collateral stocks in a ListView, one recycled row per GuranteeSearchBean with name, code,
 * market label and discount ratio. setDataList fills or replaces the backing list and triggers a
 * redraw, and getView reads the list by position through a ViewHolder kept in each row's tag.
 */
package com.obdatro.imaster.ctrade.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.GuranteeSearchBean;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 融资融券界面的  担保品查询的 listView  adapter
 *
 */
public class MarginCommonSearchAdapter extends BaseAdapter {
	private Context context;
	private List<GuranteeSearchBean> dataList;

	public MarginCommonSearchAdapter( Context context) {
		this.context = context;
		dataList = new ArrayList<GuranteeSearchBean>();
	}

	/**
	 * 初始化listView的数据
	 *
	 * @param datas
	 */
	public void setDataList(List<GuranteeSearchBean> datas, boolean isRefresh) {
		// With isRefresh false, new items are appended to what is already shown. With true, the
		// list is replaced first, and a null argument clears it.
		if (datas != null) {
			if (isRefresh || dataList == null) {
				dataList = new ArrayList<GuranteeSearchBean>();
			}
			dataList.addAll(datas);
			notifyDataSetChanged();
		} else {
			dataList = new ArrayList<GuranteeSearchBean>();
			notifyDataSetChanged();
		}

	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		if (dataList != null && position >= 0 && position < dataList.size()) {
			return dataList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflating only when convertView is null reuses rows that have scrolled off. Each reused
		// row carries its ViewHolder in the tag, so findViewById runs once per row.
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.fm_collateral_stock_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GuranteeSearchBean bean = dataList.get(position);
		// A null bean leaves the recycled row's previous text in place.
		if (bean != null) {
			holder.nameTv.setText(bean.stockName == null ? "" : bean.stockName);
			holder.codeTv.setText(bean.stockCode == null ? "" : bean.stockCode);

			// Market codes: "0" Shenzhen A, "1" Shanghai A, "6" or "9" Beijing exchange. Any other
			// code clears the text.
			if ("0".equals(bean.market)) {
				holder.marketTv.setText("深A");
			} else if ("1".equals(bean.market)) {
				holder.marketTv.setText("沪A");
			}else if ("6".equals(bean.market) || "9".equals(bean.market)) {
				holder.marketTv.setText("北交所");
			} else {
				holder.marketTv.setText("");
			}

			String ratio = Arith.keep2Decimal(Arith.toDouble(bean.discountRat)*100) + "%";
			holder.ratioTv.setText(ratio);
		}
		
		return convertView;
	}

	private class ViewHolder {
		TextView nameTv;// 股票名称
		TextView codeTv;// 股票代码
		TextView ratioTv;// 折算比例
		TextView marketTv; // 市场

		ViewHolder(View v) {
			nameTv = (TextView) v.findViewById(R.id.tv_name);
			codeTv = (TextView) v.findViewById(R.id.tv_code);
			marketTv = (TextView) v.findViewById(R.id.tv_market);
			ratioTv = (TextView) v.findViewById(R.id.tv_ratio);
		}
	}
}
