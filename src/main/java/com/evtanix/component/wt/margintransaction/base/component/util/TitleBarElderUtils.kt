/*
 * Inflates the right-hand button of the elder-mode title bar: an icon above or beside a label,
 * inside a LinearLayout with a background. Every size and colour comes from a resource id and is
 * resolved against the given context. The caller gets the new view back and must attach it to its
 * own title bar.
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.R

object TitleBarElderUtils {
    fun inflateTitleBarRightView(context: Context, @DrawableRes resId: Int, @StringRes strRes: Int,
                                 @DrawableRes resBgId: Int = R.drawable.hx_wt_margin_trade_refresh_btn_bg,
                                 @DimenRes widthRes: Int = R.dimen.hxui_dp_35,
                                 @DimenRes heightRes: Int = R.dimen.hxui_dp_35,
                                 @DimenRes textSize: Int = R.dimen.hxui_dp_15,
                                 @ColorRes textColorRes: Int = R.color.hxui_white): View {
        // With a null parent, the layout params of the root tag in the XML are not applied.
        // Whoever adds this view decides its size.
        val rightView = LayoutInflater.from(context).inflate(R.layout.hx_wt_margin_transaction_common_titlebar_right_view_elder, null)
        val llTitlebarLayout = rightView.findViewById<LinearLayout>(R.id.ll_titlebar_layout)
        val ivTitlebarRight = rightView.findViewById<ImageView>(R.id.iv_titlebar_right)
        val hxTvTitlebarRight = rightView.findViewById<TextView>(R.id.tv_titlebar_right)

        val widthPx = context.resources.getDimensionPixelSize(widthRes)
        val heightPx = context.resources.getDimensionPixelSize(heightRes)
        llTitlebarLayout.setBackgroundResource(resBgId)
        // The icon is set as the ImageView background, so it stretches to fill the width and
        // height set below instead of being scaled as a src image.
        ivTitlebarRight.setBackgroundResource(resId)
        ivTitlebarRight.layoutParams = LinearLayout.LayoutParams(widthPx, heightPx)
        // getDimension already returns pixels, so COMPLEX_UNIT_PX stops setTextSize from scaling
        // the value a second time.
        hxTvTitlebarRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))
        hxTvTitlebarRight.setText(strRes)
        hxTvTitlebarRight.setTextColor(ThemeManager.getColor(context, textColorRes))
        return rightView
    }
}
