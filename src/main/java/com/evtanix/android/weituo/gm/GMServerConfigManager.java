/*
 * Holds the client-side tuning for GM server selection: load-balance and speed-test parameters, an
 * IPv6 net-stack strategy and a connect timeout. Most values start from app resources and can be
 * overridden by JSON or strings that are persisted in SharedPreferences through SPUtils. The
 * constructor, normally reached through the Holder singleton, loads each setting from its own
 * preference file and falls back to resource defaults when nothing usable is cached. The setters
 * parse incoming text, persist the raw string and only then swap the in-memory object, so a later
 * refresh or a fresh instance rereads the same values. GMServerManager reads the shuffle net
 * types, concurrency, timeouts and the speed-test decision from here.
 */
package com.evtanix.android.weituo.gm;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.List;

public class GMServerConfigManager {

    // 缓存服务器的相关信息
    public static final String SERVER_SP_FILE = "sp_gm_server_config";

    /**
     * Preference key for the connect timeout, stored as the raw string in SERVER_SP_FILE by
     * setConnectTimeout and parsed back by readConnectTimeoutCache.
     */
    public static final String CONNECT_TIMEOUT_KEY = "key_gm_connect_timeout";
    // <editor-fold desc="负载均衡相关参数">
    // 性能测试的 config 的缓存 key
    public static final String PERFORMANCE_SP_FILE = "sp_gm_server_performance";

    /**
     * Key under which setPerformanceConfig stores the whole performance JSON text exactly as
     * received.
     */
    public static final String PERFORMANCE_CONFIG_KEY = "key_gm_performance_test_config";

    // 是否是专业版本
    public boolean proVersion = Utils.getApp().getResources().getBoolean(R.bool.gm_server_config_is_pro_version);

    /**
     * Net type placed first when GMServerManager builds its net-type order; there -1 means no
     * preference, and on overall net type 7 a preference is then derived from the mobile network
     * type.
     */
    public int shuffleFirstNetType = Utils.getApp().getResources().getInteger(R.integer.gm_server_config_shuffle_first_net_type);

    /**
     * Net type pushed to the last slot of that order; -1 disables it, and if it equals the first
     * type it wins, because buildNetTypeOrder checks it first.
     */
    public int shuffleLastNetType = Utils.getApp().getResources().getInteger(R.integer.gm_server_config_shuffle_last_net_type);

    public int getShuffleFirstNetType() {
        return shuffleFirstNetType;
    }

    public int getShuffleLastNetType() {
        return shuffleLastNetType;
    }

    public boolean isProVersion() {
        return proVersion;
    }

    /**
     * 性能测试的配置信息
     */
    public PerformanceTestConfig performanceConfig;

    /**
     * The static resource values below are read when the class is initialised, so Utils.getApp()
     * must already return the application, and a string resource that Double.parseDouble cannot
     * read makes class initialisation fail.
     */
    public static final boolean PERFORMANCE_TEST_CLOSED =
            Utils.getApp().getResources().getBoolean(R.bool.gm_server_performance_test_close_flag); // 是否关闭性能测试
    /**
     * Upper bound for the load-balance pool size; runLoadBalance lowers it to the server count
     * when there are fewer servers.
     */
    public static final int PERFORMANCE_TEST_CONCURRENCY =
            Utils.getApp().getResources().getInteger(R.integer.gm_server_performance_test_concurrent_count); // 性能测试时的并发量
    public static final double LOAD_BALANCE_SINGLE_TIMEOUT =
            Double.parseDouble(Utils.getApp().getResources().getString(R.string.gm_server_load_balance_single_timeout)); // 负载均衡单个服务器测试超时时长
    public static final double PERFORMANCE_TEST_SINGLE_TIMEOUT =
            Double.parseDouble(Utils.getApp().getResources().getString(R.string.gm_server_performance_test_single_timeout)); // 主动性能测试时的单个服务器超时时长

