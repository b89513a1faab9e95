/*
 * Builds a single-row input field from a text label, an optional label icon, a weighted editor, a
 * clear button and a password show/hide button. Both constructors create the children first and
 * then apply XML attributes through the public setters, which need the children to exist already.
 * Typing and focus changes set the clear button's visibility, and they report the new value to
 * registered listeners unless setText has suppressed that. The hideOpen flag and the editor's
 * transformation method, captured once during setup, decide whether the text is masked.
 * InternalEditText routes focus callbacks through a wrapper, so outside listeners cannot displace
 * the internal one.
 */
package com.evtanix.lib.hxui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable
import com.evtanix.lib.hxui.widget.basic.HXUIEditText
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.edittext.HideInputPasswordTransformationMethod
import com.evtanix.plat.android.R

/**
 * Children are added in a fixed left-to-right order: label, label icon, editor, clear button, hide
 * button. The margin setters depend on that order.
 */
class HXUIClearableEditText : HXUILinearLayout, HXUISkinSupportable {
    /**
     * Created with the same AttributeSet as this layout, so editor attributes in XML such as text,
     * hint or inputType reach it directly.
     */
    private lateinit var inputText: HXUIEditText //输入框
    private lateinit var labelView: HXUITextView

    private var labelText: String? = null
    private var labelTextColorRes: Int = 0
    private var labelIconWidth: Int = 0
    private var labelIconHeight: Int = 0
    private var labelIconRes: Int = 0
    /**
     * Shown only while a non-zero resource is set. The image is applied as a background, not as an
     * image source.
     */
    private lateinit var labelIcon: HXUIImageView

    private var supportClear = false
    private var clearImgRes = 0 /*清除按钮图片*/
    private var clearImgWidth = 0f  /*清除按钮宽度*/
    private var clearImgHeight = 0f /*清除按钮高度*/
    private lateinit var clearIcon: HXUIImageView

    private var supportHide = false
    private var hideOpenImgRes = 0 /*密码显示按钮图片*/
    private var hideCloseImgRes = 0 /*密码隐藏按钮图片*/
    private var hideImgWidth = 0f  /*密码显示按钮宽度*/
    private var hideImgHeight = 0f /*密码显示按钮高度*/
    /**
     * True means the characters are shown in clear text. readAttributes sets the first value, and
     * toggleHideOpen flips it.
     */
    private var hideOpen = false /*密码显示按钮状态*/
    private lateinit var hideIcon: HXUIImageView

    private var spaceBetweenHideAndClear = 0f /*密码显示按钮与清除按钮间距*/

    private var spaceBetweenLabelAndText = 0f /*label与inputText间距*/

    /**
     * Holds only the last value passed to setText. Typing does not update it, and getText reads
     * the editor instead.
     */
    private var text: CharSequence? = null

    private var hint: CharSequence? = null

    /**
     * Captured once from the editor after XML attributes apply. setHideOpen restores it when
     * showing text, unless it is a password method.
     */
    private var transformationMethod: TransformationMethod? = null

    /**
     * False only while setText(text, false) is running, and reset to true straight after.
     */
    private var notifyListeners = true

    /**
     * Created on the first addValueChangeListener call. While it is null, remove and clear do
     * nothing.
     */
    private var valueChangeListeners: MutableList<OnValueChangeListener>? = null

    /**
     * 添加EditText的TextWatcher
     */
    fun addTextChangedListener(watcher: TextWatcher) {
        // Watchers added here run alongside the internal watcher that createChildViews registers
        // during construction.
        inputText.addTextChangedListener(watcher)
    }

