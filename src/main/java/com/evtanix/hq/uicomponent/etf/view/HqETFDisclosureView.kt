/*
 * Shows a list of disclosure items with an update-time label, or an empty-state group when there
 * are none. After inflation, the RecyclerView gets a vertical linear layout manager and a single
 * adapter instance. setAdapterData switches between the empty and list states and refreshes the
 * adapter, while setUpdateTime fills the label from a format string resource.
 */
package com.evtanix.hq.uicomponent.etf.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.hq.uicomponent.etf.adapter.HqETFDisclosureAdapter
import com.evtanix.hq.uicomponent.etf.data.bean.DisclosureItemBean
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.plat.android.R

/**自定义的探一探披露公告view
 * hqETF
 */
class HqETFDisclosureView(context: Context?, attrs: AttributeSet?) :
    HXUIConstraintLayout(context, attrs) {

    private val mRvDisclosure by lazy { findViewById<RecyclerView>(R.id.rv_disclosure_list) }
    private val mTvDisclosureUpdateTime by lazy { findViewById<TextView>(R.id.tv_disclosure_update_time) }
    private val mGroupEmpty by lazy { findViewById<Group>(R.id.group_empty) }
    /**
     * Created with the view and reused for every update, so only its dataList is replaced.
     */
    private val mDisclosureAdapter = HqETFDisclosureAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        mDisclosureAdapter.mContext = context
        mRvDisclosure.layoutManager = LinearLayoutManager(mRvDisclosure.context)
        mRvDisclosure.adapter = mDisclosureAdapter
    }

    fun setAdapterData(data: List<DisclosureItemBean>) {
        if (data.isEmpty()) {
            mGroupEmpty.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the time label's space in the layout. In this
            // branch the adapter's list is left as it was.
            mTvDisclosureUpdateTime.visibility = View.INVISIBLE
            mRvDisclosure.visibility = View.GONE
        } else {
            mGroupEmpty.visibility = View.GONE
            mRvDisclosure.visibility = View.VISIBLE
            mTvDisclosureUpdateTime.visibility = View.VISIBLE
            mDisclosureAdapter.dataList = data
            // A full refresh is used because the whole list is replaced at once.
            mDisclosureAdapter.notifyDataSetChanged()
        }
    }

    fun setUpdateTime(updateTime: String) {
        val format = context.resources.getString(R.string.hx_hq_etf_disclosure_update_time_text)
        // String.format substitutes updateTime into the placeholder of the resource format string.
        val tipsText = String.format(format, updateTime)
        mTvDisclosureUpdateTime.text = tipsText
    }
}
