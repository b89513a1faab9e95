/*
 * Builds the stock-search keyboard view. After the inherited inflation, it hands the extra, letter
 * and number view stubs, in that order, to subclass hooks. It then calls initLayout. Letters come
 * before numbers here, unlike the other keyboard bases.
 */
package com.evtanix.input.keyboard

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import com.evtanix.input.keyboard.impl.IStockSearchKeyboard
import com.evtanix.plat.android.R

abstract class BaseStockSearchKeyboard : SimpleWindowKeyboard, IStockSearchKeyboard {
    constructor() : super(R.layout.hx_keyboard_stock_search)
    constructor(@NonNull rootView: View) : super(rootView)
    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    override fun inflateRootView(context: Context): View {
        val rootView = super.inflateRootView(context)
        // The !! on each lookup makes a missing stub id throw NullPointerException. Any layout id
        // or root view passed in must therefore declare all three stubs.
        rootView.findViewById<ViewStub>(R.id.vs_extra_layout)!!.also {
            setupExtraLayout(rootView, it)
        }
        rootView.findViewById<ViewStub>(R.id.vs_layout_keyboard_abc)!!.also {
            setupAbcLayout(rootView, it)
        }
        rootView.findViewById<ViewStub>(R.id.vs_layout_keyboard_123)!!.also {
            setup123Layout(rootView, it)
        }
        // Runs last, after all three hooks have received their stubs.
        initLayout(context)
        return rootView;
    }

    /**
     * 必要的扩展布局没在键盘布局文件中，让子类自己定义扩展布局
     */
    abstract fun setupExtraLayout(@NonNull rootView: View, @NonNull vsExtraLayout: ViewStub);

    abstract fun setup123Layout(@NonNull rootView: View, @NonNull vsKeyboardView: ViewStub)

    abstract fun setupAbcLayout(@NonNull rootView: View, @NonNull vsKeyboardView: ViewStub)

    abstract fun initLayout(@NonNull context: Context)


}
