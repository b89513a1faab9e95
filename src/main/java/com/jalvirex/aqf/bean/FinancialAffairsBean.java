/*
 * Holds a stock's headline financial figures as strings: earnings per share, total and main
 * revenue, operating profit, non-operating balance, investment income, net profit and its growth
 * rate. Because they are strings, units and formatting are whatever the filler supplied, and no
 * arithmetic happens here. Parceling writes the inherited name, code, market and type first, then
 * the eight figures. The private Parcel constructor reads the same twelve values in the same
 * order.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;

public class FinancialAffairsBean extends BasicStockBean {
    private String earningsPerShare;//每股收益(元)
    private String businessIncome;//营业总收入(元)
    private String mainBusiness;//营业收入(元)
    private String operatingProfit;//营业利润(元)
    private String otherProfit;//营业外收支净额(元)
    private String incomeFromInvestment;//投资收益(元)
    private String netProfit;//净利润(元)
    private String netProfitGrowth;//净利润同比增长率(%)

    public String getBusinessIncome() {
        return businessIncome;
    }

    public String getEarningsPerShare() {
        return earningsPerShare;
    }

    public String getIncomeFromInvestment() {
        return incomeFromInvestment;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public String getNetProfit() {
        return netProfit;
    }

    public String getNetProfitGrowth() {
        return netProfitGrowth;
    }

    public String getOperatingProfit() {
        return operatingProfit;
    }

    public String getOtherProfit() {
        return otherProfit;
    }

    public void setBusinessIncome(String businessIncome) {
        this.businessIncome = businessIncome;
    }

    public void setEarningsPerShare(String earningsPerShare) {
        this.earningsPerShare = earningsPerShare;
    }

    public void setIncomeFromInvestment(String incomeFromInvestment) {
        this.incomeFromInvestment = incomeFromInvestment;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public void setNetProfit(String netProfit) {
        this.netProfit = netProfit;
    }

    public void setNetProfitGrowth(String netProfitGrowth) {
        this.netProfitGrowth = netProfitGrowth;
    }

    public void setOperatingProfit(String operatingProfit) {
        this.operatingProfit = operatingProfit;
    }

    public void setOtherProfit(String otherProfit) {
        this.otherProfit = otherProfit;
    }

    /**
     * Writes eleven strings and one int. The int type sits fourth, between market and
     * earningsPerShare, and the reader must take it with readInt at that slot, or every later
     * figure lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(earningsPerShare);
        dest.writeString(businessIncome);
        dest.writeString(mainBusiness);
        dest.writeString(operatingProfit);
        dest.writeString(otherProfit);
        dest.writeString(incomeFromInvestment);
        dest.writeString(netProfit);
        dest.writeString(netProfitGrowth);
    }

    /**
     * Leaves every figure null until its setter runs.
     */
    public FinancialAffairsBean(){}
    /**
     * Private and reached only through CREATOR; its reads must keep the writer's order, with the
     * int fourth.
     */
    private FinancialAffairsBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        earningsPerShare=in.readString();
        businessIncome=in.readString();
        mainBusiness=in.readString();
        operatingProfit=in.readString();
        otherProfit=in.readString();
        incomeFromInvestment=in.readString();
        netProfit=in.readString();
        netProfitGrowth=in.readString();
    }

    /**
     * Lets the framework rebuild beans and typed arrays from parcels through the private
     * constructor.
     */
    public static final Creator<FinancialAffairsBean> CREATOR = new Creator<FinancialAffairsBean>() {
        @Override
        public FinancialAffairsBean createFromParcel(Parcel in) {
            return new FinancialAffairsBean(in);
        }

        @Override
        public FinancialAffairsBean[] newArray(int size) {
            return new FinancialAffairsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 12;
    }
}
