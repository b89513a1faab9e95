/*
 * Shows the privacy settings as a RecyclerView list backed by PrivacyManagerViewModel, with the
 * page itself as click listener. The base class gets the view model through getConfigViewModel and
 * the list through setRecyclerView. Single rows are redrawn whenever the view model emits a
 * changed position.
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
open class PrivacyManagerPage : Hilt_PrivacyManagerPage() {

    @Inject
    lateinit var mAdapter: SystemConfigAdapter

    private val privacyViewModel: PrivacyManagerViewModel by viewModels()

    private val binding: SystemconfigPageSystemConfigBinding by ViewBindingLazy(SystemconfigPageSystemConfigBinding::class, this, null)


    override val viewModel: PrivacyManagerViewModel
        get() = privacyViewModel


    override val viewBinding: SystemconfigPageSystemConfigBinding
        get() = binding


    override fun getConfigViewModel(): BaseConfigViewMoudel {
        return viewModel
    }


    private fun observeDataModelPosition(){
        // Redraws only the row at the emitted index. A null emission throws at the !! assertion.
        viewModel.dataModelPositionLiveData.observe(this){
            viewBinding.systemConfigList.adapter?.notifyItemChanged(it!!)
        }
    }

    private fun initView(){
        viewBinding.systemConfigList.apply {
            setRecyclerView(this)
            layoutManager = LinearLayoutManager(context)
            mAdapter.dataModels = viewModel.dataModels
            mAdapter.clickListener = this@PrivacyManagerPage
            // The adapter is attached only after its data and click listener are set, so its first
            // layout already has both.
            adapter = mAdapter
        }
    }

    override fun onCreate() {
        super.onCreate()
        // initView runs before observing, so the adapter is in place when the first position
        // arrives.
        initView()
        observeDataModelPosition()
    }


}
