/*
 * Shows a row of boxes for a verification code, each with a text view, a cursor bar and a bottom
 * line, all fed by one edit text whose input is moved into the codes list and then cleared. Setup
 * inflates the layout, builds maxCount boxes and binds listeners. Text, delete-key and focus
 * events change codes and call showCodeNew, which redraws digits, cursor and line colors and then
 * reports to OnInputListener. A self-reposting CursorCycleTask sends visibility messages through a
 * main-looper handler to blink the cursor in the first empty box. The setters only store values,
 * so builderFinish must run to rebuild the boxes with them.
 */
package com.evtanix.lib.hxui.widget.verificationcode

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.plat.android.R

import java.lang.ref.WeakReference

class HXUIVerificationCodeView : HXUIRelativeLayout, HXUISkinSupportable {
    private lateinit var baseLayout: RelativeLayout
    private lateinit var etCode: DeleteEditText
    private lateinit var llContainer: LinearLayout
    private lateinit var cursorCycleTask: CursorCycleTask
    private var skinHelper: HXUIVerificationViewSkinHelper? = null

    private var onInputListener: OnInputListener? = null
    /**
     * True means the cursor bar is hidden for the current blink phase and false means it is shown;
     * setCursorVisible flips it on each tick.
     */
    private var cursorShow = false // 现在显示的是输入框的光标还是数字
    /**
     * All blink callbacks and messages go through this handler, so
     * removeCallbacksAndMessages(null) on it stops the blinking.
     */
    private val handler: Handler = UIHandler(this)
    /**
     * Holds one entry per filled box, in order, so its size is the filled count; the input paths
     * here keep that size at or below maxCount.
     */
    var codes: MutableList<String?> = ArrayList<String?>()

    // UI组件
    private var codeViews: MutableList<TextView?> = ArrayList<TextView?>()
    /**
     * These lists hold one view per box and use the same index as codes.
     */
    private var lineViews: MutableList<View?> = ArrayList<View?>()
    private var cursorViews: MutableList<View?> = ArrayList<View?>()

    // 配置参数
    private var maxCount = 6 // 密码最大位数
    private var showCursor = true // 是否显示光标
    private var margin = 7 // 密码位文本之间的距离
    private var showDuration = 800 // 光标变换时间(ms，如果显示光标)
    /**
     * The color and background fields hold resource ids, as their R.color and R.drawable defaults
     * show, not resolved color values.
     */
    private var lineColorFocus = R.color.hxui_verification_color_line_focus // 线条颜色（已输入）
    private var lineColorNormal = R.color.hxui_verification_color_line_normal // 线条颜色（未输入）
    private var lineThickness = 1 // 线条厚度（dp）
    private var textColorFocus = R.color.hxui_verification_color_text_Focus // 文本颜色（已输入）
    private var textBackground = R.drawable.hxui_verification_code_tv_bg // 文本背景
    private var maxTextSize = 23 // 输入框最大字体大小
    private var autoTextSize = true // 是否自动调整字体大小
    private var cursorColor = R.color.hxui_verification_color_cursor // 光标颜色（如果显示光标）
    private var cursorThickness = 2 // 光标厚度（dp，如果显示光标）
    private var cursorMarginTopAndBottom = 10 // 光标上下边距（dp，如果显示光标）
    private var showSoftInputAtFirst = true

    /**
     * Holds the filled count seen at the last setCursorVisible(true); starting at -1 makes the
     * first call count as a change.
     */
    private var lastCodeCount = -1



    /**
     * Creates only the skin helper and does not call setUp, so the lateinit views stay unset until
     * builderFinish builds them.
     */
    constructor(context: Context?) : super(context) {
        initSkinHelper(null)
    }

