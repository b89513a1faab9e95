/*
 * Implements the new-share and new-bond subscription data source on top of a callback-based
 * request queue, turning each operation into a Future. Every public method hands a Completer to a
 * companion request function, which registers a reply handler with queue management 3, sends a
 * packet through request emitter 3 with the handler's index as code C, and adds a cancellation
 * listener that removes that index from the queue. The handler turns the reply struct (table,
 * text, control or resource) into a Result and completes the Future. The creditMode field and the
 * flags on IPOPropertyUtils.instance are read when each packet is built, and they choose request
 * codes and parameters. The purchase flow is two calls: queryPurchaseEdits sends code/quantity
 * pairs and succeeds on a confirm text, then submitPurchaseEdits sends codes only.
 */
package com.evtanix.component.wt.ipo.oem

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.DirectExecutor
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.ipo.IPODataSource
import com.evtanix.component.wt.ipo.oem.data.TableDataHelper
import com.evtanix.component.wt.ipo.pay.PaySortViewModel
import com.evtanix.component.wt.ipo.pay.ZqListInfo
import com.evtanix.component.wt.ipo.pay.ZqTableInfo
import com.evtanix.component.wt.ipo.pay.data.PayFundsInfo
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.LimitTableInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseLimitModel
import com.evtanix.component.wt.ipo.purchase.data.PurchaseTableInfo
import com.evtanix.component.wt.ipo.service.data.WinningStock
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.text.DecimalFormat
import java.util.concurrent.Future

/**
 * 新股申购&新债申购的数据源实现
 */
internal class IPOOEMDataSource : IPODataSource {

    /**
     * When true, it selects the credit-account branch in every credit check (buildDateRangeParam,
     * selectRequestCode, buildFreezeParam, requestStockQuery, requestDateRange) whatever the
     * IPOPropertyUtils flags say. onResourceText also reads it when the reply arrives, not when
     * the request is sent, to pick UTF-8 over GBK.
     */
    var creditMode: Boolean = false

    /** 获取冻结解冻资金 */
    override fun getPayFundsInfo(isXY: Boolean): Future<Result<PayFundsInfo>> {
        // The resolver returns Unit, so the Future gets no debug tag; the Future completes only
        // when onPayFundsStruct receives a control struct.
        return CallbackToFutureAdapter.getFuture { requestFundsInfo(isXY, it) }
    }

    /** 中签待缴款列表 */
    override fun queryPayStatus(isXY: Boolean): Future<Result<String>> {
        // Sends nothing: resolveEmpty completes the Future at once with a default error Result, so
        // callers always get a failure here.
        return CallbackToFutureAdapter.getFuture { resolveEmpty(it) }
    }

    /** 申购额度 */
    override fun getPurchaseLimit(isXY: Boolean): Future<Result<PurchaseLimitModel>> {
        // The limit query asks for a page with parameters 0 and 20; the request code depends on
        // isXY and then on the credit or isNormal check in requestStockQuery.
        return CallbackToFutureAdapter.getFuture { requestStockQuery(isXY, this, it) }
    }

    /** 中签新股列表 */
    override fun getWinningStocks(isXY: Boolean): Future<Result<List<WinningStock>>> {
        // Despite the method name, this goes through requestPayFundsSnapshot, which uses its own B
        // code and also sets code F. The table reply is parsed by parseWinningStocks.
        return CallbackToFutureAdapter.getFuture { requestPayFundsSnapshot(isXY, this, it) }
    }

    /** 中签对象变动流水 */
    override fun getZqItems(isXY: Boolean): Future<Result<List<ZqTableInfo.ZqItemInfo>>> {
        // Completes only when the reply table yields a non-null item list; an empty list still
        // counts as success.
        return CallbackToFutureAdapter.getFuture { requestFundsFlow(isXY, it) }
    }

    /** 获取申购列表 */
    override fun queryPurchaseList(
        isXY: Boolean,
        isStock: Boolean
    ): Future<Result<List<PurchaseEditInfo>>> {
        // A stock list sends an empty URL, while a bond list sends only a request type. Each
        // returned row becomes a PurchaseEditInfo tagged with isStock.
        return CallbackToFutureAdapter.getFuture { requestPurchaseList(isXY, isStock, it) }
    }

