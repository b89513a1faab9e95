/*
 * Receives reply lists pushed by SubscribeBean, singly or in batches.
 */
package com.evtanix.lib.connection.reply

/**
 * 作废，使用ICustom的方法
 */
@Deprecated("Use ICustom method instead", ReplaceWith("IPushResponse"))
interface IPushResponse {
    fun onPush(replyList: List<GateWayReply>)
}
