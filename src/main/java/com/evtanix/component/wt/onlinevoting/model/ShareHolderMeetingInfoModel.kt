package com.evtanix.component.wt.onlinevoting.model

/**
 * All fields but the last two are required; extNotify and newShareHolderEndDate are mutable and
 * start empty, so they can be filled in later.
 */
data class ShareHolderMeetingInfoModel(

    // 用户号
    val userId: Int,

    // 主经济号
    val investorId: String,

    // 资金账户
    val fundAccount: String,

    // 股东代码
    val stockHolder: String,

    // 公司代码
    val companyCode: String,

    // 公司名称
    val companyName : String,

    // 登记开始日期
    val beginDate: String,

    // 登记终止日期
    val endDate: String,

    // 会议名称
    val meetingName: String,

    // 会议编号
    val meetingSeq: String,

    // 证券代码
    val symbol: String,

    // 证券名称
    val symbolName: String,

    // 可委托截至日期
    val registerDate: String,

    // 公司类别
    val meetingType: String,

    // 交易市场代码
    val exchangeId: String,

    // 委托市场
    val voteMarket: String,

    // 委托市场名称
    val marketName: String,

    // 股权登记日
    val shareholderEndDate: String,

    // 扩展通知
    var extNotify: String = "",

    // 新股权登记日
    var newShareHolderEndDate: String = ""
)
