/*
 * Lists historic winning records over a date range. One HistoryWinningDataViewModel serves as the
 * time, query and base view model. Before base creation, the page passes the xy flag to that view
 * model. It then adds a refresh button, observes error and fund data, and sets the initial range
 * with offsets -7 and 0. When fund data reports a positive winning amount, a card with pay and
 * transfer buttons is inflated into topView.
 */
package com.evtanix.component.wt.ipo.query.page

import android.view.LayoutInflater
import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.databinding.HxWtIpoWinningQueryTipBinding
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.query.viewmodel.HistoryWinningDataViewModel
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
internal class HistoryWinningDataQueryPage @Inject constructor()
    : Hilt_HistoryWinningDataQueryPage(){

    private val winningDataViewModel by viewModels<HistoryWinningDataViewModel>()

    override val timeViewModel: HistoryWinningDataViewModel get() {
        return winningDataViewModel
    }

    override val viewModel: HXBladeViewModel get() {
        return timeViewModel
    }

    var xyType = false
    override fun onCreate() {
        // requestCode 1 selects xy mode, and the view model receives it before super.onCreate()
        // runs.
        xyType = intent.param?.requestCode == 1
        timeViewModel.setXYType(xyType)
        super.onCreate()
        Utils.setupElderTitleBar(context, titleBar)
        val refresh = TitleBarUtils.createImageButton(context, R.drawable.hx_wt_ipo_icon_refresh).apply {
            setOnClickListener {
                // Reloads using the startTime and endTime currently held by the page.
                timeViewModel.loadDefaultData(startTime, endTime)
            }
        }
        titleBar.addRightView(refresh)
        initLiveData()
        setQueryTime(-7, 0)

        // When trading is available, the tip follows the first-show flag and fund info is
        // requested. Otherwise the tip is shown and no fund request is made.
        if(IPOPropertyUtils.getInstance().isTradeAvailable) {
            if (IPOPropertyUtils.getInstance().isFirstShowWinningDataQueryTip){
                viewBinding.closableTipView.needShow = true
            }else{
                viewBinding.closableTipView.needShow = false
            }
            timeViewModel.requestFundInfoData()
        } else {
            viewBinding.closableTipView.needShow = true
        }

        getQueryView().setEnableLoadMore(false)


    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }

    private fun initLiveData() {
        timeViewModel.errorMessage.observe(this) {
            // An empty message restores the default tip, or an empty string if that tip is null.
            if (it.isEmpty()) {
                getQueryView().setNoDataTip(noDataTip ?: "")
            } else {
                getQueryView().setNoDataTip(it)
            }
        }
        timeViewModel.fundsInfoLiveData.observe(this) {
            // The card appears only when RegexUtils.k accepts zqMoney and it parses above zero. An
            // amount such as 0.0, or text that fails to parse, leaves the page unchanged.
            if (RegexUtils.k(it.zqMoney)) {
                val winnerMoney = it.zqMoney.toDoubleOrNull()
                if (winnerMoney != null && winnerMoney > 0) {
                    showWinningMoney(winnerMoney)
                    viewBinding.closableTipView.needShow = true
                }
            }
        }
    }


    fun showWinningMoney(winningMoney: Double) {
        // Each call inflates a new card and attaches it to topView.
        HxWtIpoWinningQueryTipBinding.inflate(
            LayoutInflater.from(context),
            viewBinding.topView,
            true
        ).apply {
            btnToPay.setOnClickListener {
                // The pay page id is a string resource parsed as an Int. In xy mode the intent
                // carries EQParam(46, 1).
                navigate(
                    HXIntent(context.resources.getString(R.string.hx_wt_ipo_page_id_pay_winning_money).toInt())
                        .setParam(
                            if (xyType) EQParam(46, 1) else null
                        )
                )
            }
            btnToTransfer.setOnClickListener {
                navigate(Utils.buildTransferIntent(context))
            }
            this.winningMoney.text = Utils.formatTwoDecimals(winningMoney)

            // INVISIBLE hides the pay button but keeps its space.
            if (!Utils.isOtherFlagEnabledForCurrentType()) {
                btnToPay.visibility = View.INVISIBLE
            }

            if (!Utils.isPropertyEnabledForDefault()) {
                btnToPay.text = context.getText(R.string.hx_wt_ipo_btn_to_pay_page2)
            }
        }
    }


}
