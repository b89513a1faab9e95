/*
 * Loads the server's lists of flagged stocks and answers lookups against them: quit_stocks in
 * stStocks, blacklist_stocks with prompt messages, cdr_stocks and creative_stocks with extra
 * key/value details, and an expand set from a second endpoint. getData either replays the cached
 * response through STStockParser or requests it again. In both cases the parser writes the outer
 * maps, so lookups return false or null until a parse has run. Server market codes "0" and "1"
 * become "SZ" and "SH" before keys are formed. getExpandStock fills the expand set separately
 * through ExpandParser.
 */
package com.obdatro.imaster.trade;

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
 * Lazily created singleton holding server lists of special stocks. Every map is keyed by market
 * plus code, e.g. "SH" + "600000" gives "SH600000". The raw response is cached in preferences with
 * the date it was parsed.
 */
public class STStockFlagUtil {
    /**
     * Preference keys for the raw response text and for its todayStamp() value.
     */
    private static final String KEY_DATA = "last_update_st_stock_list";
    private static final String KEY_DATE = "last_update_st_stock_list_date";
    /**
     * A map stays null until its array first appears in a response, and queries treat null as
     * empty. stStocks is rebuilt on every parse with data. The other maps are replaced only when
     * their array is present; otherwise the old map is kept.
     */
    private HashMap<String, StockBean> stStocks = null;
    private HashMap<String, StockBean> blackStocks = null;
    private HashMap<String, SpecialStockBean> cdrStocks = null;
    private HashMap<String, SpecialStockBean> creativeStocks = null;
    /**
     * Replaced only when the response array is non-empty, so an empty array keeps the previous
     * set.
     */
    private HashSet<String> expandStocks = null;
    /**
     * Rebuilt on every parse that carries data: cleared first, then CDR entries are appended, then
     * creative entries, each from the kept map when its array is missing.
     */
    private ArrayList<StockBean> cdrAndeCreativeStocks = new ArrayList<>();

    /**
     * The key is matched exactly, with no case folding: ("SH","600000") matches the key
     * "SH600000", but ("sh","600000") does not.
     */
    public boolean isSTStock(String market, String stkCode) {
        if (stStocks == null) return false;
        return stStocks.containsKey(market + stkCode);
    }

    /**
     * Created on the first call and kept for the life of the process. The private constructor
     * stops any other instance from being made.
     */
    public static STStockFlagUtil getInstance() {
        if (instance == null) {
            instance = new STStockFlagUtil();
        }
        return instance;
    }

    private STStockFlagUtil() {

    }

    private static STStockFlagUtil instance;

    /**
     * Cache for getSTStockList. The parser resets it to null whenever stStocks is rebuilt.
     */
    private String stStockListStr = null;

    /**
     * Computed on the first call that finds data, then kept until the ST list is reloaded. Returns
     * null while there is no data.
     */
    public String getSTStockList() {
        if (stStockListStr == null) {
            if (stStocks != null && stStocks.size() > 0) {
                if (stStockListStr == null) {
                    // Entries are written as market:code joined by "|"; for example, entries
                    // SH600000 and SZ000001 give "SH:600000|SZ:000001". The order follows HashMap
                    // iteration, so it is not fixed.
                    Iterator<StockBean> it = stStocks.values().iterator();
                    StringBuilder sb = new StringBuilder();
                    int count = 0;
                    while (it.hasNext()) {
                        StockBean stock = it.next();
                        if (stock != null) {
                            count++;
                            sb.append(stock.stkMarket);
                            sb.append(":");
                            sb.append(stock.stkCode);
                            // count only grows for non-null entries, and the separator is left out
                            // once count reaches the map size, that is, after the last entry.
                            if (count != stStocks.size())
                                sb.append("|");
                        }
                    }
                    stStockListStr = sb.toString();
                }
            }
        }
        return stStockListStr;
    }

