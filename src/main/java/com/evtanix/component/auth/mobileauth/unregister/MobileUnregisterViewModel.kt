/*
 * Drives the phone account deregistration screen: onInit loads the account number, locks the
 * deregister button and starts a calm-period countdown whose end unlocks it. requestSMSCode locks
 * the code button and starts a resend countdown before asking the repository for a code, undoing
 * both if sending fails. unregisterAccount checks the number and code, submits them, navigates
 * back once the main thread idles on success, and reports the outcome to every registered
 * IUnregisterService. The two timer classes write the internal MutableLiveData fields directly,
 * and release, run on lifecycle ON_DESTROY, cancels both timers.
 */
package com.evtanix.component.auth.mobileauth.unregister

import android.content.Context
import android.os.Looper
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.auth.mobileauth.data.IMobileAuthDataRepository
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.lib.log.Logger
import com.evtanix.router.Router
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * 手机账号注销流程 ViewModel
 */
class MobileUnregisterViewModel @Inject constructor(
    private val mobileAuthDataRepository: IMobileAuthDataRepository,

    @ApplicationContext val context: Context,
) : HXBladeViewModel() {
    /**
     * Internal so the countdown timers can post to it; false until the calm-period timer finishes,
     * then true.
     */
    internal val _unregisterBtnState = MutableLiveData<Boolean>()

    /**
     * 注销按钮状态
     */
    val unregisterBtnState: LiveData<Boolean>
        get() = _unregisterBtnState

    /**
     * Whole seconds left in the calm period, or -1 once it has ended.
     */
    internal val _unregisterCalmPeriodCountdown = MutableLiveData<Int>()

    /**
     * 注销冷静期倒计时，单位为秒
     */
    val unregisterCalmPeriodCountdown: LiveData<Int>
        get() = _unregisterCalmPeriodCountdown

    /**
     * False while a code request or resend countdown is active; true again when the timer finishes
     * or sending fails.
     */
    internal val _requestSmsCodeBtnState = MutableLiveData<Boolean>()

    /**
     * 请求验证码按钮状态
     */
    val requestSmsCodeBtnState: LiveData<Boolean>
        get() = _requestSmsCodeBtnState

    /**
     * Seconds left before a new code may be requested; -1 resets the button display.
     */
    internal val _requestSmsCodeCountdown = MutableLiveData<Int>()

    /**
     * 重发验证码倒计时单位为秒
     */
    val requestSmsCodeCountdown: LiveData<Int>
        get() = _requestSmsCodeCountdown

    private val _phoneNumber = MutableLiveData<String?>()

    /**
     * 手机号
     */
    val phoneNumber: LiveData<String?>
        get() = _phoneNumber

    /**
     * 注销冷静期时长-毫秒单位
     */
    private val confirmDuration: Long by lazy {
        // The resource holds seconds; for example, 10 becomes 10000 ms.
        context.resources.getInteger(
            com.evtanix.plat.android.R.integer.hx_auth_mobile_unregister_page_calm_period
        ).toLong() * 1000
    }

    /**
     * 请求验证码的间隔时间-毫秒单位
     */
    private val unregisterSmsCodeInterval: Long by lazy {
        context.resources.getInteger(
            com.evtanix.plat.android.R.integer.hx_auth_mobile_request_unregister_smscode_interval
        ).toLong() * 1000
    }

    /**
     * 注销冷静期倒计时
     */
    private val unregisterCountdownTimer: UnregisterCountdownTimer by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        // The extra 50 ms keeps the integer division in onTick from losing a second at the start:
        // a 60 s period gives 60050 ms, shown as 60 rather than 59 after the few milliseconds
        // already elapsed.
        UnregisterCountdownTimer(this, confirmDuration + 50)
    }

    /**
     * 请求短信验证码倒计时
     */
    private val requestSmsCodeCountdownTimer: RequestSmsCodeCountdownTimer by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        // Same 50 ms margin, applied to the resend interval.
        RequestSmsCodeCountdownTimer(this, unregisterSmsCodeInterval + 50)
    }

    /**
     * 主线程空闲时执行任务
     */
    private fun doWhenMainThreadIdle(task: () -> Unit) {
        // On the main thread the idle handler returns false, so it is removed after running the
        // task once, when the queue next has no pending messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Looper.myQueue().addIdleHandler {
                task()
                false
            }
        } else {
            GlobalExecutor.getInstance().execute {
                Looper.myQueue().addIdleHandler {
                    task()
                    false
                }
            }
        }
    }

    private fun showToast(@StringRes strRes: Int) {
        val msg = context.getString(strRes)
        showToast(msg)
    }

    override fun onInit() {
        super.onInit()
        // postValue delivers asynchronously, so _phoneNumber.value can still be null right after
        // this call.
        _phoneNumber.postValue(mobileAuthDataRepository.account)
        _unregisterBtnState.postValue(false)
        // The button unlocks only through UnregisterCountdownTimer.onFinish.
        unregisterCountdownTimer.start()
        // 页面销毁时释放资源
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Detaches before releasing so the observer does not stay registered on the
                    // destroyed lifecycle.
                    source.lifecycle.removeObserver(this)
                    release()
                }
            }
        })
    }

    /**
     * 释放资源
     */
    fun release() {
        // 取消注销冷静期倒计时
        unregisterCountdownTimer.cancel()
        // 取消请求验证码倒计时
        requestSmsCodeCountdownTimer.cancel()
    }

    /**
     * 请求短信验证码
     */
    fun requestSMSCode() {
        val phoneNumber = _phoneNumber.value
        // Without a loaded number no request is made, and the button and timer stay untouched.
        if (phoneNumber == null) {
            showToast(com.evtanix.plat.android.R.string.hx_auth_mobile_unregister_failed_to_get_phone)
            return
        }
        // 禁用获取验证码按钮防止重复操作
        _requestSmsCodeBtnState.postValue(false)
        // 倒计时
        requestSmsCodeCountdownTimer.start()
        // The countdown runs while the request is in flight; a nonzero codeValue rolls back the
        // button, the countdown value and the timer.
        viewModelScope.launch {
            val result = mobileAuthDataRepository.sendLogoffPhoneConfirmCode(phoneNumber)
            Logger.tag(TAG).log(
                "requestSMSCode rspCode=${result.codeValue}  message=${result.msgValue}"
            )
            if (result.codeValue == 0) { // 发送成功
                // The msgValue from the response is formatted into the success text.
                val msg = context.getString(
                    com.evtanix.plat.android.R.string.hx_auth_mobile_unregister_request_sms_code_success,
                    result.msgValue
                )
                showToast(msg)
            } else { // 发送失败
                // 倒计时按钮初始化
                _requestSmsCodeCountdown.postValue(-1)
                _requestSmsCodeBtnState.postValue(true)
                requestSmsCodeCountdownTimer.cancel()
                showToast(com.evtanix.plat.android.R.string.hx_auth_mobile_unregister_request_sms_code_failure)
            }
        }
    }

    /**
     * 请求注销账号
     *
     * @return true, 执行注销，false：未执行注销
     */
    fun unregisterAccount(smsCode: String?): Boolean {
        val phoneNumber = _phoneNumber.value
        if (phoneNumber == null) {
            showToast(com.evtanix.plat.android.R.string.hx_auth_mobile_unregister_failed_to_get_phone)
            return false
        }
        // Null and empty codes are rejected locally with a prompt and false, before any request.
        if (smsCode.isNullOrEmpty()) {
            // 输入验证码为空
            val msg = context.getString(com.evtanix.plat.android.R.string.hx_auth_mobile_unregister_input_sms_code)
            showToast(msg)
            return false
        }
        viewModelScope.launch {
            val result = mobileAuthDataRepository.unregister(phoneNumber, smsCode)
            Logger.tag(TAG).log(
                "requestUnregister rspCode=${result.codeValue}  message=${result.msgValue}"
            )

            var msg: String
            // Success is codeValue 0: the back navigation waits until the main thread idles, while
            // the toast is set right away.
            if (result.codeValue == 0) { // 注销成功
                // 注销成功后，在主线程空闲时执行路由跳转
                doWhenMainThreadIdle {
                    HXRouterHelper.newBackRequest(context)
                        .navigation()
                }
                msg = context.getString(com.evtanix.plat.android.R.string.hx_auth_mobile_unregister_requested_success)
            } else { // 注销失败
                // On failure, the response code itself is formatted into the message.
                msg = context.getString(
                    com.evtanix.plat.android.R.string.hx_auth_mobile_unregister_requested_failure, result.codeValue
                )
            }
            showToast(msg)

            // 通知外环注销结果
            Router.getAllServices(IUnregisterService::class.java)?.forEach {
                // Each service gets true only when codeValue is 0; null entries are skipped.
                it?.onUnregisterResult(result.codeValue == 0)
            }
        }
        // True means the request was launched, not that it succeeded; the outcome arrives later
        // via toast and IUnregisterService.
        return true
    }

    /**
     * 显示toast提示信息
     * @param message String
     */
    private fun showToast(message: String) {
        // The type 0 and the text are assigned to the inherited message property.
        this.message = MessageInfo.Builder().let {
            it.type = 0
            it.content = message
            it.build()
        }
    }

    companion object {
        private const val TAG = "MobileUnregister"

        // 注销结果成功码
        const val RSULT_CODE_SUCCESS = 0

        // 定时器时间间隔
        private const val INTERVAL_TIME = 1000L
    }
}