    public static final double CONNECT_INTERVAL =
            Double.parseDouble(Utils.getApp().getResources().getString(R.string.gm_server_connect_interval)); // 建链的时间间隔
    /**
     * Treated as a fraction, not a percentage: isInAllowPercent multiplies it by 100, so 0.25 lets
     * about a quarter of draws pass.
     */
    public static final double PERFORMANCE_TEST_PERCENT =
            Double.parseDouble(Utils.getApp().getResources().getString(R.string.gm_server_performance_test_percent)); // 授权性能测试概率
    // </editor-fold>

    // <editor-fold desc="IPV6网络模块的相关参数">
    public static final String IPV6_SP_FILE = "sp_gm_ipv6_config";

    public static final String IPV6_CONFIG_KEY = "key_gm_ipv6_config";

    /**
     * Fallback for getNetStackStrategy whenever the configured strategy is outside 1 to 4.
     */
    public static final int IPV6_NET_STACK_STRATEGY = Utils.getApp().getResources().getInteger(R.integer.ipv6_net_stack_strategy);// ipv6 网络传输方式配置

    /**
     * Resource default for connectTimeout, used when no value is cached or a cached or supplied
     * string is not an integer.
     */
    public static final int CONNECT_TIMEOUT = Utils.getApp().getResources().getInteger(R.integer.gm_server_connect_timeout);// 建链超时时长

    /**
     * Filled by the constructor from the cache and changed later only through setConnectTimeout in
     * this class.
     */
    public int connectTimeout;

    /**
     * The constructor and setIpv6Config only ever store non-null objects here, so
     * getNetStackStrategy can dereference it.
     */
    public IPV6Config ipv6Config;

    /**
     * Empty input changes nothing; an integer string is applied and persisted as given, while an
     * unparseable one such as "abc" resets the timeout to CONNECT_TIMEOUT and leaves the
     * previously stored string untouched.
     */
    public void setConnectTimeout(String connectTimeoutStr) {
        if (!TextUtils.isEmpty(connectTimeoutStr)) {
            try {
                connectTimeout = Integer.parseInt(connectTimeoutStr);
                SPUtils.getInstance(SERVER_SP_FILE).putString3(CONNECT_TIMEOUT_KEY, connectTimeoutStr);
            } catch (Exception e) {
                connectTimeout = CONNECT_TIMEOUT;
            }
        }
    }

    // </editor-fold>

    public static final int INVALID_VALUE = -1;

    /**
     * Returns the instance built when Holder is first loaded, which is also the moment the
     * constructor reads resources and preferences.
     */
    public static GMServerConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Each step reads its own preference file and resources, so none of the three depends on
     * another having run.
     */
    public GMServerConfigManager() {
        performanceConfig = initPerformanceConfig();
        ipv6Config = initIpv6Config();
        connectTimeout = readConnectTimeoutCache();
    }

    /**
     * Holder is initialised on the first getInstance call, and JVM class initialisation runs its
     * static initialiser once.
     */
    public static class Holder {
        public static final GMServerConfigManager INSTANCE = new GMServerConfigManager();
    }

    /**
     * Gson-mapped performance settings; each field defaults to the matching resource constant,
     * while weightList stays null unless the JSON supplies weight_list.
     */
    public static class PerformanceTestConfig {

        /**
         * One entry of weight_list; this class stores dynamicWeight as text and does not interpret
         * it.
         */
        public static class WeightConfig {
            @SerializedName("ip")
            public String ip = "";
            @SerializedName("ip6")
            public String ipV6 = "";
            @SerializedName("port")
            public int port;
            @SerializedName("spid")
            public String spid = "";
            @SerializedName("dynamic_weight")
            public String dynamicWeight = "";

