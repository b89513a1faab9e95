/*
 * Stamps its request type onto the ApiError and posts it to upPRCIDCardError, the same LiveData
 * the back-type handler feeds.
 */
package com.obdatro.business.opening.viewmodel

import com.obdatro.basics.mvvm.net.ApiError

internal class RecognizePRCPhotoFaceTypeError internal constructor(
    /**
     * 请求类型
     */
    private val type: Int,
    /**
     * 开户viewModel
     */
    private val viewModel: OpeningInformationViewModel) : suspend (ApiError) -> Unit {

    override suspend fun invoke(e: ApiError) {
        e.code = type
        // postValue lets this suspend callback run off the main thread.
        viewModel.upPRCIDCardError.postValue(e)

    }
}
