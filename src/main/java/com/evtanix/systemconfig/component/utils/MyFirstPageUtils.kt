/*
 * Chooses which frame and tab the app opens on first. init reads the smart time window and default
 * page ids from resources, and the saved choice from shared preferences. It picks one frame id for
 * the current time window and maps it to a tab of menu 3998. All state lives in this object, so
 * init must run before the getters and before isSmartTimeRange; with null times, parsing fails and
 * that check returns false. savePageId stores a new choice and recomputes the tab.
 */
package com.evtanix.systemconfig.component.utils

import android.content.Context
import android.text.TextUtils
import com.evtanix.android.framework.provider.ui.IHXUiManager
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.node.EQMenuNode
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * 初始页面开关工具类
 */
object MyFirstPageUtils {

    /**
     * 智能开始数据
     */
    private var smartStartTime : String?= null

    /**
     * 智能结束数据
     */
    private var smartEndTime : String ?= null

    /**
     * 首页框架id
     */
    private var firstShowPageId : String = "2790"

    /**
     * 其他页框架id
     */
    private var firstShowPageIdOther : String = "2790"

    /**
     * 实际使用的页面框架id
     */
    private var defaultFrameId = 2790

    private var uiManagerRef: WeakReference<IHXUiManager>? = null

    private var overridePageIdText : String = ""

    private var overridePageId : Int ?= null

    /** 默认 tab 的 id */
    private var currentTabIndex: Int = 6629

    /**
     * 初始化
     */
    fun init(context: Context, uiManager: IHXUiManager){
        uiManagerRef = WeakReference(uiManager)
        smartStartTime = context.resources.getString(R.string.firstpage_settings_smart_start_time)
        smartEndTime = context.resources.getString(R.string.firstpage_settings_smart_end_time)
        val savedId = getSavedPageId()

        val idA: String
        val idB: String
        // The value -1 is getInt's default, meaning nothing was saved; a saved id is then used for
        // both time windows, so the window no longer changes the result.
        if (savedId == -1) {
            idA = context.resources.getString(R.string.first_show_pageid)
            idB = context.resources.getString(R.string.first_show_pageid_other)
        } else {
            // 用户选过：两时段都用用户选的
            idA = savedId.toString()
            idB = savedId.toString()
        }

// 空白时回退到默认值
        firstShowPageId = idA.ifBlank { "2790" }
        // A blank other id falls back to the first id, which itself falls back to "2790"; for
        // example, both blank gives "2790" for each, and non-numeric text makes toInt below throw.
        firstShowPageIdOther = idB.ifBlank { firstShowPageId }

// 按“时间段”决定默认入口再做映射
        defaultFrameId = (if (isSmartTimeRange()) firstShowPageId else firstShowPageIdOther).toInt()

        // Despite its name, this holds the item type of the matched tab (a frame id), or -1 when
        // no tab matches.
        currentTabIndex = resolveFrameId(defaultFrameId)

// overridePageIdText 为空时不要 toInt()
        overridePageId = if (overridePageIdText.isBlank()) null else overridePageIdText.toInt()
        if (overridePageId == -1) overridePageId = currentTabIndex
    }

    /**
     *  判断是否在智能模式的时间内
     */
    fun isSmartTimeRange(): Boolean {
        // Today's date is joined with the configured times, and the result is read as GMT+08:00
        // wall-clock time.
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        df.timeZone = TimeZone.getTimeZone("GMT+08:00")
        val nowTimeCalendar = Calendar.getInstance()
        val startTimeCalendar = nowTimeCalendar.clone() as Calendar
        val endTimeCalendar = nowTimeCalendar.clone() as Calendar
        try {
            // Calendar months start at zero, hence +1; month index 2 is written as 3 without
            // padding, which this pattern still parses.
            val date = nowTimeCalendar[Calendar.YEAR].toString() + "-" + (nowTimeCalendar[Calendar.MONTH] + 1) + "-" + nowTimeCalendar[Calendar.DAY_OF_MONTH]
            val startDate: Date = df.parse("$date $smartStartTime")
            startTimeCalendar.time = startDate
            val endDate: Date = df.parse("$date $smartEndTime")
            endTimeCalendar.time = endDate
        } catch (e: ParseException) {
            e.printStackTrace()
            // An unparsable or missing time counts as outside the window.
            return false
        }
        val isAfterStartTime = startTimeCalendar.before(nowTimeCalendar)
        val isBeforeEndTime = endTimeCalendar.after(nowTimeCalendar)
        // Both bounds are strict, so the exact start or end instant is outside; because both times
        // fall on the same date, a start later than the end never matches.
        return isAfterStartTime && isBeforeEndTime
    }

