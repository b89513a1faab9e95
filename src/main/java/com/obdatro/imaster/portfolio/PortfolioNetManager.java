/*
 * Sends portfolio, group and quote requests to remote services and hands each result back on the
 * caller's Android Message. Most methods follow the same path: build a request body, add the token
 * with NetUtils.addToken, post it with QuotationApplication.doVolleyRequest, then answer reqMsg
 * from the listener through responseSuccess or responseFailed. The stock-detail helpers join
 * market:code pairs with "|" and all funnel into loadStockListDetailInfos, which uses
 * NetUtils.doVolleyRequest with a PortfolioStockParser. Callers reach the methods through the
 * single shared instance from getInstance. Blank or empty input makes most methods return without
 * sending a request or answering reqMsg; setGroupPortfolio instead replies with a failure at once.
 */
package com.obdatro.imaster.portfolio;

import android.os.Message;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.portfolio.beans.PortfolioStockParser;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.OptionalBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题模块网络数据管理类
 *
 */
public class PortfolioNetManager extends NIL {

    /**
     * The one shared manager, created lazily by getInstance and reused for every later call.
     */
    private static PortfolioNetManager mInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PortfolioNetManager getInstance() {
        if (mInstance == null)
            mInstance = new PortfolioNetManager();
        return mInstance;
    }

    /**
     * 查询组合持仓列表
     *
     * @param reqMsg
     * @param portfolios
     */
    public void queryPortfolioHoldingsList(final Message reqMsg, Portfolio... portfolios) {
        // Only the symbols are sent, in the same order as the portfolios. A null or empty array
        // sends nothing and leaves reqMsg unanswered.
        if (portfolios != null && portfolios.length > 0) {
            String[] symbols = new String[portfolios.length];
            for (int i = 0; i < portfolios.length; i++) {
                symbols[i] = portfolios[i].symbol;
            }
            queryPortfolioHoldingsList(reqMsg, symbols);
        }
    }

