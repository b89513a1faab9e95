/*
 * Implements PrivacyLevelService with a pass-through policy: each guarded query writes a line
 * through PrivacyLog and returns whatever the supplied IPrivacyContainer produces from result().
 * Queries cover device identifiers, SIM and network data, location, installed packages, running
 * processes, sensors, clipboard, content queries and files. Apart from getAndroidId and one log
 * message, the context, manager and argument parameters go unused, so the container alone decides
 * each value. No state is kept between calls, so the methods can be called in any order.
 * getAndroidId is the only method that accepts a null container; every other method dereferences
 * it at once and throws NullPointerException on null.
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
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

import com.zenvivo.android.b2c.privacy.provider.IPrivacyContainer;
import com.zenvivo.android.b2c.privacy.provider.PrivacyLevelService;
import com.zenvivo.android.b2c.privacy.provider.log.PrivacyLog;

import java.io.File;
import java.util.List;

/**
 * Privacy service that lets every call through by returning the container's result.
 */
public class PrivacyServiceByAllowAllImpl implements PrivacyLevelService {


    /**
     * The telephonyManager and index arguments do not affect the result, and a null from result()
     * reaches the caller unchanged as null.
     */
    @Override
    public String getIMEI(Context context, TelephonyManager telephonyManager, IPrivacyContainer<String> privacyContainer, int index) {
        PrivacyLog.i("AllowAllImpl getIMEILessThanO");
        return privacyContainer.result();
    }

    @Override
    public String getICCID(Context context, IPrivacyContainer<String> privacyContainer) {
        PrivacyLog.i("AllowAllImpl getICCID");
        return privacyContainer.result();
    }

    @Override
    public String getIMSI(Context context, IPrivacyContainer<String> privacyContainer) {
        PrivacyLog.i("AllowAllImpl getIMSI");
        return privacyContainer.result();
    }

