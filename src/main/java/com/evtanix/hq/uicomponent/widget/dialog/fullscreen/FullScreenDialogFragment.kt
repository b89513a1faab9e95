package com.evtanix.hq.uicomponent.widget.dialog.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment

/**
 * Full-screen dialog fragment. Every inflated layout is wrapped by WrapFrameLayoutLayoutInflater, so a
 * tap the content doesn't consume dismisses the dialog. Subclasses pick their style in setDialogStyle,
 * which runs in onCreate.
 */
open class FullScreenDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle()
    }

    /**
     * Style hook; by default a translucent full-screen theme without title.
     */
    open fun setDialogStyle() {
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return WrapFrameLayoutLayoutInflater(inflater.context, inflater,
            object : TouchOutSideDismissFrameLayout.OnTouchOutsideListener {
                override fun onTouchOutside() {
                    dismiss()
                }
            })
    }
}
