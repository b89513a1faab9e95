/*
 * Shows a menu list built from a string-array resource. HXIntentMenuHelper parses each raw string
 * into a menu, and tapping an entry passes its intent to navigate.
 */
package com.evtanix.component.wt.neeq.tenderoffer

import com.evtanix.component.base.BasePage
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageTenderOfferHomeBinding
import com.evtanix.component.wt.neeq.feature.base.HXIntentMenuHelper
import com.evtanix.component.wt.neeq.feature.base.MenuListViewBindingAdapter
import com.evtanix.component.wt.neeq.feature.base.recylcerview.VerticalDividerItemDecoration
import com.evtanix.plat.android.R

class HomePage : BasePage<HxWtNeeqPageTenderOfferHomeBinding>() {
    override fun onCreate() {
        super.onCreate()
        viewBinding.apply {
            rvList.apply {
                // The adapter is built once in onCreate, and each array item becomes one menu in
                // array order. To reorder or add entries, change the resource rather than this
                // code.
                adapter = context.resources
                    .getStringArray(R.array.hx_wt_neeq_tender_offer_home_menu_list_items)
                    .toList()
                    .map { rawMenuText ->
                        HXIntentMenuHelper.parseMenu(context, rawMenuText)
                    }.let { menus ->
                        MenuListViewBindingAdapter(menus) { _, intent ->
                            navigate(intent)
                        }
                    }
                // Adds the default vertical divider between rows of the menu list.
                addItemDecoration(VerticalDividerItemDecoration.createDefault())
            }
        }
    }
}
