/*
 * Defines the string keys and getters through which the app looks up its server endpoints. Each
 * constant names one configuration entry, and the getters return the address for the base API,
 * quote HTTP or socket, push sockets, trade, margin trade, account opening, upload, data reporting
 * or video services. Implementations decide where the values come from. CONDITION_ORDER_URL and
 * DATA_REPORTER_URL lack the KEY_ prefix but are used the same way.
 */
package com.obdatro.imaster.basics.environment;

public interface IHostConfig {
    /**
     * --------------------------------------------------------------------
     * API数据接口
     */
    String KEY_BASE_URL = "base_url";

    String KEY_HQ_URL_HTTP = "hq_url_http";

    String KEY_HQ_URL_SOCKET = "hq_url_socket";

    String KEY_PLEDGE_URL = "pledge_url";

    String KEY_IM_URL = "im_url";

    String KEY_WEB_URL = "web_url";

    String KEY_TRADE_MARGIN_URL = "trade_margin_url"; // 融资融券交易接口

    String CONDITION_ORDER_URL = "condition_order_url";

    String KEY_UPLOAD_API_URL = "upload_api_url";

    String KEY_TRADE_URL = "trade_url"; // 交易接口

    String KEY_INFO_URL = "info_url"; // 信息

    String KEY_OPEN_URL = "open_url"; // 开户

    String DATA_REPORTER_URL = "data_reporter_url"; // 数据上报

    String KEY_LEAN_CLOUD_URL = "lean_cloud_url";

    String KEY_OPEN_API_URL = "open_api_url";

    String KEY_OPEN_VIDEO_IP = "open_video_ip";

    String KEY_OPEN_VIDEO_PORT = "open_video_port";

    String KEY_OPEN_PHP_API_URL = "open_php_api_url";

    String KEY_JAVA_API_URL = "java_api_url"; //java api url

    String KEY_HQ_PUSH_SOCKET = "hq_push_url_socket"; // 行情推送 socket地址

    String KEY_QHHQ_PUSH_SOCKET = "qhhq_push_url_socket"; // 期货行情推送 socket地址


    String getBaseUrl();

    String getHqUrlHttp();

    String getHqUrlSocket();

    String getHqPushSocketUrl();

    String getQhhqPushSocketUrl();

    String getPledgeUrl();

    String getImUrl();

    String getWebUrl();

    String getMarginTradeUrl();

    String getOpenApiUrl();

    String getOpenPhpApiUrl();

    String getJavaApiUrl();

    String getConditionOrderUrl();

    String getUploadUrl();

    String getTradeUrl();

    String getInfoUrl();

    String getOpenUrl();

    String getDataReporterUrl();

    String getLeanCloudUrl();

    /**
     * The video endpoint comes back as separate IP and port strings rather than one URL, so
     * callers must join them and parse the port themselves.
     */
    String getOpenVideoIp();

    String getOpenVideoPort();
}
