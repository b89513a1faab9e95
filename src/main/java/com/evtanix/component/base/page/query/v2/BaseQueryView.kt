/*
 * Hosts a table view plus an inflated empty-state view, styles both from a theme-derived
 * BaseQueryViewStyle, and turns scrolling into windowed row requests. Callers set an adapter and
 * then pass models to setModel. The first setModel call also picks the scroll source: the parent
 * consecutive scroller's vertical changes, or the list's idle state. Each scroll check compares
 * the visible rows with the model's cached window (scrollPosition, rowCount, scrollSize). When
 * rows outside that window are shown, it reports a start row and a count to the
 * OnLoadMoreDataListener.
 */
package com.evtanix.component.base.page.query.v2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.evtanix.component.base.page.query.TableModel
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.lib.hxui.widget.consective.IConsecutiveScroller
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

/**
 * desc : 列表查询控件
 */
class BaseQueryView : HXUIFrameLayout, IConsecutiveScroller, HXUISkinSupportable {
    /**
     * 列表
     */
    lateinit var tableView: HXUITableView
        private set

    /**
     * 配置项
     */
    lateinit var style: BaseQueryViewStyle

    /**
     * 数据模型
     */
    var tableModel: TableModel? = null

    /**
     * Null until setAdapter; while it is null, setModel passes the model to nothing but the table
     * notifications.
     */
    private var adapter: BaseQueryAdapter? = null

    /**
     * 分页加载监听器
     */
    private var loadMoreListener: OnLoadMoreDataListener? = null

    /**
     * 默认表头数据
     */
    private var defaultHeader: List<String>? = null

    /**
     * Guards initScrollListener so only one listener is registered, even though setModel calls it
     * on every model change.
     */
    var isScrollListenerInit = false

    private var noDataTipView: TextView? = null
    private var noDataImageView: ImageView? = null

    /**
     * First visible position at the last load check, -1 before any check; loadMoreIfNeeded runs
     * only when this position has changed, so repeated events at the same spot send no request.
     */
    var stopPosition = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        tableView = HXUITableView(context)
        addView(tableView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // The empty view is inflated unattached and handed to the table; its text and image views
        // are captured first so that applyStyle, which runs next, can style them.
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.hx_base_view_table_empty, this, false).apply {
                noDataTipView = findViewById(R.id.tv_no_data)
                noDataImageView = findViewById(R.id.iv_no_data)
            }
        setEmptyView(emptyView)

