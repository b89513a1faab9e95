/*
 * Fetches Stock Connect home-screen market data over a connection service and exposes each fetch
 * as a Future of Result. Every public getter wraps a private request method in
 * CallbackToFutureAdapter. That method registers a response callback with the queue manager, sends
 * a frame/page request tagged with the returned instanceId, and hooks cancellation to unregister
 * the callback. The matching handler unregisters the callback, converts the returned struct
 * (table, control, text or resource) into MarketModel values or a string, and completes the future
 * with success or an error. No state is kept between calls, since each request carries its own
 * instanceId and completer.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.home

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.createRequestParam as oemCommonParams
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.IHKStockConnectHomeDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.data.MarketModel
import com.evtanix.component.wt.hkstockconnect.datasource.oem.home.data.HomeCtrlInfo
import com.evtanix.component.wt.hkstockconnect.datasource.oem.home.data.HomeTradeStatusTableInfo
import com.evtanix.component.wt.hkstockconnect.query.data.QuotaQueryCtrlInfo
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.security.Base64Weituo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.nio.charset.Charset
import java.util.concurrent.Future
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class HKStockConnectHomeOEMDataSource @Inject constructor(
    private val connectionService: IConnectionService
) : IHKStockConnectHomeDataSource {

    /**
     * Resolves with the HGT market name taken from the first row of the trade status table, or
     * with an error.
     */
    override fun getMarket(): Future<Result<MarketModel>> {
        return CallbackToFutureAdapter.getFuture<Result<MarketModel>> { completer ->
            requestHgtMarket(completer);
        }
    }

    private fun requestHgtMarket(completer: CallbackToFutureAdapter.Completer<Result<MarketModel>>) {
        // Registration comes first because its instanceId tags the outgoing request, which lets
        // the queue route the reply to this callback.
        val instanceId = connectionService.queueManagement.register { bsStruct ->
            onHgtMarketResponse(completer, bsStruct)
        }
        // The shared request parameters plus markettype=HGT form the request text.
        val params = oemCommonParams().put("markettype", "HGT").build()
        connectionService.requestEmitter.build()
            .frameId(2391)
            .pageId(1344)
            .requestText(params)
            .instanceId(instanceId)
            .request()
        // If the future is cancelled before a reply arrives, the callback is removed on the global
        // executor, so a late response no longer reaches this completer.
        completer.addCancellationListener(
            { cancelHgtMarket(instanceId) },
            GlobalExecutor.lazyInstance
        )
    }

    private fun onHgtMarketResponse(
        completer: CallbackToFutureAdapter.Completer<Result<MarketModel>>,
        bsStruct: StuffBaseStruct,
    ) {
        // The registration is cleared before the type check, so the queue entry goes away on any
        // response type, including error replies.
        connectionService.queueManagement.remove(bsStruct.instanceId)
        if (bsStruct is StuffTableStruct) {
            val statusTable = HomeTradeStatusTableInfo.create(bsStruct)
            // Only the first row is used. A null item list or an empty table completes with the
            // generic error below.
            val itemInfo = statusTable.items?.getOrNull(0)
            itemInfo?.let {
                val market = MarketModel()
                market.marketName = itemInfo.title.orEmpty()
                market.market = TradeMarketType.HGT
                completer.set(Result.success(data = market))
            } ?: completer.set(Result.error(errorMessage = "请求异常"))
        } else if (bsStruct is StuffTextStruct) {
            // A text reply carries a server message, which is passed through as the error text.
            completer.set(Result.error(errorMessage = bsStruct.content))
        } else {
            // Any other struct type is treated as a failed request with a fixed message.
            completer.set(Result.error(errorMessage = "请求异常"))
        }
    }

    /**
     * Follows the same flow as getMarket but for SGT: a different frame id, markettype=SGT, and
     * TradeMarketType.SGT on the result.
     */
    override fun getMarketDetail(): Future<Result<MarketModel>> {
        return CallbackToFutureAdapter.getFuture<Result<MarketModel>> { completer ->
            requestSgtMarket(completer);
        }
    }

    private fun requestSgtMarket(completer: CallbackToFutureAdapter.Completer<Result<MarketModel>>) {
        val instanceId = connectionService.queueManagement.register { bsStruct ->
            onSgtMarketResponse(completer, bsStruct)
        }
        val params = oemCommonParams().put("markettype", "SGT").build()
        connectionService.requestEmitter.build()
            .frameId(2392)
            .pageId(1344)
            .requestText(params)
            .instanceId(instanceId)
            .request()
        completer.addCancellationListener(
            { cancelSgtMarket(instanceId) },
            GlobalExecutor.lazyInstance
        )
    }

    /**
     * Mirrors onHgtMarketResponse; only the market type set on the model differs.
     */
    private fun onSgtMarketResponse(
        completer: CallbackToFutureAdapter.Completer<Result<MarketModel>>,
        bsStruct: StuffBaseStruct,
    ) {
        connectionService.queueManagement.remove(bsStruct.instanceId)
        if (bsStruct is StuffTableStruct) {
            val statusTable = HomeTradeStatusTableInfo.create(bsStruct)
            val itemInfo = statusTable.items?.getOrNull(0)
            itemInfo?.let {
                val market = MarketModel()
                market.marketName = itemInfo.title.orEmpty()
                market.market = TradeMarketType.SGT
                completer.set(Result.success(data = market))
            } ?: completer.set(Result.error(errorMessage = "请求异常"))
        } else if (bsStruct is StuffTextStruct) {
            completer.set(Result.error(errorMessage = bsStruct.content))
        } else {
            completer.set(Result.error(errorMessage = "请求异常"))
        }
    }

    /**
     * Resolves with two models, HGT then SGT, built from a single control reply. This request
     * sends no request text.
     */
    override fun getMarketList(): Future<Result<List<MarketModel>>> {
        return CallbackToFutureAdapter.getFuture<Result<List<MarketModel>>> { completer ->
            requestMarketModels(completer);
        }
    }

    private fun requestMarketModels(completer: CallbackToFutureAdapter.Completer<Result<List<MarketModel>>>) {
        val instanceId = connectionService.queueManagement.register { bsStruct ->
            onMarketModelsResponse(completer, bsStruct)
        }
        connectionService.requestEmitter.build()
            .frameId(3322)
            .pageId(21628)
            .instanceId(instanceId)
            .request()
        completer.addCancellationListener(
            { cancelMarketModels(instanceId) },
            GlobalExecutor.lazyInstance
        )
    }

    private fun onMarketModelsResponse(
        completer: CallbackToFutureAdapter.Completer<Result<List<MarketModel>>>,
        bsStruct: StuffBaseStruct
    ) {
        connectionService.queueManagement.remove(bsStruct.instanceId)
        if (bsStruct is StuffCtrlStruct) {
            // HGT takes buttonText and statusText as its name and quota text, while SGT takes
            // description and iconUrl for the same two fields.
            val ctrl = HomeCtrlInfo.create(bsStruct)
            val market1 = MarketModel()
            market1.marketName = ctrl.buttonText.orEmpty()
            market1.quotaText = ctrl.statusText.orEmpty()
            market1.market = TradeMarketType.HGT

            val market2 = MarketModel()
            market2.marketName = ctrl.description.orEmpty()
            market2.quotaText = ctrl.iconUrl.orEmpty()
            market2.market = TradeMarketType.SGT

            // The list order is fixed: index 0 is HGT and index 1 is SGT.
            completer.set(Result.success(data = mutableListOf(market1, market2)))
        } else if (bsStruct is StuffTextStruct) {
            completer.set(Result.error(errorMessage = bsStruct.content))
        } else {
            completer.set(Result.error(errorMessage = "请求异常"))
        }
    }

    /**
     * Resolves with an HTML description document fetched as a resource and cut at its last closing
     * html tag.
     */
    override fun getMarketTitle(): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture<Result<String>> { completer ->
            requestDescription(completer);
        }
    }

    private fun requestDescription(completer: CallbackToFutureAdapter.Completer<Result<String>>) {
        val instanceId = connectionService.queueManagement.register { bsStruct ->
            onDescriptionResponse(completer, bsStruct)
        }
        // The request text is a fixed string rather than the shared parameters, and an explicit
        // request type is set, unlike the market requests.
        connectionService.requestEmitter.build()
            .frameId(3853)
            .pageId(2050)
            .requestText("wt_url=param*html/ggt/ggt_description.html|cmd*ajax_html|&cmd=cmd_generic_dt&")
            .requestType(0x130000)
            .instanceId(instanceId)
            .request()
        completer.addCancellationListener(
            { cancelDescription(instanceId) },
            GlobalExecutor.lazyInstance
        )
    }

    private fun onDescriptionResponse(
        completer: CallbackToFutureAdapter.Completer<Result<String>>,
        bsStruct: StuffBaseStruct
    ) {
        connectionService.queueManagement.remove(bsStruct.instanceId)
        if (bsStruct is StuffResourceStruct) {
            // The raw buffer is read as GBK text and expected to be JSON whose extend_return.data
            // holds Base64 content. That content is decoded and read as UTF-8.
            val buffer = String(bsStruct.buffer, Charset.forName("GBK"))
            val decode = Base64Weituo.decode(parseExtendData(buffer).orEmpty(), 0)!!
            val data = String(decode, Charset.forName("utf-8"))
            // cut off everything after the closing "</html>" tag (7 chars long)
            val endIndex = data.lastIndexOf("</html>")
            // A document without a closing html tag is reported as an error rather than returned
            // partially.
            if (endIndex < 0) {
                completer.set(Result.error(errorMessage = "请求异常"))
                return
            }
            // Adding 7 keeps the tag itself. For "<html>x</html>junk" the tag starts at 7, so
            // substring(0, 14) yields "<html>x</html>".
            val trimData = data.substring(0, endIndex + 7)
            completer.set(Result.success(data = trimData))
        } else {
            // Only resource replies are accepted here. Text replies get the generic message
            // instead of their content, unlike in the other handlers.
            completer.set(Result.error(errorMessage = "请求异常"))
        }
    }

    /**
     * Resolves with HGT and SGT models whose fields depend on the two flags; buildMarketModels
     * holds the mapping.
     */
    override fun getMarkets(
        isHomePage: Boolean,
        isRequestQuatoOnly: Boolean
    ): Future<Result<List<MarketModel>>> {
        return CallbackToFutureAdapter.getFuture<Result<List<MarketModel>>> { completer ->
            requestHomeMarkets(isHomePage, isRequestQuatoOnly, completer);
        }
    }

    private fun requestHomeMarkets(
        isHomePage: Boolean,
        isRequestQuatoOnly: Boolean,
        completer: CallbackToFutureAdapter.Completer<Result<List<MarketModel>>>,
    ) {
        val instanceId = connectionService.queueManagement.register { bsStruct ->
            onHomeMarketsResponse(completer, isHomePage, bsStruct)
        }
        // isHomePage picks frame 3322 or 3196, and isRequestQuatoOnly picks page 21613 or 21628.
        // So getMarkets(true, false) sends the same frame and page as getMarketList but parses the
        // reply differently.
        connectionService.requestEmitter.build()
            .frameId(if (isHomePage) 3322 else 3196)
            .pageId(if (isRequestQuatoOnly) 21613 else 21628)
            .instanceId(instanceId)
            .request()
        completer.addCancellationListener(
            { cancelHomeMarkets(instanceId) },
            GlobalExecutor.lazyInstance
        )
    }

    /**
     * isHomePage is captured at request time so that the reply is parsed with the matching layout.
     */
    private fun onHomeMarketsResponse(
        completer: CallbackToFutureAdapter.Completer<Result<List<MarketModel>>>,
        isHomePage: Boolean,
        bsStruct: StuffBaseStruct
    ) {
        connectionService.queueManagement.remove(bsStruct.instanceId)
        if (bsStruct is StuffCtrlStruct) {
            val markets = buildMarketModels(bsStruct, isHomePage)
            completer.set(markets)
        } else if (bsStruct is StuffTextStruct) {
            completer.set(Result.error(errorMessage = bsStruct.content))
        } else {
            completer.set(Result.error(errorMessage = "请求异常"))
        }
    }

    /**
     * Home replies fill only quotaText (status text for HGT, icon URL for SGT) and set no names.
     * Other replies read six numbered fields into quota value, quota text and display text, three
     * per market.
     */
    private fun buildMarketModels(
        bsStruct: StuffCtrlStruct,
        isHomePage: Boolean
    ): Result<List<MarketModel>> {
        if (isHomePage) {
            val ctrl = HomeCtrlInfo.create(bsStruct)
            val market1 = MarketModel()
            market1.quotaText = ctrl.statusText.orEmpty()
            market1.market = TradeMarketType.HGT

            val market2 = MarketModel()
            market2.quotaText = ctrl.iconUrl.orEmpty()
            market2.market = TradeMarketType.SGT

            return Result.success(data = mutableListOf(market1, market2))
        } else {
            val ctrl = QuotaQueryCtrlInfo.createInfo(bsStruct)
            val market1 = MarketModel()
            // Unparsable or missing values become 0.0: "12.5" gives 12.5, while a missing field or
            // "abc" gives 0.0.
            market1.quotaValue = ctrl.getField34819().orEmpty().toDoubleOrNull() ?: 0.0
            market1.quotaText = ctrl.getField34820().orEmpty()
            market1.displayText = ctrl.getField34830().orEmpty()
            market1.market = TradeMarketType.HGT

            val market2 = MarketModel()
            market2.quotaValue = ctrl.getField34831().orEmpty().toDoubleOrNull() ?: 0.0
            market2.quotaText = ctrl.getField34832().orEmpty()
            market2.displayText = ctrl.getField34833().orEmpty()
            market2.market = TradeMarketType.SGT

            return Result.success(data = mutableListOf(market1, market2))
        }
    }

    /**
     * Returns the data string under extend_return, so {"extend_return":{"data":"abc"}} gives
     * "abc". Null or empty input, malformed JSON, or a missing extend_return object yield null.
     */
    private fun parseExtendData(param: String?): String? {
        if (param.isNullOrEmpty()) {
            return null
        }
        try {
            val jsonObject = JSONObject(param)
            val childObject = jsonObject.optJSONObject("extend_return")
            // optString returns an empty string, not null, when the data key is absent.
            return childObject?.optString("data")
        } catch (e: JSONException) {
            // Parse errors are printed and swallowed, falling through to return null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Each cancel helper only removes the queue registration and sends nothing to the server.
     */
    private fun cancelHgtMarket(requestId: Int) =
        connectionService.queueManagement.remove(requestId)

    private fun cancelSgtMarket(requestId: Int) =
        connectionService.queueManagement.remove(requestId)

    private fun cancelHomeMarkets(requestId: Int) =
        connectionService.queueManagement.remove(requestId)

    private fun cancelDescription(requestId: Int) =
        connectionService.queueManagement.remove(requestId)

    private fun cancelMarketModels(requestId: Int) =
        connectionService.queueManagement.remove(requestId)
}
