/*
 * A stock-search keyboard that holds three keyboards (a 123 layout, an abc layout and the system
 * keyboard) under a header row of three switch buttons. The setup hooks fill the lateinit fields:
 * setupExtraLayout builds the header and the system keyboard, and setup123Layout and
 * setupAbcLayout inflate the two base layouts. All three must run before initLayout, which reads
 * every one of those fields. initLayout styles the header texts, attaches all keyboards and shows
 * the starting one, then hands switching to a KeyboardSwitchHelper. onKeyboardSwitched recolours
 * the header and rebinds the switch keys; lastKeyboard remembers the last base keyboard, so the
 * abc button can return to it from the system keyboard.
 */
package com.evtanix.input.keyboard.classic

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.core.view.children
import com.evtanix.input.keyboard.BaseStockSearchKeyboard
import com.evtanix.input.keyboard.HXSystemKeyboard
import com.evtanix.input.keyboard.HidePath
import com.evtanix.input.keyboard.IKeyBinder
import com.evtanix.input.keyboard.SimpleViewKeyBoard
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.IHXSystemKeyboard
import com.evtanix.input.keyboard.impl.IStockSearchKeyboard
import com.evtanix.input.util.KeyboardSwitchHelper
import com.evtanix.input.util.applyColorSpan
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

class StockSearchKeyboard : BaseStockSearchKeyboard, KeyboardSwitchHelper.OnKeyboardSwitchListener {

    /*额外layout有三个按钮：切换abc、切换123、切换中文*/
    private lateinit var extraLayout: View
    private lateinit var tvExtraSwitchABC: TextView
    private lateinit var tvExtraSwitch123: TextView
    private lateinit var tvExtraSwitchChinese: TextView

    /**
     * keyboard123 and keyboardABC hold layouts inflated in the setup hooks; systemKeyboard is
     * created in setupExtraLayout.
     */
    private lateinit var keyboard123: IHXBaseKeyboard
    private lateinit var keyboardABC: IHXBaseKeyboard
    private lateinit var systemKeyboard: IHXSystemKeyboard
    private lateinit var keyboardSwitchHelper: KeyboardSwitchHelper
    /**
     * Last keyboard that was shown, other than the system keyboard. It starts as the initial
     * keyboard, even when that is the system keyboard.
     */
    private var lastKeyboard: IHXKeyboard? = null

    /**
     * The styled texts colour the whole label to mark the active keyboard. The plain ones keep the
     * original label text, without that colour.
     */
    private lateinit var styledChineseText: SpannableStringBuilder
    private lateinit var styledABCText: SpannableStringBuilder
    private lateinit var plainABCText: SpannableStringBuilder
    private lateinit var styled123Text: SpannableStringBuilder
    private lateinit var plain123Text: SpannableStringBuilder

    private var onKeyboardTypeSwitchListener: IStockSearchKeyboard.OnKeyboardTypeSwitchListener? =
        null

    private var onSystemKeyboardWindowInsetsListener: HXSystemKeyboard.OnSystemKeyboardWindowInsetsListener? =
        null

    override fun getWindowInsetsListener() = onSystemKeyboardWindowInsetsListener

    /**
     * setupExtraLayout copies this listener into the system keyboard once, so it must be set
     * before that call. Setting it later only changes this field.
     */
    override fun setWindowInsetsListener(listener: HXSystemKeyboard.OnSystemKeyboardWindowInsetsListener?) {
        onSystemKeyboardWindowInsetsListener = listener  //这一行代码保存信息，用于延迟设置。
    }

    // 1 = 123键盘, 2 = abc键盘, 3 = 系统键盘
    @IStockSearchKeyboard.KeyboardType
    private var keyboardType: Int = 1

    override fun setTypeSwitchListener(listener: IStockSearchKeyboard.OnKeyboardTypeSwitchListener?) {
        onKeyboardTypeSwitchListener = listener
    }

    /**
     * Maps a view tag to the text shown on that key of the 123 layout.
     */
    private var keyTexts = mapOf<String, String>()
    override fun setParams(t: Map<String, String>) {
        keyTexts = t
    }

    /**
     * 0 is ignored and keeps the previous type. A value outside 1 to 3 makes the !! in
     * setupKeyboards throw during initLayout.
     */
    override fun setKeyboardType(@IStockSearchKeyboard.KeyboardType type: Int) {
        if (type != 0) {
            keyboardType = type
        }
    }

    override fun getParams(): Map<String, String> {
        return keyTexts
    }
    constructor()

    constructor(resourceId: Int) : super(resourceId)

    constructor(view: View) : super(view)


    /**
     * Besides the header buttons, this creates the system keyboard here, so the system keyboard
     * exists before initLayout builds the keyboard map.
     */
    override fun setupExtraLayout(rootView: View, vsExtraLayout: ViewStub) {
        vsExtraLayout.layoutResource = R.layout.hx_keyboard_classic_stock_search_extra
        extraLayout = vsExtraLayout.inflate()
        tvExtraSwitchABC = extraLayout.findViewById<TextView>(R.id.key_id_switch_abc)!!
        tvExtraSwitch123 = extraLayout.findViewById<TextView>(R.id.key_id_switch_123)!!
        tvExtraSwitchChinese = extraLayout.findViewById<TextView>(R.id.key_id_switch_to_chinese)!!

        systemKeyboard = HXSystemKeyboard()
        systemKeyboard.setWindowInsetsListener(getWindowInsetsListener())
        systemKeyboard.setDisplayWindow(getDisplayWindow())
    }