    /** 提交中签缴款列表 */
    override fun submitZqList(
        isXY: Boolean,
        zqList: List<ZqListInfo>
    ): Future<Result<String>> {
        // Each ZqListInfo's fields go into comma-joined columns, and the reply is judged by its
        // text id against textId.
        return CallbackToFutureAdapter.getFuture { requestZqList(zqList, isXY, it) }
    }

    /** 获取新股申购
     * 返回 List<PurchaseEditInfo>
     * */
    override fun queryPurchaseEdits(
        isXY: Boolean,
        editInfoList: List<PurchaseEditInfo>?,
        isStock: Boolean
    ): Future<Result<List<PurchaseEditInfo>>> {
        // Step one of batch purchase: sends code|quantity pairs. On a confirmId text the Future
        // resolves to the same list that was passed in, so the caller can then pass it to
        // submitPurchaseEdits. A null list is sent as an empty payload.
        return CallbackToFutureAdapter.getFuture { requestPurchaseSubmit(isXY, this, editInfoList ?: emptyList(), isStock, it) }
    }

    /** 批量打新 */
    override fun submitPurchaseEdits(
        isXY: Boolean,
        editInfoList: List<PurchaseEditInfo>,
        isStock: Boolean
    ): Future<Result<String>> {
        // Step two of batch purchase: buildPurchaseParam is called with isSecondRequest = true, so
        // only codes are sent. A textId reply resolves with the text as data.
        return CallbackToFutureAdapter.getFuture { requestPurchaseEdits(isXY, this, editInfoList, isStock, it) }
    }

    /**
     * 查询历史流水
     *
     * @param startDate 起始日期
     * @param endDate 结束日期
     * */
    override fun queryTradeRecords(
        startDate: String,
        endDate: String,
        isXY: Boolean
    ): Future<Result<HXQueryModel>> {
        // The date strings are passed through without checks. In the credit branch, isXY only
        // switches the request code; otherwise it adds parameter 2016 = "1" to one shared code.
        return CallbackToFutureAdapter.getFuture { requestDateRange(this, isXY, startDate, endDate, it) }
    }

    /**
     * Fixed at zero; no request is made.
     */
    override fun getCount(): Int = 0

    /** 资金冻结/解冻 PayFundsInfo */
    override fun freezeFunds(
        action: PaySortViewModel.FundsFreezeAction,
        payFundsInfo: PayFundsInfo,
        isXY: Boolean
    ): Future<Result<String>> {
        // Sends the stored PayFundsInfo amounts. Unfreeze uses freezeFunds, Freeze uses zqMoney,
        // and otherFunds always goes as 2104. Any text reply counts as success.
        return CallbackToFutureAdapter.getFuture { requestFreezeFunds(action, payFundsInfo, isXY, it) }
    }

    /** 资金冻结解冻 */
    override fun freezeFunds(
        action: PaySortViewModel.FundsFreezeAction,
        money: String,
        isXY: Boolean
    ): Future<Result<String>> {
        // Unlike the overload above, the caller supplies the amount. The reply may be a text
        // struct (success only on confirmId) or a resource struct decoded as a string.
        return CallbackToFutureAdapter.getFuture { requestFreeze(this, action, money, isXY, it) }
    }

    /** 查询资金流水 */
    override fun queryCapitalRecords(
        startDate: String,
        endDate: String,
        isXY: Boolean
    ): Future<Result<HXQueryModel>> {
        // Uses selectRequestCode and buildDateRangeParam, so both the request code and parameter
        // 2016 follow the same credit check.
        return CallbackToFutureAdapter.getFuture { requestFundsQuery(this, isXY, startDate, endDate, it) }
    }

    // region 协议请求相关方法

    private fun buildDateRangeParam(startDate: String, endDate: String, isXY: Boolean): RequestParam {
        // The start and end dates always go into 36633 and 36634; only the account flag below
        // varies.
        val param = ConnectionHelper.newRequestParam().addParam(36633, startDate)
            .addParam(36634, endDate)

        val ipoProperty = IPOPropertyUtils.instance

        // Credit branch: creditMode, or a margin-enabled property. IPOPropertyUtils.instance may
        // be null, and then only creditMode decides.
        if (creditMode || (ipoProperty != null && ipoProperty.isMargin)) {
            if (isXY) {
                // In the credit branch the flag is sent as the string "rzrq=1"; a non-XY request
                // in either branch carries no 2016 at all.
                param.addParam(2016, "rzrq=1");
            }
        } else {
            if (isXY) {
                param.addParam(2016, "1")
            }
        }

        return param
    }

