/*
 * Card header layout made of a title, a tip icon, horizontal and vertical subtitles, a more group
 * and an expand check box, each found lazily by id on first use. These children must already be in
 * this view's hierarchy when a setter first runs. Each setter makes its view visible before
 * assigning text or a listener, so callers reveal only the parts they configure. The expand setter
 * wraps the caller's listener in OnCanRememberCheckedChangerListener with a remember key and keeps
 * the box label in step with its checked state.
 */
package com.evtanix.android.hangqing.material

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.evtanix.android.hangqing.material.remember.OnCanRememberCheckedChangerListener
import com.evtanix.component.base.setReferencedClickListenerCallback
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.plat.android.R

open class CardTitle : HXUIConstraintLayout {

    private val mTitle by lazy { findViewById<TextView>(R.id.tv_title) }

    private val mTip by lazy { findViewById<View>(R.id.iv_tip) }

    private val mSubHorizontalTitle by lazy { findViewById<TextView>(R.id.tv_horizontal_subtitle) }

    private val mSubVerticalTitle by lazy { findViewById<TextView>(R.id.tv_vertical_subtitle) }

    private val mMoreGroup by lazy { findViewById<Group>(R.id.group_more) }

    private val mExpand by lazy { findViewById<CheckBox>(R.id.tv_expand) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The remember key is passed straight to OnCanRememberCheckedChangerListener together with the
     * caller's listener.
     */
    fun setExpandClickListener(rememberKey: String = "", listener: CompoundButton.OnCheckedChangeListener) {
        mExpand.visibility = View.VISIBLE
        mExpand.setOnCheckedChangeListener(object : OnCanRememberCheckedChangerListener(rememberKey, listener = listener) {

            // A checked state maps to the expand-text string resource and an unchecked state to
            // the collapse-text resource.
            fun getExpandText(isExpand: Boolean): String =
                context.getString(if (isExpand) R.string.hx_hangqing_expand_txt else R.string.hx_hangqing_collapse_txt)

            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // The base handler runs before the label is refreshed for the new state.
                super.onCheckedChanged(buttonView, isChecked)
                mExpand.text = getExpandText(isChecked)
            }

            override fun setChecked(isChecked: Boolean) {
                // The label is set first because assigning isChecked fires onCheckedChanged only
                // when the state actually changes, so an unchanged state would otherwise leave the
                // label stale.
                mExpand.text = getExpandText(isChecked)
                mExpand.isChecked = isChecked
            }
        })
    }


    fun setMoreClickListener(listener: OnClickListener) {
        mMoreGroup.visibility = View.VISIBLE
        // A ConstraintLayout Group only references other views, so the listener is attached
        // through setReferencedClickListenerCallback rather than setOnClickListener.
        mMoreGroup.setReferencedClickListenerCallback(listener)
    }

    /**
     * The horizontal and vertical subtitles are independent, and setting one does not hide the
     * other.
     */
    fun setSubHorizontalTitleText(text: String) {
        mSubHorizontalTitle.visibility = View.VISIBLE
        mSubHorizontalTitle.text = text
    }

    fun setSubVerticalTitleText(text: String) {
        mSubVerticalTitle.visibility = View.VISIBLE
        mSubVerticalTitle.text = text
    }

    /**
     * The tip icon stays hidden until a listener is given here, so the tip can only appear
     * together with its click handling.
     */
    fun setTipClickListener(listener: OnClickListener) {
        mTip.visibility = View.VISIBLE
        mTip.setOnClickListener(listener)
    }

    fun setTitleText(text: String) {
        mTitle.visibility = View.VISIBLE
        mTitle.text = text
    }

}
