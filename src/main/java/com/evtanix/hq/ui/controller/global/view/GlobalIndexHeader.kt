/*
 * Renders group header cells as a CardTitle and routes header taps to other frames. postBindView
 * sets the title from the cell and wires the more button to openMorePage for every group. Only for
 * the futures group does it also wire the tip button to openIntroduction. Both handlers build an
 * EQGotoFrameAction with a parameter and pass it to HqCoreUtils.gotoAction.
 */
package com.evtanix.hq.ui.controller.global.view

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.CommonBrowserEnity
import com.evtanix.android.hangqing.material.CardTitle
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle
import com.evtanix.hq.ui.controller.global.util.GlobalIndexUtil
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class GlobalIndexHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardTitle(context, attrs, defStyleAttr),
    IContainerCellLifecycle {

    /**
     * 展示介绍页面
     */
    fun openIntroduction() {
        val btntitle = resources.getString(R.string.guzhiqihuo_introduce)
        val title = resources.getString(R.string.labelbar_tips)
        val action: EQAction = EQGotoFrameAction(1, 2804)
        // The browser entity carries one string resource as its url and another as its title, with
        // fontZoom set to "no", and travels as the goto parameter.
        val commUrl = CommonBrowserEnity()
        commUrl.url = btntitle
        commUrl.title = title
        commUrl.fontZoom = "no"
        val param = EQGotoParam(0x13, commUrl)
        action.setParam(param)
        HqCoreUtils.gotoAction(action)
    }

    override fun postBindView(cell: Cell) {
        setTitleText(cell.getStringOrEmpty("title"))
        // Only the futures group gets a tip listener set here.
        if (cell.group?.bizId == GlobalIndexUtil.FUTURES_INDEX_BIZ_GROUP) setTipClickListener { openIntroduction() }
        // The more button is wired for every header and passes the group id, which may be null.
        setMoreClickListener { openMorePage(cell.group?.bizId) }
    }

    fun openMorePage(headerId: String?) {
        val btntitle = context.resources.getString(R.string.more_txt)
        // These defaults apply to any id not matched below, including null. For example, futures
        // keeps gotoPageID 4058 and only changes the tab page to 2208.
        var gotoPageID = 4058
        var showTabToPageID = 2202
        if (headerId == GlobalIndexUtil.CHINESE_INDEX_BIZ_GROUP) {
            showTabToPageID = 2202
            gotoPageID = 4057
            // Click tracking uses a different event id for each group; the foreign-exchange branch
            // records none.
            HqCollectUtils.trackButtonClick("hq_2_1_1_1", btntitle)
        }

        if (headerId == GlobalIndexUtil.FOREIGN_INDEX_BIZ_GROUP) {
            showTabToPageID = 2202
            gotoPageID = 4058
            HqCollectUtils.trackButtonClick("hq_2_1_1_12", btntitle)
        }

        if (headerId == GlobalIndexUtil.FUTURES_INDEX_BIZ_GROUP) {
            HqCollectUtils.trackButtonClick("hq_2_1_1_8", btntitle)
            showTabToPageID = 2208
        }
        if (headerId == GlobalIndexUtil.FOREIGN_EXCHANGE_BIZ_GROUP) {
            showTabToPageID = 2275
            gotoPageID = 4078
        }
        val action = EQGotoFrameAction(1, showTabToPageID)
        val param = EQGotoParam(0x28, gotoPageID)
        // The parameter is marked with dispatchToAll before it is attached to the action.
        param.dispatchToAll()
        action.setParam(param)
        HqCoreUtils.gotoAction(action)
    }

    /**
     * Nothing is cleared on unbind, so listeners set in postBindView remain until the next bind
     * replaces them.
     */
    override fun postUnbindView(cell: Cell) {
    }

}
