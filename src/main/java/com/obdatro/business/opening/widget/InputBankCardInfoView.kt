/*
 * A labelled input row for bank card details, built by inflating a layout into this LinearLayout
 * and keeping references to a title, an editable field, a read-only text mirror, an action icon,
 * and an error tip. Callers set the title, hint, content, input type and length limit through
 * setters. setEditable switches which of the field and the mirror is shown. setEditContent writes
 * to both, but typing updates only the field. Focus changes on the field are forwarded to
 * inputFocusChangeCb, which is read when each event fires, so it can be assigned after
 * construction.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdatro.business.opening.R

class InputBankCardInfoView : LinearLayout {

    private val infoCL: ConstraintLayout
    private val titleTxt: TextView
    private val inputEt: EditText
    private val actionImg: ImageView
    private val contentTxt: TextView
    val errorView: OpeningWrongTipView
    /**
     * Always 0, since setInputStyle never writes to it.
     */
    val inputStyle = 0

    /**
     * Each constructor runs the same steps: inflate with attachToRoot true so the layout's views
     * become children of this view, then look them up, so the lookups must come after inflation.
     */
    constructor(context: Context) : super(context) {
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(this.context).inflate(
            R.layout.opening_view_input_bank_card_info,
            this,
            true
        )
        infoCL = findViewById(R.id.cl_opening_input_info)
        titleTxt = findViewById(R.id.txt_opening_input_info_title)
        inputEt = findViewById(R.id.et_opening_input_info_content)
        actionImg = findViewById(R.id.img_opening_input_info_action)
        contentTxt = findViewById(R.id.txt_opening_input_info_content)
        errorView = findViewById(R.id.txt_card_error_wrong_tip)
        // Zeroes this view's own padding, whatever it was given by the superclass.
        setInputStyle(0)
        // The lambda reads inputFocusChangeCb on each change, so focus events are dropped while it
        // is null.
        inputEt.setOnFocusChangeListener(OnFocusChangeListener { _, hasFocus: Boolean ->
            inputFocusChangeCb?.invoke(hasFocus)
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(this.context).inflate(
            R.layout.opening_view_input_bank_card_info,
            this,
            true
        )
        infoCL = findViewById(R.id.cl_opening_input_info)
        titleTxt = findViewById(R.id.txt_opening_input_info_title)
        inputEt = findViewById(R.id.et_opening_input_info_content)
        actionImg = findViewById(R.id.img_opening_input_info_action)
        contentTxt = findViewById(R.id.txt_opening_input_info_content)
        errorView = findViewById(R.id.txt_card_error_wrong_tip)
        setInputStyle(0)
        inputEt.setOnFocusChangeListener(OnFocusChangeListener { _, hasFocus: Boolean ->
            inputFocusChangeCb?.invoke(hasFocus)
        })
    }

    /**
     * defStyle only reaches the LinearLayout superclass, and the inflated children are set up as
     * in the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(this.context).inflate(
            R.layout.opening_view_input_bank_card_info,
            this,
            true
        )
        infoCL = findViewById(R.id.cl_opening_input_info)
        titleTxt = findViewById(R.id.txt_opening_input_info_title)
        inputEt = findViewById(R.id.et_opening_input_info_content)
        actionImg = findViewById(R.id.img_opening_input_info_action)
        contentTxt = findViewById(R.id.txt_opening_input_info_content)
        errorView = findViewById(R.id.txt_card_error_wrong_tip)
        setInputStyle(0)
        inputEt.setOnFocusChangeListener(OnFocusChangeListener { _, hasFocus: Boolean ->
            inputFocusChangeCb?.invoke(hasFocus)
        })
    }

    // The style value is not stored; only the padding is reset.
    fun setInputStyle(value: Int) {
        setPadding(0, 0, 0, 0)
    }

    fun setTitleText(title: String) {
        titleTxt.text = title
    }

    fun setEditHint(hint: String) {
        inputEt.hint = hint
        contentTxt.hint = hint
    }

    /**
     * setText also fires any watchers added through setEditTextListener, and the mirror text gets
     * the same value so either view shows it.
     */
    fun setEditContent(content: String?, clearFocus: Boolean = true) {
        inputEt.setText(content)
        contentTxt.text = content
        if (clearFocus) inputEt.clearFocus()
    }

    /**
     * With show false the visibility is left as it was, so a shown icon stays shown.
     */
    fun setActionImg(resId: Int, show: Boolean = true) {
        actionImg.setImageResource(resId)
        if (show) actionImg.visibility = View.VISIBLE
    }

    fun setActionImgCallback(callback: (OnClickListener)?) {
        actionImg.setOnClickListener(callback)
    }

    fun showHideActionImg(show: Boolean) {
        actionImg.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setEditInputType(inputType: Int) {
        inputEt.inputType = inputType
    }

    fun setEditPasswordMode() {
        inputEt.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * Watchers accumulate: calling this twice with different watchers leaves both attached.
     */
    fun setEditTextListener(watcher: TextWatcher?) {
        inputEt.addTextChangedListener(watcher)
    }

    /**
     * With enable false the field is disabled and removed from layout (GONE), and the read-only
     * contentTxt takes its place.
     */
    fun setEditable(enable: Boolean) {
        inputEt.isEnabled = enable
        inputEt.visibility = enable.toVisibility()
        contentTxt.visibility = (!enable).toVisibility()
    }

    /**
     * Replaces every existing filter on the field; for example, maxLength 19 stops input at 19
     * characters.
     */
    fun setEditMaxLength(maxLength: Int) {
        val filter = InputFilter.LengthFilter(maxLength)
        inputEt.filters = arrayOf(filter)
    }

    fun getEditText(): String? {
        return inputEt.text?.let {
            it.toString()
        }
    }

    fun inputIsFocus(): Boolean {
        return inputEt.isFocused
    }

    /**
     * The same listener goes on the mirror text and the whole container, so a tap on either runs
     * it.
     */
    fun setActionContentCallback(callback: (OnClickListener)?) {
        contentTxt.setOnClickListener(callback)
        infoCL.setOnClickListener(callback)
    }

    /**
     * Clears focus only when the field can take focus.
     */
    fun clearEditTextFocus() {
        if (inputEt.isFocusable) inputEt.clearFocus()
    }

    private fun Boolean.toVisibility(): Int {
        return if (this) View.VISIBLE else View.GONE
    }

    fun getEditView(): EditText {
        return inputEt
    }

    /**
     * May be set after construction because the focus listener looks it up at event time.
     */
    var inputFocusChangeCb: ((Boolean) -> Unit)? = null

}
