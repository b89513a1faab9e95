/*
 * Builds an agreement control from an inflated layout holding a checkbox and a text view, then
 * reads styled attributes to set the checkbox size and background, the gap, the text size and the
 * colors. The shown text is the start text, each protocol name and the end text joined together.
 * Each name is wrapped in 《》 unless it already has them, and gets a ClickableSpan that reports its
 * index, raw name and shown name to the protocol click listener. Checkbox changes go to a separate
 * listener. initViews must run before initAttributes because every setter touches the inflated
 * children.
 */
package com.evtanix.lib.hxui.widget.business

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R
import java.util.regex.Pattern

/**
 * 一个用于同意或不同意协议的checkbox和文本组件
 * @attr hxui_protocol_spaceToCheckbox checkbox和文本的间隔
 * @attr hxui_protocol_startText 开始的文本，mStartText+mProtocolText+mEndText 为最终展现的文本
 * @attr hxui_protocol_protocolList 不带书名号的“协议列表“
 * @attr hxui_protocol_endText 结束的文本，mStartText+mProtocolText+mEndText 为最终展现的文本
 * @attr hxui_protocol_textSize 普通文本的大小
 * @attr hxui_protocol_textColorRes 普通文本的颜色
 * @attr hxui_protocol_protocolTextColorRes 协议的颜色
 * @attr hxui_protocol_checkboxBackgroundRes checkbox的背景selector
 * */
