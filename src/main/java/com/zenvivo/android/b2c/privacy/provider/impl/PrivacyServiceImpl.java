/*
 * Routes each privacy-sensitive Android call to one of three delegates, picked on every call from
 * the allow level that the current PrivacyConfig returns for a category key. Each method logs a
 * label through PrivacyLog and asks config.getAllowLevel for a fixed key; query derives its key
 * from the URI instead. getService then maps that level to a delegate, and the method forwards its
 * arguments and returns the delegate's result. The three delegates are built once and reused,
 * while the config can be replaced at any time through updatePrivacyConfig. getProcessName and
 * setLogEnabled skip the level lookup entirely.
 */
package com.zenvivo.android.b2c.privacy.provider.impl;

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
import android.os.Bundle;
import android.os.CancellationSignal;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

import com.zenvivo.android.b2c.privacy.provider.IPrivacyContainer;
import com.zenvivo.android.b2c.privacy.provider.PrivacyConfig;
import com.zenvivo.android.b2c.privacy.provider.PrivacyConstants;
import com.zenvivo.android.b2c.privacy.provider.PrivacyLevelService;
import com.zenvivo.android.b2c.privacy.provider.PrivacyService;
import com.zenvivo.android.b2c.privacy.provider.impl.child.PrivacyServiceByAllowAllImpl;
import com.zenvivo.android.b2c.privacy.provider.impl.child.PrivacyServiceByCacheAllowedImpl;
import com.zenvivo.android.b2c.privacy.provider.impl.child.PrivacyServiceByNotAllowedImpl;
import com.zenvivo.android.b2c.privacy.provider.log.PrivacyLog;
import com.zenvivo.android.b2c.privacy.provider.utils.MainProcessUtil;

import java.io.File;
import java.util.List;

/**
 * Holds no per-call state besides the config reference, so the outcome of each call depends only
 * on the level the config reports at that moment and on the chosen delegate.
 */
public class PrivacyServiceImpl implements PrivacyService {

    /**
     * Read afresh on every dispatched call rather than cached, so a config passed to
     * updatePrivacyConfig takes effect on the very next call; a null config would throw
     * NullPointerException at the next getAllowLevel call.
     */
    protected PrivacyConfig config;

    /**
     * One instance per level, created in the constructor and shared by every method; getService
     * only hands out these references and never builds new ones.
     */
    private final PrivacyServiceByAllowAllImpl allowAllServer;
    private final PrivacyServiceByCacheAllowedImpl allowedCacheServer;
    private final PrivacyServiceByNotAllowedImpl notAllowedServer;


    /**
     * Stores the given config as is, without a null check, and creates the three delegates
     * eagerly, so the service is ready to dispatch as soon as construction returns.
     */
    public PrivacyServiceImpl(PrivacyConfig config) {
        this.config = config;
        allowAllServer = new PrivacyServiceByAllowAllImpl();
        allowedCacheServer = new PrivacyServiceByCacheAllowedImpl();
        notAllowedServer = new PrivacyServiceByNotAllowedImpl();

    }


    @Override
    public void clearPrimaryClip(Context context, ClipboardManager manager, IPrivacyContainer container) {
        PrivacyLog.i("impl clearPrimaryClip");
        // The same clipboard key is used by clearPrimaryClip, getPrimaryClip,
        // getPrimaryClipDescription and setPrimaryClip, so one level in the config governs
        // reading, describing, setting and clearing the clipboard together.
        getService(config.getAllowLevel("剪切板")).clearPrimaryClip(context, manager,container);
    }

    @Override
    public String deriveFingerprint(IPrivacyContainer container) {
        PrivacyLog.i("impl deriveFingerprint");
        return getService(config.getAllowLevel("设备信息")).deriveFingerprint(container);
    }

    @Override
    public String getAndroidId(Context context, IPrivacyContainer container) {
        PrivacyLog.i("impl getAndroidId");
        return getService(config.getAllowLevel("ANDROID_ID")).getAndroidId(context,container);
    }

