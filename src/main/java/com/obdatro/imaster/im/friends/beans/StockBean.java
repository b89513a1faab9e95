/*
 * Describes one stock quote, with its current price and percent change. It is built from a
 * positional JSON array and passed between Android components as a Parcelable. The display helpers
 * format the price and the signed change through Arith.
 */
package com.obdatro.imaster.im.friends.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.utils.Arith;

import org.json.JSONArray;

/**
 * 股票
 */

public class StockBean extends BasicStockBean {
    public double now;// 当前价格
    public double uppercent; //涨跌幅

    public double getUppercent() {
        return uppercent;
    }

    public String getNow() {
        return Arith.valueOfMoney(Double.valueOf(now));
    }

    /**
     * Adds "+" only when uppercent is positive; negative and zero values get nothing prepended
     * before the formatted percentage.
     */
    public String getChange() {
        StringBuilder change = new StringBuilder();
        if (0 > uppercent) {
            change.append("");
        } else if (0 < uppercent) {
            change.append("+");
        } else {
            change.append("");
        }
        change.append(Arith.valueOf100Percentage(Double.valueOf(uppercent)));
        return change.toString();
    }

    /**
     * {"f1":0,"f2":6.186,"f3":1,"f14":"上海交运","f15":"SH","f16":"600676"}
     */
    public static StockBean formJSONArray(JSONArray obj) {
        // Reads fields by array position, not by key, so missing or wrong-typed slots get the opt
        // defaults; a null array yields null rather than an empty bean.
        if (obj != null) {
            StockBean s = new StockBean();
            // 涨跌幅
            s.uppercent = obj.optDouble(0);
            s.now = obj.optDouble(1);
            // 股票类型
            s.type = obj.optInt(2);
            s.name = obj.optString(3);
            // 市场名称（上海：SH，深圳：SZ）
            s.market = obj.optString(4);
            s.code = obj.optString(5);
            return s;
        } else {
            return null;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order name, code, market, type, now, uppercent is the parcel format, and
        // StockBean(Parcel) must read in exactly the same order or fields get swapped.
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeDouble(now);
        dest.writeDouble(uppercent);
    }

    /**
     * Lets Android recreate StockBean objects and arrays when they are unparcelled, for example
     * from Intent extras.
     */
    public static final Parcelable.Creator<StockBean> CREATOR = new Parcelable.Creator<StockBean>() {
        public StockBean createFromParcel(Parcel source) {
            return new StockBean(source);
        }

        public StockBean[] newArray(int size) {
            return new StockBean[size];
        }
    };


    public StockBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        now = in.readDouble();
        uppercent = in.readDouble();
    }

    public StockBean() {

    }
}
