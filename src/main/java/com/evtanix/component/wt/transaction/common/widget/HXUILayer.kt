/*
 * ConstraintLayout Layer with skin and font-setting support: the background helper reapplies the
 * skinned background on applySkin, and the font helper adjusts margins and measure specs before
 * every measure pass.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.helper.widget.Layer
import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper
import com.evtanix.lib.hxui.theme.skin.HXUISkinBackgroundHelper
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable

class HXUILayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Layer(context, attrs, defStyleAttr), HXUISkinSupportable {

    /**
     * Both helpers read their attributes during construction from the same attrs and defStyleAttr
     * passed to Layer.
     */
    private val backgroundHelper = HXUISkinBackgroundHelper(this).apply {
        loadAttributes(attrs, defStyleAttr)
    }

    private val fontHelper = HXUIIgnoreFontSettingHelper(this).apply {
        readAttributes(context, attrs, defStyleAttr)
    }

    override fun applySkin() {
        backgroundHelper.applySkin()
    }

    override fun init(attrs: AttributeSet?) {
        super.init(attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Margins are applied before the parent measure, so this pass sees both the margins and
        // the adjusted specs.
        fontHelper.applyMargins()

        super.onMeasure(
            fontHelper.adjustWidthMeasureSpec(widthMeasureSpec),
            fontHelper.adjustHeightMeasureSpec(heightMeasureSpec)
        )
    }
}
