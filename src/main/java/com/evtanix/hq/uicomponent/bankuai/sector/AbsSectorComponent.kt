/*
 * Shows a sector list as a grid inside a bank-section component, passes user clicks to a presenter
 * and logs analytics events for those clicks. After the page inflates, onPageFinishInflate builds
 * the grid, wires the sort header and the top "more" area, and then starts the presenter's client.
 * Sort-header clicks and top-area clicks each log an event chosen by the concrete subclass type,
 * then hand the same input to the presenter. Data comes back through refreshList into the adapter.
 * Theme changes go to the decoration and adapter, and background and foreground changes go to the
 * presenter.
 */
package com.evtanix.hq.uicomponent.bankuai.sector

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.component.container.support.view.adapter.ContainerItemDecoration
import com.evtanix.hq.uicomponent.bankuai.AbsBanKuaiComponent
import com.evtanix.hq.uicomponent.bankuai.sector.child.ConceptComponent
import com.evtanix.hq.uicomponent.bankuai.sector.child.IndustryComponent
import com.evtanix.hq.uicomponent.bankuai.sector.child.RegionComponent
import com.evtanix.hq.uicomponent.bankuai.sector.child.StyleComponent
import com.evtanix.hq.uicomponent.hangqing.HQDataModel
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

/**
 * Subclasses supply initTitle. The presenter receives this instance as its view and calls back
 * through the ISectorTypeView methods, such as refreshList.
 */
