/*
 * Builds a fixed-title MessageInfo from an AfterHourResult only when it is an Error with non-blank
 * text; otherwise returns null.
 */
package com.evtanix.component.wt.afterhours.data.source.extension

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult

fun <T> MessageInfo.Companion.createErrorMessage(
    result: AfterHourResult<out T>,
    msgType: Int = 1
) : MessageInfo? {
    // A null errorMsg makes the safe call null, which fails == true.
    if (result is AfterHourResult.Error && result.errorMsg?.isNotBlank() == true) {
        return MessageInfo.Builder().apply {
            setType(msgType)
            setTitle("提示")
            setContent(result.errorMsg)
        }.build()
    }
    return null
}
