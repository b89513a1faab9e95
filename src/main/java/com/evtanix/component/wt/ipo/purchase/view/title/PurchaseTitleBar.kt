/*
 * A title bar with a back button, a help label and two or three tab labels that switch the
 * purchase page between NewStock and NewDebt. After inflation, onFinishInflate looks up the tabs
 * and wires their clicks. The stock and debt tabs go through setCurrentType, which restyles the
 * tabs and reports the new type to the listener. The third tab only navigates through jumpToBse
 * and leaves currentType unchanged. refreshTabStyles reads isXY, currentType and the property
 * utilities to choose between a single-title look, a three-tab layout and a two-tab layout, and
 * both setIsXY and setCurrentType call it.
 */
package com.evtanix.component.wt.ipo.purchase.view.title

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.hxui.widget.titlebar.builder.HXUITitleBarIconBuilder
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class PurchaseTitleBar : HXUIRelativeLayout, ITitleView {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
    }

    /**
     * This must be set through setPageTypeChangeListener before any notifying type change, because
     * reading an unset lateinit property throws.
     */
    private lateinit var onPageTypeChange: (PurchaseType) -> Unit
    /**
     * Only setIsXY changes this; refreshTabStyles reads it, and the third tab's click passes it to
     * jumpToBse.
     */
    private var isXY: Boolean = false
    /**
     * This stays null until setUIController is called, and until then clicking the help label does
     * nothing.
     */
    private var uiController: HXUIController? = null

    /**
     * These are assigned in onFinishInflate, so touching them before inflation finishes throws.
     */
    private lateinit var tvNewStock: HXUIFontFitTextView
    private lateinit var tvNewDebt: HXUIFontFitTextView
    private lateinit var tvBSE: HXUIFontFitTextView

    /**
     * Because the start value is NewStock, an initial setCurrentType(NewStock) is a no-op and does
     * not restyle the tabs.
     */
    private var currentType: PurchaseType = PurchaseType.NewStock

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The containers and tabs are children of the inflated layout, so they can only be found
        // once inflation has finished.
        initBackButton()
        initHelpButton()
        tvNewStock = findViewById(R.id.tv_new_stock)
        tvNewDebt = findViewById(R.id.tv_new_debt)
        tvBSE = findViewById(R.id.tv_bse)
        tvNewStock.setOnClickListener {
            setCurrentType(PurchaseType.NewStock)
        }
        tvNewDebt.setOnClickListener {
            setCurrentType(PurchaseType.NewDebt)
        }
        // This tab never changes currentType; isXY only selects which route resource jumpToBse
        // reads.
        tvBSE.setOnClickListener {
            jumpToBse(context, isXY)
        }
    }

    override fun setCurrentType(currentType: PurchaseType, isNeedNotify: Boolean) {
        // Re-selecting the current type does nothing, with no restyle and no callback. Example:
        // when currentType is NewStock, a tvNewDebt click sets NewDebt, restyles the tabs and, if
        // isNeedNotify, passes NewDebt to the listener.
        if (this.currentType != currentType) {
            this.currentType = currentType
            refreshTabStyles()
            // With isNeedNotify false the tab still moves and restyles, but the listener is not
            // called.
            if (isNeedNotify) {
                onPageTypeChange.invoke(currentType)
            }
        }
    }

    private fun isBseEnabled(): Boolean {
        // The result comes entirely from Utils and decides between the three-tab and two-tab
        // layouts below.
        return Utils.isPropertyEnabledForCurrentType()
    }

    private fun refreshTabStyles() {
        // When isXY is set and the property utility allows it, only the stock label is shown as a
        // plain title, and all tab styling below is skipped.
        if (isXY && IPOPropertyUtils.getInstance().isCanBuyRZRQNewGift) {
            // 信用开通情况下
            showNewStockOnly()
            return
        }

        val bseEnabled = isBseEnabled()
        // In the three-tab layout the tabs use left, middle and right drawables, and any type
        // other than NewStock selects the middle (debt) tab.
        if (bseEnabled) {
            // 定义宽高
            val width = resources.getDimensionPixelSize(R.dimen.hxui_dp_62)
            val height = resources.getDimensionPixelSize(R.dimen.hxui_dp_27)

            val v = resources.getDimension(R.dimen.hxui_dp_12)

            // 设置可见
            tvBSE.visibility = View.VISIBLE

            // 修改宽高
            tvBSE.layoutParams?.let { layoutParams ->
                layoutParams.width = width
                layoutParams.height = height
                // Assigning the params back is what triggers a new layout pass; mutating the
                // fields alone would not re-measure the view.
                tvBSE.layoutParams = layoutParams
            }

            tvNewStock.layoutParams?.let { layoutParams ->
                layoutParams.width = width
                layoutParams.height = height
                tvNewStock.layoutParams = layoutParams
            }

            tvNewDebt.layoutParams?.let { layoutParams ->
                layoutParams.width = width
                layoutParams.height = height
                tvNewDebt.layoutParams = layoutParams
            }

            // 修改字体大小

            tvBSE.setMaxTextSize(v)
            tvNewStock.setMaxTextSize(v)
            tvNewDebt.setMaxTextSize(v)

            // 修改背景
            if (currentType == PurchaseType.NewStock) {
                // 选新股
                tvNewStock.setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_ipo_purchase_title_button_selected_left_bg
                    )
                )
                tvNewDebt.setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_ipo_purchase_title_button_unselected_middle_bg
                    )
                )
                tvBSE.setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_ipo_purchase_title_button_unselected_right_bg
                    )
                )

                tvNewStock.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hx_wt_ipo_color_purchase_title_selected
                    )
                )
                tvNewDebt.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hx_wt_ipo_color_purchase_title_unselected
                    )
                )
                tvBSE.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hx_wt_ipo_color_purchase_title_unselected
                    )
                )
            } else {
                // 选新债
                tvNewStock.setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_ipo_purchase_title_button_unselected_left_bg
                    )
                )
                tvNewDebt.setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_ipo_purchase_title_button_selected_middle_bg
                    )
                )
                tvBSE.setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_ipo_purchase_title_button_unselected_right_bg
                    )
                )

                tvNewDebt.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hx_wt_ipo_color_purchase_title_selected
                    )
                )
                tvNewStock.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hx_wt_ipo_color_purchase_title_unselected
                    )
                )
                tvBSE.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hx_wt_ipo_color_purchase_title_unselected
                    )
                )
            }
        } else {
            // In the two-tab layout tvNewDebt is the last tab, so it uses the right-edge
            // drawables. tvBSE is not touched here, so its visibility and size stay as they were.
            if (currentType == PurchaseType.NewStock) {
                tvNewStock.setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_ipo_purchase_title_button_selected_left_bg
                    )
                )
                tvNewDebt.setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_ipo_purchase_title_button_unselected_right_bg
                    )
                )

                tvNewStock.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hx_wt_ipo_color_purchase_title_selected
                    )
                )
                tvNewDebt.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hx_wt_ipo_color_purchase_title_unselected
                    )
                )
            } else {
                tvNewStock.setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_ipo_purchase_title_button_unselected_left_bg
                    )
                )
                tvNewDebt.setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_ipo_purchase_title_button_selected_right_bg
                    )
                )

                tvNewDebt.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hx_wt_ipo_color_purchase_title_selected
                    )
                )
                tvNewStock.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hx_wt_ipo_color_purchase_title_unselected
                    )
                )
            }
        }
    }

    // 只显示新股标签，作为标题样式
    private fun showNewStockOnly() {
        // The stock label takes the title bar text colour and a 17dp maximum size. No other method
        // in this class sets tvNewDebt back to visible.
        tvNewDebt.visibility = View.GONE
        tvNewStock.setTextColor(
            ThemeManager.getColor(
                context,
                R.color.hx_base_titlebar_text_color
            )
        )
        tvNewStock.setMaxTextSize(context.resources.getDimension(R.dimen.hxui_dp_17))
    }

    private fun initBackButton() {

        // The back icon is resolved from a theme attribute, and its click sends a back request
        // through the router.
        val iconResId = HXUIResHelper.getResIdFromAttr(context, R.attr.hxui_titlebar_icon_back)

        val imageView = HXUITitleBarIconBuilder(context)
            .setIconResId(iconResId)
            .setOnClickListener {
                HXRouterHelper.newBackRequest(context)
                    .navigation()
            }
            .build()

        // left_container must exist in the inflated layout; otherwise the lookup yields null and
        // addView throws.
        findViewById<RelativeLayout>(R.id.left_container).addView(imageView)
    }

    private fun initHelpButton() {
        val rightContainer = findViewById<RelativeLayout>(R.id.right_container)

        HXUIFontFitTextView(context).apply {
            // The label fills right_container. setTextSize gets a pixel value because the 14dp
            // dimension has already been converted by getDimension.
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.hxui_dp_14)
            )
            setTextColorResource(R.color.hx_wt_ipo_purchase_helper_text_color)
            setBackgroundResource(R.drawable.hx_base_titlebar_item_bg)
            text = "申购帮助"
            // This navigates only after a controller has been set, and the intent id is passed
            // exactly as written.
            setOnClickListener {
                // 打开申购帮助页
                uiController?.navigate(HXIntent(20112))
            }

            rightContainer.addView(this)
        }
    }

    override fun setIsXY(isXY: Boolean) {
        this.isXY = isXY
        // Restyling here applies the new flag at once, without waiting for a type change.
        refreshTabStyles()
    }

    override fun setPageTypeChangeListener(onPageTypeChange: (PurchaseType) -> Unit) {
        this.onPageTypeChange = onPageTypeChange
    }

    override fun setUIController(uiController: HXUIController) {
        this.uiController = uiController
    }
}
