/*
 * Asks the repository to send a login confirmation code to a phone number, then on the main thread
 * publishes the outcome as a RegisterState through registerState. It also shows the returned
 * message as a toast on the top activity. The request runs in viewModelScope, so it is cancelled
 * if the view model is cleared before it finishes.
 */
package com.evtanix.component.auth.mobileauth.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.android.view.HXToast
import com.evtanix.component.auth.mobileauth.data.IMobileAuthDataRepository
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.lib.utils.ActivityUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class MobileRegisterViewModel @Inject constructor(
    private val mobileAuthDataRepository: IMobileAuthDataRepository
) : HXBladeViewModel() {

    private val _registerState = MutableLiveData<RegisterState>()
    val registerState: LiveData<RegisterState> = _registerState

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    fun register(phone: String) {
        viewModelScope.launch {
            val modle = mobileAuthDataRepository.sendLoginPhoneConfirmCode(phone)
            runOnMainThread {
                // Success means only codeValue 0; any other code, including 1002, gives
                // registerSuccess false, with the code and message passed on unchanged.
                _registerState.value =
                    RegisterState(
                        modle.codeValue == 0,
                        modle.codeValue,
                        modle.msgValue
                    )
                // 1002 is the same value as NO_TOAST_ERROR_CODE and suppresses the toast; an empty
                // message also shows nothing, so a success with a message still toasts.
                if (modle.codeValue != 1002 && modle.msgValue.isNotEmpty()) {
                    HXToast.makeText(
                        ActivityUtils.getTopActivity(),
                        modle.msgValue,
                        HXToast.DURATION_MEDIUM
                    ).show()
                }
            }
        }
    }

    /**
     * @param registerSuccess 是否成功
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    data class RegisterState(
        val registerSuccess: Boolean,
        val errorCode: Int,
        val errorMsg: String
    )
}
