package com.obdatro.imaster.basics.efficiencykit.environment.config.beta;

import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;

/**
 * Beta endpoints. Most values equal ProductHostConfig's. web_url, the upload_api_url path and
 * data_reporter_url differ, and condition_order_url is not set here.
 */
public class BetaHostConfig extends BaseHostConfig {
	public BetaHostConfig()  {
		hostMap.put("base_url", "http://127.0.0.1/");
		hostMap.put("lean_cloud_url", "http://127.0.0.1");
		hostMap.put("im_url", "http://127.0.0.1/");
		hostMap.put("pledge_url", "http://127.0.0.1/");
		hostMap.put("trade_url", "http://127.0.0.1");
        hostMap.put("trade_margin_url", "http://127.0.0.1");
		// The query part has to come before the '#!' route, because everything after '#' stays on
		// the client and is never sent to the server.
		hostMap.put("open_url", "http://127.0.0.1/tzds/open/index.html?inapp=2#!/business/index.html");
		hostMap.put("hq_url_http","http://127.0.0.1:8888/market/json?");
		hostMap.put("hq_url_socket", "http://127.0.0.1:10000");
        hostMap.put("hq_push_url_socket", "http://127.0.0.1:10003");
		hostMap.put("info_url","http://127.0.0.1:8090/servlet/json?");
		hostMap.put("qhhq_push_url_socket", "127.0.0.1:8886");
		hostMap.put("web_url", "http://127.0.0.1/");
		hostMap.put("java_api_url","http://127.0.0.1/");
		hostMap.put("open_api_url", "http://127.0.0.1/");
        hostMap.put("open_php_api_url","http://127.0.0.1/servlet/json");
		setKeyValue("open_video_ip", "127.0.0.1");
		setKeyValue("open_video_port", "8906");
		setKeyValue("upload_api_url", "http://127.0.0.1/");

		setKeyValue("data_reporter_url", "http://127.0.0.1:8081/processor/realtime/test/uploadserverlogs");
	}
}
