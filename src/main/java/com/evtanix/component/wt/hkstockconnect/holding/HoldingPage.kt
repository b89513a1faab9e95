/*
 * Shows an asset summary header, a total profit value and a table of held positions, all driven by
 * LiveData in HoldingViewModel. onCreate sets up the views, attaches the observers, wires the
 * click listeners and applies the table headers. An eye toggle switches the summary between
 * formatted numbers and a masking string, and it also switches the adapter's supportHide flag.
 * Clicking a row opens a detail page carrying the row's stock info and its available amount. A
 * logout event from the view model shows a dialog, which is dismissed when the page goes to the
 * background.
 */
package com.evtanix.component.wt.hkstockconnect.holding

import android.view.View
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.hkstockconnect.showDialog
import com.evtanix.component.wt.hkstockconnect.adapter.HxHkHoldingStockAdapter
import com.evtanix.component.wt.hkstockconnect.adapter.OnExpandRowChangeListener
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectHoldingBinding
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.extension.setTextOrDefault as setViewText
import com.evtanix.component.wt.hkstockconnect.extension.stringRes
import com.evtanix.component.wt.hkstockconnect.holding.widget.StockPositionMenuLayout
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.component.wt.hkstockconnect.utils.AssetFormatHelper
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import kotlin.collections.toMutableList
import kotlin.text.toDoubleOrNull

@HXPageEntryPoint
class HoldingPage : Hilt_HoldingPage() {
    override val viewModel: HoldingViewModel by viewModels()

    override val viewBinding: PageWtHkstockconnectHoldingBinding by ViewBindingLazy(
        PageWtHkstockconnectHoldingBinding::class,
        this,
        null
    )

    /**
     * The query framework reads this same HoldingViewModel instance, so the base page and this
     * page share one state.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    /**
     * Shown by the query page when the result has no rows.
     */
    override val noDataTip: String? get() {
        return context.getString(R.string.hx_wt_hkstockconnect_holding_empty_tip)
    }

