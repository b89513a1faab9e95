/*
 * Fallback PrivacyService: every method logs "init error" through PrivacyLog.w and then returns a
 * placeholder, without touching the platform objects or the container passed in. According to its
 * own Javadoc, the singleton falls back to it when initialisation fails, so callers keep running
 * but get no real data. The placeholder depends on the return type: String getters give an empty
 * string, most List getters a new empty ArrayList, several object and list getters null,
 * getIpAddress 0 and getHardwareAddress a one-byte array. getPackageInfo throws instead.
 * getPrivacyConfig returns null, which PrivacyResolver.configure and configureWithDefault check
 * for, so those calls do nothing here.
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

import androidx.annotation.NonNull;

import com.zenvivo.android.b2c.privacy.provider.IPrivacyContainer;
import com.zenvivo.android.b2c.privacy.provider.PrivacyConfig;
import com.zenvivo.android.b2c.privacy.provider.PrivacyService;
import com.zenvivo.android.b2c.privacy.provider.log.PrivacyLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：单例初始化失败时就会走这里
 * 如果走到这里，说明出错了
 */
public class ErrorImpl implements PrivacyService {

    /**
     * Raw list instance. Methods returning List<ApplicationInfo>, List<String> and List<Address>
     * give each caller a new empty list instead of this one.
     */
    private List defaultList = new ArrayList();
    /**
     * This is the message for every warning in this class and the prefix of the exception message
     * in getPackageInfo.
     */
    private static final String INIT_ERROR = "init error";

