/*
 * Holds one shared store of a client's suitability data and sends the related queries: protocol
 * sign state and info, disclosure serial numbers, fund and stock match checks, and the customer
 * and product risk-level dictionaries. Each query builds a parameter map or JSON body, sends it
 * asynchronously to the trade URL or a path under the base URL, and reports through a
 * CheckCallback or CheckCallback2 instance. Three results are kept in fields: queryCustomer sets
 * checkCustomerBean, queryProduct fills mapCheckProductBean per security code, and
 * queryProductRiskLevels and queryInvestorRiskLevels fill the two dictionaries. The getters and
 * validity checks only read these fields, so they return null, empty or defaults until a matching
 * query's reply has arrived. initBuyOpt starts three of these queries together, with no order
 * between their replies.
 */
package com.obdatro.imaster.adequacy;

import android.app.Activity;

import com.obdatro.imaster.net.DataParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.ResultsParser;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.util.log.Logger;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdequacyManager {

    public final static String TAG = "AdequacyManager";
    /**
     * Set only by queryCustomer after a parsed reply and reset to null when that request fails at
     * the network level; other failures leave the previous value in place.
     */
    public CheckCustomerBean checkCustomerBean = null;

    //按证券代码缓存查询到的产品适当性信息
    public Map<String, CheckProductBean> mapCheckProductBean = new WeakHashMap<>();
    //查询风险等级数据字典
    public Map<Integer, String> mapCustomerRiskLevelDict = new HashMap<>();
    /**
     * Both dictionaries map a numeric level to its name, the reverse of the server's JSON, where
     * each name is a key and its level is the value; when two names share a level, the one
     * iterated last wins.
     */
    public Map<Integer, String> mapProductRiskLevelDict = new HashMap<>();

    public static final String PROTOCOL_CNV_BONDS = "ns_bonds";//可转债溢价申购投资风险揭示协议
    public static final String PROTOCOL_CNV_BONDS_SUBSCRIBE = "ns_bonds_subscribe";//可转债及可交换债申购投资风险揭示书
    public static final String PROTOCOL_SIWT = "sjwt";//重大事件委托揭示协议
    public static final String PROTOCOL_NS_SUBSCRIBE = "ns_subscribe";// 新股申购投资风险揭示协议
    public static final String PROTOCOL_NS_RESERVE = "ns_reserve";// 新股预约投资风险揭示书
    public static final String PROTOCOL_NS_LOTTERY = "ns_lottery";// 新股中签投资风险揭示协议
    public static final String PROTOCOL_BULK = "bulk";// 新股大宗交易投资风险揭示书
    public static final String PROTOCOL_LEADSTOCK = "leadstock";// 龙头股风险警示函
    public static final String PROTOCOL_SPECIAL_RISK = "risk_reminder";// 特殊交易风险揭示书(st股票)
    public static final String PROTOCOL_LOAN = "loan";// 股票质押授权协议
    public static final String PROTOCOL_LOAN_RISK = "loan_risk";// 股票质押授信风险揭示书
    public static final String PROTOCOL_BUYST = "buyst";// 创业板投资适当性告知书
    public static final String PROTOCOL_BUYQUITSH = "buyquitsh";// 买入撤单指定登记股票沪市设置风险揭示书
    public static final String PROTOCOL_BUYQUITSZ = "buyquitsz";// 买入撤单指定登记股票深市设置风险揭示书
    /**
     * These are the values isProtocolSigned reports, so callers compare its result against them.
     */
    public static final String PROTOCOL_NO_SIGN = "0";// 未签署
    public static final String PROTOCOL_SIGN = "1";// 已签署

    public static final String PROTOCOL_RISK_REVEAL = "risk_Reveal";// 有限管理追加运作基金入金风险揭示书
    public static final String PROTOCOL_FIXED_INVEST_REVEAL = "fixed_Invest_Reveal";// 基金定投风险揭示书
    public static final String PROTOCOL_FUND_CONTRACT = "fund_recruitDirections";// 分级下单协议
    public static final String CHECK_FUND_CONTRACT = "fund_contract";// 风险匹配
    public static final String PROTOCOL_READ_CONTRACT = "fundcontract";// 风险匹配
    public static final String CHECK_FUND_CUSTOMER_AND_PRODUCT_ADE = "fund_check_customer_and_produce_adequacy";// 客户是否可买
    public static final String PROTOCOL_SUITABILITY_RESULT = "suitability_result";// 客户是否可买
    public static final String PROTOCOL_PROPRIETY_MATCH = "fund_propriety_match";// 客户是否可买风险匹配
    public static final String PROTOCOL_PROPRIETY_UNMATCH = "fund_propriety_unmatch";// 客户是否可买风险匹配

    /**
     * Compared against the "match" field in checkInvestCustomerSuitable; a reply without that
     * field counts as CUSTOMER_NO.
     */
    public static final int CUSTOMER_NO = 0;//产品风险大于客户风险,不能购买
    public static final int CUSTOMER_YES = 1;//产品风险不高于客户风险,可以购买

    /**
     * Private so the holder below is the only place an instance is made.
     */
    private AdequacyManager() {

    }

    /**
     * The JVM initialises this nested class, and so creates INSTANCE once, when getInstance first
     * touches it.
     */
    private static class AdequacyManagerHolder {
        private static final AdequacyManager INSTANCE = new AdequacyManager();
    }

    public final static AdequacyManager getInstance() {
        return AdequacyManagerHolder.INSTANCE;
    }

    //获取已查询到的数据
    public CheckProductBean getProductAdequacy(String code) {
        // Null when the code was never queried, when the last query got an invalid reply or a
        // network failure, or when the weak map dropped the entry after nothing else referenced
        // the key string.
        return mapCheckProductBean.get(code);
    }


    /**
     * Sends the protocol code with a token as a JSON body; only resCode 0 with a "data" object
     * yields a bean, with signtype and version set to "" when absent, and every other outcome goes
     * to onFail.
     */
    public void getProtocolInfo(String protocolCode, final CheckCallback2<ProtocolInfoBean> callback2) {
        JSONObject jsONObject0 = new JSONObject();
        try {
            jsONObject0.put("protocol", protocolCode);
            // A failure while building the body is only printed, and the request is still sent
            // with whatever fields were added.
            NetUtil.addToken(jsONObject0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "propriety/getprotocolinfo", jsONObject0, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resCode, String msg, JSONObject jsonObject) {
                if (resCode == 0) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject != null) {
                        ProtocolInfoBean protocolInfoBean = new ProtocolInfoBean();
                        protocolInfoBean.signType = dataObject.optString("signtype", "");
                        protocolInfoBean.version = dataObject.optString("version", "");
                        callback2.onChecked(protocolInfoBean);
                    } else {
                        callback2.onFail(msg);
                    }

                } else {
                    callback2.onFail(msg);
                }
            }

            @Override
            public void onRequestFail(String error) {
                callback2.onFail(error);
                // Logged after the caller has already been told of the failure.
                Logger.info("@request failed");
            }
        });
    }

    /**
     * Requests a serial number for a fund with confirmflag fixed at "1", taking signType and
     * version in the same form as the fields of ProtocolInfoBean; the answer is risksignsno from
     * the first row of the reply array.
     */
    public void getFundSerialNumber(String signType, String version, String ofCode, String tacode, final CheckCallback2<String> callback2) {
        HashMap<String, String> paramMap = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        paramMap.put("funcNo", "411018");
        paramMap.put("signtype", signType);
        paramMap.put("version", version);
        paramMap.put("tacode", tacode);
        paramMap.put("ofcode", ofCode);
        paramMap.put("confirmflag", "1");
        NetUtils.addToken(paramMap, QuotationApplication.getApp());
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramMap, new INetCallback<ResultsParser>() {
            @Override
            public void onOk(ResultsParser parser) {
                if (parser.getCode() == 0) {
                    try {
                        // The raw reply data must be a JSON array; a code-0 reply in any other
                        // shape reaches the catch and is reported with onFail.
                        JSONArray jsonArray = new JSONArray(parser.getSrcData());
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.optJSONObject(0);
                            if (jsonObject != null) {
                                // A missing field still counts as success, so the caller can
                                // receive an empty string through onChecked.
                                String riskSignNo = jsonObject.optString("risksignsno", "");
                                callback2.onChecked(riskSignNo);
                            } else {
                                callback2.onFail(parser.getMsg());
                            }
                        } else {
                            callback2.onFail(parser.getMsg());
                        }

                    } catch (JSONException e) {
                        callback2.onFail(parser.getMsg());
                        e.printStackTrace();
                    }

                } else {
                    callback2.onFail(parser.getMsg());
                }

            }

            @Override
            public void onFail(ResultsParser parser) {
                callback2.onFail(parser.getMsg());

            }

        }, new ResultsParser());
    }

    /**
     * Looks up a fund by code and company and delivers the first row's "risklevel" as a string, ""
     * when absent; an empty array, a non-object first row or unparseable data all go to onFail.
     */
    public void fundQuotationQuery(String fundCode, String fundCompany, final CheckCallback2<String> callback2) {
        HashMap<String, String> paramMap = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        paramMap.put("funcNo", "302005");
        paramMap.put("fund_company", fundCompany);
        paramMap.put("fund_code", fundCode);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramMap, new INetCallback<ResultsParser>() {
            @Override
            public void onOk(ResultsParser parser) {
                if (parser.getCode() == 0) {
                    try {
                        JSONArray jsonArray = new JSONArray(parser.getSrcData());
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.optJSONObject(0);
                            if (jsonObject != null) {
                                String riskSignNo = jsonObject.optString("risklevel", "");
                                callback2.onChecked(riskSignNo);
                            } else {
                                callback2.onFail(parser.getMsg());
                            }
                        } else {
                            callback2.onFail(parser.getMsg());
                        }

                    } catch (JSONException e) {
                        callback2.onFail(parser.getMsg());
                        e.printStackTrace();
                    }

                } else {
                    callback2.onFail(parser.getMsg());
                }

            }

            @Override
            public void onFail(ResultsParser parser) {
                callback2.onFail(parser.getMsg());

            }

        }, new ResultsParser());
    }


    /**
     * 查询协议签署状态
     */
    public void isProtocolSigned(String protocol, final CheckCallback callback) {
        // Always answers through onChecked, never with a failure path: invalid replies and network
        // failures both report "0", so a failed lookup reads the same as PROTOCOL_NO_SIGN.
        HashMap<String, String> paramMap = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        paramMap.put("protocol", protocol);
        NetUtils.addToken(paramMap, QuotationApplication.getApp());
        try {
            paramMap.put("protocol", protocol);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "openauth/issignedprotocol", paramMap, new INetCallback<DataParser>() {
            @Override
            public void onOk(DataParser parser) {
                if (parser.isValid()) {
                    JSONObject jsonObject = parser.getObjData();
                    // A valid reply without "isSigned" also counts as not signed.
                    String isSigned = jsonObject.optString("isSigned", "0");
                    callback.onChecked(isSigned);
                } else {
                    callback.onChecked("0");
                }
            }

            @Override
            public void onFail(DataParser parser) {
                callback.onChecked("0");
            }
        }, new DataParser());
    }

    /**
     * True only when the product dictionary holds at least one level, which needs a successful
     * queryProductRiskLevels since the last network failure cleared it.
     */
    public boolean isProduceDictionaryVaild() {
        if (mapProductRiskLevelDict == null) {
            return false;
        }
        Set<Integer> keySetProduct = mapProductRiskLevelDict.keySet();

        if (keySetProduct == null) {
            return false;
        }

        if (keySetProduct.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Same test for the customer dictionary, which queryInvestorRiskLevels fills.
     */
    public boolean isCustomerDictionaryVaild() {
        if (mapCustomerRiskLevelDict == null) {
            return false;
        }
        Set<Integer> keySetCustomer = mapCustomerRiskLevelDict.keySet();

        if (keySetCustomer == null) {
            return false;
        }

        if (keySetCustomer.size() <= 0) {
            return false;
        }

        return true;
    }

    //查询产品风险等级
    public void queryProductRiskLevels(final CheckCallback callback) {
        // Sends no parameters. The callback receives parser.getMsg() on every outcome, success
        // included, so callers learn whether the dictionary filled by calling
        // isProduceDictionaryVaild afterwards.
        HashMap<String, String> params = new HashMap<>();
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "propriety/productrisklevels", params, new INetCallback<DataParser>() {
            @Override
            public void onOk(DataParser parser) {
                if (parser.isValid()) {
                    JSONObject jsonObject = parser.getObjData();
                    if (jsonObject != null) {
                        // Cleared only once a new object is present, so an invalid reply keeps the
                        // previous dictionary while a full reply replaces it without leftovers.
                        mapProductRiskLevelDict.clear();
                        Iterator<String> iterator = jsonObject.keys();

                        while (iterator.hasNext()) {
                            String key = iterator.next().toString();
                            // optInt gives 0 for a non-numeric value, so such names all land on
                            // level 0. Example: {"low":1,"high":5} becomes {1:"low", 5:"high"}.
                            Integer value = jsonObject.optInt(key);
                            mapProductRiskLevelDict.put(value, key);
                        }
                    } else {
                        if (callback != null) {
                            callback.onChecked(parser.getMsg());  //query dic error
                        }
                        return;
                    }
                } else {
                    if (callback != null) {
                        callback.onChecked(parser.getMsg());  //查询失败
                    }
                    return;
                }
                if (callback != null) {
                    callback.onChecked(parser.getMsg());
                }

            }

            @Override
            public void onFail(DataParser parser) {
                // Unlike an invalid reply, a network failure empties the dictionary, so
                // isProduceDictionaryVaild turns false.
                mapProductRiskLevelDict.clear();
                //提示错误
                if (callback != null) {
                    callback.onChecked(parser.getMsg());  //网络错误
                }
            }
        }, new DataParser());
    }

    //查询客户风险等级
    public void queryInvestorRiskLevels(final CheckCallback2<String> callback) {
        // On success the customer dictionary is refilled and no callback runs; only the failure
        // paths call onFail, so callers check isCustomerDictionaryVaild or getCustomerRiskName to
        // see the result.
        HashMap<String, String> params = new HashMap<>();
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "propriety/investorrisklevels", params, new INetCallback<DataParser>() {
            @Override
            public void onOk(DataParser parser) {
                if (parser.isValid()) {
                    JSONObject jsonObject = parser.getObjData();
                    if (jsonObject != null) {
                        // Cleared just before refilling, so stale levels from an earlier reply do
                        // not remain; an invalid reply leaves the old contents.
                        mapCustomerRiskLevelDict.clear();
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next().toString();
                            Integer value = jsonObject.optInt(key);
                            mapCustomerRiskLevelDict.put(value, key);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(parser.getMsg());  //query dic error
                        }
                    }
                } else {
                    //提示错误
                    if (callback != null) {

                        callback.onFail(parser.getMsg());  //查询失败
                    }
                }
            }

            @Override
            public void onFail(DataParser parser) {
                // A network failure empties the dictionary, so getCustomerRiskName returns "" for
                // every level afterwards.
                mapCustomerRiskLevelDict.clear();
                //提示错误
                if (callback != null) {
                    callback.onFail(parser.getMsg());  //网络错误
                }
            }
        }, new DataParser());
    }

    /**
     * 获取最大的产品风险等级
     */
    public int getProductMaxRisk() {
        // Returned unchanged when no product levels are loaded.
        int maxLevel = 9999;
        List<Integer> levelList = new ArrayList<>();
        if (mapProductRiskLevelDict != null) {
            for (Integer value : mapProductRiskLevelDict.keySet()) {
                levelList.add(value);
            }
        }
        // Sorting ascending puts the largest key last. Example: levels {3, 1, 5} sort to [1, 3, 5]
        // and 5 is returned.
        Collections.sort(levelList);
        if (levelList.size() > 0) {
            maxLevel = levelList.get(levelList.size() - 1);
        }
        return maxLevel;
    }

    //获取客户风险等级名称
    public String getCustomerRiskName(int riskLevelId) {
        // Returns "" for a level the dictionary lacks, including -1, which queryCustomer stores
        // when the reply has no risk level.
        if (mapCustomerRiskLevelDict != null && mapCustomerRiskLevelDict.containsKey(riskLevelId)) {
            return mapCustomerRiskLevelDict.get(riskLevelId);
        }
        return "";
    }


    /**
     * 获取风险揭示流水号
     */
    public void checkRiskDisclosureSerialNumber(String market, String stkcode, String bsflag, String signtype, String version, String confirmflag, final CheckCallback callback) {
        // Reads risksignsno from a single reply object. The callback gets null on an invalid
        // reply, a missing object or a network failure, and "" when the object lacks the field, so
        // null means failure and "" means no number.
        HashMap<String, String> paramMap = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        paramMap.put("funcNo", "411017");
        paramMap.put("market", market);
        paramMap.put("stkcode", stkcode);
        // bsflag and confirmflag are forwarded as given; the values listed in these comments are
        // the ones the server is told to expect.
        paramMap.put("bsflag", bsflag);//0代表买入，1代表卖出
        paramMap.put("signtype", signtype);//签署标志
        paramMap.put("version", version);
        paramMap.put("confirmflag", confirmflag); //是否弹窗确认的标值 0：未确认，1：已确认

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramMap, new INetCallback<ResultsParser>() {
            @Override
            public void onOk(ResultsParser parser) {
                if (parser.isValid()) {
                    JSONObject jsonObject = parser.getObjData();
                    if (jsonObject != null) {
                        String riskSignNo = jsonObject.optString("risksignsno", "");
                        callback.onChecked(riskSignNo);
                        return;
                    }
                }
                if (callback != null) {
                    callback.onChecked(null);  //返回错误
                }
            }

            @Override
            public void onFail(ResultsParser parser) {
                if (callback != null) {
                    callback.onChecked(null);  //返回错误
                }
            }
        }, new ResultsParser());

    }


    /**
     * 查询客户是否可以购买基金
     *
     * @param tacode
     * @param ofCode
     * @param callback
     */
    public void checkInvestCustomerSuitable(String tacode, String ofCode, final CheckCallback2<Boolean> callback) {
        // Builds a JSON body from tacode and ofcode plus the extra fields the two helper calls
        // add, then reports true only when data.match equals CUSTOMER_YES. Example: match 2 or a
        // missing match both give false.
        String url = NetUtils.getBaseUrl() + "fund/otcmatch";
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("tacode", tacode);
            paramObject.put("ofcode", ofCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.addNewStockParmas(paramObject, QuotationApplication.getApp());
        NetUtil.addLoanAgreementParam(paramObject);
        QuotationApplication.doVolleyRequest(url, paramObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject jsonObject) {
                // A null callback makes a successful reply a no-op.
                if (callback == null) {
                    return;
                }
                if (code == 0 && jsonObject != null) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        int match = data.optInt("match", CUSTOMER_NO);

                        callback.onChecked(match == CUSTOMER_YES);
                    } else {
                        callback.onFail(msg);
                    }
                } else {
                    //提示错误
                    callback.onFail(msg);
                }
            }

            @Override
            public void onRequestFail(String error) {
                callback.onFail(error);
            }
        });
    }


    /**
     * 查询客户和产品的信息
     */
    public void checkFundCustomerAndProduce(String taCode, String ofCode, final CheckCallback2<CheckCustomerAndFundBean> callback) {
        // Parses the reply rows into CheckCustomerAndFundBean objects and hands only the first one
        // to onChecked; a parse exception, an empty list or an invalid reply goes to onFail.
        HashMap<String, String> paramMap = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        paramMap.put("funcNo", "411014");
        paramMap.put("tacode", taCode);
        paramMap.put("ofcode", ofCode);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramMap, new INetCallback<ResultsParser>() {
            @Override
            public void onOk(ResultsParser parser) {
                if (parser.isValid()) {
                    List<CheckCustomerAndFundBean> bean = null;
                    try {
                        bean = parser.parseJsonArr(CheckCustomerAndFundBean.class);
                    } catch (Exception ex) {
                        callback.onFail(parser.getMsg());
                        return;
                    }
                    if (bean != null && bean.size() > 0) {
                        callback.onChecked(bean.get(0));
                    } else {
                        callback.onFail(parser.getMsg());//返回错误
                    }
                } else {
                    callback.onFail(parser.getMsg());//返回错误
                }

            }

            @Override
            public void onFail(ResultsParser parser) {
                callback.onFail(parser.getMsg());  //返回错误
            }
        }, new ResultsParser());
    }



    /**
     * 查询是否可以购买该产品
     *
     * @param market
     * @param indexcode
     * @param callback
     */
    public void checkCusAndProAdequacy(String market, String indexcode, String bsflag, final CheckCallback<CheckCusAndProBean> callback) {
        // Parses one CheckCusAndProBean from a valid reply and passes it on as returned; an
        // invalid reply or a network failure is reported as onChecked(null).
        HashMap<String, String> paramMap = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        paramMap.put("funcNo", "411016");
        paramMap.put("market", market);
        paramMap.put("stkcode", indexcode);
        paramMap.put("bsflag", bsflag);//0代表买入，1代表卖出
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramMap, new INetCallback<ResultsParser>() {
            @Override
            public void onOk(ResultsParser parser) {
                if (parser.isValid()) {
                    CheckCusAndProBean bean = parser.parseJsonObj(CheckCusAndProBean.class);
                    callback.onChecked(bean);
                    return;
                }
                if (callback != null) {
                    callback.onChecked(null);  //返回错误
                }

            }

            @Override
            public void onFail(ResultsParser parser) {
                if (callback != null) {
                    callback.onChecked(null);  //返回错误
                }
            }
        }, new ResultsParser());
    }

    /**
     * 查询客户适当性信息并缓存
     */
    public void queryCustomer(final CheckCallback2<CheckCustomerBean> callback) {
        // Reads the first row of the reply array into a new CheckCustomerBean, stores it in
        // checkCustomerBean and then notifies the callback, so code in the callback can already
        // see it through getCustomerAdequacy.
        HashMap<String, String> paramMap = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        paramMap.put("funcNo", "411015");
        NetUtils.addLoanToken(paramMap, QuotationApplication.getApp());
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramMap, new INetCallback<ResultsParser>() {
            @Override
            public void onOk(ResultsParser parser) {
                if (parser.getCode() == 0) {
                    try {
                        JSONArray jsonArray = new JSONArray(parser.getSrcData());
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.optJSONObject(0);
                            if (jsonObject != null) {
                                CheckCustomerBean bean = new CheckCustomerBean();

                                // Each flag arrives as text and is true only for exactly "1"; a
                                // missing field defaults to "0" and so to false, as does any other
                                // value.
                                String isProfessional = jsonObject.optString("isProfessional", "0");
                                String isRiskEvaluated = jsonObject.optString("isRiskEvaluated", "0");
                                String isRiskEvaluationExpired = jsonObject.optString("isRiskEvaluationExpired", "0");

                                String isLowestRiskLevel = jsonObject.optString("isLowestRiskLevel", "0");

                                String isShanghai = jsonObject.optString("isShanghai", "0");
                                String isSpecialTradedAge = jsonObject.optString("isSpecialTradedAge", "0");

                                // -1 marks a reply without a risk level.
                                bean.risklevel = jsonObject.optInt("risklevel", -1);
                                bean.isProfessional = "1".equals(isProfessional);
                                bean.isRiskEvaluated = "1".equals(isRiskEvaluated);
                                bean.isRiskEvaluationExpired = "1".equals(isRiskEvaluationExpired);
                                bean.isLowestRiskLevel = "1".equals(isLowestRiskLevel);
                                bean.isShanghai = "1".equals(isShanghai);
                                bean.isSpecialTradedAge = "1".equals(isSpecialTradedAge);

                                checkCustomerBean = bean;
                                if (callback != null) {
                                    callback.onChecked(bean);
                                }

                            } else {
                                // Non-network failures keep whatever checkCustomerBean held
                                // before; only onFail below resets it.
                                if (callback != null) {
                                    callback.onFail(parser.getMsg());  //返回错误
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(parser.getMsg());  //返回错误
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(parser.getMsg());  //返回错误
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(parser.getMsg());  //返回错误
                    }
                }
            }

            @Override
            public void onFail(ResultsParser parser) {
                //清除客户信息，通知无风险等级
                checkCustomerBean = null;
                // Notified after the reset, so getCustomerAdequacy already returns null inside the
                // callback.
                if (callback != null) {
                    callback.onFail(parser.getMsg());  //返回错误
                }
            }
        }, new ResultsParser());
    }

    //查询产品适当性信息，按证券代码缓存结果
    public void queryProduct(String market, final String stkcode, String bsflag, final CheckCallback<CheckProductBean> callback) {
        // The cache key is stkcode alone, so a later query for the same code with a different
        // market or bsflag replaces the earlier entry.
        HashMap<String, String> paramMap = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
        paramMap.put("funcNo", "411013");
        paramMap.put("market", market);
        paramMap.put("stkcode", stkcode);
        paramMap.put("bsflag", bsflag);
        NetUtils.addLoanToken(paramMap, QuotationApplication.getApp());
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramMap, new INetCallback<ResultsParser>() {
            @Override
            public void onOk(ResultsParser parser) {
                CheckProductBean bean = null;
                if (parser.isValid()) {
                    bean = parser.parseJsonObj(CheckProductBean.class);
                }
                // Every reply is cached, and an invalid one stores null, so getProductAdequacy
                // returns null for it, the same as for a code never queried.
                mapCheckProductBean.put(stkcode, bean);
                if (callback != null) {
                    callback.onChecked(bean);
                }
            }

            @Override
            public void onFail(ResultsParser parser) {
                // A network failure drops the entry instead of storing null; getProductAdequacy
                // still returns null.
                mapCheckProductBean.remove(stkcode);
                if (callback != null) {
                    callback.onChecked(null);  //返回错误
                }
            }
        }, new ResultsParser());
    }




    /**
     * Single-path callback: depending on the method, failure arrives as a null bean or as the
     * server message string.
     */
    public interface CheckCallback<T> {
        void onChecked(T bean);
    }


    /**
     * Two-path callback: results go to onChecked and errors to onFail with the server or request
     * message.
     */
    public interface CheckCallback2<T> {
        void onChecked(T bean);

        void onFail(String msg);
    }

    /**
     * type becomes the protocol query value of the sign page, the same kind of code
     * isProtocolSigned and getProtocolInfo send; the page opens with an empty title argument.
     */
    public void jumpProtocolConfirmPage(Activity activity, String type) {
        WebViewActivity.start(activity, NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol=" + type, "");
    }

    /**
     * Starts three independent requests with null callbacks; their results appear only through
     * getCustomerAdequacy, getCustomerRiskName, getProductMaxRisk and the two validity checks once
     * the replies come back, in any order.
     */
    public void initBuyOpt(){
        queryCustomer(null);
        queryInvestorRiskLevels(null);
        queryProductRiskLevels(null);
    }

    /**
     * Null before the first successful queryCustomer and after a network failure in it.
     */
    public CheckCustomerBean getCustomerAdequacy() {
        return checkCustomerBean;
    }


}
