/*
 * Base page that hosts a query table. On creation it finds or receives a BaseQueryView, gives it
 * the subclass's adapter and an empty model, then mirrors the view model's tableModel LiveData
 * into it. Loading is driven from onForeground, which refreshes the first time the page comes
 * forward and again whenever shouldReload says so. A refresh clears the view's model and asks the
 * subclass for the first PAGE_SIZE rows. Optional hooks override the empty-state text and image,
 * set a default header shown while no data exists, and add a refresh button to the title bar.
 */
package com.evtanix.component.base.page.query.v2

import android.os.Looper
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.base.page.query.BaseQueryViewModel
import com.evtanix.component.base.page.query.TableModel
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

abstract class BaseQueryPage2<VB : ViewBinding, VM : BaseQueryViewModel> : BaseMvvmPage<VB, VM>(),
    BaseQueryView.OnLoadMoreDataListener {

    private lateinit var defaultQueryView: BaseQueryView
    /**
     * Set on the first foreground pass, so later passes refresh only when shouldReload returns
     * true.
     */
    var loaded = false

    abstract fun loadData(startRow: Int, rowCount: Int)

    abstract fun createAdapter(): BaseQueryAdapter

    open fun shouldHideEmptyView(): Boolean {
        return true
    }

    open fun showRefreshButton(): Boolean {
        return false
    }

    open fun shouldReload(): Boolean {
        return false
    }

    open fun getQueryView(): BaseQueryView {
        return defaultQueryView
    }

    open fun getTableView3(): HXUITableView {
        return getQueryView().tableView
    }

    open fun getDefaultHeader2(): List<String>? {
        return null
    }

    open fun getNoDataTip(): String? {
        return null
    }

    open fun getNoDataImage(): Int {
        return NO_DATA_IMAGE
    }

    open fun onQueryViewReady(queryView: BaseQueryView) {}

    private fun initView() {
        initTitle()

        try {
            // A missing or mismatched view is only logged; subclasses that override getQueryView
            // can supply their own view, otherwise the later read of the lateinit field throws.
            defaultQueryView = viewBinding.root.findViewById(R.id.table_view)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The hook runs before the adapter, tips and listener are applied, so settings it makes on
        // the view can be replaced by those later steps.
        onQueryViewReady(getQueryView())

        val queryView = getQueryView()
        queryView.setAdapter(createAdapter())

        val noDataTip = getNoDataTip()
        if (noDataTip != null) {
            queryView.setNoDataTip(noDataTip)
        }

        val noDataImage = getNoDataImage()
        // -1 is the marker for keeping the view's own empty-state image.
        if (noDataImage != NO_DATA_IMAGE) {
            queryView.setNoDataImage(noDataImage)
        }

        queryView.setOnLoadMoreDataListener(this)

        val defaultHeader2 = getDefaultHeader2()
        if (defaultHeader2 != null) {
            queryView.setDefaultHeader(defaultHeader2)
        }

        // An empty model is set before any data arrives, so the table starts with a model rather
        // than none.
        queryView.setModel(TableModel.createEmpty())

        if (shouldHideEmptyView()) {
            queryView.hideEmptyView()
        }
    }

    private fun initTitle() {
        if (showRefreshButton()) {
            val refreshButton = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
            titleBar.addRightView(refreshButton)
            refreshButton.setOnClickListener { refresh() }
        }
    }

    private fun observeTableModel() {
        viewModel.tableModel.observe(this) { tableModel ->
            val defaultHeader = getQueryView().getDefaultHeader()
            // A null model from the view model shows only the default header when one exists;
            // otherwise the value, null or not, is passed on as is.
            if (tableModel == null && defaultHeader != null) {
                getQueryView().setModel(TableModel.fromHeaders(defaultHeader))
            } else {
                getQueryView().setModel(tableModel)
            }
        }
    }

    fun loadFirstPage() {
        // Asks for rows starting at 0, with PAGE_SIZE 20 rows in the first page.
        loadData(0, PAGE_SIZE)
    }

    open fun refresh() {
        // On the main thread the clear and the reload run at once; off it, both steps are handed
        // to GlobalExecutor as one task, keeping their order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearData()
            loadFirstPage()
        } else {
            GlobalExecutor.getLazyInstance().execute {
                clearData()
                loadFirstPage()
            }
        }
    }

    open fun clearData() {
        getQueryView().setModel(null)
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        observeTableModel()
    }

    override fun onForeground() {
        super.onForeground()
        if (!loaded || shouldReload()) {
            loaded = true
            refresh()
        }
    }

    companion object {
        const val NO_DATA_IMAGE = -1
        const val PAGE_SIZE = 20
    }
}
