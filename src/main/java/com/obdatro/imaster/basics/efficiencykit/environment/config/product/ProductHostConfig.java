package com.obdatro.imaster.basics.efficiencykit.environment.config.product;

import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;

/**
 * Production endpoints. BetaHostConfig repeats most of these values, so a host change here may
 * need the same change there.
 */
public class ProductHostConfig extends BaseHostConfig {
    public ProductHostConfig() {
        hostMap.put("base_url", "http://127.0.0.1/");
        hostMap.put("lean_cloud_url", "http://127.0.0.1");
        hostMap.put("im_url", "http://127.0.0.1/");
        hostMap.put("pledge_url", "http://127.0.0.1/");
        hostMap.put("trade_url", "http://127.0.0.1");
        hostMap.put("trade_margin_url", "http://127.0.0.1");
        hostMap.put("open_url", "http://127.0.0.1/tzds/open/index.html?inapp=2#!/business/index.html");
        // This entry and info_url end with '?', so text appended to them becomes the query string.
        // Without the '?', parameters would run into the path.
        hostMap.put("hq_url_http", "http://127.0.0.1:8888/market/json?");
        hostMap.put("hq_url_socket", "http://127.0.0.1:10000");
        hostMap.put("hq_push_url_socket", "http://127.0.0.1:10003");
        hostMap.put("info_url", "http://127.0.0.1:8090/servlet/json?");
        hostMap.put("qhhq_push_url_socket", "127.0.0.1:8886");
        hostMap.put("web_url", "http://127.0.0.1/");
        hostMap.put("java_api_url", "http://127.0.0.1/");
        hostMap.put("open_api_url", "http://127.0.0.1/");
        hostMap.put("open_php_api_url", "http://127.0.0.1/servlet/json");
        setKeyValue("open_video_ip", "127.0.0.1");
        setKeyValue("open_video_port", "8906");
        // Unlike Beta, this upload base includes a path segment and keeps the trailing slash.
        setKeyValue("upload_api_url", "http://127.0.0.1/fileupload/");
        setKeyValue("condition_order_url", "http://127.0.0.1:8888/");

        setKeyValue("data_reporter_url", "http://127.0.0.1/api/processor/realtime/test/uploadserverlogs");
    }
}
