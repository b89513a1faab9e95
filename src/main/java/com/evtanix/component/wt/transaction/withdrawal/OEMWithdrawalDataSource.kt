/*
 * Sends order-cancellation requests to the trading server and turns each reply into a Future
 * result. Each public entry point wraps a private sender in CallbackToFutureAdapter. The sender
 * registers a callback with a queue manager to get a request id, sends the serialized request
 * under that id through requestEmitter3, and adds a cancellation listener that drops the
 * registration. The registered callback later receives the reply struct and completes the
 * completer by its runtime type: resource bytes parsed as JSON for batch cancel, control fields or
 * text for single cancel, and text for the query. Batch cancel also schedules a 20-second timeout.
 */
package com.evtanix.component.wt.transaction.withdrawal

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.transaction.common.OEMTransactionUtil
import com.evtanix.component.wt.transaction.common.TransactionCommon
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.extension.defaultFailure
import com.evtanix.component.wt.transaction.common.extension.requestFailure
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import com.evtanix.component.wt.transaction.withdrawal.datasource.CancelOrderResp
import com.evtanix.component.wt.transaction.withdrawal.datasource.IWithdrawalDataSource
import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalAllResult
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.http.utils.Log4lib
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import com.evtanix.android.dialogmanager.custom.Item
import java.nio.charset.Charset
import java.util.concurrent.Future
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * 撤单数据源实现
 *
 * 支持单笔撤单和批量撤单，通过通信协议发送撤单请求到交易服务器，
 * 并解析服务器响应构建撤单结果。
 *
 */
class OEMWithdrawalDataSource @Inject constructor() : IWithdrawalDataSource {

    /**
     * The key constants are read only by parseResult. The private helpers here take the completer,
     * and where needed the data source, as explicit arguments because they have no instance of
     * their own.
     */
    companion object {
        /** 返回 JSON 中的 count 字段 */
        const val COUNT_KEY = "count"
        /** 返回 JSON 中的 stockArr 字段 */
        const val STOCK_ARR_KEY = "stockArr"
        /** 股票名称 */
        const val GPMC_KEY = "gpmc"
        /** 返回码 */
        const val CODE_KEY = "code"
        /** 返回消息 */
        const val MESSAGE_KEY = "message"
        /** 成功返回码 */
        const val SUCCESS_CODE = "0"
        /** 键值对分隔符 */
        const val FIELD_SEPARATOR = ":"
        /** 换行符 */
        const val LINE_SEPARATOR = "\n"

        /**
         * 发送批量撤单请求
         */
        private fun sendBatchCancel(
            data: List<AbsOrderInfoBean>,
            dataSource: OEMWithdrawalDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<WithdrawalAllResult>>
        ) {
            // The id returned by register is later passed as instanceId, so the server reply is
            // routed back to this callback. The callback then runs handleResourceResult on the
            // given instance.
            val reqId = QueueManagement.getInstance().register { packet ->
                dataSource.handleResourceResult(completer, packet)
            }
            // finishCancel competes with the reply to complete the same completer, and only the
            // first completion takes effect.
            val timeoutTask = Runnable { finishCancel(completer, reqId) }
            // 20000L is in milliseconds, so the request fails after 20 seconds if no reply has
            // completed it first.
            GlobalHandler.postDelayed(timeoutTask, 20000L)
            // Entries are joined with "|". For example, two orders give
            // "c1_n1_e1_m1_b1_0|c2_n2_e2_m2_b2_0", with exchangeName in the third slot.
            val nameBuilder = StringBuilder()

            // 拼接格式：各字段以下划线连接，末尾固定为 0
            data.joinTo(nameBuilder, "|") {
                "${it.targetCode}_${it.targetName}_${it.exchangeName}_${it.market.tradeMarket}_${it.businessType}_0"
            }
            // The order count goes under 2103 and the joined order string under 2102.
            val postData = RequestParam()
                .addParam(2103, data.size)
                .addParam(2102, nameBuilder.toString())
                .serialize()

            // Frame 2683 and page 25102 select the batch-cancel request, and instanceId ties the
            // reply to the registered callback.
            ConnectionHelper.requestEmitter3.build()
                .frameId(2683)
                .pageId(25102)
                .requestText(postData)
                .instanceId(reqId)
                .putParam("needResult", true)
                .request()

            // If the caller cancels the future, the request id is unregistered on the shared
            // cancel executor.
            completer.addCancellationListener({
                QueueManagement.getInstance().remove(reqId)
            }, TransactionCommon.scopeCancelExecutor)
        }

        /**
         * 超时后调用，以失败结束撤单请求
         */
        private fun finishCancel(
            successUpdater: CallbackToFutureAdapter.Completer<Result<WithdrawalAllResult>>,
            seqId: Int
        ) {
            // set returns true only when this call completed the future. The id is therefore
            // removed only when the timeout won the race against the reply.
            successUpdater.set(Result.requestFailure()).let {
                if (it) QueueManagement.getInstance().remove(seqId)
            }
        }

        /**
         * 发送撤单信息查询请求
         */
        private fun sendQueryRequest(completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>) {
            // This control request of type 4630 carries only the revoketype extension and no order
            // fields.
            val serialize = RequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 4630)
                .addExtension("revoketype", "htbh")
                .serialize()
            // The callback is registered before the request is sent, so the id exists when the
            // reply comes back.
            val seqId = ConnectionHelper.queueManagement3
                .register { handleQueryResult(completer, it) }

            ConnectionHelper.requestEmitter3.build()
                .frameId(2619)
                .pageId(20531)
                .requestText(serialize)
                .instanceId(seqId)
                .putParam("needResult", true)
                .request()

            completer.addCancellationListener(
                { QueueManagement.getInstance().remove(seqId) },
                TransactionCommon.scopeCancelExecutor
            )
        }

