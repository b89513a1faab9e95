/*
 * Implements a numeric stepper made of a minus button, a text field and a plus button, built from
 * an inflated layout and configured from XML attributes. The current number lives as text in the
 * field: a TextWatcher re-parses it into the BigDecimal value after every change and tells the
 * value listeners, unless a programmatic write has muted them. stepUp and stepDown compute a new
 * value from value, step, startStep and adaptStep, clamp it to the limits and write it back as
 * text, which sends it through the same watcher. Holding a button can repeat steps through a
 * main-thread Handler. initView must run before readAttributes, because every setter touches the
 * child views.
 */
package com.evtanix.lib.hxui.widget

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUIEditText
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Lays the children out as two square buttons on either side of the input area; onMeasure sizes
 * them from the view's own height.
 */
class HXUIStepInputView : HXUILinearLayout {
    
    /**
     * Whether the step labels under the icons are shown; setButtonMarginBottom does nothing while
     * this is false.
     */
    private var stepVisible = false
    private var stepMarginBottom = 0
    private var minusRes = 0
    private var plusRes = 0
    private var buttonMarginBottom = 0f
    private var stepTextColorRes = 0
    private var stepTextSize = 0f
    private var supportLongTouch = false
    /**
     * readAttributes overwrites this and the rate below, using 2000 ms when the attribute is
     * missing.
     */
    private var longTouchDelay = 1000
    private var longTouchRate = 50
    private var editText = ""
    private var editTextHint = ""
    private var editTextHintColorRes = 0
    private var editTextSize = 0f
    private var editTextColorRes = 0
    private var stepDecimalPlaces = 0
    private var maxDecimalPlaces = 0
    /**
     * Replaced by setStepDecimalPlaces during readAttributes, so this pattern only holds until
     * construction ends.
     */
    private var stepFormat: NumberFormat = DecimalFormat("0.00")
    
    private lateinit var rlMinus: RelativeLayout
    private lateinit var ivMinus: ImageView
    private lateinit var tvMinusStep: HXUITextView
    private lateinit var rlPlus: RelativeLayout
    private lateinit var ivPlus: ImageView
    private lateinit var tvPlusStep: HXUITextView
    private lateinit var tvOverlay: HXUITextView
    private lateinit var etInput: HXUIEditText
    private lateinit var flInput: HXUIFrameLayout
    private var step: BigDecimal = BigDecimal.ZERO
    /**
     * Mirrors the parsed field text: afterTextChanged assigns it, so a stepped value becomes
     * whatever the formatted text parses back to.
     */
    private var value: BigDecimal = BigDecimal.ZERO
    /**
     * Default upper bound of Int.MAX_VALUE; readAttributes keeps it when the attribute is missing
     * or does not parse.
     */
    private var upperLimit: BigDecimal = BigDecimal.valueOf(Int.MAX_VALUE.toLong())
    private var lowerLimit: BigDecimal = BigDecimal.ZERO
    private var startStep: BigDecimal = BigDecimal.ZERO
    /**
     * With adaptStep on, stepUp floors and stepDown ceils the result to a multiple of step.
     */
    private var adaptStep: Boolean = false // 自适应步长：true 时加减后按步长取整
    private var sizeScale = 0f
    private var sizeSelfAdapt = false
    private var valueChangeListeners: MutableList<OnValueChangeListener>? = null
    /**
     * The JvmName keeps this generated setter from clashing with the explicit
     * setOnButtonClickListener function, which has the same JVM signature.
     */
    @set:JvmName("setOnButtonClickListenerValue")
    var onButtonClickListener: OnButtonClickListener? = null
    
    private var cursorDrawableRes = 0
    /**
     * Set to false only while setEditText writes text, because setText runs afterTextChanged
     * synchronously; listeners are therefore skipped for those writes.
     */
    private var notifyEnabled = true
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Gates both the click listeners and the long-touch repeats, independently of isEnabled and
     * isClickable.
     */
    private var buttonClickable = true
    
