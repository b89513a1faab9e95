/*
 * A centred two-button dialog built up by chained setters, each returning the same instance. The
 * setters set the title, button text and style, and a bottom tip, and they append content views to
 * contentContainer. A button tap runs the stored left or right listener, if there is one, and then
 * always dismisses; the close icon only dismisses. initWindow sets the window size, and the
 * maximum height is applied each time the dialog starts.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.obdatro.basics.uikit.widget.SimpleCenterDialog
import com.obdatro.business.opening.R
import com.obdatro.business.opening.databinding.OpeningDialogBaseCenterLayoutBinding
import com.obdatro.imaster.utils.ScreenUtils

class OpeningCenterDialog(context: Context) : SimpleCenterDialog<OpeningDialogBaseCenterLayoutBinding>(context) {
    override fun getLayoutId(): Int {
        return R.layout.opening_dialog_base_center_layout
    }

    override fun initView(rootView: View) {
       // A null listener still dismisses, so the buttons close the dialog whatever is registered.
       binding.btnLeft.setOnClickListener {
           mLeftClickListener?.onClick(it)
           dismiss()
       }
        binding.btnRight.setOnClickListener {
            mRightClickListener?.onClick(it)
            dismiss()
        }
        binding.titleIv.setOnClickListener { dismiss() }
    }

    override fun initWindow() {
        val dialogWindow = window
        if (dialogWindow != null) {
            val attributes = dialogWindow.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT

            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.attributes = attributes
        }
    }

    override fun onStart() {
        super.onStart()
        // The maximum height is the screen height minus 300dp. For example, if the screen is
        // 2400px tall and 300dp converts to 900px, the limit is 2400 - 900 = 1500px.
        setMaxHeight((ScreenUtils.getScreenHeight(context) - ScreenUtils.dpToPx(context,300f)).toInt())
    }

    /**
     * Each listener is kept until the next setter call replaces it, and passing null clears it.
     */
    private var mLeftClickListener: View.OnClickListener? = null
    private var mRightClickListener: View.OnClickListener? = null

    fun setTitleTxt(title: String): OpeningCenterDialog {
        binding.titleTv.text = title
        return this
    }

    /**
     * A one-argument call resolves to this overload rather than to the defaulted one below, and it
     * centres the text horizontally.
     */
    fun setContentTxt(content: CharSequence): OpeningCenterDialog{
        return setContentTxt(content,Gravity.CENTER_HORIZONTAL)
    }

    /**
     * Each call appends a new 16sp TextView with 5dp of extra line spacing. Earlier content stays,
     * so calling this twice shows both texts. A null gravity centres the text horizontally.
     */
    fun setContentTxt(content: CharSequence, gravity: Int? = null): OpeningCenterDialog {
        val txt = TextView(context)
        txt.text = content
        txt.textSize = 16f
        txt.setTextColor(context.resources.getColor(R.color.color_666666))
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        txt.layoutParams = params
        if (gravity == null) {
            txt.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            txt.gravity = gravity
        }
        txt.setLineSpacing(ScreenUtils.dpToPx(context, 5f), 1f)
        binding.contentContainer.addView(txt)
        return this
    }

    fun setContentLayoutId(layoutId: Int): OpeningCenterDialog {
        // Inflated with a null parent, so the layout parameters on the layout's root tag are not
        // applied before the view is added.
        val rootView = LayoutInflater.from(context).inflate(layoutId, null)
        binding.contentContainer.addView(rootView)
        return this
    }

    fun setContentLayout(layoutView: View):OpeningCenterDialog{
        binding.contentContainer.addView(layoutView)
        return this
    }

    fun hideTitle(): OpeningCenterDialog {
        binding.titleTv.visibility = View.GONE
        return this
    }

    /**
     * The divider between the buttons is hidden together with the left button.
     */
    fun hideLeftBtn(): OpeningCenterDialog {
        binding.btnLeft.visibility = View.GONE
        binding.btnLine.visibility = View.GONE
        return this
    }

    fun showCloseBtn():OpeningCenterDialog{
        binding.titleIv.visibility = View.VISIBLE
        return this
    }


    fun setLeftTxt(leftTxt: String): OpeningCenterDialog {
        binding.btnLeft.text = leftTxt
        return this
    }

    fun setRightTxt(rightTxt: String): OpeningCenterDialog {
        binding.btnRight.text = rightTxt
        return this
    }

    fun setRightTxtBold(bold: Boolean): OpeningCenterDialog {
        if (bold) {
            binding.btnRight.typeface = Typeface.DEFAULT_BOLD
        } else {
            binding.btnRight.typeface = Typeface.DEFAULT
        }
        return this
    }

    fun setLeftBtnEnable(enable: Boolean): OpeningCenterDialog {
        binding.btnLeft.isEnabled = enable
        return this
    }

    fun showBottomTip(tip: String?): OpeningCenterDialog {
        // A null or empty tip hides the tip line; otherwise the line is shown with the given text.
        if (tip == null || tip.isEmpty()) {
            binding.txtBottomTip.visibility = View.GONE
        } else {
            binding.txtBottomTip.text = tip
            binding.txtBottomTip.visibility = View.VISIBLE
        }
        return this
    }

    fun setLeftClickListener(listener: View.OnClickListener?): OpeningCenterDialog {
        mLeftClickListener = listener
        return this
    }

    fun setRightClickListener(listener: View.OnClickListener?): OpeningCenterDialog {
        mRightClickListener = listener
        return this
    }
}
