/*
 * Builds the all-support keyboard view. After the inherited inflation, it hands the number, letter
 * and special view stubs to subclass hooks in that order, each with the root view. It calls
 * initLayout only once all three hooks have run, so subclasses choose how each stub is inflated.
 */
package com.evtanix.input.keyboard

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.plat.android.R

abstract class BaseAllSupportKeyboard : SimpleWindowKeyboard, IAllSupportKeyboard {
    constructor() : super(R.layout.hx_keyboard_classic_all_support)
    constructor(@LayoutRes layoutId: Int) : super(layoutId)
    constructor(@NonNull rootView: View) : super(rootView)

    override fun inflateRootView(@NonNull context: Context): View {
        val rootView = super.inflateRootView(context)
        // Each lookup uses !!, so a layout that lacks any of the three stub ids throws
        // NullPointerException here. The stub is never passed on as null.
        val vs123 = rootView.findViewById<ViewStub>(R.id.vs_layout_keyboard_123)!!;
        setup123Layout(rootView, vs123)

        val vsAbc = rootView.findViewById<ViewStub>(R.id.vs_layout_keyboard_abc)!!
        setupAbcLayout(rootView, vsAbc)

        val vsSpecial = rootView.findViewById<ViewStub>(R.id.vs_layout_keyboard_special)!!
        setupSpecialLayout(rootView, vsSpecial);

        initLayout(context)
        return rootView
    }

    abstract fun setup123Layout(@NonNull rootView: View, @NonNull vsKeyboardView: ViewStub);
    abstract fun setupAbcLayout(@NonNull rootView: View, @NonNull vsKeyboardView: ViewStub);
    abstract fun setupSpecialLayout(@NonNull rootView: View, @NonNull vsKeyboardView: ViewStub)
    abstract fun initLayout(@NonNull context: Context);
}
