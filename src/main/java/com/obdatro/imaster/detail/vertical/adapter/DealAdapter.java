/*
 * Shows a scrolling list of deals (time, price and volume) with a status header row at position 0
 * that reports either refreshing or no more data. Deals are kept in four parallel lists, and
 * adapter position p shows index p-1 of each list. setDataList puts new pages in front of the
 * existing rows, and setData appends a single deal at the end. Each price is coloured against the
 * reference price from setTypeAndYesterdayPrice. Each volume is coloured by its mark. Landscape
 * padding from setLandScape is passed to every row when it is bound.
 */
package com.obdatro.imaster.detail.vertical.adapter;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.utils.ListUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;
import java.util.List;

public class DealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * onBindViewHolder checks only for SELL, so BUY and any other mark value take the other volume
	 * colour.
	 */
	private static final int BUY = 0;
	private static final int SELL = 1;
	/**
	 * getItemViewType always gives position 0 LOAD_MORE_TYPE and every other position NORMAL_TYPE.
	 */
	private static final int LOAD_MORE_TYPE = 2;
	private static final int NORMAL_TYPE = 3;

	private int mStockType;

	/**
	 * Reference price that each deal price is compared with to choose its colour.
	 */
	private double mYesterdayPrice;

	private boolean isNoMore = false;
	private boolean isLandScape = false;
	/**
	 * Landscape top and bottom padding, handed to the row holder as a pixel value.
	 */
	private float padding = 4;

	/**
	 * Entry i of each of the four lists describes the same deal. Only dealPriceList sets the item
	 * count, so the other lists may be shorter, and their missing entries show as "--".
	 */
	private List<String> dealTimeList = new ArrayList<>();
	private List<Long> dealHandAmountList = new ArrayList<>();
	private List<Double> dealPriceList = new ArrayList<>();
	private List<Integer> dealMarkList = new ArrayList<>();

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == LOAD_MORE_TYPE) {
			return new LoadMoreTopViewHolder(new LinearLayout(parent.getContext()));
		} else {
			return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_deal_details_item, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		if (viewType == LOAD_MORE_TYPE) {
			LoadMoreTopViewHolder viewHolder = (LoadMoreTopViewHolder) holder;
			// After setNoMore(true) the header shows the no-more text and hides the spinner.
			// Otherwise it shows the refresh text with the spinner visible.
			String content = isNoMore ? "无更多数据" : "正在刷新";
			viewHolder.textView.setText(content);
			viewHolder.progressBar.setVisibility(isNoMore ? View.GONE : View.VISIBLE);
		} else {
			ViewHolder viewHolder = (ViewHolder) holder;
			// Position 0 is the header, so position 1 shows index 0.
			int index = position - 1;
			String time = index < dealTimeList.size() ? dealTimeList.get(index) : "--";
			viewHolder.timeTv.setText(time);

			// A missing price falls back to 0. Whenever PankouUtil formats the price as "--", the
			// neutral colour is used.
			double price = index < dealPriceList.size() ? dealPriceList.get(index) : 0;
			int colorId = 0;
			String dealPriceText = PankouUtil.getPrice(price, mStockType);

			if ("--".equals(dealPriceText)) {
				colorId = R.color.text_color_666666;
				viewHolder.nowTv.setTextColor(viewHolder.nowTv.getContext().getResources().getColor(colorId));
			} else {
				// Example: with a reference price of 10.00, a price of 9.80 takes color_12b370,
				// 10.20 takes color_eb4a38, and 10.00 takes text_color_666666.
				if (price < mYesterdayPrice) {
					colorId = R.color.color_12b370;
					viewHolder.nowTv.setTextColor(viewHolder.nowTv.getContext().getResources().getColor(colorId));
				} else if (price > mYesterdayPrice) {
					colorId = R.color.color_eb4a38;
					viewHolder.nowTv.setTextColor(viewHolder.nowTv.getContext().getResources().getColor(colorId));
				} else {
					colorId = R.color.text_color_666666;
					viewHolder.nowTv.setTextColor(viewHolder.nowTv.getContext().getResources().getColor(colorId));
				}
			}
			viewHolder.nowTv.setText(dealPriceText);

			// These defaults apply when the hand amount or the mark is missing: the text is "--"
			// in text_color_666666.
			long handAmount = 0;
			int mark = 2;
			colorId = R.color.text_color_666666;
			String dealVolumeText = "--";

			// Both lists must hold this index, so a hand amount without a matching mark still
			// shows "--".
			if (index < dealHandAmountList.size() && index < dealMarkList.size()) {
				handAmount = dealHandAmountList.get(index);
				mark = dealMarkList.get(index);
				dealVolumeText = PankouUtil.getVolumeForHundredThousand(handAmount, "0");
				if (!"--".equals(dealVolumeText)) {
					if (mark == SELL) {
						colorId = R.color.color_12b370;
						viewHolder.volumeTv.setTextColor(viewHolder.volumeTv.getContext().getResources().getColor(colorId));
					} else {
						colorId = R.color.color_eb4a38;
						viewHolder.volumeTv.setTextColor(viewHolder.volumeTv.getContext().getResources().getColor(colorId));
					}
				} else {
					viewHolder.volumeTv.setTextColor(viewHolder.volumeTv.getContext().getResources().getColor(colorId));
				}
			} else {
				viewHolder.volumeTv.setTextColor(viewHolder.volumeTv.getContext().getResources().getColor(colorId));
			}
			viewHolder.volumeTv.setText(dealVolumeText);

			// Holders are recycled, so the bold typeface and the padding are set again on every
			// bind.
			viewHolder.nowTv.setTypeface(Typeface.DEFAULT_BOLD);
			viewHolder.volumeTv.setTypeface(Typeface.DEFAULT_BOLD);
			// Passes the field, which holds the value last given to setLandScape (initially 4). In portrait the
			// holder ignores it and uses its own 4dp.
			viewHolder.setPadding(isLandScape, padding);
		}
	}

	@Override
	public int getItemCount() {
		// One header plus one row per price, e.g. 20 prices give 21 items. With no prices the
		// header is not shown either.
		return dealPriceList != null && dealPriceList.size() > 0 ? dealPriceList.size() + 1 : 0;
	}


	/**
	 * dataSourceId 1 clears all four lists first, and any other id keeps them. Each non-empty
	 * input is inserted at the start of its list, so an older page appears above the existing
	 * rows, just under the header. A null or empty input leaves its list unchanged.
	 */
	public void setDataList(int dataSourceId, List<String> dealTimeList, List<Double> dealPriceList, List<Long> dealHandAmountList, List<Integer> dealMarkList) {
		//1：替换刷新
		if (dataSourceId == 1) {
			this.dealTimeList.clear();
			this.dealPriceList.clear();
			this.dealHandAmountList.clear();
			this.dealMarkList.clear();
		}
		if (ListUtils.isNotEmpty(dealTimeList)) {
			this.dealTimeList.addAll(0, dealTimeList);
		}
		if (ListUtils.isNotEmpty(dealPriceList)) {
			this.dealPriceList.addAll(0, dealPriceList);
		}
		if (ListUtils.isNotEmpty(dealHandAmountList)) {
			this.dealHandAmountList.addAll(0, dealHandAmountList);
		}
		if (ListUtils.isNotEmpty(dealMarkList)) {
			this.dealMarkList.addAll(0, dealMarkList);
		}
		notifyDataSetChanged();
	}

	/**
	 * The values are stored, and the notify rebinds rows so that they pick up the padding.
	 */
	public void setLandScape(boolean landScape, float padding) {
		this.isLandScape = landScape;
		this.padding = padding;
		notifyDataSetChanged();
	}

	public void setNoMore(boolean noMore) {
		isNoMore = noMore;
		notifyDataSetChanged();
	}

	/**
	 * Adds one deal at the end of all four lists, so it becomes the bottom row.
	 */
	public void setData(String time, double price, long handAmount, int mark) {
		dealTimeList.add(time);
		dealPriceList.add(price);
		dealHandAmountList.add(handAmount);
		dealMarkList.add(mark);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return LOAD_MORE_TYPE;
		}
		return NORMAL_TYPE;
	}

	public boolean isNoMore() {
		return isNoMore;
	}

	/**
	 * Nothing is notified here, so the new colours and formatting appear only as rows are bound
	 * again.
	 */
	public void setTypeAndYesterdayPrice(int stockType, double yesterdayPrice) {
		mStockType = stockType;
		mYesterdayPrice = yesterdayPrice;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView timeTv;
		public TextView nowTv;
		public TextView volumeTv;
		public LinearLayout stockLinearLayout;
		private float padding;

		public ViewHolder(View itemView) {
			super(itemView);
			timeTv = (TextView) itemView.findViewById(R.id.tv_time);
			nowTv = (TextView) itemView.findViewById(R.id.tv_price);
			volumeTv = (TextView) itemView.findViewById(R.id.tv_volume);
			stockLinearLayout = (LinearLayout) itemView.findViewById(R.id.stock_deal_root_item_layout);

			// 4dp converted to pixels for portrait mode, e.g. a density of 3 gives 12 px.
			float density = itemView.getResources().getDisplayMetrics().density;
			padding = 4 * density;
		}

		/**
		 * The same value is used for top and bottom, and left and right stay 0. The landscape
		 * value is cast to int, so any fraction of a pixel is dropped.
		 */
		public void setPadding(boolean isLandScape, float padding) {
			stockLinearLayout.setPadding(0, (int) (isLandScape ? padding : this.padding), 0, (int) (isLandScape ? padding : this.padding));
		}
	}

	private static class LoadMoreTopViewHolder extends RecyclerView.ViewHolder {
		private ProgressBar progressBar;
		private TextView textView;

		/**
		 * Builds the header row in code: full width, horizontal and centred. It holds a 30×30 px
		 * spinner and text of size 10 (scaled pixels, the TextView default), with a 10 px gap on
		 * the left.
		 */
		public LoadMoreTopViewHolder(View itemView) {
			super(itemView);
			LinearLayout linearLayout = (LinearLayout) itemView;
			linearLayout.setLayoutParams(new ViewGroup.LayoutParams
					(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER);

			progressBar = new ProgressBar(linearLayout.getContext());
			progressBar.setLayoutParams(new LinearLayout.LayoutParams(30, 30));

			textView = new TextView(linearLayout.getContext());
			textView.setPadding(10, 0, 0, 0);
			textView.setTextSize(10);

			linearLayout.addView(progressBar);
			linearLayout.addView(textView);
		}

	}


}
