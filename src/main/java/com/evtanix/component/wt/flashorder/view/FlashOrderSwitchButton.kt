/*
 * A two-option switch view that inflates its own layout on construction and lets callers set both
 * labels while marking exactly one side as selected.
 */
package com.evtanix.component.wt.flashorder.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.evtanix.component.wt.flashorder.databinding.HxWtFlashOrderSwitchButtonBinding
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView

class FlashOrderSwitchButton : HXUILinearLayout {

    /**
     * Assigned in initView, which the three-argument constructor calls; the other two constructors
     * delegate to it, so the binding is set before setButtons can run.
     */
    lateinit var viewBinding: HxWtFlashOrderSwitchButtonBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Passing true as the attach flag adds the inflated views as children of this layout.
        viewBinding =
            HxWtFlashOrderSwitchButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 设置按钮文字
     */
    fun setButtons(leftText : String, rightText :String, selectLeft : Boolean = true){
        // The right label gets the negation of selectLeft, so exactly one side is selected; with
        // the default true the left side is selected.
        viewBinding.tvLeft.apply {
            text = leftText
            this.isSelected = selectLeft
        }
        viewBinding.tvRight.apply {
            text = rightText
            this.isSelected = !selectLeft
        }
    }

}
