package com.evtanix.component.wt.datasource

import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.YYBResult

/**
 * 使用中间件的通讯请求。
 */
internal interface RequestSource {

    /**
     * 获取登录必要的营业部信息。
     */
    suspend fun loadYybResult(): YYBResult

    /**
     * 登录。
     */
    suspend fun login(accountNature: Int): LoginResult
}
