/*
 * Shows the query menu page. onCreate first attaches the shared transaction title bar, then
 * listens for item taps on the root view and opens the route that each item carries.
 */
package com.evtanix.component.wt.transaction.bjs

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.wt.transaction.common.service.ITransactionTitleBarService
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionBjsPageQueryBinding

/**
 * 查询页面
 */
open class QueryPage : HXBladePage() {

    companion object {

        /**
         * 通过菜单路由 点击查询页面上的item 处理跳转路由
         */
        const val MENU_ROUTE_INDEX = 4
    }

    override val viewBinding: HxWtTransactionBjsPageQueryBinding by ViewBindingLazy(
        HxWtTransactionBjsPageQueryBinding::class,
        this,
        null
    )

    override fun onCreate() {
        super.onCreate()
        initTitle()

        // A menu item with no string at slot 4 gives an empty route, and the tap is dropped. Any
        // other value is used unchanged as the path node of a new frame request.
        viewBinding.root.setOnItemClickListener { _, menu ->
            val route = menu.getString(MENU_ROUTE_INDEX, "")
            if (route.isEmpty()) {
                return@setOnItemClickListener
            }

            HXRouterHelper.newFrameRequest(context)
                .setPathNode(route)
                .navigation()
        }
    }

    fun initTitle() {
        ITransactionTitleBarService.attachTitleBar(context, node, titleBar, false)
    }

}
