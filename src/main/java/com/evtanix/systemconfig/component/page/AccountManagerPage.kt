/*
 * Shows the account settings list and picks its rows from the mobile auth state. The rows come
 * from the view model when the auth info's passportType is 9; otherwise a single login row with
 * tag 8 is shown. The adapter is set up again on each onForeground. A user-change callback
 * registered in onCreate swaps the rows and posts a refresh.
 */
package com.evtanix.systemconfig.component.page

import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.systemconfig.component.base.SystemConfigManager
import com.evtanix.systemconfig.component.data.SystemConfigDataModel
import com.evtanix.systemconfig.component.widget.SystemConfigAdapter
import com.evtanix.systemconfig.databinding.SystemconfigPageSystemConfigBinding
import javax.inject.Inject

@HXPageEntryPoint
class AccountManagerPage : Hilt_AccountManagerPage() {

    @Inject
    lateinit var mAdapter: SystemConfigAdapter

    private val mViewModel: AccountManagerViewModel by viewModels()
    private val mViewBinding: SystemconfigPageSystemConfigBinding by ViewBindingLazy(SystemconfigPageSystemConfigBinding::class, this, null)

    override fun getConfigViewModel(): BaseConfigViewMoudel {
        return viewModel
    }

    override val viewBinding: SystemconfigPageSystemConfigBinding
        get() = mViewBinding

    override val viewModel: AccountManagerViewModel
        get() = mViewModel

    override fun onCreate() {
        super.onCreate()
        setRecyclerView(viewBinding.systemConfigList)

        val mobileAuthService: IMobileAuthService? = SystemConfigManager.mobileAuthService
        // Each account change rebuilds the rows through getDataModels; the newAccount argument is
        // not read.
        mobileAuthService?.registerUserChangeCallback { _, newAccount ->
            mAdapter.dataModels = getDataModels()
            GlobalHandler.post { mAdapter.notifyDataSetChanged() }
        }
    }

    private fun initView() {
        val recyclerView = viewBinding.systemConfigList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val adapter = mAdapter
        adapter.dataModels = getDataModels()
        adapter.clickListener = this
        recyclerView.adapter = adapter
    }

    override fun onForeground() {
        super.onForeground()
        // initView runs on every foreground, so the layout manager, rows and click listener are
        // reset each time the page returns.
        initView()
    }

    private fun getDataModels(): List<SystemConfigDataModel> {
        val mobileAuthService: IMobileAuthService? = SystemConfigManager.mobileAuthService
        if (mobileAuthService != null) {
            val mobileAuthInfo = mobileAuthService.getMobileAuthInfo()
            // Only a non-null service with non-null auth info whose passportType is 9 gets the
            // full list. Every other case falls through to the single row.
            if (mobileAuthInfo != null && mobileAuthInfo.passportType == 9) {
                return viewModel.dataModels
            }
        }
        // 仅显示账号登录入口
        val dataModels: MutableList<SystemConfigDataModel> = ArrayList()
        val model = SystemConfigDataModel()
        model.title = getContext().getString(R.string.account_login_title)
        // Only the title and tag are set, so this row keeps the defaults type TYPE_NORMAL and
        // pageId 0.
        model.tag = 8
        dataModels.add(model)
        return dataModels
    }
}
