/*
 * Wraps a BottomSheetDialog that shows three price adjustment options through
 * PriceAdjustmentAdapter. Construction inflates the layout, wires the title group, list and cancel
 * button, applies theme colors and builds the sheet, in that order. updateStock fills the list: it
 * rebuilds the items, reads the current type from the runtime data struct to pick the selected
 * row, and hands the overlap name to the adapter. show defers display to GlobalHandler, and
 * explicit closes go through dismiss.
 */
package com.evtanix.android.component.curve.zonestat.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtanix.android.component.curve.middleware.CurveDataHelper
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.business.ClientHtmlJump

@SuppressLint("InflateParams")
class PriceAdjustmentDialog(private val context: Context) {

    private var stockInfo: EQBasicStockInfo? = null

    //复权文案
    private var quanStatItems: MutableList<QuanStatItem> = ArrayList()

    /**
     * The list is declared before the adapter so it exists when the adapter is built, and the
     * adapter holds the same list, which refreshItems mutates in place. The option items below are
     * only read later by buildItems.
     */
    private val adapter = PriceAdjustmentAdapter(context, quanStatItems, this)

    //前复权
    private val forwardItem = QuanStatItem(
        "前复权",
        "适合日常看盘分析"
    )

    //后复权
    private val backwardItem = QuanStatItem(
        "后复权",
        "适用于计算区间收益率,计算结果较为准确"
    )

    //除权
    private val exRightsItem = QuanStatItem(
        "除权", ""
    )

    /**
     * 复权选择弹窗
     */
    private lateinit var dialogPlus: BottomSheetDialog

    /**
     * 弹窗主体布局
     */
    private lateinit var dialogView: View

    private lateinit var recyclerView: RecyclerView

    private lateinit var mTopTv: TextView

    private lateinit var mCancelTv: TextView

    private lateinit var mTopVg: ViewGroup

    private lateinit var mQuickSettingBg: View

    /**
     * This runs after all property initializers above, so context, adapter and the option items
     * are ready.
     */
    init {
        initDialogView()
    }

    /**
     * 初始化弹窗，装配数据
     */
    private fun initDialogView() {
        // applyTheme reads mTopTv, mCancelTv and mQuickSettingBg, so it must follow bindTopView
        // and bindCancelButton, or the uninitialized lateinit fields would throw. createDialog
        // comes last so that dialogPlus exists before any show or dismiss.
        dialogView = View.inflate(context, R.layout.quan_stat_dialog, null)
        //top
        bindTopView(dialogView)
        initRecyclerView(dialogView)
        bindCancelButton(dialogView)
        applyTheme()
        createDialog(dialogView)
    }

    private fun applyTheme() {
        dialogView.setBackgroundColor(
            ThemeManager.getColor(
                context,
                R.color.white_FFFFFF_DG
            )
        )
        mTopTv.setTextColor(ThemeManager.getColor(context, R.color.more_item_text_color))
        mCancelTv.setTextColor(ThemeManager.getColor(context, R.color.gray_323232))
        mCancelTv.setBackgroundResource(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.bg_quan_stat_dialog_button
            )
        )

        mQuickSettingBg.setBackgroundResource(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.quick_setting_bg
            )
        )

    }

    /**
     * 创建对话框
     *
     * @param contentView 主体布局
     */
    private fun createDialog(contentView: View) {
        // A cancel reaches onDialogDismissed through this listener, while explicit closes reach it
        // through dismiss.
        dialogPlus = BottomSheetDialog(context, R.style.BottomSheetDialogTrans).also {
            it.setOnCancelListener { onDialogDismissed() }
            it.setContentView(contentView)
        }
    }

    /**
     * 绑定左上按钮
     */
    private fun bindTopView(dialogView: View) {
        mTopTv = dialogView.findViewById(R.id.id_qs_title_tv)
        mTopVg = dialogView.findViewById(R.id.id_price_adjustment_title_vg)
        // Tapping the title area opens the introduction page and closes the sheet.
        mTopVg.setOnClickListener { introduction() }
    }


    private fun initRecyclerView(dialogView: View) {
        recyclerView = dialogView.findViewById(R.id.id_quan_stat_rv)
        recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * 弹窗取消按钮
     */
    private fun bindCancelButton(dialogView: View) {
        mCancelTv = dialogView.findViewById(R.id.id_quan_stat_cancel_tv)
        mQuickSettingBg = dialogView.findViewById(R.id.id_quick_setting_dialog_bg)
        mCancelTv.setOnClickListener { v -> dismiss() }
    }

    fun show() {
        // Nothing is shown while the top activity is finishing.
        if (HqCoreUtils.isTopActivityFinishing()) {
            return
        }
        // The showing check happens now, but the show itself runs later on GlobalHandler, and the
        // adapter is refreshed right before display.
        if (!dialogPlus.isShowing) {
            GlobalHandler.post(Runnable { showDialogInternal() })
        }
    }

    private fun showDialogInternal() {
        adapter.notifyDataSetChanged()
        dialogPlus.show()
    }

    /**
     * 进入简介页面
     */
    private fun introduction() {
        // The page address comes from a string resource, and the sheet is dismissed after the jump
        // is requested.
        ClientHtmlJump.openBrowserPage(
            context.getString(R.string.hx_hq_cfq_introduction),
            null,
            2804
        )
        dismiss()
    }

    fun isShowing(): Boolean {
        return dialogPlus.isShowing
    }

    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    fun dismiss() {

        // onDialogDismissed runs only if the sheet was visible, so repeated dismiss calls do not
        // repeat it.
        if (dialogPlus.isShowing) {
            onDialogDismissed()
        }
        dialogPlus.dismiss()

    }

    fun close() {
        dismiss()
    }

    /**
     * dialog关闭
     */
    private fun onDialogDismissed() {

    }

    fun updateStock(stockInfo: EQBasicStockInfo) {
        this.stockInfo = stockInfo
        refreshItems(stockInfo)
    }

    /**
     * The same three item objects are re-added each time, so the list never grows beyond three.
     */
    private fun refreshItems(stockInfo: EQBasicStockInfo) {
        quanStatItems.clear()
        quanStatItems.addAll(getItems())
        //设置选中状态
        val index: Int = getAdjustmentIndex()
        adapter.selectedIndex = index

        adapter.stockInfo = stockInfo
        // An empty string, not null, is stored when no overlap is loaded, and the adapter treats
        // it as no restriction.
        adapter.stockName =
            SettingConfig.loadOverlap(stockInfo, false)?.name ?: ""
        adapter.notifyDataSetChanged()
        applyTheme()

    }

    fun getAdjustmentIndex(): Int {
        // This mirrors applyAdjustmentType in reverse: type 10 gives row 0, type 1 gives row 1,
        // and any other value, such as 0, gives row 2.
        val drawType = CurveDataHelper.getRuntimeManager().getDataStruct().getStatQ();
        var index = 2
        when (drawType) {
            10 -> {
                index = 0
            }
            1 -> {
                index = 1
            }
            else -> {
                index = 2
            }
        }
        return index;
    }

    fun getItems(): List<QuanStatItem> {
        return buildItems()
    }

    /**
     * 创建3个复权选项
     */
    fun buildItems(): List<QuanStatItem> {
        // This order fixes the row indexes both mappings rely on: forwardItem is 0, backwardItem
        // is 1 and exRightsItem is 2.
        val items: MutableList<QuanStatItem> = arrayListOf(forwardItem)
        items.add(backwardItem)
        items.add(exRightsItem)
        return items
    }
}
