/*
 * A ConstraintLayout Layer that also takes part in skinning and in ignoring font settings. The
 * init block has both helpers read the view's attributes, and applySkin passes straight to the
 * background helper. On each measure pass the font helper first applies its margins and adjusts
 * both measure specs, and the Layer then measures with the adjusted specs.
 */
package com.evtanix.lib.hxui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.helper.widget.Layer
import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper
import com.evtanix.lib.hxui.theme.skin.HXUISkinBackgroundHelper
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable

class HXUILayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Layer(context, attrs, defStyleAttr), HXUISkinSupportable {
    private val skinBackgroundHelper = HXUISkinBackgroundHelper(this)
    private val ignoreFontSettingHelper =
        HXUIIgnoreFontSettingHelper(this)

    init {
        skinBackgroundHelper.loadAttributes(attrs, defStyleAttr)
        ignoreFontSettingHelper.readAttributes(context, attrs, defStyleAttr)
    }

    override fun applySkin() {
        skinBackgroundHelper.applySkin()
    }

    override fun init(attrs: AttributeSet?) {
        super.init(attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs on every measure pass, before the specs are adjusted.
        ignoreFontSettingHelper.applyMargins()
        val adjustWidthMeasureSpec =
            ignoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec)
        val adjustHeightMeasureSpec =
            ignoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec)
        super.onMeasure(adjustWidthMeasureSpec, adjustHeightMeasureSpec)
    }

}
