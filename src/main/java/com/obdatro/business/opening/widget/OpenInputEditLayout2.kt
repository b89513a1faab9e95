/*
 * A labelled single-field input row, built entirely in code as a ConstraintLayout: an optional
 * title prefixed with a colored asterisk, an optional name label beside an inflated
 * OpeningCleanEditView, a divider line, and an error row made of an icon and message. The
 * constructor first calls initViews, which adds every child, wires the constraints and applies
 * default styling. It then reads the OpenInputEditLayout attributes and overrides those defaults.
 * Callers read the typed value through getContentText. Error state is toggled with
 * setErrorText/showErrorText and hideErrorText, and the internal text watcher hides the error
 * again once the field holds any text.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obdatro.business.opening.R
import com.obdatro.business.opening.utils.goneViews
import com.obdatro.business.opening.utils.visibleViews

open class OpenInputEditLayout2 : ConstraintLayout {

    /**
     * Each child is created lazily with no synchronization; setViews touches all of them, so every
     * lazy value is forced during construction.
     */
    private val titleStartTv: TextView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = R.id.open_title_start_view
        }
    }

    private val titleEndTv: TextView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = R.id.open_title_end_view
        }
    }

    private val nameTv: TextView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = R.id.open_name_view
        }
    }

    /**
     * Inflated with a null root, so any layout params on the inflated root are dropped and addView
     * later assigns ConstraintLayout defaults; the cast fails if the layout's root is not an
     * OpeningCleanEditView.
     */
    public val dataEt: OpeningCleanEditView by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(context).inflate(
            R.layout.opening_edit_text_view,
            null
        ).apply {
            id = R.id.open_data_view
        } as OpeningCleanEditView
    }

    private val dividerView: View by lazy(LazyThreadSafetyMode.NONE) {
        View(context).apply {
            id = R.id.open_divider_view
        }
    }

    private val errorIv: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        ImageView(context).apply {
            id = R.id.open_error_iv
        }
    }

    private val errorTv: TextView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = R.id.open_error_tv
        }
    }

    /**
     * Never given text in this class; its only role is to size the error row, and errorIv is
     * centered against it.
     */
    private val errorVisibleTv: TextView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = R.id.open_error_invisible_tv
        }
    }

    /**
     * Without an AttributeSet only the defaults from setViews apply.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Must run before the attribute block, because that block casts children's layoutParams to
        // ConstraintLayout.LayoutParams, which only exist once addView has attached the children.
        initViews()
        if (attributeSet != null) {
            val ta =
                context.obtainStyledAttributes(attributeSet, R.styleable.OpenInputEditLayout)
            //standard标题
            val standardTitleText =
                ta.getText(R.styleable.OpenInputEditLayout_open_input_edit_title_text)
            if (!TextUtils.isEmpty(standardTitleText)) {
                // The attribute text gets a leading asterisk and only index 0..1 is colored, e.g.
                // "Name" becomes "*Name" with just the "*" tinted.
                val ssTipSuffix = SpannableString("*$standardTitleText").apply {
                    // 左侧*号的设置与右侧的文字显示
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#eb4a38")),
                        0,
                        1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                titleStartTv.text = ssTipSuffix
                val titleParams = titleStartTv.layoutParams as LayoutParams
                titleParams.topMargin = (resources.displayMetrics.density * 4).toInt()
                titleStartTv.layoutParams = titleParams
            } else {
                // With no title, both title views collapse; dataEt stays constrained below the
                // gone titleStartTv.
                titleStartTv.visibility = View.GONE
                titleEndTv.visibility = View.GONE
            }
            val nameString =
                ta.getText(R.styleable.OpenInputEditLayout_open_input_edit_data_name_text)
            //data Name
            if (!TextUtils.isEmpty(nameString)) {
                nameTv.text = nameString
                // A name label pushes the field 20dp further from it; with no name the label is
                // gone and the field starts at its collapsed position.
                val dataParams = dataEt.layoutParams as LayoutParams
                dataParams.leftMargin = (resources.displayMetrics.density * 20).toInt()
                dataEt.layoutParams = dataParams
            } else {
                nameTv.visibility = View.GONE
            }
            // Zero doubles as "not set": a size is applied only when the attribute resolves to
            // more than 0px, otherwise setViews' 16sp stays.
            val defaultSize: Float = 0f
            //data size
            val dataSize = ta.getDimension(
                R.styleable.OpenInputEditLayout_open_input_edit_data_text_size,
                defaultSize
            )
            //hint
            val dataHintText =
                ta.getText(R.styleable.OpenInputEditLayout_open_input_edit_data_hit_text)
            //info
            val dataText =
                ta.getText(R.styleable.OpenInputEditLayout_open_input_edit_data_text)
            // Assigned unconditionally, so a missing hint attribute leaves the field with no hint.
            dataEt.hint = dataHintText
            if (!TextUtils.isEmpty(dataText)) {
                dataEt.setText(dataText)
            }
            if (dataSize > defaultSize) {
                dataEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, dataSize)
            }
            // Only the top padding defaults to 16dp; the other three sides default to 0px.
            // getDimension returns pixels, hence the Int conversions below.
            val defaultPadding = 16 * resources.displayMetrics.density
            //top padding
            val textTopPadding = ta.getDimension(
                R.styleable.OpenInputEditLayout_open_input_edit_data_text_top_padding,
                defaultPadding
            )
            //bottom padding
            val textBottomPadding = ta.getDimension(
                R.styleable.OpenInputEditLayout_open_input_edit_data_text_bottom_padding,
                defaultSize
            )
            //start padding
            val textStartPadding = ta.getDimension(
                R.styleable.OpenInputEditLayout_open_input_edit_data_text_start_padding,
                defaultSize
            )
            //end padding
            val textEndPadding = ta.getDimension(
                R.styleable.OpenInputEditLayout_open_input_edit_data_text_end_padding,
                defaultSize
            )
            dataEt.setPaddingRelative(
                textStartPadding.toInt(),
                textTopPadding.toInt(),
                textEndPadding.toInt(),
                textBottomPadding.toInt()
            )
            // The label gets the same top padding as the field; since nameTv is top-aligned to
            // dataEt, this keeps the two texts on one baseline-ish row.
            nameTv.setPadding(0, textTopPadding.toInt(), 0, 0)
            val dataTextColor = ta.getColor(
                R.styleable.OpenInputEditLayout_open_input_edit_data_text_color,
                Color.parseColor("#111A34")
            )
            dataEt.setTextColor(dataTextColor)
            val dataHintTextColor = ta.getColor(
                R.styleable.OpenInputEditLayout_open_input_edit_data_hit_text_color,
                Color.parseColor("#C5CAD5")
            )
            dataEt.setHintTextColor(dataHintTextColor)
            // Read colors and padding here override the hard-coded ones from setViews, which is
            // why the defaults repeat the same values.
            ta.recycle()
        }
    }


    private fun initViews() {
        //设置界面效果
        setViews()
    }

    private fun setViews() {
        //添加界面展示
        addView(titleStartTv)
        // All children are added before any constraints are set, because constraints reference
        // sibling ids and the casts need ConstraintLayout params.
        addView(titleEndTv)
        addView(nameTv)
        addView(dataEt)
        addView(dividerView)
        addView(errorIv)
        addView(errorTv)
        addView(errorVisibleTv)
        //-------------------------------- 相对定位 --------------------------------
        //-------------------------------- title start --------------------------------
        val titleStartParams = titleStartTv.layoutParams as LayoutParams
        titleStartParams.startToStart = LayoutParams.PARENT_ID
        titleStartParams.topToTop = LayoutParams.PARENT_ID
        titleStartTv.layoutParams = titleStartParams
        //-------------------------------- title end --------------------------------
        val titleEndParams = titleEndTv.layoutParams as LayoutParams
        titleEndParams.startToEnd = titleStartTv.id
        titleEndParams.topToTop = LayoutParams.PARENT_ID
        titleEndTv.layoutParams = titleEndParams
        //-------------------------------- nameTv --------------------------------
        val nameParams = nameTv.layoutParams as LayoutParams
        nameParams.startToStart = LayoutParams.PARENT_ID
        nameParams.topToTop = dataEt.id
        nameTv.layoutParams = nameParams
        //-------------------------------- data --------------------------------
        val dataParams = dataEt.layoutParams as LayoutParams
        dataParams.startToEnd = nameTv.id
        dataParams.topToBottom = titleStartTv.id
        dataParams.endToEnd = LayoutParams.PARENT_ID
        dataParams.height = LayoutParams.WRAP_CONTENT
        // Width 0 makes the field stretch between the name label's end and the parent end, minus a
        // 20dp right margin.
        dataParams.width = 0
        dataParams.rightMargin = (resources.displayMetrics.density * 20).toInt()
        dataEt.layoutParams = dataParams
        //-------------------------------- divider --------------------------------
        val dividerParams = dividerView.layoutParams as LayoutParams
        dividerParams.topToBottom = dataEt.id
        dividerParams.width = LayoutParams.MATCH_PARENT
        // One pixel high, not one dp.
        dividerParams.height = 1
        dividerView.layoutParams = dividerParams
        //-------------------------------- error invisible --------------------------------
        val errorVisibleParams = errorVisibleTv.layoutParams as LayoutParams
        errorVisibleParams.topToTop = errorTv.id
        errorVisibleParams.startToStart = LayoutParams.PARENT_ID
        errorVisibleParams.endToEnd = LayoutParams.PARENT_ID
        errorVisibleTv.layoutParams = errorVisibleParams
        // Set invisible here, but hideErrorText at the end of this method turns it gone, so the
        // error row starts collapsed.
        errorVisibleTv.visibility = ConstraintLayout.INVISIBLE
        //-------------------------------- error --------------------------------
        val errorParams = errorTv.layoutParams as LayoutParams
        errorParams.topToBottom = dividerView.id
        errorParams.startToEnd = errorIv.id
        errorParams.topMargin = (8 * resources.displayMetrics.density).toInt()
        errorParams.leftMargin = (4 * resources.displayMetrics.density).toInt()
        errorTv.layoutParams = errorParams
        //-------------------------------- error icon --------------------------------
        val errorIvParams = errorIv.layoutParams as LayoutParams
        // The icon is centered on the empty placeholder, which has one line of 11sp text height
        // with font padding off. Because the placeholder is top-aligned with errorTv, the icon
        // sits on the first line of the message even if it wraps.
        errorIvParams.topToTop = errorVisibleTv.id
        errorIvParams.bottomToBottom = errorVisibleTv.id
        errorIvParams.startToStart = LayoutParams.PARENT_ID
        errorIvParams.width = (8 * resources.displayMetrics.density).toInt()
        errorIvParams.height = (8 * resources.displayMetrics.density).toInt()
        errorIv.layoutParams = errorIvParams
        errorTv.includeFontPadding = false
        errorVisibleTv.includeFontPadding = false
        //error text style
        errorTv.setTextColor(ContextCompat.getColor(context, R.color.color_eb4a38))
        errorTv.textSize = 11f
        errorVisibleTv.textSize = 11f
        //error icon
        errorIv.setImageResource(R.drawable.opening_upload_error_icon)
        dataEt.maxLines = 2
        dataEt.textSize = 16f
        dataEt.setHintTextColor(Color.parseColor("#C5CAD5"))
        dataEt.setTextColor(Color.parseColor("#111A34"))
        //data
        dataEt.gravity = Gravity.END
        // textCursorDrawable setter exists only from API 29; older devices keep the theme's
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dataEt.textCursorDrawable =
                ContextCompat.getDrawable(context, R.drawable.opening_input_cursor_drawable)
        }
        titleStartTv.textSize = 12f
        titleStartTv.setTextColor(Color.parseColor("#666666"))
        nameTv.setTextColor(Color.parseColor("#666F83"))
        nameTv.textSize = 16f
        //分割线
        dividerView.setBackgroundColor(Color.parseColor("#ffffff"))
        dataEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty content clears a shown error; clearing the field does not bring it
                // back.
                if (!s.isNullOrEmpty()) hideErrorText()
            }

        })
        hideErrorText()
    }

    /**
     * 设置EditText的文字改变监听事件
     */
    public open fun setEditTextChangeListener(watcher: TextWatcher?) {
        // Adds alongside the internal watcher rather than replacing it, so error auto-hiding keeps
        // working; repeated calls stack watchers.
        dataEt.addTextChangedListener(watcher)
    }

    public open fun setEditTextFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        // Replaces any previous focus listener on the field; null removes it.
        dataEt.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Null leaves the current text untouched. A non-empty value goes through the text watchers, so
     * it also hides any visible error.
     */
    public open fun setEditInitDataText(dataString: String?) {
        dataString?.let {
            dataEt.setText(dataString)
        }
    }

    public fun getContentText(): String {
        return dataEt.text.toString()
    }

    /**
     * Identical to setErrorText, including ignoring null.
     */
    public fun showErrorText(messageText: String?) {
        //设置提示信息可视
        setErrorText(messageText)
    }

    /**
     * 设置提示信息，并使其可视
     */
    public fun setErrorText(messageText: String?) {
        // A null message is a no-op and does not hide an error already shown. The placeholder goes
        // from gone to invisible so it takes space again for the icon's centering.
        messageText?.let {
            //显示错误提示text和icon
            visibleViews(errorIv, errorTv)
            //该信息不可视，只用来占位
            errorVisibleTv.visibility = View.INVISIBLE
            //设置提示信息
            errorTv.text = messageText
        }
    }

    /**
     * 隐藏提示信息，使其不可视
     */
    public fun hideErrorText() {
        //错误提示text和icon消失
        goneViews(errorIv, errorTv, errorVisibleTv)
    }

    /**
     * 提示信息是否显示
     */
    public fun errorIsShown() = errorIv.isShown


    public fun clearEditTextFocus() {
        // Focus is only cleared when the field is focusable.
        if (dataEt.isFocusable) {
            dataEt.clearFocus()
        }
    }
}
