/*
 * Builds the Test2 endpoint table in the constructor. It puts sixteen entries into the inherited
 * hostMap and passes five to the inherited setKeyValue under the shared key names. It differs from
 * Test1 mainly in its instance hosts, its api host and its log reporter endpoint.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config.test2;

import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;

public class Test2HostConfig extends BaseHostConfig {
    public Test2HostConfig() {
        // base_url, im_url, trade_url and web_url carry this instance's own host prefix.
        hostMap.put("base_url", "http://t2.c.securities.example/");
        hostMap.put("lean_cloud_url", "http://lc-api-test.group.example");
        hostMap.put("im_url", "http://t2.m.securities.example/");
        hostMap.put("pledge_url", "http://172.18.1.84/");
        hostMap.put("trade_url", "http://t2.trade.securities.example");
        hostMap.put("trade_margin_url", "http://203.0.113.10:9080");
        hostMap.put("open_url", "http://khtest.securities.example:8093/tzds/open/index.html#!/business/index.html");
        hostMap.put("hq_url_http", "http://172.16.247.232:8888");
        hostMap.put("hq_url_socket", "http://172.16.247.232:10000");
        hostMap.put("hq_push_url_socket", "http://172.16.247.232:10003");
        hostMap.put("info_url", "http://203.0.113.50:8090/servlet/json?");
        hostMap.put("qhhq_push_url_socket", "10.1.70.7:8886");
        hostMap.put("web_url", "http://tmi2.securities.example/");
        // java_api_url and open_api_url share a host that no other environment class uses.
        hostMap.put("java_api_url", "http://plutus157.securities.example/");
        hostMap.put("open_api_url", "http://plutus157.securities.example/");
        hostMap.put("open_php_api_url", "http://khtest.securities.example:8093/servlet/json");
        setKeyValue("open_video_ip", "203.0.113.30");
        setKeyValue("open_video_port", "8906");

        // condition_order_url is passed before upload_api_url here, and each key still appears
        // only once in this constructor.
        setKeyValue("condition_order_url", "http://203.0.113.60:8888/");
        setKeyValue("upload_api_url", "http://172.16.247.160:9121/");
        // Unlike the other test classes, data_reporter_url uses a separate host and adds an api
        // path prefix, still over plain http.
        setKeyValue("data_reporter_url", "http://eis160.securities.example/api/processor/realtime/test/uploadserverlogs");
    }
}
