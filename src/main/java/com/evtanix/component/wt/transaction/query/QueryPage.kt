/*
 * Shows the query menu screen. onCreate attaches the title bar, picks a menu array by account type
 * and hands it to the binding's root list. Tapping an entry posts a click event and routes to a
 * page named by that entry. Subclasses change only the title setup.
 */
package com.evtanix.component.wt.transaction.query

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.view.HXUIMenuListView
import com.evtanix.component.wt.transaction.account.AccountUtil
import com.evtanix.component.wt.transaction.common.service.ITransactionTitleBarService
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageQueryBinding
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.plat.android.R

/**
 * 类描述：查询页
 */
@HXPageEntryPoint
open class QueryPage : Hilt_QueryPage() {

    private val viewBindingLazy = ViewBindingLazy(HxWtTransactionPageQueryBinding::class, this, null)

    /**
     * Open so that QueryElderPage can attach the title bar with the flag set to true instead.
     */
    open fun initTitle() {
        ITransactionTitleBarService.attachTitleBar(context, node, titleBar, false)
    }

    override fun onCreate() {
        super.onCreate()

        initTitle()
        // Credit accounts get hx_wt_transaction_query_menu; every other account gets the uft menu
        // array.
        val menuList = context.resources.run {
            if (AccountUtil.isCreditAccount()) {
                getStringArray(R.array.hx_wt_transaction_query_menu)
            } else {
                getStringArray(R.array.hx_wt_transaction_uft_query_menu)
            }
        }
        viewBinding.root.run {
            setMenus(menuList.toList())
            setOnItemClickListener { _, menu: HXUIMenuListView.Menu ->
                val eqslType = menu.getString(4, "")
                if (eqslType.isNotEmpty()) {
                    // A type that is not listed yields an empty click code, but the event is still
                    // posted and navigation still runs.
                    val clickCode = when (eqslType) {
                        "jiaoyi_zjmx" -> "tr_1_2_11_6"
                        "jiaoyi_drwt" -> "tr_1_2_11_3"
                        "jiaoyi_drcj" -> "tr_1_2_11_2"
                        "jiaoyi_lswt" -> "tr_1_2_11_5"
                        "jiaoyi_lscj" -> "tr_1_2_11_4"
                        else -> ""
                    }
                    TransactionEventCenter.post(TransactionClickEvent.createNamedClick(clickCode))
                    // The qualified context is needed because inside root.run the receiver is the
                    // view, not the page.
                    HXRouterHelper.newFrameRequest(this@QueryPage.context).setPathNode(eqslType).navigation()
                }
            }
        }
    }

    override val viewBinding: HxWtTransactionPageQueryBinding get() = viewBindingLazy.value

    companion object {
        const val pageSize = 4
    }

}
