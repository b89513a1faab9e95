/*
 * Reads the serial number from a dividend-setting response after the base parse.
 */
package com.obdatro.imaster.fund.bean;

import com.obdatro.imaster.net.BaseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class FundSetDividendParser extends BaseParser {

  private String sno = "";

  /**
   * Only the first element of the data array is used; sno stays "" when data, the array or that
   * element is missing.
   */
  @Override public void parse(String string) {
    super.parse(string);
    if (data != null) {
      JSONArray arrayObject = data.optJSONArray("data");
      if (arrayObject != null && arrayObject.length() > 0) {
        JSONObject jsonObject = arrayObject.optJSONObject(0);
        if (jsonObject != null) {
          sno = jsonObject.optString("sno");
        }
      }
    }
  }

  public String getSno() {
    return sno;
  }
}
