/*
 * Holds one statement prompt as immutable data: its name, where its content comes from, reading
 * requirements, registration settings and data to fill back.
 */
package com.evtanix.component.wt.appropriate.core

data class PromptStatement(
    val name: String = "", // 声明名称
    val httpLink: String? = null, // 声明 HTML 静态资源地址
    val rpcDownloadName: String? = null, // RPC 下载声明名称
    val enforceRead: Boolean? = false, // 是否强制阅读
    val needRegister: Boolean = false, // 是否需要登记
    val readSeconds: Int? = null, // 建议阅读时间（秒）
    val property: String = "", // 登记时需要用到的属性值
    val reFillData: List<ReFillData>? = null, // 回填数据
    // 登记方法
    val registerMethod: String? = null,
) {
    /**
     * Each read-only property below returns its constructor field unchanged, so defaults and
     * nullability carry through: enforceReadFlag gives false when omitted, but null if null was
     * passed.
     */
    val nameValue: String get() = name
    val httpLinkUrl: String? get() = httpLink
    val rpcDownloadNameValue: String? get() = rpcDownloadName
    val enforceReadFlag: Boolean? get() = enforceRead
    val needRegisterFlag: Boolean get() = needRegister
    val readSecondsValue: Int? get() = readSeconds
    val reFillDataList: List<ReFillData>? get() = reFillData
    val propertyValue: String get() = property
    val registerMethodValue: String? get() = registerMethod
}
