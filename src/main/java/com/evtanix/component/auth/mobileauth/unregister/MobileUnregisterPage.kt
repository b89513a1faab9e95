/*
 * Screen for unregistering a mobile account. It reflects the view model's phone number,
 * calm-period countdown and button-enabled state in the views, and a button click opens the
 * unregister dialog and requests an SMS code. onCreate registers the observers before it wires up
 * the click listener. The page itself is the lifecycle owner for every observer.
 */
package com.evtanix.component.auth.mobileauth.unregister

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.mobileauth.databinding.PageMobileUnregisterBinding
import com.evtanix.plat.android.R

@HXPageEntryPoint
class MobileUnregisterPage : Hilt_MobileUnregisterPage() {

    private val ownerLazy = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }

    /**
     * The owner is the page itself, so the view model lives in the page's own ViewModelStore. It
     * uses the owner's default factory, or the page's when the cast fails.
     */
    override val viewModel: MobileUnregisterViewModel by createViewModelLazy(
        MobileUnregisterViewModel::class,
        { ownerLazy.value.viewModelStore },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    override val viewBinding: PageMobileUnregisterBinding by ViewBindingLazy(
        PageMobileUnregisterBinding::class,
        this,
        null
    )

    override fun onCreate() {
        super.onCreate()
        initViewModel()
        initView()
    }

    private fun initView() {
        viewBinding.run {
            // Passes the notice, the substring to emphasize and a red color resource to the
            // helper, which builds the title text.
            val mobileDataWillBeCleared = context.getString(R.string.hx_auth_mobile_data_will_cleared_and_disable_restore)
            val highLightString = context.getString(R.string.hx_auth_mobile_unregister_highlight_str)
            tvEntitlementTitle.text = MobileUnregisterDialogHelper.highlightText(
                mobileDataWillBeCleared,
                highLightString,
                R.color.hxui_common_color_red
            )
            btnUnregisterAccount.setDebouncedClickListener {
                // The dialog is opened before the SMS code request is made.
                MobileUnregisterDialogHelper.showUnregisterDialog(context, viewModel)
                viewModel.requestSMSCode()
            }
        }
    }

    private fun initViewModel() {
        viewModel.run {
            phoneNumber.observe(this@MobileUnregisterPage) {
                viewBinding.tvPhoneNumber.text = displayMaskedPhone(it)
            }
            unregisterCalmPeriodCountdown.observe(this@MobileUnregisterPage) {
                // A value of zero or more fills the countdown placeholder, so 5 gives the
                // countdown text with 5. A negative value such as -1 means there is no countdown
                // and shows the plain label.
                val res = if (it >= 0) {
                    context.resources.getString(
                        R.string.hx_auth_mobile_unregister_account_countdown_placeholder, it
                    )
                } else {
                    context.resources.getString(R.string.hx_auth_mobile_unregister_account)
                }
                viewBinding.btnUnregisterAccount.text = res
            }
            unregisterBtnState.observe(this@MobileUnregisterPage) {
                viewBinding.btnUnregisterAccount.isEnabled = it
            }
        }
    }

    /**
     * Keeps the first 3 characters and everything from index 7 on, putting four asterisks in
     * between. For example, "12345678901" becomes "123****8901", and an 8-character number keeps
     * only its last character. A null value, or one of 7 characters or fewer, gives "--".
     */
    private fun displayMaskedPhone(phoneNumber: String?): String {
        return phoneNumber?.let {
            if (it.length > 7) {
                val start = it.substring(0, 3)
                val end = it.substring(7, it.length)
                "$start****$end"
            } else "--"
        } ?: "--"
    }
}
