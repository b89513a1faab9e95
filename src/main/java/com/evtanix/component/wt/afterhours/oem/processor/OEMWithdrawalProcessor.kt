/*
 * Sets up the withdrawal page so that tapping a table row passes the row index to
 * viewModel.requestCancel. The page also shows a withdrawal dialog each time infoLive emits. No
 * query adapter is supplied and loadWithdrawals only returns false. isWithdrawable queries the
 * indexed row off the main thread. It then either publishes the response to infoLive, which the
 * observer in bindPage turns into a dialog, or posts an error message.
 */
package com.evtanix.component.wt.afterhours.oem.processor

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.source.base.bean.WithDrawlInfo
import com.evtanix.component.wt.afterhours.data.source.base.bean.WithDrawlRsp
import com.evtanix.component.wt.afterhours.data.source.extension.createErrorMessage
import com.evtanix.component.wt.afterhours.data.source.wtihdrawal.WithdrawalHelper
import com.evtanix.component.wt.afterhours.data.source.wtihdrawal.WithdrawalViewModel
import com.evtanix.component.wt.afterhours.page.WithdrawalPage
import com.evtanix.component.wt.afterhours.processors.IWithdrawalProcessor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OEMWithdrawalProcessor @Inject constructor() : IWithdrawalProcessor {

    override fun bindPage(page: WithdrawalPage, viewModel: WithdrawalViewModel) {
        page.getQueryView().tableView.setOnRowClickListener { index, _ -> viewModel.requestCancel(index) }
        // The observer follows the page's lifecycle. A null value still opens the dialog, with an
        // empty title and content, and each dialog gets a new empty WithDrawlInfo.
        viewModel.infoLive.observe(page) {
            WithdrawalHelper.showWithdrawalDialog(
                page,
                page.context,
                WithDrawlInfo(),
                viewModel,
                it?.title ?: "",
                it?.content ?: ""
            )
        }
    }

    override fun createQueryAdapter(
        page: WithdrawalPage,
        viewModel: WithdrawalViewModel,
    ): HXBaseQueryAdapter? = null

    override suspend fun loadWithdrawals(
        startRow: Int, rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean, viewModel: WithdrawalViewModel,
    ) = false

    override suspend fun isWithdrawable(index: Int, viewModel: WithdrawalViewModel): Boolean {
        // The repository call runs on the IO dispatcher, so the suspended caller waits without
        // blocking its own thread.
        val r = withContext(Dispatchers.IO) { viewModel.repository.queryByIndex(viewModel.context, index) }
        // All three checks must pass. Any other result, including a success whose payload is
        // another type, becomes an error message built from the result.
        if (r.isSuccess && r is AfterHourResult.Success && r.payload is WithDrawlRsp) {
            viewModel.updateInfoLive(r.payload as WithDrawlRsp)
        } else {
            viewModel.setMessage(MessageInfo.createErrorMessage(r))
        }
        // This returns true whether the query succeeded or failed; the outcome reaches the page
        // only through infoLive or the message.
        return true
    }
}