    override val customTitle: Boolean get() {
        return true
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    /**
     * Cached so that repeated createAdapter calls return one instance, and so the eye observer can
     * reach it. It stays null until createAdapter first runs, and the eye observer skips the
     * adapter update until then.
     */
    private var stockAdapter: HxHkHoldingStockAdapter? = null
    override fun createAdapter(): HXBaseQueryAdapter {
        stockAdapter?.let {
            return it
        }
        return HxHkHoldingStockAdapter(
            context,
            stockPositionInfoService, HKStockConnectPropertyUtils.getInstance().holdingAdapterFlag
        ).apply {
            // Expanding or collapsing a row changes its height, so the table is told to re-lay out
            // its rows.
            listener = (object : OnExpandRowChangeListener {
                override fun onExpandRowChanged(lastExpandRow: Int, pendingExpandRow: Int) {
                    getQueryView().tableView.notifyRowsChange()
                }
            })
            stockAdapter = this
        }

    }


    /**
     * Handed to the adapter. When a position menu asks for details, this forwards the request to
     * the view model, which answers through the callback.
     */
    private val stockPositionInfoService = object : StockPositionMenuLayout.IStockPositionInfoService {
        override fun requestInfo(
            positionInfo: PositionInfo,
            callback: StockPositionMenuLayout.Callback<PositionInfo>
        ) {
            viewModel.requestDetailedHqMarket(positionInfo, callback)
        }
    }


    /**
     * Kept so onBackground can dismiss the logout dialog. Each new logout event overwrites it.
     */
    private var dialog: IDialog? = null
    private fun observeQueryModel() {
        viewModel.initEyes()
        viewModel.eyeStatus.observe(this) {
            // Comparing with true treats both null and false as closed, which shows the eye-off
            // icon and sets supportHide to true.
            if (it == true) {
                viewBinding.ivEye.setImageResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_hkstockconnect_icon_eyeon
                    )
                )
            } else {
                viewBinding.ivEye.setImageResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_hkstockconnect_icon_eyeoff
                    )
                )
            }
            // Toggling the eye only changes the icon and the table here. The summary text fields
            // only switch between values and the masking string on the next assetsInfo or profit
            // emission.
            stockAdapter?.let { adapter ->
                adapter.supportHide = it != true
                getTableView().notifyTableChange()
            }

        }
        viewModel.assetsInfo.observe(this) {
            if (viewModel.isEyesOpen()) {
                val stringDefaultAsset = stringRes(R.string.hx_wt_hkstockconnect_holding_assets_default_value)
                viewBinding.apply {
                    // Each field passes the default-value string as the fallback for setViewText.
                    // The masked branch below writes the masking string directly instead.
                    tvTotalAssetsValue.setViewText(
                        AssetFormatHelper.formatAsset(it.totalAssets),
                        stringDefaultAsset
                    )
                    tvTotalMarketCapitalizationValue.setViewText(
                        AssetFormatHelper.formatAsset(it.holdingValue),
                        stringDefaultAsset

                    )
                    // When showKeQuFunds is set, this field shows frozenFunds, and initView
                    // renames its label to match. Both checks read the same flag and must stay in
                    // step.
                    if (HKStockConnectPropertyUtils.getInstance().showKeQuFunds)
                        tvAvailableValue.setViewText(
                            AssetFormatHelper.formatAsset(it.frozenFunds),
                            stringDefaultAsset

                        )
                    else
                        tvAvailableValue.setViewText(
                            AssetFormatHelper.formatAsset(it.availableFunds),
                            stringDefaultAsset

                        )
                    // This view shows debt, and the next view shows netAssets, whatever the view
                    // names suggest.
                    tvGgtAvailableValue.setViewText(
                        AssetFormatHelper.formatAsset(it.debt),
                        stringDefaultAsset

                    )
                    tvGgtMarketCapitalizationValue.setViewText(
                        AssetFormatHelper.formatAsset(it.netAssets),
                        stringDefaultAsset

                    )
                }
            } else {
                val stringAsset = stringRes(R.string.hx_wt_hkstockconnect_holding_assets_security_value)
                viewBinding.apply {
                    tvTotalAssetsValue.setText(stringAsset)
                    tvTotalMarketCapitalizationValue.setText(stringAsset)
                    tvAvailableValue.setText(stringAsset)
                    tvGgtAvailableValue.setText(stringAsset)
                    tvGgtMarketCapitalizationValue.setText(stringAsset)
                }
            }

        }
        // The emitted dialog object is reused. Its title and content are overwritten before it is
        // shown, and the returned handle is stored for onBackground.
        viewModel.logoutDialog.observe(this) {
            it.apply {
                title = stringRes(R.string.hx_wt_hkstockconnect_holding_dialog_title_system_info)
                content = (
                    stringRes(R.string.hx_wt_hkstockconnect_holding_dialog_content_weituo_logout)
                )
            }
            dialog = showDialog(it, null)
        }
        viewModel.profit.observe(this) {
            if (viewModel.isEyesOpen()) {
                val stringDefaultAsset = context.getString(
                    R.string.hx_wt_hkstockconnect_holding_assets_default_value
                )
                // Unlike the asset fields, profit also gets an up, down or neutral color from
                // bindValueColor.
                viewBinding.tvTotalProfitAndLoseValue.setProfitText(
                    AssetFormatHelper.formatAsset(it), stringDefaultAsset
                )
            } else {
                val stringAsset = stringRes(R.string.hx_wt_hkstockconnect_holding_assets_security_value)
                viewBinding.tvTotalProfitAndLoseValue.setText(stringAsset)
            }
        }

    }

    private fun bindListeners() {
        // The click only asks the view model to flip the state. The icon and table then update
        // through the eyeStatus observer.
        viewBinding.ivEye.setOnClickListener {
            viewModel.updateEyes(!viewModel.isEyesOpen())
        }
        getTableView().setOnRowClickListener { rowIndex: Int, _: HXUITableView.RowHolder? ->
            openDetail(rowIndex)
        }
    }

    // Navigates with the selected row's stock info and its available amount
    private fun openDetail(row: Int) {
        // The available amount is read first. If it is null, moreParams is left untouched.
        val value = viewModel.getKeYongData(row)
        HXIntent(3180)
            .also { intent ->
                intent.targetPageId = 3182
                val param = EQParam()
                // This reads intent.targetPageId, so it must run after targetPageId is assigned
                // above.
                param.setDispatchIds(intent.targetPageId)
                // If getStockInfo returns null for this row, the parameter value is null and the
                // available amount is not sent.
                param.setValue(
                    viewModel.getStockInfo(row)?.apply {
                        if (value != null) {
                            // Replaces the whole moreParams map on the stock info object rather
                            // than adding one entry.
                            moreParams = hashMapOf("keyongAmount" to value)
                        }
                    }
                )
                intent.param = param
            }
            .also {
                navigate(it)
            }
    }


    private fun initView() {
        viewBinding.ivRmb.visibility =
            if (!HKStockConnectPropertyUtils.getInstance().hideRmbIcon) View.VISIBLE else View.GONE
        // Load-more is also turned off on the table view in onCreate, so the holdings list has no
        // paging.
        getQueryView().setEnableLoadMore(false)
        viewBinding.ivEye.visibility =
            if (HKStockConnectPropertyUtils.getInstance().showEyeButton) View.VISIBLE else View.GONE
        if (HKStockConnectPropertyUtils.getInstance().showKeQuFunds) {
            viewBinding.tvAvailableLabel.text =
                context.getString(R.string.hx_wt_hkstockconnect_holding_kequ)
        }
    }


    /**
     * A null defaultValue becomes an empty string for the text. The color is then chosen from the
     * raw value.
     */
    private fun TextView.setProfitText(value: String?, defaultValue: String?) {
        this.setViewText(value, defaultValue ?: "")
        bindValueColor(value, defaultValue)
    }

    /**
     * defaultValue is not read here. A null value leaves the current color as it is. For example,
     * "12.5" gets the up color, "-3" the down color, and "0" the neutral color. Text that does not
     * parse as a plain number, such as one with grouping commas or a placeholder, falls back to
     * 0.0 and gets the neutral color.
     */
    private fun TextView.bindValueColor(value: String?, defaultValue: String?) {
        if (value == null) {
            return
        }
        val valueDouble: Double = value.toDoubleOrNull() ?: 0.0
        if (valueDouble > 0) {
            setTextColor(
                ThemeManager.getColor(
                    this@HoldingPage.context,
                    R.color.hx_wt_hkstockconnect_holding_profit_up_color
                )
            )
        } else if (valueDouble < 0) {
            setTextColor(
                ThemeManager.getColor(
                    this@HoldingPage.context,
                    R.color.hx_wt_hkstockconnect_holding_profit_down_color
                )
            )
        } else {
            setTextColor(
                ThemeManager.getColor(
                    this@HoldingPage.context,
                    R.color.hx_wt_hkstockconnect_holding_profit_no_color
                )
            )
        }

    }

    override fun onBackground() {
        super.onBackground()
        // The dialog is dismissed only if it is still showing. The reference is kept, so a later
        // call checks isShowing again.
        dialog?.let {
            if (it.isShowing) it
            else null
        }?.also {
            it.dismiss()
        }
    }


    override fun onCreate() {
        super.onCreate()
        // initView runs before the observers, so visibility and the available label are set before
        // any data arrives.
        initView()
        observeQueryModel()
        bindListeners()
        // One of two header arrays is picked by useJzwHoldHeaders. It is copied into a mutable
        // list before being passed to applyHeaders.
        applyHeaders(run {
            if(HKStockConnectPropertyUtils.getInstance().useJzwHoldHeaders){
                StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_hold_table_headers_jzw)
            }else{
                StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_hold_table_headers)
            }
        }.toMutableList())
        getTableView().setEnableLoadMore(false)
    }
}
