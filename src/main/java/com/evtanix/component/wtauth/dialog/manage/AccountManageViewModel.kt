/*
 * Keeps the account list in LiveData and loads and deletes through the ITradeAuthService resolved
 * from Router at construction; construction throws if no service is registered. Both calls run
 * synchronously on the caller's thread.
 */
package com.evtanix.component.wtauth.dialog.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.plat.android.R
import com.evtanix.router.Router

class AccountManageViewModel : BaseViewModel() {
    private var authService: ITradeAuthService = Router.getService(ITradeAuthService::class.java)!!

    private val _accounts: MutableLiveData<List<WtAccount>?> = MutableLiveData()
    val accounts: LiveData<List<WtAccount>?> = _accounts

    fun deleteAccount(position: Int) {
        // With no list, or with an out-of-range index, this returns without calling the service or
        // setting a message.
        val account = _accounts.value?.getOrNull(position) ?: return
        val isSuccess = authService.deleteFundAccount(account)
        if (isSuccess) {
            // Re-queries with the deleted account's nature, so observers get the refreshed list
            // before the message is set.
            queryAccounts(account)
            val builder = MessageInfo.Builder()
            builder.setContent(context.getString(R.string.hx_wt_login_delete_success))
            builder.setType(0)
            setMessage(builder.build())
        } else {
            val builder = MessageInfo.Builder()
            builder.setContent("删除账户失败")
            builder.setType(0)
            setMessage(builder.build())
        }
    }

    fun queryAccounts(account: WtAccount?) {
        // A null account queries nature 0.
        val accountNature = account?.accountNature ?: 0
        val value = authService.queryFundAccounts(accountNature)
        // Assigning value must happen on the main thread, and it notifies active observers
        // immediately.
        _accounts.value = value
    }
}