    /**
     * Only the 123 layout gets its key texts from the params.
     */
    override fun setup123Layout(rootView: View, vsKeyboardView: ViewStub) {
        vsKeyboardView.layoutResource = R.layout.hx_keyboard_classic_stock_search_123
        val viewInflated = vsKeyboardView.inflate()
        keyboard123 = SimpleViewKeyBoard(viewInflated,false)
        applyKeyTexts(viewInflated)
    }

    /**
     * With empty params this returns before bindKeys. A tagged view whose tag has no entry keeps
     * its text; for example, a view tagged "A" with params {"A" to "X"} shows X.
     */
    private fun applyKeyTexts(targetView: View) {
        if (getParams().isEmpty()) return
        val tvList = arrayListOf<TextView>()
        collectTaggedTextViews(tvList,targetView)
        tvList.forEach {
            it.text = (getParams()[it.tag.toString()])?:return@forEach
        }
        bindKeys(targetView)
    }

    /**
     * Walks the tree depth first and collects only leaf TextViews that have a non-null tag.
     */
    private fun collectTaggedTextViews(
        textViews: ArrayList<TextView>,
        targetView: View
    ) {
        if (targetView is ViewGroup) {
            targetView.children.forEach {
                collectTaggedTextViews(textViews, it)
            }
        } else if (targetView is TextView) {
            if (targetView.tag != null) {
                textViews.add(targetView)
            }
        }
    }


    override fun bindConfirmKey() {
        // The confirm key is rebound only when customized, on both base layouts (they exist once attached).
        if (isCustomized() && isAttached()) {
            bindKey(keyboardABC.findView(R.id.key_id_confirm), getConfirmKeyBinder())
            bindKey(keyboard123.findView(R.id.key_id_confirm), getConfirmKeyBinder())
        }
    }

    /**
     * Keys 1, 2 and 3 match the KeyboardType values, so keyboardType selects the starting keyboard
     * directly.
     */
    private fun setupKeyboards(hostContext: Context): IHXKeyboard {
        val keyboards = HashMap<Int, IHXKeyboard>()
        keyboards[1] = keyboard123
        keyboards[2] = keyboardABC
        keyboards[3] = systemKeyboard
        val initKeyboard = keyboards[keyboardType]

        // Every keyboard is attached and hidden first, so only the chosen one becomes visible
        // below.
        keyboards.values.forEach {
            it.attach(hostContext)
            it.hide(HidePath.Default, true)
        }

        // A null initKeyboard also falls to the else branch before the !! below throws.
        when (initKeyboard) {
            keyboard123 -> {
                tvExtraSwitch123.text = styled123Text
            }

            keyboardABC -> {
                tvExtraSwitchABC.text = styledABCText
            }

            else -> {
                tvExtraSwitchChinese.text = styledChineseText
            }
        }

        lastKeyboard = initKeyboard

        // The system keyboard stays hidden here. Only a base keyboard is shown at once.
        if (initKeyboard != systemKeyboard) {
            initKeyboard?.show()
        }
        return initKeyboard!!
    }

    /**
     * These binders are created in initLayout and replaced on each switch. createKeyBinder hands
     * them out, so it must not run for the header buttons before initLayout.
     */
    private lateinit var switchABCKeyBinder: IKeyBinder
    private lateinit var switch123KeyBinder: IKeyBinder
    private lateinit var chineseSwitchText: String

    /**
     * This reads the labels as inflated from XML, before any restyling, so it has to run before
     * setupKeyboards writes styled text into the buttons.
     */
    private fun buildSwitchTexts(context: Context) {
        val abcStr = tvExtraSwitchABC.text.toString()
        val str123 = tvExtraSwitch123.text.toString()
        chineseSwitchText = tvExtraSwitchChinese.text.toString()

        // chineseStr and chineseSwitchText hold the same label. The String is used to restore the
        // plain Chinese text after a switch.
        val chineseStr = tvExtraSwitchChinese.text.toString()
        styledChineseText = SpannableStringBuilder(chineseStr).applyColorSpan(
            0,
            tvExtraSwitchChinese.text.length,
            HXUIResHelper.getColor(context, R.color.hxui_color_30)
        )
        styledABCText = SpannableStringBuilder(abcStr).applyColorSpan(
            0,
            abcStr.length,
            HXUIResHelper.getColor(context, R.color.hxui_color_30)
        )
        styled123Text = SpannableStringBuilder(str123).applyColorSpan(
            0,
            str123.length,
            HXUIResHelper.getColor(context, R.color.hxui_color_30)
        )
        // The plain variants reuse the unstyled label strings.
        plainABCText = SpannableStringBuilder(abcStr)
        plain123Text = SpannableStringBuilder(str123)
    }

