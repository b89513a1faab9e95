/*
 * Works out, for a given view, which view an event on it should be sent to. The rule is picked by
 * an integer type that is fixed when the policy is built. ScrollEventObserver reads this policy
 * from a view's inner params and sends the scroll event to the view this method returns.
 */
package com.netease.cloudmusic.datareport.event

import android.view.View
import com.netease.cloudmusic.datareport.vtree.getChildByOid
import com.netease.cloudmusic.datareport.vtree.getOidChild
import com.netease.cloudmusic.datareport.vtree.getOidParents
import com.netease.cloudmusic.datareport.vtree.getParentByOid
import java.lang.ref.WeakReference

/**
 * 事件转发策略。
 */
class EventTransferPolicy internal constructor(
    type: Int,
    oid: String?,
    targetView: View?,
) {

    private val mType = type
    /**
     * The weak reference keeps the policy from holding the target view in memory.
     */
    private val mTargetView = if (targetView != null) WeakReference(targetView) else null
    private val mOid = oid

    val type: Int
        get() = mType

    val oid: String?
        get() = mOid

    fun getTargetView(view: View): View? {
        return when (mType) {
            // 转发事件到指定视图上
            1 -> {
                // Returns null when no target view was passed in, or after it has been
                // garbage-collected.
                mTargetView?.get()
            }

            // 转发事件到最邻近的指定 oid 父视图上
            2 -> {
                if (mOid != null) {
                    getParentByOid(view, mOid)
                } else {
                    // When no oid was given, the lookup goes through getOidParents instead of
                    // matching one particular oid.
                    getOidParents(view)
                }
            }

            // 转发事件到最邻近的指定 oid 子视图上
            3 -> {
                if (mOid != null) {
                    getChildByOid(view, mOid)
                } else {
                    getOidChild(view)
                }
            }

            else -> {
                // Any type other than 1, 2 or 3 gives null, so the caller sends the event to its
                // own node.
                null
            }
        }
    }
}
