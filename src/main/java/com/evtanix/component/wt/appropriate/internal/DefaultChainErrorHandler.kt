/*
 * Implements the chain's failure callback type, so an instance can be passed directly as onFailed.
 * Each call posts to GlobalHandler, and the posted block shows a simple dialog with the failure
 * message on the current page.
 */
package com.evtanix.component.wt.appropriate.internal

import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.router.Router

/**
 * 默认处理Chain错误
 */
class DefaultChainErrorHandler : (AppropriateTaskChain.Result) -> Unit {

    companion object {
        @JvmStatic
        private fun showErrorDialog(result: AppropriateTaskChain.Result) {
            val message = result.message
            // A blank message, a missing UI manager service or a null current page all drop the
            // error silently. These checks run when the posted block executes, not when
            // handleResult is called.
            if (message.isNotBlank()) {
                val service = Router.getService(IHXUiManagerService::class.java)
                if (service != null) {
                    val currentPage = service.curUiManager?.currentPage
                    if (currentPage != null) {
                        HXDialogHelper.getSimpleDialogBuilder()
                            .setContent("适当性请求失败：$message")
                            .setTitle("提示").setConfirmText("确认")
                            .build(currentPage.context)
                            .show()
                    }
                }
            }
        }
    }

    override fun invoke(result: AppropriateTaskChain.Result) = handleResult(result)

    fun handleResult(result: AppropriateTaskChain.Result) {
        GlobalHandler.post { showErrorDialog(result) }
    }

}
