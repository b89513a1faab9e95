/*
 * Binds trade records to list rows: each row shows a time, a price colored against the previous
 * close, and a volume colored by trade side. Callers fill the four parallel lists through the
 * getters, set the previous close and the price type, and then ask the list to redraw. getView
 * finds or builds the row's ViewHolder and stores it in mItemView. The three show methods then
 * write into whatever mItemView holds, so they must run after getView has set it.
 */
package com.jalvirex.android.quotation.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交详情适配器
 */
public class DealDetailsAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	/**
	 * These four lists belong to this instance of the adapter. They are read at
	 * the same position, so a caller must keep them the same length and in the same order.
	 */
	private List<Double> dealPriceList = new ArrayList<Double>();
	private List<String> dealTimeList =new ArrayList<String>();
	private List<Long> dealHandAmountList = new ArrayList<Long>();
	private List<Integer> dealMarkList = new ArrayList<Integer>();
	private static final int BUY = 0;
	private static final int SELL = 1;
	/**
	 * Holder of the row currently being bound; getView overwrites it on every call, and the show
	 * methods read it instead of taking it as a parameter.
	 */
	private ViewHolder mItemView = null;
	/**
	 * Baseline for the price color in showPriceValueColor; it stays 0 until setYesterdayPrice is
	 * called.
	 */
	private double yesterdayPrice;
	/**
	 * Passed unchanged to PankouUtil.getPrice as its second argument.
	 */
	private int type;
	private Activity context;
	public DealDetailsAdapter(Activity context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows the price list alone.
		return dealPriceList.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no item object, so a caller reading getItem gets null.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			mItemView = new ViewHolder();
			convertView = mInflater.inflate(R.layout.deal_details_item, null);
			mItemView.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
			mItemView.nowTv  = (TextView) convertView.findViewById(R.id.tv_price);
			mItemView.volumeTv= (TextView)convertView.findViewById(R.id.tv_volume);
			convertView.setTag(mItemView);
		} else {
			mItemView = (ViewHolder) convertView.getTag();
		}
		showPriceValueColor(position);
		showTime(position);
		showVolume(position);
		return convertView;
	}

	private void showTime(int position) {
		// Unlike the price and volume steps, this one also checks the position against the list
		// length, so a shorter time list leaves the time text of later rows unchanged.
		if (dealTimeList.size() > 0&&position<dealTimeList.size()) {
			String time = dealTimeList.get(position);
			mItemView.timeTv.setText(time);
		}
	}

	private void showPriceValueColor(int position) {
		// Only emptiness is checked here, not the position, so the price list must hold at least
		// position + 1 entries.
		if (dealPriceList.size() > 0&&dealMarkList.size()>0) {
			double currPrice  = dealPriceList.get(position);
			String priceStr = PankouUtil.getPrice(currPrice, type);
			int color = 0;
			
			// A "--" result from PankouUtil.getPrice is shown in black whatever the comparison
			// gives. Otherwise, with yesterdayPrice 10.0, a price of 9.8 turns green, 10.2 red and
			// 10.0 black.
			if ("--".equals(priceStr)) {
				color = context.getResources().getColor(R.color.black);
			} else {
				if (currPrice < yesterdayPrice) {
					color = context.getResources().getColor(R.color.btn_color_green);
				} else if (currPrice > yesterdayPrice) {
					color = context.getResources().getColor(R.color.btn_color_red);
				} else {
					color = context.getResources().getColor(R.color.black);
				}
			}
			mItemView.nowTv.setTextColor(color);
			mItemView.nowTv.setText(priceStr);
		}
	}

	private void showVolume(int position) {
		if (dealHandAmountList.size() > 0&&dealMarkList.size()>0) {
			long volume = dealHandAmountList.get(position);
			int mark = dealMarkList.get(position);
			String vm = PankouUtil.getVolume(volume, "0");
			
			if("--".equals(vm)){
				mItemView.volumeTv.setTextColor(context.getResources().getColor(R.color.black));
			}else{
				// Only a mark equal to SELL (1) is green; BUY (0) and any other value are red, and
				// a "--" volume is black.
				if (mark==SELL) {
					mItemView.volumeTv.setTextColor(context.getResources().getColor(R.color.btn_color_green));
				} else {
					mItemView.volumeTv.setTextColor(context.getResources().getColor(R.color.btn_color_red));
				}
			}
			mItemView.volumeTv.setText(vm);
		}
	}
	
	/**
	 * The getters return this adapter's lists themselves. Callers fill them in place and then
	 * call notifyDataSetChanged so the list redraws.
	 */
	public List<Long> getDealHandAmountList() {
		return this.dealHandAmountList;
	}
	
	public List<Integer> getDealMarkList() {
		return this.dealMarkList;
	}
	
	public List<Double> getDealPriceList() {
		return this.dealPriceList;
	}
	
	public List<String> getDealTimeList() {
		return this.dealTimeList;
	}
	
	public void setYesterdayPrice(double yesterdayPrice) {
		this.yesterdayPrice = yesterdayPrice;
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	/**
	 * Cached views of one row, kept in the row view's tag so a recycled row skips findViewById.
	 */
	public final class ViewHolder {
		public TextView timeTv;//时间
		public TextView nowTv; //现价
		public TextView volumeTv;//成交量
	}

}
