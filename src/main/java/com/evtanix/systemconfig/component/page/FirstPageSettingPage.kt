/*
 * Shows a list of FirstPageSettingDataModel entries, each with a name and a selected or unselected
 * icon, and lets the user pick one. The adapter starts with the view model's data models. Tapping
 * a row only assigns viewModel.selectItem. The list is redrawn when selectItemLiveData emits a new
 * list, which the observer swaps into the adapter before notifying it.
 */
package com.evtanix.systemconfig.component.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R
import com.evtanix.systemconfig.component.data.FirstPageSettingDataModel
import com.evtanix.systemconfig.databinding.SystemconfigPageFirstPageSettingsBinding

@HXPageEntryPoint
class FirstPageSettingPage : Hilt_FirstPageSettingPage() {
    override val viewModel: FirstPageSettingViewModel by viewModels()

    override val viewBinding: SystemconfigPageFirstPageSettingsBinding by ViewBindingLazy(
        SystemconfigPageFirstPageSettingsBinding::class,
        this,
        null
    )

    override fun onCreate() {
        super.onCreate()
        // initView must run before initObserve, because the observer casts the adapter that
        // initView creates.
        initView()
        initObserve()
    }

    private fun initView() {
        viewBinding.rlvSettingList.apply {
            adapter = FirstPageSettingAdapter(viewModel.getDataModels())
            layoutManager = LinearLayoutManager(ActivityUtils.getTopActivity())
        }
    }

    private fun initObserve() {
        viewModel.selectItemLiveData.observe(this) {
            (viewBinding.rlvSettingList.adapter as FirstPageSettingAdapter).run {
                this.dataModels = it
            }
            viewBinding.rlvSettingList.adapter?.notifyDataSetChanged()
        }
    }

    inner class FirstPageSettingAdapter(var dataModels: List<FirstPageSettingDataModel>) :
        RecyclerView.Adapter<PageFirstPageSettingViewHolder>() {

        override fun getItemCount(): Int {
            return dataModels.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageFirstPageSettingViewHolder {
            val itemView = LayoutInflater.from(ActivityUtils.getTopActivity())
                .inflate(R.layout.systemconfig_view_first_page_setting, parent, false)
            return PageFirstPageSettingViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: PageFirstPageSettingViewHolder, position: Int) {
            val dataModel = dataModels[position]
            // The listener captures this row's model and changes only the view model, so the icon
            // updates only after the observer refreshes the list.
            holder.itemView.setOnClickListener {
                viewModel.selectItem = dataModel
            }
            holder.titleView.text = dataModel.getName()
            holder.iconView.setImageResource(
                if (dataModel.isSelected) {
                    R.drawable.systemconfig_select_icon
                } else {
                    R.drawable.systemconfig_unselect_icon
                }
            )
        }

    }

    inner class PageFirstPageSettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        var titleView: HXUITextView = itemView.findViewById(R.id.tv_title)
        var iconView: HXUIImageView = itemView.findViewById(R.id.iv_icon)
    }
}