    @Override
    public CellLocation getCellLocation(Context context, TelephonyManager manager, IPrivacyContainer container) {
        PrivacyLog.i("impl getCellLocation");
        return getService(config.getAllowLevel("基站地址")).getCellLocation(context, manager, container);
    }

    @Override
    public WifiInfo getConnectionInfo(IPrivacyContainer<WifiInfo> container) {
        PrivacyLog.i("impl getConnectionInfo");
        return getService(config.getAllowLevel("WIFI信息")).getConnectionInfo(container);
    }

    @Override
    public Sensor getDefaultSensor(IPrivacyContainer<Sensor> container, int type, boolean wakeUpSensor) {
        PrivacyLog.i("impl getDefaultSensor");
        // getDefaultSensor and getSensorList look up the same key, so a single config entry gates
        // both sensor calls.
        return getService(config.getAllowLevel("传感器")).getDefaultSensor(container, type, wakeUpSensor);
    }

    @Override
    public String getDeviceId(Context context, TelephonyManager manager, int slotIndex, IPrivacyContainer container) {
        PrivacyLog.i("impl getDeviceId");
        return getService(config.getAllowLevel("DEVICE_ID")).getDeviceId(context, manager, slotIndex, container);
    }

    @Override
    public File getFileByContainer(String from, String content, IPrivacyContainer<File> container) {
        // Logs the caller-supplied from label rather than a method name, so the log line shows
        // which file operation was intercepted.
        PrivacyLog.i("impl " + from);
        // Every file operation uses one fixed key whatever from says; from only reaches the log
        // and the delegate, never the level lookup.
        return getService(config.getAllowLevel("部分文件操作")).getFileByContainer(from, content, container);
    }

    @Override
    public List<Address> getFromLocation(Context context, Geocoder geocoder, double latitude, double longitude, int maxResults, IPrivacyContainer container) {
        PrivacyLog.i("impl getFromLocation");
        // getFromLocation, getLastKnownLocation, both getProviders overloads and
        // requestLocationUpdates share this location key, so changing its level affects all five
        // together.
        return getService(config.getAllowLevel("位置信息")).getFromLocation(context, geocoder, latitude, longitude, maxResults, container);
    }

    @Override
    public byte[] getHardwareAddress(IPrivacyContainer<byte[]> container) {
        PrivacyLog.i("impl getHardwareAddress");
        // The only method that checks its container: with a null container it returns an empty
        // byte array without consulting the config or any delegate, while other methods pass a
        // null container straight on.
        if (container != null) {
            return getService(config.getAllowLevel("硬件地址")).getHardwareAddress(container);
        }
        return new byte[]{};
    }

    @Override
    public String getICCID(Context context, IPrivacyContainer<String> container) {
        PrivacyLog.i("impl getICCID");
        // getICCID and getIccidBySub share the ICCID key, so both ways of reading the ICCID are
        // allowed or blocked together.
        return getService(config.getAllowLevel("ICCID")).getICCID(context,container);
    }

    @Override
    public String getIMEI(Context context, TelephonyManager manager, IPrivacyContainer<String> container,int slotIndex) {
        // The log label here is getIMEILessThanO, so log searches for this call must use that
        // text; note also that slotIndex comes after the container here, unlike getDeviceId and
        // getMeid.
        PrivacyLog.i("impl getIMEILessThanO");
        return getService(config.getAllowLevel("IMEI")).getIMEI(context, manager, container,slotIndex);
    }

    @Override
    public String getIMSI(Context context, IPrivacyContainer<String> container) {
        PrivacyLog.i("impl getIMSI");
        return getService(config.getAllowLevel("IMSI")).getIMSI(context,container);
    }

    @Override
    public String getIccidBySub(Context context, IPrivacyContainer<String> container) {
        PrivacyLog.i("impl getIccidBySub");
        return getService(config.getAllowLevel("ICCID")).getIccidBySub(context,container);
    }

