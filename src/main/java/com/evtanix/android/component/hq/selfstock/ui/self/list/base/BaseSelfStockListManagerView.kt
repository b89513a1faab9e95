/*
 * Ties a self-stock presenter and adapter, both supplied by subclasses, to a list component with a
 * fixed title layout. Lifecycle events from an owner become resumePage and pausePage calls, and
 * the observer removes itself on destroy. Taps on the sliding RecyclerView arrive as coordinates
 * and are forwarded to the adapter's dispatch methods, reaching whatever getAdapter returns at
 * that moment.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.base

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.listview.ListComponent
import com.evtanix.android.component.listview.OnSlidingRecyclerViewClickListener
import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout
import com.evtanix.android.component.listview.stockList.StockListInitBean
import com.evtanix.android.component.listview.stockList.StockListManagerView
import com.evtanix.plat.android.R

/**
 * @description 自选股列表-逻辑管理器
 */

abstract class BaseSelfStockListManagerView(
    context: Context,
    listComponent: ListComponent,
) : StockListManagerView(context, listComponent, inflateTitleLayout(context, listComponent)) {

    companion object {
        /**
         * It runs before the superclass constructor, which is why it lives in the companion.
         * listComponent supplies only layout params, because the inflated title is not attached.
         */
        fun inflateTitleLayout(context: Context, listComponent: ListComponent): StockAdsorbentLayout {
            return LayoutInflater.from(context).inflate(
                R.layout.hx_hq_selfstock_list_title,
                listComponent,
                false
            ) as StockAdsorbentLayout
        }
    }

    abstract fun getPresenter(): BaseSelfStockPresenter

    abstract fun getAdapter(): BaseSelfStockAdapter

    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        resumePage()
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        pausePage()
                    }
                    // Removing the observer on destroy keeps this anonymous observer, and the view
                    // it captures, from staying registered with the owner.
                    Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
                    else -> {}
                }
            }
        })
    }

    override fun resetWithInitBean(initBean: StockListInitBean) {
        super.resetWithInitBean(initBean)
    }

    override fun pausePage() {
        super.pausePage()
        // Runs after the base class pause, so the presenter is cancelled only once the page itself
        // is paused.
        getPresenter().cancelAndRefresh()
    }

    override fun resumePage() {
        // super.resumePage is not called here. The presenter is marked active and the shared
        // paging state is cleared.
        getPresenter().setPageState(true)
        // 重置分页页面变量, 否则第二次进入不会查询历史分页数据
        IInternalSelfStockHelper.currPageData = IInternalSelfStockHelper.emptyPageData
    }

    fun attachAdapter() {
        bindPresenterAndAdapter(getPresenter(), getAdapter())
    }

    override fun setInitBean(listInitBean: StockListInitBean) {
        super.setInitBean(listInitBean)
        // 点击与长按分别交给适配器处理
        listComponent.recyclerView
            .slidingRecyclerViewClickListener = (object : OnSlidingRecyclerViewClickListener {
                // Long presses go through performLongClickAt and short taps through
                // onRecycleViewClick. Both end in dispatchClickAt, and the adapter is fetched anew
                // on each tap.
                override fun onClick(x: Float, y: Float, isLongClick: Boolean) {
                    if (isLongClick) {
                        getAdapter().performLongClickAt(x, y)
                    } else {
                        getAdapter().onRecycleViewClick(x, y)
                    }
                }
            })
    }
}
