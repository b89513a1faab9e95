/*
 * Keeps one allow level per category of private data and answers, for a
 * PrivacyConstants.PrivacyType string, which level applies. A config is made only through Builder:
 * its fields all start at 0, which is NOT_ALLOWED, and build copies them once into a new instance.
 * After that, the public volatile fields can be read or overwritten from any thread, either one at
 * a time or all together through allAllow, allCache and allDeny. getAllowLevel maps 31 type
 * strings onto 25 fields, with some types sharing a field, and gives ALLOW_ALL for the
 * process-name type whatever the fields hold. PrivacyConfigContainer is a separate single named
 * level with its own text form.
 */
package com.zenvivo.android.b2c.privacy.provider;

import static com.zenvivo.android.b2c.privacy.provider.PrivacyConstants.PrivacyType.*;

public class PrivacyConfig {

    /**
     * The levels that allAllow, allCache and allDeny write are the three constants below. Nothing
     * here checks the range, and getAllowLevel returns whatever int is stored. volatile makes each
     * single write visible to other threads at once.
     */
    public volatile int allowLevelAndroidID;
    public volatile int allowLevelMacAddress;
    public volatile int allowLevelIMEI = 0;
    public volatile int allowLevelIMSI;
    public volatile int allowLevelICCID;
    public volatile int allowLevelInstallAppList;
    public volatile int allowLevelRunningAppList;
    public volatile int allowLevelWIFI;
    public volatile int allowLevelLocation;
    public volatile int allowLevelMEID;
    public volatile int allowLevelApplicationList;
    public volatile int allowLevelSerial;
    public volatile int allowLevelDeriveFingerprint;
    public volatile int allowLevelClipData;
    public volatile int allowLevelSms;
    public volatile int allowLevelContact;
    public volatile int allowLevelCalls;
    public volatile int allowLevelCalendar;
    public volatile int allowLevelBookmarks;
    public volatile int allowLevelRunningTasks;
    public volatile int allowLevelSimOperator;
    public volatile int allowLevelNetworkExtraInfo;
    public volatile int allowLevelFileManager;
    public volatile int allowLevelWifiInfo;
    public volatile int allowLevelSensor;
    /**
     * PrivacyConfigContainer.toString prints a label only for these three values: 0, 1 and 2.
     */
    public static final int NOT_ALLOWED = 0;
    public static final int CACHE_ALLOWED = 1;
    public static final int ALLOW_ALL = 2;


