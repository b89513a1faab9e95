// Stand-in for an event-tracing SDK (not served by any registry): only the members this app calls.
package com.netease.cloudmusic.datareport.vtree

import android.view.View
import com.netease.cloudmusic.datareport.IVTreeNode

/** The virtual tree of tracked views; none is built in this stand-in, so it is null. */
internal class VTreeInfo(val treeMap: Map<View, IVTreeNode>)

internal object VTreeManager {
    @Volatile
    private var current: VTreeInfo? = null

    fun getCurrentVTreeInfo(): VTreeInfo? = current
}
