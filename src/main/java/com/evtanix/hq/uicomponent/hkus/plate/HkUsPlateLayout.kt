/*
 * Renders one plate block: a title row with an optional expand toggle and a "more" link, an
 * optional period tab strip, a RecyclerView of items and an empty-state text. After inflation,
 * callers configure it through configRecyclerView, setAdapter, initTabSegment, setPeriodEnable,
 * deployExpand, deployMoreGroup and setGoToFrameParams. Rows then arrive through setData, which
 * hands them to the adapter and re-evaluates visibility in refreshStatusView. A tab click stores
 * the new period index, reports a tracking event and notifies platePeriodChangeListener. A "more"
 * click builds a page navigation action, and when period selection is enabled it carries the
 * period list, index, plateId and plateName.
 */
package com.evtanix.hq.uicomponent.hkus.plate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoPageNaviAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.uicomponent.hkus.segement.HkUsTabSegment
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

open class HkUsPlateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HkUsTabSegment.OnItemClickListener, View.OnClickListener {

    /**
     * Child views are looked up by id lazily on first access, so none of these should be read
     * before the layout's children are inflated.
     */
    val expandFlagView: ImageView by lazy { findViewById<ImageView>(R.id.expand_flag) }

    val plateTitleView: TextView by lazy { findViewById<TextView>(R.id.plate_title) }

    val moreTextView: TextView by lazy { findViewById<TextView>(R.id.more_text) }

    val moreFlagView: ImageView by lazy { findViewById<ImageView>(R.id.more_flag) }

    private val moreGroup: Group by lazy { findViewById<Group>(R.id.more_group) }

    private val emptyTv: TextView by lazy { findViewById<TextView>(R.id.empty_tv) }

