/*
 * Reuses the KCB container's behavior for the CYB page: it binds the CYBPage child as the
 * component and adds page tracking when the container comes to the foreground.
 */
package com.evtanix.android.component.hq.cyb

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.hq.kcb.KCBLayoutContainer
import com.evtanix.plat.android.R

class CYBLayoutContainer(context: Context, attrs: AttributeSet?) : KCBLayoutContainer(context, attrs) {

    override fun initComponent() {
        val layout = findViewById<View>(R.id.cyb_page)
        // If the view is missing or is not a CYBPage, mComponent is left unchanged, and
        // obtainNativeView returns null unless mComponent is already a CYBPage.
        if (layout is CYBPage) {
            mComponent = layout
        }
    }

    override fun obtainNativeView(): CYBPage? {
        return if (mComponent is CYBPage) mComponent as CYBPage else null
    }

    override fun onForeground() {
        super.onForeground()
        HqCollectUtils.trackPage("hq_3_4_1", "行情-A股")
    }

    /**
     * Only forwards to the component; the base onBackground is not called.
     */
    override fun onBackground() {
        mComponent?.onBackground()
    }

}
