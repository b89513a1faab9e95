/*
 * Default title-bar service that never builds a view, so attachTitleBar leaves the standard title
 * bar unchanged.
 */
package com.evtanix.component.wt.transaction.common.service

import android.content.Context
import android.view.View
import com.evtanix.lib.uiframework.node.EQPageNode

class SimpleTransactionTitleBarService : ITransactionTitleBarService {

    override fun createTitleBarView(
        context: Context,
        pageNode: EQPageNode,
        isElderPage: Boolean
    ): View? {
        return null
    }

}