    /**
     * It returns an empty string, not null, so callers that call String methods on the result do
     * not hit a NullPointerException.
     */
    @Override
    public String getIMEI(Context context, TelephonyManager telephonyManager, IPrivacyContainer container,int slot) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    @Override
    public String getMeid(Context context, TelephonyManager telephonyManager, int slot,IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    @Override
    public String getICCID(Context context, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    @Override
    public String getIMSI(Context context, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    @Override
    public WifiInfo getConnectionInfo(IPrivacyContainer<WifiInfo> container) {
        PrivacyLog.w(INIT_ERROR);
        return null;
    }

    /**
     * This is a one-element array holding 0, not null and not empty, so a caller that formats it
     * as a hardware address gets a single zero byte.
     */
    @Override
    public byte[] getHardwareAddress(IPrivacyContainer<byte[]> container) {
        PrivacyLog.w(INIT_ERROR);
        return new byte[1];
    }
    /**
     * It returns null, unlike getSensorList and getInstalledApplications, which return empty
     * lists, so callers must null-check before iterating.
     */
    @Override
    public List<PackageInfo> getInstallAppList(Context context, int version, IPrivacyContainer<List<PackageInfo>> container) {
        PrivacyLog.w(INIT_ERROR);
        return null;
    }


    @Override
    public String deriveFingerprint(IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    @Override
    public List<Sensor> getSensorList(IPrivacyContainer<List<Sensor>> container, int type) {
        PrivacyLog.w(INIT_ERROR);
        return new ArrayList<>();
    }

    /**
     * Null is also what SensorManager gives when no sensor of the requested type exists, so
     * callers' existing null checks cover this case.
     */
    @Override
    public Sensor getDefaultSensor(IPrivacyContainer<Sensor> container, int sensorType, boolean wakeUp) {
        PrivacyLog.w(INIT_ERROR);
        return null;
    }

    @Override
    public List<ApplicationInfo> getInstalledApplications(Context context, PackageManager packageManager, int flags, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        // Returns a fresh empty list on each call.
        return new ArrayList<>();
    }

    /**
     * Null here as well, so iterating the result without a check throws.
     */
    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context, IPrivacyContainer<List<ActivityManager.RunningAppProcessInfo>> container) {
        PrivacyLog.w(INIT_ERROR);
        return null;
    }

    /**
     * Read as a packed IPv4 address, 0 is 0.0.0.0.
     */
    @Override
    public int getIpAddress(IPrivacyContainer<Integer> container) {
        PrivacyLog.w(INIT_ERROR);
        return 0;
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(IPrivacyContainer<List<ActivityManager.RunningTaskInfo>> container) {
        PrivacyLog.w(INIT_ERROR);
        return new ArrayList<>();
    }


    /**
     * Callers get no CellLocation and must handle null.
     */
    @Override
    public CellLocation getCellLocation(Context context, TelephonyManager telephonyManager, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return null;
    }

    @Override
    public String getMacAddress(Context context, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    @Override
    public String getAndroidId(Context context, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    @Override
    public String getDeviceId(Context context, TelephonyManager telephonyManager, int slot, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    /**
     * No Cursor is opened, so there is nothing to close, but callers must check for null before
     * moving through rows.
     */
    @Override
    public Cursor query(Context context ,ContentResolver contentResolver, Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return null;
    }

    /**
     * The clip is not written; only the warning is logged.
     */
    @Override
    public void setPrimaryClip(Context context, ClipboardManager clipboardManager, ClipData clip, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
    }

    @Override
    public ClipData getPrimaryClip(Context context, ClipboardManager clipboardManager, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return null;
    }

    /**
     * The clipboard is left as it was.
     */
    @Override
    public void clearPrimaryClip(Context context, ClipboardManager clipboardManager, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
    }

    @Override
    public ClipDescription getPrimaryClipDescription(Context context, ClipboardManager clipboardManager, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return null;
    }

    /**
     * Both getProviders overloads return a fresh empty list, so a caller's loop over providers
     * runs zero times.
     */
    @Override
    public List<String> getProviders(Context context, LocationManager locationManager, boolean enabledOnly, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return new ArrayList<>();
    }

    @Override
    public List<String> getProviders(Context context, LocationManager locationManager, Criteria criteria, boolean enabledOnly, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return new ArrayList<>();
    }

    /**
     * No provider is consulted, whatever name is passed, and the result is always null.
     */
    @Override
    public Location getLastKnownLocation(Context context, LocationManager locationManager, String provider, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return null;
    }

    @Override
    public String getSimOperator(Context context, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    /**
     * Nothing is registered, so the PendingIntent is never triggered by this call.
     */
    @Override
    public void requestLocationUpdates(Context context, LocationManager locationManager, long minTime, float minDistance, Criteria criteria, PendingIntent pendingIntent, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
    }

    /**
     * This is an empty-path File object rather than null, so callers get an object that refers to
     * no real file.
     */
    @Override
    public File getFileByContainer(String path, String name, IPrivacyContainer<File> container) {
        PrivacyLog.w(INIT_ERROR);
        return new File("");
    }

    /**
     * An empty list, whatever coordinates or maxResults are passed.
     */
    @Override
    public List<Address> getFromLocation(Context context, Geocoder geocoder, double latitude, double longitude, int maxResults, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return new ArrayList<>();
    }

    /**
     * This always throws. The message is INIT_ERROR, a colon and the package name; for example,
     * "com.example.app" gives "init error:com.example.app", and a null name gives "init
     * error:packageName is null".
     */
    @Override
    public PackageInfo getPackageInfo(@NonNull Context context, @NonNull PackageManager packageManager,
                                      String packageName, int flags, @NonNull IPrivacyContainer container)
                                      throws PackageManager.NameNotFoundException {
        PrivacyLog.w(INIT_ERROR);
        throw new PackageManager.NameNotFoundException(INIT_ERROR + ":" + (packageName == null ? "packageName is null" : packageName));
    }

    @Override
    public String getSerial(Context context, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    @Override
    public String getNetworkExtraInfo(Context context, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    @Override
    public String getIccidBySub(Context context, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    /**
     * Null here makes PrivacyResolver skip allAllow, the level assignments and the caller's
     * configuration callback.
     */
    @Override
    public PrivacyConfig getPrivacyConfig() {
        PrivacyLog.w(INIT_ERROR);
        return null;
    }

    /**
     * The enabled flag is ignored; logging is not switched on or off.
     */
    @Override
    public void setLogEnabled(boolean enabled) {
        PrivacyLog.w(INIT_ERROR);
    }

    /**
     * The config passed in is discarded and not stored anywhere.
     */
    @Override
    public void updatePrivacyConfig(PrivacyConfig config) {
        PrivacyLog.w(INIT_ERROR);
    }

    /**
     * The result is an empty string rather than null.
     */
    @Override
    public String getProcessName(Context context) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

    /**
     * This overload without a slot behaves the same as the slotted getMeid above and returns an
     * empty string.
     */
    @Override
    public String getMeid(Context context, TelephonyManager telephonyManager, IPrivacyContainer container) {
        PrivacyLog.w(INIT_ERROR);
        return "";
    }

}
