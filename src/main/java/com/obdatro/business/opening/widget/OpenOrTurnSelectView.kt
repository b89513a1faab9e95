/*
 * A horizontal row showing an account name beside two image toggles, open and turn, which act as a
 * mutually exclusive pair that may also both be off. Every constructor calls init, which inflates
 * the layout and looks up the views the other methods use. Taps reach onClick, which flips
 * selection and reports only the tapped side's new state to its callback. updateState writes
 * enabled and selected flags without firing callbacks, while selectOpen and selectTurn go through
 * performClick so the callbacks do fire.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.obdatro.business.opening.R
import com.obdatro.imaster.utils.ScreenUtils

class OpenOrTurnSelectView : LinearLayout, View.OnClickListener {

    private lateinit var accountTxt: TextView
    private lateinit var openImg: ImageView
    private lateinit var openTxt: TextView
    private lateinit var turnImg: ImageView
    private lateinit var turnTxt: TextView

    var openCallback: ((Boolean) -> Unit)? = null

    var turnCallback: ((Boolean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Padding is 16dp left and right and 8dp top and bottom; dpToPx gives a float, which toInt
        // truncates to whole pixels.
        setPadding(
            ScreenUtils.dpToPx(context, 16f).toInt(), ScreenUtils.dpToPx(context, 8f).toInt(),
            ScreenUtils.dpToPx(context, 16f).toInt(), ScreenUtils.dpToPx(context, 8f).toInt()
        )
        LayoutInflater.from(context)
            .inflate(R.layout.opening_view_open_or_turn_select, this, true)
        accountTxt = findViewById(R.id.txt_account_name)
        openImg = findViewById(R.id.img_open)
        openTxt = findViewById(R.id.txt_open)
        turnImg = findViewById(R.id.img_turn)
        turnTxt = findViewById(R.id.txt_turn)
        // Only the two images get this listener, so taps on the text labels do nothing here.
        openImg.setOnClickListener(this)
        turnImg.setOnClickListener(this)
    }

    /**
     * Tapping a selected image deselects it, and tapping an unselected one selects it and clears
     * the other. The other side's callback is not told that it was cleared.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.img_open) {
            if (openImg.isSelected) {
                openImg.isSelected = false
            } else {
                openImg.isSelected = true
                turnImg.isSelected = false
            }
            openCallback?.invoke(openImg.isSelected)
        } else if (id == R.id.img_turn) {
            if (turnImg.isSelected) {
                turnImg.isSelected = false
            } else {
                turnImg.isSelected = true
                openImg.isSelected = false
            }
            turnCallback?.invoke(turnImg.isSelected)
        }
    }

    fun setAccountName(account: String) {
        accountTxt.text = account
    }

    fun updateState(
        openEnable: Boolean,
        turnEnable: Boolean,
        openSelect: Boolean = false,
        turnSelect: Boolean = false
    ) {
        openImg.isEnabled = openEnable
        openTxt.isEnabled = openEnable
        turnImg.isEnabled = turnEnable
        turnTxt.isEnabled = turnEnable
        // Selection is written as given, and neither callback is invoked.
        openImg.isSelected = openSelect
        turnImg.isSelected = turnSelect
    }

    fun selectOpen() {
        // Runs only when the image is enabled and not yet selected, so it can select but never
        // toggles off. The click path then clears turn and calls openCallback with true.
        if (openImg.isEnabled && !openImg.isSelected) {
            openImg.performClick()
        }
    }

    fun selectTurn() {
        if (turnImg.isEnabled && !turnImg.isSelected) {
            turnImg.performClick()
        }
    }

}
