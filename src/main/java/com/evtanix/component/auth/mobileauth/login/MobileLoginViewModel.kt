/*
 * Runs phone login and confirm-code sending through the repository on viewModelScope, then
 * publishes each outcome as LiveData. Each call posts a Boolean success state, and may post a
 * message, so screens observe a state together with message.
 */
package com.evtanix.component.auth.mobileauth.login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.auth.mobileauth.data.IMobileAuthDataRepository
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

// 手机号登录VM
class MobileLoginViewModel @Inject constructor(
    private val mobileAuthDataRepository: IMobileAuthDataRepository,
    @ApplicationContext private val context: Context,
) : HXBladeViewModel() {

    private val _loginState = MutableLiveData<Boolean>()
    val loginState: LiveData<Boolean> = _loginState

    private val _registerState = MutableLiveData<Boolean>()
    val registerState: LiveData<Boolean> = _registerState

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    fun login(phone: String, code: String) {
        viewModelScope.launch {
            val model = mobileAuthDataRepository.login(phone, code)
            // The results are set inside runOnMainThread because setting LiveData.value is only
            // allowed on the main thread.
            runOnMainThread {
                // A codeValue of 0 counts as success; any other value, such as 1, posts the
                // localized error text and then false.
                val success = model.codeValue == 0
                if (!success) {
                    _message.value =
                        context.getString(R.string.hx_auth_mobile_login_error)
                }
                _loginState.value = success
            }
        }
    }

    fun register(phone: String) {
        viewModelScope.launch {
            // Despite its name, register only asks the repository to send a confirm code for this
            // phone.
            val model = mobileAuthDataRepository.sendLoginPhoneConfirmCode(phone)
            runOnMainThread {
                val success = model.codeValue == 0
                _registerState.value = success
                // Unlike login, the server's msgValue is posted on success as well as on failure.
                _message.value = model.msgValue
            }
        }
    }
}
