package com.obdatro.imaster.basics.efficiencykit.environment.config.dev;

import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;

/**
 * Development endpoints. Key names must match the other environment classes exactly, because each
 * class fills the same keys with its own hosts. condition_order_url is not set here.
 */
public class DevHostConfig extends BaseHostConfig {

    public DevHostConfig() {
		hostMap.put("base_url", "http://127.0.0.1/");
		hostMap.put("lean_cloud_url", "http://127.0.0.1");
		hostMap.put("im_url", "http://127.0.0.1/");
		hostMap.put("pledge_url", "http://127.0.0.1/");
		hostMap.put("trade_url", "http://127.0.0.1");
        hostMap.put("trade_margin_url", "http://127.0.0.1:18081");
		hostMap.put("open_url", "http://127.0.0.1/m/open/index.html#!/business/index.html");
		hostMap.put("hq_url_http","http://127.0.0.1:8888/market/json?");
		hostMap.put("hq_url_socket", "http://127.0.0.1:10000");
        hostMap.put("hq_push_url_socket", "http://127.0.0.1:10003");
		hostMap.put("info_url","http://127.0.0.1:8090/servlet/json?");
		// Unlike the other entries, this is a bare host:port with no scheme, and it has the same
		// value in every environment.
		hostMap.put("qhhq_push_url_socket", "127.0.0.1:8886");
		hostMap.put("web_url", "http://127.0.0.1/");
        hostMap.put("java_api_url","http://127.0.0.1/");
        hostMap.put("open_api_url", "http://127.0.0.1/");
        hostMap.put("open_php_api_url","http://127.0.0.1:9092/servlet/json");

		setKeyValue("open_video_ip", "127.0.0.1");
		setKeyValue("open_video_port", "8906");
		setKeyValue("upload_api_url", "http://127.0.0.1:9121/");
		setKeyValue("data_reporter_url", "http://127.0.0.1:8081/processor/realtime/test/uploadserverlogss");
	}
}
