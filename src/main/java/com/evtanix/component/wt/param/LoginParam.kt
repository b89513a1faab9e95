package com.evtanix.component.wt.param

import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import stock.tag.StockEnum

/**
 * 登录参数
 * accountNature            //账号性质，默认 1
 * yYBIndex                 //营业部索引，默认 0
 * accountTypeIndex         //交易账号类型
 * accountType              //账号类型，默认为空串
 * account                  //交易账号
 * password                 //交易密码
 * communicationPwd         //通讯密码
 * dynamicCode              //动态密码
 * hardInfo                 //硬件信息
 * phoneNum                 //电话号码
 * authCode                 //验证码
 * svnCode                  //保留字段
 * yYBInfo                  //营业部信息
 * authType                 //验证方式，默认用户密码验证，AuthType_TRADE_PWD
 * reConnect                //默认true：先断线重连;false:直接登录。
 * extraInfo                //额外信息
 */
data class LoginParam(
    var accountNature: Int = 1,
    val yYBIndex: Int = 0,
    val accountTypeIndex: Int,
    var accountType: String = "",
    val account: String,
    val password: String,
    val communicationPwd: String? = null,
    val dynamicCode: String? = null,
    val hardInfo: String? = null,
    val phoneNum: String? = null,
    val authCode: String? = null,
    val svnCode: String? = null,
    val yYBInfo: YYBInfo,
    val authType: StockEnum.AuthType = StockEnum.AuthType.AuthType_TRADE_PWD,
    var reConnect: Boolean = true
) : BaseParam() {
    /**
     * Body properties are left out of the data-class equals, hashCode, toString and copy; copy()
     * resets enabled, clientType, extraInfo and the inherited timeout and extraParam to their
     * defaults.
     */
    var enabled: Boolean = true
    // 客户端类型由资源配置决定，7 表示 SDK 客户端
    val clientType =
        if (Utils.getContext().resources.getInteger(R.integer.wtlogin_client_type) == 7)
            StockEnum.ClientType.ClientType_ANDROID_SDK else StockEnum.ClientType.ClientType_ANDROID

    var extraInfo: String = ""
}