    /**
     * Uses no default style attribute, so the attribute values come from XML or from the
     * HXUIClearableView fallback style.
     */
    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    /**
     * The order matters: readAttributes calls setters that touch lateinit children, so those
     * children must be created first.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        createChildViews(context, attrs)
        readAttributes(context, attrs, defStyleAttr)
    }


    /**
     * 应用皮肤
     */
    override fun applySkin() {
        // Forwards the skin to the clear icon, editor, hide icon and label after the layout
        // applies its own.
        super.applySkin()
        clearIcon.applySkin()
        inputText.applySkin()
        hideIcon.applySkin()
        labelView.applySkin()
    }

    /**
     * 清除监听
     */
    fun clearValueChangeListener() {
        // Empties the existing list rather than dropping it, so later additions reuse it.
        valueChangeListeners?.clear()
    }

    /**
     * 禁用输入框粘贴功能
     */
    fun disablePasteBoard() {
        inputText.disablePasteBoard()
    }

    /**
     * Callers who set a focus listener on the returned view go through InternalEditText's override
     * and keep the internal clear-button logic.
     */
    fun getEditTextView() : EditText {
        return inputText
    }

    /**
     * 获取inputText的hint
     */
    fun getHint(): CharSequence? {
        // Reads from the editor, so it reflects hints set in XML as well as through setHint.
        return inputText.hint
    }

    /**
     * 获取inputText的text
     */
    fun getText(): CharSequence {
        return inputText.text
    }


    /**
     * 移除Change监听
     */
    fun removeValueChangeListener(listener: OnValueChangeListener) {
        valueChangeListeners?.remove(listener)
    }

    /**
     * inputText设置AccessibilityDelegate，无障碍服务
     */
    fun setEditTextAccessibilityDelegate(delegate: View.AccessibilityDelegate?) {
        inputText.accessibilityDelegate = delegate
    }

    /**
     * 编辑框设置该属性
     */
    fun setEditTextImportantForAccessibility(mode: Int) {
        inputText.importantForAccessibility = mode
    }

    /**
     * 设置inputText的HintTextColor,一般为颜色
     */

    fun setHintTextColor(@ColorInt editTextHintColor: Int) {
        inputText.setHintTextColor(editTextHintColor)
    }

    /**
     * 设置inputText的HintTextColor，一般为color.xml存放的颜色
     */
    fun setHintTextColorResource(@ColorRes editTextHintColorRes: Int) {
        inputText.setTextColorHintResource(editTextHintColorRes)
    }

