/*
 * Wraps a LandscapeOperation view as a component that hides itself when it has no items.
 * onPageFinishInflate sets up the view with a config URL and a tid from resources plus a storage
 * key, and attaches a listener that sets the component's visibility from the list it receives.
 * Each onForeground then asks the view to request data, so inflation must come first.
 */
package com.evtanix.hq.uicomponent.hkus.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.hq.uicomponent.ganggu.AbsHkComponent
import com.evtanix.hq.uicomponent.view.LandscapeOperation
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class HKLandscapeOperationComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbsHkComponent(context, attrs) {

    /**
     * Looked up lazily on first use, after the layout has been inflated.
     */
    private val mLandscapeOperation: LandscapeOperation by lazy { findViewById<LandscapeOperation>(R.id.landscape_operation) }

    override fun getItemView(context: Context): View {
        return this
    }

    override fun onForeground() {
        super.onForeground()
        mLandscapeOperation.request()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        val configUrl = context.getString(R.string.hx_hangqing_hk_config_operation_url)
        val tid = context.getString(R.string.hx_hangqing_hk_operation_postiion_tid)
        mLandscapeOperation.init(configUrl, SP_KEY_OPERATION_HK, tid)
        // The listener replaces any earlier one. For example, an empty list sets the component
        // GONE and a one-item list sets it VISIBLE.
        mLandscapeOperation.landscapeOperation = (object :LandscapeOperation.LandScapeOperationListener{
            override fun updateUI(data: List<LandscapeOperation.ItemData>) {
                setVisibility(if (data.isEmpty()) GONE else VISIBLE)
            }
        })
    }

    companion object {
        /**
         * Storage key handed to init together with the config URL and tid.
         */
        private const val SP_KEY_OPERATION_HK = "hk_landscape_operation_data"
    }
}
