/*
 * Builds and shows two reminder dialogs on a shared base built by createBaseRemindDialog: one for
 * today's new stock and bond subscriptions, and one for winning allotments. Each method inflates
 * its detail content into the base container, sets the title and buttons, then shows the dialog.
 * The positive button dismisses the dialog and either runs the supplied GotoActionPage or, when
 * none is given, routes to a default page. The negative button only dismisses, and it is wired in
 * the inflate listener.
 */
package com.evtanix.component.wt.ipo.service.manager

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.support.ui.DialogRootLinearLayout
import com.evtanix.android.dialogmanager.support.ui.RoundLinearLayout
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.service.data.StockModel
import com.evtanix.component.wt.ipo.service.data.WinningStock
import com.evtanix.component.wt.ipo.service.view.PurchaseRemindDialogStockListView
import com.evtanix.component.wt.ipo.service.view.WinningRemindDialogDetailView
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.plat.android.R

/**
 * @Description:
 *              申购提醒dialog  {@link #showPurchaseRemindDialog}
 *              中签提醒dialog  {@link #showWinningRemindDialog}
 */

object IPORemindDialogManager {

    /**
     * 展示申购提醒dialog
     * @param context
     * @param stockList 新股
     * @param debtList 新债
     * @param gotoPurchase 监听申购按钮回调
     */
    fun showPurchaseRemindDialog(context: Context, stockList: List<StockModel>, debtList: List<StockModel>, gotoPurchase: GotoActionPage?) {

        // When both lists are empty no dialog is built, so later code may assume at least one list
        // has entries.
        if (stockList.isEmpty() && debtList.isEmpty()) {
            return
        }

        val baseRmindDialog = createBaseRemindDialog(context)
        val baseRootView = baseRmindDialog.view
        val containView = baseRootView.findViewById<LinearLayout>(R.id.container)
        // Inflated without attaching so the container's layout params apply; the view is added to
        // the container further down.
        val detailView: View = LayoutInflater.from(context).inflate(R.layout.hx_wt_ipo_remind_purchase_dialog_detail_view, containView, false)

        //初始化展示的新股和新债
        var bottomMarginStock = 0
        val stockListContainer: LinearLayout = detailView.findViewById(R.id.stock_list_layout)
        if (stockList.isNotEmpty()) {
            val stocksView = PurchaseRemindDialogStockListView(context, stockList)
            stockListContainer.addView(stocksView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The gap is non-zero only when a stock list is shown, so the bond list gets a top
            // margin only when stocks sit above it.
            bottomMarginStock = stockListContainer.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
        }
        if (debtList.isNotEmpty()) {
            val debtView = PurchaseRemindDialogStockListView(context, debtList)
            val checkParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = bottomMarginStock
            }
            stockListContainer.addView(debtView, checkParams)
        }

        //构造文啊tips
        val tipView = detailView.findViewById<TextView>(R.id.tv_tip_view);
        // The text comes from buildPurchaseTip, which colours the stock and bond counts.
        tipView.text = buildPurchaseTip(stockList, debtList)

        //根据配置显示提示信息
        if (IPOPropertyUtils.getInstance().isShowTip) {
            // The view is only switched to visible here; when the property is off, it keeps the
            // visibility set by the layout.
            detailView.findViewById<TextView>(R.id.tip_message).visibility = View.VISIBLE
        }

        // 风险提示文案
        detailView.findViewById<TextView>(R.id.debt_kcb_tip).apply {
            text = context.resources.getString(R.string.hx_wt_ipo_zcz_risk_tip_remind_dialog)
        }

        //初始化按钮
        containView.addView(detailView)
        val positiveBtn = baseRmindDialog.view.findViewById<TextView>(R.id.positive_btn)
        positiveBtn.text = "一键打新"
        positiveBtn.setOnClickListener {
            // stockList is passed along so the default route can tell a bond-only dialog apart.
            onPurchaseButtonClick(baseRmindDialog, gotoPurchase, context, stockList, it)
        }
        baseRmindDialog.view.findViewById<TextView>(R.id.negative_btn).text = "取消"

        //展示弹窗
        baseRmindDialog.show()
    }