    /** 根据 frameId 取其所在 tab 的 id */
    fun resolveFrameId(frameId: Int): Int {
        val idx = findTabIndex(frameId)
        // The lookup takes two steps: frame id to tab index, then that tab's item type; with no
        // tab, the result is -1.
        return if (idx >= 0) getFrameIdAt(idx) else -1
    }

    /** 根据 index 取 frame id */
    fun getFrameIdAt(index: Int): Int {
        val mainNode = HXUIManager.getNodeManager().getMenu(3998)
        // A negative index passes this check, so callers must pass an index of 0 or more;
        // resolveFrameId does.
        return if (index < mainNode.itemCount) {
            // 直接返回该 tab 的 frame / page type（Int）
            mainNode.getItemType(index)
        } else {
            -1
        }
    }

    /** 根据 tab id 返回 tab 下标 */
    fun indexOfTabId(tabId: Int): Int {
        val node = HXUIManager.getNodeManager().getMenu(3998)
        val n = node.itemCount
        // The first tab whose type equals tabId wins.
        for (i in 0 until n) {
            if (node.getItemType(i) == tabId) return i
        }
        return -1
    }

    /**
     * 保存指定页面id
     */
    fun savePageId(pageId : Int){
        // The value is written before recomputing, so the next init reads the new choice; -1
        // returns to the time-window default.
        SPUtils.getInstance("sp_user_set").putInt("sp_first_page_id", pageId)
        currentTabIndex = if (pageId == -1) {
            resolveFrameId(if (isSmartTimeRange()) firstShowPageId.toInt() else firstShowPageIdOther.toInt())
        } else {
            resolveFrameId(pageId)
        }
        overridePageId = if (TextUtils.isEmpty(overridePageIdText)) null else overridePageIdText.toInt()
        if (overridePageId == -1) overridePageId = currentTabIndex
    }


    fun getPageIdOrDefault(): Int {
        return overridePageId ?: 6629
    }

    /** 本地保存的“首页目标 frame id”（-1 表示用默认时段） */
    fun getSavedPageId(): Int = SPUtils.getInstance("sp_user_set").getInt("sp_first_page_id", -1)

    /** 根据 frameId 找到 Tab 下标 */
    fun findTabIndex(frameId: Int): Int {
        val nodeManager = HXUIManager.getNodeManager()
        val mainMenu = nodeManager.getMenu(3998)

        var tabIndex = -1
        // The tab of type 6629 is skipped in the scan and is used only as a fallback; if no such
        // tab exists, this is -1 and nothing is skipped.
        val fallbackTabIndex = indexOfTabId(6629)

        for (tmp in 0 until mainMenu.itemCount) {
            if (tmp == fallbackTabIndex) continue
            val item = mainMenu.getItem(tmp)
            // A match is either by the item's matchesRange or by an equal type, and the first
            // match in menu order wins.
            if (item.matchesRange(frameId) || item.type == frameId) {
                tabIndex = tmp
                break
            }
        }
        // For example, 2790 with no matching tab gets the fallback tab's index, while any other
        // unmatched id stays -1.
        if (tabIndex == -1 && (
                    frameId == 2102
                            || frameId == 2790
                            || frameId == 2792
                            || frameId == 5040
                            || frameId == 5041)) {
            tabIndex = fallbackTabIndex
        }
        return tabIndex
    }

    fun getCurrentTabIndex(): Int = currentTabIndex

    /**
     * 获取实际使用的默认pageId
     * 时间段内为首页框架，时间段外为其他页框架
     */
    fun getDefaultFrameId(): Int = defaultFrameId

    /**
     * When this is false, getPageIdOrDefault returns 6629.
     */
    fun hasOverridePageId(): Boolean = overridePageId != null
}
