/*
 * Provides the shared behaviour of an abstract bond conversion and resale entry page built on a
 * query page: a table of rows on top, and a form below for a code, a type, a quantity and an
 * optional resale price. A stock can be picked by tapping a table row or through the WTStockSearch
 * dialog; each path stores selectedStock, fills the code and name fields and enables the quantity
 * inputs. The view model drives the rest through LiveData that onCreate subscribes to: bond info,
 * clear signals, the available amount and a transaction-success signal that reloads the holding
 * tab. Subclasses supply the trade type and extra views, and tradeType decides whether the tab
 * bar, the price field and the type picker can appear. Submitting validates the inputs, shows a
 * confirmation dialog and only asks the view model for the transaction when that dialog is
 * confirmed.
 */
package com.evtanix.component.wt.bondconversionresale.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBaseQueryPage
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondconversionresale.ConversionResaleUtil
import com.evtanix.component.wt.bondconversionresale.databinding.PageWtBondconversionresaleConversionBinding
import com.evtanix.component.wt.bondconversionresale.model.BondInfoModel
import com.evtanix.component.wt.bondconversionresale.model.HoldingStockInfoModel
import com.evtanix.component.wt.bondconversionresale.property.BondConversionResalePropertyUtils
import com.evtanix.component.wt.bondconversionresale.query.BaseConvertResaleViewModel
import com.evtanix.component.wt.bondconversionresale.view.WTConfirmContentView
import com.evtanix.component.wt.bondconversionresale.view.rv.BondTypeAdapter
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.BarUtils
import com.evtanix.lib.utils.DecimalInputFilter
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard

/**
 * Subclasses implement initChildViews, called from initView after the title bar is built, and
 * resolveTradeType, read in onCreate through updateTradeType before initView, so the mode checks
 * in initView see the subclass's value.
 */
