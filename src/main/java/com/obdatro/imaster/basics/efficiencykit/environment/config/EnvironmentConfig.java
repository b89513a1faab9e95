/*
 * Static holder for the active host configuration and the preferences that hold the saved
 * environment. init must be called first to open the preferences, then setEnv to create the host
 * configuration through HostFactory. After that, every URL getter forwards to that configuration.
 * getEnv turns the stored integer back into an EnvType.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdatro.imaster.basics.environment.IHostConfig;

public class EnvironmentConfig {
    /**
     * Preference key that holds the EnvType code read by getEnv.
     */
    public static String SP_KEY_CUR_ENV = "sp_key_cur_env";
    public static String SP_NAME = "jzs_config";
    private static IHostConfig hostConfig;
    private static Context context;
    private static SharedPreferences sp;

    /**
     * Must run before getEnv, because sp is null until then and getEnv would throw
     * NullPointerException.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Replaces the whole configuration with a new instance, so any values changed earlier through
     * the update methods of the old instance are lost.
     */
    public static void setEnv(EnvType env) {
        hostConfig = HostFactory.getHostConfig(env);
    }

    public static EnvType getEnv() {

        // A missing value defaults to 0, which is WUHAN_TEST's code. For example, a stored 5
        // matches TEST3, while a stored 9 matches nothing and keeps the WUHAN_TEST default.
        int envTypeInt = sp.getInt(SP_KEY_CUR_ENV, 0);
        EnvType tmpEnvType = EnvType.WUHAN_TEST;
        try {
            EnvType[] envTypes = EnvType.values();
            for (int i = 0; i < envTypes.length; i++) {
                EnvType item = envTypes[i];
                if (item.getType() == envTypeInt) {
                    tmpEnvType = item;
                    break;
                }
            }
        } catch (Exception e) {
            // On any exception during the scan, the result falls back to WUHAN_TEST.
            tmpEnvType = EnvType.WUHAN_TEST;
        }

        return tmpEnvType;
    }

    public static String getBaseUrl() {
        // This and every getter below call hostConfig directly, so calling one before setEnv
        // throws NullPointerException.
        return hostConfig.getBaseUrl();
    }

    public static String getLeanCloudUrl() {
        return hostConfig.getLeanCloudUrl();
    }

    public static String getImUrl() {
        return hostConfig.getImUrl();
    }

    public static String getPledgeUrl() {
        return hostConfig.getPledgeUrl();
    }

    public static String getTradeUrl() {
        return hostConfig.getTradeUrl();
    }

    public static String getMarginTradeUrl() {
        return hostConfig.getMarginTradeUrl();
    }

    public static String getOpenUrl() {
        return hostConfig.getOpenUrl();
    }

    public static String getHqUrlHttp() {
        return hostConfig.getHqUrlHttp();
    }

    public static String getHqUrlSocket() {
        return hostConfig.getHqUrlSocket();
    }

    public static String getHqPushSocketUrl() {
        return hostConfig.getHqPushSocketUrl();
    }

    public static String getInfoUrl() {
        return hostConfig.getInfoUrl();
    }

    public static String getQhhqPushSocketUrl() {
        return hostConfig.getQhhqPushSocketUrl();
    }

    public static String getWebUrl() {
        return hostConfig.getWebUrl();
    }


    public static String getJavaApiUrl() {
        return hostConfig.getJavaApiUrl();
    }

    public static String getOpenApiUrl() {
        return hostConfig.getOpenApiUrl();
    }

    public static String getOpenPhpApiUrl() {
        return hostConfig.getOpenPhpApiUrl();
    }

    public static String getOpenVideoIp() {
        return hostConfig.getOpenVideoIp();
    }

    public static String getOpenVideoPort() {
        return hostConfig.getOpenVideoPort();
    }

    public static String getUploadUrl() {
        return hostConfig.getUploadUrl();
    }

    public static String getConditionOrderUrl() {
        return hostConfig.getConditionOrderUrl();
    }

    public static String getDataReporterUrl() {
        return hostConfig.getDataReporterUrl();
    }

    /**
     * Returns the live instance, so callers can use the update methods of a BaseHostConfig through
     * it.
     */
    public static IHostConfig getHostConfig() {
        return hostConfig;
    }
}
