/*
 * Asks the repository whether the account has a password and exposes the outcome to observers
 * through three LiveData fields: the result bean, API errors and network-state failures.
 */
package com.torvotra.ui.vm

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.am.repository.MasterAccountDetailRepository
import com.torvotra.ui.mine.bean.PasswordValidateBean

class MasterAccountDetailViewModel : BaseViewModel() {

    private val mRepo: MasterAccountDetailRepository = MasterAccountDetailRepository()

    val validatePasswordLiveData = MutableLiveData<PasswordValidateBean>()
    val validatePasswordApiError = MutableLiveData<ApiError>()
    val validatePasswordNetError = MutableLiveData<NetState>()

    /**
     * 是否设置过密码
     */
    fun validatePassword() {
        launchRequest(
            true,
            validatePasswordLiveData,
            {
                // postValue is used so that these callbacks may run off the main thread.
                validatePasswordNetError.postValue(it)
            },
            {
                validatePasswordApiError.postValue(it)
            },
            {
                // launchRequest receives this request lambda together with the result LiveData and
                // both error callbacks.
                mRepo.validatePassword()
            }
        )
    }

}
