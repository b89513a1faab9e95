/*
 * Error callback that writes its request type into the ApiError's code, then posts the error to
 * the view model's upPRCIDCardError.
 */
package com.obdatro.business.opening.viewmodel

import com.obdatro.basics.mvvm.net.ApiError

internal class RecognizePRCPhotoBackTypeError internal constructor(
    /**
     * 请求类型
     */
    private val type: Int,
    /**
     * 开户viewModel
     */
    private val viewModel: OpeningInformationViewModel) : suspend (ApiError) -> Unit {

    override suspend fun invoke(e: ApiError) {
        // The error's previous code is overwritten, so observers read the type.
        e.code = type
        viewModel.upPRCIDCardError.postValue(e)

    }
}
