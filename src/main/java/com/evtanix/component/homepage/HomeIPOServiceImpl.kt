/*
 * Asks IPOHelper for the IPO tip text of an account, with isXy passed through unchanged.
 */
package com.evtanix.component.homepage

import android.text.TextUtils
import com.evtanix.component.wt.homepage.service.IHomeIPOService
import com.evtanix.component.wt.ipo.service.IPOHelper
import com.evtanix.component.wt.ipo.service.manager.OnGetTipChar
import com.evtanix.router.Router

class HomeIPOServiceImpl : IHomeIPOService {
    override fun onGetTipChar(
        account: String,
        isXy: Boolean,
        tipCallback: ((CharSequence) -> Unit)
    ) {
        // An empty account string is sent as null rather than as an empty value.
        Router.getService(IPOHelper::class.java)?.getIPOTipStr(object : OnGetTipChar {
            override fun onTip(tip: CharSequence) {
            }
        }, if (TextUtils.isEmpty(account)) null else account, isXy)
    }
}
