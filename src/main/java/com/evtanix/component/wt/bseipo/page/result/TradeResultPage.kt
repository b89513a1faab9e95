/*
 * Shows the result of a batch of trade submissions. onCreate sets up the title bar and list, then
 * reads the result list passed in the page intent under TRADE_RESULT_LIST. That one list feeds
 * both the summary header, which is picked by counting successes, and the rows of the adapter. If
 * no list is passed, neither the header nor the list is updated.
 */
package com.evtanix.component.wt.bseipo.page.result

import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.bseipo.BSEIPOUtils
import com.evtanix.component.wt.bseipo.data.ResultModel
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoPageTradeResultBinding
import com.evtanix.component.wt.bseipo.page.issue.IssueTradeResultAdapter
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
class TradeResultPage @Inject constructor() : Hilt_TradeResultPage() {

    override val viewModel: HXBladeViewModel by viewModels()

    override val viewBinding: HxWtBseipoPageTradeResultBinding by ViewBindingLazy(
        HxWtBseipoPageTradeResultBinding::class,
        this,
        null
    )

    private val adapter = IssueTradeResultAdapter(true)

    override fun onCreate() {
        super.onCreate()
        initView()
        loadTradeResults()
    }

    private fun initView() {
        BSEIPOUtils.applyElderTitleBar(context, titleBar)
        viewBinding.rvList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TradeResultPage.adapter
        }
    }

    private fun loadTradeResults() {
        // The cast is unchecked. A missing key or a null parameter map leaves list null, and the
        // page is left as laid out.
        val list =
            intent.param?.get(TRADE_RESULT_LIST) as List<ResultModel>?
        list?.let {
            updateResultView(it)
            adapter.setResults(it)
        }
    }

    fun updateResultView(data: List<ResultModel>) {
        val successCnt = data.count { it.isSuccess() }
        when {
            // An empty list also lands here, because 0 successes equals size 0, so it gets the
            // succeed tip. For example, 3 results with 1 success match neither this branch nor the
            // next and fall to else: the partial tip with the succeed icon.
            successCnt == data.size -> {
                viewBinding.tvResultText.setText(R.string.hx_wt_bseipo_trade_result_succeed_tip)
                viewBinding.ivResultIcon.setImageResource(R.drawable.hx_wt_bseipo_trade_succeed)

            }
            // Only reached when the list is non-empty and no result succeeded.
            successCnt == 0 -> {
                viewBinding.tvResultText.setText(R.string.hx_wt_bseipo_trade_result_failed_tip)
                viewBinding.ivResultIcon.setImageResource(R.drawable.hx_wt_bseipo_trade_failed)

            }
            else -> {
                viewBinding.tvResultText.setText(R.string.hx_wt_bseipo_trade_result_part_succeed_tip)
                viewBinding.ivResultIcon.setImageResource(R.drawable.hx_wt_bseipo_trade_succeed)
            }
        }
    }

    companion object {
        const val TRADE_RESULT_LIST = "tradeResultList"
    }
}
