/*
 * Wraps a click lambda so it runs only when Debouncer grants the shared gate; any click within the
 * delay, 500 ms by default, is dropped.
 */
@file:JvmName("DebouncerKt")

package com.evtanix.android.dialogmanager.util

import android.view.View

fun <T : View> T.setDebouncedClickListener(delay: Long = 500, click: (T) -> Unit) {
    setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        handleDebouncedClick(delay, click, it as T)
    }
}

private fun <T : View> handleDebouncedClick(delay: Long, click: (T) -> Unit, view: T) {
    if (Debouncer.tryAcquire(view, delay)) {
        click(view)
    }
}
