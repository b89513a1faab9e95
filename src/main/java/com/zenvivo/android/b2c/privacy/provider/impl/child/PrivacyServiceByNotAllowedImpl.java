/*
 * Implements PrivacyLevelService as the refusal level: every method writes a "NotAllowed ..." line
 * through PrivacyLog and then returns a placeholder, without calling the system managers or the
 * container it is given. String results are the empty DEFAULT_VALUE, single-object lookups are
 * null, list results are new empty ArrayLists, getIpAddress gives 0, getHardwareAddress gives a
 * one-byte array and getFileByContainer gives a File with an empty path. The void methods only
 * log. The log lines reach logcat only after PrivacyLog.enable(true) has been called.
 */
package com.zenvivo.android.b2c.privacy.provider.impl.child;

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
import com.zenvivo.android.b2c.privacy.provider.PrivacyLevelService;
import com.zenvivo.android.b2c.privacy.provider.log.PrivacyLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 无权限
 */
public class PrivacyServiceByNotAllowedImpl implements PrivacyLevelService {

    /**
     * Shared result for every String-returning method here, so callers get "" rather than null and
     * can call String methods on it directly.
     */
    private static final String DEFAULT_VALUE = "";
    /**
     * Raw list instance. Methods returning List<ApplicationInfo>, List<String> and List<Address>
     * give each caller a new empty list instead of this one.
     */
    private List defaultList = new ArrayList();

    @Override
    public void clearPrimaryClip(Context ct, ClipboardManager clipboardManager, IPrivacyContainer container) {
        // The clipboard is left as it was, because clipboardManager is never called.
        PrivacyLog.i("NotAllowed clearPrimaryClip");
    }

    @Override
    public String deriveFingerprint(IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed deriveFingerprint");
        return DEFAULT_VALUE;
    }

    @Override
    public String getAndroidId(Context ct, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getAndroidId");
        return DEFAULT_VALUE;
    }

    @Override
    public CellLocation getCellLocation(Context ct, TelephonyManager telephonyManager, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getCellLocation");
        // Returns null, so callers must null-check before reading the cell location.
        return null;
    }

    @Override
    public WifiInfo getConnectionInfo(IPrivacyContainer<WifiInfo> container) {
        PrivacyLog.i("NotAllowed getConnectionInfo");
        // Returns a null WifiInfo rather than an empty one, so callers need a null check.
        return null;
    }

    @Override
    public Sensor getDefaultSensor(IPrivacyContainer<Sensor> container, int type, boolean wakeUp) {
        PrivacyLog.i("NotAllowed getDefaultSensor");
        // Returns null whatever type and wakeUp are, as if no such sensor existed.
        return null;
    }

    @Override
    public String getDeviceId(Context ct, TelephonyManager telephonyManager, int slot, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getDeviceId");
        // slot is ignored, so every SIM slot gets the same empty string.
        return DEFAULT_VALUE;
    }

    @Override
    public File getFileByContainer(String name, String path, IPrivacyContainer<File> container) {
        // The log line uses the caller's name argument, so it names the file request instead of a
        // fixed method name.
        PrivacyLog.i("NotAllowed " + name);
        // Returns a non-null File whose path is the empty string, so callers can dereference it,
        // but it does not refer to any real file.
        return new File(DEFAULT_VALUE);
    }

    /**
     * Returns a fresh empty list. maxResults and the coordinates are ignored.
     */
    @Override
    public List<Address> getFromLocation(Context ct, Geocoder geocoder, double latitude, double longitude, int maxResults, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getFromLocation");
        return new ArrayList<>();
    }

    @Override
    public byte[] getHardwareAddress(IPrivacyContainer<byte[]> container) {
        PrivacyLog.i("NotAllowed getHardwareAddress");
        // Returns a one-element array holding 0, since Java zero-fills new arrays; it is neither
        // null nor empty, so a plain length check will not treat it as absent.
        return new byte[1];
    }

    @Override
    public String getICCID(Context ct, IPrivacyContainer<String> container) {
        PrivacyLog.i("NotAllowed getICCID");
        return DEFAULT_VALUE;
    }

    @Override
    public String getIMEI(Context ct, TelephonyManager telephonyManager, IPrivacyContainer<String> container, int index) {
        // The log text reads getIMEILessThanO, not getIMEI, so search the logs for that string;
        // index is ignored.
        PrivacyLog.i("NotAllowed getIMEILessThanO");
        return DEFAULT_VALUE;
    }

    @Override
    public String getIMSI(Context ct, IPrivacyContainer<String> container) {
        PrivacyLog.i("NotAllowed getIMSI");
        return DEFAULT_VALUE;
    }

    @Override
    public String getIccidBySub(Context ct, IPrivacyContainer<String> container) {
        PrivacyLog.i("NotAllowed getIccidBySub");
        return DEFAULT_VALUE;
    }

    /**
     * A fresh list each call, like getInstalledApplications.
     */
    @Override
    public List<PackageInfo> getInstallAppList(Context ct, int flag, IPrivacyContainer<List<PackageInfo>> container) {
        PrivacyLog.i("NotAllowed getInstallAppList");
        // flag is ignored; callers get an empty list whatever package flags they ask for.
        return new ArrayList<>();
    }