    /**
     * 按隐私类型返回对应的允许级别，未知类型返回 NOT_ALLOWED。
     */
    public int getAllowLevel(String dataType) {
        // A null dataType is not handled and throws NullPointerException, because a switch on a
        // String calls hashCode on it.
        int allowLevel = NOT_ALLOWED;
        switch (dataType) {
            // ANDROID_ID and DEVICE_ID share one field, so setting allowLevelAndroidID to
            // ALLOW_ALL opens both types at once.
            case TYPE_ANDROID_ID:
            case TYPE_DEVICE_ID:
                allowLevel = allowLevelAndroidID;
                break;
            case TYPE_MAC_ADDRESS:
                allowLevel = allowLevelMacAddress;
                break;
            case TYPE_IMEI:
                allowLevel = allowLevelIMEI;
                break;
            case TYPE_IMSI:
                allowLevel = allowLevelIMSI;
                break;
            case TYPE_SIM_OPERATOR:
                allowLevel = allowLevelSimOperator;
                break;
            // ICCID and SUBSCRIBE_ID are both governed by allowLevelICCID.
            case TYPE_ICCID:
            case TYPE_SUBSCRIBE_ID:
                allowLevel = allowLevelICCID;
                break;
            // The installed-packages and package-info types share allowLevelInstallAppList.
            case TYPE_INSTALLED_PACKAGES:
            case TYPE_PACKAGE_INFO:
                allowLevel = allowLevelInstallAppList;
                break;
            case TYPE_RUNNING_APP_PROCESS_INFO:
                allowLevel = allowLevelRunningAppList;
                break;
            // The hardware-address type reads allowLevelWIFI, which is separate from
            // allowLevelMacAddress used by the MAC-address type and from allowLevelWifiInfo.
            case TYPE_HARDWARE_ADDRESS:
                allowLevel = allowLevelWIFI;
                break;
            // Cell location and general location share allowLevelLocation, so one setting covers
            // both.
            case TYPE_CELL_LOCATION:
            case TYPE_LOCATION:
                allowLevel = allowLevelLocation;
                break;
            case TYPE_MEID:
                allowLevel = allowLevelMEID;
                break;
            case TYPE_APPLICATION_INFO:
                allowLevel = allowLevelApplicationList;
                break;
            case TYPE_SN:
                allowLevel = allowLevelSerial;
                break;
            case TYPE_DERIVE_FINGERPRINT:
                allowLevel = allowLevelDeriveFingerprint;
                break;
            case TYPE_CLIPBOARD:
                allowLevel = allowLevelClipData;
                break;
            case TYPE_SMS:
                allowLevel = allowLevelSms;
                break;
            case TYPE_CONTACT:
                allowLevel = allowLevelContact;
                break;
            case TYPE_CALLS:
                allowLevel = allowLevelCalls;
                break;
            case TYPE_CALENDAR:
                allowLevel = allowLevelCalendar;
                break;
            case TYPE_BOOKMARKS:
                allowLevel = allowLevelBookmarks;
                break;
            case TYPE_RUNNING_TASKS:
                allowLevel = allowLevelRunningTasks;
                break;
            case TYPE_NETWORK_EXTRA_INFO:
                allowLevel = allowLevelNetworkExtraInfo;
                break;
            case TYPE_MANAGER_FILE:
                allowLevel = allowLevelFileManager;
                break;
            // Both Wi-Fi types read allowLevelWifiInfo, not allowLevelWIFI.
            case TYPE_WIFI_IP_ADDRESS:
            case TYPE_WIFI_CONNECTION_INFO:
                allowLevel = allowLevelWifiInfo;
                break;
            case TYPE_SENSOR:
                allowLevel = allowLevelSensor;
                break;
            // No field backs the process-name type, so it yields ALLOW_ALL even right after
            // allDeny.
            case TYPE_PROCESS_NAME_INTERNAL:
                allowLevel = ALLOW_ALL;
                break;
        }
        return allowLevel;
    }

    /**
     * do not use constructor directly.
     */
    private PrivacyConfig(Builder builder) {
        allowLevelAndroidID = builder.allowLevelAndroidID;
        allowLevelMacAddress = builder.allowLevelMacAddress;
        allowLevelIMEI = builder.allowLevelIMEI;
        allowLevelIMSI = builder.allowLevelIMSI;
        allowLevelICCID = builder.allowLevelICCID;
        allowLevelInstallAppList = builder.allowLevelInstallAppList;
        allowLevelRunningAppList = builder.allowLevelRunningAppList;
        allowLevelWIFI = builder.allowLevelWIFI;
        allowLevelLocation = builder.allowLevelLocation;
        allowLevelMEID = builder.allowLevelMEID;
        allowLevelApplicationList = builder.allowLevelApplicationList;
        allowLevelSerial = builder.allowLevelSerial;
        allowLevelDeriveFingerprint = builder.allowLevelDeriveFingerprint;
        allowLevelClipData = builder.allowLevelClipData;
        allowLevelSms = builder.allowLevelSms;
        allowLevelContact = builder.allowLevelContact;
        allowLevelCalls = builder.allowLevelCalls;
        allowLevelCalendar = builder.allowLevelCalendar;
        allowLevelBookmarks = builder.allowLevelBookmarks;
        allowLevelSimOperator = builder.allowLevelSimOperator;
        allowLevelRunningTasks = builder.allowLevelRunningTasks;
        allowLevelNetworkExtraInfo = builder.allowLevelNetworkExtraInfo;
        allowLevelFileManager = builder.allowLevelFileManager;
        allowLevelWifiInfo = builder.allowLevelWifiInfo;
        allowLevelSensor = builder.allowLevelSensor;
    }

