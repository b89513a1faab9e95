/*
 * Runs a lending trade screen for a reverse-repurchase product. It shows quote levels, a rate
 * input and an amount input, works out the expected income and service charge, checks the inputs,
 * asks for confirmation and sends the trade through the view model. onCreate reads the parameter
 * before building the title and views, because the observers and click handlers need stockInfo.
 * onForeground asks for quotes and occupation info. The quote observer then fills the rate once
 * and asks for available capital. The capital and occupation-info observers each send a message to
 * NdrrTradeHandler, which refreshes the charge only after both have arrived. A parameter with
 * valueType 3780 turns on condition-order mode, which fills in a preset price and amount and
 * passes the trade result on.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Selection
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.stockprice.StockPriceView
import com.evtanix.component.wt.nationaldebtreverserepurchase.IOutDataService
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageWtNdrrRepurchaseElderBinding
import com.evtanix.component.wt.nationaldebtreverserepurchase.keyborad.TradeAmountCalculator
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 国债逆回购交易页面
 */
open class BaseRepurchaseTradeElderPage : HXBladePage(), StockPriceView.OnStockPriceSelectChangeListener, View.OnClickListener {

    /**
     * Shared constants for lot rounding, amount formatting, decimal patterns and the keys used by
     * the fraction selector.
     */
    companion object {
        //最小购买单位-19市场
        private val LOT_SIZE_STOCK = BigDecimal.valueOf(1000)

        //最小购买单位-其他市场
        private val LOT_SIZE_OTHER = BigDecimal.valueOf(1000)

        /**
         * In formatAmount, a count of ten-thousand units at or above this value is split off as
         * the 亿 part.
         */
        private val TEN_THOUSAND = BigDecimal.valueOf(10000)

        private val THOUSAND = BigDecimal.valueOf(1000)

        private val TEN = BigDecimal.valueOf(10)

        /**
         * Kotlin's comparison operators on BigDecimal call compareTo, so the scale of this value
         * makes no difference to the checks in formatAmount.
         */
        private val ZERO = BigDecimal.valueOf(0)

        private const val UNIT_QIAN = "千"

        private const val UNIT_WAN = "万"

        private const val UNIT_YI = "亿"

        private const val ZERO_TEXT = "0"

        private const val UNIT_YUAN = "元"

        private const val MARKET_CODE_35 = "35"

        private const val MARKET_CODE_19 = "19"

        /**
         * 金额输入的最大位数
         */
        private const val MAX_DIGITS = 11

        /**
         * What-codes for NdrrTradeHandler. The available-capital observer sends whatRate and the
         * occupation-info observer sends whatMoney.
         */
        fun whatRate() = 0

        fun whatMoney() = 1

        /**
         * These resource ids serve only as keys matched in the when branches of fillByKey.
         */
        private val KEY_ID_ALL_ACCOUNT = R.id.key_id_all_account

        private val KEY_ID_HALF_ACCOUNT = R.id.key_id_half_account

        private val KEY_ID_ONE_THIRD_ACCOUNT = R.id.key_id_one_third_account

        private val KEY_ID_QUARTER_ACCOUNT = R.id.key_id_quarter_account

        /**
         * 小数点后保留两位
         */
        private const val PATTERN_2DP = "#0.00"

        /**
         * 小数点后保留三位
         */
        private const val PATTERN_3DP = "#0.000"

        /**
         * 年化收益率输入步长
         */
        private const val STEP_RATE = 0.005

        /**
         * Maps selector item index 0 to 3 onto the keys for the whole amount, a half, a third and
         * a quarter.
         */
        private val ID_BY_POSITION =
            SparseArray<Int>(4).apply {
                put(0, KEY_ID_ALL_ACCOUNT)
                put(1, KEY_ID_HALF_ACCOUNT)
                put(2, KEY_ID_ONE_THIRD_ACCOUNT)
                put(3, KEY_ID_QUARTER_ACCOUNT)
            }

        /**
         * Ten labels assigned to wd.prse in initViews: five lend levels followed by five borrow
         * levels.
         */
        private val PRSE_LABELS =
            arrayOf(
                "借出1", "借出2", "借出3", "借出4", "借出5",
                "借入1", "借入2", "借入3", "借入4", "借入5"
            )

        /**
         * The step for the amount input, the unit given to TradeAmountCalculator and the value
         * returned by unitStep. onClick accepts only positive whole multiples of it.
         */
        private const val DEFAULT_UNIT = 1000
    }

    /**
     * 按最小购买单位取整后的可用金额
     */
    private var roundedAmount = 0L

