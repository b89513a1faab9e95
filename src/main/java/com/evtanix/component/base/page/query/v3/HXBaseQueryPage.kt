/*
 * Base page that shows a paged query table. On create it sets up the title bar and query view,
 * installs an empty model, and subscribes to the view model's queryModel, pushing each new model
 * into the view. The first foreground triggers the initial load through the view model; later
 * foregrounds reload only when shouldReloadOnForeground says so. A refresh clears the view,
 * restores any header list set earlier through applyHeaderList, then reloads, and load-more
 * requests from the view are forwarded to the view model. Subclasses supply the adapter and may
 * override hooks for no-data content, row clicks and detail navigation.
 */
package com.evtanix.component.base.page.query.v3

import android.os.Looper
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.base.page.query.v3.common.QueryDetailModel
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

abstract class HXBaseQueryPage<VB : ViewBinding, VM : HXBaseQueryViewModel>
    : BaseMvvmPage<VB, VM>(), HXBaseQueryView.OnLoadMoreDataListener {

    companion object {
        const val PAGE_SIZE = 20
        /**
         * Sentinel returned by getNoDataImage, meaning no no-data image is set on the view.
         */
        const val NO_IMAGE = -1
    }

    /**
     * 是否加载过数据
     */
    private var loaded = false

    /**
     * 返回默认 QueryView
     */
    private lateinit var defaultQueryView: HXBaseQueryView
    open fun getQueryView(): HXBaseQueryView {
        return defaultQueryView
    }

    open fun getTableView4(): HXUITableView {
        return getQueryView().tableView
    }

    /**
     * 注册 QueryModel 变化观察者，在 [onCreate] 方法中被调用
     */
    private fun observeQueryModel() {
        // Each emitted model replaces the view's model, and the table's load-more state is then
        // finished with true; this happens for the initial load as well as for load-more.
        viewModel.queryModel.observe(this) {
            getQueryView().setModel(it)
            getQueryView().tableView.finishLoadMore(true)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // initView runs first so the query view and its adapter exist before any model emission
        // reaches them.
        initView()
        observeQueryModel()
    }


    /**
     * 初始化 Table
     */
    private fun initView() {
        initTitle()
        try {
            // Any exception from this lookup is caught and printed, leaving defaultQueryView
            // unset. A subclass whose layout lacks query_view must therefore override
            // getQueryView, since the default getter reads this lateinit field.
            defaultQueryView = viewBinding.root.findViewById(R.id.query_view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This hook runs before the adapter and listeners are attached, so subclasses can
        // configure the view first.
        onQueryViewReady(getQueryView())
        getQueryView().also {
            it.setAdapter(createAdapter())
            getNoDataTip()?.let { noData -> it.setNoDataTip(noData) }
            // NO_IMAGE (-1) skips setting an image; any other resource id is passed to the view.
            getNoDataImage().takeIf { imageId -> imageId != NO_IMAGE }?.let { imageId ->
                it.setNoDataImage(imageId)
            }
            it.setOnLoadMoreListener(this)
            // 先设置一个空的 QueryModel
            it.setModel(HXQueryModel.emptyQueryModel())
            if (shouldHideEmptyView()) {
                it.hideEmptyView()
            }
            it.tableView.setOnRowClickListener { row, holder ->
                onRowClicked(row, holder)
            }
        }
    }

    open fun onQueryViewReady(queryView: HXBaseQueryView) {}

    /**
     * 创建 Adapter
     */
    abstract fun createAdapter(): HXBaseQueryAdapter

    /**
     * 初始化 TitleBar
     */
    private fun initTitle() {
        if (useTitleBar()) {
            if (useElderTitle()) {
                initElderTitle()
            } else {
                initRefreshTitle()
            }
        }
    }

    open fun useTitleBar() = false

    /**
     * Holds the last list given to applyHeaderList; refresh reapplies it after clearing, so the
     * headers survive a refresh.
     */
    private var headerList: List<String>? = null

    open fun refresh() {
        // On the main thread the steps run inline; on any other thread they are handed to
        // GlobalExecutor's lazy instance in the same order: clear, reapply headers, reload.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearModel2()
            headerList?.let { applyHeaderList(it) }
            refreshData()
        } else {
            GlobalExecutor.getLazyInstance().execute {
                clearModel2()
                headerList?.let {
                    applyHeaderList(it)
                }
                refreshData()
            }
        }

    }

    open fun clearModel2() {
        getQueryView().setModel(null)
    }

    /**
     * 刷新加载表格内容
     */
    fun refreshData() {
        loadDefaultData3()
    }

    /**
     * 加载表格内容
     */
    open fun loadDefaultData3() {
        viewModel.loadDefaultData()
    }

    /**
     * 长者刷新按钮
     */
    fun initElderTitle() {
        titleBar.removeRightViews()
        titleBar.addRightView(titleBar.createElderRefreshButton {
            refresh()
        })
    }

    fun initRefreshTitle() {
        titleBar.removeRightViews()
        val imageButton = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh).also {
            titleBar.addRightView(it)
        }
        imageButton.setOnClickListener { refresh() }
    }

    override fun onForeground() {
        super.onForeground()
        // loaded becomes true on the first foreground and stays true, so later foregrounds reload
        // only when shouldReloadOnForeground returns true; setLoaded(false) forces the next one to
        // load.
        if (!loaded || shouldReloadOnForeground()) {
            loaded = true
            refreshData()
        }
    }

    open fun shouldReloadOnForeground() = false

    open fun openDetail() {
        getDetailModel()?.let {
            // Navigation happens only when getDetailModel returns non-null, and that model is
            // passed under the "queryDetail" key.
            navigate(HXIntent(11111).apply {
                param = EQParam().apply {
                    put("queryDetail", it)
                }
            })
        }
    }

    open fun shouldOpenDetailOnRowClick(): Boolean = false

    /**
     * By default the row and holder are ignored, and a click opens the detail only if
     * shouldOpenDetailOnRowClick is overridden to return true.
     */
    open fun onRowClicked(row: Int, rowHolder: HXUITableView.RowHolder?) {
        if (shouldOpenDetailOnRowClick()) {
            openDetail()
        }
    }

    fun applyHeaderList(headerList: List<String>) {
        this.headerList = headerList
        // Replaces the view's current model with one built from these headers.
        getQueryView().setModel(HXQueryModel.queryModelWithHeaders(headerList))
        if (shouldHideEmptyView()) {
            getQueryView().hideEmptyView()
        }
    }

    override fun onLoadMore(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        // Arguments pass through unchanged; the result arrives through the queryModel observer,
        // which sets the model and finishes load-more.
        viewModel.loadMoreData(lastModel, startRow, rowCount, positionString)
    }

    /**
     * 设置表头或空 QueryModel 后，是否隐藏空View
     */
    open fun shouldHideEmptyView(): Boolean = true

    open fun getDetailModel(): QueryDetailModel? {
        return null
    }

    open fun getNoDataTip(): String? {
        return null
    }

    @DrawableRes
    open fun getNoDataImage(): Int {
        return NO_IMAGE
    }


    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun isLoaded(): Boolean {
        return loaded
    }


}
