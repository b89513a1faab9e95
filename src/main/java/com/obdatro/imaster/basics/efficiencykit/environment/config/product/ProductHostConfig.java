/*
 * Builds the production endpoint table in the constructor. It fills sixteen entries directly into
 * the inherited hostMap and five through the inherited setKeyValue, using the key names shared by
 * every environment class. Most entries are identical to beta's, so the two classes can look
 * interchangeable even where they differ.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config.product;

import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;

public class ProductHostConfig extends BaseHostConfig {
    public ProductHostConfig() {
        hostMap.put("base_url", "https://c.securities.example/");
        hostMap.put("lean_cloud_url", "http://lc-api.group.example");
        hostMap.put("im_url", "https://m.securities.example/");
        hostMap.put("pledge_url", "https://barbuilder.securities.example/");
        hostMap.put("trade_url", "https://jybjlt01.securities.example");
        hostMap.put("trade_margin_url", "https://rzrqszdx.securities.example");
        hostMap.put("open_url", "https://kh.securities.example/tzds/open/index.html?inapp=2#!/business/index.html");
        // hq_url_http ends in '?', so a caller can append query parameters directly; the three hq
        // entries share one host and differ only by port.
        hostMap.put("hq_url_http", "http://tzds_szlt.v3.securities.example:8888/market/json?");
        hostMap.put("hq_url_socket", "http://tzds_szlt.v3.securities.example:10000");
        hostMap.put("hq_push_url_socket", "http://tzds_szlt.v3.securities.example:10003");
        hostMap.put("info_url", "http://sdzxbjdx01.securities.example:8090/servlet/json?");
        hostMap.put("qhhq_push_url_socket", "10.1.70.7:8886");
        // web_url is one of the few entries where product and beta hold different hosts.
        hostMap.put("web_url", "https://mi.securities.example/");
        hostMap.put("java_api_url", "https://service.securities.example/");
        hostMap.put("open_api_url", "https://account.securities.example/");
        hostMap.put("open_php_api_url", "https://kh.securities.example/servlet/json");
        setKeyValue("open_video_ip", "kh1.securities.example");
        setKeyValue("open_video_port", "8906");
        // Only product's upload_api_url carries a path segment; every other environment ends it at
        // the host root with a trailing slash.
        setKeyValue("upload_api_url", "https://upfiles.securities.example/fileupload/");
        // condition_order_url is set here and in the three test classes, but not in beta or dev.
        setKeyValue("condition_order_url", "https://hytjd.securities.example:8888/");

        // This is the only data_reporter_url over https; the other environments post logs over
        // plain http.
        setKeyValue("data_reporter_url", "https://burypoint.stockdata.example/api/processor/realtime/test/uploadserverlogs");
    }
}
