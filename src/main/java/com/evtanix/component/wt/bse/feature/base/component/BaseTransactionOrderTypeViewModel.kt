/*
 * Holds the order-entry state of a trading panel as LiveData: order type, price types, declaration
 * types, price protection, and the extra appointment number, other account and other seat inputs.
 * The selected declaration type drives the rest: its full name, derived in
 * declarationTypeFullName, decides in onInit which extra inputs are required and which order type
 * is set, and the order type observer then toggles price protection and clears price fields.
 * Option lists must be stored before their index is set, because the index setters read the
 * current list. checkInput, getPriceInput and queryAvailableAmount all read this state, and
 * updateStockCode and clearData reset it.
 */
package com.evtanix.component.wt.bse.feature.base.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.evtanix.component.wt.bse.NeeqPropertyUtils
import com.evtanix.component.wt.bse.feature.base.data.ActionType
import com.evtanix.component.wt.bse.feature.base.data.DeclareType
import com.evtanix.component.wt.bse.feature.base.data.PriceType
import com.evtanix.component.wt.bse.feature.base.data.TransferType
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.math.BigDecimal

/**
 * 北交所交易面板，包含委托类型的处理
 */
abstract class BaseTransactionOrderTypeViewModel(
    transactionViewModel: StockInfoViewModel,
    val actionType: ActionType
) : BaseTransactionViewModel(transactionViewModel) {

    companion object {
        // 普通交易整百最小单位
        const val NOT_YXG_TRANSACTION_UNIT = 100
        // 普通交易整百最小值
        const val NOT_YXG_TRANSACTION_MIN_VALUE = 100
        // yxg交易最小单位
        const val YXG_TRANSACTION_UNIT = 1000
        // yxg交易最小值
        const val YXG_TRANSACTION_MIN_VALUE = 1000
        // 修改默认申报类型下标
        const val DECLARATION_TYPE_INDEX_DEFAULT = 0
        /**
         * Marks "no declaration type selected"; updateDeclarationTypeIndex treats this and any
         * other out-of-range index the same way, clearing the selected type and its short name.
         */
        const val DECLARATION_TYPE_INDEX_NO = -1

        const val MESSAGE_ID_PRICE_PROTECT_LIMIT_DESCRIPTION_TIP = 200001

        const val PRICE_TYPE_INDEX_DEFAULT = 0
        const val PRICE_TYPE_INDEX_NO = -1
        /**
         * Used as the initial priceTypeName and restored by clearData, so the label shows this
         * text whenever no price type list is loaded.
         */
        const val PRICE_TYPE_NO_TIP = "不支持市价委托"
    }

    /**
     * The selected value is what onInit's observer switches on to enable or disable price
     * protection, and what checkInput, getPriceInput and queryAvailableAmount use to pick which
     * price field to read.
     */
    enum class OrderType(val desc: String) {
        ORDER_MARKET("市价交易"),
        ORDER_LIMIT("限价交易"),
        ORDER_DAZONG("大宗交易")
    }
    // 委托类型
    private val _orderType: MutableLiveData<OrderType> by lazy {
        // Starts as ORDER_DAZONG, matching mIsDzTrade's default of true; updateStockCode also
        // resets to this value.
        MutableLiveData<OrderType>().apply { value = OrderType.ORDER_DAZONG }
    }
    val orderType: LiveData<OrderType> = _orderType

    private val _orderTypeShortName: MutableLiveData<String> by lazy { MutableLiveData() }
    val orderTypeShortName: LiveData<String> = _orderTypeShortName

    // 是否有不同的委托价格类型（比如市价，限价）
    private val _hasPriceTypeMarket: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val hasPriceTypeMarket: LiveData<Boolean> = _hasPriceTypeMarket

    // 委托价格类型（比如市价，限价）
    private val _priceTypes: MutableLiveData<List<PriceType.PriceTypeMarket>> by lazy {
        MutableLiveData()
    }
    val priceTypes: LiveData<List<PriceType.PriceTypeMarket>> = _priceTypes

    // 委托价格类型名称（比如市价，限价）
    private val _priceTypeName: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply { value = PRICE_TYPE_NO_TIP }
    }
    val priceTypeName: LiveData<String> = _priceTypeName

    // 选中的委托价格类型（比如市价，限价）
    private val _priceTypeIndex: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply { value = PRICE_TYPE_INDEX_NO }
    }
    val priceTypeIndex: LiveData<Int> = _priceTypeIndex

    // 转托管方式（比如不转托管，转托管）
    private val _transferType: MutableLiveData<TransferType?> by lazy { MutableLiveData() }
    val transferType: LiveData<TransferType?> = _transferType

    // 分档类型（比如1-3档，1-5档）
    private val _stratificationType: MutableLiveData<String?> by lazy { MutableLiveData() }
    val stratificationType: LiveData<String?> = _stratificationType

    // 申报类型（比如对手方似一档）
    private val _declarationTypeShortName: MutableLiveData<String?> by lazy { MutableLiveData() }
    val declarationTypeShortName: LiveData<String?> = _declarationTypeShortName

    /**
     * Plain list kept in step with _declarationTypes by position; it is only read by
     * updateDeclarationTypeIndex, and only when both lists have the same size.
     */
    private var declarationTypesShortName: MutableList<String?>? = null

    // 申报类型（比如对手方似一档）
    private val _declarationTypes: MutableLiveData<List<DeclareType>> by lazy {
        MutableLiveData()
    }
    val declarationTypes: LiveData<List<DeclareType>> = _declarationTypes

    // 选中的申报类型
    private val _declarationType: MutableLiveData<DeclareType?> by lazy { MutableLiveData() }
    val declarationType: LiveData<DeclareType?> = _declarationType

    // 申报类型的全名
    val declarationTypeFullName: LiveData<String> =
        Transformations.map(_declarationType) {
            // Reads the backing field rather than the lambda argument; both hold the same value
            // when the map runs. A null selection, such as index -1, or an UNDEFINED price type
            // falls back to getDefaultDeclarationTypeName.
            val value = _declarationType.value
            if (value != null && value.priceType != PriceType.UNDEFINED) {
                getDeclarationTypeFullName(value.priceType)
            } else {
                getDefaultDeclarationTypeName()
            }
        }

    /**
     * While true, the declaration-type observer in onInit always sets ORDER_DAZONG, whatever the
     * declaration name contains.
     */
    var mIsDzTrade: Boolean = true
        private set

    private val _declarationTypeIndex: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply { value = DECLARATION_TYPE_INDEX_NO }
    }
    val declarationTypeIndex: LiveData<Int> = _declarationTypeIndex

    // 是否启用价格保护
    private val _priceProtectEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val priceProtectEnabled: LiveData<Boolean> = _priceProtectEnabled
    private val _priceProtect: MutableLiveData<String?> by lazy { MutableLiveData() }
    val priceProtect: LiveData<String?> = _priceProtect
    private val _priceProtectLimit: MutableLiveData<String?> by lazy { MutableLiveData() }
    val priceProtectLimit: LiveData<String?> = _priceProtectLimit
    private val _starLimitEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val starLimitEnabled: LiveData<Boolean> = _starLimitEnabled

    // 是否需要输入预约号码
    private val _needAppointmentNumber: MutableLiveData<Boolean?> by lazy { MutableLiveData() }
    val needAppointmentNumber: LiveData<Boolean?> = _needAppointmentNumber
    private val _appointmentNumber: MutableLiveData<String?> by lazy { MutableLiveData() }
    val appointmentNumber: LiveData<String?> = _appointmentNumber

    // 是否需要输入其他账号
    private val _needOtherAccount: MutableLiveData<Boolean?> by lazy { MutableLiveData() }
    val needOtherAccount: LiveData<Boolean?> = _needOtherAccount
    private val _otherAccount: MutableLiveData<String?> by lazy { MutableLiveData() }
    val otherAccount: LiveData<String?> = _otherAccount

    // 是否需要输入其他打单席位
    private val _needOtherSeat: MutableLiveData<Boolean?> by lazy { MutableLiveData() }
    val needOtherSeat: LiveData<Boolean?> = _needOtherSeat
    private val _otherSeat: MutableLiveData<String?> by lazy { MutableLiveData() }
    val otherSeat: LiveData<String?> = _otherSeat

    /**
     * Wires a chain of observers: declaration type -> full name -> required inputs and order type
     * -> price protection and cleared price fields. A change at the start of the chain can
     * therefore reset quantity, price and protect values.
     */
    override fun onInit() {
        super.onInit()

        // Reads orderType.value rather than the argument. Market enables protection and clears the
        // price. Limit disables protection and clears the protect value. ORDER_DAZONG clears both.
        orderType.observe(this) {
            when (orderType.value) {
                OrderType.ORDER_MARKET -> {
                    updatePriceProtectEnabled(true)
                    updatePrice(null)
                }
                OrderType.ORDER_LIMIT -> {
                    updatePriceProtectEnabled(false)
                    updatePriceProtect(null)
                }
                OrderType.ORDER_DAZONG -> {
                    updatePriceProtectEnabled(false)
                    updatePriceProtect(null)
                    updatePrice(null)
                }
                null -> {}
            }
        }
        // 监听价格保护的输入框变化
        priceProtect.observe(this) {
            // Only queries while protection is on. Reset paths disable protection before calling
            // updatePriceProtect(null), so clearing the field does not start a query.
            if (priceProtectEnabled.value == true) {
                queryAvailableAmount()
            }
        }

        declarationTypeFullName.observe(this) {
            // Chooses the required inputs by substring match against localized resource strings. A
            // name containing the "three" text or the block-trading prefix needs all three inputs.
            // One containing "two" needs an appointment number, plus a seat unless it is hidden.
            // Any other name needs none.
            val blockTrading =
                Utils.e().resources.getString(R.string.hx_wt_bse_declaration_type_block_trading_prefix)
            val three = Utils.e().resources.getString(R.string.hx_wt_bse_zr_show_three)
            val two = Utils.e().resources.getString(R.string.hx_wt_bse_zr_show_two)
            when {
                it.contains(three) || it.contains(blockTrading) -> {
                    updateNeedAppointmentNumber(true)
                    updateNeedOtherAccount(true)
                    updateNeedOtherSeat(true)
                }
                it.contains(two) -> {
                    updateNeedAppointmentNumber(true)
                    updateNeedOtherAccount(false)
                    updateNeedOtherSeat(!NeeqPropertyUtils.instance.isOtherSeatHidden)
                }
                else -> {
                    updateNeedAppointmentNumber(false)
                    updateNeedOtherAccount(false)
                    updateNeedOtherSeat(false)
                }
            }

            val orderTypeMarket = Utils.e().resources.getString(R.string.hx_wt_bse_order_type_market)
            // Quantity is cleared on every declaration-type change, including the reset to no
            // selection.
            updateQuantity(null)
            // mIsDzTrade is checked first, so the market substring only matters when it is false.
            when {
                mIsDzTrade -> {
                    updateOrderType(OrderType.ORDER_DAZONG)
                }
                it.contains(orderTypeMarket) -> {
                    updateOrderType(OrderType.ORDER_MARKET)
                }
                else -> {
                    updateOrderType(OrderType.ORDER_LIMIT)
                }
            }
        }
    }

    fun updatePriceProtectEnabled(isEnabled: Boolean) {
        _priceProtectEnabled.value = isEnabled
    }

    /**
     * The raw text is set synchronously, which also fires the priceProtect observer. The limit tip
     * is posted asynchronously. Empty or unparseable text reaches getPriceLimitTip as null.
     */
    fun updatePriceProtect(priceProtectStr: String?) {
        _priceProtect.value = priceProtectStr
        _priceProtectLimit.postValue(
            getPriceLimitTip(
                priceProtectStr?.toDoubleOrNull(),
                priceMin.value,
                priceMax.value,
                R.string.hx_wt_bse_wt_price_protect_limit_tips
            )
        )
    }

    fun priceProtectMinus() {
        priceProtect.value?.toDoubleOrNull()?.let {
            val result = it - priceDecimalUnit
            // Clamps at zero: 0.005 minus a 0.01 unit gives -0.005, which becomes 0 before
            // formatting. Nothing happens when the current text does not parse.
            val price = if (result <= 0.0) 0 else result
            val priceStr = priceDecimalFormat.format(price)
            updatePriceProtect(priceStr)
        }
    }

    fun priceProtectPlus() {
        priceProtect.value?.toDoubleOrNull()?.let {
            // There is no upper bound; the result is only reformatted with priceDecimalFormat.
            val result = it + priceDecimalUnit
            val priceStr = priceDecimalFormat.format(result)
            updatePriceProtect(priceStr)
        }
    }

    fun updateStarLimitEnabled(isEnabled: Boolean) {
        _starLimitEnabled.value = isEnabled
    }

    fun updateOrderType(orderType: OrderType) {
        // The change is ignored until a stock code is loaded, and also when the value is
        // unchanged. This avoids a new notification, which LiveData would otherwise send even for
        // an equal value.
        if (tradeStockInfo.value?.code != null && _orderType.value != orderType) {
            _orderType.value = orderType
        }
    }

    /**
     * 更新需要输入预约号码
     */
    fun updateNeedAppointmentNumber(needAppointmentNumber: Boolean) {
        // The "need" flags use setValue, so they are visible right away; the entered values below
        // use postValue, which is delivered later on the main thread.
        _needAppointmentNumber.value = needAppointmentNumber
    }

    /**
     * 更新预约号码
     */
    fun updateAppointmentNumber(appointmentNumber: String?) {
        // Because postValue is delayed, a checkInput call made directly after this may still see
        // the old appointment number.
        _appointmentNumber.postValue(appointmentNumber)
    }

    /**
     * 更新需要输入其他账号
     */
    fun updateNeedOtherAccount(needOtherAccount: Boolean) {
        _needOtherAccount.value = needOtherAccount
    }

    /**
     * 更新其他账号
     */
    fun updateOtherAccount(otherAccount: String?) {
        _otherAccount.postValue(otherAccount)
    }

    /**
     * 更新需要输入其他打单席位
     */
    fun updateNeedOtherSeat(needOtherSeat: Boolean) {
        _needOtherSeat.value = needOtherSeat
    }

    /**
     * 更新其他打单席位
     */
    fun updateOtherSeat(otherSeat: String?) {
        _otherSeat.postValue(otherSeat)
    }

    fun updateIsPriceTypeMarket(isPriceTypeMarket: Boolean) {
        _hasPriceTypeMarket.value = isPriceTypeMarket
    }

    fun updatePriceTypes(priceTypeTypes: List<PriceType.PriceTypeMarket>) {
        _priceTypes.value = priceTypeTypes
    }

    fun updatePriceTypeName(priceTypeTypeName: String?) {
        _priceTypeName.value = priceTypeTypeName
    }

    /**
     * 更新委托价格下标。注意：需要先更新priceTypes，然后更新下标priceTypeIndex
     */
    fun updatePriceTypeIndex(index: Int) {
        // With no list stored, the call does nothing. An index outside 0 until size, including
        // PRICE_TYPE_INDEX_NO, is ignored, leaving both the index and the name as they were.
        val priceTypes = _priceTypes.value ?: return
        if (priceTypes.isNotEmpty() && priceTypes.size > index && index >= 0) {
            _priceTypeIndex.value = index
            _priceTypeName.value = priceTypes[index].subTypeName
        }
    }

    fun getCurrentPriceTypeMarket(): PriceType.PriceTypeMarket? {
        // Returns null while no index is stored or when the index no longer fits the current list,
        // for example after the list is replaced by a shorter one.
        val index = priceTypeIndex.value ?: return null
        return priceTypes.value?.let {
            if (index >= 0 && index < it.size) it[index] else null
        }
    }

    /**
     * 获取当前用户录入的价格
     */
    fun getPriceInput(): BigDecimal? {
        // Price protection takes precedence over the order type. Limit and ORDER_DAZONG orders
        // read the plain price. A market order without protection yields null. The parsed value is
        // reformatted with priceDecimalFormat before it is turned into a BigDecimal, so the result
        // carries that format's precision.
        val priceBigDecimal = when {
            priceProtectEnabled.value == true -> {
                priceProtect.value?.toDoubleOrNull()
            }
            orderType.value == OrderType.ORDER_LIMIT -> {
                price.value?.toDoubleOrNull()
            }
            orderType.value == OrderType.ORDER_DAZONG -> {
                price.value?.toDoubleOrNull()
            }
            else -> {
                null
            }
        }?.let {
            priceDecimalFormat.format(it)
        }

        return priceBigDecimal?.toBigDecimalOrNull()
    }

    /**
     * Resets local state before the base class handles the new code. The order type is written
     * directly because updateOrderType would reject the change while the code is missing or
     * unchanged. Protection is disabled before its value is cleared, so no query starts. The types
     * are cleared before the index, so the index falls back to DECLARATION_TYPE_INDEX_NO.
     */
    override fun updateStockCode(stockName: String, stockCode: String, stockMarket: String) {
        // 修改了股票代码，清空新股的委托问题/类型和本地的一些状态
        _hasPriceTypeMarket.value = false
        _orderType.value = OrderType.ORDER_DAZONG
        updatePriceProtectEnabled(false)
        updatePriceProtect(null)
        _transferType.value = null
        _stratificationType.value = null
        updatePriceTypes(emptyList())
        updateDeclarationTypeTypes(null)
        updateDeclarationTypesShortName(null)
        updateDeclarationTypeIndex(DECLARATION_TYPE_INDEX_NO)
        super.updateStockCode(stockName, stockCode, stockMarket)
    }

    /**
     * 更新转托管类型
     */
    fun updateTransferType(type: TransferType?) {
        _transferType.postValue(type)
    }

    /**
     * 更新分档类型
     */
    fun updateStratificationType(type: String?) {
        _stratificationType.postValue(type)
    }

    /**
     * 更新申报类型数据
     */
    internal fun updateDeclarationTypeTypes(declarationTypeTypes: List<DeclareType>?) {
        // Must be called before updateDeclarationTypeIndex, which reads this list. Setting null
        // makes the next index update clear the selection.
        _declarationTypes.value = declarationTypeTypes
    }

    internal fun updateDeclarationTypesShortName(declarationTypesShortName: MutableList<String?>?) {
        this.declarationTypesShortName = declarationTypesShortName
    }

    /**
     * 更新申报类型下标。注意：需要先更新declarationTypes，然后更新下标declarationTypeIndex
     */
    fun updateDeclarationTypeIndex(index: Int) {
        // There are three outcomes: no list clears everything; a valid index selects that entry;
        // any other index, including -1 on a non-empty list or any index on an empty list, also
        // clears everything.
        val declarationTypes = _declarationTypes.value

        if (declarationTypes == null) {
            _declarationTypeIndex.value = DECLARATION_TYPE_INDEX_NO
            _declarationType.value = null
            _declarationTypeShortName.value = null
        } else if (declarationTypes.isNotEmpty() && declarationTypes.size > index && index >= 0) {
            _declarationTypeIndex.value = index
            _declarationType.value = declarationTypes[index]
            // The short name is used only when the parallel list matches in size. With 3 types and
            // 2 short names, the short name becomes null even though the type is selected.
            if (declarationTypesShortName == null ||
                declarationTypesShortName?.size != declarationTypes.size
            ) {
                _declarationTypeShortName.value = null
            } else {
                _declarationTypeShortName.value = declarationTypesShortName?.get(index)
            }
        } else {
            _declarationTypeIndex.value = DECLARATION_TYPE_INDEX_NO
            _declarationType.value = null
            _declarationTypeShortName.value = null
        }

    }

    /**
     * 获取申报类型全名
     */
    fun getDeclarationTypeFullName(type: PriceType): String {
        return if (type != PriceType.UNDEFINED) {
            // The full name is the type name followed directly by the action name, with no
            // separator. onInit's substring matching runs on this combined text.
            type.typeName + actionType.actionName
        } else {
            ""
        }
    }

    /**
     * Open so that subclasses can supply the name used when no type is selected. That name also
     * passes through onInit's substring matching.
     */
    open fun getDefaultDeclarationTypeName(): String {
        return "defaultDeclarationTypeName"
    }


   /** 检查输入参数
     * 股票代码是否合法
     * 价格、数量是否合法
     */
    fun checkInput(): List<InputCheckResult> {
        // Every failed check is collected rather than stopping at the first one. An empty list
        // means the input passed.
        val inputCheckResults = arrayListOf<InputCheckResult>()
        // The safe call yields null when the code is null, and null != false is true, so a null
        // code counts as missing just like an empty one.
        if (tradeStockInfo.value?.code?.isNullOrEmpty() != false) {
            inputCheckResults.add(InputCheckResult.ERROR_STOCK_CODE_NO)
        }
        // When protection is on, the protect value is checked instead of the price, and its errors
        // are mapped to the PROTECT variants so the caller can tell the two fields apart. A market
        // order without protection gets no price check at all.
        if (priceProtectEnabled.value == true) {
            checkPrice(priceProtect.value).let {
                // 修改错误的含义
                val finalResult = when (it) {
                    InputCheckResult.ERROR_PRICE_NO -> InputCheckResult.ERROR_PRICE_PROTECT_NO
                    InputCheckResult.ERROR_PRICE_ZERO -> InputCheckResult.ERROR_PRICE_PROTECT_ZERO
                    InputCheckResult.ERROR_PRICE_ERROR -> InputCheckResult.ERROR_PRICE_PROTECT_ERROR
                    else -> {
                        it
                    }
                }
                if (finalResult != InputCheckResult.SUCCESS) {
                    inputCheckResults.add(finalResult)
                }
            }
        } else if (orderType.value == OrderType.ORDER_LIMIT) {
            checkPrice(price.value).let {
                if (it != InputCheckResult.SUCCESS) {
                    inputCheckResults.add(it)
                }
            }
        }else  if (orderType.value == OrderType.ORDER_DAZONG) {
            checkPrice(price.value).let {
                if (it != InputCheckResult.SUCCESS) {
                    inputCheckResults.add(it)
                }
            }
        }
        // Unparseable text such as "abc" becomes null and is reported as ERROR_QUANTITY_NO, not as
        // ERROR_QUANTITY_ERROR. Only parsed negative values give ERROR_QUANTITY_ERROR.
        val quantityNumber = quantity.value?.toDoubleOrNull()
        when {
            quantityNumber == null -> {
                inputCheckResults.add(InputCheckResult.ERROR_QUANTITY_NO)
            }
            quantityNumber == 0.0 -> {
                inputCheckResults.add(InputCheckResult.ERROR_QUANTITY_ZERO)
            }
            quantityNumber < 0.0 -> {
                inputCheckResults.add(InputCheckResult.ERROR_QUANTITY_ERROR)
            }
        }
        if (needAppointmentNumber.value == true &&
            appointmentNumber.value.isNullOrEmpty()
        ) {
            inputCheckResults.add(InputCheckResult.ERROR_APPOINTMENT_NUMBER_NO)
        }
        if (needOtherAccount.value == true &&
            otherAccount.value.isNullOrEmpty()
        ) {
            inputCheckResults.add(InputCheckResult.ERROR_OTHER_ACCOUNT_NO)
        }
        if (needOtherSeat.value == true &&
            otherSeat.value.isNullOrEmpty()
        ) {
            inputCheckResults.add(InputCheckResult.ERROR_OTHER_SEAT_NO)
        }
        return inputCheckResults
    }

   /** 检查单个价格输入是否合法
     */
    private fun checkPrice(
        price: String?
    ): InputCheckResult {
        // Examples: "" gives ERROR_PRICE_NO, "0.00" gives ERROR_PRICE_ZERO, "-1" gives
        // ERROR_PRICE_ERROR, and "abc" throws NumberFormatException, which is caught and also
        // gives ERROR_PRICE_ERROR.
        if (price.isNullOrEmpty()) {
            return InputCheckResult.ERROR_PRICE_NO
        }
        try {
            price.toDouble().let {
                if (it == 0.0) {
                    return InputCheckResult.ERROR_PRICE_ZERO
                }
                if (it < 0.0) {
                    return InputCheckResult.ERROR_PRICE_ERROR
                }

            }
        } catch (e: Exception) {
            return InputCheckResult.ERROR_PRICE_ERROR
        }
        return InputCheckResult.SUCCESS
    }

    /**
     * 检查输入返回结果
     */
    enum class InputCheckResult {
        /**
         * checkPrice returns SUCCESS, but checkInput never adds it to its list; a passing input is
         * signalled by an empty list.
         */
        SUCCESS,
        ERROR_STOCK_CODE_NO,
        ERROR_PRICE_NO,
        ERROR_PRICE_ZERO,
        ERROR_PRICE_ERROR,
        ERROR_PRICE_PROTECT_NO,
        ERROR_PRICE_PROTECT_ZERO,
        ERROR_PRICE_PROTECT_ERROR,
        ERROR_QUANTITY_NO,
        ERROR_QUANTITY_ZERO,
        ERROR_QUANTITY_ERROR,
        ERROR_APPOINTMENT_NUMBER_NO,
        ERROR_OTHER_ACCOUNT_NO,
        ERROR_OTHER_SEAT_NO
    }

    /**
     * 进行查询可用额度接口，根据传入的价格和股票在下股票额度
     */
    override fun queryAvailableAmount() {
        // Without stock info, or with a code that is not exactly 6 characters, the available
        // amount is cleared instead of queried.
        val stockInfo = tradeStockInfo.value
        if (stockInfo == null) {
            updateAvailableAmount(null)
            return
        }
        if (stockInfo.code.isNullOrEmpty() || stockInfo.code?.length != 6) {
            updateAvailableAmount(null)
            return
        }

        // Market orders read the protect value whether or not protection is enabled. Limit and
        // ORDER_DAZONG orders read the plain price.
        val price: Double? = when {
            orderType.value == OrderType.ORDER_LIMIT -> {
                price.value?.toDoubleOrNull()
            }
            orderType.value == OrderType.ORDER_DAZONG -> {
                price.value?.toDoubleOrNull()
            }
            else -> {
                priceProtect.value?.toDoubleOrNull()
            }
        }

        // A missing, unparseable or zero price clears the amount rather than querying with it.
        if (price == null || price == 0.0) {
            updateAvailableAmount(null)
            return
        }

        // Hands over to the overload that takes the stock info and price.
        queryAvailableAmount(stockInfo, price)
    }

    override fun clearData() {
        super.clearData()

        // Only a market order is switched, to limit; ORDER_DAZONG and limit stay as they are.
        if (_orderType.value == OrderType.ORDER_MARKET) {
            _orderType.value = OrderType.ORDER_LIMIT
        }

        // Clearing the list first makes the next updatePriceTypeIndex call return early, so the
        // name is restored explicitly on the following line.
        _priceTypes.value = null
        updatePriceTypeIndex(PRICE_TYPE_INDEX_NO)
        updatePriceTypeName(PRICE_TYPE_NO_TIP)
        updatePriceProtectEnabled(false)
        updatePriceProtect(null)
        _transferType.value = null
        _stratificationType.value = null
        updateDeclarationTypeTypes(null)
        updateDeclarationTypesShortName(null)
        updateDeclarationTypeIndex(DECLARATION_TYPE_INDEX_NO)
    }

}