    /**
     * Attributes are read only when both context and attrs are non-null; otherwise the field
     * defaults stay, and the boxes are built right after.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (context != null && attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIVerificationCodeView)
            maxCount = typedArray.getInt(R.styleable.HXUIVerificationCodeView_hxui_verifyMaxLength, 6)
            showCursor = typedArray.getBoolean(R.styleable.HXUIVerificationCodeView_hxui_verifyShowCursor, true)
            margin = typedArray.getInteger(R.styleable.HXUIVerificationCodeView_hxui_verifyTextMargin, 7)
            showDuration = typedArray.getInteger(R.styleable.HXUIVerificationCodeView_hxui_verifyShowDuration, 800)
            lineColorFocus = typedArray.getResourceId(R.styleable.HXUIVerificationCodeView_hxui_verifyLineColorFocus, R.color.hxui_verification_color_line_focus)
            lineColorNormal = typedArray.getResourceId(R.styleable.HXUIVerificationCodeView_hxui_verifyLineColorNormal, R.color.hxui_verification_color_line_normal)
            lineThickness = typedArray.getInteger(R.styleable.HXUIVerificationCodeView_hxui_verifyLineThickness, 1)
            textColorFocus = typedArray.getResourceId(R.styleable.HXUIVerificationCodeView_hxui_verifyTextColor, R.color.hxui_verification_color_text_Focus)
            maxTextSize = typedArray.getColor(R.styleable.HXUIVerificationCodeView_hxui_verifyTextSize, 23)
            autoTextSize = typedArray.getBoolean(R.styleable.HXUIVerificationCodeView_hxui_verifyAutoTextSize, true)
            cursorColor = typedArray.getResourceId(R.styleable.HXUIVerificationCodeView_hxui_verifyCursorColor, R.color.hxui_verification_color_cursor)
            cursorThickness = typedArray.getInteger(R.styleable.HXUIVerificationCodeView_hxui_verifyCursorThickness, 2)
            cursorMarginTopAndBottom = typedArray.getInteger(R.styleable.HXUIVerificationCodeView_hxui_verifyCursorMarginTopAndBottom, 10)
            showSoftInputAtFirst = typedArray.getBoolean(R.styleable.HXUIVerificationCodeView_hxui_verifyShowSoftInputAtFirst, true)
            textBackground = typedArray.getResourceId(R.styleable.HXUIVerificationCodeView_hxui_verifyTextBackground, R.drawable.hxui_verification_code_tv_bg)
            typedArray.recycle()
        }
        initSkinHelper(attrs)
        setUp()
    }

    private fun setUp() {
        initView()
        bindListeners()
    }

    private fun notifyInputChanged() {
        if (onInputListener != null) {
            onInputListener!!.onCodeCountChanged(codes.size)
        }
        if (codes.size == maxCount) {
            if (onInputListener != null) {
                onInputListener!!.onCodeCompleted(phoneCode)
            }
        }
    }

    private fun initView() {
        // Given a root, inflate attaches the layout to this view and returns that root, so
        // baseLayout is this view itself.
        baseLayout = LayoutInflater.from(context).inflate(R.layout.hxui_verification_code_view, this) as RelativeLayout
        etCode = baseLayout.findViewById<DeleteEditText>(R.id.et_code)
        etCode.setFocusable(true)
        llContainer = baseLayout.findViewById<LinearLayout>(R.id.ll_code)

        // Emptying the container and replacing every list means a rebuild through builderFinish
        // starts from zero boxes and drops any entered code.
        llContainer.removeAllViews()
        cursorCycleTask = CursorCycleTask()
        codes = ArrayList<String?>() // 重置输入列表
        codeViews = ArrayList<TextView?>()
        lineViews = ArrayList<View?>()
        cursorViews = ArrayList<View?>()

        // 循环添加每个输入框及其组件
        for (i in 0..<maxCount) {
            val container = RelativeLayout(context)
            // 设置容器布局参数
            val containerParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            // 设置输入框之间的间距（第一个和最后一个除外）
            if (i != maxCount - 1) containerParams.rightMargin = margin.dpToPx()
            // Every box but the last gets a right margin and every box but the first a left
            // margin, so adjacent boxes are 2 × margin dp apart and the outer edges have none;
            // margin 7 gives a 14 dp gap. Width 0 with weight 1 gives every box an equal share.
            if( i != 0 ) containerParams.leftMargin = (margin).dpToPx()
            container.setLayoutParams(containerParams)

            // 1. 创建输入文本（TextView）
            val tvCode = AutoSizeTextView(context)

            val tvParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // Leaves lineThickness pixels below the text for the bottom line.
            tvParams.bottomMargin = lineThickness
            tvCode.setLayoutParams(tvParams)

            tvCode.setTextColor(HXUIResHelper.j(context, textColorFocus))
            tvCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, maxTextSize.toFloat())
            tvCode.setBackground(HXUIResHelper.l(context,textBackground))
            tvCode.gravity = Gravity.CENTER
            tvCode.setAutoTextSize(autoTextSize) // 设置是否自动调整大小
            codeViews.add(tvCode as TextView?)
            container.addView(tvCode)

            // 2. 创建光标（View）
            val cursor = View(context)
            val cursorWidth = cursorThickness.dpToPx()
            val cursorParams = RelativeLayout.LayoutParams(cursorWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            // A non-negative value is applied now in dp; a negative value leaves the margins to
            // the post block after the loop.
            if( cursorMarginTopAndBottom >= 0 ){
                cursorParams.topMargin = cursorMarginTopAndBottom.dpToPx()
                cursorParams.bottomMargin = cursorMarginTopAndBottom.dpToPx()
            }
            cursorParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            cursor.setLayoutParams(cursorParams)
            cursor.setBackgroundColor(HXUIResHelper.j(context,cursorColor))
            // Each cursor starts hidden; only setCursorVisible shows it.
            cursor.setVisibility(View.INVISIBLE)
            cursorViews.add(cursor)
            container.addView(cursor)

            // 3. 创建底部线条（View）
            val line = View(context)
            val lineHeight = lineThickness.dpToPx()
            val lineParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight)
            lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            line.setLayoutParams(lineParams)
            // This fixed background is replaced right after the loop when updateLineColors sets
            // lineColorFocus or lineColorNormal.
            line.setBackground(ResourcesCompat.getDrawable(
                resources,
                R.color.hxui_verification_color_line_normal,
                null
            ))
            lineViews.add(line)
            container.addView(line)

            // 将容器添加到父容器中
            llContainer.addView(container)
        }

        updateLineColors() // 初始化线条颜色
        if( cursorMarginTopAndBottom < 0 ){
            // Posting delays this until after layout, when measuredHeight is known; each cursor
            // gets a sixth of this view's height above and below, so a 60 px view leaves a 40 px
            // bar with 10 px on each side.
            this.post {
                for (i in 0..<maxCount) {
                    val cursor = cursorViews.get(i)!!
                    val cursorParams = cursor.getLayoutParams() as RelativeLayout.LayoutParams
                    cursorParams.topMargin = measuredHeight / 6
                    cursorParams.bottomMargin = measuredHeight / 6
                    cursor.setLayoutParams(cursorParams)
                }
            }
        }
        invalidate()
    }

    private fun updateLineColors() {
        if (lineViews.isEmpty()) return

        for (i in 0..<maxCount) {
            val lineView = lineViews.get(i)!!
            val colorRes = if (i < codes.size) {
                lineColorFocus
            } else {
                lineColorNormal
            }
            lineView.setBackgroundColor(HXUIResHelper.j(context,colorRes))
        }
    }

    /**
     * Runs in both constructors before any box is built; the one-argument constructor passes null
     * attrs.
     */
    private fun initSkinHelper(attrs: AttributeSet?) {
        skinHelper = HXUIVerificationViewSkinHelper(this)
        skinHelper!!.loadAttributes(attrs, 0)
    }

