/*
 * Runs a block-trade order entry page whose buy and sell variants are subclasses that supply
 * isBuy() and string resources. A stock can be chosen from the search box, a holdings row,
 * incoming params or a refresh. Each path stores stockInfo, asks the model for stock details and
 * restarts the quote widget. The tradeStockInfo observer then sets price precision, volume steps,
 * the price limits and the extra input fields. On submit, the inputs are checked in a fixed order
 * and passed to requestCommit, sometimes after an appropriateness check. Result messages come back
 * through showCustomMessage as dialogs.
 */
package com.evtanix.component.wt.blocktrade.trade

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListBuilder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.weituo.view.ClearableEditText
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.base.StockMarketUtils
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener as clicks
import com.evtanix.component.base.view.HXUISpinnerView
import com.evtanix.component.stockprice.StockPriceView
import com.evtanix.component.stockprice.StockPriceWDMM
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.core.ActionType
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.blocktrade.BlockTradePropertyUtils
import com.evtanix.component.wt.blocktrade.data.PositionsDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.event.BlockTradeEventManager
import com.evtanix.component.wt.blocktrade.expand.formatByFractionDigits
import com.evtanix.component.wt.blocktrade.expand.selectByPageType
import com.evtanix.component.wt.blocktrade.expand.setTextSizeFromDimen
import com.evtanix.component.wt.blocktrade.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.blocktrade.utils.EmojiFilter
import com.evtanix.component.wt.blocktrade.view.adapter.StockTypeAdapter
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal
import java.util.ArrayList

/**
 * mPageType, stockInfo and tradeAmountCalculator are shared state read by the listeners, the
 * observers and changePageType. onCreate must run initView before initObserve and initKeyboards,
 * because those bind listeners to the views that initView has set up.
 */
abstract class BlockTradeBasePage : HXBladeQueryPage() {
    lateinit var rootView: HXUIConsecutiveScrollerLayout

    lateinit var layoutTopContent: HXUIConstraintLayout

    //首部搜索区
    lateinit var mStockSearch: WTStockSearch

    //证券代码
    lateinit var snvStockCode: HXUIStockNameView

    //联系人 / 对方席位
    lateinit var etBlockTradingMoreOne: ClearableEditText

    //联系方式 / 约定号
    lateinit var etBlockTradingMoreTwo: ClearableEditText

    //对方账号
    lateinit var etBlockTradingMoreThree: ClearableEditText

    //跌停、涨停
    lateinit var kvvDieting: HXUIKeyValueView
    lateinit var kvvZhangting: HXUIKeyValueView

    lateinit var clBlockTradingOk: HXUIConstraintLayout

    /**
     * Holds the most recent validation or result dialog, so that onBackground and onForeground can
     * dismiss it. The drop-down list opened by showDropDownList is not stored here.
     */
    private var currentDialog: IDialog? = null


    lateinit var stockPriceWdmm: StockPriceWDMM

    //价格
    lateinit var sivStockPrice: HXUIStepInputView
    //数量
    lateinit var sivStockVolume: HXUIStepInputView
    //可买
    lateinit var kvvCanbuy: HXUIKeyValueView

    lateinit var tvBlockTradingOk: HXUITextView
    //页面类型: yx, dj, pdcjqr, cjqr
    internal lateinit var mPageType: String

    //请求的类型 pt 普通交易 rzrq融资融券交易
    private lateinit var mRequestType: String

    private var stockSelected: Boolean = false

    internal var stockInfo: EQBasicStockInfo? = null

    //总金额
    lateinit var tvStockNumSum: HXUITextView

    lateinit var svBlockTradingChangeStockType: HXUISpinnerView

    lateinit var ivChangeTradeType: HXUIImageView

    /**
     * Created anew on each tradeStockInfo emission for cjqr/pdcjqr pages when showGplxSelect is
     * true. It stays null otherwise, so resetPage calls reset on it through a safe call.
     */
    private var stockTypeAdapter: StockTypeAdapter? = null

    /**
     * Read from a boolean resource in dispatchParam. It decides whether the stock type spinner may
     * appear on cjqr/pdcjqr pages.
     */
    private var showGplxSelect = false

    /**
     * Mirrors the volume step input through volumeChangeListener. The submit check tests this
     * value for blank, not sivStockVolume.valueText.
     */
    private var inputVolume: String = ""

    private var inputPrice: String = ""

    /**
     * Keeps inputVolume in step with the widget. A null value is stored as an empty string, so a
     * cleared field counts as blank on submit.
     */
    private val volumeChangeListener = HXUIStepInputView.OnValueChangeListener { _, value ->
        inputVolume = value.orEmpty()
    }

    /**
     * Keeps inputPrice in step with the widget. A null value becomes an empty string.
     */
    private val priceChangeListener = HXUIStepInputView.OnValueChangeListener { _, value ->
        inputPrice = value.orEmpty()
    }

    /**
     * Posted by updateChangeTypeView to hide the total amount again after a delay.
     */
    private val hideTotalRunnable = Runnable {
        tvStockNumSum.visibility = View.INVISIBLE
    }

    /**
     * Resolved lazily from the Router the first time initKeyboards registers the two custom
     * keyboards.
     */
    private val inputManager2: IHXInputManager by lazy {
        Router.getService(IHXInputManager::class.java)
    }

    /**
     * The instance is lazy, so isBuy() is read at first use rather than at construction. The
     * tradeStockInfo observer overwrites startStep and unit for each stock, and updateCanBuy
     * overwrites availableAmount. The volume keyboard receives this same instance, so those
     * updates change what the keyboard computes.
     */
    val tradeAmountCalculator: TradeAmountCalculator by lazy {
        TradeAmountCalculator(BigDecimal.ZERO, 100L, 100L, isBuy())
    }

