/*
 * Runs a page where the user enters a code for a phone number taken from the page parameters.
 * Typing enables the login button, and a login click shows a waiting dialog and calls the view
 * model. The view model's loginState, registerState and message then drive the result dialogs and
 * the resend countdown. One CountDownTimer, started in onCreate and on each resend, keeps the
 * resend text disabled until an interval read from resources runs out. onRemove clears the pending
 * dismiss Runnable, both dialogs and the timer.
 */
package com.evtanix.component.auth.mobileauth.login

import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.mobileauth.databinding.PageMobileLoginBinding
import com.evtanix.lib.hxui.widget.dialog.HXUITipDialog
import com.evtanix.plat.android.R
import com.evtanix.ui.style.keyboard.impl.NumberKeyboard

@HXPageEntryPoint
class MobileLoginPage : Hilt_MobileLoginPage() {
    companion object {
        /**
         * How long a result dialog stays open before scheduleDismiss closes it: the success delay
         * after a true loginState, the error delay after a non-null message.
         */
        const val SUCCESS_DELAY_MS: Long = 1000
        const val ERROR_DELAY_MS: Long = 2000

        /**
         * Keys read by readIntentParams; a missing key gives an empty string or false.
         */
        const val PHONE_NUMBER_KEY = "PHONE_NUMBER"

        const val PARAM_READ_TIPS_KEY = "PARAM_READ_TIPS"
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * Resend interval in milliseconds, built from a resource in seconds, so a resource value of 60
     * gives 60,000.
     */
    private var registerIntervalMs: Long = 0L

    //页面参数
    private var phoneNumber: String = ""
    private var showReadTips = false

    // 弹窗相关
    private var waitingDialog: HXUITipDialog? = null              //登录提示
    private var resultDialog: HXUITipDialog? = null               //登录提示

    override val viewModel by viewModels<MobileLoginViewModel>()

    override val viewBinding by ViewBindingLazy(PageMobileLoginBinding::class, this, null)

    /**
     * The order matters: phoneNumber must be read before any click can use it, and
     * registerIntervalMs must be set before startCountDown, because the timer takes its duration
     * only once, when it is first built.
     */
    override fun onCreate() {
        super.onCreate()
        readIntentParams()
        initView()
        setupNumberKeyboard()
        observeViewModel()
        registerIntervalMs =
            context.resources.getInteger(R.integer.hx_auth_mobile_register_interval).toLong() * 1000
        startCountDown()
    }

    private fun readIntentParams() {
        // Without page parameters, phoneNumber stays empty and showReadTips stays false.
        intent.param?.let {
            phoneNumber = it.getString(PHONE_NUMBER_KEY, "")
            showReadTips = it.getBoolean(PARAM_READ_TIPS_KEY, false)
        }
    }

    private fun initView() {
        viewBinding.apply {
            etCheckNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // One character is enough to enable login, and clearing the field disables
                        // it again.
                        btnLogin.isEnabled = it.length >= 1
                    }
                }

            })

            // The countdown restarts before the register call, so the resend text is disabled at
            // once; if registerState later reports false, the countdown is cancelled and the text
            // is enabled again.
            tvReObtainSMS.setDebouncedClickListener {
                startCountDown()
                viewModel.register(phoneNumber)
            }

            btnLogin.setDebouncedClickListener {
                waitingDialog = HXUITipDialog.Builder(context)
                    .a(context.getString(R.string.hx_auth_mobile_login_waiting))
                    .a(1)
                    .a()
                waitingDialog?.show()

                // 到达重发间隔后自动关闭等待弹窗
                root.postDelayed({ waitingDialog?.cancel() }, registerIntervalMs)

                // The code is read from the field at click time, together with the phone number
                // from the page parameters.
                viewModel.login(phoneNumber, viewBinding.etCheckNumber.text.toString())
            }
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            loginState.observe(this) {
                // Every loginState value closes the waiting dialog, but only true shows the
                // success dialog; on false, nothing is shown here and any feedback comes from the
                // message observer.
                waitingDialog?.cancel()
                if (it) {
                    resultDialog =
                        HXUITipDialog.Builder(context)
                            .a(context.getString(R.string.hx_auth_mobile_bind_success))
                            .a(0)
                            .a()
                    resultDialog?.show()
                    scheduleDismiss(SUCCESS_DELAY_MS)
                }
            }
            registerState.observe(this) {
                // A failed register ends the countdown early so the user can retry at once instead
                // of waiting out the interval.
                if (!it) {
                    countDownTimer?.cancel()
                    resetReObtainButton()
                }
            }
            message.observe(this) { msg ->
                msg?.let {
                    // Any non-null message replaces the waiting dialog with a dialog showing that
                    // text, closed after ERROR_DELAY_MS.
                    waitingDialog?.cancel()
                    resultDialog =
                        HXUITipDialog.Builder(context)
                            .a(it)
                            .a(0)
                            .a()
                    resultDialog?.show()
                    scheduleDismiss(ERROR_DELAY_MS)
                }
            }
        }
    }

    private fun setupNumberKeyboard() {
        // Binds the numeric keyboard to the code field, with the root view passed as the last
        // argument.
        inputManager.bindKeyboard(
            this,
            viewBinding.etCheckNumber,
            NumberKeyboard::class.java,
            viewBinding.root,
        )
    }

    private fun resetReObtainButton() {
        viewBinding.tvReObtainSMS.text =
            context.getString(R.string.hx_auth_mobile_register_retry)
        viewBinding.tvReObtainSMS.isEnabled = true
    }

    private fun startCountDown() {
        // Cancelling first means a resend restarts the countdown from the full interval instead of
        // running the same timer twice.
        countDownTimer?.cancel()
        if (countDownTimer == null) {
            // The timer is built once and reused, so it keeps the duration computed here;
            // registerIntervalMs must be set before the first start. If the interval were 60 s,
            // this runs 59,950 ms. The first tick then shows 59,950 / 1000 + 1 = 60, and the last
            // tick shows 1. An interval of 50 ms or less gives a non-positive duration, and the
            // timer finishes at once.
            countDownTimer = object :
                CountDownTimer(registerIntervalMs - 50, 1000) {
                // 总时长减去50ms余量
                override fun onTick(millisUntilFinished: Long) {
                    viewBinding.tvReObtainSMS.text = String.format(
                        context.getString(R.string.hx_auth_mobile_register_retry_count_down),
                        millisUntilFinished / 1000 + 1
                    )
                    viewBinding.tvReObtainSMS.isEnabled = false
                }

                override fun onFinish() {
                    // When the countdown ends, the retry text returns and the resend text can be
                    // clicked again.
                    resetReObtainButton()
                }

            }
        }
        countDownTimer?.start()
    }

    override fun onForeground() {
        super.onForeground()
        // The hint is rebuilt on each foreground with phoneNumber formatted into the string
        // resource. Characters 0 to 9 get the hint color, and index 10 to the end gets the red
        // color.
        val content = context.getString(R.string.hx_auth_mobile_verification_has_send_tip)
        val text = String.format(content, phoneNumber)
        val spannableString = SpannableString(text)
        val colorSpan =
            ForegroundColorSpan(
                ThemeManager.getColor(
                    context,
                    R.color.hx_auth_mobile_hint
                )
            )
        val colorSpanPhone =
            ForegroundColorSpan(
                ThemeManager.getColor(
                    context,
                    R.color.hxui_text_color_standard_red
                )
            )
        spannableString.setSpan(
            colorSpan,
            0,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            colorSpanPhone,
            10,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.tvPhoneNumberHint2.text = spannableString
        // Focus is requested after a 100 ms delay rather than immediately.
        viewBinding.etCheckNumber.postDelayed({ focusCheckNumber() }, 100L)
    }

    override fun onRemove() {
        super.onRemove()
        // Removing the shared Runnable stops a pending dismiss from running after the page is
        // gone. Setting the timer to null makes the next startCountDown build a new timer.
        viewBinding.root.removeCallbacks(dismissResultDialogTask)
        waitingDialog?.cancel()
        waitingDialog = null
        resultDialog?.cancel()
        resultDialog = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // 添加关闭弹窗的Runnable
    private val dismissResultDialogTask = Runnable {
        dismissResultDialog()
    }

    private fun dismissResultDialog() {
        resultDialog?.cancel()
    }

    /**
     * The same Runnable instance is always posted, which is why removeCallbacks in onRemove can
     * find it. Two quick posts both run, and each closes whichever resultDialog is current at that
     * moment.
     */
    private fun scheduleDismiss(delayed: Long) {
        viewBinding.root.postDelayed(dismissResultDialogTask, delayed)
    }

    private fun focusCheckNumber() {
        viewBinding.etCheckNumber.requestFocus()
    }
}
