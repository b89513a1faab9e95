/*
 * Fetches the bond list and caches lookup indexes for it, then fetches quotation rates for a list
 * and derives per-10000 and expected income. The indexes are static, so every instance shares
 * them. They only answer after a getBondListFromNet call has succeeded; until then isNationalBond
 * returns false and getBondBean returns null. getBondQuotation takes the list delivered by that
 * fetch and builds a market:code request string. On reply it updates each matching bean in place
 * before handing the same list to the callback, and errors from both requests reach failCallBack.
 */
package com.obdatro.imaster.bond;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.services.BasicQuntationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

public class NationalBondServiceImpl extends BasicQuntationService {

   private static HashSet<String> bondCodeAndNameSet = new HashSet<>();
   private static HashMap<String, NationalBondBean> bondMap = new HashMap<>();

   /**
    * Matches code plus trimmed name against keys the parser built the same way; a null name is
    * concatenated as the text null.
    */
   public boolean isNationalBond(String bondCode, String name) {
      if (name != null) {
         name = name.trim();
      }
      if (bondCodeAndNameSet.contains(bondCode + name)) {
         return true;
      }
      return false;
   }

   public NationalBondBean getBondBean(String bondCode, String name) {
      if (name != null) {
         name = name.trim();
      }
      return bondMap.get(bondCode + name);
   }

   public void getBondListFromNet(Context context,final ICallBack callBack) {
      JSONObject params = new JSONObject();
      NetUtils.addToken(params,context);
      NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "info/reverserepo", params, new INetCallback<NationalBondListParser>() {
         @Override
         public void onOk(NationalBondListParser netResult) {
            // The callback runs before the indexes are replaced, so lookups made inside it still
            // see the previous data.
            if(callBack != null){
               callBack.successCallBack(netResult.getBondList());
            }
            synchronized (bondMap) {
               // Swaps in the parser's collections wholesale, so entries from an earlier fetch are
               // dropped, not merged.
               bondMap = netResult.getBondMap();
            }
            synchronized (bondCodeAndNameSet) {
               bondCodeAndNameSet = netResult.getBondCodeAndNameSet();
            }

         }

         @Override
         public void onFail(NationalBondListParser netResult) {
            if(callBack != null){
               callBack.failCallBack(netResult.getCode()+"",netResult.getMsg());
            }
         }
      }, new NationalBondListParser());
   }

   @Override
   public void onResume() {

   }

   @Override
   public void onStop() {

   }

   /**
    * Joins entries as market:code separated by pipes, for example SH:1|SZ:2, with the trailing
    * pipe removed; returns null for a null or empty list.
    */
   public String getStockList(ArrayList<NationalBondBean> bondList) {
      if (bondList == null || bondList.size() == 0) {
         return null;
      }
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < bondList.size(); i++) {
         NationalBondBean bondBean = bondList.get(i);
         builder.append(bondBean.getMarket());
         builder.append(":");
         builder.append(bondBean.getCode());
         builder.append("|");
      }
      String result = builder.toString();
      if (!TextUtils.isEmpty(result) && result.endsWith("|")) {
         result = result.substring(0, result.length() - 1);
      }
      return result;
   }
   public void getBondQuotation(final ArrayList<NationalBondBean> bondList,final ICallBack callBack){
      // Maps name, market, code and rate to positions 0 to 3; Request26000 receives this map
      // together with NationalBondBean.class to build the result beans.
      Map<String, Integer> fieldIndexMap = new HashMap<String,Integer>();
      fieldIndexMap.put("name", 0);
      fieldIndexMap.put("market", 1);
      fieldIndexMap.put("code", 2);
      fieldIndexMap.put("rate", 3);
      Parameter params = new Parameter();
      params.addParameter("field", "22:23:24:2");
      String stockList = getStockList(bondList);
      params.addParameter("stock_list", stockList);

      // With no stock list nothing is sent and the callback is never invoked.
      if(!TextUtils.isEmpty(stockList)){
         ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(params,new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
               ArrayList<NationalBondBean>  tempList= bundle.getParcelableArrayList("Request26000");
               for(int i=0;i<bondList.size();i++){
                  NationalBondBean bond=bondList.get(i);
                  // Pairs beans by code alone and stops at the first match; beans without a quote
                  // keep their previous rate and incomes.
                  for(int j=0;j<tempList.size();j++){
                     NationalBondBean tempBond=tempList.get(j);
                     if(bond.getCode().equals(tempBond.getCode())){
                        double temp = tempBond.getRate();
                        double rate = 0;
                        try {
                           // Rounds the quoted rate to three decimals through text; if parsing
                           // fails the rate becomes 0.
                           rate = Double.parseDouble(Arith.keep3Decimal(temp));
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                        bond.setRate(rate);
                        // Must follow setRate, since calDayIncome reads the rate back from the
                        // bean.
                        bond.setDayIncome(calDayIncome(bond));
                        // SH uses a principal of 100000 and SZ one of 1000; any other market
                        // leaves expectedIncome unchanged.
                        if ("SH".equalsIgnoreCase(bond.getMarket())) {
                           //收益 利率 10W
                           bond.setExpectedIncome(calExpectIncome(bond,bond.getRate(), 10 * 10000));
                        } else if ("SZ".equalsIgnoreCase(bond.getMarket())) {
                           //收益 利率 1000
                           bond.setExpectedIncome(calExpectIncome(bond,bond.getRate(), 1000));
                        }
                        break;
                     }
                  }
               }
               callBack.successCallBack(bondList);
            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
               callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
               callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
            @Override
            protected void onNetError(Context context, Bundle bundle) {
               callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
         },fieldIndexMap,NationalBondBean.class));

      }
   }

   /**
    * 计算预计收益
    *
    * @param bondBean
    * @param rate
    * @param stockNum
    * @return
    */
   public static double calExpectIncome(NationalBondBean bondBean, double rate, double stockNum) {
      if (bondBean != null) {
         // Simple interest over the remaining days: 100000 at rate 2.5 with dayInYear 365 and days
         // 1 gives 100000 * 2.5 / 100 / 365 * 1 ≈ 6.85. Because this is double arithmetic, a
         // dayInYear of 0 yields Infinity or NaN instead of throwing.
         return stockNum * rate / 100.0 / bondBean.getDayInYear() * bondBean.getDays();
      }
      return 0;
   }

   /**
    * 计算万份收益
    *
    * @param bondBean
    * @return
    */
   private double calDayIncome(NationalBondBean bondBean) {
      if (bondBean != null) {
         // Income per 10000 for the days, spread over realDays: rate 2.5, dayInYear 365, days 3
         // and realDays 1 give 250 / 365 * 3 ≈ 2.05. The left operand is a double, so the int
         // divisors do not truncate.
         return bondBean.getRate() * 1.00 * 10000 / 100.00 / bondBean.getDayInYear() * bondBean.getDays() / bondBean.getRealDays();
      }
      return 0;
   }
}
