/*
 * Shows the list of withdrawable block-trade entries through a query view model and asks for
 * confirmation before a withdrawal. A row tap goes to handleTableRowClick on the view model. When
 * a custom message with id 3024 arrives, a confirm dialog opens, and its positive button calls
 * withdrawalConfirm. Incoming params set the request type, and moving to the foreground or
 * background sends a page tracking event.
 */
package com.evtanix.component.wt.blocktrade.withdrawal

import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.blocktrade.event.BlockTradeEventManager
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

@HXPageEntryPoint
class WithdrawalPage : Hilt_WithdrawalPage() {

    override val viewModel: WithdrawalViewModel by viewModels()

    /**
     * The base class queries through this property, so it returns the same instance as viewModel.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val customTitle: Boolean get() = true

    override fun onCreate() {
        super.onCreate()

        // Only the row position is used; the holder is passed on but not read.
        getTableView().setOnRowClickListener {
                position, holder -> onRowClick(position,holder)
        }

        viewBinding.queryView.setBackgroundResource(R.color.hxui_common_color_bg)

    }

    private fun onRowClick(position: Int, holder: HXUITableView.RowHolder){
        viewModel.handleTableRowClick(position)
    }


    override fun onForeground() {
        super.onForeground()
        // The same event id is sent with true here and with false in onBackground, so each visit
        // gives a matching pair of events.
        BlockTradeEventManager.trackPageEvent("tr_11_1_6", true)
    }

    override fun onBackground() {
        super.onBackground()
        BlockTradeEventManager.trackPageEvent("tr_11_1_6",false)
    }

    override fun dispatchParam(param: EQParam?) {
        super.dispatchParam(param)
        // A null param skips setting the request type.
        param?.also {
            with(it) {
                // The !! means a param without request_type throws here.
                val reqType = getString("request_type")!!
                viewModel.setRequestType(reqType)
            }
        }
    }

    fun showWithdrawConfirm(title: CharSequence, content: String?) {
        buildConfirmDialog(title, content).show()
    }

    fun buildConfirmDialog(title: CharSequence, content: String?): IDialog {
        return HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setContent(content)
            .setNegativeButton("取消")
            .addPositiveButton(
                "确定撤单",
                TextStyle.Builder()
                    .setStrokeWidth(context.resources.getColor(R.color.hxui_common_color_red))
                    .build()
            ) { view, dialog ->
                onConfirmClick(view, dialog)
            }.build(context)
    }

    /**
     * view and dialog are not used; the withdrawal itself is left to the view model.
     */
    private fun onConfirmClick(view: View, dialog: IDialog) {
        viewModel.withdrawalConfirm();
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Any other message id is ignored, because the when has no else branch.
        when(messageInfo.id){
            3024 ->{
                showWithdrawConfirm(messageInfo.title, messageInfo.content)
            }
        }
    }
}
