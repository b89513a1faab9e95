/*
 * Carries the trade-by-trade detail for one stock in five lists (price, volume, time, hands,
 * buy/sell mark). Alongside them sit summary strings such as inner and outer volume, the latest
 * mark, price and hand count, plus the previous close. The list getters return the live lists, and
 * no list setters exist, so callers fill the lists in place. Parceling writes the lists first,
 * then the inherited name, code, market and type, then the scalars; the private Parcel constructor
 * reads back in that same order.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：成交明细
 */
public class DealDetailsBean extends BasicStockBean {
    /**
     * The five lists are created empty here and filled only through their getters. Nothing checks
     * that they stay the same length, so index i describes a single trade only if callers append
     * to every list together.
     */
    private List<Double> dealPriceList = new ArrayList<>();//成交价格
    private List<Double> dealAmountList = new ArrayList<>();//成交量
    private List<String> dealTimeList = new ArrayList<>();//成交时间
    private List<Long> dealHandAmountList = new ArrayList<>();//手
    private List<Integer> dealMarkList = new ArrayList<>();//BS
    private String minute;//分钟
    /**
     * False until setIsHave is called; it survives parceling as the text "true" or "false".
     */
    private boolean isHave=false;
    private String mark;//涨跌标记
    private String price;//价格
    private String handAmount;//手
    private String wc;
    private String wb;
    private String inside;//内盘
    private String outside;//外盘
    private double yesterdayPrice;

    public List<Double> getDealAmountList() {
        return dealAmountList;
    }

    public List<Long> getDealHandAmountList() {
        return dealHandAmountList;
    }

    public List<Integer> getDealMarkList() {
        return dealMarkList;
    }

    public List<Double> getDealPriceList() {
        return dealPriceList;
    }

    public List<String> getDealTimeList() {
        return dealTimeList;
    }

    public String getHandAmount() {
        return handAmount;
    }

    public String getInside() {
        return inside;
    }

    public String getMark() {
        return mark;
    }

    public String getMinute() {
        return minute;
    }

    public String getOutside() {
        return outside;
    }

    public String getPrice() {
        return price;
    }

    public String getWb() {
        return wb;
    }

    public String getWc() {
        return wc;
    }

    public double getYesterdayPrice() {
        return yesterdayPrice;
    }

    public void setHandAmount(String handAmount) {
        this.handAmount = handAmount;
    }

    public void setInside(String inside) {
        this.inside = inside;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setOutside(String outside) {
        this.outside = outside;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWb(String wb) {
        this.wb = wb;
    }

    public void setWc(String wc) {
        this.wc = wc;
    }

    public void setYesterdayPrice(double yesterdayPrice) {
        this.yesterdayPrice = yesterdayPrice;
    }

    public boolean isHave() {
        return isHave;
    }

    public void setIsHave(boolean isHave) {
        this.isHave = isHave;
    }

    public DealDetailsBean(){}
    /**
     * Field initializers run before this body, so each readList appends into an already created
     * empty list rather than into null. The boxed numbers and strings were written with Parcel's
     * built-in value tags, so they read back as the same boxed types.
     */
    private DealDetailsBean(Parcel in) {
        in.readList(dealPriceList,List.class.getClassLoader());
        in.readList(dealAmountList,List.class.getClassLoader());
        in.readList(dealTimeList,List.class.getClassLoader());
        in.readList(dealHandAmountList,List.class.getClassLoader());
        in.readList(dealMarkList,List.class.getClassLoader());
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        yesterdayPrice=in.readDouble();
        minute=in.readString();
        handAmount=in.readString();
        mark=in.readString();
        price=in.readString();
        wb=in.readString();
        wc=in.readString();
        inside=in.readString();
        outside=in.readString();
        // The writer stores this flag as the text produced by ""+isHave. Boolean.parseBoolean
        // returns true only for "true", ignoring case, and returns false for anything else,
        // including null.
        isHave=Boolean.parseBoolean(in.readString());
    }

    public static final Creator<DealDetailsBean> CREATOR = new Creator<DealDetailsBean>() {
        @Override
        public DealDetailsBean createFromParcel(Parcel in) {
            return new DealDetailsBean(in);
        }

        @Override
        public DealDetailsBean[] newArray(int size) {
            return new DealDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 18;
    }

    /**
     * Writes nineteen values: five lists, four inherited fields, the previous close as a double,
     * eight strings and the flag text. writeList stores each list's size and then each element
     * with its own type tag, which is how readList restores both the element count and the element
     * types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(dealPriceList);
        dest.writeList(dealAmountList);
        dest.writeList(dealTimeList);
        dest.writeList(dealHandAmountList);
        dest.writeList(dealMarkList);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeDouble(yesterdayPrice);
        dest.writeString(minute);
        dest.writeString(handAmount);
        dest.writeString(mark);
        dest.writeString(price);
        dest.writeString(wb);
        dest.writeString(wc);
        dest.writeString(inside);
        dest.writeString(outside);
        dest.writeString(""+isHave);
    }
}
