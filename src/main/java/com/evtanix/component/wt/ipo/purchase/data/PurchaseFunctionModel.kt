/*
 * One function entry with an icon, a name and the action it opens. openFunction navigates to
 * frameId with param when frameId is set, and stops there. Otherwise it opens webUrl, if present,
 * with webPageTitle or an empty title. It then runs callBack, if present.
 */
package com.evtanix.component.wt.ipo.purchase.data

import android.content.Context
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.lib.uiframework.uicontroller.HXUIController

data class PurchaseFunctionModel(
    val imageSrc: Int,
    val name:String,
    var frameId: Int? = null,
    var param :EQParam? = null,
    var webUrl: String? = null,
    var webPageTitle: String? = null,
    var callBack: (() -> Unit)? = null,
) {

    fun openFunction(context: Context, uiController: HXUIController) {
        frameId?.let {
            HXRouterHelper.newFrameRequest(context).withFrameId(it).withParam(param).navigation()
            return
        }
        webUrl?.let {
            Utils.openWebPage(context, webPageTitle?:"", it, uiController)
        }
        callBack?.invoke()
    }
}