        applyStyle()
        // Runs after applyStyle, so a totalVerticalMargin from this view's XML is applied on top
        // of the theme style.
        readAttributes(context, attributeSet)
    }

    override fun applySkin() {
        super.applySkin()
        // The table is a child with its own skin, so it is re-skinned explicitly.
        tableView.applySkin()
    }

    /**
     * 获取自定义属性
     */
    fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HXUIBaseQueryView)
        // -1 marks the attribute as absent, in which case the table keeps its own margin.
        typedArray.getDimensionPixelSize(R.styleable.HXUIBaseQueryView_hxui_table_totalVerticalMargin, -1).apply {
            if (this != -1) {
                tableView.setTotalVerticalMargin(this)
            }
        }
        typedArray.recycle()
    }

    /**
     * 应用配置项
     */
    fun applyStyle() {
        // Builds a fresh style from the theme on each call; the empty image is resized only when
        // it already has layout params, and the pixel divider heights are converted to float.
        style = BaseQueryViewStyle.create(context)
        noDataImageView?.let {
            it.setBackgroundResource(style.emptyImageRes)
            it.layoutParams?.let { layoutParams ->
                layoutParams.width = style.emptyImageWidth
                layoutParams.height = style.emptyImageHeight
            }
        }
        noDataTipView?.setText(style.emptyText)
        tableView.setHeaderDividerHeight(style.headDividerHeight.toFloat())
        tableView.setHeaderDividerColor(style.headDividerColor)
        tableView.setRowDividerHeight(style.rowDividerHeight.toFloat())
        tableView.setRowDividerColor(style.rowDividerColor)
    }

    /**
     * No extra scrolled views; the consecutive scroller tracks only the inner list returned below.
     */
    override fun getScrolledViews(): List<View> {
        return ArrayList()
    }

    override fun getCurrentScrollerView(): View {
        return tableView.getListView()
    }

    /**
     * 隐藏空状态view
     */
    fun hideEmptyView() {
        tableView.hideEmptyView()
    }


    /**
     * 设置适配器
     */
    fun setAdapter(adapter: BaseQueryAdapter) {
        // The style reaches the adapter before the table binds it; style is lateinit but the
        // constructor's applyStyle sets it.
        adapter.setStyle(style)
        this.adapter = adapter
        tableView.setAdapter(adapter)
    }

    /**
     * 设置空状态view
     */
    fun setEmptyView(emptyView: View) {
        tableView.setEmptyView(emptyView)
    }

    /**
     * 设置空状态view
     */
    fun setEmptyView(layoutRes: Int) {
        tableView.setEmptyView(layoutRes)
    }

    fun setModel(model: TableModel?) {
        setModel(model, false)
    }

    /**
     * 设置背景图片
     *
     * @param drawableRes 背景资源id
     */
    fun setNoDataImage(@DrawableRes drawableRes: Int) {
        noDataImageView?.setBackgroundResource(drawableRes)
    }

    /**
     * 设置空状态提示语
     */
    fun setNoDataTip(tip: String) {
        noDataTipView?.text = tip
    }

    /**
     * 设置表格数据模型
     *
     * @param model      数据
     * @param forceReset 是否替换全部数据模型
     */
    fun setModel(model: TableModel?, forceReset: Boolean = false) {
        // Runs here rather than in the constructor because a view has no parent until it is added;
        // since it runs once, a view not yet inside a consecutive scroller at the first call keeps
        // the list listener from then on.
        initScrollListener()

        adapter?.tableModel = model
        // Full table refresh when the new model is null or has scrollSize 0, when there was no
        // earlier model or it had scrollSize 0, or when forceReset is set; only replacing one
        // non-empty model with another refreshes just the rows.
        if (model == null || model.scrollSize == 0) {
            tableView.notifyTableChange()
        } else if (tableModel == null || (tableModel?.scrollSize == 0 || forceReset)) {
            tableView.notifyTableChange()
        } else {
            tableView.notifyRowsChange()
        }
        // Assigned last because the checks above compare against the previous model.
        tableModel = model
    }

    /**
     * 展示空白界面
     */
    fun showEmptyView() {
        tableView.showEmptyView()
    }

    /**
     * 初始化滚动监听
     */
    fun initScrollListener() {
        if (!isScrollListenerInit) {
            // 检查嵌套布局并设置滚动监听
            val parent = parent
            if (parent is HXUIConsecutiveScrollerLayout) {
                parent.setOnVerticalScrollChangeListener { v, scrollX, scrollY, oldScrollY ->
                    onVerticalScrollChange(v, scrollX, scrollY, oldScrollY)
                }
            } else {
                tableView.setOnScrollListener(object : AbsListView.OnScrollListener {
                    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                        // 滑动停止时检查是否需要加载
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            view.apply {
                                if (tableView.getFirstVisiblePosition() != stopPosition) {
                                    stopPosition = tableView.getFirstVisiblePosition()
                                    loadMoreIfNeeded()
                                }
                            }
                        }
                    }

                    override fun onScroll(
                        view: AbsListView?, firstVisibleItem: Int,
                        visibleItemCount: Int, totalItemCount: Int
                    ) {
                    }
                })
            }
            isScrollListenerInit = true
        }
    }


    fun setDefaultHeader(header: List<String>) {
        defaultHeader = header
        // A header-only model goes through setModel, and the empty view is hidden so the headers
        // show instead.
        setModel(TableModel.fromHeaders(header))
        hideEmptyView()
    }

    /**
     * 动态加载列表数据
     */
    fun loadMoreIfNeeded() {

        // Nothing is requested before a model is set.
        val tableModel = tableModel ?: return

        val firstVisibleItem = tableView.getFirstVisiblePosition()
        val lastVisibleItem = tableView.getLastVisiblePosition()
        //可见区间
        val needLoad = when {
            // Example with scrollPosition 100, rowCount 40 (cached rows 100..139) and scrollSize
            // 500: first visible 90 loads, last visible 140 loads since 140 < 500, and visible
            // 110..130 loads nothing; with rowCount 0 only this first branch can load.
            firstVisibleItem < tableModel.scrollPosition -> {
                //可见区域在缓存区域之前
                true
            }
            lastVisibleItem >= (tableModel.scrollPosition + this.tableModel!!.rowCount) && (tableModel.rowCount > 0) -> {
                //可见区域在缓存区域之后
                //判断当前缓存大小是否已经是全部大小，已是全部大小则不再请求
                lastVisibleItem < tableModel.scrollSize
            }
            else -> false
        }
        if (needLoad) {
            // Example: first 50 and last 60 with rows cached gives start 48 and count 10 + 28 =
            // 38; with no rows cached, start 0 and count 0, raised to 20 below.
            var row = tableModel.rowCount
            val startRow: Int = if (row > 0) {
                //已有数据，请求位置为顶部可见部位-OFFSET_REFRESH，请求数量为：底部可见部位-顶部可见部位+OFFSET*2
                row = lastVisibleItem - firstVisibleItem + OFFSET * 2
                (firstVisibleItem - OFFSET_REFRESH).coerceAtLeast(0)
            } else {
                //最初始未加载全数据情况
                0
            }
            // MAX_REQUEST_COUNT acts as a floor here, so no request asks for fewer than 20 rows.
            row = row.coerceAtLeast(MAX_REQUEST_COUNT)

            notifyLoadMore(startRow, row)
        }
    }

    fun onVerticalScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollY: Int) {
        // Reacts only to parent scroll events whose previous offset is 0; v, scrollX and scrollY
        // are not read.
        if (oldScrollY == 0) {
            if (tableView.getFirstVisiblePosition() != stopPosition) {
                stopPosition = tableView.getFirstVisiblePosition()

                loadMoreIfNeeded()
            }
        }
    }

    private fun notifyLoadMore(startRow: Int, rowCount: Int) {
        // With no listener set, the request is dropped.
        loadMoreListener?.onLoadMore(startRow, rowCount)
    }

    fun getDefaultHeader(): List<String>? {
        return defaultHeader
    }

    /**
     * Callback interface for loading more data
     */
    interface OnLoadMoreDataListener {
        fun onLoadMore(startRow: Int, rowCount: Int)
    }

    /**
     * 设置分页监听器
     */
    fun setOnLoadMoreDataListener(listener: OnLoadMoreDataListener) {
        this.loadMoreListener = listener
    }

    /**
     * Row counts for loadMoreIfNeeded: OFFSET rows of padding on each side of the visible range,
     * OFFSET_REFRESH rows started before the first visible row, and MAX_REQUEST_COUNT the smallest
     * count requested.
     */
    companion object {
        const val OFFSET = 14
        const val OFFSET_REFRESH = 2
        const val MAX_REQUEST_COUNT = 20
    }
}
