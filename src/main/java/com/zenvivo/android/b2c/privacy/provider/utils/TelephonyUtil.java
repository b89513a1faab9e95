/*
 * Reads device identifiers (device ID, subscriber ID, ICCID) from the Android telephony and
 * subscription services, or takes a value produced by an IPrivacyContainer. The methods that use a
 * Context first ask PermissionCheckerUtil whether phone info may be read. Every public method
 * takes an int nullable flag: when it equals 1, a null read becomes DEFAULT_VALUE, and any other
 * value lets a null through. Each method catches Exception, logs it with its stack trace through
 * PrivacyLog, and then returns DEFAULT_VALUE. ICCID reading goes through a private helper that
 * uses the first active subscription.
 */
package com.zenvivo.android.b2c.privacy.provider.utils;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zenvivo.android.b2c.privacy.provider.IPrivacyContainer;
import com.zenvivo.android.b2c.privacy.provider.log.PrivacyLog;

import java.util.List;

public class TelephonyUtil {

    /**
     * Returned after any caught exception whatever nullable is, and as the mapped value for null
     * reads when nullable is 1.
     */
    private static final String DEFAULT_VALUE = "";

    /**
     * 获取 slotIndex 所对应的 device 标识
     *
     * @param context   上下文
     * @param slotIndex SIM 卡槽索引
     * @param nullable  结果为 null 时是否返回空字符串
     * @return device 标识
     */
    public static String getDeviceId(Context context, int slotIndex, int nullable) {
        try {
            // 获取手机信息权限未授权时直接返回结果
            if (!PermissionCheckerUtil.hasPermissionGetPhoneInfo(context)) {
                return 1 == nullable ? null : DEFAULT_VALUE;
            }
            // A missing telephony service causes a NullPointerException on the cast result, and a
            // SecurityException from getDeviceId also ends in the catch below.
            String result = ((TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId(slotIndex);
            // With nullable 1, a null becomes the empty string; with 0 or any other value, a null
            // is returned unchanged.
            return 1 == nullable && result == null ? DEFAULT_VALUE : result;
        } catch (Exception e) {
            PrivacyLog.e("getDeviceId error:" + Log.getStackTraceString(e));
        }
        // Reached only after an exception has been caught and logged.
        return DEFAULT_VALUE;
    }

    /**
     * 获取 imei
     *
     * @param iPrivacyContainer 源调用容器
     * @param nullable          结果为 null 时是否返回空字符串
     * @return imei 值
     */
    public static String getIMEILessThanO(IPrivacyContainer<String> iPrivacyContainer, int nullable) {
        try {
            // No permission check is made here; the container supplies the value, and any
            // exception it throws is logged before DEFAULT_VALUE is returned.
            String result = iPrivacyContainer.result();
            return 1 == nullable && result == null ? DEFAULT_VALUE : result;
        } catch (Exception e) {
            PrivacyLog.e("getIMEILessThanO error:" + Log.getStackTraceString(e));
        }
        return DEFAULT_VALUE;
    }

    /**
     * 获取 device 标识
     *
     * @param context  上下文
     * @param nullable 结果为 null 时是否返回空字符串
     * @return device 标识
     */
    public static String getDeviceId(Context context, int nullable) {
        try {
            // 获取手机信息权限未授权时直接返回结果
            if (!PermissionCheckerUtil.hasPermissionGetPhoneInfo(context)) {
                return 1 == nullable ? null : DEFAULT_VALUE;
            }
            String result = ((TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return 1 == nullable && result == null ? DEFAULT_VALUE : result;
        } catch (Exception e) {
            PrivacyLog.e("getDeviceId error:" + Log.getStackTraceString(e));
        }
        return DEFAULT_VALUE;
    }

    /**
     * 获取 sub scriber id
     *
     * @param context  上下文
     * @param nullable 结果为 null 时是否返回空字符串
     * @return subscriber id
     */
    public static String getSubscriberId(Context context, int nullable) {
        try {
            // 获取手机信息权限未授权时直接返回结果
            if (!PermissionCheckerUtil.hasPermissionGetPhoneInfo(context)) {
                return 1 == nullable ? null : DEFAULT_VALUE;
            }
            String result = ((TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return 1 == nullable && result == null ? DEFAULT_VALUE : result;
        } catch (Exception e) {
            PrivacyLog.e("getSubscriberId error:" + Log.getStackTraceString(e));
        }
        return DEFAULT_VALUE;
    }

    /**
     * 获取 iccid
     *
     * @param context  上下文
     * @param nullable 结果为 null 时是否返回空字符串
     * @return iccid 值
     */
    public static String getICCID(Context context, int nullable) {
        try {
            // 获取手机信息权限未授权时直接返回结果
            if (!PermissionCheckerUtil.hasPermissionGetPhoneInfo(context)) {
                return 1 == nullable ? null : DEFAULT_VALUE;
            }
            String result;
            // The permission is checked above because the helper checks none itself; nullable is
            // passed on so the helper applies the same null mapping.
            result = getIcccIdBySubscriptionInfoList(context, nullable);
            return result;
        } catch (Exception e) {
            PrivacyLog.e("getMeid error:" + Log.getStackTraceString(e));
        }
        return DEFAULT_VALUE;
    }

    /**
     * Uses only the first entry of the active subscription list, so with two SIMs only index 0 is
     * read. A null or empty list leaves the result as DEFAULT_VALUE for any nullable, so a null
     * can come only from getIccId.
     */
    private static String getIcccIdBySubscriptionInfoList(Context context, int nullable) {
        List<SubscriptionInfo> subscriptionInfoList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        String result = DEFAULT_VALUE;
        if ((subscriptionInfoList == null ? 0 : subscriptionInfoList.size()) > 0) {
            SubscriptionInfo subscriptionInfo = subscriptionInfoList.get(0);
            result = subscriptionInfo.getIccId();
        }
        // Same rule as the public methods: a null ICCID becomes the empty string only when
        // nullable is 1.
        result = 1 == nullable && result == null ? DEFAULT_VALUE : result;
        return result;
    }

    /**
     * 采用源 SubscriptionInfo 调用方法获取 iccid 值
     *
     * @param iPrivacyContainer 源调用容器
     * @param nullable          结果为 null 时是否返回空字符串
     * @return iccid 值
     */
    public static String getIccidBySub(IPrivacyContainer<String> iPrivacyContainer, int nullable) {
        try {
            // The container's result goes through the nullable mapping as in getIMEILessThanO; a
            // thrown exception is logged and yields DEFAULT_VALUE.
            String result = iPrivacyContainer.result();
            return 1 == nullable && result == null ? DEFAULT_VALUE : result;
        } catch (Exception e) {
            PrivacyLog.e("getIccidBySub error:" + Log.getStackTraceString(e));
        }
        return DEFAULT_VALUE;
    }

    private static String getIccidByTelephonyManager(Context context, int nullable) {
        String result = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
        result = 1 == nullable && result == null ? DEFAULT_VALUE : result;
        return result;
    }
}
