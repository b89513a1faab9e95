/*
 * Shows one entry of a market-list label grid and handles its tap. postBindView reads the entry's
 * ids and title from the bound Cell, sets the text, and shows a "new" icon only when the bizId is
 * listed in a string array resource and has not yet been marked read in a private
 * SharedPreferences file. A tap marks the bizId read, reports a click event chosen by title, sets
 * a shared sort id, dispatches a page or frame navigation, then refreshes the adapter so the icon
 * goes away on the next bind.
 */
package com.evtanix.hq.ui.controller.other.view

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.hangqing.material.LabelView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.action.EQGotoPageNaviAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle
import com.evtanix.hangqing.data.HQRuntimeData
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * Used as a container cell view, so the container calls postBindView with each Cell it shows.
 */
class HangQingOtherItem : LabelView, IContainerCellLifecycle {

    /**
     * Loaded once per view at construction; only these bizIds can ever carry the new icon.
     */
    private val labelItems = resources.getStringArray(R.array.hq_other_new_label_item)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attriuteSet: AttributeSet?) : super(context, attriuteSet)

    override fun postBindView(cell: Cell) {
        val bizId = cell.getStringOr("bizId", "")
        val title = cell.getStringOr("title", "")
        // -1 marks a missing frameId, ctrlId or pageNaviId and is checked below to pick the action
        // and to decide on a param.
        val frameId = cell.getIntOr("frameId", -1)
        val ctrlId = cell.getIntOr("ctrlId", -1)
        val pageNaviId = cell.getIntOr("pageNaviId", -1)
        setLabelText(title)
        // Both checks are needed: an id outside the array never gets the icon, and a listed id
        // keeps it only until the first tap stores false.
        if (isNewLabelItem(bizId) && isNewLabel(bizId)) {
            setLabelImageResource(ThemeManager.getDrawableRes(context, R.drawable.hq_new_icon))
        } else {
            // Clearing with 0 keeps a reused view from showing the icon of a cell it was bound to
            // before.
            setLabelImageResource(0)
        }
        // The lambda captures this bind's values, so a later bind replaces it with the new cell's
        // ids and title.
        setLabelTextClickListener {
            // Marked read before navigating so the stored flag is already false when notifyAdapter
            // below triggers the rebind.
            markLabelRead(bizId)
            reportLabelClick(title)
            HQRuntimeData.getInstance().hushenMarketSortId = 1
            // A pageNaviId wins when present; otherwise only frameId is used, even if it is -1.
            // For example pageNaviId 5 and frameId 2 give EQGotoPageNaviAction(1, 5, 2).
            val gotoAction: EQAction = if (pageNaviId != -1) {
                EQGotoPageNaviAction(1, pageNaviId, frameId)
            } else {
                EQGotoFrameAction(1, frameId)
            }
            // The goto param is attached to either action type, but only when a ctrlId was given.
            if (ctrlId != -1) {
                gotoAction.param = EQGotoParam(40, ctrlId)
            }
            HqCoreUtils.gotoAction(gotoAction)
            // Refreshing the adapter rebinds the cell; isNewLabel now returns false, so the icon
            // is cleared.
            cell.notifyAdapter()
        }
    }

    override fun postUnbindView(cell: Cell) {

    }

    /**
     * Any bizId never written to the preferences file reads as true, so every listed id starts out
     * new.
     */
    fun isNewLabel(item: String): Boolean {
        val pre = context.getSharedPreferences("sp_show_hq_other_new_label", Context.MODE_PRIVATE)
        return pre.getBoolean(item, true)
    }

    fun markLabelRead(item: String) {
        // apply writes to disk asynchronously, but the in-memory preferences already return false
        // to the next isNewLabel call.
        val pre = context.getSharedPreferences("sp_show_hq_other_new_label", Context.MODE_PRIVATE)
        pre.edit().putBoolean(item, false).apply()
    }

    fun isNewLabelItem(item: String): Boolean {
        // Exact, case-sensitive string match against the array loaded at construction.
        return labelItems.contains(item)
    }

    /**
     * 点击埋点上报
     */
    fun reportLabelClick(title: String) {
        // Titles are compared with localized string resources in branch order and the first match
        // sends its event id; a title matching none sends nothing.
        when(title) {
            resources.getString(R.string.component_page_other_global_qh) -> HqCollectUtils.trackClick("hq_5_1_1_1")
            resources.getString(R.string.component_page_other_global_gg) -> HqCollectUtils.trackClick("hq_5_1_1_2")
            resources.getString(R.string.component_page_other_global_mg) -> HqCollectUtils.trackClick("hq_5_1_1_3")
            resources.getString(R.string.component_page_other_global_wh) -> HqCollectUtils.trackClick("hq_5_1_1_4")

            resources.getString(R.string.component_page_other_fund_hs) -> HqCollectUtils.trackClick("hq_5_1_1_5")
            resources.getString(R.string.component_page_other_fund_shang) -> HqCollectUtils.trackClick("hq_5_1_1_6")
            resources.getString(R.string.component_page_other_fund_shen) -> HqCollectUtils.trackClick("hq_5_1_1_7")
            resources.getString(R.string.component_page_other_fund_etf) -> HqCollectUtils.trackClick("hq_5_1_1_8")
            resources.getString(R.string.component_page_other_fund_lof) -> HqCollectUtils.trackClick("hq_5_1_1_9")
            resources.getString(R.string.component_page_other_fund_20) -> HqCollectUtils.trackClick("hq_5_1_1_10")
            resources.getString(R.string.component_page_other_fund_reit) -> HqCollectUtils.trackClick("hq_5_1_1_11")
            resources.getString(R.string.component_page_other_fund_t0) -> HqCollectUtils.trackClick("hq_5_1_1_12")

            resources.getString(R.string.component_page_other_gg_shang_a) -> HqCollectUtils.trackClick("hq_5_1_1_13")
            resources.getString(R.string.component_page_other_gg_shang_b) -> HqCollectUtils.trackClick("hq_5_1_1_14")
            resources.getString(R.string.component_page_other_gg_shen_a) -> HqCollectUtils.trackClick("hq_5_1_1_15")
            resources.getString(R.string.component_page_other_gg_shen_b) -> HqCollectUtils.trackClick("hq_5_1_1_16")
            resources.getString(R.string.component_page_other_gg_bza) -> HqCollectUtils.trackClick("hq_5_1_1_17")
            resources.getString(R.string.component_page_other_gg_cyb) -> HqCollectUtils.trackClick("hq_5_1_1_18")
            resources.getString(R.string.component_page_other_gg_kcb) -> HqCollectUtils.trackClick("hq_5_1_1_19")
            resources.getString(R.string.component_page_other_gg_xsb) -> HqCollectUtils.trackClick("hq_5_1_1_20")
            resources.getString(R.string.component_page_other_gg_sb) -> HqCollectUtils.trackClick("hq_5_1_1_21")
            resources.getString(R.string.component_page_other_gg_fx) -> HqCollectUtils.trackClick("hq_5_1_1_22")
            resources.getString(R.string.component_page_other_gg_ts) -> HqCollectUtils.trackClick("hq_5_1_1_23")

            resources.getString(R.string.component_page_other_bond_hs) -> HqCollectUtils.trackClick("hq_5_1_1_24")
            resources.getString(R.string.component_page_other_bond_shang) -> HqCollectUtils.trackClick("hq_5_1_1_25")
            resources.getString(R.string.component_page_other_bond_shen) -> HqCollectUtils.trackClick("hq_5_1_1_26")
            resources.getString(R.string.component_page_other_bond_hs_gz) -> HqCollectUtils.trackClick("hq_5_1_1_27")
            resources.getString(R.string.component_page_other_bond_ts_kzz) -> HqCollectUtils.trackClick("hq_5_1_1_28")
            resources.getString(R.string.component_page_other_qq_etf) -> HqCollectUtils.trackClick("hq_5_1_1_29")
            resources.getString(R.string.component_page_other_bond_kzz) -> HqCollectUtils.trackClick("hq_5_1_1_30")
            resources.getString(R.string.component_page_other_bond_bz) -> HqCollectUtils.trackClick("hq_5_1_1_31")

            resources.getString(R.string.component_page_other_global_qw) -> HqCollectUtils.trackClick("hq_5_1_1_32")
            resources.getString(R.string.component_page_other_gg_bjs) -> HqCollectUtils.trackClick("hq_5_1_1_33")
            resources.getString(R.string.component_page_other_fund_kfs) -> HqCollectUtils.trackClick("hq_5_1_1_34")
        }
    }

}
