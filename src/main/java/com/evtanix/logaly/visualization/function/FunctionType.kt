/*
 * Defines a closed set of singleton feature entries, each carrying an integer id, a display name,
 * a drawable icon, a content layout and three array resource ids that describe page and click
 * behavior. Code elsewhere can hold a stable numeric id and turn it back into the matching
 * singleton through the companion lookup, which returns null for unknown ids. Every property is a
 * var on a shared object, so any assignment changes that entry for the whole process, and the
 * lookup reads the ids as they are at the time of the call. Quite is the only entry that has no
 * page of its own.
 */
package com.evtanix.logaly.visualization.function

import com.evtanix.plat.android.R

/**
 * Logaly 支持的功能类型
 */
sealed class FunctionType {

    /**
     * The lookup lives on the companion, so callers can resolve an id without holding any
     * instance, for example FunctionType.getFunctionTypeById(9).
     */
    companion object {
        /**
         * 根据ID获取, 如果没有则返回null
         */
        fun getFunctionTypeById(id: Int): FunctionType? = when (id) {
            // The branch conditions are property reads rather than constants, so they are checked
            // top to bottom at call time and the first equal id wins; reading each object's id
            // here also initializes that object on first use.
            BaseInfo.id -> BaseInfo
            OnlineLog.id -> OnlineLog
            LogFile.id -> LogFile
            NetworkRequest.id -> NetworkRequest
            JSAction.id -> JSAction
            Storage.id -> Storage
            Setting.id -> Setting
            Crash.id -> Crash
            Sp.id -> Sp
            Alarm.id -> Alarm
            Quite.id -> Quite
            // Ids 1 to 12 each have exactly one branch, so an id such as 0, 13 or a negative
            // number falls through to else and gives null, and callers must handle that null.
            PageJump.id -> PageJump
            else -> null
        }
    }

    // --- ID ---
    abstract var id: Int
    // --- 名称 ---
    abstract var name: String
    // --- 图标 ---
    abstract var icon: Int
    // --- 内容布局文件 ---
    abstract var contentLayout: Int
    // --- 页面行为 ---
    abstract var pageBehaviorResId: Int
    // --- 交互行为 ---
    abstract var behaviorResId: Int
    // --- 最近交互行为 ---
    abstract var recentBehaviorResId: Int

    /**
     * Each entry is an object declaration, so there is exactly one instance per feature and
     * instances can be compared by identity or matched in a when over the sealed type.
     */
    object BaseInfo : FunctionType() {
        /**
         * Ids are distinct and run from 1 to 12 in declaration order; the lookup relies on them
         * staying unique, because a duplicate id would always resolve to whichever entry is listed
         * earlier in the when.
         */
        override var id: Int = 1
        override var name: String = "基础信息"
        override var icon: Int = R.drawable.logaly_icon_info
        override var contentLayout: Int = R.layout.logaly_layout_base_info
        override var pageBehaviorResId: Int = R.array.logaly_page_visual_base_info
        /**
         * behaviorResId and recentBehaviorResId point to two separate arrays for the same feature,
         * and the recent one differs only by its _recent suffix.
         */
        override var behaviorResId: Int = R.array.logaly_click_visual_base_info
        override var recentBehaviorResId: Int = R.array.logaly_click_visual_base_info_recent
    }

    object OnlineLog : FunctionType() {
        override var id: Int = 2
        override var name: String = "在线日志"
        override var icon: Int = R.drawable.logaly_icon_log
        override var contentLayout: Int = R.layout.logaly_layout_logcat
        override var pageBehaviorResId: Int = R.array.logaly_page_visual_logcat
        override var behaviorResId: Int = R.array.logaly_click_visual_logcat
        override var recentBehaviorResId: Int = R.array.logaly_click_visual_logcat_recent
    }

    object LogFile : FunctionType() {
        override var id: Int = 3
        override var name: String = "日志文件"
        override var icon: Int = R.drawable.logaly_icon_log_file
        override var contentLayout: Int = R.layout.logaly_layout_log_file
        override var pageBehaviorResId: Int = R.array.logaly_page_visual_log_file
        override var behaviorResId: Int = R.array.logaly_click_visual_log_file
        override var recentBehaviorResId: Int = R.array.logaly_click_visual_log_file_recent
    }

