/*
 * Wires the library together. initSecurity stores the application context, starts ActivityCheck
 * and the web white-list helper, and registers activity lifecycle callbacks. Those callbacks
 * schedule a foreground check when an activity pauses and cancel it when one is created, started
 * or resumed. The encryption, safe-file and web methods delegate to other classes using the
 * context stored here, so they depend on initSecurity or setContext having run first. pause and
 * resume control whether a pause starts a check.
 */
package com.evtanix.securitylib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evtanix.securitylib.check.AccessibilityCheck;
import com.evtanix.securitylib.util.AesUtils;
import com.evtanix.securitylib.util.SPHelper;
import com.evtanix.securitylib.whitelistWeb.ErrorMsgToCBASCallBack;
import com.evtanix.securitylib.whitelistWeb.WhiteListHelper;

public class HXSecurityManager {

    public static final String VERSION_NAME = BuildConfig.VERSION_NAME;

    public static final String BUILD_HASH = BuildConfig.GIT_HASH;

    public static final int VERSION_CODE = BuildConfig.VERSION_CODE;

    /**
     * Set on the first initSecurity call; later calls return immediately, even with different
     * arguments.
     */
    public boolean initialized;

    public Context context;

    public static HXSecurityManager INSTANCE = new HXSecurityManager();

    public String getWhitelistName(){
        return "activitycheck_whitelist";
    }
    public String getWhitelistKey(){
        return "need_init_whitelist";
    }

    public static HXSecurityManager getInstance() {
        return INSTANCE;
    }


    /**
     * context must be an Application instance because it is cast to register lifecycle callbacks;
     * any other Context type throws ClassCastException.
     */
    public void initSecurity(Context context, int[] whiteListedWindowIds, final ActivityCheckCallBack callBack, boolean staticalFlowSwitchOn, final ErrorMsgToCBASCallBack errorCallback) {
        if (initialized) {
            return;
        }
        ActivityCheck.getInstance().init(context);
        initialized = true;
        this.context = context;

        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Any of this app's activities coming forward shows the app is still in front, so
                // a pending check is withdrawn.
                cancelActivityCheck();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                cancelActivityCheck();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                cancelActivityCheck();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // After pause() no check is scheduled. Example: pausing activity A schedules a
                // check 2 s ahead; if activity B is created within that time the check is
                // cancelled, otherwise the callback receives the result.
                if(!paused){
                    startActivityCheck(getContext(), callBack);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        WhiteListHelper.init(staticalFlowSwitchOn, errorCallback);
        ScreenShotCheck.setAllowedWindowIds(whiteListedWindowIds);

        // The encrypted flag defaults to true, so on the first run release is called once and the
        // flag is then stored as false; later runs skip this block.
        if (SPHelper.getEncryptedBoolean(context, getWhitelistName(), getWhitelistKey(), true)) {
            release();
            SPHelper.putEncryptedBoolean(context, getWhitelistName(), getWhitelistKey(), false);
        }
    }


    public int getVersionCode() {
        return VERSION_CODE;
    }

    public String getVersionName() {
        return VERSION_NAME;
    }

    public String getBuildHash() {
        return BUILD_HASH;
    }

    public void checkAccessibility(Context context) {
        if (context == null) {
            return;
        }
        AccessibilityCheck.INSTANCE.checkAccessibility(context);
    }

    public void startActivityCheck(Context context, ActivityCheckCallBack callBack) {
        ActivityCheck.getInstance().startCheck(context, callBack);
    }

    public void cancelActivityCheck() {
        ActivityCheck.getInstance().cancelCheck();
    }

    public void initWithCallback(Context context, final ActivityCheckCallBack callBack) {
        initSecurity(context, new int[]{}, callBack, false, new ErrorMsgToCBASCallBack() {
            @Override
            public void report(String threadName, String threadStackTrace, String msg) {
                //do nothing
            }
        });
    }

    public boolean isRooted(Context context) {
        return RootCheck.isRooted(context);
    }

    /**
     * Uses the context field set by initSecurity or setContext, not a parameter.
     */
    public String encryptString(String clear) {
        return AesUtils.getInstance(context).nativeEncryptString(clear);
    }

    public String decryptString(String encrypted) {
        return AesUtils.getInstance(context).nativeDecryptString(encrypted);
    }

    public String decryptToString(String encrypted) {
        // Both the byte conversion and the resulting string use the platform default charset.
        return new String(AesUtils.getInstance(context).nativeDecrypt(encrypted.getBytes()));
    }

    public byte[] encryptBytes(byte[] clear) {

        return AesUtils.getInstance(context).nativeEncrypt(clear);
    }

    public byte[] decryptBytes(byte[] encrypted) {
        return AesUtils.getInstance(context).nativeDecrypt(encrypted);
    }

    public void writeSafeFile(byte[] clear, String key) {
        SafeFileManager.getInstance().saveFileSafely(context, clear, key);
    }

    public byte[] readSafeFile(String key) {
        // Same lookup as readSafeFileWithKey with a null clear key.
        return SafeFileManager.getInstance().getFileSafely(context, null, key);
    }

    public byte[] readSafeFileWithKey(String clearKey, String realKey) {
        return SafeFileManager.getInstance().getFileSafely(context, clearKey, realKey);
    }

    public void clearSafeFile(String realKey) {
        SafeFileManager.getInstance().deleteFileSafely(context, realKey);
    }

    /**
     * Reads an app-private file written by writeSecureFile, decrypted; null when there is none.
     */
    public byte[] readSecureFile(String fileName) {
        return readSafeFile(fileName);
    }

    /**
     * Stores data encrypted in the app-private file of that name.
     */
    public void writeSecureFile(byte[] data, String fileName) {
        writeSafeFile(data, fileName);
    }

    public void setScreenShotFlag(Window window, int whiteListedWindowId) {
        ScreenShotCheck.applySecureFlag(window, whiteListedWindowId);
    }

    /**
     * Turns on file access for the WebView while keeping file-scheme pages from reading other file
     * URLs or any other origin; returns the same instance so the call can be chained.
     */
    public <T extends WebView> T enableFileAccess(T webView) {
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        return webView;
    }

    public void release() {
        ActivityCheck.getInstance().release();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * volatile because pause and resume may be called from any thread while the lifecycle callback
     * reads the flag on the main thread.
     */
    public volatile boolean paused = false;

    public void pause(){
        paused = true;
    }

    public void resume(){
        paused = false;
    }
}
