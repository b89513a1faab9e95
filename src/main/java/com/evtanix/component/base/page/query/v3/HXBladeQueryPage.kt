/*
 * Runs a page whose body is a query table. On creation it finds the query view, installs the
 * subclass adapter, an empty model and itself as the load-more listener, then observes
 * queryViewModel so each emitted model replaces the table content. The first foreground reloads
 * default data, and so does every later one when refreshOnForeground is set. refresh clears the
 * table, re-applies the last headers and reloads; it is called by the optional title-bar button
 * and, when enabled, by a trade-connection reconnect.
 */
package com.evtanix.component.base.page.query.v3

import android.os.Looper
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * 查询页面。其主体为一个查询表格，提供了常用的界面行为：如标题栏的刷新按钮，表格加载更多等。
 * 使用流程:
 *     1. 子类实现 createAdapter() 方法
 *     2. 子类实现 queryViewModel 属性
 *     3. 根据需要，调用 applyHeaders(headerList) 增加表头
 *     4. 调用 reload() 从ViewModel中拉取数据
 */
@Suppress("UNUNSED")
public abstract class HXBladeQueryPage : HXBladePage(), HXBaseQueryView.OnLoadMoreDataListener {

    /**
     * Set in initView from R.id.query_view; if that lookup throws, it stays unassigned, so a
     * subclass without that id must override getQueryView, which initView calls right after the
     * lookup.
     */
    private lateinit var defaultQueryView: HXBaseQueryView
    /**
     * The last list passed to applyHeaders; refresh re-applies it after clearModel, so the column
     * headers stay visible while data reloads.
     */
    private var headers: List<String>? = null

    /**
     * False until the first onForeground; setLoaded(false) makes the next foreground reload again.
     */
    private var loaded = false

    abstract val queryViewModel: HXBladeQueryViewModel

    //  是否自定义标题栏
    open val customTitle: Boolean
        get() = false

    //  空状态文案
    open val noDataTip: String?
        get() = null

    //  空状态图片
    open val noDataImage: Int
        get() = NO_RESOURCE

    //  隐藏数据为空的View
    open val hideEmptyView: Boolean
        get() = true

    //  重新回到前台时，是否需要刷新
    open val refreshOnForeground: Boolean
        get() = false

    /**
     * 是否监听交易连接状态：为 true 时，交易连接重连成功后刷新一次
     */
    open fun shouldMonitorConnectState(): Boolean = false

    /**
     * Added in onCreate and removed in onRemove, each only when shouldMonitorConnectState is true,
     * so that method must return the same value both times.
     */
    private val connectStateListener = IConnectionStatusListener { status, _ ->
        if (status == IConnectionStatusListener.STATUS_RECONNECTED) {
            refresh()
        }
    }

    /**
     * 创建表格 Adapter
     */
    abstract fun createAdapter(): HXBaseQueryAdapter

    /**
     * 绑定模块代码到Page控件中
     */
    open fun onQueryViewCreated(queryView: HXBaseQueryView) {}

    /**
     * initView runs before observeQueryModel, so the table already has its adapter and an empty
     * model when the first LiveData value is delivered.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        observeQueryModel()
        if (shouldMonitorConnectState()) {
            tradeConnectionManager()?.addConnectionStatusListener(connectStateListener)
        }
    }

    override fun onRemove() {
        super.onRemove()
        if (shouldMonitorConnectState()) {
            tradeConnectionManager()?.removeConnectionStatusListener(connectStateListener)
        }
    }

    // 交易连接
    private fun tradeConnectionManager() =
        Router.getService(IConnectionService::class.java)?.getConnectionManager(TRADE_CONNECTION_ID)

    override fun onForeground() {
        super.onForeground()
        // Example: with refreshOnForeground false, the first foreground reloads and sets loaded,
        // and later ones do nothing.
        if (!loaded || refreshOnForeground) {
            loaded = true
            reload()
        }
    }

    open fun loadDefaultData() {
        queryViewModel.loadDefaultData()
    }

    open fun clearModel() {
        getQueryView().setModel(null)
    }

    /**
     * The same three steps run inline on the main looper; from any other thread they are handed to
     * GlobalExecutor.
     */
    open fun refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearModel()
            headers?.let { applyHeaders(it) }
            reload()
        } else {
            GlobalExecutor.getInstance().execute {
                clearModel()
                headers?.let { applyHeaders(it) }
                reload()
            }
        }
    }

    private fun initView() {
        initTitle()
        try {
            defaultQueryView = view.findViewById(R.id.query_view)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The hook sees the query view before the adapter, tips and model are set on it.
        onQueryViewCreated(getQueryView())
        getQueryView().run {
            setAdapter(createAdapter())
            noDataTip?.let { setNoDataTip(it) }
            // NO_RESOURCE (-1) means no image override, so the view keeps its own empty-state
            // image.
            noDataImage.let { if (it != NO_RESOURCE) setNoDataImage(it) }
            setOnLoadMoreListener(this@HXBladeQueryPage)
            setModel(HXQueryModel.emptyQueryModel())
            if (hideEmptyView) hideEmptyView()
        }
    }

    private fun observeQueryModel() {
        // A null model from the view model reaches setModel as null; finishLoadMore(true) then
        // ends any pending load-more state on the table.
        queryViewModel.queryModel.observe(this, { model ->
            getQueryView().setModel(model)
            getQueryView().tableView.finishLoadMore(true)
        })
    }

    private fun initTitle() {
        // When customTitle is false the title bar is left as it is; otherwise its right views are
        // replaced by one refresh button.
        if (customTitle) {
            if (useElderTitle()) {
                initElderTitle()
            } else {
                initRefreshTitle()
            }
        }
    }

    private fun initElderTitle() {
        titleBar.removeRightViews()
        val refreshButton = titleBar.createElderRefreshButton {
            refresh()
        }
        titleBar.addRightView(refreshButton)
    }

    private fun initRefreshTitle() {
        titleBar.removeRightViews()
        val refreshButton = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.addRightView(refreshButton)
        refreshButton.setOnClickListener {
            refresh()
        }
    }

    open fun getQueryView(): HXBaseQueryView {
        return defaultQueryView
    }

    open fun getTableView(): HXUITableView {
        return getQueryView().tableView
    }

    /**
     * Routed through the open loadDefaultData so subclasses can change what a reload fetches.
     */
    fun reload() {
        loadDefaultData()
    }

    /**
     * The view model answers load-more requests; HXBladeQueryViewModel.appendModel can merge the
     * new page onto the current model.
     */
    override fun onLoadMore(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        queryViewModel.loadMoreData(lastModel, startRow, rowCount, positionString)
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    /**
     * The header-only model has no rows, so it also clears any data shown.
     */
    fun applyHeaders(headerList: List<String>) {
        headers = headerList
        getQueryView().setModel(HXQueryModel.queryModelWithHeaders(headerList))
        if (hideEmptyView) getQueryView().hideEmptyView()
    }

    companion object {
        /**
         * A sentinel for noDataImage meaning that no drawable is set.
         */
        const val NO_RESOURCE = -1
        const val PAGE_SIZE = 20
        private const val TRADE_CONNECTION_ID = 5
    }
}