    /**
     * Sets each of the 25 fields to ALLOW_ALL one after another. The writes are separate, so a
     * getAllowLevel call running alongside may see some fields at the old level and some at the
     * new one.
     */
    public void allAllow() {
        allowLevelAndroidID = ALLOW_ALL;
        allowLevelMacAddress = ALLOW_ALL;
        allowLevelIMEI = ALLOW_ALL;
        allowLevelIMSI = ALLOW_ALL;
        allowLevelSimOperator = ALLOW_ALL;
        allowLevelRunningTasks = ALLOW_ALL;
        allowLevelICCID = ALLOW_ALL;
        allowLevelInstallAppList = ALLOW_ALL;
        allowLevelRunningAppList = ALLOW_ALL;
        allowLevelWIFI = ALLOW_ALL;
        allowLevelLocation = ALLOW_ALL;
        allowLevelMEID = ALLOW_ALL;
        allowLevelApplicationList = ALLOW_ALL;
        allowLevelSerial = ALLOW_ALL;
        allowLevelDeriveFingerprint = ALLOW_ALL;
        allowLevelClipData = ALLOW_ALL;
        allowLevelSms = ALLOW_ALL;
        allowLevelContact = ALLOW_ALL;
        allowLevelCalls = ALLOW_ALL;
        allowLevelCalendar = ALLOW_ALL;
        allowLevelBookmarks = ALLOW_ALL;
        allowLevelNetworkExtraInfo = ALLOW_ALL;
        allowLevelFileManager = ALLOW_ALL;
        allowLevelWifiInfo = ALLOW_ALL;
        allowLevelSensor = ALLOW_ALL;
    }

    /**
     * Writes the same 25 fields as allAllow, but with CACHE_ALLOWED. getAllowLevel then returns 1
     * for every type except the process-name type, which stays at 2.
     */
    public void allCache() {
        allowLevelAndroidID = CACHE_ALLOWED;
        allowLevelMacAddress = CACHE_ALLOWED;
        allowLevelIMEI = CACHE_ALLOWED;
        allowLevelIMSI = CACHE_ALLOWED;
        allowLevelSimOperator = CACHE_ALLOWED;
        allowLevelRunningTasks = CACHE_ALLOWED;
        allowLevelICCID = CACHE_ALLOWED;
        allowLevelInstallAppList = CACHE_ALLOWED;
        allowLevelRunningAppList = CACHE_ALLOWED;
        allowLevelWIFI = CACHE_ALLOWED;
        allowLevelLocation = CACHE_ALLOWED;
        allowLevelMEID = CACHE_ALLOWED;
        allowLevelApplicationList = CACHE_ALLOWED;
        allowLevelSerial = CACHE_ALLOWED;
        allowLevelDeriveFingerprint = CACHE_ALLOWED;
        allowLevelClipData = CACHE_ALLOWED;
        allowLevelSms = CACHE_ALLOWED;
        allowLevelContact = CACHE_ALLOWED;
        allowLevelCalls = CACHE_ALLOWED;
        allowLevelCalendar = CACHE_ALLOWED;
        allowLevelBookmarks = CACHE_ALLOWED;
        allowLevelNetworkExtraInfo = CACHE_ALLOWED;
        allowLevelFileManager = CACHE_ALLOWED;
        allowLevelWifiInfo = CACHE_ALLOWED;
        allowLevelSensor = CACHE_ALLOWED;
    }

