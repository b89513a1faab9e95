package com.evtanix.lib.connection.reply

import java.util.concurrent.ScheduledFuture

/**
 * 请求结果
 */
data class ResponseBean(val scheduledFuture: ScheduledFuture<*>,
                        val tranceId: String,
                        val packageId: Int,
                        val response: IResponse)
