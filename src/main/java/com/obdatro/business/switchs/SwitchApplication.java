/*
 * Lazily created singleton that stores the application Context, passes it to PreferencesUtils, and
 * then starts switch loading from the local file followed by the network. init must run before
 * getContext is used, because SwitchHelper hands that context to the HTTP refresh.
 */
package com.obdatro.business.switchs;

import android.content.Context;

import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;

public final class SwitchApplication {
    private static volatile SwitchApplication application;
    private Context context;

    public static SwitchApplication getInstance() {
        // Double-checked locking; the volatile field keeps another thread from seeing a partly
        // built instance.
        if (application == null) {
            synchronized (SwitchApplication.class) {
                if (application == null) {
                    application = new SwitchApplication();
                }
            }
        }
        return application;
    }

    public void init(Context context) {
        this.context = context;
        PreferencesUtils.setContext(context);
        initSwitch();
    }

    /**
     * 初始化开关
     */
    public void initSwitch() {
        // Returns before any file read or network request while the privacy policy is unsigned;
        // initSwitch can be called again later to load.
        if (!AccountInfoUtil.isSignedPrivacyPolicy(context)) {
            return;
        }
        SwitchHelper.getInstance().initByFile(context);
        SwitchHelper.getInstance().initByHttp(context);
    }

    public Context getContext() {
        return context;
    }

}
