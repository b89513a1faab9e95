/*
 * Supplies the ViewPager with trading panel pages: one page, or two when margin trading is
 * enabled. Each page is inflated, given the soft keyboard and event listener, refreshed, and kept
 * by position so getPanel can reach it later.
 */
package com.evtanix.component.wtauth.floating.toolbox

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import com.evtanix.component.wtauth.properties.HxPropertyUtils
import com.evtanix.plat.android.R

class PanelsAdapter(
    private val targetView: View, private val owner: LifecycleOwner,
    private val listener: TradingPanel.OnViewPanelEventListener
) : PagerAdapter() {
    /**
     * The page list is fixed when the adapter is constructed.
     */
    private val titles = if (HxPropertyUtils.getWtAuthProperty().marginTradingEnabled) {
        arrayOf("普通交易", "融资融券")
    } else {
        arrayOf("普通交易")
    }
    private val panels = SparseArray<TradingPanel>(titles.size)

    /**
     * Returns the panel last built at that position, or null before it has been instantiated.
     */
    fun getPanel(index: Int): TradingPanel? = panels.get(index)

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
                .inflate(R.layout.hx_component_wt_login_panel, container, false) as TradingPanel
        view.initSoftKeyboard(owner, targetView)
        view.onViewPanelEventListener = listener
        // A re-instantiated position replaces the earlier panel in the array.
        panels.put(position, view)
        view.refreshPanel()
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`
}
