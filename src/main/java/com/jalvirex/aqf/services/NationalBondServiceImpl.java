/*
 * Keeps a process-wide lookup of reverse-repo bond entries loaded from the network, and fetches
 * quotations for a list of those entries to fill in their rates and incomes. getBondListFromNet
 * posts to the "info/reverserepo" endpoint, hands the parsed list to the caller, then replaces
 * both static lookups, so isNationalBond and getBondBean return false or null until a fetch has
 * succeeded. getBondQuotation turns the list into a stock-list string with getStockList and
 * requests four fields per entry. It then copies each matched rate into the caller's beans and
 * derives day and expected income from it.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.bean.NationalBondBean;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

public class NationalBondServiceImpl extends BasicQuntationService {

    /**
     * Keys are stock code followed by trimmed name; the whole set is swapped for the parser's set
     * on each successful fetch rather than edited.
     */
    private static HashSet<String> bondCodeAndNameSet = new HashSet<>() ;
    private static HashMap<String ,NationalBondBean> bondMap = new HashMap<>() ;

    /**
     * Builds the same key as the cache, e.g. code "123" with name " ABC " gives "123ABC"; a null
     * name is concatenated as "null", so it only matches a key stored that way.
     */
    public boolean isNationalBond(String stockCode, String stockName) {
        if(stockName != null) {
            stockName = stockName.trim() ;
        }
        if (bondCodeAndNameSet.contains(stockCode+stockName)) {
            return true;
        }
        return false;
    }

    /**
     * 根据代码和名称,获取国债逆回购标的股票的信息
     * @param stockCode
     * @param stockName
     * @return NationalBondBean
     */
    public NationalBondBean getBondBean(String stockCode, String stockName) {
        if(stockName != null) {
            stockName = stockName.trim() ;
        }
        // Null when the key is unknown or no list has been loaded yet.
        return bondMap.get(stockCode+stockName);
    }


    /**
     * 获取国债逆回购标的股票列表
     *
     * @param context
     * @param callBack
     */
    public void getBondListFromNet(Context context, final ICallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        // The request body carries only the token that NetUtils.addToken puts into the empty JSON
        // object.
        NetUtils.addToken(jsonObject, context);
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "info/reverserepo", jsonObject, new INetCallback<NationalBondListParser>() {
            @Override
            public void onOk(NationalBondListParser nationalBondListParser) {
                if (callBack != null) {
                    // The caller is notified before the lookups are replaced, so isNationalBond or
                    // getBondBean called inside successCallBack still see the previous data.
                    callBack.successCallBack(nationalBondListParser.getBondList());
                }

                synchronized(bondMap) {
                    bondMap = nationalBondListParser.getBondMap() ;
                }

                synchronized (bondCodeAndNameSet) {
                    bondCodeAndNameSet = nationalBondListParser.getBondCodeAndNameSet() ;
                }

            }

            @Override
            public void onFail(NationalBondListParser nationalBondListParser) {
                if (callBack != null) {
                    callBack.failCallBack(nationalBondListParser.getCode() + "", nationalBondListParser.getMsg());
                }
            }
        }, new NationalBondListParser());
    }

    /**
     * 将国债逆回购list转换成行情接口所需的股票列表形式串
     * @param list
     * @return
     */
    public String getStockList(ArrayList<NationalBondBean> list) {
        // Null or empty input yields null, which makes getBondQuotation skip the request and
        // invoke neither callback method.
        if(list == null || list.size() == 0) {
            return null ;
        }
        // Builds "market:code" pairs joined by "|", e.g. (1, A) and (2, B) give "1:A|2:B|" and the
        // trailing bar is then cut to "1:A|2:B".
        StringBuilder sb = new StringBuilder() ;
        for(int i = 0 ; i < list.size() ; i ++) {
            NationalBondBean bean = list.get(i) ;
            sb.append(bean.getMarket()).append(":") ;
            sb.append(bean.getCode()) ;
            sb.append("|") ;
        }
        String stockList = sb.toString() ;
        if(!TextUtils.isEmpty(stockList) && stockList.endsWith("|")) {
            stockList = stockList.substring(0, stockList.length()-1) ;
        }
        return stockList;

    }


    /**
     * 获取国债逆回购行情
     * @param bondList
     * @param callBack
     */
    public void getBondQuotation(final ArrayList<NationalBondBean> bondList ,  final ICallBack callBack) {
        // Maps bean properties to response column positions, in the same order as the four ids in
        // the "field" parameter.
        Map<String, Integer> fieldsMap = new HashMap<>() ;
        fieldsMap.put("name", 0);
        fieldsMap.put("market", 1);
        fieldsMap.put("code", 2);
        fieldsMap.put("rate", 3);

        Parameter paramParameter = new Parameter();
        // 请求字段
        paramParameter.addParameter("field", "22:23:24:2");
        // 股票列表
        String stockList = getStockList(bondList);
        paramParameter.addParameter("stock_list", stockList);
        if(!TextUtils.isEmpty(stockList)) {
            ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(paramParameter, new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle bundle) {
                    ArrayList<NationalBondBean> data = bundle.getParcelableArrayList("Request26000");
                    // Matches by code only, ignoring market; the first matching row wins, and
                    // beans with no matching row keep their previous rate and incomes.
                    for(int i = 0 ; i < bondList.size() ; i ++) {
                        NationalBondBean bondBean1 = bondList.get(i);
                        for(int j = 0 ; j < data.size() ;j ++) {
                            NationalBondBean bondBean2 = data.get(j) ;
                            if(!bondBean1.getCode().equals(bondBean2.getCode())) {
                                continue;
                            }
                            double rate = bondBean2.getRate();

                            double rate1 = 0;
                            try {
                                // Rounds the rate through Arith.keep3Decimal and parses it back;
                                // if parsing throws, the rate becomes 0.
                                rate1 = Double.parseDouble(Arith.keep3Decimal(rate));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            bondBean1.setRate(rate1);
                            // Both income values read the rate just set, so setRate must run
                            // first.
                            bondBean1.setDayIncome(calDayIncome(bondBean1));
                            bondBean1.setExpectedIncome(calExpectIncome(bondBean1, bondBean1.getRate() , 1000));
                            break;
                        }
                    }
                    // The caller's own list, updated in place, is what gets passed back.
                    callBack.successCallBack(bondList);
                }

                // Internal, network and server errors are all reported to callBack.
                @Override
                protected void onInternalError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onServerError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }
            }, fieldsMap, NationalBondBean.class));
        }
    }

    /**
     * 计算到期预期收益
     * @param bean 国债逆回购股票对象
     * @param rate 某一天的收益率
     * @param amount 购买金额
     * @return
     */
    public static double calExpectIncome(NationalBondBean bean , double rate, double amount) {
        if(bean != null) {
            // Expected income = amount × rate% ÷ dayInYear × days, e.g. 1000 × 3 / 100 / 365 × 1 ≈
            // 0.0822; a null bean gives 0.
            return amount * rate / 100 / bean.getDayInYear() * bean.getDays() ;
        }

        return 0;
    }

    /**
     * 计算某一天的收益
     * @param bean 国债逆回购股票对象
     * @return
     */
    private double calDayIncome(NationalBondBean bean) {
        if(bean != null) {
           // Income on 10000 spread over realDays, e.g. rate 3, dayInYear 365, days 1, realDays 1
           // gives 3 × 10000 / 100 / 365 ≈ 0.822.
           return bean.getRate() * 10000 / 100 / bean.getDayInYear() * bean.getDays() / bean.getRealDays();
        }
        return 0;
    }

    /**
     * No timers are kept here, so both lifecycle hooks do nothing.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }
}
