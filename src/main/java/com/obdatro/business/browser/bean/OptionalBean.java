/*
 * Adds quote and watch-list data to BasicStockBean, mostly prices as doubles plus a few int flags
 * and strings, with getters, setters and a Parcel round trip. writeToParcel writes six inherited
 * fields first, then eleven of this class's fields, then yesterday, zgb, upSpeed and hsl. The
 * Parcel constructor reads back in that exact sequence. OptionalStockBean appends its own values
 * after these, so any change to this sequence shifts every value a subclass reads.
 */
package com.obdatro.business.browser.bean;

import android.os.Parcel;

public class OptionalBean extends BasicStockBean{
	/**
	 * 当前价格
	 */
	private double now = 0;
	/**
	 * 昨天收盘价格
	 */
	private double yesterday = -1;
	/**
	 * 总股数
	 */
	private double zgb = -1;
	/**
	 * 涨跌幅
	 */
	private double changeRatio = 0;
	/**
	 * 涨跌额
	 */
	private double changeValue = 0;
	/**
	 * 今天开盘价格
	 */
	private double open = 0;
	/**
	 * 涨速
	 */
	private double upSpeed = 0;
	/**
	 * 换手率
	 */
	private double hsl = 0;
	/**
	 * 选项卡排序用到
	 */
	private int sort = -1;
	private double totalValue = 0;
	/**
	 * 用户id
	 */
	private String userId = "";
	/**
	 * 标记该股票是否停盘
	 */
	private int isSuspend ;

	/**
	 * 点击次数
	 */
	private int clickedCount;

	/**
	 * 市场代码+名称
	 */
	private String marketCodeName;

	/**
	 * 股票最新状态
	 */
	private int status;

	public double getChangeRatio() {
		return changeRatio;
	}

	public double getChangeValue() {
		return changeValue;
	}


	public int getClickedCount() {
		return clickedCount;
	}

	public double getHsl() {
		return hsl;
	}

	public int getIsSuspend() {
		return isSuspend;
	}

	public String getMarketCodeName() {
		return marketCodeName;
	}

	public double getNow() {
		return now;
	}

	public double getOpen() {
		return open;
	}

	public int getSort() {
		return sort;
	}

	public int getStatus() {
		return status;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public double getUpSpeed() {
		return upSpeed;
	}

	public String getUserId() {
		return userId;
	}

	public double getYesterday() {
		return yesterday;
	}

	public double getZgb() {
		return zgb;
	}

	public void setChangeRatio(double changeRatio) {
		this.changeRatio = changeRatio;
	}

	public void setChangeValue(double changeValue) {
		this.changeValue = changeValue;
	}

	public void setClickedCount(int clickedCount) {
		this.clickedCount = clickedCount;
	}

	public void setHsl(double hsl) {
		this.hsl = hsl;
	}

	public void setIsSuspend(int isSuspend) {
		this.isSuspend = isSuspend;
	}

	public void setMarketCodeName(String marketCodeName) {
		this.marketCodeName = marketCodeName;
	}

	public void setNow(double now) {
		this.now = now;
	}

	public void setOpen(double open) {
		this.open = open;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}

	public void setUpSpeed(double upSpeed) {
		this.upSpeed = upSpeed;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setYesterday(double yesterday) {
		this.yesterday = yesterday;
	}

	public void setZgb(double zgb) {
		this.zgb = zgb;
	}



	public OptionalBean() {
		super();
	}

	/**
	 * Reads name, code, market, type, cha4SubType and kcbFlag directly, so BasicStockBean must
	 * keep them visible to subclasses. Everything here must be written before a subclass appends
	 * its own values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(code);
		dest.writeString(market);
		dest.writeInt(type);
		dest.writeString(cha4SubType);
		dest.writeString(kcbFlag);

		dest.writeDouble(now);
		dest.writeDouble(changeRatio);
		dest.writeDouble(changeValue);
		dest.writeDouble(open);
		dest.writeInt(sort);
		dest.writeDouble(totalValue);
		dest.writeString(userId);
		dest.writeInt(isSuspend);
		dest.writeInt(clickedCount);
		dest.writeString(marketCodeName);
		dest.writeInt(status);

		dest.writeDouble(yesterday);
		dest.writeDouble(zgb);
		dest.writeDouble(upSpeed);
		dest.writeDouble(hsl);
	}

	/**
	 * Public so that OptionalStockBean can call super(in). Values go into locals first, then into
	 * fields. The four trailing reads map by position onto yesterday, zgb, upSpeed and hsl,
	 * whatever the local names say.
	 */
	public OptionalBean(Parcel in) {
		String stockName = in.readString();
		String code = in.readString();
		String market = in.readString();
		int marketType = in.readInt();
		String cha4SubType = in.readString();
		String kcbFlag = in.readString();

		double now = in.readDouble();
		double changeRatio = in.readDouble();
		double changeValue = in.readDouble();
		double open = in.readDouble();
		int sort = in.readInt();
		double totalValue = in.readDouble();
		String userId = in.readString();
		int isSuspend = in.readInt();
		int clickedCount = in.readInt();
		String marketCodeName = in.readString();
		int status = in.readInt();

		double yesterDay = in.readDouble();
		double todayAllCapital = in.readDouble();
		double zhangsu = in.readDouble();
		double huanshoulv = in.readDouble();

		this.name = stockName;
		this.code = code;
		this.market = market;
		this.type = marketType;
		this.cha4SubType = cha4SubType;
		this.kcbFlag = kcbFlag;
		this.now = now;
		this.changeRatio = changeRatio;
		this.changeValue = changeValue;
		this.open = open;
		this.sort = sort;
		this.totalValue = totalValue;
		this.userId = userId;
		this.isSuspend = isSuspend;
		this.clickedCount = clickedCount;
		this.marketCodeName = marketCodeName;
		this.status = status;

		this.yesterday = yesterDay;
		this.zgb = todayAllCapital;
		this.upSpeed = zhangsu;
		this.hsl = huanshoulv;

	}


	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * Rebuilds only an OptionalBean. Parcels written by OptionalStockBean have five more strings
	 * at the end, so they must be read through that class's own CREATOR.
	 */
	public static final OptionalBean.Creator<OptionalBean> CREATOR = new OptionalBean.Creator<OptionalBean>() {
		@Override
		public OptionalBean createFromParcel(Parcel in) {
			return new OptionalBean(in);
		}

		@Override
		public OptionalBean[] newArray(int size) {
			return new OptionalBean[size];
		}
	};
}
