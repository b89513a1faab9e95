/*
 * Shows the biometric login settings: a master fingerprint switch, a list of trade accounts that
 * each have their own fingerprint switch, and a last row that opens the login window. The page
 * observes three LiveData values from BiometricSettingViewModel. It refreshes them through
 * updateFingerprint whenever it returns to the foreground and whenever the login window is
 * dismissed. Turning a switch on navigates with HXIntent 20006, and the per-account switch also
 * passes its account. Turning a switch off asks for confirmation first and turns the switch back
 * on if the user cancels.
 */
package com.evtanix.component.wtauth.dialog.biometric

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.WtLoginWindowController
import com.evtanix.component.wtauth.databinding.HxWtLoginAddAcountItemBinding
import com.evtanix.component.wtauth.databinding.HxWtLoginFingerprintSettingItemBinding
import com.evtanix.component.wtauth.databinding.PageWtLoginBiometricSettingBinding
import com.evtanix.component.wtauth.dialog.AccountUtil
import com.evtanix.lib.hxui.widget.HXUISwitchButton
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

class BiometricSettingPage :
    BaseMvvmPage<PageWtLoginBiometricSettingBinding, BiometricSettingViewModel>() {

    /**
     * The adapter starts with no accounts, so it shows only the add row until wtAccounts first
     * emits.
     */
    private val adapter = WtAccountAdapter()

    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
    }

    private fun initView() {
        viewBinding.rvAccount.layoutManager = LinearLayoutManager(viewBinding.rvAccount.context)
        viewBinding.rvAccount.adapter = adapter
        viewBinding.switchFingerprint.setOnToggleListener { button, isOpen ->
            onFingerprintToggled(button, isOpen)
        }
    }

    override fun onForeground() {
        super.onForeground()
        // Refreshing on every return to the foreground picks up binding changes made while the
        // page was in the background.
        viewModel.updateFingerprint()
    }

    private fun observeViewModel() {
        // This observer and the hasFingerprint observer both write groupAccount's visibility, so
        // whichever emits last decides it; a false value here hides the group.
        viewModel.isSupportFingerprint.observe(this) {
            if (it != null) {
                viewBinding.groupAccount.visibility = if (it) View.VISIBLE else View.GONE
            }

        }
        // Also keeps the master switch in line with the result: it is true only when the device
        // has an enrolled fingerprint, a secure keyguard and at least one bound account.
        viewModel.hasFingerprint.observe(this) {
            if (it != null) {
                viewBinding.groupAccount.visibility = if (it) View.VISIBLE else View.GONE
                viewBinding.switchFingerprint.setOpen(it)
            }
        }
        // wtAccounts is only set on the path where hasFingerprint becomes true, so other outcomes
        // leave the last list in the adapter.
        viewModel.wtAccounts.observe(this) {
            adapter.updateAccounts(it)
        }
    }

    private fun onFingerprintToggled(
        button: HXUISwitchButton,
        isOpen: Boolean
    ) {
        // The switch can be turned on only when checkFingerprint reports the sensor usable;
        // otherwise an error dialog appears, and its confirm button turns the switch back off.
        if (isOpen) {
            if (viewModel.checkFingerprint()) {
                navigate(HXIntent(20006))
            } else {
                HXDialogHelper.getSimpleDialogBuilder()
                    .setMessageRes(R.string.hx_wt_login_fingerprint_open_error_tip)
                    .setCancelable(true)
                    .setTitle(context.getString(R.string.hx_wt_login_cancel))
                    .setPositiveButton(context.getString(R.string.hx_wt_login_confirm)) { view, dialog ->
                        setSwitchOff(button)
                    }
                    .create(context)
                    .show()
            }
        } else {
            // Turning the switch off unbinds every account through closeAllFingerprint on confirm;
            // cancel turns the switch back on.
            HXDialogHelper.getSimpleDialogBuilder()
                .setContent(context.getString(R.string.hx_wt_login_close_account_fingerprint))
                .setCancelable(true)
                .setTitle(context.getString(R.string.hx_wt_login_dialog_tip))
                .setNegativeButton(context.getString(R.string.hx_wt_login_cancel)) { view, dialog ->
                    setSwitchOn(button)    // 取消重置状态
                }
                .setPositiveButton(context.getString(R.string.hx_wt_login_confirm)) { view, dialog ->
                    onCloseAllConfirmed()
                }
                .create(context)
                .show()
        }
    }

    private fun setSwitchOn(button: HXUISwitchButton) {
        button.setOpen(true)
    }

    private fun setSwitchOff(button: HXUISwitchButton) {
        button.setOpen(false)
    }

    private fun onCloseAllConfirmed() {
        viewModel.closeAllFingerprint()
    }

    inner class WtAccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Stays null until the first updateAccounts call, and null is treated like an empty list.
         */
        private var accounts: List<WtAccount>? = null

        override fun getItemViewType(position: Int): Int {
            // The last position is always the add row: with 2 accounts, itemCount is 3, positions
            // 0 and 1 are accounts and position 2 is the add row.
            return if (position == itemCount - 1) VIEW_TYPE_ADD else VIEW_TYPE_ACCOUNT
        }

        override fun getItemCount(): Int {
            // One extra slot for the add row, so a null or empty list still gives 1.
            return accounts?.let { it.size + 1 } ?: 1
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_ADD) {
                val binding = HxWtLoginAddAcountItemBinding.inflate(
                    LayoutInflater.from(this@BiometricSettingPage.context), parent, false
                )
                AddAccountViewHolder(binding)
            } else {
                val binding = HxWtLoginFingerprintSettingItemBinding.inflate(
                    LayoutInflater.from(this@BiometricSettingPage.context), parent, false
                )
                FingerprintViewHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is FingerprintViewHolder -> {
                    // Because the last position is the add row, position here is below
                    // accounts.size.
                    val account = accounts?.get(position) ?: return
                    holder.binding.run {
                        tvName.text = AccountUtil
                            .maskClientName(account.TransformRPC().getClientName())
                        tvAccount.text = account.fundAccount
                        // The tag shows only when accountNature equals 2.
                        tvMarginTag.visibility =
                            if (account.accountNature == 2) View.VISIBLE else View.GONE
                        switchFingerprint.setOpen(account.hasFingerprintBindInfo())
                        // The listener is set on every bind so that it captures this row's
                        // account, not the account of the position the holder was recycled from.
                        switchFingerprint.setOnToggleListener { button, open ->
                            onAccountToggled(
                                account,
                                button,
                                open
                            )
                        }
                    }
                }

                is AddAccountViewHolder -> {
                    holder.itemView.setOnClickListener {
                        openLoginWindow(it)
                    }
                }
            }
        }

        /**
         * Replaces the whole list and redraws every row, including the add row.
         */
        fun updateAccounts(accountList: List<WtAccount>?) {
            accounts = accountList
            notifyDataSetChanged()
        }

        private fun onAccountToggled(
            account: WtAccount,
            button: HXUISwitchButton,
            open: Boolean
        ) {
            // Turning on navigates with the account under the key "account"; turning off asks for
            // confirmation and unbinds only this account.
            if (open) {
                val intent = HXIntent(20006)
                val param = EQParam().apply {
                    put("account", account)
                }
                intent.setParam(param)
                navigate(intent)
            } else {
                HXDialogHelper.getSimpleDialogBuilder()
                    .setContent(context.getString(R.string.hx_wt_login_close_account_fingerprint))
                    .setCancelable(true)
                    .setTitle(context.getString(R.string.hx_wt_login_dialog_tip))
                    .setNegativeButton(context.getString(R.string.hx_wt_login_cancel)) { view, dialog ->
                        setSwitchOn(button)
                    }.setPositiveButton(context.getString(R.string.hx_wt_login_confirm)) { view, dialog ->
                        onCloseAccountConfirmed(account)
                    }.create(context)
                    .show()
            }
        }

        private fun onCloseAccountConfirmed(account: WtAccount) {
            viewModel.closeFingerprint(account)
        }

        private fun openLoginWindow(view: View) {
            // The dismiss callback re-queries the view model so that changes made through the
            // login window show in the list.
            WtLoginWindowController.showLoginDialog(context) {
                onDialogDismissed(it)
            }
        }

        private fun onDialogDismissed(dialog: DialogInterface) {
            viewModel.updateFingerprint()
        }

    }

    class FingerprintViewHolder(val binding: HxWtLoginFingerprintSettingItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AddAccountViewHolder(binding: HxWtLoginAddAcountItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {

        const val VIEW_TYPE_ACCOUNT = 0
        const val VIEW_TYPE_ADD = 1

    }

}
