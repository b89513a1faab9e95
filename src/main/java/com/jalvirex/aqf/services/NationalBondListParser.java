/*
 * Turns a JSON reply of bond entries into NationalBondBean objects and keeps them three ways: in
 * order in a list, by code plus name in a map, and as a set of those keys. The top-level date and
 * yuebao values are copied into every bean.
 */
package com.jalvirex.aqf.services;

import com.obdatro.imaster.net.BaseParser;
import com.jalvirex.aqf.bean.NationalBondBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 国债逆回购列表业务层解析
 */
public class NationalBondListParser extends BaseParser{

    /**
     * These collections are filled by parse and never cleared, so repeated parse calls on one
     * instance add to the earlier results.
     */
    private HashSet<String> bondCodeAndNameSet = new HashSet<String>();
    private HashMap<String,NationalBondBean> bondMap = new HashMap<String, NationalBondBean>();
    private ArrayList<NationalBondBean> bondList = new ArrayList<NationalBondBean>();


    @Override
    public void parse(String jsonstr) {
        super.parse(jsonstr);
        // Replaces the parsed root with its "data" object; if that is missing, data becomes null
        // and parse adds nothing.
        data = data.optJSONObject("data");
        if(data != null){
            String date = data.optString("date");
            String yuebao = data.optString("yuebao");
            JSONArray repos = data.optJSONArray("repos");
            if(repos != null){
                for(int i = 0;i<repos.length();i++){
                    NationalBondBean bondBean = new NationalBondBean();
                    JSONObject detail = repos.optJSONObject(i);
                    // Entries in repos that are not JSON objects are skipped.
                    if(detail != null){
                        bondBean.setYuebao(yuebao);
                        bondBean.setMarket(detail.optString("market"));
                        bondBean.setCode(detail.optString("stkcode"));
                        bondBean.setName(detail.optString("stkname"));
                        bondBean.setDays(detail.optInt("days"));
                        bondBean.setDayInYear(detail.optInt("days_in_year"));
                        // Missing fee values default to 0, as do missing day counts through
                        // optInt; missing strings become empty strings through optString.
                        bondBean.setFeeRate(detail.optDouble("fee_rate",0));
                        bondBean.setMinFee(detail.optDouble("min_fee",0));
                        bondBean.setRealDays(detail.optInt("real_days"));
                        bondBean.setStartDay(date);
                        bondBean.setUseableDay(detail.optString("usable"));
                        bondBean.setWithdrawDay(detail.optString("withdrawable"));
                        bondList.add(bondBean);
                        // The key is the code followed by the name; for example, code "X1" and
                        // name "N" give "X1N". When two entries share a key, the map keeps the
                        // later bean, the set holds one key, and the list keeps both.
                        String temp = bondBean.getCode() + bondBean.getName();
                        bondMap.put(temp,bondBean);
                        bondCodeAndNameSet.add(temp);
                    }
                }
            }
        }
    }

    public HashSet<String> getBondCodeAndNameSet(){
        return bondCodeAndNameSet;
    }
    public ArrayList<NationalBondBean> getBondList(){
        return bondList;
    }
    public HashMap<String,NationalBondBean> getBondMap(){
        return bondMap;
    }
}
