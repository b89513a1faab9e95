/*
 * One row of a quote list showing a label, a price and a count. The setters keep the last price
 * and count in fields as well as showing them. clear only swaps the shown text for "--", so
 * getPrice and getNo still return the old values while hasPrice, which reads the shown text,
 * reports false.
 */
package com.obdatro.imaster.trade.stockbuy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.jalvirex.aqf.utils.Arith;

public class StockPriceItemView extends LinearLayout{

	private TextView tvLable;
	private TextView tvPrice;
	private TextView tvNo;
	private long lNo;
	private double dPrice;

	public StockPriceItemView(Context context) {
		super(context);
		initView();
	}



	public StockPriceItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public StockPriceItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.stock_price_item, this, true);
		tvLable = (TextView) findViewById(R.id.tv_price_lable);
		tvPrice = (TextView) findViewById(R.id.tv_stock_price);
		tvNo = (TextView) findViewById(R.id.tv_stock_no);
	}

	public void setLable(String lable) {
		tvLable.setText(lable);
	}

	/**
	 * scale sets how many decimals Arith.valueOfMoney is asked for; dPrice keeps the value as
	 * passed in.
	 */
	public void setPrice(double dPrice,int scale) {
		this.dPrice = dPrice;
		tvPrice.setText(Arith.valueOfMoney(dPrice,scale));
	}

	public void clear() {
		tvPrice.setText("--");
		tvNo.setText("--");
	}

	public void setPriceColor(int color) {
		tvPrice.setTextColor(color);
	}

	public void setNo(long lNo) {
		this.lNo = lNo;
		tvNo.setText(Arith.valueOfNum(lNo + ""));
	}

	/**
	 * Compares against the same "--" that clear writes, so it follows the display rather than the
	 * stored fields.
	 */
	public boolean hasPrice() {
		return !tvPrice.getText().equals("--");
	}

	public long getNo() {
		return lNo;
	}

	public double getPrice() {
		return dPrice;
	}

}
