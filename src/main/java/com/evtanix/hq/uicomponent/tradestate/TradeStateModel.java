/*
 * Holds an int trade state and a long last trade time as a Parcelable, so the model can be written
 * to and rebuilt from a Parcel. Both fields stay mutable through setters.
 */
package com.evtanix.hq.uicomponent.tradestate;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeStateModel implements Parcelable {
    private int mTradeState;
    private long mLastTradeTime;

    public TradeStateModel(int tradeState, long lastTradeTime) {
        this.mTradeState = tradeState;
        this.mLastTradeTime = lastTradeTime;
    }

    /**
     * Reads the int and then the long, the same order writeToParcel writes them. Changing one
     * order without the other corrupts both values.
     */
    public TradeStateModel(Parcel in) {
        mTradeState = in.readInt();
        mLastTradeTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTradeState);
        dest.writeLong(mLastTradeTime);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<TradeStateModel> CREATOR = new Creator<TradeStateModel>() {
        @Override
        public TradeStateModel createFromParcel(Parcel in) {
            return new TradeStateModel(in);
        }

        @Override
        public TradeStateModel[] newArray(int size) {
            return new TradeStateModel[size];
        }
    };

    public long getLastTradeTime() {
        return mLastTradeTime;
    }

    public int getTradeState() {
        return mTradeState;
    }

    public void setLastTradeTime(long lastTradeTime) {
        this.mLastTradeTime = lastTradeTime;
    }

    public void setTradeState(int tradeState) {
        this.mTradeState = tradeState;
    }


}
