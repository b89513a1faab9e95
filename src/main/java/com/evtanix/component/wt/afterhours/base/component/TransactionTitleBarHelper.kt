/*
 * Builds a two-line title view for the transaction title bar from a context. The binding is
 * inflated on first use. The first getTitleLayout call colours both title lines from the context's
 * title bar style and returns the root.
 */
package com.evtanix.component.wt.afterhours.base.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.evtanix.component.wt.afterhours.databinding.HxWtAfterHoursStockholderTitleBinding
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.titlebar.HXUIStyleManager
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle
import kotlin.LazyThreadSafetyMode

class TransactionTitleBarHelper(private val context: Context) {

    private val titleBarStyleLazy = lazy(mode = LazyThreadSafetyMode.NONE) {
        HXUIStyleManager.getTitleBarStyle(context)
    }

    private val viewBindingLazy = lazy {
        HxWtAfterHoursStockholderTitleBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * The colours are set only here, once; later getTitleLayout calls return the same root without
     * applying them again.
     */
    private val titleLayoutLazy = lazy {
        viewBinding.run {
            tvTitle.setTextColorResource(titleBarStyle.titleTextColor)
            tvTitleSecond.setTextColorResource(titleBarStyle.titleTextColor)
            root
        }
    }

    private val titleBarStyle: HXUITitleBarStyle
        get() = titleBarStyleLazy.value

    val viewBinding: HxWtAfterHoursStockholderTitleBinding
        get() = viewBindingLazy.value

    /**
     * 设置主标题
     */
    fun setTitle(title: String) {
        viewBinding.tvTitle.text = title
    }

    /**
     * A null or empty subtitle hides the second line with GONE, so it takes up no space; any other
     * value shows it.
     */
    fun setTitleSecond(title: String?) {
        viewBinding.tvTitleSecond.run {
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun getTitleLayout(): HXUIConstraintLayout {
        return titleLayoutLazy.value
    }

}