    override fun applySkin() {
        super.applySkin()
        if (skinHelper != null) {
            skinHelper!!.applySkin()
        }
    }

    //====自己的方法====
    private fun appendText(editable: Editable) {
        // Trimmed text of at most one character is appended as one entry, so whitespace alone
        // becomes an empty entry. Longer text, such as a paste, replaces all entries with its
        // first maxCount characters: "12345678" with maxCount 6 gives "1" to "6". Callers reach
        // this only while codes.size < maxCount.
        val itemCode = editable.toString().trim()
        if (itemCode.length <= 1) {
            codes.add(itemCode)
        } else {
            codes.clear()
            for (i in itemCode.indices) {
                if (i >= maxCount) {
                    break
                }
                codes.add("" + itemCode.get(i))
            }
        }
        showCodeNew()
    }

    //=================================================================================================
    // Getters
    //=================================================================================================
    //获取输入框的值
    val phoneCode: String
        get() {
            // Concatenates the entries in order; with no entries the result is empty, and empty
            // entries add nothing.
            val sb = StringBuilder()
            for (str in codes) {
                sb.append(str)
            }
            return sb.toString()
        }

    /**
     * Exposes the inner etCode that receives typed input before it is moved into codes.
     */
    val editText: EditText
        get() = etCode

    //=================================================================================================
    // Setters
    //=================================================================================================
    //设置密码位数
    fun setMaxCount(maxCount: Int): HXUIVerificationCodeView {
        // Like the other chained setters, this only stores the value; the boxes keep their old
        // count until builderFinish rebuilds them.
        this.maxCount = maxCount
        return this
    }

