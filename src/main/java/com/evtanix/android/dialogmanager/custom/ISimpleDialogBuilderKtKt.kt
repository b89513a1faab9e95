/*
 * Builds a dialog body from a list of Item rows plus an optional checkbox, and ties the dialog's
 * buttons to that checkbox. customView does all the work. It turns each Item into a
 * BaseCustomDialogAdapter.Item with resolved colors and text sizes, shows the rows in a two-column
 * grid and sets up the checkbox from CheckTip. It also registers an inflate listener that colors
 * the buttons and can enable or disable the positive button from the checkbox state. Every other
 * function here only calls customView with preset color lambdas, which differ in the accent color
 * used for matching values and for the positive (or, for withdrawal, positive and neutral) button.
 */
package com.evtanix.android.dialogmanager.custom

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.GridLayoutManager
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder
import com.evtanix.android.dialogmanager.custom.databinding.HxStyleSimpleDialogTransactionBinding
import com.evtanix.android.dialogmanager.custom.ui.CheckBoxInterceptView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.dialogmanager.util.HXDialogStyleResHelper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R
import java.util.concurrent.atomic.AtomicReference

/**
 * 自定义组件
 * 快捷设置是否显示不在提示按钮
 * 适合交易类、充提业务使用
 */
fun ISimpleDialogBuilder.customView(
    contextOrigin: Context,
    data: List<Item>,
    itemKeyColorRes: ((Item.KeyValueItem) -> Int?) = { R.color.hxui_common_color_text3 },
    itemValueColorRes: ((Item.KeyValueItem) -> Int?) = {
        if (it.endsWithPriceOrQuantity()) {
            // Default accent for values whose key matches endsWithPriceOrQuantity; any other value
            // row uses the regular dialog text color.
            R.color.hxui_common_color_transform_red
        } else {
            R.color.hxui_common_color_dialog_text
        }
    },
    itemTipColorRes: ((Item.TipItem) -> Int?) = { R.color.hxui_common_color_gray_a3a3a3 },
    itemContentColorRes: (Item.ContentItem) -> Int? = { R.color.hxui_common_color_text3 },
    checkTip: CheckTip? = null,
    buttonsColorRes: ((Int) -> Int?) = { NO_COLOR },
): ISimpleDialogBuilder {
    // The dialog theme from the shared helper wraps the caller's context, so inflation, theme
    // attributes and colors below resolve against the dialog theme and not the caller's own theme.
    val themeHolder = HXDialogHelper.getDialogThemeHolder()
    val themeRes = themeHolder.themeRes
    val wrappedContext = ContextThemeWrapper(contextOrigin, themeRes)
    val items = mutableListOf<BaseCustomDialogAdapter.Item>()
    val styleHelper = HXDialogStyleResHelper
    // Both sizes are resource ids read once from theme attributes. Key/value and content rows
    // share the content size, and tip rows use the tip size.
    val contentTextSizeRes = styleHelper.resolveAttr(wrappedContext, R.attr.hx_style_dialog_content_text_size)
    val tipTextSizeRes = styleHelper.resolveAttr(wrappedContext, R.attr.hx_style_dialog_tip_text_size)

    // Rows are mapped in input order, and an Item of any other subtype produces no row. When a
    // color lambda returns null, the fallback is the same color that lambda returns by default.
    data.forEachIndexed { index, item ->
        if (item is Item.KeyValueItem) {
            val key = item.key
            val value = item.value
            val keyTextColorRes = itemKeyColorRes(item) ?: R.color.hxui_common_color_text3
            val valueTextColorRes = itemValueColorRes(item) ?: R.color.hxui_common_color_dialog_text
            items.add(
                BaseCustomDialogAdapter.Item(
                    key = key,
                    value = value,
                    keyTextColorRes = keyTextColorRes,
                    valueTextColorRes = valueTextColorRes,
                    textSizeRes = contentTextSizeRes,
                    matchParent = true
                )
            )
        } else if (item is Item.TipItem) {
            val key = item.content
            val keyTextColorRes = itemTipColorRes(item) ?: R.color.hxui_common_color_gray_a3a3a3
            // Example: data [KeyValue, Tip, Tip] yields [kv, blank, tip, tip]. Only the first tip
            // gets the blank spacer, because the second tip's predecessor is a tip. A tip at index
            // 0 never gets one.
            val tipItem = BaseCustomDialogAdapter.Item(
                key = key,
                keyTextColorRes = keyTextColorRes,
                textSizeRes = tipTextSizeRes,
                matchParent = true
            )
            // an empty row separates a tip from a preceding key/value row
            if (index - 1 >= 0 && data[index - 1] is Item.KeyValueItem) {
                items.add(BaseCustomDialogAdapter.Item(key = "", matchParent = true))
            }
            items.add(tipItem)
        } else if (item is Item.ContentItem) {
            val key = item.content
            val keyTextColorRes = itemContentColorRes(item) ?: R.color.hxui_common_color_text3
            items.add(
                BaseCustomDialogAdapter.Item(
                    key = key,
                    keyTextColorRes = keyTextColorRes,
                    textSizeRes = contentTextSizeRes,
                    matchParent = true
                )
            )
        }
    }
    val inflate = HxStyleSimpleDialogTransactionBinding.inflate(LayoutInflater.from(wrappedContext))
    val rvContent = inflate.rvContent
    // The adapter only receives the rows built above, so later changes to data do not reach the
    // dialog.
    val adapterCustom = BaseCustomDialogAdapter(items)
    rvContent.adapter = adapterCustom
    val layoutManager = GridLayoutManager(wrappedContext, 2)
    // Rows that the adapter reports as view type 2 span both grid columns. Every other row takes
    // one column, so two such rows in a row share a line.
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val itemViewType = adapterCustom.getItemViewType(position)
            return if (itemViewType == 2) {
                2
            } else {
                1
            }
        }
    }
    rvContent.layoutManager = layoutManager

    // The cast requires rvContent's parent to be a LinearLayout; any other parent type throws
    // ClassCastException here. With a CheckTip only the top margin is set, otherwise the list gets
    // the same margin above and below.
    val marginPadding = wrappedContext.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
    if (checkTip != null) {
        (rvContent.layoutParams as LinearLayout.LayoutParams).setMargins(
            0,
            marginPadding,
            0,
            0
        )
    } else {
        (rvContent.layoutParams as LinearLayout.LayoutParams).setMargins(
            0,
            marginPadding,
            0,
            marginPadding
        )
    }

    val cbContent = inflate.cbContent
    // Without a CheckTip the checkbox takes no space at all, and none of the checkbox setup below
    // runs.
    cbContent.visibility = if (checkTip != null) {
        View.VISIBLE
    } else {
        View.GONE
    }
    if (checkTip != null) {
        cbContent.isChecked = checkTip.isChecked
        cbContent.text = checkTip.checkText
        // The interceptor is installed only when the CheckTip supplies one. It forwards the
        // pressed button to that lambda and returns its Boolean unchanged.
        val interceptHandle = checkTip.interceptCheckClick
        if (interceptHandle != null) {
            cbContent.interceptor = object : CheckBoxInterceptView.Interceptor {
                override fun intercept(compoundButton: CompoundButton): Boolean {
                    return interceptHandle(compoundButton)
                }
            }
        }
        // Lets clickable spans inside checkText react to taps instead of acting as plain text.
        cbContent.movementMethod = LinkMovementMethod.getInstance()
    }
    // The inflated root replaces the builder's content view; the listener below still reaches
    // views inside it through the captured binding.
    setCustomView(inflate.root)


    // Holds the positive button between its inflation and later checkbox changes. It stays null
    // until onContentInflated has seen the positive index, so earlier checkbox changes enable or
    // disable nothing.
    val atomicReference = AtomicReference<View?>()
    setOnInflateListener(object : ISimpleDialogBuilder.OnInflateListener {
        // Records how many button modes the dialog reported, so onContentInflated can tell the
        // single-button case apart.
        var stateCount: Int = 0
        // A null modes array counts as zero modes. The returned mode is 1 only for three or more
        // modes. For example, two modes give stateCount 2 and mode 0.
        override fun getOrientationMode(modes: IntArray?): Int {
            stateCount = modes?.size ?: 0
            // 1 for three or more buttons, otherwise 0
            return if (modes != null) {
                if (modes.size >= 3) {
                    return 1
                } else {
                    return 0
                }
            } else {
                return 0
            }
        }

        // Called with the index of the button whose view was inflated. A missing tv_button or a
        // non-TextView returns early, because a null view also fails the TextView check, so that
        // button gets no styling.
        override fun onContentInflated(view: View, dialog: IDialog, clickBtnIndex: Int) {
            val findViewById = view.findViewById<View>(R.id.tv_button)
            if (findViewById !is TextView) {
                return
            }
            // Only the positive button is captured, gated and given the CheckTip click handler.
            if (clickBtnIndex == ISimpleDialogBuilder.OnInflateListener.POSITIVE_INDEX) {
                atomicReference.set(findViewById)
                // The button's starting enabled state copies the checkbox's starting checked
                // state, so an unchecked box starts with a disabled positive button.
                if (checkTip != null && checkTip.isCheckedEnablePositiveButton) {
                    findViewById.isEnabled = inflate.cbContent.isChecked
                }
                // This listener is set on the view and receives the checkbox and its current
                // checked state at click time, not at inflation time.
                val positiveButtonClickListener = checkTip?.checkedPositiveButtonClickListener
                if (positiveButtonClickListener != null) {
                    findViewById.setOnClickListener {
                        positiveButtonClickListener(
                            it,
                            dialog,
                            clickBtnIndex,
                            inflate.cbContent,
                            inflate.cbContent.isChecked
                        )
                    }
                }
            }
            // Example: one button and no CheckTip means stateCount 1, and the button turns gray
            // whatever buttonsColorRes returns. With a CheckTip, or with any other button count,
            // buttonsColorRes decides.
            if (stateCount == 1 && checkTip == null) {
                findViewById.setTextColor(
                    HXUIResHelper.resolveColor(
                        wrappedContext,
                        R.color.hxui_common_color_gray_a3a3a3
                    )
                )
            } else {
                // A null result or NO_COLOR leaves the button's existing text color. Otherwise a
                // ColorStateList is tried first, so selector resources can change color with the
                // enabled state, with a single color as the fallback.
                val buttonTextColorRes = buttonsColorRes(clickBtnIndex)
                if (buttonTextColorRes != null && buttonTextColorRes != NO_COLOR) {
                    val stateListColor = HXUIResHelper.getColorStateList(wrappedContext, buttonTextColorRes)
                    if (stateListColor != null) {
                        findViewById.setTextColor(stateListColor)
                    } else {
                        val color = HXUIResHelper.getColor(wrappedContext, buttonTextColorRes)
                        findViewById.setTextColor(color)
                    }
                }
            }
        }
    })
    // With gating on, each checkbox change enables or disables the captured positive button and
    // then forwards to checkedChangeListener if one exists.
    if (checkTip != null && checkTip.isCheckedEnablePositiveButton) {
        inflate.cbContent.setOnCheckedChangeListener { buttonView, isChecked ->
            atomicReference.get()?.isEnabled = isChecked
            checkTip.checkedChangeListener?.invoke(buttonView, isChecked)
        }
    } else if (checkTip != null && checkTip.checkedChangeListener != null) {
        inflate.cbContent.setOnCheckedChangeListener { buttonView, isChecked ->
            checkTip.checkedChangeListener?.invoke(buttonView, isChecked)
        }
    }
    // Returns the same builder so calls can be chained.
    return this
}

