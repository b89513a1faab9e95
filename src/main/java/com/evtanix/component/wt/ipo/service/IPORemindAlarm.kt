/*
 * Lets a host supply the notification, dialog, pending intent, dismiss action and icon for
 * new-stock and new-bond reminders. Every method has a default: the icon is R.drawable.icon and
 * the rest return null.
 */
package com.evtanix.component.wt.ipo.service

import android.app.Notification
import android.app.PendingIntent
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.component.wt.ipo.service.data.StockModel
import com.evtanix.plat.android.R

interface IPORemindAlarm {

    fun getPendingIntent(): PendingIntent? = null

    fun getDismissAction(): (() -> Unit)? = null

    fun getIconRes(): Int = R.drawable.icon

    fun createNotification(
        stockList: List<StockModel>,
        debtList: List<StockModel>
    ): Notification? = null

    fun createDialog(
        stockList: List<StockModel>,
        debtList: List<StockModel>
    ): IDialog? = null

}
