/*
 * Keeps server speed-test settings and the IPv6 network-stack strategy in one shared instance,
 * reached through Holder. On construction each config is read as JSON under its own preference
 * name and key through SPUtils and parsed with GsonUtils. When nothing usable is stored, an object
 * filled from resource defaults is used instead. updatePerformanceConfig and updateIpv6Config
 * parse a new JSON string, persist it and swap the in-memory object. The getters delegate to
 * whichever config object is current. shouldRunSpeedTest combines the close flag with a random
 * draw against allowPercent.
 */
package com.evtanix.common.net;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.List;

public class ServerConfigManager {

    public static final String PERFORMANCE_PREF_NAME = "sp_server_performance";
    public static final String KEY_PERFORMANCE_TEST_CONFIG = "key_performance_test_config";

    public static final String IPV6_PREF_NAME = "sp_ipv6_config";
    public static final String KEY_IPV6_CONFIG = "key_ipv6_config";

    public static final int NO_VALUE = -1;

    /**
     * These defaults are read from app resources once, when the class is first initialized, so
     * resources must be reachable before this class is touched; they also seed the field
     * initializers of PerformanceTestConfig.
     */
    public static final boolean DEFAULT_CLOSE_SPEED_TEST = Utils
            .e()
            .getResources()
            .getBoolean(R.bool.server_performance_test_close_flag);

    public static final int DEFAULT_CONCURRENCY_COUNT = Utils
            .e()
            .getResources()
            .getInteger(R.integer.server_performance_test_concurrent_count);

    /**
     * Decimal settings live in string resources and are parsed here; a value that is not a valid
     * number throws NumberFormatException and aborts class initialization.
     */
    public static final double DEFAULT_LOAD_BALANCE_TIMEOUT = Double.parseDouble(Utils
            .e()
            .getResources()
            .getString(R.string.server_load_balance_single_timeout));

    public static final double DEFAULT_PERFORMANCE_TIMEOUT = Double.parseDouble(Utils
            .e()
            .getResources()
            .getString(R.string.server_performance_test_single_timeout));

    public static final double DEFAULT_CONNECT_INTERVAL = Double.parseDouble(Utils
            .e()
            .getResources()
            .getString(R.string.server_connect_interval));

    public static final double DEFAULT_ALLOW_PERCENT = Double.parseDouble(Utils
            .e()
            .getResources()
            .getString(R.string.server_performance_test_percent));

    public static final int DEFAULT_IPV6_STRATEGY = Utils
            .e()
            .getResources()
            .getInteger(R.integer.ipv6_net_stack_strategy);

    /**
     * The current configs; this class only replaces these objects (on load, reload or update) and
     * never mutates one already in use.
     */
    public PerformanceTestConfig performanceConfig;
    public IPV6Config ipv6Config;
    public boolean proVersion = Utils
            .e()
            .getResources()
            .getBoolean(R.bool.server_config_is_pro_version);

    /**
     * Unlike the static defaults, these are read per instance at construction, and this class
     * never reassigns them afterwards.
     */
    public int firstNetType = Utils
            .e()
            .getResources()
            .getInteger(R.integer.server_config_shuffle_first_net_type);

    public int lastNetType = Utils
            .e()
            .getResources()
            .getInteger(R.integer.server_config_shuffle_last_net_type);


    /**
     * Both configs must be set here because every getter dereferences them without a null check;
     * each loader falls back to defaults, so neither ends up null.
     */
    public ServerConfigManager() {
        performanceConfig = loadPerformanceConfig();
        ipv6Config = loadIpv6Config();
    }

    /**
     * JVM class initialization of Holder builds INSTANCE once, on first access; the constructor
     * stays public, so separate instances can still be created.
     */
    public static ServerConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 是否在允许的范围内(包括边界值)
     *
     * @return true: in allow percent
     */
    public final boolean isInAllowedPercent() {
        // Math.random() lies in [0,1), so percent is 1..100; the threshold truncates
        // 100*allowPercent, e.g. 0.5 gives 50 and accepts draws 1..50, about half of calls; 0 or
        // below never passes, 1.0 or above always passes.
        int percent = (int) (100 * Math.random() + 1);
        return percent >= 1 && percent <= (int) (100 * getAllowPercent());
    }

    /**
     * 获取ipv6的配置
     *
     * @return config
     */
    public final IPV6Config loadIpv6Config() {
        // A missing or unreadable stored config yields a fresh object with only the resource
        // default strategy set.
        IPV6Config config = readIpv6ConfigFromSp();
        if (config == null) {
            config = new IPV6Config();
            config.setNetStackStrategy(DEFAULT_IPV6_STRATEGY);
        }

        return config;
    }