    //格式化后的主要价格步长
    private var priceStep: String = "0.01"

    /**
     * Reads page and request type from the launch params, configures the model and the type
     * switcher, then optionally prefills a stock and its extra fields. The method touches many
     * views, so they must already be bound when it runs.
     */
    override fun dispatchParam(param: EQParam?) {
        super.dispatchParam(param)
        if (param == null) {
            return
        }
        // Missing params fall back to "yx" and "pt". Both values are pushed into the model before
        // changePageType runs.
        mPageType = param.getString("page_type") ?: "yx"
        mRequestType = param.getString("request_type") ?: "pt"
        getBlockTradeModel().setPageType(mPageType)
        getBlockTradeModel().setRequestType(mRequestType)
        // Every resource choice in this class follows the same split: "pt" uses one resource and
        // any other request type uses the rzrq variant.
        showGplxSelect = context.resources.getBoolean(
            if (mRequestType == "pt") R.bool.is_show_gplx_select else R.bool.is_rzrq_show_gplx_select
        )
        changePageType(mPageType, true, foreground = true)
        // When the switcher is disabled, the icon is hidden and made unclickable so it cannot open
        // showDropDownList.
        if (context.resources.getBoolean(
                if (mRequestType == "pt") R.bool.is_show_trade_type_select else R.bool.is_rzrq_show_trade_type_select
        ) ) {
            ivChangeTradeType.clicks {
                showDropDownList()
            }
        } else {
            ivChangeTradeType.visibility = View.GONE
            ivChangeTradeType.isClickable = false
        }
        //更多字段
        val tradeType = param.getString("maimaileibie")
        // Prefill stops when the direction test matches. For example, a buy page given "OB"
        // returns here, while a buy page given any other non-blank value continues. A blank value
        // always continues.
        if (!tradeType.isNullOrBlank()) {
            if (("OB" == tradeType) == isBuy()) {
                return
            }
        }

        val stockName = param.getString("stock_name")
        val stockCode = param.getString("stock_code")
        val date = param.getString("yuedinghao")
        val target = param.getString("duifangxiwei")
        val num = param.getString("stock_volumn")
        val useName = param.getString("lianxiren")
        val phone = param.getString("lianxifangshi")
        // Both code and name are needed to build the lookup key. Without them the page keeps only
        // the type setup done above.
        if (stockCode.isNullOrBlank() || stockName.isNullOrBlank()) {
            return
        }
        val eqStockInfo = EQBasicStockInfo(stockName, stockCode)
        // The market lookup is asynchronous. A null result leaves the page unchanged, so none of
        // the prefilled fields are set.
        StockSearchClient().queryMarketCallback(eqStockInfo) { info ->
            if (info != null) {
                stockInfo = info
                getBlockTradeModel().requestByStock(info)
                stockPriceWdmm.requestStopRealTimeData()
                stockPriceWdmm.onRemove()
                stockPriceWdmm.request(info)
                // Which params fill the two extra fields depends on the page type. For yx/dj they
                // get the contact name and contact info params; for pdcjqr/cjqr they get the
                // duifangxiwei and yuedinghao params. Other page types leave both fields
                // untouched.
                when (mPageType) {
                    "yx", "dj" -> {
                        etBlockTradingMoreOne.setText(useName)
                        etBlockTradingMoreTwo.setText(phone)
                    }

                    "pdcjqr", "cjqr" -> {
                        etBlockTradingMoreOne.setText(target)
                        etBlockTradingMoreTwo.setText(date)
                    }
                }
                // A missing stock_volumn param clears the volume field rather than leaving it as
                // it was.
                sivStockVolume.setEditText(num ?: "")
            }
        }
    }

    /**
     * The model drives all requests and publishes tradeStockInfo, canBuy and queryModel, which
     * initObserve subscribes to.
     */
    abstract fun getBlockTradeModel(): BlockTradeBaseModel

    /**
     * Returns the page type codes used on "pt" pages. Entries are matched by index with
     * getTradeTypeListRes, so both arrays need the same length and order.
     */
    abstract fun getTradeTypeArrayRes() : Int

    /**
     * Returns the display labels shown in the drop-down. Each label maps by position to the code
     * at the same index in getTradeTypeArrayRes.
     */
    abstract fun getTradeTypeListRes() : Int

    /**
     * Returns the codes used when the request type is not "pt". These pair by index with
     * getRzrqTypeListRes.
     */
    abstract fun getRzrqTypeArrayRes() : Int

    abstract fun getRzrqTypeListRes() : Int

    abstract fun setPageTitleRes(@StringRes id: Int)

    abstract fun setHintRes(@StringRes id: Int)

    abstract fun setTipRes(@StringRes id: Int)

    abstract fun setButtonRes(@StringRes id: Int)

