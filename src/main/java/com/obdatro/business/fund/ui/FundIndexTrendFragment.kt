/*
 * Shows the trend chart for one fund index, with its title and a link to the market quote screen.
 * newInstance stores the code and name in the arguments. initData starts observing, then reads
 * those arguments and asks FundViewModel for the trend data. Each non-null result passes the axis
 * ranges, labels, current percentile and five curves to the chart view and hides the empty
 * placeholder. An activity-scoped view model supplies the index detail that the quote taps need.
 */
package com.obdatro.business.fund.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.obdatro.basics.dot.Dot
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.business.fund.R
import com.obdatro.business.fund.bean.FundIndexDetailBean
import com.obdatro.business.fund.databinding.FragmentIndexTrendChartLayoutBinding
import com.obdatro.business.fund.viewmodel.FundIndexLabelTypeViewModel
import com.obdatro.business.fund.viewmodel.FundViewModel
import com.obdatro.business.fund.widget.FundBottomDialog
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.market_interface.ISecuritiesMarket

class FundIndexTrendFragment : BaseMvvmFragment<FundViewModel, FragmentIndexTrendChartLayoutBinding>() {
    companion object {
        /**
         * The two keys must match the ones initData reads back. A null code means no trend request
         * is made.
         */
        fun newInstance(fundCode: String?, fundName: String?): FundIndexTrendFragment {
            val fragment = FundIndexTrendFragment()
            val bundle = Bundle()
            bundle.putString("INDEX_FUND_CODE", fundCode)
            bundle.putString("INDEX_FUND_NAME", fundName)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var fundCode: String? = null
    private var fundName: String? = null
    /**
     * Stays null until the shared view model emits index detail. Until then, taps on the quote row
     * or arrow only log the event.
     */
    private var fundIndexDetailBean: FundIndexDetailBean? = null

    // Scoped to the host activity so the index detail is shared with sibling fragments
    private val fundIndexLabelTypeViewModel: FundIndexLabelTypeViewModel? by lazy {
        // activity?.run yields null when the fragment is detached. lazy caches the first result,
        // so a null from that point stays null.
        activity?.run {
            ViewModelProvider(this).get(FundIndexLabelTypeViewModel::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_index_trend_chart_layout
    }

    override fun initView(rootView: View) {
        binding.ivChartInformation.setOnClickListener {
            val instructView = LayoutInflater.from(context).inflate(R.layout.fund_dialog_tip_index_chart, null)
            instructView.findViewById<TextView>(R.id.tv_middle_value).text = Html.fromHtml(resources.getString(R.string.fund_middle_value_txt))
            instructView.findViewById<TextView>(R.id.tv_pb_middle_value).text = Html.fromHtml(resources.getString(R.string.fund_pb_middle_value_txt))
            instructView.findViewById<TextView>(R.id.tv_pb_example).text = Html.fromHtml(resources.getString(R.string.fund_pb_example_txt))
            FundBottomDialog(context).showDialog("指数走势图", instructView)
            // The coordinate note follows the chart's current axis mode each time the dialog
            // opens.
            val tvInstruct = instructView.findViewById<TextView>(R.id.tv_instruct)
            if (binding.indexTrendChartView.isLogCoordinate) {
                tvInstruct.text = "指数走势图采用对数坐标系。"
            } else {
                tvInstruct.text = "指数走势图采用普通坐标系。"
            }
        }
        binding.tvIndexQuotation.setOnClickListener {
            // The copy into a local value allows a smart cast on the mutable property.
            val bean = fundIndexDetailBean
            if (bean != null) {
                val market = AutoServiceUtil.getServiceImpl(ISecuritiesMarket::class.java)
                market.open(context, fundName, bean.stockMark, fundCode, bean.stockType)
            }
            // The event is logged on every tap, even when no detail is loaded and nothing opens.
            Dot.eventId("A030408").execute()
        }
        // The arrow repeats the quote-row action, so both ways in behave the same.
        binding.ivArrowRight.setOnClickListener {
            val bean = fundIndexDetailBean
            if (bean != null) {
                val market = AutoServiceUtil.getServiceImpl(ISecuritiesMarket::class.java)
                market.open(context, fundName, bean.stockMark, fundCode, bean.stockType)
            }
            Dot.eventId("A030408").execute()
        }
    }

    override fun initData() {
        // A null emission leaves the chart and the empty placeholder as they are.
        mViewModel.indexTrend.observe(this){
            if(it != null) {
                binding.fundEmptyLl.visibility = View.GONE
                binding.indexTrendChartView.setMinYAndMaxY(it.minY, it.maxY)
                binding.indexTrendChartView.setMinXAndMaxX(it.minX, it.maxX)
                binding.indexTrendChartView.setTopArrayY(it.arrayY)
                // The normal-axis labels are recomputed only when both real bounds are present.
                // Otherwise the chart keeps its earlier labels.
                if (it.realMaxY != null && it.realMinY != null) {
                    val data = binding.indexTrendChartView.getEchartsData(it.realMaxY, it.realMinY)
                    binding.indexTrendChartView.setNormalArrayY(data)
                }
                binding.indexTrendChartView.setCurrentPoint(it.currentPercentile)
                binding.indexTrendChartView.setDataList(it.sixtyPercentileCurve, it.fortyPercentileCurve, it.fiftyPercentileCurve, it.fundIndexPointCurve, it.percentileCurve)
            }
        }

        // The detail's index name also sets the title, so the title shows whichever of the two
        // names was written last.
        fundIndexLabelTypeViewModel?.indexDetailData?.observe(this) {
            fundIndexDetailBean = it
            binding.tvIndexTitle.text = it.fundIndexName
        }
        // These reads come after the observers are registered, and the trend request follows them.
        fundCode = arguments?.getString("INDEX_FUND_CODE")
        fundName = arguments?.getString("INDEX_FUND_NAME")
        fundCode?.let {
            mViewModel.getIndexTrendList(it)
        }
        fundName?.let {
            binding.tvIndexTitle.text = it
        }
    }

    /**
     * Only the loading indicators are hidden. No error text is shown here.
     */
    override fun showNetErrView(errMsg: String) {
        binding.ivLoadingLottie.visibility = View.GONE
        binding.tvLoading.visibility = View.GONE
    }

    /**
     * Clears the chart's touch indicator, for a host to call when the content scrolls.
     */
    fun viewScroll() {
        binding.indexTrendChartView.clearIndicatorData()
    }
}
