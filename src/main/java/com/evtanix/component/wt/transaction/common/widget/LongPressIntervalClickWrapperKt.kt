/*
 * Attaches a LongPressIntervalClickWrapper to the minus and plus buttons of an HXUIStepInputView.
 * Each wrapper is stored as a tag on the input view, keyed by its button's id, so
 * setWrapperEnabled can find it later.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.view.View
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.plat.android.R

internal fun HXUIStepInputView.bindClickListeners(
    minusClickListener: InternalClickListener,
    plusClickListener: InternalClickListener
) {
    this.findViewById<View>(R.id.rl_minus).let {
        setTag(it.id, LongPressIntervalClickWrapper.create(it, minusClickListener))
    }
    this.findViewById<View>(R.id.rl_plus).let {
        setTag(it.id, LongPressIntervalClickWrapper.create(it, plusClickListener))
    }
}

/**
 * The stored tags are cast directly, so bindClickListeners must have run on this view first; a
 * missing tag makes the cast throw.
 */
internal fun HXUIStepInputView.setWrapperEnabled(isEnable: Boolean) {
    (getTag(R.id.rl_minus) as LongPressIntervalClickWrapper).setEnabled(isEnable)
    (getTag(R.id.rl_plus) as LongPressIntervalClickWrapper).setEnabled(isEnable)
}