    //设置位数间的间隔
    fun setMargin(margin: Int): HXUIVerificationCodeView {
        // Taken in dp, converted when the boxes are built, and applied to each side, so the
        // visible gap is twice this value.
        this.margin = margin
        return this
    }

    //设置线条厚度
    fun setLineThickness(lineThickness: Int): HXUIVerificationCodeView {
        this.lineThickness = lineThickness
        return this
    }

    //设置输入框的字体大小
    fun setMaxTextSize(maxTextSize: Int): HXUIVerificationCodeView {
        this.maxTextSize = maxTextSize
        return this
    }

    //设置是否自动调整字体大小
    fun setAutoTextSize(autoTextSize: Boolean): HXUIVerificationCodeView {
        this.autoTextSize = autoTextSize
        return this
    }

    //设置是否显示光标
    fun setIsShowCuesor(isShow: Boolean): HXUIVerificationCodeView {
        // showCodeNew and every CursorCycleTask run read this flag, so turning it off hides the
        // cursor on the next tick without a rebuild; turning it on starts blinking only once
        // showCodeNew, attach or a rebuild posts the task.
        this.showCursor = isShow
        return this
    }

    //是否显示弹起软键盘
    fun setIsShowSoftInputInFirst(boo: Boolean): HXUIVerificationCodeView {
        // Read only in bindListeners, so a change applies after builderFinish.
        this.showSoftInputAtFirst = boo
        return this
    }

    //光标切换的时间
    fun setDuration(duration: Int): HXUIVerificationCodeView {
        // Read each time the blink task is posted, so the new period applies from the next post.
        this.showDuration = duration
        return this
    }

    //设置密码输入的回调函数
    fun setOnInputListener(onInputListener: OnInputListener?) {
        // The listener is called on every redisplay, not only when the count changes.
        this.onInputListener = onInputListener
    }

    //设置光标颜色
    fun setCursorColor(cursorColor: Int): HXUIVerificationCodeView {
        // Takes a resource id like the default; refreshCodeNew reapplies cursor color, text color
        // and text background without a rebuild.
        this.cursorColor = cursorColor
        return this
    }

    //设置光标宽度
    fun setCursorThickness(cursorThickness: Int): HXUIVerificationCodeView {
        this.cursorThickness = cursorThickness
        return this
    }

    //设置光标上下边距（dp）
    fun setCursorMarginTopAndBottom(cursorMarginTopAndBottom: Int): HXUIVerificationCodeView {
        // A negative value selects the one-sixth-of-height margins at build time.
        this.cursorMarginTopAndBottom = cursorMarginTopAndBottom
        return this
    }

    //设置输入框字体颜色
    fun setTextColorFocus(textColorFocus: Int): HXUIVerificationCodeView {
        this.textColorFocus = textColorFocus
        return this
    }

    //设置输入框背景
    fun setTextBackground(textBackground: Int): HXUIVerificationCodeView {
        this.textBackground = textBackground
        return this
    }

    //设置未输入线条颜色
    fun setLineColorNormal(lineColorNormal: Int): HXUIVerificationCodeView {
        // Line colors are read by updateLineColors on every showCodeNew, so this applies at the
        // next redisplay without a rebuild.
        this.lineColorNormal = lineColorNormal
        return this
    }

    //设置已输入线条颜色
    fun setLineColorFocus(lineColorFocus: Int): HXUIVerificationCodeView {
        this.lineColorFocus = lineColorFocus
        return this
    }

    //清空所有输入值
    fun clearPhoneCode() {
        // Only redisplays when something was entered, so an already empty view sends no listener
        // callbacks.
        if (codes.isNotEmpty()) {
            codes.clear()
            showCodeNew()
        }
    }

