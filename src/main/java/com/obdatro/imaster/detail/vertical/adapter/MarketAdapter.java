/*
 * Shows label and value pairs from MarketItemBean in a RecyclerView. Each value's text colour
 * comes from the bean's colour resource, which is resolved with the Context given to the
 * constructor.
 */
package com.obdatro.imaster.detail.vertical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.detail.vertical.bean.MarketItemBean;
import com.jalvirex.android.quotation.R;

import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.MarketViewHolder> {
	private List<MarketItemBean> list;
	private Context context;

	public MarketAdapter(Context context, List<MarketItemBean> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Stores the caller's list without copying it. Later changes to that list show up only after
	 * another notify.
	 */
	public void setDataList(List<MarketItemBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MarketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_market_pop_window_item, parent, false));
	}

	@Override
	public void onBindViewHolder(MarketViewHolder holder, int position) {
		MarketItemBean marketItemBean = list.get(position);
		holder.tvLabel.setText(marketItemBean.label);
		holder.tvValue.setText(marketItemBean.value);
		// valueColor must be a colour resource id, because it is resolved through resources rather
		// than used as a colour value.
		holder.tvValue.setTextColor(context.getResources().getColor(marketItemBean.valueColor));
	}

	@Override
	public int getItemCount() {
		// A null list shows no rows instead of failing.
		return list != null ? list.size() : 0;
	}

	static class MarketViewHolder extends RecyclerView.ViewHolder {
		private TextView tvLabel;
		private TextView tvValue;

		public MarketViewHolder(View itemView) {
			super(itemView);
			tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
			tvValue = (TextView) itemView.findViewById(R.id.tv_value);
		}
	}
}
