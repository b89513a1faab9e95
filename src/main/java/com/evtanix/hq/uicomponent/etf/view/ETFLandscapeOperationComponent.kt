/*
 * Hosts a LandscapeOperation child inside a linear-layout component and shows the whole component
 * only while that child reports items. On page inflation it gives the child a fixed storage key
 * and a tid read from resources, calls initView, and then registers a listener that switches
 * visibility. After that, updateData pushes raw data strings to the child.
 */
package com.evtanix.hq.uicomponent.etf.view

import android.content.Context
import android.util.AttributeSet
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.uicomponent.view.LandscapeOperation
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class ETFLandscapeOperationComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HXUILinearLayout(context, attrs), IComponent {

    /**
     * The lookup is deferred until first access, which happens in onPageFinishInflate after the
     * layout's children exist.
     */
    private val mLandscapeOperation: LandscapeOperation by lazy { findViewById(R.id.landscape_operation) }

    companion object {
        private const val SP_KEY_OPERATION_ETF = "etf_landscape_operation_data"
    }

    override fun parseRuntimeParam(param: EQParam?) {
    }

    override fun onPageFinishInflate(controller: HXUIController?) {
        mLandscapeOperation.storageKey = SP_KEY_OPERATION_ETF
        mLandscapeOperation.tid = context.getString(R.string.hx_hangqing_etf_landscape_operation_tid)
        mLandscapeOperation.initView()
        mLandscapeOperation.landscapeOperation = (object : LandscapeOperation.LandScapeOperationListener {
            override fun updateUI(data: List<LandscapeOperation.ItemData>) {
                // An empty item list hides the component with GONE, so it takes no layout space.
                // Any non-empty list shows it again.
                setVisibility(
                    if (data.isEmpty()) {
                        GONE
                    } else {
                        VISIBLE
                    }
                )
            }

        })
    }

    override fun onForeground() {

    }

    override fun onBackground() {

    }

    override fun onActivity() {

    }

    override fun onRemove() {

    }

    /**
     * Passes the string on unchanged. Visibility changes only when the child later calls updateUI
     * on the registered listener.
     */
    fun updateData(dataStr: String?) {
        mLandscapeOperation.notifyDataArrive(dataStr, true)
    }
}
