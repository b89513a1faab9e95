/*
 * Holds the reporting and config endpoint URLs; addBlackUrl puts both base URLs on the global HTTP
 * blacklist.
 */
package com.evtanix.logaly.config

import com.evtanix.logaly.Logaly

class ApmUrlConfig {
    var baseTestUrl: String = ""
    var baseUrl: String = ""
    var switchConfigUrl: String = ""
    var strategyConfigUrl: String = ""
    var metricUploadUrl: String = ""
    var baseInfoUploadUrl: String = ""
    var errorUploadUrl: String = ""
    var elkUploadTestUrl: String = ""
    var elkUploadUrl: String = ""

    /**
     * Because isBlackUrl matches by prefix, this covers every URL under each base; blank bases are
     * ignored.
     */
    fun addBlackUrl() {
        Logaly.config.httpConfig.addBlackUrl(baseTestUrl)
        Logaly.config.httpConfig.addBlackUrl(baseUrl)
    }
}
