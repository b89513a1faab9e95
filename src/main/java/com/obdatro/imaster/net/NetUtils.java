/*
 * Static hub for the app's HTTP traffic. It resolves server addresses from EnvironmentConfig or
 * the line chosen through setUseTradeUrl or setMarginUrl, builds shared parameter sets and station
 * strings from saved preferences, signs strings, reports network state, and posts requests through
 * one Volley queue. A Context must reach setAppContext, directly or through ctx, before
 * preferences, saved indices or the queue work; until then indices read 0 and send fails at once.
 * An answer goes through ParserRequest and parser.parse to NetListener and then the callback. A
 * missing queue, an empty url or a Volley error calls onFail. The last Set-Cookie value is kept
 * and sent with later requests.
 */
package com.obdatro.imaster.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.config.tools.ConfigurationTagBean;
import com.obdatro.imaster.net.interfaces.IErrorCodeFilter;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.utils.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host app's HTTP entry: server addresses (from EnvironmentConfig and the selected server
 * line), the common request parameters (token, trade session, station info) and Volley requests
 * whose answers go through an IParser to an INetCallback.
 */
public class NetUtils {

    /** Device identifier sent with every request; set by DeviceIdUtils. */
    public static String DEVICE_CODE = "";

    /**
     * Appended to the trade and margin base addresses to form their post endpoints.
     */
    private static final String SERVLET_JSON = "/servlet/json";
    /**
     * Preference keys for the saved line indices and the auto-select flag.
     */
    private static final String KEY_TRADE_INDEX = "trade_url_index";
    private static final String KEY_HQ_INDEX = "hq_url_index";
    private static final String KEY_MARGIN_INDEX = "margin_url_index";
    private static final String KEY_SELECT_AUTO = "select_auto";
    /**
     * ConfigStore key under which the server line list is cached in memory.
     */
    private static final String KEY_TRADE_LINES = "TRADE_URLS";

    private static Context sAppContext;
    /**
     * Created lazily by queue() once an application context exists.
     */
    private static RequestQueue sQueue;
    private static String sCookie = "";
    /**
     * Held in memory only; it starts false until setIsAutoSwitchHQUrl changes it.
     */
    private static boolean sIsAutoSwitchHQUrl = false;

    private static ConfigurationTagBean sUseTradeBean;
    private static ConfigurationTagBean sUseHQBean;
    /**
     * Null or empty means the environment's address is used. A chosen line overrides it until the
     * process ends or another line is chosen.
     */
    private static String sBaseTradeUrl;
    private static String sBaseMarginUrl;

    /** Parsed answers all go to onOk; the callers read the code themselves. */
    private static final IErrorCodeFilter PASS_FILTER = new IErrorCodeFilter() {
        @Override
        public boolean filterCode(int code, String msg, String reqUrl, String reqPara) {
            return false;
        }
    };

    // ------------------------------------------------------------------ context

