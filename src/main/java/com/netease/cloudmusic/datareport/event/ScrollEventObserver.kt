/*
 * When a view scrolls, finds its oid parent and checks that parent for a transfer policy stored
 * under "view_event_transfer". It then sends a ScrollEventType for the redirected view, or else
 * for the parent itself. The node for either view is looked up in the current VTree's treeMap.
 */
package com.netease.cloudmusic.datareport.event

import android.view.View
import com.netease.cloudmusic.datareport.data.DataRWProxy
import com.netease.cloudmusic.datareport.inner.DataReportInner
import com.netease.cloudmusic.datareport.scroller.ScrollInfo
import com.netease.cloudmusic.datareport.vtree.VTreeManager

/**
 * 用于监听 [ScrollEventType] 类型事件的回调通知。
 */
internal object ScrollEventObserver {

    /**
     * 当滚动的时候回调这个函数
     */
    fun onScrollEvent(scrollView: View, scrollInfo: ScrollInfo) {
        // A null result means no oid ancestor was found, so nothing is reported.
        val innerParentView = DataReportInner.getInstance().getOidParents(scrollView)

        if (innerParentView != null) {

            (DataRWProxy.getInnerParam(innerParentView, "view_event_transfer") as? EventTransferPolicy)?.let {
                it.getTargetView(innerParentView)?.let { targetView ->
                    VTreeManager.getCurrentVTreeInfo()?.treeMap?.let { map ->
                        val targetNode = map[targetView]
                        targetNode?.run {
                            EventDispatch.onEventNotifier(ScrollEventType(targetView, scrollInfo), targetNode)
                        }
                    }
                    // Once a target view is found, this returns even when that view has no node in
                    // the map, so the event does not fall back to the parent.
                    return
                }
            }

            VTreeManager.getCurrentVTreeInfo()?.treeMap?.let {
                // A missing node means the parent is not in the current tree, and the event is
                // dropped.
                val viewVTreeNode = it[innerParentView]
                if (viewVTreeNode != null) {
                    EventDispatch.onEventNotifier(ScrollEventType(innerParentView, scrollInfo), viewVTreeNode);
                }
            }
        }
    }
}
