/*
 * Implements the trade data source over the TCP request layer. Each suspend call switches to the
 * injected dispatcher, builds a RequestParam, sends it through the sendRequest extension, and
 * suspends until the reply callback resumes it with an AfterHourResult. Direction and
 * authorisation choose the numeric success and request ids: the string "B" picks the buy value and
 * anything else the sell value, and authorised sessions use their own ids where these are given.
 * Quote lookups chain a basic-info request and a live-quote request, then merge the two reply
 * structs into one StockPrice, reading order-book levels from either a control struct or a table
 * struct. A live-quote client kept for subscriptions is held in one field until it is replaced or
 * released.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.afterhours.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.afterhours.base.component.util.AuthHelper
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.holding.HoldingSignature
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.component.wt.afterhours.base.data.trade.WtShareHolderAccount
import com.evtanix.component.wt.afterhours.base.interfaces.BSNode
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice
import com.evtanix.component.wt.afterhours.data.source.ITradeDataSource
import com.evtanix.component.wt.afterhours.oem.base.data.applyAfterHoursHeaders
import com.evtanix.component.wt.afterhours.oem.base.data.whenNotAuthorized as normalParam
import com.evtanix.component.wt.afterhours.oem.base.data.sendRequest
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.util.ServiceLoader
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every network call goes through the private sendRequest wrapper. Suspend methods send on
 * dispatcher through oemRequest, while subscribeSecurity and searchStockMarketWhenNull send from
 * the caller's thread.
 */
