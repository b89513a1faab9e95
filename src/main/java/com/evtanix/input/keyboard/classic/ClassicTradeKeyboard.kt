/*
 * Open trade keyboard with a letter and a digit sub-layout, both inflated from ViewStubs in
 * inflateRootView; that method also shows the digit layout, hides the letter one and creates
 * switchHelper around them. createKeyBinder then hands out switch binders from switchHelper, and
 * bindConfirmKey gives the confirm keys in both sub-layouts the confirm binder. All three lateinit
 * fields are set only in inflateRootView, so both methods depend on it having run first.
 */
package com.evtanix.input.keyboard.classic

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.evtanix.input.keyboard.HidePath
import com.evtanix.input.keyboard.IKeyBinder
import com.evtanix.input.keyboard.SimpleViewKeyBoard
import com.evtanix.input.keyboard.SimpleWindowKeyboard
import com.evtanix.input.keyboard.impl.IClassicTradeKeyboard
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.util.KeyboardSwitchHelper
import com.evtanix.plat.android.R

open class ClassicTradeKeyboard : SimpleWindowKeyboard, IClassicTradeKeyboard {

    constructor(layoutId: Int) : super(layoutId)

    constructor(rootView: View) : super(rootView)

    private lateinit var switchHelper: KeyboardSwitchHelper
    private lateinit var keyboardABC: IHXBaseKeyboard
    private lateinit var keyboard123: IHXBaseKeyboard

    override fun inflateRootView(context: Context): View {
        val rootView = super.inflateRootView(context)
        // The !! throws if the root layout has no such stub, so any layout used for the root view
        // must contain both stubs.
        val vsAbc = rootView.findViewById<ViewStub>(R.id.vs_layout_keyboard_abc)!!
        vsAbc.setLayoutResource(R.layout.hx_keyboard_classic_stock_search_abc)
        val abcLayout = vsAbc.inflate()
        keyboardABC = SimpleViewKeyBoard(abcLayout, false)

        val vs123 = rootView.findViewById<ViewStub>(R.id.vs_layout_keyboard_123)!!
        vs123.setLayoutResource(R.layout.hx_keyboard_classic_stock_search_123)
        val layout123 = vs123.inflate()
        keyboard123 = SimpleViewKeyBoard(layout123, false).also {
            it.show()
        }

        keyboardABC.hide(HidePath.Default, true)
        switchHelper = KeyboardSwitchHelper(this, keyboard123)
        return rootView
    }

    override fun createKeyBinder(keyView: View): IKeyBinder? {
        return when (keyView.id) {
            // 切换至abc
            R.id.key_id_switch_to_abc -> switchHelper.createSwitchKeyBinder(keyboardABC)
            // 切换至123
            R.id.key_id_switch_to_123 -> switchHelper.createSwitchKeyBinder(keyboard123)
            else -> super.createKeyBinder(keyView)
        }
    }

    /**
     * The confirm key is bound in both sub-layouts so that it keeps working after a switch; when
     * the keyboard is not attached, nothing is bound here.
     */
    override fun bindConfirmKey() {
        if (isAttached()) {
            bindKey(
                keyboardABC.findView<View>(R.id.key_id_confirm),
                getConfirmKeyBinder()
            )
            bindKey(
                keyboard123.findView<View>(R.id.key_id_confirm),
                getConfirmKeyBinder()
            )
        }
    }
}
