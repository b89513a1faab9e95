/*
 * Holds APM settings: app id, on/off switch, upload URLs, app info and the slow-request threshold.
 */
package com.evtanix.logaly.config

data class ApmConfig(var appId: String="",var isOpen:Boolean=true) {
    /**上报数据相关地址配置*/
    var urlConfig: ApmUrlConfig? = null
    var appInfoConfig: AppInfoConfig = AppInfoConfig()
    var szySlowRequestTime: Long = 3000
}
