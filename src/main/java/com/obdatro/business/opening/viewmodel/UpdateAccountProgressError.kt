/*
 * Posts a failed account-progress update to accountUpdateProgressApiError, but only when the
 * caller asked for loading to be shown.
 */
package com.obdatro.business.opening.viewmodel

import com.obdatro.basics.mvvm.net.ApiError

internal class UpdateAccountProgressError internal constructor(
    /**
     * 是否显示加载中，为 true 时才通知错误
     */
    private val showLoading: Boolean,
    /**
     * 开户viewModel
     */
    private val viewModel: OpeningInformationViewModel) : suspend (ApiError) -> Unit {
    override suspend fun invoke(e: ApiError) {
        // When showLoading is false, nothing is posted and the error's code stays untouched.
        if (showLoading) {
            viewModel.accountUpdateProgressApiError.postValue(e)
        }
    }
}
