/*
 * Builds a two-page number and letter keyboard view. After the inherited inflation, it passes the
 * number stub and then the letter stub, each with the root, to subclass hooks. It finishes with
 * initLayout.
 */
package com.evtanix.input.keyboard

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.plat.android.R

abstract class BaseNumberLetterKeyboard : SimpleWindowKeyboard, INumberLetterKeyboard {
    constructor() : super(R.layout.hx_keyboard_classic_number_letter)
    constructor(@LayoutRes layoutId: Int) : super(layoutId)
    constructor(@NonNull rootView: View) : super(rootView)

    override fun inflateRootView(@NonNull context: Context): View {
        val rootView = super.inflateRootView(context)
        // Both lookups use !!, so a custom layout id or root view must declare both stub ids, or
        // inflation throws NullPointerException.
        val vs123 = rootView.findViewById<ViewStub>(R.id.vs_layout_keyboard_123)!!;
        setup123Layout(rootView, vs123)
        val vsAbc = rootView.findViewById<ViewStub>(R.id.vs_layout_keyboard_abc)!!
        setupAbcLayout(rootView, vsAbc)
        initLayout(context)
        return rootView
    }

    abstract fun setup123Layout(@NonNull rootView: View, @NonNull vsKeyboardView: ViewStub);
    abstract fun setupAbcLayout(@NonNull rootView: View, @NonNull vsKeyboardView: ViewStub);
    abstract fun initLayout(@NonNull context: Context);
}