    //最后修改之后将修改出最新的数据
    fun builderFinish(): HXUIVerificationCodeView {
        // removeAllViews triggers onViewRemoved, which cancels pending blink work; setUp then
        // re-inflates, resets codes, rebinds listeners, schedules the keyboard again and restarts
        // blinking.
        removeAllViews()
        setUp()
        return this
    }

    //刷新颜色与背景并重新显示数据
    fun refreshCodeNew() {
        // Posting through the handler runs this on the main thread after current work; the closing
        // showCodeNew cancels and reposts the blink task.
        handler.post {
            // 更新所有 TextView 的主题
            if (codeViews.size > 0) {
                for (tv in codeViews) {
                    tv!!.setTextColor(HXUIResHelper.j(context,textColorFocus))
                    tv.setBackground(HXUIResHelper.l(context,textBackground))
                }
            }

            // 更新所有光标颜色
            if (cursorViews.size > 0) {
                for (cursor in cursorViews) {
                    cursor!!.setBackgroundColor(HXUIResHelper.j(context,cursorColor))
                }
            }

            // 更新背景颜色
            baseLayout.setBackground(HXUIResHelper.l(context,R.color.hxui_verification_color_background))

            // 刷新所有视图
            invalidate()

            // 更新线条颜色（已输入/未输入）
            showCodeNew()
        }
    }

    //删除密码
    fun removeLast(): Boolean {
        // Returns true only when an entry was removed, so the delete key is consumed then; on an
        // empty list false lets the key event pass on.
        if (codes.isNotEmpty()) {
            codes.removeAt(codes.size - 1)
            showCodeNew()
            return true
        }
        return false
    }

    //显示或隐藏光标
    fun setCursorVisible(needShow: Boolean) {
        val it: MutableIterator<View?>
        var view: View?
        if (needShow) {
            for (i in cursorViews.indices) {
                view = cursorViews.get(i)
                // Only the first empty box, at index codes.size, can show a cursor, and none does
                // once all maxCount are filled. Each call with an unchanged count flips
                // cursorShow, which makes the blink; after a count change cursorShow resets to
                // true, which hides the bar.
                if (codes.size < maxCount && i == codes.size) {
                    cursorShow = if (this.lastCodeCount == codes.size) !cursorShow else true
                    view!!.setVisibility(if (cursorShow) View.INVISIBLE else View.VISIBLE)
                } else {
                    view!!.setVisibility(View.INVISIBLE)
                }
            }
            this.lastCodeCount = codes.size
        } else {
            // needShow false hides every cursor, as CursorCycleTask requests when the view is not
            // visible, not focused or not showing a cursor.
            it = cursorViews.iterator()
            while (it.hasNext()) {
                it.next()!!.setVisibility(View.INVISIBLE)
            }
        }
    }

    //显示输入的数值
    fun showCodeNew() {
        // Does nothing before the boxes exist, including after the one-argument constructor.
        if (codeViews.size == 0) {
            return
        }
        if (showCursor) {
            setCursorVisible(true)
            // Pairs with the second setCursorVisible below. If the count changes from 2 to 3, the
            // first call sets cursorShow true and lastCodeCount 3, and the second sees the same
            // count and flips it to false, so the cursor shows at once in box 3. With an unchanged
            // count the two flips cancel. Clearing pending work and reposting makes the next
            // toggle wait a full showDuration.
            handler.removeCallbacksAndMessages(null)
        }
        for (i in 0..<maxCount) {
            val code: String? = if (i < codes.size) codes.get(i) else null
            // Null text clears a digit left from a longer earlier code.
            codeViews.get(i)!!.text = code
        }
        if (showCursor) {
            setCursorVisible(true)
            handler.postDelayed(cursorCycleTask, showDuration.toLong())
        }
        updateLineColors() // 在数字变化时更新线条颜色
        notifyInputChanged()
    }

