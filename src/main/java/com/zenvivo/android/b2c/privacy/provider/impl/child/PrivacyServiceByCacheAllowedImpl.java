/*
 * Puts a cache in front of privacy-sensitive platform calls: device identifiers, Wi-Fi, location,
 * clipboard, installed packages, sensors, files and content queries. Inside a time window it
 * replays an earlier result instead of repeating the real call. Object results go through
 * checkCacheTime, which keeps a per-key timestamp in lastCacheTimes and runs the supplied fetch
 * only when that key's window has passed; the value lives in a field or map of this instance.
 * String identifiers go through checkCacheTimeAndGet, which also stores value and timestamp in
 * SharedPreferences via SPUtil (written by handlePrivacy), so they outlive the process. Window
 * lengths come from the static globalCache, CACHE_PERMITTED_TIME and configuredTimes settings,
 * with configuredTimes keyed by the first, category argument.
 */
package com.zenvivo.android.b2c.privacy.provider.impl.child;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.zenvivo.android.b2c.privacy.plugin.sdk.PrivacyProxy;
import com.zenvivo.android.b2c.privacy.provider.IPrivacyContainer;
import com.zenvivo.android.b2c.privacy.provider.PrivacyConstants;
import com.zenvivo.android.b2c.privacy.provider.PrivacyLevelService;
import com.zenvivo.android.b2c.privacy.provider.log.PrivacyLog;
import com.zenvivo.android.b2c.privacy.provider.utils.MacAddressUtil;
import com.zenvivo.android.b2c.privacy.provider.utils.PackageUtil;
import com.zenvivo.android.b2c.privacy.provider.utils.SPUtil;
import com.zenvivo.android.b2c.privacy.provider.utils.TelephonyUtil;
import com.zenvivo.android.b2c.privacy.receiver.WifiConnectionChangeReceiver;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.Unit;

/**
 * 缓存隐私接口的调用结果，在缓存有效期内重复调用时返回缓存数据
 */

public class PrivacyServiceByCacheAllowedImpl implements PrivacyLevelService {
    /**
     * Method-name parts of cache keys. Each is always joined after a category name, so two
     * constants with the same text give one key only when paired with the same category.
     */
    private static final String MAC_ADDRESS_KEY = "mac_address_key";
    private static final String ANDROID_ID_KEY = "android_id_key";
    private static final String IMEI_KEY = "imei_key";
    private static final String MEID_KEY = "imei_key";
    private static final String IMSI_KEY = "imsi_key";
    private static final String SIM_OPERATOR = "sim_operator";
    private static final String RUNNING_TASKS = "sim_operator";
    private static final String NETWORK_EXTRA_INFO = "网络额外信息";

    /**
     * Default window in milliseconds (one minute). checkLastCacheTime uses it when globalCache is
     * on or the category has no configuredTimes entry. getCachePermittedTime uses it only when
     * globalCache is on and the category has no entry.
     */
    public static volatile long CACHE_PERMITTED_TIME = 60000;
    //是否全局开启缓存
    public static volatile boolean globalCache = false;
    //指定方法开启缓存以及过期时间
    public static final HashMap<String, Long> configuredTimes = new HashMap<>();

    /**
     * Stored in place of a null fetch result, so a missing value is still cached and replayed
     * rather than fetched again.
     */
    private static final String DEFAULT_VALUE = ""; //默认返回值

    private static final String IMEI_KEY_LESS_THAN_O = "imei_key_less_than_o";
    private static final String ICCID_KEY = "iccid_key";
    private static final String ICCID_KEY_BY_SUB = "iccid_key_by_sub";

