/*
 * Shows the repurchase trade page with the caitong layout, bound through the shared repurchase
 * binding class. Debounced clicks on two views reload data, and the received interest-day count is
 * shown in red.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import android.text.Html
import android.view.LayoutInflater
import android.widget.TextView
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageWtNdrrRepurchaseBinding
import com.evtanix.plat.android.R

@HXPageEntryPoint
class RepurchaseTradePageCaiTongStyle : Hilt_RepurchaseTradePageCaiTongStyle() {
    /**
     * The layout is inflated with a null parent, so its root gets no layout params from a
     * container. NONE mode takes no lock, so the first access must come from a single thread.
     */
    private val viewBindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        PageWtNdrrRepurchaseBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.page_wt_ndrr_repurchase_caitong, null)
        )
    }
    override val viewBinding by viewBindingLazy


    override fun initViews() {
        super.initViews()
        viewBinding.tvHq.setDebouncedClickListener(onClick = {
            requestData()
        })
        // This view is looked up by id rather than through the binding, so the caitong layout must
        // contain a TextView with this id.
        viewBinding.root.findViewById<TextView>(R.id.tv_revenue_days)
            .setDebouncedClickListener(onClick = {
                requestData()
            })
    }

    /**
     * Html.fromHtml wraps the count in a red font tag; for example, 7 gives 计息天数7天 with the 7 in
     * red.
     */
    override fun onDataReceived(days: Int) {
        //计息天数 天
        viewBinding.root.findViewById<TextView>(R.id.tv_revenue_days).text =
            Html.fromHtml("计息天数<font color='#FF0000'>$days</font>天")
    }
}
