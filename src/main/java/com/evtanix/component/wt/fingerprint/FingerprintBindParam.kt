package com.evtanix.component.wt.fingerprint

import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.param.BaseParam
import com.evtanix.component.wt.param.LoginParam

/**
 * 参数实体
 *
 * @property wtAccount 绑定的账号
 * @property loginParam 帐号信息
 * @property announcement 默认为 "1"
 */
class FingerprintBindParam(val wtAccount: WtAccount, val loginParam: LoginParam, val announcement: String = "1") : BaseParam()
