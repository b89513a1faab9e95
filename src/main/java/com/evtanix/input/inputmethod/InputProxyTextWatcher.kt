/*
 * Mirrors every text change in a proxy view onto a target view held weakly, after passing the text
 * through the processor. Only one proxy is watched at a time; attaching a new one detaches the
 * old. A flag blocks re-entry while the copy is being written.
 */
package com.evtanix.input.inputmethod

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import java.lang.ref.WeakReference

internal class InputProxyTextWatcher(
    targetTextView: TextView?,
    private val targetTextViewRef: WeakReference<TextView?> = WeakReference(targetTextView),
) : TextWatcher {
    private var textProcessor: IInputTextProcessor? = null
    var proxyView: TextView? = null
    private var applyingText = false
    fun attachProxy(proxyTextView: TextView, inputTextProcessor: IInputTextProcessor) {
        // Reattaching the same view only swaps the processor, so the listener is never added
        // twice.
        if (proxyView != proxyTextView) {
            detachProxy()
            proxyView = proxyTextView
            proxyTextView.addTextChangedListener(this)
        }
        textProcessor = inputTextProcessor
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // setText on the target can fire this watcher again; the flag ends that loop.
        if (applyingText) return
        targetTextViewRef.get()?.apply {
            // After detachProxy the processor is null, so the target is set to empty text.
            val text = textProcessor?.process(s) ?: ""
            applyingText = true
            try {
                setText(text)
                if (this is EditText) {
                    // Moves the cursor to the end, e.g. position 3 after "abc".
                    setSelection(text.length)
                }
            } finally {
                applyingText = false
            }
        }

    }

    override fun afterTextChanged(s: Editable) {
    }

    fun detachProxy() {
        proxyView?.removeTextChangedListener(this)
        proxyView = null
        textProcessor = null
    }
}
