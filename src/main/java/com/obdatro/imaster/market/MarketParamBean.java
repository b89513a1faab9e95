/*
 * Carries a stock's name, code, market and type, inherited from BasicStockBean, through an Android
 * Parcel and builds string forms of them. CREATOR rebuilds an instance through the Parcel
 * constructor, which must read fields in the order writeToParcel writes them.
 */
package com.obdatro.imaster.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvirex.aqf.bean.BasicStockBean;

public class MarketParamBean extends BasicStockBean {
    public MarketParamBean(){

    }

    public static final Parcelable.Creator<MarketParamBean> CREATOR =
            new Parcelable.Creator<MarketParamBean>() {
                @Override
                public MarketParamBean createFromParcel(Parcel source) {
                    return new MarketParamBean(source);
                }

                @Override
                public MarketParamBean[] newArray(int size) {
                    return new MarketParamBean[size];
                }
            };
    public String getTypeStr() {
        // Turns the int type into decimal text, e.g. 2 becomes "2".
        return type + "";
    }
    public String getMarketCode(){
        // Joins market then code with no separator, e.g. market "sh" and code "600000" give
        // "sh600000"; a null part becomes the text null.
        return market + code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is name, code, market, type; the Parcel constructor reads them back in the same
        // order, so changing one without the other corrupts the fields.
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
    }
    public MarketParamBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
    }

    @Override
    public String toString() {
        return "MarketParamBean{" +
                "name=" + getName() +
                ", code=" + getCode() +
                ", market=" + getMarket() +
                ", type=" + getType() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
