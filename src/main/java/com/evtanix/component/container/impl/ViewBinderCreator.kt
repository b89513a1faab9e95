package com.evtanix.component.container.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Creates the view of a cell type: inflated from [layoutRes] (its root must be a [viewClass]),
 * or, with no layout, built through the class's (Context) constructor.
 */
class ViewBinderCreator<V : View, VB : ViewBinderCreator.ViewBinder<V>>(
    val layoutRes: Int,
    val viewClass: Class<V>,
    val viewBinder: VB? = null
) {

    /** Marks a binder that belongs to views of type [V]. */
    interface ViewBinder<V : View>

    fun create(context: Context, parent: ViewGroup?): V {
        val view: View = if (layoutRes != 0) {
            LayoutInflater.from(context).inflate(layoutRes, parent, false)
        } else {
            viewClass.getConstructor(Context::class.java).newInstance(context)
        }
        return viewClass.cast(view)!!
    }
}
