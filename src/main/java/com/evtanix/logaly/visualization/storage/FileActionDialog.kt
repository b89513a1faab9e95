/*
 * Shows a FileActionView in a cancelable dialog at full width along the bottom of the screen, and
 * dismisses itself when the view reports an action through onAction.
 */
package com.evtanix.logaly.visualization.storage

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.evtanix.plat.android.R

@SuppressLint("InflateParams")
class FileActionDialog : Dialog, FileActionView.OnActionListener {

    lateinit var fileActionView: FileActionView

    constructor(context: Context) : this(context, R.style.locateDialog)

    constructor(context: Context, themeResId: Int): super(context, themeResId) {
        initView()
    }

    private fun initView() {
        // The view is inflated without a parent, which the InflateParams suppression covers.
        // initView runs in the constructor, so fileActionView is set before setFilePath can be
        // called.
        fileActionView = LayoutInflater.from(context).inflate(R.layout.logaly_layout_file_action, null) as FileActionView

        fileActionView.onActionListener = this
        setContentView(fileActionView)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onAction() {
        dismiss()
    }

    fun setFilePath(path: String) {
        fileActionView.filePath = path
    }

}
