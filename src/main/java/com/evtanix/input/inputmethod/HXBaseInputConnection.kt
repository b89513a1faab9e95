/*
 * Input connection bound to a text view and a lifecycle. Calls go to a BaseInputConnection on the
 * bound view until setInputProxy points them at a proxy view and mirrors that view's text back to
 * the bound view. When the lifecycle is destroyed, mirroring stops and the bound view is released.
 */
package com.evtanix.input.inputmethod

import android.view.inputmethod.BaseInputConnection
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class HXBaseInputConnection(
    bindLifecycleOwner: LifecycleOwner,
    bindView: TextView,
    inputView: TextView? = bindView,
    fullEditor: Boolean = false,
) : HXInputConnectionProxy(
    BaseInputConnection(bindView, fullEditor)
), IHXInputConnection {


    /**
     * Starts as the bound view unless a different one is passed.
     */
    override var inputView: TextView? = inputView
    override var bindView: TextView? = bindView
    override var bindLifecycleOwner: LifecycleOwner = bindLifecycleOwner
    /**
     * Reads the delegate at call time, so it reflects the latest setInputProxy.
     */
    override val inputConnection get() = connection

    init {
        bindLifecycleOwner.lifecycle.addObserver(PageLifecycleObserver(this))
    }

    /**
     * Created on the first setInputProxy and reused after that.
     */
    private var textWatcher: InputProxyTextWatcher? = null
    override fun setInputProxy(
        inputProxyView: TextView,
        fullEditor: Boolean,
        textProcessor: IInputTextProcessor,
    ) {
        connection = BaseInputConnection(inputProxyView, fullEditor)
        inputView = inputProxyView
        if (textWatcher == null) {
            // The target is fixed to the bound view as it is at first creation; later calls keep
            // that target.
            textWatcher = InputProxyTextWatcher(bindView)
        }
        textWatcher?.attachProxy(inputProxyView, textProcessor)
    }

    internal class PageLifecycleObserver(
        val inputConnection: HXBaseInputConnection
    ) : DefaultLifecycleObserver {
        /**
         * Clears mirroring and bindView only; the current delegate and inputView are left as they
         * are.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            inputConnection.textWatcher?.detachProxy()
            inputConnection.bindLifecycleOwner.lifecycle.removeObserver(this)
            inputConnection.bindView = null
        }
    }
}
