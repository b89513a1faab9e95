/*
 * Shows the funds tied to an index, rebuilding one inflated row per fund whenever either of two
 * list LiveData on FundViewModel emits. initData reads the code and name that newInstance put into
 * the arguments, registers its observers and then requests the list. The JSON-string source is
 * parsed with Gson before it reaches setDataUI, while the other source already carries a list. A
 * ViewModel shared through the activity supplies the label type, which switches the header texts,
 * and the index detail bean that the stock row click needs. Each row hosts its own mini chart
 * child fragment and its own buy and detail click handlers.
 */
package com.obdatro.business.fund.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.obdatro.basics.dot.Dot
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.business.fund.Constants
import com.obdatro.business.fund.R
import com.obdatro.business.fund.bean.FundIndexDetailBean
import com.obdatro.business.fund.bean.FundIndexOtherListBean
import com.obdatro.business.fund.databinding.FundFragmentIndexOtherAboutLayoutBinding
import com.obdatro.business.fund.utils.CalculateUtils
import com.obdatro.business.fund.utils.FundRiskLevelUtils
import com.obdatro.business.fund.viewmodel.FundIndexLabelTypeViewModel
import com.obdatro.business.fund.viewmodel.FundViewModel
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.account_interface.IAccount
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import com.obdatro.imaster.business.fund_interface.IFundTrade
import com.obdatro.imaster.business.market_interface.ISecuritiesMarket
import com.obdatro.imaster.utils.AccountInfoUtil
import com.obdatro.imaster.utils.ListUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 指数优选/相关基金列表
 */
class FundIndexOtherFragment : BaseMvvmFragment<FundViewModel, FundFragmentIndexOtherAboutLayoutBinding>() {

    /**
     * initItemView rebinds these to the views of the row being built, so after setDataUI they
     * point at the last row. The per-row listeners capture itemBean rather than reading these
     * fields later.
     */
    private lateinit var tvFundTitle: TextView
    private lateinit var tvFundCreated: TextView
    private lateinit var tvFundCode: TextView
    private lateinit var tvFundEarnings: TextView

    private lateinit var tvFundStyle: TextView
    private lateinit var tvFundSize: TextView
    private lateinit var tvFundEarningsTime: TextView
    private lateinit var tvFundStatus: TextView
    private lateinit var tvFundBuy: TextView

    private lateinit var flChartView: FrameLayout

    /**
     * Read from the arguments in initData and null before that. The click handlers read them when
     * tapped, so they see values set after initView.
     */
    private var fundCode: String? = null
    private var fundName: String? = null
    /**
     * Filled by the shared indexDetailData observer; until it arrives, the stock row click does
     * nothing.
     */
    private var fundIndexDetailBean: FundIndexDetailBean? = null
    /**
     * In the indexLabelType observer, 1 selects the first header wording and every other value
     * selects the second.
     */
    private var indexFundType: Int = 0

    /**
     * Scoped to the activity, so fragments of the same activity share one instance. The value is
     * computed once on first access; if the fragment is not attached at that moment, null is kept
     * and all observers below are skipped.
     */
    private val fundIndexLabelTypeViewModel: FundIndexLabelTypeViewModel? by lazy {
        ViewModelProvider(activity ?: return@lazy null ).get(FundIndexLabelTypeViewModel::class.java)
    }

    companion object {
        /**
         * The two argument keys must match the ones read back in initData.
         */
        fun newInstance(fundCode: String?, fundName: String?) = FundIndexOtherFragment().apply {
            arguments = Bundle().apply {
                putString("INDEX_FUND_CODE", fundCode)
                putString("INDEX_FUND_NAME", fundName)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fund_fragment_index_other_about_layout
    }

    override fun initView(rootView: View) {
        binding.indexStocksLl.setOnClickListener {
            // The market page and the A030409 event happen only after the detail bean has been
            // delivered, because its stock mark and type are passed along with the fund code and
            // name.
            fundIndexDetailBean?.let {
                AutoServiceUtil.getServiceImpl(ISecuritiesMarket::class.java).open(
                    context,
                    fundName,
                    it.stockMark,
                    fundCode,
                    it.stockType
                )
                Dot.eventId("A030409").execute()
            }
        }
        // Fills fundCode into the recommend-list URL pattern. The arrow handler below repeats this
        // code, so any change here must be made in both places.
        binding.tvAboutRecommend.setOnClickListener {
            // 基金相关列表
            AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)?.start(
                it.context,
                String.format(Constants.FUND_WEB_RECOMMEND_LIST_URL, fundCode),
                "相关基金"
            )
            Dot.eventId("A030402").param("fundCode", "$fundCode").execute()
        }

        binding.ivAboutRecommendArrowRight.setOnClickListener {
            // 基金相关列表
            AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)?.start(
                it.context,
                String.format(Constants.FUND_WEB_RECOMMEND_LIST_URL, fundCode),
                "相关基金"
            )

            Dot.eventId("A030402").param("fundCode", "$fundCode").execute()
        }
    }

