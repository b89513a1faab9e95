/*
 * A UI container for dialogs that gives the HX UI framework the host activity and a lifecycle
 * registry owned by the caller. Most callbacks are empty. It reports an HXParam of 0, a manager
 * type of 2, and a title-and-bottom handler wrapping a plain HXViewHandler.
 */
package com.evtanix.android.framework.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.evtanix.android.framework.provider.ui.HXParam
import com.evtanix.android.framework.provider.ui.IHXUiContainer
import com.evtanix.android.framework.provider.ui.IHXUiManager
import com.evtanix.android.framework.provider.ui.IHXViewHandler
import com.evtanix.android.framework.ui.HXTitleAndBottomHandler
import com.evtanix.android.framework.ui.HXViewHandler
import com.evtanix.blade.android.HXUIContainerEntryPoint

@HXUIContainerEntryPoint
class DialogUIController(private val lifecycleRegistry: LifecycleRegistry, private val activity: Activity) :
    Hilt_DialogUIController() ,IHXUiContainer {

    override fun getHXParam(): HXParam {
        return HXParam(0)
    }

    override fun onHXUiManagerCreated(uiManager: IHXUiManager) {
    }

    override fun onHXUiManagerClose() {
    }

    override fun getHXViewHandler(): IHXViewHandler {
       // Each call builds a new handler pair instead of reusing one.
       return HXTitleAndBottomHandler(HXViewHandler())
    }

    override fun onContentViewShowed(parent: ViewGroup, index: Int) {
    }

    override fun showViewPage(viewPage: View) {
    }

    override fun getAttachActivity(): Activity {
      return activity
    }

    override fun getHXUiManagerType(): Int {
        return 2
    }

    override fun getLifecycle(): Lifecycle {
       // The registry comes from the constructor, so its state is moved by the caller and not by
       // this class.
       return lifecycleRegistry
    }


}
