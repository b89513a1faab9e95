/*
 * Builds a vertical block: a row with an icon and a bold title on top, and an optional content
 * line beneath, all configured from XML attributes. The constructor calls setViews first, which
 * creates the lazy children and adds them. Only after that does it read the attributes, because
 * resetChildLayoutParams casts each child's layoutParams, and a child has them only once it has a
 * parent. Content missing from XML stays GONE until setContentMessage fills it and shows it.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdatro.business.opening.R

class InformationTitleLayout : LinearLayout {

    val titleTv: TextView by lazy {
        TextView(context).apply {
            id = R.id.information_title
            typeface = Typeface.DEFAULT_BOLD
            includeFontPadding = false
        }
    }

    private val contentTv: TextView by lazy {
        TextView(context).apply {
            id = R.id.information_content
        }
    }

    private val iconIv: ImageView by lazy {
        ImageView(context).apply {
            id = R.id.information_icon
        }
    }

    /**
     * The one-argument form passes null, and then no attribute is applied: the title is empty, the
     * content stays visible with default TextView styling, and the icon has no image.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initViews(attributeSet)
    }

    constructor(context: Context) : this(context, null)

    private fun initViews(attributeSet: AttributeSet?) {
        setViews()

        // These fallback sizes are in pixels and use density only, without the user's font scale;
        // at density 3 the title falls back to 48px and the content to 36px.
        val titleTextSize = 16 * resources.displayMetrics.density
        val contentTextSize = 12 * resources.displayMetrics.density

        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.InformationTitleLayout)

            val titleText = typedArray.getText(R.styleable.InformationTitleLayout_open_information_title_text)
            val titleTextColor = typedArray.getColor(R.styleable.InformationTitleLayout_open_information_title_text_color, Color.parseColor("#333333"))
            titleTv.apply {
                text = titleText
                // getDimensionPixelSize already returns whole pixels for a dp or sp attribute, so
                // the size is set as px to avoid scaling it a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_title_text_size, titleTextSize.toInt()).toFloat())
                setTextColor(titleTextColor)
            }

            val contentText = typedArray.getText(R.styleable.InformationTitleLayout_open_information_content_text)
            val contentTextColor = typedArray.getColor(R.styleable.InformationTitleLayout_open_information_content_text_color, Color.parseColor("#333333"))
            contentTv.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_content_text_size, contentTextSize.toInt()).toFloat())
                setTextColor(contentTextColor)
            }
            // TextUtils.isEmpty treats both a missing attribute (null) and an empty string as no
            // content.
            if (!TextUtils.isEmpty(contentText)) {
                contentTv.text = contentText
            } else {
                contentTv.visibility = View.GONE
            }

            // Without an icon attribute, the transparent colour is loaded; that drawable has no
            // intrinsic size, so the icon takes no space beyond its margins unless both a width
            // and a height are set.
            val iconId = typedArray.getResourceId(R.styleable.InformationTitleLayout_open_information_title_icon, R.color.transparent)
            iconIv.setImageResource(iconId)

            resetChildLayoutParams(iconIv,
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_title_icon_start_margin, 0),
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_title_icon_top_margin, 0),
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_title_icon_end_margin, 0),
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_title_icon_bottom_margin, 0),
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_title_icon_height, 0),
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_title_icon_width, 0)
            )
            resetChildLayoutParams(titleTv,
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_title_text_start_margin, 0),
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_title_text_top_margin, 0),
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_title_text_end_margin, 0),
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_title_text_bottom_margin, 0)
            )
            resetChildLayoutParams(contentTv,
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_content_text_start_margin, 0),
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_content_text_top_margin, 0),
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_content_text_end_margin, 0),
                    typedArray.getDimensionPixelSize(R.styleable.InformationTitleLayout_open_information_content_text_bottom_margin, 0)
            )

            // Must follow every read above, since the array may not be read once recycled.
            typedArray.recycle()
        }
    }

    private fun setViews() {
        orientation = VERTICAL

        // addView comes before the cast below because a LinearLayout child gets its LayoutParams
        // only when added; the vertical parent's defaults are then replaced with full width and
        // wrapped height.
        val subLayout = LinearLayout(context)
        addView(subLayout)
        subLayout.apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            var layoutParams = layoutParams as LinearLayout.LayoutParams
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            this.layoutParams = layoutParams
            addView(iconIv)
            addView(titleTv)
        }

        addView(contentTv)
    }

    private fun resetChildLayoutParams(
            view: View,
            marginStart: Int,
            marginTop: Int,
            marginEnd: Int,
            marginBottom: Int,
            viewHeight: Int = 0,
            viewWidth: Int = 0
    ) {
        val layoutParams = view.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = marginStart
        layoutParams.topMargin = marginTop
        layoutParams.rightMargin = marginEnd
        // apply on an Int returns that same Int, so bottomMargin is simply marginBottom and the
        // block runs only for its side effect on the size; the size is applied only when both
        // values are positive, so 24 by 24 applies but 0 by 24 keeps the previous size.
        layoutParams.bottomMargin = marginBottom.apply {
            if (viewHeight > 0 && viewWidth > 0) {
                layoutParams.width = viewWidth
                layoutParams.height = viewHeight
            }
        }
        view.layoutParams = layoutParams
    }


    /**
     * Fills content that initViews may have hidden and shows it again; isShown is also false while
     * an ancestor is hidden or the view is detached, and then setting VISIBLE again changes
     * nothing on this view.
     */
    fun setContentMessage(content: String) {
        contentTv.text = content
        if (!contentTv.isShown) {
            contentTv.visibility = View.VISIBLE
        }
    }

    /**
     * Same rule for showing the content, with the text taken from a string resource id.
     */
    fun setContentMessage(resId: Int) {
        contentTv.setText(resId)

        if (!contentTv.isShown) {
            contentTv.visibility = View.VISIBLE
        }
    }
}
