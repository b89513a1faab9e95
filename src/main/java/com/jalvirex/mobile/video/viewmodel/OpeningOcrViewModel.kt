/*
 * Uploads an ID card photo through OpeningOcrRepository and reports the outcome through three
 * LiveData fields. upIDCardPhoto passes the repository call to launchRequest along with upIDCard
 * and two handlers: one posts a NetState to upIDCardNetError, the other posts an ApiError to
 * upIDCardError.
 */
package com.jalvirex.mobile.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.jalvirex.mobile.video.bean.IDCardNetInfo
import com.jalvirex.mobile.video.repo.OpeningOcrRepository

class OpeningOcrViewModel : BaseViewModel() {

    private val mOpeningRepo = OpeningOcrRepository()

    val upIDCardError = MutableLiveData<ApiError>()

    val upIDCardNetError = MutableLiveData<NetState>()

    val upIDCard = MutableLiveData<IDCardNetInfo>()

    fun upIDCardPhoto(
        accountId: String,
        type: Int,
        needOcr: Boolean,
        imageData: String,
        idCardInfoBean: IDCardNetInfo?,
    ) {
        launchRequest(false, upIDCard, {
            upIDCardNetError.postValue(it)
        }, {
            // Replaces the error's own code with the requested photo type, so an observer of
            // upIDCardError can tell which upload failed.
            it.code = type
            upIDCardError.postValue(it)
        }) {
            mOpeningRepo.upIDCardPhoto(accountId, type, needOcr, imageData, idCardInfoBean)
        }
    }
}
