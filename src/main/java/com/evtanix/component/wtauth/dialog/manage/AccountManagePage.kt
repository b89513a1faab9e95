/*
 * Full-page account management list: the binding root is itself the RecyclerView, and
 * AccountManageViewModel feeds it. The "account" intent entry is read once, when the page object
 * is built, and is reused for every query and for the add-account dialog. Queries run on each
 * foreground and again after the add-account dialog closes. The observer hands each result to
 * WtAccountAdapter, which rebuilds all rows: the accounts, a trailing add row, and a leading
 * no-account row when it has no list at all. A delete goes through a confirm dialog, then calls
 * deleteAccount with the row position.
 */
package com.evtanix.component.wtauth.dialog.manage

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.WtLoginWindowController
import com.evtanix.component.wtauth.databinding.HxWtLoginAccountManageItem2Binding
import com.evtanix.component.wtauth.databinding.HxWtLoginAddAcountItemBinding
import com.evtanix.component.wtauth.databinding.HxWtLoginNoAccountItemBinding
import com.evtanix.component.wtauth.databinding.PageWtLoginAccountManageBinding
import com.evtanix.component.wtauth.dialog.AccountUtil
import com.evtanix.component.wtauth.isOnlineFundAccount
import com.evtanix.plat.android.R

class AccountManagePage : BaseMvvmPage<PageWtLoginAccountManageBinding, AccountManageViewModel>() {
    companion object {
        const val VIEW_TYPE_ACCOUNT = 0
        const val VIEW_TYPE_ADD = 1
        const val VIEW_TYPE_NO_ACCOUNT = 2
    }

    private val adapter = WtAccountAdapter()
    /**
     * The cast gives null when the entry is missing and throws if the entry is not a WtAccount.
     */
    val account = intent.param?.get("account") as WtAccount?

    override fun onCreate() {
        super.onCreate()
        initView()
        observeAccounts()
    }

    private fun initView() {
        viewBinding.root.layoutManager = LinearLayoutManager(viewBinding.root.context)
        viewBinding.root.adapter = adapter
    }

    private fun observeAccounts() {
        viewModel.accounts.observe(this) {
            adapter.setAccounts(it)
        }
    }

    override fun onForeground() {
        super.onForeground()
        viewModel.queryAccounts(account)
    }

    inner class WtAccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var accounts: List<WtAccount>? = null

        fun setAccounts(accounts: List<WtAccount>?) {
            this.accounts = accounts
            // A full refresh is needed because the row count and the view types depend on the
            // list, not only the row contents.
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return when {
                // The add-row check comes first, so the last row is always the add row. With an
                // empty list the count is 1, position 0 becomes the add row, and the no-account
                // row never appears; only a null list reaches the next branch.
                position == itemCount - 1 -> VIEW_TYPE_ADD
                accounts.isNullOrEmpty() && position == 0 -> VIEW_TYPE_NO_ACCOUNT
                else -> VIEW_TYPE_ACCOUNT
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_ADD -> {
                    val binding = HxWtLoginAddAcountItemBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    AddAccountViewHolder(binding)
                }
                VIEW_TYPE_NO_ACCOUNT -> {
                    val binding = HxWtLoginNoAccountItemBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    NoAccountViewHolder(binding)
                }
                else -> {
                    val binding = HxWtLoginAccountManageItem2Binding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    AccountViewHolder(binding)
                }
            }
        }

        // One extra row for the "add account" item; without a list, a "no account" row is shown as well
        override fun getItemCount(): Int {
            // Examples: 3 accounts give 4 rows (positions 0 to 2 are accounts, 3 is add). A null
            // list gives 2 rows (0 no-account, 1 add). An empty list gives 1 row (add only).
            return accounts?.size?.plus(1) ?: 2
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is AccountViewHolder -> {
                    // The elvis only guards a null list; the view type already keeps the position
                    // below the list size.
                    val account = accounts?.get(position) ?: return
                    val binding = holder.binding

                    // Unlike the dialog page, this page masks the name through AccountUtil, and it
                    // shows the tag only when accountNature equals 2.
                    binding.tvName.text = AccountUtil.maskClientName(account.clientName)
                    binding.tvAccount.text = account.fundAccount
                    binding.tvMarginTag.isVisible = account.accountNature == 2
                    binding.ivDelete.setOnClickListener {
                        // The position is captured at bind time and later used as an index into
                        // the view model's list.
                        showDeleteConfirm(position, it)
                    }
                    binding.ivCertificateLogo.isVisible = account.isOnlineFundAccount()
                }
                is AddAccountViewHolder -> {
                    holder.itemView.setOnClickListener {
                        openLoginWindow(it)
                    }
                }
            }
        }

        private fun showDeleteConfirm(position: Int, view: View) {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(context.getString(R.string.hx_wt_login_dialog_tip))
                .setContent(context.getString(R.string.hx_wt_login_delete_confirm_content))
                .setNegativeButton(R.string.hx_wt_login_cancel)
                .setPositiveButton(R.string.hx_wt_login_confirm) { _, _ -> onDeleteConfirmed(position) }
                .create(this@AccountManagePage.context)
                .show()
        }

        private fun onDeleteConfirmed(position: Int) {
            viewModel.deleteAccount(position)
        }

        private fun openLoginWindow(view: View) {
            WtLoginWindowController.showAddAccountDialog(
                context, account?.accountNature ?: 1
            ) { onLoginWindowDismissed(it) }
        }

        private fun onLoginWindowDismissed(dialogInterface: DialogInterface) {
            // Reloads the list with the same account each time the dialog closes, whatever the
            // dialog's result.
            viewModel.queryAccounts(account)
        }
    }

    /**
     * Only the account row keeps its binding, because onBindViewHolder fills its views. The other
     * two rows show only their layout, plus a click listener on the add row.
     */
    class AccountViewHolder(val binding: HxWtLoginAccountManageItem2Binding) :
        RecyclerView.ViewHolder(binding.root)
    class AddAccountViewHolder(viewBinding: HxWtLoginAddAcountItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
    class NoAccountViewHolder(viewBinding: HxWtLoginNoAccountItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