abstract class BaseConversionResalePage :
    HXBaseQueryPage<PageWtBondconversionresaleConversionBinding, BaseConvertResaleViewModel>(),
    RadioGroup.OnCheckedChangeListener,
    HXUITableView.OnRowClickListener,
    StockSearchClient.StockMarketSingleSearchCallBack {

    /**
     * Resolved lazily so the binding exists before first use; the query view's table shows the
     * rows the view model loads.
     */
    private val tableView by lazy { viewBinding.queryView.tableView }

    /**
     * A single client for the market lookups started from onRowClick; this page is passed as its
     * callback.
     */
    private val stockSearchClient by lazy { StockSearchClient() }

    /**
     * Created in initStockSearch during onCreate; it is lateinit, so reading it before then would
     * throw.
     */
    private lateinit var wtStockSearch: WTStockSearch
    
    /**
     * The current stock from a row click or a search; null means nothing is selected, which makes
     * showConfirmDialog return at once and stops the type picker from requesting available
     * quantities.
     */
    private var selectedStock: EQBasicStockInfo? = null
    
    /**
     * Stays 1, a normal-mode value, until updateTradeType replaces it. Values 1 and 4 count as
     * normal mode, 2 and 5 show the resale price field, and 3 and 6 count as special mode.
     */
    private var tradeType: Int = 1
    private var bondTypeAdapter: BondTypeAdapter? = null
    private var isHoldingTab = true
    private var searchText = ""
    /**
     * -1 means no type is chosen; set to 0 when a new type list arrives and to the tapped index in
     * the picker.
     */
    private var selectedTypeIndex = -1
    
    private var lastTypeIndex = -1
    // 类型选择弹框
    private var bondTypePopup: PopupWindow? = null

    abstract fun initChildViews()

    /**
     * Its return value is copied into tradeType and into the view model's tradeType by
     * updateTradeType.
     */
    abstract fun resolveTradeType(): Int

    /**
     * Only normal mode can show the tab bar (initView) and update the bond type picker
     * (onBondInfoChanged).
     */
    protected fun isNormalMode() = tradeType == 1 || tradeType == 4

    /**
     * Special mode lets table rows be picked whatever the tab state is, as resale-price mode does.
     */
    protected fun isSpecialMode() = tradeType == 3 || tradeType == 6

    /**
     * Changes only the local field; unlike updateTradeType it does not pass the value to the view
     * model, and the visibility choices made in initView are not redone.
     */
    protected fun setTradeType(type: Int) {
        tradeType = type
    }

    protected fun getTradeType() = tradeType

    /**
     * In modes 2 and 5 the resale price group is shown, checkInput then demands a price, and
     * fillResalePrice may fill it from bond info.
     */
    protected fun isResalePriceVisible() = tradeType == 2 || tradeType == 5

    companion object {
        /**
         * A no-op exposed as a static method for Java callers.
         */
        @JvmStatic
        fun emptyHook() {}
    }

    /**
     * Order matters: holding headers are set first, the search dialog must exist before any click
     * handler uses it, and the trade type must be resolved before initView checks the mode.
     * Observers are attached last, so view-model updates arrive only after the views are set up.
     */
    override fun onCreate() {
        super.onCreate()
        applyHeaderList(getTableHeaders(true))
        initStockSearch()
        updateTradeType()
        isHoldingTab = true
        initView()
        initInputManager()
        // 设置观察者
        observeViewModel()
    }

    /**
     * Each LiveData is observed with this page as lifecycle owner. inputClear acts only on a null
     * value, and transactionSuccess reloads the table only while the holding tab is checked.
     */
    private fun observeViewModel() {
        viewModel.apply {
            bondInfoModel.observe(this@BaseConversionResalePage) { model -> onBondInfoChanged(model) }
            inputClear.observe(this@BaseConversionResalePage) { onSearchCleared(it) }
            bondTypeListClear.observe(this@BaseConversionResalePage) { onStockTypeCleared(it) }
            availAmount.observe(this@BaseConversionResalePage) { onAvailAmountUpdated(it) }
            transactionSuccess.observe(this@BaseConversionResalePage) { refreshHoldingTab(it) }
        }
    }

    /**
     * 初始化搜索
     */
    private fun initStockSearch(){
        // The argument 1 is passed as-is. A finished search, history picks included, goes to
        // onStockSelected; a quick-search hit goes to onStockSearchResult.
        wtStockSearch = WTStockSearch(context, 1).apply {
            setSearchFinishListener { stock, isHistory -> onStockSelected(stock, isHistory) }
            setQuickSearchListener { stock -> onStockSearchResult(stock) }
        }
    }

    /**
     * 数量和价格输入框使用数字键盘
     */
    private fun initInputManager() {
        // Both the quantity and the resale price fields use the numeric keyboard; onBackground
        // hides whichever one is open.
        inputManager.bindKeyboard(
            this,
            viewBinding.etInputNum,
            INumberKeyboard::class.java
        )
        inputManager.bindKeyboard(
            this,
            viewBinding.etResalePrice,
            INumberKeyboard::class.java
        )
    }

    private fun initTitle(){
        // 标题栏右侧帮助图标
        val layoutParams = LinearLayout.LayoutParams(
            context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_24),
            context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_24),
            )
        layoutParams.marginEnd = context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_13)
        val rightView = HXUIImageView(context)
        rightView.layoutParams = layoutParams
        rightView.setImageResource(R.drawable.hx_conversionresale_icon_help)
        titleBar.addRightView(rightView)
        // The first child of the left container gets openHelpRouter, which closes an open search
        // before sending a back request; the new right icon gets onSearchIconClick, which closes
        // the search and navigates with HXIntent(3998).
        titleBar.getLeftContainer().getChildAt(0).setOnClickListener{ openHelpRouter(it)}
        rightView.setOnClickListener{ onSearchIconClick(it) }
    }

    private fun initView() {
        initTitle()
        initChildViews()
        // The holding tab starts without the more indicator; onCheckedChanged switches it per tab.
        tableView.setShowMoreIndicator(false)
        tableView.setOnRowClickListener(this)
        // 取消上拉加载
        getQueryView().setEnableLoadMore(false)

        //标的名称-查询文本框
        viewBinding.tvBondName.setDebouncedClickListener { searchBondByCode() }
        //标的代码-查询文本框
        viewBinding.tvBondCode.setDebouncedClickListener { searchBondByCode() }
        //数量-增加(按钮)
        viewBinding.vwNumAdd.setDebouncedClickListener {
            // calQuantity gets false for this add button (true for subtract), the current text and
            // the available amount text, which is "--" after clearSelection; its result replaces
            // the field.
            val adjustedValue = ConversionResaleUtil.calQuantity(
                false, viewBinding.etInputNum.text.toString(), viewBinding.tvZghsAvalNum.text.toString()
            )
            viewBinding.etInputNum.setText(adjustedValue)
            val text = viewBinding.etInputNum.text
            if(!text.isNullOrEmpty() && text.toString().isNotEmpty()){
                // Puts the cursor at the end of the new text so typing appends to it; skipped when
                // the result is empty.
                Selection.setSelection(viewBinding.etInputNum.text, text.toString().length)
            }
        }
        //数量-减少(按钮)
        viewBinding.vwNumSub.setDebouncedClickListener {
            // Same as the add button, but passes true to calQuantity.
            val adjustedValue = ConversionResaleUtil.calQuantity(
                true, viewBinding.etInputNum.text.toString(), viewBinding.tvZghsAvalNum.text.toString()
            )
            viewBinding.etInputNum.setText(adjustedValue)
            val text = viewBinding.etInputNum.text
            if(!text.isNullOrEmpty() && text.toString().isNotEmpty()){
                Selection.setSelection(viewBinding.etInputNum.text, text.toString().length)
            }
        }
        //提交按钮
        viewBinding.tvBtn.setDebouncedClickListener { onSubmitClicked() }

        // Decided once here from tradeType; a later setTradeType does not change it.
        viewBinding.gpResalePrice.visibility = if (isResalePriceVisible()) View.VISIBLE else View.GONE

        // 初始root is disabled
        setInputEnabled(false)
        // A DecimalInputFilter set to 3 decimal digits and a 12-character length limit are applied
        // together; fillResalePrice also formats with 3 digits.
        val decimalInputFilter: DecimalInputFilter = DecimalInputFilter().setDecimalDigits(3)
        val lengthFilter = InputFilter.LengthFilter(12)
        viewBinding.etResalePrice.setFilters(arrayOf(decimalInputFilter, lengthFilter))
        //标的代码-查询图标
        viewBinding.tvBondCode.setDebouncedClickListener { searchBondByCode() }
        // 标的类型-下拉列表
        viewBinding.vStockTypeLayout.setDebouncedClickListener {
            // The picker opens only once updateBondTypes has built the adapter, that is, after
            // bond info with a non-empty type list has arrived in normal mode.
            if (bondTypeAdapter != null) {
                showBondTypePopup(viewBinding.vStockTypeLayout)
            }
        }
        // 普通样式，有 Tab 的情况（特殊定制不显示 Tab）
        if (isNormalMode() && !BondConversionResalePropertyUtils.getInstance().hideTabBar) {
            viewBinding.rgTabbar.visibility = View.VISIBLE
            viewBinding.rgTabbar.setOnCheckedChangeListener(this)
        } else {
            viewBinding.rgTabbar.visibility = View.GONE
        }
    }

    override fun getNoDataTip(): String {
            // The hx_wt_conversionresale_tip_no_xsg tip is used only while the tab bar is visible
            // and rb_tab_xsg is checked; in every other case, a hidden tab bar included, the
            // holding tip is returned.
            if (viewBinding.rgTabbar.visibility == View.VISIBLE && viewBinding.rgTabbar.checkedRadioButtonId == R.id.rb_tab_xsg) {
                return context.getString(R.string.hx_wt_conversionresale_tip_no_xsg)
            }
            return context.getString(R.string.hx_wt_conversionresale_tip_no_holding)
    }

    override fun onRowClick(row: Int, rowHolder: HXUITableView.RowHolder) {
        // Rows can be picked in resale-price mode, in special mode, or in normal mode while
        // rb_tab_chicang is checked; any other click only scrolls the form into view.
        if (isResalePriceVisible() || isSpecialMode() || (isNormalMode() &&
                    viewBinding.rgTabbar.checkedRadioButtonId == R.id.rb_tab_chicang)
        ) {
            val rowData = viewModel.getModel()?.getRow(row)
            // The row's "stock" entry must be a HoldingStockInfoModel with a non-empty code and
            // name; otherwise nothing is selected.
            val stockData = rowData?.get<Any>("stock") as HoldingStockInfoModel?
            if (stockData != null && stockData.stockCode.isNotEmpty() && stockData.stockName.isNotEmpty()) {
                selectedStock =
                    EQBasicStockInfo(
                        stockData.stockName,
                        stockData.stockCode
                    )
                selectedStock!!.mTradeMarket = stockData.tradeMarket
                viewBinding.tvBondCode.text = stockData.stockCode
                viewBinding.tvBondName.text = stockData.stockName
                // Unlike the search paths, a row click does not call requestBondInfo itself; it
                // asks the client for the market with this page as callback, and onResult then
                // requests bond info.
                stockSearchClient.queryMarketCallback(selectedStock, this)
                setInputEnabled(true)
            }
        }
        // Runs after every row click, even when nothing was selected.
        viewBinding.root.scrollToChild(viewBinding.llRoot)
    }

    override fun onBackground() {
        super.onBackground()
        inputManager.hideCurrentKeyboard()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Each tab writes isHoldingListChecked on the view model before calling loadDefaultData,
        // then sets the indicator and swaps the headers; any other id only refreshes the tip.
        when (checkedId) {
            R.id.rb_tab_chicang -> {
                tableView.setShowMoreIndicator(false)
                viewModel.isHoldingListChecked = true
                viewModel.loadDefaultData()
                isHoldingTab = true
                applyHeaderList(getTableHeaders(true))
            }
            R.id.rb_tab_xsg -> {
                tableView.setShowMoreIndicator(true)
                viewModel.isHoldingListChecked = false
                viewModel.loadDefaultData()
                isHoldingTab = false
                applyHeaderList(getTableHeaders(false))
            }
        }
        // Runs for every checked id, so the empty-list tip follows the current tab.
        getQueryView().setNoDataTip(getNoDataTip())
    }

    /**
     * 根据表结构类型获取表头
     * @param isCheckedHolding 是否持仓标的
     * @return 表头数组
     */
    fun getTableHeaders(isCheckedHolding: Boolean): List<String> {
        // true gives the holding headers, false the hx_conversionresale_limit_stock_table_headers
        // array.
        if (isCheckedHolding) {
            return context.resources.getStringArray(R.array.hx_conversionresale_holding_table_headers).toList()
        } else {
            return context.resources.getStringArray(R.array.hx_conversionresale_limit_stock_table_headers).toList()
        }
    }

    override fun onResult(resultStockInfo: EQBasicStockInfo?) {
        // Null results are ignored. A non-null result replaces selectedStock, closes the search,
        // enables the quantity inputs and requests bond info.
        if (resultStockInfo != null) {
            selectedStock = resultStockInfo
            wtStockSearch.dismissSearch()
            viewBinding.tvBondCode.text = resultStockInfo.code
            viewBinding.tvBondName.text = resultStockInfo.name
            setInputEnabled(true)
            viewModel.requestBondInfo(resultStockInfo)
        }
    }

    private fun onStockTypeCleared(unit: String?) {
        // Hides the type group and resets the index, but leaves the adapter's selectedPosition as
        // it was, so showConfirmDialog still reads a type from it.
        viewBinding.groupStockType.visibility = View.GONE
        selectedTypeIndex = -1
    }

    private fun onSearchCleared(unit: String?) {
        // Only a null value clears the selection; any string is ignored.
        if (unit == null) {
            clearSelection()
        }
    }

    protected fun clearSelection() {
        // Puts the form back into its no-stock state: empty fields, "--" as available amount,
        // inputs disabled, type picker hidden, with the adapter position and the index both -1.
        selectedStock = null
        viewBinding.tvBondCode.text = ""
        viewBinding.tvBondName.text = ""
        viewBinding.etResalePrice.setText("")
        viewBinding.etInputNum.setText("")
        viewBinding.tvZghsAvalNum.text = "--"
        setInputEnabled(false)
        viewBinding.groupStockType.visibility = View.GONE
        bondTypeAdapter?.selectedPosition = -1
        selectedTypeIndex = -1
    }

    private fun onAvailAmountUpdated(amount: String?) {
        // A null amount leaves the field showing no text.
        viewBinding.tvZghsAvalNum.text = amount
    }

    private fun openHelpRouter(v: View) {
        // The search's keyboard is hidden before its dialog is dismissed.
        if (wtStockSearch.isShowing) {
            wtStockSearch.hideSoftBoard()
            wtStockSearch.dismissDialog()
        }
        HXRouterHelper.newBackRequest(context).navigation()
    }

    private fun onSearchIconClick(v: View) {
        if (wtStockSearch.isShowing) {
            wtStockSearch.dismissSearch()
        }
        navigate(HXIntent(3998))
    }

    private fun onStockSelected(stock: Any?, isHistory: Boolean) {
        // stock is untyped: an EQBasicStockInfo is selected and bond info requested, an empty
        // string clears the form and closes the search, anything else is ignored. Only history
        // picks are saved and updated in HXStorageService here.
        if (stock is EQBasicStockInfo) {
            selectedStock = stock
            wtStockSearch.dismissSearch()
            viewBinding.tvBondCode.text = stock.code
            viewBinding.tvBondName.text = stock.name
            setInputEnabled(true)
            viewModel.requestBondInfo(stock)
            if (isHistory) {
                HXStorageService.saveStockInfo(stock)
                HXStorageService.updateStockInfo(stock)
            }
        } else if ("" == stock) {
            clearSelection()
            wtStockSearch.dismissSearch()
        }
    }
    private fun onStockSearchResult(stock: Any?) {
        // Like onStockSelected, except every hit is saved and updated in HXStorageService and the
        // empty-string case does not dismiss the search.
        if (stock is EQBasicStockInfo) {
            selectedStock = stock
            wtStockSearch.dismissSearch()
            viewBinding.tvBondCode.text = stock.code
            viewBinding.tvBondName.text = stock.name
            setInputEnabled(true)
            viewModel.requestBondInfo(stock)
            HXStorageService.saveStockInfo(stock)
            HXStorageService.updateStockInfo(stock)
        } else if ("" == stock) {
            clearSelection()
        }
    }

    /**
     * 刷新持仓
     */
    private fun refreshHoldingTab(unit : String?) {
        // Reuses the tab handler to reload rows and headers after a successful transaction;
        // nothing happens while the other tab is shown.
        if (viewBinding.rgTabbar.checkedRadioButtonId == R.id.rb_tab_chicang) {
            onCheckedChanged(viewBinding.rgTabbar, R.id.rb_tab_chicang)
        }
    }


    private fun showMessageDialog(message: MessageInfo) {
        // A cancelable, centred dialog with one confirm button that only dismisses it.
        HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(true)
            .setTitle(message.title)
            .setContent(message.content)
            .setConfirmButton(context.resources.getString(R.string.hx_conversionresale_dialog_confirm)) { _, iDialog ->
                iDialog.dismiss()
            }
            .setGravity(Gravity.CENTER_HORIZONTAL)
            .build(context)
            .show()
    }

    /** 提示弹框的基础信息 */
    private fun createAlertMessage(): MessageInfo {
        // Sets only the alert title; callers add the content through withContent.
        val builder = MessageInfo.Builder()
        builder.setTitle(context.resources.getString(R.string.hx_conversionresale_dialog_alert_title))
        return builder.build()
    }

    /**
     * Changes and returns the same instance so it can be chained after createAlertMessage.
     */
    private fun MessageInfo.withContent(content: String): MessageInfo {
        this.content = content
        return this
    }

    /** 校验代码、价格和数量输入，不合法时弹框提示 */
    private fun checkInput(): Boolean {
        // Checks run in this order: code, price (only when the price group is visible), quantity
        // present, quantity digits-only. The first failure shows a dialog whose content is that
        // field's hint or the volume error string, and returns false.
        val code = viewBinding.tvBondCode.text?.toString() ?: ""
        if (TextUtils.isEmpty(code)) {
            showMessageDialog(createAlertMessage().withContent(viewBinding.tvBondName.hint.toString()))
            return false
        }
        if (viewBinding.gpResalePrice.visibility == View.VISIBLE) {
            val price = viewBinding.etResalePrice.text?.toString() ?: ""
            if (TextUtils.isEmpty(price)) {
                showMessageDialog(createAlertMessage().withContent(viewBinding.etResalePrice.hint.toString()))
                return false
            }
        }
        val volume = viewBinding.etInputNum.text?.toString() ?: ""
        if (TextUtils.isEmpty(volume)) {
            showMessageDialog(createAlertMessage().withContent(viewBinding.etInputNum.hint.toString()))
            return false
        }
        if (!ConversionResaleUtil.isDigitsOnly(volume)) {
            showMessageDialog(
                createAlertMessage().withContent(
                    context.resources.getString(R.string.hx_conversionresale_dialog_volumn_error)
                )
            )
            return false
        }
        return true
    }

    private fun onSubmitClicked() {
        // The confirm title comes from getDialogTitle for the current tradeType; showConfirmDialog
        // still returns early when no stock is selected.
        if (checkInput()) {
            showConfirmDialog(ConversionResaleUtil.getDialogTitle(tradeType))
        }
    }

    protected fun setInputEnabled(isEnable: Boolean) {
        // Only the quantity controls are switched; the resale price field and the type picker are
        // left as they are.
        viewBinding.vwNumAdd.isEnabled = isEnable
        viewBinding.vwNumSub.isEnabled = isEnable
        viewBinding.etInputNum.isEnabled = isEnable
        viewBinding.llVolumeInput.isEnabled = isEnable
    }

    private fun onPopupDismissed() {
        // Runs on every dismissal: mask, top view, item tap or outside touch. It puts the arrow
        // back to down; the dismissBondTypePopup call then finds the popup no longer showing and
        // returns false.
        viewBinding.ivStockTypeArrow.setBackgroundResource(R.drawable.hx_conversionresale_arrow_down)
        dismissBondTypePopup()
    }

    private fun onMaskClick(v: View) {
        dismissBondTypePopup()
    }

    private fun onTopEmptyViewClick(v: View) {
        dismissBondTypePopup()
    }

    protected fun dismissBondTypePopup(): Boolean {
        // Returns true only when a showing popup was closed; showBondTypePopup uses this so a
        // second tap closes the popup instead of opening another.
        bondTypePopup?.let { popup ->
            if (popup.isShowing) {
                popup.dismiss()
                return true
            }
        }
        return false
    }

    private fun createBondTypePopupView(view: View): View {
        val popupView = LayoutInflater.from(context).inflate(
            R.layout.page_wt_bondconversionresale_popview_bonds_type,
            null,
            false
        )
        // The translucent background acts as a mask that closes the popup when tapped.
        popupView.findViewById<View>(R.id.v_translucence_bg).setOnClickListener { onMaskClick(it) }
        val rvStockType = popupView.findViewById<RecyclerView>(R.id.rlv_type_list)
        rvStockType.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvStockType.adapter = bondTypeAdapter

        val topEmptyView = popupView.findViewById<View>(R.id.vTopEmptyView)
        topEmptyView.setOnClickListener { onTopEmptyViewClick(it) }
        // The top view spans from under the status bar to the anchor's bottom edge, so the list
        // starts just below the anchor. Example: anchor top at y=400px, status bar 60px, anchor
        // height 120px gives 400-60+120=460px.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val layoutParams = topEmptyView.layoutParams
        layoutParams.height = location[1] - BarUtils.getStatusBarHeight() + view.height
        topEmptyView.layoutParams = layoutParams
        return popupView
    }

    protected fun showBondTypePopup(view: View) {
        if (dismissBondTypePopup()) {
            return
        }
        val popupView = createBondTypePopupView(view)
        // A full-screen, focusable window with a transparent background; the inflated layout
        // supplies its own mask and list.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        bondTypePopup = popupWindow
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.animationStyle = R.style.hx_wt_conversionresale_popwin_anim_fade

        // Shown at 0,0 with gravity 0 in the anchor's window, so it covers the screen and the top
        // view pushes the list down.
        popupWindow.showAtLocation(view, 0, 0, 0)
        // Attached after showing; it switches the arrow back when the popup closes.
        popupWindow.setOnDismissListener { onPopupDismissed() }
        viewBinding.ivStockTypeArrow.setBackgroundResource(R.drawable.hx_conversionresale_arrow_up)
    }

    protected fun updateTradeType() {
        // Keeps the page and the view model on the same trade type; the view model's tradeType is
        // set only here.
        tradeType = resolveTradeType()
        viewModel.tradeType = tradeType
    }

    protected fun updateBondTypes(bondTypeList: List<BondInfoModel.BondType>?) {
        // A null or empty list hides the picker and resets the selection to -1. Otherwise the
        // adapter is built once and reused, and each new list resets the selection to its first
        // entry, shows that entry's name and, if a stock is selected, requests the available
        // quantity for that first type.
        if (bondTypeList.isNullOrEmpty()) {
            viewBinding.groupStockType.visibility = View.GONE
            bondTypeAdapter?.selectedPosition = -1
            selectedTypeIndex = -1
            return
        }
        if (bondTypeList.isNotEmpty()) {
            // 初始化适配器
            if (bondTypeAdapter == null) {
                bondTypeAdapter = BondTypeAdapter().also { adapter ->
                    adapter.onMenuItemClickListener = object : BondTypeAdapter.OnMenuItemClickListener {
                        override fun onItemClick(index: Int, bondType: BondInfoModel.BondType) {
                            // A tapped item shows its name, requests the available quantity for
                            // its type when a stock is selected, stores the index and closes the
                            // popup.
                            viewBinding.tvStockTypeContent.text = bondType.name
                            selectedStock?.let { stock ->
                                viewModel.requestAvailableQuantity(
                                    tradeType,
                                    stock,
                                    bondType.type
                                )
                            }
                            selectedTypeIndex = index
                            dismissBondTypePopup()
                        }
                    }
                }
            }
            // 重置选中状态并更新数据
            bondTypeAdapter?.selectedPosition = 0
            selectedTypeIndex = 0
            bondTypeAdapter?.updateBondTypes(bondTypeList.toMutableList())
            // 显示标的类型选择器并设置默认标题
            selectedStock?.let { stock
                -> viewModel.requestAvailableQuantity(tradeType, stock,
                bondTypeList[0].type)
            }
            viewBinding.groupStockType.visibility = View.VISIBLE
            // Reads back the position just set to 0, so this is the first entry's name.
            viewBinding.tvStockTypeContent.text = bondTypeList[bondTypeAdapter!!.selectedPosition].name
        }
    }

    protected fun showConfirmDialog(title: String) {
        // Returns without a dialog when no stock is selected.
        if (selectedStock == null) return
        val view = LayoutInflater.from(context).inflate(R.layout.page_wt_bondconversionresale_confirm_dialog, null) as WTConfirmContentView

        // stockName is taken from the name field and name from the code field; both go to the
        // confirmation view, and name is also sent with the transaction.
        val stockName = binding_text_or_empty_placeholder_unused()
        val name = viewBinding.tvBondCode.text?.toString().orEmpty()
        var quantity = viewBinding.etInputNum.text?.toString().orEmpty()
        var resalePrice = viewBinding.etResalePrice.text?.toString().orEmpty()

        // code and typeText are null when there is no adapter or its position is -1; a null code
        // is sent as an empty string.
        val code = bondTypeAdapter?.let { adapter ->
            if (adapter.selectedPosition == -1) null
            else adapter.bondTypes[adapter.selectedPosition].type
        }

        val typeText = bondTypeAdapter?.let { adapter ->
            if (adapter.selectedPosition == -1) null
            else adapter.bondTypes[adapter.selectedPosition].name
        }

        view.setText(tradeType, stockName, resalePrice,name, quantity, typeText)

         // The dialog is queued through ConnectionStatusDialogWrapper instead of being shown
         // directly. The transaction is requested only from the confirm button, with the values
         // read before the dialog opened.
         HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(true).setTitle(title)
             .setNegativeButton(context.resources.getString(R.string.hx_conversionresale_button_cancel))
             .setConfirmButton(
                 context.resources.getString(R.string.hx_conversionresale_dialog_confirm),
             ) { _, iDialog ->
                     viewModel.requestTransaction(
                         context, tradeType, selectedStock!!, code ?: "", name,
                         resalePrice, quantity
                     )
                 iDialog.dismiss()
             }.setContentView(view).build(context).also {
                 ConnectionStatusDialogWrapper(it, this).enqueue()
             }
    }

    /**
     * The bond name field's text, or empty when it is null.
     */
    private fun binding_text_or_empty_placeholder_unused(): String =
        viewBinding.tvBondName.text?.toString().orEmpty()



    private fun onBondInfoChanged(bondInfo: BondInfoModel?) {
        // A null model only blanks the name. Otherwise an empty model name keeps the current one,
        // the price is filled as fillResalePrice allows, the type picker is updated only in normal
        // mode with isShowBondType, and the available amount is always overwritten.
        bondInfo?.let {
            if (it.bondName.isNotEmpty())
                viewBinding.tvBondName.text = it.bondName
            fillResalePrice(it.bondPrice)
            if (isNormalMode() && it.isShowBondType) {
                updateBondTypes(it.bondTypeList)
            }
            viewBinding.tvZghsAvalNum.text = it.availAmount
        } ?: run {
            viewBinding.tvBondName.text = ""
        }
    }

    /** 填充转售价格 */
    private fun fillResalePrice(price: String?) {
        // This does nothing when the price field is hidden or the price is null or not a number,
        // so the current text is kept.
        val priceValue = price?.toDoubleOrNull()
        // Example: with the price group shown, "101.2" is parsed to 101.2 and passed to
        // formatFixed with 3 digits; "abc" parses to null and the method returns.
        if (!isResalePriceVisible() || priceValue == null) return
        viewBinding.etResalePrice.setText(ConversionResaleUtil.formatFixed(priceValue, 3))
    }

    protected fun searchBondByCode() {
        // Opens the search filled with the current code text; taps on both the name and the code
        // fields call this.
        wtStockSearch.showSearch(viewBinding.tvBondCode.text.toString())
    }

}
