/*
 * Holds one fund search result: the base fields from InvestBaseBean plus eight string fields of
 * its own, and turns the fund proportion into a coloured, signed percentage for display. It passes
 * between Android components as a Parcelable. writeToParcel writes the base fields first and then
 * its own, and the Parcel constructor reads them back in that same order, with CREATOR calling
 * that constructor.
 */
package com.obdatro.imaster.fund.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.aqf.utils.Arith;

public class FundInvestSearchBean extends InvestBaseBean implements Parcelable {

  private String risk_lv;
  private String status;
  private String fund_status;
  private String is_front;
  private String fund_type_code;
  private String profit_a_year;
  private String fund_type_code_text;
  private String fund_proportion;

  /**
   * The parsed value only picks the branch, and the shown text reuses the raw string. For "1.25"
   * the result is red "+1.25%". For "-0.5" it is green "-0.5%", with no sign added. Any value
   * parsed as zero shows black "0.00", with the percent sign outside the coloured part.
   */
  public CharSequence formatRate() {
    double rate = Arith.toDouble(getFundProportion(), 0);
    if (rate < 0) {
      return StringUtil.htmlFormat(StringUtil.greenWrap(getFundProportion() + "%"));
    } else if (rate > 0) {
      return StringUtil.htmlFormat(StringUtil.redWrap("+" + getFundProportion() + "%"));
    } else {
      return StringUtil.htmlFormat(StringUtil.blackWrap("0.00") + "%");
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * These writes must be in exactly the order the Parcel constructor reads, since a Parcel holds
   * values by position; a new field must go at the same place in both.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.risk_lv);
    dest.writeString(this.status);
    dest.writeString(this.fund_status);
    dest.writeString(this.is_front);
    dest.writeString(this.fund_type_code);
    dest.writeString(this.profit_a_year);
    dest.writeString(this.fund_type_code_text);
    dest.writeString(this.fund_proportion);
  }

  public FundInvestSearchBean() {
  }

  /**
   * Calls super(in) first so the base fields are read before this class's eight strings.
   */
  protected FundInvestSearchBean(Parcel in) {
    super(in);
    this.risk_lv = in.readString();
    this.status = in.readString();
    this.fund_status = in.readString();
    this.is_front = in.readString();
    this.fund_type_code = in.readString();
    this.profit_a_year = in.readString();
    this.fund_type_code_text = in.readString();
    this.fund_proportion = in.readString();
  }

  public static final Creator<FundInvestSearchBean> CREATOR =
      new Creator<FundInvestSearchBean>() {
        @Override public FundInvestSearchBean createFromParcel(Parcel source) {
          return new FundInvestSearchBean(source);
        }

        @Override public FundInvestSearchBean[] newArray(int size) {
          return new FundInvestSearchBean[size];
        }
      };

  public String getFundProportion() {
    return fund_proportion;
  }

  public String getFundStatus() {
    return fund_status;
  }

  public String getFundTypeCode() {
    return fund_type_code;
  }

  public String getFundTypeCodeText() {
    return fund_type_code_text;
  }

  public String getIsFront() {
    return is_front;
  }

  public String getProfitAYear() {
    return profit_a_year;
  }

  public String getRiskLv() {
    return risk_lv;
  }

  public String getStatus() {
    return status;
  }

  public void setFundProportion(String fund_proportion) {
    this.fund_proportion = fund_proportion;
  }

  public void setFundStatus(String fund_status) {
    this.fund_status = fund_status;
  }

  public void setFundTypeCode(String fund_type_code) {
    this.fund_type_code = fund_type_code;
  }

  public void setFundTypeCodeText(String fund_type_code_text) {
    this.fund_type_code_text = fund_type_code_text;
  }

  public void setIsFront(String is_front) {
    this.is_front = is_front;
  }

  public void setProfitAYear(String profit_a_year) {
    this.profit_a_year = profit_a_year;
  }

  public void setRiskLv(String risk_lv) {
    this.risk_lv = risk_lv;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
