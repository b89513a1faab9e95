/*
 * Shows a dialog page that lists fund accounts and lets the user switch the active one, open page
 * 20004 or page 20002, or close. onCreate wires the views and observers, and onForeground asks the
 * view model to reload the list using the accountNature of the "account" entry in the incoming
 * param. Tapping a row calls changeAccount with its position. Success closes the dialog with a
 * toast. Failure publishes the failed account, and the page then navigates to page 20001 or 20007
 * depending on whether that account has fingerprint bind info.
 */
package com.evtanix.component.wtauth.dialog.change

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.BaseWtAuthPage
import com.evtanix.component.wtauth.databinding.HxWtLoginAccountManageItemBinding
import com.evtanix.component.wtauth.databinding.HxWtLoginDialogAccountChangeBinding
import com.evtanix.component.wtauth.dialog.AccountUtil
import com.evtanix.component.wtauth.dialog.CommonViewBindingAdapter
import com.evtanix.component.wtauth.isOnlineFundAccount
import com.evtanix.lib.uiframework.event.HXIntent

class AccountChangeDialogPage : BaseWtAuthPage<HxWtLoginDialogAccountChangeBinding, AccountChangeViewModel>() {

    private fun initView() {
        // accountAdapter is a property initialised during construction, so it already exists when
        // onCreate calls initView.
        viewBinding.rvAccount.layoutManager = LinearLayoutManager(context)
        viewBinding.rvAccount.adapter = accountAdapter

        viewBinding.tvAddAccount.setOnClickListener {
            val newIntent = HXIntent(20004)
            // The dialog's own param is passed on unchanged, so the next page receives the same
            // "account" entry that onForeground reads here.
            newIntent.param = intent.param
            navigate(newIntent)
        }

        viewBinding.tvManageAccount.setOnClickListener {
            val newIntent = HXIntent(20002)
            newIntent.param = intent.param
            navigate(newIntent)
        }
        viewBinding.ivClose.setOnClickListener {
            navigateBack()
        }

    }

    private fun initViewModel() {

        viewModel.switchState.observe(this) {
            // Only true is acted on; a false switch result is handled through failAccount instead.
            if (it == true) {
                close(1)
                HXToast.makeText(context, "登录成功", HXToast.DURATION_MEDIUM).show()
            }
        }

        viewModel.accounts.observe(this) {
            accountAdapter.items = it
        }

        viewModel.failAccount.observe(this) {
            // failAccount has no initial value, so a null is skipped.
            if (it == null) {
                return@observe
            }
            if (!it.hasFingerprintBindInfo()) {
                // Both branches send the failed account under "account" in a fresh EQParam, not in
                // the dialog's own param.
                val newIntent = HXIntent(20001)
                newIntent.param = EQParam()
                newIntent.param.put("account", it)
                navigate(newIntent)

            } else {
                val newIntent = HXIntent(20007)
                newIntent.param = EQParam()
                newIntent.param.put("account", it)
                navigate(newIntent)
            }
        }
    }

    val accountAdapter = AccountListAdapter()

    inner class AccountListAdapter : CommonViewBindingAdapter<HxWtLoginAccountManageItemBinding, WtAccount>() {

        // The row shows the masked client name, shows the margin tag when accountNature is 2, and
        // shows the tick when fundAccount equals the service's current online account, which is
        // queried again on every bind.
        override fun bindItem(viewBinding: HxWtLoginAccountManageItemBinding, data: WtAccount, dataList: List<WtAccount>, position: Int) {
            viewBinding.tvName.text = AccountUtil.maskClientName(data.TransformRPC().getClientName())
            viewBinding.tvAccount.text = data.investorId
            viewBinding.tvMarginTag.visibility = if (data.accountNature == 2) View.VISIBLE else View.GONE
            viewBinding.ivSelect.visibility = if (data.fundAccount == viewModel.getCurrAccount()) View.VISIBLE else View.GONE
            viewBinding.root.setOnClickListener {
                // The position captured at bind time indexes the view model's list; this works
                // because the adapter's items are that same list.
                viewModel.changeAccount(position)
            }
            viewBinding.ivCertificateLogo.visibility = when {
                data.isOnlineFundAccount() -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initViewModel()
    }

    override fun onForeground() {
        super.onForeground()
        // A missing param or account gives null here, and queryAccounts then falls back to
        // accountNature 0.
        val _account = intent.param?.get("account") as WtAccount?
        viewModel.queryAccounts(_account)
    }

}
