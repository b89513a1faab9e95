/*
 * Builds a secondary page whose layout comes from PageNaviWtNddrSecondaryBinding, which
 * ViewBindingLazy creates on first use. In onCreate, the page adds a question-mark image button to
 * the right side of the title bar. A debounced click on that button navigates to intent 4641, the
 * same frame id that TitleBarHelpElder opens. Once the base class has built the view, onCreateView
 * turns off title bar display.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget

import android.view.View
import android.widget.LinearLayout
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageNaviWtNddrSecondaryBinding
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

@HXPageEntryPoint
class SecondaryPageNavi : Hilt_SecondaryPageNavi() {
    override val viewBinding: PageNaviWtNddrSecondaryBinding by ViewBindingLazy(
        PageNaviWtNddrSecondaryBinding::class,
        this,
        null
    )

    private fun initTitleBar() {
        // The 24dp size is converted to pixels once and used for both width and height, so the
        // button is square.
        val sizeDp24 = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_24)
        val rightViewLp = LinearLayout.LayoutParams(sizeDp24, sizeDp24).apply {
            rightMargin = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
        }
        titleBar.addRightView(
            TitleBarUtils.createImageButton(
                context,
                R.drawable.hx_wt_ndrr_question_mark
            ).apply {
                layoutParams = rightViewLp
                setDebouncedClickListener {
                    // navigate to help page here.
                    navigate(HXIntent(4641))
                }
            }
        )
    }

    override fun onCreate() {
        super.onCreate()
        initTitleBar()
    }

    override fun onCreateView(
        hxuiManager: HXUIManager,
        pageNode: EQPageNode,
        intent: HXIntent,
        parent: HXUIController?
    ): View {
        val view = super.onCreateView(hxuiManager, pageNode, intent, parent)
        // This runs after super.onCreateView, so the base class has already built the view before
        // title bar display is switched off. The returned view is not changed.
        setDisplayTitleBarEnabled(false)
        return view
    }
}
