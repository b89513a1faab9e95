/*
 * Lists account types from a string array resource and reports the tapped one back to whoever
 * listens. onCreate fills rvAccount with the array. Each row's click puts the row index under
 * accountTypePositionKey in an HXEvent, emits it as accountTypeEvent and then closes the page,
 * while the cancel text only closes it.
 */
package com.evtanix.component.wtauth.dialog.type

import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wtauth.BaseWtAuthPage
import com.evtanix.component.wtauth.databinding.HxWtLoginDialogAccountTypeBinding
import com.evtanix.component.wtauth.databinding.ViewRvItemAccountTypeBinding
import com.evtanix.component.wtauth.dialog.CommonViewBindingAdapter
import com.evtanix.lib.uiframework.event.HXEvent
import com.evtanix.plat.android.R

class AccountTypeDialogPage :
    BaseWtAuthPage<HxWtLoginDialogAccountTypeBinding, BaseViewModel>() {

    /**
     * Lazy, so the resources are read on first access, which happens in onCreate once the context
     * is available.
     */
    private val spinnerAccountType: Array<String> by lazy {
        context.resources.getStringArray(R.array.hx_spinner_account_type)
    }

    private val accountTypeAdapter: AccountTypeAdapter = AccountTypeAdapter()

    override fun onCreate() {
        super.onCreate()

        viewBinding.rvAccount.apply {
            layoutManager = LinearLayoutManager(this@AccountTypeDialogPage.context)
            adapter = accountTypeAdapter.apply {
                items = spinnerAccountType.toList()
            }
        }

        viewBinding.tvCancel.setOnClickListener {
            navigateBack()
        }
    }

    inner class AccountTypeAdapter : CommonViewBindingAdapter<ViewRvItemAccountTypeBinding, String>() {
        override fun bindItem(
            viewBinding: ViewRvItemAccountTypeBinding,
            data: String,
            dataList: List<String>,
            position: Int
        ) {
            viewBinding.tvInfo.text = data
            viewBinding.root.setOnClickListener {
                val event = HXEvent()
                // The row index is sent, not the label, so a listener must read it against the
                // same array order; for example, tapping the third row sends 2.
                event.putObject(accountTypePositionKey, position)
                this@AccountTypeDialogPage.emitEvent(accountTypeEvent, event)
                this@AccountTypeDialogPage.navigateBack()
            }
        }
    }
}
