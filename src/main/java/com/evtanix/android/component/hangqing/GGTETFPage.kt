/*
 * Shows an ETF table page with a row of tab buttons above it. init, run from onPageFinishInflate,
 * collects the TextView children of the button row and gives each a click handler that highlights
 * it, remembers it as currentTab, reloads the table for that tab and reports the click. Coming to
 * the foreground reapplies the remembered tab and decides whether the login tip is shown. Title
 * and bottom bar settings are read from HqCorePropertyUtils properties.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.draggablelist.DraggableListViewItemExt
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import java.util.Date

/**
 * 港股通etf
 */
open class GGTETFPage(context: Context?, attrs: AttributeSet?) : HXUILinearLayout(context, attrs),
    ComponentContainer {
    private val hangQingGGTTable by lazy {
        findViewById<HangQingGGTETFTable>(
            R.id.ggt_table
        )
    }

    private val hangQingGgtLoginTip by lazy {
        findViewById<HangQingGgtLoginTip>(
            R.id.ggt_login_tip
        )
    }

    private val mListViewHead by lazy {
        findViewById<DraggableListViewItemExt>(
            R.id.dragable_listview_header
        )
    }

    private val btnLayout by lazy {
        findViewById<LinearLayout>(R.id.button_layout)
    }

    /**
     * Holds only the TextView children of the button row, in child order; setButtonStatus indexes
     * into it.
     */
    private var btnList: ArrayList<TextView?> = ArrayList()

    /**
     * Starts at 0, so the first tab is highlighted and loaded on the first foreground.
     */
    private var currentTab = 0

    private fun init() {
        if (!HqCorePropertyUtils.getProperty().hgtSgtEtfEnabled) {
            // Hidden with INVISIBLE, so the two buttons keep their space in the row and the other
            // buttons do not shift.
            btnLayout.findViewById<View>(R.id.btn_hgt_etf).visibility = View.INVISIBLE
            btnLayout.findViewById<View>(R.id.btn_sgt_etf).visibility = View.INVISIBLE
        }
        val count = btnLayout.childCount
        if (count > 0) {
            var i = 0
            do {
                val child: View? = btnLayout.getChildAt(i)
                if (child is TextView) {
                    val menuButton: TextView = child
                    btnList.add(menuButton)
                    // Copied on each pass so every listener keeps its own child position instead
                    // of the loop variable's final value.
                    val index = i
                    menuButton.setOnClickListener(
                        View.OnClickListener {
                            setButtonStatus(index)
                            currentTab = index
                            // The table first switches to the tab's data, then comes to the
                            // foreground, then requests data, so the request is made for the new
                            // tab.
                            hangQingGGTTable!!.dataChanged(index)
                            hangQingGGTTable!!.onForeground()
                            hangQingGGTTable!!.dataChangeRequest()
                            reportTabClick(index, menuButton.getText().toString())
                        }
                    )
                }
                i++
            } while (i < count)
        }
        //fix 第一列
        hangQingGGTTable!!.setHeaderFixColumnVisisble(true)
    }

    private fun setButtonStatus(index: Int) {
        var i = 0
        val size = btnList.size
        // An empty list styles nothing; an index that matches no button leaves every button gray.
        if (size - 1 >= 0) {
            do {
                val item = btnList[i]
                if (i == index) {
                    item!!.background = ThemeManager.getDrawable(
                        getContext(),
                        R.drawable.ggt_etf_button_select_bg
                    )
                    item!!.setTextColor(
                        ThemeManager.getColor(
                            getContext(),
                            R.color.hx_hangqing_red_E93030
                        )
                    )
                } else {
                    item!!.background = ThemeManager.getDrawable(
                        getContext(),
                        R.drawable.ggt_etf_button_normal_bg
                    )
                    item!!.setTextColor(
                        ThemeManager.getColor(
                            getContext(),
                            R.color.gray_757575
                        )
                    )
                }
                ++i
            } while (i <= size - 1)
        }
    }

    // 需要提示且今天没有点过关闭时显示登录提示
    fun showLoginTipIfNeeded() {
        if (hangQingGgtLoginTip!!.isNeedShowTip() && !hangQingGgtLoginTip!!.isClickCloseToday) {
            // The listener is set before the tip becomes visible, so a close tap always finds it
            // in place.
            hangQingGgtLoginTip!!.closeListener = object : CloseClickListener {
                override fun onCloseClick() {
                    // Closing stores the current time in milliseconds under "show_ggt_login_tip"
                    // in the "_sp_login_record_state" preferences before hiding the tip.
                    SPUtils.getInstance("_sp_login_record_state").putLong(
                        "show_ggt_login_tip",
                        Date().time
                    )
                    hangQingGgtLoginTip!!.setVisibility(View.GONE)
                }
            }
            hangQingGgtLoginTip!!.setVisibility(View.VISIBLE)
        } else {
            hangQingGgtLoginTip!!.setVisibility(View.GONE)
        }
    }

    override fun getBottomVisiable(): Boolean {
        return HqCorePropertyUtils.getProperty().ggtEtfBottomVisible
    }

    override fun getTitleStruct(): TitleBarStruct {
        val titleBarStruct = TitleBarStruct()
        // Inflated without a parent; the title bar struct takes the unattached search view as its
        // right view.
        val titleView = LayoutInflater.from(
            getContext()
        )
            .inflate(
                R.layout.view_title_search, null, false
            )
        titleBarStruct.setRightView(titleView)
        titleBarStruct.setLeftVisible(HqCorePropertyUtils.getProperty().ggtEtfTitleLeftVisible)
        return titleBarStruct
    }

    override fun onComponentContainerForeground() {
        // Reapplies the remembered tab, so returning to the page restores the last tab's highlight
        // and data.
        setButtonStatus(currentTab)
        hangQingGGTTable!!.dataChanged(currentTab)
        showLoginTipIfNeeded()
        mListViewHead!!.setIsFixColumnLeft(true)
    }

    override fun onComponentContainerBackground() {

    }

    override fun onComponentContainerRemove() {

    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        init()
    }

    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        return false
    }

    fun reportTabClick(tab: Int, title: String) {
        var trackName = "null"
        when (tab) {
            // Only tabs 0 to 3 have a track name; for any other index trackName keeps the "null"
            // marker and nothing is reported. For example, tab 2 reports "hq_4_1_1_5" with the
            // button's text.
            0 -> trackName = "hq_4_1_1_1"
            1 -> trackName = "hq_4_1_1_3"
            2 -> trackName = "hq_4_1_1_5"
            3 -> trackName = "hq_4_1_1_7"
        }
        if ("null" != trackName) {
            HqCollectUtils.trackButtonClick(trackName, title)
        }
    }
}
