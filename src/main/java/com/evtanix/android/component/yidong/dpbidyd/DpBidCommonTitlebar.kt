/*
 * A horizontal title bar holding a title, a share icon, a right-side text and a description line.
 * Its children are bound in onFinishInflate, so initTheme and every setter must run after
 * inflation, or the lateinit fields throw. Hiding differs by child: the share icon and right text
 * become INVISIBLE and keep their space, while the description becomes GONE.
 */
package com.evtanix.android.component.yidong.dpbidyd

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.R

class DpBidCommonTitlebar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private fun getThemeColor(@ColorRes resId: Int) = ThemeManager.getColor(context, resId)

    private lateinit var titleView: DpBidAreaTitle

    private lateinit var shareButton: ImageView

    private lateinit var rightTextView: TextView

    private lateinit var descView: TextView

    /**
     * Colours and the share icon are re-read from ThemeManager, so calling this again applies the
     * current theme.
     */
    fun initTheme() {
        titleView.setTextColor(getThemeColor(R.color.gray_323232))
        shareButton.setImageResource(
            ThemeManager.getDrawableRes(context, R.drawable.common_share_btn)
        )
        rightTextView.setTextColor(getThemeColor(R.color.gray_999999))
        descView.setTextColor(getThemeColor(R.color.gray_999999))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleView = findViewById(R.id.dby_list_title)
        shareButton = findViewById(R.id.dp_bid_share_btn)
        rightTextView = findViewById(R.id.dp_bid_titlebar_rightText)
        descView = findViewById(R.id.dp_bid_titlebar_desc)
    }

    fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    fun setOnShareBtnClickListener(listener: OnClickListener) {
        shareButton.setOnClickListener(listener)
    }

    fun showShareBtn(show: Boolean) {
        // INVISIBLE keeps the button's space, so the other children don't shift.
        shareButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setRightText(text: CharSequence?) {
        // Null or empty text only hides the view; the previous text stays in it.
        if (TextUtils.isEmpty(text)) {
            rightTextView.visibility = View.INVISIBLE
        } else {
            rightTextView.text = text
            rightTextView.visibility = View.VISIBLE
        }
    }

    fun showDesc(show: Boolean, desc: String?) {
        if (show) {
            descView.visibility = View.VISIBLE
            // Showing with a null desc keeps whatever text was set before.
            if (desc != null) {
                descView.text = desc
            }
        } else {
            descView.visibility = View.GONE
        }
    }

    /**
     * Takes a resolved colour value, not a resource id.
     */
    fun setDescBg(@ColorInt color: Int) {
        descView.setBackgroundColor(color)
    }

    fun setDescPadding(left: Int, top: Int, right: Int, bottom: Int) {
        descView.setPadding(left, top, right, bottom)
    }
}
