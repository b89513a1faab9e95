/*
 * These inline helpers run the lambda only when the result is the matching variant; otherwise they
 * do nothing.
 */
package com.evtanix.component.wt.afterhours.base.data

inline fun <T> AfterHourResult<T>.success(success: (T) -> Unit) {
    if (this is AfterHourResult.Success) success(payload)
}

inline fun <T> AfterHourResult<T>.error(error: (Int, String?) -> Unit) {
    if (this is AfterHourResult.Error) error(errorCode, errorMsg)
}