    //移除子视图时取消光标闪动任务
    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        // Any child removal, including removeAllViews in builderFinish, cancels every pending task
        // and message.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isInitialized check covers the one-argument constructor, which never creates the
        // task; reattaching restarts blinking that onDetachedFromWindow cancelled.
        if (showCursor && this::cursorCycleTask.isInitialized) {
            handler.removeCallbacks(cursorCycleTask)
            handler.postDelayed(cursorCycleTask, showDuration.toLong())
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    //======监听相关的代码======
    private fun bindListeners() {
        if (showSoftInputAtFirst) {
            // Focus and the soft keyboard are requested 200 ms after setup; a null
            // InputMethodManager skips only the keyboard.
            val imm = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            this.postDelayed(Runnable {
                etCode.requestFocus()
                imm?.showSoftInput(etCode, 0)
            }, 200)
        }

        // 文字改变的监听
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Every text change goes to onEditableChanged, which moves it into codes.
            override fun afterTextChanged(editable: Editable) {
                onEditableChanged(editable)
            }
        })

        // On gaining focus with entries present, redisplays so the cursor and listener catch up.
        etCode.onFocusChangeListener = OnFocusChangeListener { view: View?, b: Boolean ->
            if (b && !codes.isEmpty()) {
                showCodeNew()
            }
        }

        // Only ACTION_DOWN of the delete key removes an entry, so one press removes one entry and
        // the matching key-up is ignored.
        etCode.setOnKeyListener(OnKeyListener { view: View?, i: Int, keyEvent: KeyEvent ->
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                return@OnKeyListener this.removeLast()
            } else {
                return@OnKeyListener false
            }
        })

        // DeleteEditText's own delete callback also calls removeLast, using the same
        // consume-only-when-removed result.
        etCode.setOnDelKeyEventListener(object : DeleteEditText.OnDelKeyEventListener {
            override fun onDelKey(editText: DeleteEditText): Boolean {
                return removeLast()
            }
        })

        // A click anywhere on this view focuses etCode so the next input reaches it.
        this.setOnClickListener(OnClickListener { view: View? -> etCode.requestFocus() })

        // Starts the blink cycle once setup ends.
        if (showCursor) {
            setCursorVisible(true)
            handler.postDelayed(cursorCycleTask, showDuration.toLong())
        }
    }

    fun onEditableChanged(editable: Editable?) {
        // etCode is emptied at once, so it never holds more than the latest input. setText("")
        // fires afterTextChanged again with empty text, which the length check skips. Input
        // arriving while codes is full is dropped.
        if (editable != null && editable.length > 0) {
            etCode.setText("")  // 清空输入框，已输入内容保存在 codes 中
            if (codes.size < maxCount) {
                this.appendText(editable)
            }
        }
    }

    /**光标切换任务**/
    inner class CursorCycleTask : Runnable {
        override fun run() {
            // The cursor may show only when this view is VISIBLE, etCode is focused and showCursor
            // is on; otherwise the message hides every cursor.
            val visible = (this@HXUIVerificationCodeView.getVisibility() == VISIBLE && etCode.isFocused && showCursor)
            val showCursorMsg = handler.obtainMessage()
            showCursorMsg.obj = visible
            handler.sendMessage(showCursorMsg)
            // Reposting itself makes the task tick every showDuration ms until
            // removeCallbacksAndMessages clears it.
            handler.postDelayed(this, showDuration.toLong())
        }
    }

    /**消息 Handler**/
    private class UIHandler(hxuiVerificationCodeView: HXUIVerificationCodeView) :
        Handler(Looper.getMainLooper()) {
        /**
         * The weak reference keeps queued messages from keeping the view reachable; a message that
         * arrives after the view is collected is ignored.
         */
        var viewRef: WeakReference<HXUIVerificationCodeView>?

        init {
            this.viewRef = WeakReference(hxuiVerificationCodeView)
        }

        override fun handleMessage(msg: Message) {
            val view = viewRef?.get()
            if (view != null) {
                // obj is always the Boolean that CursorCycleTask set.
                view.setCursorVisible(msg.obj as Boolean)
            }
        }
    }

    private fun Int.dpToPx(): Int {
        // toInt truncates toward zero; 7 dp at density 2.625 is 18.375, which becomes 18 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),resources.displayMetrics).toInt()
    }

    //输入回调接口
    interface OnInputListener {
        /**
         * Receives phoneCode each time a redisplay finds codes.size equal to maxCount.
         */
        fun onCodeCompleted(code: String?)

        /**
         * Receives the filled count, from 0 to maxCount, after each redisplay.
         */
        fun onCodeCountChanged(count: Int)
    }
}
