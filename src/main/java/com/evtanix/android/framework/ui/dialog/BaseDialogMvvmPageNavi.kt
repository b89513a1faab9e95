/*
 * Adds dialog hosting to the navigation MVVM page. Whenever uiManager.displayer is an
 * HXUIDialogUIHolder, it serves as holder, config source and target for dispatched and submitted
 * actions; otherwise those calls have no effect and holder is null. onCreate runs the base class
 * first, then hides the title bar and registers a keyboard compat observer. Back is intercepted
 * and sent to navigateBack.
 */
package com.evtanix.android.framework.ui.dialog

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.mvvm.BaseMvvmPageNavi

abstract class BaseDialogMvvmPageNavi<VB : ViewBinding, VM : ViewModel, Config : HXUIDialogUIHolderConfig> :
    BaseMvvmPageNavi<VB, VM>(), IDialogPage<Config> {

    /**
     * Skipped entirely when pageView is null, so such a page gets no keyboard handling; the
     * observer is tied to this page's lifecycle.
     */
    private fun bindKeyboardCompat() {
        pageView?.let {
            lifecycle.addObserver(
                DialogKeyboardCompat(
                    dialog = holder,
                    bottomView = it,
                    parentView = viewBinding.root
                )
            )
        }
    }

    override fun dispatchAction(action: Action?) {
        val displayer = uiManager.displayer
        if (displayer is HXUIDialogUIHolder<*>) {
            displayer.dispatchAction(action)
        }
    }

    override fun submitAction(action: Action?) {
        val displayer = uiManager.displayer
        if (displayer is HXUIDialogUIHolder<*>) {
            displayer.submitAction(action)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 隐藏标题栏
        setDisplayTitleBarEnabled(false)
        // 绑定键盘兼容观察者
        bindKeyboardCompat()
    }

    override fun onKeyDown(pKeyCode: Int, pKeyEvent: KeyEvent): Boolean {
        // 拦截返回键，执行页面回退
        when (pKeyCode) {
            KeyEvent.KEYCODE_BACK -> {
                navigateBack()
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    val dialogConfig: Config?
        get() = holder?.config as Config?

    @Suppress("UNCHECKED_CAST")
    override val holder: HXUIDialogUIHolder<Config>?
        get() {
            val displayer = uiManager.displayer
            return if (displayer is HXUIDialogUIHolder<*>) displayer as HXUIDialogUIHolder<Config> else null
        }
}
