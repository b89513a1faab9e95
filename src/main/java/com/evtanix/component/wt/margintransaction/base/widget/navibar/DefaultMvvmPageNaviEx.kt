/*
 * Navigation host page for collateral sub-pages that draws its own title bar from
 * PageCollateralNaviBinding instead of the framework's bar. onCreate hides the framework bar,
 * styles the custom one, and installs back and refresh buttons. The refresh buttons call whatever
 * closure onRefreshClick holds at click time. displaySubView runs for each shown sub-page: it
 * rebinds that closure to the page's reload method, copies the page's title, and recolours the bar
 * according to the index.
 */
package com.evtanix.component.wt.margintransaction.base.widget.navibar

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.createElderBackButton
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.collateral.CollateralRollBase
import com.evtanix.component.wt.margintransaction.collateral.CollateralRollWithdrawal
import com.evtanix.component.wt.margintransaction.databinding.PageCollateralNaviBinding
import com.evtanix.lib.hxui.widget.titlebar.builder.HXUITitleBarIconBuilder
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle
import com.evtanix.plat.android.R

open class DefaultMvvmPageNaviEx : HXBladePageNavi() {

    /**
     * The viewBinding override reads this Lazy's value, so the binding is created on first access
     * and then reused.
     */
    val viewBindingLazy: Lazy<PageCollateralNaviBinding> =
        ViewBindingLazy(PageCollateralNaviBinding::class, this, null)

    // 当前子页面的刷新操作
    private var onRefreshClick: ((View) -> Unit)? = null

    override val viewBinding: PageCollateralNaviBinding get() {
        return viewBindingLazy.value
    }

    /**
     * Always returns true, so no sub-title bar is added for any sub-page; tbTitleBar shows the
     * title instead.
     */
    override fun shouldSkipSubTitleBar(): Boolean {
        return true
    }

    override fun displaySubView(index: Int, subView: View?) {
        super.displaySubView(index, subView)
        // The safe cast gives null when the controller is not an HXBladePage; in that case the
        // title below is set to null.
        val currentUICtroller = getSubUIControllerByIndex(index)
        val currentPage = currentUICtroller as? HXBladePage
        // Only CollateralRollBase and CollateralRollWithdrawal pages rebind the refresh action;
        // for any other page, onRefreshClick keeps the value it had before.
        if (currentPage is CollateralRollBase) {
            // Inside each is-branch the closure captures currentPage already smart-cast, so
            // refreshData or reload is called on that exact page.
            onRefreshClick = {
                currentPage.refreshData()
            }
        } else if (currentPage is CollateralRollWithdrawal) {
            onRefreshClick = {
                currentPage.reload()
            }
        }

        viewBinding.tbTitleBar.setTitle(currentPage?.titleBar?.title)
        // Index 0 uses the roll-in style and background, and index 1 uses the roll-out ones. Every
        // other index falls back to roll-in, so index 2 looks the same as index 0.
        when (index) {
            0 -> {
                viewBinding.tbTitleBar.setTitleBarStyle(
                    HXUITitleBarStyle(
                        context,
                        R.style.hx_wt_margin_collateral_roll_in_title_bar_style
                    )
                )
                // ThemeManager resolves the colour resource id for the current theme before it is
                // applied as the bar's background.
                viewBinding.naviButtonbar.setBackgroundResource(
                    ThemeManager.getColorRes(
                        context,
                        R.color.hx_wt_margin_collateral_roll_in_title_bar_background_color
                    )
                )
            }
            1 -> {
                viewBinding.tbTitleBar.setTitleBarStyle(
                    HXUITitleBarStyle(
                        context,
                        R.style.hx_wt_margin_collateral_roll_out_title_bar_style
                    )
                )
                viewBinding.naviButtonbar.setBackgroundResource(
                    ThemeManager.getColorRes(
                        context,
                        R.color.hx_wt_margin_collateral_roll_out_title_bar_background_color
                    )
                )
            }
            else -> {
                viewBinding.tbTitleBar.setTitleBarStyle(
                    HXUITitleBarStyle(
                        context,
                        R.style.hx_wt_margin_collateral_roll_in_title_bar_style
                    )
                )
                viewBinding.naviButtonbar.setBackgroundResource(
                    ThemeManager.getColorRes(
                        context,
                        R.color.hx_wt_margin_collateral_roll_in_title_bar_background_color
                    )
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Hides the framework title bar so that only tbTitleBar from the binding is visible.
        setDisplayTitleBarEnabled(false)
        viewBinding.tbTitleBar.run {
            this.setTitleBarStyle(
                HXUITitleBarStyle(
                    context, R.style.hx_wt_margin_collateral_roll_in_title_bar_style
                )
            )
            // The first title comes from this navi page's own titleBar; displaySubView later
            // replaces it with the title of the shown sub-page.
            this.setTitle(this@DefaultMvvmPageNaviEx.titleBar.title)
            this.setTitleEllipsize(TextUtils.TruncateAt.MARQUEE)

            val refreshBtn = TitleBarUtils.createImageButton(
                context = context,
                resId = R.drawable.hx_wt_margin_base_icon_refresh
            ).apply {
                setDebouncedClickListener {
                    // onRefreshClick is read at click time, so the button follows whichever
                    // sub-page displaySubView bound last; when it is null, the click does nothing.
                    onRefreshClick?.invoke(it)
                }
            }
            // Clears any existing right views first so that the bar holds only this refresh
            // button.
            removeRightViews()
            addRightView(refreshBtn)

            removeLeftViews()
            // In elder mode both the back button and the refresh button are replaced by their
            // elder variants.
            if (useElderTitle()) {
                addLeftView(
                    createElderBackButton {
                        // Back is delivered as a KEYCODE_BACK ACTION_DOWN event through this
                        // page's onKeyDown, so it takes the same path as the hardware back key.
                        this@DefaultMvvmPageNaviEx.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                    }
                )

                // Removes the standard refresh button added just above and puts the elder variant
                // in its place, which calls the same onRefreshClick.
                removeRightViews()
                addRightView(
                    createElderRefreshButton {
                        onRefreshClick?.invoke(it)
                    }
                )
            } else {
                // In the normal title bar, the back icon uses the collateral-roll back icon style.
                val backBtn = HXUITitleBarIconBuilder(context)
                    .setIconResId(R.drawable.hx_wt_margin_titlebar_back_normal_img)
                    .setIconStyle(R.style.hx_wt_margin_collateral_roll_title_bar_back_icon_style)
                    .setOnClickListener {
                        this@DefaultMvvmPageNaviEx.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                    }
                    .build()
                addLeftView(backBtn)
            }
        }
    }
}