    val plateRecycleView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.plate_recyclerview) }

    //板块时间选择
    val tabSegment: HkUsTabSegment by lazy { findViewById<HkUsTabSegment>(R.id.tab_segment) }

    //时段
    private var platePeriodList: ArrayList<PlatePeriodBean>? = null

    //当前时段通信参数 默认值0
    private var currentPeriodIndex = 0

    //时间选择是否可用
    private var isPeriodEnable = false

    //当前板块ID
    var plateId: Int? = null


    //当前板块名称-用于ums统计
    var plateName: String? = null

    //是否使用展开性质折叠展开按钮
    var usedExpand = false

    //是[更多]区域设置是否显示
    var usedMoreGroup = true

    //折叠展开状态，默认是展开
    var isExpand = true

    //时间点点击回调
    var platePeriodChangeListener: OnPlatePeriodChangeListener? = null

    //最大显示列数
    private var maxShowColumn = 3

    //是否支持RecyclerView滚动
    private var canScroll = false


    //[更多]区域跳转前坐标
    private var goToFrameId = -1

    //[更多]区域跳转目标坐标
    private var goToFrameCtrlId = -1

    /**
     * 是否支持空布局
     */
    var isEmptyViewEnable = false

    //ums统计前缀字段
    private var cbasPreStr = ""


    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        plateRecycleView.addItemDecoration(itemDecoration)

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // initTheme runs here once, so the expand icon image is set only if usedExpand is already
        // true when inflation finishes; deployExpand does not call it again.
        initTheme()
        initListener()
    }

    private fun initListener() {
        moreTextView?.setOnClickListener(this)
        moreFlagView?.setOnClickListener(this)
        expandFlagView?.setOnClickListener(this)
    }

    /**
     * 根据APP布局坐标，配置rv的布局管理器（请按照UI稿确定行数与列数）
     *
     * @param rowCount 行数
     * @param columnCount 列数
     * @param canScroll Boolean true：支持滑动 false：不支持
     *
     */
    fun configRecyclerView(rowCount: Int, columnCount: Int, canScroll: Boolean) {
        // One row gives a horizontal linear list. More rows give a grid with rowCount spans, laid
        // out horizontally (spans are rows) when canScroll and vertically (spans become columns)
        // otherwise, e.g. rowCount 2 with canScroll false gives two columns. A rowCount of 0 or
        // less leaves the current layout manager in place.
        if (rowCount == 1) {
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            plateRecycleView.layoutManager = layoutManager
        } else if (rowCount > 1) {
            val layoutManager =
                GridLayoutManager(context, rowCount, if (canScroll) GridLayoutManager.HORIZONTAL else GridLayoutManager.VERTICAL, false)
            plateRecycleView.layoutManager = layoutManager
        }
        // A column count below 1 falls back to 3, e.g. 0 becomes 3 and 4 stays 4.
        if (columnCount < 1) {
            maxShowColumn = 3
        } else {
            maxShowColumn = columnCount
        }
        this.canScroll = canScroll
    }

    /**
     * 初始化时段(进行数据检验)
     * @param dataList ArrayList<PlatePeriodBean>
     * @param defaultPeriodIndex 时间段默认选择索引
     */
    @JvmOverloads
    fun initTabSegment(dataList: ArrayList<PlatePeriodBean>?, defaultPeriodIndex: Int = 0) {
        // A null or empty list returns early and keeps the previous list, index and tab strip;
        // with no list stored, setPeriodEnable stays a no-op.
        if (dataList == null || dataList.isEmpty()) {
            return
        }
        platePeriodList = dataList
        // The default index is stored without a range check; getCurrentPeriod and getPeriodCbas
        // return null while it lies outside the list.
        currentPeriodIndex = defaultPeriodIndex
        tabSegment?.let {
            it.isVisible = true
            it.initDefaultTheme()
            it.setDefaultConfig()
            val context = it.context
            it.tsCorner = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_4)
            it.tsSliderCorner = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_2)
            // Tab clicks come back to onSegmentItemClick on this layout.
            it.onItemClickListener = this
            // The adapter reads the captured dataList, so each tab label is the name of the bean
            // at that position.
            it.setAdapter(object : HkUsTabSegment.Adapter {
                override fun getItemCount(): Int {
                    return dataList.size
                }

                override fun getItem(position: Int): String {
                    return dataList[position].name
                }
            })
        }

    }

    override fun onClick(v: View?) {
        when (v) {
            // The more text and its arrow both lead to the same navigation; clicks from any other
            // view are ignored.
            moreFlagView, moreTextView -> {
                //更多 跳转
                goToMorePage()
            }
            expandFlagView -> {
                //折叠展开调整
                changeExpandStatus()
            }
        }


    }

    /**
     * 刷新状态视图
     */
    fun refreshStatusView() {
        // The empty text shows only when enabled and the adapter is missing or has no items, and
        // then the list and tabs are hidden. Otherwise the tab strip follows isPeriodEnable, e.g.
        // period enabled with 5 items shows both the list and the tabs.
        if (isEmptyViewEnable && (plateRecycleView.adapter == null || plateRecycleView.adapter?.itemCount!! <= 0)) {
            plateRecycleView.isVisible = false
            tabSegment.isVisible = false
            emptyTv.isVisible = true
        } else {
            plateRecycleView.isVisible = true
            tabSegment.isVisible = isPeriodEnable
            emptyTv.isVisible = false
        }
    }

    /**
     * 无论是静态数据还是动态刷新的数据，都可以在此配置adapter
     * @param adapter HkUsPlateAdapter<PlateData, ViewHolder>
     */
    fun <PlateData : PlateDataModel, ViewHolder : RecyclerView.ViewHolder> setAdapter(adapter: HkUsPlateAdapter<PlateData, ViewHolder>) {
        plateRecycleView.adapter = adapter
    }

    /**
     * 更换板块数据
     * @param model List<PlateData : PlateDataModel>
     */
    fun <PlateData : PlateDataModel> setData(model: List<PlateData>) {
        // If there is no adapter or it is not an HkUsPlateAdapter, the cast yields null and only
        // the visibility refresh below runs.
        val adapter = plateRecycleView.adapter as? HkUsPlateAdapter<PlateData, *>
        adapter?.apply {
            setData(model)
        }
        refreshStatusView()
    }

    /**
     * 开启（关闭）时间维度选择模式
     * 模式开启需要确保对应adapter有对时间维度的操作方法
     */
    fun setPeriodEnable(isEnable: Boolean) {
        // This needs initTabSegment to have stored a non-empty period list first; otherwise the
        // call does nothing and isPeriodEnable keeps its old value.
        if (platePeriodList == null || platePeriodList?.isEmpty()!!) {
            return
        }
        isPeriodEnable = isEnable
        refreshStatusView()
    }


    //更新板块标题
    fun setTitle(title: String) {
        plateTitleView.text = title
    }


    /**
     * 控制板块标题区域的显示（隐藏）
     * @param isVisible Boolean
     */
    fun setTitleVisible(isVisible: Boolean) {
        // This hides or shows the whole title row, including the more group and the expand flag,
        // whatever usedMoreGroup or usedExpand say.
        plateTitleView.isVisible = isVisible
        moreGroup.isVisible = isVisible
        expandFlagView.isVisible = isVisible
    }


    /**
     * 折叠展开状态切换
     */
    private fun changeExpandStatus() {
        // The toggle swaps the icon through ThemeManager for the current theme and shows or hides
        // the more group and the list together; the tab strip and empty text keep their state.
        isExpand = !isExpand
        expandFlagView.setImageResource(
            if (isExpand) {
                ThemeManager.getDrawableRes(context, R.drawable.hx_hangqing_label_grey_expand)
            } else {
                ThemeManager.getDrawableRes(context, R.drawable.hx_hangqing_label_grey_close)
            }
        )
        moreGroup.isVisible = isExpand
        plateRecycleView.isVisible = isExpand
    }


    /**
     *【更多】区域跳转
     */
    private fun goToMorePage() {
        // Both ids must have been set through setGoToFrameParams; while either is still -1, the
        // click does nothing, not even tracking.
        if (goToFrameId == -1 || goToFrameCtrlId == -1) return

        // Tracking is reported before the action is built and dispatched.
        handleMoreClickUmsEvent()

        val action: EQAction = EQGotoPageNaviAction(
            1, 2434, goToFrameId
        )
        val param: EQParam = EQGotoParam(40, goToFrameCtrlId)
        // Extras are attached only when a period list exists and period selection is enabled; the
        // keys equal the companion constants PARAM_PERIOD_LIST, PARAM_PERIOD_INDEX, PARAM_ID and
        // PLATE_NAME.
        platePeriodList?.apply {
            if (isPeriodEnable) {
                param.putExtraKeyValue("paramPeriodList", this)
                param.putExtraKeyValue("paramIndex", currentPeriodIndex)
                param.putExtraKeyValue("paramId", plateId)
                param.putExtraKeyValue("paramName", plateName)
            }
        }
        action.param = param
        HqCoreUtils.gotoAction(action)
    }


    /**
     * 开启展开性质折叠展开
     */
    fun deployExpand(isEnable: Boolean) {
        // This only stores the flag and toggles icon visibility; the image itself comes from
        // initTheme or changeExpandStatus.
        usedExpand = isEnable
        expandFlagView.isVisible = isEnable
    }

    /**
     * 开启[更多]区域
     */
    fun deployMoreGroup(isEnable: Boolean) {
        usedMoreGroup = isEnable
        moreGroup.isVisible = isEnable
    }


    /**
     * Open so subclasses can restyle; it also reapplies the tab segment's default theme.
     */
    open fun initTheme() {
        if (usedExpand) {
            //初始化一次前景色
            expandFlagView.setImageResource(
                if (isExpand) {
                    ThemeManager.getDrawableRes(context, R.drawable.hx_hangqing_label_grey_expand)
                } else {
                    ThemeManager.getDrawableRes(context, R.drawable.hx_hangqing_label_grey_close)
                }
            )
        }
        tabSegment.initDefaultTheme()
    }


    /**
     * The index is stored before tracking and the listener call, so getCurrentPeriod already
     * returns the newly chosen period inside the callback.
     */
    override fun onSegmentItemClick(pre: Int, cur: Int) {
        currentPeriodIndex = cur
        //上报ums
        handleItemClickUmsEvent(cur)
        //外部接受点击事件通知时段变化
        platePeriodChangeListener?.onPlatePeriodChange(plateName, pre, cur)
    }

    /**
     * 获取当前时段
     * @return PlatePeriodBean?
     */
    fun getCurrentPeriod(): PlatePeriodBean? {
        // Returns null when no list is stored or the index is out of range, e.g. index 4 with 3
        // periods.
        if (platePeriodList == null) {
            return null
        }
        val periodSize = platePeriodList!!.size
        if (currentPeriodIndex in 0 until periodSize) {
            return platePeriodList!![currentPeriodIndex]
        }
        return null
    }

    /**
     * Uses the same bounds check as getCurrentPeriod but returns the period's cbasPeriod field.
     */
    fun getPeriodCbas(): String? {
        if (platePeriodList == null) {
            return null
        }
        val periodSize = platePeriodList!!.size
        if (currentPeriodIndex in 0 until periodSize) {
            return platePeriodList!![currentPeriodIndex].cbasPeriod
        }
        return null
    }

    fun setCbasPreStr(cbasPreStr: String) {
        this.cbasPreStr = cbasPreStr
    }

    /**
     * Both ids must differ from -1 before the more link navigates or reports tracking.
     */
    fun setGoToFrameParams(goToFrameId: Int, goToFrameCtrlId: Int) {
        this.goToFrameId = goToFrameId
        this.goToFrameCtrlId = goToFrameCtrlId
    }


    private fun handleItemClickUmsEvent(pos: Int) {
        // Tab clicks are tracked only for plateName "industry" or "concept" at positions 0 to 3;
        // other names or positions report nothing.
        if ("industry" == plateName) {
            when (pos) {
                0 -> {
                    HqCollectUtils.trackClick("hq_7_1_1_6")
                }
                1 -> {
                    HqCollectUtils.trackClick("hq_7_1_1_7")
                }
                2 -> {
                    HqCollectUtils.trackClick("hq_7_1_1_8")
                }
                3 -> {
                    HqCollectUtils.trackClick("hq_7_1_1_9")
                }
            }
        } else if ("concept" == plateName) {
            when (pos) {
                0 -> {
                    HqCollectUtils.trackClick("hq_7_1_1_12")
                }
                1 -> {
                    HqCollectUtils.trackClick("hq_7_1_1_13")
                }
                2 -> {
                    HqCollectUtils.trackClick("hq_7_1_1_14")
                }
                3 -> {
                    HqCollectUtils.trackClick("hq_7_1_1_15")
                }
            }
        }
    }

    /**
     *【更多】按钮点击事件上报到ums
     */
    private fun handleMoreClickUmsEvent() {
        // Reporting depends on the current page id plus the configured target ids; with no UI
        // manager or no current page, nothing is reported.
        val curUiManager = HqCoreUtils.getCurUiManager2()
        if (curUiManager == null || curUiManager.currentPage == null) return
        val pageId = curUiManager.currentPage.id
        if (pageId == 2397) {
            if (goToFrameId == 2440) {
                HqCollectUtils.trackClick("hq_4_2_1_8")
            }
        } else if (pageId == 2398) {
            when (goToFrameCtrlId) {
                4099 -> HqCollectUtils.trackClick("hq_7_1_1_5")
                5024 -> HqCollectUtils.trackClick("hq_7_1_1_11")
                else -> {

                }
            }
        }
    }


    /**
     * These constants are the keys under which goToMorePage stores navigation extras.
     */
    companion object {
        private const val INVALID_ID = -1

        //配置跳转存储数据的统一key [更多] 按钮
        const val PLATE_NAME = "paramName"
        const val PARAM_ID = "paramId"
        const val PARAM_PERIOD_INDEX = "paramIndex"
        const val PARAM_PERIOD_LIST = "paramPeriodList"
    }
}
