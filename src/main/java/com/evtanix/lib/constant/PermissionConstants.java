package com.evtanix.lib.constant;

import android.os.Build;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Manifest 权限常量,注意以下Group开头的字符串,表示某个权限组的多个权限.
 */
public final class PermissionConstants {
    /**
     * The group of READ_CALENDAR and WRITE_CALENDAR.
     */
    public static final String GROUP_CALENDAR = "android.permission-group.CALENDAR";

    /**
     * The group of CAMERA.
     */
    public static final String GROUP_CAMERA = "android.permission-group.CAMERA";

    /**
     * The group of READ_CONTACTS, WRITE_CONTACTS and GET_ACCOUNTS.
     */
    public static final String GROUP_CONTACTS = "android.permission-group.CONTACTS";

    /**
     * The group of ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION.
     */
    public static final String GROUP_LOCATION = "android.permission-group.LOCATION";

    /**
     * The group of RECORD_AUDIO.
     */
    public static final String GROUP_MICROPHONE = "android.permission-group.MICROPHONE";

    /**
     * The group of READ_PHONE_STATE and READ_PHONE_NUMBERS, CALL_PHONE, READ_CALL_LOG, WRITE_CALL_LOG,
     * ADD_VOICEMAIL, USE_SIP and PROCESS_OUTGOING_CALLS.
     */
    public static final String GROUP_PHONE = "android.permission-group.PHONE";

    /**
     * The group of BODY_SENSORS.
     */
    public static final String GROUP_SENSORS = "android.permission-group.SENSORS";

    /**
     * The group of SEND_SMS, RECEIVE_SMS, READ_SMS, RECEIVE_WAP_PUSH and RECEIVE_MMS.
     */
    public static final String GROUP_SMS = "android.permission-group.SMS";

    /**
     * The group of READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
     */
    public static final String GROUP_STORAGE = "android.permission-group.STORAGE";

    /**
     * The permission of READ_CALENDAR.
     */
    private static final String READ_CALENDAR = "android.permission.READ_CALENDAR";

    /**
     * The permission of WRITE_CALENDAR.
     */
    private static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";

    /**
     * The permission of CAMERA.
     */
    private static final String CAMERA = "android.permission.CAMERA";

    /**
     * The permission of READ_CONTACTS.
     */
    private static final String READ_CONTACTS = "android.permission.READ_CONTACTS";

    /**
     * The permission of WRITE_CONTACTS.
     */
    private static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";

    /**
     * The permission of GET_ACCOUNTS
     */
    private static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";

    /**
     * The permission of ACCESS_FINE_LOCATION.
     */
    private static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    /**
     * The permission of ACCESS_COARSE_LOCATION.
     */
    private static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    /**
     * The permission of RECORD_AUDIO.
     */
    private static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    /**
     * The permission of READ_PHONE_STATE.
     */
    private static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    /**
     * The permission of READ_PHONE_NUMBERS.
     */
    private static final String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";

    /**
     * The permission of CALL_PHONE.
     */
    private static final String CALL_PHONE = "android.permission.CALL_PHONE";

    /**
     * The permission of READ_CALL_LOG.
     */
    private static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";

    /**
     * The permission of WRITE_CALL_LOG.
     */
    private static final String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";

    /**
     * The permission of ADD_VOICEMAIL
     */
    private static final String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";

    /**
     * The permission of USE_SIP.
     */
    private static final String USE_SIP = "android.permission.USE_SIP";

    /**
     * The permission of PROCESS_OUTGOING_CALLS
     */
    private static final String PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";


    /**
     * The permission of ANSWER_PHONE_CALLS.
     */
    private static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";


    /**
     * Marks a permission string.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Permission {
    }

    /**
     * The permissions for CALENDAR.
     */
    public static final String[] CALENDAR_PERMISSIONS = {READ_CALENDAR, WRITE_CALENDAR};
    /**
     * The permissions for CAMERA.
     */
    public static final String[] CAMERA_PERMISSIONS = {CAMERA};
    /**
     * The permissions for CONTACTS.
     */
    public static final String[] CONTACTS_PERMISSIONS = {READ_CONTACTS, WRITE_CONTACTS, GET_ACCOUNTS};
    /**
     * The permissions for LOCATION.
     */
    public static final String[] LOCATION_PERMISSIONS = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    /**
     * The permissions for MICROPHONE.
     */
    public static final String[] MICROPHONE_PERMISSIONS = {RECORD_AUDIO};

