/*
 * Handles the buttons of the replace-stock-group dialog. Overriding cancel is optional, but group
 * selection (returning a Boolean) and confirmation must be implemented.
 */
package com.evtanix.android.component.hq.selfstock.ui.interf

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.dialogmanager.api.IDialog

interface OnReplaceStockGroupDialogBtnClickListener {

    /** 弹窗取消 */
    fun onDialogCancel(dialog: IDialog) {}

    /**
     * 选择分组
     */
    fun onGroupsSelected(dialog: IDialog, selectGroups: List<SelfStockGroup>): Boolean

    fun onDialogConfirm(dialog: IDialog)
}
