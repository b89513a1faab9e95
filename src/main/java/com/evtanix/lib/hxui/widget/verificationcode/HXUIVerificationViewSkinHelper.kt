/*
 * Reads five color and background resource ids for a verification code view from its styled
 * attributes, falling back to the library's own defaults, and pushes them into the view.
 * loadAttributes must run first to fill the ids. It then calls applySkin, which hands each
 * non-zero id to the matching view setter and finally redraws the codes.
 */
package com.evtanix.lib.hxui.widget.verificationcode

import android.util.AttributeSet
import com.evtanix.lib.hxui.theme.skin.HXUISkinCustomViewAdapter
import com.evtanix.plat.android.R

class HXUIVerificationViewSkinHelper(val mView: HXUIVerificationCodeView) :
    HXUISkinCustomViewAdapter {
    companion object {
        const val NO_RESOURCE = 0
    }

    /**
     * Each field holds a resource id, not a resolved color, and zero means unset. Before
     * loadAttributes runs, all five are zero, so applySkin would only call refreshCodeNew.
     */
    private var lineColorFocusRes: Int = NO_RESOURCE
    private var lineColorNormalRes: Int = NO_RESOURCE
    private var textColorFocusRes: Int = NO_RESOURCE
    private var cursorColorRes: Int = NO_RESOURCE
    private var textBackgroundRes: Int = NO_RESOURCE

    override fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val array = mView.context.obtainStyledAttributes(
            attrs,
            R.styleable.HXUIVerificationCodeView,
            defStyleAttr,
            0
        )
        // Every read passes a library resource as its fallback, so an attribute missing from both
        // layout and theme still yields a non-zero id.
        try {
            lineColorFocusRes = array.getResourceId(
                R.styleable.HXUIVerificationCodeView_hxui_verifyLineColorFocus,
                R.color.hxui_verification_color_line_focus
            )
            lineColorNormalRes = array.getResourceId(
                R.styleable.HXUIVerificationCodeView_hxui_verifyLineColorNormal,
                R.color.hxui_verification_color_line_normal
            )
            textColorFocusRes = array.getResourceId(
                R.styleable.HXUIVerificationCodeView_hxui_verifyTextColor,
                R.color.hxui_verification_color_text_Focus
            )
            cursorColorRes = array.getResourceId(
                R.styleable.HXUIVerificationCodeView_hxui_verifyCursorColor,
                R.color.hxui_verification_color_cursor
            )
            textBackgroundRes = array.getResourceId(
                R.styleable.HXUIVerificationCodeView_hxui_verifyTextBackground,
                R.drawable.hxui_verification_code_tv_bg
            )
        } finally {
            // Recycled in finally so the typed array is released even if a read throws; it must
            // not be read after this.
            array.recycle()
        }
        applySkin()
    }

    override fun applySkin() {
        if (lineColorFocusRes != NO_RESOURCE) {
            mView.setLineColorFocus(lineColorFocusRes)
        }
        if (lineColorNormalRes != NO_RESOURCE) {
            mView.setLineColorNormal(lineColorNormalRes)
        }
        if (textColorFocusRes != NO_RESOURCE) {
            mView.setTextColorFocus(textColorFocusRes)
        }
        if (cursorColorRes != NO_RESOURCE) {
            mView.setCursorColor(cursorColorRes)
        }
        if (textBackgroundRes != NO_RESOURCE) {
            mView.setTextBackground(textBackgroundRes)
        }
        // Runs even when no setter was called, so the codes are redrawn with whatever colors the
        // view holds.
        mView.refreshCodeNew()
    }
}
