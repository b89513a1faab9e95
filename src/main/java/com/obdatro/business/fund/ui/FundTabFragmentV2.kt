/*
 * Hosts a two-page fund section: a SimpleViewPager with a 高端 page and a 基金 page, plus one
 * clickable TextView title for each entry in TAB_NAMES. Position 1 gets a light scheme and every
 * other position a dark one. setState swaps the title text, title background, indicator, divider,
 * search icon and status-bar colour between color_1f2932 and color_ffe1c8. Title clicks and
 * onPageScrolled both write the position into currentTab, which getSelectPosition returns.
 * initViews builds the pager before the titles, and all of this needs the binding created in
 * onCreateView.
 */
package com.obdatro.business.fund.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.thinkive.framework.compatible.TKFragment
import com.obdatro.basics.mvvm.ui.utils.StatusBarUtil
import com.obdatro.basics.uikit.widget.SimpleViewPager
import com.obdatro.business.fund.R
import com.obdatro.business.fund.databinding.FundNewFragmentTabBinding
import com.obdatro.imaster.quotation.utils.CalculateUtils
import com.obdatro.imaster.quotation.utils.JumpUtils
import com.obdatro.imaster.utils.DisplayUtils

/**
 * 基金 Tab 页面（高端 / 基金）
 */
class FundTabFragmentV2 : TKFragment() {
    /**
     * Set in onCreateView. setState and setSelectPosition throw if they are called before that.
     */
    lateinit var binding: FundNewFragmentTabBinding

    private var mRoot : View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FundNewFragmentTabBinding.inflate(inflater, container, false)
        mRoot = binding.root

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
        initData()
    }

    companion object {
        /**
         * Tab 名称
         */
        val TAB_NAMES = arrayOf("高端", "基金")

        @JvmStatic
        fun newInstance() : FundTabFragmentV2 {
            return FundTabFragmentV2().apply {
                arguments = Bundle().apply {
                }
            }
        }

        /**
         * Because it lives in the companion, every FundTabFragmentV2 instance reads and writes
         * this same value. It starts at 0.
         */
        var currentTab = 0
    }

    /**
     * Kept on the instance and cleared in initViewPager, so running the setup again does not add
     * duplicate pages.
     */
    val fragments = ArrayList<Fragment>()
    //初始化栏目导航
    private fun initNavigatorView() {
        // One title is made per TAB_NAMES entry, so a title's index matches its page position.
        val titles: Array<String> = TAB_NAMES
        val length = titles.size
        val textViews = arrayOfNulls<TextView>(length)
        for (i in 0 until length) {
            val textView = TextView(context)
            textView.text = titles[i]
            textView.textSize = 16f
            // Index 0 ("高端") is regular and all the others are bold.
            textView.typeface = if (i == 0) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
            textView.setPadding(
                0,
                0,
                DisplayUtils.dip2px(context, 24f),
                DisplayUtils.dip2px(context, 10f)
            )
            textView.gravity = Gravity.LEFT
            val finalI: Int = i
            // A click selects page i and records i in currentTab. Colours change only when
            // setState runs.
            textView.setOnClickListener(View.OnClickListener {
                binding.viewpager.setCurrentViewPager(finalI)
                currentTab = finalI })

            textViews[i] = textView
        }
        binding.viewpager.setTitleGravity(Gravity.BOTTOM)

        /* title左右padding */binding.viewpager.setTitleLayoutPadding(
            DisplayUtils.dip2px(
                context,
                12f
            ), DisplayUtils.dip2px(context, 0f),
            DisplayUtils.dip2px(context, 12f), DisplayUtils.dip2px(context, 0f)
        )
        binding.viewpager.setTitleView(textViews)
    }

    private fun initViewPager() {
        binding.viewpager.setIndicatorViewWidthAndHeight(0, 0)
        // The starting text colour is the same as setState's dark-scheme branch, used for any
        // position other than 1.
        binding.viewpager.setTextColor(R.color.color_ffe1c8, R.color.color_ffe1c8)
        binding.viewpager.setTextTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD)
        binding.viewpager.setTitleTextSize(16f, 22f)
        binding.viewpager.setTitleLayoutMinHeight(CalculateUtils.dp(context, 48f))
        fragments.clear()
        // The add order fixes the positions: HighEndTabFragment is 0 and HotTabFragment is 1.
        // setState's position == 1 checks therefore refer to HotTabFragment.
        fragments.add(HighEndTabFragment())
        fragments.add(HotTabFragment())
        binding.viewpager.setFragmentsList(fragments, childFragmentManager)
        binding.viewpager.setOffscreenPageLimit(fragments.size)
        binding.viewpager.setOnPageChangeListener(object :
            SimpleViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float) {
               // Each scroll callback reapplies the full colour scheme for the position it
               // reports, so this runs many times during a swipe.
               setState(position)
                currentTab = position
            }
            override fun onPageScrollStop(position: Int) {}
        })
    }

    override fun initViews() {
        initViewPager()
        initNavigatorView()
    }

    override fun findViews() {
    }

    override fun setListeners() {
        binding.btnSearch.setOnClickListener { JumpUtils.jumpSearch(context) }
    }

    override fun initData() {
    }

    /**
     * Returns the shared companion value, not a reading taken from the pager.
     */
    fun getSelectPosition():Int {
       return currentTab
    }

    /**
     * Moves the pager and repaints at once but leaves currentTab alone. The value changes only if
     * the pager then fires onPageScrolled.
     */
    fun setSelectPosition(position: Int) {
        binding.viewpager.setCurrentViewPager(position)
        setState(position)
    }

    /**
     * Example: position 1 gives dark 1f2932 text on an ffe1c8 background with the hot-tab search
     * icon. Position 0, or any other value such as 2 or -1, gives ffe1c8 text on 1f2932 with the
     * high-end icon.
     */
    fun setState(position: Int) {
        if (position == 1) {
            binding.viewpager.setTextColor(R.color.color_1f2932, R.color.color_1f2932)
        } else {
            binding.viewpager.setTextColor(R.color.color_ffe1c8, R.color.color_ffe1c8)
        }
        binding.btnSearch.setImageResource(if (position == 1) R.drawable.fund_hot_new_tab_search else R.drawable.fund_high_end_new_tab_search)

        if (position == 1) {
            binding.viewpager.setTitleBackgroundRes(R.color.color_ffe1c8)
        } else {
            binding.viewpager.setTitleBackgroundRes(R.color.color_1f2932)
        }

        /*indicator view*/
        if (position == 1) {
            binding.viewpager.setIndicatorViewBackgroundRes(R.color.color_ffe1c8)
        } else {
            binding.viewpager.setIndicatorViewBackgroundRes(R.color.color_1f2932)
        }

        if (position == 1) {
            binding.viewpager.setDividerView(R.color.color_ffe1c8)
        } else {
            binding.viewpager.setDividerView(R.color.color_1f2932)
        }

        if (position == 1) {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // this must run while attached.
            StatusBarUtil.setColor(requireActivity(), resources.getColor(R.color.color_ffe1c8))
        } else {
            StatusBarUtil.setColor(requireActivity(), resources.getColor(R.color.color_1f2932))
        }
    }
}
