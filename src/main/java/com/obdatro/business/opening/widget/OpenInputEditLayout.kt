/*
 * Builds a form input row in code: a title whose first character is a red asterisk, an optional
 * name label, an inflated edit field, a one-pixel divider, and an error row with an icon and text.
 * The init block first calls initViews, which adds the children, wires their constraints and sets
 * default styles, and only then reads the XML attributes that override the title, name, text,
 * hint, size, padding and colors. The field's own watcher switches the typeface by content and
 * hides the error once text is present, while callers attach listeners, read content and toggle
 * the error through the public methods.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.obdatro.business.opening.R
import com.obdatro.business.opening.utils.goneViews
import com.obdatro.business.opening.utils.visibleViews

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Usable from XML through the two-argument constructor and from code through the one-argument one,
 * which passes no attributes, so only the defaults from setViews apply.
 */
open class OpenInputEditLayout(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**
     * The child views are created on first access, which happens in setViews on the constructing
     * thread, so the unsynchronized lazy mode is enough; the fixed ids let sibling constraints
     * refer to them.
     */
    private val titleStartTv by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply { id = R.id.open_title_start_view }
    }

    private val titleEndTv by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply { id = R.id.open_title_end_view }
    }

    private val nameTv by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply { id = R.id.open_name_view }
    }

    /**
     * Inflated with a null parent, so the root's XML layout params are dropped and addView later
     * gives it ConstraintLayout defaults; the cast throws if the layout's root is not an
     * OpeningCleanEditView.
     */
    val dataEt by lazy(LazyThreadSafetyMode.NONE) {
        val data = LayoutInflater.from(context).inflate(R.layout.opening_edit_text_view, null)
        (data as OpeningCleanEditView).apply { id = R.id.open_data_view }
    }

    private val dividerView by lazy(LazyThreadSafetyMode.NONE) {
        View(context).apply { id = R.id.open_divider_view }
    }

    private val errorIv by lazy(LazyThreadSafetyMode.NONE) {
        ImageView(context).apply { id = R.id.open_error_iv }
    }

    private val errorTv by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply { id = R.id.open_error_tv }
    }

    /**
     * Never shown: it sits at the top of errorTv and errorIv is centered on it, so the icon lines
     * up with the first line of the message.
     */
    private val errorVisibleTv by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply { id = R.id.open_error_invisible_tv }
    }

    init {
        // Must run before attribute parsing, because the layoutParams casts below need views that
        // were already added; a view never added has null params and the cast would throw.
        initViews()
        attributeSet?.apply {
            val styleTypeArray = context.obtainStyledAttributes(
                this,
                R.styleable.OpenInputEditLayout
            )
            val titleText =
                styleTypeArray.getText(R.styleable.OpenInputEditLayout_open_input_edit_title_text)
            if (!titleText.isNullOrEmpty()) {
                // A title of "Name" becomes "*Name", and the span over 0..1 colors only the
                // asterisk.
                titleStartTv.text = SpannableString("*${titleText}").apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#eb4a38")),
                        0,
                        1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                (titleStartTv.layoutParams as LayoutParams).topMargin =
                    (resources.displayMetrics.density * 4).toInt()
                // Reassigning the same params object makes the view request a layout, so the new
                // 4dp top margin takes effect.
                titleStartTv.layoutParams = (titleStartTv.layoutParams as LayoutParams)
            } else {
                // The field stays constrained below titleStartTv; ConstraintLayout collapses a
                // gone target, so the field moves up to the top.
                titleStartTv.visibility = View.GONE
                titleEndTv.visibility = View.GONE
            }
            val nameText =
                styleTypeArray.getText(R.styleable.OpenInputEditLayout_open_input_edit_data_name_text)
            if (!nameText.isNullOrEmpty()) {
                nameTv.text = nameText
                (dataEt.layoutParams as LayoutParams).leftMargin =
                    (resources.displayMetrics.density * 20).toInt()
                dataEt.layoutParams = (dataEt.layoutParams as LayoutParams)
            } else {
                nameTv.visibility = View.GONE
            }
            val dataText =
                styleTypeArray.getText(R.styleable.OpenInputEditLayout_open_input_edit_data_text)
            val dataHitText =
                styleTypeArray.getText(R.styleable.OpenInputEditLayout_open_input_edit_data_hit_text)
            val dataTextSize =
                styleTypeArray.getDimension(
                    R.styleable.OpenInputEditLayout_open_input_edit_data_text_size,
                    0f
                )
            // Assigned even when the attribute is missing, in which case the hint is cleared to
            // null.
            dataEt.hint = dataHitText
            if (!dataText.isNullOrEmpty()) {
                dataEt.setText(dataText)
            }
            // A zero result means the attribute is absent, so the 16sp set in setViews stays.
            if (dataTextSize > 0) {
                // The attribute is already resolved to pixels
                dataEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, dataTextSize)
            }
            val dataTextTopPadding = styleTypeArray.getDimension(
                R.styleable.OpenInputEditLayout_open_input_edit_data_text_top_padding,
                0f
            )
            val dataTextBottomPadding = styleTypeArray.getDimension(
                R.styleable.OpenInputEditLayout_open_input_edit_data_text_bottom_padding,
                0f
            )
            val dataTextStartPadding = styleTypeArray.getDimension(
                R.styleable.OpenInputEditLayout_open_input_edit_data_text_start_padding,
                0f
            )
            val dataTextEndPadding = styleTypeArray.getDimension(
                R.styleable.OpenInputEditLayout_open_input_edit_data_text_end_padding,
                0f
            )
            // Padding attributes that are absent read as 0, so with any attribute set present this
            // replaces whatever padding the inflated field had.
            dataEt.setPadding(
                dataTextStartPadding.toInt(),
                dataTextTopPadding.toInt(),
                dataTextEndPadding.toInt(),
                dataTextBottomPadding.toInt()
            )
            // The fallbacks here and for the hint color repeat the defaults from setViews, so a
            // missing attribute keeps the same look.
            val dataTextColor = styleTypeArray.getColor(
                R.styleable.OpenInputEditLayout_open_input_edit_data_text_color,
                Color.parseColor("#111A34")
            )
            dataEt.setTextColor(dataTextColor)
            val dataHitTextColor = styleTypeArray.getColor(
                R.styleable.OpenInputEditLayout_open_input_edit_data_hit_text_color,
                Color.parseColor("#C5CAD5")
            )
            dataEt.setHintTextColor(dataHitTextColor)
            // The typed array goes back to the pool here and must not be read afterwards.
            styleTypeArray.recycle()
        }
    }

    private fun initViews() {
        setViews()
    }

    private fun setViews() {
        addView(titleStartTv)
        addView(titleEndTv)
        addView(nameTv)
        addView(dataEt)
        addView(dividerView)
        addView(errorIv)
        addView(errorTv)
        addView(errorVisibleTv)
        titleStartTv.layoutParams = (titleStartTv.layoutParams as LayoutParams).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        titleEndTv.layoutParams = (titleEndTv.layoutParams as LayoutParams).apply {
            startToEnd = titleStartTv.id
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        nameTv.layoutParams = (nameTv.layoutParams as LayoutParams).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = dataEt.id
            bottomToBottom = dataEt.id
        }
        // MATCH_CONSTRAINT stretches the field between nameTv's end and the parent's end; when
        // nameTv is gone it starts at the parent's start.
        dataEt.layoutParams = (dataEt.layoutParams as LayoutParams).apply {
            startToEnd = nameTv.id
            topToBottom = titleStartTv.id
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        }
        dividerView.layoutParams = (dividerView.layoutParams as LayoutParams).apply {
            topToBottom = dataEt.id
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // One raw pixel, not scaled by density.
            height = 1
        }
        // The anchor spans the full width at errorTv's top and is INVISIBLE so it keeps its size
        // without being drawn.
        errorVisibleTv.layoutParams = (errorVisibleTv.layoutParams as LayoutParams).apply {
            topToTop = errorTv.id
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        errorVisibleTv.visibility = View.INVISIBLE
        errorTv.layoutParams = (errorTv.layoutParams as LayoutParams).apply {
            topToBottom = dividerView.id
            startToEnd = errorIv.id
            // The margins scale by density: at 2.0 the 8dp gap below the divider is 16px and the
            // 4dp gap after the icon is 8px.
            topMargin = (resources.displayMetrics.density * 8).toInt()
            leftMargin = (resources.displayMetrics.density * 4).toInt()
        }
        errorIv.layoutParams = (errorIv.layoutParams as LayoutParams).apply {
            topToTop = errorVisibleTv.id
            bottomToBottom = errorVisibleTv.id
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // An 8dp square icon, vertically centered on the invisible anchor.
            width = (resources.displayMetrics.density * 8).toInt()
            height = (resources.displayMetrics.density * 8).toInt()
        }
        errorTv.includeFontPadding = false
        errorVisibleTv.includeFontPadding = false
        errorTv.setTextColor(ContextCompat.getColor(context, R.color.color_eb4a38))
        errorTv.textSize = 11f
        errorVisibleTv.textSize = 11f
        errorIv.setImageResource(R.drawable.opening_upload_error_icon)

        dataEt.apply {
            maxLines = 2
            textSize = 16f
            setHintTextColor(Color.parseColor("#C5CAD5"))
            setTextColor(Color.parseColor("#111A34"))
            // The cursor drawable setter exists only from API 29, so older devices keep the
            // theme's default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textCursorDrawable =
                    ContextCompat.getDrawable(context, R.drawable.opening_input_cursor_drawable)
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Non-empty text is drawn bold and clears any shown error; emptying the field
                // returns it to normal weight but leaves the error as it was.
                override fun afterTextChanged(s: Editable?) {
                    if (!s.isNullOrEmpty()) {
                        setTypeface(null, Typeface.BOLD)
                        hideErrorText()
                    } else {
                        setTypeface(null, Typeface.NORMAL)
                    }
                }
            })
        }

        titleStartTv.apply {
            textSize = 12f
            setTextColor(Color.parseColor("#666666"))
        }
        nameTv.apply {
            setTextColor(Color.parseColor("#666f83"))
            textSize = 16f
        }
        dividerView.setBackgroundColor(Color.parseColor("#f2f3f8"))
        // The error row starts collapsed until setErrorText or showErrorText is called.
        hideErrorText()
    }

    fun clearEditTextFocus() {
        // Focus is cleared only when the field can take focus.
        if (dataEt.isFocusable) {
            dataEt.clearFocus()
        }
    }

    open fun setEditTextChangeListener(watcher: TextWatcher?) {
        // Adds rather than replaces, so each call leaves one more watcher running next to the
        // built-in one.
        dataEt.addTextChangedListener(watcher)
    }

    open fun setEditTextFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        dataEt.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Despite the name this sets the focus change listener, the same slot as
     * setEditTextFocusChangeListener, so whichever is called last wins.
     */
    open fun setEditTextOnClickListener(onclick: (hasFocus: Boolean) -> Unit) {
        dataEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onclick(hasFocus)
        }
    }

    open fun setEditInitDataText(dataString: String?) {
        // Null keeps the current text; non-null text goes through the watchers, so non-empty text
        // turns bold and hides the error.
        dataString?.apply {
            dataEt.setText(this)
        }
    }

    fun getContentText(): String {
        return dataEt.text.toString()
    }

    fun showErrorText(messageText: String?) {
        setErrorText(messageText)
    }

    fun setErrorText(messageText: String?) {
        // A null message does nothing, so the error row keeps its current state; otherwise the
        // anchor returns from GONE to INVISIBLE so the icon can center on it again.
        messageText?.apply {
            visibleViews(errorIv, errorTv)
            errorVisibleTv.visibility = View.INVISIBLE
            errorTv.text = this
        }
    }

    fun hideErrorText() {
        // GONE removes the whole error row from layout, so views below move up.
        goneViews(errorIv, errorTv, errorVisibleTv)
    }

    /**
     * isShown also checks the ancestors and the window attachment, so this is false while the
     * layout itself is hidden or detached, even if the error is set.
     */
    fun errorIsShown() = errorIv.isShown
}
