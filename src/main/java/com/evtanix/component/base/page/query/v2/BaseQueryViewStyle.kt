/*
 * Reads the query view's look from the current theme into a plain value object, which
 * BaseQueryView applies and passes to its adapter. create resolves attributes without an XML set,
 * so values come from the theme's hxui_queryViewStyle attribute or, failing that, the
 * HXUIBaseQueryViewStyle style. Any attribute still missing falls back to the hard-coded resource
 * or size given beside it.
 */
package com.evtanix.component.base.page.query.v2

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.evtanix.plat.android.R

class BaseQueryViewStyle {
    /**
     * 背景颜色
     */
    @ColorRes
    var headBgColorRes = 0

    /**
     * 头列排序图标
     */
    @DrawableRes
    var headIndicatorRes = 0

    /**
     * 头文字颜色
     */
    @ColorRes
    var headTextColorRes = 0

    /**
     * 空状态提示图像
     */
    @DrawableRes
    var emptyImageRes = 0

    /**
     * 空状态提示图像宽度
     */
    var emptyImageWidth = 0

    /**
     * 空状态提示图像高度
     */
    var emptyImageHeight = 0

    /**
     * 空状态提示文本
     */
    var emptyText = ""

    /**
     * Divider heights are pixel sizes, and both divider colors hold color resource IDs rather than
     * resolved color values.
     */
    var headDividerHeight = 0
    var headDividerColor = 0
    var rowDividerHeight = 0
    var rowDividerColor = 0

    /**
     * 上下margin值
     */
    var totalVerticalMargin = 0

    companion object {
        fun create(context: Context): BaseQueryViewStyle {
            // With a null attribute set, view-level XML attributes are never seen here;
            // BaseQueryView reads the margin from its own XML separately.
            val typedArray = context.theme.obtainStyledAttributes(
                null, R.styleable.HXUIBaseQueryView, R.attr.hxui_queryViewStyle, R.style.HXUIBaseQueryViewStyle
            )
            return BaseQueryViewStyle().apply {
                headBgColorRes = typedArray.getResourceId(
                    R.styleable.HXUIBaseQueryView_hxui_queryHeadBgColorRes,
                    R.color.hxui_common_color_transparent
                )
                headIndicatorRes = typedArray.getResourceId(
                    R.styleable.HXUIBaseQueryView_hxui_queryHeadIndicatorRes,
                    R.drawable.hxui_table_view_default_more_indicator
                )
                headTextColorRes = typedArray.getResourceId(
                    R.styleable.HXUIBaseQueryView_hxui_queryHeadTextColorRes,
                    R.color.hxui_common_color_text4
                )
                emptyImageRes = typedArray.getResourceId(
                    R.styleable.HXUIBaseQueryView_hxui_queryEmptyImageRes,
                    R.drawable.hx_base_icon_no_data
                )
                emptyImageWidth = typedArray.getDimensionPixelSize(
                    R.styleable.HXUIBaseQueryView_hxui_queryEmptyImageWidth,
                    context.resources.getDimensionPixelSize(R.dimen.hxui_dp_180)
                )
                emptyImageHeight = typedArray.getDimensionPixelSize(
                    R.styleable.HXUIBaseQueryView_hxui_queryEmptyImageHeight,
                    context.resources.getDimensionPixelSize(R.dimen.hxui_dp_60)
                )
                // getString returns null when the attribute is absent, which selects the default
                // tip string resource.
                emptyText = typedArray.getString(R.styleable.HXUIBaseQueryView_hxui_queryEmptyText) ?: context.getString(
                    R.string.hx_base_query_empty_tip
                )
                // The fallback is 1 pixel, not 1 dp, because the raw number is used as the
                // default.
                headDividerHeight = typedArray.getDimensionPixelSize(
                    R.styleable.HXUIBaseQueryView_hxui_queryHeadDividerHeight,
                    1
                )
                headDividerColor = typedArray.getResourceId(
                    R.styleable.HXUIBaseQueryView_hxui_queryHeadDividerColorRes,
                    R.color.hx_base_list_divide_color
                )
                rowDividerHeight = typedArray.getDimensionPixelSize(
                    R.styleable.HXUIBaseQueryView_hxui_queryRowDividerHeight,
                    1
                )
                rowDividerColor = typedArray.getResourceId(
                    R.styleable.HXUIBaseQueryView_hxui_queryRowDividerColorRes,
                    R.color.hx_base_list_divide_color
                )
                // -1 marks the margin as unset.
                totalVerticalMargin = typedArray.getDimensionPixelSize(
                    R.styleable.HXUIBaseQueryView_hxui_table_totalVerticalMargin, -1
                )
            }.also {
                // Recycled in also, after apply has finished every read, so the array is not
                // touched after recycling.
                typedArray.recycle()
            }
        }
    }
}
