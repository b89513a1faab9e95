/*
 * Compile-time result codes and Chinese failure messages, kept in a companion object so callers
 * reach them as Constants.CODE_OK and similar.
 */
package com.evtanix.component.wt.ipo.service.data

class Constants {
    companion object {
        const val CODE_OK = 0
        const val CODE_201 = 201
        const val CODE_10000 = 10000
        const val CODE_10001 = 10001
        const val CODE_20001 = 20001
        const val CODE_20002 = 20002
        const val MESSAGE_1 = "数据解析失败"
        const val MESSAGE_2 = "请求失败"
        const val MESSAGE_3 = "未查询到相关资金帐号"
        const val MESSAGE_4 = "未查询到相关股东帐号"
    }
}
