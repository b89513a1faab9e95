/*
 * Names the broadcast action and intent extra keys shared by IPC senders and receivers.
 */
package com.evtanix.liveeventbus.ipc

internal object IpcConst {
    const val ACTION = "intent.action.ACTION_LEB_IPC"

    const val KEY = "key"
    const val VALUE_TYPE = "value_type"
    const val VALUE = "value"
    const val CLASS_NAME = "class_name"
}
