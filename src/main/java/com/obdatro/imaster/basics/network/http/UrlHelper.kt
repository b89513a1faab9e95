/*
 * Turns request paths into full URLs by prefixing a base URL that EnvironmentConfig returns for a
 * urlType key.
 */
package com.obdatro.imaster.basics.network.http

import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig

/**
 * 说明：URL辅助类
 */
object UrlHelper {

    /**
     * 获取完整url
     */
    fun getHttpUrl(path: String, urlType: String?): String {
        // A path starting with "http" (which covers "https") is returned unchanged. Otherwise
        // "user/info" becomes the chosen base URL, a slash, then "user/info".
        return if (!(path.startsWith("http") || path.startsWith("https"))) {
            "${getBaseUrlByType(urlType)}/$path"
        } else {
            path
        }
    }

    fun getHttpUrl(path: String): String {
        // Passing null explicitly bypasses the parameter default of getBaseUrlByType, so the when
        // reaches else and still yields the base URL.
        return getHttpUrl(path, null)
    }

    /**
     * 通过接口类型获取不同的BaseUrl
     */
    fun getBaseUrlByType(urlType: String? = "base_url"): String {
        // Keys are compared exactly, case included; any unmatched key, null among them, yields the
        // base URL.
        return when (urlType) {
            "base_url" -> {
                EnvironmentConfig.getBaseUrl()
            }
            "im_url" -> {
                EnvironmentConfig.getImUrl()
            }
            "trade_margin_url" -> {
                EnvironmentConfig.getMarginTradeUrl()
            }
            "pledge_url" -> {
                EnvironmentConfig.getLeanCloudUrl()
            }
            "lean_cloud_url" -> {
                EnvironmentConfig.getLeanCloudUrl()
            }
            "open_url" -> {
                EnvironmentConfig.getOpenUrl()
            }
            "qhhq_push_url_socket" -> {
                EnvironmentConfig.getQhhqPushSocketUrl()
            }
            "info_url" -> {
                EnvironmentConfig.getInfoUrl()
            }
            "hq_url_http" -> {
                EnvironmentConfig.getHqUrlHttp()
            }
            "hq_push_url_socket" -> {
                EnvironmentConfig.getHqPushSocketUrl()
            }
            "trade_url" -> {
                EnvironmentConfig.getTradeUrl()
            }
            "hq_url_socket" -> {
                EnvironmentConfig.getHqUrlSocket()
            }
            else -> {
                EnvironmentConfig.getBaseUrl()
            }
        }
    }

}
