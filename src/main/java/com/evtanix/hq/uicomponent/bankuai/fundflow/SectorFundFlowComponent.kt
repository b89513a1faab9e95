/*
 * Builds a swipeable carousel of sector fund-flow panels and passes host lifecycle events on to
 * them. When the page finishes inflating, a flag string picks which of the industry, concept and
 * region panels to show. Each picked sector gets a primary panel and a copy, and both go into a
 * shared view list with all copies after all primaries. The pager adapter reports an endless page
 * count and maps each position back into that list by modulo, so swiping wraps around.
 */
package com.evtanix.hq.uicomponent.bankuai.fundflow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.hq.uicomponent.bankuai.AbsBanKuaiComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.util.inflateLayout

class SectorFundFlowComponent(context: Context, attrs: AttributeSet?) : AbsBanKuaiComponent(context, attrs), OnThemeChangeListener {
    /***
     * 0位行业资金流组件
     */
    private var HANGYE = 0

    /***
     * 1为概念资金流组件
     */
    private val GAINIAN = 1

    /***
     * 2为地域资金流组件
     */
    private val DIYU = 2

    /**
     * 板块组件实例
     */
    private var mHangYeCoponent: BanKuaiFundFlowComponent? = null
    /**
     * A second panel for the same sector. It is filled only when more than one sector is enabled,
     * and it gets the same page id as its primary.
     */
    private var mHangYeCoponentCopy: BanKuaiFundFlowComponent? = null
    private var mGaiNianCoponent: BanKuaiFundFlowComponent? = null
    private var mGaiNianCoponentCopy: BanKuaiFundFlowComponent? = null

    private var mDiYuCoponent: BanKuaiFundFlowComponent? = null
    private var mDiYuCoponentCopy: BanKuaiFundFlowComponent? = null

    /**
     * 板块组件容器
     */
    private lateinit var mViewList: ArrayList<View?>

    /**
     * 板块组件扩展viewPager
     */
    private lateinit var mViewPager: FundFlowViewPager

    /**
     * 板块组件个数常量
     */
    private val COPONENT_COUNT = 4

    /**
     * 板块组件个数
     */
    private var componentCount = COPONENT_COUNT


    private var mBankuaiPaperAdapter: BankuaiPaperAdapter? = null

    /**
     * Each of the six panel fields is called through a safe call, so sectors that were never built
     * are skipped.
     */
    override fun notifyThemeChanged() {
        mHangYeCoponent?.notifyThemeChanged()
        mGaiNianCoponent?.notifyThemeChanged()
        mHangYeCoponentCopy?.notifyThemeChanged()
        mGaiNianCoponentCopy?.notifyThemeChanged()
        mDiYuCoponent?.notifyThemeChanged()
        mDiYuCoponentCopy?.notifyThemeChanged()
    }

    override fun onBackground() {
        mHangYeCoponent?.onBackground()
        mGaiNianCoponent?.onBackground()
        mHangYeCoponentCopy?.onBackground()
        mGaiNianCoponentCopy?.onBackground()
        mDiYuCoponent?.onBackground()
        mDiYuCoponentCopy?.onBackground()
    }

    override fun onForeground() {
        mHangYeCoponent?.onForeground()
        mGaiNianCoponent?.onForeground()
        mHangYeCoponentCopy?.onForeground()
        mGaiNianCoponentCopy?.onForeground()
        mDiYuCoponent?.onForeground()
        mDiYuCoponentCopy?.onForeground()
    }

    override fun onRemove() {
        mHangYeCoponent?.onRemove()
        mGaiNianCoponent?.onRemove()
        mHangYeCoponentCopy?.onRemove()
        mGaiNianCoponentCopy?.onRemove()
        mDiYuCoponent?.onRemove()
        mDiYuCoponentCopy?.onRemove()
        // This undoes the registration made at the end of onPageFinishInflate.
        ThemeManager.removeThemeChangeListener(this)
    }