    /**
     * 设置labelView TextSize
     */
    fun setLabelTextSize(labelTextSize: Float) {
        // Takes raw pixels, unlike TextView.setTextSize(float), which assumes sp.
        labelView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            labelTextSize
        )
    }

    /**
     * 设置输入框text
     */
    fun setText(editText: CharSequence) {
        // Notifies value-change listeners. Use the two-argument overload to suppress that.
        setText(editText, true)
    }

    /**
     * 设置inputText的TextColor,一般为颜色
     */
    fun setTextColor(@ColorInt editTextColor: Int) {
        inputText.setTextColor(editTextColor)
    }

    /**
     * 设置inputText的TextColor,一般为color.xml存放的颜色
     */
    fun setTextColorResource(@ColorRes editTextColorRes: Int) {
        inputText.setTextColorResource(editTextColorRes)
    }

    /**
     * 设置inputText的TextSize
     */
    fun setTextSize(editTextSize: Float) {
        // Pixel units, as with setLabelTextSize.
        inputText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            editTextSize
        )
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Values missing from the XML fall back to the R.style.HXUIClearableView style. The array
        // is recycled at the end of this method.
        val styledAttributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.HXUIClearableEditText, defStyleAttr, R.style.HXUIClearableView)
        setGravity(styledAttributes.getInt(R.styleable.HXUIClearableEditText_android_gravity, -1))
        // The editor already holds any XML text at this point, so the clear button appears at once
        // if that text is non-empty.
        setSupportClear(
            styledAttributes.getBoolean(
                R.styleable.HXUIClearableEditText_hxui_isSupportClear,
                false
            )
        )
        transformationMethod = inputText.transformationMethod
        // supportHide still holds its false default here because it is read later, so this reduces
        // to "not a password field". For example, inputType textPassword yields
        // PasswordTransformationMethod and hideOpen false, while a plain text field yields
        // hideOpen true.
        this.hideOpen = !supportHide && transformationMethod !is PasswordTransformationMethod
        setClearImgRes(
            styledAttributes.getResourceId(
                R.styleable.HXUIClearableEditText_hxui_clearImgRes,
                0
            )
        )
        setClearImgWidth(styledAttributes.getDimension(R.styleable.HXUIClearableEditText_hxui_clearImgWidth, 0f))
        setClearImgHeight(styledAttributes.getDimension(R.styleable.HXUIClearableEditText_hxui_clearImgHeight, 0f))
        // Both hide images are read before setSupportHide runs but are applied after it, through
        // setHideImgRes.
        val hideOpenImgRes = styledAttributes.getResourceId(R.styleable.HXUIClearableEditText_hxui_hideOpenImgRes, 0)
        val hideCloseImgRes = styledAttributes.getResourceId(R.styleable.HXUIClearableEditText_hxui_hideCloseImgRes, 0)
        setSupportHide(
            styledAttributes.getBoolean(
                R.styleable.HXUIClearableEditText_hxui_isSupportHide,
                false
            )
        )
        // This also calls setHideOpen, so a password field gets the masking method even when the
        // hide button is disabled.
        setHideImgRes(hideOpenImgRes, hideCloseImgRes)
        setHideImgWidth(styledAttributes.getDimension(R.styleable.HXUIClearableEditText_hxui_hideImgWidth, 0f))
        setHideImgHeight(styledAttributes.getDimension(R.styleable.HXUIClearableEditText_hxui_hideImgHeight, 0f))

        setLabelText(styledAttributes.getString(R.styleable.HXUIClearableEditText_hxui_labelText))
        setLabelTextColorRes(
            styledAttributes.getResourceId(
                R.styleable.HXUIClearableEditText_hxui_labelTextColorRes,
                0
            )
        )
        setLabelTextSize(styledAttributes.getDimension(R.styleable.HXUIClearableEditText_hxui_labelTextSize, 0f))
        // Zero, which is the value when the attribute is absent, leaves the label at WRAP_CONTENT.
        // The same holds for the height below.
        setLabelWidth(
            styledAttributes.getDimensionPixelSize(
                R.styleable.HXUIClearableEditText_hxui_labelWidth,
                0
            )
        )
        setLabelHeight(
            styledAttributes.getDimensionPixelSize(
                R.styleable.HXUIClearableEditText_hxui_labelHeight,
                0
            )
        )
        // Must run before setLabelIconSize, which ignores sizes while no icon resource has been
        // stored.
        setLabelIconRes(
            styledAttributes.getResourceId(
                R.styleable.HXUIClearableEditText_hxui_labelIconRes,
                0
            )
        )
        setLabelIconSize(styledAttributes.getDimensionPixelSize(R.styleable.HXUIClearableEditText_hxui_labelIconWidth,0),styledAttributes.getDimensionPixelSize(R.styleable.HXUIClearableEditText_hxui_labelIconHeight,0))
        // This runs after setSupportHide, so the XML margin replaces the zero that setSupportHide
        // set when the hide button is off.
        setSpaceBetweenHideAndClear(styledAttributes.getDimension(R.styleable.HXUIClearableEditText_hxui_spaceBetweenHideAndClear,0f))
        setSpaceBetweenLabelAndText(styledAttributes.getDimension(R.styleable.HXUIClearableEditText_hxui_spaceBetweenLabelAndText,0f))

        // Only the horizontal padding comes from these attributes. The top and bottom padding keep
        // the layout's current values.
        val paddingStart = styledAttributes.getDimensionPixelSize(R.styleable.HXUIClearableEditText_android_paddingLeft,0)
        val paddingEnd = styledAttributes.getDimensionPixelSize(R.styleable.HXUIClearableEditText_android_paddingRight,0)
        setPadding(paddingStart,paddingTop,paddingEnd,paddingBottom)

        // An absent hxui_textGravity keeps the RIGHT|CENTER_VERTICAL gravity
        // set in createChildViews.
        setTextGravity(styledAttributes.getInt(R.styleable.HXUIClearableEditText_hxui_textGravity,inputText.gravity))

        // Applied only when the attribute is true; there is no call that re-enables pasting.
        val disablePasteBoard = styledAttributes.getBoolean(R.styleable.HXUIClearableEditText_hxui_disablePasteBoard, false)
        if (disablePasteBoard) {
            inputText.disablePasteBoard()
        }
        styledAttributes.recycle()
    }

    /**
     * 设置输入框inputText的文本对齐方式
     */
    private fun setTextGravity(gravity: Int) {
        inputText.gravity = gravity
    }

    /**
     * Only positive values override. The params come from generateDefaultLayoutParams, so they are
     * LinearLayout params.
     */
    private fun setLabelHeight(labelHeight: Int) {
        if (labelHeight > 0) {
            val layoutParams = labelView.layoutParams
            if (layoutParams is LayoutParams) {
                layoutParams.height = labelHeight
            }
        }
    }

    /**
     * A zero resource hides the icon but leaves the stored labelIconRes unchanged.
     */
    private fun setLabelIconRes(labelIconRes: Int) {
        if (labelIconRes != 0) {
            labelIcon.visibility = View.VISIBLE
            this.labelIconRes = labelIconRes
            labelIcon.setBackgroundResource(labelIconRes)
        } else {
            labelIcon.visibility = View.GONE
        }
    }

    private fun setLabelWidth(labelWidth: Int) {
        if (labelWidth > 0) {
            val layoutParams = labelView.layoutParams
            if (layoutParams is LayoutParams) {
                layoutParams.width = labelWidth
            }
        }
    }

    /**
     * 添加change监听
     */
    fun addValueChangeListener(listener: OnValueChangeListener) {
        // Allocates the list lazily on the first registration. Adding the same listener twice
        // makes it run twice per change.
        if (valueChangeListeners == null) {
            valueChangeListeners = mutableListOf()
        }
        valueChangeListeners?.add(listener)
    }

    /**
     * Any value, including 0, replaces WRAP_CONTENT, and fractions are truncated; for example,
     * 23.7f becomes 23 px.
     */
    fun setClearImgHeight(clearImgHeight: Float) {
        this.clearImgHeight = clearImgHeight
        val layoutParams: ViewGroup.LayoutParams? = clearIcon.layoutParams
        layoutParams?.apply {
            height = clearImgHeight.toInt()
        }
        invalidate()
        requestLayout()
    }

    /**
     * Zero removes the background, which leaves the button with nothing to draw.
     */
    fun setClearImgRes(clearImgRes: Int) {
        this.clearImgRes = clearImgRes
        clearIcon.setBackgroundResource(clearImgRes)
    }

    fun setClearImgWidth(clearImgWidth: Float) {
        this.clearImgWidth = clearImgWidth
        val layoutParams: ViewGroup.LayoutParams? = clearIcon.layoutParams
        layoutParams?.apply {
            width = clearImgWidth.toInt()
        }
        invalidate()
        requestLayout()
    }

    /**
     * 设置密码显示icon高度
     */
    fun setHideImgHeight(hideImgHeight: Float) {
        // Truncated to whole pixels in the same way as the clear icon size.
        this.hideImgHeight = hideImgHeight
        val layoutParams: ViewGroup.LayoutParams? = hideIcon.layoutParams
        layoutParams?.apply {
            height = hideImgHeight.toInt()
        }
        invalidate()
        requestLayout()
    }

    /**
     * 设置密码显示icon宽度
     */
    fun setHideImgWidth(hideImgWidth : Float) {
        // Same conversion as setHideImgHeight, applied to the width.
        this.hideImgWidth = hideImgWidth
        val layoutParams: ViewGroup.LayoutParams? = hideIcon.layoutParams
        layoutParams?.apply {
            width = hideImgWidth.toInt()
        }
        invalidate()
        requestLayout()
    }

    /**
     * 设置输入框hint
     */
    fun setHint(hint: CharSequence?) {
        this.hint = hint
        inputText.hint = hint
    }

    /**
     * 设置输入框hint
     */
    fun setHint(hint: String?) {
        // A separate String overload that stores and applies the hint just like the CharSequence
        // version.
        this.hint = hint
        inputText.hint = hint
    }

    /**
     * 设置输入框inputText的HintTextColor
     */
    fun setHintTextColor(editTextHintColor : ColorStateList) {
        inputText.setHintTextColor(editTextHintColor)
    }

    /**
     * 设置LabelTextView的text
     */
    fun setLabelText(labelText: String?) {
        // Null or empty text hides the label, so it takes no room in the row.
        this.labelText = labelText
        labelView.visibility = if (labelText.isNullOrEmpty()) View.GONE else View.VISIBLE
        labelView.text = labelText
    }

    /**
     * 设置labelView的字体颜色
     */
    fun setLabelTextColorRes(labelTextColorRes: Int) {
        this.labelTextColorRes = labelTextColorRes
        labelView.setTextColorResource(labelTextColorRes)
    }

    /**
     * The clear button sits directly left of the hide button, so its right margin is the gap
     * between them. No layout pass is requested here.
     */
    fun setSpaceBetweenHideAndClear(spaceBetweenHideAndClear: Float) {
        this.spaceBetweenHideAndClear = spaceBetweenHideAndClear
        val layoutParams: ViewGroup.LayoutParams? = clearIcon.layoutParams
        if (layoutParams is LayoutParams) {
            layoutParams.rightMargin = spaceBetweenHideAndClear.toInt()
        }
    }

    /**
     * Sets a left margin on the editor, which separates it from whichever visible child comes
     * before it.
     */
    fun setSpaceBetweenLabelAndText(spaceBetweenLabelAndText : Float) {
        this.spaceBetweenLabelAndText = spaceBetweenLabelAndText
        val layoutParams: ViewGroup.LayoutParams? = inputText.layoutParams
        if (layoutParams is LayoutParams) {
            layoutParams.leftMargin = spaceBetweenLabelAndText.toInt()
        }
    }

    /**
     * 设置inputText的TextColor
     */
    fun setTextColor(editTextColor: ColorStateList?) {
        inputText.setTextColor(editTextColor)
    }

    /**
     * 设置inputText的TextSize
     */
    fun setTextSize(unit: Int, size: Float) {
        // Unlike the single-argument overload, the caller chooses the unit.
        inputText.setTextSize(unit, size)
    }

    private fun createChildViews(context: Context, attrs: AttributeSet?) {
        labelView = HXUITextView(context).apply {
            // Every child's params come from generateDefaultLayoutParams and are later adjusted by
            // the size and margin setters.
            layoutParams = (generateDefaultLayoutParams() as LayoutParams).apply {
                width = LayoutParams.WRAP_CONTENT
                height = LayoutParams.WRAP_CONTENT
            }
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            visibility = View.GONE
        }
        addView(labelView)

        labelIcon = HXUIImageView(context).apply {
            layoutParams = (generateDefaultLayoutParams() as LayoutParams).apply {
                width = LayoutParams.WRAP_CONTENT
                height = LayoutParams.WRAP_CONTENT
            }
            visibility = View.GONE
        }
        addView(labelIcon)

        // Width 0 with weight 1 lets the editor take the width the other children leave. Its
        // background and padding from XML are cleared below.
        inputText = InternalEditText(context, attrs).apply {
            layoutParams = (generateDefaultLayoutParams() as LayoutParams).apply {
                width = 0
                height = LayoutParams.MATCH_PARENT
                weight = 1f
            }
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            background = null
            setPadding(0,0,0,0)
            visibility = View.VISIBLE
        }
        // The clear button shows only when the text is non-empty and the editor has focus.
        // Listeners receive the text as a String.
        inputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (supportClear) {
                    if (!TextUtils.isEmpty(s) && inputText.isFocused) {
                        clearIcon.visibility = View.VISIBLE
                    } else {
                        clearIcon.visibility = View.GONE
                    }
                }
                // notifyListeners is false only inside setText(text, false). Clear-button
                // visibility is still updated in that case.
                if (notifyListeners) {
                    valueChangeListeners?.forEach { listener ->
                        listener.onValueChanged(s.toString())
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        (inputText as InternalEditText).setFocusChangeListenerWrapper(object :
            OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                onEditFocusChange(this@HXUIClearableEditText, v, hasFocus)
            }
        })
        addView(inputText)

        clearIcon = HXUIImageView(context).apply {
            layoutParams = (generateDefaultLayoutParams() as LayoutParams).apply {
                width = LayoutParams.WRAP_CONTENT
                height = LayoutParams.WRAP_CONTENT
            }
            visibility = View.GONE
        }
        addView(clearIcon)

        hideIcon = HXUIImageView(context).apply {
            layoutParams = (generateDefaultLayoutParams() as LayoutParams).apply {
                width = LayoutParams.WRAP_CONTENT
                height = LayoutParams.WRAP_CONTENT
            }
            visibility = View.GONE
        }
        addView(hideIcon)

        // Clearing goes through the editor's setText, so the watcher hides the button and
        // listeners receive the empty value.
        clearIcon.setOnClickListener {
            onClearIconClick(this, it)
        }

        hideIcon.setOnClickListener {
            toggleHideOpen(this, it)
        }
    }

    /**
     * 设置密码显示/隐藏按钮背景图片
     */
    fun setHideImgRes(hideOpenImgRes: Int, hideCloseImgRes: Int) {
      // Re-applies the current hideOpen state so the icon shows the matching image and the text
      // the matching masking.
      this.hideOpenImgRes = hideOpenImgRes
        this.hideCloseImgRes = hideCloseImgRes
        setHideOpen(this.hideOpen)
    }

    /**
     * When open, a field captured as a password shows clear text through
     * HideReturnsTransformationMethod, and any other field gets its captured method back. When
     * closed, HideInputPasswordTransformationMethod masks the text.
     */
    fun setHideOpen(isHideOpen: Boolean) {
        this.hideOpen = isHideOpen
        if (isHideOpen) {
            hideIcon.setBackgroundResource(hideOpenImgRes)
            if (transformationMethod is PasswordTransformationMethod) {
                inputText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                inputText.transformationMethod = transformationMethod
            }
        } else {
            hideIcon.setBackgroundResource(hideCloseImgRes)
            inputText.transformationMethod = HideInputPasswordTransformationMethod.getInstance()
        }
        // Puts the cursor after the last character; for example, with "abc" the selection becomes
        // 3.
        inputText.setSelection(inputText.text.length)
    }

    /**
     * 设置是否显示清除按钮
     */
    fun setSupportClear(isSupportClear: Boolean) {
        // Unlike the watcher and the focus handler, this ignores focus, so existing text shows the
        // button even when the editor is unfocused.
        this.supportClear = isSupportClear
        if (isSupportClear) {
            val s = inputText.text
            if (!s.isNullOrEmpty()) {
                clearIcon.visibility = View.VISIBLE
            } else {
                clearIcon.visibility = View.GONE
            }
        } else {
            clearIcon.visibility = View.GONE
        }
    }

    /**
     * 设置是否显示密码显示/隐藏按钮
     */
    fun setSupportHide(isSupportHide: Boolean) {
        // Turning the button off also zeroes the clear button's right margin, because there is no
        // longer a neighbour to separate it from.
        this.supportHide = isSupportHide
        if (isSupportHide) {
            hideIcon.visibility = View.VISIBLE
        } else {
            hideIcon.visibility = View.GONE
            setSpaceBetweenHideAndClear(0f)
        }
    }

    /**
     * 设置输入框text
     */
    fun setText(editText: CharSequence?, notifyChange: Boolean) {
        // The editor's setText runs the watchers synchronously, so the flag is in effect for
        // exactly this update. For example, setText("abc", false) updates the clear button but
        // calls no listener.
        this.notifyListeners = notifyChange
        this.text = editText
        inputText.setText(text)
        this.notifyListeners = true
    }

    /**
     * Ignored completely, including the stored sizes, until setLabelIconRes has stored a non-zero
     * resource.
     */
    fun setLabelIconSize(labelIconWidth: Int, labelIconHeight: Int) {
        if (labelIconRes != 0) {
            this.labelIconWidth = labelIconWidth
            this.labelIconHeight = labelIconHeight
            val layoutParams: ViewGroup.LayoutParams? = labelIcon.layoutParams
            layoutParams?.apply {
                width = labelIconWidth
                height = labelIconHeight
            }
            invalidate()
            requestLayout()
        }
    }

    /**
     * Called from afterTextChanged with the full current text, whether it came from typing,
     * setText or the clear button.
     */
    interface OnValueChangeListener {
        fun onValueChanged(value: String)
    }

    class InternalEditText: HXUIEditText {

        constructor(context: Context?) : super(context)

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

        constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
        )

        /**
         * Null until setFocusChangeListenerWrapper runs. Until then, setOnFocusChangeListener
         * calls are discarded.
         */
        private var focusWrapper: FocusListenerWrapper? = null

        /**
         * Registers with the superclass directly, bypassing this class's override, so the wrapper
         * becomes the view's only real listener.
         */
        fun setFocusChangeListenerWrapper(l: OnFocusChangeListener) {
            focusWrapper = FocusListenerWrapper(l)
            super.setOnFocusChangeListener(focusWrapper)
        }

        /**
         * Replaces only the outside listener, so the internal focus handling stays in place.
         */
        override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
            focusWrapper?.externalListener = l
        }
    }

    class FocusListenerWrapper(
        val internalListener: OnFocusChangeListener
    ) : OnFocusChangeListener {
        var externalListener: OnFocusChangeListener? = null
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // The internal listener always runs first, so clear-button visibility is already
            // updated when the outside listener sees the focus change.
            internalListener.onFocusChange(v, hasFocus)
            externalListener?.onFocusChange(v, hasFocus)
        }
    }

    /**
     * Uses hasFocus from the callback rather than reading isFocused, and leaves the clear button
     * alone when clearing is off.
     */
    private fun onEditFocusChange(
        target: HXUIClearableEditText,
        view: View?,
        hasFocus: Boolean
    ) {
        if (target.supportClear) {
            if (!TextUtils.isEmpty(target.inputText.text) && hasFocus) {
                target.clearIcon.visibility = View.VISIBLE
            } else {
                target.clearIcon.visibility = View.GONE
            }
        }
    }

    private fun onClearIconClick(
        target: HXUIClearableEditText,
        view: View?
    ) {
        // TextView treats null as empty text, so the watcher hides the clear button and notifies
        // listeners with an empty string.
        target.inputText.setText(null)
    }

    private fun toggleHideOpen(
        target: HXUIClearableEditText,
        view: View?
    ) {
        // Flips the current state, which swaps both the icon image and the masking through
        // setHideOpen.
        target.setHideOpen(!target.hideOpen)
    }
}
