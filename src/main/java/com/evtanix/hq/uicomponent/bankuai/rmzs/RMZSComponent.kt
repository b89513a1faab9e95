/*
 * Hosts the RMZSLayout section. After inflation it wires right_click to RMZSLayout.jumpToRMZSList,
 * sets up the layout's adapter with the isElder flag and applies its theme. Going to the
 * background removes the layout from QueueManagement's clients, while coming to the foreground
 * reapplies the theme and calls request again.
 */
package com.evtanix.hq.uicomponent.bankuai.rmzs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.hq.uicomponent.bankuai.AbsBanKuaiComponent
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class RMZSComponent(context: Context, attrs: AttributeSet?) :
    AbsBanKuaiComponent(context, attrs) {

    /**
     * Resolved lazily on first access, which happens in initView after inflation, so findViewById
     * finds the inflated child.
     */
    private val rmzsLayout: RMZSLayout by lazy {
        findViewById(R.id.rmzs_layout)
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        initView()
        initTheme()
    }

    private fun initView() {
        findViewById<View?>(R.id.right_click)?.setOnClickListener {
            RMZSLayout.jumpToRMZSList()
        }
        rmzsLayout.initAdapter(isElder())
    }

    override fun onBackground() {
        QueueManagement.getInstance().removeClient(rmzsLayout)
    }

    override fun onForeground() {
        initTheme()
        rmzsLayout.request()
    }

    fun initTheme() {
        rmzsLayout.initTheme()
    }

    override fun getItemView(context: Context): View {
        return this
    }
}
