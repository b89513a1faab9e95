package com.evtanix.component.wt.appropriate.protocol

import com.evtanix.component.base.Result
import com.evtanix.lib.log.Logger

/**
 * Passes a successful [result] on to [onSuccess]; a failed one is only logged with its message.
 */
fun <T> handle(result: Result<T>, onSuccess: (Result<T>) -> Unit) {
    if (result.isSuccess) {
        onSuccess(result)
    } else {
        Logger.d("AppropriateModule#handle: request failed[${result.code}] ${result.message}")
    }
}
