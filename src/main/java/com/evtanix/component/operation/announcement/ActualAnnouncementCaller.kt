/*
 * Fetches trade-account bulletins through the gateway and shows them in a dialog. callAnnouncement
 * sends the query through sendBulletinQuery and parses the first record of the multi-record reply.
 * It then passes the prompts and a force flag to the callback, or calls onFailure.
 * showAnnouncementTips filters the prompts by their first button's action and lists them in a
 * RecyclerView dialog. The confirm button is captured while the dialog inflates, so that the
 * adapter and the click handler can both use it.
 */
package com.evtanix.component.operation.announcement

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.protobuf.ByteString
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.support.actions.WitchButton
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import kotlin.jvm.internal.Ref
import stock.prompt.StockPrompt
import stock.standard.StockStandard

/**
 * 系统通知弹窗
 */
class ActualAnnouncementCaller : IAnnouncementCaller {

    fun sendBulletinQuery(onlineFundAccount: WtFundAccount, response: IResponse) {
        val connectionService = Router.getService(IConnectionService::class.java)
        // The same manager supplies the user id for the request and then sends it.
        val connectionManager = connectionService.getConnectionManager(5)

        // The request carries the user id plus the investor id, fund account and password of the
        // online account.
        val req = StockPrompt.QueryTradeAccountBulletinReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fund_account)
            .setTradePassword(onlineFundAccount.password).build()

        // The request names the prompt service, the query_bulletin method, the message type and
        // its bytes. The reply goes to the given response.
        connectionManager.sendRequest(
            GRPCRequest(
                1, 2,
                "rpc.trade.prompt", "query_bulletin",
                req.descriptorForType.fullName, req.toByteArray(), response
            )
        )
    }


    override fun callAnnouncement(
        onlineFundAccount: WtFundAccount,
        callback: (AnnouncementData) -> Unit,
        onFailure: (() -> Unit)?
    ) {
        sendBulletinQuery(onlineFundAccount, object : IResponse {
            override fun onResponse(reply: GateWayReply) {
                // A non-zero code or an empty payload goes to onFailure. A parse error is
                // logged and then also goes to onFailure.
                if (reply.codeValue == 0 && reply.serializeBytes.isNotEmpty()) {
                    try {
                        // Only the first record is used. An empty record list makes first() throw,
                        // and the catch below turns that into onFailure.
                        val parseRsp = reply.handleReplyMulti {
                            StockPrompt.QueryTradeAccountBulletinRsp.parseFrom(it)
                        }.first()

                        val promptRsps = parseRsp.promptList

                        // forceUpdate is true when any prompt with at least one button has a
                        // first-button action ending in "_force". For example, actions ["notice",
                        // "sign_force"] give true. Prompts without buttons are ignored here.
                        val forceUpdate = if (promptRsps.size > 0) {
                            promptRsps
                                .filter { it.buttonCount > 0 }
                                .map { it.getButton(0).promptAction }
                                .map { it.endsWith("_force") }
                                .fold(false) { acc, next -> acc || next }
                        } else {
                            false
                        }

                        // The callback runs inside the try, so an exception thrown by the callback
                        // is also logged and reported through onFailure.
                        callback(AnnouncementData(onlineFundAccount, promptRsps, forceUpdate))
                    } catch (e: Exception) {
                        Logger.error(e)
                        onFailure?.invoke()
                    }
                } else {
                    onFailure?.invoke()
                }
            }
        })
    }

    override fun showAnnouncementTips(
        context: Context,
        filter: List<String>?,
        announcementData: AnnouncementData,
        onPositiveClickListener: View.OnClickListener?
    ) {
        // The dialog is built and shown in the task posted to GlobalHandler, not during this call.
        GlobalHandler.post { showFilteredAnnouncements(filter, announcementData, context, onPositiveClickListener) }
    }

    private fun showFilteredAnnouncements(
        filter: List<String>?,
        announcementData: AnnouncementData,
        context: Context,
        onPositiveClickListener: View.OnClickListener?
    ) {
        // With a filter, a prompt is kept only if it has a button and its first action is not in
        // the filter, so buttonless prompts are dropped. With a null filter, every prompt is kept.
        val rsp = if (filter != null) {
            announcementData.queryPromptRspList.filter { rsp ->
                rsp.buttonCount > 0 && !filter.contains(rsp.getButton(0).promptAction)
            }
        } else {
            announcementData.queryPromptRspList
        }
        // No dialog is shown when nothing is left after filtering.
        if (rsp.isEmpty()) return

        val recyclerView = RecyclerView(context)
        val padding = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_19)
        recyclerView.setPadding(padding, padding, padding, padding)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // This is a mutable holder, so the inflate listener can hand the confirm button back to
        // this method.
        val positiveButton = Ref.ObjectRef<View>()
        val builder = HXDialogHelper.getSimpleDialogBuilder().setTitle("账户信息更新提示")
            .setConfirmButton("我知道了", TextStyle.R3.toBuilder()
                .setTextColor(HXUIResHelper.getColor(context, R.color.hxui_text_color_navigation_bar)).build()
            ).setContentView(recyclerView)
            .setOnInflateListener { view, dialog, i -> bindPositiveButton(positiveButton, onPositiveClickListener, view, dialog, i) }

        val dialog = builder.create(context)
        // The adapter gets whatever button the inflate listener has stored by now. It is null if
        // the listener has not run yet.
        recyclerView.adapter = AnnouncementAdapter(rsp,
            dialog, positiveButton.element as TextView?
        )
        AnnouncementDialogWrapper(dialog, context).show()
    }

    /** 处理点击事件 **/
    private fun bindPositiveButton(
        positiveButton: Ref.ObjectRef<View>,
        onPositiveClickListener: View.OnClickListener?,
        view: View,
        dialog: IDialog,
        i: Int
    ) {
        // Only the positive button is bound. Its tv_button view is stored for the adapter and
        // wired to onPositiveClick.
        if (i == WitchButton.POSITIVE.index) {
            positiveButton.element = view.findViewById(R.id.tv_button)
            (positiveButton.element as TextView?)?.setOnClickListener { v: View ->
                onPositiveClick(
                    onPositiveClickListener, dialog, v
                )
            }
        }
    }

    /** 点击事件处理 **/
    private fun onPositiveClick(
        onPositiveClickListener: View.OnClickListener?,
        dialog: IDialog,
        v: View
    ) {
        // The caller's listener runs first, and then the dialog is dismissed, whether or not a
        // listener was given.
        onPositiveClickListener?.onClick(v)
        dialog.dismiss()
    }

    /**
     * Parses the reply bytes as a MultiReply and maps each record in order. A parse error here
     * propagates to the caller, which in callAnnouncement means onFailure.
     */
    fun <T> GateWayReply.handleReplyMulti(method: (ByteString) -> T): List<T> {
        val result = mutableListOf<T>()
        StockStandard.MultiReply.parseFrom(this.serializeBytes).recordList.forEach {
            result.add(method(it))
        }
        return result
    }
}
