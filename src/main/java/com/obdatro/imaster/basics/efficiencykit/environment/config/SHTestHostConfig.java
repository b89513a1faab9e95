/*
 * Host configuration used by both SHTEST and SHHTEST. Its constructor fills every key that
 * BaseHostConfig's getters read, so none of them returns null for this environment.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config;

public final class SHTestHostConfig extends BaseHostConfig {

    /**
     * The class is final, so these values can only change through the update methods of
     * BaseHostConfig after construction.
     */
    public SHTestHostConfig(){
        setKeyValue("base_url", "http://capp.stage.example/");
        setKeyValue("lean_cloud_url", "http://lc-api-test.cloud-partner.example");
        setKeyValue("im_url", "http://immanager.stage.example/");
        setKeyValue("pledge_url", "http://172.18.1.84/");
        setKeyValue("trade_url", "http://trade.stage.example");
        setKeyValue("trade_margin_url", "http://203.0.113.10:9080");
        setKeyValue("open_url", "http://account-test.broker.example:8093/tzds/open/index.html#!/business/index.html");
        setKeyValue("hq_url_http", "http://172.16.247.232:8888");
        setKeyValue("hq_url_socket", "http://172.16.247.232:10000");
        setKeyValue("hq_push_url_socket", "http://172.16.247.232:10003");
        // The address ends with a query separator, so callers presumably append parameters
        // straight after it.
        setKeyValue("info_url", "http://203.0.113.11:8090/servlet/json?");
        // Stored as host and port with no scheme, unlike the other entries.
        setKeyValue("qhhq_push_url_socket", "10.1.70.7:8886");
        setKeyValue("web_url", "http://tmi3.stage.example/");
        // Both API keys point to the same host here.
        setKeyValue("java_api_url", "http://plutus.stage.example/");
        setKeyValue("open_api_url", "http://plutus.stage.example/");
        setKeyValue("open_php_api_url", "http://account-test.broker.example:8093/servlet/json");
        setKeyValue("open_video_ip", "203.0.113.12");
        setKeyValue("open_video_port", "8906");
        setKeyValue("upload_api_url", "http://172.16.247.160:9121/");
        setKeyValue("condition_order_url", "http://203.0.113.13:8888/");
        setKeyValue("data_reporter_url", "http://172.20.198.33:8081/processor/realtime/test/uploadserverlogs");
    }
}
