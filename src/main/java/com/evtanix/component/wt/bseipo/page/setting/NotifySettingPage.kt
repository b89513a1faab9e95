/*
 * Lets the user turn the reminder on or off. onCreate wires the toggle, starts observing, then
 * asks the view model to post the stored state, which sets the switch.
 */
package com.evtanix.component.wt.bseipo.page.setting

import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.wt.bseipo.BSEIPOUtils
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoPageNotifySettingBinding

class NotifySettingPage : BaseMvvmPage<HxWtBseipoPageNotifySettingBinding, NotifySettingViewModel>() {

    override fun onCreate() {
        super.onCreate()
        initView()
        observeNotifyState()
        viewModel.getNotifyState()
    }

    private fun initView() {
        BSEIPOUtils.applyElderTitleBar(context, titleBar)
        // The stored flag means never show, so an open switch stores false.
        viewBinding.sbNotify.setOnToggleListener { _, checked ->
            viewModel.setNotifyState(!checked)
        }
    }

    private fun observeNotifyState() {
        viewModel.getNotifyStateLiveData().observe(this) {
            it?.let { viewBinding.sbNotify.setOpen(it) }
        }
    }

}
