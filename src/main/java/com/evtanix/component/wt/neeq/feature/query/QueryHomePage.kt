/*
 * Shows the query home menu and opens the page for whichever menu item the user taps. The item's
 * MENU_TYPE value becomes the navigation target.
 */
package com.evtanix.component.wt.neeq.feature.query

import com.evtanix.component.base.BasePage
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageHomeQueryBinding
import com.evtanix.lib.uiframework.event.HXIntent

class QueryHomePage : BasePage<HxWtNeeqPageHomeQueryBinding>() {

    override fun onCreate() {
        super.onCreate()

        /*
        * 跳转
        * */
        viewBinding.menuList.setOnItemClickListener { _, menu ->
            val type = menu.getInt(MENU_TYPE, -1)
            // An item without a MENU_TYPE value gives -1, which is still passed to HXIntent.
            navigate(HXIntent(type))
        }
    }

    companion object {
        const val MENU_TYPE = 4
    }
}
