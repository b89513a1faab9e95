/*
 * Base for bond trading menu pages whose items open other pages. The menu view is looked up lazily
 * from the binding root and is first used in onCreate after the base setup. On a click, it reads
 * the target page id and an int value from the item. It then navigates with an EQParam of
 * valueType 5 carrying that value and reports the click with the same two numbers.
 */
package com.evtanix.component.wt.bondtransaction.query

import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.view.HXUIMenuListView
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

abstract class HXUIBondTradingCommonQueryPage : HXBladePage() {

    companion object {
        /**
         * Used both as the item key for the int value and as the EQParam valueType, which
         * GeneralTodayQueryPage requires to be 5.
         */
        const val VALUE_TYPE_INT = 5
        const val MENU_ITEM_ID_KEY = 4
    }

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    val menuList: HXUIMenuListView by lazy {
        viewBinding.root.findViewById<HXUIMenuListView>(R.id.menu_list)
    }

    override fun onCreate() {
        super.onCreate()
        menuList.setOnItemClickListener { _, item ->
            val target = item.getInt(MENU_ITEM_ID_KEY, 0)
            // Items lacking either key yield 0 for the target or the value.
            val valueInt = item.getInt(VALUE_TYPE_INT, 0)
            val intent = HXIntent(target)
            val param = EQParam()
            param.valueType = VALUE_TYPE_INT
            param.value = valueInt
            navigate(intent.setParam(param))
            BondTradingEventCollectHelper.reportFrameEvent(target, valueInt)
        }
    }
}