    /**
     * Uses the same market:code|... format, with CDR entries first and then creative ones. It is
     * rebuilt on each call and returns an empty string, never null, when the list is empty.
     */
    public String getCreativeAndCDRStockList() {
        StringBuilder sb = new StringBuilder();
        if (cdrAndeCreativeStocks.size() > 0) {
            for (int i = 0; i < cdrAndeCreativeStocks.size(); i++) {
                StockBean stock = cdrAndeCreativeStocks.get(i);
                if (stock != null) {
                    sb.append(stock.stkMarket);
                    sb.append(":");
                    sb.append(stock.stkCode);
                    // The separator is placed by index here, unlike getSTStockList, which places
                    // it by a count of non-null entries.
                    if (i != cdrAndeCreativeStocks.size() - 1)
                        sb.append("|");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Used as a count for reporting; it gives 0 before any parse.
     */
    public int getSTStockSize() {
        return stStocks != null ? stStocks.size() : 0;
    }

    public boolean isBlackStock(String market, String stkCode) {
        if (blackStocks == null) return false;
        return blackStocks.containsKey(market + stkCode);
    }

    /**
     * Returns the server's promptmsg text, which the parser stores in stkPyName. It is null when
     * the stock is not blacklisted or no blacklist has been loaded yet.
     */
    public String getBlackStockContent(String market, String stkCode) {
        String content = null;
        if (blackStocks != null) {
            StockBean bean = blackStocks.get(market + stkCode);
            if (bean != null)
                content = bean.stkPyName;
        }
        return content;
    }

    /**
     * The market is upper-cased, so "sh" and "SH" both match a key such as "SH600000". A null
     * market returns false.
     */
    public boolean isCDRStock(String market, String stkCode) {
        if (cdrStocks == null) return false;
        if (market != null) {
            return cdrStocks.containsKey(market.toUpperCase() + stkCode);
        } else {
            return false;
        }
    }

    /**
     * Matches only when a server string equals the upper-cased market plus the code exactly,
     * because ExpandParser stores the array values unchanged.
     */
    public boolean isExpandStock(String market, String stkCode) {
        if (expandStocks == null) return false;
        if (market != null) {
            return expandStocks.contains(market.toUpperCase() + stkCode);
        } else {
            return false;
        }
    }

    /**
     * The market is used as passed, with no upper-casing, so it must already match the parser's
     * key form, such as "SH".
     */
    public SpecialStockBean getCDRBean(String market, String stkCode) {
        if (cdrStocks == null) return null;
        return cdrStocks.get(market + stkCode);
    }

    public boolean isCreativeStock(String market, String stkCode) {
        if (creativeStocks == null) return false;
        if (market != null) {
            return creativeStocks.containsKey(market.toUpperCase() + stkCode);
        } else {
            return false;
        }
    }

    /**
     * As in getCDRBean, the market is used as passed and must already match the key form.
     */
    public SpecialStockBean getCreativeBean(String market, String stkCode) {
        if (creativeStocks == null) return null;
        return creativeStocks.get(market + stkCode);
    }

    /**
     * The cache is reused only when the stored date equals today's and data is present;
     * otherwise the lists are fetched again.
     */
    public void getData() {

        int lastDate = PreferencesUtils.getInt(QuotationApplication.getApp(), KEY_DATE);
        String strData = PreferencesUtils.getString(QuotationApplication.getApp(), KEY_DATA);
        // Any stamp other than today's, such as one saved on an earlier day, or an empty cache,
        // leads to a network request.
        if (todayStamp() == lastDate && !TextUtils.isEmpty(strData)) {
            // The cache path parses synchronously, so the maps are ready when getData returns. The
            // network path fills them later, in the request callback.
            STStockParser parser = new STStockParser();
            parser.parse(strData);
        } else {
            getDataFromNet();
        }
    }

    /**
     * Gives year * 1000 + day of year in the local calendar; for example, day 45 gives year * 1000
     * + 45. DAY_OF_YEAR never exceeds 366, so each day of each year has its own value.
     */
    private static int todayStamp() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    public void getDataFromNet() {
        JSONObject data = new JSONObject();
        NetUtils.addToken(data, QuotationApplication.getApp());

        // The parser is passed as the last argument, and its parse() fills the maps and saves the
        // response before onOk can see it.
        String requestUrl = NetUtils.getBaseUrl() + "st/getquitstocks";
        NetUtils.doVolleyRequest(requestUrl, data, new INetCallback<STStockParser>() {
            @Override
            public void onOk(STStockParser model) {
                // getCode returns the errorCode inherited from BaseParser. On 0 the same text and
                // stamp are written again. onFail does nothing, so the maps from the last parse
                // stay in use.
                if (model.getCode() == 0) {

                    PreferencesUtils.putInt(QuotationApplication.getApp(), KEY_DATE, todayStamp());
                    PreferencesUtils.putString(QuotationApplication.getApp(), KEY_DATA, model.strData);
                }
            }

            @Override
            public void onFail(STStockParser model) {
            }
        }, new STStockParser());
    }

    /**
     * Inner class, so parse() writes straight into the outer maps. It also persists the raw
     * response with today's date.
     */
    class STStockParser extends BaseParser {

        private String strDate;
        /**
         * The raw response text, kept so that it can be written to preferences and later replayed
         * by getData.
         */
        private String strData;

        @Override
        public void parse(String strData) {
            // Stored before parsing so that the exact text received is what gets saved.
            this.strData = strData;
            super.parse(strData);
            if (data != null) {
                // data, inherited from BaseParser, is narrowed to its "data" object. Nothing is
                // changed when either level is missing.
                data = data.optJSONObject("data");
                if (data != null) {
                    // 解析退市整理股
                    results = data.optJSONArray("quit_stocks");
                    strDate = data.optString("date");
                    int count = results.length();
                    // The ST map is always replaced. The cached list string is cleared here so
                    // that getSTStockList rebuilds it from the new map.
                    stStocks = new HashMap<>();
                    stStockListStr = null;
                    StockBean bean;
                    for (int i = 0; i < count; i++) {
                        bean = new StockBean();
                        JSONObject jo = results.optJSONObject(i);

                        bean.stkMarket = jo.optString("market");
                        bean.stkName = jo.optString("stkname");
                        bean.stkCode = jo.optString("stkcode");

                        // Server codes "0" and "1" become "SZ" and "SH", and other values are kept
                        // as they are. For example, market "0" with code "000001" is stored under
                        // "SZ000001".
                        if ("0".equals(bean.stkMarket)) {
                            bean.stkMarket = "SZ";
                        } else if ("1".equals(bean.stkMarket)) {
                            bean.stkMarket = "SH";
                        }

                        // For a duplicate key, the later array entry replaces the earlier one.
                        stStocks.put(bean.stkMarket + bean.stkCode, bean);
                    }
                    // 解析黑名单
                    JSONArray blackResults = data.optJSONArray("blacklist_stocks");
                    // The blacklist is replaced only when the array is present, and null elements
                    // are skipped.
                    if (blackResults != null) {
                        count = blackResults.length();
                        blackStocks = new HashMap<>();
                        for (int i = 0; i < count; i++) {
                            bean = new StockBean();
                            JSONObject jo = blackResults.optJSONObject(i);
                            if (jo != null) {
                                bean.stkMarket = jo.optString("market");
                                bean.stkName = jo.optString("stkname");
                                bean.stkCode = jo.optString("stkcode");
                                bean.stkPyName = jo.optString("promptmsg");
                                if ("0".equals(bean.stkMarket)) {
                                    bean.stkMarket = "SZ";
                                } else if ("1".equals(bean.stkMarket)) {
                                    bean.stkMarket = "SH";
                                }
                                blackStocks.put(bean.stkMarket + bean.stkCode, bean);
                            }
                        }
                    }
                    // Clearing first stops repeated parses from duplicating entries.
                    cdrAndeCreativeStocks.clear();
                    // 解析CDR
                    JSONArray cdrResults = data.optJSONArray("cdr_stocks");
                    SpecialStockBean cdrBean;
                    if (cdrResults != null) {
                        count = cdrResults.length();
                        cdrStocks = new HashMap<>();
                        for (int i = 0; i < count; i++) {
                            cdrBean = new SpecialStockBean();
                            JSONObject jo = cdrResults.optJSONObject(i);
                            if (jo != null) {
                                cdrBean.stkMarket = jo.optString("market");
                                cdrBean.stkName = jo.optString("stkname");
                                cdrBean.stkCode = jo.optString("stkcode");
                                // Added before the market rewrite below. Because the list holds
                                // this same object, its market still ends up as "SZ" or "SH".
                                cdrAndeCreativeStocks.add(cdrBean);
                                JSONArray subResults = jo.optJSONArray("addtional_information");
                                if (subResults != null && subResults.length() > 0) {
                                    cdrBean.subList = new ArrayList<>();
                                    for (int j = 0; j < subResults.length(); j++) {
                                        JSONObject subJo = subResults.optJSONObject(j);
                                        if (subJo != null) {
                                            SubStockBean ssb = new SubStockBean();
                                            // Only the first key that keys() yields is read, and
                                            // any other keys are ignored; for example, {"k":"v"}
                                            // gives a detail with key "k" and value "v". Empty
                                            // objects add no detail.
                                            Iterator temp = subJo.keys();
                                            String key = null;
                                            while (temp.hasNext()) {
                                                key = (String) temp.next();
                                                break;
                                            }
                                            if (key != null) {
                                                String value = subJo.optString(key);
                                                ssb.setStockKey(key);
                                                ssb.setStockValue(value);
                                                cdrBean.subList.add(ssb);
                                            }
                                        }
                                    }
                                }
                                if ("0".equals(cdrBean.stkMarket)) {
                                    cdrBean.stkMarket = "SZ";
                                } else if ("1".equals(cdrBean.stkMarket)) {
                                    cdrBean.stkMarket = "SH";
                                }
                                // Keys use the rewritten market, matching the upper-case form that
                                // isCDRStock builds.
                                cdrStocks.put(cdrBean.stkMarket + cdrBean.stkCode, cdrBean);
                            }
                        }
                    } else if (cdrStocks != null) {
                        // When cdr_stocks is missing, the old map is kept and its values are added
                        // again, so the cleared combined list still holds the CDR entries.
                        cdrAndeCreativeStocks.addAll(cdrStocks.values());
                    }
                    // 解析creative_stocks
                    SpecialStockBean creativeBean;
                    JSONArray creativeResults = data.optJSONArray("creative_stocks");
                    if (creativeResults != null) {
                        count = creativeResults.length();
                        creativeStocks = new HashMap<>();
                        for (int i = 0; i < count; i++) {
                            creativeBean = new SpecialStockBean();
                            JSONObject jo = creativeResults.optJSONObject(i);
                            if (jo != null) {
                                creativeBean.stkMarket = jo.optString("market");
                                creativeBean.stkName = jo.optString("stkname");
                                creativeBean.stkCode = jo.optString("stkcode");
                                // Creative entries go after the CDR ones, which sets the order
                                // returned by getCreativeAndCDRStockList.
                                cdrAndeCreativeStocks.add(creativeBean);
                                JSONArray subResults = jo.optJSONArray("addtional_information");
                                if (subResults != null && subResults.length() > 0) {
                                    creativeBean.subList = new ArrayList<>();
                                    for (int j = 0; j < subResults.length(); j++) {
                                        JSONObject subJo = subResults.optJSONObject(j);
                                        if (subJo != null) {
                                            SubStockBean ssb = new SubStockBean();
                                            Iterator temp = subJo.keys();
                                            String key = null;
                                            while (temp.hasNext()) {
                                                key = (String) temp.next();
                                                break;
                                            }
                                            if (key != null) {
                                                String value = subJo.optString(key);
                                                ssb.setStockKey(key);
                                                ssb.setStockValue(value);
                                                creativeBean.subList.add(ssb);
                                            }
                                        }
                                    }
                                }
                                if ("0".equals(creativeBean.stkMarket)) {
                                    creativeBean.stkMarket = "SZ";
                                } else if ("1".equals(creativeBean.stkMarket)) {
                                    creativeBean.stkMarket = "SH";
                                }
                                creativeStocks.put(creativeBean.stkMarket + creativeBean.stkCode, creativeBean);
                            }
                        }
                    } else if (creativeStocks != null) {
                        // When creative_stocks is missing, the old creative map is reused in the
                        // same way as the CDR fallback.
                        cdrAndeCreativeStocks.addAll(creativeStocks.values());
                    }

                    // Year and day of year are stored; getData compares against it.
                    int curDate = todayStamp();
                    // Written on every parse that carries data, including cache replays, so a
                    // replay also refreshes the stored stamp.
                    PreferencesUtils.putInt(QuotationApplication.getApp(), KEY_DATE, curDate);
                    PreferencesUtils.putString(QuotationApplication.getApp(), KEY_DATA, this.strData);
                }
            }
        }

        @Override
        public int getCode() {
            return errorCode;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }

    /**
     * Both callbacks are empty. The expand set is filled inside ExpandParser.parse when the
     * response arrives.
     */
    public void getExpandStock() {
        JSONObject data = new JSONObject();
        NetUtils.addToken(data, QuotationApplication.getApp());
        String requestUrl = NetUtils.getPledgeUrl() + "bars/all";
        NetUtils.doVolleyRequest(requestUrl, data, new INetCallback<ExpandParser>() {
            @Override
            public void onFail(ExpandParser model) {
            }

            @Override
            public void onOk(ExpandParser model) {

            }
        }, new ExpandParser());
    }

    /**
     * Reads a bare JSON array of strings, not the BaseParser envelope. It reports code 0 and no
     * message whatever the response holds.
     */
    private class ExpandParser implements IParser {

        protected JSONArray results = null;

        @Override
        public void parse(String strData) {
            // An empty body or the literal text "null" is skipped, which leaves the set unchanged.
            if (!TextUtils.isEmpty(strData) && !"null".equals(strData)) {
                try {
                    // A malformed body throws here, before the set is touched, so the previous set
                    // survives. The exception is only printed.
                    results = new JSONArray(strData);
                    if (results != null) {
                        if (results.length() > 0) {
                            expandStocks = new HashSet<>();
                            for (int i = 0; i < results.length(); i++) {
                                // optString turns a non-string element into its text; for example,
                                // the number 600000 becomes "600000".
                                String data = results.optString(i);
                                expandStocks.add(data);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return 0;
        }

        @Override
        public String getMsg() {
            return null;
        }
    }
}
