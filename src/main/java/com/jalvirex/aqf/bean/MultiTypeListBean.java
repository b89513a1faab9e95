/*
 * Holds a list of string values with a previous price, update stamps, select type, group index, a
 * bk code and a map of trading-time zones, on top of inherited identity fields, and moves it
 * through Android Parcels. writeToParcel emits the subclass fields first and the inherited ones
 * after, ending with the trading-time map as a count followed by key and list pairs. The Parcel
 * constructor and readFromParcel both consume that layout in the same order. Equality and hashing
 * use only market and code, so two beans with the same pair count as one in sets and map keys,
 * whatever their data holds.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.core.bean.exchange.TimeZone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MultiTypeListBean extends BasicStockBean {
    public static final Parcelable.Creator<MultiTypeListBean> CREATOR = new Parcelable.Creator<MultiTypeListBean>() {
        @Override
        public MultiTypeListBean createFromParcel(Parcel source) {
            return new MultiTypeListBean(source);

        }

        @Override
        public MultiTypeListBean[] newArray(int size) {
            return new MultiTypeListBean[size];
        }
    };

    protected String yesterdayPrice = "";
    /**
     * Starts as an empty mutable list; after a parcel read it is the list built by
     * createStringArrayList instead.
     */
    protected List<String> data = new ArrayList<>();
    protected String updateDate = "";
    protected String updateTime = "";
    protected String selectType = "";
    protected String groupIndex = "";
    protected String bkCode = "";

    public MultiTypeListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序必须与读取顺序一致
        dest.writeString(yesterdayPrice);
        // The list goes out as a count plus its strings in order, and a null list is recorded so
        // that createStringArrayList on the read side returns null.
        dest.writeStringList(data);
        dest.writeString(updateDate);
        dest.writeString(updateTime);
        dest.writeString(selectType);
        dest.writeString(groupIndex);
        dest.writeString(bkCode);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(cdrFlag);
        dest.writeString(kcbFlag);
        dest.writeString(haveTPQ);
        dest.writeString(hqTradeStatus);
        // The entry count precedes the pairs so the reader knows how many key/list pairs to
        // consume; a map with keys A and B writes 2, then A and its list, then B and its list.
        // HashMap iteration order does not matter, because the reader rebuilds the map by key.
        dest.writeInt(tradingTime.size());
        for (Map.Entry<String, List<TimeZone>> entry : tradingTime.entrySet()) {
            dest.writeString(entry.getKey());
            // writeList uses Parcel's generic value encoding for each TimeZone, so the read side
            // must pass a class loader that can find TimeZone.
            dest.writeList(entry.getValue());
        }
    }


    /**
     * Protected, so subclasses can chain to it; CREATOR is the public way in.
     */
    protected MultiTypeListBean(Parcel in) {
        yesterdayPrice = in.readString();
        data = in.createStringArrayList();
        updateDate = in.readString();
        updateTime = in.readString();
        selectType = in.readString();
        groupIndex = in.readString();
        bkCode = in.readString();
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        cdrFlag = in.readString();
        kcbFlag = in.readString();
        haveTPQ = in.readString();
        hqTradeStatus = in.readString();
        int tradingTimeSize = in.readInt();
        // The map is replaced, not merged, so any tradingTime present before the read is
        // discarded. Its initial capacity comes from the count read just above.
        tradingTime = new HashMap<>(tradingTimeSize);
        for (int i = 0; i < tradingTimeSize; i++) {
            String key = in.readString();
            ArrayList<TimeZone> value = new ArrayList<TimeZone>();
            // readList appends into the fresh list using TimeZone's class loader, matching
            // writeList on the write side.
            in.readList(value, TimeZone.class.getClassLoader());
            tradingTime.put(key, value);
        }
    }

    /**
     * Fills an existing instance from a Parcel, following the same sequence as the Parcel
     * constructor and overwriting every field it touches. This method, the constructor and
     * writeToParcel must change together.
     */
    public void readFromParcel(Parcel dest) {
        yesterdayPrice = dest.readString();
        data = dest.createStringArrayList();
        updateDate = dest.readString();
        updateTime = dest.readString();
        selectType = dest.readString();
        groupIndex = dest.readString();
        bkCode = dest.readString();
        name = dest.readString();
        code = dest.readString();
        market = dest.readString();
        type = dest.readInt();
        cdrFlag = dest.readString();
        kcbFlag = dest.readString();
        haveTPQ = dest.readString();
        hqTradeStatus = dest.readString();
        int tradingTimeSize = dest.readInt();
        tradingTime = new HashMap<>(tradingTimeSize);
        for (int i = 0; i < tradingTimeSize; i++) {
            String key = dest.readString();
            ArrayList<TimeZone> value = new ArrayList<TimeZone>();
            dest.readList(value, TimeZone.class.getClassLoader());
            tradingTime.put(key, value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MultiTypeListBean that = (MultiTypeListBean) o;
        // Ignores name, data, prices and stamps, so beans with equal market and code are equal.
        // Either field may be null, because Objects.equals treats two nulls as equal.
        return Objects.equals(market, that.market) && Objects.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal beans share a hash code.
        return Objects.hash(market, code);
    }

    /**
     * @param bkCode THE NEW BKCODE
     */
    public void setBkCode(String bkCode) {
        this.bkCode = bkCode;
    }

    public String getBkCode() {
        return bkCode;
    }

    /**
     * Returns the live list, not a copy, so edits through it change this bean.
     */
    public List<String> getData() {
        return data;
    }

    public String getGroupIndex() {
        return groupIndex;
    }

    public String getSelectType() {
        return selectType;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getYesterdayPrice() {
        return yesterdayPrice;
    }

    /**
     * @param data THE NEW DATA
     */
    public void setData(List<String> data) {
        // Keeps the caller's list itself, so later changes the caller makes to it show through
        // getData and the next parcel write.
        this.data = data;
    }

    /**
     * @param groupIndex THE NEW GROUPINDEX
     */
    public void setGroupIndex(String groupIndex) {
        this.groupIndex = groupIndex;
    }

    /**
     * @param selectType THE NEW SELECTTYPE
     */
    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * @param updateDate THE NEW UPDATEDATE
     */
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * @param updateTime THE NEW UPDATETIME
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setYesterdayPrice(String yesterdayPrice) {
        this.yesterdayPrice = yesterdayPrice;
    }

}
