package com.evtanix.component.wt.margintransaction.base.component.adapter

/**
 * 取消勾选的Payload
 */
object UncheckPayload
