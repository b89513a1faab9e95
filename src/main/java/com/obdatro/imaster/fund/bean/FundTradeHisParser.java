/*
 * Turns a trade history response into a list of FundQueryBean records plus an sid string. After
 * the base parse it reads the inner data object and takes its sid. It then walks the records
 * array, copies each record's fields into a new FundQueryBean and adds that bean to beans.
 */
package com.obdatro.imaster.fund.bean;

import android.text.TextUtils;

import com.obdatro.imaster.net.BaseParser;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FundTradeHisParser extends BaseParser {

  /**
   * parse never clears this list, so each call appends to the records already held.
   */
  private List<FundQueryBean> beans = new ArrayList<>();
  private String sid = "";

  @Override public void parse(String string) {
    super.parse(string);
    if (data != null) {
      JSONObject object = data.optJSONObject("data");
      if (object != null) {
        sid = object.optString("sid");
        JSONArray jsonArray = object.optJSONArray("records");
        if (jsonArray != null && jsonArray.length() > 0) {
          for (int i = 0; i < jsonArray.length(); i++) {
            FundQueryBean bean = new FundQueryBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            bean.setOrdertime(jsonObject.optString("ordertime"));
            bean.setType(jsonObject.optString("type"));
            bean.setDetail(jsonObject.optString("detail"));
            bean.setStatus(jsonObject.optString("status"));
            bean.setTacode(jsonObject.optString("tacode"));
            bean.setOfcode(jsonObject.optString("ofcode"));
            bean.setOfname(jsonObject.optString("ofname"));
            bean.setFixedFlag(jsonObject.optString("fixedFlag"));
            // A missing key becomes "", so getDividmethodShow later looks up the empty code.
            bean.setDividmethod(jsonObject.optString("dividmethod", ""));
            JSONObject jsonObject1 = jsonObject.optJSONObject("dividend_dict");
            // The map is created even when dividend_dict is absent, so every bean gets a non-null
            // dict. Entries with an empty key or empty value are dropped, so {"1": "Cash", "2":
            // ""} keeps only "1".
            HashMap<String, String> hashMap = new HashMap<>();
            if (jsonObject1 != null) {
              hashMap = new HashMap<>();
              Iterator<String> keys = jsonObject1.keys();
              while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key)) {
                  String value = jsonObject1.optString(key, "");
                  if (!TextUtils.isEmpty(value)) {
                    hashMap.put(key, value);
                  }
                }
              }
            }
            bean.setDict(hashMap);
            // optDouble gives NaN for a missing or non-numeric orderamt. If the two-decimal
            // formatting throws, the amount falls back to "0.00".
            try {
              bean.setOrderamt(Arith.keep2Decimal(jsonObject.optDouble("orderamt")));
            } catch (Exception e) {
              bean.setOrderamt("0.00");
            }
            bean.setOrderqty(jsonObject.optString("orderqty"));
            bean.setMatchqty(jsonObject.optString("matchqty"));
            bean.setMatchamt(jsonObject.optString("matchamt"));
            bean.setSno(jsonObject.optString("sno"));
            beans.add(bean);
          }
        }
      }
    }
  }

  public String getSid() {
    return sid;
  }

  /**
   * Returns the internal list itself, so any change a caller makes is seen here.
   */
  public List<FundQueryBean> getTradeHisList() {
    return beans;
  }
}
