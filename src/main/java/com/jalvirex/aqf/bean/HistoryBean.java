package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the stock search history (t_history): a code-table entry the user picked from a
 * search, listed again as the search's history.
 */
public class HistoryBean extends CodeTableBean {

    public HistoryBean() {
    }

    protected HistoryBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<HistoryBean> CREATOR = new Parcelable.Creator<HistoryBean>() {
        @Override
        public HistoryBean createFromParcel(Parcel source) {
            return new HistoryBean(source);
        }

        @Override
        public HistoryBean[] newArray(int size) {
            return new HistoryBean[size];
        }
    };
}