    /**
     * 申购提醒事件：
     * 如果有callback 则执行callback
     * 如果没有则默认跳转新股申购界面
     */
    private fun onPurchaseButtonClick(iDialog: IDialog, callback: GotoActionPage?, context: Context, stocks: List<StockModel>, v: View) {
        // The dialog is dismissed before the callback or navigation in both branches.
        iDialog.dismiss()
        if (callback != null) {
            callback.execute()
        } else {
            HXRouterHelper
                .newFrameRequest(context)
                .setPathNode("jiaoyi_yjdx").apply {
                    // The flag is added only when there are no stocks; since the dialog is never
                    // shown with both lists empty, this means the dialog listed bonds only.
                    if(stocks.isEmpty()) putParam("isDebtType",true)
                }
                .navigation()
        }
    }

    /**
     * 展示中签提醒
     * @param context
     * @param isXY 跳转中签页面时的参数标识
     * @param stockList 中签列表
     * @param gotoWinningPage 监听点击查看中签回调
     */
    fun showWinningRemindDialog(context: Context, isXY: Boolean, stockList: List<WinningStock>, gotoWinningPage: GotoActionPage?) {

        if (stockList.isEmpty()) {
            return
        }
        val baseRmindDialog = createBaseRemindDialog(context)
        val containView = baseRmindDialog.view.findViewById<LinearLayout>(R.id.container)
        containView.addView(WinningRemindDialogDetailView(context, stockList))

        var allHaveDebtFlag = true
        var haveDebt = false
        var haveStock = false
        // Any entry with a null flag clears allHaveDebtFlag, which forces the generic title
        // whatever the other entries are.
        stockList.forEach {
            if (it.isDebt != null) {
                // 中签了 股票+债券 or 只中了 债券
                if (it.isDebt == true) {
                    haveDebt = true
                } else {
                    // 中签了 股票+债券 or 只中了 股票
                    haveStock = true
                }
            } else {
                allHaveDebtFlag = false
            }
        }

        val title = baseRmindDialog.view.findViewById<TextView>(R.id.tv_title)
        // Examples: flags [true, false] give the combined title, [true, null] gives the generic
        // one, and all false gives the stock title.
        title.text = if (!allHaveDebtFlag) {
            "中签提醒"  // 存在未知类型，设置通用title
        } else if (haveStock && haveDebt) {
            "新股、新债中签提醒"  // 股票+债券 全中签
        } else if (haveDebt) {
            "新债中签提醒"  // 只中了 债券
        } else {
            "新股中签提醒"  // 只中了 股票
        }

        //初始展示和按钮
        val positiveBtn = baseRmindDialog.view.findViewById<TextView>(R.id.positive_btn)
        positiveBtn.text = "查看中签"
        positiveBtn.setOnClickListener {
            onWinningButtonClick(baseRmindDialog, gotoWinningPage, context, isXY, it)
        }
        // The risk tip is shown only in the winning dialog.
        baseRmindDialog.view.findViewById<TextView>(R.id.tvRiskTip).let { it.visibility = View.VISIBLE }

        baseRmindDialog.show()
    }

    /**
     * 中签提醒事件：
     * 如果有callback 则执行callback
     * 如果没有则默认跳转中签信息界面
     */
    private fun onWinningButtonClick(iDialog: IDialog, callback: GotoActionPage?, context: Context, isXY: Boolean, v: View) {
        iDialog.dismiss()
        if (callback != null) {
            callback.execute()
        } else {
            // The page parameter is 1 when isXY is set and -1 otherwise.
            HXRouterHelper.newFrameRequest(context)
                .setPathId(20114)
                .setEqParam(EQParam(if (isXY) 1 else -1))
                .navigation()
        }
    }


