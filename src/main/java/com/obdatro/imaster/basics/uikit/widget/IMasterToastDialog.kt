/*
 * A centered dialog with a title, a message and one confirm button. Every setter looks its view up
 * by id in rootView at call time. If rootView is null or the id is missing, the setter silently
 * does nothing. A confirm tap calls the stored listener and then dismisses.
 */
package com.obdatro.imaster.basics.uikit.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.obdatro.basics.uikit.R

/**
 * 通用的中间弹出的toast提示
 */
class IMasterToastDialog(context: Context) : SimpleCenterDialog(context) {

    private var mConfirmClickListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.imaster_dialog_toast_layout
    }

    override fun initView(rootView: View?) {
        // If the button is not found, no click handler is attached, and neither the listener nor
        // the dismiss can run.
        val rightBtn: TextView? = rootView?.findViewById(R.id.btn_right)
        rightBtn?.setOnClickListener {
            mConfirmClickListener?.onClick(it)
            dismiss()
        }
    }

    override fun initWindow() {
        val window = window
        if (window != null) {
            val lp = window.attributes
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.CENTER)
            window.attributes = lp
        }
    }

    fun setTitleTxt(title: String): IMasterToastDialog {
        // Called before rootView is available, this changes nothing and still returns this.
        val titleTxt: TextView? = rootView?.findViewById(R.id.title_tv)
        titleTxt?.text = title
        return this
    }

    fun setContentTxt(content: CharSequence): IMasterToastDialog {
        val contentTxt: TextView? = rootView?.findViewById(R.id.content_tv)
        contentTxt?.text = content
        return this
    }

    fun setBtnTxt(content: CharSequence): IMasterToastDialog {
        val btnTxt: TextView? = rootView?.findViewById(R.id.btn_right)
        btnTxt?.text = content
        return this
    }
    
    /**
     * GONE removes the title from the layout, so the content moves up into its space.
     */
    fun hideTitle(): IMasterToastDialog {
        val titleTxt: TextView? = rootView?.findViewById(R.id.title_tv)
        titleTxt?.visibility = View.GONE
        return this
    }

    fun setConfirmClickListener(listener: View.OnClickListener?): IMasterToastDialog {
        mConfirmClickListener = listener
        return this
    }

}