/**
 * 自定义组件
 * 快捷设置是否显示不在提示按钮
 * 适合交易类、充提业务使用
 */
fun ISimpleDialogBuilder.customCheckTipView(
    context: Context,
    content: CharSequence,
    checkTip: CheckTip? = null,
): ISimpleDialogBuilder {
    // The text becomes a single content row, so no key/value or tip formatting applies.
    val arrayListOf = arrayListOf<Item>()
    arrayListOf.add(Item.ContentItem(content))
    // Only the positive button gets the red selector; NO_COLOR keeps the other buttons' default
    // colors.
    return customView(
        contextOrigin = context,
        data = arrayListOf,
        checkTip = checkTip,
        buttonsColorRes = {
            if (it == ISimpleDialogBuilder.OnInflateListener.POSITIVE_INDEX) {
                R.color.hx_style_dialog_button_text_color_selector_red
            } else {
                NO_COLOR
            }
        }
    )
}

/**
 * 自定义组件
 * 快捷设置是否显示不在提示按钮
 * 适合交易类、充提业务使用
 */
fun ISimpleDialogBuilder.customTransactionView(
    context: Context,
    data: List<Item>,
    itemValueColorRes: (Item.KeyValueItem) -> Int? = {
        if (it.endsWithPriceOrQuantity()) {
            R.color.hxui_common_color_transform_red
        } else {
            R.color.hxui_common_color_dialog_text
        }
    },
    itemTipColorRes: ((Item.TipItem) -> Int?) = {
        R.color.hxui_common_color_gray_a3a3a3
    },
    checkTip: CheckTip? = null,
    buttonsColorRes: (Int) -> Int? = {
        if (it == ISimpleDialogBuilder.OnInflateListener.POSITIVE_INDEX) {
            R.color.hx_style_dialog_button_text_color_selector_red
        } else {
            NO_COLOR
        }
    },
): ISimpleDialogBuilder {
    // Key and content colors are left to customView's defaults; only value, tip and button colors
    // are set here.
    return customView(context, data, itemValueColorRes = itemValueColorRes, itemTipColorRes = itemTipColorRes, checkTip = checkTip, buttonsColorRes = buttonsColorRes)
}

