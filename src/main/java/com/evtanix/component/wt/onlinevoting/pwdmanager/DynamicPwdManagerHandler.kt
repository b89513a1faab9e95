/*
 * Routes each password-manager call to either the OEM-channel or the RPC-channel handler, chosen
 * by qualifier. Both delegates receive the same arguments and view model unchanged.
 */
package com.evtanix.component.wt.onlinevoting.pwdmanager

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.onlinevoting.model.VotingQueryPwdServerCodeModel
import javax.inject.Inject

/**
 * @moduleName wtOVO  处理用户名密码设置
 */
class DynamicPwdManagerHandler @Inject constructor(@OEMChannel private val oemPwdManagerHandler: IPwdManagerHandler,
                                                   @RPCChannel private val rpcPwdManagerHandler: IPwdManagerHandler
) : IPwdManagerHandler {

    override fun openPwdManager(pwdManagerViewModel: BasePwdManagerViewModel) {
        // The environment is read again on every call rather than once at construction, so a
        // change in it affects the next call.
        if (Environment.isOem()) {
            oemPwdManagerHandler.openPwdManager(pwdManagerViewModel)
        }else {
            rpcPwdManagerHandler.openPwdManager(pwdManagerViewModel)
        }
    }

    override fun handleServerCodes(
        list: List<VotingQueryPwdServerCodeModel>?,
        pwdManagerViewModel: BasePwdManagerViewModel
    ) {
        // Same branching as openPwdManager; the nullable list is passed on as is.
        if (Environment.isOem()){
            oemPwdManagerHandler.handleServerCodes(list, pwdManagerViewModel)
        }else {
            rpcPwdManagerHandler.handleServerCodes(list, pwdManagerViewModel)
        }
    }
}
