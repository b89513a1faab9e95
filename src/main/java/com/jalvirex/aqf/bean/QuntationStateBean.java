/*
 * Holds quote-status details on top of the shared stock identity fields (a stock count and several
 * update-time strings) and carries them across an Android Parcel. writeToParcel writes the four
 * inherited identity fields and then the six own fields in one fixed order. The private Parcel
 * constructor, reached only through CREATOR, reads them back in exactly that order. The getters
 * and setters do no checks, so any string may be null.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuntationStateBean extends BasicStockBean {

    private String llDBFTime; //龙虎榜DBF数据更新时间
    private String  llGGTTime;//龙虎榜港股通更新时间
    private String llHQServerTime  ;//  龙虎榜行情服务器更新时间
    private long stockAmount; //   股票数量
    private String quntationTime;//   行情调度器更新时间
    private String trancMachineTime;//   机选交易商更新时间

    /**
     * Android calls this static CREATOR to rebuild instances, and it is the only route into the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<QuntationStateBean> CREATOR = new Parcelable.Creator<QuntationStateBean>() {
        @Override
        public QuntationStateBean createFromParcel(Parcel in) {
            return new QuntationStateBean(in);
        }

        @Override
        public QuntationStateBean[] newArray(int size) {
            return new QuntationStateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 10;
    }


    /**
     * The write order is the parcel layout: name, code, market, type, stockAmount, then the five
     * time strings. Any field added or moved must change in the same way in the Parcel
     * constructor, or every later read lands on the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.market);
        dest.writeInt(this.type);
        // Written as a long, so the reader must use readLong; an int read here would take half of
        // it and shift every field after it.
        dest.writeLong(this.stockAmount);
        dest.writeString(this.quntationTime);
        dest.writeString(this.trancMachineTime);
        dest.writeString(this.llDBFTime);
        dest.writeString(this.llGGTTime);
        dest.writeString(this.llHQServerTime);
    }

    /**
     * Leaves every own string null and stockAmount 0 until the setters fill them.
     */
    public QuntationStateBean() {
    }


    private QuntationStateBean(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.market = in.readString();
        this.type = in.readInt();
        this.stockAmount = in.readLong();
        this.quntationTime = in.readString();
        this.trancMachineTime = in.readString();
        this.llDBFTime = in.readString();
        this.llGGTTime = in.readString();
        this.llHQServerTime = in.readString();
    }

    public String getLlDBFTime() {
        return llDBFTime;
    }

    public String getLlGGTTime() {
        return llGGTTime;
    }

    public String getLlHQServerTime() {
        return llHQServerTime;
    }

    public String getQuntationTime() {
        return quntationTime;
    }

    public long getStockAmount() {
        return stockAmount;
    }

    public String getTrancMachineTime() {
        return trancMachineTime;
    }

    public void setLlDBFTime(String llDBFTime) {
        this.llDBFTime = llDBFTime;
    }

    public void setLlGGTTime(String llGGTTime) {
        this.llGGTTime = llGGTTime;
    }

    public void setLlHQServerTime(String llHQServerTime) {
        this.llHQServerTime = llHQServerTime;
    }

    public void setQuntationTime(String quntationTime) {
        this.quntationTime = quntationTime;
    }

    public void setStockAmount(long stockAmount) {
        this.stockAmount = stockAmount;
    }

    public void setTrancMachineTime(String trancMachineTime) {
        this.trancMachineTime = trancMachineTime;
    }
}
