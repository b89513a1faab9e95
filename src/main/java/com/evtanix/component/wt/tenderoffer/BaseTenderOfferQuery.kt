/*
 * Base query page for the tender-offer screens: after the parent's onCreate it calls the subclass
 * hooks initView, initKeyboards and initLiveData in that order, loads default data only while the
 * table is visible, and supplies a common adapter.
 */
package com.evtanix.component.wt.tenderoffer

import android.view.View
import com.evtanix.component.base.page.query.v3.HXBaseQueryPage
import com.evtanix.component.base.page.query.v3.HXBaseQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.input.IHXInputManager
import com.evtanix.router.Router
import androidx.viewbinding.ViewBinding

abstract class BaseTenderOfferQuery<VB : ViewBinding, VM : HXBaseQueryViewModel> :
    HXBaseQueryPage<VB, VM>() {

    /**
     * Resolved through Router on the first read of inputManager2, not when the page is
     * constructed.
     */
    private val lazyInputManager: Lazy<IHXInputManager> =
        lazy { Router.getService(IHXInputManager::class.java) }

    val inputManager2: IHXInputManager
        get() = lazyInputManager.value

    override fun onCreate() {
        super.onCreate()
        initView()
        initKeyboards()
        initLiveData()
    }

    abstract fun initView()
    abstract fun initKeyboards()
    abstract fun initLiveData()

    override fun loadDefaultData3() {
        // 仅在表格可见时加载
        if (getTableView4().visibility == View.VISIBLE) {
            super.loadDefaultData3()
        }
    }

    override fun createAdapter(): HXCommonQueryAdapter {
        return HXCommonQueryAdapter(context)
    }
}
