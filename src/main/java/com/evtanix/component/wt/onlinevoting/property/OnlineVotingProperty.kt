package com.evtanix.component.wt.onlinevoting.property

/**
 * Online-voting feature switches; all default to off until the properties file turns them on.
 */
open class OnlineVotingProperty {

    /**
     * 是否为九州（RPC 查询走九州接口）
     */
    @JvmField
    var isJz = false

    /**
     * 密码服务是否走深市
     */
    @JvmField
    var isSZ = false

    /**
     * 是否显示股东大会信息
     */
    @JvmField
    var showMeetingInfo = false

    /**
     * 是否显示扩展提示
     */
    @JvmField
    var extTipEnabled = false

    /**
     * 是否支持逐项投票
     */
    @JvmField
    var itemByItemEnabled = false

    /**
     * 是否显示会议编码
     */
    @JvmField
    var meetingCodeEnabled = false

    /**
     * 是否只支持沪深市场
     */
    @JvmField
    var onlyShSzMarket = false
}
