/*
 * Tags the ApiError with its request type and posts it to upIDCardError, so one observer receives
 * failures from both upload handlers.
 */
package com.obdatro.business.opening.viewmodel

import com.obdatro.basics.mvvm.net.ApiError

internal class UpIDCardPhotoFaceTypeError internal constructor(
    /**
     * 请求类型
     */
    private val type: Int,
    /**
     * 开户viewModel
     */
    private val viewModel: OpeningInformationViewModel) : suspend (ApiError) -> Unit {

    override suspend fun invoke(e: ApiError) {
        // Replaces the error's previous code with the type.
        e.code = type
        viewModel.upIDCardError.postValue(e)
    }
}
