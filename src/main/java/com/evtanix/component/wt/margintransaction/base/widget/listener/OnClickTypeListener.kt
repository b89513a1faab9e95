/*
 * Callback for a typed click that carries generic data; if callers omit them, menuIndex defaults
 * to -1 and menuType defaults to MenuType.UnKnown.
 */
package com.evtanix.component.wt.margintransaction.base.widget.listener

import com.evtanix.component.wt.margintransaction.base.component.click.ClickType
import com.evtanix.component.wt.margintransaction.base.component.click.MenuType

interface OnClickTypeListener {

    fun <T> onClickTypeClick(clickType: ClickType, data: T, menuIndex: Int = -1, menuType: MenuType = MenuType.UnKnown)

}
