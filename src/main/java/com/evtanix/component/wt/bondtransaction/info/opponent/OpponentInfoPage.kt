/*
 * Shows opponent info records as a query page driven by OpponentInfoViewModel, with rows drawn by
 * an adapter that also holds the view model. The title-bar text button and the view model's
 * editRow events both open the edit screen through a client router URI. The row index travels as
 * the row query parameter, and -1 means a new entry. onCreate adds the title button, then runs the
 * base setup, then starts observing, and the page refreshes each time it returns to the
 * foreground.
 */
package com.evtanix.component.wt.bondtransaction.info.opponent

import android.net.Uri
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingOpponentInfoBinding
import com.evtanix.component.wt.bondtransaction.info.adapter.HXUIBondTradingOpponentInfoAdapter
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingCommonWidget
import com.evtanix.plat.android.R

@HXPageEntryPoint
class OpponentInfoPage : Hilt_OpponentInfoPage() {

    override val viewModel: OpponentInfoViewModel by viewModels()
    override val viewBinding: PageWtBondTradingOpponentInfoBinding by ViewBindingLazy(
        PageWtBondTradingOpponentInfoBinding::class,
        this,
        null
    )

    /**
     * Created lazily on first use, so createAdapter and the loadDefaultState observer share one
     * instance.
     */
    val adapter: HXUIBondTradingOpponentInfoAdapter by lazy {
        HXUIBondTradingOpponentInfoAdapter(context, viewModel)
    }

    override fun createAdapter() = adapter

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val noDataTip: String? get() = Constants.NO_OPPONENT_INFO_DATA_TIP

    override fun useElderTitle() = isCustomFontEnabled

    override val refreshOnForeground: Boolean get() = true

    private fun observeQueryModel() {
        viewModel.editRow.observe(viewModel) {
            navigateToEditRow(it)
        }
        viewModel.loadDefaultState.observe(viewModel) {
            // Setting -1 clears the selected row when the view model signals its default state.
            adapter.selectedRow = -1
        }
    }

    private fun initTitle() {
        titleBar.run {
            HXUIBondTradingCommonWidget.run {
                val rightView = createCustomTextView(
                    this@OpponentInfoPage.context,
                    this@OpponentInfoPage.context.resources.getString(R.string.hx_wt_bond_trading_add_new_opponent_info)
                ) {
                    navigateToEditRow()
                }
                addRightView(rightView)
            }
        }
    }

    /**
     * row defaults to -1 when called from the title button, while editRow supplies a real index.
     * The value is sent as text, so row 3 becomes row=3 in the URI.
     */
    fun navigateToEditRow(row: Int = -1) {
        val uri = Uri.Builder()
            .scheme("client")
            .authority("hxsecurity.frame.router")
            .appendPath("jiaoyi_zq_tjdsfjyyxx")
            .appendQueryParameter(ROW_KEY, row.toString())
            .build()
        val request = HXRouterHelper.newBaseRequest(context, uri.toString())
        request.navigation()
    }

    override fun onCreate() {
        initTitle()
        super.onCreate()
        observeQueryModel()
    }

    override fun onRemove() {
        viewModel.editRow.removeObservers(this)
        super.onRemove()
    }


    companion object {
        const val ROW_KEY = "row"
    }
}
