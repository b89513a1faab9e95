/*
 * Builds three horizontally scrolling date-range selectors, for bond, monetary and QDII funds,
 * inside the bottom layout and shows at most one of them at a time. A state number picks which
 * selector shows: it comes from the view model's bottomUpdateState, or is 0 on every page change,
 * and 0 hides all three. While the ViewPager is swiped from page 1 toward page 2, the current
 * selector's left margin follows the swipe so it slides in with the page. Tapping a date bolds it,
 * posts a DateBean built from its index plus one and its label to the matching LiveData, and
 * centres it in the strip.
 */
package com.obdatro.business.fund.utils

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.obdatro.business.fund.R
import com.obdatro.business.fund.viewmodel.DateBean
import com.obdatro.business.fund.viewmodel.FundFloatViewModel
import com.obdatro.imaster.utils.ScreenUtils

class FundDateSelectManager(
    private val context: Context,
    private val bottomLayout: LinearLayout,
    private val viewPager: ViewPager,
    private val floatViewModel: FundFloatViewModel
) {

    /**
     * Labels are looked up by child position in both the bond strip and the QDII strip, so those
     * inflated layouts must have at most seven children.
     */
    private val mBondDateName =
            arrayOf("日涨幅", "近1月", "近3月", "近6月", "近1年", "近3年", "成立以来")
    /**
     * These labels are looked up the same way for the monetary strip, whose layout must have at
     * most eight children.
     */
    private val mMonetaryDateName =
            arrayOf("7日年化", "14日年化", "21日年化", "近1月", "近3月", "近6月", "今年以来", "近1年")

    private var mBondDateSelectView: LinearLayout? = null
    private var mMonetaryDateSelectView: LinearLayout? = null
    private var mQDiiDateSelectView: LinearLayout? = null
    /**
     * This is the selector that onPageScrolled moves. Only update states 1 to 3 reassign it, so
     * after state 0 it still points at the last selector shown.
     */
    private var mCurrentDateSelectView: LinearLayout? = null
    /**
     * The screen width is read lazily, on the first scroll that needs it, and gives the off-screen
     * margin used while sliding.
     */
    private val mScreenWidth: Float by lazy { ScreenUtils.getScreenWidth(context).toFloat() }

    /**
     * The observer, listeners and views exist as soon as the object is built, so the context
     * passed in must be a FragmentActivity for the cast in initView.
     */
    init {
        initView()
    }

    private fun initView() {
        // The activity is the lifecycle owner, so each value posted while it is active is passed
        // straight to update.
        floatViewModel.bottomUpdateState.observe(context as FragmentActivity, Observer {
            update(it)
        })

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Any page change hides every selector, and a later state or swipe must show one
                // again.
                update(0)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                Log.i(
                    "FundDateSelectManager",
                    """position = $position, positionOffset = $positionOffset, positionOffsetPixels = $positionOffsetPixels"""
                )
                // This relies on mCurrentDateSelectView being set and sitting inside a
                // LinearLayout; initView assigns it before any scroll can arrive.
                val layoutParams =
                        mCurrentDateSelectView?.layoutParams as LinearLayout.LayoutParams
                // When settled on page 2 the margin is 0, so the selector is in place. When
                // settled on page 1 the margin is the screen width, so it is off to the right.
                // Mid-swipe from page 1 the margin shrinks as the pixel offset grows: with a 1080
                // px screen and 270 px offset, the margin is 810. Other positions keep the margin
                // unchanged.
                if (position == 2 && positionOffset == 0f) {
                    layoutParams.leftMargin = 0
                } else if (position == 1 && positionOffset == 0f) {
                    layoutParams.leftMargin = mScreenWidth.toInt()
                } else if (position == 1) {
                    // The selector is shown during the swipe because onPageSelected or state 0 may
                    // have hidden it.
                    if (mCurrentDateSelectView == null || mCurrentDateSelectView?.visibility != View.VISIBLE) {
                        mCurrentDateSelectView?.visibility = View.VISIBLE
                    }
                    layoutParams.leftMargin = mScreenWidth.toInt() - positionOffsetPixels
                }
                // The params are assigned back so the changed margin triggers a new layout.
                mCurrentDateSelectView?.layoutParams = layoutParams
            }

        })

        // Each selector wraps its inflated layout in a fresh LinearLayout. The QDII selector
        // reuses the bond layout, so it has the same items and labels.
        val bondContainer = LinearLayout(context)
        val monetaryContainer = LinearLayout(context)
        val qdiiContainer = LinearLayout(context)
        val bondLayoutParams =
                LayoutInflater.from(context).inflate(R.layout.fund_layout_bond_date_selector, null)
        val monetaryLayoutParams = LayoutInflater.from(context)
            .inflate(R.layout.fund_layout_monetary_date_selector, null)
        val qdiiLayoutParams =
            LayoutInflater.from(context).inflate(R.layout.fund_layout_bond_date_selector, null)

        bondContainer.addView(bondLayoutParams)
        monetaryContainer.addView(monetaryLayoutParams)
        qdiiContainer.addView(qdiiLayoutParams)

        // Every child of content_layout must be a TextView, which updateListView casts, and
        // scrollView must be a HorizontalScrollView.
        val bondListView = bondContainer.findViewById<LinearLayout>(R.id.content_layout)
        val monetaryListView = monetaryContainer.findViewById<LinearLayout>(R.id.content_layout)
        val qdiiListView = qdiiContainer.findViewById<LinearLayout>(R.id.content_layout)

        //初始化日期列表
        updateListView(bondListView, 4)
        // The starting highlight is index 4, "近1年", for bond and QDII, and index 0, "7日年化", for
        // monetary. This only styles the views; no DateBean is posted until the user taps.
        updateListView(monetaryListView, 0)
        updateListView(qdiiListView, 4)

        //列表点击监听
        setOnClickListener(
            bondContainer.findViewById(R.id.scrollView),
            bondListView, 1
        )
        // The fund type codes match update's states: 1 is bond, 2 is QDII and 3 is monetary.
        setOnClickListener(
            monetaryContainer.findViewById(R.id.scrollView),
            monetaryListView, 3
        )
        setOnClickListener(
            qdiiContainer.findViewById(R.id.scrollView),
            qdiiListView, 2
        )

        // These references are kept so update can switch visibility later.
        mBondDateSelectView = bondContainer
        mMonetaryDateSelectView = monetaryContainer
        mQDiiDateSelectView = qdiiContainer

        bottomLayout.addView(bondContainer)
        bottomLayout.addView(monetaryContainer)
        bottomLayout.addView(qdiiContainer)

        // The bond selector is the default so onPageScrolled has a view to move before any state
        // arrives.
        mCurrentDateSelectView = mBondDateSelectView

        // Everything starts hidden until a state of 1 to 3 is received.
        update(0)
    }

    /**
     * States 1, 2 and 3 show the bond, QDII and monetary selectors and make that selector current.
     * State 0 hides all three, and any other value changes nothing.
     */
    fun update(state: Int) {
        Log.i("FundDateSelectManager", "update state = $state")
        if (state == 0) {
            mBondDateSelectView?.visibility = View.GONE
            mMonetaryDateSelectView?.visibility = View.GONE
            mQDiiDateSelectView?.visibility = View.GONE
        } else if (state == 1) {
            mCurrentDateSelectView = mBondDateSelectView
            mBondDateSelectView?.visibility = View.VISIBLE
            mMonetaryDateSelectView?.visibility = View.GONE
            mQDiiDateSelectView?.visibility = View.GONE
        } else if (state == 2) {
            mCurrentDateSelectView = mQDiiDateSelectView
            mBondDateSelectView?.visibility = View.GONE
            mMonetaryDateSelectView?.visibility = View.GONE
            mQDiiDateSelectView?.visibility = View.VISIBLE
        } else if (state == 3) {
            mCurrentDateSelectView = mMonetaryDateSelectView
            mBondDateSelectView?.visibility = View.GONE
            mMonetaryDateSelectView?.visibility = View.VISIBLE
            mQDiiDateSelectView?.visibility = View.GONE
        }
    }

    /**
     * 更新日期选择列表
     */
    private fun updateListView(layout: LinearLayout, selectIndex: Int) {
        // Only the child at selectIndex is focused, selected and bold; the rest become unselected
        // and normal. An index out of range leaves every child unselected.
        val childCount = layout.childCount
        for (i in 0 until childCount) {
            if (i == selectIndex) {
                layout.getChildAt(i).requestFocus()
                layout.getChildAt(i).requestFocusFromTouch()
                layout.getChildAt(i).isSelected = true
                (layout.getChildAt(i) as TextView).typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                layout.getChildAt(i).isSelected = false
                (layout.getChildAt(i) as TextView).typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    /**
     * 日期列表的点击监听
     */
    private fun setOnClickListener(
        scrollView: HorizontalScrollView, layout: LinearLayout, fundType: Int
    ) {
        // Each listener keeps its own index i. For example, tapping the third bond item (i = 2)
        // posts DateBean(3, "近3月"). postValue hands the value to observers later, on the main
        // thread.
        val childCount = layout.childCount
        for (i in 0 until childCount) {
            layout.getChildAt(i).setOnClickListener {
                updateListView(layout, i)
                // Any other fund type posts nothing, but the tapped item is still restyled and
                // centred.
                when (fundType) {
                    1 -> {
                        floatViewModel.bondDateSelectBean.postValue(
                            DateBean(
                                i + 1, mBondDateName[i]
                            )
                        )
                    }
                    2 -> {
                        floatViewModel.qdiiDateSelectBean.postValue(
                            DateBean(
                                i + 1, mBondDateName[i]
                            )
                        )
                    }
                    3 -> {
                        floatViewModel.monetaryDateSelectBean.postValue(
                            DateBean(
                                i + 1, mMonetaryDateName[i]
                            )
                        )
                    }
                }
                setCenter(scrollView, it)
            }
        }
    }

    /**
     * HorizontalScrollView居中点击View
     */
    private fun setCenter(scrollView: HorizontalScrollView, view: View) {
        // The target x is the view's centre minus half the strip width. For example, left 600,
        // width 200 and strip width 1000 give 600 + 100 − 500 = 200.
        val mScreenWith = scrollView.width
        val x = view.left + view.width / 2 - mScreenWith / 2
        scrollView.smoothScrollTo(x, 0)
    }
}
