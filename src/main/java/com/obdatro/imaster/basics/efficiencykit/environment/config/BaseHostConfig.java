/*
 * Base host configuration that keeps server addresses in a string map. Subclasses fill the map
 * through setKeyValue, normally in their constructors. Each IHostConfig getter then reads one
 * fixed key, and the update methods let callers overwrite selected addresses at run time.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config;

import com.obdatro.imaster.basics.environment.IHostConfig;

import java.util.HashMap;

public class BaseHostConfig implements IHostConfig {

    /**
     * Keyed by fixed names such as "base_url"; each key must match the string its getter reads, or
     * that getter returns null.
     */
    protected HashMap<String, String> hostMap = new HashMap<>();

    /**
     * A put on an existing key replaces the earlier value, so a later call wins.
     */
    protected void setKeyValue(String key, String val) {
        hostMap.put(key, val);
    }

    @Override
    public String getBaseUrl() {
        // Returns null when the subclass never set this key; the other getters behave the same way
        // for their keys.
        return hostMap.get("base_url");
    }

    @Override
    public String getLeanCloudUrl() {
        return hostMap.get("lean_cloud_url");
    }

    @Override
    public String getImUrl() {
        return hostMap.get("im_url");
    }

    @Override
    public String getPledgeUrl() {
        return hostMap.get("pledge_url");
    }

    @Override
    public String getTradeUrl() {
        return hostMap.get("trade_url");
    }

    @Override
    public String getMarginTradeUrl() {
        // The map key is "trade_margin_url", a different word order from the method name, and
        // updateMarginTradeUrl writes to that same key.
        return hostMap.get("trade_margin_url");
    }

    @Override
    public String getOpenUrl() {
        return hostMap.get("open_url");
    }

    @Override
    public String getHqUrlHttp() {
        return hostMap.get("hq_url_http");
    }

    @Override
    public String getHqUrlSocket() {
        return hostMap.get("hq_url_socket");
    }

    @Override
    public String getHqPushSocketUrl() {
        return hostMap.get("hq_push_url_socket");
    }

    @Override
    public String getInfoUrl() {
        return hostMap.get("info_url");
    }

    @Override
    public String getQhhqPushSocketUrl() {
        return hostMap.get("qhhq_push_url_socket");
    }

    @Override
    public String getWebUrl() {
        return hostMap.get("web_url");
    }

    @Override
    public String getJavaApiUrl() {
        return hostMap.get("java_api_url");
    }

    @Override
    public String getOpenApiUrl() {
        return hostMap.get("open_api_url");
    }

    @Override
    public String getOpenPhpApiUrl() {
        return hostMap.get("open_php_api_url");
    }

    @Override
    public String getOpenVideoIp() {
        return hostMap.get("open_video_ip");
    }

    @Override
    public String getOpenVideoPort() {
        // The port is kept as a string like every other entry, so callers must parse it
        // themselves.
        return hostMap.get("open_video_port");
    }

    @Override
    public String getUploadUrl() {
        return hostMap.get("upload_api_url");
    }

    @Override
    public String getConditionOrderUrl() {
        return hostMap.get("condition_order_url");
    }

    /**
     * Update methods ignore null and empty strings and keep the previous value; whitespace-only
     * strings are still stored. Only some keys have an update method, so keys such as base_url can
     * only be set by a subclass.
     */
    public void updateMarginTradeUrl(String url) {
        if (url != null && !url.equals(""))
            setKeyValue("trade_margin_url", url);
    }

    public void updateOpenUrl(String url) {
        if (url != null && !url.equals(""))
            setKeyValue("open_url", url);
    }

    public void updateHqUrl(String url) {
        if (url != null && !url.equals(""))
            setKeyValue("hq_url_http", url);
    }

    public void updateHqSocket(String url) {
        if (url != null && !url.equals(""))
            setKeyValue("hq_url_socket", url);
    }

    public void updateHqPushUrl(String url) {
        if (url != null && !url.equals(""))
            setKeyValue("hq_push_url_socket", url);
    }

    public void updateInfoUrl(String url) {
        if (url != null && !url.equals(""))
            setKeyValue("info_url", url);
    }

    public void updateWebUrl(String url) {
        if (url != null && !url.equals(""))
            setKeyValue("web_url", url);
    }

    public void updateJavaApiUrl(String url) {
        if (url != null && !url.equals(""))
            setKeyValue("java_api_url", url);
    }

    public void updateOpenApiUrl(String url) {
        if (url != null && !url.equals(""))
            setKeyValue("open_api_url", url);
    }

    public void updateOpenPhpApiUrl(String url) {
        if (url != null && !url.equals(""))
            setKeyValue("open_php_api_url", url);
    }

    @Override
    public String getDataReporterUrl() {
        // Read like the other getters; no update method is provided for this key.
        return hostMap.get("data_reporter_url");
    }
}