    @Override
    public List<PackageInfo> getInstallAppList(Context context, int flag, IPrivacyContainer<List<PackageInfo>> container) {
        PrivacyLog.i("impl getInstallAppList");
        // Uses a different key from getInstalledApplications, so the config can set separate
        // levels for package lists and application lists.
        return getService(config.getAllowLevel("已安装包")).getInstallAppList(context, flag, container);
    }

    @Override
    public List<ApplicationInfo> getInstalledApplications(Context context, PackageManager manager, int flags, IPrivacyContainer container) {
        PrivacyLog.i("impl getInstalledApplications");
        return getService(config.getAllowLevel("安装应用信息")).getInstalledApplications(context, manager, flags, container);
    }

    @Override
    public int getIpAddress(IPrivacyContainer<Integer> container) {
        PrivacyLog.i("impl getIpAddress");
        return getService(config.getAllowLevel("IP地址")).getIpAddress(container);
    }

    @Override
    public Location getLastKnownLocation(Context context, LocationManager manager, String provider, IPrivacyContainer container) {
        PrivacyLog.i("impl getLastKnownLocation");
        return getService(config.getAllowLevel("位置信息")).getLastKnownLocation(context, manager, provider, container);
    }

    @Override
    public String getMacAddress(Context context, IPrivacyContainer<String> container) {
        PrivacyLog.i("impl getMacAddress");
        return getService(config.getAllowLevel("MAC地址")).getMacAddress(context,container);
    }

    @Override
    public String getMeid(Context context, TelephonyManager manager, int slotIndex, IPrivacyContainer container) {
        PrivacyLog.i("impl getMeid");
        // Both getMeid overloads, with and without slotIndex, look up the same MEID key.
        return getService(config.getAllowLevel("MEID")).getMeid(context, manager, slotIndex, container);
    }

    @Override
    public String getNetworkExtraInfo(Context context, IPrivacyContainer<String> container) {
        PrivacyLog.i("impl getNetworkExtraInfo");
        return getService(config.getAllowLevel("网络额外信息")).getNetworkExtraInfo(context,container);
    }

    @Override
    public PackageInfo getPackageInfo(Context context, PackageManager pm, String packageName, int flags, IPrivacyContainer<PackageInfo> container) throws PackageManager.NameNotFoundException {
        PrivacyLog.i("impl getPackageInfo");
        // A NameNotFoundException thrown by the delegate propagates unchanged to the caller;
        // nothing here catches it.
        return getService(config.getAllowLevel("包信息")).getPackageInfo(context, pm, packageName, flags, container);
    }

    @Override
    public ClipData getPrimaryClip(Context context, ClipboardManager manager, IPrivacyContainer container) {
        PrivacyLog.i("impl getPrimaryClip");
        return getService(config.getAllowLevel("剪切板")).getPrimaryClip(context, manager, container);
    }

    @Override
    public ClipDescription getPrimaryClipDescription(Context context, ClipboardManager manager, IPrivacyContainer container) {
        PrivacyLog.i("impl getPrimaryClipDescription");
        return getService(config.getAllowLevel("剪切板")).getPrimaryClipDescription(context, manager, container);
    }

    @Override
    public String getProcessName(Context context) {
        PrivacyLog.i("impl getProcessName");
        // Not gated by any allow level; it always goes straight to MainProcessUtil whatever the
        // config says.
        return MainProcessUtil.getProcessName(context);
    }

