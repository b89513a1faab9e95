/*
 * Carries one bond entry on top of the inherited stock fields. The list parser fills it, and the
 * bond service later updates it with rates and income figures. Besides getters and setters it
 * implements Parcelable. writeToParcel and the Parcel constructor must write and read the same
 * fields in the same order, inherited name, code, market and type first, or values land in the
 * wrong fields after a round trip.
 */
package com.obdatro.imaster.bond;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvirex.aqf.bean.BasicStockBean;

public class NationalBondBean extends BasicStockBean {
   private String startDay;          // 起息日
   private String useableDay;        // 可用日期
   private String withdrawDay;       // 到期日
   private int days;                 // 剩余天数（以日期为准）
   private int dayInYear;            // 总天数（offer）
   /**
    * Read from real_days separately from days, and used as the final divisor in the service's
    * per-10000 income formula.
    */
   private int realDays;
   /**
    * feeRate and minFee default to 0 when the response omits fee_rate or min_fee.
    */
   private double feeRate;
   private double rate;              // 利率
   private double dayIncome;         // 万份收益
   /**
    * Computed by the service from rate and days for a fixed principal, and only for SH or SZ
    * markets.
    */
   private double expectedIncome;
   /**
    * Holds the same value for every bean in one parsed response, copied from the top-level yuebao
    * field.
    */
   private String yuebao;
   private double minFee;

   public String getStartDay() {
      return startDay;
   }

   public void setStartDay(String startDay) {
      this.startDay = startDay;
   }

   public String getUseableDay() {
      return useableDay;
   }

   public void setUseableDay(String useableDay) {
      this.useableDay = useableDay;
   }

   public int getRealDays() {
      return realDays;
   }

   public void setRealDays(int realDays) {
      this.realDays = realDays;
   }

   public String getWithdrawDay() {
      return withdrawDay;
   }

   public void setWithdrawDay(String withdrawDay) {
      this.withdrawDay = withdrawDay;
   }

   public double getRate() {
      return rate;
   }

   public void setRate(double rate) {
      this.rate = rate;
   }

   public double getDayIncome() {
      return dayIncome;
   }

   public void setDayIncome(double dayIncome) {
      this.dayIncome = dayIncome;
   }

   public double getExpectedIncome() {
      return expectedIncome;
   }

   public void setExpectedIncome(double expectedIncome) {
      this.expectedIncome = expectedIncome;
   }

   public int getDayInYear() {
      return dayInYear;
   }

   public void setDayInYear(int dayInYear) {
      this.dayInYear = dayInYear;
   }

   public int getDays() {
      return days;
   }

   public void setDays(int days) {
      this.days = days;
   }

   public double getMinFee() {
      return minFee;
   }

   public void setMinFee(double minFee) {
      this.minFee = minFee;
   }

   public double getFeeRate() {
      return feeRate;
   }

   public void setFeeRate(double feeRate) {
      this.feeRate = feeRate;
   }

   public String getYuebao() {
      return yuebao;
   }

   public void setYuebao(String yuebao) {
      this.yuebao = yuebao;
   }

   /**
    * The write order is days, then realDays, then dayInYear, which differs from the declaration
    * order; the Parcel constructor follows this order.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(name);
      dest.writeString(code);
      dest.writeString(market);
      dest.writeInt(type);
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
      dest.writeString(yuebao);
      dest.writeDouble(minFee);
   }

   public NationalBondBean() {
   }

   /**
    * Used by CREATOR; reads strings, ints and doubles in exactly the sequence writeToParcel wrote
    * them.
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
      yuebao = in.readString();
      minFee = in.readDouble();
   }

   /**
    * Required by Parcelable so Android can rebuild instances, for example when Request26000
    * results are read back with getParcelableArrayList.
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
      // Returns 0 because the parcel holds only strings and primitives, with no file descriptors.
      return 0;
   }
}