    /**
     * Set only in applyParam, and only when the parameter value is an EQBasicStockInfo. It must be
     * set before initViews handlers or onForeground read it.
     */
    protected lateinit var stockInfo: EQBasicStockInfo

    /**
     * Takes payDaysCount from the occupation info. It is the number of interest days used in both
     * income formulas and is sent as the term on confirmation.
     */
    private var payDays = 0

    /**
     * Taken from chargeRateValue and multiplied directly by the principal to get the fee, so
     * 100000 × 0.00001 gives a fee of 1.0.
     */
    private var serviceRate = 0.0

    /**
     * True when the page parameter has valueType 3780. The condition price and amount then take
     * precedence and sendConditionOrder forwards trade results.
     */
    private var isConditionOrder = false

    /**
     * Rate input, with a step of STEP_RATE and three decimal places, driven by the number
     * keyboard.
     */
    private lateinit var rateInput: HXUIStepInputView

    private lateinit var incomeStatementIcon: HXUIImageView

    /**
     * Amount input, with a step of DEFAULT_UNIT, driven by the trade-amount keyboard.
     */
    private lateinit var moneyInput: HXUIStepInputView

    private lateinit var positionSelector: HXUIPositionSelectorView

    private lateinit var tvStockInfo: TextView

    private lateinit var tvTimeLend: TextView

    private lateinit var tvTimeAvailable: TextView

    private lateinit var tvServiceCharge: TextView

    /**
     * 可取日期
     */
    private lateinit var tvTimeGet: TextView

    private lateinit var tvActionLend: TextView

    /**
     * Nullable service. If the router has none, the safe calls below leave both inputs without a
     * custom keyboard or calculator.
     */
    private val keyboardManager: IHXInputManager? by lazy {
        Router.getService(IHXInputManager::class.java)
    }

    /**
     * Used only by sendConditionOrder to forward condition-order results.
     */
    private val outDataService: IOutDataService? by lazy {
        Router.getService(IOutDataService::class.java)
    }

    private val viewBindingLazy: Lazy<PageWtNdrrRepurchaseElderBinding> =
        ViewBindingLazy(PageWtNdrrRepurchaseElderBinding::class, this, null)

    override val viewBinding: PageWtNdrrRepurchaseElderBinding get() {
        return viewBindingLazy.value
    }