    override fun initData() {
        // This source delivers raw JSON. The TypeToken subclass keeps the ArrayList element type,
        // which Gson needs to build FundIndexOtherListBean items.
        mViewModel.indexOtherOptimizationFund.observe(this, { result ->
            val list: ArrayList<FundIndexOtherListBean>? = Gson().fromJson(result, FundIndexOtherListTypeToken().type)
            setDataUI(list)
        })
        // Both sources feed setDataUI, which clears the container first, so the latest emission
        // from either source decides what is shown.
        mViewModel.indexOtherAboutFund.observe(this) {
            setDataUI(it.list)
        }

        fundCode = arguments?.getString("INDEX_FUND_CODE")
        fundName = arguments?.getString("INDEX_FUND_NAME")

        // Type 1 gives the header 优选基金 with the link 相关基金; 0 or any other value gives 相关基金 with
        // 更多基金.
        fundIndexLabelTypeViewModel?.indexLabelType?.observe(this) {
            indexFundType = it
            if (indexFundType == 1) {
                binding.tvRecommendTitle.text = "优选基金"
                binding.tvAboutRecommend.text = "相关基金"
            } else {
                binding.tvRecommendTitle.text = "相关基金"
                binding.tvAboutRecommend.text = "更多基金"
            }
        }
        
        fundIndexLabelTypeViewModel?.indexDetailData?.observe(this, { bean ->
            fundIndexDetailBean = bean
            
        })

        // 指数 - 优选基金
        fundCode?.let { mViewModel.getIndexOptimizationFundList(it) }
    }

