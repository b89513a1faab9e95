/*
 * Carries the order-book result of one stock as an untyped map on top of the inherited identity
 * fields, and sends it through an Android Parcel. writeToParcel writes name, code, market, type
 * and then the map, and the Parcel constructor reads them back in that order.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 盘口数据
 */
public class StockDetailPanKouBean extends BasicStockBean {

	///协议返回的结果
	private Map dataMap = new HashMap();




	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.code);
		dest.writeString(this.market);
		dest.writeInt(this.type);
		dest.writeMap(this.dataMap);
	}

	public StockDetailPanKouBean() {
	}

	public StockDetailPanKouBean(Parcel in) {
		this.name = in.readString();
		this.code = in.readString();
		this.market = in.readString();
		this.type = in.readInt();
		// readMap adds entries into the existing dataMap, which the field initializer has already
		// created as an empty HashMap, so the rebuilt bean never has a null map.
		in.readMap(this.dataMap, HashMap.class.getClassLoader());
	}

	public static final Parcelable.Creator<StockDetailPanKouBean> CREATOR = new Parcelable.Creator<StockDetailPanKouBean>() {
		@Override
		public StockDetailPanKouBean createFromParcel(Parcel source) {
			return new StockDetailPanKouBean(source);
		}

		@Override
		public StockDetailPanKouBean[] newArray(int size) {
			return new StockDetailPanKouBean[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	public Map getDataMap() {
		return dataMap;
	}

	public void setDataMap(Map dataMap) {
		this.dataMap = dataMap;
	}
}
