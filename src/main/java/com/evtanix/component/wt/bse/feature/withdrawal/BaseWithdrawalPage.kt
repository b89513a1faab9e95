/*
 * Query page for withdrawing orders. It reloads whenever it returns to the foreground, keeps its
 * empty view and adds a refresh button to the title bar. Row taps go to the view model, which
 * answers through custom messages. Id 3024 opens a confirmation dialog that can cancel the order,
 * and id 10001 shows a dialog that refreshes the table when dismissed. Subclasses must supply the
 * view model factory.
 */
package com.evtanix.component.wt.bse.feature.withdrawal

import androidx.lifecycle.ViewModelProvider

import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.custom.customTransactionWithdrawalView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryPage
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bse.base.util.DialogContentHelper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

abstract class BaseWithdrawalPage : HXCommonQueryPage<BaseWithdrawalViewModel>() {
    abstract override fun getViewModelFactory(): ViewModelProvider.Factory

    override fun shouldReloadOnForeground(): Boolean {
        return true
    }

    override fun shouldHideEmptyView(): Boolean {
        return false
    }

    private fun initTitle() {
        val refreshView = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.addRightView(refreshView)
        // The listener is set on the whole right container, not just the refresh icon, so any view
        // placed there also triggers a refresh.
        titleBar.rightContainer.setDebouncedClickListener {
            refresh()
        }
    }

    fun showConfirmDialog(title: CharSequence?, content: String?) {
        HXDialogHelper.getSimpleDialogBuilder().addNeutralButton(
            R.string.hx_wt_bse_btn_positive,
            TextStyle.R3.toBuilder().setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_yellow)).build()
        ).setTitle(title).setMessage(content).build(context).apply {
            // Refreshing on dismiss updates the table however the dialog closes, including through
            // its single neutral button.
            addDismissListener {
                refresh()
            }
        }.show()
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()

        // Only the row position is forwarded; the view model decides what the tap does and may
        // answer with a message handled below.
        getTableView4().setOnRowClickListener { position, _ ->
            viewModel.handleTableRowClick(position)
        }

        val supportedHeaders = StringUtils.getStringArray(R.array.hx_wt_bse_dzjy_withdrawal_table_headers)
        applyHeaderList(supportedHeaders.toList())
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Message ids other than these two are ignored.
        when (messageInfo.id) {
            10001 -> {
                showConfirmDialog(messageInfo.title, messageInfo.content)
            }

            3024 -> {
                // Null content becomes an empty string before it is parsed into dialog items.
                showWithdrawalConfirmDialog(messageInfo.title, messageInfo.content.orEmpty())
            }
        }
    }

    /**
     * 显示撤单确认对话框
     */
    private fun showWithdrawalConfirmDialog(title: CharSequence?, content: String) {
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_bse_withdrawal_confirm_dialog_title)
            .customTransactionWithdrawalView(
                context,
                DialogContentHelper.parseItems(content)
            ).addNegativeButton(R.string.hx_wt_bse_btn_negative)
            .addPositiveButton(
                R.string.hx_wt_bse_withdrawal_btn_cancel_order,
                TextStyle.R3.toBuilder()
                    .setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_yellow))
                    .build()
            ) { _, _ ->
                // 确认撤单
                viewModel.cancelOrder()
            }
            .build(context)
            .bindLifecycle(this)
        // The dialog is tied to the page lifecycle and shown through the connection-status
        // wrapper. The negative button only closes it, while the positive button asks the view
        // model to cancel the order.
        ConnectionStatusDialogWrapper(dialog, this).show()
    }
}
