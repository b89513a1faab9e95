/*
 * Turns a click on a menu item of the root view into navigation.
 */
package com.evtanix.component.wt.tenderoffer

import com.evtanix.component.base.BasePage
import com.evtanix.component.wt.tenderoffer.base.databinding.HxPageWtTenderOfferHomePageBinding
import com.evtanix.lib.uiframework.event.HXIntent

class TenderOfferHomePage : BasePage<HxPageWtTenderOfferHomePageBinding>() {
    companion object {
        const val MENU_ITEM_ID = 4
    }

    override fun onCreate() {
        super.onCreate()
        // Reads the int under MENU_ITEM_ID from the clicked item, falling back to 0, and navigates
        // to an HXIntent built from it.
        viewBinding.root.setOnItemClickListener { _, menu ->
            navigate(HXIntent(menu.getInt(MENU_ITEM_ID, 0)))
        }
    }
}