    /**
     * Builds a bottom sheet that lists the labels, marks the current mPageType as selected through
     * selectByPageType, and switches the page type when the user taps an entry.
     */
    fun showDropDownList() {
        //菜单点击弹层
        val builder = HXDialogHelper.getSimpleDialogBuilder()
        val listBuilder = ContentHolderListBuilder()
            .setItems(context.resources.getStringArray(if (mRequestType == "pt") getTradeTypeListRes() else getRzrqTypeListRes()).toList())
            .setOnItemSelected { index, _ ->
                val types = context.resources.getStringArray(
                    if (mRequestType == "pt") getTradeTypeArrayRes() else getRzrqTypeArrayRes()
                )
                // The tapped index is looked up in the code array, not the label array. For
                // example, index 2 switches to the third code in that array.
                changePageType(types[index], foreground = true)
            }
            .setItemGravity(Gravity.CENTER)
        val typeArray = context.resources.getStringArray(
            if (mRequestType == "pt") getTradeTypeArrayRes() else getRzrqTypeArrayRes()
        )
        // typeArray lets selectByPageType find the current mPageType among the codes.
        builder.setContentHolder(listBuilder.selectByPageType(typeArray, mPageType))
            .setGravity(Gravity.BOTTOM)
            .setCanceledOnTouchOutside(true)
            .create(context)
            .show()
    }


    /**
     * Shows price times volume briefly after either field changes. The total uses three decimal
     * places on bond markets and two elsewhere.
     */
    fun updateChangeTypeView() {
        //总金额的显示精度
        val stepNumString: String =
            if (StockMarketUtils.isBondMarket(
                    stockInfo?.mMarket ?: ""
                )
            ) "0.001" else "0.01"
        //隐藏总金额
        tvStockNumSum.visibility = View.INVISIBLE

        val quantityStr = sivStockVolume.valueText
        if (!quantityStr.isNullOrEmpty()) {
            val priceStr = sivStockPrice.valueText
            if (!priceStr.isNullOrEmpty()) {
                val price = sivStockPrice.valueText.toDoubleOrNull()
                val amount = sivStockVolume.valueText.toDoubleOrNull()
                if (price != null && amount != null) {
                    // The total shows only when both values are non-zero. For example, price 10.5
                    // and volume 300 give 3150, formatted to "0.01" precision, while a volume of 0
                    // keeps it hidden. Text that does not parse as a number skips the update, and
                    // the total stays hidden from the line above.
                    tvStockNumSum.visibility =
                        if (price != 0.0 && amount != 0.0) View.VISIBLE else View.INVISIBLE
                    tvStockNumSum.text = (price * amount).formatByFractionDigits(stepNumString)
                    // 总金额显示2秒后隐藏
                    val root = viewBinding.root
                    // Removing the pending callback first means each edit restarts the 2000 ms
                    // window instead of hiding the total early.
                    root.removeCallbacks(hideTotalRunnable)
                    root.postDelayed(hideTotalRunnable, 2000L)
                }
            }
        }

    }

    /**
     * Passing onlyCbas=true means only the tracking event fires, with foreground=false. Page
     * fields are not cleared when the page goes to the background.
     */
    override fun onBackground() {
        super.onBackground()
        changePageType(mPageType, onlyCbas = true, foreground = false)
        mStockSearch.dismissSearch()
        currentDialog?.dismiss()
        currentDialog = null
    }

    /**
     * The order matters: views and listeners first, then observers, then keyboards that attach to
     * the step input edit views.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle(titleBar)
        initView()
        initObserve()
        initKeyboards()
    }


    /**
     * Sends a foreground tracking event, drops any old dialog, and refetches details and quotes
     * for the current stock, so the data is fresh after returning.
     */
    override fun onForeground() {
        super.onForeground()
        changePageType(mPageType, onlyCbas = true, foreground = true)
        currentDialog?.dismiss()
        currentDialog = null
        // With no stock selected, nothing is requested.
        stockInfo?.let { info ->
            getBlockTradeModel().requestByStock(info)
            stockPriceWdmm.let {
                it.requestStopRealTimeData()
                it.onRemove()
                it.request(info)
            }
        }
    }

    /**
     * Leaving the page clears all inputs, the quote subscription and the model data through
     * resetPage.
     */
    override fun onRemove() {
        super.onRemove()
        resetPage()
    }

    //重置所有状态
    private fun resetPage() {
        // Returns the page to its no-stock state. Text fields are emptied, price limits and
        // can-buy show the default placeholder, quotes stop, and stockInfo and model data are
        // cleared. Callers that pick a new stock call this first and then set stockInfo.
        viewBinding
        setStockCode("")
        snvStockCode.clearValue()
        sivStockPrice.setEditText("")
        sivStockVolume.setEditText("")
        // Going through updateCanBuy also resets the calculator availableAmount to zero.
        updateCanBuy(context.getString(R.string.default_value))
        updateDietingValue(context.getString(R.string.default_value))
        setPriceValueText(context.getString(R.string.default_value))
        etBlockTradingMoreOne.setText("")
        etBlockTradingMoreTwo.setText("")
        etBlockTradingMoreThree.setText("")
        stockPriceWdmm.requestStopRealTimeData()
        stockPriceWdmm.onRemove()
        svBlockTradingChangeStockType.reset()
        stockTypeAdapter?.reset()
        stockSelected = false
        stockInfo = null
        getBlockTradeModel().clearData()
    }

    /**
     * Attaches a number keyboard to the price field and a trade amount keyboard to the volume
     * field.
     */
    private fun initKeyboards() {
        inputManager2.register(this, sivStockPrice.editTextView, INumberKeyboard::class.java)
        val tradeAmountKeyboard = inputManager2.register(
            this, sivStockVolume.editTextView, ITradeAmountKeyboard::class.java
        )
        // register may return null. In that case the volume keyboard gets no calculator.
        tradeAmountKeyboard?.calculator = tradeAmountCalculator
    }