    /**
     * Reads switchFlag by index: 0 is industry, 1 is concept and 2 is region, and a '1' enables
     * that sector. For example, "110" enables industry and concept, which gives bankuaiCount 2 and
     * componentCount 4.
     */
    private fun updateHeaderViewNew(switchFlag: String) {
        mViewPager = LayoutInflater.from(context).inflate(
            R.layout.hx_hangqing_bankuai_fundflow_viewpager,
            this,
            false
        ) as FundFlowViewPager
        mViewList = ArrayList()
        val bankuaiList = ArrayList<Int>() //缓存版块排序整形变量
        //默认显示行业概念资金流
        //根据switchFlag判断是否需要进入轮播状态以及轮播的数量个数
        val flags = switchFlag.toCharArray()
        for (i in flags.indices) {
            if ('1' == flags[i]) {
                bankuaiList.add(i)
                // Two placeholder slots are reserved for each enabled sector, so the later writes
                // at i and i + bankuaiCount stay within range.
                mViewList.add(null)
                mViewList.add(null)
            }
        }
        val bankuaiCount = bankuaiList.size
        // With no enabled sector, the method returns before any panel or adapter is created, and
        // the inflated pager is never attached.
        if (bankuaiCount == 0) {
            return
        }
        //轮播时候是自己循环自己的，但外部使用的就两个组件做轮播，所以声明6个组件，两两相等
        componentCount = 2 * bankuaiCount
        for (i in 0 until bankuaiCount) {
            val k = bankuaiList[i]
            val component: BanKuaiFundFlowComponent?
            val componentCopy: BanKuaiFundFlowComponent?
            if (bankuaiCount == 1) {
                component = inflateLayout(context, R.layout.hx_hangqing_view_bankuai_fund_flow_height, R.layout.hx_hangqing_view_bankuai_fund_flow_height_elder, this, false, isElder()) as BanKuaiFundFlowComponent?
                componentCopy = null
            } else {
                component = inflateLayout(context, R.layout.hx_hangqing_view_bankuai_fund_flow, R.layout.hx_hangqing_view_bankuai_fund_flow_elder, this, false, isElder()) as BanKuaiFundFlowComponent?
                componentCopy = inflateLayout(context, R.layout.hx_hangqing_view_bankuai_fund_flow, R.layout.hx_hangqing_view_bankuai_fund_flow_elder, this, false, isElder()) as BanKuaiFundFlowComponent?
            }
            // Primaries fill the first half of the list and copies the second half. For "110" the
            // list becomes [industry, concept, industryCopy, conceptCopy], so swiping alternates
            // between the sectors and each sector appears twice per cycle.
            mViewList[i] = component!!
            mViewList[i + bankuaiCount] = componentCopy!!

            if (k == HANGYE) {
                mHangYeCoponent = component
                component.setmPageid(1348)
                mHangYeCoponentCopy = componentCopy
                componentCopy.setmPageid(1348)
            } else if (k == GAINIAN) {
                mGaiNianCoponent = component
                component.setmPageid(1349)
                mGaiNianCoponentCopy = componentCopy
                componentCopy.setmPageid(1349)
            } else if (k == DIYU) {
                mDiYuCoponent = component
                component.setmPageid(1362)
                mDiYuCoponentCopy = componentCopy
                componentCopy.setmPageid(1362)
            }
        }
        mViewPager.setCount(bankuaiCount)
        mViewPager.setmViewList(mViewList)
        // Keeps bankuaiCount pages attached on each side of the current page.
        mViewPager.offscreenPageLimit = bankuaiCount
        mBankuaiPaperAdapter = BankuaiPaperAdapter()
        mViewPager.adapter = mBankuaiPaperAdapter

        // Starting far from zero lets the user swipe backward. Because bankuaiCount * 150 equals
        // componentCount * 75, the start always maps to slot 0, the first enabled sector's primary
        // panel; for "110" the start is item 300, and 300 % 4 = 0.
        mViewPager.currentItem = bankuaiCount * 150

        // The pager is wrapped in a vertical LinearLayout and added to fl_flow_container, which
        // has to be present in this view's layout.
        val newview = LinearLayout(context)
        newview.orientation = LinearLayout.VERTICAL
        newview.addView(mViewPager)
        val container = findViewById<ViewGroup>(R.id.fl_flow_container)
        container.addView(newview)
    }

    inner class BankuaiPaperAdapter : PagerAdapter() {
        /**
         * Folds the huge page index into the list by modulo, and the negative check corrects a
         * negative remainder. For example, with componentCount 4, position 301 gives slot 1, the
         * concept panel. A view that is still attached elsewhere is detached first, because a View
         * can only have one parent.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var position = position
            position %= componentCount
            if (position < 0) {
                position += componentCount
            }
            if (position < mViewList.size) {
                if (mViewList[position]!!.parent != null) {
                    (mViewList[position]!!.parent as ViewGroup)
                        .removeView(mViewList[position])
                }
                container.addView(mViewList[position])
                return mViewList[position]!!
            }
            return mViewList[position]!!
        }

        /**
         * Pages are never removed here. Reuse depends on instantiateItem detaching a view from its
         * old parent before adding it again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // 页面视图循环复用，此处不移除
        }

        /**
         * Int.MAX_VALUE pages give the effect of endless scrolling, while the real content is only
         * componentCount views.
         */
        override fun getCount(): Int {
            return Int.MAX_VALUE
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed whenever the adapter is
         * notified, so all pages are instantiated again.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * Pages are keyed by the views themselves, since instantiateItem returns the view it adds.
         */
        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        // The region sector is enabled only when isL1 is true; otherwise only industry and concept
        // are shown. The panels are built first so that the forwarding calls below reach them.
        updateHeaderViewNew(if (HqCorePropertyUtils.getProperty().isL1) "111" else "110")
        mHangYeCoponent?.onPageFinishInflate(hxuiController)
        mGaiNianCoponent?.onPageFinishInflate(hxuiController)
        mHangYeCoponentCopy?.onPageFinishInflate(hxuiController)
        mGaiNianCoponentCopy?.onPageFinishInflate(hxuiController)

        mDiYuCoponent?.onPageFinishInflate(hxuiController)
        mDiYuCoponentCopy?.onPageFinishInflate(hxuiController)

        // The listener is registered only after the panels exist, so theme changes always have
        // panels to reach.
        ThemeManager.addThemeChangeListener(this)
    }

    override fun getItemView(context: Context): View {
        return this
    }
}
