package com.obdatro.imaster.basics.efficiencykit.environment.config.test3;

import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;

/**
 * Host table for the test3 environment, filled once in the constructor. Lookups go by these key
 * strings, so renaming a key here breaks whatever reads it.
 */
public final class Test3HostConfig extends BaseHostConfig {

    public Test3HostConfig() {
        setKeyValue("base_url", "http://127.0.0.1/");
        setKeyValue("im_url", "http://127.0.0.1/");
        setKeyValue("lean_cloud_url", "http://127.0.0.1");
        setKeyValue("pledge_url", "http://127.0.0.1/");
        setKeyValue("trade_url", "http://127.0.0.1");
        setKeyValue("trade_margin_url", "http://127.0.0.1:9080");
        // The part after '#' is a client-side route, so it must be kept intact when the host or
        // port changes.
        setKeyValue("open_url", "http://127.0.0.1:8093/tzds/open/index.html#!/business/index.html");
        setKeyValue("hq_url_http","http://127.0.0.1:8888");
        setKeyValue("hq_url_socket","http://127.0.0.1:10000");


        setKeyValue("hq_push_url_socket", "http://127.0.0.1:10003");
        setKeyValue("info_url", "http://127.0.0.1:8090/servlet/json?");
        // Unlike the other entries, this value has no scheme, only host and port.
        setKeyValue("qhhq_push_url_socket","127.0.0.1:8886");
        setKeyValue("web_url", "http://127.0.0.1/");
        setKeyValue("java_api_url", "http://127.0.0.1/");
        setKeyValue("open_api_url", "http://127.0.0.1/");
        setKeyValue("open_php_api_url", "http://127.0.0.1:8093/servlet/json");
        // The video endpoint is stored as a separate IP and port rather than one URL.
        setKeyValue("open_video_ip","127.0.0.1");
        setKeyValue("open_video_port","8906");
        setKeyValue("upload_api_url", "http://127.0.0.1:9121/");
        setKeyValue("condition_order_url", "http://127.0.0.1:8888/");
        setKeyValue("data_reporter_url", "http://127.0.0.1:8081/processor/realtime/test/uploadserverlogs");

    }
}
