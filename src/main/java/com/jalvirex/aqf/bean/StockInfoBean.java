/*
 * Carries a stock's info rows as a list of strings, along with inherited flags, trading status and
 * per-key trading sessions, and moves them through an Android Parcel. writeToParcel fixes the
 * layout. The Parcel constructor used by CREATOR and readFromParcel, which refills an existing
 * instance, both decode that same layout step for step, so all three must change together.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.core.bean.exchange.TimeZone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockInfoBean extends BasicStockBean {
	private List<String> data;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(data);
		dest.writeString(this.name);
		dest.writeString(this.code);
		dest.writeString(this.market);
		dest.writeInt(this.type);
		dest.writeString(this.issuspend);
		dest.writeString(this.cdrFlag);
		dest.writeString(this.kcbFlag);
		dest.writeString(this.haveTPQ);
		dest.writeString(this.hqTradeStatus);
		// The map is flattened as its size followed by one key and one TimeZone list per entry;
		// for two entries the parcel holds 2, key1, list1, key2, list2. tradingTime must be
		// non-null here because size() is called on it.
		dest.writeInt(this.tradingTime.size());
		for (Map.Entry<String, List<TimeZone>> entry:this.tradingTime.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeList(entry.getValue());
		}
		dest.writeString(this.gzfc);
		dest.writeString(this.cha4SubType);
	}

	public void readFromParcel(Parcel source) {
		this.data = source.createStringArrayList();
		this.name = source.readString();
		this.code = source.readString();
		this.market = source.readString();
		this.type = source.readInt();
		this.issuspend = source.readString();
		this.cdrFlag = source.readString();
		this.kcbFlag = source.readString();
		this.haveTPQ = source.readString();
		this.hqTradeStatus = source.readString();
		// The count read first sizes the new HashMap and bounds the loop, so it must match the
		// number of pairs written; a count of zero yields an empty map.
		int tradingTimeSize = source.readInt();
		this.tradingTime = new HashMap<String, List<TimeZone>>(tradingTimeSize);
		for (int i = 0; i < tradingTimeSize; i++) {
			String key = source.readString();
			ArrayList<TimeZone> valueArrayList = new ArrayList<TimeZone>();
			// Each entry gets its own new list, which readList fills using the TimeZone class
			// loader to rebuild the elements.
			source.readList(valueArrayList, TimeZone.class.getClassLoader());
			this.tradingTime.put(key, valueArrayList);
		}
		this.gzfc = source.readString();
		this.cha4SubType = source.readString();
	}

	public StockInfoBean() {
	}

	protected StockInfoBean(Parcel in) {
		this.data = in.createStringArrayList();
		this.name = in.readString();
		this.code = in.readString();
		this.market = in.readString();
		this.type = in.readInt();
		this.issuspend = in.readString();
		this.cdrFlag = in.readString();
		this.kcbFlag = in.readString();
		this.haveTPQ = in.readString();
		this.hqTradeStatus = in.readString();
		int tradingTimeSize = in.readInt();
		this.tradingTime = new HashMap<String, List<TimeZone>>(tradingTimeSize);
		for (int i = 0; i < tradingTimeSize; i++) {
			String key = in.readString();
			ArrayList<TimeZone> valueArrayList = new ArrayList<TimeZone>();
			in.readList(valueArrayList, TimeZone.class.getClassLoader());
			this.tradingTime.put(key, valueArrayList);
		}
		this.gzfc = in.readString();
		this.cha4SubType = in.readString();
	}

	public static final Parcelable.Creator<StockInfoBean> CREATOR = new Parcelable.Creator<StockInfoBean>() {
		@Override
		public StockInfoBean createFromParcel(Parcel source) {
			return new StockInfoBean(source);
		}

		@Override
		public StockInfoBean[] newArray(int size) {
			return new StockInfoBean[size];
		}
	};

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