    /**
     * 根据是否是融资融券,选择请求编号
     */
    private fun selectRequestCode(isXY: Boolean): Int {
        val ipoProperty = IPOPropertyUtils.instance
        // Example: creditMode=false with isMargin=true and isXY=true gives 20438; with isXY=false
        // it gives 20505. With no margin and no creditMode it is 22580 whatever isXY is.
        return if (creditMode || (ipoProperty != null && ipoProperty.isMargin)) {
            if (isXY) 20438 else 20505;
        } else 22580;
    }

    private fun buildFreezeParam(
        action: PaySortViewModel.FundsFreezeAction,
        money: String, isXY: Boolean
    ): RequestParam {
        // The amount string goes out as given, and the action is sent by its enum name, for
        // example "Freeze" or "UnFreeze".
        val requestParam = ConnectionHelper.newRequestParam()
            .addParam(2113, money)
            .addParam(2109, action.name)

        val ipoProperty = IPOPropertyUtils.instance

        // This check uses isPrivileged rather than isMargin, so the 2200 flag can be set on
        // accounts that other methods treat as non-credit.
        if (creditMode || (ipoProperty != null && ipoProperty.isPrivileged)) {
            requestParam.addParam(2200, 1);
        }

        // Here the XY flag is the integer 1, not the "rzrq" string used by other requests.
        if (isXY) {
            requestParam.addParam(2016, 1)
        }

        return requestParam
    }

    /**
     * 解析批量申购的参数
     */
    private fun buildPurchaseParam(
        editInfoList: List<PurchaseEditInfo>,
        isNewStock: Boolean,
        isSecondRequest: Boolean = false
    ): String {
        // Each record ends in "||". The first request writes "code|quantity||", the second only
        // "code||". Example: codes A (quantity 1000) and B (quantity 500) build "A|1000||B|500||",
        // and the trim below gives "A|1000||B|500".
        val temp = StringBuilder()
        for (item in editInfoList) {
            if (isSecondRequest) {
                temp.append(
                    item.purchaseItemInfo.field2102 + "||"
                )
            } else {
                temp.append(
                    item.purchaseItemInfo.field2102 + "|" +
                            item.editNumber + "||"
                )
            }
        }

        // Removes the final "||" separator. An empty list gives "", and a buffer of exactly two
        // characters is kept unchanged.
        val dataSegment = if (temp.length > 2) {
            temp.substring(0, temp.length - 2)
        } else {
            temp.toString()
        }

        // For bonds, request type 262144 is set first; stocks send only field 2091.
        if (!isNewStock) {
            return ConnectionHelper.newRequestParam().setRequestType(
                RequestParam.ReqType.TYPE, 262144
            ).addParam(2091, dataSegment).serialize()
        }

        return ConnectionHelper.newRequestParam().addParam(2091, dataSegment).serialize()
    }

    /** 解析中签行情列表 */
    private fun parseWinningStocks(tableStruct: StuffTableStruct): List<WinningStock> {
        val winningStocks = mutableListOf<WinningStock>()//最终返回数据

        // Column 2103 holds the codes. If it is missing, the result is an empty list, not an
        // error.
        val codes = tableStruct.getData(2103)

        val debtFlag = tableStruct.getData(3000)

        if (codes != null) {
            // Loops over the table's row count and indexes the code column by row. Rows whose code
            // is null are skipped, so the result can be shorter than the table.
            for (i in 0 until tableStruct.row) {
                val newCode = codes[i] ?: continue
                val stock = WinningStock(newCode)
                // The debt flag is optional per row. When column 3000 is missing or shorter than
                // the row index, isDebt keeps the WinningStock default.
                if (debtFlag != null && debtFlag.size > i) {
                    stock.isDebt = WinningStock.parseDebtFlag(debtFlag[i])
                }
                winningStocks.add(stock)
            }
        }

        return winningStocks
    }

    private fun <T> toFailureResult(struckBase: StuffTextStruct): Result<T> {
        // Keeps the server's text id as the error code and its content as the message, for the
        // handlers that treat any non-matching id as failure.
        return Result.error(struckBase.id, struckBase.content)
    }

