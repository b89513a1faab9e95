/*
 * A centered dialog that shows a tip text above a vertical list of agreement rows. Each row has a
 * name and a selectable image, and both report back through IAgreementCallback with the caller's
 * position. initView builds the tip view and the row container once. setTipContent and
 * addAgreementView use the lateinit fields set there, so calling them before initView has run
 * throws.
 */
package com.obdatro.imaster.basics.uikit.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdatro.basics.uikit.R
import com.obdatro.imaster.utils.ScreenUtils

class SignAgreementDialog(context: Context) : IMasterCenterDialog(context) {
    private lateinit var contentTxt: TextView
    private lateinit var agreementContainer: LinearLayout
    /**
     * Public, so it can be set directly or through setActionCallback. While it is null, row taps
     * are ignored apart from toggling the image.
     */
    var callback: IAgreementCallback? = null

    override fun onStart() {
        super.onStart()
        // The cap is the screen height minus the pixel value dpToPx returns for 300dp. For
        // example, a 2000px screen with 900px for 300dp gives 1100.
        setMaxHeight((ScreenUtils.getScreenHeight(context) - ScreenUtils.dpToPx(context, 300f)).toInt())
    }

    override fun initView(rootView: View?) {
        // super runs first so the close and button handlers are wired. The tip text is then
        // appended before the agreement container, so it sits above the rows.
        super.initView(rootView)
        val contentTxt = TextView(context)
        contentTxt.textSize = 15f
        contentTxt.setTextColor(Color.parseColor("#666666"))

        contentTxt.setLineSpacing(ScreenUtils.dpToPx(contentTxt.context, 5f), 1.0f)
        val contentContainer = rootView?.findViewById<LinearLayout>(R.id.content_container)
        contentContainer?.addView(contentTxt)
        this.contentTxt = contentTxt

        val agreementContainer = LinearLayout(context)
        agreementContainer.orientation = LinearLayout.VERTICAL
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Leaves 20dp between the tip text and the first agreement row.
        layoutParams.topMargin = ScreenUtils.dpToPx(agreementContainer.context, 20f).toInt()

        val contentContainer2 = rootView?.findViewById<LinearLayout>(R.id.content_container)
        contentContainer2?.addView(agreementContainer, layoutParams)
        this.agreementContainer = agreementContainer
    }

    fun setTipContent(text: String) {
        contentTxt.text = text
    }

    fun addAgreementView(position: Int, agreementName: String) {
        // Each row is inflated fresh with a null parent and gets explicit layout params when it is
        // added below.
        val parentView = LayoutInflater.from(context).inflate(R.layout.uikit_sign_agreement_item_layout, null)
        val agreementNameTxt = parentView.findViewById<TextView>(R.id.txt_agreement_name)
        agreementNameTxt.text = agreementName
        agreementNameTxt.setOnClickListener {
            // position is whatever the caller passed in, not the row's index, so duplicate
            // positions are reported as given.
            callback?.click(position)
        }

        val selectImg = parentView.findViewById<ImageView>(R.id.img_select_tag)
        selectImg.setOnClickListener {
            // Flips the image's selected state and reports the new state. A first tap reports
            // true, and a second tap reports false.
            val select = !selectImg.isSelected
            selectImg.isSelected = select
            callback?.select(position, select)
        }

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Only the first row has no top margin. Three rows get margins of 0, 10dp and 10dp.
        if (agreementContainer.childCount == 0) {
            layoutParams.topMargin = 0
        } else {
            layoutParams.topMargin = ScreenUtils.dpToPx(context, 10f).toInt()
        }
        agreementContainer.addView(parentView, layoutParams)
    }

    fun setActionCallback(callback: IAgreementCallback) {
        this.callback = callback
    }

    interface IAgreementCallback {
        fun click(position: Int)
        fun select(position: Int, select: Boolean)
    }
}
