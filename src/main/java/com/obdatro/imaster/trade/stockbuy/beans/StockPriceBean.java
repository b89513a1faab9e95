/*
 * Carries ten-level price and quantity lists plus quote details, and can be passed through a
 * Parcel. The public constructor fills both lists with ten -1 placeholders, which the views treat
 * as no data. Only the two lists, yesterdayPrice, price and upDownPercent are written and read
 * back, and both sides use the same order.
 */
package com.obdatro.imaster.trade.stockbuy.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StockPriceBean implements Parcelable {
	public List<Double>priceList = new ArrayList<>(10);
	public List<Double>amontList = new ArrayList<>(10);
	public double yesterdayPrice = 0;
	public double price;
	public String upDownPercent;
	public String min;
	public String stkName;
	public String stkType;
	public String date;
	public String market;
	public String stmCode;
	/**
	 * Eleven row labels with five on each side of a divider entry, indexed by row; a view may
	 * replace this array with its own.
	 */
	public String[] lables = {"卖5","卖4","卖3","卖2","卖1","--","买1","买2","买3","买4","买5"};

	public StockPriceBean(){
		for (int i = 0; i < 10; i++) {
			priceList.add(-1D);
			amontList.add(-1D);
		}
	}

	/**
	 * The field initialisers leave the lists empty here, so after readList they hold exactly the
	 * written entries and no placeholders.
	 */
	private StockPriceBean(Parcel in) {
		in.readList(priceList,List.class.getClassLoader());
		in.readList(amontList,List.class.getClassLoader());
		yesterdayPrice = in.readDouble();
		price = in.readDouble();
		upDownPercent = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(priceList);
		dest.writeList(amontList);
		dest.writeDouble(yesterdayPrice);
		dest.writeDouble(price);
		dest.writeString(upDownPercent);
	}

	public static final Creator<StockPriceBean> CREATOR = new Creator<StockPriceBean>() {
		@Override
		public StockPriceBean createFromParcel(Parcel in) {
			return new StockPriceBean(in);
		}

		@Override
		public StockPriceBean[] newArray(int size) {
			return new StockPriceBean[size];
		}
	};
}
