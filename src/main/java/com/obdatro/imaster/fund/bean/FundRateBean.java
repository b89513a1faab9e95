/*
 * Plain holder for a fund rate, its kind, and its lower and upper bounds, each kept as an unparsed
 * string behind a getter and setter with no checks.
 */
package com.obdatro.imaster.fund.bean;

public class FundRateBean {
  private String rate;
  private String rateKind;
  private String rateLower;
  private String rateUpper;

  public String getRate() {
    return rate;
  }

  public String getRateKind() {
    return rateKind;
  }

  public String getRateLower() {
    return rateLower;
  }

  public String getRateUpper() {
    return rateUpper;
  }

  public void setRate(String rate) {
    this.rate = rate;
  }

  public void setRateKind(String rateKind) {
    this.rateKind = rateKind;
  }

  public void setRateLower(String rateLower) {
    this.rateLower = rateLower;
  }

  public void setRateUpper(String rateUpper) {
    this.rateUpper = rateUpper;
  }
}