    @Override
    public List<ApplicationInfo> getInstalledApplications(Context ct, PackageManager packageManager, int flag, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getInstalledApplications");
        // Returns a fresh empty list, so callers that change it do not affect other callers.
        return new ArrayList<>();
    }

    @Override
    public int getIpAddress(IPrivacyContainer<Integer> container) {
        PrivacyLog.i("NotAllowed getIpAddress");
        // An int cannot be null, so 0 stands for "no address" here.
        return 0;
    }

    @Override
    public Location getLastKnownLocation(Context ct, LocationManager locationManager, String provider, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getLastKnownLocation");
        // Returns null for every provider string, the same as a device with no fix.
        return null;
    }

    @Override
    public String getMacAddress(Context ct, IPrivacyContainer<String> container) {
        PrivacyLog.i("NotAllowed getMacAddress");
        return DEFAULT_VALUE;
    }

    @Override
    public String getMeid(Context ct, TelephonyManager telephonyManager, int slot, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getMeid");
        // This slot-taking getMeid overload writes the same log text as the overload without a
        // slot, so the log cannot tell the two apart.
        return DEFAULT_VALUE;
    }

    @Override
    public String getNetworkExtraInfo(Context ct, IPrivacyContainer<String> container) {
        PrivacyLog.i("NotAllowed getNetworkExtraInfo");
        return DEFAULT_VALUE;
    }

    @Override
    public PackageInfo getPackageInfo(Context ct, PackageManager packageManager, String packageName, int flag, IPrivacyContainer container) throws PackageManager.NameNotFoundException {
        // The throws clause is never used here; a refused lookup comes back as null, so callers
        // must handle both null and the exception.
        PrivacyLog.i("NotAllowed getPackageInfo");
        return null;
    }

    @Override
    public ClipData getPrimaryClip(Context ct, ClipboardManager clipboardManager, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getPrimaryClip");
        // Returns null ClipData, so callers must check for null before calling getItemAt or
        // getItemCount.
        return null;
    }

    @Override
    public ClipDescription getPrimaryClipDescription(Context ct, ClipboardManager clipboardManager, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getPrimaryClipDescription");
        // Returns null as the clip description too.
        return null;
    }

    /**
     * Both getProviders overloads return a fresh empty list regardless of isOpen or criteria.
     */
    @Override
    public List<String> getProviders(Context ct, LocationManager locationManager, boolean isOpen, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getProviders");
        return new ArrayList<>();
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context ct, IPrivacyContainer<List<ActivityManager.RunningAppProcessInfo>> container) {
        PrivacyLog.i("NotAllowed getRunningAppProcesses");
        // Returns an empty process list, so a caller scanning for its own pid finds no match.
        return new ArrayList<>();
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(IPrivacyContainer<List<ActivityManager.RunningTaskInfo>> container) {
        PrivacyLog.i("NotAllowed getRunningTasks");
        // Returns an empty task list.
        return new ArrayList<>();
    }

    @Override
    public List<Sensor> getSensorList(IPrivacyContainer<List<Sensor>> container, int type) {
        PrivacyLog.i("NotAllowed getSensorList");
        // type is ignored; no sensor of any type is listed.
        return new ArrayList<>();
    }

    @Override
    public String getSerial(Context ct, IPrivacyContainer<String> container) {
        PrivacyLog.i("NotAllowed getSerial");
        return DEFAULT_VALUE;
    }

    @Override
    public String getSimOperator(Context ct, IPrivacyContainer<String> container) {
        PrivacyLog.i("NotAllowed getSimOperator");
        return DEFAULT_VALUE;
    }

    @Override
    public Cursor query(Context ct, ContentResolver resolver, Uri contact, String[] type, Bundle queryArgs, CancellationSignal cancellationSignal, IPrivacyContainer container) {
        // Logs the requested Uri by string concatenation, so a null Uri logs "NotAllowed null";
        // the resolver is never queried and the null Cursor leaves the caller nothing to close.
        PrivacyLog.i("NotAllowed " + contact);
        return null;
    }

    @Override
    public void requestLocationUpdates(Context ct, LocationManager locationManager, long minTime, float minDistance, Criteria criteria, PendingIntent pendingIntent, IPrivacyContainer container) {
        // Nothing is registered, so pendingIntent is never fired and there is nothing to remove
        // later.
        PrivacyLog.i("NotAllowed requestLocationUpdates");
    }

    @Override
    public void setPrimaryClip(Context ct, ClipboardManager clipboardManager, ClipData clip, IPrivacyContainer container) {
        // The given clip is dropped and the system clipboard is left unchanged.
        PrivacyLog.i("NotAllowed setPrimaryClip");
    }

    @Override
    public String getMeid(Context ct, TelephonyManager telephonyManager, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getMeid");
        return DEFAULT_VALUE;
    }

    @Override
    public List<String> getProviders(Context ct, LocationManager locationManager, Criteria criteria, boolean isOpen, IPrivacyContainer container) {
        PrivacyLog.i("NotAllowed getProviders");
        // The Criteria overload; criteria and isOpen are both ignored.
        return new ArrayList<>();
    }
}