class OEMTradeDataSourceRemote @Inject constructor(internal val dispatcher: CoroutineDispatcher) :
    ITradeDataSource {

    /**
     * Resolved on first use without locking, to the first IWtLegacyService provider that
     * ServiceLoader finds, or null when none is registered; with null, queryShareHolderAccounts
     * returns an error.
     */
    private val loginService: IWtLegacyService? by lazy(LazyThreadSafetyMode.NONE) {
        ServiceLoader.load(IWtLegacyService::class.java).firstOrNull()
    }

    /**
     * Live-quote client kept when a quote runs with autoRemove false. Only one is held, and
     * setTcpClient removes the previous one from QueueManagement before storing the next.
     */
    private var tcpClient: ITCPClient? = null

    /**
     * Runs block on dispatcher and suspends until block resumes the continuation. Block must
     * arrange exactly one resume: a second resume throws, and with none the caller stays
     * suspended.
     */
    private suspend fun<T> oemRequest(block: (Continuation<T>)->Unit): T = withContext(dispatcher) {
        suspendCoroutine {
            block(it)
        }
    }

    /**
     * Passes autoRemove on as isRemove, together with the client and the callback, and returns the
     * client that carried the request.
     */
    private fun sendRequest(
        param: RequestParam,
        successId: Int,
        requestId: Int,
        canFragment: Boolean = true,
        destroyConnect: Boolean = true,
        autoRemove: Boolean = true,
        tcpClient: ITCPClient? = null,
        callback: ((StuffBaseStruct) -> Unit)? = null
    ): ITCPClient = param.sendRequest(successId, requestId, isRemove = autoRemove, client = tcpClient, callBack = callback)

    /**
     * 根据已鉴权与否 和标题栏的买/卖操作 选择方式对应的Int
     * @param action 买/卖等操作
     * @param noAuthBuyValue 买入对应的常量id
     * @param noAuthBSaleValue 卖出对应的常量id
     * @param hasAuthBuyValue 已鉴权时的买入对应的常量id，未传表示没有实际需求
     * @param hasAuthSaleValue 已鉴权时的卖出对应的常量id，未传表示没有实际需求
     * @return 常量ID值
     */
    internal fun selectIntByAction(action:String,noAuthBuyValue:Int,noAuthBSaleValue:Int,hasAuthBuyValue:Int? = null,hasAuthSaleValue:Int? = null):Int{
        // Only the exact string "B" counts as buy, so lower-case or empty actions take the sale
        // branch. Example: an authorised session with action "S" and hasAuthSaleValue 3238 gets
        // 3238; an unauthorised one gets noAuthBSaleValue.
        return if (action == "B"){
            // An authorised session falls back to the unauthorised id when no authorised value was
            // passed.
            if (AuthHelper.hasAuth() && hasAuthBuyValue != null) hasAuthBuyValue else noAuthBuyValue
        }else{
            if (AuthHelper.hasAuth() && hasAuthSaleValue != null) hasAuthSaleValue else noAuthBSaleValue
        }
    }

    /**
     * 选择对应的买/卖操作
     */
    internal fun<T> selectByAction(action: String, buy: T, sale: T): T{
        return if (action == "B") buy else sale
    }

    override fun release() {
        // Stops requests with id 2250 on the quote connection, the same id that requestStockInfo
        // uses as its success id, before the kept client is dropped.
        ConnectionHelper.getHqConnectionManager()
            .build()
            .setFlagA(false)
            .setRequestId(2250)
            .stopRequest()
        // Passing null removes the kept live-quote client from QueueManagement and clears the
        // field.
        setTcpClient(null)
    }

    private fun setTcpClient(tcpClient: ITCPClient?) {
        this.tcpClient?.let { QueueManagement.getInstance().removeClient(it) }
        this.tcpClient = tcpClient
    }

    override fun subscribeSecurity(
        securityId: String,
        exchangeId: String,
        action: String,
        decisionCode: String,
        callback: (String, StockPrice) -> Unit
    ) {
        // With autoRemove false, the live-quote client outlives the reply and is stored. Only
        // successful results reach callback, keyed by the returned stock code; errors are dropped.
        queryStockInfoInternal(securityId, exchangeId, action, decisionCode, false) { result ->
            (result as? AfterHourResult.Success)?.payload?.let { callback(it.stockCode, it) }
        }
    }

    /**
     * Builds the confirmation text locally, with no request: the direction word, code, decision
     * code, decision name, price and volume, joined by single spaces. Market, priceType,
     * riskOrderNo and stockHolder are left out of it.
     */
    override suspend fun insertOrderConfirm(
        stockCode: String,
        stockPrice: String,
        stockVolume: String,
        market: String,
        action: String,
        priceType: String,
        decisionCode: String,
        riskOrderNo: String,
        decisionName: String,
        stockHolder: String
    ): AfterHourResult<String> = oemRequest { continuation ->
        // 组装委托确认信息
        continuation.resume(
            AfterHourResult.success(
                "${selectByAction(action, "买入", "卖出")} $stockCode $decisionCode $decisionName $stockPrice $stockVolume"
            )
        )
    }

    override suspend fun insertOrder(
        stockCode: String,
        stockPrice: String,
        stockVolume: String,
        market: String,
        action: String,
        priceType: String,
        decisionCode: String,
        riskOrderNo: String,
        decisionName: String,
        stockHolder: String,
        delistedFlag: Boolean
    ): AfterHourResult<String> = oemRequest { continuation ->
        val param = ConnectionHelper.newRequestParam()
        // Example: an unauthorised buy gets success id 2617 and an authorised sell gets 3238.
        val successIdPms = selectIntByAction(action,2617,2618,3237,3238)
        // The delisted flag overrides both direction and authorisation with one request id.
        // Otherwise an unauthorised buy gets 1820 and an authorised sell gets 21884.
        val requestIdPms = when{
            delistedFlag -> 1835
            else -> selectIntByAction(action,1820,1821,21882,21884)
        }

        // Both authorised volume keys are 36615, so an authorised sell sends its volume under the
        // buy key, and only an unauthorised sell uses 36621. A text-struct reply resumes with its
        // content as success; any other struct resumes as an error.
        sendRequest(
            // Every order carries its code, price, volume (36615 to buy, 36621 to sell) and
            // shareholder account (2106).
            param = param.addParam(2102, stockCode)
                .addParam(2127, stockPrice)
                .addParam(selectIntByAction(action, 36615, 36621, 36615, 36615), stockVolume)
                .addParam(2106, stockHolder)
                .normalParam {
                    // The control request type also follows direction: 4491 for buy and 4514 for
                    // anything else.
                    setRequestType(RequestParam.ReqType.CTRL, selectByAction(action, 4491, 4514))
                }.applyAfterHoursHeaders { },
            successId = successIdPms,
            requestId = requestIdPms,
            callback = { struct ->
                continuation.resume(
                    if (struct is StuffTextStruct) AfterHourResult.success(struct.content) else AfterHourResult.error()
                )
            }
        )
    }

    override suspend fun queryShareHolderAccounts(exchangeId: String): AfterHourResult<List<WtShareHolderAccount>> {
        return withContext(dispatcher) {
            // Asks the login service for accounts, passing 2 when the session is authorised and 1
            // otherwise.
            val accounts = loginService?.getAccounts(if(AuthHelper.hasAuth()) 2 else 1)
            if (accounts!= null) {
                // Each account becomes a holder entry with a blank exchange id; the account nature
                // and the login state are put in as strings in holderType and exchangeName.
                AfterHourResult.success(accounts.map { account ->
                    WtShareHolderAccount(
                        stockHolder = account.account, isMainAccount = account.isLoggedIn, exchangeId = "",
                    holderType = account.accountNature.toString(),exchangeName= account.loginState.toString()
                    )
                })
            } else {
                // Reached when no service is loaded or the service returns null.
                AfterHourResult.error()
            }
        }
    }

    override suspend fun queryPositions(action: String): AfterHourResult<List<PositionData>> = oemRequest { continuation ->
        val param = ConnectionHelper.newRequestParam()
        val successIdPms = selectIntByAction(action,3237,3238,3271,3272)
        // An unauthorised request uses 1808 in both directions, while the success ids still differ
        // by direction.
        val requestIdPms = selectIntByAction(action,1808,1808,21885,21885)

        sendRequest(
            param = param.applyAfterHoursHeaders { }.normalParam { },
            successId = successIdPms,
            requestId = requestIdPms,
            canFragment = false,
            callback = { struct ->
                continuation.resume(AfterHourResult.error(message = (struct as? StuffTextStruct)?.content))
            }
        )
    }

    override suspend fun queryHoldingSignature(): AfterHourResult<HoldingSignature<*>> =
        oemRequest { continuation ->
            sendRequest(
                param = ConnectionHelper.newRequestParam().addParam(36020, 1),
                successId = 2682,
                requestId = 20501,
                canFragment = true,
                callback = { struct ->
                    continuation.resume(AfterHourResult.error(message = (struct as? StuffTextStruct)?.content))
                }
            )
        }

    override suspend fun queryOrderAvailableAmount(
        symbol: String,
        exchangeId: String,
        stockHolder: String,
        price: String,
        action: String,
        priceType: String,
        decisionCode: String
    ): AfterHourResult<BaseTransactionViewModel.OrderAvailableAmount> =
        oemRequest { continuation ->
            continuation.resume(AfterHourResult.error())
        }

    /**
     * Single-shot quote. autoRemove stays true, so no client is kept, and the merged result,
     * success or error, resumes the caller.
     */
    override suspend fun queryStockPrice(
        securityId: String,
        exchangeId: String,
        action: String,
        decisionCode: String
    ): AfterHourResult<StockPrice> = oemRequest { continuation ->
        queryStockInfoInternal(securityId, exchangeId, action, decisionCode, callback = { continuation.resume(it) })
    }

    /**
     * 查股票最新价格/盘口价格
     * @param securityId 需要获取股票行情的代码
     * @param autoRemove 是否在查询后释放tcpClient，若为false，查询所用的tcpClient会被保存，在release时释放
     * @param callback 查询结果回调
     */
    private fun queryStockInfoInternal(
        securityId: String, exchangeId: String,
        action: String,
        decisionCode: String,
        autoRemove: Boolean = true,
        callback: (AfterHourResult<StockPrice>) -> Unit
    ) {
        // The two requests run in sequence: the live-quote request goes out only after the
        // basic-info reply arrives. That reply is captured as data so the final callback can merge
        // both structs. Only the live-quote client follows autoRemove, and the basic-info request
        // always uses the default.
        getBasicStockInfo(securityId,action,decisionCode, callback = { data ->
            val tc = requestStockInfo(securityId, autoRemove, callback = { handleStockPriceStruct(action, data, it, callback) })
            if(!autoRemove) { setTcpClient(tc) }
        })
    }

    /**
     * 获取股票基础信息
     * @param securityId 传入需要获取股票行情的代码
     * @param callback 查询结果回调
     */
    private fun getBasicStockInfo(
        securityId: String,
        action: String,
        decisionCode: String,
        autoRemove: Boolean = true,
        callback: (StuffBaseStruct) -> Unit
    ) = sendRequest(
        param = ConnectionHelper.newRequestParam().addParam(2102, securityId).normalParam {
            // The decision code is added both here and in the after-hours header block below.
            setRequestType(RequestParam.ReqType.CTRL, selectByAction(action, 4491, 4514))
            addParam(36665,1)
            addParam(36647,decisionCode)
            addExtension("reqtype", 0x40000)
            addExtension("mkcode","")
        }.applyAfterHoursHeaders {
            addParam(36647, decisionCode)
        },
        successId = selectByAction(action,3237,3238),
        requestId = selectIntByAction(action,1804,1805,21881,21883),
        destroyConnect = false,
        autoRemove = autoRemove,
        callback = callback
    )

    /**
     * 请求股票实时行情
     * @param stockCode 传入需要获取股票行情的代码
     * @param autoRemove 是否在查询后释放tcpClient，若为false，需要自行维护该 tcpClient 的生命周期
     * @param tcpClient 查询时所用的tcpClient
     * @param callback 查询结果回调
     */
    private fun requestStockInfo(
        stockCode: String,
        autoRemove: Boolean = true,
        tcpClient: ITCPClient? = null,
        callback: ((StuffBaseStruct) -> Unit)? = null
    ) = sendRequest(
        param = ConnectionHelper.newRequestParam().addExtension( "stockcode", stockCode).addExtension( "marketcode", ""),
        successId = 2250,
        requestId = 1211,
        destroyConnect = false,
        autoRemove = autoRemove,
        tcpClient = tcpClient,
        callback = callback
    )

    /**
     * 传入结构体，转换为股票行情数据结构
     */
    internal fun handleStockPriceStruct(
        action: String,
        data: StuffBaseStruct?, externalStruct: StuffBaseStruct?,
        callback: (AfterHourResult<StockPrice>) -> Unit
    ) {
        // Only a control struct from the basic-info step yields a price. A text struct becomes an
        // error carrying its text, and anything else, null included, becomes a bare error.
        if (data is StuffCtrlStruct) {
            val ss = externalStruct as? StuffTableStruct
            // The previous close prefers the first value of table column 6. It falls back to
            // control field 2127 only when the table or that value is missing, not when the value
            // is blank.
            val closePrice = parseDouble(ss?.getData(6)?.getOrNull(0) ?: data.ctrlText(2127))
            val stockName = ss?.getData(34338)?.getOrNull(0) ?: ""
            // The last price uses control field 2127 only when the table value exists but is
            // blank. With no table struct the chain gives null, and parseDouble turns that into
            // 0.0.
            val lastPrice = parseDouble(ss?.getData(10)?.getOrNull(0)?.let {
                if (it.isBlank())
                    data.ctrlText(2127)
                else
                    it
            })
            // The tick text prefers a non-blank control field 2103, then table column 55. It
            // becomes priceDecimal through toIntOrNull, so non-integer text gives 0.
            val priceTick = data.ctrlText(2103).takeIf { it.isNotBlank() } ?: ss?.getData(55)?.getOrNull(0) ?: ""
            val upperPrice = parseDouble(ss?.getData(34318)?.getOrNull(0))
            // Strips the percent sign and scales to a fraction: "2.5%" becomes 0.025, and missing
            // text gives 0.0.
            val upperPriceRange = parseDouble(ss?.getData(34315)?.getOrNull(0)?.replace("%",""))/100
            // A table struct switches parsing to the margin layout; otherwise the levels come from
            // the control struct.
            val (buy, sell) = parseBsNodes(data, ss)
            val bondCode = data.ctrlText(2102).trim()
            callback(AfterHourResult.success(
                StockPrice(
                    stockCode = bondCode,
                    lastPrice = lastPrice,
                    preClosePrice = closePrice,
                    upDown = upperPrice,
                    upDownRange = upperPriceRange,
                    bid = buy,
                    ask = sell,
                    priceDecimal = priceTick.toIntOrNull() ?: 0,
                    exchangeId = "2",
                    stockName = stockName,
                    stockLevel = "",
                    zhangTing = data.ctrlText(36616),
                    dieTing = data.ctrlText(36617),
                    canBuySell = selectByAction(action,data.ctrlText(36614),data.ctrlText(36620))
                )
            ))
        } else if (data is StuffTextStruct) {
            callback(AfterHourResult.error(message = data.content))
        } else {
            callback(AfterHourResult.error())
        }
    }

    /**
     * 解析买卖股票数据
     * @param marginTable 融券/融资交易时的结果，若marginTable为空时表示普通交易，不为空时表示融券/融资交易
     * @param ctrl 结果
     * @return 买卖两组数据
     */
    private fun parseBsNodes(ctrl: StuffCtrlStruct, marginTable: StuffTableStruct?): Pair<List<BSNode>, List<BSNode>> {
        return if (marginTable != null)
            parseMarginBsNodes(marginTable)
        else
            parseNormalBsNodes(ctrl)
    }

    private fun parseNormalBsNodes(ctrl: StuffCtrlStruct): Pair<List<BSNode>, List<BSNode>> {
        // Reads one control field for each entry of statusCodes and pairs the first two results.
        // Each field is split into lines, and the first two lines hold the row and column counts.
        return statusCodes.map {
            val data = ctrl.getCtrlContent(it)?.lines()
            // 前两行为行数和列数
            val rows = data?.getOrNull(0)?.toIntOrNull()
            val cols = data?.getOrNull(1)?.toIntOrNull()
            // A missing or non-numeric header, or fewer than rows*cols+2 lines, gives that side an
            // empty list. Example: rows 2 and cols 3 need at least 8 lines.
            if (data == null || rows == null || cols == null || data.size < (rows * cols + 2)) {
                emptyList<BSNode>()
            } else {
                MutableList(rows){ index ->
                    if (data.getOrNull(index * cols + 2)?.contains("买") == true
                        || data.getOrNull(index * cols + 2)?.contains("卖") == true
                    ) {
                        val price = parseDouble(data.getOrNull(index * cols + 3)?.split("\t")?.getOrNull(1))
                        val volume = parseLong(data.getOrNull( index * cols + 4)?.split("\t")?.getOrNull(1))
                        BSNode(price = price, volume = volume)
                    } else {
                        // A row whose label names neither buy nor sell keeps its slot as a zero
                        // level, so the list length always equals rows.
                        BSNode(0.0, 0)
                    }
                }
            }
        }.let { it[0] to it[1] }
    }

    private fun parseMarginBsNodes(table: StuffTableStruct): Pair<List<BSNode>, List<BSNode>> {
        // The price and volume column ids come from evenOddIndexPair. Each column gives only its
        // first value, parsed with 0 as the default.
        val actualPriceLists = evenOddIndexPair.first
        val allPrices = actualPriceLists.map { priceIndex ->
            table.getData(priceIndex).let {
                parseDouble(it.getOrNull(0))
            }
        }
        val actualVolLists = evenOddIndexPair.second
        val allVols = actualVolLists.map { volIndex ->
            table.getData(volIndex).let {
                parseLong(it.getOrNull(0))
            }
        }
        val allStockData = allPrices.mapIndexed { index, price ->
            BSNode(
                price,
                if (index in allVols.indices)
                    allVols[index]
                else
                    0
            )
        }
        //找出买入列表和卖出列表
        val lowerBound = allPrices.size shr 1
        // The first half of the prices is the buy side, reversed so that the level nearest the
        // middle comes first; the second half is the sell side. Example: 10 prices give lowerBound
        // 5, so buy index 0 is price 4 with volume 4, and sell index 0 is price 5 with volume 5.
        // With an odd count, the extra price goes to the sell side.
        val buyList = allPrices.subList(0, lowerBound).reversed().mapIndexed { index, price ->
            BSNode(price, allVols[lowerBound - index - 1])
        }
        val sellList = allPrices.subList(lowerBound, allPrices.size).mapIndexed { index, price ->
            BSNode(price, allVols[index + lowerBound])
        }
        return sellList to buyList
    }

    /**
     * 按";"拆分数据，返回第一个"#"后有值的项，与key组成键值对
     */
    internal fun parseFirstValue(data: String?, key: String): Pair<String, String>? {
        if (data == null) {
            return null
        }
        // Items are checked in order, and the first one with exactly one '#' and a non-blank value
        // wins; that value is returned untrimmed. Example: "a#;b#5;c#6" with key k gives (k, "5").
        // Null input, or no such item, gives null.
        data.split(";").forEach {
            val parts = it.split("#")
            if (parts.size == 2 && parts[1].isNotBlank()) {
                return key to parts[1]
            }
        }
        return null
    }

    /**
     * 解析";"分隔的键值数据，只保留kcbph和cybph两项，没有时返回null
     */
    internal fun parseSignaturePairs(data: String?): List<Pair<String, String>>? {
        // Insertion order is kept, so a repeated key stays in its first position but takes the
        // later value.
        val map = LinkedHashMap<String, String>()
        data?.split(";")?.forEach {
            // The separator is the literal text $1#, not a regex. Items without exactly one
            // separator, or with a blank side, are skipped. Example: "kcbph$1#X;other$1#Y" gives
            // [(kcbph, X)].
            val parts = it.split("\$1#")
            if (parts.size == 2 && parts[0].isNotBlank() && parts[1].isNotBlank()) {
                map[parts[0]] = parts[1]
            }
        }
        // Null data, or no matching key, ends as null rather than as an empty list.
        return map.toList()
            .filter { it.first == "kcbph" || it.first == "cybph" }
            .takeIf { it.isNotEmpty() }
    }

    /**
     * 按持仓的股票代码查询所属市场
     */
    internal fun searchStockMarketWhenNull(positionData: List<PositionData>, callBack: (List<PositionData>) -> Unit) {
        val param = ConnectionHelper.newRequestParam()
        // Empty codes are skipped and every code gets a trailing comma: the codes A, empty and B
        // give "A,B,".
        val stockList = buildString {
            positionData.forEach {
                val code = it.symbol
                if (code.isNotEmpty()) {
                    append(code).append(",")
                }
            }
        }
        // The reply content is not read; once any reply arrives, callBack receives the same
        // positionData list.
        sendRequest(
            param = param.addExtension("search_stock_list", stockList),
            successId = 8004,
            requestId = 8005,
            canFragment = false,
            destroyConnect = false,
            callback = { callBack(positionData) }
        )
    }

    /**
     * Trims before parsing; null, blank or unparsable text gives 0.0, just as parseLong gives 0.
     */
    private fun parseDouble(data: String?): Double {
        return data?.trim()?.toDoubleOrNull() ?: 0.0
    }

    private fun parseLong(data: String?): Long {
        return data?.trim()?.toLongOrNull() ?: 0L
    }

    /**
     * Missing control fields read as empty text, so a caller's blank check covers both absent and
     * empty values.
     */
    private fun StuffCtrlStruct.ctrlText(id: Int) = getCtrlContent(id) ?: ""
}
