/*
 * Resolves a tab layout's text, indicator and icon tint resources from the Material TabLayout
 * attributes and applies them to the layout and to each of its tab views. loadAttributes stores
 * the resource ids and then calls applySkin. applySkin resolves the stored ids through
 * HXUIResHelper on each call, so it can be called again to re-apply them.
 */
package com.evtanix.lib.widget.tabs

import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.internal.ThemeEnforcement
import com.evtanix.lib.hxui.theme.skin.HXUISkinCustomViewAdapter
import com.evtanix.lib.hxui.utils.HXUIResHelper

class HXUITabLayoutSkinHelper(
    private val mView: HXUITabLayout,
    private val defaultRes: Int
) : HXUISkinCustomViewAdapter {

    /**
     * 未选中颜色
     */
    private var textColorRes = 0

    /**
     * 选中颜色
     */
    private var selectedTextColorRes = 0
    /**
     * 指示器
     */
    private var indicatorRes = 0
    /**
     * 指示器颜色
     */
    private var indicatorColorRes = 0

    private var iconTintRes = 0

    var isSkinEnabled = false

    override fun applySkin() {
        // Text colors are built only from the unselected list: when textColorRes is zero,
        // tabTextColors stays null and the selected color is dropped as well.
        var tabTextColors = if (textColorRes != 0){
            HXUIResHelper.getColorStateList(mView.context, textColorRes)
        } else null
        if (selectedTextColorRes != 0) {
            tabTextColors = tabTextColors?.run {
                // Builds a new list from the unselected list's default color and the resolved
                // selected color.
                HXUITabLayout.createColorStateList(this.defaultColor, HXUIResHelper.getColor(mView.context, selectedTextColorRes))
            }
        }
        if(indicatorRes != 0){
            // When both indicator ids are set, the drawable is replaced first and its color is set
            // after it.
            val drawable = HXUIResHelper.getDrawable(mView.context, indicatorRes)
            mView.setSelectedTabIndicator(drawable)
        }
        if(indicatorColorRes != 0){
            mView.setSelectedTabIndicatorColor(HXUIResHelper.getColor(mView.context, indicatorColorRes))
        }

        if(iconTintRes != 0){
            mView.setTabIconTint(HXUIResHelper.getColorStateList(mView.context, iconTintRes))
        }

        if (tabTextColors != null) {
            mView.setTabTextColors(tabTextColors);
        }

        // Existing tab views are reskinned one by one; children of the indicator strip that are
        // not TabView are skipped.
        val tabCount = mView.slidingTabIndicator.childCount;
        if (tabCount <= 0) {
            return
        }
        for (i in 0 until tabCount) {
            val tabViewChild = mView.slidingTabIndicator.getChildAt(i)
            if (tabViewChild is HXUITabLayout.TabView) {
                tabViewChild.applySkin(mView.context);
            }
        }
    }

    override fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // defaultRes serves as the fallback style, and tabTextAppearance is passed as the text
        // appearance attribute that ThemeEnforcement checks.
        val typedArray = ThemeEnforcement.obtainStyledAttributes(
            mView.context, attrs, R.styleable.TabLayout,
            defStyleAttr,
            defaultRes,
            R.styleable.TabLayout_tabTextAppearance
        )
        // Each read defaults to the field's current value, so an absent attribute keeps the
        // earlier id, which starts as zero (unset). If a read throws, the error is only printed,
        // the remaining fields keep their values, and the array is still recycled and the skin
        // still applied.
        runCatching {
            textColorRes = typedArray.getResourceId(R.styleable.TabLayout_tabTextColor, textColorRes)
            selectedTextColorRes = typedArray.getResourceId(R.styleable.TabLayout_tabSelectedTextColor, selectedTextColorRes)
            indicatorRes = typedArray.getResourceId(R.styleable.TabLayout_tabIndicator, indicatorRes)
            indicatorColorRes = typedArray.getResourceId(R.styleable.TabLayout_tabIndicatorColor, indicatorColorRes)
            iconTintRes = typedArray.getResourceId(R.styleable.TabLayout_tabIconTint, iconTintRes)
        }.onFailure {
            it.printStackTrace()
        }
        typedArray.recycle()
        applySkin()
    }


}
