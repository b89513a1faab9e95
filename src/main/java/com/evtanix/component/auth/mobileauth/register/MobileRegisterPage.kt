/*
 * Runs a phone-number registration page that asks the view model to register, and on success
 * starts a resend countdown, opens page 4 with the number and the checkbox state, and records the
 * success time and a per-minute counter in shared preferences. On creation it reads those
 * preferences, and if enough successes fell within the last minute it shows an error countdown
 * with the button disabled. Both timers set the shared countingDown flag, which stops the text
 * watcher from enabling the button, and resetSmsButton clears it. Both timers are cancelled when
 * the page is removed.
 */
package com.evtanix.component.auth.mobileauth.register

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.auth.mobileauth.property.MobileAuthPropertyUtils
import com.evtanix.component.auth.mobileauth.toolbox.buildLoginTipsSpannable
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.mobileauth.databinding.PageMobileRegisterBinding
import com.evtanix.lib.hxui.utils.HXUIViewHelper
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.KeyboardUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import com.evtanix.ui.style.keyboard.impl.NumberKeyboard

@HXPageEntryPoint
class MobileRegisterPage : Hilt_MobileRegisterPage() {

    override val viewModel: MobileRegisterViewModel by viewModels()

    /**
     * Resend cooldown, started only after a successful register; each new start cancels and
     * replaces the previous instance.
     */
    private var smsCountDownTimer: CountDownTimer? = null

    /**
     * Rate-limit countdown, created only in onCreate when the stored counter has reached the
     * per-minute maximum.
     */
    private var errorCountDownTimer: CountDownTimer? = null

    /**
     * True while either timer is ticking; only resetSmsButton sets it back to false, so the text
     * watcher cannot enable the button mid-countdown.
     */
    private var countingDown = false

    override val viewBinding: PageMobileRegisterBinding by ViewBindingLazy(
        PageMobileRegisterBinding::class, this, null
    )

    /**
     * Cooldown length: the integer resource is taken as seconds and multiplied by 1000, so a value
     * of 60 gives 60,000 ms.
     */
    private var registerIntervalMillis = 0L

    override fun onCreate() {
        super.onCreate()
        initView()
        bindPhoneKeyboard()
        initObserve()

        registerIntervalMillis = context.resources.getInteger(
            R.integer.hx_auth_mobile_register_interval
        ).toLong() * ONE_SECOND_MILLIS

        val millsSinceLastRegister = getMillisSinceLastRegister()
        val registerCount = SPUtils.getInstance(SP_NAME_REGISTER_LIMIT)
            .getInt(SP_KEY_REGISTER_COUNT_PER_MINUTE, 0)

        // The one-minute window is measured from the latest successful register, not the first, so
        // each success restarts it.
        if (millsSinceLastRegister > ONE_MINUTE_MILLIS) {
            SPUtils.getInstance(SP_NAME_REGISTER_LIMIT)
                .putInt(SP_KEY_REGISTER_COUNT_PER_MINUTE, 0)
        } else if (registerCount >= MAX_REGISTER_COUNT_PER_MINUTE) {
            // Remaining time of the minute, rounded up to whole seconds, ending slightly early
            errorCountDownTimer = object : CountDownTimer(
                (ONE_MINUTE_MILLIS + ONE_SECOND_MILLIS - 1 - millsSinceLastRegister) /
                        ONE_SECOND_MILLIS * ONE_SECOND_MILLIS - 50, ONE_SECOND_MILLIS
            ) {
                // Zeroing the counter here lets the next page creation within the same minute
                // start without the limit.
                override fun onFinish() {
                    viewBinding.tvErrorMsg.visibility = View.GONE
                    resetSmsButton()
                    SPUtils.getInstance(SP_NAME_REGISTER_LIMIT)
                        .putInt(SP_KEY_REGISTER_COUNT_PER_MINUTE, 0)
                }

                // With 39,950 ms left the first tick shows 39950 / 1000 + 1 = 40 seconds, so the
                // label never reads 0 while ticking.
                override fun onTick(millisUntilFinished: Long) {
                    viewBinding.tvErrorMsg.visibility = View.VISIBLE
                    viewBinding.tvErrorMsg.text = String.format(
                        context.getString(
                            R.string.hx_auth_mobile_register_error_local_tips
                        ),
                        millisUntilFinished / ONE_SECOND_MILLIS + 1
                    )
                    viewBinding.btnObtainSMS.isEnabled = false
                    // Set on every tick so typing in the phone field during the countdown leaves
                    // the button disabled.
                    countingDown = true
                }
            }
            errorCountDownTimer?.start()
        }
    }

