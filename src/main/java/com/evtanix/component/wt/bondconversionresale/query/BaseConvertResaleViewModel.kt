/*
 * Holds the state and requests for a convertible-bond resale screen, turning repository results
 * into table models, LiveData updates and messages. loadDefaultData picks the holdings or the
 * limit-stock list by isHoldingListChecked and builds an HXQueryModel through one of three
 * converters before passing it to setModel. requestAvailableQuantity, requestBondInfo and
 * requestTransaction each run on the IO dispatcher and post their outcome to their own LiveData.
 * Each kind of request keeps its own Job and cancels the previous one before starting, so only the
 * latest call of that kind can post a result.
 */
package com.evtanix.component.wt.bondconversionresale.query

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBaseQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.bondconversionresale.ConversionResaleUtil
import com.evtanix.component.wt.bondconversionresale.model.BondInfoModel
import com.evtanix.component.wt.bondconversionresale.model.HoldingStockInfoModel
import com.evtanix.component.wt.bondconversionresale.model.LimitStockModel
import com.evtanix.component.wt.bondconversionresale.property.BondConversionResalePropertyUtils
import com.evtanix.component.wt.bondconversionresale.repo.ConvertResaleRepository
import com.evtanix.plat.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * desc   : 可转债回售基础VM
 */
