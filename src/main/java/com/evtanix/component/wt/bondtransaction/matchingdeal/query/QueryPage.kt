/*
 * Shows a menu of query entries for the matching-deal bond flow. On creation it settles whether
 * the page is in isBjs mode and writes that flag back to the parent MvvmPageNavi, so later pages
 * under the same parent can read it. Tapping a menu item builds an HXIntent from the item's stored
 * id and value, passes the mode flag along, navigates, and reports the tap as a frame event.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.query

import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingMatchingDealQueryBinding
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.widget.navibar.MvvmPageNavi
import com.evtanix.lib.uiframework.event.HXIntent

class QueryPage : HXBladePage() {

    private val viewBindingLazy = ViewBindingLazy(PageWtBondTradingMatchingDealQueryBinding::class, this, null)
    /**
     * Stays false when the parent is not an MvvmPageNavi, since the block that sets it is then
     * skipped.
     */
    private var bjsMode = false

    override val viewBinding: PageWtBondTradingMatchingDealQueryBinding get() {
        return viewBindingLazy.value
    }

    override fun useElderTitle(): Boolean = isCustomFontEnabled

    override fun onCreate() {
        super.onCreate()
        (parent as? MvvmPageNavi)?.run {
            // A Boolean extra already on the parent takes precedence; otherwise the mode is true
            // only when the intent param's value equals "isBjs".
            val bjs = (getExtra("isBjs") as? Boolean)
                ?: (this@QueryPage.intent?.param?.value == "isBjs")
            bjsMode = bjs
            putExtra("isBjs", bjs)
        }
        viewBindingLazy.value.menuList
            .setOnItemClickListener { _, item ->
                val menuId = item.getInt(MENU_KEY_ID, 0)
                val menuValue = item.getInt(MENU_KEY_VALUE, 0)
                val intent = HXIntent(menuId).setParam(EQParam().apply {
                    valueType = 5
                    value = menuValue
                    // Uses bjsMode as captured in onCreate, so the target page gets the same flag
                    // that was stored on the parent.
                    putExtraKeyValue("isBjs", bjsMode)
                })
                navigate(intent)
                BondTradingEventCollectHelper.reportFrameEvent(menuId, menuValue)
            }
    }

    companion object {
        const val MENU_KEY_ID = 0x4
        const val MENU_KEY_VALUE = 0x5
    }
}