    /**
     * String results of checkCacheTimeAndGet keyed by category plus method name. handlePrivacy
     * mirrors each entry into a preference entry ending in "key".
     */
    private final Map<String, String> privacyCacheMaps = new HashMap<>(); //结果集缓存
    /**
     * Cursors from limited content queries, keyed by URI string. The same Cursor object is handed
     * back on later calls inside the window.
     */
    private final Map<String, Cursor> queryCacheMaps = new HashMap<>(); //query结果集缓存
    /**
     * Keyed by package name followed by the flags value.
     */
    private final Map<String, PackageInfo> packageInfoCacheMaps = new HashMap<>();
    private final Map<String, File> fileInfoCacheMaps = new HashMap<>(); //文件信息
    /**
     * Keyed by the string built in getDefaultSensor from type and wakeUp.
     */
    private final Map<String, Sensor> sensorCacheMaps = new HashMap<>();

    /**
     * wifiInfo and wifiIpAddr are set back to null and 0 by the connection-change callback
     * registered in getConnectionInfo.
     */
    private WifiInfo wifiInfo = null;
    private Sensor sensor = null;
    private List<Sensor> sensors = null;
    private int wifiIpAddr = 0;

    /**
     * Registered lazily on the first Wi-Fi fetch. Its callback is the only code here that clears
     * the cached Wi-Fi values.
     */
    private final WifiConnectionChangeReceiver wifiConnectionChangeReceiver = new WifiConnectionChangeReceiver();

    private List<Address> addressList;
    private List<String> providerList;
    /**
     * Time of the latest fetch through checkCacheTime, across all keys. The expiry checks do
     * not read it.
     */
    private long lastCacheTime = 0;

    /**
     * Last fetch time per category-plus-method key, held in memory only and shared by both cache
     * paths. A missing entry is read as 0, which always counts as expired.
     */
    private final Map<String, Long> lastCacheTimes = new HashMap<>();

    /**
     * 安装应用列表缓存
     */
    private CopyOnWriteArrayList<Pair<Integer, List<PackageInfo>>> installList = new CopyOnWriteArrayList<>();
    /**
     * 运行中任务缓存
     */
    private List<ActivityManager.RunningTaskInfo> runningTasks = new ArrayList<>();

    private List<ActivityManager.RunningAppProcessInfo> runningList;
    /**
     * 安装应用信息缓存
     */
    private List<ApplicationInfo> installAppList;

    /**
     * Single cached results for their getters. A null here means nothing cached, and
     * checkCacheTime then suppresses the call inside the window instead of replaying it.
     */
    private CellLocation cellLocation;
    private Location location;
    private byte[] hardwareAddress = null;
    private ClipData clipData;
    private ClipDescription clipDescription;
    private String deriveFingerprint;
    private String serial;
    private long WIFI_INFO_INIT_TIME = 0;
    private SoftReference<WifiInfo> wifiInfoSoft;

    /**
     * The fetch run by checkCacheTime. It returns nothing, so it must write its result into a
     * field or map itself.
     */
    @FunctionalInterface
    public interface CachedAction {
        void action();
    }

    /**
     * Decides whether the real call may run. When it does not, the caller returns whatever its
     * field already holds.
     */
    private void checkCacheTime(String name, String methodName, Object result, CachedAction action) {
        String key = name + methodName;
        if (!lastCacheTimes.containsKey(key)) {
            lastCacheTimes.put(key, 0L);
        }
        Long aLong = lastCacheTimes.get(key);
        if (null == aLong) {
            aLong = 0L;
        }
        // A non-null cached result inside the window returns quietly, and the caller replays it.
        if (result != null) {
            if (!checkLastCacheTime(name, methodName, aLong)) {
                return;
            }
        }

        // Reached with a null result or an expired window. Example: on a first call the stored
        // time is 0, so diff equals the current epoch milliseconds, far above 60000, and the
        // action runs.
        if (checkLastCacheTime(name, methodName, aLong)) {
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp is set before the action runs, so a throwing action still starts a new
            // window; the exception is logged and rethrown.
            lastCacheTimes.put(key, currentTimeMillis);
            lastCacheTime = currentTimeMillis;
            try {
                action.action();
            } catch (Exception e) {
                PrivacyLog.e("getOriginMethod " + key + " request\n" +
                        "trace:" + Log.getStackTraceString(e));
                throw e;
            }
        } else {
            // A null result inside the window skips the real call and logs a stack trace instead.
            // For setters such as setPrimaryClip the platform call is dropped.
            PrivacyLog.e("intercepted " + key + "request\n" +
                    "trace:" + Log.getStackTraceString(new RuntimeException()));
        }
    }

