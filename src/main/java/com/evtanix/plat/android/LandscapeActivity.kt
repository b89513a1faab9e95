/*
 * Hosts landscape pages run by an IHXUiManager. onCreate hides the action bar and status bar, then
 * registers the activity with the middleware UI manager service. As an IHXUiContainer, the
 * activity supplies the parameter, manager type and view handler, and it shows whatever page view
 * it is given. Once the manager arrives it is stored, so the back key can be sent to it instead of
 * finishing the activity. If the main frame has not launched, onResume finishes the activity.
 */
package com.evtanix.plat.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar

import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager
import com.evtanix.android.framework.provider.ui.HXParam
import com.evtanix.android.framework.provider.ui.HXUiManagerSpec
import com.evtanix.android.framework.provider.ui.IHXUiContainer
import com.evtanix.android.framework.provider.ui.IHXUiManager
import com.evtanix.android.framework.provider.ui.IHXViewHandler
import com.evtanix.android.framework.ui.HXViewHandler
import com.evtanix.android.framework.ui.view.HXLandPageView
import com.evtanix.android.view.HXToast
import com.evtanix.app.GlobalLifecycleInterceptor
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.frame.AppFrame
import com.evtanix.blade.android.HXUIContainerEntryPoint
import com.evtanix.middleware.MiddlewareProxy

@HXUIContainerEntryPoint
class LandscapeActivity : Hilt_LandscapeActivity(), IHXUiContainer {

    /**
     * Set by onHXUiManagerCreated or setUiManager. While it is null, back presses are still
     * consumed but do nothing.
     */
    private var mUiManager: IHXUiManager? = null

    fun closeActivity() {
        finish()
    }

    override fun getAttachActivity(): Activity {
        return this
    }

    override fun getHXParam(): HXParam {
        val intent: Intent? = getIntent()
        // The intent extras are wrapped into the EQParam, and may be null when there is no intent.
        // LoginAndRegisterActivity builds the same wrapper with a different second HXParam
        // argument.
        val eqParam: EQParam = EQParam(91, intent?.extras)
        return HXParam(eqParam, 2828)
    }

    override fun getHXUiManagerType(): Int {
        // LoginAndRegisterActivity passes 2 where this passes 1, with the same second argument, so
        // the two containers ask for different manager types.
        return HXUiManagerSpec.combineValueAndType(
            1,
            1073741824
        )
    }

    override fun getHXViewHandler(): IHXViewHandler {
        val viewHandler = HXViewHandler()
        // The frame is inflated with no parent and wrapped in an HXLandPageView, which becomes the
        // page view this handler drives.
        val viewGroup = LayoutInflater.from(this)
            .inflate(R.layout.view_layout_frame_land, null) as ViewGroup
        viewHandler.initViewHandler(HXLandPageView(viewGroup), this)
        return viewHandler
    }

    override fun onContentViewShowed(contentView: ViewGroup?, pageId: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hide actionbar
        val ab: ActionBar? = supportActionBar
        if (ab != null) {
            ab.hide()
        }
        // The bars are hidden before the container attaches, so the first page is laid out full
        // screen.
        setStatusBarVisibility(false)
        attachUiContainer()
    }

    override fun onHXUiManagerClose() {
        // This only shows a notice and does not finish the activity.
        HXToast.makeText(
            this,
            getString(R.string.notice_back_to_portrait),
            2000,
            1
        ).show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // The back key is always consumed, so the default back handling never runs. The key code
        // itself is passed to removeControllerAt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mUiManager != null) {
                mUiManager?.removeControllerAt(keyCode)
            }
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, not just on create, so returning to this screen without a
        // launched main frame also finishes it.
        if (!AppFrame.isMainLaunched()) {
            closeActivity()
        }
    }

    override fun showViewPage(pageView: View) {
        setContentView(pageView)
    }

    fun attachUiContainer() {
        val service = MiddlewareProxy.getUiManagerService()
        service?.attachHXUiContainer(this)
    }

    /**
     * A null manager only clears the stored field. A non-null manager first gets the global
     * lifecycle interceptor, then is registered with CurveScreenSwitchManager for page mapping.
     */
    override fun onHXUiManagerCreated(uiManager: IHXUiManager?) {
        mUiManager = uiManager
        if (uiManager != null) {
            uiManager.addLifecycleInterceptor(GlobalLifecycleInterceptor.INSTANCE)
        }
        if (uiManager != null) {
            CurveScreenSwitchManager.registerPageMapping(uiManager)
        }
    }

    fun setUiManager(uiManager: IHXUiManager?) {
        mUiManager = uiManager
    }

    fun getUiManager(): IHXUiManager? {
        return mUiManager;
    }

}
