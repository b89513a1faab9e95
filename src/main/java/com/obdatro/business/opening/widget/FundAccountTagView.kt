/*
 * Builds a bordered card that shows an account name centred in a FrameLayout, with a small badge
 * pinned to its top-end corner that starts with a fixed label. Each of the three constructors runs
 * the same setup after its super call: it styles both TextViews, sets the card background, then
 * adds the name and the badge, each with its own gravity. Callers change either text later through
 * the two setters.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.obdatro.business.opening.R
import com.obdatro.imaster.utils.ScreenUtils

class FundAccountTagView : FrameLayout {
    /**
     * Created in the property initializer, which runs after the super constructor and before any
     * constructor body, so the context is already set when each body styles and adds it.
     */
    private val nameTxt: TextView = TextView(context)

    /**
     * Added after the name, so it is drawn on top of the name where the two overlap in the corner.
     */
    private val tagTxt: TextView = TextView(context)

    constructor(context: Context) : super(context) {
        nameTxt.apply {
            setTextSize(14f)
            setTextColor(resources.getColor(R.color.color_333333))
            includeFontPadding = false
            gravity = Gravity.CENTER_HORIZONTAL
        }
        tagTxt.apply {
            // Default badge text; setFundTag replaces it.
            text = "基金"
            setTextSize(9f)
            setTextColor(resources.getColor(R.color.color_b96a39))
            setBackgroundResource(R.drawable.solid_f9e5b9_leftbottom_righttop_4)
            // The padding is 4dp horizontally and 1dp vertically, each cut to whole pixels by
            // toInt; if dpToPx returns 2.75 for 1dp, the vertical padding becomes 2px.
            setPadding(
                ScreenUtils.dpToPx(
                    context,
                    4f
                ).toInt(), ScreenUtils.dpToPx(context, 1f).toInt(), ScreenUtils.dpToPx(
                    context,
                    4f
                ).toInt(), ScreenUtils.dpToPx(context, 1f).toInt()
            )
            includeFontPadding = false
        }
        setBackgroundResource(R.drawable.stroke_ebebeb_4)
        // Inside apply the receiver is this FrameLayout.LayoutParams, so gravity and margins
        // configure it, and the unqualified addView resolves to the enclosing view, which receives
        // these params.
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
            // The 8dp top and bottom margins leave room around the name, while the badge has no
            // margin and sits against the top-end edge.
            topMargin = ScreenUtils.dpToPx(context, 8f).toInt()
            bottomMargin = ScreenUtils.dpToPx(context, 8f).toInt()
            addView(nameTxt, this)
        }

        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // END rather than RIGHT, so the badge moves to the left corner in right-to-left
            // layouts.
            gravity = Gravity.TOP or Gravity.END
            addView(tagTxt, this)
        }
    }

    /**
     * Constructor used by XML inflation; its body repeats the first constructor's setup step for
     * step, so a styling change must be made in all three constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        nameTxt.apply {
            setTextSize(14f)
            setTextColor(resources.getColor(R.color.color_333333))
            includeFontPadding = false
            gravity = Gravity.CENTER_HORIZONTAL
        }
        tagTxt.apply {
            text = "基金"
            setTextSize(9f)
            setTextColor(resources.getColor(R.color.color_b96a39))
            setBackgroundResource(R.drawable.solid_f9e5b9_leftbottom_righttop_4)
            setPadding(
                ScreenUtils.dpToPx(
                    context,
                    4f
                ).toInt(), ScreenUtils.dpToPx(context, 1f).toInt(), ScreenUtils.dpToPx(
                    context,
                    4f
                ).toInt(), ScreenUtils.dpToPx(context, 1f).toInt()
            )
            includeFontPadding = false
        }
        setBackgroundResource(R.drawable.stroke_ebebeb_4)
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
            topMargin = ScreenUtils.dpToPx(context, 8f).toInt()
            bottomMargin = ScreenUtils.dpToPx(context, 8f).toInt()
            addView(nameTxt, this)
        }

        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.END
            addView(tagTxt, this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        nameTxt.apply {
            setTextSize(14f)
            setTextColor(resources.getColor(R.color.color_333333))
            includeFontPadding = false
            gravity = Gravity.CENTER_HORIZONTAL
        }
        tagTxt.apply {
            text = "基金"
            setTextSize(9f)
            setTextColor(resources.getColor(R.color.color_b96a39))
            setBackgroundResource(R.drawable.solid_f9e5b9_leftbottom_righttop_4)
            setPadding(
                ScreenUtils.dpToPx(
                    context,
                    4f
                ).toInt(), ScreenUtils.dpToPx(context, 1f).toInt(), ScreenUtils.dpToPx(
                    context,
                    4f
                ).toInt(), ScreenUtils.dpToPx(context, 1f).toInt()
            )
            includeFontPadding = false
        }
        setBackgroundResource(R.drawable.stroke_ebebeb_4)
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
            topMargin = ScreenUtils.dpToPx(context, 8f).toInt()
            bottomMargin = ScreenUtils.dpToPx(context, 8f).toInt()
            addView(nameTxt, this)
        }

        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.END
            addView(tagTxt, this)
        }
    }

    /**
     * Replaces the name text; the card grows with a longer name only when its own width wraps
     * content.
     */
    fun setFundAccountName(name: String) {
        nameTxt.text = name
    }

    /**
     * Overrides the preset badge text; an empty string still shows the badge background with its
     * padding.
     */
    fun setFundTag(tag: String) {
        tagTxt.text = tag
    }
}