    override fun onForeground() {
        super.onForeground()
        viewBinding.etPhoneNumber.postDelayed({
            viewBinding.etPhoneNumber.requestFocus()
        }, 100)
    }

    override fun onBackground() {
        super.onBackground()
        KeyboardUtils.hideSoftInput(viewBinding.root)
    }

    /**
     * Cancelling here stops either timer from writing to the views after the page is gone.
     */
    override fun onRemove() {
        super.onRemove()
        smsCountDownTimer?.cancel()
        smsCountDownTimer = null
        errorCountDownTimer?.cancel()
        errorCountDownTimer = null
    }

    private fun initView() {
        with(viewBinding) {

            etPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Empty input always disables the button; non-empty input enables it only when no
                // countdown is running.
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isEmpty()) {
                        btnObtainSMS.isEnabled = false
                    } else if (!countingDown) {
                        btnObtainSMS.isEnabled = true
                    }
                    // While counting down, the rate-limit or server error text stays visible even
                    // if the user edits the number.
                    if (!countingDown && tvErrorMsg.visibility == View.VISIBLE) {
                        tvErrorMsg.visibility = View.GONE
                    }
                }
            })

            // The checks run in order: an unchecked, visible agreement checkbox blocks the request
            // before the number is validated.
            btnObtainSMS.setDebouncedClickListener {
                val phoneNumber = etPhoneNumber.text.toString().trim()
                if (cbLoginReadTips.visibility == View.VISIBLE && !cbLoginReadTips.isChecked) {
                    HXDialogHelper.getSimpleDialogBuilder().setCancelable(true)
                        .setTitle(context.getString(R.string.hx_auth_mobile_tip))
                        .setContent(
                            context.getString(R.string
                                .hx_auth_mobile_login_read_tips_must_check)
                        )
                        .setConfirmText(context.getString(R.string.hx_auth_mobile_ok))
                        .build(context).show()
                } else if (RegexUtils.isMobileNumber(phoneNumber)) {
                    // The result comes back through registerState, observed in initObserve.
                    viewModel.register(phoneNumber)
                    inputManager.hideCurrentKeyboard()
                } else {
                    HXDialogHelper.getSimpleDialogBuilder().setCancelable(true)
                        .setTitle(context.getString(R.string.hx_auth_mobile_tip))
                        .setContent(
                            context.getString(R.string
                                .hx_auth_mobile_mobile_error_tips)
                        )
                        .setConfirmText(context.getString(R.string.hx_auth_mobile_ok))
                        .build(context).show()
                }
            }

            // The same flag controls both the checkbox and its text; when hidden, the checkbox is
            // not required at click time.
            val isShowReadTips: Boolean = MobileAuthPropertyUtils.getInstance().readTipsEnabled

            cbLoginReadTips.isEnabled = true
            cbLoginReadTips.visibility = if (isShowReadTips) View.VISIBLE else View.GONE
            tvLoginReadTips.visibility = if (isShowReadTips) View.VISIBLE else View.GONE

            // LinkMovementMethod makes link spans in the tips text clickable, and the transparent
            // highlight hides the press background.
            tvLoginReadTips.text = buildLoginTipsSpannable(context)
            tvLoginReadTips.movementMethod = LinkMovementMethod.getInstance()
            tvLoginReadTips.highlightColor = Color.TRANSPARENT

            // Enlarges the checkbox hit area by CHECKBOX_HIT_PADDING beyond its visible bounds.
            HXUIViewHelper.expandTouchArea(cbLoginReadTips, CHECKBOX_HIT_PADDING)
        }
    }

    private fun initObserve() {
        with(viewModel) {
            // Only a success or errorCode 1002 changes the page; any other failing state is
            // ignored by this observer.
            registerState.observe(this) { state ->
                if (state.registerSuccess) {
                    startSmsCountDown()
                    viewBinding.tvErrorMsg.visibility = View.GONE
                    val phoneNumber = viewBinding.etPhoneNumber.text.toString().trim()
                    val param = EQParam().apply {
                        putString("PHONE_NUMBER", phoneNumber)
                        putBoolean(
                            "PARAM_READ_TIPS",
                            viewBinding.cbLoginReadTips.isChecked
                        )
                    }
                    // The number is read again from the field at success time and passed with the
                    // checkbox state under the two keys above.
                    navigate(
                        HXIntent().apply {
                            setPageId(4)
                            setParam(param)
                        }
                    )
                    // A success stores the time and increments the counter; a third success within
                    // a minute brings the count to 3, which onCreate treats as the limit. The
                    // counter is read only in onCreate, so within one page instance only the SMS
                    // cooldown spaces requests.
                    SPUtils.getInstance(SP_NAME_REGISTER_LIMIT).putLong(
                        SP_KEY_REGISTER_SUCCESS_LAST_TIME, System.currentTimeMillis()
                    )
                    val registerCount = SPUtils.getInstance(SP_NAME_REGISTER_LIMIT)
                        .getInt(SP_KEY_REGISTER_COUNT_PER_MINUTE, 0)
                    SPUtils.getInstance(SP_NAME_REGISTER_LIMIT).putInt(
                        SP_KEY_REGISTER_COUNT_PER_MINUTE, registerCount + 1
                    )
                } else if (state.errorCode == 1002) {
                    // Error 1002 is shown inline with the server's message rather than as a
                    // dialog.
                    viewBinding.tvErrorMsg.text = state.errorMsg
                    viewBinding.tvErrorMsg.visibility = View.VISIBLE
                }
            }

            // Null messages are skipped; others are shown as a toast on the current top activity.
            message.observe(this) { msg ->
                msg?.let {
                    HXToast.makeText(
                        ActivityUtils.getTopActivity(),
                        msg, HXToast.DURATION_MEDIUM
                    ).show()
                }
            }
        }
    }

    private fun bindPhoneKeyboard() {
        // Attaches the numeric keyboard to the phone field within the page's root view.
        inputManager.bindKeyboard(
            this, viewBinding.etPhoneNumber, NumberKeyboard::class.java,
            viewBinding.root
        )
    }

    private fun startSmsCountDown() {
        // Cancelling first keeps two cooldown timers from writing to the button at once.
        smsCountDownTimer?.cancel()

        // Ends slightly before the full interval
        smsCountDownTimer = object : CountDownTimer(
            registerIntervalMillis - 50, ONE_SECOND_MILLIS
        ) {

            // With a 60-second interval the timer runs 59,950 ms and the first tick shows 59950 /
            // 1000 + 1 = 60.
            override fun onTick(millisUntilFinished: Long) {
                viewBinding.btnObtainSMS.text =
                    String.format(
                        context.getString(R.string.hx_auth_mobile_count_down_tips),
                        millisUntilFinished /
                                ONE_SECOND_MILLIS + 1
                    )
                viewBinding.btnObtainSMS.isEnabled = false
                countingDown = true
            }

            override fun onFinish() {
                resetSmsButton()
            }
        }

        smsCountDownTimer?.start()
    }

    /**
     * Shared by both timers' onFinish; the button is re-enabled only if the field holds text.
     */
    private fun resetSmsButton() {
        viewBinding.btnObtainSMS.text =
            context.getString(R.string.hx_auth_mobile_register1)
        viewBinding.btnObtainSMS.isEnabled =
            viewBinding.etPhoneNumber.text.toString().isNotEmpty()
        countingDown = false
    }

    /**
     * Elapsed time since the stored success timestamp, compared against ONE_MINUTE_MILLIS in
     * onCreate.
     */
    fun getMillisSinceLastRegister(): Long {
        val lastRegisterSuccessTime = SPUtils.getInstance(SP_NAME_REGISTER_LIMIT)
            .getLong(SP_KEY_REGISTER_SUCCESS_LAST_TIME)
        return System.currentTimeMillis() - lastRegisterSuccessTime
    }

    companion object {
        const val ONE_SECOND_MILLIS = 1000L
        const val CHECKBOX_HIT_PADDING = 25

        const val ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS

        /**
         * Number of successful registers allowed within one minute of the latest success before
         * onCreate shows the error countdown.
         */
        const val MAX_REGISTER_COUNT_PER_MINUTE = 3
        const val SP_NAME_REGISTER_LIMIT = "sp_name_register_limit"
        const val SP_KEY_REGISTER_SUCCESS_LAST_TIME = "sp_key_register_success_last_time"
        const val SP_KEY_REGISTER_COUNT_PER_MINUTE = "sp_key_register_count_pre_minute"
    }
}