            public void setPort(int port) {
                this.port = port;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getIp() {
                return ip;
            }

            public String getIpV6() {
                return ipV6;
            }

            public void setIpV6(String ipV6) {
                this.ipV6 = ipV6;
            }

            public String getSpid() {
                return spid;
            }

            public void setSpid(String spid) {
                this.spid = spid;
            }

            public int getPort() {
                return port;
            }

            public void setDynamicWeight(String dynamicWeight) {
                this.dynamicWeight = dynamicWeight;
            }

            public String getDynamicWeight() {
                return dynamicWeight;
            }

            /**
             * Prints spid under the label mNetType and dynamicWeight under mWeight, with CRLF
             * breaks between entries.
             */
            @Override public String toString() {
                return "{\r\n"
                        + "mIp='" + ip + "'\r\n"
                        + "mIpV6='" + ipV6 + "'\r\n"
                        + ", mPort=" + port + "\r\n"
                        + ", mNetType='" + spid + "'\r\n"
                        + ", mWeight='" + dynamicWeight + "'\r\n"
                        + '}' + "\r\n";
            }
        }

        /**
         * 授权性能测试概率
         */
        @SerializedName("allow_percent")
        public double allowPercent = PERFORMANCE_TEST_PERCENT;

        /**
         * 是否关闭服务器性能测试
         */
        @SerializedName("close_speedtest")
        public boolean closeSpeedtest = PERFORMANCE_TEST_CLOSED;

        /**
         * 负载均衡和性能测试时的并发量
         */
        @SerializedName("concurrency_count")
        public int concurrencyCount = PERFORMANCE_TEST_CONCURRENCY;

        /**
         * 连接间隔
         */
        @SerializedName("connect_interval")
        public double connectInterval = CONNECT_INTERVAL;

        /**
         * 负载均衡过程的单个超时时间
         */
        @SerializedName("single_task_timeout_passive")
        public double singleTaskTimeoutPassive = LOAD_BALANCE_SINGLE_TIMEOUT;

        /**
         * 主动性能测试功能的单个超时时间
         */
        @SerializedName("single_task_timeout_active")
        public double singleTaskTimeoutActive = PERFORMANCE_TEST_SINGLE_TIMEOUT;


        // 服务器列表
        @SerializedName("weight_list")
        public List<WeightConfig> weightList;

        public double getAllowPercent() {
            return allowPercent;
        }

        public void setAllowPercent(double allowPercent) {
            this.allowPercent = allowPercent;
        }

        public void setConcurrencyCount(int concurrencyCount) {
            this.concurrencyCount = concurrencyCount;
        }

        public void setWeightList(List<WeightConfig> weightList) {
            this.weightList = weightList;
        }

        public void setCloseSpeedtest(boolean closeSpeedtest) {
            this.closeSpeedtest = closeSpeedtest;
        }

        public int getConcurrencyCount() {
            return concurrencyCount;
        }

        public void setConnectInterval(double connectInterval) {
            this.connectInterval = connectInterval;
        }

        public double getConnectInterval() {
            return connectInterval;
        }

        public void setSingleTaskTimeoutPassive(double singleTaskTimeoutPassive) {
            this.singleTaskTimeoutPassive = singleTaskTimeoutPassive;
        }

        public double getSingleTaskTimeoutPassive() {
            return singleTaskTimeoutPassive;
        }

        public void setSingleTaskTimeoutActive(double singleTaskTimeoutActive) {
            this.singleTaskTimeoutActive = singleTaskTimeoutActive;
        }

        public double getSingleTaskTimeoutActive() {
            return singleTaskTimeoutActive;
        }

        public List<WeightConfig> getWeightList() {
            return weightList;
        }

        public boolean isCloseSpeedtest() {
            return closeSpeedtest;
        }
    }


    public static class IPV6Config {

        @SerializedName("netStackStrategy")
        public int netStackStrategy;

        public int getNetStackStrategy() {
            return netStackStrategy;
        }

        public void setNetStackStrategy(int netStackStrategy) {
            this.netStackStrategy = netStackStrategy;
        }
    }