    /**
     * Returns every field to 0, the same state a Builder with no setters called produces. Only the
     * process-name type still reports ALLOW_ALL.
     */
    public void allDeny() {
        allowLevelAndroidID = NOT_ALLOWED;
        allowLevelMacAddress = NOT_ALLOWED;
        allowLevelIMEI = NOT_ALLOWED;
        allowLevelIMSI = NOT_ALLOWED;
        allowLevelSimOperator = NOT_ALLOWED;
        allowLevelRunningTasks = NOT_ALLOWED;
        allowLevelICCID = NOT_ALLOWED;
        allowLevelInstallAppList = NOT_ALLOWED;
        allowLevelRunningAppList = NOT_ALLOWED;
        allowLevelWIFI = NOT_ALLOWED;
        allowLevelLocation = NOT_ALLOWED;
        allowLevelMEID = NOT_ALLOWED;
        allowLevelApplicationList = NOT_ALLOWED;
        allowLevelSerial = NOT_ALLOWED;
        allowLevelDeriveFingerprint = NOT_ALLOWED;
        allowLevelClipData = NOT_ALLOWED;
        allowLevelSms = NOT_ALLOWED;
        allowLevelContact = NOT_ALLOWED;
        allowLevelCalls = NOT_ALLOWED;
        allowLevelCalendar = NOT_ALLOWED;
        allowLevelBookmarks = NOT_ALLOWED;
        allowLevelNetworkExtraInfo = NOT_ALLOWED;
        allowLevelFileManager = NOT_ALLOWED;
        allowLevelWifiInfo = NOT_ALLOWED;
        allowLevelSensor = NOT_ALLOWED;
    }

    /**
     * A single named level with no tie to PrivacyConfig's fields. It starts at NOT_ALLOWED and is
     * changed only through allow, cacheAllow and notAllow, each of which is a single volatile
     * write that toString on another thread sees.
     */
    public static class PrivacyConfigContainer {
        private volatile int level = NOT_ALLOWED;
        public final String name;

        public PrivacyConfigContainer(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Reads the volatile field into a local once, so all three comparisons test the same
            // value even if another thread changes level in the meantime.
            int level = this.level;
            String levelText = level == NOT_ALLOWED ? "禁止获取"
                    : level == CACHE_ALLOWED ? "允许缓存"
                    : level == ALLOW_ALL ? "允许获取" : "";
            return name + ": " + levelText;
        }

        public void allow() {
            level = ALLOW_ALL;
        }

        public void cacheAllow() {
            level = CACHE_ALLOWED;
        }

        public void notAllow() {
            level = NOT_ALLOWED;
        }
    }

    /**
     * Collects levels before build. Every field starts at 0, so any category left unset is denied
     * in the built config. Setters store the int as given without checking it and return this so
     * calls can be chained. For example, new
     * Builder().setAllowLevelIMEI(PrivacyConfig.CACHE_ALLOWED).build() gives a config whose
     * getAllowLevel returns 1 for the IMEI type and 0 for every other field-backed type.
     */
    public static class Builder {
        private int allowLevelAndroidID = 0;
        private int allowLevelMacAddress = 0;
        private int allowLevelIMEI = 0;
        private int allowLevelIMSI = 0;
        private int allowLevelICCID = 0;
        private int allowLevelInstallAppList = 0;
        private int allowLevelRunningAppList = 0;
        private int allowLevelWIFI = 0;
        private int allowLevelLocation = 0;
        /**
         * From here on the fields are public, so callers can also assign them directly instead of
         * using the matching setter. build reads them the same way in either case.
         */
        public int allowLevelMEID = 0;
        public int allowLevelApplicationList = 0;
        public int allowLevelSerial = 0;
        public int allowLevelDeriveFingerprint = 0;
        public int allowLevelClipData = 0;
        public int allowLevelSms = 0;
        public int allowLevelContact = 0;
        public int allowLevelCalls = 0;
        public int allowLevelCalendar = 0;
        public int allowLevelBookmarks = 0;
        public int allowLevelSimOperator = 0;
        public int allowLevelRunningTasks = 0;
        public int allowLevelNetworkExtraInfo = 0;
        public int allowLevelFileManager = 0;
        public int allowLevelWifiInfo = 0;
        public int allowLevelSensor = 0;

        /**
         * This level also governs the DEVICE_ID type in getAllowLevel.
         */
        public Builder setAllowLevelAndroidID(int allowLevelAndroidID) {
            this.allowLevelAndroidID = allowLevelAndroidID;
            return this;
        }

        public Builder setAllowLevelMacAddress(int allowLevelMacAddress) {
            this.allowLevelMacAddress = allowLevelMacAddress;
            return this;
        }

        public Builder setAllowLevelIMEI(int allowLevelIMEI) {
            this.allowLevelIMEI = allowLevelIMEI;
            return this;
        }

        public Builder setAllowLevelIMSI(int allowLevelIMSI) {
            this.allowLevelIMSI = allowLevelIMSI;
            return this;
        }

