/*
 * Writes a value into an intent's extras so a broadcast can carry it.
 */
package com.evtanix.liveeventbus.ipc.encode

import android.content.Intent

internal interface IEncoder {
    fun encode(intent: Intent, value: Any)
}