open class BaseConvertResaleViewModel(private val convertResaleRepository: ConvertResaleRepository) :
  HXBaseQueryViewModel() {

    /**
     * trade type
     */
    var tradeType = 1

    /**
     * 是否是持仓列表
     */
    var isHoldingListChecked = true

    /** 数据加载Job */
    private var queryTableListJob: Job? = null
    /**
     * Each Job pairs with one request method; cancelling it before relaunching stops a slower
     * earlier response from overwriting a newer one.
     */
    private var queryBondInfoJob: Job? = null
    private var queryAvailQuantity: Job? = null
    private var wtTransactionJob: Job? = null

    /**
     * Backing fields are written with postValue because every writer runs inside a coroutine on
     * Dispatchers.IO, where LiveData's setValue would throw.
     */
    private val _bondInfoModel = MutableLiveData<BondInfoModel>()
    val bondInfoModel: LiveData<BondInfoModel> = _bondInfoModel
    private val _availAmount = MutableLiveData<String>()
    val availAmount = _availAmount
    /**
     * inputClear and bondTypeListClear carry null as their value; observers react to the emission
     * itself, not to its content.
     */
    private val _inputClear = MutableLiveData<String>()
    val inputClear: LiveData<String> = _inputClear
    private val _bondTypeListClear = MutableLiveData<String>()
    val bondTypeListClear: MutableLiveData<String> = _bondTypeListClear
    private val _transactionSuccess = MutableLiveData<String>()
    val transactionSuccess = _transactionSuccess

    /**
     * 判断当前数字是否颜色
     */
    fun getTextColor(profitAmount: Double): Int {
        // The sign of the amount picks the color resource: 12.5 gives red, -3.0 gives blue, and
        // exactly 0.0 gives the dark text color.
        return when {
            profitAmount > 0.0 -> {
                R.color.hxui_common_color_transform_red
            }
            profitAmount < 0.0 -> {
                R.color.hxui_common_color_transform_blue
            }
            else -> {
                R.color.hx_base_text_dark_color
            }
        }
    }

    /**
     * 格式化数字字符串
     * @param isMoney Boolean 是否按金额格式化
     * @param value Double 数字
     * @param decimalCount Int 格式化保留位数
     * @return String
     */
    fun decimalFormat(isMoney: Boolean, value: Double, decimalCount: Int): String {
        // Money values use the grouped format and other numbers use the fixed format; both keep
        // decimalCount digits after the point.
        return if (isMoney) {
            ConversionResaleUtil.formatGrouped(value, decimalCount)
        } else {
            ConversionResaleUtil.formatFixed(value, decimalCount)
        }
    }

    /**
     * 加载数据
     */
    override fun loadDefaultData() {
        // Cancelling first means a list switch followed by a reload drops the earlier request
        // instead of racing it.
        queryTableListJob?.cancel()
        queryTableListJob = viewModelScope.launch(Dispatchers.IO) {
            if (isHoldingListChecked) { // 持仓列表
                val result = convertResaleRepository.getHoldingStocks(tradeType)
                if (result.isSuccess) {
                    val model = transferHoldingQueryModel(result.data)
                    // A null data list makes the converter return null, and the coroutine then
                    // ends without changing the current model.
                    model ?: return@launch
                    // The flag is checked again after the request returns, because the user may
                    // have switched lists while it was in flight; without this the holdings table
                    // could replace the limit-stock table.
                    if (isHoldingListChecked) {
                        setModel(model)
                    }
                } else {
                    // On failure the repository message is shown and the current table model is
                    // left as it was.
                    setMessage(MessageInfo.Builder().setContent(result.message).build())
                }
            } else { // 非持仓列表
                val result = convertResaleRepository.getLimitStocks(tradeType)
                if (result.isSuccess) {
                    // The property flag picks the eight-column layout without the quantity column
                    // over the nine-column layout; both check the flag again before setModel, as
                    // the holdings branch does.
                    if (BondConversionResalePropertyUtils.getInstance().hideAvailQuantity) {
                        val model = transferLimitStockQueryModelWithoutAvailQuantity(result.data)
                        model?.apply {
                            if (!isHoldingListChecked) {
                                setModel(this)
                            }
                        }
                    } else {
                        val model = transferLimitStockQueryModel(result.data)
                        model?.apply {
                            if (!isHoldingListChecked) {
                                setModel(this)
                            }
                        }
                    }

                } else {
                    setMessage(MessageInfo.Builder().setContent(result.message).build())
                }
            }
        }
    }

    /**
     * transfer ui data model to query model
     *
     * @param dataList List<HoldingStockInfoModel>
     * @return HXQueryModel?
     */
    private fun transferHoldingQueryModel(
        dataList: List<HoldingStockInfoModel>?
    ): HXQueryModel? {
        // A null list yields no model at all, while an empty list still yields a model with
        // headers and no rows.
        dataList ?: return null
        return HXQueryModel.create(object : HXQueryModelCreator {

            override fun createHeaders(): List<String> {
                return listOf(
                    "名称/市值", "盈亏/比例", "持仓/可用", "成本/现价"
                )
            }

            override fun createCell(
                rowIndex: Int, columnIndex: Int, row: Row, header: String
            ): Cell {
                // rowIndex indexes straight into dataList, so it must stay below the number of
                // rows that createRows builds from the same list.
                val stockInfo = dataList[rowIndex]
                return Cell().apply {
                    // Each of the four columns carries two stacked values, cellData1 above
                    // cellData2, in the same order as the combined header text.
                    when (columnIndex) {
                        0 -> {
                            set("cellData1", stockInfo.stockName)
                            set(
                                "cellData2", decimalFormat(
                                    isMoney = true, stockInfo.marketValue.toDouble(), 2
                                )
                            )
                        }
                        // The ratio uses fixed formatting with "%" appended, so 12.345 becomes
                        // "12.35%" if the formatter rounds half up.
                        1 -> {
                            set(
                                "cellData1", decimalFormat(
                                    isMoney = true, stockInfo.profitAmount.toDouble(), 2
                                )
                            )
                            set(
                                "cellData2", decimalFormat(
                                    isMoney = false, stockInfo.profitRatio.toDouble(), 2
                                ) + "%"
                            )
                        }
                        // Quantities are formatted as plain numbers with two decimals rather than
                        // as grouped amounts.
                        2 -> {
                            set(
                                "cellData1", decimalFormat(
                                    isMoney = false, stockInfo.currentQuantity.toDouble(), 2
                                )
                            )
                            set(
                                "cellData2", decimalFormat(
                                    isMoney = false, stockInfo.availableQuantity.toDouble(), 2
                                )
                            )
                        }
                        // Prices keep three decimals, one more than the amounts in columns 0 and
                        // 1.
                        3 -> {
                            set(
                                "cellData1", decimalFormat(
                                    isMoney = true, stockInfo.costPrice.toDouble(), 3
                                )
                            )
                            set(
                                "cellData2", decimalFormat(
                                    isMoney = true, stockInfo.currentPrice.toDouble(), 3
                                )
                            )
                        }
                    }
                }
            }

            // Every row gets a text color from its profit sign and keeps the source item under
            // "stock" so later handlers can read it back.
            override fun createRows(): List<Row> {
                return dataList.map {
                    Row().apply {
                        set(
                            "rowTextColor", getTextColor(it.profitAmount.toDouble())
                        )
                        set("stock", it)
                    }
                }
            }
        })
    }

    /**
     * transfer ui data model to query model
     * @param dataList List<LimitStockModel>
     * @return HXQueryModel?
     */
    private fun transferLimitStockQueryModel(
        dataList: List<LimitStockModel>?
    ): HXQueryModel? {
        dataList ?: return null
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                // The header order in this string array must match the column indices in
                // createCell below, or values will appear under the wrong header.
                val headersArray = context.resources.getStringArray(
                    R.array.hx_conversionresale_limit_stock_table_headers
                )
                return headersArray.toList()
            }

            override fun createCell(
                rowIndex: Int, columnIndex: Int, row: Row, header: String
            ): Cell {
                val stockInfo = dataList[rowIndex]
                return Cell().apply {
                    when (columnIndex) {
                        // Values are stored as they come from the model, without decimalFormat,
                        // unlike the holdings table.
                        0 -> {
                            set("cellData1", stockInfo.stockCode)
                        }
                        1 -> {
                            set("cellData1", stockInfo.stockName)
                        }
                        // Column 2 is wtQuantity; the other layout drops it, so every later column
                        // index is shifted by one there.
                        2 -> {
                            set("cellData1", stockInfo.wtQuantity)
                        }
                        3 -> {
                            set("cellData1", stockInfo.stockType)
                        }
                        4 -> {
                            set("cellData1", stockInfo.stockHolder)
                        }
                        5 -> {
                            set("cellData1", stockInfo.seatNo)
                        }
                        6 -> {
                            set("cellData1", stockInfo.marketValue)
                        }
                        7 -> {
                            set("cellData1", stockInfo.hangOutTime)
                        }
                        8 -> {
                            set("cellData1", stockInfo.endTime)
                        }
                    }
                }
            }

            // Limit-stock rows store only the source item and set no rowTextColor.
            override fun createRows(): List<Row> {
                return dataList.map {
                    Row().apply {
                        set("stock", it)
                    }
                }
            }
        })
    }

    /**
     * transfer ui data model to query model
     *
     * @param dataList List<LimitStockModel>
     * @return HXQueryModel?
     */
    private fun transferLimitStockQueryModelWithoutAvailQuantity(
        dataList: List<LimitStockModel>?
    ): HXQueryModel? {
        dataList ?: return null
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                // This array must list one header fewer than the full one, in the same order as
                // the eight cases below.
                val headersArray = context.resources.getStringArray(
                    R.array.hx_conversionresale_limit_stock_table_headers_without_avail_quantity
                )
                return headersArray.toList()
            }

            override fun createCell(
                rowIndex: Int, columnIndex: Int, row: Row, header: String
            ): Cell {
                val stockInfo = dataList[rowIndex]
                return Cell().apply {
                    when (columnIndex) {
                        0 -> {
                            set("cellData1", stockInfo.stockCode)
                        }
                        1 -> {
                            set("cellData1", stockInfo.stockName)
                        }
                        // Column 2 here is stockType, which is column 3 in the full layout,
                        // because wtQuantity is left out.
                        2 -> {
                            set("cellData1", stockInfo.stockType)
                        }
                        3 -> {
                            set("cellData1", stockInfo.stockHolder)
                        }
                        4 -> {
                            set("cellData1", stockInfo.seatNo)
                        }
                        5 -> {
                            set("cellData1", stockInfo.marketValue)
                        }
                        6 -> {
                            set("cellData1", stockInfo.hangOutTime)
                        }
                        7 -> {
                            set("cellData1", stockInfo.endTime)
                        }
                    }
                }
            }

            override fun createRows(): List<Row> {
                return dataList.map {
                    Row().apply {
                        set("stock", it)
                    }
                }
            }
        })
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?
    ) {
    }

    /**
     * 可用数量查询
     * @param tradeType Int
     */
    fun requestAvailableQuantity(
        tradeType: Int, stockInfo: EQBasicStockInfo, stockType: String
    ) {
        // The tradeType passed in is used for this call, not the tradeType field.
        queryAvailQuantity?.cancel()
        queryAvailQuantity = viewModelScope.launch(Dispatchers.IO) {
            val result =
                convertResaleRepository.getBondCode(tradeType = tradeType, stockInfo, stockType)
            // A successful result with null data posts nothing, so observers keep the last
            // available amount.
            if (result.isSuccess) {
                result.data ?: return@launch
                // The value returned by getBondCode is what gets posted to availAmount.
                _availAmount.postValue(result.data)
            } else {
                setMessage(MessageInfo.Builder().setContent(result.message).build())
            }
        }
    }

    /**
     * 债券基础信息
     * @param stockInfo EQBasicStockInfo
     */
    fun requestBondInfo(
        stockInfo: EQBasicStockInfo
    ) {
        // Unlike the other requests, this one reads the tradeType field instead of taking it as a
        // parameter.
        queryBondInfoJob?.cancel()
        queryBondInfoJob = viewModelScope.launch(Dispatchers.IO) {
            val result = convertResaleRepository.getBondInfo(
                tradeType, stockInfo = stockInfo
            )
            // Only non-null bond info reaches observers; failures surface as a message instead.
            if (result.isSuccess) {
                result.data ?: return@launch
                _bondInfoModel.postValue(result.data)
            } else {
                setMessage(MessageInfo.Builder().setContent(result.message).build())
            }
        }
    }

    /**
     * 下单
     * @param tradeType Int
     */
    fun requestTransaction(
        context: Context,
        tradeType: Int,
        stockInfo: EQBasicStockInfo,
        stockTypeKey: String,
        bondCode: String,
        price: String,
        volume: String
    ) {
        // Cancelling the previous order job means only the latest order call can post its outcome
        // and clear the inputs.
        wtTransactionJob?.cancel()
        wtTransactionJob = viewModelScope.launch(Dispatchers.IO) {
            val result = convertResaleRepository.placeBondOrder(
                context, tradeType, stockInfo, stockTypeKey, bondCode, price, volume
            )
            if (result.isSuccess) {
                // The repository message is shown on success as well as on failure, so the user
                // always sees the outcome text.
                setMessage(MessageInfo.Builder().setContent(result.message).build())
                // The string posted here is used only as a signal that the order succeeded.
                _transactionSuccess.postValue("success")
            } else {
                setMessage(MessageInfo.Builder().setContent(result.message).build())
            }
            // The input is cleared after every order, whether it succeeded or failed.
            _inputClear.postValue(null) // 下单后清除输入框数字
            // Only trade types 1 and 4 also clear the bond type list; for example tradeType 2
            // keeps it after an order.
            if (tradeType == 1 || tradeType == 4) {
                _bondTypeListClear.postValue(null)
            }
        }
    }

}
