package com.obdatro.imaster.trade.bean

/**
 * 入参示例
 * {
 *  "id": 1,
 *  "bankCode": "001",
 *  "bankName": "邮储银行",
 *  "toBankFlag": "1",
 *  "toSecFlag": "1",
 *  "prompt": "",
 *  "createTime": "2018-02-03 18:41:50",
 *  "updateTime": "2018-02-11 23:05:22",
 *  "toRemain": "",
 *  "checkRemain": "1"
 * }
 */
class BankBean (
    val id: Int,
    val bankCode: String,
    val bankName: String,
    val toBankFlag: String,
    val toSecFlag: String,
    val prompt: String,
    val createTime: String? = null,
    val updateTime: String,
    val toRemain: String? = null,
    val checkRemain: String,
)
