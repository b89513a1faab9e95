/*
 * Lets a checkbox click be taken over before the checkbox itself handles it: an optional
 * interceptor is asked first and can consume the click.
 */
package com.evtanix.android.dialogmanager.custom.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox

class CheckBoxInterceptView(context: Context, attrs: AttributeSet) :
    HXUICheckBox(context, attrs) {

    var interceptor: Interceptor? = null

    interface Interceptor {
        fun intercept(compoundButton: CompoundButton): Boolean
    }

    /**
     * When the interceptor returns true, the superclass click handling is skipped, so any change
     * of state is left to the interceptor.
     */
    override fun performClick(): Boolean {
        //复选框被点击
        if (interceptor != null && interceptor!!.intercept(this)) {
            //复选框拦截了事件，自己处理逻辑
            return true
        }
        //复选框不拦截事件
        return super.performClick()
    }
}
