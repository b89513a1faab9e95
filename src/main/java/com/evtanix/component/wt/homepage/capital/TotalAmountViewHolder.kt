/*
 * Adds a visibility-toggle icon to the total-asset cell when a property flag allows it. Tapping
 * the icon flips capital visibility through toggleVisible, updates the icon's selected state and
 * refreshes the whole bound adapter, so every cell is bound again with the new visibility.
 */
package com.evtanix.component.wt.homepage.capital

import android.view.View
import android.widget.ImageView
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.plat.android.R

/**
 * 总资产
 *
 */
internal class TotalAmountViewHolder(view: View, business: HomeBusiness) : CapitalViewHolder(view, business) {

    override fun bindModel(model: CapitalDisplayModel) {
        super.bindModel(model)
        val showCapitalIcon = HomePagePropertyUtils.getInstance().showCapitalVisibleIcon
        // With the flag off, the icon is hidden and loadVisibility is skipped for this bind.
        if (!showCapitalIcon) {
            setVisible(R.id.title_text_icon, false)
            return
        }
        setVisible(R.id.title_text_icon, true)
        val iconView = getView(R.id.title_text_icon) as ImageView
        // The icon is selected while capital is hidden, that is, when isCapitalVisible4 is false.
        iconView.setSelected(!isCapitalVisible4)
        iconView.setOnClickListener {
            onToggleClick(this, iconView, it)
        }
        loadVisibility()
    }

    companion object {

        /**
         * Kept in the companion object, so the holder is passed in explicitly rather than captured
         * as this.
         */
        private fun onToggleClick(holder: TotalAmountViewHolder, iconView: ImageView, view: View) {
            holder.toggleVisible()
            iconView.setSelected(!holder.isCapitalVisible4)
            // bindingAdapter can be null once the holder is detached, and then nothing is
            // refreshed. notifyDataSetChanged rebinds every row.
            holder.bindingAdapter?.notifyDataSetChanged()
        }
    }

}
