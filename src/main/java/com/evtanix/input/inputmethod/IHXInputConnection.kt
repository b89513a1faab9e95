/*
 * Contract for a connection bound to a view and lifecycle whose input can be sent to a proxy view,
 * using plain-String processing by default.
 */
package com.evtanix.input.inputmethod

import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner

interface IHXInputConnection {

    var inputView: TextView?
    var bindView: TextView?
    var bindLifecycleOwner: LifecycleOwner

    val inputConnection: InputConnection

    fun setInputProxy(
        inputProxyView: TextView,
        fullEditor: Boolean,
        textProcessor: IInputTextProcessor = CarbonViewTextProcessor(),
    )
}
