package com.evtanix.umsdb.assit

/**
 * Shared state of the table queries: msg is the text shown when a table reply fails and carries
 * no message of its own.
 */
object TableManager {
    @JvmField
    var msg: String = "查询失败，请稍后重试"
}
