/*
 * Shows and hides a single loading progress dialog. show and dismiss post their work to
 * GlobalExecutor.mainExecutor when called off the main thread, while showDialog and dismissNow act
 * at once on the calling thread.
 */
package com.evtanix.component.gm.certification.util

import android.content.Context
import android.os.Looper
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog

class GMLoadingDialog(private val context: Context) {

    private var dialog: HXUIProgressDialog? = null


    fun dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            GlobalExecutor.mainExecutor.execute {
                dismissNow()
            }
        } else {
            dismissNow()
        }
    }


    fun show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            GlobalExecutor.mainExecutor.execute {
                showDialog()
            }
        } else {
            showDialog()
        }
    }

    /**
     * Dismisses any dialog already open first, so repeated show calls leave only one dialog open.
     */
    fun showDialog() {
        dialog?.dismiss()
        dialog = HXUIProgressDialog(context, HXUIProgressDialog.LOADING_STYLE).apply {
            show()
        }
    }

    fun dismissNow() {
        dialog?.dismiss()
        dialog = null
    }
}
