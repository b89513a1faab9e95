/*
 * Carries a failure's message, title and code; omitted values default to empty text and -1.
 */
package com.evtanix.component.wt.data.model

data class FailResponse(
    private val message: String = "", // 错误提示
    private val title: String = "", //错误标题
    private val code: Int = -1 // 错误码
) {
    fun getCodeValue(): Int = code
    fun getMessageText(): String = message
    fun getTitleText(): String = title
}
