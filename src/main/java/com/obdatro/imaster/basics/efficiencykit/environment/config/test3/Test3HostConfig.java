/*
 * Stores the endpoint strings for the test3 environment. The constructor puts one value per key
 * through setKeyValue, which comes from BaseHostConfig, so each key must match the name that
 * readers of the base class look up.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config.test3;

import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;

public final class Test3HostConfig extends BaseHostConfig {

    public Test3HostConfig() {
        setKeyValue("base_url", "http://t2.c.broker.example/");
        setKeyValue("im_url", "http://t2.m.broker.example/");
        setKeyValue("lean_cloud_url", "http://lc-api-test.partner.example");
        setKeyValue("pledge_url", "http://172.18.1.84/");
        setKeyValue("trade_url", "http://t2.trade.broker.example");
        setKeyValue("trade_margin_url", "http://203.0.113.10:9080");
        // This value carries a hash route after the page path, so it points at a route inside a
        // single page rather than at a bare host.
        setKeyValue("open_url", "http://account-test.broker.example:8093/tzds/open/index.html#!/business/index.html");
        setKeyValue("hq_url_http","http://172.16.247.232:8888");
        setKeyValue("hq_url_socket","http://172.16.247.232:10000");


        setKeyValue("hq_push_url_socket", "http://172.16.247.232:10003");
        // This value ends with "?", ready for a query string to follow.
        setKeyValue("info_url", "http://203.0.113.11:8090/servlet/json?");
        // This value is a bare host and port with no scheme, unlike the URL entries around it.
        setKeyValue("qhhq_push_url_socket","10.1.70.7:8886");
        setKeyValue("web_url", "https://tmi3.broker.example/");
        setKeyValue("java_api_url", "http://plutus160.broker.example/");
        setKeyValue("open_api_url", "http://plutus160.broker.example/");
        setKeyValue("open_php_api_url", "http://account-test.broker.example:8093/servlet/json");
        // The video endpoint is stored as two separate entries, a host here and its port on the
        // next line, rather than as one URL.
        setKeyValue("open_video_ip","203.0.113.12");
        setKeyValue("open_video_port","8906");
        setKeyValue("upload_api_url", "http://172.16.247.160:9121/");
        setKeyValue("condition_order_url", "http://203.0.113.13:8888/");
        setKeyValue("data_reporter_url", "http://172.20.198.23:8081/processor/realtime/test/uploadserverlogs");

    }
}