        /**
         * This level also governs the SUBSCRIBE_ID type.
         */
        public Builder setAllowLevelICCID(int allowLevelICCID) {
            this.allowLevelICCID = allowLevelICCID;
            return this;
        }

        /**
         * This level also covers the package-info type.
         */
        public Builder setAllowLevelInstallAppList(int allowLevelInstallAppList) {
            this.allowLevelInstallAppList = allowLevelInstallAppList;
            return this;
        }

        public Builder setAllowLevelRunningAppList(int allowLevelRunningAppList) {
            this.allowLevelRunningAppList = allowLevelRunningAppList;
            return this;
        }

        /**
         * Governs the hardware-address type only, not the two Wi-Fi info types.
         */
        public Builder setAllowLevelWIFI(int allowLevelWIFI) {
            this.allowLevelWIFI = allowLevelWIFI;
            return this;
        }

        /**
         * This level covers both the cell-location and the general location types.
         */
        public Builder setAllowLevelLocation(int allowLevelLocation) {
            this.allowLevelLocation = allowLevelLocation;
            return this;
        }

        public Builder setAllowLevelMEID(int allowLevelMEID) {
            this.allowLevelMEID = allowLevelMEID;
            return this;
        }

        public Builder setAllowLevelApplicationList(int allowLevelApplicationList) {
            this.allowLevelApplicationList = allowLevelApplicationList;
            return this;
        }

        public Builder setAllowLevelSerial(int allowLevelSerial) {
            this.allowLevelSerial = allowLevelSerial;
            return this;
        }

        public Builder setAllowLevelDeriveFingerprint(int allowLevelDeriveFingerprint) {
            this.allowLevelDeriveFingerprint = allowLevelDeriveFingerprint;
            return this;
        }

        public Builder setAllowLevelClipData(int allowLevelClipData) {
            this.allowLevelClipData = allowLevelClipData;
            return this;
        }

        public Builder setAllowLevelSms(int allowLevelSms) {
            this.allowLevelSms = allowLevelSms;
            return this;
        }

        public Builder setAllowLevelContact(int allowLevelContact) {
            this.allowLevelContact = allowLevelContact;
            return this;
        }

        public Builder setAllowLevelCalls(int allowLevelCalls) {
            this.allowLevelCalls = allowLevelCalls;
            return this;
        }

        public Builder setAllowLevelCalendar(int allowLevelCalendar) {
            this.allowLevelCalendar = allowLevelCalendar;
            return this;
        }

        public Builder setAllowLevelBookmarks(int allowLevelBookmarks) {
            this.allowLevelBookmarks = allowLevelBookmarks;
            return this;
        }

        public Builder setAllowLevelSimOperator(int allowLevelSimOperator) {
            this.allowLevelSimOperator = allowLevelSimOperator;
            return this;
        }

        public Builder setAllowLevelRunningTasks(int allowLevelRunningTasks) {
            this.allowLevelRunningTasks = allowLevelRunningTasks;
            return this;
        }

        /**
         * Stores the level that getAllowLevel reads for the network-extra-info type.
         */
        public Builder setallowLevelNetworkExtraInfo(int allowLevelNetworkExtraInfo) {
            this.allowLevelNetworkExtraInfo = allowLevelNetworkExtraInfo;
            return this;
        }

        public Builder setAllowLevelFileManager(int allowLevelFileManager) {
            this.allowLevelFileManager = allowLevelFileManager;
            return this;
        }

        /**
         * Covers both the Wi-Fi connection type and the IP address type.
         */
        public Builder setAllowLevelWifiInfo(int allowLevelWifiInfo) {
            this.allowLevelWifiInfo = allowLevelWifiInfo;
            return this;
        }

        public Builder setAllowLevelSensor(int allowLevelSensor) {
            this.allowLevelSensor = allowLevelSensor;
            return this;
        }

        /**
         * Each call creates a new PrivacyConfig from the current values, so one Builder can
         * produce several configs that share no state.
         */
        public PrivacyConfig build() {
            return new PrivacyConfig(this);
        }
    }
}
