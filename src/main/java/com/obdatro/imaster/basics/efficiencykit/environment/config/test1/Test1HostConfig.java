package com.obdatro.imaster.basics.efficiencykit.environment.config.test1;

import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;

/**
 * Test1 environment. It differs from WHTestHostConfig mainly in the base, im, trade and web hosts
 * and in the java and open API hosts, which match DevHostConfig.
 */
public class Test1HostConfig extends BaseHostConfig {
    public Test1HostConfig() {
        hostMap.put("base_url", "http://127.0.0.1/");
        hostMap.put("lean_cloud_url", "http://127.0.0.1");
        hostMap.put("im_url", "http://127.0.0.1/");
        hostMap.put("pledge_url", "http://127.0.0.1/");
        hostMap.put("trade_url", "http://127.0.0.1");
        hostMap.put("trade_margin_url", "http://127.0.0.1:9080");
        hostMap.put("open_url", "http://127.0.0.1:8093/tzds/open/index.html#!/business/index.html");
        hostMap.put("hq_url_http", "http://127.0.0.1:8888");
        hostMap.put("hq_url_socket", "http://127.0.0.1:10000");
        hostMap.put("hq_push_url_socket", "http://127.0.0.1:10003");
        hostMap.put("info_url", "http://127.0.0.1:8090/servlet/json?");
        hostMap.put("qhhq_push_url_socket", "127.0.0.1:8886");
        hostMap.put("web_url", "http://127.0.0.1/");
        // java_api_url and open_api_url share one host here, so moving one service means changing
        // only its own entry.
        hostMap.put("java_api_url", "http://127.0.0.1/");
        hostMap.put("open_api_url", "http://127.0.0.1/");
        hostMap.put("open_php_api_url", "http://127.0.0.1:8093/servlet/json");

        setKeyValue("open_video_ip", "127.0.0.1");
        setKeyValue("open_video_port", "8906");
        // The upload and video endpoints are the same as DevHostConfig's.
        setKeyValue("upload_api_url", "http://127.0.0.1:9121/");

        setKeyValue("condition_order_url", "http://127.0.0.1:8888/");
        setKeyValue("data_reporter_url", "http://127.0.0.1:8081/processor/realtime/test/uploadserverlogs");
    }
}
