/*
 * Builds a form row in code: an optional title, a tappable value box with a down arrow, and an
 * error or tip line under it. The constructor first adds and constrains every child in initViews,
 * then reads the XML attributes to set the title, hint, text and spacing. After that, callers
 * switch the bottom line between three states. showErrorMessage shows the icon and message,
 * setTipMessage shows only the message in another color, and hideErrorText hides all of it.
 * setContentText also clears that line, so filling in a value removes a pending error.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.obdatro.business.opening.R
import kotlin.LazyThreadSafetyMode

class OpenInputSelectLayout(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    /**
     * Each child is built on first access with a fixed id so that constraints can refer to it;
     * NONE mode skips locking, and the first access for all seven is the addView calls in
     * initViews.
     */
    private val titleTv: TextView by lazy(LazyThreadSafetyMode.NONE) { TextView(context).apply { id = R.id.open_title_start_view } }
    private val dataTv: TextView by lazy(LazyThreadSafetyMode.NONE) { TextView(context).apply { id = R.id.open_data_view } }
    private val bgView: View by lazy(LazyThreadSafetyMode.NONE) { View(context).apply { id = R.id.open_data_bg_view } }
    private val rightImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) { ImageView(context).apply { id = R.id.open_data_right_view } }

    private val errorIv: ImageView by lazy(LazyThreadSafetyMode.NONE) { ImageView(context).apply { id = R.id.open_error_iv } }
    private val errorTv: TextView by lazy(LazyThreadSafetyMode.NONE) { TextView(context).apply { id = R.id.open_error_tv } }
    /**
     * An invisible 11sp spacer with no font padding. errorIv is centered on it, which lines the
     * icon up with the first line of errorTv.
     */
    private val errorVisibleTv: TextView by lazy(LazyThreadSafetyMode.NONE) { TextView(context).apply { id = R.id.open_error_invisible_tv } }

    init {
        // Must run before the attributes are read, because addView is what gives each child its
        // ConstraintLayout.LayoutParams. The casts below would fail on a view that has not been
        // added yet.
        initViews()
        // Without attributes, the title visibility, data padding and top margin keep the values
        // set in initViews.
        if (attributeSet != null) {
            // Fallbacks in pixels from density: on a density-3 screen, vertical is 24px and
            // horizontal is 36px.
            val defaultVerticalPadding = resources.displayMetrics.density * 8
            val defaultHorizontalPadding = resources.displayMetrics.density * 12
            val array = context.obtainStyledAttributes(attributeSet, R.styleable.OpenInputSelectLayout)
            val hintTextContent = array.getText(R.styleable.OpenInputSelectLayout_open_input_select_data_hit_text)
            val defaultText = array.getText(R.styleable.OpenInputSelectLayout_open_input_select_data_text)
            dataTv.hint = hintTextContent
            dataTv.text = defaultText

            val titleText = array.getText(R.styleable.OpenInputSelectLayout_open_input_select_title_text)
            if (!TextUtils.isEmpty(titleText)) {
                val star = "*"
                // The title gets a leading star, and the span from 0 to 1 colors only that star.
                val spannableString = SpannableString(star + titleText)
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#eb4a38")), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                titleTv.text = spannableString
                titleTv.visibility = View.VISIBLE
                // Adds a 4dp gap above the title; it applies only when a title is shown.
                val params = titleTv.layoutParams as LayoutParams
                params.topMargin = (resources.displayMetrics.density * 4).toInt()
                titleTv.layoutParams = params
            } else {
                titleTv.visibility = View.GONE
            }

            val startDp = array.getDimension(R.styleable.OpenInputSelectLayout_open_input_select_data_text_start_padding, defaultHorizontalPadding)
            val topDp = array.getDimension(R.styleable.OpenInputSelectLayout_open_input_select_data_text_top_padding, defaultVerticalPadding)
            val endDp = array.getDimension(R.styleable.OpenInputSelectLayout_open_input_select_data_text_end_padding, defaultHorizontalPadding)
            val bottomDp = array.getDimension(R.styleable.OpenInputSelectLayout_open_input_select_data_text_bottom_padding, defaultVerticalPadding)
            // Each padding falls back to the density-based default above. getDimension returns
            // pixels, so toInt only truncates.
            dataTv.setPadding(startDp.toInt(), topDp.toInt(), endDp.toInt(), bottomDp.toInt())
            val orderTextTopMargin = array.getDimension(R.styleable.OpenInputSelectLayout_open_input_select_data_text_top_margin, defaultVerticalPadding)
            // The top margin sets the gap between the title, or the parent top when the title is
            // gone, and the value box.
            val params = dataTv.layoutParams as LayoutParams
            params.topMargin = orderTextTopMargin.toInt()
            dataTv.layoutParams = params

            array.recycle()
        }
    }

    constructor(context: Context) : this(context, null)

    private fun initViews() {
        addView(titleTv)
        // Child order sets drawing order: bgView is added before dataTv so it draws behind the
        // text, and the arrow comes later so it draws on top.
        addView(bgView)
        addView(dataTv)
        addView(rightImageView)
        addView(errorIv)
        addView(errorTv)
        addView(errorVisibleTv)

        //------ titleTv
        titleTv.let {
            val params = titleTv.layoutParams as LayoutParams
            params.startToStart = ConstraintSet.PARENT_ID
            params.topToTop = ConstraintSet.PARENT_ID
            it.layoutParams = params
        }

        //------ dataTv
        dataTv.let {
            val params = dataTv.layoutParams as LayoutParams
            params.topToBottom = titleTv.id
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            it.layoutParams = params
        }

        //------ rightImageView
        rightImageView.let {
            val params = rightImageView.layoutParams as LayoutParams
            // Vertically centered on the value text by being tied to both its top and bottom, then
            // pinned to the right edge.
            params.topToTop = dataTv.id
            params.endToEnd = ConstraintSet.PARENT_ID
            params.bottomToBottom = dataTv.id
            params.width = (resources.displayMetrics.density * 16).toInt()
            params.height = (resources.displayMetrics.density * 8).toInt()
            params.rightMargin = (resources.displayMetrics.density * 8).toInt()
            it.layoutParams = params
        }

        //------ bgView
        bgView.let {
            val params = bgView.layoutParams as LayoutParams
            params.topToTop = dataTv.id
            params.startToStart = ConstraintSet.PARENT_ID
            params.endToEnd = ConstraintSet.PARENT_ID
            params.bottomToBottom = dataTv.id
            // MATCH_CONSTRAINT with both vertical edges tied to dataTv makes the background
            // exactly as tall as the value text, padding included.
            params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            it.layoutParams = params
        }

        //------ errorTv
        errorTv.let {
            val params = errorTv.layoutParams as LayoutParams
            params.topToBottom = dataTv.id
            // Sits to the end of the icon and stretches to the parent end; when errorIv is GONE in
            // the tip state, its start falls back to the parent start, still with the 4dp left
            // margin.
            params.startToEnd = errorIv.id
            params.endToEnd = ConstraintSet.PARENT_ID
            params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            params.topMargin = (resources.displayMetrics.density * 8).toInt()
            params.leftMargin = (resources.displayMetrics.density * 4).toInt()
            it.layoutParams = params
        }

        //------ errorVisibleTv
        errorVisibleTv.let {
            val params = errorVisibleTv.layoutParams as LayoutParams
            params.topToTop = errorTv.id
            params.startToStart = ConstraintSet.PARENT_ID
            params.endToEnd = ConstraintSet.PARENT_ID
            it.layoutParams = params
            // INVISIBLE, not GONE, so that it keeps its height while still drawing nothing.
            it.visibility = View.INVISIBLE
        }

        //------ errorIv
        errorIv.let {
            val params = errorIv.layoutParams as LayoutParams
            params.topToTop = errorVisibleTv.id
            params.bottomToBottom = errorVisibleTv.id
            params.topMargin = (resources.displayMetrics.density * 1).toInt()
            params.startToStart = ConstraintSet.PARENT_ID
            params.width = (resources.displayMetrics.density * 8).toInt()
            params.height = (resources.displayMetrics.density * 8).toInt()
            it.layoutParams = params

        }

        //------- 各个控件样式初始化
        dataTv.includeFontPadding = true
        dataTv.setHintTextColor(Color.parseColor("#cccccc"))
        dataTv.setTextColor(Color.parseColor("#333333"))
        dataTv.textSize = 15f
        dataTv.typeface = ResourcesCompat.getFont(context, R.font.din_medium)
        bgView.setBackgroundResource(R.drawable.solid_f5f5f7_4)
        rightImageView.setImageResource(R.drawable.svg_down_999999_arrow)

        titleTv.textSize = 12f
        titleTv.setTextColor(Color.parseColor("#666666"))

        errorVisibleTv.includeFontPadding = false
        errorTv.includeFontPadding = false
        errorTv.setTextColor(ContextCompat.getColor(context, R.color.color_eb4a38))
        errorTv.textSize = 11f
        errorVisibleTv.textSize = 11f
        errorIv.setImageResource(R.drawable.opening_upload_error_icon)


        // Starts with the error line hidden until showErrorMessage or setTipMessage is called.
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

    fun setContentText(content: String?) {
        // A null value is ignored and keeps the current text and error state; any non-null value,
        // even an empty one, replaces the text and clears the error.
        content ?: return
        dataTv.text = content
        hideErrorText()
    }

    fun setContentTextMaxLines(maxLines: Int) {
        dataTv.maxLines = maxLines
        // Overflow is cut at the end with an ellipsis; the limit is kept until it is set again.
        dataTv.ellipsize = TextUtils.TruncateAt.END
    }

    fun showErrorMessage(errorMessage: String) {
        errorIv.visibility = View.VISIBLE
        errorTv.visibility = View.VISIBLE
        errorVisibleTv.visibility = View.INVISIBLE
        // Resets the color on each call, because setTipMessage may have switched errorTv to the
        // tip color.
        errorTv.setTextColor(ContextCompat.getColor(context, R.color.color_eb4a38))
        errorTv.text = errorMessage
    }

    fun errorIsShown(): Boolean {
        // isShown is true only when the icon and every ancestor are visible and attached to a
        // window. It is false in the tip state, and false when this layout itself is hidden.
        return errorIv.isShown
    }

    fun findDataTextViewId(): Int {
        // The same constant that dataTv gets as its id.
        return R.id.open_data_view
    }

    fun hideArrowDownIcon() {
        rightImageView.visibility = View.GONE
    }

    fun showArrowDownIcon() {
        rightImageView.visibility = View.VISIBLE
    }

    /**
     * Shows the message without the icon, in a different color; errorIsShown then reports false.
     */
    fun setTipMessage(tipMessage: String) {
        errorIv.visibility = View.GONE
        errorTv.visibility = View.VISIBLE
        errorVisibleTv.visibility = View.GONE
        errorTv.setTextColor(ContextCompat.getColor(context, R.color.color_b96a39))
        errorTv.text = tipMessage
    }
}
