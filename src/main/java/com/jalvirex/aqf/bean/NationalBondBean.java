/*
 * Carries three date strings, trading and calendar day counts, a year length, fee and interest
 * rates, daily and expected income, a minimum fee and a yuebao string, on top of the inherited
 * identity fields. Every value is stored as given; nothing here computes income from the rates or
 * day counts, so whoever fills the bean keeps them consistent. writeToParcel and the Parcel
 * constructor share one fixed field order, and CREATOR links the two for the framework.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NationalBondBean extends BasicStockBean {

    /**
     * The string fields have no initializer, so their getters return null until set; the numeric
     * fields start at zero.
     */
    private String startDay;//起息日
    private String useableDay;//资金可用日期
    private String withdrawDay;//资金提取日期
    private int days;//交易日
    private int realDays;//自然日
    private int dayInYear;//年计算天数
    private double feeRate;//费率
    private double rate;//利率
    private double dayIncome;//日收益
    private double expectedIncome;//预期总收益
    private double minFee;
    private String yuebao;

    public String getYuebao() {
        return yuebao;
    }

    public void setYuebao(String yuebao) {
        this.yuebao = yuebao;
    }

    public double getMinFee() {
        return minFee;
    }

    public void setMinFee(double minFee) {
        this.minFee = minFee;
    }

    public void setDayIncome(double dayIncome) {
        this.dayIncome = dayIncome;
    }

    public void setExpectedIncome(double expectedIncome) {
        this.expectedIncome = expectedIncome;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setRealDays(int realDays) {
        this.realDays = realDays;
    }

    public void setDayInYear(int dayInYear) {
        this.dayInYear = dayInYear;
    }

    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public void setUseableDay(String useableDay) {
        this.useableDay = useableDay;
    }

    public void setWithdrawDay(String withdrawDay) {
        this.withdrawDay = withdrawDay;
    }

    /**
     * Layout: base fields first, then three date strings, three ints, five doubles, and yuebao
     * last. Ints and doubles take different widths in a Parcel, so a reordering misreads every
     * field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        // Any of these strings may be null; writeString records that, and readString returns null
        // for it on the other side.
        dest.writeString(startDay);
        dest.writeString(useableDay);
        dest.writeString(withdrawDay);
        dest.writeInt(days);
        dest.writeInt(realDays);
        dest.writeInt(dayInYear);
        dest.writeDouble(feeRate);
        dest.writeDouble(rate);
        dest.writeDouble(dayIncome);
        dest.writeDouble(expectedIncome);
        dest.writeDouble(minFee);
        dest.writeString(yuebao);
    }

    /**
     * Hands every parcel to the public Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<NationalBondBean> CREATOR = new Parcelable.Creator<NationalBondBean>() {
        @Override
        public NationalBondBean createFromParcel(Parcel source) {
            return new NationalBondBean(source);
        }

        @Override
        public NationalBondBean[] newArray(int size) {
            return new NationalBondBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public double getDayIncome() {
        return dayIncome;
    }

    public double getExpectedIncome() {
        return expectedIncome;
    }

    public int getDays() {
        return days;
    }

    public int getRealDays() {
        return realDays;
    }

    public int getDayInYear() {
        return dayInYear;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public double getRate() {
        return rate;
    }

    public String getStartDay() {
        return startDay;
    }

    public String getUseableDay() {
        return useableDay;
    }

    public String getWithdrawDay() {
        return withdrawDay;
    }

    /**
     * Leaves strings null and numbers zero until setters run.
     */
    public NationalBondBean(){

    }

    /**
     * Mirrors writeToParcel read for read, so adding a field means adding it at the same position
     * in both methods.
     */
    public NationalBondBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        startDay = in.readString();
        useableDay = in.readString();
        withdrawDay = in.readString();
        days = in.readInt();
        realDays = in.readInt();
        dayInYear = in.readInt();
        feeRate = in.readDouble();
        rate = in.readDouble();
        dayIncome = in.readDouble();
        expectedIncome = in.readDouble();
        minFee = in.readDouble();
        // yuebao is the final value in the layout, read after the five doubles.
        yuebao = in.readString();
    }
}