    @Override
    public List<String> getProviders(Context context, LocationManager manager, boolean enabledOnly, IPrivacyContainer container) {
        PrivacyLog.i("impl getProviders");
        return getService(config.getAllowLevel("位置信息")).getProviders(context, manager, enabledOnly, container);
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context, IPrivacyContainer<List<ActivityManager.RunningAppProcessInfo>> container) {
        PrivacyLog.i("impl getRunningAppProcesses");
        return getService(config.getAllowLevel("运行的应用")).getRunningAppProcesses(context, container);
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(IPrivacyContainer<List<ActivityManager.RunningTaskInfo>> container) {
        PrivacyLog.i("impl getRunningTasks");
        // Its key is separate from the one used by getRunningAppProcesses, so running tasks and
        // running processes can be given different levels.
        return getService(config.getAllowLevel("RunningTasks")).getRunningTasks(container);
    }

    @Override
    public List<Sensor> getSensorList(IPrivacyContainer<List<Sensor>> container, int type) {
        PrivacyLog.i("impl getSensorList");
        return getService(config.getAllowLevel("传感器")).getSensorList(container, type);
    }

    @Override
    public String getSerial(Context context, IPrivacyContainer container) {
        PrivacyLog.i("impl getSerial");
        return getService(config.getAllowLevel("SN码")).getSerial(context,container);
    }

    @Override
    public String getSimOperator(Context context, IPrivacyContainer<String> container) {
        PrivacyLog.i("impl getSimOperator");
        return getService(config.getAllowLevel("SimOperator")).getSimOperator(context,container);
    }

    @Override
    public Cursor query(Context context, ContentResolver contentResolver, Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal, IPrivacyContainer container) {
        // The level key is derived from the full URI string through
        // PrivacyConstants.transToPrivacyQuery and is also used as the log label; a null uri
        // throws NullPointerException here before any delegate is chosen.
        String from = PrivacyConstants.transToPrivacyQuery(uri.toString());
        PrivacyLog.i("impl " + from);
        return getService(config.getAllowLevel(from)).query(context, contentResolver, uri, projection, queryArgs, cancellationSignal, container);
    }

    @Override
    public void requestLocationUpdates(Context context, LocationManager manager, long minTime, float minDistance, Criteria criteria, PendingIntent pendingIntent, IPrivacyContainer container) {
        PrivacyLog.i("impl requestLocationUpdates");
        // Returns nothing, so whether a location listener is actually registered depends entirely
        // on the delegate that getService picks.
        getService(config.getAllowLevel("位置信息")).requestLocationUpdates(context, manager, minTime, minDistance, criteria, pendingIntent, container);
    }

    @Override
    public void setLogEnabled(boolean isEnabled) {
        // Switches PrivacyLog output for every method at once and does not touch the config or the
        // delegates.
        PrivacyLog.enable(isEnabled);
    }

    @Override
    public void setPrimaryClip(Context context, ClipboardManager clipboardManager, ClipData clip, IPrivacyContainer container) {
        PrivacyLog.i("impl setPrimaryClip");
        getService(config.getAllowLevel("剪切板")).setPrimaryClip(context, clipboardManager, clip, container);
    }

    @Override
    public String getMeid(Context context, TelephonyManager manager, IPrivacyContainer container) {
        PrivacyLog.i("impl getMeid");
        return getService(config.getAllowLevel("MEID")).getMeid(context, manager, container);
    }

    @Override
    public List<String> getProviders(Context context, LocationManager manager, Criteria criteria, boolean enabledOnly, IPrivacyContainer container) {
        PrivacyLog.i("impl getProviders");
        return getService(config.getAllowLevel("位置信息")).getProviders(context, manager, criteria, enabledOnly, container);
    }


    // 0: not allowed, 1: cached values allowed, 2: everything allowed; anything else falls back to not allowed
    private PrivacyLevelService getService(int allowLevel) {
        // For example, a level of 1 selects allowedCacheServer; a level of 5 or -1 matches none of
        // the three comparisons and reaches the final return, which selects notAllowedServer.
        if (0 == allowLevel) {
            return notAllowedServer;
        } else if (1 == allowLevel) {
            return allowedCacheServer;
        } else if (2 == allowLevel) {
            return allowAllServer;
        }
        return notAllowedServer;
    }


    @Override
    public PrivacyConfig getPrivacyConfig() {
        // Returns the same instance held in the field, so a caller that changes this object
        // changes what later lookups see.
        return config;
    }

    @Override
    public void updatePrivacyConfig(PrivacyConfig config) {
        // Replaces the config without a null check and keeps the existing delegates; calls already
        // past getAllowLevel finish with the level they read, and later calls use the new config.
        this.config = config;
    }
}