    public static void setAppContext(Context context) {
        if (context != null) {
            // The application context is preferred, falling back to the given one when that is
            // null, and PreferencesUtils is given the same context.
            sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            PreferencesUtils.setContext(sAppContext);
        }
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    private static Context ctx(Context context) {
        // A passed context is returned as is, and the first non-null one also fills sAppContext if
        // it is still unset. Without one, the stored context is returned, which may be null.
        if (context != null) {
            if (sAppContext == null) {
                setAppContext(context);
            }
            return context;
        }
        return sAppContext;
    }

    // ------------------------------------------------------------------ addresses

    public static String getBaseUrl() {
        return EnvironmentConfig.getBaseUrl();
    }

    public static String getIMUrl() {
        return EnvironmentConfig.getImUrl();
    }

    public static String getPledgeUrl() {
        return EnvironmentConfig.getPledgeUrl();
    }

    public static String getOpenUrl() {
        return EnvironmentConfig.getOpenUrl();
    }

    public static String getQhhqPushSocketUrl() {
        return EnvironmentConfig.getQhhqPushSocketUrl();
    }

    /** Quote http service of the current environment. */
    public static String getQuotationUrl() {
        return EnvironmentConfig.getHqUrlHttp();
    }

    /** Model portfolios are served by the main app server. */
    public static String getPortfolioUrl() {
        return getBaseUrl();
    }

    /** Trade server of the selected line, else of the environment. */
    public static String getBaseTradeUrl() {
        // An empty or null override falls back to the environment's trade address.
        if (!TextUtils.isEmpty(sBaseTradeUrl)) {
            return sBaseTradeUrl;
        }
        return EnvironmentConfig.getTradeUrl();
    }

    /** The trade server's JSON servlet, where trade requests are posted. */
    public static String getTradeUrl() {
        return getBaseTradeUrl() + SERVLET_JSON;
    }

    /** The trade server as a base address ending in "/". */
    public static String getTradeBaseUrl() {
        return withSlash(getBaseTradeUrl());
    }

    /** Fund pages hosted by the trade server. */
    public static String getFundUrl() {
        return getTradeBaseUrl();
    }

    public static String getBaseMarginTradeUrl() {
        if (!TextUtils.isEmpty(sBaseMarginUrl)) {
            return sBaseMarginUrl;
        }
        return EnvironmentConfig.getMarginTradeUrl();
    }

    public static String getMarginTradeUrl() {
        return getBaseMarginTradeUrl() + SERVLET_JSON;
    }

    private static String withSlash(String url) {
        if (url == null) {
            return null;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    // ------------------------------------------------------------------ server lines

    /**
     * The server lines sent by the app server (saved by ServerListParser). Without a saved list,
     * one line made of the current environment's addresses.
     */
    public static ArrayList<ConfigurationTagBean> getTradeBeans() {
        // Lookup order: the in-memory cache, then the list saved by ServerListParser, then one
        // default line. That default is cached, so the result is never empty and repeated calls
        // return the same list.
        ArrayList<ConfigurationTagBean> list = ConfigStore.getConfig(KEY_TRADE_LINES);
        if ((list == null || list.isEmpty()) && sAppContext != null) {
            list = new ServerListParser().loadConfig(sAppContext);
        }
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            list.add(defaultLine());
            ConfigStore.addConfig(KEY_TRADE_LINES, list);
        }
        return list;
    }

    /** Quote lines are the same server lines (one index selects trade, margin and quotes). */
    public static ArrayList<ConfigurationTagBean> getHQBeans() {
        return getTradeBeans();
    }

    private static ConfigurationTagBean defaultLine() {
        ConfigurationTagBean bean = new ConfigurationTagBean();
        bean.setName("default");
        bean.setDescription("默认");
        ArrayList<String> values = new ArrayList<>(1);
        values.add(EnvironmentConfig.getTradeUrl());
        bean.setValue(values);
        // The default line copies each address of the current environment, so it matches what the
        // override-free getters return.
        bean.hUrl = EnvironmentConfig.getHqUrlSocket();
        bean.hpUrl = EnvironmentConfig.getHqPushSocketUrl();
        bean.hHttpUrl = EnvironmentConfig.getHqUrlHttp();
        bean.infoUrl = EnvironmentConfig.getInfoUrl();
        bean.openUrl = EnvironmentConfig.getOpenUrl();
        bean.mtUrl = EnvironmentConfig.getMarginTradeUrl();
        return bean;
    }

    public static ArrayList<String> getTradeUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (ConfigurationTagBean bean : getTradeBeans()) {
            ArrayList<String> v = bean.getValue();
            // A line without a value gives "", which keeps positions aligned with getTradeUrlNames
            // and the saved indices.
            urls.add(v != null && !v.isEmpty() ? v.get(0) : "");
        }
        return urls;
    }

    public static ArrayList<String> getTradeUrlNames() {
        ArrayList<String> names = new ArrayList<>();
        for (ConfigurationTagBean bean : getTradeBeans()) {
            names.add(bean.getDescription());
        }
        return names;
    }

    public static ArrayList<String> getHQUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (ConfigurationTagBean bean : getHQBeans()) {
            urls.add(bean.hUrl);
        }
        return urls;
    }

    public static int getTradeUrlIndex() {
        return readIndex(KEY_TRADE_INDEX);
    }

    public static int getHQUrlIndex() {
        return readIndex(KEY_HQ_INDEX);
    }

    public static int getMarginUrlIndex() {
        return readIndex(KEY_MARGIN_INDEX);
    }

    private static int readIndex(String key) {
        if (sAppContext == null) {
            return 0;
        }
        // A negative saved value becomes 0. The upper bound is left to the callers, which clamp
        // against the list size.
        return Math.max(0, PreferencesUtils.getInt(sAppContext, key, 0));
    }

    private static void saveIndex(String key, int index) {
        if (sAppContext != null) {
            PreferencesUtils.putInt(sAppContext, key, index);
        }
    }

