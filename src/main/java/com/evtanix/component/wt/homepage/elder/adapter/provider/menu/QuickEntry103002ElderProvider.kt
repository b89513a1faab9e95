/*
 * Elder quick-entry provider: it uses elder item and grid layouts and adds no side spacing. Text
 * passed to updateNumber is colored white before the parent gets it.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.menu

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.homepage.adapter.provider.menu.QuickEntry103002Provider
import com.evtanix.component.wt.homepage.adapter.view.BusinessGridViewAdapter
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class QuickEntry103002ElderProvider : QuickEntry103002Provider() {
    override fun createAdapter(context: Context): BusinessGridViewAdapter {
        return BusinessGridViewAdapter(context, R.layout.hx_wt_item_quick_entry_elder, true, itemViewType, true)
    }

    override val layoutId: Int
        get() = R.layout.hx_wt_view_common_grid_layout_elder

    override fun setupItemView(helper: BaseViewHolder) {
        // 老年版快捷入口不需要离屏幕两侧有间距
    }

    override fun updateNumber(number: CharSequence) {
        // 为了保证数字为白色，使用原生SpannableStringBuilder进行处理
        var result: CharSequence = number
        // Empty text is passed on unstyled.
        if (!TextUtils.isEmpty(number)) {
            val styledText = SpannableStringBuilder(number)
            // Resolved through ThemeManager on every call, so it follows the current theme's
            // hxui_white.
            val color = ThemeManager.getColor(Utils.getContext(), R.color.hxui_white)
            // The span covers the whole text, for example 0 to 2 for "12". EXCLUSIVE_INCLUSIVE
            // also stretches it over characters appended at the end.
            styledText.setSpan(ForegroundColorSpan(color), 0, number.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            result = styledText
        }
        super.updateNumber(result)
    }
}
