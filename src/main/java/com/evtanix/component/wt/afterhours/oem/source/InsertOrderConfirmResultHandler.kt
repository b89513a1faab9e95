/*
 * Maps the confirmation reply to an AfterHourResult and resumes the continuation. Text with id
 * 3016 or 3020 is a success carrying its content, or empty when that is null. Other text is an
 * error with that content, and a non-text reply is an error with a fixed failure message.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.Continuation

internal class InsertOrderConfirmResultHandler(
    private val continuation: Continuation<AfterHourResult<String>>
) : (StuffBaseStruct) -> Unit {
    override fun invoke(data: StuffBaseStruct) {
        val result = when (data) {
            is StuffTextStruct -> when (data.id) {
                3016, 3020 -> AfterHourResult.success(data.content.orEmpty())
                else -> AfterHourResult.error(message = data.content)
            }
            else -> AfterHourResult.error(message = "请求失败")
        }
        continuation.resumeWith(Result.success(result))
    }
}
