package com.evtanix.component.wt.transaction.common

object FrameId {

    //普通查询信息 (转融券查询信息)
    const val FRAME_ID_2610 = 2610
    // 资产查询(普通资产, 信用资产，新股可买数量资产)
    const val FRAME_ID_2612 = 2612
    // 当日成交查询
    const val FRAME_ID_2609 = 2609
    // 当日已申报查询
    const val FRAME_ID_2611 = 2611
    // 信用额度查询
    const val FRAME_ID_2683_A = 2683
    // 额度查询
    const val FRAME_ID_2683_B = 2683
    // 新股可买数量查询
    const val FRAME_ID_2619 = 2619
    // 融资融券->持仓查询
    const val FRAME_ID_2604 = 2604
    // 额度查询
    const val FRAME_ID_2685 = 2685
}
