/*
 * Renews the stored certification for the current account. initView shows the account and hides
 * the PIN field when that account's certification uses the system PIN. initKeyboard reads that
 * visibility to decide what the password keyboard's confirm key does. doSubmit packs the field
 * contents into an OperationParam and hands it to the view model. The result observer closes the
 * loading dialog, goes back on success and shows any returned message as a toast.
 */
package com.evtanix.component.gm.certification.renew

import android.view.View
import androidx.lifecycle.Observer
import com.evtanix.android.view.HXToast
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.gm.certification.BaseCertificationPage
import com.evtanix.component.gm.certification.BaseCertificationViewModel
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.gm.databinding.PageGmLoginCertificationRenewBinding
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.utils.ClickUtils

open class BaseCertificationRenewPage : BaseCertificationPage<BaseCertificationRenewViewModel>() {

    @JvmField
    val viewBindingLazy: Lazy<PageGmLoginCertificationRenewBinding> =
        ViewBindingLazy(PageGmLoginCertificationRenewBinding::class, this, null)

    override val viewBinding: PageGmLoginCertificationRenewBinding get() {
        return viewBindingLazy.value
    }

    override fun initView() {
        ClickUtils.click(viewBinding.btnSubmit, 500L) {
            doSubmit()
        }

        val accountInfo = this.accountInfo
        val account = accountInfo?.accountText
        viewBinding.tvAccount.text = account
        // If no certification is found for the account, the PIN field keeps the visibility it
        // already has.
        val certification = GMCertificationManager.getCertification(account)
        if (certification != null) {
            viewBinding.etPinCode.visibility = if (certification.isUseSystemPin()) View.GONE else View.VISIBLE
        }
    }

    override fun onBackground() {
        super.onBackground()
        // The password and PIN fields are emptied whenever the page goes to the background, so
        // they are not still filled in when it returns.
        viewBinding.etPassword.setText("")
        viewBinding.etPinCode.setText("")
    }

    override fun createViewModel(): Lazy<BaseCertificationRenewViewModel> {
        return viewModels()
    }

    override fun initKeyboard() {

        val passwordKeyboard = inputManager2.register(
            this,
            viewBinding.etPassword,
            IAllSupportKeyboard::class.java
        )
        if (passwordKeyboard != null) {
            passwordKeyboard.isEnabled = true

            // With the PIN field shown, the password keyboard's labelled confirm key moves focus
            // to the PIN field. Otherwise it submits right away, because there is no PIN to type.
            if (viewBinding.etPinCode.visibility == View.VISIBLE) {
                passwordKeyboard.setConfirmKey("下一步") { _, _, _ ->
                    viewBinding.etPinCode.requestFocus()
                }
            } else {
                passwordKeyboard.setConfirmKey { _, _, _ ->
                    doSubmit()
                }
            }
        }

        val pinKeyboard = inputManager2.register(
            this,
            viewBinding.etPinCode,
            INumberKeyboard::class.java
        )
        if (pinKeyboard != null) {
            pinKeyboard.setConfirmKey { _, _, _ ->
                doSubmit()
            }
            // Hides the point key on the numeric PIN keyboard.
            pinKeyboard.setPointKey(visibility = false)
        }
    }

    fun doSubmit() {
        hideKeyboard()

        // PIN 输入框隐藏时使用系统 PIN
        val isPinIgnored = viewBinding.etPinCode.visibility != View.VISIBLE
        val password = viewBinding.etPassword.text.toString()
        val pinCode = viewBinding.etPinCode.text.toString()
        val operationParam = BaseCertificationViewModel.OperationParam(
            password = password,
            isSystemPin = isPinIgnored,
            inputPinCode = pinCode
        )

        viewModel.operateCertification(operationParam)
    }

    override fun initViewModel() {
        super.initViewModel()

        viewModel.resultLiveData.observe(viewModel, Observer { result ->
            hideLoadingDialog()
            if (result.isSuccess) {
                navigateBack()
            }
            result.message?.let {
                HXToast.makeText(context, it, HXToast.DURATION_MEDIUM).show()
            }

        })
    }
}
