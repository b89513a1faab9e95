/*
 * Shows the system configuration entries in a vertical RecyclerView through the injected adapter
 * and redraws single rows when the view model reports a change. onCreate builds the list first and
 * then starts observing positions. The adapter reads its entries from the view model's dataModels,
 * and clicks on rows go back to this page.
 */
package com.evtanix.systemconfig.component.page

import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.systemconfig.component.widget.SystemConfigAdapter
import com.evtanix.systemconfig.databinding.SystemconfigPageSystemConfigBinding
import javax.inject.Inject

@HXPageEntryPoint
class SystemConfigPage: Hilt_SystemConfigPage() {
    override val viewModel: SystemConfigViewModel by viewModels()
    override val viewBinding: SystemconfigPageSystemConfigBinding by ViewBindingLazy(SystemconfigPageSystemConfigBinding::class, this, null)

    @Inject
    lateinit var mAdapter: SystemConfigAdapter

    /**
     * Gives the base page this page's own view model, typed as the shared base config view model.
     */
    override fun getConfigViewModel(): BaseConfigViewMoudel {
        return viewModel
    }


    override fun onCreate() {
        super.onCreate()
        // initView must run before initViewModel so the adapter is attached before positions
        // arrive; otherwise the safe call on adapter would drop the update.
        initView()
        initViewModel()
    }

    private fun initViewModel() {
        // Each emitted position refreshes only that one row, which rebinds from the adapter's
        // dataModels.
        viewModel.dataModelPositionLiveData.observe(this) { position ->
            viewBinding.systemConfigList.adapter?.notifyItemChanged(position)
        }
    }

    private fun initView() {
        viewBinding.systemConfigList.apply {
            setRecyclerView(this)
            layoutManager = LinearLayoutManager(context)
            mAdapter.dataModels = viewModel.dataModels
            mAdapter.clickListener = this@SystemConfigPage
            adapter = mAdapter
        }
    }
}
