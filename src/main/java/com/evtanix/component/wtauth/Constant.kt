/*
 * Function IDs for trading requests, a no-error code and the RPC source code.
 */
package com.evtanix.component.wtauth

/**
 * Unlike the others this is a plain val, not a compile-time const.
 */
val DEFAULT_FUNCTION_ID: Int = 4010

// 交易登录
const val LOGIN_FUNCTION_ID: Int = 12939

// 交易登出
const val LOGOUT_FUNCTION_ID: Int = 12940

//查询账户
const val QUERY_ACCOUNT_FUNCTION_ID: Int = 12674

// 交易心跳
const val HEARTBEAT_FUNCTION_ID: Int = 2015

const val FUNCTION_ID_4037: Int = 4037

const val FUNCTION_ID_12602: Int = 12602

const val FUNCTION_ID_4036: Int = 4036

//无错误
const val NO_ERROR: Int = 0

//RPC开户 SourceCode交易
const val SOURCE_CODE: String = "33"
