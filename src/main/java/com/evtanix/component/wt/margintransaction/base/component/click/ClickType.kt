package com.evtanix.component.wt.margintransaction.base.component.click

/**
 * Actions offered by the menus and buttons of the margin pages; JumpHelper routes each one.
 */
enum class ClickType {
    UnKnown,
    Click_Jump_ZJHQ,                //直接还券
    Click_Jump_ZJHK,                //直接还款
    Click_Jump_CKHQ,                //查看行情
    Click_Jump_DBP_MR,              //担保品买入
    Click_Jump_DBP_MC,              //担保品卖出
    Click_Jump_RZ_MR,               //融资买入
    Click_Jump_RQ_MC,               //融券卖出
    Click_Jump_MQHQ,                //买券还券
    Click_Jump_MQHK,                //卖券还款
    FLASH_Click_Jump_DBP_MR,        //闪电下单 担保品买入
    FLASH_Click_Jump_DBP_MC,        //闪电下单 担保品卖出
    FLASH_Click_Jump_RZ_MR,         //闪电下单 融资买入
    FLASH_Click_Jump_RQ_MC,         //闪电下单 融券卖出
    FLASH_Click_Jump_MQHQ,          //闪电下单 买券还券
    FLASH_Click_Jump_MQHK,          //闪电下单 卖券还款
    Click_Modify_Holding_CostPrice, //修改持仓成本价
    Click_Jump_YZZZ,                //银证转账
}