    /**
     * The value from the container is returned as-is, with no check that it is non-empty.
     */
    @Override
    public String getSerial(Context mContext, IPrivacyContainer<String> privacyContainer) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return privacyContainer.result();
    }

    @Override
    public String getMacAddress(Context mContext, IPrivacyContainer<String> privacyContainer) {
        PrivacyLog.i("AllowAllImpl getMacAddress");
        return privacyContainer.result();
    }

    /**
     * Like the other String getters, this returns the container's value with no formatting or
     * fallback.
     */
    @Override
    public String getIccidBySub(Context mContext, IPrivacyContainer<String> container) {
        PrivacyLog.i("AllowAllImpl getIccidBySub");
        return container.result();
    }

    @Override
    public String getSimOperator(Context mContext, IPrivacyContainer<String> container) {
        PrivacyLog.i("AllowAllImpl getSimOperator");
        return container.result();
    }

    @Override
    public String getNetworkExtraInfo(Context mContext, IPrivacyContainer<String> container) {
        PrivacyLog.i("AllowAllImpl getNetworkExtraInfo");
        return container.result();
    }

    /**
     * The container is typed to CellLocation, so its value is returned without a cast.
     */
    @Override
    public CellLocation getCellLocation(Context mContext, TelephonyManager mTelephonyManager, IPrivacyContainer<CellLocation> privacyContainer) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return privacyContainer.result();
    }

    /**
     * Only the enable flag separates this overload from the Criteria one further down; the flag is
     * ignored and the list comes straight from the container.
     */
    @Override
    public List<String> getProviders(Context mContext, LocationManager locationManager, boolean enable, IPrivacyContainer<List<String>> privacyContainer) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return privacyContainer.result();
    }

    /**
     * The provider name is not consulted, so every provider gets the same container-supplied
     * Location.
     */
    @Override
    public Location getLastKnownLocation(Context mContext, LocationManager locationManager, String provider, IPrivacyContainer<Location> privacyContainer) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return privacyContainer.result();
    }

    @Override
    public String getAndroidId(Context mContext, IPrivacyContainer<String> container) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        // A non-null container wins and its value is returned; only with a null container does the
        // method read ANDROID_ID itself, which then needs a non-null mContext.
        if (container != null) {
            PrivacyLog.i("AllowAllImpl externalPrivacy getAndroidId");
            return container.result();
        } else {
            // The string starts empty and is replaced by the lookup, so a null from
            // Settings.Secure.getString comes back as null.
            String androidId = "";
            androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId;
        }
    }

    /**
     * The index argument is ignored, so every slot receives the container's value.
     */
    @Override
    public String getDeviceId(Context mContext, TelephonyManager mTelephonyManager, int index, IPrivacyContainer<String> container) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return container.result();
    }

    @Override
    public String getMeid(Context mContext, TelephonyManager mTelephonyManager, IPrivacyContainer<String> privacyContainer) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return privacyContainer.result();
    }

    /**
     * This overload with an index behaves the same as the two-argument getMeid above; index plays
     * no part.
     */
    @Override
    public String getMeid(Context mContext, TelephonyManager mTelephonyManager, int index, IPrivacyContainer<String> privacyContainer) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return privacyContainer.result();
    }

    @Override
    public WifiInfo getConnectionInfo(IPrivacyContainer<WifiInfo> container) {
        PrivacyLog.i("AllowAllImpl getConnectionInfo");
        return container.result();
    }

    /**
     * The container must yield a non-null Integer, because the value is unboxed to int on return
     * and a null would throw NullPointerException.
     */
    @Override
    public int getIpAddress(IPrivacyContainer<Integer> container) {
        PrivacyLog.i("AllowAllImpl getIpAddress");
        return container.result();
    }

    /**
     * packageName and flag are not looked at; the checked NameNotFoundException in the signature
     * is not thrown by any statement in this body.
     */
    @Override
    public PackageInfo getPackageInfo(Context mContext, PackageManager packageManager, String packageName, int flag, IPrivacyContainer<PackageInfo> container) throws PackageManager.NameNotFoundException {
        PrivacyLog.i("AllowAllImpl getPackageInfo");
        return container.result();
    }

    @Override
    public List<ApplicationInfo> getInstalledApplications(Context mContext, PackageManager packageManager, int flag, IPrivacyContainer<List<ApplicationInfo>> container) {
        PrivacyLog.i("AllowAllImpl getInstalledApplications");
        return container.result();
    }

    @Override
    public byte[] getHardwareAddress(IPrivacyContainer<byte[]> container) {
        PrivacyLog.i("AllowAllImpl getHardwareAddress");
        return container.result();
    }

    /**
     * The type filter is not applied here, so the list comes back as the container built it.
     */
    @Override
    public List<android.hardware.Sensor> getSensorList(IPrivacyContainer<List<android.hardware.Sensor>> container, int type) {
        PrivacyLog.i("AllowAllImpl getDefaultSensor");
        return container.result();
    }

    @Override
    public List<PackageInfo> getInstallAppList(Context mContext, int flag, IPrivacyContainer<List<PackageInfo>> container) {
        PrivacyLog.i("AllowAllImpl getInstallAppList");
        return container.result();
    }

    /**
     * type and wakeUp are ignored; the container alone picks the Sensor, which may be null.
     */
    @Override
    public android.hardware.Sensor getDefaultSensor(IPrivacyContainer<android.hardware.Sensor> container,
                                                    int type, boolean wakeUp) {
        PrivacyLog.i("AllowAllImpl getDefaultSensor");
        return container.result();
    }

    /**
     * mContext goes unused; the process list is exactly the container's list.
     */
    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context mContext, IPrivacyContainer<List<ActivityManager.RunningAppProcessInfo>> container) {
        PrivacyLog.i("AllowAllImpl getRunningAppProcesses");
        return container.result();
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(IPrivacyContainer<List<ActivityManager.RunningTaskInfo>> container) {
        PrivacyLog.i("AllowAllImpl getRunningTasks");
        return container.result();
    }

    /**
     * Reading the clip is delegated wholly to the container; the ClipboardManager passed in is not
     * touched.
     */
    @Override
    public ClipData getPrimaryClip(Context mContext, ClipboardManager clipboardManager, IPrivacyContainer<ClipData> container) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return container.result();
    }

    @Override
    public ClipDescription getPrimaryClipDescription(Context mContext, ClipboardManager clipboardManager, IPrivacyContainer<ClipDescription> container) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return container.result();
    }

    /**
     * The data argument is not used. result() is still called and its value dropped, and the raw
     * container type lets any result type pass.
     */
    @Override
    public void setPrimaryClip(Context mContext, ClipboardManager clipboardManager, ClipData data, IPrivacyContainer container) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        container.result();

    }

    /**
     * As in setPrimaryClip, result() is called for its effect and its return value is discarded.
     */
    @Override
    public void clearPrimaryClip(Context mContext, ClipboardManager clipboardManager, IPrivacyContainer container) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        container.result();

    }

    /**
     * projection, queryArgs and cancellationSignal are not consulted here, and the container's
     * Cursor is returned.
     */
    @Override
    public Cursor query(Context mContext, ContentResolver contentResolver, Uri uri,
                        String[] projection, Bundle queryArgs,
                        CancellationSignal cancellationSignal, IPrivacyContainer<Cursor> container) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return container.result();

    }

    /**
     * This is the one method whose log text depends on an argument: dir is appended, so dir
     * "cache" logs "AllowAllImpl cache". The name argument is neither logged nor used.
     */
    @Override
    public File getFileByContainer(String dir, String name, IPrivacyContainer<File> container) {
        PrivacyLog.i("AllowAllImpl " + dir);
        return container.result();
    }

    /**
     * The Criteria is ignored along with enable, so this overload returns the same container list
     * as the one without Criteria.
     */
    @Override
    public List<String> getProviders(Context mContext, LocationManager locationManager, Criteria criteria, boolean enable, IPrivacyContainer<List<String>> privacyContainer) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return privacyContainer.result();
    }

    /**
     * minTime, minDistance, criteria and pendingIntent are not passed on by this method. The raw
     * container's result is discarded because the method is void.
     */
    @Override
    public void requestLocationUpdates(Context mContext, LocationManager locationManager, long minTime, float minDistance, Criteria criteria, PendingIntent pendingIntent, IPrivacyContainer privacyContainer) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        privacyContainer.result();
    }

    /**
     * lat, log and maxResults are ignored, so maxResults does not cap the size of the returned
     * list.
     */
    @Override
    public List<Address> getFromLocation(Context mContext, Geocoder geocoder, double lat, double log, int maxResults, IPrivacyContainer<List<Address>> privacyContainer) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return privacyContainer.result();
    }

    /**
     * The fingerprint string is whatever the container returns, with no derivation done in this
     * method.
     */
    @Override
    public String deriveFingerprint(IPrivacyContainer<String> container) {
        PrivacyLog.i("AllowAllImpl getAndroidId");
        return container.result();
    }

}
