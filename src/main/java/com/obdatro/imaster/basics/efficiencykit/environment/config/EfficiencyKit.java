/*
 * Starts the environment setup: it opens the stored preferences and then picks which host
 * configuration is active. Debuggable builds use the environment saved in preferences, beta builds
 * use BETA, and all others use PRODUCT.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config;

import android.content.Context;

import com.obdatro.imaster.basics.efficiencykit.environment.AppInfo;

public class EfficiencyKit {

    public static void initialize(Context context){
        EnvironmentConfig.init(context);

        initEnv();
    }

    public static void initEnv(){
        // getEnv reads the preferences, so EnvironmentConfig.init must run before initEnv;
        // initialize already calls them in that order.
        if (AppInfo.isDebuggable()) {
            EnvironmentConfig.setEnv(EnvironmentConfig.getEnv());
        } else if (AppInfo.isBeta()) {
            EnvironmentConfig.setEnv(EnvType.BETA);
        } else {
            EnvironmentConfig.setEnv(EnvType.PRODUCT);
        }

    }

}
