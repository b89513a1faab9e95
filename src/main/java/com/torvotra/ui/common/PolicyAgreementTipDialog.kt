/*
 * Shows a full-width, cancelable dialog asking the user to read and accept a trading-service
 * agreement and the privacy policy. onCreate removes the title bar, inflates the shared tip
 * layout, wires the close and confirm views, makes two ranges of the tip text tappable, and then
 * configures the window. Closing only dismisses. Confirming calls a listener that must be supplied
 * through setConfirmClickListener beforehand.
 */
package com.torvotra.ui.common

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
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.obdatro.imaster.R
import com.obdatro.imaster.net.NetUtils
import com.torvotra.utils.PrivacyPolicyUtil

class PolicyAgreementTipDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.full_screen_dialog) : Dialog(context, themeResId) {
    companion object {
        const val content1 = "为了更好地保障您的合法权益，请您阅读并同意"
        const val content2 = "《星河金融证券交易服务协议》"
        const val content3 = "《隐私政策》"
    }

    private lateinit var tvContent: TextView
    /**
     * Lateinit with no default, so a confirm tap before setConfirmClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClickListener: ConfirmClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to precede setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_policy_agreement_tip)
        initView()
        initDialogConfig() // 设置dialog的配置
    }

    private fun initView() {
        findViewById<View>(R.id.iv_cancel)!!.apply {
            setOnClickListener {
                dismiss()
            }
        }
        
        findViewById<View>(R.id.btn_confirm)!!.apply {
            setOnClickListener {
                // The dialog stays open here; the listener decides whether to dismiss it.
                onClickListener.onClick()
            }
        }

        tvContent = findViewById<TextView>(R.id.tv_content)!!

        // 声明SpannableString对象，并传入文本内容
        val content = context.resources.getString(com.obdatro.common.R.string.policy_agreement_tip_dialog_content)
        val spannableString = SpannableString(content)
        // 声明ClickableSpan对象，用于处理点击事件
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(weiget: View) {
                // The URL is built on each tap from NetUtils.getBaseUrl() plus a fixed path, so it
                // uses whatever base URL is current then.
                WebViewActivity.start(context, "${NetUtils.getBaseUrl()}sysstatic/getonepage?title=capp_service", "")
            }

            override fun updateDrawState(paint: TextPaint) {
                // Drops the link underline and colors the text with color_e8ab79, the same styling
                // as the other span.
                paint.isUnderlineText = false
                paint.color = context.resources.getColor(com.obdatro.common.R.color.color_e8ab79)
            }
        }

        // 声明ClickableSpan对象，用于处理点击事件
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(weiget: View) {
                PrivacyPolicyUtil.openPrivacyPage(context)
            }

            override fun updateDrawState(paint: TextPaint) {
                paint.isUnderlineText = false
                paint.color = context.resources.getColor(com.obdatro.common.R.color.color_e8ab79)
            }
        }

        // 设置要点击的文本范围以及点击事件
        spannableString.setSpan(clickableSpan1, 21, 35, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The offsets follow the companion constants: content1 is 21 characters, so the first link
        // spans 21..35, the 14 characters of content2. After one separating character, the second
        // spans 36..42, the 6 characters of content3. They are fixed numbers rather than searches,
        // so editing the resource string requires recounting, and text shorter than 42 characters
        // makes setSpan throw.
        spannableString.setSpan(clickableSpan2, 36, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod delivers touches to the ClickableSpans; without it the links are
        // inert.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Suppresses the colored background shown over a link while it is pressed.
        tvContent.highlightColor = Color.TRANSPARENT
        tvContent.text = spannableString
    }

    private fun initDialogConfig() {
        val dialogWindow = this.window
        // The attributes object is mutated and then set back below so the window applies the full
        // width.
        val layoutParams = dialogWindow?.attributes?.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Combined with the transparent bar colors below, these flags let the content draw behind
        // the status and navigation bars.
        dialogWindow?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialogWindow?.attributes = layoutParams
        dialogWindow?.statusBarColor = Color.TRANSPARENT
        dialogWindow?.navigationBarColor = Color.TRANSPARENT
        // 设置window type
        dialogWindow?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)

        // 设置可以取消
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
    }

    fun setConfirmClickListener(onClickListener: ConfirmClickListener) {
        this.onClickListener = onClickListener
    }

    interface ConfirmClickListener {
        fun onClick()
    }
}
