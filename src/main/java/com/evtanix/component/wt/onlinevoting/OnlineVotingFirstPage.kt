/*
 * Entry page of the voting module: it reports a FIRST_PAGE event, builds a vertical list from the
 * string array hx_wt_online_voting_list, and handles each tap. A tap reads an action id from the
 * menu item, reports a click event when the id is one of four known values, and then always
 * navigates to that id.
 */
package com.evtanix.component.wt.onlinevoting

import androidx.recyclerview.widget.LinearLayoutManager

import com.evtanix.component.base.BasePage
import com.evtanix.component.base.view.Menu
import com.evtanix.component.base.view.SimpleMenuAdapter
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.wt.onlinevoting.ClickConstants.CLICK_TR_6_1_1_1
import com.evtanix.component.wt.onlinevoting.ClickConstants.CLICK_TR_6_1_1_2
import com.evtanix.component.wt.onlinevoting.ClickConstants.CLICK_TR_6_1_1_3
import com.evtanix.component.wt.onlinevoting.ClickConstants.CLICK_TR_6_1_1_4
import com.evtanix.component.wt.onlinevoting.PageConstants.FIRST_PAGE
import com.evtanix.component.wt.onlinevoting.databinding.PageWtOnlinevotingFirstpageBinding
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

class OnlineVotingFirstPage : BasePage<PageWtOnlinevotingFirstpageBinding>() {
    override fun onCreate() {
        super.onCreate()
        VotingUtils.reportEvent(FIRST_PAGE, EventParam())
        val menuList =
            context.resources.getStringArray(R.array.hx_wt_online_voting_list).toList()
        val menuAdapter = SimpleMenuAdapter(menuList)
        menuAdapter.listener = (object : SimpleMenuAdapter.OnMenuItemClickListener {
            override fun onMenuItemClick(position: Int, menu: Menu) {
                // The same value serves as both the tracking key selector and the navigation
                // target, so an item's action id decides both what is reported and where the user
                // goes.
                val action = menu.getInt(1, -1)
                when (action) {
                    // These literals equal Constants.CODE_3840, CODE_25500, CODE_3893 and
                    // CODE_3884; any other id falls through the when and reports nothing. Example:
                    // an item whose action is 25500 reports CLICK_TR_6_1_1_2 and then navigates
                    // with HXIntent(25500).
                    3840 -> VotingUtils.reportEvent(CLICK_TR_6_1_1_1, EventParam())
                    25500 -> VotingUtils.reportEvent(CLICK_TR_6_1_1_2, EventParam())
                    3893 -> VotingUtils.reportEvent(CLICK_TR_6_1_1_3, EventParam())
                    3884 -> VotingUtils.reportEvent(CLICK_TR_6_1_1_4, EventParam())
                }
                // Navigation runs for every tap, including actions outside the four reported ones.
                navigate(HXIntent(action))
            }
        })
        // The binding's root is used directly as the list view; without the layout manager set
        // below it would lay out no items.
        viewBinding.root.adapter = menuAdapter
        viewBinding.root.layoutManager = LinearLayoutManager(context)
    }
}
