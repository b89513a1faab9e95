/*
 * Holds intraday minute-chart data for one stock: parallel lists of times, prices and averages,
 * plus chart fields inherited from the chart bean. The bean can be moved through an Android Parcel
 * or copied by clone. writeToParcel writes the identity fields, the quote strings, the chart lists
 * and three own values in one order, and the Parcel constructor reads them back in that same
 * order. clone gives the copy its own dates, prices, averages and turnovers lists, so appending to
 * one bean does not change the other. tradingTime and lastUpdate are not in the parcel layout, so
 * after a round trip they come back as null and 0.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;
import java.util.List;

public class TimeSharingBean extends StockDetailChartBean implements Cloneable {
	///分时线列表
	protected ArrayList<String> dates =new ArrayList<>();
	//分时线
	protected ArrayList<String> prices =new ArrayList<>();

	/**
	 *   均价
	 */
	protected ArrayList<String> averages = new ArrayList<>();

	/**
	 * MinLen and cha50_ExchangeTime start as "" rather than null, so their getters return "" on a
	 * bean that was never filled.
	 */
	private String MinLen = "";
	private String cha50_ExchangeTime = "";
	/**
	 * lastUpdate is public and is not written to the parcel, so a bean rebuilt from a Parcel
	 * starts with 0.
	 */
	public long lastUpdate = 0L;
	private int totalCount = 0;


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		//parcel序列化实现如下
		dest.writeString(this.name);
		dest.writeString(this.code);
		dest.writeString(this.market);
		dest.writeInt(this.type);
		dest.writeString(this.nowPrice);
		dest.writeString(this.averagePrice);
		dest.writeString(this.date);
		dest.writeString(this.volume);
		dest.writeString(this.yesterday);
		dest.writeString(this.YMaxPrice);
		dest.writeString(this.YMinPrice);
		dest.writeString(this.YMaxTurnover);
		dest.writeString(this.YMinTurnover);
		////分时图中用到数据
		dest.writeStringList(this.dates);
		dest.writeStringList(this.prices);
		dest.writeStringList(this.averages);
		// turnovers goes through writeList instead of writeStringList because its elements are
		// histogram beans, so the reader must pass their class loader.
		dest.writeList(this.turnovers);
		dest.writeStringList(this.leftScale);
		dest.writeStringList(this.rightScale);
		dest.writeStringList(this.bottomScale);

		dest.writeString(this.MinLen);
		dest.writeString(this.cha50_ExchangeTime);
		dest.writeInt(this.totalCount);
	}

	public TimeSharingBean() {
	}

	public TimeSharingBean(Parcel in) {
		//将序列化数据逆向反序列化
		this.name = in.readString();
		this.code = in.readString();
		this.market = in.readString();
		this.type = in.readInt();
		this.nowPrice = in.readString();
		this.averagePrice = in.readString();
		this.date = in.readString();
		this.volume = in.readString();
		this.yesterday = in.readString();
		this.YMaxPrice = in.readString();
		this.YMinPrice = in.readString();
		this.YMaxTurnover = in.readString();
		this.YMinTurnover = in.readString();
		////分时图中用到数据
		in.readStringList(this.dates);
		in.readStringList(this.prices);

		in.readStringList(this.averages);

		in.readList(turnovers,Histogram.HistogramBean.class.getClassLoader());

		in.readStringList(this.leftScale);
		in.readStringList(this.rightScale);
		in.readStringList(this.bottomScale);

		this.MinLen = in.readString();
		this.cha50_ExchangeTime = in.readString();
		this.totalCount = in.readInt();
	}

	public static final Parcelable.Creator<TimeSharingBean> CREATOR = new Parcelable.Creator<TimeSharingBean>() {
		@Override
		public TimeSharingBean createFromParcel(Parcel source) {
			return new TimeSharingBean(source);
		}

		@Override
		public TimeSharingBean[] newArray(int size) {
			return new TimeSharingBean[size];
		}
	};

	/**
	 * 克隆时复制列表字段，不与原对象共享
	 */
	@Override
	public TimeSharingBean clone() throws CloneNotSupportedException {
		// The four list fields are rebuilt below so the copy does not keep references to this
		// bean's lists.
		TimeSharingBean t = (TimeSharingBean) super.clone();
		//复杂对象需要重新赋值
		ArrayList<String> dates = new ArrayList<>();
		ArrayList<String> prices = new ArrayList<>();
		ArrayList<String> averages = new ArrayList<>();
		List<Histogram.HistogramBean> turnovers = new ArrayList<>();
		dates.addAll(this.dates);
		prices.addAll(this.prices);
		averages.addAll(this.averages);
		// Only the list is new: the HistogramBean elements are the same objects in both beans, so
		// a change to one element shows through both.
		turnovers.addAll(this.turnovers);
		t.setDates(dates);
		t.setPrices(prices);
		t.setAverages(averages);
		t.setTurnovers(turnovers);
		t.setTotalCount(this.totalCount);
		return t;
	}


	@Override
	public int describeContents() {
		return 20;
	}

	public ArrayList<String> getAverages() {
		return averages;
	}

	public String getCha50_ExchangeTime() {
		return cha50_ExchangeTime;
	}

	public List<String> getDates() {
		return dates;
	}

	public String getMinLen() {
		return MinLen;
	}

	public ArrayList<String> getPrices() {
		return prices;
	}

	/**
	 * The day's opening price: the first minute's price of the chart, or "" before any minute.
	 */
	public String getOpenPrice() {
		return prices == null || prices.isEmpty() ? "" : prices.get(0);
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setAverages(ArrayList<String> averages) {
		this.averages = averages;
	}

	public void setCha50_ExchangeTime(String cha50_ExchangeTime) {
		this.cha50_ExchangeTime = cha50_ExchangeTime;
	}

	public void setDates(ArrayList<String> dates) {
		this.dates = dates;
	}

	public void setMinLen(String minLen) {
		MinLen = minLen;
	}

	public void setPrices(ArrayList<String> prices) {
		this.prices = prices;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/** trading sessions per day (yyyyMMdd) of the chart */
	private java.util.Map<String, List<com.drateto.core.bean.exchange.TimeZone>> tradingTime;

	public java.util.Map<String, List<com.drateto.core.bean.exchange.TimeZone>> getTradingTime() {
		return tradingTime;
	}

	public void setTradingTime(java.util.Map<String, List<com.drateto.core.bean.exchange.TimeZone>> tradingTime) {
		this.tradingTime = tradingTime;
	}
}
