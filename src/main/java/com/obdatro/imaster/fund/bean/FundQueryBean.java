/*
 * Holds one fund trade history record as strings, filled field by field by FundTradeHisParser,
 * together with a dictionary that maps dividend method codes to display text. It is Serializable,
 * so the record and its HashMap travel as a whole. getDividmethodShow is the only method that
 * combines two fields.
 */
package com.obdatro.imaster.fund.bean;

import com.obdatro.imaster.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;

public class FundQueryBean implements Serializable {

  private String ordertime;
  private String type;
  private String detail;
  private String status;
  private String tacode;
  private String ofcode;
  private String ofname;
  private String fixedFlag;
  private String dividmethod;
  private String sno;
  private String orderamt;
  private String orderqty;
  private String matchamt;
  private String matchqty;

  /**
   * Maps a dividend method code to its label; FundTradeHisParser sets an empty map rather than
   * null when a record has none.
   */
  private HashMap<String, String> dict;

  /**
   * Looks up the dividend method code in dict and returns its label, or an empty string when dict
   * is null or the label is missing or empty. A null or empty code is looked up as the key "", so
   * with dict {"1": "Cash"} a code of "1" gives "Cash" and a null code gives "". The local detail
   * hides the field of that name and leaves it unchanged.
   */
  public String getDividmethodShow() {
    String detail = "";
    HashMap<String, String> dict = getDict();
    if (dict != null) {
      String showText = dict.get(StringUtils.isEmpty(getDividmethod()) ? "" : getDividmethod());
      if (!StringUtils.isEmpty(showText)) {
        detail = showText;
      }
    }
    return detail;
  }

  public String getDetail() {
    return detail;
  }

  public HashMap<String, String> getDict() {
    return dict;
  }

  public String getDividmethod() {
    return dividmethod;
  }

  public String getFixedFlag() {
    return fixedFlag;
  }

  public String getMatchamt() {
    return matchamt;
  }

  public String getMatchqty() {
    return matchqty;
  }

  public String getOfcode() {
    return ofcode;
  }

  public String getOfname() {
    return ofname;
  }

  public String getOrderamt() {
    return orderamt;
  }

  public String getOrderqty() {
    return orderqty;
  }

  public String getOrdertime() {
    return ordertime;
  }

  public String getSno() {
    return sno;
  }

  public String getStatus() {
    return status;
  }

  public String getTacode() {
    return tacode;
  }

  public String getType() {
    return type;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public void setDict(HashMap<String, String> dict) {
    this.dict = dict;
  }

  public void setDividmethod(String dividmethod) {
    this.dividmethod = dividmethod;
  }

  public void setFixedFlag(String fixedFlag) {
    this.fixedFlag = fixedFlag;
  }

  public void setMatchamt(String matchamt) {
    this.matchamt = matchamt;
  }

  public void setMatchqty(String matchqty) {
    this.matchqty = matchqty;
  }

  public void setOfcode(String ofcode) {
    this.ofcode = ofcode;
  }

  public void setOfname(String ofname) {
    this.ofname = ofname;
  }

  public void setOrderamt(String orderamt) {
    this.orderamt = orderamt;
  }

  public void setOrderqty(String orderqty) {
    this.orderqty = orderqty;
  }

  public void setOrdertime(String ordertime) {
    this.ordertime = ordertime;
  }

  public void setSno(String sno) {
    this.sno = sno;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTacode(String tacode) {
    this.tacode = tacode;
  }

  public void setType(String type) {
    this.type = type;
  }
}
