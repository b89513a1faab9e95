/*
 * Page lifecycle listener with six PageNode hooks, all with empty default bodies, so implementers
 * override only the ones they need.
 */
package com.evtanix.logaly.core.lifecycle

interface HXUILifecycleCallback {
    fun onCreated(pageNode: PageNode) {
    }//标识创建

    fun onForeground(pageNode: PageNode) {
    }//标识在前台可见

    fun onBackground(pageNode: PageNode) {
    }//标识在后台不可见

    fun onRemove(pageNode: PageNode) {}//标识销毁

    fun onActivity(pageNode: PageNode) {
    }

    fun dispatchParam(pageNode: PageNode) {
    }
}
