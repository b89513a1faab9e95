/*
 * Routes calls to sensitive Android APIs through one static gateway, including device identifiers,
 * clipboard, location, sensors, installed apps, network data and file paths. Most wrappers first
 * hand a fixed category label to the optional callback set by setPersistenceCallback. If
 * PrivacyResolver reports it is initialized, they then ask its service for the value, passing the
 * Application context stored by init together with the IPrivacyContainer. When the resolver is not
 * initialized, or the service throws in wrappers that catch it, the container's result() is used,
 * and a fixed default (empty string, empty list, null or zero) covers a null or failing container.
 * init must run first if service calls are to receive a non-null context.
 */
package com.zenvivo.android.b2c.privacy.plugin.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.telephony.CellLocation;
import android.text.TextUtils;
import android.util.Log;

import com.zenvivo.android.b2c.privacy.provider.ExternalPrivacy;
import com.zenvivo.android.b2c.privacy.provider.IPrivacyContainer;
import com.zenvivo.android.b2c.privacy.provider.PrivacyConstants;
import com.zenvivo.android.b2c.privacy.provider.PrivacyResolver;
import com.zenvivo.android.b2c.privacy.provider.utils.MainProcessUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Desc 隐私代理类
 */

public class PrivacyProxy {
    /**
     * Optional sink for category labels; while it is null, persistencePrivacyDatas does nothing,
     * so every wrapper still works without it.
     */
    private static Function1<String, Unit> persistenceCallback;
    /**
     * Application context set by init and passed as the context argument to most service calls; it
     * stays null until init runs, and those calls then receive null.
     */
    private static Context ct;
    private static ExternalPrivacy externalPrivacy;
    /**
     * Empty-string fallback returned by getSerial when any step inside its try throws.
     */
    private static final String DEFAULT_VALUE = "";

    /**
     * Returns the context stored by init, or null before init has run.
     */
    public static Context getContext() {
        return ct;
    }

    /**
     * Rejects a null application with IllegalArgumentException and otherwise stores it as the
     * shared context; a second call replaces the earlier value.
     */
    public static void init(Application application, @Deprecated ExternalPrivacy externalPrivacy) {
        if (application == null) {
            throw new IllegalArgumentException("error type application");
        }
        ct = application;
    }

    /**
     * True once init has stored a context; this is separate from PrivacyResolver.isInit(), which
     * the wrappers check on their own.
     */
    public static boolean isInit() {
        return ct != null;
    }

    /**
     * Hands the category label to the callback if one is set; wrappers call it before fetching, so
     * a label is reported even when the lookup later fails.
     */
    private static void persistencePrivacyDatas(String type) {
        // Reads the field once, so the null check and the invoke use the same callback even if
        // setPersistenceCallback swaps it in between from another thread.
        Function1<String, Unit> callback = persistenceCallback;
        if (callback != null) {
            callback.invoke(type);
        }
    }

    /**
     * Passing null turns label reporting off.
     */
    public static void setPersistenceCallback(Function1<String, Unit> persistenceCallback) {
        PrivacyProxy.persistenceCallback = persistenceCallback;
    }

    /**
     * Reports its label, then resolves the current process name, returning the empty string when
     * no context is available or a lookup throws.
     */
    public static String getProcessNameInternal(Context context) {
        persistencePrivacyDatas("\u5f53\u524d\u8fdb\u7a0b\u540d");
        String filePath = "";
        try {
            // A non-null stored context takes precedence, so the argument is used only before
            // init.
            if (ct != null) {
                context = ct;
            }
            if (context != null) {
                filePath = MainProcessUtil.getProcessName(context);
                // When MainProcessUtil gives an empty or null name, TinkerUtils is asked instead;
                // if both contexts are null, filePath stays the empty string.
                if (TextUtils.isEmpty(filePath)) {
                    filePath = TinkerUtils.TinkerProcessNameInternal(context);
                }
            }
        } catch (Exception e) {
            // Any exception from either lookup yields the empty string instead of propagating.
            Log.e("ThsPrivacy", "tinker getProcessNameInternal error\n" + Log.getStackTraceString(e));
            return "";
        }
        return filePath;
    }

