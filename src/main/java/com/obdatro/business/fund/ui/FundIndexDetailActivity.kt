/*
 * Shows the valuation detail screen for one index. It reads the index name and code from the
 * launching intent and puts the name in the top bar title. It then places four child fragments
 * into their containers, giving each the code and three of them the name as well. The companion
 * open method builds that intent with the same extra keys that setData reads. On a fresh start the
 * fragments are added in one transaction; after recreation the restored trend fragment is looked
 * up instead, and every scroll of the nested scroll view is forwarded to it.
 */
package com.obdatro.business.fund.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.obdatro.basics.mvvm.ui.BaseMvvmActivity
import com.obdatro.business.fund.R
import com.obdatro.business.fund.databinding.FundActivityIndexDetailLayoutBinding
import com.obdatro.business.fund.utils.CalculateUtils
import com.obdatro.business.fund.viewmodel.FundViewModel

/**
 * 指数估值详情页
 */
class FundIndexDetailActivity : BaseMvvmActivity<FundViewModel, FundActivityIndexDetailLayoutBinding>() {

    /**
     * Filled from the intent extras in setData, then handed to the child fragments in setFragment.
     */
    private var fundName: String? = null
    private var fundCode: String? = null
    lateinit var instructFragment: FundIndexTrendFragment

    override fun getLayoutId(): Int {
        return R.layout.fund_activity_index_detail_layout
    }

    override fun initView() {
        // The back icon gets equal padding of CalculateUtils.dp(this, 12f) on all four sides, and
        // tapping it finishes the activity.
        binding.toolBarLayout.uikitTopBarLeftIv.let {
            it.setImageResource(R.drawable.nav_back_icon)
            val padding = CalculateUtils.dp(this, 12f)
            it.setPadding(padding, padding, padding, padding)
            it.setOnClickListener {
                finish()
            }
        }
        // instructFragment is lateinit and only assigned during onCreate; a scroll before that
        // throws UninitializedPropertyAccessException.
        binding.nestedScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            instructFragment.viewScroll()
        })

    }

    /**
     * Nothing is loaded here; the code and name reach the child fragments through setFragment.
     */
    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setData has to run before setFragment, because the fragments are created from fundCode
        // and fundName.
        setData()
        // After recreation the fragment manager has already restored the fragments, so adding them
        // again would duplicate them; only the trend fragment reference is taken back from its
        // container.
        if (savedInstanceState == null) {
            setFragment()
        } else {
            instructFragment = supportFragmentManager.findFragmentById(R.id.fund_index_trend_chart_fragment) as FundIndexTrendFragment
        }
    }

    private fun setFragment() {
        instructFragment = FundIndexTrendFragment.newInstance(fundCode, fundName)
        supportFragmentManager.beginTransaction()
            .add(R.id.fund_index_other_about_fragment, FundIndexOtherFragment.newInstance(fundCode, fundName))
            .add(R.id.fund_index_detail_header_fragment, FundIndexHeaderFragment.newInstance(fundCode))
            .add(R.id.fund_index_trend_chart_fragment, instructFragment)
            .add(R.id.fund_index_profit_back_fragment, FundIndexProfitBackFragment.newInstance(fundCode, fundName))
            .commit()
    }

    private fun setData() {
        intent?.extras?.let {
            fundName = it.getString("INDEX_FUND_NAME", "")
            fundCode = it.getString("INDEX_FUND_CODE", "")
        }
        binding.toolBarLayout.uikitTopBarTitleTv.let {
            it.text = "指数估值 $fundName"
            it.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            it.setTypeface(Typeface.DEFAULT_BOLD)
            it.textSize = 18f
        }
    }

    companion object {
        /**
         * The extra keys written here must match the keys setData reads.
         */
        fun open(context: Context, fundName: String, fundIndexCode: String) {
            context.startActivity(Intent(context, FundIndexDetailActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString("INDEX_FUND_NAME", fundName)
                    putString("INDEX_FUND_CODE", fundIndexCode)
                })
            })
        }
    }
}
