/*
 * A labelled text-input row. Initialization inflates a layout holding a title and a BgEditText,
 * then wires a text watcher and a focus listener. Each edit bolds the field when it has text and
 * passes the full text to inputCallback. Focus changes rebuild the field's background, which has a
 * 1dp stroke only while focused.
 */
package com.obdatro.imaster.bondtrade.convert.view

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.obdatro.business.trade.widget.BgEditText
import com.obdatro.imaster.R
import com.obdatro.imaster.utils.ResourceUtil
import com.obdatro.imaster.utils.ScreenUtils

class ConvertBondInputView : LinearLayout {
    private val titleTxt : TextView
    private val inputView : BgEditText

    /**
     * Called after every text change, including changes made through setInputContent, since
     * setText also triggers the watcher.
     */
    var inputCallback :((String)->Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, style: Int) : super(context, attributeSet, style)

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_convert_bond_input, this, true)
        titleTxt = findViewById(R.id.txt_convert_bond_input_title)
        inputView = findViewById(R.id.et_convert_bond_input_content)
        inputView.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val content = s.toString()
                // An empty field goes back to the regular typeface, so the hint is not shown in
                // bold.
                if (content.isEmpty()) {
                    inputView.typeface = Typeface.DEFAULT
                } else {
                    inputView.typeface = Typeface.DEFAULT_BOLD
                }
                inputCallback?.invoke(content)
            }
        })
        inputView.setOnFocusChangeListener { view, hasFocus ->
            updateInputViewBg(hasFocus)
        }
        // The focus listener only runs when focus changes, so the unfocused background is built
        // here once at startup.
        updateInputViewBg()
    }

    /**
     * Both branches use the same fill and 4dp corner and differ only in the stroke, which is 1dp
     * when focused and 0 otherwise.
     */
    private fun updateInputViewBg(focus : Boolean = false) {
        if (focus) {
            inputView.setBgColor("#F5F5F7")
                .setBgCorner(ScreenUtils.dpToPx(context, 4f))
                .setBgStroke(ScreenUtils.dpToPx(context, 1f).toInt(), "#EB4A38")
                .buildSingleBg()
        } else {
            inputView.setBgColor("#F5F5F7")
                .setBgCorner(ScreenUtils.dpToPx(context, 4f))
                .setBgStroke(0,0)
                .buildSingleBg()
        }
    }

    fun setInputTitle(title : String, iconId : Int?) {
        titleTxt.text = title
        // A null iconId leaves any drawable already on the title unchanged.
        iconId?.let {
            val drawable = ResourceUtil.getDrawable(context, it)
            val wh = ScreenUtils.dpToPx(context, 20f).toInt()
            // setCompoundDrawables draws nothing without bounds, so the icon is sized here to a
            // 20dp square.
            drawable.setBounds(0, 0, wh, wh)
            titleTxt.setCompoundDrawables(drawable, null, null, null)
        }
    }

    fun hideInputView() {
        // GONE also removes the field's space from the layout; the title stays visible.
        inputView.visibility = View.GONE
    }

    fun setInputHint(hint : String) {
        inputView.hint = hint
    }

    fun setInputContent(content : String) {
        inputView.setText(content)
    }

    /**
     * Returns an empty string when the field's text is null.
     */
    fun getInputContent() = inputView.text?.toString() ?: ""

}