class HXUIProtocolView : HXUIConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // This call must come first, since the setters called from initAttributes use the lateinit
        // checkBox and protocolTextView, which are only assigned here.
        initViews(context)
        initAttributes(context, attrs, defStyleAttr)
    }

    /**
     * In a ConstraintLayout a width or height of 0 means match constraint, so an unset size
     * attribute lets the constraints decide the checkbox size.
     */
    private var checkboxWidth = 0
    private var checkboxHeight = 0

    private var spaceToCheckbox = 0

    /**
     * 其实在最间没有用到
     * */
    private var textColorResId = 0

    /**
     * Each protocol span reads this field whenever it is drawn, so changing it needs no rebuild of
     * the text.
     */
    private var protocolTextColorResId = 0

    private lateinit var checkBox: HXUICheckBox
    private lateinit var protocolTextView: HXUITextView

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The HXUIProtocolView style supplies values for attributes that neither the XML nor the
        // theme sets.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.HXUIProtocolView,
            defStyleAttr,
            R.style.HXUIProtocolView
        )

        val checkboxWidth =
            array.getDimensionPixelSize(R.styleable.HXUIProtocolView_hxui_protocol_checkboxWidth, 0)
        val checkboxHeight = array.getDimensionPixelSize(
            R.styleable.HXUIProtocolView_hxui_protocol_checkboxHeight,
            0
        )
        setCheckboxSize(checkboxWidth, checkboxHeight)

        setSpaceToCheckbox(array.getDimensionPixelSize(R.styleable.HXUIProtocolView_hxui_protocol_spaceToCheckbox, 0))

        val startText = array.getString(R.styleable.HXUIProtocolView_hxui_protocol_startText)
        val endText = array.getString(R.styleable.HXUIProtocolView_hxui_protocol_endText)
        val protocolListRes = array.getResourceId(R.styleable.HXUIProtocolView_hxui_protocol_protocolList, 0)
        // A missing list attribute gives resource id 0, so no spans are built and only the start
        // and end text show.
        val protocolList = if (protocolListRes != 0) {
            val stringArray = context.resources.getStringArray(protocolListRes)
            stringArray.toList()
        } else {
            emptyList()
        }
        // The default autoFormatProtocolText of true applies, so names from the resource array get
        // 《》.
        setProtocolText(startText, protocolList, endText)

        val textSize = array.getDimension(R.styleable.HXUIProtocolView_hxui_protocol_textSize, 0f)
        // The pixel unit matches getDimension's result.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        setTextColorRes(array.getResourceId(R.styleable.HXUIProtocolView_hxui_protocol_textColorRes, 0))
        setProtocolTextColorRes(array.getResourceId(R.styleable.HXUIProtocolView_hxui_protocol_protocolTextColorRes, 0))

        setCheckboxBackgroundRes(array.getResourceId(R.styleable.HXUIProtocolView_hxui_protocol_checkboxBackgroundRes, 0))

        // The array is recycled only after the last attribute read above.
        array.recycle()
    }

    private fun setCheckboxBackgroundRes(resId: Int) {
        checkBox.setBackgroundResource(resId)
    }

    val isChecked: Boolean
        get() = checkBox.isChecked

    /**
     * Sizes given in sp follow the user's font scale, unlike the pixel size used by
     * initAttributes.
     */
    fun setTextSize(textSize: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    private fun setProtocolTextColorRes(resId: Int) {
        protocolTextColorResId = resId
        // The spans pick the id up on their next draw.
        invalidate()
    }

    private fun setTextColorRes(resId: Int) {
        textColorResId = resId
        protocolTextView.setTextColorResource(resId)
    }

    fun setSpaceToCheckbox(space: Int) {
        spaceToCheckbox = space
        // The cast requires the inflated text view to sit directly in a ConstraintLayout. The gap
        // is applied as its left margin.
        val layoutParams = protocolTextView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = space
        requestLayout()
    }

    fun setTextSize(unit: Int, textSize: Float) {
        protocolTextView.setTextSize(unit, textSize)
    }

    fun setCheckboxSize(width: Int, height: Int) {
        checkboxWidth = width
        checkboxHeight = height
        val layoutParams = checkBox.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = checkboxWidth
        layoutParams.height = checkboxHeight
        requestLayout()
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.hxui_protocol_view, this, true)

        checkBox = findViewById(R.id.cb_agree)
        protocolTextView = findViewById(R.id.tv_protocol)

        // 点击时的高亮色设为透明
        protocolTextView.highlightColor = context.resources.getColor(R.color.hxui_common_color_transparent)

        // The listener is reached through the field, so one set after inflation is still called.
        // While the field is null, changes are not reported.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
        }
    }

    /**
     * 设置相关的文本
     * @param startText 开始的文本，startText+protocolList+endText 为最终展现的文本
     * @param protocolList 协议列表 “协议A” "协议B"
     * @param endText 结束的文本，startText+protocolList+endText 为最终展现的文本
     * @param autoFormatProtocolText 是否带上书名号
     * */
    fun setProtocolText(
        startText: String?,
        protocolList: List<String>,
        endText: String?,
        autoFormatProtocolText: Boolean = true
    ) {
        this.protocolList = protocolList

        val resultProtocolList = if (autoFormatProtocolText) {
            // 加上书名号，仅当protocolText不是以书名号为开始和结尾的
            protocolList.map {
                // Pattern.matches needs the whole string to match, so "《A》" stays as it is, "A"
                // becomes "《A》" and "A》" becomes "《A》》".
                if (Pattern.matches("《.*》", it)) it else "《$it》"
            }
        } else {
            protocolList
        }

        // The names are joined with no separator.
        val protocolTextSb = StringBuilder()
        resultProtocolList.forEach {
            protocolTextSb.append(it)
        }

        // A null startText or endText is inserted as empty text.
        val builder01 = "${startText.orEmpty()}$protocolTextSb${endText.orEmpty()}"
        val spannable = SpannableString(builder01)

        var protocolStartIndex = startText.orEmpty().length
        resultProtocolList.forEachIndexed { index, protocolText ->
            val protocolEndIndex = protocolStartIndex + protocolText.length

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The listener gets index, which each span captures, together with both the
                    // parameter list entry before formatting and the shown entry.
                    protocolClickListener?.onProtocolClick(
                        index,
                        protocolList[index],
                        resultProtocolList[index]
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color= HXUIResHelper.j(context,this@HXUIProtocolView.protocolTextColorResId)
                }
            }

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a name outside its
            // span.
            spannable.setSpan(
                clickableSpan,
                protocolStartIndex,
                protocolEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            protocolStartIndex = protocolEndIndex
        }

        // 使协议文本可点击
        protocolTextView.movementMethod = LinkMovementMethod.getInstance()

        // This replaces any earlier text together with its spans.
        protocolTextView.text = spannable
    }

    private var checkedChangeListener: OnCheckedChangeListener? = null
    private var protocolClickListener: OnProtocolClickListener? = null
    private var protocolList = emptyList<String>()

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    fun setOnProtocolClickListener(listener: OnProtocolClickListener?) {
        protocolClickListener = listener
    }

    /**
     * As a fun interface, it can be set with a Kotlin lambda.
     */
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(checkBox: View, isChecked: Boolean)
    }

    fun interface OnProtocolClickListener {
        /**
         * protocolText is the name as given, and formatProtocolText is the name as shown, with 《》
         * when formatting added them.
         */
        fun onProtocolClick(index: Int, protocolText: String, formatProtocolText: String)
    }
}
