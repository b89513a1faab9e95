/*
 * Drives the direct coupon repayment screen for margin trading: the user picks a stock through
 * search, a row of the contract table or an incoming intent, and then enters a quantity to repay.
 * Each of these paths ends in viewModel.updateSelectedCompactInfo, and the selectedCompact
 * observer then fills the stock fields and queries the available amount. When the repayment method
 * is a non-zero index, rows are picked in the table. syncSelectedContracts copies the rows chosen
 * in contractAdapter.selectedRows into viewModel.contract, which drives the contract hint and the
 * liability figure. Tapping repay checks the inputs and submits. The view model's reply comes back
 * through showCustomMessage, which opens a confirm dialog whose confirm button sends the real
 * request.
 */
package com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.defaultIfEmpty
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeContractRepayment
import com.evtanix.component.wt.margintransaction.buy.BuyHoldingAdapter
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginRepaymentCouponDirectBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentOnContractAdapter
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import kotlin.math.roundToInt

@HXPageEntryPoint
open class DirectCouponRepaymentPage : Hilt_DirectCouponRepaymentPage(),
    IConnectionStatusListener,
    DirectRepaymentOnContractAdapter.OnContractSelectedListener {

    override val viewBinding: PageWtMarginRepaymentCouponDirectBinding by ViewBindingLazy(
        PageWtMarginRepaymentCouponDirectBinding::class,
        this,
        null
    )

    override val viewModel: DirectCouponRepaymentViewModel by viewModels()

    private lateinit var stockSearch: WTStockSearch
    /**
     * Market of the current selection, reset to UNDEFINE when the selection is cleared. refresh
     * and the confirm dialog both use it.
     */
    private var marketType = TradeMarketType.UNDEFINE
    /**
     * Holds the compact number of the latest selection, or an empty string when it has none.
     */
    private var lastCompactNo = ""
    /**
     * Index into repaymentMethodNames. Index 0 needs no contract selection. Any other index shows
     * the contract list, and index 1 also requires at least one chosen contract before submitting.
     */
    private var repaymentMethod = 0

    private val tradeContractTypeAdapter: Lazy<HXUITradeContractRepayment.TradeContractTypeAdapter> = lazy {
        HXUITradeContractRepayment.TradeContractTypeAdapter(context)
    }

    private val hxInputManager: IHXInputManager? by lazy {
        Router.getService(IHXInputManager::class.java)
    }

    private val repaymentMethodNames: Lazy<Array<String>> = lazy {
        context.resources.getStringArray(R.array.hx_wt_margin_trade_direct_contract_return_coupon_method_list)
    }

    /**
     * The lambda reads repaymentMethod each time it is called, so the adapter sees the current
     * method after selectRepaymentMethod changes it. A matched row resyncs the selected contracts
     * in the same way a row click does.
     */
    internal open val contractAdapter: DirectCouponRepaymentAdapter by lazy {
        DirectCouponRepaymentAdapter(context, this) { repaymentMethod != 0 }.apply {
            matchListener = (object : BuyHoldingAdapter.MatchTempCompactInfoListener {
                override fun onRowMatched(row: Int) {
                    syncSelectedContracts()
                }
            })
        }
    }

    private fun initStockSearch() {
        // Finishing a search always clears the results. An EQBasicStockInfo with a six-character
        // code becomes the selected compact, while any other code length, or an empty-string
        // result, clears the view model's data.
        stockSearch = WTStockSearch(context, 1)
        val dp20 = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_20)
        val dp5 = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_5)
        stockSearch.setInputMargins(context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_32), dp20, dp5, dp20, 0)
        stockSearch.setSearchFinishListener { data, saveHistory ->
            stockSearch.clearSearchResult()
            when (data) {
                is EQBasicStockInfo -> {
                    if (data.mStockCode?.length == 6) {
                        viewModel.updateSelectedCompactInfo(
                            CompactInfo().also { compactInfo ->
                                compactInfo.stockName = data.mStockName
                                compactInfo.stockCode = data.mStockCode
                                compactInfo.exchangeCode = data.mMarket
                                compactInfo.marketType = StockMarketConverter.toMarketType(data.mMarket)
                            }
                        )
                    } else {
                        viewModel.clearData()
                    }
                    // History is saved only when the search reports it should be, and this happens
                    // whether or not the code was accepted.
                    if (saveHistory) {
                        HXStorageService.saveStockInfo(data)
                        HXStorageService.updateStockInfo(data)
                    }
                }
                "" -> viewModel.clearData()
            }
        }
    }

    private fun initView() {
        getQueryView().setEnableLoadMore(false)

        // The method picker is shown only when auto refresh is enabled. In that case the method is
        // reset to index 0, which also clears contract picks and requests the table. Otherwise
        // repaymentMethod stays 0.
        if (TransactionHelper.isAutoRefreshEnabled) {
            viewBinding.clRepaymentMethodLayout.visibility = View.VISIBLE
            selectRepaymentMethod(0)
        }

        viewBinding.clRepaymentMethodLayout.setDebouncedClickListener {
            hxInputManager?.hideCurrentKeyboard()
            showRepaymentMethodPopup()
        }

        hxInputManager?.register(
            this,
            viewBinding.etRepayAmount,
            INumberKeyboard::class.java
        )

        viewBinding.etRepayAmount.addTextChangedListener(viewModel.newTextWatcherAmountRepayment())

        // The stock field is not focusable in touch mode, so a tap opens the search, prefilled
        // with the current code, instead of editing the text. This listener needs stockSearch,
        // which is set earlier in onCreate.
        with(viewBinding.componentStockCode) {
            isClickable = true
            isFocusableInTouchMode = false
            setDebouncedClickListener {
                stockSearch.showSearch(getStockCode().defaultIfEmpty(""))
            }
        }

        // Checks run in order: an empty stock code, then contract mode 1 with no contracts. Each
        // check posts a message and stops. Only when both pass is the typed amount handed to
        // submitRepayment.
        viewBinding.btnRepay.setDebouncedClickListener {
            hxInputManager?.hideCurrentKeyboard()

            if (viewBinding.componentStockCode.getStockCode().isNullOrEmpty()) {
                viewModel.setMessage(MessageInfo.Builder().setContent("证券代码不能为空").build())
                return@setDebouncedClickListener
            }
            if (repaymentMethod == 1 && viewModel.contract.value.isNullOrEmpty()) {
                viewModel.setMessage(MessageInfo.Builder().setContent("请先选择指定还券合约").build())
                return@setDebouncedClickListener
            }
            viewModel.submitRepayment(viewBinding.etRepayAmount.text.toString())
        }

        viewBinding.llJsCheck.run {
            // The self-repay checkbox is shown only when self repay is enabled. Unchecking happens
            // at once, but checking needs the user to confirm in a dialog tied to this page's
            // lifecycle and to the connection status.
            visibility = if (!TransactionHelper.isSelfRepayEnabled()) View.GONE else View.VISIBLE
            setDebouncedClickListener {
                if (viewBinding.jsCheck.isChecked) {
                    viewBinding.jsCheck.isChecked = false
                } else {
                    HXDialogHelper.getSimpleDialogBuilder()
                        .addOptionalButtonPlaceholder(true)
                        .addOptionalButton(
                            "确定",
                            TextStyle.POSITIVE_BUTTON.toBuilder()
                                .setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red))
                                .build()
                        ) { _, _ ->
                            viewBinding.jsCheck.isChecked = true
                        }
                        .addNegativeButton("取消")
                        .setTitle("系统提示")
                        .setMessage(context.resources.getString(R.string.hx_wt_margin_transaction_zjhq_jshq_tip))
                        .build(context)
                        .bindLifecycle(this@DirectCouponRepaymentPage)
                        .let {
                            ConnectionStatusDialogWrapper(it, this@DirectCouponRepaymentPage)
                        }.show()
                }
            }
        }

        getTableView().setOnRowClickListener { position, holder ->
            val checkBox = holder?.columnContainer?.findViewById<CheckBox>(R.id.cb_check)
            // A row is handled only when the model, the row and its tagged ContractListItemInfo
            // all exist. Otherwise the click is ignored.
            val model = contractAdapter.queryModel ?: return@setOnRowClickListener
            val row = model.getRow(position) ?: return@setOnRowClickListener
            val info = row.get<ContractListItemInfo>("ContractListItemInfo_TAG") ?: return@setOnRowClickListener

            if (repaymentMethod != 0) {
                // 指定合约还券：单选时替换当前合约，多选时切换该行的勾选状态
                if (!TransactionHelper.isDirectOrderEnabled) {
                    // When direct order is disabled, or when nothing is selected yet, the click
                    // replaces any selection with this one contract. Once a compact is selected,
                    // later clicks toggle the row based on its checkbox state.
                    contractAdapter.selectedRows.takeIf { it.isNotEmpty() }?.clear()
                    contractAdapter.compactInfo = info.toCompactInfo()
                    viewModel.updateSelectedCompactInfo(info.toCompactInfo())
                } else if (viewModel.selectedCompact.value == null) {
                    contractAdapter.selectedRows.takeIf { it.isNotEmpty() }?.clear()
                    contractAdapter.compactInfo = info.toCompactInfo()
                    viewModel.updateSelectedCompactInfo(info.toCompactInfo())
                } else if (checkBox?.isChecked == true) {
                    contractAdapter.selectedRows.remove(position)
                } else {
                    contractAdapter.selectedRows.add(position)
                }
                // The table is redrawn so the checkboxes match selectedRows. The sync then
                // rebuilds viewModel.contract from those rows.
                viewBinding.queryView.tableView.notifyTableChange(false)
                syncSelectedContracts()
            } else {
                // In method 0 a row click only chooses the stock, and no contract selection is
                // kept.
                viewModel.updateSelectedCompactInfo(info.toCompactInfo())
            }
        }
    }

    /**
     * 退回键回调 隐藏键盘, 消费该事件.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the search is open, back hides the soft keyboard first. After 200 ms the search
        // dialog is dismissed and a back navigation is sent. Returning true keeps the event from
        // also reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK && stockSearch.isShowing) {
            stockSearch.hideSoftBoard()
            view.postDelayed({
                stockSearch.dismissDialog()
                HXRouterHelper.newBackRequest(context).navigation()
            }, 200L)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun createAdapter(): HXBaseQueryAdapter = contractAdapter

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override fun refresh() {
        // After the base refresh, the available amount is queried again only if a non-empty stock
        // code is shown, using the stored marketType.
        super.refresh()
        with(viewModel) {
            viewBinding.componentStockCode.getStockCode()?.takeIf(String::isNotEmpty)?.let {
                queryStockAvailableAmount(it, viewBinding.componentStockCode.getStockName().defaultIfEmpty(), marketType)
            }
        }
    }

    open fun clearContractSelection() {
        // The view model is given an empty list and the row indexes are cleared as well, so the
        // next sync cannot bring back old picks.
        viewModel.updateContract(emptyList())
        contractAdapter.selectedRows.clear()
    }

    /**
     * Called before initView in onCreate. That way, the contract change made by
     * selectRepaymentMethod(0) and the stock set by handleIntentStock both reach these observers.
     */
    fun initViewModelBinding() {
        with(viewModel) {
            contract.observe(viewModel) { contracts ->
                with(viewBinding.tvContract) {
                    // With no contracts the hint text is shown in the muted color. Otherwise
                    // getContractTip supplies the text.
                    if (contracts.isNullOrEmpty()) {
                        setTextColor(ThemeManager.getColor(context, R.color.hxui_color_20))
                        text = "请选择下方的还券合约"
                    } else {
                        setTextColor(ThemeManager.getColor(context, R.color.hxui_color_17))
                        text = getContractTip()
                    }
                }
            }

            liabilityNumber.observe(viewModel) {
                refreshLiabilityNumber()
            }

            availableAmount.observe(viewModel) {
                viewBinding.tvAvailableAmount.text = it
            }

            selectedCompact.observe(viewModel) { compactInfo ->
                compactInfo?.apply {
                    viewModel.queryStockAvailableAmount(stockCode, stockName, marketType)
                }

                if (repaymentMethod == 1) {
                    viewModel.requestTable()
                }

                viewBinding.componentStockCode.setStockName(compactInfo?.stockName)
                viewBinding.componentStockCode.setStockCode(compactInfo?.stockCode)

                // A selection with a null or empty code blanks the name, figures and amount. The
                // code field has already been set from the selection above.
                if (compactInfo?.stockCode.isNullOrEmpty()) {
                    clearInputFields()
                }

                marketType = compactInfo?.marketType ?: TradeMarketType.UNDEFINE
                lastCompactNo = compactInfo?.compactNo.orEmpty()
                refreshLiabilityNumber()
            }
        }
    }


    /**
     * 选择还券方式
     */
    private fun selectRepaymentMethod(indexOfList: Int) {
        // Switching method clears contract picks before the table request, so indexes from the old
        // table are not applied to the new one.
        repaymentMethod = indexOfList
        clearContractSelection()
        viewModel.requestTable()
        viewBinding.run {
            tvMethodRepayment.setText(getRepaymentMethodNames()[repaymentMethod])
            clContractLayout.visibility = if (repaymentMethod != 0) View.VISIBLE else View.GONE
        }
        refreshLiabilityNumber()
    }

    /**
     * 展示还券方式列表
     */
    fun showRepaymentMethodPopup() {
        // An empty name array shows an error toast and opens no popup.
        val data = getRepaymentMethodNames().takeIf(Array<String>::isNotEmpty) ?: run {
            HXToast.makeText(context, "还券方式获取异常！", HXToast.DURATION_MEDIUM).show()
            return
        }

        // A null popup is passed, so a new PopupWindow is built each time. Picking an item calls
        // selectRepaymentMethod with its index.
        showContractMethodPopup(
            null,
            getTradeContractTypeAdapter(),
            data,
            repaymentMethod,
            viewBinding.clRepaymentMethodLayout,
            viewBinding.ivRepaymentMethod
        ) { selectRepaymentMethod(it) } ?: HXToast.makeText(context, "还券方式获取异常！", HXToast.DURATION_MEDIUM).show()
    }

    private fun showContractMethodPopup(
        popupWindowTrade: PopupWindow?,
        adapterTrade: HXUITradeContractRepayment.TradeContractTypeAdapter,
        data: Array<String>,
        index: Int,
        view: View,
        icon: ImageView,
        clickCallback: (Int) -> Unit
    ): PopupWindow? {
        var popupWindow = popupWindowTrade
        // Built only when none is given. The list uses the themed divider and selector. An item
        // click reports its position and then dismisses, and dismissing turns the expand icon
        // back.
        if (popupWindow == null) {
            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.component_marigin_trade_type_popup_window, null)
            val listView = contentView.findViewById<ListView>(R.id.lv_buttons)
            listView.divider = ColorDrawable(ThemeManager.getColor(listView.context, R.color.list_divide_color))
            listView.dividerHeight = 1
            listView.selector = ThemeManager.getDrawable(listView.context, R.drawable.hx_base_bg_common_list_item)
            listView.adapter = adapterTrade
            listView.setOnItemClickListener { _, _, position, _ ->
                clickCallback(position)
                popupWindow?.dismiss()
            }
            // The popup is focusable and as wide as the anchor. The non-null background lets a
            // touch outside dismiss it.
            popupWindow = PopupWindow(contentView, view.width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                setOnDismissListener { resetExpandIcon(icon) }
                setBackgroundDrawable(BitmapDrawable())
            }
        }
        popupWindow.contentView.setBackgroundColor(ThemeManager.getColor(context, R.color.global_bg))
        // Data, highlight and display are set only when the popup is not already showing. It drops
        // below the anchor, shifted by the anchor's x, and the icon flips.
        if (!popupWindow.isShowing) {
            adapterTrade.setData(data)
            adapterTrade.setSelectedIndex(index)
            popupWindow.showAsDropDown(view, view.x.toInt(), 0)
            rotateExpandIcon(icon)
        }
        return popupWindow
    }

    /**
     * 选中的合约列表变化
     */
    open fun syncSelectedContracts() {
        // The existing list is cleared in place and refilled with the info of each row whose index
        // is in selectedRows. Rows without the tag are skipped. updateContract then publishes the
        // list so observers redraw.
        viewModel.contract.value?.clear()

        viewModel.queryModel.value?.run {
            rows?.forEachIndexed { index, row ->
                if (contractAdapter.selectedRows.contains(index)) {
                    val info = row.get("ContractListItemInfo_TAG", null) as? ContractListItemInfo ?: return@forEachIndexed
                    viewModel.contract.value?.add(info)
                }
            }
        }

        viewModel.updateContract(viewModel.contract.value ?: emptyList())
        refreshLiabilityNumber()
    }

    override fun onContractSelected(contractListItemInfo: ContractListItemInfo, checkbox: CheckBox) {
        // contracts are selected in the row click listener
    }

    override fun onCreate() {
        // stockSearch must be created before anything reads it, because it is lateinit. The
        // observers must exist before initView and the intent set values. The connection listener
        // added here is removed in onRemove.
        super.onCreate()
        initStockSearch()
        initTitle()
        initViewModelBinding()
        initView()
        handleIntentStock(intent)
        ConnectionHelper.getWtProtocolConnectionManager().addConnectionStatusListener(this, true)
    }

    override fun onBackground() {
        super.onBackground()
        // Pending view-model work is cancelled when the page goes to the background.
        viewModel.cancelTask()
    }

    override fun onRemove() {
        super.onRemove()
        ConnectionHelper.getWtProtocolConnectionManager().removeConnectionStatusListener(this)
    }

    /**
     * Runs only for a param of valueType 1 that holds an EQBasicStockInfo. The name, code and the
     * extended params trademarket, unrepaidamount, compactno and compacttradedate are copied into
     * a new CompactInfo.
     */
    private fun handleIntentStock(intent: HXIntent?) {
        intent?.run {
            val stockInfo = param
            if (stockInfo != null && stockInfo.valueType == 1 && stockInfo.value is EQBasicStockInfo) {
                val info = stockInfo.value as EQBasicStockInfo
                val code = info.mStockCode
                val name = info.mStockName
                val tradeMarket = info.getExtendParam("trademarket") as TradeMarketType?
                val unrepaid = info.getExtendParam("unrepaidamount") as Double?
                val compactNumber = info.getExtendParam("compactno") as String?
                val compactTradeDate = info.getExtendParam("compacttradedate") as String?
                viewModel.updateSelectedCompactInfo(
                    CompactInfo().also { compactInfo ->
                        compactInfo.stockName = name!!
                        compactInfo.stockCode = code!!
                        compactInfo.marketType = tradeMarket!!
                        // The unrepaid amount is rounded to a whole number and kept as a Double,
                        // so 12.6 becomes 13.0.
                        compactInfo.currentCompactAmount = unrepaid!!.roundToInt().toDouble()
                        compactInfo.compactNo = compactNumber!!
                        compactInfo.tradeDate = compactTradeDate!!
                    }
                )
            }
        }
    }

    // 图标的 tag 中缓存展开(0)/收起(1)动画
    private fun rotateExpandIcon(icon: ImageView) {
        // The tag caches a list of animations, with the one at index 0 used to expand. The first
        // call builds a 200 ms 180-degree turn around the icon's centre and appends it, and later
        // calls reuse it.
        val list = (icon.tag as? List<Any>)?.toMutableList() ?: mutableListOf()
        val ra = list.run { (getOrNull(0) as? Animation) } ?: run {
            RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 200L
                // fillAfter is false, so the rotation is not held. When it ends, the icon is
                // swapped for the pull-up image, which shows the final state.
                fillAfter = false
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        icon.apply {
                            clearAnimation()
                            setImageResource(R.drawable.hx_wt_margin_transaction_black_icon_pull_up)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                list.add(this)
            }
        }
        icon.tag = list
        icon.startAnimation(ra)
    }

    private fun resetExpandIcon(icon: ImageView) {
        // This is the reverse of rotateExpandIcon. It uses the cached animation at index 1, or
        // builds a -180-degree turn, and ends on the pull-down image.
        val list = (icon.tag as? List<Any>)?.toMutableList() ?: mutableListOf()
        val ra = list.run { (getOrNull(1) as? Animation) } ?: run {
            RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 200L
                fillAfter = false
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        icon.apply {
                            clearAnimation()
                            setPullDownIcon(this)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                list.add(this)
            }
        }
        icon.tag = list
        icon.startAnimation(ra)
    }

    fun setPullDownIcon(icon: ImageView) {
        icon.setImageResource(R.drawable.hx_wt_margin_transaction_black_icon_pull_down)
    }

    fun showConfirmDialog(
        context: Context,
        messageInfo: MessageInfo,
        symbol: String,
        symbolName: String,
        quantity: String,
        liabilityNumber: String,
        availableAmount: String,
        exchangeId: TradeMarketType
    ) {
        var adapter: DialogConfirmAdapter
        val styleRed = R.color.hxui_common_color_transform_red

        // A null message content is treated as an empty string.
        val content = messageInfo.content ?: ""
        val messageMap = parseMessageLines(content)
        val recyclerView = RecyclerView(context).apply {
            setPadding(
                resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
                resources.getDimensionPixelSize(R.dimen.hxui_dp_20),
                resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
                resources.getDimensionPixelSize(R.dimen.hxui_dp_20)
            )

            // If the content is non-empty and has several lines that parse into entries, the
            // dialog shows the whole content as one item. Otherwise it lists account, code, name,
            // liability, available amount and the quantity in red.
            adapter = if (!TextUtils.isEmpty(content) && messageMap.isNotEmpty()) {
                DialogConfirmAdapter(
                    arrayListOf<DialogConfirmAdapter.Item>().apply {
                        add(
                            DialogConfirmAdapter.Item(
                                key = content,
                                value = "",
                                isNoLine = false
                            )
                        )
                    }
                )
            } else {
                DialogConfirmAdapter(
                    arrayListOf<DialogConfirmAdapter.Item>().apply {
                        add(
                            DialogConfirmAdapter.Item(
                                key = resources.getString(R.string.hx_wt_trade_repayment_coupon_direct_confirm_dialog_account),
                                value = content,
                                isNoLine = false
                            )
                        )

                        add(
                            DialogConfirmAdapter.Item(
                                key = resources.getString(R.string.hx_wt_trade_repayment_coupon_direct_confirm_dialog_code),
                                value = symbol,
                                isNoLine = false
                            )
                        )

                        add(
                            DialogConfirmAdapter.Item(
                                key = resources.getString(R.string.hx_wt_trade_repayment_coupon_direct_confirm_dialog_name),
                                value = symbolName,
                                isNoLine = false
                            )
                        )

                        add(
                            DialogConfirmAdapter.Item(
                                key = "负债数量",
                                value = liabilityNumber,
                                isNoLine = false
                            )
                        )

                        add(
                            DialogConfirmAdapter.Item(
                                key = "可用数量",
                                value = availableAmount,
                                isNoLine = false
                            )
                        )

                        add(
                            DialogConfirmAdapter.Item(
                                key = resources.getString(R.string.hx_wt_trade_repayment_coupon_direct_confirm_dialog_repay_number),
                                value = quantity,
                                keyTextColorRes = styleRed,
                                isNoLine = false
                            )
                        )

                        // The method row appears only when the method picker is enabled. If the
                        // index is outside the array, the fixed fallback name is shown.
                        if (TransactionHelper.isAutoRefreshEnabled) {
                            add(
                                DialogConfirmAdapter.Item(
                                    key = "还券方式",
                                    value = getRepaymentMethodNames().getOrNull(repaymentMethod) ?: "负债顺序还券",
                                    isNoLine = false
                                )
                            )
                        }

                        // In method 1 the chosen contracts' compact numbers are listed, one per
                        // line.
                        if (repaymentMethod == 1) {
                            add(
                                DialogConfirmAdapter.Item(
                                    key = resources.getString(R.string.hx_wt_trade_repayment_coupon_direct_confirm_dialog_contract_number),
                                    value = viewModel.contract.value?.map { it.compactNo }?.joinToString("\n"),
                                    isNoLine = false
                                )
                            )
                        }

                        // A blank item separates the fields from the closing tip.
                        add(
                            DialogConfirmAdapter.Item(
                                key = "",
                                isNoLine = false
                            )
                        )
                        add(
                            DialogConfirmAdapter.Item(
                                key = resources.getString(R.string.hx_wt_trade_repayment_coupon_direct_confirm_dialog_confirm_tip),
                                isNoLine = false
                            )
                        )
                    }
                )
            }

            this.adapter = adapter
            val layoutManager = GridLayoutManager(context, 2)
            // The grid has two columns. Items of view type 2 take the full width, and every other
            // item takes one column.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == 2) 2 else 1
                }
            }
            this.layoutManager = layoutManager
        }

        // The first button uses the negative label. Only the red confirm button sends
        // requestDirectCouponRepayment with the quantity shown.
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(messageInfo.title)
            .setCustomView(recyclerView)
            .addPositiveButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
            .addOptionalButton(
                "确定",
                TextStyle.POSITIVE_BUTTON.toBuilder().setTextColor(HXUIResHelper.getColor(context, styleRed)).build()
            ) { _, _ ->
                viewModel.requestDirectCouponRepayment(quantity)
            }
            .build(context)
            .bindLifecycle(this)
            .let {
                ConnectionStatusDialogWrapper(it, this)
            }.show()

    }

    /**
     * 按行解析“键：值”形式的消息
     */
    fun parseMessageLines(data: String): HashMap<String, String> {
        // Returns an empty map for empty or single-line text. Each line is split on the full-width
        // colon. The key is the first part plus two spaces, and the value is the second part, so
        // any text after a second colon is dropped.
        val map = LinkedHashMap<String, String>()
        if (TextUtils.isEmpty(data) || !data.contains("\n")) {
            return map
        }
        // For example, "A：1\nB" becomes {"A  ": "1", "B": ""}. A repeated key keeps its first
        // position but takes the last value.
        data.split("\n").forEach {
            if (it.contains("：")) {
                val ss = it.split("：")
                map[ss[0] + "  "] = ss[1]
            } else {
                map[it] = ""
            }
        }
        return map
    }

    open fun initTitle() {
        // Adds a refresh icon to the right of the title bar that calls refresh.
        val refreshView = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.addRightView(refreshView)
        refreshView.setDebouncedClickListener { refresh() }
    }

    open fun refreshLiabilityNumber() {
        val tvLiabilityNumber = viewBinding.tvLiabilityNumber
        // Method 0 shows the view model's liability. Other methods show the sum of the chosen
        // contracts' compactAmount, truncated to an integer, so 100.0 and 250.5 give "350". With
        // no contracts chosen, it falls back to the view model's figure.
        if (repaymentMethod == 0) {
            tvLiabilityNumber.text = viewModel.liabilityNumber.value.defaultIfEmpty()
        } else {
            val list = viewModel.contract.value?.takeIf { it.isNotEmpty() } ?: run {
                tvLiabilityNumber.text = viewModel.liabilityNumber.value.defaultIfEmpty()
                return
            }
            tvLiabilityNumber.text = list.sumOf { it.toCompactInfo().compactAmount }.toInt().toString()
        }
    }

    fun getTradeContractTypeAdapter() = tradeContractTypeAdapter.value

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // The dialog's figures are read from the views as they are now. The liability shown is
        // therefore the contract sum whenever contracts are chosen.
        super.showCustomMessage(messageInfo)

        showConfirmDialog(
            context,
            messageInfo,
            viewBinding.componentStockCode.getStockCode().defaultIfEmpty(),
            viewBinding.componentStockCode.getStockName().defaultIfEmpty(),
            viewBinding.etRepayAmount.text.toString(),
            viewBinding.tvLiabilityNumber.text.toString(),
            viewBinding.tvAvailableAmount.text.toString(),
            marketType
        )
    }

    fun getRepaymentMethodNames(): Array<String> = repaymentMethodNames.value

    override fun onStatusChange(status: Int, lastStatus: Int) {
        // Status 1 or 9 clears the view model's data. Other statuses are ignored.
        if (status == 1 || status == 9) {
            viewModel.clearData()
        }
    }

    private fun clearInputFields() {
        // Resets the displayed values only. The stock code and the selected compact are left as
        // they are.
        with(viewBinding) {
            componentStockCode.setStockName("")
            tvLiabilityNumber.text = INVALID_VALUE_RESULT
            tvAvailableAmount.text = INVALID_VALUE_RESULT
            etRepayAmount.setText("")
        }
    }

    companion object {
        private const val INVALID_VALUE_RESULT = "--"
    }
}
