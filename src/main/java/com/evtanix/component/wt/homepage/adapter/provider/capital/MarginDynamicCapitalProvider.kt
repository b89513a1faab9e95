/*
 * Shows the margin account's total asset and a grid of further margin figures on the home page,
 * with an eye icon that masks or reveals the total. convert stores the latest view holder and
 * wires the eye. bindMarginCapital queues fillCapitalValues on GlobalHandler, which writes the
 * total into that holder and rebuilds the grid from displayContent. capitalVisible starts as the
 * inverse of the shared CapitalViewHolder.isMarginCapitalVisible, and each eye click flips both
 * together.
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.getPasswordTransformation
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.capital.CapitalDisplayModel
import com.evtanix.component.wt.homepage.capital.CapitalViewHolder
import com.evtanix.component.wt.homepage.capital.MixCapitalDisplayGridListAdapter
import com.evtanix.component.wt.homepage.capital.formatGrouped
import com.evtanix.component.wt.homepage.capital.formatTwoDecimals
import com.evtanix.component.wt.homepage.capital.toMarginDisplayMap
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.plat.android.R

class MarginDynamicCapitalProvider : AbsCapitalConfigurableProvider(
    displayContent = application.resources.getStringArray(R.array.hx_wt_homepage_margin_dynamic_capital_display_item),
    displaySpanCount = application.resources.getInteger(R.integer.hx_wt_homepage_margin_capital_display_span_count),
    gridListAdapter = MixCapitalDisplayGridListAdapter(HomeBusiness.MARGIN,R.layout.hx_wt_item_dynamic_capital_view),
) {

    /**
     * Set to the last holder passed to convert and null before the first bind; while null, eyeView
     * and valueText are null and the total text is not written.
     */
    private var holder:BaseViewHolder? = null
    private var capitalVisible = !CapitalViewHolder.isMarginCapitalVisible

    private val eyeView:ImageView? get() {
        return holder?.getView(R.id.capital_visible_eye)
    }

    private val valueText:TextView? get(){
        return holder?.getView(R.id.capital_value_text)
    }

    override val layoutId: Int
        get() {
            return R.layout.hx_margin_item_dynamic_capital
        }

    override val itemViewType: Int
        get() {
            return -10006
        }

    override fun bindMarginCapital(capitalModel: HomeMarginCapitalInfo) {
        refreshCapital(capitalModel)
    }

    private fun refreshCapital(capitalModel: HomeMarginCapitalInfo) {
        // Posted rather than run inline, so the fill runs as a later queued task and uses whatever
        // holder convert has stored by then.
        GlobalHandler.post {
            fillCapitalValues(this, capitalModel)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        super.convert(helper, item)

        holder = helper
        eyeView?.let { view ->
            view.isSelected = capitalVisible
            valueText?.let {
                it.transformationMethod = getPasswordTransformation(!capitalVisible)
            }

            view.setOnClickListener {
                onEyeClick(this, view, it)
            }
        }
    }

    companion object {

        private fun fillCapitalValues(
            provider: MarginDynamicCapitalProvider,
            capitalModel: HomeMarginCapitalInfo
        ) {
            provider.holder?.setText(
                R.id.capital_value_text,
                capitalModel.totalAsset.formatTwoDecimals().formatGrouped()
            )

            val map = capitalModel.toMarginDisplayMap()
            // Builds one model per configured key, in displayContent order, and a key missing from
            // the map gets an empty value: keys [a, b] with map {a=1.00} give a→1.00 and b→"". The
            // grid is replaced even when holder is null.
            provider.gridListAdapter.setNewInstance(provider.displayContent.map {
                CapitalDisplayModel(it, map[it] ?: "")
            }.toMutableList())
        }

        private fun onEyeClick(provider: MarginDynamicCapitalProvider, view: ImageView, v: View) {
            // Uses the value before the flip, which is the negation of the new value, matching
            // what convert passes for the new state.
            provider.valueText?.transformationMethod =
                getPasswordTransformation(provider.capitalVisible)
            view.isSelected = !provider.capitalVisible
            provider.capitalVisible = !provider.capitalVisible
            CapitalViewHolder.isMarginCapitalVisible = !CapitalViewHolder.isMarginCapitalVisible
            provider.gridListAdapter.notifyDataSetChanged()
            // After the flip, !capitalVisible equals the new shared flag, so observers receive its
            // current value.
            CapitalEyeObservable.instance.notifyObservers(!provider.capitalVisible)
        }
    }
}