    /** Uses the line's trade server from now on and remembers its index. */
    public static void setUseTradeUrl(ConfigurationTagBean bean, int index) {
        if (bean == null) {
            return;
        }
        sUseTradeBean = bean;
        ArrayList<String> v = bean.getValue();
        // An empty first value keeps the previous trade address in use, but the index is still
        // saved.
        if (v != null && !v.isEmpty() && !TextUtils.isEmpty(v.get(0))) {
            sBaseTradeUrl = v.get(0);
        }
        saveIndex(KEY_TRADE_INDEX, index);
    }

    public static ConfigurationTagBean getUseTradeBean() {
        if (sUseTradeBean == null) {
            ArrayList<ConfigurationTagBean> beans = getTradeBeans();
            sUseTradeBean = beans.get(Math.min(getTradeUrlIndex(), beans.size() - 1));
        }
        return sUseTradeBean;
    }

    /** Remembers the quote line in use. */
    public static void setUseHQUrl(ConfigurationTagBean bean, int index) {
        if (bean == null) {
            return;
        }
        sUseHQBean = bean;
        saveIndex(KEY_HQ_INDEX, index);
    }

    /** Uses the margin server of line index (the first line when out of range). */
    public static void setMarginUrl(int index) {
        ArrayList<ConfigurationTagBean> beans = getTradeBeans();
        // Unlike getUseTradeBean, an out-of-range index resets to the first line.
        if (index < 0 || index >= beans.size()) {
            index = 0;
        }
        ConfigurationTagBean bean = beans.get(index);
        // A line without a margin address keeps the previous one, while the index is still saved.
        if (!TextUtils.isEmpty(bean.mtUrl)) {
            sBaseMarginUrl = bean.mtUrl;
        }
        saveIndex(KEY_MARGIN_INDEX, index);
    }

    /** Reloads the saved server list and reapplies the remembered trade line. */
    public static void reInitTradeUrl() {
        // Dropping the cache makes getTradeBeans reload the saved list. A remembered index past
        // its end resets to 0 and is saved again.
        ConfigStore.removeConfig(KEY_TRADE_LINES);
        ArrayList<ConfigurationTagBean> beans = getTradeBeans();
        int index = getTradeUrlIndex() < beans.size() ? getTradeUrlIndex() : 0;
        setUseTradeUrl(beans.get(index), index);
    }

    public static void reInitMarginUrl() {
        setMarginUrl(getMarginUrlIndex());
    }

    public static void reInitHQUrl() {
        ArrayList<ConfigurationTagBean> beans = getHQBeans();
        int index = getHQUrlIndex() < beans.size() ? getHQUrlIndex() : 0;
        setUseHQUrl(beans.get(index), index);
    }

    /** Whether the line is chosen automatically (the default) rather than by the user. */
    public static boolean isSelectAuto() {
        // Reports true when no context is set.
        if (sAppContext == null) {
            return true;
        }
        return PreferencesUtils.getBoolean(sAppContext, KEY_SELECT_AUTO, true);
    }

    public static void setSelectAuto(boolean auto) {
        if (sAppContext != null) {
            PreferencesUtils.putBoolean(sAppContext, KEY_SELECT_AUTO, auto);
        }
    }

    /** Whether the app server allows switching away from an unreachable quote line. */
    public static boolean isIsAutoSwitchHQUrl() {
        return sIsAutoSwitchHQUrl;
    }

    public static void setIsAutoSwitchHQUrl(boolean autoSwitch) {
        sIsAutoSwitchHQUrl = autoSwitch;
    }

    // ------------------------------------------------------------------ common parameters

    private static String pref(Context context, String key) {
        Context c = ctx(context);
        if (c == null) {
            return "";
        }
        // Missing preferences and the no-context case both give "", so every parameter value is
        // non-null.
        String v = PreferencesUtils.getString(c, key, "");
        return v == null ? "" : v;
    }