/**
 * 自定义组件
 * 快捷设置是否显示不再提示按钮
 * 适合交易类、充提业务使用
 *
 * 卖出dialog, 没有错误提示
 */
fun ISimpleDialogBuilder.customTransactionSaleView(
    context: Context,
    data: List<Item>,
    itemValueColorRes: (Item.KeyValueItem) -> Int? = {
        if (it.endsWithPriceOrQuantity()) {
            R.color.hxui_common_color_transform_blue
        } else {
            R.color.hxui_common_color_dialog_text
        }
    },
    itemTipColorRes: ((Item.TipItem) -> Int?) = {
        R.color.hxui_common_color_gray_a3a3a3
    },
    checkTip: CheckTip? = null,
    buttonsColorRes: (Int) -> Int? = {
        if (it == ISimpleDialogBuilder.OnInflateListener.POSITIVE_INDEX) {
            R.color.hx_style_dialog_button_text_color_selector_blue
        } else {
            NO_COLOR
        }
    },
): ISimpleDialogBuilder {
    // Uses a blue accent for matching values and for the positive button, where the other variants
    // use red.
    return customView(
        context,
        data,
        itemValueColorRes = itemValueColorRes,
        itemTipColorRes = itemTipColorRes,
        checkTip = checkTip,
        buttonsColorRes = buttonsColorRes
    )
}

