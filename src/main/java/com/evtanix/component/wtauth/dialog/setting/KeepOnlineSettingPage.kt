/*
 * Shows the keep-online duration choices as a list and lets the user pick one. onCreate calls
 * initView, which fills the RecyclerView from WtLoginSettingManager.options and copies optionName
 * into the header text. TimeAdapter reads and writes WtLoginSettingManager.selectIndex, so the
 * manager holds the one selection that both the header and the rows depend on.
 */
package com.evtanix.component.wtauth.dialog.setting

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.component.base.BasePage
import com.evtanix.component.wt.work.WtLoginSettingManager
import com.evtanix.component.wtauth.databinding.HxWtLoginKeepOnlineSettingItemBinding
import com.evtanix.component.wtauth.databinding.PageWtLoginKeepOnlineSettingBinding
import com.evtanix.component.wtauth.dialog.CommonViewBindingAdapter

class KeepOnlineSettingPage : BasePage<PageWtLoginKeepOnlineSettingBinding>() {

    private fun initView() {
        viewBinding.rvKeepOnlineTime.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TimeAdapter().apply {
                items = WtLoginSettingManager.options
            }
        }
        viewBinding.tvKeepOnlineTime.text = WtLoginSettingManager.optionName
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    inner class TimeAdapter : CommonViewBindingAdapter<HxWtLoginKeepOnlineSettingItemBinding, Pair<String, Int>>() {

        override fun bindItem(viewBinding: HxWtLoginKeepOnlineSettingItemBinding, data: Pair<String, Int>, dataList: List<Pair<String, Int>>, position: Int) {
            // Each row compares its own bound position with the stored index, so with selectIndex
            // 1 only the second row shows the check mark.
            viewBinding.ivSelect.visibility = if (position == WtLoginSettingManager.selectIndex) View.VISIBLE else View.GONE
            viewBinding.tvTime.text = data.first
            viewBinding.root.setOnClickListener {
                WtLoginSettingManager.selectIndex = position
                this@KeepOnlineSettingPage.viewBinding.tvKeepOnlineTime.text = data.first
                // Rebinds every row so the mark moves from the old selection to the tapped one;
                // without it the earlier row would keep showing as selected.
                notifyDataSetChanged()
            }
        }
    }
}
