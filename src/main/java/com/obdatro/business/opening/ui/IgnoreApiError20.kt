/*
 * An API error callback that ignores the error, null included.
 */
package com.obdatro.business.opening.ui

import com.obdatro.basics.mvvm.net.ApiError

internal object IgnoreApiError20 : Function1<ApiError?, Unit> {
    // 不处理错误
    override fun invoke(p1: ApiError?) {
    }
}
