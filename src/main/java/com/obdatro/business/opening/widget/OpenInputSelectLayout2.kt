/*
 * Gives the same attributes and public methods as OpenInputSelectLayout, but builds its views by
 * inflating a binding. The error icon and text sit inside the errorCl container, so hideErrorText
 * hides them both with one switch. Unlike the other layout, there is no star on the title, a click
 * is caught on the whole selectInputCl area, and the error and tip states share a single text
 * color.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obdatro.business.opening.R
import com.obdatro.business.opening.databinding.OpeningLayoutSelectInputBinding

class OpenInputSelectLayout2(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private lateinit var binding: OpeningLayoutSelectInputBinding

    init {
        // A null attributeSet is allowed here; each getText then yields null, so there is no
        // title, hint or text.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.OpenInputSelectLayout)
        val titleText = array.getText(R.styleable.OpenInputSelectLayout_open_input_select_title_text)
        val defaultText = array.getText(R.styleable.OpenInputSelectLayout_open_input_select_data_text)
        val hintTextContent = array.getText(R.styleable.OpenInputSelectLayout_open_input_select_data_hit_text)
        array.recycle()

        // It is inflated with no parent, so the root's own layout size attributes are not applied;
        // addView below gives it FrameLayout's default MATCH_PARENT params instead.
        binding = OpeningLayoutSelectInputBinding.inflate(LayoutInflater.from(context), null, false)
        if (!TextUtils.isEmpty(titleText)) {
            binding.titleTv.setText(titleText)
            binding.titleTv.visibility = View.VISIBLE
        } else {
            binding.titleTv.visibility = View.GONE
        }
        binding.dataTv.hint = hintTextContent
        binding.dataTv.setText(defaultText)
        hideErrorText()
        addView(binding.root)
    }

    constructor(context: Context) : this(context, null)

    fun hideErrorText() {
        binding.errorCl.visibility = View.GONE
    }

    fun setContentOnClickListener(clickListener: OnClickListener?) {
        binding.selectInputCl.setOnClickListener(clickListener)
    }

    fun setContentText(content: String?) {
        content ?: return
        binding.dataTv.text = content
        // The first non-null value switches the text to bold, and nothing shown switches it back.
        binding.dataTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        hideErrorText()
    }

    fun setContentTextMaxLines(maxLines: Int) {
        binding.dataTv.maxLines = maxLines
        binding.dataTv.ellipsize = TextUtils.TruncateAt.END
    }

    fun showErrorMessage(errorMessage: String) {
        binding.errorCl.visibility = View.VISIBLE
        binding.errorIv.visibility = View.VISIBLE
        // Two tab characters indent the message. errorTv's own visibility is not set here; only
        // setTipMessage ever changes it.
        binding.errorTv.text = "\t\t${errorMessage}"
    }

    fun errorIsShown(): Boolean {
        // False when errorCl is GONE, even though errorIv itself may still be marked VISIBLE.
        return binding.errorIv.isShown
    }

    fun findDataTextViewId(): Int {
        return R.id.open_data_view
    }

    fun hideArrowDownIcon() {
        binding.rightIv.visibility = View.GONE
    }

    fun showArrowDownIcon() {
        binding.rightIv.visibility = View.VISIBLE
    }

    fun setTipMessage(tipMessage: String) {
        binding.errorCl.visibility = View.VISIBLE
        // The icon is hidden here, so after a later showErrorMessage it reappears only because
        // that call sets it visible again.
        binding.errorIv.visibility = View.GONE
        binding.errorTv.visibility = View.VISIBLE
        binding.errorTv.text = tipMessage
    }
}
