/*
 * Builds the title bar for margin-trading screens from one lazily inflated binding that holds a
 * main title and a second title. Both title texts take the title-bar style's colour only when
 * titleLayout is first read, so setTitle or setSecondTitle called earlier fill the same binding
 * but leave it uncoloured until then. The two refresh buttons, a standard one and an elder-mode
 * one with a text label, are each created on first access and kept.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.margintransaction.base.component.util.TitleBarElderUtils
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionStockholderTitleBinding
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.titlebar.HXUIStyleManager
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle
import com.evtanix.plat.android.R

class TransactionTitleBarHelper(private val context: Context) {

    /**
     * No locking: only the titleLayout initializer reads this, so the first access must not race
     * across threads.
     */
    private val titleBarStyle: HXUITitleBarStyle by lazy(LazyThreadSafetyMode.NONE) {
        HXUIStyleManager.getTitleBarStyle(context)
    }

    /**
     * Default synchronized lazy; setTitle or setSecondTitle touching this first inflates the
     * binding without applying the title colours.
     */
    val viewBinding by lazy {
        HxWtMarginTransactionStockholderTitleBinding.inflate(LayoutInflater.from(context))
    }

    // The title text colours are applied when the layout is first requested
    val titleLayout: HXUIConstraintLayout by lazy {
        viewBinding.tvTitle.setTextColorResource(titleBarStyle.titleTextColor)
        viewBinding.tvTitleSecond.setTextColorResource(titleBarStyle.titleTextColor)
        viewBinding.root
    }

    fun setTitle(title: String) {
        viewBinding.tvTitle.text = title
    }

    fun setSecondTitle(title: String?) {
        viewBinding.tvTitleSecond.text = title
        // A null or "" title collapses the view, so it takes no space rather than leaving a blank
        // line.
        viewBinding.tvTitleSecond.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    val refreshView by lazy(LazyThreadSafetyMode.NONE) {
        TitleBarUtils.createImageButton(
            context,
            R.drawable.hx_base_icon_refresh,
        )
    }

    /**
     * Same refresh icon as refreshView, inflated with a label string for elder mode.
     */
    val refreshElderView by lazy(LazyThreadSafetyMode.NONE) {
        TitleBarElderUtils.inflateTitleBarRightView(
            context,
            R.drawable.hx_base_icon_refresh,
            R.string.hx_wt_margin_transaction_refresh
        )
    }
}
