/*
 * Hosts a FunctionContainer in an overlay dialog pinned full-width to the bottom of the screen.
 * The container's close button calls this dialog's onFunctionClose, which dismisses. Dismissal
 * then sends the shown page to background and tells the outer listener.
 */
package com.evtanix.logaly.visualization.function

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.evtanix.plat.android.R

/**
 * @desc 悬浮标的 功能容器
 */
internal class FunctionDialog : Dialog, OnFunctionListener {
    var onFunctionListener: OnFunctionListener? = null
    private lateinit var functionContainer: FunctionContainer
    constructor(context: Context) : this(context, R.style.locateDialog)
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView()
    }

    private fun initView() {
        functionContainer = LayoutInflater.from(context)
            .inflate(R.layout.logaly_layout_function_container, null) as FunctionContainer
        functionContainer.onFunctionListener = this
        setContentView(functionContainer)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases
        // take TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }
    }

    /**
     * Every dismiss call, whether from the button or from outside, runs the same background and
     * notify steps after the window closes.
     */
    override fun dismiss() {
        super.dismiss()
        functionContainer.onBackground()
        onFunctionListener?.onFunctionClose()
    }

    override fun onFunctionClose() {
        dismiss()
    }

    fun setFunctionType(type:FunctionType){
        functionContainer.setFunctionType(type)
    }
}
