package com.evtanix.component.wt.tradepasswordmodify.service

import com.evtanix.component.wt.tradepasswordmodify.base.AccountType
import com.evtanix.component.wt.tradepasswordmodify.base.PasswordType

/**
 * 交易密码修改后的通知服务，通知业务方密码修改成功与否
 */
interface ITradePasswordModifyService {

    /**
     * 修改密码结果：成功|失败
     *
     * @param accountType 账号类型
     * @param passwordType 密码类型
     * @param succeed true|false 密码修改逻辑成功 true 否则false
     */
    fun onPasswordModified(accountType: AccountType, passwordType: PasswordType, succeed: Boolean)

}
