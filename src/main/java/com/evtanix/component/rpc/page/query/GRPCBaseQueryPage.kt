/*
 * Base page for a table that is filled from a view model's LiveData. onCreate first wires the view
 * found by R.id.table_view with the subclass's adapter, empty-state text and image, an empty model
 * and an optional header, then observes viewModel.tableModel and pushes each new model into
 * getTableView(). Loading starts in onForeground through requestData, which by default calls
 * viewModel.requestTable. An optional title-bar refresh button calls refresh, which resets the
 * header or clears the model before requesting again.
 */
package com.evtanix.component.rpc.page.query

import android.view.View
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.rpc.view.table.GRPCBaseQueryAdapter
import com.evtanix.component.rpc.view.table.GRPCBaseQueryView
import com.evtanix.component.rpc.view.table.GRPCTableModel
import com.evtanix.plat.android.R

abstract class GRPCBaseQueryPage<P, VB : ViewBinding, VM : GRPCBaseQueryViewModel<P>> :
    BaseMvvmPage<VB, VM>() {
    companion object {
        // 无图
        const val NO_IMAGE = -1
    }

    /**
     * 是否需要展示刷新菜单按钮
     */
    open fun hasRefreshAction(): Boolean = false

    /**
     * 默认展示的View
     */
    lateinit var defaultQueryView: GRPCBaseQueryView<P>
    /**
     * Only ever goes from false to true, so the first onForeground always loads even when
     * shouldReloadOnForeground returns false.
     */
    private var hasLoaded = false

    /**
     * 在onForeground时是否需要重新加载，默认每次切换都需要
     */
    open fun shouldReloadOnForeground(): Boolean = true

    /**
     * 默认的表头名称
     */
    open fun getDefaultHeader(): List<String>? = null

    /**
     * 无数据时的图片，默认是无图
     */
    open fun getNoDataImage(): Int = NO_IMAGE

    /**
     * 无数据时的文字
     */
    open fun getNoDataTip(): String? = null

    open fun getLoadingImage(): Int = NO_IMAGE

    open fun getLoadingTip(): String? = null

    open fun onQueryViewCreated(queryView: GRPCBaseQueryView<P>) {}

    /**
     *初始化View
     */
    private fun initView() {
        initTitle()
        try {
            defaultQueryView = viewBinding.root.findViewById(R.id.table_view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The subclass hook runs before the adapter, model and empty state are applied, so any of
        // those it sets here are replaced by the steps below.
        onQueryViewCreated(defaultQueryView)
        defaultQueryView.run {
            setAdapter(createAdapter())
            getNoDataTip()?.let {
                setNoDataTip(it)
            }
            // The -1 sentinel skips the call, leaving the view's own default image in place.
            getNoDataImage().takeIf { it != NO_IMAGE }?.let {
                setNoDataImage(it)
            }

            setModel(GRPCTableModel.createEmpty())
            getDefaultHeader()?.let {
                setDefaultHeader(it)
            }
            if (shouldHideEmptyView()) {
                hideEmptyView()
            }
        }
    }

    /**
     * 是否需要隐藏空数据view
     */
    open fun shouldHideEmptyView(): Boolean = true

    /**
     * 初始化标题右侧按钮
     */
    private fun initTitle() {
        if (hasRefreshAction()) {
            // 创建刷新按钮
            val refreshButton = TitleBarUtils.createImageButton(
                context,
                R.drawable.hx_base_icon_refresh
            )
            titleBar.addRightView(refreshButton)
            refreshButton.setOnClickListener {
                refresh()
            }
        }
    }

    abstract fun getTableView(): GRPCBaseQueryView<P>

    abstract fun createAdapter(): GRPCBaseQueryAdapter<P>

    override fun onCreate() {
        super.onCreate()
        initView()
        observeTableModel()
    }

    /**
     * 观察表格数据，保证在onCreate时调用
     */
    private fun observeTableModel() {
        viewModel.tableModel.observe(this) {
            getTableView().setModel(it)
        }
    }

    override fun onForeground() {
        super.onForeground()
        // Example: with shouldReloadOnForeground returning false, the first foreground requests
        // data and every later one skips it.
        if (!hasLoaded || shouldReloadOnForeground()) {
            hasLoaded = true
            requestData()
        }
    }

    open fun requestData() {
        viewModel.requestTable()
    }

    /**
     * 手动刷新操作
     */
    open fun refresh() {
        val header = getDefaultHeader()
        // Without a default header the model is cleared to null; with one, the header is
        // re-applied so the column titles stay visible while the new request runs.
        if (header == null) {
            clearModel()
        } else {
            defaultQueryView.setDefaultHeader(header)
        }
        requestData()
    }

    open fun clearModel() {
        defaultQueryView.setModel(null)
    }
}
