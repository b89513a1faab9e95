package com.evtanix.plat.android.hxdialog.dialogqueue

/**
 * DialogQueue常量
 */
class DialogQueueConstants
