/*
 * Runs the success callback for a successful Result, otherwise shows its message through
 * setMessage.
 */
package com.evtanix.component.wt.appropriate.protocol

import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result

fun <T> HXBladeViewModel.handleResult(
    result: Result<T>,
    onSuccess: (Result<T>) -> Unit
) {
    if (result.isSuccess) {
        onSuccess(result)
    } else {
        setMessage(
            MessageInfo.Builder()
                .apply {
                    // A null or blank title is skipped, so the message then carries content only.
                    result.title
                        ?.takeIf(String::isNotBlank)
                        ?.let { setTitle(it) }
                }
                .setContent(result.message)
                .build()
        )
    }
}
