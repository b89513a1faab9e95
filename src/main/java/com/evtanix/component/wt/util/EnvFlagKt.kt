@file:JvmName("EnvFlagKt")

package com.evtanix.component.wt.util

import com.evtanix.component.base.environment.Environment

/**
 * 当前包是否走 RPC 渠道（true：RPC 服务，false：OEM 服务）。
 */
fun getEnvFlag(): Boolean = Environment.isRpc()