        /**
         * 处理撤单信息查询响应
         */
        private fun handleQueryResult(
            completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
            struct: StuffBaseStruct?
        ) {
            // Only a text reply can succeed here, and among those only one with id 3008.
            if (struct is StuffTextStruct) {
                val info = MessageInfo.fromStuffText(struct)
                if (struct.id == 3008) {
                    // info may be null, so the id is copied into it only when fromStuffText
                    // produced a message.
                    info?.id = 3008
                    completer.set(Result.success(data = info))
                } else {
                    // A text reply with any other id still completes as an error, carrying the
                    // parsed message so the caller can show it.
                    completer.set(Result.error(data = info))
                }
            } else {
                // A null or non-text reply yields an error with the fixed content "撤单失败".
                val builder = MessageInfo.Builder()
                builder.setContent("撤单失败")
                completer.set(Result.error(data = builder.build()))
            }
        }
    }

    /**
     * The future completes from the batch reply, or with a request failure after the timeout.
     */
    override fun withdrawAll(
        list: List<AbsOrderInfoBean>,
        transactionDirection: TransactionDirection?
    ): Future<Result<WithdrawalAllResult>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            sendBatchCancel(list, this, completer)
        }
    }

    /**
     * 准备单笔撤单确认信息
     *
     */
    override fun prepareCancel(data: AbsOrderInfoBean): Future<Result<CancelOrderResp>> {
        // Frame 2683 and page 20530 select the single-cancel confirmation request.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendCancelRequest(
                data, 2683,
                20530, this,
                completer
            )
        }
    }

    /**
     * 查询撤单信息
     */
    override fun cancelOrder(bean: AbsOrderInfoBean): Future<Result<MessageInfo>> {
        // The future succeeds only when the server answers with a text reply of id 3008.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendQueryRequest(completer)
        }
    }

    /**
     * 发送单笔撤单请求
     *
     */
    private fun sendCancelRequest(
        data: AbsOrderInfoBean,
        funcId: Int,
        operateId: Int,
        source: OEMWithdrawalDataSource,
        completer: CallbackToFutureAdapter.Completer<Result<CancelOrderResp>>
    ) {
        // The callback is registered before sending so the reply id is already known to the queue.
        val seqId = ConnectionHelper.queueManagement3
            .register { source.handleCtrlResult(completer, it) }
        // The order's exchangeName is sent as the htbh extension, and keydown "ok" goes with it.
        val serialize = RequestParam()
            .setRequestType(RequestParam.ReqType.TYPE, 196608)
            .addParam(36020, 1)
            .addExtension("htbh", data.exchangeName)
            .addExtension("keydown", "ok")
            .serialize()

        ConnectionHelper.requestEmitter3.build()
            .frameId(funcId)
            .pageId(operateId)
            .requestText(serialize)
            .instanceId(seqId)
            .putParam("needResult", true)
            .request()

        completer.addCancellationListener({ QueueManagement.getInstance().remove(seqId) }, TransactionCommon.scopeCancelExecutor)
    }

    /**
     * 处理单笔撤单响应
     */
    private fun handleCtrlResult(
        completer: CallbackToFutureAdapter.Completer<Result<CancelOrderResp>>,
        struct: StuffBaseStruct?
    ) {
        // A control reply is turned into the confirmation dialog items built from its fields.
        if (struct is StuffCtrlStruct) {
            val items = buildItemsFromCtrl(struct)
            if (items.isEmpty()) {
                completer.set(Result.error(errorMessage = "撤单失败"))
            } else {
                completer.set(Result.success(data = CancelOrderResp(items = items)))
            }
        } else if (struct is StuffTextStruct) {
            // A text reply is handed to handleTextResult, which decides between items and a plain
            // message.
            handleTextResult(struct, completer)
        } else {
            // A null reply or any other struct type becomes a default failure.
            completer.set(Result.defaultFailure("撤单失败"))
        }
    }

    /**
     * 处理批量撤单的资源类型响应
     */
    private fun handleResourceResult(
        successUpdater: CallbackToFutureAdapter.Completer<Result<WithdrawalAllResult>>,
        t: StuffBaseStruct?
    ) {
        // A null or non-resource reply completes the batch request as a request failure.
        if (t !is StuffResourceStruct) {
            successUpdater.set(Result.requestFailure())
            return
        }
        val resultBytes = t.buffer
        // The raw buffer is decoded as GBK before the JSON is parsed.
        val gb18030String = String(resultBytes, Charset.forName("GBK"))
        // 去除首尾不大于空格的字符
        val trimmed = gb18030String.let { str ->
            val length = str.length
            // The loop first advances startIndex past leading characters with code 32 or less,
            // then moves endIndex back past trailing ones. For example, "  {..}\n" becomes "{..}".
            // If every character is blank, startIndex passes endIndex and the result is empty.
            var startIndex = 0
            var endIndex = length - 1
            var startFound = false

            while (startIndex <= endIndex) {
                val index = if (!startFound) startIndex else endIndex
                val charCode = str[index].code
                val isBlank = charCode <= 32
                if (!startFound) {
                    if (isBlank) {
                        startIndex++
                    } else {
                        startFound = true
                    }
                } else {
                    if (isBlank) endIndex-- else break
                }
            }
            str.subSequence(startIndex, endIndex + 1)
        }
        // An empty or non-JSON string makes parseResult return null, which completes the request
        // as an error.
        val jsonStr = trimmed.toString()
        // 批量撤单解析
        val result = parseResult(jsonStr)
        if (result != null) {
            successUpdater.set(Result.success(data = result))
        } else {
            successUpdater.set(Result.error())
        }
    }

    /**
     * 解析批量撤单返回的 JSON 数据
     *
     */
    fun parseResult(response: String): WithdrawalAllResult? {
        var json: JSONObject? = null
        try {
            // Invalid JSON is logged and leaves json null, so the method returns null.
            json = JSONObject(response)
        } catch (e: JSONException) {
            Log4lib.logException(e)
        }
        if (json == null) return null
        // A missing or non-array stockArr also returns null rather than an empty result.
        val jsonArray = json.optJSONArray(STOCK_ARR_KEY) ?: return null
        val message = StringBuilder()
        var fail = 0
        // Entries that are not objects are skipped. A code that is not exactly "0", including a
        // missing code (which reads as ""), counts as a failure.
        for (i in 0 until jsonArray.length()) {
            val item = jsonArray.optJSONObject(i) ?: continue
            if (!item.optString(CODE_KEY).equals(SUCCESS_CODE)) {
                // Each failure appends "name:\nmessage". A newline is added after it unless it is
                // the last array index. For example, [fail A, ok B] gives "A:\nerr\n", and [fail
                // A, fail C] gives "A:\ne1\nC:\ne3".
                message.append(item.optString(GPMC_KEY) + FIELD_SEPARATOR)
                message.append(LINE_SEPARATOR)
                message.append(item.optString(MESSAGE_KEY))
                fail++
                if (i != jsonArray.length() - 1) {
                    message.append(LINE_SEPARATOR)
                }
            }
        }
        // When every entry succeeds, the result holds an empty message and a fail count of 0.
        return WithdrawalAllResult(message.toString(), fail)
    }

    /**
     * 处理文本类型响应
     *
     */
    fun handleTextResult(
        response: StuffTextStruct,
        bracketUpdater: CallbackToFutureAdapter.Completer<Result<CancelOrderResp>>,
    ) {
        // A resource flag decides whether the text reply is parsed into dialog items.
        val showItems = shouldShowItems()
        if (showItems) {
            val data = buildItemsFromText(response)
            if (data.isEmpty()) {
                // No parsable items means an error, while the reply's message is still kept for
                // display.
                bracketUpdater.set(
                    Result.error(data = CancelOrderResp(false, messageInfo = MessageInfo.fromStuffText(response)))
                )
            } else {
                bracketUpdater.set(Result.success(data = CancelOrderResp(items = data)))
            }
        } else {
            // With parsing disabled, the text reply always succeeds and carries only its message.
            bracketUpdater.set(Result.success(data = CancelOrderResp(messageInfo = MessageInfo.fromStuffText(response))))
        }
    }

    /**
     * 从文本响应内容中解析确认弹框条目
     */
    fun buildItemsFromText(struct: StuffTextStruct): List<Item> {
        val content = struct.content
        // Null or empty content yields no items, which handleTextResult treats as an error.
        if (!content.isNullOrEmpty()) {
            return OEMTransactionUtil.parseItems(content)
        }
        return emptyList()
    }

    /**
     * 从控件响应中构建确认弹框条目
     */
    fun buildItemsFromCtrl(struct: StuffCtrlStruct): List<Item> {
        // Each control id is read and trimmed, with a missing value becoming "". Amount is listed
        // before price, and the tip is followed by a blank line and the confirmation question.
        val operation = struct.getCtrlContent(2109)?.trim() ?: ""
        val name = struct.getCtrlContent(2103)?.trim() ?: ""
        val code = struct.getCtrlContent(2102)?.trim() ?: ""
        val price = struct.getCtrlContent(2127)?.trim() ?: ""
        val amount = struct.getCtrlContent(2126)?.trim() ?: ""
        val tip = struct.getCtrlContent(2125)?.trim() ?: ""
        val list = ArrayList<Item>()
        list.add(Item.KeyValueItem("操作", operation))
        list.add(Item.KeyValueItem("名称", name))
        list.add(Item.KeyValueItem("代码", code))
        list.add(Item.KeyValueItem("数量", amount))
        list.add(Item.KeyValueItem("价格", price))
        list.add(Item.TipItem(tip))
        list.add(Item.TipItem(""))
        list.add(Item.TipItem("是否确认以上撤单?"))
        return list
    }

    /**
     * 是否解析确认弹框内容
     *
     */
    private fun shouldShowItems(): Boolean {
        // The result is read from the app's boolean resource through the global context on each
        // call.
        return Utils.getContext().getResources().getBoolean(R.bool.hx_wt_transaction_parse_confirm_dialog_content)
    }


}