abstract class AbsSectorComponent(
    context: Context,
    attrs: AttributeSet?
) : AbsBanKuaiComponent(context, attrs), ISectorTypeContract.ISectorTypeView {

    /**
     * Span count in normal mode, so three placeholder items share one row while any other item
     * fills the whole row.
     */
    private val SECTOR_ITEM_COUNT = 3 // RecyclerView中包含的列数
    /**
     * Span count in elder mode, giving two placeholder cells per row.
     */
    private val SECTOR_ITEM_COUNT_ELDER = 2
    private val SECTOR_EMPTY_COUNT = 1 // 占位的个数单位为列


    /**
     * Created during construction with this component as its view, so it exists before the page is
     * inflated.
     */
    private val mPresenter: ISectorTypeContract.ISectorTypePresenter = SectorTypePresenter(this)

    /**
     * Looked up on first access, which happens in initRecyclerView after inflation.
     */
    private val rvSector by lazy { findViewById<RecyclerView>(R.id.rv_sector_item) }
    /**
     * Assigned only in initRecyclerView, so calling notifyThemeChanged or refreshList before
     * onPageFinishInflate throws because the property is not yet initialized.
     */
    private lateinit var mAdapter: SectorTypeAdapter

    //头部排序指标点击ums埋点
    private fun handleHeaderItemUmsEvent(ctrlId: Int, sortOrder: Int) {
        // getItemView returns this component unless a subclass overrides it, so these checks pick
        // the event name from the concrete subclass. If the class matches none of the four types,
        // or the ctrlId matches none of the three branches, nothing is logged.
        if (getItemView(context) is IndustryComponent) {
            // Each of the three header control ids maps to its own event for each subclass, and
            // the header's sortOrder is always sent under the same parameter name.
            when (ctrlId) {
                34311 -> {
                    HqCollectUtils.trackIntParam(
                        "hq_3_2_1_14",
                        "sort_status",
                        sortOrder
                    )
                }
                34818 -> {
                    HqCollectUtils.trackIntParam(
                        "hq_3_2_1_12",
                        "sort_status",
                        sortOrder
                    )
                }
                36251 -> {
                    HqCollectUtils.trackIntParam("hq_3_2_1_13", "sort_status", sortOrder)
                }
            }
        } else if (getItemView(context) is ConceptComponent) {
            when (ctrlId) {
                34311 -> {
                    HqCollectUtils.trackIntParam(
                        "hq_3_2_1_17",
                        "sort_status",
                        sortOrder
                    )
                }
                34818 -> {
                    HqCollectUtils.trackIntParam(
                        "hq_3_2_1_15",
                        "sort_status",
                        sortOrder
                    )
                }
                36251 -> {
                    HqCollectUtils.trackIntParam("hq_3_2_1_16", "sort_status", sortOrder)
                }
            }
        } else if (getItemView(context) is RegionComponent) {
            when (ctrlId) {
                34311 -> {
                    HqCollectUtils.trackIntParam(
                        "hq_3_2_1_20",
                        "sort_status",
                        sortOrder
                    )
                }
                34818 -> {
                    HqCollectUtils.trackIntParam(
                        "hq_3_2_1_18",
                        "sort_status",
                        sortOrder
                    )
                }
                36251 -> {
                    HqCollectUtils.trackIntParam("hq_3_2_1_19", "sort_status", sortOrder)
                }
            }
        } else if (getItemView(context) is StyleComponent) {
            when (ctrlId) {
                34311 -> {
                    HqCollectUtils.trackIntParam(
                        "hq_3_2_1_25",
                        "sort_status",
                        sortOrder
                    )
                }
                34818 -> {
                    HqCollectUtils.trackIntParam(
                        "hq_3_2_1_23",
                        "sort_status",
                        sortOrder
                    )
                }
                36251 -> {
                    HqCollectUtils.trackIntParam("hq_3_2_1_24", "sort_status", sortOrder)
                }
            }
        }

    }

    //头部跳板页面点击ums埋点
    private fun handleHeaderMoreUmsEvent() {
        // Uses the same type dispatch as the header handler. StyleComponent is tested before
        // RegionComponent, which matters only if a class is both.
        if (getItemView(context) is IndustryComponent) {
            HqCollectUtils.trackClick("hq_3_2_1_3")
        } else if (getItemView(context) is ConceptComponent) {
            HqCollectUtils.trackClick("hq_3_2_1_5")
        } else if (getItemView(context) is StyleComponent) {
            HqCollectUtils.trackClick("hq_3_2_1_21")
        } else if (getItemView(context) is RegionComponent) {
            HqCollectUtils.trackClick("hq_3_2_1_7")
        }
    }

    /**
     * Decoration is installed only in elder mode, and in normal mode this call leaves existing
     * decorations untouched. The divider colour is read from current resources, which is why
     * notifyThemeChanged runs this again.
     */
    private fun initItemDecoration(view: RecyclerView) {
        //显示颜色
        if (isElder()) {
            val divider = ContainerItemDecoration.createDivider(
                0.0f,
                HXUISystemDimensHelper.getDimensionFromRes(
                    context,
                    R.dimen.hxui_dp_1
                ),
                HXUIResHelper.getColor(context, R.color.hxui_common_color_divider)
            )
            //设置区域
            val padding = HXUISystemDimensHelper.getDimensionPixelSize(
                context,
                R.dimen.hxui_dp_7
            )
            // The decoration Rect below uses padding for left and right and margin for top and
            // bottom, that is 7dp, 35dp, 7dp, 35dp.
            val margin = HXUISystemDimensHelper.getDimensionPixelSize(
                context,
                R.dimen.hxui_dp_35
            )
            // Removing the first decoration before adding the new one keeps repeated calls, such
            // as on theme changes, from stacking dividers. The count check avoids the index error,
            // and the catch only prints it if it still occurs.
            try {
                if (view.itemDecorationCount >= 1) {
                    view.removeItemDecorationAt(0)
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
            view.addItemDecoration(
                ContainerItemDecoration(
                    divider,
                    Rect(),
                    divider,
                    Rect(padding, margin, padding, margin)
                )
            )
        }
    }

    private fun initRecyclerView() {
        val spanCount = if (isElder()) {
            SECTOR_ITEM_COUNT_ELDER
        } else {
            SECTOR_ITEM_COUNT
        }
        val layoutManager = GridLayoutManager(context, spanCount)
        mAdapter = SectorTypeAdapter(isElder())
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // Placeholder items (view type 1) take one column and every other type takes the full
            // row. For example, in normal mode a header spans 3 columns, and the three
            // placeholders after it share the next row, one column each.
            override fun getSpanSize(position: Int): Int {
                val currentItemViewType = mAdapter.getItemViewType(position)
                // 视图类型 1 为占位项
                return if (currentItemViewType == 1) {
                    SECTOR_EMPTY_COUNT
                } else {
                    spanCount
                }
            }
        }
        rvSector.layoutManager = layoutManager
        rvSector.adapter = mAdapter
        initItemDecoration(rvSector)
    }

    private fun initSortHeader() {
        // The cast assumes the sort_header view is a SectorTypeSortHeader; any other view type
        // throws ClassCastException here.
        findViewById<View>(R.id.sort_header).let { mSortHeader ->
            (mSortHeader as SectorTypeSortHeader).setListener { ctrlId, sortOrder ->
                handleHeaderItemUmsEvent(ctrlId, sortOrder)
                // The analytics event is logged before the presenter handles the click, using the
                // same ctrlId and sortOrder.
                mPresenter.onHeaderClick(ctrlId, sortOrder)
            }
        }
    }

    private fun initTopClick() {
        findViewById<RelativeLayout>(R.id.right_click).setOnClickListener {
            handleHeaderMoreUmsEvent()
            // As with the sort header, the event is logged first and the presenter handles the
            // navigation afterwards.
            mPresenter.onTopClick()
        }
    }

    override fun notifyThemeChanged() {
        initItemDecoration(rvSector)
        // Rebinds every item after the theme change.
        mAdapter.notifyDataSetChanged()
    }

    override fun onBackground() {
        super.onBackground()
        // The presenter is paused after the base class's own background handling; onForeground
        // mirrors this order.
        mPresenter.onBackground()
    }

    override fun onForeground() {
        super.onForeground()
        mPresenter.onForeground()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        // Order matters: the adapter must exist before initClient starts the presenter, because
        // refreshList writes into mAdapter.
        initTitle()
        initRecyclerView()
        initSortHeader()
        initTopClick()
        mPresenter.initClient()
    }

    override fun refreshList(mHQDataModel: HQDataModel, valueId: Int) {
        // Gives the adapter the model, the unchanged valueId and this component's item view, then
        // redraws the whole list.
        mAdapter.setHqDataModel(mHQDataModel, valueId, getItemView(context))
        mAdapter.notifyDataSetChanged()
    }

    override fun getItemView(context: Context): View {
        // Returns the component itself, and both the analytics type checks and the adapter receive
        // this value.
        return this
    }

    /**
     * Called first in onPageFinishInflate, before the grid and click listeners are set up.
     */
    abstract fun initTitle()

}
