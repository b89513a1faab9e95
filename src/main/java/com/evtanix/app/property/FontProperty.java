package com.evtanix.app.property;

/**
 * Plain holder for the font switch; it has no logic of its own.
 */
public class FontProperty {
    public boolean enabled;
    /** Debug toasts and logs (com.evtanix.util.Log). */
    public boolean debugMode;
    /** Whether the entry screen verifies the APK signature. */
    public boolean signatureCheckEnabled;

}
