/*
 * Declares one gated accessor for each privacy-sensitive platform query: device and SIM
 * identifiers, network and Wi-Fi data, installed and running apps, sensors, location and
 * geocoding, clipboard, content queries and files. Every method takes an IPrivacyContainer typed
 * to its own result, next to the platform objects and arguments the underlying call would need, so
 * the implementation decides for each call how that result is produced. The interface holds no
 * state and fixes no call order. In ErrorImpl's methods of the same names the container goes
 * unused and a placeholder comes back.
 */
package com.zenvivo.android.b2c.privacy.provider;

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
import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;

/**
 * 功能：隐私合规-level处理程序解耦
 */
public interface PrivacyLevelService {


    /******************************* 以下是不同level的getX方法 ****************************************/
    String getIMEI(Context context, @Deprecated TelephonyManager telephonyManager,IPrivacyContainer<String> container, int ver);

    /**
     * This overload has no slot argument. The next one adds an int index, which ErrorImpl names
     * slot, to pick which identifier to read.
     */
    String getMeid(Context context, TelephonyManager telephonyManager, IPrivacyContainer<String> container);

    String getMeid(@NonNull Context context, @NonNull TelephonyManager telephonyManager, int index, @NonNull IPrivacyContainer<String> container);

    /**
     * Both ICCID accessors take only a context and a container, so any difference between them
     * lies in the implementation.
     */
    String getICCID(Context context, IPrivacyContainer<String> container);

    String getIccidBySub(Context context, IPrivacyContainer<String> container);

    /**
     * Like the serial and network-extra getters below, this needs no TelephonyManager from the
     * caller, only a context and the container.
     */
    String getIMSI(@NonNull Context context,@NonNull IPrivacyContainer<String> container);

    String getNetworkExtraInfo(@NonNull Context context,@NonNull IPrivacyContainer<String> container);

    String getSerial(@NonNull Context context,@NonNull IPrivacyContainer<String> container);

    String getAndroidId(Context context, IPrivacyContainer<String> container);

    /**
     * The index chooses the slot whose device ID is read, as in the second getMeid overload.
     */
    String getDeviceId(Context context,TelephonyManager telephonyManager,int index,IPrivacyContainer<String> container);

    /**
     * This takes no Context or manager, only the container, as do getHardwareAddress, getIpAddress
     * and getRunningTasks.
     */
    WifiInfo getConnectionInfo(IPrivacyContainer<WifiInfo> container);

    byte[] getHardwareAddress(@NonNull IPrivacyContainer<byte[]> container);

    /**
     * The int version is passed alongside the container; ErrorImpl ignores it and returns null.
     */
    List<PackageInfo> getInstallAppList(Context context, int version, IPrivacyContainer<List<PackageInfo>> container);

    String deriveFingerprint(IPrivacyContainer<String> container);

    /**
     * The type and wakeUp arguments here and in getDefaultSensor carry the platform sensor-type
     * constants through unchanged.
     */
    List<Sensor> getSensorList(@NonNull IPrivacyContainer<List<Sensor>> container, int type);

    Sensor getDefaultSensor(@NonNull IPrivacyContainer<Sensor> container, int sensorType, boolean wakeUp);

    List<ApplicationInfo> getInstalledApplications(@NonNull Context context, @NonNull PackageManager packageManager, int flags, @NonNull IPrivacyContainer<List<ApplicationInfo>> container);

    List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(@NonNull Context context, @NonNull IPrivacyContainer<List<ActivityManager.RunningAppProcessInfo>> container);

    /**
     * The result is a primitive int, so an implementation cannot return null. ErrorImpl returns 0.
     */
    int getIpAddress(@NonNull IPrivacyContainer<Integer> container);

    List<ActivityManager.RunningTaskInfo> getRunningTasks(IPrivacyContainer<List<ActivityManager.RunningTaskInfo>> container);

    CellLocation getCellLocation(@NonNull Context context, @NonNull TelephonyManager telephonyManager, @NonNull IPrivacyContainer<CellLocation> container);

    String getMacAddress(@NonNull Context context, @NonNull IPrivacyContainer<String> container);

    /**
     * This mirrors the ContentResolver query form that takes a Uri, a projection, a Bundle of
     * query arguments and a CancellationSignal. The last three may be null.
     */
    Cursor query(@NonNull Context context ,@NonNull ContentResolver contentResolver, @NonNull Uri uri,@Nullable String[] projection, @Nullable Bundle queryArgs, @Nullable CancellationSignal cancellationSignal,@NonNull IPrivacyContainer<Cursor> container);

    /**
     * These two overloads differ only by the Criteria filter. Both return provider names,
     * optionally limited to enabled providers.
     */
    List<String> getProviders(Context context,LocationManager locationManager, boolean enabledOnly,IPrivacyContainer<List<String>> container);

    List<String> getProviders(@NonNull Context context, @NonNull LocationManager locationManager, @NonNull Criteria criteria, boolean enabledOnly, @NonNull IPrivacyContainer<List<String>> container);

    Location getLastKnownLocation(@NonNull Context context, @NonNull LocationManager locationManager,@NonNull String provider, @NonNull IPrivacyContainer<Location> container);

    String getSimOperator(@NonNull Context context, @NonNull IPrivacyContainer<String> container);

    /**
     * Methods that return nothing, such as this one, clearPrimaryClip and requestLocationUpdates,
     * take a raw IPrivacyContainer because there is no result type to parameterise it with.
     */
    void setPrimaryClip(@NonNull Context context,@NonNull ClipboardManager clipboardManager, @NonNull ClipData clip, IPrivacyContainer container);

    ClipData getPrimaryClip(@NonNull Context context,@NonNull ClipboardManager clipboardManager, @NonNull IPrivacyContainer<ClipData> container);

    void clearPrimaryClip(@NonNull Context context,@NonNull ClipboardManager clipboardManager, @NonNull IPrivacyContainer container);

    ClipDescription getPrimaryClipDescription(@NonNull Context context,@NonNull ClipboardManager clipboardManager, @NonNull IPrivacyContainer<ClipDescription> container);

    void requestLocationUpdates(@NonNull Context context, @NonNull LocationManager locationManager, long minTime, float minDistance, @NonNull Criteria criteria, @NonNull PendingIntent pendingIntent, IPrivacyContainer container);

    /**
     * The file comes from a path and a name rather than from a Context.
     */
    File getFileByContainer(@NonNull String path, @NonNull String name, @NonNull IPrivacyContainer<File> container);

    List<Address> getFromLocation(@NonNull Context context, @NonNull Geocoder geocoder, double latitude, double longitude, int maxResults, @NonNull IPrivacyContainer<List<Address>> container);

    /**
     * This is the only method here that declares a checked exception. Callers must handle
     * NameNotFoundException, and ErrorImpl throws it on every call.
     */
    PackageInfo getPackageInfo(@NonNull Context context, @NonNull PackageManager packageManager, String packageName, int flags, @NonNull IPrivacyContainer<PackageInfo> container)throws PackageManager.NameNotFoundException;

}