    @FunctionalInterface
    public interface PrivacyGetter {
        String get();
    }

    /**
     * Looks up memory first, then SharedPreferences, and calls the getter only when neither holds
     * a value inside the window. Every fresh value goes through handlePrivacy.
     */
    private String checkCacheTimeAndGet(Context context, String name, String methodName, PrivacyGetter getter) {
        String key = name + methodName;
        if (privacyCacheMaps.get(key) == null) { //在map中还没有缓存数据
            String string = SPUtil.getStringSPValue(context, "_app_privacy_provider_key", "_app_privacy_provider_key" + key + "key", null);
            // Nothing in memory or preferences, so this is a first fetch.
            if (string == null) { //没有key，请求隐私信息
                String originValue = getter.get();
                handlePrivacy(context, key, originValue);
            } else { //有key
                // A persisted value exists, for example from an earlier process. It is reused if
                // its stored time is still inside the category's window.
                long longSPValue = SPUtil.getLongSPValue(context, "_app_privacy_provider_key", "_app_privacy_provider_key" + key + "time");
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - longSPValue < getCachePermittedTime(name)) {
                    privacyCacheMaps.put(key, string);
                    lastCacheTimes.put(key, currentTimeMillis);

                    if (longSPValue == 0) {
                        SPUtil.saveLongSPValue(context, "_app_privacy_provider_key", "_app_privacy_provider_key" + key + "time", currentTimeMillis);
                    }
                } else {
                    String originValue = getter.get();
                    handlePrivacy(context, key, originValue);
                }
            }
        } else { //在map中已有缓存数据
            // A memory hit is checked against the in-memory time, falling back to the persisted
            // time when none is recorded.
            Long aLong = lastCacheTimes.get(key);
            long currentTimeMillis = System.currentTimeMillis();
            if (aLong == null) {
                long longSPValue = SPUtil.getLongSPValue(context, "_app_privacy_provider_key", "_app_privacy_provider_key" + key + "time");
                if (currentTimeMillis - longSPValue > getCachePermittedTime(name)) {
                    String originValue = getter.get();
                    handlePrivacy(context, key, originValue);
                } else {
                    if (longSPValue == 0) {
                        SPUtil.saveLongSPValue(context, "_app_privacy_provider_key", "_app_privacy_provider_key" + key + "time", currentTimeMillis);
                    }
                    lastCacheTimes.put(key, currentTimeMillis);
                }
            } else {
                // Example: category "IMEI" with no configured time and globalCache off gives a
                // window of 86,400,000 ms. A value fetched two hours ago is returned from the map
                // and the getter is not called.
                if (currentTimeMillis - aLong > getCachePermittedTime(name)) { //判断时间
                    String originValue = getter.get();
                    handlePrivacy(context, key, originValue);
                }
            }
        }
        // After handlePrivacy this is never null, because null was replaced by the empty default.
        return privacyCacheMaps.get(key);
    }

    /**
     * name here is the full category-plus-method key. Memory and preferences get the same
     * timestamp, so both cache levels expire together.
     */
    private void handlePrivacy(Context context, String name, String originValue) {
        long currentTimeMillis = System.currentTimeMillis();
        if (originValue == null) {
            originValue = DEFAULT_VALUE;
        }
        privacyCacheMaps.put(name, originValue);
        lastCacheTimes.put(name, currentTimeMillis);
        SPUtil.saveLongSPValue(context, "_app_privacy_provider_key", "_app_privacy_provider_key" + name + "time", currentTimeMillis);
        SPUtil.saveStringSPValue(context, "_app_privacy_provider_key", "_app_privacy_provider_key" + name + "key", originValue);
    }

    /**
     * Returns true when the cache has expired. With globalCache on, the window runs from
     * cacheTime against CACHE_PERMITTED_TIME, and configuredTimes is ignored. Otherwise it runs from
     * cacheTime, against the name's configured time or CACHE_PERMITTED_TIME. A diff equal to the
     * threshold still counts as valid.
     */
    private boolean checkLastCacheTime(String name, String methodName, long cacheTime) {
        boolean result = true;
        long now = System.currentTimeMillis();
        long timedThreshold = configuredTimes.get(name) == null ? CACHE_PERMITTED_TIME : configuredTimes.get(name);
        //判断所有的缓存是否开启，开启则直接判断是否符合时间阈值
        if (globalCache) {
            long diff = now - cacheTime;
            if (diff <= CACHE_PERMITTED_TIME) {
                result = false;
            }
        } else {
            long diff = now - cacheTime;
            // Example: configuredTimes maps "剪切板" to 5000 and globalCache is off. A clipboard read
            // 3000 ms after the last fetch gives diff 3000 ≤ 5000, so it is not expired.
            if (diff <= timedThreshold) {
                result = false;
            }
        }
        return result;
    }

    private boolean checkWifiUpdateTime() {
        boolean need = false;
        long now = System.currentTimeMillis();
        if (now - WIFI_INFO_INIT_TIME < 3000) {
            need = true;
        }
        return need;
    }

    //获取过期时间
    private long getCachePermittedTime(String name) {
        // The order here is the configured time first, then the global window, then one day.
        // checkLastCacheTime instead uses CACHE_PERMITTED_TIME whenever globalCache is on.
        Long aLong = configuredTimes.get(name);
        if (aLong != null) {
            return aLong.longValue(); //单独指定过期时间
        } else if (globalCache) {
            return CACHE_PERMITTED_TIME; //全局缓存，取全局过期时间
        } else {
            // 60000 × 60 × 24 = 86,400,000 ms, one day, which fits in an int.
            return 60000 * 60 * 24;
        }
    }

    //获取网络信息
    @SuppressLint("MissingPermission")
    @Override
    public String getSimOperator(Context context, IPrivacyContainer<String> container) {
        // Persisted under key "SimOperator" + "sim_operator", so the value survives restarts until
        // its window ends.
        return checkCacheTimeAndGet(context, "SimOperator", SIM_OPERATOR,
                () -> container.result());
    }

    @SuppressLint("MissingPermission")
    @Override
    public String getNetworkExtraInfo(Context context, IPrivacyContainer<String> container) {
        return checkCacheTimeAndGet(context, NETWORK_EXTRA_INFO, NETWORK_EXTRA_INFO, () -> container.result());
    }

    //获取运行中应用
    @SuppressLint("MissingPermission")
    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context, IPrivacyContainer<List<ActivityManager.RunningAppProcessInfo>> container) {
        // The fetch reads through PackageUtil and runs only while runningList is null. A null from
        // it becomes an empty list, so once set the list is kept across expiries.
        checkCacheTime("运行的应用", "getRunningAppProcesses", runningList,
                () -> {
                    if(runningList == null) {
                        runningList = PackageUtil.getRunningAppProcesses(context);
                        if(runningList == null) {
                            runningList = new ArrayList<>();
                        }
                    }
                });
        return runningList;
    }

    //获取运行应用列表
    @SuppressLint("MissingPermission")
    @Override
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(IPrivacyContainer<List<ActivityManager.RunningTaskInfo>> container) {
        // runningTasks starts as an empty list, so the first in-window calls replay it. After
        // expiry the container result replaces it even if it is null.
        checkCacheTime("RunningTasks", RUNNING_TASKS,
                runningTasks, () -> runningTasks = container.result());
        return runningTasks;
    }

    //获取安装应用列表
    @SuppressLint("MissingPermission")
    @Override
    public List<ApplicationInfo> getInstalledApplications(
            Context context,
            PackageManager packageManager,
            int flags,
            IPrivacyContainer<List<ApplicationInfo>> container) {
        // Timing is tracked per flags value, while the list itself is one field. A null from the
        // container is replaced by an empty list after the check, so the next in-window call
        // replays it.
        checkCacheTime("安装应用信息", ("getInstalledApplications" + flags),
                installAppList, () -> {installAppList = container.result();});
        if(installAppList == null) {
            installAppList = new ArrayList<>();
        }
        return installAppList;
    }

    //wifi获取Ip
    @SuppressLint("MissingPermission")
    @Override
    public int getIpAddress(IPrivacyContainer<Integer> container) {
        // Shares category and method with getConnectionInfo, so both use one timestamp, and the
        // cache decision looks at wifiInfo, not the IP. The IP is fetched only while it is 0, that
        // is after a connection change reset it.
        checkCacheTime("WIFI信息", "WIFI信息",
                wifiInfo, () -> {
                    if (wifiIpAddr == 0) {
                        wifiIpAddr = container.result();
                    }
                });
        return wifiIpAddr;
    }

    //获取wifi信息
    @SuppressLint("MissingPermission")
    @Override
    public WifiInfo getConnectionInfo(IPrivacyContainer<WifiInfo> container) {
        checkCacheTime("WIFI信息", "WIFI信息",
                wifiInfo, () -> {
                    //是否有注册
                    if (!wifiConnectionChangeReceiver.getRegistered()) {
                        // Uses the context held by PrivacyProxy, not a caller context. The
                        // callback clears both Wi-Fi values so the next expired call fetches
                        // again.
                        wifiConnectionChangeReceiver.register(PrivacyProxy.getContext(), () -> {
                            wifiInfo = null;
                            wifiIpAddr = 0;
                            return Unit.INSTANCE;
                        });
                    }
                    // Fetched only while null, so an expired window alone does not refresh the
                    // info; a connection change must clear it first.
                    if (wifiInfo == null) {
                        wifiInfo = container.result();
                    }
                });
        return wifiInfo;
    }

    //获取网络覆盖区域信息
    @SuppressLint("MissingPermission")
    @Override
    public CellLocation getCellLocation(Context context, TelephonyManager telephonyManager, IPrivacyContainer<CellLocation> container) {
        checkCacheTime("基站地址", ("getCellLocation"),
                cellLocation, () -> {cellLocation = container.result();});
        return cellLocation;
    }

    //获取可用传感器
    @Override
    public Sensor getDefaultSensor(IPrivacyContainer<Sensor> container, int type, boolean wakeUp) {
        // Example: type 1 with wakeUp false gives key "传感器1false", so each type and wake-up pair
        // has its own entry and timestamp.
        String sensorKey = "传感器" + type + wakeUp;
        checkCacheTime("传感器", sensorKey,
                sensorCacheMaps.get(sensorKey), () -> {sensorCacheMaps.put(sensorKey, container.result());});
        return sensorCacheMaps.get(sensorKey);
    }

    //获取传感器列表
    @Override
    public List<Sensor> getSensorList(IPrivacyContainer<List<Sensor>> container, int type) {
        // The key includes the type, while one field holds the last list fetched for any type.
        checkCacheTime("传感器", ("传感器列表" + type),
                sensors, () -> {sensors = container.result();});
        return sensors;
    }

    //获取硬件地址
    @Override
    public synchronized byte[] getHardwareAddress(IPrivacyContainer<byte[]> container) {
        PrivacyLog.i("AllowAllImpl getHardwareAddress");
        checkCacheTime("硬件地址", ("getHardwareAddress"),
                hardwareAddress, () -> {hardwareAddress = container.result();});
        // The one-byte fallback is not stored, so the next in-window call is logged as intercepted
        // and returns another new array.
        if (hardwareAddress == null) {
            return new byte[1];
        }
        return hardwareAddress;
    }

    //获取已安装的包信息
    @SuppressLint("MissingPermission")
    @Override
    public List<PackageInfo> getInstallAppList(Context context, int flags, IPrivacyContainer<List<PackageInfo>> container) {
        // A one-element array lets the lambda set the result. The loop keeps the last cached list
        // whose flags match.
        Object[] lists = new Object[1];
        for (Pair<Integer, List<PackageInfo>> listPair : installList) {
            if (flags == listPair.getFirst()) {
                List<PackageInfo> second = listPair.getSecond();
                lists[0] = second;
            }
        }
        checkCacheTime("已安装包", ("getInstallAppList" + flags),
                lists[0], () -> {
                    // Fetches only when nothing is cached for these flags, so a list once cached
                    // is reused even after expiry. Only non-null lists are appended to
                    // installList.
                    if (lists[0] == null) {
                        lists[0] = PackageUtil.getInstalledPackages(context, flags);
                        if (lists[0] != null) {
                            installList.add(new Pair(flags, lists[0]));
                        }
                    }
                });
        return (List<PackageInfo>) lists[0];
    }

    @Override
    public synchronized PackageInfo getPackageInfo(Context context, PackageManager packageManager, String packageName, int flags, IPrivacyContainer<PackageInfo> container) throws PackageManager.NameNotFoundException {
        // Example: package "a.b" with flags 64 gives key "a.b64", so each flags value is cached
        // separately.
        String name = packageName + flags;
        checkCacheTime("包信息", name, packageInfoCacheMaps.get(name), () -> {
            packageInfoCacheMaps.put(name, container.result());
        });
        return packageInfoCacheMaps.get(name);
    }

    //获取剪切板数据
    @Override
    public ClipData getPrimaryClip(Context context, ClipboardManager clipboard, IPrivacyContainer<ClipData> container) {
        // All clipboard methods share category "剪切板" and thus one configured window, but each
        // method has its own timestamp.
        checkCacheTime("剪切板", ("getPrimaryClip"),
                clipData, () -> {
                    clipData = container.result();
                });
        return clipData;
    }

    //获取剪切板数据描述
    @Override
    public ClipDescription getPrimaryClipDescription(Context context, ClipboardManager clipboard, IPrivacyContainer<ClipDescription> container) {
        checkCacheTime("剪切板", ("getPrimaryClipDescription"),
                clipDescription, () -> clipDescription = container.result());

        return clipDescription;
    }

    //设置剪切板数据
    @Override
    public void setPrimaryClip(Context context, ClipboardManager clipboard, ClipData clip, IPrivacyContainer container) {
        // Passes null as the result, so the write reaches the container only when the window has
        // passed. The clip argument is not read here; the container performs the write.
        checkCacheTime("剪切板", ("setPrimaryClip"), null, container::result);
    }

    //清空剪切板
    @Override
    public void clearPrimaryClip(Context context, ClipboardManager clipboard, IPrivacyContainer container) {
        checkCacheTime("剪切板", ("clearPrimaryClip"), null, container::result);
    }

    //获取设备指纹（系统级调用，不返回空）
    @Override
    public String deriveFingerprint(IPrivacyContainer<String> container) {
        // Reads Build.FINGERPRINT directly rather than through the container.
        checkCacheTime("设备信息", ("deriveFingerprint"),
                deriveFingerprint, () -> {deriveFingerprint = Build.FINGERPRINT;});
        // The empty fallback is stored in the field, so later in-window calls replay it without
        // logging.
        if (deriveFingerprint == null) {
            deriveFingerprint = DEFAULT_VALUE;
        }
        return deriveFingerprint;
    }

    @Override
    public List<String> getProviders(Context context, LocationManager locationManager, boolean enabledOnly, IPrivacyContainer<List<String>> container) {
        // Both getProviders overloads share key "位置信息getProviders" and one field, so enabledOnly
        // and criteria do not split the cache.
        checkCacheTime("位置信息", ("getProviders"),
                providerList, () -> {
                    providerList = container.result();
                });
        if(providerList == null) {
            providerList = new ArrayList<>();
        }
        return providerList;
    }

    @Override
    public List<String> getProviders(Context context, LocationManager locationManager, Criteria criteria, boolean enabledOnly, IPrivacyContainer<List<String>> container) {
        checkCacheTime("位置信息", ("getProviders"),
                providerList, () -> {
                    providerList = container.result();
                });
        if(providerList == null) {
            providerList = new ArrayList<>();
        }
        return providerList;
    }

    //详细的坐标点信息
    @Override
    public List<Address> getFromLocation(Context context, Geocoder geocoder, double latitude, double longitude, int maxResults, IPrivacyContainer<List<Address>> container) {
        // The key ignores latitude, longitude and maxResults, so inside the window any coordinates
        // get the last address list.
        checkCacheTime("位置信息", ("getFromLocation"),
                addressList, () -> {addressList = container.result();
                    if (addressList == null) {
                        addressList = new ArrayList<>();
                    }
                });

        return addressList;
    }

    //获取地址
    @Override
    public Location getLastKnownLocation(Context context, LocationManager locationManager, String provider, IPrivacyContainer<Location> container) {
        checkCacheTime("位置信息", ("getLastKnownLocation"),
                location, () -> {
                    location = container.result();
                });
        return location;
    }

    @Override
    public void requestLocationUpdates(Context context, LocationManager locationManager, long minTime, float minDistance, Criteria criteria, PendingIntent operation, IPrivacyContainer container) {
        // Like setPrimaryClip, a request inside the window is logged and not forwarded.
        checkCacheTime("位置信息", ("requestLocationUpdates"), null, container::result);
    }

    //获取设备序列号
    @Override
    public String getSerial(Context context, IPrivacyContainer<String> container) {
        return checkCacheTimeAndGet(context, "SN码", "getSerial", () -> container.result());
    }

    @Override
    public String getDeviceId(Context context, TelephonyManager telephonyManager, int slotIndex, IPrivacyContainer<String> container) {
        // Example: slot 1 gives key "DEVICE_IDimei_key1", distinct from getIMEI's "IMEIimei_key1"
        // because the category differs.
        return checkCacheTimeAndGet(context, "DEVICE_ID", "imei_key" + slotIndex, () -> container.result());
    }

    /**
     * 获取 imei
     */
    @SuppressLint("MissingPermission")
    @Override
    public String getIMEI(Context context, TelephonyManager telephonyManager, IPrivacyContainer<String> container, int slotIndex) {
        // The key varies with slotIndex, so each slot has its own memory and preference entries.
        return checkCacheTimeAndGet(context, "IMEI", IMEI_KEY + slotIndex, () -> TelephonyUtil.getIMEILessThanO(container, 1));
    }

    /**
     * 获取 meid
     */
    @SuppressLint("MissingPermission")
    @Override
    public String getMeid(Context context, TelephonyManager telephonyManager, IPrivacyContainer<String> container) {
        // Key "MEIDimei_key". The slot overload below appends the slot, for example
        // "MEIDimei_key0".
        return checkCacheTimeAndGet(context, "MEID", MEID_KEY, () -> container.result());
    }

    /**
     * 获取 meid
     */
    @SuppressLint("MissingPermission")
    @Override
    public String getMeid(Context context, TelephonyManager telephonyManager, int slotIndex, IPrivacyContainer<String> container) {
        return checkCacheTimeAndGet(context, "MEID", MEID_KEY + slotIndex, () -> container.result());
    }


    /**
     * 获取 sim 卡的 iccid
     */
    @SuppressLint("MissingPermission")
    @Override
    public String getIccidBySub(Context context, IPrivacyContainer<String> container) {
        // Shares category "ICCID" with getICCID, and so its configured window, but the keys differ
        // ("ICCIDgetIccidBySub" and "ICCIDgetICCID").
        return checkCacheTimeAndGet(context, "ICCID", "getIccidBySub", () -> {
            return TelephonyUtil.getIccidBySub(container, 1);
        });
    }

    /**
     * 获取 sim 卡的 imsi (国际移动用户识别码)
     */
    @SuppressLint("MissingPermission")
    @Override
    public String getIMSI(Context context, IPrivacyContainer<String> container) {
        return checkCacheTimeAndGet(context, "IMSI", "getIMSI", () -> TelephonyUtil.getSubscriberId(context, 1));
    }

    /**
     * 获取ANDROID_ID
     *
     * @param context   上下文
     * @param container 具体执行逻辑回调
     */
    @SuppressLint("MissingPermission")
    @Override
    public synchronized String getAndroidId(Context context, IPrivacyContainer<String> container) {
        // A null container yields the empty string, which is then cached like any other value.
        return checkCacheTimeAndGet(context, "ANDROID_ID", "android_id_key", () -> {
            return container != null ? container.result() : "";
        });
    }

    /**
     * 获取 Mac 地址
     *
     * @param context   上下文
     * @param container 具体执行逻辑回调
     */
    @Override
    public synchronized String getMacAddress(Context context, IPrivacyContainer<String> container) {
        return checkCacheTimeAndGet(context, "MAC地址", "mac_address_key", () -> MacAddressUtil.getMacAddress(context));
    }

    /**
     * 查询内容提供者，敏感uri的查询结果做缓存
     *
     * @param context   上下文
     * @param container 具体执行逻辑回调
     */
    @SuppressLint("MissingPermission")
    @Override
    public Cursor query(Context context, ContentResolver contentResolver, Uri uri,
                        String[] projection, Bundle bundle, CancellationSignal cancellationSignal,
                        IPrivacyContainer<Cursor> container) {
        //优化，针对某些敏感的select query结果做缓存，再次调用时返回上次的query cursor result
        String url = uri.toString();
        // Only URIs exactly equal to an entry of QUERY_LIMITED are cached. Any other URI goes
        // straight to the container.
        boolean limit = false;
        for (int i = 0; i < PrivacyConstants.QUERY_LIMITED.length; i++) {
            if (TextUtils.equals(PrivacyConstants.QUERY_LIMITED[i], url)) {
                limit = true;
            }
        }
        if (limit) {
            // The category comes from transToPrivacyQuery, so configuredTimes entries for that
            // name apply. The result is always passed as null, so inside the window the real query
            // is never made.
            checkCacheTime(PrivacyConstants.transToPrivacyQuery(url), url, null,
                    () -> queryCacheMaps.put(url, container.result()));
            // Returns the cursor from the last real query, or null if none has run yet.
            if (queryCacheMaps.containsKey(url)) {
                return queryCacheMaps.get(url);
            } else {
                return null;
            }
        } else {
            return container.result();
        }
    }

    @Override
    public File getFileByContainer(String dirDesc, String dirPath, IPrivacyContainer<File> container) {
        // Keyed by dirDesc followed by dirPath, so each directory pair has its own entry and
        // timestamp.
        checkCacheTime("部分文件操作", ((dirDesc) + (dirPath)), fileInfoCacheMaps.get(dirDesc + dirPath), () -> {
            fileInfoCacheMaps.put(dirDesc + dirPath, container.result());
        });
        return fileInfoCacheMaps.get(dirDesc + dirPath);
    }

    @SuppressLint("MissingPermission")
    @Override
    public String getICCID(Context context, IPrivacyContainer<String> container) {
        // Fetched through TelephonyUtil with the context, not the container, and persisted like
        // the other identifiers.
        return checkCacheTimeAndGet(context, "ICCID", "getICCID", () -> TelephonyUtil.getICCID(context, 1));
    }
}
