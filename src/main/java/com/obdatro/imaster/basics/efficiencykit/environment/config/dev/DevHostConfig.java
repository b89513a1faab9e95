/*
 * Builds the development environment's endpoint table in the constructor, with the same keys as
 * the sibling classes. Sixteen entries go directly into the inherited hostMap and four go through
 * the inherited setKeyValue; no other state or call order is involved.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config.dev;

import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;

public class DevHostConfig extends BaseHostConfig {

    public DevHostConfig() {
		hostMap.put("base_url", "http://capp.hj.devhost.example/");
		hostMap.put("lean_cloud_url", "http://lc-api-dev.group.example");
		hostMap.put("im_url", "http://immanager.hj.devhost.example/");
		// Every scheme-bearing dev endpoint uses plain http, several of them as raw IP literals,
		// so no entry in this class points at an https address.
		hostMap.put("pledge_url", "http://172.18.1.84/");
		hostMap.put("trade_url", "http://trade.hj.devhost.example");
        hostMap.put("trade_margin_url", "http://203.0.113.10:18081");
		hostMap.put("open_url", "http://open.hj.devhost.example/m/open/index.html#!/business/index.html");
		hostMap.put("hq_url_http","http://203.0.113.20:8888/market/json?");
		hostMap.put("hq_url_socket", "http://203.0.113.20:10000");
        hostMap.put("hq_push_url_socket", "http://203.0.113.20:10003");
		// info_url and qhhq_push_url_socket keep the same values as product rather than
		// dev-specific hosts.
		hostMap.put("info_url","http://sdzxbjdx01.securities.example:8090/servlet/json?");
		hostMap.put("qhhq_push_url_socket", "10.1.70.7:8886");
		hostMap.put("web_url", "http://mi.devhost.example/");
        // java_api_url and open_api_url name one host here, as in the test classes, while beta and
        // product give them separate hosts.
        hostMap.put("java_api_url","http://plutus160.securities.example/");
        hostMap.put("open_api_url", "http://plutus160.securities.example/");
        hostMap.put("open_php_api_url","http://open.hj.devhost.example:9092/servlet/json");

		// The video ip and upload_api_url values are the same as in Test1.
		setKeyValue("open_video_ip", "203.0.113.30");
		setKeyValue("open_video_port", "8906");
		setKeyValue("upload_api_url", "http://172.16.247.160:9121/");
		setKeyValue("data_reporter_url", "http://172.20.198.23:8081/processor/realtime/test/uploadserverlogss");
	}
}
