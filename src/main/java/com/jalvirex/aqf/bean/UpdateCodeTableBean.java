/*
 * Extends the code-table bean with an update kind for one code entry and parcels it. writeToParcel
 * writes name, code, market, type, abbreviation and updateType, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateCodeTableBean extends CodeTableBean {
    /**  0：新建， 1：更改， -1：无变化 */
    protected int updateType = -1;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.market);
        dest.writeInt(this.type);
        dest.writeString(this.abbreviation);
        dest.writeInt(this.updateType);
    }

    /**
     * A bean built here keeps updateType at -1, which the field comment treats as no change, until
     * setUpdateType is called.
     */
    public UpdateCodeTableBean() {
    }

    public UpdateCodeTableBean(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.market = in.readString();
        this.type = in.readInt();
        this.abbreviation = in.readString();
        this.updateType = in.readInt();
    }

    public static final Parcelable.Creator<UpdateCodeTableBean> CREATOR = new Parcelable.Creator<UpdateCodeTableBean>() {
        @Override
        public UpdateCodeTableBean createFromParcel(Parcel source) {
            return new UpdateCodeTableBean(source);
        }

        @Override
        public UpdateCodeTableBean[] newArray(int size) {
            return new UpdateCodeTableBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 6;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
