/*
 * Hosts a two-page titled pager, a watchlist container followed by StockQuotationFragment, with a
 * matching two-entry title row and a search button. onViewCreated runs initViews, which registers
 * the pages before the title row, then binds the search listener. Page count and title count both
 * equal two, so title index i always selects page i. StockTabPageChangeListener reports the
 * position each time scrolling stops.
 */
package com.obdatro.imaster.quotation.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.android.thinkive.framework.compatible.TKFragment
import com.obdatro.imaster.optional.OptionalContainerFragment
import com.obdatro.imaster.quotation.utils.CalculateUtils
import com.obdatro.imaster.quotation.utils.JumpUtils
import com.obdatro.imaster.utils.DisplayUtils
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.databinding.StockFragmentTabBinding

/**
 * 股票
 * 包含自选，行情
 */
class StockTabFragment : TKFragment()
{
    private var mRoot: View? = null
    /**
     * Set in onCreateView and read by every setup step afterwards; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: StockFragmentTabBinding

    companion object
    {
        // Order must match the order in which pages are added in initViewPager, since titles and
        // pages are paired by index.
        val TAB_NAMES = arrayOf("自选", "行情")

        @JvmStatic
        fun newInstance(): StockTabFragment
        {
            // Only an empty Bundle is attached, so arguments holds no keys.
            val args = Bundle()
            val fragment = StockTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Rebuilt by initViewPager, which clears it first so a second call does not append the same
     * two pages again.
     */
    val fragments = ArrayList<Fragment>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        binding = StockFragmentTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The pager must receive its pages before the title views are attached to it.
        initViews()
        setListeners()
        initData()
    }

    private fun getLayoutId() = R.layout.stock_fragment_tab

    override fun initViews()
    {
        initViewPager()
        initNavigatorView()
    }

    override fun setListeners()
    {
        //搜索
        binding.btnSearch.setOnClickListener {
            JumpUtils.jumpSearch(context)
        }

    }

    override fun findViews()
    {
    }

    override fun initData()
    {
    }


    private fun initNavigatorView()
    {
        // Two entries, matching the two pages added in initViewPager.
        val textViews = arrayOfNulls<TextView>(TAB_NAMES.size)

        for (index in textViews.indices)
        {
            var tv = TextView(context).apply {
                text = TAB_NAMES.get(index)
                textSize = 16f
                // Index 0 uses the regular typeface and index 1 uses bold.
                typeface = if (index == 0) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                setPadding(
                    0,
                    0,
                    DisplayUtils.dip2px(context, 24f),
                    DisplayUtils.dip2px(context, 10f)
                )
                gravity = Gravity.LEFT
                setOnClickListener {
                    // Captured index maps title 0 to the watchlist page and title 1 to the
                    // quotation page.
                    binding.viewpager.setCurrentViewPager(index)
                }
            }

            textViews[index] = tv
        }

        binding.viewpager.apply {
            setTitleGravity(Gravity.BOTTOM)
            // 12dp horizontal padding, zero vertical.
            this.setTitleLayoutPadding(
                DisplayUtils.dip2px(context, 12f),
                DisplayUtils.dip2px(context, 0f),
                DisplayUtils.dip2px(context, 12f),
                DisplayUtils.dip2px(context, 0f)
            )
            setTitleView(textViews)
        }
    }

    private fun initViewPager()
    {
        with(binding.viewpager) {
            setTitleBackgroundRes(R.color.color_f5f6fa)
            setIndicatorViewBackgroundRes(R.color.color_f5f6fa)
            // A zero-sized indicator has no visible size; its background matches the title
            // background.
            setIndicatorViewWidthAndHeight(0, 0)
            // Same dark colour for both arguments, so colour alone does not distinguish one title
            // from another.
            setTextColor(R.color.color_1f2932, R.color.color_1f2932)
            setTextTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD)

            setTitleTextSize(16f, 22f)
            setTitleLayoutMinHeight(CalculateUtils.dp(context, 48f))

        }

        // Page order here defines positions 0 and 1 seen by the page-change listener.
        fragments.clear()
        fragments.add(OptionalContainerFragment())
        fragments.add(StockQuotationFragment())

        binding.viewpager.setFragmentsList(fragments, childFragmentManager)
        // With the limit set to 2, both pages stay alive offscreen.
        binding.viewpager.setOffscreenPageLimit(fragments.size)

        // Receives the settled position after each scroll stops.
        binding.viewpager.setOnPageChangeListener(StockTabPageChangeListener())
    }

    override fun onHiddenChanged(hidden: Boolean)
    {
        super.onHiddenChanged(hidden)

        fragments.size
    }
}