    constructor(context: Context) : super(context) {
        this.initAttributes(context, null, 0)
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initAttributes(context, attrs, 0)
    }
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.initAttributes(context, attrs, defStyleAttr)
    }
    
    /**
     * The order matters: readAttributes calls setters that use the lateinit child views, so
     * reading attributes first would throw UninitializedPropertyAccessException.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        initView(context)
        readAttributes(context, attrs, defStyle)
    }
    
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val ta: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.HXUIStepInputView, defStyle,
            R.style.HXUIStepInputViewStyle
        )
        // 小数点位数：优先读取"步长小数点位数"
        // 如果没有设置"步长小数点位数"，读"小数点"位数作为默认值
        val stepDecimalPlaces = if (ta.hasValue(R.styleable.HXUIStepInputView_hxui_stepDecimalPlaces)) {
            ta.getInt(R.styleable.HXUIStepInputView_hxui_stepDecimalPlaces,0)
        } else {
            ta.getInt(R.styleable.HXUIStepInputView_hxui_decimalPlaces,0)
        }
        
        // 小数最大位数：优先读取"最大小数位数"
        // 如果没有设置"最大小数位数"，读"小数点"位数作为默认值
        val maxDecimalPlaces = if (ta.hasValue(R.styleable.HXUIStepInputView_hxui_maxDecimalPlaces)) {
            ta.getInt(R.styleable.HXUIStepInputView_hxui_maxDecimalPlaces,0)
        } else {
            ta.getInt(R.styleable.HXUIStepInputView_hxui_decimalPlaces, 0)
        }
        // Decimal places are set before setStep so the step labels are formatted with the
        // configured pattern.
        setStepDecimalPlaces(stepDecimalPlaces)
        setMaxDecimalPlaces(maxDecimalPlaces)
        
        val step = ta.getFloat(R.styleable.HXUIStepInputView_hxui_step, 1f)
        // Float.toBigDecimal goes through the float's string form, so 0.1f becomes 0.1 rather than
        // the widened double 0.10000000149….
        setStep(step.toBigDecimal().toDouble())
        // Read as a string rather than a float so large limits keep their digits; each limit
        // setter also clears the field without notifying.
        val upperLimit = ta.getString(R.styleable.HXUIStepInputView_hxui_stepUpperLimit)
        setUpperLimit(upperLimit?.toBigDecimalOrNull()?.toDouble() ?: this.upperLimit.toDouble())
        val lowerLimit = ta.getFloat(R.styleable.HXUIStepInputView_hxui_stepLowerLLimit, 0f)
        setLowerLimit(lowerLimit.toBigDecimal().toDouble())
        val startStep = ta.getFloat(R.styleable.HXUIStepInputView_hxui_startStep, 0f)
        setStartStep(startStep.toBigDecimal().toDouble())
        // Visibility is set before setButtonMarginBottom and adaptSize, which ignore the margin
        // while the step labels are hidden.
        setStepVisible(ta.getBoolean(R.styleable.HXUIStepInputView_hxui_isStepVisible, false))
        setStepMarginBottom(
            ta.getDimensionPixelSize(
                R.styleable.HXUIStepInputView_hxui_stepMarginBottom,
                0
            )
        )
        setMinusRes(ta.getResourceId(R.styleable.HXUIStepInputView_hxui_minusRes, 0))
        setPlusRes(ta.getResourceId(R.styleable.HXUIStepInputView_hxui_plusRes, 0))
        setStepTextColorRes(
            ta.getResourceId(
                R.styleable.HXUIStepInputView_hxui_stepTextColorRes,
                0
            )
        )
        setStepTextSize(
            mHXUIIgnoreFontSettingHelper.getDimensionFromArray(
                ta, R.styleable.HXUIStepInputView_hxui_stepTextSize, 0f)
        )
        setEditText(ta.getString(R.styleable.HXUIStepInputView_hxui_editText) ?: "")

        setEditTextHint(ta.getString(R.styleable.HXUIStepInputView_hxui_editTextHint) ?: "")
        setEditTextHintColor(
            ta.getResourceId(
                R.styleable.HXUIStepInputView_hxui_editTextHintColorRes,
                0
            )
        )
        setEditTextSize(
            mHXUIIgnoreFontSettingHelper.getDimensionFromArray(
                ta, R.styleable.HXUIStepInputView_hxui_editTextSize, 0f)
        )
        setEditTextColorRes(
            ta.getResourceId(
                R.styleable.HXUIStepInputView_hxui_editTextColorRes,
                0
            )
        )
        setButtonMarginBottom(
            ta.getDimension(
                R.styleable.HXUIStepInputView_hxui_buttonMarginBottom,
                0f
            )
        )
        setAdaptStep(ta.getBoolean(R.styleable.HXUIStepInputView_hxui_isAdaptStep, false))
        // A resource id is preferred; otherwise the raw drawable is used, and any exception leaves
        // the background unchanged.
        try {
            val res = ta.getResourceId(R.styleable.HXUIStepInputView_android_background, 0)
            if (res != 0) {
                setBackgroundResource(res)
            } else {
                setBackground(ta.getDrawable(R.styleable.HXUIStepInputView_android_background))
            }
        } catch (ignored: Exception) {
        }
        // Runs after the explicit size attributes, so with size self-adapt on, its scaled sizes
        // replace those values.
        adaptSize(context, ta)

        setCursorVisible(ta.getBoolean(R.styleable.HXUIStepInputView_android_cursorVisible, true))
        setTextCursorDrawable(ta.getResourceId(R.styleable.HXUIStepInputView_android_textCursorDrawable, 0))
        // A missing maxLength gives -1, which setMaxLength treats as no length limit.
        setMaxLength(ta.getInt(R.styleable.HXUIStepInputView_android_maxLength,-1))

        // These fields are read only when a touch happens, so assigning them last still affects
        // every press.
        supportLongTouch = ta.getBoolean(R.styleable.HXUIStepInputView_hxui_isSupportLongTouch, false)
        longTouchDelay = ta.getInt(R.styleable.HXUIStepInputView_hxui_longTouchDelay, 2000)
        longTouchRate = ta.getInt(R.styleable.HXUIStepInputView_hxui_longTouchRate, 50)
        ta.recycle()
    }
    
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.hxui_step_input_view, this)
        rlMinus = findViewById(R.id.rl_minus)
        ivMinus = findViewById(R.id.iv_minus)
        tvMinusStep = findViewById(R.id.tv_minus_step)
        rlPlus = findViewById(R.id.rl_plus)
        // The touch listeners go on before the icon fields are assigned; they only read those
        // fields during a later touch.
        bindLongTouch(rlPlus)
        bindLongTouch(rlMinus)
        ivPlus = findViewById(R.id.iv_plus)
        tvPlusStep = findViewById(R.id.tv_plus_step)
        etInput = findViewById(R.id.et_input)
        tvOverlay = findViewById(R.id.tv_overlay)
        flInput = findViewById(R.id.fl_input)
        
        // Wired last, once every child view field is assigned.
        bindListeners()
    }

    /**
     * 设置输入框光标是否可见
     */
    private fun setCursorVisible(cursorVisible: Boolean) {
        etInput.setCursorVisible(cursorVisible)
    }

    /**
     * 设置输入框最大输入长度
     */
    private fun setMaxLength(maxLength: Int) {
        // Rebuilds the filter array so that there is at most one LengthFilter; other filters, such
        // as the decimal filter, stay in place and keep their order.
        val existingFilters = etInput.filters

        val newFilters = mutableListOf<InputFilter>().apply {
            addAll(existingFilters)
            removeAll { it is InputFilter.LengthFilter }
            if (maxLength >= 0) {
                add(InputFilter.LengthFilter(maxLength))
            }
        }

        etInput.filters = newFilters.toTypedArray()
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        etInput.addTextChangedListener(watcher)
    }

    /**
     * The cursor drawable is applied again on a skin change, but only when one was configured; the
     * id is passed through HXUIResHelper.m first.
     */
    override fun applySkin() {
        super.applySkin()
        if (cursorDrawableRes != 0) {
            setCursorDrawable(
                etInput,
                HXUIResHelper.m(context, cursorDrawableRes)
            )
        }
    }
    
    /**
     * 递减输入值
     */
    fun stepDown() {
        onButtonClickListener?.onButtonClick(false)
        val originInput = getEditTextView().text.toString()
        // Unlike stepUp, a blank field is left blank rather than stepped from zero.
        if (originInput.isNullOrBlank()) {
            return
        }
        // Trace with step 1, no startStep, normal mode: 3 becomes 2; 1 is at the start value of 1,
        // so it becomes 0, then lowerLimit 0 shows "0".
        if (step > BigDecimal.ZERO) { //有最小步长才有效
            val startValue = if (startStep > BigDecimal.ZERO) startStep else step
            if (value <= startValue) { // 不大于起点值
                // 普通模式且没有起点值时继续减一个步长，否则置零
                if (!adaptStep && startStep <= BigDecimal.ZERO) {
                    value = value.subtract(step)
                } else {
                    value = BigDecimal.ZERO
                }
            } else { //大于起点值：普通模式|自适应模式
                // Adaptive trace with step 0.5 and startStep 2: 3.3 minus 0.5 is 2.8, 2.8/0.5 =
                // 5.6, ceiling 6, giving 3.0; from 2.4, the result 1.9 is below 2, so it becomes
                // 2.
                if (adaptStep) { // 自适应模式,是否跟起点值有差距
                    if (value.subtract(step) <= startValue) {
                        value = startValue
                    } else {
                        val temp = value.subtract(step)
                        // 减一个步长的值,按步长向上取整为步长的整数倍
                        if (step != BigDecimal.ZERO) {
                            value = temp.divide(
                                step,
                                0,
                                BigDecimal.ROUND_CEILING
                            ).multiply(step)
                        }
                    }
                } else {
                    // 普通模式
                    if (startStep > BigDecimal.ZERO) {
                        val temp = value.subtract(step)
                        // 减一个步长,不低于起点值
                        if (temp > startStep) {
                            value = temp
                        } else {
                            value = startStep
                        }
                    } else {
                        value = value.subtract(step)
                    }
                }
            }
            // 按下限修正并显示
            if (value <= lowerLimit) {
                value = lowerLimit
                if (value.toDouble() == 0.0) {
                    etInput.setText("0")
                } else {
                    etInput.setText(value.toString())
                }
            } else {
                etInput.setText(stepFormat.format(value.setScale(stepDecimalPlaces, BigDecimal.ROUND_HALF_UP)))
            }
            // setText has already re-parsed value and notified listeners through afterTextChanged;
            // this only moves the cursor to the end.
            etInput.setSelection(etInput.text.length)
        }
    }
    
    /**
     * 清除输入框值改变监听
     */
    fun clearValueChangeListener() {
        if (valueChangeListeners != null) {
            valueChangeListeners!!.clear()
        }
    }
    
    /**
     * 递增输入值
     */
    fun stepUp() {
        onButtonClickListener?.onButtonClick(true)
        if (step > BigDecimal.ZERO) {
            val startValue = if (startStep > BigDecimal.ZERO) startStep else step
            // Trace with step 1, no startStep, normal mode: 0 is below the start value 1, so
            // adding a step gives 1; with startStep 5, any value below 5 jumps to 5.
            if (value < startValue) {
                // 小于起点值时：自适应模式取起点值|普通模式有起点值取起点值，否则加一个步长
                if (adaptStep) { //自适应模式取起点值
                    value = startValue
                } else {
                    if (startStep > BigDecimal.ZERO) { //有起点值、且不是自适应模式取起点值。
                        value = startValue
                    } else {
                        value = value.add(step)
                    }
                }
            } else { // 不小于起点值
                // Adaptive trace with step 0.5: 3.3 plus 0.5 is 3.8, 3.8/0.5 = 7.6, floor 7,
                // giving 3.5.
                if (adaptStep) { //自适应模式：加一个步长后按步长向下取整
                    val temp = value.add(step)
                    if (step != BigDecimal.ZERO) {
                        value = temp.divide(
                            step,
                            0,
                            BigDecimal.ROUND_FLOOR
                        ).multiply(step)
                    }
                } else { //普通模式直接在原始值的基础上按原始步长递增
                    value = value.add(step)
                }
            }
            // 判断是否大于上限值
            if (value >= upperLimit) {
                value = upperLimit
                etInput.setText(value.toString())
            } else {
                etInput.setText(stepFormat.format(value.setScale(stepDecimalPlaces, BigDecimal.ROUND_HALF_UP)))
            }
            etInput.setSelection(etInput.text.length)
        }
    }
    
    /**
     * 绑定监听
     */
    fun bindListeners() {
        // These click handlers also fire after a long-touch repeat, because the touch listener
        // returns false and lets normal click handling run.
        rlMinus.setOnClickListener { if (buttonClickable) stepDown() }
        rlPlus.setOnClickListener { if (buttonClickable) stepUp() }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
            
            // Text that does not parse, such as "." or "-", sets value to zero, while listeners
            // still receive the raw text as the second argument.
            override fun afterTextChanged(s: Editable?) {
                val origin = s?.toString() ?: ""
                value = if (origin.isBlank()) {
                    BigDecimal.ZERO
                } else {
                    origin.toBigDecimalOrNull() ?: BigDecimal.ZERO
                }
                if (notifyEnabled && valueChangeListeners != null) {
                    for (listener in valueChangeListeners!!) {
                        // The number passed is getValue, parsed again from the field text, not the
                        // value field.
                        listener.onValueChanged(getValue(), origin)
                    }
                }
            }
        })
    }

    fun stopLongTouch() {
        // Cancels a pending first repeat or the next repeat alike, because there is only one
        // runnable.
        handler.removeCallbacks(longTouchRunnable)
    }

    override fun onDetachedFromWindow() {
        // Stops repeats before detaching, so no stepping continues on a view that is off screen.
        stopLongTouch()
        super.onDetachedFromWindow()
    }

    fun formatValue(value: BigDecimal): String{
        // Truncates rather than rounds: with one decimal place 2.39 becomes "2.3". It is used for
        // the step labels, valueText and formatted setEditText.
        return stepFormat.format(value.setScale(stepDecimalPlaces, BigDecimal.ROUND_DOWN))
    }

    fun getEditTextView(): EditText {
        return etInput
    }

    // The property and setter forms the trade pages call.
    val editTextView: EditText
        /**
         * The JvmName avoids a clash with the explicit getEditTextView function.
         */
        @JvmName("editTextViewValue") get() = etInput

    fun setOnButtonClickListener(listener: OnButtonClickListener?) {
        onButtonClickListener = listener
    }

    /**
     * 获取原始文本
     */
    fun getOriginalText(): String {
        return getEditTextView().text.toString()
    }
    
    /**
     * 获取输入框中实际值
     */
    fun getValue(): Double {
        // Parses the field text directly; blank or unparsable text gives 0.0.
        return if (etInput.text.toString().isBlank()) 0.0 else etInput.text.toString().toBigDecimalOrNull()?.toDouble() ?: 0.0
    }
    
    /**
     * 获取输入框值文本
     */
    val valueText: String
        get() = formatValue(value)
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Super runs first, so measuredHeight and measuredWidth are known; for a 300x36 view the
        // buttons get 36x36 and the input area gets 228x36.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val sizeSpec =
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        rlMinus.measure(sizeSpec, sizeSpec)
        rlPlus.measure(sizeSpec, sizeSpec)
        val widthSpec = MeasureSpec.makeMeasureSpec(
            measuredWidth - measuredHeight * 2,
            MeasureSpec.EXACTLY
        )
        flInput.measure(widthSpec, sizeSpec)
    }
    
    /**
     * 移除值改变监听
     */
    fun removeValueChangeListener(listener: OnValueChangeListener) {
        if (valueChangeListeners != null) {
            valueChangeListeners!!.remove(listener)
        }
    }
    
    /**
     * 设置小数位数
     */
    fun setDecimalPlaces(decimalPlaces: Int) {
        // Each of the two setters clears the field without notifying listeners.
        setStepDecimalPlaces(decimalPlaces)
        setMaxDecimalPlaces(decimalPlaces)
    }
    
    /**
     * 设置输入框内容
     */
    fun setEditText(editText: String) {
        setEditText(editText, true, false)
    }
    
    /**
     * 是否启用步进控件
     */
    override fun setEnabled(enabled: Boolean) {
        // Spreads the state to both buttons, their icons and labels, and the input, so their
        // state-based drawables and text colours follow it.
        super.setEnabled(enabled)
        rlMinus.setEnabled(enabled)
        ivMinus.setEnabled(enabled)
        tvMinusStep.setEnabled(enabled)
        rlPlus.setEnabled(enabled)
        ivPlus.setEnabled(enabled)
        tvPlusStep.setEnabled(enabled)
        etInput.setEnabled(enabled)
    }
    
    /**
     * 设置输入下限
     */
    fun setLowerLimit(lowerLimit: Double) {
        // Clearing the field makes afterTextChanged reset value to zero, with no listener call.
        this.lowerLimit = lowerLimit.toBigDecimal()
        // 清空输入框，不通知监听器
        setEditText("", false)
    }
    
    /**
     * 单独控制减的按钮是否可用
     */
    fun setMinusEnable(enabled: Boolean) {
        rlMinus.setEnabled(enabled)
        ivMinus.setEnabled(enabled)
        tvMinusStep.setEnabled(enabled)
    }
    
    /**
     * 设置遮盖文字，非空时遮盖输入框并禁用加减按钮点击
     */
    fun setOverlayText(string: String?) {
        tvOverlay.text = string
        // A non-empty overlay also stops long-touch repeats, since both the touch listener and the
        // runnable check isClickable.
        if (string != null && !string.isEmpty()) {
            rlMinus.isClickable = false
            rlPlus.isClickable = false
            tvOverlay.visibility = VISIBLE
            etInput.visibility = GONE
        } else {
            rlMinus.isClickable = true
            rlPlus.isClickable = true
            etInput.visibility = VISIBLE
            tvOverlay.visibility = GONE
        }
    }
    
    /**
     * 单独控制加的按钮是否可用
     */
    fun setPlusEnable(enabled: Boolean) {
        rlPlus.setEnabled(enabled)
        ivPlus.setEnabled(enabled)
        tvPlusStep.setEnabled(enabled)
    }
    
    /**
     * 设置起点值
     */
    fun setStartStep(startStep: Double) {
        this.startStep = startStep.toBigDecimal()
        // The field is cleared, so the next stepUp starts from zero and reaches the new start
        // value.
        setEditText("", false)
    }
    
    /**
     * 设置步长
     */
    fun setStep(step: Double) {
        // The labels are refreshed whether or not they are visible; a zero or negative step turns
        // stepUp and stepDown into no-ops apart from the button listener.
        this.step = step.toBigDecimal()
        tvMinusStep.text = formatValue(this.step)
        tvPlusStep.text = formatValue(this.step)
    }
    
    /**
     * 设置输入上限
     */
    fun setUpperLimit(upperLimit: Double) {
        this.upperLimit = upperLimit.toBigDecimal()
        // 清空输入框，不通知监听器
        setEditText("", false)
    }
    
    /**
     * 输入值变化监听
     */
    fun interface OnValueChangeListener {
        fun onValueChanged(value: Double, valueText: String?)
    }
    
    /**
     * 按钮点击监听
     */
    fun interface OnButtonClickListener {
        fun onButtonClick(isPlus: Boolean)
    }
    
    /**
     * 添加数字输入变化监听
     */
    fun addValueChangeListener(listener: OnValueChangeListener) {
        // The list is created on first use; adding the same listener twice makes it fire twice.
        if (valueChangeListeners == null) {
            valueChangeListeners = ArrayList()
        }
        valueChangeListeners!!.add(listener)
    }
    
    /**
     * 设置输入框内容
     */
    fun setEditText(isFormat: Boolean, editText: String) {
        // The parameter order differs from the three-argument overload; this one always notifies
        // listeners.
        setEditText(editText,true, isFormat)
    }
    
    /**
     * 设置输入框文字颜色
     */
    fun setEditTextColorRes(editTextColorRes: Int) {
        this.editTextColorRes = editTextColorRes
        etInput.setTextColorResource(editTextColorRes)
        // The overlay gets the same colour and size as the input, so swapping them does not change
        // how the text looks.
        tvOverlay.setTextColorResource(editTextColorRes)
    }
    
    /**
     * 设置输入框提示
     */
    fun setEditTextHint(editTextHint: String) {
        this.editTextHint = editTextHint
        etInput.hint = editTextHint
    }
    
    /**
     * 设置输入框提示颜色
     */
    fun setEditTextHintColor(editTextHintColorRes: Int) {
        this.editTextHintColorRes = editTextHintColorRes
        etInput.setTextColorHintResource(editTextHintColorRes)
    }
    
    /**
     * 设置输入框文字大小
     */
    fun setEditTextSize(editTextSize: Float) {
        this.editTextSize = editTextSize
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize)
        tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize)
    }
    
    /**
     * 设置数字输入最大小数位数
     */
    fun setMaxDecimalPlaces(maxDecimal: Int) {
        this.maxDecimalPlaces = maxDecimal
        // The field is cleared first, so no existing text is left that the new precision would not
        // allow.
        setEditText("", false)
        val existingFilters = etInput.filters
        val newFilters = mutableListOf<InputFilter>().apply {
            addAll(existingFilters)
            // Removing the old decimal filter before adding the new one keeps exactly one, while a
            // LengthFilter from setMaxLength stays.
            removeAll { it is HXUIDecimalInputFilter }
            val decimalInputFilter = HXUIDecimalInputFilter()
            decimalInputFilter.setMaxDecimalPlaces(maxDecimal)
            decimalInputFilter.setRejectLeadingZero(false)
            add(decimalInputFilter)
        }
        etInput.filters = newFilters.toTypedArray()
    }

    /**
     * 设置步长文本底部边距
     */
    fun setStepMarginBottom(stepMarginBottom: Int) {
        this.stepMarginBottom = stepMarginBottom
        var layoutParams = tvMinusStep.layoutParams
        // Margins are applied only when the labels sit in a RelativeLayout; requestLayout then
        // makes the change take effect.
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.bottomMargin = stepMarginBottom
        }
        layoutParams = tvPlusStep.layoutParams
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.bottomMargin = stepMarginBottom
        }
        invalidate()
        requestLayout()
    }
    
    /**
     * 设置步长文本颜色
     */
    fun setStepTextColorRes(stepTextColorRes: Int) {
        this.stepTextColorRes = stepTextColorRes
        tvMinusStep.setTextColorResource(this.stepTextColorRes)
        tvPlusStep.setTextColorResource(this.stepTextColorRes)
    }
    
    /**
     * 设置步长文本大小
     */
    fun setStepTextSize(stepTextSize: Float) {
        this.stepTextSize = stepTextSize
        tvMinusStep.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.stepTextSize)
        tvPlusStep.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.stepTextSize)
    }
    
    /**
     * 设置步长文本是否可见
     */
    fun setStepVisible(isStepVisible: Boolean) {
        stepVisible = isStepVisible
        tvMinusStep.visibility = if (isStepVisible) VISIBLE else GONE
        tvPlusStep.visibility = if (isStepVisible) VISIBLE else GONE
        // When turning the labels on, the stored buttonMarginBottom is put back on the plus icon.
        if (isStepVisible) {
            val layoutParams = ivPlus.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.bottomMargin = buttonMarginBottom.toInt()
            }
        }
    }
    
    /**
     * 设置光标样式
     */
    private fun setTextCursorDrawable(resourceId: Int) {
        // A zero id is ignored, and the stored id is what applySkin reapplies later.
        if (resourceId != 0) {
            cursorDrawableRes = resourceId
            setCursorDrawable(
                etInput,
                HXUIResHelper.m(context, cursorDrawableRes)
            )
        }
    }
    
    /**
     * 设置自适应大小
     */
    fun adaptSize(context: Context, ta: TypedArray) {
        // The TypedArray must still be unrecycled here, so this is called before readAttributes
        // recycles it.
        sizeSelfAdapt = ta.getBoolean(R.styleable.HXUIStepInputView_hxui_isSizeSelfAdapt, false)
        if (sizeSelfAdapt) { //自适应模式下动态设置各控件大小
            // Only an exact positive height counts; wrap_content (the -2 default) or match_parent
            // leave sizeScale at zero, and nothing is scaled.
            val height = ta.getLayoutDimension(R.styleable.HXUIStepInputView_android_layout_height, -2)
            if (height > 0) { //按控件高度计算相对标准尺寸的缩放比例
                // For example, a 54 px height over a 36 px base gives a scale of 1.5, and the text
                // sizes and button margin are multiplied by it.
                sizeScale = height / context.resources.getDimension(buttonSizeDp)
            }
            if (sizeScale > 0) { //缩放比例 > 0 时按比例设置控件大小
                setEditTextSize(mHXUIIgnoreFontSettingHelper.getDimensionFromRes(context, editTextSizeDp) * sizeScale)
                setStepTextSize(mHXUIIgnoreFontSettingHelper.getDimensionFromRes(context, stepTextSizeDp) * sizeScale)
                setButtonMarginBottom(context.resources.getDimension(buttonMarginDp) * sizeScale)
            }
        }
    }
    
    /**
     * 设置按钮底部边距，仅在显示步长文本时生效
     */
    fun setButtonMarginBottom(buttonMarginBottom: Float) {
        // While the step labels are hidden, the value is not even stored, so a margin set now is
        // not kept for later.
        if (stepVisible) {
            this.buttonMarginBottom = buttonMarginBottom
            var layoutParams = ivMinus.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.bottomMargin = buttonMarginBottom.toInt()
            }
            layoutParams = ivPlus.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.bottomMargin = buttonMarginBottom.toInt()
            }
            invalidate()
            requestLayout()
        }
    }
    
    /**
     * 设置是否开启自适应步长
     */
    fun setAdaptStep(adaptStep: Boolean) {
        // Affects only the next stepUp or stepDown; the current value is not rounded again.
        this.adaptStep = adaptStep
    }
    
    /**
     * 设置输入框内容
     *
     * @param editText        输入框内容
     * @param notify 是否通知value改变监听器
     */
    fun setEditText(editText: String, notify: Boolean) {
        setEditText(editText, notify, false)
    }
    
    /**
     * 设置减号按钮背景
     */
    fun setMinusRes(minusRes: Int) {
        this.minusRes = minusRes
        // A zero id leaves the icon's current background in place.
        if (this.minusRes != 0) {
            ivMinus.setBackgroundResource(this.minusRes)
        }
    }
    
    /**
     * 设置加号按钮背景
     */
    fun setPlusRes(plusRes: Int) {
        this.plusRes = plusRes
        if (plusRes != 0) {
            ivPlus.setBackgroundResource(plusRes)
        }
    }
    
    /**
     * 设置步长小数位数
     */
    fun setStepDecimalPlaces(stepDecimalPlaces: Int) {
        this.stepDecimalPlaces = stepDecimalPlaces
        if (stepDecimalPlaces > 0) {
            // The pattern is "0." followed by one zero per place, so 3 gives "0.000"; zero or
            // negative counts give "0", a whole-number format.
            val pattern = StringBuilder("0.")
            if (stepDecimalPlaces > 0) {
                for (i in 0 until stepDecimalPlaces) {
                    pattern.append("0")
                }
            }
            stepFormat = DecimalFormat(pattern.toString())
        } else {
            stepFormat = DecimalFormat("0")
        }
        // Labels are refreshed only while visible, unlike setStep, which always refreshes them.
        setEditText("", false)
        if (stepVisible) {
            tvMinusStep.text = formatValue(step)
            tvPlusStep.text = formatValue(step)
        }
    }
    
    /**
     * 设置输入框内容
     *
     * @param editText 输入框内容
     * @param notify 是否通知value改变监听器
     * @param isFormat 是否自动格式化输入
     */
    fun setEditText(editText: String, notify: Boolean, isFormat: Boolean) {
        this.notifyEnabled = notify
        var valueStr: String
        if (isFormat) {
            // With formatting on, unparsable text becomes zero and then goes through formatValue,
            // so with two places "abc" shows "0.00".
            val finalValue = editText.toBigDecimalOrNull() ?: BigDecimal.ZERO
            valueStr = formatValue(finalValue)
        } else {
            valueStr = editText
        }
        this.editText = valueStr
        etInput.setText(valueStr)
        // Restored right after setText, because afterTextChanged has already run by this point;
        // later typing notifies listeners again.
        this.notifyEnabled = true
    }

    /**
     * 设置光标样式
     */
    fun setCursorDrawable(textView: TextView, drawableRes: Int) {
        // setTextCursorDrawable exists only from Android 10, so earlier versions write the private
        // mCursorDrawableRes field by reflection, and any failure keeps the default cursor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                val editorField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                editorField.isAccessible = true
                editorField.set(textView, drawableRes)
            } catch (ignored: Exception) {}
        } else {
            textView.setTextCursorDrawable(drawableRes)
        }
    }

    fun bindLongTouch(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                // Only the first repeat is scheduled here, after longTouchDelay; the runnable then
                // reposts itself every longTouchRate ms.
                MotionEvent.ACTION_DOWN -> if (supportLongTouch && buttonClickable && v.isClickable) {
                    startLongTouch(v == rlPlus, longTouchDelay.toLong())
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> stopLongTouch()
            }
            // Returning false lets the view's own touch handling run, so pressed state and the
            // normal click on release still work.
            false
        }
    }

    fun startLongTouch(plus: Boolean, delay: Long) {
        // A single runnable is shared by both buttons, so the direction is set on it before
        // posting.
        longTouchRunnable.isPlus = plus
        handler.postDelayed(longTouchRunnable, delay)
    }

    private val longTouchRunnable = object : Runnable {
        var isPlus: Boolean = false
        override fun run() {
            val target = if (isPlus) rlPlus else rlMinus
            // Returning here without reposting ends the repeat chain, for example once
            // setEnabled(false) or an overlay takes effect.
            if (!buttonClickable || !target.isEnabled || !target.isClickable) {
                return
            }
            if (isPlus) {
                stepUp()
            } else {
                stepDown()
            }
            // Each run reposts itself every longTouchRate ms until ACTION_UP or ACTION_CANCEL
            // calls stopLongTouch, or the button stops taking clicks.
            startLongTouch(isPlus, longTouchRate.toLong())
        }
    }

    /**
     * 设置加减按钮是否响应点击
     */
    fun setButtonClickable(buttonClickable: Boolean) {
        this.buttonClickable = buttonClickable
    }

    companion object {
        /**
         * Resource ids of the base sizes; adaptSize divides the view height by the first and
         * multiplies the other three by that scale.
         */
        val buttonSizeDp = R.dimen.hxui_dp_36
        val editTextSizeDp = R.dimen.hxui_dp_14
        val stepTextSizeDp = R.dimen.hxui_dp_10
        val buttonMarginDp = R.dimen.hxui_dp_4
    }

}
