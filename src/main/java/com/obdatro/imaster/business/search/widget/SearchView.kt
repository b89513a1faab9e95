/*
 * A single-line search field with a clear icon on the right. The icon is shown only while there is
 * text, and a tap on it empties the field. When isLeft is false, the hint and left icon are drawn
 * centred. Enter or the search key hides the keyboard and clears focus, and a released search key
 * also notifies the OnSearchClickListener.
 */
package com.obdatro.imaster.business.search.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import com.obdatro.imaster.business.search.R

class SearchView : AppCompatEditText, View.OnFocusChangeListener,
    View.OnKeyListener {

    /**
     * Only the last constructor in the chain calls init, so init runs once whichever constructor
     * is used.
     */
    constructor(context: Context): this(context,null){
    }

    /**
     * It passes the editTextStyle theme attribute, so an instance with only XML attributes still
     * gets the theme's edit text styling.
     */
    constructor(context: Context,attributeSet: AttributeSet?): this(context,attributeSet,R.attr.editTextStyle){
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }

    companion object{
        private const val TAG = "SearchView"
    }


    private var mClearDrawable: Drawable?=null

    private var pressSearch = false
    private var listener: OnSearchClickListener?=null
    private var isLeft:Boolean = true

    private fun init(){
        // The right drawable from XML must be captured before setClearIconVisible(false) removes
        // it. Without one, a default clear icon is used.
        mClearDrawable = compoundDrawables[2]
        if(mClearDrawable == null){
            mClearDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_view_search_icon_clear, null)
        }
        // Bounds are needed because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws with the drawable's existing bounds.
        mClearDrawable!!.setBounds(0,0,mClearDrawable!!.intrinsicWidth,mClearDrawable!!.intrinsicHeight)
        setClearIconVisible(false)
        isFocusable = true
        isFocusableInTouchMode = true
        setSingleLine()
        onFocusChangeListener = this
        setOnKeyListener(this)
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    override fun onDraw(canvas: Canvas) {
        if(isLeft){
            super.onDraw(canvas)
        }else{
            val drawables = compoundDrawables
            if (drawables != null) {
                val leftDrawable = drawables[0]
                if (leftDrawable != null) {
                    val textWidth = paint.measureText(hint.toString())
                    val drawablePadding = compoundDrawablePadding
                    val drawableWidth: Int = leftDrawable.intrinsicWidth
                    val bodyWidth = textWidth + drawableWidth.toFloat() + drawablePadding.toFloat()
                    // Shifts the canvas by half the free width, measured from the hint. For
                    // example, a width of 600 with 20 padding on each side, a 200 hint, a 40 icon
                    // and 10 drawable padding gives (600 - 250 - 40) / 2 = 155.
                    canvas.translate((width - bodyWidth - paddingLeft - paddingRight) / 2, 0.0f)
                }
            }
            super.onDraw(canvas)
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The right drawable exists only while text is present. An ACTION_UP inside the icon's
        // horizontal band clears the text, whatever the vertical position, and the event still
        // reaches super.
        compoundDrawables[2]?.run {
            if (event.action == MotionEvent.ACTION_UP) {
                val boundStart = width - paddingRight - mClearDrawable!!.intrinsicWidth
                val boundEnd = width - paddingRight
                if (event.x > boundStart && event.x < boundEnd) this@SearchView.setText("")
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val text = text
        text?.run {
            setClearIconVisible(text.length>0)
        } ?: setClearIconVisible(false)

    }

    /**
     * Enter and the search key hide the keyboard and clear focus on both press and release. Only
     * the search key's release notifies the listener. Returning false lets default key handling
     * continue.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        pressSearch = keyCode == KeyEvent.KEYCODE_ENTER
        if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH){
            val manager = (v.context.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            if(manager.isActive){
                manager.hideSoftInputFromWindow(v.applicationWindowToken,0)
            }
            clearFocus()
        }
        if(keyCode == KeyEvent.KEYCODE_SEARCH && event.action == KeyEvent.ACTION_UP){
            listener?.onSearchClick(v)
        }
        return false
    }

    /**
     * Only the right drawable is swapped; the left, top and bottom drawables are kept as they are.
     */
    protected fun setClearIconVisible(visible: Boolean) {
        val rightDrawable = if (visible) mClearDrawable else null
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
            rightDrawable , compoundDrawables[3])
    }

    public override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        setClearIconVisible(s.isNotEmpty())
    }

    /**
     * No redraw is requested here, so the change shows on the next draw.
     */
    fun setIsLeft(isLeft: Boolean){
        this.isLeft = isLeft
    }

    interface OnSearchClickListener{
        fun onSearchClick(view: View)
    }

    fun setOnSearchClickListener(listener: OnSearchClickListener?){
        this.listener = listener
    }

}
