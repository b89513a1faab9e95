/*
 * Follows the same failure-dialog flow as the chain handler, but for stock application results.
 * The instance works as an onFailed callback, posts to GlobalHandler, and later shows the message
 * on whatever page is current at that time.
 */
package com.evtanix.component.wt.appropriate.internal

import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.appropriate.tasks.StockApplyAppropriateTask
import com.evtanix.router.Router

/**
 * 默认处理新股申购错误
 */
class DefaultStockApplyErrorHandler : (StockApplyAppropriateTask.Result) -> Unit {

    companion object {
        @JvmStatic
        private fun showErrorDialog(result: StockApplyAppropriateTask.Result) {
            val message = result.message
            // Nothing is shown for a blank message, an unregistered UI manager service or a null
            // current page, and the caller gets no sign of it.
            if (message.isNotBlank()) {
                val service = Router.getService(IHXUiManagerService::class.java)
                if (service != null) {
                    val currentPage = service.curUiManager?.currentPage
                    if (currentPage != null) {
                        HXDialogHelper.getSimpleDialogBuilder()
                            .setContent("适当性请求失败：$message")
                            .setTitle("提示").setConfirmButton("确认")
                            .build(currentPage.context)
                            .show()
                    }
                }
            }
        }
    }

    override fun invoke(result: StockApplyAppropriateTask.Result) = handleResult(result)

    /**
     * Returns at once; the dialog appears only when the handler runs the posted block.
     */
    fun handleResult(result: StockApplyAppropriateTask.Result) {
        GlobalHandler.post { showErrorDialog(result) }
    }

}
