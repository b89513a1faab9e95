package com.evtanix.android.dialogmanager.support.list

/**
 * 通过payload来更新item
 */
internal object CheckPayload