    /**
     * The proxyX methods unwrap the container's boxed result to a primitive, with no label and no
     * service call; a null result throws NullPointerException on unboxing, and so does a null
     * container.
     */
    public static char proxyC(IPrivacyContainer<Character> iPrivacyContainer) {
        return iPrivacyContainer.result();
    }

    public static short proxyS(IPrivacyContainer<Short> iPrivacyContainer) {
        return iPrivacyContainer.result();
    }

    public static boolean proxyZ(IPrivacyContainer<Boolean> iPrivacyContainer) {
        return iPrivacyContainer.result();
    }

    public static byte proxyB(IPrivacyContainer<Byte> iPrivacyContainer) {
        return iPrivacyContainer.result();
    }

    public static int proxyI(IPrivacyContainer<Integer> iPrivacyContainer) {
        return iPrivacyContainer.result();
    }

    public static float proxyF(IPrivacyContainer<Float> iPrivacyContainer) {
        return iPrivacyContainer.result();
    }

    public static long proxyJ(IPrivacyContainer<Long> iPrivacyContainer) {
        return iPrivacyContainer.result();
    }

    public static double proxyD(IPrivacyContainer<Double> iPrivacyContainer) {
        return iPrivacyContainer.result();
    }

    /**
     * Generic pass-through that returns the container's result unchanged, again with no label and
     * no service call.
     */
    public static <T> T mainProxy(IPrivacyContainer<T> iPrivacyContainer) {
        return iPrivacyContainer.result();
    }

