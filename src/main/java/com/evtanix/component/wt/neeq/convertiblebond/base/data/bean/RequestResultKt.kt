/*
 * Inline helpers run their callback only for the matching subtype, so calling both on one result
 * fires exactly one.
 */
package com.evtanix.component.wt.neeq.convertiblebond.base.data.bean

inline fun <T> RequestResult<T>.onSuccess(success: (T) -> Unit) {
    if (this is RequestResult.Success) {
        success(getPayload())
    }
}

// Error类型调用
inline fun <T> RequestResult<T>.onError(error: (code: Int, message: String?) -> Unit) {
    if (this is RequestResult.Error) {
        error(this.getErrorCode(), this.getErrorMessage())
    }
}
