package com.zenvivo.android.b2c.privacy.provider;

import android.app.Application;

import com.zenvivo.android.b2c.privacy.plugin.sdk.PrivacyProxy;
import com.zenvivo.android.b2c.privacy.provider.impl.InstanceCreator;
import com.zenvivo.android.b2c.privacy.provider.impl.PrivacyInstanceHolder;
import com.zenvivo.android.b2c.privacy.provider.impl.child.PrivacyServiceByCacheAllowedImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 功能：入口类，单例
 */
public final class PrivacyResolver {
    /**
     * One holder is shared by the whole app. Every static entry point goes through it, so all
     * modules and packages see the same service and the same config.
     */
    private static final PrivacyInstanceHolder holder = new PrivacyInstanceHolder(new InstanceCreator());

    private PrivacyResolver() {
        super();
    }

    /**
     * 隐私政策合规 - 初始化配置，默认所有 allow 都放开状态，使用该接口覆盖指定值，
     * 该方法设置是在整个 APP 生效，整个 APP 引用的都是同一份设置，无论子 module，模块，子包名。
     *
     * 需要在 Application onCreate 时调用设置默认开启。
     *
     * @param call 配置 PrivacyConfig ，设置哪些 getXxx() api，走内部 SPI 解耦逻辑。
     *             如果提供此回调，会在初始化默认之后，允许二次配置，PrivacyConfig 传入的对象默认所有设置都放开了。
     *             如果您只想要部分放开，但是又不了解规则的话，建议使用 {@link #configureWithDefault} 接口，不建议手动全部放开。
     */
    public static void configure(Function1<PrivacyConfig, Unit> call) {
        // When the holder yields ErrorImpl, the config is null, so neither allAllow nor the
        // callback runs and no error is reported.
        PrivacyConfig privacyConfig = getService().getPrivacyConfig();
        if (privacyConfig != null) {
            privacyConfig.allAllow();
            if (call != null) {
                call.invoke(privacyConfig);
            }
        }
    }

    /**
     * 隐私政策合规 - 初始化配置，默认能拆分减少修改地方的都拆分出来。不建议手动调用 {@link #configure } 接口进行全部都放开的设置。
     * 该方法设置是在整个 APP 生效，整个 APP 引用的都是同一份设置，无论子 module，模块，子包名。
     *
     * 需要在 Application onCreate 时调用设置默认开启。
     *
     * @param call 配置 PrivacyConfig ，设置哪些 getXxx() api，走内部 SPI 解耦逻辑。
     *             如果提供此回调，会在初始化默认之后，允许二次配置。
     */
    public static void configureWithDefault(Function1<PrivacyConfig, Unit> call) {
        PrivacyConfig privacyConfig = getService().getPrivacyConfig();
        if (privacyConfig != null) {
            privacyConfig.allAllow();
            // These seven fields override allAllow with level 1. The callback below runs last, so
            // it can still change them.
            privacyConfig.allowLevelAndroidID = 1;
            privacyConfig.allowLevelMacAddress = 1;
            privacyConfig.allowLevelIMEI = 1;
            privacyConfig.allowLevelIMSI = 1;
            privacyConfig.allowLevelICCID = 1;
            privacyConfig.allowLevelInstallAppList = 1;
            privacyConfig.allowLevelRunningAppList = 1;

            // 24 * 1000 * 3600 = 86,400,000 ms, one day. The product fits in int before widening
            // to long. The type strings are stored as given, so a different spelling becomes a
            // separate key.
            setTypeCacheTime("ICCID", 24 * 1000 * 3600);
            setTypeCacheTime("ANDROID_ID", 24 * 1000 * 3600);
            setTypeCacheTime("IMEI", 24 * 1000 * 3600);
            setTypeCacheTime("IMSI", 24 * 1000 * 3600);
            setTypeCacheTime("MAC地址", 24 * 1000 * 3600);

            if (call != null) {
                call.invoke(privacyConfig);
            }
        }
    }

    public static void setTypeCacheTime(String type, long time) {
        PrivacyServiceByCacheAllowedImpl.configuredTimes.put(type, time);
    }

    /**
     * 当 sdk 被拦截，没有拿到真实数据时，可以设置时间戳按照间过一定时间去获取真实的数据
     *
     * @param time 缓存失效时间 单位毫秒 只在默认拦截的状态下才生效
     * @param globalCache 是否全局缓存，不区分包名和方法类型
     */
    public static void setCacheTime(long time, boolean globalCache) {
        // Both static fields are written on every call. The one-argument overload therefore also
        // resets globalCache to false.
        PrivacyServiceByCacheAllowedImpl.CACHE_PERMITTED_TIME = time;
        PrivacyServiceByCacheAllowedImpl.globalCache = globalCache;
    }


    /**
     * @param time 单位毫秒
     */
    public static void setCacheTime(long time) {
        setCacheTime(time, false);
    }

    /**
     * @return 返回单例， Error 有可能
     */
    public static synchronized PrivacyService getService() {
        // This may return ErrorImpl rather than a working service. It shares the class lock with
        // isInit and registerApp.
        return holder.get();
    }

    /**
     * 隐私政策合规 - 初始化
     * 该方法设置是在整个 APP 生效，整个 APP 引用的都是同一份设置，无论子 module，模块，子包名。
     *
     * 需要在 Application onCreate 时调用设置默认开启，只调用一次。
     */
    public static void initSdk(Application app) {
        // The proxy is initialised before registerApp builds the service from a default
        // PrivacyConfig.
        com.zenvivo.android.b2c.privacy.plugin.sdk.PrivacyProxy.init(app,null);
        registerApp(new PrivacyConfig.Builder().build());
    }

    public static synchronized boolean isInit() {
        return holder.isInit();
    }

    @kotlin.Deprecated(message = "弃用，请用 initSdk 代替")
    private static synchronized PrivacyService registerApp(PrivacyConfig privacyConfig) {
        return holder.get(privacyConfig);
    }

}
