/*
 * Query page that lists collateral roll-in orders that can still be cancelled, and drives their
 * cancellation. Tapping an order row stores it in orderInfo and calls cancelOrder with false. The
 * page then reacts to the view model in two ways: confirmCancelOrder opens the helper's confirm
 * dialog, and custom messages show dialogs. Message 100004 shows a confirm dialog that resends the
 * order with true, and message 100001 shows a result dialog that reloads the list. Going to the
 * foreground or background switches the status bar and title bar colors.
 */
package com.evtanix.component.wt.margintransaction.collateral

import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.component.wt.margintransaction.withdrawal.WithdrawalAdapter
import com.evtanix.component.wt.margintransaction.withdrawal.WithdrawalHelper
import com.evtanix.component.wt.margintransaction.withdrawal.WithdrawalItem
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.BarUtils
import com.evtanix.plat.android.R

/**
 * 文件描述：质押品转入的委托撤单页面
 */
@HXPageEntryPoint
open class CollateralRollWithdrawal : Hilt_CollateralRollWithdrawal() {

    override val viewBinding: PageHxCommonQueryBinding by ViewBindingLazy(PageHxCommonQueryBinding::class, this, null)
    override val viewModel: CollateralRollWithdrawalViewModel by viewModels<CollateralRollWithdrawalViewModel>()

    /**
     * Row tapped last. Both cancel paths read it and do nothing while it is null. It is kept after
     * a cancel, so the 100004 button acts on the same order.
     */
    private var orderInfo: OrderInfo? = null

    /**
     * Called from onBackground to set the window background, status bar and title bar to the reset
     * colors, in place of the roll-in colors that initView applies on foreground.
     */
    private fun applyThemeColors() {
        val currentActivity = Utils.currentUiManager().activity

        // 修改 window 的背景
        currentActivity.window.setBackgroundDrawable(
            ThemeManager.getDrawable(context, R.color.global_bg)
        )

        // 修改状态栏颜色
        BarUtils.setStatusBarColor(
            currentActivity,
            ThemeManager.getColor(
                context,
                R.color.hx_wt_margin_statusbar_background_reset_color
            )
        )
        // setBackgroundResource takes a resource id, hence getColorRes here rather than getColor.
        titleBar.setBackgroundResource(
            ThemeManager.getColorRes(
                context,
                R.color.hx_wt_margin_titlebar_background_reset_color
            )
        )
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return WithdrawalAdapter(context).apply {
            // Only OrderItem rows react; any other WithdrawalItem kind is ignored.
            clickListener = object : WithdrawalAdapter.OnContentItemClickListener<WithdrawalItem> {
                override fun onItemClick(data: WithdrawalItem) {
                    if (data is WithdrawalItem.OrderItem) {
                        orderInfo = data.data
                        cancelSelectedOrder()
                    }
                }
            }
        }
    }

    /**
     * Hands the base query logic the same view model instance that cancels orders, so list loading
     * and cancelling go through one object.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    /**
     * True asks the base page to refresh the list each time it returns to the foreground.
     */
    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val noDataTip: String get() {
        return "暂无可撤委托单"
    }

    override val customTitle: Boolean get() = true

    /**
     * Sends the stored order to cancelOrder with false; does nothing when no row has been tapped
     * yet.
     */
    fun cancelSelectedOrder() {
        orderInfo?.also { order ->
            viewModel.cancelOrder(order, false)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The built-in title bar is hidden and load-more is turned off for the list.
        setDisplayTitleBarEnabled(false)
        getTableView().setEnableLoadMore(false)

        // Null emissions are skipped; otherwise the emitted orderInfo and the view model are
        // passed to the helper's confirm dialog via runOnMainThread.
        viewModel.confirmCancelOrder.observe(this) { confirmCancelOrderCacheData ->
            confirmCancelOrderCacheData?.also {
                viewModel.runOnMainThread {
                    WithdrawalHelper.showDialogDbpCancelOrderConfirm(
                        context,
                        confirmCancelOrderCacheData.orderInfo,
                        viewModel
                    )
                }
            }
        }
    }

    /**
     * Applies the roll-in title bar color to the status bar of the top activity and to the title
     * bar; it runs on every foreground.
     */
    fun initView() {
        BarUtils.setStatusBarColor(
            ActivityUtils.getTopActivity(), ThemeManager.getColor(
                context, R.color
                    .hx_wt_margin_collateral_roll_in_title_bar_background_color
            )
        )
        titleBar.setBackgroundResource(
            ThemeManager.getColorRes(
                context, R.color
                    .hx_wt_margin_collateral_roll_in_title_bar_background_color
            )
        )
    }

    override fun onBackground() {
        super.onBackground()
        applyThemeColors()
    }

    override fun onForeground() {
        super.onForeground()
        initView()
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Only ids 100001 and 100004 show a dialog; any other id falls into the empty branch.
        when (messageInfo.id) {
            // 撤单结果弹框
            100001 -> {
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title).setContent(messageInfo.content)
                    .addPositiveButton(
                        R.string.hx_wt_margin_transaction_dialog_btn_positive,
                        TextStyle.R3.toBuilder()
                            .setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red))
                            .build()
                    ) { _, _ ->
                        viewModel.runOnMainThread {
                            // Clears the query model before reload, so after the result is
                            // acknowledged the list is rebuilt from an empty model.
                            viewModel.setEmptyQueryModel()
                            reload()
                        }
                    }
                    .build(context)
                    .show()
            }

            // 撤单确认弹框
            100004 -> {
                // The positive button resends orderInfo with true. The dialog is bound to the view
                // model's lifecycle and wrapped in ConnectionStatusDialogWrapper before it is
                // shown.
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title).setContent(messageInfo.content)
                    .setNegativeButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
                    .addPositiveButton(
                        context.getString(R.string.hx_wt_margin_transaction_withdrawal_btn_cancel_order),
                        TextStyle.R3.toBuilder()
                            .setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_yellow))
                            .build()
                    ) { _, _ ->
                        orderInfo?.also { order ->
                            viewModel.cancelOrder(order, true)
                        }
                    }
                    .build(context)
                    .bindLifecycle(viewModel)
                    .let { ConnectionStatusDialogWrapper(it, viewModel) }
                    .show()
            }

            else -> {}
        }
    }
}