    // <editor-fold desc="负载均衡相关策略，外部模块可配置">

    /**
     * 随机判断是否落在授权性能测试的概率之内
     */
    public final boolean isInAllowPercent() {
        // rand is a uniform integer from 1 to 100, because Math.random() returns a value in [0,
        // 1).
        int range = 100;
        int rand = (int) (Math.random() * range + 1);
        // The fraction is truncated to whole percent: 0.25 gives 25, so draws 1 to 25 pass, about
        // 25 percent of calls.
        int threshold = (int) (getAllowPercent() * range);
        // 100 / range is the integer 1, so the lower bound excludes nothing; a threshold of 0 or
        // less never passes, and 100 or more always passes.
        boolean allow = rand >= (100 / range) && rand <= threshold;
        return allow;
    }

    /**
     * 性能测试的配置信息 key-value 的缓存，采用json的格式缓存
     *
     * @param content 性能测试的配置信息，json 格式
     */
    public void setPerformanceConfig(String content) {
        // Empty content is ignored; the raw text is saved only when it parses to a non-null
        // object, and saving comes before the swap so the cache and memory hold the same config.
        if (!TextUtils.isEmpty(content)) {
            PerformanceTestConfig config = GsonUtils.fromJsonToClass(content, PerformanceTestConfig.class);
            if (config != null) {
                savePerformanceConfig(content);
                // 更新内存配置
                this.performanceConfig = config;
            }
        }
    }

    /**
     * Same flow as setPerformanceConfig; an out-of-range strategy is still stored and is only
     * filtered later by getNetStackStrategy.
     */
    public void setIpv6Config(String content) {
        if (!TextUtils.isEmpty(content)) {
            IPV6Config config = GsonUtils.fromJsonToClass(content, IPV6Config.class);
            if (config != null) {
                saveIpv6Config(content);
                // 更新内存配置
                this.ipv6Config = config;
            }
        }
    }

    /**
     * Prefers the cached JSON; with no usable cache it builds an object whose fields are set to
     * the resource constants, leaving weightList null.
     */
    public final PerformanceTestConfig initPerformanceConfig() {
        PerformanceTestConfig configFromCache = readPerformanceConfigCache();
        PerformanceTestConfig config = configFromCache;
        if (config == null) {
            config = new PerformanceTestConfig();
            config.setCloseSpeedtest(PERFORMANCE_TEST_CLOSED);
            config.setConcurrencyCount(PERFORMANCE_TEST_CONCURRENCY);
            config.setConnectInterval(CONNECT_INTERVAL);
            config.setSingleTaskTimeoutPassive(LOAD_BALANCE_SINGLE_TIMEOUT);
            config.setSingleTaskTimeoutActive(PERFORMANCE_TEST_SINGLE_TIMEOUT);
            config.setAllowPercent(PERFORMANCE_TEST_PERCENT);
        }

        return config;
    }