    /**
     * 创建基础的提醒展示dialog
     */
    @SuppressLint("InflateParams")
    fun createBaseRemindDialog(context: Context): IDialog {
        // Each call builds a new dialog; the inflate listener wires the negative button and caps
        // the scroll area height.
        return HXDialogHelper.getCustomDialogBuilder()
            .setThemeResId(R.layout.hx_wt_ipo_remind_dialog_container_view)
            .setOnInflateListener(object : ICustomDialogBuilder.OnInflateListener {
                override fun onInflated(rootView: View, iDialog: IDialog) {
                    rootView.findViewById<TextView>(R.id.negative_btn).setOnClickListener {
                        iDialog.dismiss()
                    }

                    //限制scrollView的最大高度
                    val targetView: View = rootView.findViewById(R.id.scroll_view)
                    val layoutParamsTemp = targetView.layoutParams
                    if (layoutParamsTemp != null) {
                        // The height cap applies only when scroll_view sits in a ConstraintLayout;
                        // in any other parent the content can grow without a limit. The pixel
                        // value comes from FontSettingHelper, so it uses system density and is
                        // truncated.
                        if (layoutParamsTemp is ConstraintLayout.LayoutParams) {
                            layoutParamsTemp.matchConstraintMaxHeight = FontSettingHelper.getPixelSize(context.resources,  R.dimen.hxui_dp_300)
                        }
                    }
                }

                // On dismiss the root gets its bottom corner radii set and a transparent
                // background.
                override fun onDismiss(rootView: View, iDialog: IDialog) {
                    (rootView as? DialogRootLinearLayout)?.apply<RoundLinearLayout> {
                        setRadiusBottomLeft(context.resources.getDimension(R.dimen.hxui_dp_12))
                        setRadiusBottomRight(context.resources.getDimension(R.dimen.hxui_dp_12))
                    }
                    rootView.setBackgroundColor(context.resources.getColor(R.color.hxui_common_color_transparent))
                }
            })
            .build(context)
    }

    /**
     * 构造 申购提醒的Tip：
     * @param stocks 新股
     * @param debts 新债
     *
     * @return
     */
    fun buildPurchaseTip(stocks: List<StockModel>, debts: List<StockModel>): CharSequence {

        // Examples: 2 stocks and 1 bond give "今日将发行2只新股，1只新债："; stocks only give "今日将发行2只新股：";
        // both empty give "今日将发行：" with no colour spans.
        val builder = StringBuilder("今日将发行").apply {
            if (stocks.isNotEmpty()) {
                val stockInfo = "${stocks.size}只新股"
                append(stockInfo)
                if (debts.isNotEmpty()) {
                    append("，")
                }
            }
            if (debts.isNotEmpty()) {
                val bondInfo = "${debts.size}只新债"
                append(bondInfo)
            }
            append("：")
        }

        val tipSpannable = SpannableString(builder.toString())

        // The span indices are rebuilt from the same pieces and must stay in step with the builder
        // above. Example: the prefix has length 5 and "2只新股" spans 5 to 9; the comma adds 1, so
        // "1只新债" spans 10 to 14.
        val stockBeginIndex = "今日将发行".length
        var bondBeginIndex = stockBeginIndex
        if (stocks.isNotEmpty()) {
            val stockInfo = "${stocks.size}只新股"
            val stockEndIndex = stockBeginIndex + stockInfo.length
            // The colour is read through the app context from HXUIManager, not through a caller's
            // context.
            tipSpannable.setSpan(
                ForegroundColorSpan(ThemeManager.getColor(HXUIManager.getAppContext(), R.color.hxui_color_4)),
                stockBeginIndex,
                stockEndIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            bondBeginIndex = stockEndIndex
        }

        if (debts.isNotEmpty()) {
            val bondInfo = "${debts.size}只新债"
            if (stocks.isNotEmpty()) {
                bondBeginIndex += "，".length
            }
            val bondEndIndex = bondBeginIndex + bondInfo.length
            tipSpannable.setSpan(
                ForegroundColorSpan(ThemeManager.getColor(HXUIManager.getAppContext(), R.color.hxui_color_4)),
                bondBeginIndex,
                bondEndIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return tipSpannable
    }

    /**
     * 页面跳转
     */
    fun navigateToFrame(context: Context, frameId: Int) {
        // Opens the given frame id with no extra parameters.
        HXRouterHelper
            .newFrameRequest(context)
            .setPathId(frameId)
            .navigation()
    }

}
