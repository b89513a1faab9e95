/*
 * Splits OptionCallback results into onSuccess and onFailure by the success flag. Failure still
 * receives the data and, unless overridden, only logs the message under the BaseOptionCallback
 * tag.
 */
package com.evtanix.android.component.hq.selfstock.ui.interf

import com.evtanix.lib.log.Logger

abstract class BaseOptionCallback<T> : OptionCallback<T> {

    override fun onResult(isSuccess: Boolean, data: T, message: String?) {
        if (isSuccess) {
            onSuccess(data)
        } else {
            onFailure(data, message)
        }
    }

    protected abstract fun onSuccess(data: T)

    protected open fun onFailure(data: T?, message: String?) {
        logFailure(message)
    }

    protected open fun logFailure(message: String?) {
        Logger.withTag("BaseOptionCallback").log("onFail message : $message")
    }
}
