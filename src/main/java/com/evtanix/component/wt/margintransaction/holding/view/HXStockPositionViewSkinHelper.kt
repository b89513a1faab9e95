/*
 * Keeps the color resource ids named by the gauge's attributes and resolves them again on each
 * skin change, passing the results to the view's color setters. Attributes that are not resource
 * references yield NO_RESOURCE, so those colors are never touched and keep what the view loaded
 * itself.
 */
package com.evtanix.component.wt.margintransaction.holding.view

import android.util.AttributeSet
import com.evtanix.lib.hxui.theme.skin.HXUISkinCustomViewAdapter
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

class HXStockPositionViewSkinHelper(val view : HXStockPositionView) :
    HXUISkinCustomViewAdapter {

    private var colorResId = NO_RESOURCE
    private var strokeColorResId = NO_RESOURCE
    private var textColorResId = NO_RESOURCE

    /**
     * Called from the view's constructor; it ends with applySkin so themed colors replace the
     * plain attribute colors at once.
     */
    override fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val context = view.context
        val a = context.obtainStyledAttributes(attrs, R.styleable.HXStockPositionView, defStyleAttr, 0)
        try {
            colorResId = a.getResourceId(R.styleable.HXStockPositionView_hx_positionColor, NO_RESOURCE)
            strokeColorResId = a.getResourceId(R.styleable.HXStockPositionView_hx_positionStrokeColor, NO_RESOURCE)
            textColorResId = a.getResourceId(R.styleable.HXStockPositionView_hx_positionTextColor, NO_RESOURCE)
        }finally {
            a.recycle()
        }
        applySkin()
    }

    /**
     * Each color is set only when its id is known, so a skin change leaves unreferenced colors as
     * they are.
     */
    override fun applySkin() {
        if (strokeColorResId != NO_RESOURCE) {
            view.setStrokeColor(HXUIResHelper.getColor(view.context, strokeColorResId))
        }
        if (colorResId != NO_RESOURCE) {
            view.setColor(HXUIResHelper.getColor(view.context, colorResId))
        }
        if (textColorResId != NO_RESOURCE) {
            view.setTextColor(HXUIResHelper.getColor(view.context, textColorResId))
        }
    }

    companion object {

        const val NO_RESOURCE = 0
    }
}
