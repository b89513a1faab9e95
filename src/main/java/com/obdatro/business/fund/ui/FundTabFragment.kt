/*
 * Hosts a one-page fund section: a SimpleViewPager holding a single FundMainFragment, with one
 * bold title TextView above it and a search button. onViewCreated runs setup in a fixed order:
 * initViews, then setListeners, then initData. initViews first sets the pager's colours, sizes and
 * fragment list, then builds the title row, and finally selects page 0. When a scroll stops on
 * page 0, the pager listener reports an analytics event through Dot.
 */
package com.obdatro.business.fund.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.thinkive.framework.compatible.TKFragment
import com.obdatro.basics.dot.Dot
import com.obdatro.basics.uikit.widget.SimpleViewPager
import com.obdatro.business.fund.R
import com.obdatro.business.fund.databinding.FundFragmentTabBinding
import com.obdatro.business.fund.utils.CalculateUtils
import com.obdatro.business.fund.utils.JumpUtils
import com.obdatro.imaster.utils.DisplayUtils
import com.obdatro.imaster.utils.ScreenUtils

/**
 * 基金 Tab 页面
 */
class FundTabFragment : TKFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FundFragmentTabBinding

    private var mRoot : View? = null


    private fun getLayoutId() = R.layout.fund_fragment_tab

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FundFragmentTabBinding.inflate(inflater, container, false)
        mRoot = binding.root

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
        initData()
    }


    override fun findViews() {
    }

    override fun initViews() {
        initViewPager()
        initNavigatorView()
        // 默认基金Tab
        binding.viewpager.setCurrentViewPager(0)
    }

    /**
     * Builds the only title: "基金" at the 16sp text size, followed by a subtitle drawn smaller in
     * the same TextView.
     */
    private fun initNavigatorView() {

            val textView: TextView?
            textView = TextView(context)
            // The string has 17 characters. Index 2 is the space, so the subtitle starts at index
            // 3 and runs to 17, the end of the string.
            val str = SpannableString("基金 精选优质基金，认购费低至1折")
            // AbsoluteSizeSpan is built with dip=false, so its size is read as pixels. That is why
            // 14dp is converted with dpToPx first. It overrides textSize only for indices 3–16.
            str.setSpan(
                AbsoluteSizeSpan(ScreenUtils.dpToPx(context, 14f).toInt(),false),
                3,
                17,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = str

            textView.textSize = 16f
            textView.typeface = Typeface.DEFAULT_BOLD
            textView.setPadding(
                0,
                0,
                DisplayUtils.dip2px(context, 24f),
                DisplayUtils.dip2px(context, 10f)
            )
        textView.gravity = (Gravity.LEFT)
        // The array holds one title, to match the one fragment added in initViewPager.
        val mTextViews = arrayOf<TextView> (textView)


        binding.viewpager.setTitleGravity(Gravity.BOTTOM)

        /*title左右padding*/
        binding.viewpager.setTitleLayoutPadding(
            DisplayUtils.dip2px(
                context,
                12f
            ), DisplayUtils.dip2px(context, 0f),
            DisplayUtils.dip2px(context, 12f), DisplayUtils.dip2px(context, 0f)
        )
        binding.viewpager.setTitleView(mTextViews)
    }

    private fun initViewPager() {
        // These are colour resource ids, not colour values. The pager resolves them.
        binding.viewpager.setTitleBackgroundRes(R.color.color_eb4a38)
        /*indicator view*/
        binding.viewpager.setIndicatorViewBackgroundRes(R.color.white)
        binding.viewpager.setIndicatorViewWidthAndHeight(0,0)
        /*text color*/
        binding.viewpager.setTextColor(R.color.white, R.color.white)
        /*text type*/
        binding.viewpager.setTextTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD)
        /*字体大小*/
        binding.viewpager.setTitleTextSize(16f, 22f)
        /*设置title高度*/
        binding.viewpager.setTitleLayoutMinHeight(CalculateUtils.dp(context,48f))
        // The list order sets the page positions. FundMainFragment is position 0, which the scroll
        // listener logs.
        val fragments = ArrayList<Fragment>()

        val mFundMainFragment = FundMainFragment()
        fragments.add(mFundMainFragment)
        // childFragmentManager makes the pages children of this fragment, so they follow its
        // lifecycle.
        binding.viewpager.setFragmentsList(fragments, childFragmentManager)
        /*设置预加载个数*/
        binding.viewpager.setOffscreenPageLimit(fragments.size)
        /*滑动ViewPager结束的监听*/
        binding.viewpager.setOnPageChangeListener(object :
            SimpleViewPager.OnPageChangeListener {
            // Left empty: the per-frame scroll callbacks are ignored.
            override fun onPageScrolled(position: Int, positionOffset: Float) {}
            // The event is logged only when a scroll settles on index 0, not on every scrolled
            // frame.
            override fun onPageScrollStop(position: Int) {
                // 第一个 Tab为基金
                if(position == 0){
                    // 赋值埋点
                    Dot.eventId("A030001").execute()
                }
            }
        })
    }

    override fun setListeners() {
        // context is passed as it is. It is the host context while the fragment is attached.
        binding.btnSearch.setOnClickListener { JumpUtils.jumpSearch(context) }
    }

    override fun initData() {
    }

    companion object {
        /**
         * Tab 名称
         */
        val TAB_NAMES = arrayOf("自选", "基金")

        @JvmStatic
        fun newInstance() : FundTabFragment {
            return FundTabFragment().apply {
                // The arguments bundle is set but empty, so the fragment currently reads no
                // arguments.
                arguments = Bundle().apply {
                }
            }
        }
    }
}
