/*
 * Maps the order-placement reply to an AfterHourResult and resumes the continuation. Text with id
 * 3047 becomes an error carrying code 3047 and its content. Any other text is a success with its
 * content, or empty when that is null. A non-text reply is an error with a fixed failure message.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.Continuation

internal class InsertOrderResultHandler(
    private val continuation: Continuation<AfterHourResult<String>>
) : (StuffBaseStruct) -> Unit {
    override fun invoke(data: StuffBaseStruct) {
        val result = when (data) {
            is StuffTextStruct -> if (data.id == 3047) {
                AfterHourResult.error(3047, data.content)
            } else {
                AfterHourResult.success(data.content.orEmpty())
            }
            else -> AfterHourResult.error(message = "请求失败")
        }
        continuation.resumeWith(Result.success(result))
    }
}