    /**
     * Returns null for an absent or empty entry and when reading or parsing throws, which sends
     * initPerformanceConfig to its defaults.
     */
    public final PerformanceTestConfig readPerformanceConfigCache() {
        // 从缓存中获取配置信息
        try {
            String cache = SPUtils.getInstance(PERFORMANCE_SP_FILE).getString(PERFORMANCE_CONFIG_KEY);
            if (!TextUtils.isEmpty(cache)) {
                PerformanceTestConfig cacheConfig = GsonUtils.fromJsonToClass(cache, PerformanceTestConfig.class);
                return cacheConfig;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty JSON is not written, so any earlier cached config remains in place.
     */
    public final void savePerformanceConfig(String configJson) {
        if (!TextUtils.isEmpty(configJson)) {
            // 更新缓存数据
            SPUtils.getInstance(PERFORMANCE_SP_FILE).putString3(PERFORMANCE_CONFIG_KEY, configJson);
        }
    }

    /**
     * 基础的性能测试的配置
     *
     * @return true 代表可以进行性能测试，false 标识当前不适合进行性能测试
     * 1. 触发性能测试的概率是否满足
     */
    public boolean needSpeedTest() {
        // Short-circuits, so the random draw happens only when speed tests are not closed, and a
        // closed config returns false on every call.
        return !isCloseSpeedtest() && isInAllowPercent();
    }

    /**
     * These delegates read performanceConfig at call time, so they reflect a new object as soon as
     * setPerformanceConfig or refreshPerformanceConfig swaps it.
     */
    public boolean isCloseSpeedtest() {
        return performanceConfig.isCloseSpeedtest();
    }

    public double getAllowPercent() {
        return performanceConfig.getAllowPercent();
    }

    public int getConcurrencyCount() {
        return performanceConfig.getConcurrencyCount();
    }

    public double getConnectInterval() {
        return performanceConfig.getConnectInterval();
    }

    /**
     * GMServerManager.runLoadBalance multiplies this by 1000 and truncates to int for the per-task
     * timeout.
     */
    public double getTimeoutPassive() {
        return performanceConfig.getSingleTaskTimeoutPassive();
    }

    public double getTimeoutActive() {
        return performanceConfig.getSingleTaskTimeoutActive();
    }

    /**
     * Can be null when the config came from defaults or from JSON without weight_list.
     */
    public List<PerformanceTestConfig.WeightConfig> getWeightList() {
        return performanceConfig.getWeightList();
    }


    /**
     * Replaces the in-memory config with whatever the preference cache now holds, or with resource
     * defaults if the entry is empty or unreadable.
     */
    public void refreshPerformanceConfig() {
        performanceConfig = initPerformanceConfig();
    }

    // </editor-fold>

    // <editor-fold desc="对外提供ipv6传输方式的策略">

    public int getNetStackStrategy() {
        // A cached JSON that omits netStackStrategy leaves the int at 0, which fails the check
        // below and falls back to the resource default.
        int result = ipv6Config.getNetStackStrategy();
        if (!isValidNetStackStrategy(result)) {
            result = IPV6_NET_STACK_STRATEGY;
        }
        return result;
    }

    public final boolean isValidNetStackStrategy(int value) {
        return value == 1
                || value == 2
                || value == 3
                || value == 4
                ;
    }

    /**
     * Same cache-then-default pattern as initPerformanceConfig, seeding only the strategy.
     */
    public final IPV6Config initIpv6Config() {
        IPV6Config configFromCache = readIpv6ConfigCache();
        IPV6Config config = configFromCache;
        if (config == null) {
            config = new IPV6Config();
            config.setNetStackStrategy(IPV6_NET_STACK_STRATEGY);
        }
        return config;
    }

    /**
     * Empty or failing reads give null, so initIpv6Config falls back to its default object.
     */
    public final IPV6Config readIpv6ConfigCache() {
        try {
            String cache = SPUtils.getInstance(IPV6_SP_FILE).getString(IPV6_CONFIG_KEY);
            if (!TextUtils.isEmpty(cache)) {
                IPV6Config cacheConfig = GsonUtils.fromJsonToClass(cache, IPV6Config.class);
                return cacheConfig;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void saveIpv6Config(String configJson) {
        if (!TextUtils.isEmpty(configJson)) {
            // 更新缓存数据
            SPUtils.getInstance(IPV6_SP_FILE).putString3(IPV6_CONFIG_KEY, configJson);
        }
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Called by the constructor; an unparseable cached string has its stack trace printed and
     * yields CONNECT_TIMEOUT.
     */
    public final int readConnectTimeoutCache() {
        String cacheReadResult = SPUtils.getInstance(SERVER_SP_FILE).getString(CONNECT_TIMEOUT_KEY);
        if (!TextUtils.isEmpty(cacheReadResult)) {
            try {
                return Integer.parseInt(cacheReadResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return CONNECT_TIMEOUT;
    }
// </editor-fold>

}
