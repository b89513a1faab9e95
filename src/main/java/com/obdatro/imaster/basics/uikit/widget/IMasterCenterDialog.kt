/*
 * A centered prompt dialog with a title, a content area, an optional close icon and left and right
 * buttons, configured through chained setters that each return this. Content setters append views
 * into contentContainer instead of replacing what is there. Button taps first call the listener
 * stored by setLeftClickListener or setRightClickListener, then dismiss the dialog, so the
 * listeners can be set at any point before the tap.
 */
package com.obdatro.imaster.basics.uikit.widget

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.obdatro.basics.uikit.R
import com.obdatro.basics.uikit.databinding.ImasterDialogCenterLayoutBinding
import com.obdatro.basics.uikit.widget.SimpleCenterDialog
import com.obdatro.imaster.utils.ScreenUtils

/**
 * 通用的中间弹出的提示对话框
 */
open class IMasterCenterDialog(context: Context) :
    SimpleCenterDialog<ImasterDialogCenterLayoutBinding>(context) {

    /**
     * Null means the left button only dismisses the dialog; setLeftClickListener can also reset it
     * to null.
     */
    private var mLeftClickListener: View.OnClickListener? = null
    private var mRightClickListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.imaster_dialog_center_layout
    }

    /**
     * Each button calls its listener before dismiss(), so the listener still runs while the dialog
     * is showing. The listener is read at tap time, so listeners set after initView still take
     * effect.
     */
    override fun initView(rootView: View?) {
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnLeft.setOnClickListener {
            mLeftClickListener?.onClick(it)
            dismiss()
        }
        binding.btnRight.setOnClickListener {
            mRightClickListener?.onClick(it)
            dismiss()
        }
    }

    /**
     * Sizes the window to full width and content height, centered. If the window is null, nothing
     * is changed.
     */
    override fun initWindow() {
        val window = window
        if (window != null) {
            val lp = window.attributes
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.CENTER)
            // Assigning the attributes back is what applies the edited width and height to the
            // window.
            window.attributes = lp
        }
    }

    fun setTitleTxt(title: String): IMasterCenterDialog {
        binding.titleTv.text = title
        return this
    }

    /**
     * Gives the same result as calling the two-argument overload without a gravity, because null
     * also falls back to CENTER_HORIZONTAL.
     */
    fun setContentTxt(content: CharSequence): IMasterCenterDialog {
        return setContentTxt(content, Gravity.CENTER_HORIZONTAL)
    }

    /**
     * [gravity] 展示的文字居中或居左或居右[Gravity.LEFT][Gravity.CENTER][Gravity.RIGHT]，需要段落对齐方式就使用，否则可以忽略只传文案
     */
    fun setContentTxt(content: CharSequence, gravity: Int? = null): IMasterCenterDialog {
        // A new TextView is created and appended on every call, so two calls show two stacked
        // paragraphs rather than replacing the first.
        val contentTxt = TextView(context)
        contentTxt.text = content
        contentTxt.textSize = 16f
        contentTxt.setTextColor(context.resources.getColor(R.color.color_666666))
        contentTxt.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // 居中显示
        if (gravity == null) {
            contentTxt.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            contentTxt.gravity = gravity
        }
        // 行间距 5dp
        contentTxt.setLineSpacing(ScreenUtils.dpToPx(context, 5f), 1.0f)
        binding.contentContainer.addView(contentTxt)
        return this
    }

    /**
     * 需要自定义布局就使用这个方法
     */
    fun setContentLayoutId(layoutId: Int): IMasterCenterDialog {
        // Inflating with a null parent drops the root's layout_ attributes from the XML. The view
        // then gets the container's default layout params when it is added.
        val contentView = LayoutInflater.from(context).inflate(layoutId, null)
        binding.contentContainer.addView(contentView)
        return this
    }

    /**
     * 需要自定义布局就使用这个方法
     */
    fun setContentLayout(layoutView: View): IMasterCenterDialog {
        // The view is appended after any content already added.
        binding.contentContainer.addView(layoutView)
        return this
    }

    fun showCloseIcon(): IMasterCenterDialog {
        binding.btnClose.visibility = View.VISIBLE
        return this
    }

    fun hideTitle(): IMasterCenterDialog {
        binding.titleTv.visibility = View.GONE
        return this
    }

    fun hideLeftBtn(): IMasterCenterDialog {
        binding.btnLeft.visibility = View.GONE
        return this
    }

    fun setLeftTxt(leftTxt: String): IMasterCenterDialog {
        binding.btnLeft.text = leftTxt
        return this
    }

    /**
     * Either branch replaces the button's typeface, so any typeface set in the layout is lost once
     * this is called.
     */
    fun setLeftTxtBold(bold: Boolean): IMasterCenterDialog {
        if (bold) {
            binding.btnLeft.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            binding.btnLeft.setTypeface(Typeface.DEFAULT)
        }
        return this
    }

    fun setRightTxt(rightTxt: String): IMasterCenterDialog {
        binding.btnRight.text = rightTxt
        return this
    }

    fun setRightTxtBold(bold: Boolean): IMasterCenterDialog {
        if (bold) {
            binding.btnRight.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            binding.btnRight.setTypeface(Typeface.DEFAULT)
        }
        return this
    }


    /**
     * Margins are raw pixel values. A null argument leaves that margin unchanged, so
     * setBottomLayoutMargin(24) changes only the top margin. The cast assumes bottomLayout sits in
     * a LinearLayout.
     */
    fun setBottomLayoutMargin(topMargin: Int?, bottomMargin: Int? = null): IMasterCenterDialog {
        if (topMargin != null) {
            (binding.bottomLayout.layoutParams as LinearLayout.LayoutParams).topMargin = topMargin
        }
        if (bottomMargin != null) {
            (binding.bottomLayout.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                bottomMargin
        }
        return this
    }

    /**
     * A disabled button gets no click, so neither the right listener nor the dismiss in initView
     * runs.
     */
    fun setRightBtnEnable(enable: Boolean): IMasterCenterDialog {
        binding.btnRight.isEnabled = enable
        return this
    }

    fun setLeftClickListener(listener: View.OnClickListener?): IMasterCenterDialog {
        mLeftClickListener = listener
        return this
    }

    fun setRightClickListener(listener: View.OnClickListener?): IMasterCenterDialog {
        mRightClickListener = listener
        return this
    }

}