    /**
     * Wires every user interaction on the page: search, holdings rows, limit shortcuts, submit,
     * quote taps, text watchers, focus handling, input filters and text sizes.
     */
    private fun initView() {
        // The default page type comes from a string resource. dispatchParam replaces it when
        // params arrive.
        mPageType = context.getString(R.string.default_trade_type)
        mStockSearch.setInputMargins(
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_37),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_14),
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
            0
        )
        // Picking a search result replaces the whole page state. Any other item type only clears
        // the page.
        mStockSearch.setOnItemClickListener { stock, _ ->
            if (stock is EQBasicStockInfo) {
                resetPage()
                mStockSearch.clearSearchResult()
                stockInfo = stock
                getBlockTradeModel().requestByStock(stock)
                stockPriceWdmm.requestStopRealTimeData()
                stockPriceWdmm.onRemove()
                stockPriceWdmm.request(stock)
                // Sell pages fetch the can-buy amount at once. Buy pages wait until a non-zero
                // price is typed, because the price watcher passes the price to requestCanBuy.
                if (!isBuy()) {
                    getBlockTradeModel().requestCanBuy()
                }
                // The chosen stock is also stored through HXStorageService.
                HXStorageService.saveStockInfo(stock)
            } else {
                resetPage()
                mStockSearch.clearSearchResult()
            }
        }
        // Tapping the code view opens the search prefilled with the current code.
        snvStockCode.clicks {
            mStockSearch.showSearch(snvStockCode.stockCode)
        }
        etBlockTradingMoreOne.clearEditTextBackground()
        etBlockTradingMoreOne.setClearDrawableRightMargin(context.resources.getDimension(R.dimen.hxui_dp_8).toInt())
        etBlockTradingMoreOne.setAnimTextViewVisible(View.GONE)
        etBlockTradingMoreTwo.clearEditTextBackground()
        etBlockTradingMoreTwo.setClearDrawableRightMargin(context.resources.getDimension(R.dimen.hxui_dp_8).toInt())
        etBlockTradingMoreTwo.setAnimTextViewVisible(View.GONE)
        etBlockTradingMoreThree.clearEditTextBackground()
        etBlockTradingMoreThree.setClearDrawableRightMargin(context.resources.getDimension(R.dimen.hxui_dp_8).toInt())
        etBlockTradingMoreThree.setAnimTextViewVisible(View.GONE)
        // A tap on a holdings row resets the page and scrolls back to the top input area. It then
        // resolves the row into a stock with its market before requesting data.
        getTableView().setOnRowClickListener { position, _ ->
            val queryModel = getBlockTradeModel().queryModel.value
            if (queryModel != null) {
                resetPage()
                rootView.scrollToChild(layoutTopContent)
                val row = queryModel.getRow(position)
                // The row carries its payload under the "rowData" key. A missing or different
                // payload gives null name and code instead of an exception.
                val bean = (row?.get<Any>("rowData") as QueryData<*>?)?.getData() as PositionsDataBean?
                val info = EQBasicStockInfo(bean?.getName2(), bean?.getCode2())
                info.mTradeMarket = bean?.getMarketId2()
                // The market lookup is asynchronous. A null result leaves the page in its reset
                // state.
                StockSearchClient().queryMarketCallback(info) { result ->
                    if (result != null) {
                        stockInfo = result
                        getBlockTradeModel().requestByStock(result)
                        stockPriceWdmm.requestStopRealTimeData()
                        stockPriceWdmm.onRemove()
                        stockPriceWdmm.request(result)
                        // Here the can-buy request runs on both buy and sell pages, unlike the
                        // search path.
                        getBlockTradeModel().requestCanBuy()
                    }
                }
            }
        }
        // Tapping a limit value copies it into the price field, which then fires the price
        // watcher. The placeholder value is ignored.
        kvvDieting.clicks { view ->
            val valueText = view.valueText
            if (!valueText.isNullOrEmpty()
                && !TextUtils.equals(view.valueText, context.getString(R.string.default_value))
            ) {
                sivStockPrice.setEditText(valueText)
            }
        }
        kvvZhangting.clicks { view ->
            val valueText = view.valueText
            if (!valueText.isNullOrEmpty()
                && !TextUtils.equals(view.valueText, context.getString(R.string.default_value))
            ) {
                sivStockPrice.setEditText(valueText)
            }
        }
        // Validates the form in order and shows the first failing message in a dialog. When every
        // check passes, the message is empty and the order is submitted.
        clBlockTradingOk.clicks {
            val stockCode = snvStockCode.stockCode ?: ""
            val stockName = snvStockCode.stockName ?: ""
            val price = sivStockPrice.valueText
            val volume = sivStockVolume.valueText
            val moreOne = etBlockTradingMoreOne.text.toString()
            val moreTwo = etBlockTradingMoreTwo.text.toString()
            val moreThree = etBlockTradingMoreThree.text.toString()
            // 依次校验输入，message 为空表示校验通过
            val message: String = if (TextUtils.isEmpty(stockCode)) {
                context.getString(R.string.please_input_stockcode)
            } else if (!RegexUtils.isStockCode(stockCode)) {
                context.getString(R.string.stock_not_found)
            } else if (inputPrice.isBlank()) {
                context.getString(if (isBuy()) R.string.please_input_buy_price else R.string.please_input_sale_price)
            } else if (price.startsWith(".")) {
                context.getString(R.string.first_number_error)
            } else if (!RegexUtils.isNumber(price)) {
                context.getString(R.string.weituo_price_error)
            } else if (price.toDouble() == 0.0) {
                context.getString(if (isBuy()) R.string.input_buy_price_zero else R.string.input_sale_price_zero)
            } else if (inputVolume.isBlank()) {
                context.getString(if (isBuy()) R.string.please_input_buy_volume else R.string.please_input_sale_volume)
            } else if ((volume.toLongOrNull() ?: -1L) >= 0L && !volume.contains(".")) {
                if ((volume.toLongOrNull() ?: -1L) == 0L) {
                    context.getString(if (isBuy()) R.string.input_buy_volume_zero else R.string.input_sale_volume_zero)
                } else if (TextUtils.isEmpty(moreOne)) {
                    if (TextUtils.equals(mPageType, "cjqr") || TextUtils.equals(mPageType, "pdcjqr")) {
                        context.getString(R.string.please_input_dfxw)
                    } else {
                        context.getString(R.string.please_input_lxr)
                    }
                } else if (TextUtils.isEmpty(moreTwo)) {
                    if (TextUtils.equals(mPageType, "cjqr") || TextUtils.equals(mPageType, "pdcjqr")) {
                        context.getString(R.string.please_input_ydh)
                    } else {
                        context.getString(R.string.please_input_lxfs)
                    }
                } else if (moreThree.isBlank() && "cjqr" == mPageType
                    && getBlockTradeModel().tradeStockInfo.value?.extraFieldType == "3"
                ) {
                    context.getString(R.string.please_input_dfzh)
                } else {
                    ""
                }
            } else {
                context.getString(if (isBuy()) R.string.input_buy_volume_error else R.string.input_sale_volume_error)
            }
            // Only the failure dialog is stored in currentDialog, so background and foreground
            // transitions can dismiss it.
            if (!TextUtils.isEmpty(message)) {
                currentDialog = HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(context.getString(R.string.dialog_title_default))
                    .setContent(message)
                    .setGravity(Gravity.CENTER)
                    .setConfirmText(context.getString(R.string.dialog_commit))
                    .create(context)
                currentDialog?.show()
            } else if (BlockTradePropertyUtils.getProperty().enabled && HqCorePropertyUtils.getProperty().appropriateCheckEnabled) {
                val service = Router.getService(IAppropriateService::class.java)
                val tradeInfo = TradeInfo.build {
                    this.symbol = stockCode
                    this.symbolName = stockName
                    this.action = if (this@BlockTradeBasePage.isBuy()) ActionType.BUY else ActionType.SELL
                }
                // requestCommit runs only inside the callback, so the evaluation result decides
                // whether the order is sent.
                service!!.evaluateAppropriate(context, tradeInfo) {
                    getBlockTradeModel().requestCommit(
                        stockCode, stockName, price, volume, moreOne, moreTwo, moreThree
                    )
                }
            } else {
                getBlockTradeModel().requestCommit(stockCode, stockName, price, volume, moreOne, moreTwo, moreThree)
            }
        }
        // Tapping a price in the quote widget fills the price field, but only with numeric text.
        stockPriceWdmm.addStockPriceSelectChangeListener(object : StockPriceView.OnStockPriceSelectChangeListener {
            override fun onPriceSelected(price: String) {
                if (RegexUtils.isNumber(price)) {
                    sivStockPrice.setEditText(price)
                }
            }
        })
        // init=true sets up hints and button text without sending a tracking event.
        changePageType(mPageType, true, foreground = true)
        // Every price change refreshes the total. On buy pages it also refreshes the can-buy
        // amount, because that amount depends on the price.
        sivStockPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateChangeTypeView()
                if (isBuy()) {
                    val text = s.toString()
                    // A blank or zero price resets can-buy to the placeholder and the calculator
                    // to zero. Text that does not parse counts as zero.
                    if (!text.isBlank() && (text.toDoubleOrNull() ?: 0.0) != 0.0) {
                        getBlockTradeModel().requestCanBuy(s.toString())
                    } else {
                        updateCanBuy(context.getString(R.string.default_value))
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The volume does not affect can-buy, so only the total is refreshed.
        sivStockVolume.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateChangeTypeView()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // 失去焦点时收起系统键盘
        etBlockTradingMoreOne.editText.setOnFocusChangeListener { view, hasFocus ->
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // These three fields use the system keyboard, unlike price and volume. Losing focus
            // hides it.
            if (!hasFocus && manager.isActive) {
                manager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        etBlockTradingMoreTwo.editText.setOnFocusChangeListener { view, hasFocus ->
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (!hasFocus && manager.isActive) {
                manager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        etBlockTradingMoreThree.editText.setOnFocusChangeListener { view, hasFocus ->
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (!hasFocus && manager.isActive) {
                manager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        // These listeners feed inputPrice and inputVolume, which the submit checks use for the
        // blank tests.
        sivStockPrice.addValueChangeListener(priceChangeListener)
        sivStockVolume.addValueChangeListener(volumeChangeListener)
        // The same filter array is given to all three extra fields, so none of them accept emoji.
        val filters = arrayOf<InputFilter>(EmojiFilter())
        etBlockTradingMoreOne.editText.filters = filters
        etBlockTradingMoreTwo.editText.filters = filters
        etBlockTradingMoreThree.editText.filters = filters
        // Text sizes go through HXUISystemDimensHelper rather than raw pixel sizes.
        snvStockCode.setStockCodeTextSize(HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_16))
        snvStockCode.setStockNameTextSize(HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_16))
        snvStockCode.setStockHintTextSize(HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_16))
        sivStockPrice.setEditTextSize(HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_16))
        kvvDieting.keyTextSize = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_11)
        kvvZhangting.keyTextSize = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_11)
        kvvDieting.valueTextSize = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_11)
        kvvZhangting.valueTextSize = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_11)
        sivStockVolume.setEditTextSize(HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_16))
        kvvCanbuy.keyTextSize = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_11)
        kvvCanbuy.valueTextSize = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_11)
        kvvCanbuy.symbolTextSize = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_11)
        etBlockTradingMoreOne.editText.setTextSizeFromDimen(R.dimen.hxui_dp_16)
        etBlockTradingMoreTwo.editText.setTextSizeFromDimen(R.dimen.hxui_dp_16)
        etBlockTradingMoreThree.editText.setTextSizeFromDimen(R.dimen.hxui_dp_16)
        tvBlockTradingOk.setTextSizeFromDimen(R.dimen.hxui_dp_16)
    }

    /**
     * Subscribes to the model's stock details, can-buy result and, on sell pages, the holdings
     * list that feeds the search box.
     */
    private fun initObserve() {
        getBlockTradeModel().tradeStockInfo.observe(this) { info ->
            snvStockCode.stockName = info.stockName
            setStockCode(info.stockCode)
            // Every new stock info recomputes price precision and steps. A missing step falls back
            // to "0.01".
            priceStep = info.priceStep ?: "0.01"
            val step = priceStep
            // 小数位数取步长中最后一个 1 与小数点的距离
            val oneIndex = step.lastIndexOf("1")
            // The decimal places equal the distance from the dot to the last "1" in the step. For
            // example, "0.01" gives 3-1=2 and "0.001" gives 4-1=3. A step with no dot, such as
            // "1", falls back to 2, and so does "0.05", which has no "1" after the dot.
            val dotIndex = step.lastIndexOf(".")
            val decimalPlaces = if (dotIndex != -1 && dotIndex < oneIndex) oneIndex - dotIndex else 2
            sivStockPrice.setDecimalPlaces(decimalPlaces)
            sivStockPrice.setStep(step.toDoubleOrNull() ?: 0.01)
            // setScale without a rounding mode is used here. For example, with a step of "0.01", a
            // default price of "10.5" shows as "10.50".
            info.defaultPrice?.toBigDecimalOrNull()?.let {
                sivStockPrice.setEditText(it.setScale(decimalPlaces).toPlainString())
            }
            // The volume rules use the page's stockInfo code and market, not fields of the emitted
            // info. That is why every selection path sets stockInfo before calling requestByStock.
            val current = stockInfo
            val code = current?.code ?: ""
            val market = current?.mMarket ?: ""
            val marketType = StockMarketConverter.toMarketType(market)
            // 起始数量
            val startVolume = if (StockMarketUtils.isBondMarket(market)) {
                // Bond markets start at 10, codes matching isKcbStock start at 200, and all others
                // start at 100.
                10L
            } else if (StockMarketUtils.isKcbStock(code)) {
                200L
            } else {
                100L
            }
            // The keyboard calculator gets the same start value, so keyboard and step buttons
            // agree on the minimum.
            tradeAmountCalculator.startStep = startVolume
            val startStep = startVolume.toDouble()
            // When stepByOne is true, volume above the start value moves in steps of 1.
            val stepByOne = StockMarketUtils.isKcbStock(code) || StockMarketUtils.isBjsMarket(market)
            // 数量步长
            val stepVolume = if (StockMarketUtils.isBondMarket(market)) {
                10L
            } else if (StockMarketUtils.isBjsMarket(market)) {
                1L
            } else {
                100L
            }
            // For example, a code matching isKcbStock uses unit 1 with start 200. A normal stock
            // uses unit 100 with start 100.
            tradeAmountCalculator.unit = if (stepByOne) 1L else stepVolume
            val volumeStep = stepVolume.toDouble()
            // The typed volume is read before the widget is reconfigured and written back at the
            // end, so a refresh keeps what the user entered.
            val volumeText = sivStockVolume.editTextView.text?.toString()
            // The step buttons use custom logic. Increasing from below the start value jumps to
            // the start. Decreasing below the start value goes to 0.
            sivStockVolume.setOnButtonClickListener { isIncrease ->
                val value = sivStockVolume.valueText.toDoubleOrNull() ?: 0.0
                // Example with start 200 and stepByOne: 0 up gives 200, 200 up gives 201, and 200
                // down gives 199, which is below 200, so it becomes 0. Example for a normal stock
                // with start 100 and step 100: 300 down gives 200.
                val delta = if (stepByOne && value >= startStep) 1.0 else volumeStep
                val next = when {
                    isIncrease -> if (value < startStep) startStep else value + delta
                    value - delta < startStep -> 0.0
                    else -> value - delta
                }
                // BigDecimal of a whole double prints without a fraction. For example, 201.0
                // becomes "201", which passes the no-dot volume check on submit.
                sivStockVolume.setEditText(BigDecimal(next).toPlainString())
            }
            sivStockVolume.setAdaptStep(true)
            sivStockVolume.setStartStep(startStep)
            sivStockVolume.setStep(volumeStep)
            // Writing the text back fires the volume watcher, which refreshes the total.
            sivStockVolume.setEditText(volumeText ?: "")
            updateDietingValue(info.lowerLimit)
            setPriceValueText(info.upperLimit)
            stockSelected = StockMarketUtils.isKcbStock(code)
            // The third extra field is shown only when extraFieldType is "3".
            if (TextUtils.equals("3", info.extraFieldType)) {
                etBlockTradingMoreThree.visibility = View.VISIBLE
            } else {
                etBlockTradingMoreThree.visibility = View.GONE
            }
            // 仅成交确认类页面展示股票类型选择
            if (showGplxSelect
                && (TextUtils.equals(mPageType, "cjqr") || TextUtils.equals(mPageType, "pdcjqr"))
            ) {
                // A new adapter is created from the stock types each time. Selecting an index
                // labels the spinner, sends the (value, label) pair to the model and refetches
                // can-buy.
                stockTypeAdapter = StockTypeAdapter(info.stockTypes)
                val spinner = svBlockTradingChangeStockType
                spinner.setAdapter(stockTypeAdapter!!)
                spinner.setOnSelectChangeListener(object : HXUISpinnerView.OnSelectChangeListener {
                    override fun onSelectChanged(index: Int) {
                    spinner.setText(stockTypeAdapter!!.getLabel(index))
                    getBlockTradeModel().setStockType(
                        stockTypeAdapter!!.getValue(index) to stockTypeAdapter!!.getLabel(index)
                    )
                    getBlockTradeModel().requestCanBuy()
                    }
                })
                // The initial selection comes from the adapter's selected type parsed as an index.
                // A value that does not parse becomes -1.
                spinner.setSelectIndex(stockTypeAdapter!!.getSelectedType().toIntOrNull() ?: -1, true)
            }
        }
        // The can-buy value goes through updateCanBuy, which also updates the calculator. The
        // model's unit then overwrites the "股" symbol set there.
        getBlockTradeModel().canBuy.observe(this) { canbuyModel ->
            updateCanBuy(canbuyModel?.canbuy)
            kvvCanbuy.symbolText = canbuyModel?.unit
        }
        // Only sell pages subscribe to holdings. Each row becomes a stock entry for the search
        // box.
        if (!isBuy()) {
            getBlockTradeModel().queryModel.observe(this) { queryModel ->
                val list = ArrayList<EQBasicStockInfo>()
                val rows = queryModel?.rows
                if (rows != null) {
                    for (row in rows) {
                        val info = EQBasicStockInfo()
                        val bean = (row.get<Any>("rowData") as QueryData<*>?)?.getData() as PositionsDataBean?
                        info.mStockName = bean?.getName2()
                        info.mStockCode = bean?.getCode2()
                        info.mTradeMarket = bean?.getMarketId2()
                        list.add(info)
                    }
                }
                mStockSearch.setStockList(list)
            }
        }
    }

    /**
     * Shows result dialogs by message type. Each dialog is stored in currentDialog and cannot be
     * dismissed by back press.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        super.showCustomMessage(messageInfo)
        currentDialog = when (messageInfo.type) {
            // Confirming type 3004 requests requestChicang and resets the page.
            3004 -> {
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title)
                    .setContent(messageInfo.content)
                    .setConfirmButton(context.getString(R.string.dialog_commit)) { _, _ ->
                        getBlockTradeModel().requestChicang()
                        resetPage()
                    }
                    .create(context)
            }

            // Type 3016 offers cancel or a direction-coloured positive button. The positive button
            // is red on buy pages and blue on sell pages, and it calls the model's confirm().
            3016 -> {
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title)
                    .setContent(messageInfo.content)
                    .setCancelButton(context.getString(R.string.dialog_cancel))
                    .addPositiveButton(
                        context.getString(if (isBuy()) R.string.dialog_commit_buy else R.string.dialog_commit_sale),
                        TextStyle.Builder()
                            .setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    if (isBuy()) R.color.hxui_common_color_transform_red else R.color.hxui_common_color_transform_blue
                                )
                            )
                            .build()
                    ) { _, _ -> getBlockTradeModel().confirm() }
                    .create(context)
            }

            else -> {
                // Any other type has a single confirm button that resets the page.
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title)
                    .setContent(messageInfo.content)
                    .setConfirmButton(context.getString(R.string.dialog_commit)) { _, _ -> resetPage() }
                    .create(context)
            }
        }
        currentDialog?.setCancelable(false)
        currentDialog?.show()
    }

    /**
     * The query table uses the common adapter.
     */
    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }


    /**
     * Replaces the title bar's right views with a single refresh button.
     */
    fun initTitle(titleBar: HXUITitleBar = this.titleBar) {
        val refresh = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.removeRightViews()
        titleBar.addRightView(refresh)
        refresh.clicks {
            // With a stock selected, refresh refetches details, quotes and can-buy. With no stock,
            // it calls requestChicang instead.
            stockInfo?.let {
                getBlockTradeModel().requestByStock(it)
                stockPriceWdmm.let { analyse ->
                    analyse.requestStopRealTimeData()
                    analyse.onRemove()
                    analyse.request(it)
                }
                getBlockTradeModel().requestCanBuy()
                // The block returns Unit so let yields a non-null value, and the run branch runs
                // only when stockInfo is null.
                Unit
            } ?: run {
                getBlockTradeModel().requestChicang()
            }
        }

    }

    /**
     * The code goes only to the code view. The name is set separately from tradeStockInfo.
     */
    private fun setStockCode(stockCode: String?) {
        snvStockCode.stockCode = stockCode
    }

    /**
     * Puts the value in kvvZhangting, which the observer feeds with upperLimit. Empty, placeholder
     * or zero values show the placeholder.
     */
    fun setPriceValueText(zhangtingValue: String?) {
        if (!TextUtils.isEmpty(zhangtingValue)
            && !TextUtils.equals(zhangtingValue, context.getString(R.string.default_value))
        ) {
            // For example, "0.00" parses to 0.0 and shows the placeholder instead of a zero limit.
            if (zhangtingValue!!.toDouble() != 0.0) {
                kvvZhangting.valueText = zhangtingValue
                return
            }
        }
        kvvZhangting.valueText = context.getString(R.string.default_value)
    }

    /**
     * Updates both the shown amount and the calculator's availableAmount, so the two always change
     * together.
     */
    fun updateCanBuy(canBuy: String?) {
        if (canBuy.isNullOrBlank() || TextUtils.equals(canBuy, context.getString(R.string.default_value))) {
            // The placeholder state uses zero, "股" and the dark text colour.
            tradeAmountCalculator.availableAmount = BigDecimal.ZERO
            kvvCanbuy.valueText = context.getString(R.string.default_value)
            kvvCanbuy.symbolText = "股"
            kvvCanbuy.valueTextColorRes = R.color.hx_base_text_dark_color
        } else  {
            // Text that does not parse as a number is still shown, but the calculator gets zero.
            tradeAmountCalculator.availableAmount = canBuy.toBigDecimalOrNull() ?: BigDecimal.ZERO
            kvvCanbuy.valueText = canBuy
            kvvCanbuy.valueTextColorRes = R.color.hxui_common_color_yellow
        }
    }

    /**
     * Puts the value in kvvDieting, which the observer feeds with lowerLimit. Empty, placeholder
     * or zero values show the placeholder.
     */
    fun updateDietingValue(dietingValue: String?) {
        if (!TextUtils.isEmpty(dietingValue)
            && !TextUtils.equals(dietingValue, context.getString(R.string.default_value))
        ) {
            if (dietingValue!!.toDouble() != 0.0) {
                kvvDieting.valueText = dietingValue
                return
            }
        }
        kvvDieting.valueText = context.getString(R.string.default_value)
    }

    /**
     * Switches the page between yx, dj, pdcjqr and cjqr. It sends a tracking event unless init is
     * set, then clears the extra fields, hides the third field and the spinner, refetches data for
     * the current stock, and sets hints and button text.
     */
    fun changePageType(
        pageType: String,
        init: Boolean = false,
        onlyCbas: Boolean = false,
        foreground: Boolean
    ) {
        // init skips tracking. It is used during setup, so building the page does not count as a
        // switch.
        if (!init) {
            BlockTradeEventManager.trackPageEventByType(pageType, isBuy(), foreground)
        }
        // onlyCbas stops after tracking. onForeground and onBackground use it, so no field is
        // cleared there.
        if (onlyCbas) {
            return
        }
        // The model learns the new type before the refetch below, so requests use it.
        getBlockTradeModel().setPageType(pageType)
        //切換tab狀態，清空EditView的內容
        etBlockTradingMoreOne.setText(null)
        etBlockTradingMoreTwo.setText(null)
        // The third field is hidden here. The tradeStockInfo observer shows it again when the
        // refetched info has extraFieldType "3".
        if (etBlockTradingMoreThree.visibility == View.VISIBLE) {
            etBlockTradingMoreThree.visibility = View.GONE
        }
        svBlockTradingChangeStockType.visibility = View.GONE

        // A page type switch refetches stock info, which reapplies steps, limits and the extra
        // field state for the new type.
        stockInfo?.let { info ->
            getBlockTradeModel().requestByStock(info)
            stockPriceWdmm.let {
                it.requestStopRealTimeData()
                it.onRemove()
                it.request(info)
            }
            //請求可買股數
            getBlockTradeModel().requestCanBuy()

        }

        // mPageType changes only for the four known codes. Any other value still reaches the
        // model, but it leaves mPageType, the hints and the button text as they were.
        when (pageType) {
            "yx" -> {
                mPageType = "yx"
                etBlockTradingMoreOne.editText
                    .setHint(context.getString(R.string.lxr_str))
                etBlockTradingMoreTwo.editText
                    .setHint(context.getString(R.string.lxfs_str))
                tvBlockTradingOk.text = context.getString(if (isBuy()) R.string.yxmr_str else R.string.yxmc_str)
            }

            "dj" -> {
                mPageType = "dj"
                etBlockTradingMoreOne.editText
                    .setHint(context.getString(R.string.lxr_str))
                etBlockTradingMoreTwo.editText
                    .setHint(context.getString(R.string.lxfs_str))
                tvBlockTradingOk.text =context.getString(if (isBuy()) R.string.djmr_str else R.string.djmc_str)
            }

            "pdcjqr" -> {
                mPageType = "pdcjqr"
                etBlockTradingMoreOne.editText
                    .setHint(context.getString(R.string.other_seats_str))
                etBlockTradingMoreTwo.editText
                    .setHint(context.getString(R.string.convention_number_str))
                tvBlockTradingOk.text = context.getString(if (isBuy()) R.string.pdcjqrmr_str else R.string.pdcjqrmc_str)
                if (showGplxSelect) {
                    svBlockTradingChangeStockType.visibility = View.VISIBLE
                }

            }

            "cjqr" -> {
                mPageType = "cjqr"
                etBlockTradingMoreOne.editText
                    .setHint(context.getString(R.string.other_seats_str))
                etBlockTradingMoreTwo.editText
                    .setHint(context.getString(R.string.convention_number_str))
                tvBlockTradingOk.text = context.getString(if (isBuy()) R.string.cjqrmr_str else R.string.cjqrmc_str)
                if (showGplxSelect) {
                    svBlockTradingChangeStockType.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Always true.
     */
    fun isQueryEnabled(): Boolean {
        return true
    }

    fun isRefreshEnabled(): Boolean {
        return true
    }

    /**
     * Supplied by each buy or sell subclass. It is read throughout the class for messages,
     * colours, can-buy timing and the calculator.
     */
    abstract fun isBuy(): Boolean

    abstract fun setBuyFlag(isBuy: Boolean)


}
