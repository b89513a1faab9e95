/*
 * Holds fingerprint flags in mutable static fields, with plain getters and setters, plus two
 * constants. The flags start false and live only in memory, so they reset whenever the process
 * restarts. FingerprintUtil reads the two guide flags to decide whether to show a guide, and
 * clears the matching flag once that guide is shown.
 */
package com.evtanix.biometric.fingerprint;

public class FingerprintConstant {

    /**
     * value no valid
     */
    public static final int INVALID_VALUE = -1;

    public static final String MODULE_NAME = "fingerprint";

    /**
     * 指纹登录功能开关
     */
    public static boolean fingerprintLoginEnabled = false;

    /**
     * 是否显示指纹登录的绑定管理引导
     */
    public static boolean fingerprintBindingGuide = false;

    /**
     * Whether the quick-binding guide may be shown; it is considered only when the fingerprint
     * binding guide is not shown.
     */
    public static boolean quickBindingGuide = false;

    /**
     * @param fingerprintOpen 指纹登录开关
     */
    public static void setFingerprintLoginEnabled(boolean fingerprintOpen) {
        FingerprintConstant.fingerprintLoginEnabled = fingerprintOpen;
    }

    public static boolean getFingerprintBindingGuide() {
        return fingerprintBindingGuide;
    }

    public static void setFingerprintBindingGuide(boolean fingerprintBindingGuide) {
        FingerprintConstant.fingerprintBindingGuide = fingerprintBindingGuide;
    }

    public static boolean getQuickBindingGuide() {
        return quickBindingGuide;
    }

    public static void setQuickBindingGuide(boolean quickBindingGuide) {
        FingerprintConstant.quickBindingGuide = quickBindingGuide;
    }


    public static boolean getFingerprintLoginEnabled() {
        return fingerprintLoginEnabled;
    }
}