    private static int versionCode(Context context) {
        try {
            // Any failure to read the package info gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The user's login fields every app-server request carries. */
    private static Map<String, String> tokenFields(Context context) {
        Map<String, String> m = new HashMap<>();
        Context c = ctx(context);
        m.put("appType", "11");
        m.put("appVer", String.valueOf(c == null ? 0 : versionCode(c)));
        m.put("deviceCode", DEVICE_CODE == null ? "" : DEVICE_CODE);
        m.put("deviceType", "Android");
        m.put("mobilephone", pref(context, "login_mobilephone"));
        m.put("token", pref(context, "login_token"));
        m.put("userId", pref(context, "login_userID"));
        m.put("client_id", pref(context, "leancloud_chat_id"));
        // Sends the trade address now in use, the override when one is set.
        m.put("trade_url", nonNull(getBaseTradeUrl()));
        return m;
    }

    /** The stock-trade session fields. */
    private static Map<String, String> tradeFields(Context context) {
        Map<String, String> m = new HashMap<>();
        m.put("jsessionid", pref(context, "capital_login_session_id"));
        m.put("cust_code", pref(context, "capital_cust_code"));
        m.put("fund_account", pref(context, "capital_fund_id"));
        // op_station carries the full station string, phone number included.
        m.put("op_station", addOpration(context));
        return m;
    }

    /** The margin-trade session fields. */
    private static Map<String, String> marginFields(Context context) {
        Map<String, String> m = new HashMap<>();
        m.put("jsessionid", pref(context, "margin_login_seesion_id"));
        m.put("cust_code", pref(context, "credit_fund_cust_code"));
        m.put("fund_account", pref(context, "credit_fund_id"));
        m.put("branch_no", pref(context, "credit_fund_branch_no"));
        m.put("op_station", addOpration(context));
        return m;
    }

    /**
     * A JSONException is printed and stops adding the remaining fields; fields already put stay.
     */
    private static void putAll(JSONObject json, Map<String, String> fields) {
        if (json == null) {
            return;
        }
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public static void addToken(JSONObject params, Context context) {
        putAll(params, tokenFields(context));
    }

    /**
     * The url with the login fields appended as query parameters (after '?' or '&'), for pages of
     * the app's own hosts that read the session from the address.
     */
    public static String addToken(Context context, String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url);
        // Example: "a?x=1" gets "&" before the first field, and "a" gets "?". The TreeMap puts the
        // fields in key order.
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : new java.util.TreeMap<>(tokenFields(context)).entrySet()) {
            try {
                sb.append(sep).append(e.getKey()).append('=')
                        .append(URLEncoder.encode(nonNull(e.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
                // UTF-8 is always present
            }
            sep = '&';
        }
        return sb.toString();
    }

    public static void addToken(Map<String, String> params, Context context) {
        if (params != null) {
            // Login fields overwrite caller entries with the same key.
            params.putAll(tokenFields(context));
        }
    }

    /** A JSON body of the given fields plus the login fields. */
    public static JSONObject putParams(Map<String, String> params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            putAll(json, params);
        }
        // Uses the stored context, so with none set the login fields go out as "" and appVer as 0.
        // Login fields overwrite same-named entries from params.
        addToken(json, sAppContext);
        return json;
    }

    public static HashMap<String, String> getTradeNormalParams(Context context) {
        return new HashMap<>(tradeFields(context));
    }

    /** Trade session fields plus login fields, for requests that need both. */
    public static HashMap<String, String> getReserveNormalParams(Context context) {
        HashMap<String, String> m = getTradeNormalParams(context);
        m.putAll(tokenFields(context));
        return m;
    }

    public static void addTradeNormalParmas(JSONObject params, Context context) {
        putAll(params, tradeFields(context));
    }

    public static HashMap<String, String> getMarginTradeParams(Context context) {
        return new HashMap<>(marginFields(context));
    }

    public static JSONObject getMarginTradeJsonParams(Context context) {
        JSONObject json = new JSONObject();
        putAll(json, marginFields(context));
        return json;
    }

    /** New-share (IPO) requests go to the app server with login and trade session fields. */
    public static void addNewStockParmas(JSONObject params, Context context) {
        putAll(params, tokenFields(context));
        putAll(params, tradeFields(context));
    }

    public static void addNewStockParmas(Map<String, String> params, Context context) {
        if (params != null) {
            params.putAll(tokenFields(context));
            params.putAll(tradeFields(context));
        }
    }

    public static void addNewMarginStockParams(JSONObject params, Context context) {
        putAll(params, tokenFields(context));
        putAll(params, marginFields(context));
    }

    /** Loan requests: login fields plus the customer's trade account. */
    public static void addLoanToken(Map<String, String> params, Context context) {
        if (params == null) {
            return;
        }
        params.putAll(tokenFields(context));
        // custid and fundid come from the same preferences as cust_code and fund_account in
        // tradeFields.
        params.put("custid", pref(context, "capital_cust_code"));
        params.put("fundid", pref(context, "capital_fund_id"));
    }

    /** The loan page address with the same fields as a query string. */
    public static String addLoanToken(Context context, String url) {
        Map<String, String> m = new HashMap<>();
        addLoanToken(m, context);
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        // A separator is always appended, so "p" becomes "p?" followed by the sorted pairs, and
        // "p?a=1" becomes "p?a=1&".
        sb.append(sb.indexOf("?") >= 0 ? "&" : "?");
        List<String> keys = new ArrayList<>(m.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            sb.append(keys.get(i)).append('=').append(encode(m.get(keys.get(i))));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String getFundid(Context context) {
        return pref(context, "capital_fund_id");
    }

    // ------------------------------------------------------------------ station info

    /** The terminal ("station") description trade servers log with each order. */
    public static String addOpration(Context context) {
        return station(context, false);
    }

    /** The same description without the phone number (privacy policy not yet accepted). */
    public static String addOprationPrivacyPolicy(Context context) {
        return station(context, true);
    }

    public static String getOpstation2(Context context) {
        return getOpstation2(context, false);
    }

    /** Station description in key=value form; hidePhone leaves the phone number out. */
    public static String getOpstation2(Context context, boolean hidePhone) {
        // Fields are key=value pairs separated by ';', in a fixed order.
        StringBuilder sb = new StringBuilder();
        sb.append("deviceType=Android");
        sb.append(";deviceCode=").append(nonNull(DEVICE_CODE));
        sb.append(";mac=").append(getMacAddress(context));
        sb.append(";osVersion=").append(nonNull(Build.VERSION.RELEASE));
        sb.append(";model=").append(nonNull(Build.MODEL));
        sb.append(";phone=").append(hidePhone ? "" : pref(context, "login_mobilephone"));
        return sb.toString();
    }

    private static String station(Context context, boolean hidePhone) {
        StringBuilder sb = new StringBuilder();
        // Result shape:
        // "MA:<mac>;IMEI:<DEVICE_CODE>;MPN:<phone>;OSV:Android<release>;MODEL:<model>". The IMEI
        // tag carries DEVICE_CODE, and MPN is empty when hidePhone is true.
        sb.append("MA:").append(getMacAddress(context));
        sb.append(";IMEI:").append(nonNull(DEVICE_CODE));
        sb.append(";MPN:").append(hidePhone ? "" : pref(context, "login_mobilephone"));
        sb.append(";OSV:Android").append(nonNull(Build.VERSION.RELEASE));
        sb.append(";MODEL:").append(nonNull(Build.MODEL));
        return sb.toString();
    }

    /** The Wi-Fi hardware address, or "" when the system does not give it. */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is used, and the first match returns whether or
                // not it has an address.
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte is two upper-case hex digits joined by ':'. Example: bytes 0x0A
                    // and 0xFF give "0A:FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getUserAgent() {
        // Uses the system http.agent property, else builds "Android <release>; <model>".
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
        }
        return agent;
    }

    // ------------------------------------------------------------------ signing

    public static String md5(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Each digest byte becomes two lower-case hex digits, so the result is 32
                // characters, or "" if MD5 is unavailable.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The fields in key order as key=value pairs joined by "&". */
    public static String getSignStr(JSONObject json) {
        if (json == null) {
            return "";
        }
        List<String> keys = new ArrayList<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // Keys are sorted before joining. Example: {b:2, a:1} gives "a=1&b=2". Values are taken
        // with optString, so nested objects appear as their JSON text.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(k).append('=').append(json.optString(k));
        }
        return sb.toString();
    }

    public static String sign(String signStr) {
        // The signature is the lower-case MD5 hex of the given string.
        return md5(signStr);
    }

    // ------------------------------------------------------------------ network state

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static NetWorkState getNetWorkStatus(Context context) {
        if (!isNetworkConnected(context)) {
            return NetWorkState.NET_WORK_NO;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Wi-Fi is checked first. Any other non-mobile type, such as Ethernet, counts as unknown.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetWorkState.NET_WORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetWorkState.NET_WORK_UNKNOWN;
        }
        // Mobile subtypes are grouped by generation; any subtype not listed, including newer ones,
        // gives NET_WORK_UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetWorkState.NET_WORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetWorkState.NET_WORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetWorkState.NET_WORK_4G;
            default:
                return NetWorkState.NET_WORK_UNKNOWN;
        }
    }

    // ------------------------------------------------------------------ cookie

    public static String getCookie() {
        return sCookie;
    }

    public static void setCookie(String cookie) {
        // Null is stored as "", so getHeaders' empty check leaves the Cookie header out.
        sCookie = cookie == null ? "" : cookie;
    }

    // ------------------------------------------------------------------ requests

    public static <T extends IParser> void doVolleyRequest(String url, Map<String, String> params,
                                                           INetCallback<T> callback, T parser) {
        send(url, params, null, true, callback, parser);
    }

    public static <T extends IParser> void doVolleyRequest(String url, JSONObject params,
                                                           INetCallback<T> callback, T parser) {
        send(url, null, params, true, callback, parser);
    }

    /** As doVolleyRequest; isRecordErr=false keeps failures of this request out of the error log. */
    public static <T extends IParser> void doVolleyRequestIsRecordErr(String url, JSONObject params, boolean isRecordErr,
                                                                      INetCallback<T> callback, T parser) {
        send(url, null, params, isRecordErr, callback, parser);
    }

    /**
     * Synchronized so concurrent first calls create a single queue. It stays null until an
     * application context is set.
     */
    private static synchronized RequestQueue queue() {
        if (sQueue == null && sAppContext != null) {
            sQueue = Volley.newRequestQueue(sAppContext);
        }
        return sQueue;
    }

    private static <T extends IParser> void send(final String url, final Map<String, String> form, final JSONObject json,
                                                 boolean isRecordErr, final INetCallback<T> callback, final T parser) {
        RequestQueue q = queue();
        // Without a queue or url, onFail runs at once on the caller's thread rather than on the
        // main thread.
        if (q == null || TextUtils.isEmpty(url)) {
            fail(callback, parser);
            return;
        }
        final NetListener<T> listener = new NetListener<>(callback, parser);
        // With the filter passing every code, each parsed answer reaches the callback whatever its
        // code.
        listener.setErrorCodeFilter(PASS_FILTER);
        listener.setReqUrl(url);
        // Recorded text is the JSON body, else the form map's text, which reads "null" when
        // neither was given.
        listener.setReqPara(json != null ? json.toString() : String.valueOf(form));
        Request<T> request = new ParserRequest<>(url, form, json, parser, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fail(callback, parser);
            }
        });
        request.setShouldCache(false);
        // 15-second timeout, 0 retries and backoff multiplier 1, so each request is tried once.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        q.add(request);
    }

