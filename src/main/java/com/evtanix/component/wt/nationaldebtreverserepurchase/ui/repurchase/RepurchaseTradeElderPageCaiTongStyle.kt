/*
 * Elder-style page variant that inflates its own layout and binds it. It wires the calendar icon
 * to showCalendar and shows the number of interest days as HTML.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import android.text.Html
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageWtNdrrRepurchaseElderBinding
import com.evtanix.plat.android.R

@HXPageEntryPoint
class RepurchaseTradeElderPageCaiTongStyle : Hilt_RepurchaseTradeElderPageCaiTongStyle() {

    /**
     * The layout is inflated with no parent on first access, without synchronization.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PageWtNdrrRepurchaseElderBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.page_wt_ndrr_repurchase_elder_caitong, null)
        )
    }

    override fun initViews() {
        super.initViews()
        binding.root.findViewById<ImageView>(R.id.iv_calendar).setOnClickListener {
            showCalendar()
        }
    }

    override val viewBinding: PageWtNdrrRepurchaseElderBinding get() = binding


    override fun onPayDaysChanged(data: Int) {
        // For data 7, the text reads 计息天数, then 7 in red, then 天.
        binding.root.findViewById<TextView>(R.id.tv_revenue_days).text = Html.fromHtml("计息天数<font color='#FF0000'>$data</font>天")
    }

}