    object NetworkRequest : FunctionType() {
        override var id: Int = 4
        override var name: String = "网络请求"
        override var icon: Int = R.drawable.logaly_icon_network_request
        override var contentLayout: Int = R.layout.logaly_layout_network
        override var pageBehaviorResId: Int = R.array.logaly_page_visual_network
        override var behaviorResId: Int = R.array.logaly_click_visual_network
        override var recentBehaviorResId: Int = R.array.logaly_click_visual_network_recent
    }

    object JSAction : FunctionType() {
        override var id: Int = 5
        override var name: String = "JS交互"
        override var icon: Int = R.drawable.logaly_icon_js
        override var contentLayout: Int = R.layout.logaly_layout_jsbridge
        override var pageBehaviorResId: Int = R.array.logaly_page_visual_jsbridge
        override var behaviorResId: Int = R.array.logaly_click_visual_jsbridge
        override var recentBehaviorResId: Int = R.array.logaly_click_visual_jsbridge_recent
    }

    object Storage : FunctionType() {
        override var id: Int = 6
        override var name: String = "存储文件"
        override var icon: Int = R.drawable.logaly_icon_file
        override var contentLayout: Int = R.layout.logaly_layout_storage
        override var pageBehaviorResId: Int = R.array.logaly_page_visual_storage
        override var behaviorResId: Int = R.array.logaly_click_visual_storage
        override var recentBehaviorResId: Int = R.array.logaly_click_visual_storage_recent
    }

    object Setting : FunctionType() {
        override var id: Int = 7
        override var name: String = "设置"
        override var icon: Int = R.drawable.logaly_icon_setting
        override var contentLayout: Int = R.layout.logaly_layout_setting
        override var pageBehaviorResId: Int = R.array.logaly_page_visual_setting
        override var behaviorResId: Int = R.array.logaly_click_visual_setting
        override var recentBehaviorResId: Int = R.array.logaly_click_visual_setting_recent
    }

    object Crash : FunctionType() {
        override var id: Int = 8
        override var name: String = "崩溃日志"
        override var icon: Int = R.drawable.logaly_icon_crash
        override var contentLayout: Int = R.layout.logaly_layout_crash_view
        override var pageBehaviorResId: Int = R.array.logaly_page_visual_crash
        override var behaviorResId: Int = R.array.logaly_click_visual_crash
        override var recentBehaviorResId: Int = R.array.logaly_click_visual_crash_recent
    }

    object Sp : FunctionType() {
        override var id: Int = 9
        override var name: String = "SP存储"
        override var icon: Int = R.drawable.logaly_icon_sp
        override var contentLayout: Int = R.layout.logaly_layout_sp_view
        override var pageBehaviorResId: Int = R.array.logaly_page_visual_sp
        override var behaviorResId: Int = R.array.logaly_click_visual_sp
        override var recentBehaviorResId: Int = R.array.logaly_click_visual_sp_recent
    }

    object Alarm : FunctionType() {
        override var id: Int = 10
        override var name: String = "预警"
        override var icon: Int = R.drawable.logaly_icon_alarm
        override var contentLayout: Int = R.layout.logaly_layout_alarm_view
        override var pageBehaviorResId: Int = R.array.logaly_page_visual_alarm
        override var behaviorResId: Int = R.array.logaly_click_visual_alarm
        override var recentBehaviorResId: Int = R.array.logaly_click_visual_alarm_recent
    }

    /**
     * Quite uses the floating close drawable for its icon, unlike the other entries, and only its
     * icon and behaviorResId point to real resources.
     */
    object Quite : FunctionType() {
        override var id: Int = 11
        override var name: String = "关闭"
        override var icon: Int = R.drawable.logaly_floating_close
        override var contentLayout: Int = -1 // 无内容布局
        /**
         * Android never generates -1 as a resource id, so any code that loads this array or the
         * recent one for Quite must test for -1 first instead of passing it to the resource APIs.
         */
        override var pageBehaviorResId: Int = -1
        override var behaviorResId: Int = R.array.logaly_click_visual_close
        override var recentBehaviorResId: Int = -1
    }

    /**
     * PageJump has id 12 even though it is declared after Quite, so the ids follow declaration
     * order and not any grouping of features by kind.
     */
    object PageJump : FunctionType() {
        override var id: Int = 12
        override var name: String = "页面跳转"
        override var icon: Int = R.drawable.logaly_icon_page_jump
        override var contentLayout: Int = R.layout.logaly_layout_page_jump_view
        override var pageBehaviorResId: Int = R.array.logaly_page_visual_page_jump
        override var behaviorResId: Int = R.array.logaly_click_visual_page_jump
        override var recentBehaviorResId: Int = R.array.logaly_click_visual_page_jump_recent
    }

}