    /**
     * Reports a label only for URIs that PrivacyConstants maps to a non-empty label and sends only
     * those to the service; other URIs, and any failure, fall back to the container.
     */
    public static Cursor query(IPrivacyContainer<Cursor> iPrivacyContainer, Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        // A null URI is logged with a stack trace from a freshly built exception and answered with
        // null before any label or container is touched.
        if (uri == null) {
            Log.e("ThsPrivacy", "query error clipboardManager and context is null :\n" + Log.getStackTraceString(new RuntimeException()));
            return null;
        }
        String uriString = uri.toString();
        boolean isPrivacyUri = false;
        for (int i = 0; i < PrivacyConstants.QUERY_LIMITED.length; i++) {
            // A non-empty label from transToPrivacyQuery marks the URI as privacy-related, is
            // reported once and ends the loop; a zero-length QUERY_LIMITED leaves the flag false
            // and reports nothing.
            String transToPrivacyQuery = PrivacyConstants.transToPrivacyQuery(uriString);
            if (!TextUtils.equals(transToPrivacyQuery, "")) {
                persistencePrivacyDatas(transToPrivacyQuery);
                isPrivacyUri = true;
                break;
            }
        }
        // If the resolver is initialized but the call throws, control drops to the container block
        // below, so the container can still answer after a failed service query.
        if (PrivacyResolver.isInit()) {
            try {
                // Only privacy-related uris go through the service
                if (isPrivacyUri) {
                    return PrivacyResolver.getService().query(ct, null, uri, projection, queryArgs, cancellationSignal, iPrivacyContainer);
                }
                return iPrivacyContainer.result();
            } catch (Exception e) {
                Log.e("ThsPrivacy", "query error\n" + Log.getStackTraceString(e));
            }
        }
        // Reached when the resolver is not initialized or the service path threw; a throwing
        // container gives null.
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "query error\n" + Log.getStackTraceString(e2));
                return null;
            }
        }
        return null;
    }

    /**
     * Reports SimOperator, then asks the service, passing only the stored context and the
     * container.
     */
    public static String getSimOperator(IPrivacyContainer<String> iPrivacyContainer) {
        persistencePrivacyDatas("SimOperator");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getSimOperator(ct, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getDeviceId error\n" + Log.getStackTraceString(e));
            }
        }
        // Unlike most wrappers, the container's result() is not guarded here, so an exception from
        // it reaches the caller; a null container gives the empty string.
        if (iPrivacyContainer != null) {
            return iPrivacyContainer.result();
        }
        return "";
    }

    /**
     * Clipboard wrapper with no result that shares its label with the other three clipboard
     * wrappers; the container runs only when the resolver is not initialized or the service threw.
     */
    public static void clearPrimaryClip(IPrivacyContainer iPrivacyContainer) {
        persistencePrivacyDatas("\u526a\u5207\u677f");
        if (PrivacyResolver.isInit()) {
            try {
                PrivacyResolver.getService().clearPrimaryClip(ct, null, iPrivacyContainer);
                // Returning here keeps the container from repeating an operation the service
                // already handled.
                return;
            } catch (Exception e) {
                Log.e("ThsPrivacy", "clearPrimaryClip error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "clearPrimaryClip error\n" + Log.getStackTraceString(e2));
            }
        }
    }

    /**
     * Never returns a default. NameNotFoundException from the service is rethrown as is, other
     * service failures fall back to the container, and a null or throwing container ends in a new
     * NameNotFoundException.
     */
    public static PackageInfo getPackageInfo(IPrivacyContainer<PackageInfo> iPrivacyContainer, String packageName, int flags) throws PackageManager.NameNotFoundException {
        persistencePrivacyDatas("\u5305\u4fe1\u606f");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getPackageInfo(ct, null, packageName, flags, iPrivacyContainer);
            } catch (PackageManager.NameNotFoundException e) {
                throw e;
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "getPackageInfo error\n" + Log.getStackTraceString(e2));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e3) {
                Log.e("ThsPrivacy", "getPackageInfo error\n" + Log.getStackTraceString(e3));
            }
        }
        // For example, with the resolver uninitialized and a null container, getPackageInfo(null,
        // "x", 0) throws NameNotFoundException whose message ends with x.
        throw new PackageManager.NameNotFoundException("getPackageInfo error do noThings :" + packageName);
    }

    /**
     * Slot-specific IMEI lookup; slotIndex goes to the service unchanged, while the container
     * fallback is called without it.
     */
    public static String getImei(IPrivacyContainer<String> iPrivacyContainer, int slotIndex) {
        persistencePrivacyDatas("IMEI");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getIMEI(ct, null, iPrivacyContainer, slotIndex);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getIMEILessThanO by index error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "manager.getImei() by index error\n" + Log.getStackTraceString(e2));
                return "";
            }
        }
        return "";
    }

    /**
     * Same flow as clearPrimaryClip, with clipData forwarded to the service; the container
     * fallback is not given clipData.
     */
    public static void setPrimaryClip(IPrivacyContainer iPrivacyContainer, ClipData clipData) {
        persistencePrivacyDatas("\u526a\u5207\u677f");
        if (PrivacyResolver.isInit()) {
            try {
                PrivacyResolver.getService().setPrimaryClip(ct, null, clipData, iPrivacyContainer);
                return;
            } catch (Exception e) {
                Log.e("ThsPrivacy", "setPrimaryClip error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "setPrimaryClip error\n" + Log.getStackTraceString(e2));
            }
        }
    }

    /**
     * Read side of the clipboard wrappers: the service value comes first, then the container, and
     * null when the container is null or throws.
     */
    public static ClipDescription getPrimaryClipDescription(IPrivacyContainer<ClipDescription> iPrivacyContainer) {
        persistencePrivacyDatas("\u526a\u5207\u677f");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getPrimaryClipDescription(ct, null, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getPrimaryClipDescription error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "getPrimaryClipDescription error\n" + Log.getStackTraceString(e2));
                return null;
            }
        }
        return null;
    }

    /**
     * Same chain as getPrimaryClipDescription but for the full ClipData, again ending in null.
     */
    public static ClipData getPrimaryClip(IPrivacyContainer<ClipData> iPrivacyContainer) {
        persistencePrivacyDatas("\u526a\u5207\u677f");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getPrimaryClip(ct, null, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getPrimaryClip error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "getPrimaryClip error\n" + Log.getStackTraceString(e2));
                return null;
            }
        }
        return null;
    }

    /**
     * The five directory wrappers share one label and have no try/catch, so once the resolver is
     * initialized a service exception reaches the caller and the container is never tried.
     */
    public static File getExternalStoragePublicDirectory(IPrivacyContainer<File> iPrivacyContainer, String type) {
        persistencePrivacyDatas("\u90e8\u5206\u6587\u4ef6\u64cd\u4f5c");
        if (PrivacyResolver.isInit()) {
            // The service is told by name which directory method was intercepted, with type as its
            // argument; the wrappers that take no argument pass the empty string in its place.
            return PrivacyResolver.getService().getFileByContainer("getExternalStoragePublicDirectory", type, iPrivacyContainer);
        } else if (iPrivacyContainer != null) {
            return iPrivacyContainer.result();
        } else {
            // With no resolver and no container the result is a File for the empty path, never
            // null.
            return new File("");
        }
    }

    /**
     * Same flow as getExternalStoragePublicDirectory, identified to the service as
     * getExternalStorageDirectory with an empty type.
     */
    public static File getExternalStorageDirectory(IPrivacyContainer<File> iPrivacyContainer) {
        persistencePrivacyDatas("\u90e8\u5206\u6587\u4ef6\u64cd\u4f5c");
        if (PrivacyResolver.isInit()) {
            return PrivacyResolver.getService().getFileByContainer("getExternalStorageDirectory", "", iPrivacyContainer);
        } else if (iPrivacyContainer != null) {
            return iPrivacyContainer.result();
        } else {
            return new File("");
        }
    }

    /**
     * Same unguarded flow, identified as getRootDirectory.
     */
    public static File getRootDirectory(IPrivacyContainer<File> iPrivacyContainer) {
        persistencePrivacyDatas("\u90e8\u5206\u6587\u4ef6\u64cd\u4f5c");
        if (PrivacyResolver.isInit()) {
            return PrivacyResolver.getService().getFileByContainer("getRootDirectory", "", iPrivacyContainer);
        } else if (iPrivacyContainer != null) {
            return iPrivacyContainer.result();
        } else {
            return new File("");
        }
    }

    /**
     * Same unguarded flow, identified as getDataDirectory.
     */
    public static File getDataDirectory(IPrivacyContainer<File> iPrivacyContainer) {
        persistencePrivacyDatas("\u90e8\u5206\u6587\u4ef6\u64cd\u4f5c");
        if (PrivacyResolver.isInit()) {
            return PrivacyResolver.getService().getFileByContainer("getDataDirectory", "", iPrivacyContainer);
        } else if (iPrivacyContainer != null) {
            return iPrivacyContainer.result();
        } else {
            return new File("");
        }
    }

    /**
     * Same unguarded flow, identified as getDownloadCacheDirectory.
     */
    public static File getDownloadCacheDirectory(IPrivacyContainer<File> iPrivacyContainer) {
        persistencePrivacyDatas("\u90e8\u5206\u6587\u4ef6\u64cd\u4f5c");
        if (PrivacyResolver.isInit()) {
            return PrivacyResolver.getService().getFileByContainer("getDownloadCacheDirectory", "", iPrivacyContainer);
        } else if (iPrivacyContainer != null) {
            return iPrivacyContainer.result();
        } else {
            return new File("");
        }
    }

    /**
     * Location provider list filtered by criteria; criteria and enabledOnly reach only the
     * service, and the container is called without them.
     */
    public static List<String> getProviders(IPrivacyContainer<List<String>> iPrivacyContainer, Criteria criteria, boolean enabledOnly) {
        persistencePrivacyDatas("\u4f4d\u7f6e\u4fe1\u606f");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getProviders(ct, null, criteria, enabledOnly, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getProviders error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "getProviders error\n" + Log.getStackTraceString(e2));
            }
        }
        // Reached when the container is null or threw, giving a fresh empty list.
        return new ArrayList<String>();
    }

    /**
     * No result: the method returns right after a successful service call, and otherwise lets the
     * container run, logging rather than throwing any exception.
     */
    public static void requestLocationUpdates(IPrivacyContainer iPrivacyContainer, long minTime, float minDistance, Criteria criteria, PendingIntent pendingIntent) {
        persistencePrivacyDatas("\u4f4d\u7f6e\u4fe1\u606f");
        if (PrivacyResolver.isInit()) {
            try {
                PrivacyResolver.getService().requestLocationUpdates(ct, null, minTime, minDistance, criteria, pendingIntent, iPrivacyContainer);
                return;
            } catch (Exception e) {
                Log.e("ThsPrivacy", "requestLocationUpdates error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "requestLocationUpdates error\n" + Log.getStackTraceString(e2));
            }
        }
    }

    /**
     * Reports SUBSCRIBE_ID and takes the value from the service's getIMSI; the empty string is
     * returned when the container is null or throws.
     */
    public static String getSubscriberId(IPrivacyContainer<String> iPrivacyContainer) {
        persistencePrivacyDatas("SUBSCRIBE_ID");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getIMSI(ct, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getSubscriberId error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "manager.getSubscriberId() error\n" + Log.getStackTraceString(e2));
                return "";
            }
        }
        return "";
    }

    /**
     * Slot-specific MEID through the service overload that takes a slot; the one-argument getMeid
     * uses a different overload with no index.
     */
    public static String getMeid(IPrivacyContainer<String> iPrivacyContainer, int slotIndex) {
        persistencePrivacyDatas("MEID");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getMeid(ct, null, slotIndex, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getMeid error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "manager.getMeid() error\n" + Log.getStackTraceString(e2));
                return "";
            }
        }
        return "";
    }

    /**
     * Reports ICCID and uses the same fallback chain as getSubscriberId, ending in the empty
     * string.
     */
    public static String getIccidBySub(IPrivacyContainer<String> iPrivacyContainer) {
        persistencePrivacyDatas("ICCID");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getIccidBySub(ct, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getIccidBySub error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "subscriptionInfo.getIccId() error\n" + Log.getStackTraceString(e2));
                return "";
            }
        }
        return "";
    }

    /**
     * The whole body sits in one try, so a service failure is not followed by a container attempt;
     * any exception yields DEFAULT_VALUE. The label is shared with getSimSerialNumber.
     */
    public static String getSerial(IPrivacyContainer<String> iPrivacyContainer) {
        persistencePrivacyDatas("SN\u7801");
        try {
            if (PrivacyResolver.isInit()) {
                return PrivacyResolver.getService().getSerial(ct, iPrivacyContainer);
            }
            // A null container throws here and is caught below, also giving DEFAULT_VALUE.
            return iPrivacyContainer.result();
        } catch (Exception e) {
            Log.e("ThsPrivacy", "getSerial error\n" + Log.getStackTraceString(e));
            return DEFAULT_VALUE;
        }
    }

    /**
     * Slot-specific device id; the overload without a slot passes 0 instead.
     */
    public static String getDeviceId(IPrivacyContainer<String> iPrivacyContainer, int slotIndex) {
        persistencePrivacyDatas("DEVICE_ID");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getDeviceId(ct, null, slotIndex, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getDeviceId error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "manager.getDeviceId() error\n" + Log.getStackTraceString(e2));
                return "";
            }
        }
        return "";
    }

    /**
     * MEID without a slot, through the service overload that takes no index; otherwise the same
     * chain as the slot form.
     */
    public static String getMeid(IPrivacyContainer<String> iPrivacyContainer) {
        persistencePrivacyDatas("MEID");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getMeid(ct, null, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getMeid error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "manager.getMeid() error\n" + Log.getStackTraceString(e2));
                return "";
            }
        }
        return "";
    }

    /**
     * Reports the same label as getSerial but takes the value from the service's getICCID, then
     * falls back to the container and finally the empty string.
     */
    public static String getSimSerialNumber(IPrivacyContainer<String> iPrivacyContainer) {
        persistencePrivacyDatas("SN\u7801");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getICCID(ct, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getSimSerialNumber error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "manager.getSimSerialNumber() error\n" + Log.getStackTraceString(e2));
                return "";
            }
        }
        return "";
    }

    /**
     * The three sensor wrappers share one label and have no try/catch, so service exceptions reach
     * the caller; with no resolver and no container this form returns an empty list.
     */
    public static List<Sensor> getSensorList(IPrivacyContainer<List<Sensor>> iPrivacyContainer, int type) {
        persistencePrivacyDatas("\u4f20\u611f\u5668");
        if (PrivacyResolver.isInit()) {
            return PrivacyResolver.getService().getSensorList(iPrivacyContainer, type);
        } else if (iPrivacyContainer != null) {
            return iPrivacyContainer.result();
        } else {
            return new ArrayList<Sensor>();
        }
    }

    /**
     * Returns null as the last resort, unlike the list form.
     */
    public static Sensor getDefaultSensor(IPrivacyContainer<Sensor> iPrivacyContainer, int type) {
        persistencePrivacyDatas("\u4f20\u611f\u5668");
        if (PrivacyResolver.isInit()) {
            // This two-argument form always asks the service with wakeUp set to false.
            return PrivacyResolver.getService().getDefaultSensor(iPrivacyContainer, type, false);
        } else if (iPrivacyContainer != null) {
            return iPrivacyContainer.result();
        } else {
            return null;
        }
    }

    /**
     * Forwards wakeUp unchanged; same unguarded flow and null default.
     */
    public static Sensor getDefaultSensor(IPrivacyContainer<Sensor> iPrivacyContainer, int type, boolean wakeUp) {
        persistencePrivacyDatas("\u4f20\u611f\u5668");
        if (PrivacyResolver.isInit()) {
            return PrivacyResolver.getService().getDefaultSensor(iPrivacyContainer, type, wakeUp);
        } else if (iPrivacyContainer != null) {
            return iPrivacyContainer.result();
        } else {
            return null;
        }
    }

    /**
     * No exception handling here; 0 is returned only when the resolver is uninitialized and the
     * container is null.
     */
    public static int getIpAddress(IPrivacyContainer<Integer> iPrivacyContainer) {
        persistencePrivacyDatas("IP\u5730\u5740");
        if (PrivacyResolver.isInit()) {
            return PrivacyResolver.getService().getIpAddress(iPrivacyContainer);
        } else if (iPrivacyContainer != null) {
            return iPrivacyContainer.result();
        } else {
            return 0;
        }
    }

    /**
     * The null check comes before the resolver check, so a null container always yields a
     * one-element array holding 0, even when the service is available.
     */
    public static byte[] getHardwareAddress(IPrivacyContainer<byte[]> iPrivacyContainer) {
        persistencePrivacyDatas("\u786c\u4ef6\u5730\u5740");
        if (iPrivacyContainer == null) {
            return new byte[]{0};
        }
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getHardwareAddress(iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getHardwareAddress error\n" + Log.getStackTraceString(e));
            }
        }
        // Reached when the resolver is not initialized or the service threw; an exception from the
        // container propagates to the caller.
        return iPrivacyContainer.result();
    }

    /**
     * Only the name android_id is reported and sent to the service's getAndroidId; every other
     * name goes straight to the container without a label.
     */
    public static String getSecureString(IPrivacyContainer<String> iPrivacyContainer, ContentResolver contentResolver, String name) {
        try {
            if ("android_id".equals(name)) {
                persistencePrivacyDatas("ANDROID_ID");
                if (PrivacyResolver.isInit()) {
                    return PrivacyResolver.getService().getAndroidId(ct, iPrivacyContainer);
                }
            }
            // A null container throws here and is caught, returning the empty string.
            return iPrivacyContainer.result();
        } catch (Exception e) {
            Log.e("ThsPrivacy", "getSecureString error\n" + Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * Reports its label and asks the service with the stored context; a fresh empty list is
     * returned when the container is null or throws.
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(IPrivacyContainer<List<ActivityManager.RunningAppProcessInfo>> iPrivacyContainer) {
        persistencePrivacyDatas("\u8fd0\u884c\u7684\u5e94\u7528");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getRunningAppProcesses(ct, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getInstalledPackages error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "activityManager.getRunningAppProcesses() error\n" + Log.getStackTraceString(e2));
            }
        }
        return new ArrayList<ActivityManager.RunningAppProcessInfo>();
    }

    /**
     * flags reaches the service's getInstallAppList; the same empty-list fallback applies.
     */
    public static List<PackageInfo> getInstalledPackages(IPrivacyContainer<List<PackageInfo>> iPrivacyContainer, int flags) {
        persistencePrivacyDatas("\u5df2\u5b89\u88c5\u5305");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getInstallAppList(ct, flags, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getInstalledPackages error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "packageManager.getInstalledPackages(flags) error\n" + Log.getStackTraceString(e2));
            }
        }
        return new ArrayList<PackageInfo>();
    }

    /**
     * flags reaches the service's getInstalledApplications; the chain ends in a fresh empty list.
     */
    public static List<ApplicationInfo> getInstalledApplications(IPrivacyContainer<List<ApplicationInfo>> iPrivacyContainer, int flags) {
        persistencePrivacyDatas("\u5b89\u88c5\u5e94\u7528\u4fe1\u606f");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getInstalledApplications(ct, null, flags, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getInstalledApplications error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "packageManager.getInstalledApplications(flags) error\n" + Log.getStackTraceString(e2));
            }
        }
        return new ArrayList<ApplicationInfo>();
    }

    /**
     * Reports RunningTasks and asks the service with the container alone; an empty list is the
     * last resort.
     */
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(IPrivacyContainer<List<ActivityManager.RunningTaskInfo>> iPrivacyContainer, int maxNum) {
        persistencePrivacyDatas("RunningTasks");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getRunningTasks(iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getRunningTasks error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "activityManager.getRunningTasks() error\n" + Log.getStackTraceString(e2));
            }
        }
        return new ArrayList<ActivityManager.RunningTaskInfo>();
    }

    /**
     * The provider name reaches only the service; null is the final default.
     */
    public static Location getLastKnownLocation(IPrivacyContainer<Location> iPrivacyContainer, String provider) {
        persistencePrivacyDatas("\u4f4d\u7f6e\u4fe1\u606f");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getLastKnownLocation(ct, null, provider, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getLastKnownLocation error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "getLastKnownLocation error\n" + Log.getStackTraceString(e2));
                return null;
            }
        }
        return null;
    }

    /**
     * Coordinates and maxResults reach only the service; the container result comes next, and then
     * an empty list.
     */
    public static List<Address> getFromLocation(IPrivacyContainer<List<Address>> iPrivacyContainer, double latitude, double longitude, int maxResults) {
        persistencePrivacyDatas("\u4f4d\u7f6e\u4fe1\u606f");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getFromLocation(ct, null, latitude, longitude, maxResults, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getFromLocation error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "getFromLocation error\n" + Log.getStackTraceString(e2));
            }
        }
        return new ArrayList<Address>();
    }

    /**
     * Service first, then the container, and null when the container is null or throws.
     */
    public static CellLocation getCellLocation(IPrivacyContainer<CellLocation> iPrivacyContainer) {
        persistencePrivacyDatas("\u57fa\u7ad9\u5730\u5740");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getCellLocation(ct, null, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getMeid error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "manager.getMeid() error\n" + Log.getStackTraceString(e2));
                return null;
            }
        }
        return null;
    }

    /**
     * Passes -1 as slotIndex to the same service method the slot form uses, so getImei(c) and
     * getImei(c, -1) reach the service identically.
     */
    public static String getImei(IPrivacyContainer<String> iPrivacyContainer) {
        persistencePrivacyDatas("IMEI");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getIMEI(ct, null, iPrivacyContainer, -1);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getIMEILessThanO error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "manager.getImei() error\n" + Log.getStackTraceString(e2));
                return "";
            }
        }
        return "";
    }

    /**
     * Passes slot 0, so getDeviceId(c) and getDeviceId(c, 0) take the same service path.
     */
    public static String getDeviceId(IPrivacyContainer<String> iPrivacyContainer) {
        persistencePrivacyDatas("DEVICE_ID");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getDeviceId(ct, null, 0, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getDeviceId error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "manager.getDeviceId() error\n" + Log.getStackTraceString(e2));
                return "";
            }
        }
        return "";
    }

    /**
     * Same logic as getSecureString: android_id is reported and sent to getAndroidId, other names
     * go to the container, and any exception gives the empty string.
     */
    public static String getSystemString(IPrivacyContainer<String> iPrivacyContainer, ContentResolver contentResolver, String name) {
        try {
            if ("android_id".equals(name)) {
                persistencePrivacyDatas("ANDROID_ID");
                if (PrivacyResolver.isInit()) {
                    return PrivacyResolver.getService().getAndroidId(ct, iPrivacyContainer);
                }
            }
            return iPrivacyContainer.result();
        } catch (Exception e) {
            Log.e("ThsPrivacy", "getSystemString error\n" + Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * Provider list without criteria, through the service overload that takes only enabledOnly;
     * the same empty-list fallback applies.
     */
    public static List<String> getProviders(IPrivacyContainer<List<String>> iPrivacyContainer, boolean enabledOnly) {
        persistencePrivacyDatas("\u4f4d\u7f6e\u4fe1\u606f");
        if (PrivacyResolver.isInit()) {
            try {
                return PrivacyResolver.getService().getProviders(ct, null, enabledOnly, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getProviders error\n" + Log.getStackTraceString(e));
            }
        }
        if (iPrivacyContainer != null) {
            try {
                return iPrivacyContainer.result();
            } catch (Exception e2) {
                Log.e("ThsPrivacy", "getProviders error\n" + Log.getStackTraceString(e2));
            }
        }
        return new ArrayList<String>();
    }

    /**
     * A null container returns the empty string before any resolver check.
     */
    public static String getMacAddress(IPrivacyContainer<String> iPrivacyContainer) {
        persistencePrivacyDatas("MAC\u5730\u5740");
        if (iPrivacyContainer == null) {
            return "";
        }
        // Requires both the resolver and this class's init, so before init the service is skipped
        // and the container answers directly.
        if (PrivacyResolver.isInit() && isInit()) {
            try {
                return PrivacyResolver.getService().getMacAddress(ct, iPrivacyContainer);
            } catch (Exception e) {
                Log.e("ThsPrivacy", "getMacAddress error\n" + Log.getStackTraceString(e));
            }
        }
        // An exception from the container propagates to the caller.
        return iPrivacyContainer.result();
    }

    /**
     * No try/catch, so service exceptions reach the caller; the empty string is returned only when
     * the resolver is uninitialized and the container is null.
     */
    public static String getNetworkExtraInfo(IPrivacyContainer<String> iPrivacyContainer) {
        persistencePrivacyDatas("\u7f51\u7edc\u989d\u5916\u4fe1\u606f");
        if (PrivacyResolver.isInit()) {
            return PrivacyResolver.getService().getNetworkExtraInfo(ct, iPrivacyContainer);
        }
        return iPrivacyContainer != null ? iPrivacyContainer.result() : "";
    }

    /**
     * Same unguarded shape as getNetworkExtraInfo, with null as the default.
     */
    public static WifiInfo getConnectionInfo(IPrivacyContainer<WifiInfo> iPrivacyContainer) {
        persistencePrivacyDatas("WIFI\u4fe1\u606f");
        if (PrivacyResolver.isInit()) {
            return PrivacyResolver.getService().getConnectionInfo(iPrivacyContainer);
        }
        return iPrivacyContainer != null ? iPrivacyContainer.result() : null;
    }

    /**
     * Without the resolver it returns Build.FINGERPRINT directly and never consults the container;
     * any exception yields the empty string.
     */
    public static String deriveFingerprint(IPrivacyContainer<String> iPrivacyContainer) {
        persistencePrivacyDatas("\u8bbe\u5907\u4fe1\u606f");
        try {
            if (PrivacyResolver.isInit()) {
                return PrivacyResolver.getService().deriveFingerprint(iPrivacyContainer);
            }
            return Build.FINGERPRINT;
        } catch (Exception e) {
            Log.e("ThsPrivacy", "getSerial error\n" + Log.getStackTraceString(e));
            return "";
        }
    }
}
