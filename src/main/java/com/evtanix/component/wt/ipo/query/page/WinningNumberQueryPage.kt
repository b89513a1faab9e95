/*
 * Sets up a query page that reads its data, titles and errors from one lazily created
 * WinningNumberDataViewModel, which serves as the page's viewModel, queryViewModel and
 * timeViewModel. In onCreate, the xy flag from the incoming request is pushed to the view model
 * before super.onCreate(), and the title bar, refresh button, error observer and default time
 * range are set up afterwards. The refresh button and the observer both work through
 * timeViewModel, and the observer turns error text into the empty-list tip.
 */
package com.evtanix.component.wt.ipo.query.page

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.query.viewmodel.WinningNumberDataViewModel
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
internal class WinningNumberQueryPage @Inject constructor() :
    Hilt_WinningNumberQueryPage() {

    /**
     * The factory lambda uses the default factory of this page, and when the cast to
     * HasDefaultViewModelProviderFactory fails it falls back to the inherited
     * defaultViewModelProviderFactory.
     */
    private val viewModelLazy = createViewModelLazy(
        WinningNumberDataViewModel::class,
        { viewModelStore },
        {
            (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        })
    var xyType = false

    override val timeViewModel: WinningNumberDataViewModel get() {
        return viewModelLazy.value
    }

    override val viewModel: HXBladeViewModel get() {
        return timeViewModel
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }

    override fun onCreate() {
        val intent = intent.param
        // 请求码为 1 时按 xy 类型查询
        xyType = intent != null && intent.requestCode == 1
        // The flag reaches the view model before super.onCreate() runs, so the type is already in
        // place when the base page's setup begins.
        timeViewModel.setXYType(xyType)
        super.onCreate()

        Utils.setupElderTitleBar(context, titleBar)
        titleBar.addRightView(
            TitleBarUtils.createImageButton(context, R.drawable.hx_wt_ipo_icon_refresh).apply {
                setOnClickListener {
                    // Reloads with whatever startTime and endTime the page holds at the moment of
                    // the tap.
                    timeViewModel.loadDefaultData(startTime, endTime)
                }
            })
        observeErrorMessage()
        viewBinding.closableTipView.needShow = false
        // Sets the range from seven days before today up to today.
        setQueryTime(-7, 0)
        getQueryView().setEnableLoadMore(false)
    }

    private fun observeErrorMessage() {
        timeViewModel.errorMessage.observe(this){
            // An empty message restores the page's own noDataTip, or "" when that is null, so a
            // later success clears an earlier error text.
            if(it.isEmpty()){
                getQueryView().setNoDataTip(noDataTip?:"")
            }else{
                getQueryView().setNoDataTip(it)
            }
        }
    }
}
