/*
 * A tab layout that fills itself from a list of strings and, in SORT style, shows a sort icon on
 * each tab's ClickTextView. One listener registered in the constructor updates the shared
 * mSortOrder, redraws that tab's icon and forwards the same call to mClickListener. mType,
 * mHasDivider and mDefaultSortOrder are read by setItems, so they must be set before it.
 */
package com.evtanix.android.hangqing.material

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.evtanix.lib.widget.tabs.HXUITabLayout
import com.evtanix.plat.android.R

class TabSelectView : HXUITabLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addOnTabSelectedListener(object : HXUITabLayout.OnTabSelectedListener {
            override fun a(tab: HXUITabLayout.Tab) {
                // Each callback sets mSortOrder before setIcon, so the shared field ends holding
                // the state of the last tab handled.
                mSortOrder = mDefaultSortOrder
                setIcon(tab)
                mClickListener?.a(tab)

            }

            override fun b(tab: HXUITabLayout.Tab) {
                // NONE makes setIcon show the neutral icon on this tab.
                mSortOrder = IconState.NONE
                setIcon(tab)
                mClickListener?.b(tab)
            }

            override fun c(tab: HXUITabLayout.Tab) {
                // Reselecting a tab flips the sort order
                mSortOrder = when (mSortOrder) {
                    // With the default DOWN, repeated calls go DOWN, UP, DOWN; from NONE it
                    // restarts at the default.
                    IconState.NONE -> mDefaultSortOrder
                    IconState.UP -> IconState.DOWN
                    IconState.DOWN -> IconState.UP
                }

                setIcon(tab)
                mClickListener?.c(tab)
            }
        })
    }

    /**
     * Does nothing in NORMAL style; in SORT style the cast throws ClassCastException if tab.c()
     * returns anything but a ClickTextView.
     */
    private fun  setIcon(tab: HXUITabLayout.Tab){
        if (mType==Style.SORT){
            val iconId=when(mSortOrder){
                IconState.NONE -> R.drawable.hx_hangqing_sort_none
                IconState.UP -> R.drawable.hx_hangqing_sort_up
                IconState.DOWN -> R.drawable.hx_hangqing_sort_down
            }
            (tab.c() as ClickTextView).setIcon(iconId)
        }
    }

    var mHasDivider: Boolean = false

    var mClickListener: HXUITabLayout.OnTabSelectedListener? = null

    val mDefaultDividerDrawableId: Int = R.drawable.hx_hangqing_material_tabselect_divider
    var mDefaultDividerPadding = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
    var mType: Style = Style.NORMAL
    var mDefaultSortOrder: IconState = IconState.DOWN
    /**
     * One value shared by all tabs, not kept per tab.
     */
    var mSortOrder: IconState = IconState.DOWN

    fun setItems(items: List<String>, selectedIndex: Int=0) {
        items.let {
            // An empty list returns early, leaving existing tabs and the divider untouched.
            if (it.isEmpty()){
                return
            }
            it.forEachIndexed{index: Int,item: String ->
                val tab = when(mType){
                    Style.NORMAL -> {
                        newTab().apply {
                            b(item)
                        }
                    }
                    Style.SORT -> {
                        newTab().apply {
                            val customView=LayoutInflater.from(context)
                                    .inflate(R.layout.hx_hangqing_material_selecttab_sort_item,null,false)
                            val textView=customView as ClickTextView
                            textView.text=item
                            textView.setIcon(R.drawable.hx_hangqing_sort_none)
                            a(customView)
                        }
                    }
                }

                // Tabs are appended; earlier tabs are not removed.
                addTab(tab)

                if (index==selectedIndex){
                    mSortOrder=mDefaultSortOrder
                    setIcon(tab)

                }

            }

            if (mHasDivider) {
                setDivideDrawable(mDefaultDividerDrawableId, mDefaultDividerPadding)
            }

            // If selectedIndex is negative or past the last tab, getTabAt gives null and no tab is
            // marked.
            getTabAt(selectedIndex)?.apply {
                mSortOrder=mDefaultSortOrder
                setIcon(this)
                isSelected=true
            }

        }
    }

    enum class Style {
        NORMAL,
        SORT
    }

    enum class IconState {
        NONE,DOWN,UP
    }
}
