/*
 * Shows a FunctionListView in an overlay dialog of content width and full height, placed by the
 * gravity given at construction. Picking an item or quitting in the list dismisses the dialog.
 * Every dismissal reports onQuite to the outer listener.
 */
package com.evtanix.logaly.visualization.function

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.evtanix.plat.android.R

internal class FunctionListDialog : Dialog, OnFunctionListener {
    constructor(context: Context,showGravity:Int) : this(context, R.style.locateDialog,showGravity)
    constructor(context: Context, themeResId: Int, showGravity:Int) : super(context, themeResId) {
        // Must be assigned before initView, which reads it for the window gravity.
        this.showGravity = showGravity
        initView()
    }

    var onFunctionListener: OnFunctionListener? = null
    var showGravity: Int = 0
    private lateinit var functionListView: FunctionListView

    private fun initView() {
        functionListView = LayoutInflater.from(context)
            .inflate(R.layout.logaly_layout_function_list, null) as FunctionListView
        functionListView.onFunctionListener = this
        setContentView(functionListView)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(showGravity)
        // Touches outside the list pass through to the windows behind it.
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
     * Dismisses first, so the outer listener hears onQuite before onFunctionClick for the same
     * tap.
     */
    override fun onFunctionClick(type: FunctionType, fromRecent: Boolean) {
        dismiss()
        onFunctionListener?.onFunctionClick(type, fromRecent)
    }

    override fun dismiss() {
        super.dismiss()
        onFunctionListener?.onQuite()
    }

    override fun onQuite() {
        dismiss()
    }
}