    /**
     * The permissions for PHONE with 8.0(API Level 26)
     */
    public static final String[] PHONE_PERMISSIONS_API26 = {
            READ_PHONE_STATE,
            READ_PHONE_NUMBERS,
            CALL_PHONE,
            READ_CALL_LOG,
            WRITE_CALL_LOG,
            ADD_VOICEMAIL,
            USE_SIP,
            PROCESS_OUTGOING_CALLS,
            ANSWER_PHONE_CALLS
    };

    /**
     * The permissions for PHONE.
     */
    public static final String[] PHONE_PERMISSIONS = {
            READ_PHONE_STATE,
            READ_PHONE_NUMBERS,
            CALL_PHONE,
            READ_CALL_LOG,
            WRITE_CALL_LOG,
            ADD_VOICEMAIL,
            USE_SIP,
            PROCESS_OUTGOING_CALLS
    };

    /**
     * The permissions for SENSORS.
     */
    private static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    /**
     * The only entry is BODY_SENSORS. It is returned for GROUP_SENSORS.
     */
    public static final String[] SENSORS_PERMISSIONS = {BODY_SENSORS};

    /**
     * The permissions for SMS.
     */
    private static final String SEND_SMS = "android.permission.SEND_SMS";
    private static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    private static final String READ_SMS = "android.permission.READ_SMS";
    private static final String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
    private static final String RECEIVE_MMS = "android.permission.RECEIVE_MMS";
    /**
     * Five entries, returned for GROUP_SMS in this order.
     */
    public static final String[] SMS_PERMISSIONS = {SEND_SMS,
            RECEIVE_SMS,
            READ_SMS,
            RECEIVE_WAP_PUSH,
            RECEIVE_MMS};

    /**
     * The permission of READ_EXTERNAL_STORAGE.
     */
    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    /**
     * The permission of WRITE_EXTERNAL_STORAGE.
     */
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * The permissions for STORAGE.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE
    };

    /**
     * Return the permissions of group.
     *
     * @param permission The permission.
     * @return the permissions of group
     */
    public static String[] getPermissions(final String permission) {

        // A switch on a String calls hashCode() on it, so a null argument throws
        // NullPointerException rather than reaching the fallback below.
        switch (permission) {
            // Case labels must be compile-time constants, so the GROUP_ strings have to stay
            // static final literals.
            case GROUP_CALENDAR:
                // The public static array itself is returned, not a copy. Writing into it changes
                // the group for every caller.
                return CALENDAR_PERMISSIONS;
            case GROUP_CAMERA:
                return CAMERA_PERMISSIONS;
            case GROUP_CONTACTS:
                return CONTACTS_PERMISSIONS;
            case GROUP_LOCATION:
                return LOCATION_PERMISSIONS;
            case GROUP_MICROPHONE:
                return MICROPHONE_PERMISSIONS;
            case GROUP_PHONE:
                // Below API 26 (Android 8.0, VERSION_CODES.O) the list leaves out
                // ANSWER_PHONE_CALLS. From 26 on, the nine-entry list is returned.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        ? PHONE_PERMISSIONS
                        : PHONE_PERMISSIONS_API26;
            case GROUP_SENSORS:
                return SENSORS_PERMISSIONS;
            case GROUP_SMS:
                return SMS_PERMISSIONS;
            case GROUP_STORAGE:
                return STORAGE_PERMISSIONS;
            // Any string that is not one of the nine group names, including an empty string, falls
            // through to the single-entry array below.
            default:
                break;
        }

        // 说明传递的字符串不是权限组,而是单一的权限,
        // 为了方便使用,不需要会调用者做判断,直接将对应的数组也形成,这样使用上更加方便
        return new String[]{permission};
    }

}
