package com.evtanix.component.wt.transaction.holding.widget

import android.content.Context
import android.util.AttributeSet
import com.evtanix.lib.hxui.widget.basic.HXUIImageView

/**
 * Skinnable image view whose icon is tinted through ImageView.setColorFilter, e.g. the booking
 * title's warning icon, tinted with the title text color.
 */
class HXUIColorFilterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HXUIImageView(context, attrs, defStyleAttr)
