/*
 * Shows a banner of fund cards and up to four recommendation blocks, each filled with rows of
 * funds. initData asks the view model for the card list and the recommendation list, and the
 * observers bind whatever arrives. Rows of type "1" also request a profit curve and wait in
 * viewList until a curve with the same fund code arrives. Successful data hides the empty view, a
 * network error shows it, and its button reloads both lists.
 */
package com.obdatro.business.fund.ui

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.obdatro.basics.mvvm.ui.BaseMvvmRefreshFragment
import com.obdatro.business.fund.R
import com.obdatro.business.fund.adapter.BondFundCardAdapter
import com.obdatro.business.fund.bean.BondFundCardBean
import com.obdatro.business.fund.bean.BondFundIndexBean
import com.obdatro.business.fund.bean.BondFundListBean
import com.obdatro.business.fund.databinding.FundFragmentSteadyFinancingBinding
import com.obdatro.business.fund.viewmodel.SteadyFinancingViewModel
import com.obdatro.business.fund.widget.FundSteadyLayoutType1
import com.obdatro.business.fund.widget.FundSteadyLayoutType2
import com.obdatro.imaster.utils.ListUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

/**
 * 稳健理财
 */
class SteadyFinancingFragment :
    BaseMvvmRefreshFragment<SteadyFinancingViewModel, FundFragmentSteadyFinancingBinding>(),
    View.OnClickListener {

    /**
     * Pending type-1 rows still waiting for curve data. Rows are added in addTypeViews and leave
     * either when their container is rebuilt or when their curve is drawn in fillChart.
     */
    private val viewList = mutableListOf<FundSteadyLayoutType1>()

    override fun getLayoutId() = R.layout.fund_fragment_steady_financing

    private var bannerView: Banner<BondFundCardBean, BondFundCardAdapter>? = null
    override fun initView(rootView: View) {
        bannerView = rootView.findViewById<Banner<BondFundCardBean, BondFundCardAdapter>>(R.id.banner_fund)

        bannerView?.addBannerLifecycleObserver(this)//生命周期管理
        RectangleIndicator(context)
        bannerView?.setIndicator(RectangleIndicator(context))
        bannerView?.setIndicatorRadius(0)

        // Retry repeats both requests of initData.
        binding.layoutEmptyView.btn.setOnClickListener { initData() }
    }

    override fun initData() {
        mViewModel.getCardList()
        mViewModel.getRecommendList()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.cardFund.observe(viewLifecycleOwner) {
            val cardFund = arrayListOf<BondFundCardBean>()
            with(cardFund) {
                clear()
                addAll(it)
            }
            // Each emission builds a new adapter over a fresh copy of the cards, replacing
            // whatever the banner showed before.
            val adapter = BondFundCardAdapter(context, cardFund)
            bannerView?.setAdapter(adapter, true)
            binding.layoutEmptyView.visibility = View.GONE
        }
        mViewModel.listFund.observe(viewLifecycleOwner) {
            fillBlockArea(it)
            binding.layoutEmptyView.visibility = View.GONE
        }
        mViewModel.bondCurveProfit.observe(viewLifecycleOwner) {
            fillChart(it)
        }
        // Any network error shows the empty view, even over content that was shown earlier.
        mViewModel.netErrorLiveData.observe(viewLifecycleOwner) {
            binding.layoutEmptyView.visibility = View.VISIBLE
        }
    }

    // Feeds the curve into the first waiting layout with this fund code, then drops it from the pending list
    private fun fillChart(it: BondFundIndexBean?) {
        Log.i("Morgan", "fillChart(), fundCode : ${it?.fundCode}")
        // Breaking right after remove keeps the loop from advancing an iterator whose list was
        // just changed. For example, with pending rows tagged "A" and "B", a curve for "B" updates
        // only B and leaves A pending. If two rows share a code, each reply serves only the first
        // match, and the second row waits for its own reply.
        for (type1: FundSteadyLayoutType1 in viewList) {
            if (type1.tag == it?.fundCode) {
                type1.updateChart(it, it?.minY?.toFloat(), it?.maxY?.toFloat())
                viewList.remove(type1)
                break
            }
        }
    }

    private fun fillBlockArea(it: List<BondFundListBean>?) {
        // A null or empty list leaves the blocks as they were. Items past index 3 are ignored, and
        // blocks are only ever made visible, never hidden again when a later list is shorter.
        if (ListUtils.isNotEmpty(it)) {
            it?.forEachIndexed { index, bondFundListBean ->
                if (index == 0) {
                    binding.layoutBlock1.visibility = View.VISIBLE
                    binding.tvTitleBlock1.text = bondFundListBean.title
                    binding.tvRecommendHoldBlock1.text = bondFundListBean.subTitle
                    addTypeViews(bondFundListBean, binding.layoutContainerBlock1)
                }
                if (index == 1) {
                    binding.layoutBlock2.visibility = View.VISIBLE
                    binding.tvTitleBlock2.text = bondFundListBean.title
                    binding.tvRecommendHoldBlock2.text = bondFundListBean.subTitle
                    addTypeViews(bondFundListBean,binding.layoutContainerBlock2)
                }
                if (index == 2) {
                    binding.layoutBlock3.visibility = View.VISIBLE
                    binding.tvTitleBlock3.text = bondFundListBean.title
                    binding.tvRecommendHoldBlock3.text = bondFundListBean.subTitle
                    addTypeViews(bondFundListBean,binding.layoutContainerBlock3)
                }
                if (index == 3) {
                    binding.layoutBlock4.visibility = View.VISIBLE
                    binding.tvTitleBlock4.text = bondFundListBean.title
                    binding.tvRecommendHoldBlock4.text = bondFundListBean.subTitle
                    addTypeViews(bondFundListBean,binding.layoutContainerBlock4)
                }
            }
        }
    }

    private fun addTypeViews(data: BondFundListBean, parentView: ViewGroup) {
        // Dropping this container's pending rows first stops late curves from landing on discarded
        // views. This has to run before removeAllViews, because the parent check needs the rows
        // still attached.
        viewList.removeAll { it.parent == parentView }
        parentView.removeAllViews()
        var view: View
        data.fundList.forEachIndexed { i, it ->
            if ("1" == data.type) {
                val type1 = FundSteadyLayoutType1(context)
                type1.fillData(it)
                view = type1
                // The fund code tag is the key that fillChart matches curve replies against.
                type1.tag = it.fundCode
                viewList.add(type1)
                // The row is queued before the request goes out, so the reply can always find it.
                mViewModel.getCurveProfit(it.fundCode, it.timeRange)
                // The first row in a block hides its divider.
                if (i == 0) type1.view_divider.visibility = View.GONE
            } else {
                val type2 = FundSteadyLayoutType2(context)
                type2.fillData(it)
                view = type2
                if (i == 0) type2.view_divider.visibility = View.GONE
            }
            parentView.addView(view)
        }
    }

    override fun onRefresh() {
        super.onRefresh()

    }

    override fun onClick(v: View) {
    }


}
