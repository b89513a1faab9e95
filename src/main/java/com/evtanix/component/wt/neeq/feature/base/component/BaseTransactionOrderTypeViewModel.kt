/*
 * Holds the order-entry state of a NEEQ buy or sell panel on top of BaseTransactionViewModel:
 * order type, market price sub types, transfer and stratification type, declaration types, price
 * protection and the confirm-trade fields. Most of this state is a private MutableLiveData with a
 * read-only public view. The observers set up in onInit chain these values. Picking a declaration
 * type through updateDeclarationTypeIndex sets the confirm-info flags, clears the quantity and
 * chooses a market or limit order. The order type in turn switches price protection and clears
 * whichever price no longer applies. Each list must be set before its index updater is called,
 * because the index is checked against the current list. checkInput reads the same state to
 * collect all input errors at once, and updateStockCode and clearData reset it.
 */
package com.evtanix.component.wt.neeq.feature.base.component

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.wt.neeq.feature.base.data.ActionType
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.DeclareType
import com.evtanix.component.wt.neeq.feature.base.data.PriceType
import com.evtanix.component.wt.neeq.feature.base.data.TransferType
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * 新三板交易面板，包含委托类型（限价/市价）、申报类型、价格保护和约定号/对方账号/对方席位的处理
 */
abstract class BaseTransactionOrderTypeViewModel(
    @ApplicationContext context: Context,
    transactionViewModel: StockInfoViewModel,
    val actionType: ActionType,
    val businessType: BusinessType
) : BaseTransactionViewModel(context, transactionViewModel) {

    /**
     * ORDER_LIMIT is the starting value and the value that updateStockCode and clearData restore.
     */
    enum class OrderType {
        ORDER_MARKET,
        ORDER_LIMIT
    }

    // 委托类型
    private val _orderType: MutableLiveData<OrderType> by lazy { MutableLiveData<OrderType>()
            .apply {
                // Starts as limit, so priceInput returns the typed price until a market
                // declaration type is picked.
                value = OrderType.ORDER_LIMIT
            }
        }
    /**
     * Reading the lazy delegate here initializes it while the object is constructed, so the public
     * view and the private holder are the same instance from the start.
     */
    val orderType: LiveData<OrderType> = _orderType

    private val _orderTypeShortName: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val orderTypeShortName: LiveData<String> = _orderTypeShortName

    // 是否有不同的委托价格类型（比如市价，限价）
    private val _hasPriceTypeMarket: MutableLiveData<Boolean> by lazy {
            MutableLiveData<Boolean>()
        }
    val hasPriceTypeMarket: LiveData<Boolean> = _hasPriceTypeMarket

    // 委托价格类型（市价的子类型）
    private val _priceTypes: MutableLiveData<List<PriceType.PriceTypeMarket>> by lazy { MutableLiveData<List<PriceType.PriceTypeMarket>>() }
    val priceTypes: LiveData<List<PriceType.PriceTypeMarket>> = _priceTypes

    private val _priceTypeName: MutableLiveData<String> by lazy {
            MutableLiveData<String>().apply {
                // This label is shown while no market sub type is selected; clearData writes it
                // back, and updatePriceTypeIndex replaces it with the chosen sub type's name.
                value = "不支持市价委托"
            }
        }
    val priceTypeName: LiveData<String> = _priceTypeName

    /**
     * -1 means no sub type is selected, and currentPriceTypeMarket returns null for it.
     */
    private val _priceTypeIndex: MutableLiveData<Int> by lazy { MutableLiveData<Int>().apply { value = -1 } }
    val priceTypeIndex: LiveData<Int> = _priceTypeIndex

    // 转让方式
    private val _transferType: MutableLiveData<TransferType> by lazy { MutableLiveData<TransferType>() }
    val transferType: LiveData<TransferType> = _transferType

    // 分层类型
    private val _stratificationType: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    val stratificationType: LiveData<String?> = _stratificationType

    private val _declarationTypeShortName: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val declarationTypeShortName: LiveData<String> = _declarationTypeShortName

    /**
     * Runs parallel to declarationTypes and is only read when both lists have the same size.
     */
    private var declarationTypesShortName: List<String>? = null

    // 申报类型
    private val _declarationTypes: MutableLiveData<List<DeclareType>> by lazy { MutableLiveData<List<DeclareType>>() }
    val declarationTypes: LiveData<List<DeclareType>> = _declarationTypes

    // 选中的申报类型
    private val _declarationType: MutableLiveData<DeclareType?> by lazy {
            MutableLiveData<DeclareType?>()
        }
    val declarationType: LiveData<DeclareType?> = _declarationType

    private val _declarationTypeIndex: MutableLiveData<Int> by lazy { MutableLiveData<Int>()
            .apply {
                value = -1
            }
        }
    val declarationTypeIndex: LiveData<Int> = _declarationTypeIndex

    /**
     * True while the selected declaration type is a block trade.
     */
    var mIsDzTrade: Boolean = false
        private set

    // 价格保护
    private val _priceProtectEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val priceProtectEnabled: LiveData<Boolean> = _priceProtectEnabled
    /**
     * The protect price replaces the typed price in priceInput and checkInput while protection is
     * enabled.
     */
    private val _priceProtect: MutableLiveData<String> by lazy { MutableLiveData() }
    val priceProtect: LiveData<String> = _priceProtect
    /**
     * A tip about the allowed price range for the protect price, recomputed on every
     * updatePriceProtect.
     */
    private val _priceProtectLimit: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val priceProtectLimit: LiveData<String> = _priceProtectLimit
    private val _starLimitEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val starLimitEnabled: LiveData<Boolean> = _starLimitEnabled

    // 约定号
    private val _needAppointmentNumber: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val needAppointmentNumber: LiveData<Boolean> = _needAppointmentNumber
    private val _appointmentNumber: MutableLiveData<String> by lazy { MutableLiveData() }
    val appointmentNumber: LiveData<String> = _appointmentNumber

    // 对方账号
    private val _needOtherAccount: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val needOtherAccount: LiveData<Boolean> = _needOtherAccount
    private val _otherAccount: MutableLiveData<String> by lazy { MutableLiveData() }
    val otherAccount: LiveData<String> = _otherAccount

    // 对方席位
    private val _needOtherSeat: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val needOtherSeat: LiveData<Boolean> = _needOtherSeat
    private val _otherSeat: MutableLiveData<String> by lazy { MutableLiveData() }
    val otherSeat: LiveData<String> = _otherSeat

    /**
     * The selected market price sub type, or null when none is selected.
     */
    val currentPriceTypeMarket: PriceType.PriceTypeMarket?
        get() {
            // A null index gives null, and so does an index outside the current list. For example,
            // the initial -1, or index 2 on a two-item list, both give null.
            val index = priceTypeIndex.value ?: return null
            return priceTypes.value?.let {
                if (index >= 0 && index < it.size) it[index] else null
            }
        }

    /**
     * 当前用户录入的价格：价格保护开启时取保护价，限价委托取委托价，市价无价格时为null
     */
    val priceInput: String?
        get() = when {
            // Protection is checked first. Because the orderType observer enables protection only
            // for market orders, a market order reads the protect price and a limit order reads
            // the typed price.
            priceProtectEnabled.value == true -> priceProtect.value
            orderType.value == OrderType.ORDER_LIMIT -> price.value
            else -> null
        }

    override fun onInit() {
        super.onInit()
        // Market orders turn price protection on and drop the typed price; limit orders drop the
        // protect price.
        orderType.observe(this) {
            when (it) {
                OrderType.ORDER_MARKET -> {
                    // Clearing the typed price here is also written back to the page's price field
                    // by its observer.
                    updatePriceProtectEnabled(true)
                    updatePrice(null)
                }
                else -> {
                    updatePriceProtectEnabled(false)
                    updatePriceProtect(null)
                }
            }
        }
        // The available amount is re-queried only while protection is on. Because a limit order
        // disables protection before it clears the protect price, that cleared value triggers no
        // query.
        priceProtect.observe(this) {
            if (priceProtectEnabled.value == true) {
                queryAvailableAmount()
            }
        }
        // Runs on every write from updateDeclarationTypeIndex, including the null written for an
        // invalid index. A null type clears all three confirm flags and selects a limit order.
        declarationType.observe(this) {
            val priceType = it?.priceType
            mIsDzTrade = priceType == PriceType.BLOCK_TRADE
            // 约定号、对方账号、对方席位只在成交确认类申报中需要
            val needConfirmInfo = priceType == PriceType.CONFIRM || priceType == PriceType.PRIVATELY_TRANSFER
            updateNeedAppointmentNumber(needConfirmInfo)
            updateNeedOtherAccount(needConfirmInfo)
            updateNeedOtherSeat(needConfirmInfo)
            // The quantity entered for the previous declaration type is dropped on every change.
            updateQuantity(null)
            // Both the plain MARKET type and any market sub type select a market order; a CONFIRM
            // type, for example, selects a limit order.
            if (priceType == PriceType.MARKET || priceType is PriceType.PriceTypeMarket) {
                updateOrderType(OrderType.ORDER_MARKET)
            } else {
                updateOrderType(OrderType.ORDER_LIMIT)
            }
        }
    }

    fun updatePriceProtectEnabled(isEnabled: Boolean) {
        _priceProtectEnabled.value = isEnabled
    }

    /**
     * The tip uses the parsed price and the current minimum and maximum, and text that does not
     * parse passes null. The price is set at once, but postValue delivers the tip only after the
     * main thread handles it.
     */
    fun updatePriceProtect(priceProtectStr: String?) {
        _priceProtect.value = priceProtectStr
        _priceProtectLimit.postValue(
            getPriceLimitTip(
                priceProtectStr?.toDoubleOrNull(),
                priceMin.value,
                priceMax.value,
                R.string.hx_wt_neeq_wt_price_limit_tips
            )
        )
    }

    fun updateStarLimitEnabled(isEnabled: Boolean) {
        _starLimitEnabled.value = isEnabled
    }

    /**
     * Skipping an equal value stops the orderType observer from running again, so choosing limit
     * twice does not clear the protect price a second time.
     */
    fun updateOrderType(orderType: OrderType) {
        if (_orderType.value != orderType) {
            _orderType.value = orderType
        }
    }

    fun updateNeedAppointmentNumber(needAppointmentNumber: Boolean) {
        _needAppointmentNumber.value = needAppointmentNumber
    }

    /**
     * Because this uses postValue, the new value can be read only after the main thread has
     * handled the post; the same holds for the other account and the other seat.
     */
    fun updateAppointmentNumber(appointmentNumber: String?) {
        _appointmentNumber.postValue(appointmentNumber)
    }

    fun updateNeedOtherAccount(needOtherAccount: Boolean) {
        _needOtherAccount.value = needOtherAccount
    }

    fun updateOtherAccount(otherAccount: String?) {
        _otherAccount.postValue(otherAccount)
    }

    fun updateNeedOtherSeat(needOtherSeat: Boolean) {
        _needOtherSeat.value = needOtherSeat
    }

    fun updateOtherSeat(otherSeat: String?) {
        _otherSeat.postValue(otherSeat)
    }

    fun updateIsPriceTypeMarket(isPriceTypeMarket: Boolean) {
        _hasPriceTypeMarket.value = isPriceTypeMarket
    }

    fun updatePriceTypes(priceTypes: List<PriceType.PriceTypeMarket>) {
        _priceTypes.value = priceTypes
    }

    fun updatePriceTypeName(priceTypeName: String?) {
        _priceTypeName.value = priceTypeName
    }

    /**
     * 更新委托价格下标。注意：需要先更新priceTypes
     */
    fun updatePriceTypeIndex(index: Int) {
        // The call is ignored when no list is set or the index is out of range. In that case the
        // previous index and names stay; for example, index 3 on a three-item list changes
        // nothing.
        val priceTypes = _priceTypes.value ?: return
        if (priceTypes.isNotEmpty() && priceTypes.size > index && index >= 0) {
            _priceTypeIndex.value = index
            // The sub type's name becomes both the full price type label and the short order type
            // label.
            _priceTypeName.value = priceTypes[index].subTypeName
            _orderTypeShortName.value = priceTypes[index].subTypeName
        }
    }

    fun updateTransferType(type: TransferType?) {
        _transferType.postValue(type)
    }

    fun updateStratificationType(type: String?) {
        _stratificationType.postValue(type)
    }

    fun updateDeclarationTypeTypes(declarationTypes: List<DeclareType>?) {
        _declarationTypes.value = declarationTypes
    }

    fun updateDeclarationTypesShortName(declarationTypesShortName: List<String>?) {
        this.declarationTypesShortName = declarationTypesShortName
    }

    /**
     * 更新申报类型下标。注意：需要先更新declarationTypes
     */
    fun updateDeclarationTypeIndex(index: Int) {
        val declarationTypes = _declarationTypes.value
        // Unlike updatePriceTypeIndex, an invalid index clears the selection. The -1 passed by
        // updateStockCode and clearData sets index -1 and a null type, and that null fires the
        // declarationType observer.
        if (declarationTypes != null && declarationTypes.isNotEmpty() && declarationTypes.size > index && index >= 0) {
            _declarationTypeIndex.value = index
            _declarationType.value = declarationTypes[index]
            val shortNames = declarationTypesShortName
            // A short name is taken by position only when both lists have the same size; three
            // types with two short names, for example, give null.
            _declarationTypeShortName.value =
                if (shortNames != null && shortNames.size == declarationTypes.size) shortNames[index] else null
        } else {
            _declarationTypeIndex.value = -1
            _declarationType.value = null
            _declarationTypeShortName.value = null
        }
    }

    /**
     * 申报类型全名，例如“限价”+“买入”
     */
    fun getDeclarationTypeFullName(type: PriceType): String {
        // UNDEFINED uses the subclass's default name with no side appended.
        if (type == PriceType.UNDEFINED) return getDefaultDeclarationTypeName()
        // A type named 限价 on a BUY page gives 限价买入, and an UNDEFINED side appends nothing.
        val action = when (actionType) {
            ActionType.BUY -> "买入"
            ActionType.SELL -> "卖出"
            else -> ""
        }
        return type.typeName + action
    }

    /**
     * The base class returns an empty name; subclasses override it to supply their own.
     */
    open fun getDefaultDeclarationTypeName(): String {
        return ""
    }

    /**
     * 检查输入参数：股票代码、价格、数量以及需要时的约定号、对方账号、对方席位
     */
    fun checkInput(): List<InputCheckResult> {
        // Every failing check adds its own entry and SUCCESS is never added, so an empty list
        // means all inputs passed.
        val inputCheckResults = arrayListOf<InputCheckResult>()
        if (tradeStockInfo.value?.stockCode.isNullOrEmpty()) {
            inputCheckResults.add(InputCheckResult.ERROR_STOCK_CODE_NO)
        }
        // With protection on, only the protect price is checked, and its price errors are mapped
        // to the PROTECT variants. A market order without protection has no price check.
        if (priceProtectEnabled.value == true) {
            val finalResult = when (val it = checkPrice(priceProtect.value)) {
                InputCheckResult.ERROR_PRICE_NO -> InputCheckResult.ERROR_PRICE_PROTECT_NO
                InputCheckResult.ERROR_PRICE_ZERO -> InputCheckResult.ERROR_PRICE_PROTECT_ZERO
                InputCheckResult.ERROR_PRICE_ERROR -> InputCheckResult.ERROR_PRICE_PROTECT_ERROR
                else -> it
            }
            if (finalResult != InputCheckResult.SUCCESS) {
                inputCheckResults.add(finalResult)
            }
        } else if (orderType.value == OrderType.ORDER_LIMIT) {
            checkPrice(price.value).let {
                if (it != InputCheckResult.SUCCESS) {
                    inputCheckResults.add(it)
                }
            }
        }
        // Text that does not parse counts as missing: "" and "abc" both give ERROR_QUANTITY_NO,
        // while "-5" gives ERROR_QUANTITY_ERROR.
        val quantityNumber = quantity.value?.toDoubleOrNull()
        when {
            quantityNumber == null -> inputCheckResults.add(InputCheckResult.ERROR_QUANTITY_NO)
            quantityNumber == 0.0 -> inputCheckResults.add(InputCheckResult.ERROR_QUANTITY_ZERO)
            quantityNumber < 0.0 -> inputCheckResults.add(InputCheckResult.ERROR_QUANTITY_ERROR)
        }
        // The confirm fields are required only while their flags are set by a CONFIRM or
        // PRIVATELY_TRANSFER declaration type.
        if (needAppointmentNumber.value == true && appointmentNumber.value.isNullOrEmpty()) {
            inputCheckResults.add(InputCheckResult.ERROR_APPOINTMENT_NUMBER_NO)
        }
        if (needOtherAccount.value == true && otherAccount.value.isNullOrEmpty()) {
            inputCheckResults.add(InputCheckResult.ERROR_OTHER_ACCOUNT_NO)
        }
        if (needOtherSeat.value == true && otherSeat.value.isNullOrEmpty()) {
            inputCheckResults.add(InputCheckResult.ERROR_OTHER_SEAT_NO)
        }
        return inputCheckResults
    }

    /**
     * Null or empty text gives ERROR_PRICE_NO, text that does not parse or a negative value gives
     * ERROR_PRICE_ERROR, and zero gives ERROR_PRICE_ZERO. For example, "0.00" parses to 0.0 and
     * gives ERROR_PRICE_ZERO.
     */
    private fun checkPrice(price: String?): InputCheckResult {
        if (price.isNullOrEmpty()) {
            return InputCheckResult.ERROR_PRICE_NO
        }
        val value = price.toDoubleOrNull() ?: return InputCheckResult.ERROR_PRICE_ERROR
        if (value == 0.0) {
            return InputCheckResult.ERROR_PRICE_ZERO
        }
        if (value < 0.0) {
            return InputCheckResult.ERROR_PRICE_ERROR
        }
        return InputCheckResult.SUCCESS
    }

    /**
     * 检查输入返回结果
     */
    enum class InputCheckResult {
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
     * The local reset runs before super.updateStockCode. The order type is set directly, so its
     * observer fires even if it was already limit.
     */
    override fun updateStockCode(stockName: String, stockCode: String, stockMarket: String) {
        // 修改了股票代码，清空委托类型/申报类型和本地的一些状态
        _hasPriceTypeMarket.value = false
        _orderType.value = OrderType.ORDER_LIMIT
        updatePriceProtectEnabled(false)
        updatePriceProtect(null)
        _transferType.value = null
        _stratificationType.value = null
        updatePriceTypes(emptyList())
        updateDeclarationTypeTypes(null)
        updateDeclarationTypesShortName(null)
        // Index -1 clears the declaration type, and its observer then clears the confirm flags and
        // the quantity.
        updateDeclarationTypeIndex(-1)
        super.updateStockCode(stockName, stockCode, stockMarket)
    }

    /**
     * Super runs first, then the local state is reset. The order type moves back only from market,
     * so an order that is already limit does not fire its observer again.
     */
    override fun clearData() {
        super.clearData()
        if (_orderType.value == OrderType.ORDER_MARKET) {
            _orderType.value = OrderType.ORDER_LIMIT
        }
        _priceTypes.value = null
        _priceTypeIndex.value = -1
        updatePriceTypeName("不支持市价委托")
        updatePriceProtectEnabled(false)
        updatePriceProtect(null)
        _transferType.value = null
        _stratificationType.value = null
        updateDeclarationTypeTypes(null)
        updateDeclarationTypesShortName(null)
        updateDeclarationTypeIndex(-1)
        updateAppointmentNumber(null)
        updateOtherAccount(null)
        updateOtherSeat(null)
    }
}
