/*
 * Hosts an HXUIManager page stack inside the bottom sheet, with this fragment as the stack's
 * displayer, listener and navigation interceptor. The constructor lambda configures the instance,
 * then onCreateDialog builds the dialog and the manager that opens defaultController, fed by the
 * fragment arguments. Each page the manager shows replaces the content of rootView. Resume and
 * stop are passed to the manager, and a cancelled dialog destroys it. Navigation to a page id
 * missing from allowedIds dismisses the sheet.
 */
package com.evtanix.component.wtauth.floating.toolbox

import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wtauth.Closable
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.IHXUIDisplayer
import com.evtanix.lib.uiframework.INavigationInterceptor
import com.evtanix.lib.uiframework.StackChangeListener
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXDialog
import com.evtanix.lib.uiframework.uicontroller.HXUIController

class HXUIFloatingFragment(
    private val defaultController: Int,
    init: HXUIFloatingFragment.() -> Unit
) : BaseBottomSheetFragment(),
    IHXUIDisplayer, StackChangeListener, INavigationInterceptor, Closable {

    private var uiManager: HXUIManager? = null
    /**
     * With the default empty array every navigation is intercepted; a null pageId matches only a
     * null entry.
     */
    var allowedIds = arrayOf<Int?>()

    private val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM
    )

    /**
     * Runs during construction, before arguments are set or any dialog exists.
     */
    init {
        init()
    }

    override fun close() {
        dismiss()
    }

    var resultCallback: ((Int) -> Unit)? = null

    /**
     * The sheet is dismissed before the callback receives the code.
     */
    override fun closeWithCode(code: Int) {
        dismiss()
        resultCallback?.invoke(code)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base call builds sheetDialog, so the cancel listener below attaches to the dialog
        // being returned.
        val result = super.onCreateDialog(savedInstanceState)
        initUIManager()
        return result
    }

    private fun initUIManager() {
        // Without arguments the default intent is null.
        val intent = arguments?.let {
            HXIntent(defaultController).apply {
                setParam(EQParam().apply { setValue(it) })
            }
        }
        uiManager = HXUIManager.Builder()
            .setHolderActivity(requireActivity())
            .setDisplayer(this)
            .setStackType(0)
            .setDefaultFlags(defaultController)
            .addStackChangeListener(this)
            .setNavigationInterceptor(this)
            .setDefaultIntent(intent)
            .build()

        sheetDialog.setOnCancelListener { dialogInterface ->
            onDialogCancelled(dialogInterface)
        }
    }

    private fun onDialogCancelled(dialogInterface: DialogInterface) {
        uiManager?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        uiManager?.onResume()
    }

    /**
     * The manager's pause is tied to the fragment's onStop, not onPause.
     */
    override fun onStop() {
        super.onStop()
        uiManager?.onPause()
    }

    override fun showUIController(showUIController: HXUIController?, lastUIController: HXUIController?) {
        showUIController?.let {
            // Only one page is shown at a time; a null controller leaves the current view.
            rootView.removeAllViews()
            rootView.addView(it.view, layoutParams)
        }
    }

    override fun onStackChanged(lastStackIndex: Int, targetStackIndex: Int, changeType: Int) {
    }

    // Navigating to a page outside the allowed ids closes the floating sheet instead
    override fun shouldInterceptNavigation(hxuiManager: HXUIManager?, intent: HXIntent?): Boolean {
        // E.g. allowedIds [1, 2] and pageId 3: the sheet closes and navigation is blocked; pageId
        // 2 proceeds.
        if (!allowedIds.contains(intent?.pageId)) {
            dismiss()
            return true
        }
        return false
    }

    override fun shouldInterceptBack(hxuiManager: HXUIManager?): Boolean {
        return false
    }

    override fun showDialogPage(dialog: HXDialog?) {
    }
}
