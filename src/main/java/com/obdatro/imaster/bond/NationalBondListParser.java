/*
 * Turns the bond list response into NationalBondBean objects and keeps three views of the result:
 * an ordered list, a map keyed by code plus name, and a set of those same keys. The service reads
 * all three after a successful request. A second parse call appends to the same collections rather
 * than clearing them.
 */
package com.obdatro.imaster.bond;

import com.obdatro.imaster.net.BaseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class NationalBondListParser extends BaseParser {
   private HashSet<String> bondCodeAndNameSet = new HashSet<String>();
   private HashMap<String, NationalBondBean> bondMap = new HashMap<String, NationalBondBean>();
   private ArrayList<NationalBondBean> bondList = new ArrayList<NationalBondBean>();

   public HashSet<String> getBondCodeAndNameSet() {
      return bondCodeAndNameSet;
   }

   public HashMap<String, NationalBondBean> getBondMap() {
      return bondMap;
   }
   public ArrayList<NationalBondBean> getBondList(){
      return bondList;
   }
   @Override
   public void parse(String strData) {
      super.parse(strData);
      // Replaces the inherited data object with its nested data object; if that is absent, nothing
      // is parsed and all three collections stay empty.
      data = data.optJSONObject("data");
      if (data != null) {
         String startDay = data.optString("date");
         String yuebao = data.optString("yuebao");
         JSONArray bonds = data.optJSONArray("repos");
         if (bonds != null) {
            for (int i = 0; i < bonds.length(); i++) {
               NationalBondBean bondBean = new NationalBondBean();
               JSONObject bond = bonds.optJSONObject(i);
               // Non-object array entries are skipped. Missing keys fall back to the org.json
               // defaults of empty strings and 0.
               if (bond != null) {
                  bondBean.setYuebao(yuebao);
                  bondBean.setMarket(bond.optString("market"));
                  bondBean.setCode(bond.optString("stkcode"));
                  bondBean.setName(bond.optString("stkname"));
                  bondBean.setDays(bond.optInt("days"));
                  bondBean.setDayInYear(bond.optInt("days_in_year"));
                  bondBean.setFeeRate(bond.optDouble("fee_rate", 0));
                  bondBean.setMinFee(bond.optDouble("min_fee", 0));
                  bondBean.setRealDays(bond.optInt("real_days"));

                  bondBean.setStartDay(startDay);
                  bondBean.setUseableDay(bond.optString("usable"));
                  bondBean.setWithdrawDay(bond.optString("withdrawable"));
                  bondList.add(bondBean);
                  // The key is code and name joined with no separator, so code 1 and name A give
                  // 1A. A repeated key overwrites the map entry, while the list keeps both beans.
                  String key = bondBean.getCode() + bondBean.getName();

                  bondMap.put(key, bondBean);
                  bondCodeAndNameSet.add(key);
               }
            }
         }
      }
   }
}
