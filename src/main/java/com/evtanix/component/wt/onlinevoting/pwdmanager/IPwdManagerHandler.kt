/*
 * Contract for opening the password manager and for handling queried server codes against a shared
 * view model.
 */
package com.evtanix.component.wt.onlinevoting.pwdmanager

import com.evtanix.component.wt.onlinevoting.model.VotingQueryPwdServerCodeModel

//用户名密码设置相关处理
interface IPwdManagerHandler {

    fun openPwdManager(pwdManagerViewModel: BasePwdManagerViewModel)

    /**
     * The list is nullable, so implementations must accept null.
     */
    fun handleServerCodes(list: List<VotingQueryPwdServerCodeModel>?, pwdManagerViewModel: BasePwdManagerViewModel)
}
