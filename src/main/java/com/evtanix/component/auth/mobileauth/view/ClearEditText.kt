/*
 * An input field that shows a clear icon at its right edge and caps its text at MAX_INPUT
 * characters. initView runs from init and registers the view as its own focus listener and text
 * watcher, so both focus changes and edits go through setClearIconVisible, which swaps only the
 * right compound drawable. A touch released over the icon's horizontal band empties the text, and
 * that edit then hides the icon. playFontScaleAnimation hides the icon while a lazily loaded,
 * reused animation runs.
 */
package com.evtanix.component.auth.mobileauth.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.basic.HXUIEditText
import com.evtanix.plat.android.R

class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle)
    : HXUIEditText(context, attrs, defStyle), View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private var clearIcon: Drawable? = null

    /**
     * 控件是否有焦点
     */
    private var focused = false

    private var fontScaleAnimation: Animation? = null

    init {
        initView()
    }

    /**
     * 初始化，获得删除图标的引用,设置焦点改变的监听，设置输入框里面内容发生改变的监听
     */
    private fun initView() {
        // An icon set in the right slot in XML is kept; otherwise the themed clear drawable is
        // loaded.
        clearIcon = compoundDrawables[2]
        if (clearIcon == null) {
            clearIcon = ThemeManager.getDrawable(context, R.drawable.hx_ic_auth_mobile_edit_clear)
        }

        // setCompoundDrawables draws with the drawable's own bounds, so a 14dp square is set once
        // here for every later show.
        clearIcon?.setBounds(0, 0, context.resources.getDimension(R.dimen.hxui_dp_14).toInt(), context.resources.getDimension(R.dimen.hxui_dp_14).toInt())
        //默认隐藏图标
        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        setClearIconVisible(s.isNotEmpty())

        //限制长度
        if (s.toString().length > MAX_INPUT) {
            setText(s.toString().subSequence(0, MAX_INPUT))
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度
     * 和
     * EditText的宽度 - 图标到控件右边的间距
     * 之间我们就算点击了图标，竖直方向就没有考虑
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null) {
            // The band runs from the icon's left edge, including drawable padding, to the start of
            // the right padding. compoundDrawables[2] is non-null only while the icon is shown, so
            // a hidden icon cannot be hit.
            if (event.x > width - totalPaddingRight
                    && event.x < width - paddingRight) {
                setText("")
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * 播放字体缩放动画，动画期间隐藏清除图标，结束后显示
     */
    fun playFontScaleAnimation() {
        if (fontScaleAnimation == null) {
            fontScaleAnimation = AnimationUtils.loadAnimation(context, R.anim.hxui_auth_mobile_font_scale)
        }
        // Set on every call and overrides any duration in the animation resource. The listener is
        // also replaced on each call, so only one is attached.
        fontScaleAnimation!!.duration = ClearEditText.ANIMATION_DURATION.toLong()
        fontScaleAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                setClearIconVisible(true)
            }

            override fun onAnimationStart(animation: Animation) {
                setClearIconVisible(false)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        startAnimation(fontScaleAnimation)
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.focused = hasFocus
        if (hasFocus) {
            setClearIconVisible(text.isNotEmpty())
        } else {
            setClearIconVisible(false)
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private fun setClearIconVisible(visible: Boolean) {
        // The left, top and bottom drawables are read back and passed through unchanged, so only
        // the right slot changes.
        val right = if (visible) clearIcon else null
        setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1], right, compoundDrawables[3])
    }

    companion object {
        private const val MAX_INPUT = 11//输入最大长度
        const val ANIMATION_DURATION = 200
    }
}
