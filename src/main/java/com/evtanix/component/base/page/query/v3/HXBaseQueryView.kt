/*
 * A frame layout that wraps a table view and pages query results into it. Construction inflates
 * the layout, links the table's load-more callback to dispatchLoadMore, installs an empty view,
 * then builds the style and applies it and any XML attributes. An adapter must be set before any
 * model, and each new model either redraws the whole table or only refreshes its rows. When the
 * table asks for more rows, the listener receives the current model, the start row, the page size
 * and the model's title. The caller then passes the next page to appendModel, which merges it into
 * the current model and ends the load-more state.
 */
package com.evtanix.component.base.page.query.v3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.evtanix.component.base.page.query.v2.BaseQueryViewStyle
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.lib.hxui.widget.consective.IConsecutiveScroller
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

open class HXBaseQueryView : HXUIFrameLayout, IConsecutiveScroller {


    /**
     * Set only through setAdapter; setModel throws until it is set.
     */
    private var adapter: HXBaseQueryAdapter? = null  //查询适配器

    /**
     * Last model given to setModel; it decides between a full table refresh and a row refresh, and
     * it is handed to the load-more listener.
     */
    private var currentModel: HXQueryModel? = null   //当前数据模型

    /**
     * Row count passed to the load-more listener on every request; nothing here changes it from
     * 30.
     */
    private var pageSize = 30 //单次加载更多数量

    /**
     * 表格控件
     */
    lateinit var tableView: HXUITableView
        /**
         * Assigned in initView during construction, so it exists before any public method runs.
         */
        private set


    constructor(context: Context) : super(context) {
        initView(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    /**
     * 设置数据模型
     */
    @JvmOverloads
    fun setModel(model: HXQueryModel?, forceReset: Boolean = false) {
        if(adapter == null){
            throw IllegalStateException("Please set a adapter firstly!")
        }else{
            // The adapter gets the model before the table is notified, so the table redraws from
            // the new data.
            adapter!!.setModel(model)
            // A null or empty model always redraws the whole table and leaves the no-more-data
            // flag as it was.
            if(model == null || model.rowCount == 0){
                currentModel = model
                tableView.notifyTableChange()
            }else{
                // A full redraw is needed when the old model was absent or empty, or when
                // forceReset is set; otherwise, for example when a 30-row model grows to 60, only
                // the rows are notified.
                if(currentModel == null || currentModel!!.rowCount == 0 || forceReset){
                    currentModel = model
                    tableView.notifyTableChange()
                }else{
                    currentModel = model
                    tableView.notifyRowsChange()
                }
                //根据modelId和当前加载的数量设置加载更多是否可用
                    val nextRow = model.modelId
                    // Load more is switched off once the loaded rows reach modelId: with modelId
                    // 45, 30 rows keep it on and 45 rows turn it off; a null modelId leaves the
                    // flag unchanged.
                    nextRow?.let {
                        tableView.setNoMoreData(model.rowCount >= it)
                    }
            }
        }
    }

    /**
     * 加载更多的监听器
     */
    private var loadMoreListener: OnLoadMoreDataListener? = null

    /**
     * 追加数据模型
     */
    fun appendModel(model: HXQueryModel?) {
        // There are three cases: with an old model, the new page is merged in; with no old model,
        // the page replaces it; with a null page, only the load-more state is ended.
        model?.let {
            currentModel?.let {
                // The merged model goes through setModel without forceReset, so a non-empty old
                // model gets a row refresh rather than a full redraw.
                setModel(mergeQueryModels(currentModel!!, model))
                tableView.finishLoadMore(true)
            } ?: run {
                //没有旧数据强制覆盖
                tableView.finishLoadMore(true)
                setModel(model)
            }
        }?: run{
            // A null page still ends the load-more state, reported as successful.
            tableView.finishLoadMore(true)
        }

    }

    /**
     * Order matters here. tableView must be found before the listener is set, and the empty-view
     * references must be filled before applyStyle reads them. style must also exist before
     * setAdapter reads it.
     */
    fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.hx_base_query_view_with_refresh, this, true)
        tableView = findViewById(R.id.hx_base_tableview)
        tableView.run{
            // The table passes the start row, and dispatchLoadMore adds the page size and current
            // model.
            this.setOnLoadMoreListener {dispatchLoadMore(this@HXBaseQueryView,it)}
        }
        val emptyView = LayoutInflater.from(context).inflate(R.layout.hx_base_view_table_empty, this, false)
        noDataTextView = emptyView.findViewById(R.id.tv_no_data)
        noDataImageView = emptyView.findViewById(R.id.iv_no_data)
        setEmptyView(emptyView)

        // style is lateinit, and setAdapter reads it, so it has to be set during construction.
        style = BaseQueryViewStyle.create(context)
        applyStyle()
        applyTableAttributes(context, attrs)

    }
    private fun applyStyle() {
        //无数据的图片
        noDataImageView?.let { imageView ->
            imageView.setBackgroundResource(style.emptyImageRes)
            // The size is only applied when the image already has layout params; it is in pixels,
            // taken from the style.
            imageView.layoutParams?.let {
                it.width = style.emptyImageWidth
                it.height = style.emptyImageHeight
            }
        }
        //无数据的提示
        noDataTextView?.setText(style.emptyText)
        //样式
        with(tableView){
            setHeaderDividerHeight(style.headDividerHeight.toFloat())
            setHeaderDividerColor(style.headDividerColor)
            setRowDividerHeight(style.rowDividerHeight.toFloat())
            setRowDividerColor(style.rowDividerColor)
            // -1 means no margin in the style, so the table keeps its own.
            if(style.totalVerticalMargin != -1){
                setTotalVerticalMargin(style.totalVerticalMargin)
            }
        }
    }

