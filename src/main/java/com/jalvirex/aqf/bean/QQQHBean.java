/*
 * Holds a current value, change ratio, change amount, an id and an mtype string beside the
 * inherited name, code, market and type, and copies them through Android Parcels. Its layout
 * starts with id, ahead of the base fields, and the Parcel constructor reads in that same order.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QQQHBean extends BasicStockBean {

    /**
     * The numbers start at zero, while id and mtype have no initializer and read as null until
     * set.
     */
    private double now = 0D;
    private double changeRatio = 0D;
    private double changeValue = 0D; // 涨跌额
    private String id;
    private String mtype;

    public QQQHBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id leads the layout ahead of name, so a reader that starts with name would misread every
        // field.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        // Three doubles follow the int type, and mtype closes the layout.
        dest.writeDouble(now);
        dest.writeDouble(changeRatio);
        dest.writeDouble(changeValue);
        dest.writeString(mtype);
    }

    /**
     * Reads exactly what writeToParcel wrote, so moving any write requires moving the matching
     * read.
     */
    public QQQHBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        now = in.readDouble();
        changeRatio = in.readDouble();
        changeValue = in.readDouble();
        mtype = in.readString();
    }

    public static final Parcelable.Creator<QQQHBean> CREATOR = new Parcelable.Creator<QQQHBean>() {
        @Override
        public QQQHBean createFromParcel(Parcel source) {
            return new QQQHBean(source);
        }

        @Override
        public QQQHBean[] newArray(int size) {
            return new QQQHBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 14;
    }

    public double getChangeRatio() {
        return changeRatio;
    }

    public double getChangeValue() {
        return changeValue;
    }

    public String getId() {
        return id;
    }

    public String getMtype() {
        return mtype;
    }

    public double getNow() {
        return now;
    }

    /**
     * @param changeRatio THE NEW CHANGERATIO
     */
    public void setChangeRatio(double changeRatio) {
        this.changeRatio = changeRatio;
    }

    /**
     * @param changeValue THE NEW CHANGEVALUE
     */
    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    /**
     * @param id THE NEW ID
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param mtype THE NEW MTYPE
     */
    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    /**
     * @param now THE NEW NOW
     */
    public void setNow(double now) {
        this.now = now;
    }
}
