/*
 * Implements IPODataSource on top of RPCIPOService. Most operations get a service from
 * RPCIPOService.initService, passing the connection manager, the auth service and the isXY flag,
 * and then either return that service's Future directly or adapt it. Where results need reshaping,
 * a listener on RPCIPOService.executor maps the raw records and completes a
 * CallbackToFutureAdapter future, while getPayFundsInfo blocks on two queries inside a FutureTask
 * on the same executor. Purchase edits are screened by the routed IAppropriateService, and its
 * running job is kept in appropriateJob. A few members return fixed column titles or
 * resource-based dialog text without any RPC call.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.ActionType
import com.evtanix.component.wt.appropriate.core.BusinessType
import com.evtanix.component.wt.appropriate.core.PositionType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.appropriate.core.SymbolType
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.tasks.StockApplyAppropriateTask
import com.evtanix.component.wt.ipo.IPODataSource
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.pay.PaySortViewModel
import com.evtanix.component.wt.ipo.pay.ZqListInfo
import com.evtanix.component.wt.ipo.pay.ZqTableInfo
import com.evtanix.component.wt.ipo.pay.data.DialogMessage
import com.evtanix.component.wt.ipo.pay.data.LinkTexts
import com.evtanix.component.wt.ipo.pay.data.PayFundsInfo
import com.evtanix.component.wt.ipo.pay.data.SuperLink
import com.evtanix.component.wt.ipo.pay.data.TopContent
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseLimitModel
import com.evtanix.component.wt.ipo.purchase.data.StockType
import com.evtanix.component.wt.ipo.rpc.data.RPCPurchaseItemInfo
import com.evtanix.component.wt.ipo.rpc.data.RPCZqItemInfo
import com.evtanix.component.wt.ipo.service.data.WinningStock
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import stock.tag.StockEnum
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

class IPORPCDataSource(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IPODataSource {

    /**
     * Handle of the most recent appropriateness evaluation. It is replaced by each
     * handleAppropriate call and closed at the start of the next queryPurchaseEdits call, before a
     * new evaluation begins.
     */
    private var appropriateJob: Job? = null

    override fun getPurchaseLimit(isXY: Boolean): Future<Result<PurchaseLimitModel>> {
        return RPCIPOService.initService(connectionManager, authService, isXY)
            .queryPurchaseLimit()
    }

    override fun getWinningStocks(isXY: Boolean): Future<Result<List<WinningStock>>> {
        // getFuture calls the resolver at once on the calling thread, so loadWinningDataItems only
        // registers a listener and returns; the future completes later on the executor.
        return CallbackToFutureAdapter.getFuture<Result<List<WinningStock>>> {
            loadWinningDataItems(isXY, it)
        }
    }

    private fun loadWinningDataItems(
        isXY: Boolean,
        future: CallbackToFutureAdapter.Completer<Result<List<WinningStock>>>
    ) {
        val winningDataFuture = RPCIPOService.initService(connectionManager, authService, isXY)
            .queryWinningData()

        // Runs after the query finishes. A null data list yields a successful empty list;
        // otherwise each record is converted with toWinningStock, keeping its order.
        winningDataFuture.addListener({
            val items = mutableListOf<WinningStock>()
            val winningItems = winningDataFuture.get().data
            winningItems?.forEach {
                items.add(it.toWinningStock())
            }
            future.set(Result.success(data = items))
        }, RPCIPOService.executor)
    }

    override fun getZqItems(isXY: Boolean): Future<Result<List<ZqTableInfo.ZqItemInfo>>> {
        return CallbackToFutureAdapter.getFuture<Result<List<ZqTableInfo.ZqItemInfo>>> {
            loadZqItemInfos(isXY, it)
        }
    }

    private fun loadZqItemInfos(
        isXY: Boolean,
        future: CallbackToFutureAdapter.Completer<Result<List<ZqTableInfo.ZqItemInfo>>>
    ) {
        // Uses the same winning-data query as getWinningStocks, but wraps each raw record in
        // RPCZqItemInfo instead of converting it; null data gives an empty success list.
        val winningDataFuture = RPCIPOService.initService(connectionManager, authService, isXY)
            .queryWinningData()

        winningDataFuture.addListener({
            val items = mutableListOf<ZqTableInfo.ZqItemInfo>()
            // Any failure while reading the winning data completes the future with an error
            // result instead of a partial list.
            try {
                val winningItems = winningDataFuture.get().data
                winningItems?.forEach {
                    items.add(RPCZqItemInfo(it))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                future.set(Result.error())
                return@addListener
            }
            future.set(Result.success(data = items))
        }, RPCIPOService.executor)
    }

    /**
     * The HS variant has six titles; every other counter gets the same six plus one trailing
     * seventh title.
     */
    fun getColumnTitles(isHsCounterType: Boolean): List<String> {
        return if (isHsCounterType) {
            listOf("证券名称", "证券代码", "股东账户", "配号日期", "配号数量", "起始配号")
        } else {
            listOf("证券名称", "证券代码", "股东账户", "配号日期", "配号数量", "起始配号", "终止配号")
        }
    }

    /**
     * True only when an online fund account exists and its currentCounterType is CounterType_HS. A
     * missing account counts as non-HS, which sends submitZqList to modifyPaymentOrders.
     */
    private fun isHsCounter(isXY: Boolean): Boolean {
        val fundAccount = RPCIPOService.initService(connectionManager, authService, isXY)
            .getOnlineFundAccount()
        return fundAccount != null && fundAccount.currentCounterType == StockEnum.CounterType.CounterType_HS
    }

    override fun submitPurchaseEdits(
        isXY: Boolean,
        editInfoList: List<PurchaseEditInfo>,
        isStock: Boolean
    ): Future<Result<String>> {
        return RPCIPOService.initService(connectionManager, authService, isXY)
            .purchaseStockBatch(editInfoList)
    }

    override fun queryPayStatus(isXY: Boolean): Future<Result<String>> {
        // The fund account is read synchronously inside the resolver, so the returned future is
        // already complete when this returns: an error if there is no online fund account,
        // otherwise a success carrying fund_account.
        return CallbackToFutureAdapter.getFuture<Result<String>> {
            val onlineFundAccount =
                RPCIPOService.initService(connectionManager, authService, isXY)
                    .getOnlineFundAccount()
            if (onlineFundAccount == null) {
                it.set(Result.error())
            } else {
                it.set(Result.success(data = onlineFundAccount.fund_account))
            }
        }
    }

    override fun queryPurchaseList(
        isXY: Boolean,
        isStock: Boolean
    ): Future<Result<List<PurchaseEditInfo>>> {
        return RPCIPOService.initService(connectionManager, authService, isXY)
            .queryPurchaseItems(isStock)
    }

    override fun queryPurchaseEdits(
        isXY: Boolean,
        editInfoList: List<PurchaseEditInfo>?,
        isStock: Boolean
    ): Future<Result<List<PurchaseEditInfo>>> {
        // Closes any evaluation still held from an earlier call before starting a new one; a null
        // editInfoList is then treated as an empty list.
        appropriateJob?.close()
        return CallbackToFutureAdapter.getFuture<Result<List<PurchaseEditInfo>>> {
            handleAppropriate(editInfoList ?: emptyList(), isStock,
                onFailed = {
                    it.set(Result.error())
                }, callback = { infoList ->
                    it.set(Result.success(data = infoList))
                })
        }
    }

    private fun handleAppropriate(
        editInfoList: List<PurchaseEditInfo>,
        isStock: Boolean,
        onFailed: () -> Unit,
        callback: (List<PurchaseEditInfo>) -> Unit
    ) {
        val appropriateService = Router.getService(IAppropriateService::class.java)
        val list = arrayListOf<TradeInfo>()
        var symbolType = if (isStock) SymbolType.STOCK else SymbolType.BOND
        // Builds one TradeInfo per edit, in edit order. A null field2102 or field2103 becomes an
        // empty string, and the cast requires every purchaseItemInfo to be an RPCPurchaseItemInfo;
        // any other type throws ClassCastException here.
        editInfoList.forEach {
            val info = TradeInfo.build {
                this.symbol = it.purchaseItemInfo.field2102 ?: ""
                this.symbolName = it.purchaseItemInfo.field2103 ?: ""
                this.marketType = (it.purchaseItemInfo as RPCPurchaseItemInfo).marketType
                this.businessType = BusinessType.IPO
                this.action = ActionType.BUY
                this.priceType = PriceType.UNDEFINED
                this.positionType = PositionType.UNDEFINED
                this.symbolType = symbolType
                // Marks the KCB apply path only for edits whose stockType is TypeK.
                this.isApplyStockKCB = it.stockType == StockType.TypeK
            }
            list.add(info)
        }
        // onFailed and onSuccess complete the caller's future. On success, the evaluated trade
        // infos are mapped back to the original edit objects.
        appropriateJob = appropriateService?.evaluateStockApply(
            HXUIManager.getAppContext(), list, onFailed = {
                onFailed()
            }, onSuccess = { result ->
                val ret = matchAppropriateResult(result, editInfoList)
                callback(ret)
            })
    }

    private fun matchAppropriateResult(
        result: StockApplyAppropriateTask.Result,
        editInfoList: List<PurchaseEditInfo>
    ): List<PurchaseEditInfo> {
        val matched = arrayListOf<PurchaseEditInfo>()
        // Keeps only edits whose field2102 appears in result.tradeInfoList, ordered as that list
        // and taking the first matching edit. Example: edits A (600001) and B (600002) with a
        // result list of [600002] give [B]; a symbol repeated in the result adds the same edit
        // twice.
        result.tradeInfoList.forEach {
            for (item in editInfoList) {
                if (item.purchaseItemInfo.field2102 == it.symbol) {
                    matched.add(item)
                    break
                }
            }
        }
        // Copies orderNoValue into signNum on every matched edit with the same symbol. This
        // mutates the caller's PurchaseEditInfo objects; a null signResultList leaves signNum
        // untouched.
        result.signResultList?.forEach {
            matched.forEach { p ->
                if (p.purchaseItemInfo.field2102 == it.symbol) {
                    p.signNum = it.orderNoValue
                }
            }
        }
        return matched
    }

    override fun getPayFundsInfo(isXY: Boolean): Future<Result<PayFundsInfo>> {
        // The task blocks on the asset query and then on the winning-data query, one after the
        // other, on RPCIPOService.executor. An exception from either get() is rethrown by the
        // returned future's get() as ExecutionException.
        val future = FutureTask<Result<PayFundsInfo>> {

            val queryAssetFuture =
                RPCIPOService.initService(connectionManager, authService, isXY)
                    .queryAsset().get()
            val queryWinningDataFuture =
                RPCIPOService.initService(connectionManager, authService, isXY)
                    .queryWinningData().get()

            // Missing asset data gives frozen funds of 0.0 and leaves useFunds at the PayFundsInfo
            // default.
            var freezeFunds = queryAssetFuture.data?.frozenCash ?: 0.0
            var zqMoney = 0.0
            // Sums amount over all winning records. For example, 1500.0 and 2500.5 give 4000.5
            // before two-decimal formatting; no records give 0.0.
            queryWinningDataFuture.data?.forEach {
                zqMoney += it.amount
            }

            val payFundsInfo = PayFundsInfo().apply {
                // 可用资金
                queryAssetFuture.data?.let { asset ->
                    useFunds = Utils.formatTwoDecimals(asset.available)
                }
                // 冻结资金
                this.freezeFunds = Utils.formatTwoDecimals(freezeFunds)
                // 中签资金
                this.zqMoney = Utils.formatTwoDecimals(zqMoney)
            }
            Result.success(data = payFundsInfo)

        }
        RPCIPOService.executor.execute(future)
        return future
    }

    fun getPayColumnTitles(): List<String> {
        // With showContractNo the list gains one extra title in fifth position, giving eight
        // columns instead of seven.
        return if (IPOPropertyUtils.getInstance().showContractNo) {
            listOf("中签日期", "证券名称", "证券代码", "股东账户", "合同编号", "中签数量", "申购价格", "中签金额")
        } else {
            listOf("中签日期", "证券名称", "证券代码", "股东账户", "中签数量", "申购价格", "中签金额")
        }
    }

    override fun queryCapitalRecords(
        startDate: String,
        endDate: String,
        isXY: Boolean
    ): Future<Result<HXQueryModel>> {
        // Capital records are served by queryWinningNumber for the given date range.
        return RPCIPOService.initService(connectionManager, authService, isXY)
            .queryWinningNumber(startDate, endDate)
    }

    override fun submitZqList(
        isXY: Boolean,
        zqList: List<ZqListInfo>
    ): Future<Result<String>> {
        // isHsCounter does its own service lookup and reads the online fund account before the
        // order is submitted. HS counters set a priority order; all others modify payment orders.
        return if (isHsCounter(isXY)) {
            RPCIPOService.initService(connectionManager, authService, isXY)
                .setPaymentPriorityOrder(zqList)
        } else {
            RPCIPOService.initService(connectionManager, authService, isXY)
                .modifyPaymentOrders(zqList)
        }
    }

    // 弹窗提示
    override fun freezeFunds(
        action: PaySortViewModel.FundsFreezeAction,
        money: String,
        isXY: Boolean
    ): Future<Result<String>> {
        // None of action, money or isXY is read. The dialog is built only from string resources
        // plus the fixed number 3016, and is returned as JSON.
        val message = DialogMessage(
            Utils.getStringRes(R.string.hx_wt_ipo_unfreeze_dialog_start),
            TopContent(
                Utils.getStringRes(R.string.hx_wt_ipo_unfreeze_dialog_title),
                3016
            ),
            SuperLink(
                Utils.getStringRes(R.string.hx_wt_ipo_unfreeze_dialog_tip),
                listOf(
                    LinkTexts(
                        Utils.getStringRes(R.string.hx_wt_ipo_unfreeze_dialog_tip_proto_name),
                        Utils.getStringRes(R.string.hx_wt_ipo_unfreeze__proto_url)
                    )
                )
            )
        )

        // Completes immediately on the calling thread, since serializeDialogMessage sets the
        // result inside the resolver.
        return CallbackToFutureAdapter.getFuture<Result<String>> {
            serializeDialogMessage(message, it)
        }
    }

    override fun freezeFunds(
        action: PaySortViewModel.FundsFreezeAction,
        payFundsInfo: PayFundsInfo,
        isXY: Boolean
    ): Future<Result<String>> {
        // Only action is forwarded; payFundsInfo is not passed to operateFunds.
        return RPCIPOService.initService(connectionManager, authService, isXY)
            .operateFunds(action)
    }

    override fun queryTradeRecords(startDate: String, endDate: String, isXY: Boolean): Future<Result<HXQueryModel>> {
        // Trade records come from queryHistoryWinning for the given date range.
        return RPCIPOService.initService(connectionManager, authService, isXY)
            .queryHistoryWinning(startDate, endDate)
    }

    override fun getCount(): Int {
        return 5
    }

    private companion object {
        /**
         * Sets a success result built from 0 and the JSON string that GsonUtils.toJson2 produces
         * for the dialog message.
         */
        private fun serializeDialogMessage(
            dialogMessage: DialogMessage,
            it: CallbackToFutureAdapter.Completer<Result<String>>
        ) = it.set(Result.success(0, GsonUtils.toJson2(dialogMessage)))
    }

    private val connectionManager: IConnectionManager
        /**
         * This is a getter, not a stored value: each access asks connectionService for the manager
         * with argument 5, so every initService call receives the manager returned at that moment.
         */
        private get() = connectionService.getConnectionManager(5)
}
