/*
 * Builds the home page's menus in onCreate: a grid filled from a string-array resource, plus two
 * optional menu blocks whose visibility is set by boolean resources. Every click goes through
 * navigate with an HXIntent. Grid items use an intent parsed from the grid entry, and the block
 * buttons use intents built with fixed ids.
 */
package com.evtanix.component.wt.bse.feature.home

import android.view.View
import com.evtanix.component.base.BasePage
import com.evtanix.component.wt.bse.base.databinding.HxWtBsePageHomeBinding
import com.evtanix.component.wt.bse.feature.base.HXIntentMenuHelper
import com.evtanix.component.wt.bse.feature.base.MenuGridViewBindingAdapter
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

abstract class BaseHomePage: BasePage<HxWtBsePageHomeBinding>() {

    override fun onCreate() {
        super.onCreate()
        val twoWidthVBViewBind = viewBinding
        twoWidthVBViewBind.rvGrid.run {
            val resources = context.resources
            // Each array entry is parsed into a menu item by HXIntentMenuHelper, and the grid
            // keeps the array's order.
            val titleArray = resources.getStringArray(R.array.hx_wt_bse_home_menu_grid_items)
            val menuList = titleArray.toList().map {
                HXIntentMenuHelper.parseMenu(context, it)
            }

            // The click callback ignores its first argument and hands the item's intent straight
            // to navigate.
            this.adapter = MenuGridViewBindingAdapter(menuList) { _, intent ->
                navigate(intent)
            }
        }
        twoWidthVBViewBind.componentWtXgsg.run {
            // XGSG配置总开关
            val isXgsgShow = context.resources.getBoolean(R.bool.hx_wt_bse_homepage_menulist_xgsg_show)
            // When the flag is false, the block is set to GONE, so it takes no space and gets no
            // click listener.
            if (isXgsgShow) {
                this.root.visibility = View.VISIBLE
                this.rlMenuXgsg.setOnClickListener {
                    navigate(HXIntent(23350))
                }
            } else {
                this.root.visibility = View.GONE
            }
        }

        twoWidthVBViewBind.componentWtDzjy.run {
            val isDzjyShow = context.resources.getBoolean(R.bool.hx_wt_bse_homepage_menulist_dzjy_show)
            if (isDzjyShow) {
                this.root.visibility = View.VISIBLE
                // All four buttons share this one HXIntent. Each click sets targetPageId just
                // before navigating, so the shared object always holds the target of the most
                // recent click.
                val hxIntent = HXIntent(3971)
                this.rlMenuDzjyBuy.setOnClickListener {
                    hxIntent.targetPageId = 3972
                    navigate(hxIntent)
                }
                this.rlMenuDzjySale.setOnClickListener {
                    hxIntent.targetPageId = 3973
                    navigate(hxIntent)
                }
                this.rlMenuDzjyWithdrawal.setOnClickListener {
                    hxIntent.targetPageId = 3974
                    navigate(hxIntent)
                }
                this.rlMenuDzjyQuery.setOnClickListener {
                    hxIntent.targetPageId = 3975
                    navigate(hxIntent)
                }
            } else {
                this.root.visibility = View.GONE
            }
        }
    }
}