    /**
     * Returns the page itself, so the view model lives in this page's own ViewModelStore.
     */
    private val viewModelOwnerLazy: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE) {
            this
        }

    /**
     * Uses the owner's default factory when it provides one, and otherwise falls back to this
     * page's defaultViewModelProviderFactory.
     */
    private val viewModelLazy: Lazy<BaseRepurchaseTradeViewModel> =
        createViewModelLazy(
            BaseRepurchaseTradeViewModel::class,
            {
                viewModelOwnerLazy.value.viewModelStore
            },
            {
                viewModelOwnerLazy.value.let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: defaultViewModelProviderFactory
                }
            }
        )

    override val viewModel: BaseRepurchaseTradeViewModel get() {
        return viewModelLazy.value
    }

    /**
     * The calendar popup. It is non-null once shown and is cleared by dismissCalendar.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Shared with the amount keyboard in initViews. The available-capital observer keeps its
     * availableAmount up to date.
     */
    private var tradeAmountCalculator = TradeAmountCalculator(null, DEFAULT_UNIT)
    /**
     * Set from realDaysCount. fillIncomeDetail divides by it, and fee calculations run only while
     * it is above zero.
     */
    private var periodDays: Int = 1
    /**
     * Starts as true and is set again by the title refresh button and after each trade. While it
     * is true, the next quote update rewrites the rate and asks for available capital. It is
     * cleared only once a numeric quote label has been written, so later quote updates leave the
     * user's rate alone.
     */
    private var needRefreshRate = true
    private val handler = NdrrTradeHandler()
    /**
     * The three condition-order strings below come from the parameter extras in applyParam and
     * stay empty otherwise.
     */
    private var conditionId = ""
    private var conditionPrice = ""
    private var conditionAmount = ""

    /**
     * Opens frame 2384 and passes stockInfo inside an EQParam of type 1.
     */
    private fun openStockFrame() {
        val eqParam = EQParam(1, stockInfo)
        HXRouterHelper
            .newFrameRequest(context)
            .withAddToStackDirect(true)
            .withFrameId(2384)
            .withParam(eqParam)
            .navigation()
    }

    /**
     * Wires the views, keyboards and view-model observers. It must run after applyParam because
     * the handlers read stockInfo.
     */
    protected open fun initViews() {
        viewBinding.clHqInfo.setOnClickListener {
            openStockFrame()
        }
        viewBinding.clTimeInfo.setOnClickListener {
            showCalendar()
        }
        tvStockInfo = viewBinding.tvStockInfo
        tvTimeLend = viewBinding.tvTimeLend
        tvTimeAvailable = viewBinding.tvTimeAvailable
        tvTimeGet = viewBinding.tvTimeGet
        tvServiceCharge = viewBinding.viewWtDnrrTradeControl.tvServiceCharge
        incomeStatementIcon = viewBinding.viewWtDnrrTradeControl.ivIncomeStatement
        incomeStatementIcon.setOnClickListener(this)
        rateInput = viewBinding.viewWtDnrrTradeControl.layoutRate
        rateInput.setStep(STEP_RATE)
        rateInput.setDecimalPlaces(3)
        keyboardManager?.register(
            lifecycleOwner = this,
            editText = rateInput.editTextView,
            keyboardClazz = INumberKeyboard::class.java
        )
        // Any rate change recalculates the charge from the current amount text. moneyInput is read
        // only when the listener fires, after the assignment below.
        rateInput.addValueChangeListener { old, new ->
            refreshServiceCharge(moneyInput.valueText)
        }

        moneyInput = viewBinding.viewWtDnrrTradeControl.layoutMoney
        moneyInput.setStep(DEFAULT_UNIT.toDouble())
        // Long.MAX_VALUE as a double, so the input itself sets no practical upper limit.
        moneyInput.setUpperLimit(Long.Companion.MAX_VALUE.toDouble())
        val moneyKeyboard = keyboardManager?.register(
            lifecycleOwner = this,
            editText = moneyInput.editTextView,
            keyboardClazz = ITradeAmountKeyboard::class.java
        )
        // Attaching the shared calculator lets the keyboard work from the available amount set by
        // the capital observer.
        moneyKeyboard?.calculator = tradeAmountCalculator
        // The new value can be null. orEmpty turns it into an empty string, and updateMoneyTips
        // then hides the tips and shows 0.00.
        moneyInput.addValueChangeListener { _, new ->
            refreshServiceCharge(new.orEmpty())
        }

        val wd = viewBinding.viewWtDnrrTradeControl.wd
        wd.prse = PRSE_LABELS
        wd.addStockPriceSelectChangeListener(this)
        // Reorders the ten levels pair by pair in reverse. Index 0 takes values[8] and values[9],
        // and index 4 takes values[0] and values[1]. Even colour slots follow the same order,
        // while slots 2i+1 and 2i+11 get the limit colour, so colors needs at least 20 entries.
        viewModel.wdInfoList.observe(
            this
        ) {
            val labels = it?.values?.clone()
            val colors = it?.colors?.clone()
            val limitTextColor = ThemeManager.getColor(context, R.color.hxui_common_color_text2)
            for (index in 0 until 5) {
                labels?.set(index * 2, it.values[8 - index * 2])
                labels?.set(index * 2 + 1, it.values[9 - index * 2])

                colors?.set(index * 2, it.colors[8 - index * 2])
                colors?.set(index * 2 + 1, intArrayOf(limitTextColor))
                colors?.set(index * 2 + 11, intArrayOf(limitTextColor))
            }
            @Suppress("UNCHECKED_CAST")
            wd.values = labels as Array<Array<String>?>?
            @Suppress("UNCHECKED_CAST")
            wd.colors = colors as Array<IntArray?>?
            if (needRefreshRate) {
                //当前价格
                if (RegexUtils.isNumber(it.label)) {
                    val df = DecimalFormat(PATTERN_3DP)
                    val newRate = if (
                        !isConditionOrder || conditionPrice.isEmpty()
                    ) {
                        it.label.toDouble()
                    } else {
                        conditionPrice.toDouble()
                    }
                    val s = df.format(newRate)
                    rateInput.setEditText(s)
                    needRefreshRate = false
                }
                // Runs on every update while needRefreshRate is true, even when the label is not
                // numeric.
                viewModel.getAvailableCapital(stockInfo.mStockCode, stockInfo.marketCode, it.label)
            }
            wd.invalidate()
        }

        positionSelector = viewBinding.viewWtDnrrTradeControl.llSelector
        // Turns the tapped selector index into a fraction key and fills the amount input through
        // fillByKey.
        positionSelector.setPositionItemSelectListener { itemIndex, _ ->
            fillByKey(
                ID_BY_POSITION[itemIndex],
                moneyInput.editTextView
            )
        }

        tvActionLend = viewBinding.viewWtDnrrTradeControl.tvActionLend
        // Clicks on the lend button go through a 50 ms debounce before reaching the shared
        // onClick.
        tvActionLend.setDebouncedClickListener(50) {
            onClick(it)
        }
        // Stores the day counts and charge rate, fills the three date texts and signals whatMoney
        // so the charge can be recalculated. The subclass hook runs last.
        viewModel.capitalOccupationInfo.observe(
            this
        ) {
            periodDays = it.realDaysCount
            payDays = it.payDaysCount
            serviceRate = it.chargeRateValue
            tvTimeLend.text = it.lendTimeText

            tvTimeAvailable.text = it.availableTimeText

            tvTimeGet.text = it.getTimeText
            handler.sendEmptyMessage(whatMoney())
            onPayDaysChanged(it.payDaysCount)
        }
        // Rounds the available capital down to a lot, so "12345" becomes 12000. A condition
        // amount, when present, replaces the rounded value in the input. An empty string is not
        // numeric, so roundToLot returns the previous roundedAmount while the label shows "--元".
        viewModel.availableCapital.observe(
            this
        ) {
            val rounded = roundToLot(it!!)
            tradeAmountCalculator.availableAmount = rounded.toDouble()
            moneyInput.setEditText(
                if (isConditionOrder && conditionAmount.isNotEmpty())
                    conditionAmount
                else
                    rounded.toString()
            )
            handler.sendEmptyMessage(whatRate())
            viewBinding.viewWtDnrrTradeControl.kvAvailable.valueText =
                "${if (it.isEmpty()) "--" else "$rounded"}${UNIT_YUAN}"
            
        }
        // After a trade result, shows the message, forwards it in condition-order mode, then
        // re-requests quotes and capital with needRefreshRate set so that both inputs refill.
        viewModel.tradeInfo.observe(this) {
            val message = it.message
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle("系统消息")
                .setMessage(message)
                .setConfirmText("我知道了")
                .build2(context)
                .show()
            sendConditionOrder(message)
            needRefreshRate = true
            viewModel.requestWD(stockInfo.mStockCode, stockInfo.marketCode)
            viewModel.getAvailableCapital(stockInfo.mStockCode, stockInfo.marketCode, rateInput.getValue().toString())
        }
        viewModel.stockName.observe(this) {
            tvStockInfo.text = it
        }
    }

    /**
     * Parses the three date texts and opens a full-screen calendar popup, since -1 is
     * MATCH_PARENT. It returns early while a popup is already showing.
     */
    protected fun showCalendar() {
        if (popupWindow?.isShowing == true) {
            return
        }
        //今日
        val today = parseDate(tvTimeLend.text.toString())
        //可用截止
        val keYongDate = parseDate(tvTimeAvailable.text.toString())
        //可取日期
        val kequDate = parseDate(tvTimeGet.text.toString())
        //创建视图
        val calenderView = createCalendarView(today, keYongDate, kequDate)

        // A focusable popup that can be touched outside lets a touch outside close it without
        // calling dismissCalendar.
        popupWindow = PopupWindow(calenderView, -1, -1)
        // 设置PopupWindow的焦点
        popupWindow?.isFocusable = true

        // 允许触摸外部区域
        popupWindow?.isOutsideTouchable = true
        popupWindow?.animationStyle = R.style.PopupAnimationSlide
        popupWindow?.setBackgroundDrawable(
            context.resources.getDrawable(R.drawable.hx_wt_ndrr_calendar_sapce_bg)
        )
        // 显示PopupWindow
        popupWindow?.showAtLocation(viewBinding.tvStockInfo, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        popupWindow?.setOnDismissListener {

        }
    }

    /**
     * Builds a custom dialog from the income-detail layout and fills it once its content is
     * inflated.
     */
    private fun showIncomeDetail() {
        //准备内容视图
        val dialog = HXDialogHelper
            .getCustomDialogBuilder()
            .setThemeResId(R.layout.view_ndrr_shouyi_detail)
            .build(
                context,
                object : ICustomDialogBuilder.OnInflateListener {
                    override fun onInflated(
                        contentView: View,
                        dialog: IDialog
                    ) {
                        super.onInflated(contentView, dialog)
                        // The layout root must be a GuoZhaiShouyiDetailView or this cast throws.
                        fillIncomeDetail(contentView as GuoZhaiShouyiDetailView)
                    }
                }
            )
        dialog.view.setBackgroundResource(
            ThemeManager.getDrawableRes(context, R.drawable.hx_wt_ndrr_revenue_detail_bg)
        )
        dialog.show()
    }

    /**
     * The income icon opens the detail dialog. The lend button checks the rate first, then the
     * amount, shows the first error it finds and stops there.
     */
    override fun onClick(v: View) {
        if (v == incomeStatementIcon) {
            showIncomeDetail()
        } else if (v == tvActionLend) {
            val rate = rateInput.valueText
            val money = moneyInput.valueText
            //检查输入的年化利率
            if (rateInput.editTextView.text.isEmpty()) {
                showMessage("请输入年化收益率")
                return
            }
            if (!RegexUtils.isNumber(rate) || rate.toDouble() <= 0) {
                showMessage("年化收益率输入无效")
                return
            }
            //检查输入的金额
            if (moneyInput.editTextView.text.isEmpty()) {
                showMessage("请输入借出金额")
                return
            }
            // The amount must be a positive whole multiple of DEFAULT_UNIT. 3000 passes, 2500
            // fails because 2500 % 1000 = 500, and 500 fails because 500 / 1000 < 1.
            if (!RegexUtils.isNumber(money) || money.toDouble() <= 0 || money.toDouble() / DEFAULT_UNIT < 1 || money.toDouble() % DEFAULT_UNIT != 0.0) {
                showMessage("借出金额须大于等于${DEFAULT_UNIT}的整数倍，请重新输入!")
                return
            }
            val stockCode = stockInfo.mStockCode
            val stockName = viewModel.stockName.value ?: ""
            val payDays = payDays.toString()
            val rateValue = rateInput.getValue()
            val moneyValue = moneyInput.getValue()
            // The confirmation shows payDays as the term. The order itself is sent only from the
            // dialog callback.
            showTradeConfirm(stockCode = stockCode, stockName = stockName, day = payDays, rate = rateValue, money = moneyValue)
        }
    }

    /**
     * The order matters: applyParam sets stockInfo, which initTitle's refresh handler and the
     * initViews observers read.
     */
    override fun onCreate() {
        super.onCreate()
        applyParam(intent.getParam())
        initTitle()
        initViews()
    }

    /**
     * Each return to the foreground re-requests quotes and occupation info, which in turn drives
     * the observers set up in initViews.
     */
    override fun onForeground() {
        super.onForeground()
        viewModel.requestWD(stockInfo.mStockCode, stockInfo.mMarket)
        viewModel.getFundOccupationInfo(stockInfo.mStockCode, stockInfo.mMarket)
    }

    /**
     * Removes the amount-change listeners when the page is removed.
     */
    override fun onRemove() {
        super.onRemove()
        moneyInput.clearValueChangeListener()
    }

    /**
     * Clears popupWindow only if it is still showing.
     */
    protected fun dismissCalendar() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    /**
     * Replaces the title bar's side views with a back button and a refresh button, each 76×32 dp
     * with a 15 dp outer margin.
     */
    private fun initTitle() {
        val leftBack =
            LayoutInflater.from(context).inflate(R.layout.view_wt_ndrr_titlebar_back_btn_elder, null)
        val width = context.resources.getDimension(R.dimen.hxui_dp_76).toInt()
        val height = context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        val layoutParams = LinearLayout.LayoutParams(
            width,
            height
        )
        layoutParams.leftMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        leftBack.layoutParams = layoutParams
        titleBar.removeLeftViews()
        titleBar.addLeftView(leftBack)

        val rightRefresh =
            LayoutInflater.from(context).inflate(R.layout.view_wt_ndrr_titlebar_refresh_btn_elder, null).also {
                it.setOnClickListener {
                    // Setting the flag makes the next quote update rewrite the rate and request
                    // available capital again.
                    needRefreshRate = true
                    viewModel.requestWD(stockInfo.mStockCode, stockInfo.marketCode)
                }
            }
        val width2 = context.resources.getDimension(R.dimen.hxui_dp_76).toInt()
        val height2 = context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        val layoutParams2 = LinearLayout.LayoutParams(
            width2,
            height2
        )
        layoutParams2.rightMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        rightRefresh.layoutParams = layoutParams2
        titleBar.removeRightViews()
        titleBar.addRightView(rightRefresh)
    }

    /**
     * Parses yyyy-MM-dd text. Empty or unparseable input falls back to the current time.
     */
    private fun parseDate(src: String): Date {
        if (src.isEmpty()) {
            return Date()
        }
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return try {
            formatter.parse(src)!!
        } catch (e: ParseException) {
            Date()
        }
    }

    /**
     * Divides by the lot size, rounds down and multiplies back, storing the result in
     * roundedAmount. Text that is not numeric leaves the previous value unchanged and returns it.
     */
    private fun roundToLot(originNum: String): Long {
        if (RegexUtils.isNumeric(originNum)) {
            val input = BigDecimal(originNum)
            roundedAmount = if (MARKET_CODE_19 == stockInfo.mMarket) {
                // 除以最小购买单位并向下取整，然后乘以最小购买单位，得到调整后的值
                input.divide(LOT_SIZE_STOCK, 0, RoundingMode.DOWN) * LOT_SIZE_STOCK
            } else {
                // 除以最小购买单位并向下取整，然后乘以最小购买单位，得到调整后的值
                input.divide(LOT_SIZE_OTHER, 0, RoundingMode.DOWN) * LOT_SIZE_OTHER
            }.toLong()
        }
        return roundedAmount
    }

    /**
     * Shows a one-button prompt dialog with the given text.
     */
    protected fun showMessage(text: String) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle("提示")
            .setMessage(
                text
            )
            .setConfirmText("确认")
            .build2(context)
            .show()
    }

    // 发送条件委托参数
    private fun sendConditionOrder(conditionOrderResult: String) {
        // Splits the result on the full-width colon and takes the second part as the entrust
        // number, with NUL characters removed and spaces trimmed. A result with no colon sends
        // nothing. The current rate and amount go out as the entrust price and amount.
        if (isConditionOrder) {
            val msg = conditionOrderResult.split("：")
            if (msg.size < 2) {
                return
            }
            val entrustNo = msg[1].replace("\u0000", "").trim()
            val eqParam = EQParam().apply {
                this.valueType = 3780
                this.value = stockInfo
                putExtraKeyValue("key_conditionorder_entrustprice", rateInput.valueText)//委托价格
                putExtraKeyValue("key_conditionorder_entrustamount", moneyInput.valueText)
                putExtraKeyValue("key_conditionorder_entrustno", entrustNo)
                putExtraKeyValue("key_conditionorder_conditionid", conditionId)
            }
            outDataService?.sendEvent(3, eqParam) //委托成功发送条件委托信息
        }
    }

    /**
     * Handles only a non-zero integer amount. It shows the amount in units and writes expected
     * income minus fee into the charge text. For example, 100000 at 2.0% for 1 day with a rate of
     * 0.00001 gives 5.479 − 1.0, shown as "4.48". Any other input shows 0.00 and hides the tips.
     */
    private fun updateMoneyTips(borrowMoney: String) {
        val amountTipsTextView = viewBinding.viewWtDnrrTradeControl.tvMoneyTips
        if (RegexUtils.isIntNotZero(borrowMoney)) {
            val amount = BigInteger(borrowMoney).toDouble()
            val rate = rateInput.valueText

            amountTipsTextView.text = formatAmount(amount)
            amountTipsTextView.visibility = View.VISIBLE

            //服务费的计算
            if (RegexUtils.isNumeric(rate) && periodDays > 0) {
                val df = DecimalFormat(PATTERN_2DP)
                //计算服务费
                val serviceCharge = amount * serviceRate
                //计算预期收益
                val expectIncome = amount * (rate.toDouble() / 100) * payDays / 365 - serviceCharge
                viewBinding.viewWtDnrrTradeControl.tvServiceCharge.text = df.format(expectIncome)
                return
            }
            viewBinding.viewWtDnrrTradeControl.tvServiceCharge.text = "0.00"
            return
        }
        viewBinding.viewWtDnrrTradeControl.tvServiceCharge.text = "0.00"
        amountTipsTextView.text = ""
        amountTipsTextView.visibility = View.GONE
    }

    //刷新服务费
    private fun refreshServiceCharge(annualYieldValue: String) {
        // Every caller passes the amount text. When periodDays is zero or less, the tips are left
        // as they are and only the charge is reset.
        if (periodDays > 0) {
            updateMoneyTips(annualYieldValue)
        } else {
            viewBinding.viewWtDnrrTradeControl.tvServiceCharge.text = "0.00"
        }
    }

    /**
     * A null parameter changes nothing. In condition-order mode the three extras must be Strings
     * or the casts throw.
     */
    protected fun applyParam(param: EQParam?) {
        if (param == null) {
            return
        }
        val paramValue = param.value
        if (paramValue is EQBasicStockInfo) {
            stockInfo = paramValue
        }
        isConditionOrder = param.valueType == 3780
        if (isConditionOrder) {
            conditionId = param.getExtraValue("key_conditionorder_conditionid") as String
            conditionPrice = param.getExtraValue("key_conditionorder_entrustprice") as String
            conditionAmount = param.getExtraValue("key_conditionorder_entrustamount") as String
        }
    }

    /**
     * On confirmation, the current inputs are read again. toLong drops any fraction of the amount.
     */
    protected open fun showTradeConfirm(stockCode: String, stockName: String, day: String, rate: Double, money: Double) {
        NdrrTradeConfirmationDialog()
            .setStockCode(stockCode)
            .setStockName(stockName)
            .setTerm(day)
            .setRate(rate)
            .setMoney(money)
            .show(context, object : NdrrTradeConfirmationDialog.TradeActionCallback {
                override fun onConfirm() {
                    viewModel.doTrade(stockInfo.mStockCode, stockInfo.marketCode, rateInput.getValue(), moneyInput.getValue().toLong())
                }
            })
    }

    private fun adjustRate(value: Float) {
        val oldRate = rateInput.editTextView.text.toString()
        val originRate = if (RegexUtils.isNumeric(oldRate)) {
            oldRate.toFloat()
        } else {
            0.0f
        }
        val newRate = originRate + value
        if (newRate < 0.0f) {
            rateInput.editTextView.setText("")
        } else {
            val df = DecimalFormat(PATTERN_3DP)
            rateInput.editTextView.setText(df.format(newRate).toString())
        }
    }

    private fun adjustMoney(value: Int) {
        val originMoney = viewBinding.viewWtDnrrTradeControl.layoutMoney.editTextView.text.toString()
        val orx = if (RegexUtils.isNumeric(originMoney)) {
            BigInteger(originMoney)
        } else {
            BigInteger.valueOf(0)
        }
        val newValue = orx.add(BigInteger.valueOf(value.toLong()))
        if (newValue.toString().length <= MAX_DIGITS) {
            if (newValue <= BigInteger.valueOf(0)) {
                viewBinding.viewWtDnrrTradeControl.layoutMoney.editTextView.setText("")
            } else {
                viewBinding.viewWtDnrrTradeControl.layoutMoney.editTextView.setText(newValue.toString())
            }
        }
    }

    /**
     * Splits roundedAmount by the chosen fraction, then rounds down to the unit. For example,
     * 10000 divided by 3 is 3333, which becomes 3000. The guard keeps the unit from being zero.
     * The cursor then moves to the end of the text.
     */
    private fun fillByKey(
        keyCodeId: Int,
        view: View
    ) {
        if (view is EditText) {
            var result: Long = 0
            var amount = roundedAmount
            var unit = unitStep()
            if (unit == 0) {
                unit = 1
            }
            when (keyCodeId) {
                KEY_ID_ALL_ACCOUNT -> {
                    result = amount
                }

                KEY_ID_HALF_ACCOUNT -> {
                    amount /= 2
                    result = amount
                }

                KEY_ID_ONE_THIRD_ACCOUNT -> {
                    amount /= 3
                    result = amount
                }

                KEY_ID_QUARTER_ACCOUNT -> {
                    amount /= 4
                    result = amount
                }
            }
            val reminder = result / unit * unit
            view.setText(reminder.toString())
            //将光标移动到文本的末尾
            view.text?.let { Selection.setSelection(it, view.text.toString().length) }
        }
    }

    /**
     * Subclasses can read this but cannot override it. It is always DEFAULT_UNIT.
     */
    protected fun unitStep(): Int = DEFAULT_UNIT

    /**
     * Inflates the calendar. Both the close area and the header dismiss the popup. The calendar is
     * centred on the available-until date.
     */
    protected fun createCalendarView(today: Date, keYongDate: Date, kequDate: Date): NdrrCalenderView {
        val calendarView = LayoutInflater.from(context).inflate(
            R.layout.ndrr_calendar,
            null
        ) as NdrrCalenderView
        val tvClose = calendarView.findViewById<View>(R.id.close_layout)
        tvClose.setOnClickListener {
            dismissCalendar()
        }
        val headLayout = calendarView.findViewById<View>(R.id.head_layout)
        headLayout.setOnClickListener {
            dismissCalendar()
        }
        calendarView.setCalendarType(1)
        calendarView.setCalendarDate(keYongDate)
        calendarView.show(false, today, keYongDate, kequDate)
        return calendarView
    }

    /**
     * A price chosen from the quote levels goes into the rate input with the cursor at the end.
     */
    override fun onPriceSelected(price: String) {
        rateInput.editTextView.setText(price)
        rateInput.editTextView.setSelection(price.length)
    }

    /**
     * Capital rate is rate × payDays / periodDays to three decimals, so 2.0 over 3 pay days and 1
     * period day gives "6.000%". The pattern then changes to two decimals for income, fee and
     * their difference. If the rate is not numeric, every figure stays "--" and the raw rate text
     * is shown.
     */
    private fun fillIncomeDetail(guozhaiShouyiDetailView: GuoZhaiShouyiDetailView) {
        val dfIncome = DecimalFormat(PATTERN_3DP)
        var rateValueText = rateInput.valueText
        val moneyValueText = moneyInput.valueText
        //预期收益
        var formattedIncome = "--"
        //服务费
        var formattedChargingFee = "--"
        //实际收益 = 预期收益 - 服务费
        var formattedActualIncome = "--"
        //资金收益率
        var formattedCapitalRate = "--"
        if (RegexUtils.isNumeric(rateValueText)) {
            //资金收益率
            formattedCapitalRate = dfIncome.format(rateValueText.toDouble() * payDays / periodDays) + "%"
            dfIncome.applyPattern(PATTERN_2DP)
            if (RegexUtils.isIntNotZero(moneyValueText)) {
                val moneyTemp = BigInteger(moneyValueText).toDouble() // 本金金额
                // 预期收益 = 年化收益率 × 本金 × 计息天数 / 365
                val shouyiIncome = rateValueText.toDouble() / 100 * moneyTemp * payDays / 365
                //服务费
                val serviceCharge = moneyTemp * serviceRate

                formattedIncome = dfIncome.format(shouyiIncome).toString()
                formattedChargingFee = dfIncome.format(serviceCharge).toString()
                //实际收益
                formattedActualIncome = dfIncome.format(shouyiIncome - serviceCharge).toString()
            }
            rateValueText = rateValueText + "%"
        }
        guozhaiShouyiDetailView.showGZNHGShouyiView(
            formattedIncome,
            formattedChargingFee,
            formattedActualIncome,
            rateValueText,
            payDays,
            periodDays,
            formattedCapitalRate
        )
    }

    /**
     * Writes the amount as 亿, 万 and 千 parts plus the remainder below a thousand. For example,
     * 123456789 gives 123456 thousands, which splits into 1亿, 2345万 and 6千, with 789 left over:
     * "1亿2345万6千789元". Zero gives "0元".
     */
    private fun formatAmount(number: Double): String {
        var amountText = ""
        val decimal = BigDecimal(number)
        val thousands = decimal.divide(THOUSAND, 0, RoundingMode.DOWN)
        if (thousands > ZERO && thousands < TEN) {
            amountText += "${thousands.toInt()}$UNIT_QIAN"
        } else if (thousands >= TEN) {
            val pentad = thousands.divide(TEN, 0, RoundingMode.DOWN)
            val pentadRemainder = thousands.remainder(TEN)
            var presentPentad = pentad
            if (presentPentad >= TEN_THOUSAND) {
                val decimalTmp = presentPentad.divide(TEN_THOUSAND, 0, RoundingMode.DOWN)
                if (decimalTmp > ZERO) {
                    amountText += "${decimalTmp.toInt()}$UNIT_YI"
                }
                presentPentad = presentPentad.remainder(TEN_THOUSAND)
            }
            if (presentPentad > ZERO) {
                amountText += "${presentPentad.toInt()}$UNIT_WAN"
            }
            if (pentadRemainder > ZERO) {
                amountText += "${pentadRemainder.toInt()}$UNIT_QIAN"
            }
        }
        val decimalLow = decimal.remainder(THOUSAND)
        if (decimalLow > ZERO) {
            amountText += decimalLow.toInt()
        }
        amountText = if (amountText.isEmpty()) {
            ZERO_TEXT
        } else {
            amountText
        }
        amountText += UNIT_YUAN
        return amountText
    }


    /**
     * 等可用资金与资金占用信息都返回后，再刷新服务费
     */
    protected inner class NdrrTradeHandler : Handler(Looper.myLooper()!!) {
        /**
         * These flags are never reset, so once both have arrived, every later message recalculates
         * the charge. The handler is bound to the looper of the thread that constructs the page.
         */
        private var rateReady = false
        private var moneyReady = false

        override fun handleMessage(msg: Message) {
            if (msg.what == whatRate()) {
                rateReady = true
            } else if (msg.what == whatMoney()) {
                moneyReady = true
            }
            if (rateReady && moneyReady) {
                val money = moneyInput.valueText
                refreshServiceCharge(money)
            }
        }
    }

    /**
     * Hook for subclasses, called after each occupation-info update with the new payDaysCount.
     */
    protected open fun onPayDaysChanged(newDays: Int) {

    }

    /**
     * Lets subclasses decide whether the next quote update overwrites the rate and requests
     * capital again.
     */
    protected fun setNeedRefreshRate(isRefreshRate: Boolean) {
        needRefreshRate = isRefreshRate
    }
}
