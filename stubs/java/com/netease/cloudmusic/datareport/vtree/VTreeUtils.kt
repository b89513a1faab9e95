// Stand-in for an event-tracing SDK (not served by any registry): only the members this app calls.
package com.netease.cloudmusic.datareport.vtree

import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.datareport.data.DataRWProxy

/** Inner-param key under which a view's oid is kept. */
internal const val KEY_OID = "view_oid"

internal fun oidOf(view: View): String? = DataRWProxy.getInnerParam(view, KEY_OID) as? String

/** The view itself or its nearest ancestor that has an oid. */
fun getOidParents(view: View?): View? {
    var v: View? = view
    while (v != null) {
        if (oidOf(v) != null) return v
        v = v.parent as? View
    }
    return null
}

/** The nearest ancestor (not the view itself) whose oid equals [oid]. */
fun getParentByOid(view: View?, oid: String): View? {
    var v: View? = view?.parent as? View
    while (v != null) {
        if (oidOf(v) == oid) return v
        v = v.parent as? View
    }
    return null
}

/** The nearest descendant, breadth first, that has an oid. */
fun getOidChild(view: View?): View? = findChild(view) { oidOf(it) != null }

/** The nearest descendant, breadth first, whose oid equals [oid]. */
fun getChildByOid(view: View?, oid: String): View? = findChild(view) { oidOf(it) == oid }

private fun findChild(view: View?, match: (View) -> Boolean): View? {
    val queue = ArrayDeque<View>()
    (view as? ViewGroup)?.let { g -> for (i in 0 until g.childCount) queue.add(g.getChildAt(i)) }
    while (queue.isNotEmpty()) {
        val v = queue.removeFirst()
        if (match(v)) return v
        (v as? ViewGroup)?.let { g -> for (i in 0 until g.childCount) queue.add(g.getChildAt(i)) }
    }
    return null
}
