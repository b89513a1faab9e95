/*
 * A fund-code query page. Each time the page comes to the foreground, the intent parameter may set
 * the target page id and the market type, and the market type is passed to the view model. The
 * code field, on a number keyboard, sets the view model's search code and refreshes the query. A
 * row click opens the target page with that row's fund code.
 */
package com.evtanix.component.wt.etf.query

import android.text.Editable
import android.text.TextWatcher
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.etf.databinding.PageWtEtfFundQueryBinding
import com.evtanix.component.wt.etf.feature.datasource.bean.EtfActionType
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import com.evtanix.router.Router

@HXPageEntryPoint
open class FundQueryPage : Hilt_FundQueryPage() {

    private val hxInputManager = Router.getService(IHXInputManager::class.java)
    private val bindingLazy = ViewBindingLazy(PageWtEtfFundQueryBinding::class, this, null)
    private val viewModelLazy = viewModels<FundQueryViewModel>()
    /**
     * -1 means no target, so row clicks do nothing until applyIntentParams stores a positive id.
     */
    private var targetPageId = -1
    var marketType: String = ""

    override val viewBinding: PageWtEtfFundQueryBinding
        get() = bindingLazy.value

    override val viewModel: FundQueryViewModel
        get() = viewModelLazy.value

    private fun applyIntentParams() {
        val param = intent.param
        // Only an Int value with type 5 is accepted; otherwise both the target id and the market
        // type keep their earlier values.
        if (param != null && param.getValueType() == 5 && param.value is Int) {
            targetPageId = param.value as Int
            val value = param.getExtraValue("param_type_etf_market_type")
            // An EtfActionType supplies its text and a String is used as is; anything else,
            // including a missing extra, gives "".
            marketType = when (value) {
                is EtfActionType -> value.text
                is String -> value
                else -> ""
            }
            viewModel.setFundMarketType(marketType)
        }
    }

    private fun initView() {
        viewBinding.run {
            etFundCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val str = etFundCode.getText()?.toString() ?: return

                    // Clearing the field resets the search code and refreshes.
                    if (str.isEmpty()) {
                        viewModel.currentSearchStockCode = ""
                        refresh()
                    }

                    // Only an exact length of 6 searches: "51030" does nothing, while "510300"
                    // searches and hides the keyboard.
                    if (str.length == 6) {
                        viewModel.currentSearchStockCode = str
                        refresh()

                        hxInputManager.hideCurrentKeyboard()
                    }
                }

            })

            // register may return null, and then the confirm key is not wired.
            hxInputManager.register(this@FundQueryPage, etFundCode, INumberKeyboard::class.java)?.apply {
                setConfirmKey { _, _, _ ->
                    val code = getFundCodeInput()
                    // Unlike the text watcher, confirm searches with input of any non-empty
                    // length.
                    if (code.isNotEmpty()) {
                        viewModel.currentSearchStockCode = code
                        refresh()
                    }
                }
            }

            getQueryView().tableView.setOnRowClickListener { position, holder ->
                if (targetPageId > 0) {
                    // The code may be null and is passed on unchanged.
                    val fundCode: String? = viewModel.getFundCode(position)
                    navigate(HXIntent(3661)
                        .setTargetPageId(targetPageId)
                        .setParam(EQParam(0, fundCode)))
                }
            }
        }
    }

    private fun getFundCodeInput(): String {
        return viewBinding.etFundCode.getText()?.toString() ?: ""
    }

    override fun dispatchParam(param: EQParam?) {
        super.dispatchParam(param)
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * The parameters are re-read on every foreground, after onCreate has wired the views.
     */
    override fun onForeground() {
        super.onForeground()
        applyIntentParams()
    }

    override val noDataTip: String
        get() = context.getString(R.string.hx_wt_etf_tip_no_fund)

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    /**
     * The base query machinery uses the same FundQueryViewModel that holds the search code.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel
}
