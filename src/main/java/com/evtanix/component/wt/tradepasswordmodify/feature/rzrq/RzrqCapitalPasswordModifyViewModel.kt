package com.evtanix.component.wt.tradepasswordmodify.feature.rzrq

import android.content.Context
import com.evtanix.component.wt.tradepasswordmodify.base.AccountType
import com.evtanix.component.wt.tradepasswordmodify.base.PasswordType
import com.evtanix.component.wt.tradepasswordmodify.base.data.RequestResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.bean.ResponseResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

// 全局修改融资融券账户资金密码页面的VM层
// 继承抽象的VM层，并指定资金账号类型等固定参数
// 通过数据仓库发起请求，获取回包

open class RzrqCapitalPasswordModifyViewModel @Inject constructor(
    @ApplicationContext context: Context,
    dataRepository: TradePasswordModifyRepository
) : BasePasswordModifyViewModel(context, dataRepository) {

    // 融资融券账户的修改资金密码，固定为[AccountType.RZRQ]
    override val accountType: AccountType get() = AccountType.RZRQ

    // 资金密码修改，固定为[PasswordType.CAPITAL]
    override val passwordType: PasswordType get() = PasswordType.CAPITAL

    // 融资融券账户的修改资金密码，通过数据仓库结合各项基础参数发起请求，获取回包
    override suspend fun request(
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String
    ): RequestResult<ResponseResult> =
        dataRepository.requestCapitalPasswordModify(
            AccountType.RZRQ, originPwdStr, newPwdStr, newPwdConfirmStr
        )
}
