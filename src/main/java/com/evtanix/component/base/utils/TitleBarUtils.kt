/*
 * Builds title-bar child views by inflating fixed layouts with no parent, then setting the text,
 * an optional text size and color, and LinearLayout parameters. Buttons, right-side text and image
 * buttons get a fixed height from R.dimen.hxui_dp_48, while title text takes the parent's full
 * height. Because of the null root, the layout-param attributes on each XML root are dropped and
 * only the params set here apply; those params assume a LinearLayout parent. The styled variants
 * cast to HX UI widgets and treat 0 as "keep the layout's own value".
 */
package com.evtanix.component.base.utils

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.lib.hxui.widget.basic.HXUIButton
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

/**
 * Holds only companion functions, so callers use TitleBarUtils.createTitleButton and the rest
 * without an instance.
 */
class TitleBarUtils {

    companion object {

        /**
         * The cast throws ClassCastException if the root of the button layout is not a Button.
         */
        fun createTitleButton(context: Context, text: String): View {
            val linearLayout = LayoutInflater
                .from(context)
                .inflate(R.layout.hx_base_title_common_button, null) as Button
            linearLayout.text = text
            // getDimensionPixelSize rounds the dimension to whole pixels for the height; the width
            // stays wrap_content so it follows the text length.
            val h = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_48)
            linearLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, h
            )
            return linearLayout
        }

        fun createRightTextView(context: Context, text: String): View {
            val linearLayout = LayoutInflater
                .from(context)
                .inflate(R.layout.hx_base_title_common_right_text, null) as TextView
            linearLayout.text = text
            val h = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_48)
            linearLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, h
            )
            return linearLayout
        }

        /**
         * Unlike the button factories, the height is MATCH_PARENT, so the text spans the title
         * bar's height.
         */
        fun createTitleText(context: Context, text: String): View {
            val linearLayout = LayoutInflater.from(context).inflate(
                R.layout.hx_base_title_common_text,
                null
            ) as TextView
            linearLayout.text = text
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            linearLayout.layoutParams = lp
            return linearLayout
        }

        /**
         * 创建带样式的标题文字
         * @param context 上下文环境
         * @param text 文字内容
         * @param textSizeDimen 文字大小资源ID，传0表示不设置
         * @param textColor 文字颜色资源ID，传0表示不设置
         * @return View
         */
        fun createStyledTitleText(
            context: Context,
            text: String,
            textSizeDimen: Int = 0,
            textColor: Int = 0
        ): View {
            // The cast to HXUITextView is what gives access to setTextColorResource; a root of
            // another type throws here.
            val linearLayout = LayoutInflater.from(context).inflate(
                R.layout.hx_base_title_common_text,
                null
            ) as HXUITextView


            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX;
            // the default sp unit would scale it a second time.
            if (textSizeDimen != 0) {
                linearLayout.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(textSizeDimen)
                )
            }

            // textColor is a color resource id, not a color value. With 0 the color from the
            // layout is kept.
            if (textColor != 0) {
                linearLayout.setTextColorResource(textColor)
            }


            linearLayout.text = text
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            linearLayout.layoutParams = lp
            return linearLayout
        }

        /**
         * 创建带样式的标题按钮
         * @param context 上下文环境
         * @param text 按钮文字
         * @param textSizeDimen 文字大小资源ID，传0表示不设置
         * @param textColor 文字颜色资源ID，传0表示不设置
         * @return View
         */
        fun createStyledTitleButton(
            context: Context,
            text: String,
            textSizeDimen: Int = 0,
            textColor: Int = 0
        ): View {
            // Uses the same layout as createTitleButton but casts it to HXUIButton to reach
            // setTextColorResource.
            val linearLayout = LayoutInflater.from(context).inflate(
                R.layout.hx_base_title_common_button,
                null
            ) as HXUIButton

            // As in createStyledTitleText, 0 skips the override, and the pixel size is applied
            // without rescaling.
            if (textSizeDimen != 0) {
                linearLayout.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(textSizeDimen)
                )
            }

            if (textColor != 0) {
                linearLayout.setTextColorResource(textColor)
            }



            linearLayout.text = text
            // The height matches createTitleButton, so plain and styled buttons line up in one
            // bar.
            val h = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_48)
            linearLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, h
            )
            return linearLayout
        }

        /**
         * 创建带样式的右侧文字
         * @param context 上下文环境
         * @param text 文字内容
         * @param textSizeDimen 文字大小资源ID，传0表示不设置
         * @param textColor 文字颜色资源ID，传0表示不设置
         * @return View
         */
        fun createStyledRightText(
            context: Context,
            text: String,
            textSizeDimen: Int = 0,
            textColor: Int = 0
        ): View {
            // Shares the right-text layout with createRightTextView; only the cast and the
            // optional styling differ.
            val linearLayout = LayoutInflater.from(context).inflate(
                R.layout.hx_base_title_common_right_text,
                null
            ) as HXUITextView

            if (textSizeDimen != 0) {
                linearLayout.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(textSizeDimen)
                )
            }

            if (textColor != 0) {
                linearLayout.setTextColorResource(textColor)
            }


            linearLayout.text = text
            val h = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_48)
            linearLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, h
            )
            return linearLayout
        }


        /**
         * Builds an image button sized by the 48dp resource on both sides. The image is set as the
         * background, so it is stretched to w by h rather than scaled as an image source.
         */
        fun createImageButton(context: Context, resId: Int): View {
            val imageButton = LayoutInflater.from(context).inflate(
                R.layout.hx_base_title_common_image, null
            ) as ImageView
            val w = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_48)
            val h = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_48)
            imageButton.setBackgroundResource(resId)
            imageButton.layoutParams = LinearLayout.LayoutParams(w, h)
            return imageButton
        }

        /**
         * 创建带自定义尺寸的图片按钮
         * @param context 上下文环境
         * @param resId 图片资源ID
         * @param widthDimen 宽度资源ID，不传时使用 R.dimen.hxui_dp_48
         * @param heightDimen 高度资源ID，不传时使用 R.dimen.hxui_dp_48
         * @return View
         */
        fun createSizedImageButton(
            context: Context,
            resId: Int,
            widthDimen: Int = R.dimen.hxui_dp_48,
            heightDimen: Int = R.dimen.hxui_dp_48
        ): View {
            // Both dimension ids default to the resource used by createImageButton, so a call with
            // only context and resId gives the same view.
            val imageButton = LayoutInflater.from(context).inflate(
                R.layout.hx_base_title_common_image, null
            ) as ImageView
            // An id that names no dimension resource throws Resources.NotFoundException here.
            val w = context.resources.getDimensionPixelSize(widthDimen)
            val h = context.resources.getDimensionPixelSize(heightDimen)
            imageButton.setBackgroundResource(resId)
            imageButton.layoutParams = LinearLayout.LayoutParams(w, h)
            return imageButton
        }
    }
}
