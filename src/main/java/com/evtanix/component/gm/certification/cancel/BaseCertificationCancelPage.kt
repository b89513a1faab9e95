/*
 * Lets the user cancel a certificate by entering a password. The cancel button and the keyboard's
 * confirm key both call submitCancel, which hides the keyboard and passes the password to
 * operateCertification. The resultLiveData observer dismisses the loading dialog, leaves the page
 * on success and shows any message as a toast.
 */
package com.evtanix.component.gm.certification.cancel

import com.evtanix.android.view.HXToast
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.gm.certification.BaseCertificationPage
import com.evtanix.component.gm.certification.BaseCertificationViewModel
import com.evtanix.component.gm.databinding.PageGmLoginCertificationCancelBinding
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.lib.utils.ClickUtils
import kotlin.Lazy

open class BaseCertificationCancelPage : BaseCertificationPage<BaseCertificationCancelViewModel>() {

    private val viewBindingDelegate: Lazy<PageGmLoginCertificationCancelBinding> =
        ViewBindingLazy(PageGmLoginCertificationCancelBinding::class, this, null)
    override val viewBinding: PageGmLoginCertificationCancelBinding
        get() = viewBindingDelegate.value

    override fun initView() {
        with(viewBinding) {
            // 500 ms guard against repeated taps
            ClickUtils.applyDebouncing(btnCancel, 500L) {
                submitCancel()
            }
            tvAccount.text = accountInfo?.accountText
        }
    }

    override fun onBackground() {
        super.onBackground()
        // Clears the typed password so it is not left in the field while the page is in the
        // background.
        viewBinding.etPassword.setText("")
    }

    private fun submitCancel() {
        hideKeyboard()
        val param = BaseCertificationViewModel.OperationParam(
            password = viewBinding.etPassword.text.toString()
        )
        viewModel.operateCertification(param)
    }

    override fun createViewModel(): Lazy<BaseCertificationCancelViewModel> {
        return viewModels<BaseCertificationCancelViewModel>()
    }

    override fun initKeyboard() {
        // If register returns null, the confirm key is never hooked up, and only the button can
        // submit.
        inputManager2.register(this, viewBinding.etPassword, IAllSupportKeyboard::class.java)
            ?.apply {
                isEnabled = true
                setConfirmKey { _, _, _ ->
                    submitCancel()
                }
            }
    }

    override fun initViewModel() {
        super.initViewModel()
        with(viewModel) {
            resultLiveData.observe(this) {
                // Runs for both outcomes. After a failure the page stays open so the user can
                // retry, and the failure message is still shown.
                hideLoadingDialog()
                if (it.isSuccess) {
                    navigateBack()
                }
                it.message?.let { message ->
                    HXToast.makeText(context, message, HXToast.DURATION_MEDIUM).show()
                }
            }
        }
    }
}
