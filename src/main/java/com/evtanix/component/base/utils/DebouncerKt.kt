/*
 * Click-listener extensions that send each click through the shared Debouncer. Clicks arriving
 * within delay ms of an accepted one, on any view, are dropped.
 */
@file:JvmName("DebouncerKt")

package com.evtanix.component.base.utils

import android.view.View

fun <T : View> T.setDebouncedClickListener(delay: Long = 500L, onClick: (T)->Unit) {
    setOnClickListener {
        if (Debouncer.tryClick(it, delay)) {
            // it is the view this listener was set on, so the cast to T holds.
            onClick(it as T)
        }
    }
}


fun <T : View> T.setDebouncedOnClickListener(delay: Long = 500L, listener: View.OnClickListener) {
    setOnClickListener {
        if (Debouncer.tryClick(it, delay)) {
            listener.onClick(it)
        }
    }
}