    /**
     * A null or empty symbols array skips the request entirely, so reqMsg never receives a reply.
     */
    public void queryPortfolioHoldingsList(final Message reqMsg, final String... symbols) {
        if (symbols != null && symbols.length > 0) {
            // For symbols "A" and "B" the body becomes {"symbols":["A","B"]}, and the token is
            // added afterwards.
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray();
                for (String symbol : symbols) {
                    jsonArray.put(symbol);
                }
                jsonObject.put("symbols", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //添加TS
            NetUtils.addToken(jsonObject, mAppContext);
            QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/listholdings", jsonObject, new BaseRequestListener() {

                @Override
                public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {
                    // Success needs both result code 0 and a "data" key. Any other code is
                    // reported with the server's resultMsg.
                    if (resultCode == 0 && jsonObject.has("data")) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        Map<Portfolio, List<PortfolioStockBean>> resultMap = new HashMap<Portfolio, List<PortfolioStockBean>>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject newJsonObject = dataArray.optJSONObject(i);
                            // Entries in data that are not JSON objects are skipped rather than
                            // failing the whole reply.
                            if (newJsonObject != null) {
                                Portfolio portfolio = Portfolio.formJSONObject(newJsonObject);
                                JSONArray holdingsArray;
                                List<PortfolioStockBean> holdingsList = null;
                                // holdingsList stays null when "holdings" is missing, is not an
                                // array, or is empty. Readers of the map must therefore treat a
                                // null value as "no holdings".
                                if (newJsonObject.has("holdings") && (holdingsArray = newJsonObject.optJSONArray("holdings")) != null && holdingsArray.length() > 0) {
                                    holdingsList = new ArrayList<PortfolioStockBean>();
                                    for (int j = 0; j < holdingsArray.length(); j++) {
                                        holdingsList.add(PortfolioStockBean.formJSONObject(holdingsArray.optJSONObject(j)));
                                    }
                                }
                                // Each parsed Portfolio is a key, and its value is either the list
                                // of its holdings or null.
                                resultMap.put(portfolio, holdingsList);
                            }
                        }
                        // The reply payload is the Map of portfolio to holdings. An empty data
                        // array yields an empty map.
                        responseSuccess(reqMsg, resultMap);
                    } else {
                        responseFailed(reqMsg, resultMsg);
                    }
                }

                @Override
                public void onRequestFail(String errorMsg) {
                    // A transport-level failure forwards the listener's errorMsg instead of a
                    // server message.
                    responseFailed(reqMsg, errorMsg);
                }
            });
        }
    }

    /**
     * 获取用户主题列表
     *
     * @param reqMsg
     * @param client_id
     */
    public void loadWhosePortfolioList(final Message reqMsg, String client_id) {
        // A client id that fails the isTrimEmpty check sends nothing and gives no reply on reqMsg.
        if (!StringUtils.isTrimEmpty(client_id)) {
            JSONObject jsonObject = new JSONObject();
            //添加TS
            NetUtils.addToken(jsonObject, mAppContext);
            try {
                // The requested user is sent as "owner". Any exception from put is swallowed, so
                // the request still goes out.
                jsonObject.put("owner", client_id);
            } catch (Exception e) {
            }
            QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/listmine", jsonObject, new BaseRequestListener() {

                @Override
                public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {
                    if (resultCode == 0 && jsonObject.has("data")) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        List<Portfolio> list = new ArrayList<Portfolio>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject newJsonObject = dataArray.optJSONObject(i);
                            if (newJsonObject != null) {
                                // Each object entry in data becomes one Portfolio, and non-object
                                // entries are dropped.
                                Portfolio portfolio = Portfolio.formJSONObject(newJsonObject);
                                list.add(portfolio);
                            }
                        }
                        // Replies with the list in server order. The list can be empty when data
                        // has no object entries.
                        responseSuccess(reqMsg, list);
                    } else {
                        responseFailed(reqMsg, resultMsg);
                    }
                }

                @Override
                public void onRequestFail(String errorMsg) {
                    responseFailed(reqMsg, errorMsg);
                }
            });
        }
    }

    /**
     * 收藏/取消收藏组合
     *
     * @param reqMsg
     * @param isAttentionTo
     * @param portfolio
     */
    public void attentionToPortfolio(final Message reqMsg, final boolean isAttentionTo, final Portfolio portfolio) {
        // The request body is the same for both actions; isAttentionTo only picks the endpoint
        // path.
        String url = isAttentionTo ? "portfolio/addfavourite" : "portfolio/deletefavourite";
        JSONObject jsonObject = new JSONObject();
        //添加TS
        NetUtils.addToken(jsonObject, mAppContext);
        try {
            jsonObject.put("symbol", portfolio.symbol);
            // The client id comes from the logged-in account via AccountInfoUtil, not from the
            // portfolio.
            jsonObject.put("client_id", AccountInfoUtil.getMyChatId(mAppContext));
        } catch (Exception e) {
        }
        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + url, jsonObject, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {
                if (resultCode == 0) {
                    // The payload is the isAttentionTo flag itself, so the receiver can tell
                    // whether an add or a delete succeeded.
                    responseSuccess(reqMsg, isAttentionTo);
                } else {
                    responseFailed(reqMsg, resultMsg);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                responseFailed(reqMsg, errorMsg);
            }
        });
    }

    /**
     * 收藏/取消收藏组合
     *
     * @param reqMsg
     * @param isAttentionTo
     * @param portfolio
     */
    public void attentionToPortfolio2(final Message reqMsg, final boolean isAttentionTo, final Portfolio portfolio) {
        // Does the same request as attentionToPortfolio; only the success payload differs.
        String url = isAttentionTo ? "portfolio/addfavourite" : "portfolio/deletefavourite";
        JSONObject jsonObject = new JSONObject();
        //添加TS
        NetUtils.addToken(jsonObject, mAppContext);
        try {
            jsonObject.put("symbol", portfolio.symbol);
            jsonObject.put("client_id", AccountInfoUtil.getMyChatId(mAppContext));
        } catch (Exception e) {
        }
        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + url, jsonObject, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {
                if (resultCode == 0) {
                    // The caller's Portfolio object is changed in place, but only after the server
                    // confirms with code 0. That same object is then returned as the payload.
                    portfolio.favourited = isAttentionTo;
                    responseSuccess(reqMsg, portfolio);
                } else {
                    responseFailed(reqMsg, resultMsg);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                responseFailed(reqMsg, errorMsg);
            }
        });
    }

    /**
     * 取消订阅
     */
    public void unSubscribe(final Message reqMsg, Portfolio portfolio) {
        JSONObject jsonObject = new JSONObject();
        //添加TS
        NetUtils.addToken(jsonObject, mAppContext);
        try {
            jsonObject.put("symbol", portfolio.symbol);
            jsonObject.put("client_id", AccountInfoUtil.getMyChatId(mAppContext));
        } catch (Exception e) {
        }
        // This endpoint takes the same symbol plus client_id body as the favourite calls.
        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/delete-free-order", jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {
                if (resultCode == 0) {
                    // Success carries an empty string, because the server's data is not read here.
                    responseSuccess(reqMsg, "");
                } else {
                    responseFailed(reqMsg, resultMsg);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                responseFailed(reqMsg, errorMsg);
            }
        });
    }


    /**
     * 更改主题的名称
     *
     * @param reqMsg
     * @param symbol
     * @param NewPortfolioName
     */
    public void changePortfolioName(final Message reqMsg, String symbol, String NewPortfolioName) {


        JSONObject jsonObject = new JSONObject();
        //添加TS
        NetUtils.addToken(jsonObject, mAppContext);
        try {
            jsonObject.put("symbol", symbol);
            // The new name goes in "content", while update_type tells the server which update is
            // meant.
            jsonObject.put("update_type", 1);
            jsonObject.put("content", NewPortfolioName);
        } catch (Exception e) {
        }
        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/update", jsonObject, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {
                // arg1 is set before branching, so the receiver sees the server's result code on
                // both success and failure.
                reqMsg.arg1 = resultCode;
                if (resultCode == 0) {
                    // Success carries true rather than any server data.
                    responseSuccess(reqMsg, true);
                } else {
                    responseFailed(reqMsg, resultMsg);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                responseFailed(reqMsg, errorMsg);
            }
        });
    }

    /**
     * 查询股票详细数据
     *
     * @param reqMsg
     * @param stkMarket
     * @param stkCode
     */
    public void loadStockDetailInfos(final Message reqMsg, final String stkMarket, String stkCode) {
        // Builds a single-entry stock list, for example market "A" and code "1" become "A:1".
        loadStockListDetailInfos(reqMsg, stkMarket + ":" + stkCode);
    }

    public void loadOptionalStockListDetailInfos(final Message reqMsg, List<OptionalBean> stockList) {
        // A null or empty list sends nothing and leaves reqMsg unanswered.
        if (stockList != null && !stockList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (OptionalBean bean : stockList) {
                // Each bean appends "market:code|". Beans (A,1) and (B,2) give "A:1|B:2|".
                stringBuilder.append(bean.getMarket())
                        .append(":")
                        .append(bean.getCode())
                        .append("|");
            }

            String stockListStr = stringBuilder.toString();

            if (StringUtils.isTrimEmpty(stockListStr))
                return;

            // Drops the trailing "|", so "A:1|B:2|" becomes "A:1|B:2" before it is sent.
            stockListStr = stockListStr.substring(0, stockListStr.length() - 1);

            loadStockListDetailInfos(reqMsg, stockListStr);
        }
    }

    /***
     * 查询持仓股票详细数据
     * @param reqMsg
     * @param stockList
     */
    public void loadHoldingsStockListDetailInfos(final Message reqMsg, List<PortfolioStockBean> stockList) {
        // Follows the same join-and-trim steps as loadOptionalStockListDetailInfos, but reads the
        // PortfolioStockBean getters.
        if (stockList != null && !stockList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (PortfolioStockBean bean : stockList) {
                stringBuilder.append(bean.getStkMarket())
                        .append(":")
                        .append(bean.getStkCode())
                        .append("|");
            }

            String stockListStr = stringBuilder.toString();

            if (StringUtils.isTrimEmpty(stockListStr))
                return;

            // Drops the final separator left by the loop, as in the optional-stock variant.
            stockListStr = stockListStr.substring(0, stockListStr.length() - 1);

            loadStockListDetailInfos(reqMsg, stockListStr);
        }
    }

    /**
     * Every stock-detail path ends here. A blank list string sends nothing.
     */
    public void loadStockListDetailInfos(final Message reqMsg, String stockListStr) {
        if (!StringUtils.isTrimEmpty(stockListStr)) {
            HashMap<String, String> reqMap = new HashMap<String, String>();
            // The request is a flat key/value map with fixed funcno, version and field values.
            // Only stock_list changes between calls.
            reqMap.put("funcno", "20000");
            reqMap.put("version", "1");
            reqMap.put("stock_list", stockListStr);
            reqMap.put("field", "1:2:21:22:23:24:28:45:46:48");
            // The quotation URL is used here, and the PortfolioStockParser passed as the last
            // argument turns the response into the object the callback receives.
            NetUtils.doVolleyRequest(NetUtils.getQuotationUrl(), reqMap, new INetCallback<PortfolioStockParser>() {
                @Override
                public void onOk(PortfolioStockParser obj) {
                    // A parsed code of 0 means success, and the parsed result list becomes the
                    // payload.
                    if (obj.getCode() == 0) {
                        ArrayList<PortfolioStockBean> stockList = obj.getResult();
                        responseSuccess(reqMsg, stockList);
                    } else {
                        responseFailed(reqMsg, obj.getMsg());
                    }
                }

                @Override
                public void onFail(PortfolioStockParser obj) {
                    // The parser object may be null on failure, and then a null message is passed
                    // to responseFailed.
                    responseFailed(reqMsg, obj == null ? null : obj.getMsg());
                }
            }, new PortfolioStockParser());
        }
    }


    /**
     * 查询群组成员的组合列表
     *
     * @param reqMsg
     * @param gid
     */
    public void loadPortfolioListByGroupId(final Message reqMsg, String gid) {
        // A gid that fails the isTrimEmpty check sends nothing and gives no reply.
        if (!StringUtils.isTrimEmpty(gid)) {
            JSONObject jsonObject = new JSONObject();
            //添加TS
            NetUtils.addToken(jsonObject, mAppContext);
            try {
                jsonObject.put("gid", gid);
            } catch (Exception e) {
            }
            // This request goes to the IM base URL rather than the portfolio URL.
            QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "group/memberportfolios", jsonObject, new BaseRequestListener() {

                @Override
                public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {
                    if (resultCode == 0 && jsonObject.has("data")) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        List<Portfolio> list = new ArrayList<Portfolio>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject newJsonObject = dataArray.optJSONObject(i);
                            // Each data entry is a group member. Their "gnick" is copied onto
                            // every one of their portfolios.
                            String gnick = newJsonObject.optString("gnick");
                            JSONArray portfolios = newJsonObject.optJSONArray("portfolios");
                            // Members with a missing or empty "portfolios" array add nothing to
                            // the list.
                            if (portfolios != null && portfolios.length() > 0) {
                                for (int j = 0; j < portfolios.length(); j++) {
                                    Portfolio portfolio = Portfolio.formJSONObject(portfolios.optJSONObject(j));
                                    portfolio.gnick = gnick;
                                    list.add(portfolio);
                                }
                            }
                        }
                        // Replies with one flat list of all members' portfolios, in server order.
                        responseSuccess(reqMsg, list);
                    } else {
                        responseFailed(reqMsg, resultMsg);
                    }
                }

                @Override
                public void onRequestFail(String errorMsg) {
                    responseFailed(reqMsg, errorMsg);
                }
            });
        }
    }

    /**
     * 查询群组内的某个组合
     *
     * @param reqMsg
     * @param gid
     */
    public void loadPortfolioByGroupId(final Message reqMsg, String gid) {
        // A blank gid sends nothing and gives no reply.
        if (!StringUtils.isTrimEmpty(gid)) {
            JSONObject jsonObject = new JSONObject();
            //添加TS
            NetUtils.addToken(jsonObject, mAppContext);
            try {
                jsonObject.put("gid", gid);
            } catch (Exception e) {
            }
            QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "group/getfolio", jsonObject, new BaseRequestListener() {

                @Override
                public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {
                    if (resultCode == 0) {

                        // Even with code 0, a missing or non-object "data" is reported as a
                        // failure with resultMsg.
                        JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                        if (dataJsonObj == null) {

                            responseFailed(reqMsg, resultMsg);
                            return;
                        }

                        // 组合字段不全时返回 null
                        Portfolio portfolio = null;
                        // A Portfolio is built only when "symbol", "name" and "total_gain" are all
                        // present. Otherwise success is still reported, with a null payload.
                        if (dataJsonObj.has("symbol") && dataJsonObj.has("name") && dataJsonObj.has("total_gain")) {

                            portfolio = new Portfolio();
                            portfolio.symbol = dataJsonObj.optString("symbol");
                            portfolio.name = dataJsonObj.optString("name");
                            // optDouble returns NaN if total_gain is present but not numeric.
                            portfolio.total_gain = dataJsonObj.optDouble("total_gain");
                        }

                        // arg1 is 1 only when "creater" is true, and 0 when it is false or absent.
                        // It is set in both the null and non-null portfolio cases.
                        reqMsg.arg1 = dataJsonObj.optBoolean("creater", false) ? 1 : 0;

                        responseSuccess(reqMsg, portfolio);

                    } else {
                        responseFailed(reqMsg, resultMsg);
                    }
                }

                @Override
                public void onRequestFail(String errorMsg) {
                    responseFailed(reqMsg, errorMsg);
                }
            });
        }
    }

    /***
     * 更新圈子组合
     * @param reqMsg
     * @param gid
     * @param portfolioSymbol
     */
    public void setGroupPortfolio(final Message reqMsg, final String gid, final String portfolioSymbol) {
        // Unlike the other group calls, blank input here is answered at once with a failure
        // instead of being ignored.
        if (StringUtils.isTrimEmpty(gid) || StringUtils.isTrimEmpty(portfolioSymbol)) {

            setFailed(reqMsg);
            // sendToTarget delivers the failed message to the Handler set as reqMsg's target.
            reqMsg.sendToTarget();

        } else {

            JSONObject jsonObject = new JSONObject();
            //添加TS
            NetUtils.addToken(jsonObject, mAppContext);
            try {
                jsonObject.put("gid", gid);
                // type 5 with the portfolio symbol in "content" sets which portfolio the group
                // uses.
                jsonObject.put("type", 5);
                jsonObject.put("content", portfolioSymbol);
            } catch (Exception e) {
            }
            QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "group/updategroup", jsonObject, new BaseRequestListener() {

                @Override
                public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {
                    if (resultCode == 0) {
                        // The success payload is the server's resultMsg string.
                        responseSuccess(reqMsg, resultMsg);
                    } else {
                        responseFailed(reqMsg, resultMsg);
                    }
                }

                @Override
                public void onRequestFail(String errorMsg) {
                    responseFailed(reqMsg, errorMsg);
                }
            });
        }
    }

    /***
     * 获取分享内容
     * @param reqMsg
     * @param symbol
     */
    public void getShareContent(final Message reqMsg, int symbol) {
        // This int overload sends symbol as a JSON number, while the String overload sends it as a
        // string. Both use the same endpoint and reply handling.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("symbol", symbol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //添加TS
        NetUtils.addToken(jsonObject, mAppContext);
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "portfolio/getshareinfo", jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {
                if (resultCode == 0) {
                    // optJSONObject gives null when data is missing, so a success reply can carry
                    // a null payload.
                    JSONObject data = jsonObject.optJSONObject("data");
                    responseSuccess(reqMsg, data);
                } else {
                    responseFailed(reqMsg, resultMsg);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                responseFailed(reqMsg, errorMsg);
            }
        });
    }

    /***
     * 获取分享内容
     * @param reqMsg
     * @param symbol
     */
    public void getShareContent(final Message reqMsg, String symbol) {
        // Same as the int overload, except that the symbol is sent as a JSON string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("symbol", symbol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //添加TS
        NetUtils.addToken(jsonObject, mAppContext);
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "portfolio/getshareinfo", jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {
                if (resultCode == 0) {
                    // The payload is the raw data object, or null when it is absent.
                    JSONObject data = jsonObject.optJSONObject("data");
                    responseSuccess(reqMsg, data);
                } else {
                    responseFailed(reqMsg, resultMsg);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                responseFailed(reqMsg, errorMsg);
            }
        });
    }

    /**
     * Takes no Message, so the caller gets no result. Both listener callbacks are empty, so
     * success and failure are treated alike.
     */
    public void updateMsg(String symbol, int updateType) {

        JSONObject jsonObject = new JSONObject();
        //添加TS
        NetUtils.addToken(jsonObject, mAppContext);
        try {
            jsonObject.put("symbol", symbol);
            // The change kind travels as "alter_type", next to the portfolio symbol.
            jsonObject.put("alter_type", updateType);
        } catch (Exception e) {
        }
        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/update-change-msg", jsonObject, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int resultCode, String resultMsg, JSONObject jsonObject) {

            }

            @Override
            public void onRequestFail(String errorMsg) {
            }
        });
    }
}
