/*
 * Turns the extras of a received broadcast intent back into a value.
 */
package com.evtanix.liveeventbus.ipc.decode

import android.content.Intent

internal interface IDecoder {
    fun decode(intent: Intent): Any?
}
