/*
 * Gives each button in a round-corner button bar a left, middle or right background according to
 * its position. The three themed drawables are loaded once, when the adapter is built, and reused
 * for every item.
 */
package com.evtanix.android.component.hq.selfstock.ui.widget

import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.Attribute
import com.evtanix.lib.hxui.widget.buttonbar.HXUIMenuNode
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUIRoundCornerButtonBarAdapter
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 管理页自定义的HxButtonBarAdapter
 */
class ManagePageHxButtonBarAdapter : HXUIRoundCornerButtonBarAdapter {

    /**
     * 头部左侧背景
     */
    private val titleLeftBg = loadDrawable(R.drawable.hx_hq_selfstock_manage_navi_title_left_bg)

    /**
     * 头部中间背景
     */
    private val titleMiddleBg = loadDrawable(R.drawable.hx_hq_selfstock_manage_navi_title_middle_bg)

    /**
     * 头部右侧背景
     */
    private val titleRightBg = loadDrawable(R.drawable.hx_hq_selfstock_manage_navi_title_right_bg)

    constructor(
        parent: ViewGroup?,
        attribute: Attribute?,
        nodes: SparseArray<HXUIMenuNode>?
    ) : super(parent, attribute, nodes)

    /**
     * Returns null if the theme lookup throws, so the affected items get no background instead of
     * construction failing.
     */
    private fun loadDrawable(resId: Int): Drawable? {
        return try {
            ThemeManager.getDrawable(Utils.getContext(), resId)
        } catch (e: Exception) {
            null
        }
    }

    override fun applyItemBackground(
        attribute: Attribute?,
        item: TextView?,
        index: Int,
        count: Int,
        selected: Boolean
    ) {
        if (item == null) return
        // With count 3, index 0 takes the left background, 1 the middle and 2 the right. With
        // count 1 the first branch wins, so the only item gets the left background. The selected
        // flag is not consulted.
        val drawable = when (index) {
            0 -> titleLeftBg
            count - 1 -> titleRightBg
            else -> titleMiddleBg
        }
        item.background = drawable
    }
}
