/*
 * A plain holder for resource ids, pixel sizes and the empty-state text of the query view, filled
 * from the theme by create. Every value is read from the HXUIBaseQueryView styleable. It is
 * resolved through the hxui_queryViewStyle theme attribute, with HXUIBaseQueryViewStyle as the
 * fallback style, and each entry has its own default. The colour fields hold resource ids, not
 * colour values.
 */
package com.evtanix.component.base.page.query.v3

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.evtanix.plat.android.R

class HXBaseQueryViewStyle {
    @DrawableRes var headIndicatorRes:Int = 0
    @ColorRes var headBgColorRes:Int = 0
    @ColorRes var headTextColorRes:Int = 0
    @DrawableRes var emptyImageRes:Int = 0
    var emptyImageWidth:Int = 0 //无数据图宽
    var emptyImageHeight:Int = 0 //无数据图高
    var emptyText:String = ""
    var headDividerHeight:Int = 0
    @ColorRes var headDividerColorRes:Int = 0

    var rowDividerHeight:Int = 0
    @ColorRes var rowDividerColorRes:Int = 0


    companion object{
        fun create(context: Context):HXBaseQueryViewStyle{
            // With a null AttributeSet, only the theme attribute and the default style supply
            // values.
            val a = context.theme.obtainStyledAttributes(null,R.styleable.HXUIBaseQueryView,R.attr.hxui_queryViewStyle,R.style.HXUIBaseQueryViewStyle)
            val style = HXBaseQueryViewStyle()
            style.headBgColorRes = a.getResourceId(R.styleable.HXUIBaseQueryView_hxui_queryHeadBgColorRes,R.color.hxui_common_color_transparent)
            style.headIndicatorRes = a.getResourceId(R.styleable.HXUIBaseQueryView_hxui_queryHeadIndicatorRes,R.drawable.hxui_table_view_default_more_indicator)
            style.headTextColorRes = a.getResourceId(R.styleable.HXUIBaseQueryView_hxui_queryHeadTextColorRes,R.color.hxui_common_color_text4)

            style.emptyImageRes = a.getResourceId(R.styleable.HXUIBaseQueryView_hxui_queryEmptyImageRes,R.drawable.hx_base_icon_no_data)
            // The default size comes from a dimension resource that is already converted to
            // pixels.
            style.emptyImageWidth = a.getDimensionPixelSize(R.styleable.HXUIBaseQueryView_hxui_queryEmptyImageWidth,context.resources.getDimensionPixelSize(R.dimen.hxui_dp_180))
            style.emptyImageHeight = a.getDimensionPixelSize(R.styleable.HXUIBaseQueryView_hxui_queryEmptyImageHeight,context.resources.getDimensionPixelSize(R.dimen.hxui_dp_60))
            // getString returns null when the attribute is missing, so the string resource is used
            // instead.
            style.emptyText = a.getString(R.styleable.HXUIBaseQueryView_hxui_queryEmptyText) ?: context.getString(R.string.hx_base_query_empty_tip)

            // Both divider heights default to 1 pixel.
            style.headDividerHeight = a.getDimensionPixelSize(R.styleable.HXUIBaseQueryView_hxui_queryHeadDividerHeight,1)
            style.headDividerColorRes = a.getResourceId(R.styleable.HXUIBaseQueryView_hxui_queryHeadDividerColorRes,R.color.hx_base_list_divide_color)

            style.rowDividerHeight = a.getDimensionPixelSize(R.styleable.HXUIBaseQueryView_hxui_queryRowDividerHeight,1)
            style.rowDividerColorRes = a.getResourceId(R.styleable.HXUIBaseQueryView_hxui_queryRowDividerColorRes,R.color.hx_base_list_divide_color)
            // Every value has been copied into the style before the TypedArray is recycled.
            a.recycle()
            return style
        }
    }
}
