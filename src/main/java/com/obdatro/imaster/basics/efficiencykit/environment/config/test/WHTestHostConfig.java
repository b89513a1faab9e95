/*
 * Builds one test environment's endpoint table in the constructor. It puts sixteen entries into
 * the inherited hostMap and passes five to the inherited setKeyValue, using the key names shared
 * with the other environment classes. Most values are shared with Test1 and Test2, and what sets
 * this class apart is its base, im, trade, web and api hosts.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config.test;

import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;

public class WHTestHostConfig extends BaseHostConfig {
    public WHTestHostConfig() {
        hostMap.put("base_url", "http://t.c.securities.example/");
        hostMap.put("lean_cloud_url", "http://lc-api-test.group.example");
        hostMap.put("im_url", "http://t.m.securities.example/");
        hostMap.put("pledge_url", "http://172.18.1.84/");
        hostMap.put("trade_url", "http://t.trade.securities.example");
        hostMap.put("trade_margin_url", "http://203.0.113.10:9080");
        // The open-account page and open_php_api_url use the same test host and port in all three
        // test classes.
        hostMap.put("open_url", "http://khtest.securities.example:8093/tzds/open/index.html#!/business/index.html");

        // In every test class hq_url_http is only host and port, with no path or trailing '?',
        // unlike dev, beta and product; callers receive the string exactly as stored.
        hostMap.put("hq_url_http", "http://172.16.247.232:8888");
        hostMap.put("hq_url_socket", "http://172.16.247.232:10000");
        hostMap.put("hq_push_url_socket", "http://172.16.247.232:10003");
        hostMap.put("info_url", "http://203.0.113.50:8090/servlet/json?");
        hostMap.put("qhhq_push_url_socket", "10.1.70.7:8886");
        // web_url, java_api_url and open_api_url are this class's only https entries; the rest use
        // plain http.
        hostMap.put("web_url", "https://tmi3.securities.example/");
        hostMap.put("java_api_url", "https://servicetest.securities.example/");
        hostMap.put("open_api_url", "https://servicetest.securities.example/");

        hostMap.put("open_php_api_url", "http://khtest.securities.example:8093/servlet/json");

        // This video ip and upload_api_url differ from Test1 and Test2, which share theirs with
        // dev.
        setKeyValue("open_video_ip", "203.0.113.40");
        setKeyValue("open_video_port", "8906");
        setKeyValue("upload_api_url", "http://172.20.198.23:9121/");

        setKeyValue("condition_order_url", "http://203.0.113.60:8888/");
        setKeyValue("data_reporter_url", "http://172.20.198.23:8081/processor/realtime/test/uploadserverlogs");
    }
}
