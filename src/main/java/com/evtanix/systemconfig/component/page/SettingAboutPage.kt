/*
 * Builds the about screen: an optional logo, an optional app version line and a list of entries
 * driven by SettingAboutViewModel. The logo and version visibility come from
 * HxSystemConfigPropertyUtils flags, and the version text comes from SystemConfigManager. The list
 * is wired like the privacy page, with the page as click listener, and the view model reaches the
 * base class through getConfigViewModel.
 */
package com.evtanix.systemconfig.component.page

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.systemconfig.component.base.SystemConfigManager
import com.evtanix.systemconfig.component.properties.HxSystemConfigPropertyUtils
import com.evtanix.systemconfig.component.widget.SystemConfigAdapter
import com.evtanix.systemconfig.databinding.SystemconfigPageSettingAboutBinding
import javax.inject.Inject

@HXPageEntryPoint
class SettingAboutPage : Hilt_SettingAboutPage(){

    @Inject
    lateinit var mAdapter: SystemConfigAdapter

    private val aboutViewModel: SettingAboutViewModel by viewModels()

    private val binding: SystemconfigPageSettingAboutBinding by ViewBindingLazy(SystemconfigPageSettingAboutBinding::class, this, null)


    private fun initView(){
        viewBinding.apply {
            ivLogoUs.visibility = if(HxSystemConfigPropertyUtils.getInstance().showLogo) View.VISIBLE else View.GONE
            idVersion.visibility = if(HxSystemConfigPropertyUtils.getInstance().showVersion) View.VISIBLE else View.GONE
            // The text is filled whatever showVersion says; only the view's visibility depends on
            // that flag.
            idVersion.text = SystemConfigManager.instance.appVersion
            rvAboutList.apply {
                // The base class receives the list before the layout manager and adapter are set
                // on it.
                setRecyclerView(this)
                layoutManager = LinearLayoutManager(context)
                mAdapter.dataModels = viewModel.dataModels
                mAdapter.clickListener = this@SettingAboutPage
                // The adapter is attached after its data and listener are set, so its first layout
                // already has both.
                adapter = mAdapter
            }
        }
    }

    override val viewBinding: SystemconfigPageSettingAboutBinding
        get() = binding

    override val viewModel: SettingAboutViewModel
        get() = aboutViewModel

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun getConfigViewModel(): BaseConfigViewMoudel {
        return viewModel
    }

    companion object{
        const val TITLE_KEY = "title"
        const val URL_KEY = "url"
        const val BACK_PRIVACY_KEY = "backPrivacy"
    }
}
