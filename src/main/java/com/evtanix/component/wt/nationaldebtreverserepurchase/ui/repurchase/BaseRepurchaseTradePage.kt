/*
 * Runs a lending trade page: it reads the stock and any condition-order values from the intent
 * parameter, binds the rate and amount inputs, and observes the view model's quote levels,
 * capital-occupation info, available capital, trade result and stock name. The fields lendDays,
 * chargeMode, unitCost and lastAmount are filled by those observers and read by the revenue,
 * service-charge and quick-fill calculations. The lend button validates both inputs and opens a
 * confirmation dialog whose confirm calls doTrade. A trade result refreshes quotes and capital
 * again. NdrrTradeHandler holds the service-charge calculation until both the available capital
 * and the occupation info have arrived. handleIntentParam must set mStockInfo before initViews or
 * onForeground read it.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Selection
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.stockprice.StockPriceView
import com.evtanix.component.wt.nationaldebtreverserepurchase.IOutDataService
import com.evtanix.component.wt.nationaldebtreverserepurchase.NdrrPropertyUtils
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageWtNdrrRepurchaseBinding
import com.evtanix.component.wt.nationaldebtreverserepurchase.keyborad.TradeAmountCalculator
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 融券页面
 */
open class BaseRepurchaseTradePage : HXBladePage(), StockPriceView.OnStockPriceSelectChangeListener,
    View.OnClickListener {

    companion object {

        /**
         * Sent to tradeHandler after the available capital is observed.
         */
        val MSG_FIRST = 0

        /**
         * Sent to tradeHandler after the capital-occupation info is observed.
         */
        val MSG_SECOND = 1

        /**
         * Compared with mStockInfo.mMarket in roundAmount; both market divisors below are 1000, so
         * either branch rounds the same way.
         */
        const val SH_MARKET = "19"

        const val SZ_MARKET = "35"


        /**
         * Shared by the money input's step, the keyboard calculator and fillAmountByKey's
         * rounding.
         */
        const val STEP_AMOUNT = 1000 // 借出金额步长

        // 利率步长
        const val STEP_RATE = 0.005
        /**
         * Three decimals are used for rates and yields, two for money.
         */
        const val PATTERN_2_DECIMAL = "#0.00"
        const val PATTERN_3_DECIMAL = "#0.000"



        /**
         * Unit suffixes joined by formatAmount, e.g. "12345万6千789元".
         */
        const val UNIT_QIAN = "千"
        const val UNIT_WAN = "万"
        const val UNIT_YI = "亿"
        const val ZERO_TEXT = "0"
        const val UNIT_YUAN = "元"

        /**
         * adjustMoney refuses any sum whose decimal string is longer than this, so 99999999999
         * passes and 100000000000 does not.
         */
        const val MAX_DIGITS = 11

        val KEY_ID_ALL = R.id.key_id_all_account
        val KEY_ID_HALF = R.id.key_id_half_account
        val KEY_ID_THIRD = R.id.key_id_one_third_account
        val KEY_ID_QUARTER = R.id.key_id_quarter_account

        val thousandSh: BigDecimal = BigDecimal.valueOf(1000)
        val thousandSz: BigDecimal = BigDecimal.valueOf(1000)
        val tenThousand: BigDecimal = BigDecimal.valueOf(10000)
        val THOUSAND: BigDecimal = BigDecimal.valueOf(1000) // 千
        val TEN: BigDecimal = BigDecimal.valueOf(10)
        val ZERO_DEC: BigDecimal = BigDecimal.valueOf(0)

        /**
         * Maps selector positions 0 to 3 onto the fraction key ids that fillAmountByKey
         * understands.
         */
        val KEY_ID_MAP = SparseArray<Int>(4)

        init {
            KEY_ID_MAP.put(0, KEY_ID_ALL)
            KEY_ID_MAP.put(1, KEY_ID_HALF)
            KEY_ID_MAP.put(2, KEY_ID_THIRD)
            KEY_ID_MAP.put(3, KEY_ID_QUARTER)
        }

        /**
         * Row labels for the ten-level price view: five lending levels from 5 down to 1, then five
         * borrowing levels from 1 up to 5.
         */
        val PRSE_LABELS = arrayOf(
            "借出5", "借出4", "借出3", "借出2", "借出1",
            "借入1", "借入2", "借入3", "借入4", "借入5"
        )

    }




    /**
     * The guard stops a second popup while one is showing. Each date text that is empty or not in
     * yyyy-MM-dd form falls back to the current date in parseDate.
     */
    private fun showCalendarPopup() {
        if (calendarPopup?.isShowing == true) return
        val dateSelect = parseDate(mTvTimeLend.text.toString())
        val dateAvail = parseDate(mTvAvailable.text.toString())
        val dateGet = parseDate(mTvGet.text.toString())
        val calendar = createCalendarView(
            dateSelect,
            dateAvail,
            dateGet
        )

        // The -1 sizes make the popup fill the window. The reference is kept so
        // dismissCalendarPopup can close it.
        calendarPopup = PopupWindow(calendar, -1, -1).apply {
            isFocusable = true
            isOutsideTouchable = true
            animationStyle = R.style.PopupAnimationSlide
            setBackgroundDrawable(
                context.resources.getDrawable(
                    R.drawable.hx_wt_ndrr_calendar_sapce_bg
                )
            )
            showAtLocation(viewBinding.tvStockInfo, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

            setOnDismissListener {  }
        }
    }


    /**
     * The inflated root is cast to GuoZhaiShouyiDetailView, so the dialog layout's root must be
     * that view. Its figures are computed once from the current inputs when it is inflated.
     */
    private fun showRevenueDetailDialog() {
        val builder = HXDialogHelper.getCustomDialogBuilder()
        val dialog = builder.setThemeResId(R.layout.view_ndrr_shouyi_detail)
            .build(
                context,
                object : ICustomDialogBuilder.OnInflateListener {
                    override fun onInflated(contentView: View, dialog: IDialog) {
                        super.onInflated(contentView, dialog)
                        val guozhaiShouyiDetailView = contentView as GuoZhaiShouyiDetailView
                        bindRevenueDetail(guozhaiShouyiDetailView)
                    }
                }
            )
        dialog.view.setBackgroundResource(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.hx_wt_ndrr_revenue_detail_bg
            )
        )
        dialog.show()
    }

    /**
     * Adds a 24dp refresh icon with a 10dp right margin to the title bar.
     */
    private fun initTitle() {
        val size = context.resources.getDimension(R.dimen.hxui_dp_24).toInt()
        val layoutParams = LinearLayout.LayoutParams(size, size).apply {
            rightMargin = context.resources.getDimension(R.dimen.hxui_dp_10).toInt()
        }
        val imageButton = TitleBarUtils
            .createImageButton(context, R.drawable.hx_wt_ndrr_icon_refresh_white)
            .apply {
                this.layoutParams = layoutParams
                setOnClickListener {
                    // Setting the flag first makes the next quote observation rewrite the rate
                    // field.
                    refreshRate = true
                    viewModel.requestWD(mStockInfo.mStockCode, mStockInfo.marketCode)
                }
            }
        titleBar.addRightView(imageButton)
    }

    /**
     * Closes only a showing popup and drops the reference, so the next showCalendarPopup builds a
     * fresh calendar.
     */
    private fun dismissCalendarPopup() {
        calendarPopup?.takeIf { it.isShowing }?.apply {
            dismiss()
            calendarPopup = null
        }
    }


    /**
     * Opens another frame by path id with the current stock as its parameter. Both the quote arrow
     * and the quote area call it.
     */
    fun openTradePage() {
        val param = EQParam(1, mStockInfo)
        HXRouterHelper.newFrameRequest(context)
            .setPushToStackDirectly(true)
            .setPathId(2384)
            .setEqParam(param)
            .navigation()
    }


    /**
     * Assigns every lateinit view field and registers all LiveData observers. It must run once,
     * after handleIntentParam, because the listeners and observers read mStockInfo.
     */
    open fun initViews() {
        // 日历开关
        if (NdrrPropertyUtils.getProperty().calendarEnabled) {
            viewBinding.ivCalendar.visibility = View.VISIBLE
        }
        viewBinding.ivHqArrow.setOnClickListener { openTradePage() }
        viewBinding.clHqInfo.setOnClickListener { openTradePage() }
        viewBinding.clTimeInfo.setOnClickListener { showCalendarPopup() }

        mTvStockInfo = viewBinding.tvStockInfo
        mTvTimeLend = viewBinding.tvTimeLend
        mTvAvailable = viewBinding.tvTimeAvailable
        mTvGet = viewBinding.tvTimeGet
        tvServiceChargeView = viewBinding.viewWtDnrrTradeControl.tvServiceCharge
        mclProfit = viewBinding.viewWtDnrrTradeControl.clProfit.also {
            it.setDebouncedClickListener { view ->
                onClick(view)
            }
        }
        // Rate input moves in 0.005 steps, shows three decimals and uses the numeric keyboard when
        // the input service exists.
        mEtRate = viewBinding.viewWtDnrrTradeControl.layoutRate.apply {
            setStep(STEP_RATE)
            setDecimalPlaces(3)
            keyboardManager?.register(
                this@BaseRepurchaseTradePage,
                this.getEditTextView(),
                INumberKeyboard::class.java
            )
        }
        // A rate change recomputes the service charge using the current amount text.
        mEtRate.addValueChangeListener { _, _ ->
            refreshServiceCharge(mEtMoney.valueText)
        }

        // Amount input moves in 1000 steps. Its trade-amount keyboard receives amountCalculator,
        // whose availableAmount the capital observer keeps current.
        mEtMoney = viewBinding.viewWtDnrrTradeControl.layoutMoney.apply {
            setStep(STEP_AMOUNT.toDouble())
            setUpperLimit(Long.MAX_VALUE.toDouble())
            keyboardManager?.register(
                this@BaseRepurchaseTradePage,
                this.getEditTextView(),
                ITradeAmountKeyboard::class.java
            )?.calculator = amountCalculator
        }
        mEtMoney.addValueChangeListener { _, newText ->
            refreshServiceCharge(newText.orEmpty())
        }
        wdmm = viewBinding.viewWtDnrrTradeControl.wd.apply {
            addStockPriceSelectChangeListener(this@BaseRepurchaseTradePage)
            prse = PRSE_LABELS
        }

        // Each odd-indexed entry of the colour array is replaced by the text1 theme colour before
        // the array is handed to the price view.
        viewModel.wdInfoList.observe(this) {
            @Suppress("UNCHECKED_CAST")
            wdmm.values = it?.values as Array<Array<String>?>?
            val colors = it?.colors
            if (colors != null) {
                for (index in colors.indices) {
                    if (index % 2 == 1) {
                        colors[index] =
                            intArrayOf(
                                ThemeManager.getColor(
                                    context,
                                    R.color.hxui_common_color_text1
                                )
                            )
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            wdmm.colors = colors as Array<IntArray?>?
            if (refreshRate) {
                if (RegexUtils.isDecimal(it.label)) {
                    val decimalFormat = DecimalFormat(PATTERN_3_DECIMAL)
                    mEtRate.setEditText(
                        decimalFormat.format(
                            if (conditionOrder && entrustPrice.isNotEmpty()) {
                                entrustPrice.toDouble()
                            } else {
                                it.label.toDouble()
                            }
                        )
                    )
                    refreshRate = false
                }
                viewModel.getAvailableCapital(
                    mStockInfo.mStockCode,
                    mStockInfo.marketCode, it.label
                )
            }
            wdmm.invalidate()
        }
        // A selector tap fills the amount with the fraction of lastAmount for that position.
        mPositionSelector = viewBinding.viewWtDnrrTradeControl.llSelector.apply {
            setPositionItemSelectListener { position, _ ->
                fillAmountByKey(KEY_ID_MAP[position], mEtMoney.getEditTextView())
            }
        }
        // Clicks on the lend button are debounced at 50 ms before reaching onClick.
        mTvActionLend = viewBinding.viewWtDnrrTradeControl.tvActionLend.apply {
            setDebouncedClickListener(50L) { view -> onClick(view) }
        }

        // Stores the day counts and unit cost that the charge and revenue formulas use, shows the
        // three dates and signals MSG_SECOND. onDataReceived is skipped when the
        // unpublished-calendar tip is shown.
        viewModel.capitalOccupationInfo.observe(this) {
            chargeMode = it.realDaysCount
            lendDays = it.payDaysCount
            unitCost = it.chargeRateValue
            mTvTimeLend.text = it.lendTimeText
            mTvAvailable.text = it.availableTimeText
            mTvGet.text = it.getTimeText
            tradeHandler.sendEmptyMessage(MSG_SECOND)
            if (it.isNewYearFlagValue && NdrrPropertyUtils.getProperty().unpublishedTipsEnabled) {
                viewBinding.tvCalenderUnpublishedTips.visibility = View.VISIBLE
            } else {
                onDataReceived(it.payDaysCount)
            }
        }

        // The capital string is rounded down to a multiple of 1000, so "12345" gives 12000. That
        // value becomes the keyboard's available amount and fills the field unless a condition
        // order supplies entrustAmount. An empty string shows "--元". Then MSG_FIRST is sent.
        viewModel.availableCapital.observe(this) {
            val temSize = roundAmount(it).toString()
            amountCalculator.availableAmount = temSize.toDouble()
            mEtMoney.setEditText(
                if (conditionOrder && !TextUtils.isEmpty(entrustAmount)) {
                    entrustAmount
                } else temSize
            )
            tradeHandler.sendEmptyMessage(MSG_FIRST)
            viewBinding.viewWtDnrrTradeControl.kvAvailable.valueText =
                (if (it.isEmpty()) "--" else temSize).toString() + UNIT_YUAN
            
        }

        // Shows the trade message and passes it to sendConditionOrder. Then it reloads quotes,
        // with the rate refill enabled, and requests capital for the current rate.
        viewModel.tradeInfo.observe(this) {
            val msg = it.message
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle("系统消息")
                .setContent(msg)
                .setConfirmText("我知道了")
                .build(context).show()
            sendConditionOrder(msg)
            refreshRate = true
            viewModel.requestWD(mStockInfo.mStockCode, mStockInfo.marketCode)
            viewModel.getAvailableCapital(
                mStockInfo.mStockCode, mStockInfo.marketCode,
                mEtRate.getValue().toString()
            )
        }

        viewModel.stockName.observe(this) {
            mTvStockInfo.text = it
        }

    }

    /**
     * The binding is created lazily on first access of viewBinding.
     */
    private val viewBindingDelegate =
        ViewBindingLazy(PageWtNdrrRepurchaseBinding::class, this, null)
    override val viewBinding: PageWtNdrrRepurchaseBinding get() = viewBindingDelegate.value
    override val viewModel: BaseRepurchaseTradeViewModel by viewModels()

    private var calendarPopup: PopupWindow? = null
    private lateinit var wdmm: StockPriceView
    /**
     * Last rounded available amount. It stays unchanged when roundAmount gets a non-numeric string
     * and starts at 0.
     */
    private var lastAmount = 0L

    /**
     * Divisor in the yield formula and gate for the charge calculation. The charge shows "0.00"
     * whenever this is 0 or less.
     */
    private var chargeMode = 1
    private val amountCalculator = TradeAmountCalculator(
        null,
        STEP_AMOUNT
    )

    lateinit var mStockInfo: EQBasicStockInfo // 股票信息

    /**
     * Days used by every income formula. It stays 0 until occupation info arrives, so income is 0
     * before that.
     */
    private var lendDays = 0 // 借出天数
    /**
     * Cost per unit of principal. The cost is amount times this value.
     */
    private var unitCost = 0.0 // 费率单价
    private var unusedRate = 0.0
    private var conditionOrder = false // 是否来自智能条件单
    /**
     * Set by each refresh path and cleared once a quote label fills the rate field.
     */
    var refreshRate = true // 是否刷新利率 ：默认需要第一次刷新

    private var entrustPrice = "" // 智能条件单委托价格
    private var entrustAmount = "" // 智能条件单借出金额
    private var conditionId = "" // 条件单id
    /**
     * When no input service is registered, the inputs are left without a custom keyboard because
     * of the safe calls.
     */
    private val keyboardManager: IHXInputManager? by lazy {
        Router.getService(IHXInputManager::class.java)
    }
    private val outDataService: IOutDataService? by lazy {
        Router.getService(IOutDataService::class.java)
    }

    /**
     * Built when the page is constructed, so that thread must have a Looper.
     */
    private val tradeHandler = NdrrTradeHandler()

    /**
     * Order matters: the intent parameter sets mStockInfo and the condition-order values before
     * the title and views read them.
     */
    override fun onCreate() {
        super.onCreate()
        handleIntentParam(intent.param)
        initTitle()
        initViews()
    }

    /**
     * Each return to the foreground reloads quotes and occupation info. mStockInfo must already be
     * set, or the lateinit access throws.
     */
    override fun onForeground() {
        super.onForeground()
        viewModel.requestWD(mStockInfo.mStockCode, mStockInfo.mMarket)
        viewModel.getFundOccupationInfo(mStockInfo.mStockCode, mStockInfo.mMarket)
    }



    /**
     * Removes the amount listener so later text changes do not recompute the charge.
     */
    override fun onRemove() {
        super.onRemove()
        mEtMoney.clearValueChangeListener()
    }


    /**
     * Puts the tapped price level into the rate field with the cursor at its end.
     */
    override fun onPriceSelected(price: String) {
        mEtRate.getEditTextView().apply {
            setText(price)
            setSelection(price.length)
        }
    }

    // 日期解析工具方法
    private fun parseDate(src: String): Date {
        // An empty text means today.
        if (src.isEmpty()) return Date()
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return try {
            // Any text that fails to parse also gives the current date.
            format.parse(src)!!
        } catch (_: ParseException) {
            Date()
        }
    }

    /**
     * Hook for subclasses. It receives payDaysCount only when the unpublished tip is not shown.
     */
    open fun onDataReceived(data: Int) {
    }

    /**
     * Reloads the quote, which refills the rate field, and the capital-occupation info of the
     * current stock, as the title refresh button and a return to the foreground do.
     */
    fun requestData() {
        refreshRate = true
        viewModel.requestWD(mStockInfo.mStockCode, mStockInfo.marketCode)
        viewModel.getFundOccupationInfo(mStockInfo.mStockCode, mStockInfo.mMarket)
    }




    /**
     * Rounds down to whole thousands: "12345" gives 12000, and "999" gives 0. Non-numeric input
     * returns the previous lastAmount.
     */
    private fun roundAmount(originNum: String): Long {
        if (RegexUtils.isNumber(originNum)) {
            val decimalNum = BigDecimal(originNum)
            lastAmount = (if (SH_MARKET == mStockInfo.mMarket) {
                decimalNum.divide(thousandSh, 0, BigDecimal.ROUND_DOWN)
                    .multiply(thousandSh)
            } else {
                decimalNum.divide(thousandSz, 0, BigDecimal.ROUND_DOWN)
                    .multiply(thousandSz)
            }).toLong()
        }
        return lastAmount
    }


    /**
     * Single-button dialog used for every validation error.
     */
    fun showMessage(text: String) {
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle("提示")
            .setContent(text)
            .setConfirmText("确认")
            .build(
                context
            )
        dialog.show()
    }


    /**
     * Example with rate 2.0, lendDays 7 and chargeMode 7: the yield is "2.000%". Then, for 100000
     * over 1 day with unitCost 0.00001, income is 5.48, cost is 1.00 and net is 4.48.
     */
    private fun bindRevenueDetail(guozhaiShouyiDetailView: GuoZhaiShouyiDetailView) {
        val decimalFormat = DecimalFormat(PATTERN_3_DECIMAL)
        val rateStr = mEtRate.valueText
        val strAmount = mEtMoney.valueText

        val theoryYield: String
        val amount: String
        val strRepay: String
        var tempTheoryYield = "--"
        val strRate: String // 利率


        if (RegexUtils.isNumber(rateStr)) {
            theoryYield = decimalFormat.format(rateStr.toDouble() * lendDays / chargeMode) + "%"
            // The pattern switches to two decimals after the yield, so the money figures show
            // cents.
            decimalFormat.applyPattern(PATTERN_2_DECIMAL)

            // A non-integer amount still shows the yield and rate but dashes for the money
            // figures.
            if (RegexUtils.isInteger(strAmount)) {
                val principal = BigInteger(strAmount).toDouble()
                val income = rateStr.toDouble() / 100 * principal * lendDays / 365
                val cost = principal * unitCost
                tempTheoryYield = decimalFormat.format(income).toString()
                amount = decimalFormat.format(cost).toString()
                strRepay = decimalFormat.format(income - cost).toString()
            } else {
                amount = "--"
                strRepay = "--"
            }

            strRate = "$rateStr%"
        } else {
            theoryYield = "--"
            amount = "--"
            strRepay = "--"
            tempTheoryYield = "--"
            strRate = rateStr
        }

        guozhaiShouyiDetailView.showGZNHGShouyiView(
            tempTheoryYield,
            amount,
            strRepay,
            strRate,
            lendDays,
            chargeMode,
            theoryYield
        )
    }


    /**
     * Splits a whole amount into 亿, 万 and 千 parts plus a remainder under 1000. For example,
     * 123456789 gives "12345万6千789元", 100000000 gives "1亿元", 500 gives "500元" and 0 gives "0元".
     */
    private fun formatAmount(number: Double): String {
        var remainAmount: String
        val temValue = BigDecimal(number)
        val quotientValue = temValue.divide(THOUSAND, 0, BigDecimal.ROUND_DOWN)
        if (quotientValue.compareTo(ZERO_DEC) > 0 && quotientValue.compareTo(TEN) < 0) {
            remainAmount = quotientValue.toInt().toString() + UNIT_QIAN
        } else {
            remainAmount = ""
            if (quotientValue.compareTo(TEN) >= 0) {
                // Here the thousands quotient is at least 10: tens of thousands go to wanValue and
                // the last thousands digit goes to qianValue.
                var wanValue = quotientValue.divide(TEN, 0, BigDecimal.ROUND_DOWN)
                val qianValue = quotientValue.remainder(TEN)
                if (wanValue.compareTo(tenThousand) >= 0) {
                    val yiValue = wanValue.divide(tenThousand, 0, BigDecimal.ROUND_DOWN)
                    if (yiValue.compareTo(ZERO_DEC) > 0) {
                        remainAmount = yiValue.toInt().toString() + UNIT_YI
                        wanValue = wanValue.remainder(tenThousand)
                    }
                }
                if (wanValue.compareTo(ZERO_DEC) > 0) {
                    remainAmount += wanValue.toInt().toString() + UNIT_WAN
                }
                if (qianValue.compareTo(ZERO_DEC) > 0) {
                    remainAmount += qianValue.toInt().toString() + UNIT_QIAN
                }
            }
        }
        // The part below 1000 is appended as a bare number with no unit.
        val remainValue = temValue.remainder(THOUSAND)
        if (remainValue.compareTo(ZERO_DEC) > 0) {
            remainAmount += remainValue.toInt()
        }
        return (if (TextUtils.isEmpty(remainAmount)) ZERO_TEXT else remainAmount) + UNIT_YUAN
    }

    /**
     * The dialog shows the values passed in, but onConfirm reads the rate and amount fields again
     * at confirm time and truncates the amount to Long.
     */
    open fun showTradeConfirmation(
        stockCode: String,
        stockName: String,
        day: String,
        rate: Double,
        money: Double
    ) {
        val dialog =
            NdrrTradeConfirmationDialog()
                .setStockCode(stockCode)
                .setStockName(stockName)
                .setTerm(day)
                .setRate(rate)
                .setMoney(money)

        dialog.show(
            context,
            object : NdrrTradeConfirmationDialog.TradeActionCallback {
                override fun onConfirm() {
                    val code = mStockInfo.mStockCode
                    val marketCode = mStockInfo.marketCode
                    val rate = mEtRate.getValue()
                    val value = mEtMoney.getValue()
                    viewModel.doTrade(code, marketCode, rate, value.toLong())
                }
            }

        )
    }

    /**
     * 调整利率
     *
     * @param value
     */
    private fun adjustRate(value: Float) {
        // Adds the delta to the current rate, starting from 0 when the field is not numeric. A
        // negative result clears the field, and 2.000 plus 0.005 shows "2.005".
        val rateStr = mEtRate.getEditTextView().text.toString()
        var newRate = value
        if (RegexUtils.isNumber(rateStr)) {
            val oldRate = rateStr.toFloat()
            newRate = value + oldRate
        }
        if (newRate < 0f) {
            mEtRate.getEditTextView().setText("")
        } else {
            val decimalFormat = DecimalFormat(PATTERN_3_DECIMAL)
            mEtRate.getEditTextView().setText(decimalFormat.format(newRate).toString())
        }
    }


    /**
     * 调整金额
     *
     * @param value
     */
    private fun adjustMoney(value: Int) {
        // Adds the delta to the amount, starting from 0 when the field is not numeric. A result of
        // 0 or less clears the field, and 1000 plus 1000 shows "2000".
        val money = viewBinding.viewWtDnrrTradeControl.layoutMoney.getEditTextView().text.toString()
        val oldMoney: BigInteger =
            if (RegexUtils.isNumber(money)) BigInteger(money) else BigInteger.valueOf(0)
        val newMoney = oldMoney.add(BigInteger.valueOf(value.toLong()))
        if (newMoney.toString().length > MAX_DIGITS) return
        if (newMoney.compareTo(BigInteger.valueOf(0)) <= 0) {
            viewBinding.viewWtDnrrTradeControl.layoutMoney.getEditTextView().setText("")
        } else {
            viewBinding.viewWtDnrrTradeControl.layoutMoney.getEditTextView().setText(newMoney.toString())
        }
    }


    /**
     * The fraction is taken of lastAmount and then cut down to a multiple of the step. With 7000
     * available, half is 3500, which becomes 3000. With 12000, a third is 4000. An unknown key
     * fills 0.
     */
    private fun fillAmountByKey(keyCodeId: Int, view: View) {
        if (view !is EditText) return
        val availableAmount = lastAmount // 当前可用金额
        // The fallback to 1 keeps the division below from being by zero.
        val step = amountStep().takeIf { it != 0 } ?: 1 // 步长

        val amount: Long = when (keyCodeId) {
            KEY_ID_ALL -> availableAmount
            KEY_ID_HALF -> availableAmount / 2
            KEY_ID_THIRD -> availableAmount / 3
            KEY_ID_QUARTER -> availableAmount / 4
            else -> 0L
        }

        // 调整为step的整数倍 , 例如： 步长为1000， 金额为1234，则调整为1000
        val adjustedAmount = (amount / step) * step

        view.setText(adjustedAmount.toString())
        // Moves the cursor to the end of the new text.
        view.text?.let { Selection.setSelection(it, it.toString().length) }
    }


    /**
     * Both the close area and the header dismiss the popup. The calendar is centred on the
     * available date and marks all three dates.
     */
    private fun createCalendarView(
        today: Date,
        keYongDate: Date,
        kequDate: Date
    ): NdrrCalenderView {
        val view = LayoutInflater.from(context).inflate(R.layout.ndrr_calendar, null)
        val calendarView = view as NdrrCalenderView
        calendarView.findViewById<View>(R.id.close_layout).setOnClickListener {
            dismissCalendarPopup()
        }
        calendarView.findViewById<View>(R.id.head_layout).setOnClickListener {
            dismissCalendarPopup()
        }
        calendarView.setCalendarType(1)
        calendarView.setCalendarDate(keYongDate)
        calendarView.show(false, today, keYongDate, kequDate)
        return calendarView
    }

    private fun amountStep(): Int = STEP_AMOUNT

    /**
     * Checks run in order, and the first failure shows its message and stops. The rate must be
     * non-empty and a positive decimal. The amount must be non-empty and a positive multiple of
     * 1000 that is at least 1000, so 500 and 1500 are refused and 2000 passes.
     */
    override fun onClick(v: View) {
        when (v) {
            mclProfit -> showRevenueDetailDialog()
            mTvActionLend -> {
                val rateStr = mEtRate.valueText // 年化收益率字符串
                val amountStr = mEtMoney.valueText// 借出金额字符串
                val rateText = mEtRate.getEditTextView().text
                if (rateText.isEmpty()) {
                    showMessage("请输入年化收益率")
                    return
                }
                if (!RegexUtils.isDecimal(rateStr) || rateStr.toDouble() <= 0) {
                    showMessage("年化收益率输入无效")
                    return
                }
                val tempAmount = mEtMoney.getEditTextView().text
                if (tempAmount.isEmpty()) {
                    showMessage("请输入借出金额")
                    return
                }
                if (!RegexUtils.isDecimal(amountStr) || amountStr.toDouble() <= 0 || amountStr.toDouble() / 1000 < 1 || amountStr.toDouble() % 1000 != 0.0) {
                    showMessage("借出金额须大于等于1000的整数倍，请重新输入!")
                    return
                }
                showTradeConfirmation(
                    mStockInfo.mStockCode,
                    viewModel.stockName.value ?: "",
                    lendDays.toString(),
                    mEtRate.getValue(),
                    mEtMoney.getValue()
                )
            }
        }
    }


    /**
     * Callers pass the amount text. A non-positive chargeMode forces "0.00".
     */
    private fun refreshServiceCharge(annualYieldValue: String) {
        if (chargeMode > 0) {
            updateMoneyTips(annualYieldValue)
        } else {
            viewBinding.viewWtDnrrTradeControl.tvServiceCharge.setText("0.00")
        }

    }

    /**
     * 发送条件单
     *
     * @param text
     */
    private fun sendConditionOrder(text: String) {
        // Acts only for condition orders. The message is split on the full-width colon and the
        // second piece, with NUL characters and surrounding spaces removed, is sent as the entrust
        // number. A message without a colon sends nothing.
        if (!conditionOrder) return
        val temArray = text.split("：")
        if (temArray.size < 2) return
        var entrustNo = temArray[1]
        entrustNo = entrustNo.replace("\u0000", "").trim()
        val param = EQParam()
        param.valueType = 3780
        param.value = mStockInfo
        param.putExtraKeyValue("key_conditionorder_entrustprice", mEtRate.valueText)
        param.putExtraKeyValue("key_conditionorder_entrustamount", mEtMoney.valueText)
        param.putExtraKeyValue("key_conditionorder_entrustno", entrustNo)
        param.putExtraKeyValue("key_conditionorder_conditionid", conditionId)
        outDataService?.sendEvent(3, param)
    }


    /**
     * For an integer amount, it shows the unit text from formatAmount and computes a net of amount
     * × rate/100 × lendDays/365 − unitCost × amount, the same net as the revenue dialog. Any other
     * text hides the tip and shows "0.00".
     */
    private fun updateMoneyTips(borrowMoney: String) {
        val tips = viewBinding.viewWtDnrrTradeControl.tvMoneyTips
        if (RegexUtils.isInteger(borrowMoney)) {
            var realMoney = 0.0
            val amountDouble = BigInteger(borrowMoney).toDouble()
            val rate = mEtRate.valueText
            val tempStr = formatAmount(amountDouble)
            tips.setText(tempStr)
            tips.visibility = View.VISIBLE
            if (RegexUtils.isNumber(rate) && chargeMode > 0) {
                val decimalFormat = DecimalFormat(PATTERN_2_DECIMAL)
                val totalRepay = unitCost * amountDouble
                realMoney =
                    amountDouble * (rate.toDouble() / 100) * lendDays / 365 - totalRepay
                viewBinding.viewWtDnrrTradeControl.tvServiceCharge.setText(
                    decimalFormat.format(realMoney).toString()
                )
                return
            }
            viewBinding.viewWtDnrrTradeControl.tvServiceCharge.setText("0.00")
            return
        }
        viewBinding.viewWtDnrrTradeControl.tvServiceCharge.setText("0.00")
        tips.setText("")
        tips.visibility = View.GONE
    }


    /**
     * 智能条件单逻辑
     *
     * @param param
     */
    private fun handleIntentParam(param: EQParam?) {
        // A null parameter leaves mStockInfo unset and conditionOrder false.
        param ?: return
        val tempStockInfo = param.value
        if (tempStockInfo is EQBasicStockInfo) {
            mStockInfo = tempStockInfo
        }
        conditionOrder = param.valueType == 3780
        // For a condition order, all three extras must be present as Strings, or the casts throw.
        if (conditionOrder) {
            conditionId =
                param.getExtraValue("key_conditionorder_conditionid") as String
            entrustPrice =
                param.getExtraValue(
                    "key_conditionorder_entrustprice"
                ) as String
            entrustAmount =
                param.getExtraValue(
                    "key_conditionorder_entrustamount"
                ) as String
        }
    }

    /**
     * View references assigned in initViews. Using them earlier throws.
     */
    private lateinit var mTvStockInfo: TextView
    private lateinit var mTvTimeLend: TextView
    private lateinit var mTvAvailable: TextView
    private lateinit var tvServiceChargeView: TextView
    private lateinit var mTvGet: TextView
    private lateinit var mTvActionLend: TextView
    private lateinit var mEtRate: HXUIStepInputView
    private lateinit var mEtMoney: HXUIStepInputView
    private lateinit var mclProfit: HXUIConstraintLayout
    private lateinit var mPositionSelector: HXUIPositionSelectorView

    /**
     * Two latches that never reset: after both messages have arrived once, every later message
     * recomputes the service charge. Looper.myLooper()!! requires construction on a Looper thread.
     */
    inner class NdrrTradeHandler : Handler(Looper.myLooper()!!) {
        private var firstDone = false
        private var secondDone = false
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_FIRST) {
                firstDone = true
            } else if (msg.what == MSG_SECOND) {
                secondDone = true
            }

            if (firstDone && secondDone) {
                refreshServiceCharge(mEtMoney.valueText)
            }
        }
    }
}
