package com.obdatro.business.opening.ui

import android.view.View

/* Short visibility setters used by the opening screens. */

internal fun View.visible() {
    visibility = View.VISIBLE
}

internal fun View.invisible() {
    visibility = View.INVISIBLE
}

internal fun View.gone() {
    visibility = View.GONE
}