    public final PerformanceTestConfig loadPerformanceConfig() {
        PerformanceTestConfig config = readPerformanceConfigFromSp();
        if (config == null) {
            // Every scalar field gets its resource default; weightList stays null, so
            // getWeightList returns null until a config containing weight_list is stored or
            // applied.
            config = new PerformanceTestConfig();
            config.setCloseSpeedtest(DEFAULT_CLOSE_SPEED_TEST);
            config.setConcurrencyCount(DEFAULT_CONCURRENCY_COUNT);
            config.setConnectInterval(DEFAULT_CONNECT_INTERVAL);
            config.setPassiveTimeout(DEFAULT_LOAD_BALANCE_TIMEOUT);
            config.setActiveTimeout(DEFAULT_PERFORMANCE_TIMEOUT);
            config.setAllowPercent(DEFAULT_ALLOW_PERCENT);
        }
        return config;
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

    public final IPV6Config readIpv6ConfigFromSp() {
        // Any exception while reading or parsing is caught and turned into null, so the caller
        // falls back to defaults instead of failing.
        try {
            String json = SPUtils.d(IPV6_PREF_NAME)
                    .getString(KEY_IPV6_CONFIG, KEY_IPV6_CONFIG);
            if (!TextUtils.isEmpty(json)) {
                return GsonUtils.a(json, IPV6Config.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    public double getPassiveTimeout() {
        return performanceConfig.getPassiveTimeout();
    }

    /**
     * 只有1~4为有效策略，否则使用默认值
     */
    public int getIpv6NetStackStrategy() {
        // Example: a stored strategy of 0 (the int default when the JSON lacks netStackStrategy)
        // or 5 fails isValidNetStrategy and the resource default is returned; 1 to 4 pass through.
        // The stored config itself is left unchanged.
        int netStackStrategy = ipv6Config.getNetStackStrategy();
        if (!isValidNetStrategy(netStackStrategy)) {
            netStackStrategy = DEFAULT_IPV6_STRATEGY;
        }
        return netStackStrategy;
    }

    public final PerformanceTestConfig readPerformanceConfigFromSp() {
        try {
            // An empty or absent string gives null, the same result as a parse failure.
            String json = SPUtils.d(PERFORMANCE_PREF_NAME)
                    .g(KEY_PERFORMANCE_TEST_CONFIG);
            if (!TextUtils.isEmpty(json)) {
                return GsonUtils.a(json, PerformanceTestConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public double getActiveTimeout() {
        return performanceConfig.getActiveTimeout();
    }


    public List<PerformanceTestConfig.WeightConfig> getWeightList() {
        return performanceConfig.getWeightList();
    }

    public boolean isSpeedTestClosed() {
        return performanceConfig.isCloseSpeedtest();
    }

    /**
     * Rereads the persisted JSON, falling back to resource defaults when nothing usable is stored.
     */
    public void reloadPerformanceConfig() {
        performanceConfig = loadPerformanceConfig();
    }

    /**
     * 测速未关闭且命中允许的比例时才测速
     */
    public boolean shouldRunSpeedTest() {
        // The && short-circuits, so no random draw is made while the speed test is closed.
        return !isSpeedTestClosed() && isInAllowedPercent();
    }

    public final void saveIpv6Config(String json) {
        // Blank input is ignored, leaving any previously stored JSON in place.
        if (!TextUtils.isEmpty(json)) {
            SPUtils.d(IPV6_PREF_NAME)
                    .b(KEY_IPV6_CONFIG, json);
        }
    }

    public final void savePerformanceConfig(String json) {
        if (!TextUtils.isEmpty(json)) {
            SPUtils.d(PERFORMANCE_PREF_NAME)
                    .b(KEY_PERFORMANCE_TEST_CONFIG, json);

        }
    }

    public void updateIpv6Config(String config) {
        // The string is parsed first and is persisted and applied only when parsing returns
        // non-null, so the stored text and the in-memory config change together; the stored text
        // is reparsed on the next load.
        if (!TextUtils.isEmpty(config)) {
            IPV6Config ipv6Config = GsonUtils.a(config, IPV6Config.class);
            if (ipv6Config != null) {
                saveIpv6Config(config);
                this.ipv6Config = ipv6Config;
            }
        }
    }

    public void updatePerformanceConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            // This follows the same parse, save, then swap order as updateIpv6Config. JSON keys
            // missing from config keep the resource defaults from the field initializers, because
            // Gson builds the object through its no-argument constructor.
            PerformanceTestConfig testConfig = GsonUtils.a(config, PerformanceTestConfig.class);
            if (testConfig != null) {
                savePerformanceConfig(config);
                this.performanceConfig = testConfig;
            }
        }
    }

    public final boolean isValidNetStrategy(int netStrategy) {
        return netStrategy == 1 || netStrategy == 2 || netStrategy == 3 || netStrategy == 4;
    }

    public int getFirstNetType() {
        return firstNetType;
    }

    public int getLastNetType() {
        return lastNetType;
    }

    public boolean isProVersion() {
        return proVersion;
    }

    public static class Holder {
        public static final ServerConfigManager INSTANCE = new ServerConfigManager();
    }

    /**
     * 服务器测速相关配置
     */
    public static class PerformanceTestConfig {

        /**
         * Initializers hold the resource defaults so a partial JSON object still yields a value
         * for every scalar; SerializedName maps the snake_case JSON keys.
         */
        @SerializedName("allow_percent")
        public double allowPercent = DEFAULT_ALLOW_PERCENT;

        @SerializedName("connect_interval")
        public double connectInterval = DEFAULT_CONNECT_INTERVAL;

        @SerializedName("close_speedtest")
        public boolean closeSpeedtest = DEFAULT_CLOSE_SPEED_TEST;

        @SerializedName("weight_list")
        public List<WeightConfig> weightList;

        @SerializedName("concurrency_count")
        public int concurrencyCount = DEFAULT_CONCURRENCY_COUNT;

        /**
         * The passive timeout defaults to the load-balance resource value and the active timeout
         * to the performance-test one; the accessors use the shorter Passive/Active names.
         */
        @SerializedName("single_task_timeout_passive")
        public double singleTaskTimeoutPassive = DEFAULT_LOAD_BALANCE_TIMEOUT;

        @SerializedName("single_task_timeout_active")
        public double singleTaskTimeoutActive = DEFAULT_PERFORMANCE_TIMEOUT;

        public void setAllowPercent(double allowPercent) {
            this.allowPercent = allowPercent;
        }

        public double getAllowPercent() {
            return allowPercent;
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

        public void setPassiveTimeout(double singleTaskTimeoutPassive) {
            this.singleTaskTimeoutPassive = singleTaskTimeoutPassive;
        }

        public double getPassiveTimeout() {
            return singleTaskTimeoutPassive;
        }

        public void setActiveTimeout(double singleTaskTimeoutActive) {
            this.singleTaskTimeoutActive = singleTaskTimeoutActive;
        }

        public double getActiveTimeout() {
            return singleTaskTimeoutActive;
        }

        public List<WeightConfig> getWeightList() {
            return weightList;
        }

        public boolean isCloseSpeedtest() {
            return closeSpeedtest;
        }

        /**
         * 各运营商对应的ip + port及权重
         */
        public static class WeightConfig {

            @SerializedName("ip")
            public String ip = "";

            @SerializedName("ip6")
            public String ip6 = "";

            /**
             * The JSON key spid is read into netType.
             */
            @SerializedName("spid")
            public String netType = "";

            @SerializedName("port")
            public int port;

            /**
             * The weight is kept as text and is never parsed here.
             */
            @SerializedName("dynamic_weight")
            public String weight = "";

            public void setPort(int port) {
                this.port = port;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getIp() {
                return ip;
            }

            public void setIp6(String ip6) {
                this.ip6 = ip6;
            }

            public String getIp6() {
                return ip6;
            }

            public void setNetType(String netType) {
                this.netType = netType;
            }

            public String getNetType() {
                return netType;
            }

            public int getPort() {
                return port;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getWeight() {
                return weight;
            }

            @Override
            public String toString() {
                // Renders all five fields, one per CRLF-separated line.
                return "{\r\n" +
                        "mIp='" + ip + '\'' +
                        "\r\n" +
                        "mIpV6='" + ip6 + '\'' +
                        "\r\n, " +
                        "mPort=" + port +
                        "\r\n, " +
                        "mNetType='" + netType + '\'' +
                        "\r\n, " +
                        "mWeight='" + weight + '\'' +
                        "\r\n}\r\n";
            }
        }

    }

    /**
     * ipv6相关策略
     */
    public static class IPV6Config {

        /**
         * When absent from JSON this stays 0, which getIpv6NetStackStrategy treats as invalid and
         * replaces with the default.
         */
        @SerializedName("netStackStrategy")
        public int netStackStrategy;

        public int getNetStackStrategy() {
            return netStackStrategy;
        }

        public void setNetStackStrategy(int netStackStrategy) {
            this.netStackStrategy = netStackStrategy;
        }
    }

}
