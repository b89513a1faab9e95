/*
 * Builds the beta environment's endpoint table in the constructor. It writes sixteen named entries
 * straight into the inherited hostMap and passes four more to the inherited setKeyValue, so every
 * value is in place once construction returns. The same key names recur in each sibling
 * environment class, so a key renamed in one class no longer lines up with the others.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config.beta;

import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;

public class BetaHostConfig extends BaseHostConfig {
	public BetaHostConfig()  {
		hostMap.put("base_url", "https://c.securities.example/");
		hostMap.put("lean_cloud_url", "http://lc-api.group.example");
		hostMap.put("im_url", "https://m.securities.example/");
		hostMap.put("pledge_url", "https://barbuilder.securities.example/");
		hostMap.put("trade_url", "https://jybjlt01.securities.example");
        hostMap.put("trade_margin_url", "https://rzrqszdx.securities.example");
		// open_url keeps its in-app query string and a hash-route fragment, so anything appended
		// to the string lands inside the fragment.
		hostMap.put("open_url", "https://kh.securities.example/tzds/open/index.html?inapp=2#!/business/index.html");
		hostMap.put("hq_url_http","http://tzds_szlt.v3.securities.example:8888/market/json?");
		hostMap.put("hq_url_socket", "http://tzds_szlt.v3.securities.example:10000");
        hostMap.put("hq_push_url_socket", "http://tzds_szlt.v3.securities.example:10003");
		hostMap.put("info_url","http://sdzxbjdx01.securities.example:8090/servlet/json?");
		// qhhq_push_url_socket is a bare host:port with no scheme, unlike the other socket
		// entries, and it carries the same value in every environment class here.
		hostMap.put("qhhq_push_url_socket", "10.1.70.7:8886");
		hostMap.put("web_url", "https://mip.securities.example/");
		hostMap.put("java_api_url","https://service.securities.example/");
		hostMap.put("open_api_url", "https://account.securities.example/");
        hostMap.put("open_php_api_url","https://kh.securities.example/servlet/json");
		// The video host and port are kept as two separate string entries, with the port held as
		// text rather than a number.
		setKeyValue("open_video_ip", "kh1.securities.example");
		setKeyValue("open_video_port", "8906");
		setKeyValue("upload_api_url", "https://upfiles.securities.example/");

		// Beta sets no condition_order_url, and its web_url, upload_api_url and data_reporter_url
		// differ from product, while its other entries match product.
		setKeyValue("data_reporter_url", "http://172.20.198.23:8081/processor/realtime/test/uploadserverlogs");
	}
}