    companion object {

        /**
         * B code used by every request here except requestPayFundsSnapshot.
         */
        private const val functionId = 2633

        /**
         * Text id that marks success for purchase submit and the freeze reply.
         */
        private const val confirmId = 3016

        /**
         * Text id that marks success for the ZQ list and batch purchase replies.
         */
        private const val textId = 3004

        /**
         * Fallback used when a control value does not parse as a number, so it is formatted as
         * "0.00".
         */
        private const val zeroAmount = 0.0

        // region Callback实现
        private fun resolveEmpty(
            it: CallbackToFutureAdapter.Completer<Result<String>>
        ): Boolean {
            // Completes synchronously; the Boolean from set becomes the resolver's tag.
            return it.set(Result.error())
        }

        private fun onTextResultWithId(
            it: CallbackToFutureAdapter.Completer<Result<String>>,
            struct: StuffBaseStruct
        ) {
            // Only text structs complete this Future; any other struct type is ignored and the
            // Completer is left unset.
            if (struct is StuffTextStruct) {
                if (struct.id == textId) {
                    // On success the content goes into successMessage and data stays empty, unlike
                    // onStockTextResult, which returns the content as data.
                    it.set(Result.success(successMessage = struct.content))
                } else {
                    // A null content becomes "" so the error always has a message string.
                    it.set(Result.error(struct.id, struct.content ?: ""))
                }
            }
        }

        private fun onStockTextResult(
            it: CallbackToFutureAdapter.Completer<Result<String>>,
            ipoOEMDataSource: IPOOEMDataSource,
            struct: StuffBaseStruct
        ) {
            if (struct is StuffTextStruct) {
                if (struct.id == textId) {
                    it.set(Result.success(data = struct.content))
                } else {
                    it.set(ipoOEMDataSource.toFailureResult(struct))
                }
            }
        }

        private fun onTableOrTextResult(
            it: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>,
            struct: StuffBaseStruct
        ) {
            // A table maps to a query model and a text to an error message without its id; other
            // struct types leave the Future pending.
            if (struct is StuffTableStruct) {
                it.set(Result.success(data = TableDataHelper.tableStructToQueryDataModel(struct)))
            } else if (struct is StuffTextStruct) {
                it.set(Result.error(errorMessage = struct.content))
            }
        }

        private fun onLimitStructReceived(
            it: CallbackToFutureAdapter.Completer<Result<PurchaseLimitModel>>,
            struct: StuffBaseStruct
        ) {
            // Only a table reply completes the limit Future; a text reply, such as a server error,
            // is not turned into a failure here.
            if (struct is StuffTableStruct) {
                val purchaseLimitModel =
                    PurchaseLimitModel.fromTableInfo(LimitTableInfo.create(struct))
                it.set(Result.success(data = purchaseLimitModel))
            }
        }

        private fun onSubmitResult(
            it: CallbackToFutureAdapter.Completer<Result<List<PurchaseEditInfo>>>,
            editInfoList: List<PurchaseEditInfo>,
            ipoOEMDataSource: IPOOEMDataSource,
            struct: StuffBaseStruct
        ) {
            if (struct is StuffTextStruct) {
                if (struct.id == confirmId) {
                    it.set(Result.success(data = editInfoList))
                } else {
                    it.set(ipoOEMDataSource.toFailureResult(struct))
                }
            }
        }

        private fun onPurchaseTable(
            it: CallbackToFutureAdapter.Completer<Result<List<PurchaseEditInfo>>>,
            lists: MutableList<PurchaseEditInfo>,
            isStock: Boolean,
            struct: StuffBaseStruct
        ) {
            if (struct is StuffTableStruct) {
                // Converts the table rows into purchase items. A null item list still completes
                // with whatever the shared list already holds, normally empty.
                val items = PurchaseTableInfo.fromStruct(struct).items
                if (items != null) {
                    for (item in items) {
                        lists.add(PurchaseEditInfo(item, isStock)) // 待申购列表信息
                    }
                }

                // Returns the list created in requestPurchaseList, which this handler fills by
                // mutating it.
                it.set(Result.success(data = lists))
            }
        }

        private fun onZqTableStruct(
            it: CallbackToFutureAdapter.Completer<Result<List<ZqTableInfo.ZqItemInfo>>>,
            struct: StuffBaseStruct
        ) {
            if (struct is StuffTableStruct) {
                // When getItems returns null, nothing is set and the Future stays incomplete.
                val items = ZqTableInfo.create(struct).getItems()

                if (items != null) {
                    it.set(Result.success(data = items))
                }
            }
        }

        private fun onTableOrText(
            it: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>,
            struct: StuffBaseStruct
        ) {
            // Same mapping as onTableOrTextResult; it is used by the capital-records query.
            if (struct is StuffTableStruct) {
                val queryModel = TableDataHelper.tableStructToQueryDataModel(struct)
                it.set(Result.success(data = queryModel))
            } else if (struct is StuffTextStruct) {
                it.set(Result.error(errorMessage = struct.content))
            }
        }

        private fun onResourceText(
            it: CallbackToFutureAdapter.Completer<Result<String>>,
            ipoOEMDataSource: IPOOEMDataSource,
            struct: StuffBaseStruct
        ) {
            if (struct is StuffTextStruct) {
                // A confirm text keeps its id in the success Result, so callers can see which id
                // came back.
                if (struct.id == confirmId) {
                    it.set(Result.success(struct.id, struct.content))
                } else {
                    it.set(Result.error(struct.id, struct.content ?: ""))
                }
            } else if (struct is StuffResourceStruct) {
                // A resource reply carries raw bytes. If decoding throws, the Future gets error
                // 10000 instead of leaving the exception uncaught.
                try {
                    val rawData = struct.buffer
                    // The charset follows creditMode as it is at reply time: GBK when false, UTF-8
                    // when true.
                    val str = String(
                        rawData,
                        charset(if (!ipoOEMDataSource.creditMode) "GBK" else "UTF-8")
                    )
                    it.set(Result.success(0, str))
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.set(Result.error(10000, "解析数据失败"))
                }
            }
        }

        private fun onTableResult(
            it: CallbackToFutureAdapter.Completer<Result<List<WinningStock>>>,
            ipoOEMDataSource: IPOOEMDataSource,
            struct: StuffBaseStruct
        ) {
            if (struct is StuffTableStruct) {
                it.set(Result.success(data = ipoOEMDataSource.parseWinningStocks(struct)))
            }
        }

        private fun onPayFundsStruct(
            it: CallbackToFutureAdapter.Completer<Result<PayFundsInfo>>,
            struct: StuffBaseStruct
        ) {
            if (struct is StuffCtrlStruct) {
                // Builds the snapshot from control fields: 2110 winning amount, 2113 frozen, 2116
                // usable, 2115 gap. Each is formatted to two decimals, for example "1234.5"
                // becomes "1234.50".
                val winningFundsInstance = PayFundsInfo()
                val temp = DecimalFormat("0.00")

                // The non-null assertion means a missing control content throws; only non-numeric
                // text falls back to zeroAmount.
                winningFundsInstance.zqMoney =
                    temp.format(struct.getCtrlContent(2110)!!.toDoubleOrNull() ?: zeroAmount)

                winningFundsInstance.freezeFunds =
                    temp.format(struct.getCtrlContent(2113)!!.toDoubleOrNull() ?: zeroAmount)

                winningFundsInstance.useFunds =
                    temp.format(struct.getCtrlContent(2116)!!.toDoubleOrNull() ?: zeroAmount)

                winningFundsInstance.gapFunds =
                    temp.format(struct.getCtrlContent(2115)!!.toDoubleOrNull() ?: zeroAmount)

                // availableFunds is copied raw into otherFunds without the 0.00 formatting.
                // requestFreezeFunds later sends it back as field 2104.
                winningFundsInstance.otherFunds = struct.getCtrlContent(2104)

                it.set(Result.success(data = winningFundsInstance))
            }
        }

        private fun onCompleteText(
            it: CallbackToFutureAdapter.Completer<Result<String>>,
            struct: StuffBaseStruct
        ) {
            if (struct is StuffTextStruct) {
                // Any text id counts as success, and the id and content are passed through for the
                // caller to read.
                it.set(Result.success(struct.id, struct.content))
            }
        }
        //endregion

        //region CANCEL 实现
        private fun cancelFundsRequest(requestId: Int) {
            // Each cancel helper below removes the given index from queue management 3, so a reply
            // that arrives later finds no handler for that index.
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }

        private fun cancelFreezeRequest(freezeRequestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(freezeRequestId)
        }

        private fun cancelZqListRequest(zqListRequestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(zqListRequestId)
        }

        private fun cancelPurchaseSubmitRequest(requestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }

        private fun cancelBatchPurchaseRequest(requestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }

        private fun cancelXyRequest(requestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }

        private fun cancelDateRangeRequest(requestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }

        private fun cancelHistoryRequest(requestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }

        private fun cancelPayRequest(requestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }

        private fun cancelPurchaseRequest(requestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }

        private fun cancelPayFundsRequest(requestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }

        private fun cancelPurchaseListRequest(requestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }
        //endregion CANCEL 实现

        // region 协议封包实现方法
        private fun requestStockQuery(
            isXY: Boolean,
            ipoOEMDataSource: IPOOEMDataSource,
            it: CallbackToFutureAdapter.Completer<Result<PurchaseLimitModel>>
        ) {
            // Asks for a first page of 20 rows starting at 0; 36020 is always sent as 1.
            val param = ConnectionHelper.newRequestParam()
                .addParam(36694, 0)
                .addParam(36695, 20)
                .addParam(36020, 1)
                .serialize()

            // XY always uses 20035. Otherwise creditMode or isNormal selects 20435, and anything
            // else selects 20436.
            val requestH = if (isXY) {
                20035
            } else {
                val ipoProperty = IPOPropertyUtils.instance

                if (ipoOEMDataSource.creditMode || (ipoProperty != null && ipoProperty.isNormal)) 20435 else 20436
            }

            // The handler is registered before the packet is sent, so its index can go out as code
            // C and the reply is routed back to this Completer.
            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onLimitStructReceived(it, struct)
            }

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()
            requestEmitter3.setCodeB(functionId)
                .setCodeH(requestH)
                .setUrl(param)
                .setFlagE(true)
                .setCodeC(requestIndex)
                .request()

            // This cancel helper shares its removal logic with every other cancel helper, so the
            // name does not change the result.
            it.addCancellationListener(
                { cancelFreezeRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }

        private fun requestZqList(
            zqList: List<ZqListInfo>,
            isXY: Boolean,
            it: CallbackToFutureAdapter.Completer<Result<String>>
        ) {
            val requestParam = ConnectionHelper.newRequestParam()

            // 股票名称
            val stockNameBuff = StringBuffer("")
            // 股票代码
            val stockCodeBuff = StringBuffer("")
            // 委托序号
            val entrustSnBuff = StringBuffer("")
            // 买卖标志
            val bsFlagBuff = StringBuffer("")
            // 可用标志
            val availableFlagBuff = StringBuffer("")

            // Sequence numbers are generated here, not taken from zqList. Example: three items get
            // "10,11,12" in field 2014.
            var serialNumber = 10

            for (zqListInfo in zqList) {
                stockNameBuff.append(zqListInfo.getStockName()).append(",")
                stockCodeBuff.append(zqListInfo.getStockCode()).append(",")
                entrustSnBuff.append(serialNumber).append(",")
                bsFlagBuff.append(zqListInfo.getBusinessCode()).append(",")
                availableFlagBuff.append(zqListInfo.getAvailable()).append(",")
                serialNumber++
            }

            // trim(',') drops the trailing separator. Because it removes every comma at either
            // end, an empty value at the start or end of a column also disappears.
            requestParam.addParam(2012, stockCodeBuff.toString().trim(','))
            requestParam.addParam(2013, stockNameBuff.toString().trim(','))
            requestParam.addParam(2014, entrustSnBuff.toString().trim(','))
            requestParam.addParam(2015, bsFlagBuff.toString().trim(','))

            if (isXY) {
                requestParam.addParam(2016, "rzrq")
            }

            requestParam.addParam(2017, availableFlagBuff.toString().trim(','))
            // This constant is sent with every ZQ list submission, whatever the account type.
            requestParam.addParam(2018, "jksz")

            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onTextResultWithId(it, struct)
            }

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()
            requestEmitter3.setCodeB(functionId)
                .setCodeH(20439)
                .setUrl(requestParam.serialize())
                .setCodeC(requestIndex)
                .setFlagE(true)
                .request()

            it.addCancellationListener(
                { cancelZqListRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }

        private fun requestFundsFlow(
            isXY: Boolean,
            it: CallbackToFutureAdapter.Completer<Result<List<ZqTableInfo.ZqItemInfo>>>
        ) {
            // The handler is registered first; its index is sent as code C with the packet built
            // below.
            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onZqTableStruct(it, struct)
            }

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()

            val requestParam = ConnectionHelper.newRequestParam()

            if (isXY) {
                requestParam.addParam(2016, "rzrq")
            }
            // 2032 is always 1, and 2016 is added only for XY requests.
            requestParam.addParam(2032, 1)

            requestEmitter3.setCodeB(functionId)
                .setCodeH(20438)
                .setUrl(requestParam.serialize())
                .setCodeC(requestIndex)
                .setFlagE(true)
                .request()

            it.addCancellationListener(
                { cancelXyRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }

        private fun requestPurchaseList(
            isXY: Boolean,
            isStock: Boolean,
            it: CallbackToFutureAdapter.Completer<Result<List<PurchaseEditInfo>>>
        ) {
            // Created per call and filled by onPurchaseTable, so one request's results never mix
            // with another's.
            val result = mutableListOf<PurchaseEditInfo>()

            // XY and normal accounts use separate list codes; isStock only changes the URL
            // payload.
            val requestH = if (isXY) 22532 else 22513

            val param =
                if (!isStock) ConnectionHelper.newRequestParam().setRequestType(
                    RequestParam.ReqType.TYPE,
                    262144
                ).serialize() else ""

            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onPurchaseTable(it, result, isStock, struct)
            }

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()
            requestEmitter3
                .setCodeB(functionId)
                .setCodeH(requestH)
                .setUrl(param)
                .setCodeC(requestIndex)
                .setFlagE(true)
                .request()

            it.addCancellationListener(
                { cancelPurchaseListRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }

        private fun requestFundsInfo(
            isXY: Boolean,
            it: CallbackToFutureAdapter.Completer<Result<PayFundsInfo>>
        ) {
            // Resolves only on a control struct; text or table replies leave the Future pending.
            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onPayFundsStruct(it, struct)
            }

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()
            // 资金API
            val requestParam = ConnectionHelper.newRequestParam()
            if (isXY) {
                requestParam.addParam(2016, "rzrq")
            }
            requestEmitter3.setCodeB(functionId)
                .setCodeH(22526)
                .setUrl(requestParam.serialize())
                .setCodeC(requestIndex)
                .setFlagE(true)
                .request()

            it.addCancellationListener(
                { cancelFundsRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }

        private fun requestDateRange(
            ipoOEMDataSource: IPOOEMDataSource,
            isXY: Boolean,
            startDate: String,
            endDate: String,
            it: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>
        ) {
            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onTableOrTextResult(it, struct)
            }

            // Assigned once in every branch below, so the val is always initialised before it is
            // sent.
            val requestH: Int

            val requestParam = ConnectionHelper.newRequestParam()
                .addParam(36633, startDate)//起始日期
                .addParam(36634, endDate)//截止日期

            val ipoProperty = IPOPropertyUtils.instance
            // In the credit branch isXY only chooses between two codes and no 2016 parameter is
            // added; outside it, the same code is used and XY adds 2016 = "1".
            if (ipoOEMDataSource.creditMode || (ipoProperty != null && ipoProperty.isMargin)) {
                if (isXY) {
                    requestH = 20756
                } else {
                    requestH = 20504
                }
            } else {
                if (isXY) {
                    requestParam.addParam(2016, "1")
                }
                requestH = 22581
            }

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()
            requestEmitter3.setCodeB(functionId)
                .setCodeH(requestH)
                .setUrl(requestParam.serialize())
                .setCodeC(requestIndex)
                .setFlagE(true)
                .request()

            it.addCancellationListener(
                { cancelHistoryRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }

        private fun requestFreezeFunds(
            action: PaySortViewModel.FundsFreezeAction,
            info: PayFundsInfo?,
            isXY: Boolean,
            it: CallbackToFutureAdapter.Completer<Result<String>>
        ) {
            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onCompleteText(it, struct)
            }

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()
            // A null info sends empty strings for both 2104 and 2113.
            val requestParam = ConnectionHelper.newRequestParam()
                .addParam(2109, action.name)
                .addParam(2104, info?.otherFunds ?: "")
            if (isXY) {
                requestParam.addParam(2016, 1)
            }

            // Actions other than Freeze and UnFreeze send no 2113 amount.
            if (action == PaySortViewModel.FundsFreezeAction.UnFreeze) { //解冻
                requestParam.addParam(2113, info?.freezeFunds ?: "")
            } else if (action == PaySortViewModel.FundsFreezeAction.Freeze) { //冻结
                requestParam.addParam(2113, info?.zqMoney ?: "")
            }

            requestEmitter3.setCodeB(functionId)
                .setCodeH(22528)
                .setUrl(requestParam.serialize())
                .setCodeC(requestIndex)
                .setFlagE(true)
                .request()


            it.addCancellationListener(
                { cancelPayFundsRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }

        private fun requestPayFundsSnapshot(
            isXY: Boolean,
            ipoOEMDataSource: IPOOEMDataSource,
            it: CallbackToFutureAdapter.Completer<Result<List<WinningStock>>>
        ) {

            // Only XY requests carry a URL; others send an empty string.
            val requestParam = if (isXY) ConnectionHelper.newRequestParam().addParam(2016, "1")
                .serialize() else ""

            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onTableResult(it, ipoOEMDataSource, struct)
            }

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()
            // Uses B code 3854 instead of functionId and is the only request here that sets code
            // F.
            requestEmitter3.setCodeB(3854)
                .setCodeH(20438)
                .setUrl(requestParam)
                .setCodeC(requestIndex)
                .setCodeF(10000)
                .setFlagE(true)
                .request()

            it.addCancellationListener(
                { cancelPurchaseRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }

        private fun requestPurchaseEdits(
            isXY: Boolean,
            ipoOEMDataSource: IPOOEMDataSource,
            editInfoList: List<PurchaseEditInfo>,
            isStock: Boolean,
            it: CallbackToFutureAdapter.Completer<Result<String>>
        ) {
            // XY and normal accounts use separate codes for the second purchase step.
            val requestH = if (isXY) 22534 else 22515

            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onStockTextResult(it, ipoOEMDataSource, struct)
            }

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()
            requestEmitter3.setCodeB(functionId)
                .setCodeH(requestH)
                .setCodeC(requestIndex)
                .setUrl(ipoOEMDataSource.buildPurchaseParam(editInfoList, isStock, true))
                .setFlagE(true)
                .request()

            it.addCancellationListener(
                { cancelBatchPurchaseRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }

        private fun requestFreeze(
            ipoOEMDataSource: IPOOEMDataSource,
            action: PaySortViewModel.FundsFreezeAction,
            money: String,
            isXY: Boolean,
            it: CallbackToFutureAdapter.Completer<Result<String>>
        ) {
            // The whole parameter set comes from buildFreezeParam, so creditMode and isPrivileged
            // are read at send time.
            val requestParam = ipoOEMDataSource.buildFreezeParam(action, money, isXY).serialize()

            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onResourceText(it, ipoOEMDataSource, struct)
            }

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()
            requestEmitter3.setCodeB(functionId)
                .setCodeH(22527)
                .setUrl(requestParam)
                .setCodeC(requestIndex)
                .setFlagE(true)
                .request()

            it.addCancellationListener(
                { cancelPayRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }

        private fun requestPurchaseSubmit(
            isXY: Boolean,
            ipoOEMDataSource: IPOOEMDataSource,
            editInfoList: List<PurchaseEditInfo>,
            isStock: Boolean,
            it: CallbackToFutureAdapter.Completer<Result<List<PurchaseEditInfo>>>
        ) {
            // First purchase step; its success passes editInfoList back unchanged for use in
            // requestPurchaseEdits.
            val requestH = if (isXY) 22533 else 22514

            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onSubmitResult(it, editInfoList, ipoOEMDataSource, struct)
            }

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()
            requestEmitter3.setCodeB(functionId)
                .setCodeH(requestH)
                .setUrl(ipoOEMDataSource.buildPurchaseParam(editInfoList, isStock))
                .setCodeC(requestIndex)
                .setFlagE(true)
                .request()

            it.addCancellationListener(
                { cancelPurchaseSubmitRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }

        private fun requestFundsQuery(
            ipoOEMDataSource: IPOOEMDataSource,
            isXY: Boolean,
            startDate: String,
            endDate: String,
            it: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>
        ) {
            val requestIndex = ConnectionHelper.getQueueManagement3().add { struct ->
                onTableOrText(it, struct)
            }

            // The code and the parameters are chosen by separate calls that read
            // IPOPropertyUtils.instance again, so both see the flags as they are at send time.
            val requestH = ipoOEMDataSource.selectRequestCode(isXY)

            val requestParam = ipoOEMDataSource.buildDateRangeParam(startDate, endDate, isXY)

            val requestEmitter3 = ConnectionHelper.getRequestEmitter3().build()
            requestEmitter3.setCodeB(functionId)
                .setCodeH(requestH)
                .setUrl(requestParam.serialize())
                .setCodeC(requestIndex)
                .setFlagE(true)
                .request()

            it.addCancellationListener(
                { cancelDateRangeRequest(requestIndex) },
                DirectExecutor.INSTANCE
            )
        }
        // endregion
    }
}
