package com.evtanix.component.wtauth.floating.toolbox

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import java.security.SecureRandom

/**
 * Shows a random 4-digit check code on the login forms; a tap draws a new one and
 * [validation] compares the user's input with the code shown.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : HXUITextView(context, attrs, defStyleAttr) {

    private val random = SecureRandom()

    var code: String = ""
        private set

    init {
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD_ITALIC)
        letterSpacing = 0.3f
        isClickable = true
        super.setOnClickListener { refresh() }
        refresh()
    }

    /** Draws and shows a new code. */
    fun refresh() {
        code = buildString { repeat(CODE_LENGTH) { append(random.nextInt(10)) } }
        text = code
    }

    /** True when [input] equals the code shown (surrounding blanks ignored). */
    fun validation(input: String?): Boolean {
        return !input.isNullOrBlank() && input.trim() == code
    }

    /** A caller's listener runs after the code was redrawn. */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener { view ->
            refresh()
            l?.onClick(view)
        }
    }

    private companion object {
        const val CODE_LENGTH = 4
    }
}
