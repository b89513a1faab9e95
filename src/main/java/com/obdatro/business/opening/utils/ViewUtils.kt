/*
 * Top-level helpers that read or set a View's visibility. Each check compares against exactly one
 * state, so an INVISIBLE view counts as neither visible nor gone. The setters apply one state to a
 * single view or to every view passed, and an empty vararg changes nothing.
 */
package com.obdatro.business.opening.utils

import android.view.View

//view状态判断
fun viewVisible(view: View) = view.visibility == View.VISIBLE

/** The same check in call form: view.viewVisible(). */
@JvmName("isViewVisible")
fun View.viewVisible() = viewVisible(this)

fun viewInvisible(view: View) = view.visibility == View.INVISIBLE

fun viewGone(view: View) = view.visibility == View.GONE

//单个view显示
fun visibleView(view: View) {
    view.visibility = View.VISIBLE
}

fun invisibleView(view: View) {
    view.visibility = View.INVISIBLE
}

fun goneView(view: View) {
    view.visibility = View.GONE
}

//多个view显示
fun visibleViews(vararg views: View) {
    for (view in views) {
        view.visibility = View.VISIBLE
    }
}

fun invisibleViews(vararg views: View) {
    for (view in views) {
        view.visibility = View.INVISIBLE
    }
}

fun goneViews(vararg views: View) {
    for (view in views) {
        view.visibility = View.GONE
    }
}