    /**
     * Null and empty lists both show the no-data layout. A null list returns before clearing, so
     * rows from an earlier call stay, while an empty list clears them. fundEmptyLl is only ever
     * hidden here.
     */
    private fun setDataUI(list: ArrayList<FundIndexOtherListBean>?) {

        if (ListUtils.isEmpty(list)) {
            binding.fundNoDataLayout.root.visibility = View.VISIBLE
        } else {
            binding.fundNoDataLayout.root.visibility = View.GONE
        }

        if (list == null) {
            return
        }
        if (list.isNotEmpty()) {
            binding.fundEmptyLl.visibility = View.GONE
        }
        binding.llIndexRecommend.removeAllViews()
        for (i in 0 until list.size) {
            // Inflated without a parent, so the row has no layout params until addView gives it
            // LinearLayout ones. The cast below must therefore come after addView.
            val itemView =
                LayoutInflater.from(binding.llIndexRecommend?.context ?: return)
                    .inflate(R.layout.fund_list_full_item, null)
            initItemView(itemView)
            binding.llIndexRecommend.addView(itemView)
            val lp = itemView.layoutParams as LinearLayout.LayoutParams
            // The first row sits flush and each later row gets 8dp converted to pixels, so three
            // rows get margins of 0, 8dp and 8dp.
            lp.topMargin = if (i == 0) {
                0
            } else {
                CalculateUtils.dp(binding.llIndexRecommend.context, 8f)
            }
            val itemBean = list[i]
            if (itemView != null) {
                tvFundTitle.text = itemBean.fundName
                tvFundCreated.text = itemBean.fundCode
                // fiveAvgAnnualized is a fraction string: "0.1234" becomes 12.34% in red, and an
                // empty value shows -- in grey. A non-numeric string makes toFloat throw.
                if (!TextUtils.isEmpty(itemBean.fiveAvgAnnualized)) {
                    tvFundEarnings.visibility = View.VISIBLE
                    tvFundEarningsTime.visibility = View.VISIBLE
                    tvFundEarnings.text = String.format(
                        "%.2f%%",
                        itemBean.fiveAvgAnnualized.toFloat() * 100
                    )
                    tvFundEarnings.setTextColor(
                        ContextCompat.getColor(
                            tvFundEarnings.context,
                            R.color.color_eb4a38
                        )
                    )
                } else {
                    tvFundEarnings.visibility = View.VISIBLE
                    tvFundEarningsTime.visibility = View.VISIBLE
                    tvFundEarnings.text = "--"
                    tvFundEarnings.setTextColor(
                        ContextCompat.getColor(
                            tvFundEarnings.context,
                            R.color.color_999999
                        )
                    )
                }
                if (!TextUtils.isEmpty(itemBean.riskLevel)) {
                    val riskLevel =
                        FundRiskLevelUtils.parseRiskLevel(itemBean.riskLevel)
                    // 设置一下风格样式
                    tvFundStyle.text = riskLevel.name
                    tvFundStyle.setTextColor(Color.parseColor(riskLevel.color))
                    // mutate stops the tint from changing drawable state shared with other rows
                    // inflated from the same resource. The cast requires a GradientDrawable
                    // background, and alpha 30 of 255 gives a faint fill in the risk color.
                    tvFundStyle.background.mutate().run {
                        this as GradientDrawable
                        setColor(Color.parseColor(riskLevel.color))
                        alpha = 30
                    }
                    tvFundStyle.visibility = View.VISIBLE
                } else {
                    tvFundStyle.visibility = View.GONE
                }
                tvFundSize.text = parseSize(itemBean.scale)

                // Only ASCII letters are pattern symbols, so the prefix is printed literally.
                // establishmentTime is read as epoch milliseconds, and the result replaces the
                // fund code written into this view above.
                val sdf =
                    SimpleDateFormat("成立: yyyy-MM-dd", Locale.getDefault())
                val date = Date(itemBean.establishmentTime)
                tvFundCreated.text = sdf.format(date)

                // 基金状态
                tvFundStatus.visibility = View.GONE

                // 初始化图表View
                val chartView: View = flChartView.getChildAt(0)
                // Gives each row's chart container a distinct generated id so
                // each mini chart lands in its own row.
                chartView.id = View.generateViewId()
                flChartView.visibility = View.VISIBLE
                // Each call adds a new FundMiniChartFragment keyed to this row's generated
                // container id. commit is asynchronous, so the chart attaches after the row is
                // already in the hierarchy.
                childFragmentManager.beginTransaction().add(
                    chartView.id,
                    FundMiniChartFragment.newInstance(itemBean.fundCode)
                ).commit()
                tvFundBuy.setOnClickListener {
                    // Without a capital-account login, a tap only starts the login flow and the
                    // buy page does not open. The A030403 event is logged on every tap either way.
                    if (!AccountInfoUtil.isCapitalLogin(context)) {
                        AutoServiceUtil.getServiceImpl(IAccount::class.java)
                            ?.loginCapital(context, null)
                    } else {
                        AutoServiceUtil.getServiceImpl(IFundTrade::class.java)?.openBuy(it.context, Bundle().apply {
                                putString("fundCode", itemBean.fundCode)
                                putString("fundName", itemBean.fundName)
                            }
                        )
                    }
                    Dot.eventId("A030403")
                        .param("fundCode", itemBean.fundCode)
                        .execute()
                }
                // Tapping elsewhere on the row opens the web detail page for this row's fund code.
                itemView.setOnClickListener {
                    AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)?.start(
                        it.context,
                        String.format(Constants.FUND_WEB_DETAIL_URL, itemBean.fundCode),
                        "基金详情"
                    )
                }
            }
        }

    }

    /**
     * Must run on each new row before it is filled, because setDataUI writes through these fields.
     */
    private fun initItemView(parentView: View) {
        tvFundTitle = parentView.findViewById(R.id.tv_full_fund_title)
        tvFundCode = parentView.findViewById(R.id.tv_fund_code)
        tvFundEarnings = parentView.findViewById(R.id.tv_fund_earnings)

        tvFundEarningsTime = parentView.findViewById(R.id.tv_fund_earnings_time)
        tvFundStyle = parentView.findViewById(R.id.tv_fund_style)
        tvFundSize = parentView.findViewById(R.id.tv_fund_size)
        tvFundTitle = parentView.findViewById(R.id.tv_full_fund_title)
        tvFundCreated = parentView.findViewById(R.id.tv_fund_created)
        tvFundStatus = parentView.findViewById(R.id.tv_fund_status)
        flChartView = parentView.findViewById(R.id.line_full_chart_view)
        tvFundBuy = parentView.findViewById(R.id.tv_fund_buy)
    }

    // 规模按亿/万/元显示
    private fun parseSize(scale: String?): CharSequence {
        // TextUtils.isEmpty treats null as empty, so null and "" both return here.
        if (TextUtils.isEmpty(scale)) {
            return "规模: --"
        }
        if (scale != null) {
            if (TextUtils.isEmpty(scale)) {
                return ""
            }
            var size: Double
            try {
                size = java.lang.Double.valueOf(scale)
            } catch (e: Exception) {
                return ""
            }
            // The thresholds are strict: 250000000 gives 2.50亿, exactly 100000000 falls through to
            // 10000.00万, 12345 gives 1.23万 after HALF_UP rounding of 1.2345, and 5000 gives
            // 5000.00元.
            if (size > 100000000) {
                return String.format(
                    "规模: %.2f亿", BigDecimal.valueOf(size / 100000000).setScale(2, BigDecimal.ROUND_HALF_UP)
                )
            } else if (size > 10000) {
                return String.format(
                    "规模: %.2f万",
                    BigDecimal.valueOf((size / 10000).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP)
                )
            } else {
                return String.format(
                    "规模: %.2f元", BigDecimal.valueOf(size).setScale(2, BigDecimal.ROUND_HALF_UP)
                )
            }
        }
        return "规模: --"
    }

}
