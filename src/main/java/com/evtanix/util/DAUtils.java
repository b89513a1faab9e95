/*
 * Limits a reporting GET request to one per calendar day for each key in a stored date map. The
 * device uses a shared key; each online fund account uses its own hash. report serializes on lock,
 * creates the crash handler once, records one bootstrap event per process, and compares today's
 * date with the stored one. Only a new day is saved, and only then is the request queued on a pool
 * thread. buildHeaders assembles the User-Agent from buildUserAgentPrefix, a salted MD5 of the
 * device UUID or fund account, and getDeviceInfoEncoded. For device reports it also adds the crash
 * handler's summary of an earlier day.
 */
package com.evtanix.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.config.HXAppInfo;
import com.evtanix.app.property.HxPropertyUtils;
import com.evtanix.component.wt.data.model.WtAccount;
import com.evtanix.component.wt.service.ITradeAuthService;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.callback.EmptyCallBack;
import com.evtanix.lib.http.model.HttpHeaders;
import com.evtanix.lib.utils.MD5Util;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DAUtils {

    public static final String TAG = "DAUtils";

    /**
     * Appended to every input of md5Salted before hashing.
     */
    public static final String SALT = "_acme";
    public static final String APP_TIME_KEY = "app_time";

    public static final String QSID_KEY = "qsid";
    public static final String HXID_KEY = "hxid";
    public static final String HXAT_KEY = "hxat";
    public static final String HXEX_KEY = "hxex";
    public static final String HXCR_KEY = "hxcr";
    public static final String AT_SESSION = "s";
    public static final String AT_FUND = "f";
    public static final String SPACE = " ";
    public static final String SLASH = "/";
    public static final String DOT = ".";
    public static final String UNDERSCORE = "_";
    public static final String UA_SUFFIX = " (Acme; Qs)";
    public static final String THEME_KEY = "hxtheme";
    public static final String INNER_VERSION_KEY = "innerversion";


    /**
     * Same store name as DaCrashUncaughtExceptionHandler, which keeps its daily counts there under
     * a different key.
     */
    public static final String SP_NAME = "sp_application_da";
    /**
     * Holds a JSON object that maps APP_TIME_KEY, or an account hash, to the yyyy-MM-dd date of
     * the last report.
     */
    public static final String SP_LAST_TIME_KEY = "sp_last_da_time";
    /**
     * Created lazily inside report. Its constructor installs it as the default uncaught handler,
     * so the null check keeps report from creating a second one.
     */
    public static DaCrashUncaughtExceptionHandler crashHandler;
    /**
     * Cleared once the first device report records a bootstrap event, so later calls in the same
     * process record none.
     */
    public static boolean bootstrapPending = true;


    // 保证原子性
    public static final byte[] lock = new byte[]{};

    /**
     * Appends SALT to the input and hashes its bytes, in the platform default charset, with
     * MD5Util.digestBytes.
     */
    public static String md5Salted(String origin) {
        StringBuffer sb = new StringBuffer();
        sb.append(origin).append(SALT);
        return MD5Util.digestBytes(sb.toString().getBytes());
    }

    /**
     * Supplies hxid for device reports, derived from the UUID of DeviceUuidFactory.
     */
    public static String getDeviceHash(Context context) {
        return md5Salted(DeviceUuidFactory.getInstance(context).getDeviceUuid().toString());
    }

    /**
     * Gives today as yyyy-MM-dd in the default time zone; this string keys both the report dates
     * here and the daily crash records.
     */
    public static String getToday() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = Calendar.getInstance().getTime();
        return formatter.format(curDate);
    }

    /**
     * Supplies hxid for account reports. With no online fund account, the empty string is hashed,
     * so every such call yields one shared value.
     */
    public static String getAccountHash() {
        ITradeAuthService tradeAuthService = Router.getService(ITradeAuthService.class);
        WtAccount onlineFundAccount = tradeAuthService.queryOnlineFundAccount();
        String fundAccount = onlineFundAccount == null ? "" : onlineFundAccount.getFundAccount();
        return md5Salted(fundAccount);
    }

    /**
     * Returns the stored date map, or an empty object when nothing is saved; malformed stored text
     * throws JSONException.
     */
    public static JSONObject getLastDaTimes() throws JSONException {
        String previousTime = SPUtils.getInstance(SP_NAME).getString(SP_LAST_TIME_KEY);
        if (TextUtils.isEmpty(previousTime)) {
            return new JSONObject();
        }
        return new JSONObject(previousTime);
    }

    /**
     * Builds space-separated key/value tokens, for example the prefix followed by qsid/Q hxid/H
     * hxat/s hxex/E, with hxcr/summary appended only for device reports.
     */
    public static HttpHeaders buildHeaders(boolean isAccountApi) {
        HttpHeaders headers = new HttpHeaders();

        Application application = Utils.getApp();
        StringBuilder userAgent = new StringBuilder(buildUserAgentPrefix(application));
        // Account reports identify themselves by the fund account hash with hxat f; device reports
        // use the device hash with hxat s.
        String hxid = isAccountApi ? getAccountHash() : getDeviceHash(application);
        String hxat = isAccountApi ? AT_FUND : AT_SESSION;
        userAgent.append(SPACE)
                .append(QSID_KEY).append(SLASH).append(HxPropertyUtils.getAppConfigProperty().qsid)
                .append(SPACE)
                .append(HXID_KEY).append(SLASH).append(hxid)
                .append(SPACE)
                .append(HXAT_KEY).append(SLASH).append(hxat)
                .append(SPACE)
                .append(HXEX_KEY).append(SLASH).append(getDeviceInfoEncoded());
        if (!isAccountApi) {
            // 这里获取的是上次的crash情况
            String previousSessionSummary = "";
            try {
                // When reached through report, crashHandler already exists. This call also deletes
                // the day it summarizes, so each summary appears in one header only. A JSON or
                // date parse failure leaves the summary empty.
                previousSessionSummary = crashHandler.getPreviousSessionSummary();
            } catch (JSONException | ParseException e) {
                e.printStackTrace();
            }
            // A null or empty summary, as returned when no earlier day is pending, adds no hxcr
            // token.
            if (!TextUtils.isEmpty(previousSessionSummary)) {
                userAgent.append(SPACE)
                        .append(HXCR_KEY).append(SLASH).append(previousSessionSummary);
            }
        }
        headers.put("User-Agent", userAgent.toString());
        return headers;
    }

    /**
     * Device reports (false) and account reports (true) are throttled independently, because they
     * use different keys in the stored map.
     */
    public static void report(final boolean isAccountApi) {
        synchronized (lock) {
            if (crashHandler == null) {
                crashHandler = new DaCrashUncaughtExceptionHandler();
            }
            final Context appContext = Utils.getApp();
            try {
                // Only a device report consumes the pending bootstrap, and it does so before the
                // date check, so an app start is counted even on a day already reported.
                if (!isAccountApi && bootstrapPending) {
                    crashHandler.recordEvent(DaCrashUncaughtExceptionHandler.BOOTSTRAP_KEY);
                    bootstrapPending = false;
                }

                JSONObject lastDaTimes = getLastDaTimes();
                // Each account hash gets its own date, so switching to another fund account on the
                // same day still sends one report for it.
                String key = isAccountApi ? getAccountHash() : APP_TIME_KEY;
                String previousTime = lastDaTimes.optString(key);
                String currentTime = getToday();
                if (TextUtils.equals(previousTime, currentTime)) {
                    return;
                }
                // Today's date is stored before the request is queued, so a request that later
                // fails is not repeated until the next day.
                saveLastTime(key, currentTime, lastDaTimes);
            } catch (JSONException e) {
                // Unreadable stored dates end the call without saving or sending anything.
                Log.error(TAG, "JSONException : " + e.getMessage());
                return;
            }

            // The headers and the request are built on the pool thread, outside the lock, so
            // getPreviousSessionSummary and the network call run off the caller's thread.
            HexinThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // EmptyCallBack ignores the response; the URL comes from the da_api string
                    // resource.
                    OkRequest.get(appContext.getString(R.string.da_api)).headers(buildHeaders(isAccountApi)).execute(new EmptyCallBack());
                }
            });
        }
    }

    /**
     * Math.random() lies in [0, 1), so the value spans 97 to 122, a lowercase ASCII letter.
     */
    public static char randomLetter() {
        return (char) ((int) (Math.random() * 26 + 97));
    }

    /**
     * Writes into the given map and saves the whole object back, so dates under other keys are
     * kept.
     */
    public static void saveLastTime(String key, String currentTime, JSONObject lastDaTimes) throws JSONException {
        lastDaTimes.put(key, currentTime);
        SPUtils.getInstance(SP_NAME).putString(SP_LAST_TIME_KEY, lastDaTimes.toString());
    }

    /**
     * A version name with a leading V loses it; an empty name, or one without V, is used as is.
     * The result reads platform/version.sdk, then UA_SUFFIX, then hxtheme/theme and innerversion/
     * followed by a fixed literal.
     */
    public static String buildUserAgentPrefix(Context context) {
        StringBuilder sb = new StringBuilder();
        String platformName = context.getResources().getString(R.string.platform);
        String originVersion = HXAppInfo.getVersionName();
        String version;
        if (TextUtils.isEmpty(originVersion) || !originVersion.startsWith("V")) {
            version = originVersion;
        } else {
            version = originVersion.substring(1);
        }
        String hxtheme = String.valueOf(ThemeManager.getCurrentTheme());
        String sdkVersion = context.getString(R.string.ths_sdk_version);
        sb.append(platformName)
                .append(SLASH)
                .append(version)
                .append(DOT)
                .append(sdkVersion)
                .append(UA_SUFFIX)
                .append(SPACE)
                .append(THEME_KEY).append(SLASH).append(hxtheme)
                .append(SPACE)
                .append(INNER_VERSION_KEY).append(SLASH).append("G037.08.123.1.32");
        return sb.toString();
    }

    public static String getDeviceInfoEncoded() {
        StringBuffer sb = new StringBuffer();
        sb.append(Build.BRAND).append("&").append(Build.MODEL).append("&").append(Build.VERSION.RELEASE);
        // Slashes and spaces become underscores, so the value cannot split the slash- and
        // space-delimited tokens of the User-Agent.
        char[] cArray = sb.toString().replaceAll("/", UNDERSCORE).replaceAll(" ", UNDERSCORE).toCharArray();
        char[] encodeChars = new char[cArray.length * 2];
        // Each original character is followed by a random lowercase letter, which doubles the
        // length. For example, ab becomes a?b? with each ? random, and the original text is the
        // characters at even indexes.
        for (int i = 0; i < cArray.length; i++) {
            encodeChars[i * 2] = cArray[i];
            encodeChars[i * 2 + 1] = randomLetter();
        }
        return new String(encodeChars);
    }
}