    override fun setupAbcLayout(rootView: View, vsKeyboardView: ViewStub) {
        vsKeyboardView.layoutResource = R.layout.hx_keyboard_classic_stock_search_abc
        val viewInflated = vsKeyboardView.inflate()
        keyboardABC = SimpleViewKeyBoard(viewInflated,false)
    }

    /**
     * Order matters: the texts must exist before setupKeyboards uses them, and the helper needs
     * the keyboard that setupKeyboards returns.
     */
    override fun initLayout(hostContext: Context) {
        buildSwitchTexts(hostContext)
        val keyboard = setupKeyboards(hostContext)
        keyboardSwitchHelper =
            KeyboardSwitchHelper(this, currentKeyboard = keyboard, headerView = extraLayout)
        keyboardSwitchHelper.switchListener = this

        // When starting on the system keyboard, both base buttons are set to plain text, so that
        // only the Chinese button is highlighted.
        if (keyboard == systemKeyboard) {
            tvExtraSwitch123.text = plain123Text
            tvExtraSwitchABC.text = plainABCText
        }
        //非系统换键盘走这种办法
        switchABCKeyBinder = keyboardSwitchHelper.createSwitchKeyBinder(keyboardABC)
        // Here the initial binders always target the fixed abc and 123 keyboards;
        // onKeyboardSwitched retargets them later.
        switch123KeyBinder = keyboardSwitchHelper.createSwitchKeyBinder(keyboard123)
    }


    private fun getOtherBaseKeyboard(baseKeyboard: IHXKeyboard): IHXKeyboard {
        return if (baseKeyboard == keyboardABC) {
            keyboard123
        } else {
            keyboardABC
        }
    }

    /**
     * Highlights the button for newKeyboard, sets the other two back to plain and rebinds the
     * affected switch key. Then it reports the old and new types to the listener.
     */
    override fun onKeyboardSwitched(currentKeyboard: IHXKeyboard, newKeyboard: IHXKeyboard) {
        if (newKeyboard == systemKeyboard) {
            tvExtraSwitchChinese.text = styledChineseText
            tvExtraSwitchABC.text = plainABCText  //我得判断上次用的是什么键盘
            tvExtraSwitch123.text = plain123Text

            // On the system keyboard, the abc button returns to the last base keyboard. For
            // example, after 123 → system, pressing abc shows 123 again.
            lastKeyboard?.let {
                switchABCKeyBinder = keyboardSwitchHelper.createSwitchKeyBinder(it)
                bindKey(tvExtraSwitchABC, switchABCKeyBinder)
            }
        } else if(newKeyboard == keyboard123) {
            tvExtraSwitch123.text = styled123Text
            tvExtraSwitchABC.text = plainABCText
            tvExtraSwitchChinese.text = chineseSwitchText
            // Once back on a base keyboard, the abc button again targets keyboardABC.
            switchABCKeyBinder = keyboardSwitchHelper.createSwitchKeyBinder(keyboardABC)
            bindKey(tvExtraSwitchABC, switchABCKeyBinder)
        } else if(newKeyboard == keyboardABC) {
            tvExtraSwitch123.text = plain123Text
            tvExtraSwitchABC.text = styledABCText
            tvExtraSwitchChinese.text = chineseSwitchText

            switch123KeyBinder = keyboardSwitchHelper.createSwitchKeyBinder(keyboard123)
            bindKey(tvExtraSwitch123,switch123KeyBinder)

        }

        // The system keyboard is not recorded here; lastKeyboard changes only when newKeyboard is
        // an IHXBaseKeyboard.
        if (newKeyboard is IHXBaseKeyboard) {
            lastKeyboard = newKeyboard
        }

        onKeyboardTypeSwitchListener?.onTypeSwitched(
            getTypeOfKeyboard(currentKeyboard),
            getTypeOfKeyboard(newKeyboard)
        )
    }

    /**
     * The header abc and 123 buttons reuse the stored, switch-dependent binders. The other switch
     * ids get a new binder on each call, with a fixed target.
     */
    override fun createKeyBinder(keyView: View): IKeyBinder? {
        return when (keyView.id) {
            R.id.key_id_switch_to_chinese -> keyboardSwitchHelper.createSwitchKeyBinder(
                systemKeyboard
            )

            R.id.key_id_switch_123 -> switch123KeyBinder

            R.id.key_id_switch_abc -> switchABCKeyBinder

            R.id.key_id_switch_to_abc -> keyboardSwitchHelper.createSwitchKeyBinder(keyboardABC)

            R.id.key_id_switch_to_123 -> keyboardSwitchHelper.createSwitchKeyBinder(keyboard123)

            else -> super.createKeyBinder(keyView)
        }
    }

    /**
     * Maps a keyboard to its KeyboardType value; anything other than the two base keyboards counts
     * as 3.
     */
    @IStockSearchKeyboard.KeyboardType
    private fun getTypeOfKeyboard(ihxKeyboard: IHXKeyboard): Int {
        return when (ihxKeyboard) {
            keyboard123 -> 1
            keyboardABC -> 2
            else -> 3
        }
    }

}