    /**
     * This runs after applyStyle, so a margin set in XML replaces the style's margin.
     */
    private fun applyTableAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.HXUIBaseQueryView)
        // The -1 default marks the attribute as absent.
        val totalVerticalMargin = a.getDimensionPixelSize(R.styleable.HXUIBaseQueryView_hxui_table_totalVerticalMargin,-1)
        if(totalVerticalMargin != -1){
            tableView.setTotalVerticalMargin(totalVerticalMargin)
        }
        tableView.setSelfAdapt(a.getBoolean(R.styleable.HXUIBaseQueryView_hxui_is_self_adapt, false))
        // The TypedArray is recycled after both values are read.
        a.recycle()

    }

    /**
     *
     * 上拉加载更多的回调
     * @param lastModel 最后一次查询的数据模型，内部包含上次查询的数据。该参数可能为null
     * @param startRow 开始加载的行
     * @param rowCount  要加载的行数
     * @param positionString 分页数据加载的关键字段
     */
    interface OnLoadMoreDataListener{
        fun onLoadMore(lastModel: HXQueryModel?,startRow: Int, rowCount: Int, positionString: String?)
    }

    interface OnRefreshDataListener{
        fun onRefresh()
    }

    /**
     * view is always this view, passed from initView; with no current model both the model and the
     * position string are null.
     */
    private fun dispatchLoadMore(view: HXBaseQueryView, startRow: Int){
        val rcount = view.pageSize
        loadMoreListener?.onLoadMore(currentModel,startRow,rcount,currentModel?.title)
    }

    /**
     * 设置加载更多监听器
     */
    fun setOnLoadMoreListener(listener: OnLoadMoreDataListener){
        this.loadMoreListener = listener
    }

    /**
     * 设置无数据，图片，文字提示
     * View的引用
     */
    private var noDataImageView: ImageView? = null
    private var noDataTextView: TextView? = null
    /**
     * 控件的样式
     */
    lateinit var style: BaseQueryViewStyle

    /**
     * 无数据图片、文本显示、隐藏
     */
    fun hideEmptyView(){
        tableView.hideEmptyView()
    }
    /**
     * 设置无数据图片
     */
    fun setNoDataImage(@DrawableRes resource: Int) {
        noDataImageView?.setBackgroundResource(resource)
    }

    /**
     * 设置无数据提示文本
     */
    fun setNoDataTip(tip: String) {
        noDataTextView?.text = tip
    }

    /**
     * 使能加载更多
     */
    fun setEnableLoadMore(enable: Boolean){
        tableView.setEnableLoadMore(enable)
    }

    /**
     * 设置空view
     */
    fun setEmptyView(emptyView: View) {
        tableView.setEmptyView(emptyView)
    }
    /**
     * 设置空view
     */
    fun setEmptyView(@LayoutRes layoutId: Int) {
        tableView.setEmptyView(layoutId)
    }

    /**
     *  设置数据适配器
     */
    fun setAdapter(adapter: HXBaseQueryAdapter){
        // The adapter gets the style before it is attached to the table.
        adapter.setStyle(this@HXBaseQueryView.style)
        this.adapter = adapter
        tableView.setAdapter(adapter)
    }

    /**
     * This view reports no extra scrolled views; only the table's list scrolls.
     */
    override fun getScrolledViews(): MutableList<View> = ArrayList()

    override fun getCurrentScrollerView(): View = tableView.listView

}
