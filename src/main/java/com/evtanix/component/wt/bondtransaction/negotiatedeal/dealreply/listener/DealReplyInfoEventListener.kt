package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply.listener

import android.view.View

/**
 * The empty default lets implementers leave the method out, in which case taps do nothing.
 */
interface DealReplyInfoEventListener {
    /**
     * 处理成交回复操作
     * @param position 操作位置
     * @param isAccept true为同意，false为拒绝
     */
    fun onDealReplyAction(view: View, position: Int, isAccept: Boolean) {
        // 默认空实现，子类可以选择性实现
    }
}
