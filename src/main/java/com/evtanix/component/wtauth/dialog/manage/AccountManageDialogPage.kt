/*
 * Lists stored trading accounts in a dialog-style page backed by AccountManageViewModel. On every
 * return to the foreground the page passes its intent's "account" entry to queryAccounts, and the
 * observer registered in onCreate pushes each new list into the adapter. Each row shows the client
 * name, the fund account, a delete link and, for online fund accounts, a certificate logo. A
 * confirmed delete calls deleteAccount with the row position, and the add link navigates with
 * HXIntent(20004), forwarding this page's params.
 */
package com.evtanix.component.wtauth.dialog.manage

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.BaseWtAuthPage
import com.evtanix.component.wtauth.databinding.HxWtLoginAccountManageItemBinding
import com.evtanix.component.wtauth.databinding.HxWtLoginDialogAccountManageBinding
import com.evtanix.component.wtauth.dialog.CommonViewBindingAdapter
import com.evtanix.component.wtauth.isOnlineFundAccount
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

class AccountManageDialogPage : BaseWtAuthPage<HxWtLoginDialogAccountManageBinding, AccountManageViewModel>() {
    private val accountAdapter = AccountAdapter()

    override fun onCreate() {
        super.onCreate()
        initView()
        observeAccounts()
    }

    private fun initView() {
        viewBinding.rvAccount.layoutManager = LinearLayoutManager(context)
        viewBinding.rvAccount.adapter = accountAdapter
        viewBinding.tvAddAccount.setOnClickListener {
            navigate(HXIntent(20004).also {
                // Forwards the same params, so the next page receives the same "account" entry
                // that this page reads.
                it.param = this.intent.param
            })
        }
        viewBinding.ivClose.setOnClickListener {
            navigateBack()
        }
    }

    private fun observeAccounts() {
        viewModel.accounts.observe(this) {
            accountAdapter.items = it
        }
    }

    override fun onForeground() {
        super.onForeground()
        // This runs on every foreground, not once, so the list reloads after leaving and
        // returning. The cast gives null when the entry is absent and throws if the entry holds
        // another type.
        viewModel.queryAccounts(intent.param?.get("account") as WtAccount?)
    }

    inner class AccountAdapter : CommonViewBindingAdapter<HxWtLoginAccountManageItemBinding, WtAccount>() {
        override fun bindItem(viewBinding: HxWtLoginAccountManageItemBinding, data: WtAccount, dataList: List<WtAccount>, position: Int) {
            viewBinding.tvName.text = data.clientName
            viewBinding.tvAccount.text = data.fundAccount
            viewBinding.tvDelete.visibility = View.VISIBLE
            viewBinding.tvDelete.setOnClickListener {
                // The position is fixed at bind time. deleteAccount treats it as an index into the
                // view model's current list and ignores it when it is out of range.
                onDeleteClicked(position, it)
            }
            viewBinding.ivCertificateLogo.isVisible = data.isOnlineFundAccount()
        }

        private fun onDeleteClicked(position: Int, view: View) {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(context.getString(R.string.hx_wt_login_dialog_tip))
                .setContent(context.getString(R.string.hx_wt_login_delete_confirm_content))
                .setNegativeButton(R.string.hx_wt_login_cancel)
                .setPositiveButton(R.string.hx_wt_login_confirm) { _, _ -> onDeleteConfirmed(position) }
                .create(this@AccountManageDialogPage.context)
                .show()
        }

        private fun onDeleteConfirmed(position: Int) {
            // On success the view model re-queries, and the observer then replaces the adapter's
            // items.
            viewModel.deleteAccount(position)
        }
    }
}
