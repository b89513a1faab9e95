/*
 * Keeps one shared, in-memory set of flagged stock lists: an ST list, a blacklist with prompt
 * messages, CDR and creative lists with extra key/value info, and an expand code set. Each list is
 * keyed by market plus code. getData either re-parses the JSON cached in preferences when it was
 * saved on the same day, or requests it from the server. In both cases STStockParser.parse
 * rebuilds the maps and the combined CDR/creative list, then saves the raw JSON with today's
 * stamp. getExpandStock fetches a separate array that ExpandParser turns into the expand set.
 * Query methods return false, null or 0 until a parse has filled the map they read.
 */
package com.obdatro.imaster.quotation.utils;

import android.text.TextUtils;

import com.obdatro.imaster.beans.trade.SpecialStockBean;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.beans.trade.SubStockBean;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All lists live on the one instance from getInstance. A parse swaps each map or set for a new one
 * when its array is present, while cdrAndeCreativeStocks is cleared and refilled in place.
 */
public class STStockFlagUtil {

    /**
     * Keys are the mapped market plus the code, e.g. market "1" with code "600000" is stored as
     * "SH600000". The field is null until a parse reaches the data object.
     */
    private HashMap<String, StockBean> stStocks = null;
    /**
     * Each bean carries its prompt message in stkPyName. The previous map is kept when a response
     * lacks blacklist_stocks.
     */
    private HashMap<String, StockBean> blackStocks = null;
    /**
     * Same key form as stStocks. A bean may hold a subList of extra key/value pairs read from the
     * response.
     */
    private HashMap<String, SpecialStockBean> cdrStocks = null;
    private HashMap<String, SpecialStockBean> creativeStocks = null;
    /**
     * Filled only by ExpandParser and only from a non-empty array. Entries are compared as given
     * against the upper-cased market plus code.
     */
    private HashSet<String> expandStocks = null;

    /**
     * Holds CDR entries followed by creative entries, in response order. They are the same bean
     * objects stored in cdrStocks and creativeStocks.
     */
    private ArrayList<StockBean> cdrAndeCreativeStocks = new ArrayList<>();

    /**
     * Result of getSTStockList. It is built from stStocks and returned as is until the ST list is reloaded.
     */
    private String stStockListStr = null;

    /**
     * Preference key for the raw response text that getData re-parses on the same day.
     */
    private static final String KEY_DATA = "last_update_st_stock_list";
    /**
     * Holds the date of the last parse (year * 1000 + day of year), read back as an int by getData.
     */
    private static final String KEY_DATE = "last_update_st_stock_list_date";

    private STStockFlagUtil() {

    }
    private static STStockFlagUtil instance;

    /**
     * No case change is applied here, so the market must already be in stored form: "SH" with
     * "600000" matches, "sh" does not.
     */
    public boolean isSTStock(String stkMarket, String stkCode) {
        return stStocks != null && stStocks.containsKey(stkMarket + stkCode);
    }

    public static STStockFlagUtil getInstance() {
        // Created on first call; later calls return the same object with whatever maps it has
        // loaded.
        if (instance == null) {
            instance = new STStockFlagUtil();
        }
        return instance;
    }

    /**
     * Joins every ST entry as market:code with "|" between them, e.g. "SH:600000|SZ:000001", in
     * HashMap iteration order, which is unsorted. Returns null when nothing is loaded or the map
     * is empty. The built string is reused until a parse resets it.
     */
    public String getSTStockList() {

        if (stStockListStr == null) {
            if (null != stStocks && stStocks.size() > 0 && stStockListStr == null) {
                Iterator<StockBean> iter = stStocks.values().iterator();

                StringBuilder sb = new StringBuilder();
                int count = 0;
                while (iter.hasNext()) {
                    StockBean bean = iter.next();
                    if (bean != null) {
                        count++;
                        sb.append(bean.stkMarket).append(":").append(bean.stkCode);
                        // The separator is skipped once the running count equals the map size, so
                        // no trailing "|" is written.
                        if (count != stStocks.size()) {
                            sb.append("|");
                        }
                    }
                }
                stStockListStr = sb.toString();
            }
        }

        return stStockListStr;
    }