/**
 * 自定义组件
 * 快捷设置是否显示不再提示按钮
 * 适合交易类、充提业务使用
 *
 * 卖出dialog, 没有错误提示
 * 卖出支持 对价格进行 蓝色
 */
fun ISimpleDialogBuilder.customTransactionSaleView(
    context: Context,
    data: List<Item>,
    itemValueColorRes: (Item.KeyValueItem) -> Int? = {
        if (it.endsWithPriceOrQuantity()) {
            R.color.hxui_common_color_transform_blue
        } else {
            R.color.hxui_common_color_dialog_text
        }
    },
    checkTip: CheckTip? = null,
    buttonsColorRes: (Int) -> Int? = {
        if (it == ISimpleDialogBuilder.OnInflateListener.POSITIVE_INDEX) {
            R.color.hx_style_dialog_button_text_color_selector_blue
        } else {
            NO_COLOR
        }
    },
): ISimpleDialogBuilder {
    // Has no tip color parameter, so tip rows use customView's default tip color.
    return customView(
        context,
        data,
        itemValueColorRes = itemValueColorRes,
        checkTip = checkTip,
        buttonsColorRes = buttonsColorRes
    )
}

/**
 * 自定义组件
 * 快捷设置是否显示不再提示按钮
 * 适合交易类、充提业务使用
 *
 * 买入dialog, 没有错误提示
 */
fun ISimpleDialogBuilder.customTransactionBuyView(
    context: Context,
    data: List<Item>,
    itemValueColorRes: (Item.KeyValueItem) -> Int? = {
        if (it.endsWithPriceOrQuantity()) {
            R.color.hxui_common_color_transform_red
        } else {
            R.color.hxui_common_color_dialog_text
        }
    },
    checkTip: CheckTip? = null,
    buttonsColorRes: (Int) -> Int? = {
        if (it == ISimpleDialogBuilder.OnInflateListener.POSITIVE_INDEX) {
            R.color.hx_style_dialog_button_text_color_selector_red
        } else {
            NO_COLOR
        }
    },
): ISimpleDialogBuilder {
    // Same red scheme as customTransactionView, without a tip color parameter.
    return customView(
        context,
        data,
        itemValueColorRes = itemValueColorRes,
        checkTip = checkTip,
        buttonsColorRes = buttonsColorRes
    )
}

/**
 * 自定义组件
 * 快捷设置是否显示不再提示按钮
 * 适合交易类、充提业务使用
 *
 * 充提dialog, 没有错误提示
 */
