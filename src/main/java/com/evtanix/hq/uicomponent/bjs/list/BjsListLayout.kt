/*
 * Shows a titled tab bar over a stock list, driven by a BjsListBean. onFinishInflate has to bind
 * the views first, then setBjsListBean fills the texts and tabs. A tab click swaps the list
 * headers, shows the empty view and passes the new TabBean to the registered action. Rows arrive
 * through updateData, which shows the list again when the map is non-empty. The "more" link saves
 * the tab's moreClickIndex and sortId in BJSComprehensiveSetting before jumping frames.
 */
package com.evtanix.hq.uicomponent.bjs.list

import android.content.Context
import android.util.AttributeSet
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.hq.uicomponent.databinding.HxHangqingBjsListComponentBinding
import com.evtanix.hq.uicomponent.view.TabCornerBar
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class BjsListLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HXUIConstraintLayout(mContext, attrs, defStyleAttr) {

    companion object {
        const val HOT_TRADE = "hot_trade"//热点交易
        const val HOT_RISE = "hot_rise"//热门飙升
        const val CONVERT_READY = "convert_ready"//可由定增转成精选层
        const val CONVERT_REPORT = "convert_report"//定增转成精选层反馈排队中
        const val IPO_READY = "ipo_ready"//可在北交所上市
        const val IPO_REPORT = "ipo_report"//IPO反馈排队中
    }

    private lateinit var viewBinding: HxHangqingBjsListComponentBinding
    private lateinit var mBjsListBean: BjsListBean

    /**
     * The default action does nothing. onTabClick ignores the returned Boolean.
     */
    private var mClickAction: (TabBean) -> Boolean = { false }
    /**
     * Indexes tabList at the bar's current selection. It throws if read before both lateinit
     * fields are set, or if tabList is empty.
     */
    val currTabListBean: TabBean
        get() = mBjsListBean.tabList[viewBinding.itemTab.getCurrentSelectIndex()]

    /**
     * Hides only stockList and shows the right empty view. groupList and the left empty view keep
     * their state.
     */
    private fun updateEmptyState() {
        viewBinding.stockList.visibility = GONE
        viewBinding.rvEmptyRight.visibility = VISIBLE
    }

    fun initView() {
        viewBinding.tvTitle.text = mBjsListBean.title
        viewBinding.tvDescriptor.text = mBjsListBean.descriptor
        with(mBjsListBean.tabList) {
            // The empty tip changes only when some tab has the IPO_READY id. Otherwise the
            // layout's own text stays.
            if (any { it.id == IPO_READY }) {
                viewBinding.tvEmptyTip.text = context.getString(R.string.hx_hangqing_bjs_stock_list_ipo_empty_content)
            }
        }

        viewBinding.itemTab.apply {
            setItems(mBjsListBean.tabList.map { it.title }.toTypedArray(), 0)
            setTextSize(this@BjsListLayout.context.resources.getDimensionPixelSize(R.dimen.hxui_dp_13) * 1f)
            setOnTabClickListener(object : TabCornerBar.OnTabClickListener {
                override fun onTabClick(tabIndex: Int, item: String) {
                    // New headers go in and the list is hidden until updateData is called again,
                    // so rows from the previous tab never show under the new headers.
                    viewBinding.stockList.updateHeadAndContent(currTabListBean.heads)
                    updateEmptyState()
                    mClickAction.invoke(currTabListBean)
                }
            })
        }
        with(viewBinding.stockList) {
            // Puts up the headers of the tab that is selected after setItems.
            updateHeadAndContent(currTabListBean.heads)
        }

        viewBinding.tvMore.setOnClickListener {
            // A later getSortId call returns this sortId once, then resets it to -1.
            BJSComprehensiveSetting.saveSelectTab(currTabListBean.moreClickIndex)
            BJSComprehensiveSetting.saveSortId(currTabListBean.sortId)
            HqCoreUtils.gotoAction(EQGotoFrameAction(1, 4155))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every other member uses viewBinding, so nothing may be called before inflation finishes.
        viewBinding = HxHangqingBjsListComponentBinding.bind(this)
    }

    fun selectItem(index: Int) {
        viewBinding.itemTab.selectTab(index)
    }

    fun updateAllEmptyState() {
        // Hides the whole list group in favour of the left empty view. updateData with a non-empty
        // map undoes this.
        viewBinding.groupList.visibility = GONE
        viewBinding.rvEmptyLeft.visibility = VISIBLE
    }

    fun updateData(dataBean: BjsListDataBean) {
        updateData(dataBean.data, dataBean.dataColor)
    }

    fun setBjsListBean(bjsListBean: BjsListBean) {
        mBjsListBean = bjsListBean
        initView()
    }

    fun updateData(data: Map<Int, List<String>>, colorData: Map<Int, List<Int>> = mapOf()) {
        // An empty map hides stockList but leaves groupList and the left empty view as they were.
        if (data.isEmpty()) {
            updateEmptyState()
        } else {
            // Clears both empty views so that only the list group shows.
            viewBinding.rvEmptyLeft.visibility = GONE
            viewBinding.rvEmptyRight.visibility = GONE
            viewBinding.groupList.visibility = VISIBLE
            viewBinding.stockList.updateContent(data, colorData)
        }
    }

    fun setClickListener(action: (TabBean) -> Boolean) {
        mClickAction = action
    }
}
