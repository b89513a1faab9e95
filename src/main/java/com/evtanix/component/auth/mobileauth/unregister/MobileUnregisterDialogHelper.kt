/*
 * Helpers for the phone account unregister screen. One colours every match of a phrase in a text.
 * The other builds and shows the SMS-code dialog, which sends the entered code to the view model
 * and closes only when unregisterAccount returns true. Its resend button follows the view model's
 * countdown and enabled state through LiveData observers bound to a lifecycle that ends on
 * dismiss.
 */
package com.evtanix.component.auth.mobileauth.unregister

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.wt.mobileauth.databinding.DialogMobileUnregisterVerifyViewBinding
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 手机账号注销页的弹窗与文本辅助
 */
internal object MobileUnregisterDialogHelper {

    /**
     * 将 [text] 中每一处 [highlight] 设为 [colorRes] 颜色
     */
    fun highlightText(text: String, highlight: String, @ColorRes colorRes: Int): CharSequence {
        val spannable = SpannableString(text)
        // An empty phrase matches at every index and the search would never move forward, so the
        // plain text is returned.
        if (highlight.isEmpty()) return spannable
        val color = ContextCompat.getColor(Utils.getApp(), colorRes)
        var start = text.indexOf(highlight)
        while (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(color), start, start + highlight.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Searching on from the end of each match skips overlaps: in "aaaa" with "aa", spans
            // cover only 0–2 and 2–4.
            start = text.indexOf(highlight, start + highlight.length)
        }
        return spannable
    }

    /**
     * 注销验证码弹窗：输入短信验证码，可重新获取验证码，确认后请求注销
     */
    fun showUnregisterDialog(context: Context, viewModel: MobileUnregisterViewModel) {
        val binding = DialogMobileUnregisterVerifyViewBinding.inflate(LayoutInflater.from(context))
        // Built not cancelable, so only the close icon and a successful confirm close it.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCustomView(binding.root)
            .setCancelable(false)
            .build(context)
        // 弹窗显示期间观察倒计时，关闭后释放观察者
        val lifecycleOwner = DialogLifecycleWrapper(dialog, false)
        // Set before show, so any dismiss path ends the observers' lifecycle.
        dialog.addDismissListener { lifecycleOwner.destroyLifecycle() }
        binding.run {
            dialogTitle.text = context.getString(R.string.hx_auth_mobile_unregister_account)
            etVerificationCodeInput.hint = context.getString(R.string.hx_auth_mobile_unregister_input_sms_code)
            ivTopClose.setOnClickListener { dialog.dismiss() }
            tvCountDownBtn.setOnClickListener { viewModel.requestSMSCode() }
            okBtn.setOnClickListener {
                // The code is trimmed before it is passed on, and the dialog stays open while
                // unregisterAccount returns false.
                if (viewModel.unregisterAccount(etVerificationCodeInput.text?.toString()?.trim())) {
                    dialog.dismiss()
                }
            }
        }
        viewModel.requestSmsCodeCountdown.observe(lifecycleOwner) {
            // A count of zero or more fills the countdown text with the number, for example 42 as
            // "42". Any negative value shows the plain retry text.
            binding.tvCountDownBtn.text = if (it >= 0) {
                context.getString(R.string.hx_auth_mobile_register_retry_count_down, it.toString())
            } else {
                context.getString(R.string.hx_auth_mobile_register_retry)
            }
        }
        viewModel.requestSmsCodeBtnState.observe(lifecycleOwner) {
            // The enabled state comes from the view model alone. The click listener does not check
            // it itself.
            binding.tvCountDownBtn.isEnabled = it
        }
        dialog.show()
    }
}