fun ISimpleDialogBuilder.customTransactionWithdrawalView(
    context: Context,
    data: List<Item>,
    itemValueColorRes: (Item.KeyValueItem) -> Int? = {
        if (it.endsWithPriceOrQuantity()) {
            R.color.hxui_common_color_transform_yellow
        } else {
            R.color.hxui_common_color_dialog_text
        }
    },
    itemTipColorRes: ((Item.TipItem) -> Int?) = {
        R.color.hxui_common_color_gray_a3a3a3
    },
    checkTip: CheckTip? = null,
    buttonsColorRes: (Int) -> Int? = {
        when (it) {
            // Both the positive and the neutral button get the yellow selector; any other index
            // keeps its default color.
            ISimpleDialogBuilder.OnInflateListener.POSITIVE_INDEX, ISimpleDialogBuilder.OnInflateListener.NEUTRAL_INDEX -> {
                R.color.hx_style_dialog_button_text_color_selector_yellow
            }

            else -> {
                NO_COLOR
            }
        }
    },
): ISimpleDialogBuilder {
    return customView(
        context,
        data,
        itemValueColorRes = itemValueColorRes,
        itemTipColorRes = itemTipColorRes,
        checkTip = checkTip,
        buttonsColorRes = buttonsColorRes
    )
}

/**
 * Same as the red buy variant above, but the tip color can also be overridden.
 */
fun ISimpleDialogBuilder.customTransactionBuyView(
    context: Context,
    data: List<Item>,
    itemValueColorRes: (Item.KeyValueItem) -> Int? = {
        if (it.endsWithPriceOrQuantity()) {
            R.color.hxui_common_color_transform_red
        } else {
            R.color.hxui_common_color_dialog_text
        }
    },
    itemTipColorRes: ((Item.TipItem) -> Int?) = {
        R.color.hxui_common_color_gray_a3a3a3
    },
    checkTip: CheckTip? = null,
    buttonsColorRes: (Int) -> Int? = {
        if (it == ISimpleDialogBuilder.OnInflateListener.POSITIVE_INDEX) {
            R.color.hx_style_dialog_button_text_color_selector_red
        } else {
            NO_COLOR
        }
    },
): ISimpleDialogBuilder {
    return customView(
        context,
        data,
        itemValueColorRes = itemValueColorRes,
        itemTipColorRes = itemTipColorRes,
        checkTip = checkTip,
        buttonsColorRes = buttonsColorRes
    )
}

/**
 * Yellow scheme like the other withdrawal variant, with tip rows left at customView's default
 * color.
 */
fun ISimpleDialogBuilder.customTransactionWithdrawalView(
    context: Context,
    data: List<Item>,
    itemValueColorRes: (Item.KeyValueItem) -> Int? = {
        if (it.endsWithPriceOrQuantity()) {
            R.color.hxui_common_color_transform_yellow
        } else {
            R.color.hxui_common_color_dialog_text
        }
    },
    checkTip: CheckTip? = null,
    buttonsColorRes: (Int) -> Int? = {
        when (it) {
            ISimpleDialogBuilder.OnInflateListener.POSITIVE_INDEX, ISimpleDialogBuilder.OnInflateListener.NEUTRAL_INDEX -> {
                R.color.hx_style_dialog_button_text_color_selector_yellow
            }

            else -> {
                NO_COLOR
            }
        }
    },
): ISimpleDialogBuilder {
    return customView(
        context,
        data,
        itemValueColorRes = itemValueColorRes,
        checkTip = checkTip,
        buttonsColorRes = buttonsColorRes
    )
}

/**
 * Red scheme with only value and button colors passed on, so tip and key colors use customView's
 * defaults.
 */
fun ISimpleDialogBuilder.customTransactionView(
    context: Context,
    data: List<Item>,
    itemValueColorRes: (Item.KeyValueItem) -> Int? = {
        if (it.endsWithPriceOrQuantity()) {
            R.color.hxui_common_color_transform_red
        } else {
            R.color.hxui_common_color_dialog_text
        }
    },
    checkTip: CheckTip? = null,
    buttonsColorRes: (Int) -> Int? = {
        if (it == ISimpleDialogBuilder.OnInflateListener.POSITIVE_INDEX) {
            R.color.hx_style_dialog_button_text_color_selector_red
        } else {
            NO_COLOR
        }
    },
): ISimpleDialogBuilder {
    return customView(
        context,
        data,
        itemValueColorRes = itemValueColorRes,
        checkTip = checkTip,
        buttonsColorRes = buttonsColorRes
    )
}

/**
 * True when the key ends with either of the two fixed suffixes; the default value-color lambdas
 * use it to choose the accent color.
 */
private fun Item.KeyValueItem.endsWithPriceOrQuantity(): Boolean {
    // The match is an exact, case-sensitive suffix test on the key only, so surrounding whitespace
    // or the same text elsewhere in the key does not count as a match.
    return this.key.endsWith("价格") || this.key.endsWith("数量")
}

/**
 * 无意义的颜色
 */
const val NO_COLOR = -1
