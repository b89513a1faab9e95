/*
 * Combines two kinds of shareholder data in one Parcelable: a share-capital summary of five values
 * and a single shareholder row of four values. All nine are kept as strings, so formatting and
 * arithmetic are left to the code that reads them. The instance is flattened with the inherited
 * name, code, market and type first, then the summary fields, then the shareholder fields. The
 * private Parcel constructor must read them back in that identical order.
 */
package com.jalvirex.aqf.info.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 股本股东的实体
 */
public class ShareHolderBean extends BasicInfoBean {
    /**
     * endDate has a getter but no setter, so inside this class only the Parcel constructor assigns
     * it; a bean built with the no-argument constructor reports null.
     */
    private String endDate;                     //统计截止日期
    private String totalShareCapital;           //总股本
    private String flowA;                       //流通A股
    private String numberOfShareholders;        //股东人数
    private String perCapitaHoldings;           //人均持股

    /**
     * Fields of the shareholder row; a bean that holds only the summary leaves them null, and the
     * Parcel writes them and restores them as null.
     */
    private String nameOfShareholder;              //股东名称
    private String numOfShareholder;             //股东数量
    private String proportionOfShareholders;    //持股比列
    private String change;                      //增加或减少


    /**
     * Android finds this field by the name CREATOR; createFromParcel calls the private Parcel
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<ShareHolderBean> CREATOR = new Parcelable.Creator<ShareHolderBean>() {

        @Override
        public ShareHolderBean createFromParcel(Parcel source) {
            return new ShareHolderBean(source);
        }

        @Override
        public ShareHolderBean[] newArray(int size) {
            return new ShareHolderBean[size];
        }
    };

    public ShareHolderBean() {
    }

    /**
     * Thirteen reads that mirror writeToParcel; swapping the reads of flowA and
     * numberOfShareholders in only one of the two methods would silently exchange their contents
     * after a round trip.
     */
    private ShareHolderBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        endDate = in.readString();
        totalShareCapital = in.readString();
        flowA = in.readString();
        numberOfShareholders = in.readString();
        perCapitaHoldings = in.readString();
        nameOfShareholder = in.readString();
        numOfShareholder = in.readString();
        proportionOfShareholders = in.readString();
        change = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The blank lines only group the writes into the summary section and the shareholder section;
     * the Parcel receives the same continuous sequence of thirteen values either way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(endDate);
        dest.writeString(totalShareCapital);
        dest.writeString(flowA);

        dest.writeString(numberOfShareholders);
        dest.writeString(perCapitaHoldings);

        dest.writeString(nameOfShareholder);
        dest.writeString(numOfShareholder);
        dest.writeString(proportionOfShareholders);
        dest.writeString(change);
    }

    public String getTotalShareCapital() {
        return totalShareCapital;
    }

    public void setTotalShareCapital(String totalShareCapital) {
        this.totalShareCapital = totalShareCapital;
    }

    public String getFlowA() {
        return flowA;
    }

    public void setFlowA(String flowA) {
        this.flowA = flowA;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNumberOfShareholders() {
        return numberOfShareholders;
    }

    public void setNumberOfShareholders(String numberOfShareholders) {
        this.numberOfShareholders = numberOfShareholders;
    }

    public String getPerCapitaHoldings() {
        return perCapitaHoldings;
    }

    public void setPerCapitaHoldings(String perCapitaHoldings) {
        this.perCapitaHoldings = perCapitaHoldings;
    }

    public String getNameOfShareholder() {
        return nameOfShareholder;
    }

    public void setNameOfShareholder(String nameOfShareholder) {
        this.nameOfShareholder = nameOfShareholder;
    }

    public String getNumOfShareholder() {
        return numOfShareholder;
    }

    public void setNumOfShareholder(String numOfShareholder) {
        this.numOfShareholder = numOfShareholder;
    }

    public String getProportionOfShareholders() {
        return proportionOfShareholders;
    }

    public void setProportionOfShareholders(String proportionOfShareholders) {
        this.proportionOfShareholders = proportionOfShareholders;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

}
