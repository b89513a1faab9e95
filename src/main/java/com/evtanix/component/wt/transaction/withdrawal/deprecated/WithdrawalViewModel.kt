/*
 * Drives a withdrawal list page in three request steps. query() runs on default load and turns a
 * table reply into the page model, with column settings read from resources. If the reply is not a
 * table, it shows a header-only model instead. cancelOrder() sends the chosen row index and posts
 * the text reply as a message. confirmCancelOrder() is the follow-up call, sent without a row
 * index. Every request goes through request(), which queues the reply handler and tags the request
 * with the returned instance id.
 */
package com.evtanix.component.wt.transaction.withdrawal.deprecated

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.base.page.query.v3.toQueryModel
import com.evtanix.lib.communication.IRequestBuilder
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R

open class WithdrawalViewModel : HXBladeQueryViewModel() {
    /**
     * Read once from app resources when the view model is built; only setEmptyModel uses it, as
     * the header row of the empty table.
     */
    private val headName =
        Utils.getApp().resources.getStringArray(R.array.hx_wt_transaction_oem_deprecated_withdrawal_default_head_name)

    companion object {
        private const val CODE_CONFIRM_WITHDRAWAL = 3024 // 撤单下单无异常，发起撤单

        private const val CODE_WITHDRAWAL_SUCCESS = 3008 // 确认撤单成功

        private const val CODE_WITHDRAWAL_FAIL = 3008 // 确认撤单失败

        // Public so callers can test reply ids; true only for 3024, the id that makes cancelOrder
        // post its message with type 2.
        fun isConfirmCode(msgId: Int): Boolean {
            return CODE_CONFIRM_WITHDRAWAL == msgId
        }

        // True only for 3008, the value held by both the success and fail constants, so either
        // outcome takes the titled-message branch in confirmCancelOrder.
        fun isWithdrawalFailCode(msgId: Int): Boolean {
            return CODE_WITHDRAWAL_FAIL == msgId || CODE_WITHDRAWAL_SUCCESS == msgId
        }
    }

    override fun loadDefaultData() {
        query()
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }

    /**
     * Uses the same codeB and pageId as cancelOrder; any reply that is not a StuffTableStruct,
     * text replies included, leaves the page with only its headers.
     */
    private fun query() {
        val builder = ConnectionHelper.getHqConnectionManager()
            .build()
            .setCodeB(2683)
            .pageId(1806)
        request(builder) {
            if (it is StuffTableStruct) {
                handleTable(it)
            } else {
                setEmptyModel()
            }
        }
    }

    /**
     * The merge columns, width ratios and separator all come from resources or
     * getHeadNameSeparator, so a subclass can change the layout without touching the reply
     * handling.
     */
    private fun handleTable(struct: StuffTableStruct) {
        setModel(struct.toQueryModel(context = Utils.getApp()) {
            appendRemaining = false
            mergeColumns = Utils.getApp().resources
                .getStringArray(R.array.hx_wt_transaction_oem_deprecated_withdrawal_head_ids)
                .toList()
            widthRatios = Utils.getApp().resources
                .getStringArray(R.array.hx_wt_transaction_oem_deprecated_withdrawal_head_id_name_map)
                .toList()
            separator = getHeadNameSeparator()
        })
    }

    /**
     * The row position goes out as the string extension "index" (row 3 becomes "3"), together with
     * "keydown" set to "ok"; replies that are not StuffTextStruct are dropped with no message.
     */
    fun cancelOrder(position: Int) {
        val requestParam = RequestParam()
            .setRequestType(RequestParam.ReqType.TYPE, 196608)
            .addExtension("keydown", "ok")
            .addExtension("index", position.toString())
            .serialize()
        val builder = ConnectionHelper.getHqConnectionManager()
            .build()
            .setCodeB(2683)
            .pageId(1806)
            .requestText(requestParam)
        request(builder) { stuffBaseStruct ->
            if (stuffBaseStruct !is StuffTextStruct) {
                return@request
            }
            // The two branches differ only in the type argument: 2 for the 3024 reply, the default
            // of fromStuffText for every other text reply.
            if (isConfirmCode(stuffBaseStruct.id)) {
                // 撤单下单无异常，发起撤单
                setMessage(
                    MessageInfo.fromStuffText(
                        stuffBaseStruct, 2
                    )
                )
            } else {
                setMessage(MessageInfo.fromStuffText(stuffBaseStruct))
            }
        }
    }

    // 确认撤单
    fun confirmCancelOrder() {
        // Unlike cancelOrder, this sends a CTRL request type with its own codeB and pageId, and
        // carries no row index.
        val requestParam = RequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, 4630)
            .serialize()
        val builder = ConnectionHelper.getHqConnectionManager()
            .build()
            .setCodeB(2619)
            .pageId(1822)
            .requestText(requestParam)
        request(builder) { stuffBaseStruct ->
            if (stuffBaseStruct !is StuffTextStruct) {
                return@request
            }
            // The message is built by hand rather than through fromStuffText so that it always has
            // type 2 and a non-empty title.
            if (isWithdrawalFailCode(stuffBaseStruct.id)) {
                setMessage(MessageInfo.Builder().apply {
                    this.type = 2
                    this.id = stuffBaseStruct.id
                    // The test trims, but the kept title does not: a caption of "  " trims to
                    // empty and gets the fixed default title, while " A " stays " A ".
                    this.title = stuffBaseStruct.caption?.trim().isNullOrEmpty().let {
                        if (it) {
                            "提示"
                        } else {
                            stuffBaseStruct.caption
                        }
                    }
                    this.content = stuffBaseStruct.content
                }.build())
            } else {
                setMessage(MessageInfo.fromStuffText(stuffBaseStruct))
            }
        }
    }

    /**
     * Sends the built request with a handler for its reply: the handler is queued first and its
     * queue index goes out as the request's instance id, so the reply is routed back to it.
     */
    private fun request(requestBuilder: IRequestBuilder, handler: (StuffBaseStruct) -> Unit) {
        val instanceId = ConnectionHelper.getQueueManagement3().add { struct -> handler(struct) }
        requestBuilder.setInstanceId(instanceId).request()
    }

    /**
     * Public, so it can also be called from outside; the model holds only the headName titles and
     * no rows.
     */
    fun setEmptyModel() {
        setModel(HXQueryModel.queryModelWithHeaders(headName.toList()))
    }

    /**
     * Open so a subclass can supply a different separator; the value is read from resources again
     * on each call.
     */
    open fun getHeadNameSeparator() =
        Utils.getApp().resources.getString(R.string.hx_wt_transaction_oem_deprecated_withdrawal_head_name_line_separator)
}
