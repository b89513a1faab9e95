/*
 * A ConstraintLayout that builds a labelled selection field in code: an optional small title, a
 * tappable value text with a 12dp arrow on its right, a background view behind the value row, and
 * an error or tip line below it. The constructor creates and constrains the children through
 * initViews, then applies hint, value and title from XML attributes. Callers set the value with
 * setContentText, which also clears any error. The bottom line switches between error mode (icon
 * plus red text) and tip mode (text only, another colour).
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.obdatro.business.opening.R

/**
 * 选择性输入项
 */
class OpenInputSelectLayout3 : ConstraintLayout {

    /**
     * Each child is created on its first use inside initViews. NONE skips locking, so this relies
     * on access from a single thread. The fixed ids let sibling constraints refer to each view.
     */
    private val titleTv: TextView by lazy(LazyThreadSafetyMode.NONE) { TextView(context).apply { id = R.id.open_title_start_view } }
    private val dataTv: TextView by lazy(LazyThreadSafetyMode.NONE) { TextView(context).apply { id = R.id.open_data_view } }
    private val bgView: View by lazy(LazyThreadSafetyMode.NONE) { View(context).apply { id = R.id.open_data_bg_view } }
    private val rightImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) { ImageView(context).apply { id = R.id.open_data_right_view } }
    private val errorIv: ImageView by lazy(LazyThreadSafetyMode.NONE) { ImageView(context).apply { id = R.id.open_error_iv } }
    private val errorTv: TextView by lazy(LazyThreadSafetyMode.NONE) { TextView(context).apply { id = R.id.open_error_tv } }
    /**
     * This view never gets text here. It is pinned to the error icon's top and is only ever
     * INVISIBLE or GONE.
     */
    private val errorVisibleTv: TextView by lazy(LazyThreadSafetyMode.NONE) { TextView(context).apply { id = R.id.open_error_invisible_tv } }

    /**
     * This passes no attributes, so only initViews runs. The title then stays VISIBLE with empty
     * text.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initViews()
        if (null != attributeSet) {
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.OpenInputSelectLayout)
            val hint = typedArray.getText(R.styleable.OpenInputSelectLayout_open_input_select_data_hit_text)
            val data = typedArray.getText(R.styleable.OpenInputSelectLayout_open_input_select_data_text)

            dataTv.hint = hint
            dataTv.text = data

            val title = typedArray.getText(R.styleable.OpenInputSelectLayout_open_input_select_title_text)
            // The title is shown only for a non-empty attribute. When it is GONE, ConstraintLayout
            // collapses it, and the value row (topToBottom of it) moves up, keeping its 8dp top
            // margin.
            if (!TextUtils.isEmpty(title)) {
                titleTv.text = title
                titleTv.visibility = View.VISIBLE
            } else {
                titleTv.visibility = View.GONE
            }
            // The TypedArray must be recycled after all reads, never before.
            typedArray.recycle()
        }
    }

    private fun initViews() {
        addView(titleTv)
        addView(bgView)
        addView(dataTv)
        addView(rightImageView)
        addView(errorIv)
        addView(errorTv)
        addView(errorVisibleTv)

        // addView without params gives each child ConstraintLayout.LayoutParams, which is why this
        // cast holds.
        var layoutParams: LayoutParams = titleTv.layoutParams as LayoutParams
        layoutParams.startToStart = ConstraintSet.PARENT_ID
        layoutParams.topToTop = ConstraintSet.PARENT_ID
        // This converts dp to pixels. For example, at density 3 the value is 60 × 3 = 180 px;
        // toInt truncates any fraction.
        titleTv.minWidth = (resources.displayMetrics.density * 60).toInt()
        titleTv.layoutParams = layoutParams

        layoutParams = dataTv.layoutParams as LayoutParams
        layoutParams.topToBottom = titleTv.id
        layoutParams.startToStart = ConstraintSet.PARENT_ID
        layoutParams.endToStart = rightImageView.id
        // A width of 0 means match constraint, so the value text fills the space from the parent
        // start to the arrow's start, minus the 8dp right margin.
        layoutParams.width = 0
        layoutParams.height = ConstraintSet.WRAP_CONTENT
        layoutParams.topMargin = (resources.displayMetrics.density * 8).toInt()
        layoutParams.rightMargin = (resources.displayMetrics.density * 8).toInt()
        dataTv.layoutParams = layoutParams

        layoutParams = rightImageView.layoutParams as LayoutParams
        layoutParams.topToTop = dataTv.id
        layoutParams.endToEnd = ConstraintSet.PARENT_ID
        layoutParams.bottomToBottom = dataTv.id
        layoutParams.width = (resources.displayMetrics.density * 12).toInt()
        layoutParams.height = (resources.displayMetrics.density * 12).toInt()
        rightImageView.layoutParams = layoutParams

        // The background spans the full width and matches the value row's height through its top
        // and bottom links to dataTv. It was added before dataTv, so it draws behind it.
        layoutParams = bgView.layoutParams as LayoutParams
        layoutParams.topToTop = dataTv.id
        layoutParams.startToStart = ConstraintSet.PARENT_ID
        layoutParams.endToEnd = ConstraintSet.PARENT_ID
        layoutParams.bottomToBottom = dataTv.id
        layoutParams.height = ConstraintSet.MATCH_CONSTRAINT
        bgView.layoutParams = layoutParams

        layoutParams = errorVisibleTv.layoutParams as LayoutParams
        layoutParams.topToTop = errorIv.id
        layoutParams.startToStart = ConstraintSet.PARENT_ID
        layoutParams.endToEnd = ConstraintSet.PARENT_ID
        errorVisibleTv.layoutParams = layoutParams
        errorVisibleTv.visibility = View.INVISIBLE

        // The error icon sits directly below the value row, aligned with the value row's start.
        layoutParams = errorIv.layoutParams as LayoutParams
        layoutParams.topToBottom = dataTv.id
        layoutParams.startToStart = dataTv.id
        layoutParams.width = (resources.displayMetrics.density * 11).toInt()
        layoutParams.height = (resources.displayMetrics.density * 11).toInt()
        errorIv.layoutParams = layoutParams

        // The message is centred vertically on the icon. When the icon is GONE in tip mode, these
        // links collapse to the icon's point at the value row's bottom-start.
        layoutParams = errorTv.layoutParams as LayoutParams
        layoutParams.topToTop = errorIv.id
        layoutParams.bottomToBottom = errorIv.id
        layoutParams.startToEnd = errorIv.id
        layoutParams.endToEnd = ConstraintSet.PARENT_ID
        layoutParams.width = ConstraintSet.MATCH_CONSTRAINT
        layoutParams.topMargin = (resources.displayMetrics.density * 2).toInt()
        layoutParams.leftMargin = (resources.displayMetrics.density * 2).toInt()
        errorTv.layoutParams = layoutParams

        dataTv.includeFontPadding = true
        dataTv.setHintTextColor(Color.parseColor("#C5CAD5"))
        dataTv.setTextColor(Color.parseColor("#111A34"))
        dataTv.textSize = 16f
        dataTv.typeface = ResourcesCompat.getFont(context, R.font.din_medium)
        rightImageView.setImageResource(R.drawable.opening_icon_right)

        titleTv.textSize = 12f
        titleTv.setTextColor(Color.parseColor("#858B9C"))

        errorVisibleTv.includeFontPadding = false
        errorTv.includeFontPadding = false
        errorTv.setTextColor(ContextCompat.getColor(context, R.color.color_eb4a38))
        errorTv.textSize = 11f
        errorVisibleTv.textSize = 11f
        errorIv.setImageResource(R.drawable.opening_result_icon_fail)
        // The bottom line starts hidden until a caller shows an error or a tip.
        hideErrorText()
    }

    fun hideErrorText() {
        errorIv.visibility = View.GONE
        errorTv.visibility = View.GONE
        errorVisibleTv.visibility = View.GONE
    }

    fun setContentOnClickListener(clickListener: OnClickListener?) {
        dataTv.setOnClickListener(clickListener)
    }

    /**
     * A null value is ignored, so the current text and any error stay. Any non-null value, even an
     * empty one, replaces the text and clears the error or tip.
     */
    fun setContentText(content: String?) {
        if (null != content) {
            dataTv.text = content
            hideErrorText()
        }
    }

    /**
     * This returns the shown text only; the hint is never returned.
     */
    fun getContentText(): String {
        val text = dataTv.text
        return text.toString()
    }

    fun setContentTextMaxLines(maxLines: Int) {
        dataTv.maxLines = maxLines
        dataTv.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * The colour is reset here because setTipMessage may have changed it.
     */
    fun showErrorMessage(errorMessage: String) {
        errorIv.visibility = View.VISIBLE
        errorTv.visibility = View.VISIBLE
        errorVisibleTv.visibility = View.INVISIBLE
        errorTv.setTextColor(ContextCompat.getColor(context, R.color.color_eb4a38))
        errorTv.text = errorMessage
    }

    /**
     * View.isShown is false in tip mode, because the icon is GONE there. It is also false when
     * this layout or an ancestor is hidden or detached, even while an error message is set.
     */
    fun errorIsShown(): Boolean {
        return errorIv.isShown
    }

    /**
     * This returns the constant id given to dataTv, so callers can find it with findViewById.
     */
    fun findDataTextViewId(): Int {
        return R.id.open_data_view
    }

    fun hideArrowDownIcon() {
        rightImageView.visibility = View.GONE
    }

    fun showArrowDownIcon() {
        rightImageView.visibility = View.VISIBLE
    }

    /**
     * In tip mode the icon and the spacer are GONE, and only the message shows, in the tip colour.
     */
    fun setTipMessage(tipMessage: String) {
        errorIv.visibility = View.GONE
        errorTv.visibility = View.VISIBLE
        errorVisibleTv.visibility = View.GONE
        errorTv.setTextColor(ContextCompat.getColor(context, R.color.color_b96a39))
        errorTv.text = tipMessage
    }

}
