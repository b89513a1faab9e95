/*
 * Shows a full-width prompt that cannot be cancelled. Its message is chosen by idType, and a fixed
 * range of that message is a tappable link that dials content2. The left button and any key press
 * call the cancel listener and then dismiss. The right button only calls the confirm listener and
 * leaves closing to the caller.
 */
package com.obdatro.business.opening.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.ViewGroup
import android.widget.TextView

import com.obdatro.business.opening.R
import com.obdatro.imaster.utils.CommonUtil

class OpeningTipDialog : Dialog {
    /**
     * Read once, when onCreate builds the message; changing it afterwards does not change the text
     * shown.
     */
    var idType: String = ""
    private lateinit var tvContent : TextView
    private lateinit var onCancelListener: CancelClickListener
    private lateinit var onClickListener: ConfirmClickListener
    companion object {
        const val content = "当前您正在外籍人员开户流程中，是否继续？\n如果需要重新选择开户模式，请联系客服电话"
        const val content1 = "当前您正在证券/理财开户流程中，是否继续？\n如果需要重新选择开户模式，请联系客服电话"
        /**
         * The number dialed when the link span is tapped.
         */
        const val content2 = "12345"
    }

    @JvmOverloads
    constructor(context: Context, themeResId: Int = R.style.full_screen_dialog) : super(context, themeResId)

    constructor(_idType: String, context: Context, themeResId: Int = R.style.full_screen_dialog) : this(context, themeResId) {
        idType = _idType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        // Back presses and outside touches never close the dialog by themselves; the key listener
        // set in initView is the only way keys close it.
        setCancelable(false)
        setContentView(R.layout.dialog_opening_tip)
        initView()
        initDialogConfig()
    }

    private fun initView() {

        findViewById<View>(R.id.btn_left).setOnClickListener {
            onCancelListener.onCancel()
            dismiss()
        }

        findViewById<View>(R.id.btn_right).setOnClickListener {
            // Unlike the left button, this does not dismiss.
            onClickListener.onClick()
        }

        tvContent = findViewById(R.id.txt_content)
        val contentStr = SpannableString(if ("00" == idType) {
            context.resources.getString(R.string.opening_check_type_tips2)
        } else {
            context.resources.getString(R.string.opening_check_type_tips)
        })

        // The start and end are character offsets into whichever string was chosen: 42 to 47 for
        // "00" and 41 to 46 otherwise, five characters in each case. If either string resource is
        // edited, the link can move off its intended text.
        contentStr.setSpan(object : ClickableSpan() {
            override fun onClick(weiget: View) {
                CommonUtil.callPhone(context, content2)
            }

            override fun updateDrawState(paint: TextPaint) {
                paint.isUnderlineText = false
                paint.color = context.resources.getColor(R.color.btn_color_lignt_blue)
            }
        }, if ("00" == idType) 42 else 41, if ("00" == idType) 47 else 46, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = Color.TRANSPARENT //设置点击后的颜色为透明
        tvContent.text =contentStr

        // 任意按键都视为取消并关闭弹窗
        setOnKeyListener { _, _, _ ->
            onCancelListener.onCancel()
            dismiss()
            true
        }

    }

    private fun initDialogConfig() {
        val window = window ?: return
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        val decorView = window.decorView
        //让内容延伸到状态栏下方，并使用透明的系统栏背景
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.attributes = layoutParams
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
    }

    /**
     * Must be called before the left button or any key is used, because onCancelListener is
     * lateinit and is read at that moment. The same holds for setConfirmClickListener and the
     * right button.
     */
    fun setCancelClickListener(cancelClickListener: CancelClickListener) {
        this@OpeningTipDialog.onCancelListener = cancelClickListener
    }

    fun setConfirmClickListener(onClickListener: ConfirmClickListener) {
        this@OpeningTipDialog.onClickListener = onClickListener
    }

    fun interface CancelClickListener {
        fun onCancel()
    }

    fun interface ConfirmClickListener {
        fun onClick()
    }
}