    /**
     * Builds a new string on each call from the combined list, CDR entries first, in the same
     * market:code|... form. An empty list gives "" rather than null.
     */
    public String getCreativeAndCDRStockList() {
        StringBuilder sb = new StringBuilder();
        if (cdrAndeCreativeStocks.size() > 0) {
            for (int i = 0; i < cdrAndeCreativeStocks.size(); i++) {
                StockBean bean = cdrAndeCreativeStocks.get(i);
                if (bean != null) {
                    sb.append(bean.stkMarket).append(":").append(bean.stkCode);
                    // The separator depends on the list index, so it is left off only after the
                    // last position.
                    if (i != cdrAndeCreativeStocks.size() - 1) {
                        sb.append("|");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns 0 before the first parse instead of reading the null map.
     */
    public int getSTStockSize() {
        if (stStocks != null) {
            return stStocks.size();
        } else {
            return 0;
        }
    }

    public boolean isBlackStock(String stkMarket, String stkCode) {
        return blackStocks != null && blackStocks.containsKey(stkMarket + stkCode);
    }

    /**
     * The message comes from stkPyName, which the parser fills from promptmsg. Null is returned
     * when the list is unloaded or the key is absent.
     */
    public String getBlackStockContent(String stkMarket, String stkCode) {
        if (blackStocks != null) {
            StockBean bean = blackStocks.get(stkMarket + stkCode);
            if (bean != null) {
                return bean.stkPyName;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * The market is upper-cased first, so "sh" with "600000" matches "SH600000". A null market
     * gives false.
     */
    public boolean isCDRStock(String stkMarket, String stkCode) {
        return cdrStocks != null && stkMarket != null && cdrStocks.containsKey(stkMarket.toUpperCase() + stkCode);
    }

    /**
     * Uses the same upper-cased key form as isCDRStock, checked against the strings the expand
     * endpoint returned.
     */
    public boolean isExpandStock(String stkMarket, String stkCode) {
        return expandStocks != null && stkMarket != null && expandStocks.contains(stkMarket.toUpperCase() + stkCode);
    }

    /**
     * Looks up the key exactly as passed, without upper-casing, so the market must already be in
     * stored form such as "SH".
     */
    public SpecialStockBean getCDRBean(String stkMarket, String stkCode) {

        if (cdrStocks != null) {
            return cdrStocks.get(stkMarket + stkCode);
        } else {
            return null;
        }
    }

    public boolean isCreativeStock(String stkMarket, String stkCode) {
        return creativeStocks != null && stkMarket != null && creativeStocks.containsKey(stkMarket.toUpperCase() + stkCode);
    }

    /**
     * Like getCDRBean, the key is used as passed, with no case change.
     */
    public SpecialStockBean getCreativeBean(String stkMarket, String stkCode) {
        if (creativeStocks != null) {
            return creativeStocks.get(stkMarket + stkCode);
        } else {
            return null;
        }
    }

    /**
     * Uses the cached JSON when it was parsed on the same date and is non-empty. Otherwise
     * it fetches from the network.
     */
    public void getData() {
        // STStockParser stores this stamp whenever it parses a data object, so the two stamps
        // agree only on the same device day.
        int day = todayStamp();

        int lastDate = PreferencesUtils.getInt(QuotationApplication.getApp(), KEY_DATE);
        String lastData = PreferencesUtils.getString(QuotationApplication.getApp(), KEY_DATA);

        if (day != lastDate || TextUtils.isEmpty(lastData)) {
            getDataFromNet();
        } else {
            // Re-parsing runs here synchronously and rebuilds all maps from the cached text. The
            // parser then writes the text and today's stamp back.
            new STStockParser().parse(lastData);
        }
    }

    /**
     * Encodes the device's local date as year * 1000 + day of year, e.g. day 45 of year Y gives
     * Y*1000 + 45. Day of year never exceeds 366, so no two dates share a value.
     */
    private static int todayStamp() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Posts the token to st/getquitstocks with a fresh STStockParser, whose parse fills the maps.
     * onOk stores that parser's raw text and today's stamp only when getCode is 0. onFail does
     * nothing, so earlier data stays in place.
     */
    public void getDataFromNet() {
        JSONObject json = new JSONObject();
        NetUtils.addToken(json, QuotationApplication.getApp());
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "st/getquitstocks", json, new INetCallback<STStockParser>() {
            @Override
            public void onOk(STStockParser obj) {
                if (obj.getCode() == 0) {
                    PreferencesUtils.putInt(QuotationApplication.getApp(), KEY_DATE, todayStamp());
                    PreferencesUtils.putString(QuotationApplication.getApp(), KEY_DATA, obj.strData);
                }
            }

            @Override
            public void onFail(STStockParser obj) {

            }
        }, new STStockParser());
    }


    /**
     * Posts the token to bars/all on the pledge base URL. The expand set is filled inside
     * ExpandParser.parse, so both callbacks are empty and a failure leaves the previous set.
     */
    public void getExpandStock() {
        JSONObject json = new JSONObject();
        NetUtils.addToken(json, QuotationApplication.getApp());
        NetUtils.doVolleyRequest(NetUtils.getPledgeUrl() + "bars/all", json, new INetCallback<ExpandParser>() {
            @Override
            public void onOk(ExpandParser obj) {

            }

            @Override
            public void onFail(ExpandParser obj) {

            }
        }, new ExpandParser());
    }


    /**
     * Non-static inner class, so parse writes straight into the outer instance's maps and list.
     */
    class STStockParser extends BaseParser  {

        private String strData;
        private String strDate;

        @Override
        public void parse(String content) {
            // The raw text is captured before super.parse so the exact response can be cached and
            // re-parsed later.
            strData = content;
            super.parse(content);
            if (null != data) {
                // Maps are rebuilt only when the parsed object contains a "data" object. Otherwise
                // every field keeps its earlier state and nothing is cached.
                data = data.optJSONObject("data");

                if (null != data) {
                    results = data.optJSONArray("quit_stocks");
                    strDate = data.optString("date");
                    int len = results.length();
                    // A new map replaces the old one, and the joined-string cache is cleared so
                    // getSTStockList rebuilds it from the new entries.
                    stStocks = new HashMap<>();
                    stStockListStr = null;
                    for (int i = 0; i < len; i++) {
                        StockBean tempBen = new StockBean();
                        JSONObject obj = results.optJSONObject(i);
                        tempBen.stkMarket = obj.optString("market");
                        tempBen.stkName = obj.optString("stkname");
                        tempBen.stkCode = obj.optString("stkcode");
                        // Server market codes "0" and "1" become "SZ" and "SH"; any other value is
                        // kept as is. The same mapping is repeated for every list so all keys
                        // share one form.
                        if ("0".equals(tempBen.stkMarket)) {
                            tempBen.stkMarket = "SZ";
                        } else if ("1".equals(tempBen.stkMarket)) {
                            tempBen.stkMarket = "SH";
                        }
                        // If two entries share a key, the later one wins.
                        stStocks.put(tempBen.stkMarket + tempBen.stkCode, tempBen);
                    }

                    JSONArray blackJson = data.optJSONArray("blacklist_stocks");
                    if (blackJson != null) {
                        int blackLen = blackJson.length();
                        blackStocks = new HashMap<>();
                        for (int i = 0; i < blackLen; i++) {
                            StockBean tempBen = new StockBean();
                            JSONObject obj = blackJson.optJSONObject(i);
                            if (obj != null) {
                                tempBen.stkMarket = obj.optString("market");
                                tempBen.stkName = obj.optString("stkname");
                                tempBen.stkCode = obj.optString("stkcode");
                                // The prompt text is stored in stkPyName, which
                                // getBlackStockContent returns.
                                tempBen.stkPyName = obj.optString("promptmsg");

                                if ("0".equals(tempBen.stkMarket)) {
                                    tempBen.stkMarket = "SZ";
                                } else if ("1".equals(tempBen.stkMarket)) {
                                    tempBen.stkMarket = "SH";
                                }
                                blackStocks.put(tempBen.stkMarket + tempBen.stkCode, tempBen);
                            }
                        }
                    }

                    // Cleared before either special array is read, so the combined list reflects
                    // only this parse plus any maps carried over below.
                    cdrAndeCreativeStocks.clear();
                    JSONArray cdrJson = data.optJSONArray("cdr_stocks");
                    if (cdrJson != null) {
                        int cdrLen = cdrJson.length();
                        cdrStocks = new HashMap<>();
                        for (int i = 0; i < cdrLen; i++) {
                            SpecialStockBean tempBen = new SpecialStockBean();
                            JSONObject obj = cdrJson.optJSONObject(i);
                            if (obj != null) {
                                tempBen.stkMarket = obj.optString("market");
                                tempBen.stkName = obj.optString("stkname");
                                tempBen.stkCode = obj.optString("stkcode");
                                // The bean is added before its market is mapped. The later mapping
                                // edits the same object, so the list also shows "SZ" or "SH".
                                cdrAndeCreativeStocks.add(tempBen);

                                JSONArray subJson = obj.optJSONArray("addtional_information");
                                if (subJson != null && subJson.length() > 0) {
                                    tempBen.subList = new ArrayList<>();
                                    for (int j = 0; j < subJson.length(); j++) {
                                        JSONObject subBean = subJson.optJSONObject(j);
                                        if (subBean != null) {
                                            SubStockBean subStockBean = new SubStockBean();
                                            // Only the first key its iterator yields is used, e.g.
                                            // an object with key k and value v gives one
                                            // SubStockBean (k, v). Further keys in that object are
                                            // dropped.
                                            String key = subBean.keys().next();
                                            if (null != key) {
                                                String value = subBean.optString(key);
                                                subStockBean.setStockKey(key);
                                                subStockBean.setStockValue(value);
                                                tempBen.subList.add(subStockBean);
                                            }
                                        }
                                    }
                                }


                                if ("0".equals(tempBen.stkMarket)) {
                                    tempBen.stkMarket = "SZ";
                                } else if ("1".equals(tempBen.stkMarket)) {
                                    tempBen.stkMarket = "SH";
                                }
                                cdrStocks.put(tempBen.stkMarket + tempBen.stkCode, tempBen);
                            }
                        }
                    } else if (cdrStocks != null) {
                        cdrAndeCreativeStocks.addAll(cdrStocks.values());
                    }

                    JSONArray creativeJson = data.optJSONArray("creative_stocks");
                    if (creativeJson != null) {
                        int creativeLen = creativeJson.length();
                        creativeStocks = new HashMap<>();
                        for (int i = 0; i < creativeLen; i++) {
                            SpecialStockBean tempBen = new SpecialStockBean();
                            JSONObject obj = creativeJson.optJSONObject(i);
                            if (obj != null) {
                                tempBen.stkMarket = obj.optString("market");
                                tempBen.stkName = obj.optString("stkname");
                                tempBen.stkCode = obj.optString("stkcode");
                                // Creative entries land after all CDR entries in the combined
                                // list.
                                cdrAndeCreativeStocks.add(tempBen);

                                JSONArray subJson = obj.optJSONArray("addtional_information");
                                if (subJson != null && subJson.length() > 0) {
                                    tempBen.subList = new ArrayList<>();
                                    for (int j = 0; j < subJson.length(); j++) {
                                        JSONObject subBean = subJson.optJSONObject(j);
                                        if (subBean != null) {
                                            SubStockBean subStockBean = new SubStockBean();
                                            String key = subBean.keys().next();
                                            if (null != key) {
                                                String value = subBean.optString(key);
                                                subStockBean.setStockKey(key);
                                                subStockBean.setStockValue(value);
                                                tempBen.subList.add(subStockBean);
                                            }
                                        }
                                    }
                                }

                                if ("0".equals(tempBen.stkMarket)) {
                                    tempBen.stkMarket = "SZ";
                                } else if ("1".equals(tempBen.stkMarket)) {
                                    tempBen.stkMarket = "SH";
                                }
                                creativeStocks.put(tempBen.stkMarket + tempBen.stkCode, tempBen);
                            }
                        }
                    } else if (creativeStocks != null) {
                        cdrAndeCreativeStocks.addAll(creativeStocks.values());
                    }

                    // Stores the device's date, not the server "date", so the cache counts
                    // as fresh until the day changes.
                    int day = todayStamp();
                    // The cache is also written when the text came from the cache itself, which
                    // renews its stamp for today.
                    PreferencesUtils.putInt(QuotationApplication.getApp(), KEY_DATE, day);
                    PreferencesUtils.putString(QuotationApplication.getApp(), KEY_DATA, strData);
                }
            }
        }

        @Override
        public int getCode() {
            // errorCode and errorInfo are inherited from BaseParser. getDataFromNet saves the
            // cache only when this returns 0.
            return errorCode;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }

    /**
     * Expects the response body to be a bare JSON array of strings.
     */
    private class ExpandParser implements IParser {

        protected JSONArray results = null;

        @Override
        public void parse(String content) {
            // Empty text or the literal "null" leaves expandStocks untouched.
            if (TextUtils.isEmpty(content) || "null".equals(content)) {
                return;
            }
            try {
                results = new JSONArray(content);
                // An empty array keeps the previous set; a non-empty one replaces it completely.
                if (results.length() > 0) {
                    expandStocks = new HashSet<>();
                    for (int i = 0; i < results.length(); i++) {
                        expandStocks.add(results.optString(i));
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON throws before a new set is created, so the old set remains.
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            // Always reports 0, so this parser carries no server status.
            return 0;
        }

        @Override
        public String getMsg() {
            return null;
        }
    }
}
