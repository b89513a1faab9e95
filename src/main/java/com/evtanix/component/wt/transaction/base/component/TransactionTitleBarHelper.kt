/*
 * Builds a title bar view from an inflated binding, creating the binding and reading the title bar
 * style only on first use. Reading titleLayout colors both title text views from the style and
 * hands out the root, while setTitle and setSecondTitle write straight into viewBinding.
 */
package com.evtanix.component.wt.transaction.base.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionStockholderTitleBinding
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.titlebar.HXUIStyleManager
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle

class TransactionTitleBarHelper(private val context: Context) {

    /**
     * Inflated without a parent on first access; NONE mode takes no lock, so all reads should come
     * from one thread.
     */
    private val viewBindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        HxWtTransactionStockholderTitleBinding.inflate(LayoutInflater.from(context))
    }

    val viewBinding: HxWtTransactionStockholderTitleBinding by viewBindingLazy

    private val titleBarStyleLazy = lazy(LazyThreadSafetyMode.NONE) {
        HXUIStyleManager.getTitleBarStyle(context)
    }
    val titleBarStyle: HXUITitleBarStyle by titleBarStyleLazy

    /**
     * The colors are applied once, inside this lazy block, so every later read returns the same
     * root without reapplying the style.
     */
    private val titleLayoutLazy = lazy(LazyThreadSafetyMode.NONE) {
        viewBinding.apply {
            tvTitle.setTextColorResource(titleBarStyle.titleTextColor)
            tvTitleSecond.setTextColorResource(titleBarStyle.titleTextColor)
        }.root
    }

    val titleLayout: HXUIConstraintLayout by titleLayoutLazy

    fun setTitle(title: String) {
        viewBinding.tvTitle.text = title
    }

    fun setSecondTitle(title: String?) {
        viewBinding.tvTitleSecond.text = title
        // Null or empty collapses the view: setSecondTitle("") gives GONE, while
        // setSecondTitle("A") gives VISIBLE.
        viewBinding.tvTitleSecond.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
