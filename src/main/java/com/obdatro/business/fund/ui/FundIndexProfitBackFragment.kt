/*
 * Shows one index fund's back-test result. newInstance puts the fund code and name into the
 * arguments, and initData reads them back, fills in the name, and requests data only when a code
 * is present. The observer hides the empty view and either fills the chart and text or hides the
 * result layout. Both rule controls open the same bottom dialog.
 */
package com.obdatro.business.fund.ui

import android.os.Bundle
import android.view.View
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.business.fund.R
import com.obdatro.business.fund.bean.FundIndexProfitBackBean
import com.obdatro.business.fund.databinding.FundFragmentIndexProfitBackLayoutBinding
import com.obdatro.business.fund.viewmodel.FundViewModel
import com.obdatro.business.fund.widget.FundBottomDialog

/** 专属回测 */
class FundIndexProfitBackFragment : BaseMvvmFragment<FundViewModel, FundFragmentIndexProfitBackLayoutBinding>() {

    companion object {
        /**
         * The keys must match the ones read in initData; null values are stored, and in that case
         * no request is made.
         */
        fun newInstance(fundCode: String?, fundName: String?): FundIndexProfitBackFragment {
            val fragment = FundIndexProfitBackFragment()
            val bundle = Bundle()
            bundle.putString("INDEX_FUND_CODE", fundCode)
            bundle.putString("INDEX_FUND_NAME", fundName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var fundCode: String? = null
    private var fundName: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fund_fragment_index_profit_back_layout
    }

    override fun initView(rootView: View) {
        // Each tap builds a new dialog, and both controls show the same title and layout.
        binding.tvBackRule.setOnClickListener {
            val bottomDialog = FundBottomDialog(context)
            bottomDialog.showDialog("回测规则", R.layout.fund_dialog_tip_backtest_rule)
        }
        binding.ivBackRuleArrowRight.setOnClickListener {
            val bottomDialog = FundBottomDialog(context)
            bottomDialog.showDialog("回测规则", R.layout.fund_dialog_tip_backtest_rule)
        }
    }

    override fun initData() {
        // Registered before the request; an empty or null list hides the whole result layout, and
        // the empty view is hidden in both cases.
        mViewModel.indexProfitBack.observe(this) {
            binding.fundEmptyLl.visibility = View.GONE
            if (it.list != null && it.list.isNotEmpty()) {
                // 初始化曲线图
                binding.fundProfitBackRootLayout.visibility = View.VISIBLE
                binding.indexProfitBackChartView.setListData(it.list)
                // Replaces the fund name set at startup; a null context becomes an empty string.
                binding.tvHistoryContent.text = it.context ?: ""
            } else {
                binding.fundProfitBackRootLayout.visibility = View.GONE
            }
        }
        fundCode = arguments?.getString("INDEX_FUND_CODE")
        fundName = arguments?.getString("INDEX_FUND_NAME")
        // With no code no request is made, so the observer never fires.
        fundCode?.let {
            mViewModel.getIndexProfitBackData(fundCode!!)
        }
        fundName?.let {
            // The name stays on screen until a response with a non-empty list overwrites it.
            binding.tvHistoryContent.text = fundName
        }
    }
}