    private static <T extends IParser> void fail(INetCallback<T> callback, T parser) {
        if (callback != null) {
            callback.onFail(parser);
        }
    }

    /** POSTs form fields or a JSON body and hands the answer text to the parser. */
    private static class ParserRequest<T extends IParser> extends Request<T> {
        private final Map<String, String> form;
        private final JSONObject json;
        private final T parser;
        private final Response.Listener<T> listener;

        ParserRequest(String url, Map<String, String> form, JSONObject json, T parser,
                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
            this.form = form;
            this.json = json;
            this.parser = parser;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<>();
            // The stored cookie goes out only when non-empty. User-Agent is always set.
            if (!TextUtils.isEmpty(sCookie)) {
                headers.put("Cookie", sCookie);
            }
            headers.put("User-Agent", getUserAgent());
            return headers;
        }

        @Override
        protected Map<String, String> getParams() {
            // Volley refuses a null value; a field left null goes as empty, as the other requests send it.
            Map<String, String> params = form == null ? null : new LinkedHashMap<>(form);
            if (params != null) params.replaceAll((key, value) -> value == null ? "" : value);
            return params;
        }

        @Override
        public String getBodyContentType() {
            // A JSON body gets the JSON content type; a form falls back to Volley's form-encoded
            // type.
            return json != null ? "application/json; charset=utf-8" : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            if (json != null) {
                return json.toString().getBytes(StandardCharsets.UTF_8);
            }
            // Without JSON, Volley encodes getParams as the form body; a null form gives no body.
            return super.getBody();
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // Decodes with the charset from the Content-Type header, defaulting to UTF-8.
                String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                // Only a header keyed exactly "Set-Cookie" is read, and it replaces the stored
                // cookie whole.
                if (response.headers != null && response.headers.containsKey("Set-Cookie")) {
                    setCookie(response.headers.get("Set-Cookie"));
                }
                // parse runs on Volley's worker thread and the same parser instance becomes the
                // response. Any exception, including one from parse, becomes a ParseError, which
                // reaches onFail through the error listener.
                parser.parse(text);
                return Response.success(parser, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            // Volley delivers here on its delivery thread, the main thread by default, handing the
            // filled parser to NetListener.
            listener.onResponse(response);
        }
    }
}
