/*
 * Panel showing a horizontal strip of recently used info entries, a toggleable vertical list of
 * lettered groups, and the content of the entry last chosen. Once inflated, it registers itself as
 * BaseInfoController's listener and seeds the recent strip from the controller's recent list.
 * Choosing an entry from either list hides the group list, moves the entry to the front of the
 * recent strip, and rebuilds the content area from that entry's data.
 */
package com.evtanix.logaly.visualization.baseInfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.visualization.view.TreeViewManager
import com.evtanix.plat.android.R

/**
 * 共用信息
 */
class BaseInfoView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), OnBaseInfoListener,
    View.OnClickListener,
    OnBaseInfoItemClickListener {

    private val rvRecentUseInfoList: RecyclerView by lazy {
        findViewById(R.id.rv_recent_use_info_list)
    }

    private val rvInfoGroupList: RecyclerView by lazy {
        findViewById(R.id.rv_info_group_list)
    }

    private val ivInfoMore: ImageView by lazy {
        findViewById(R.id.iv_info_more)
    }

    private val llBaseInfoContent: LinearLayout by lazy {
        findViewById(R.id.ll_base_info_content)
    }

    private var recentUseInfoLayoutManager: LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private var recentUseInfoListAdapter: RecentUseInfoListAdapter =
        RecentUseInfoListAdapter(context)

    private var infoGroupLayoutManager: LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    private var infoGroupListAdapter: BaseInfoGroupListAdapter =
        BaseInfoGroupListAdapter(context)

    private var recentUseInfoList: MutableList<BaseInfoModel> = mutableListOf()

    /**
     * The recent list itself is copied from the controller, but the models are shared, so isSelect
     * changes made later here also show on the controller's entries.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        Behavior.postPoint(R.array.logaly_page_visual_base_info)
        val controller = BaseInfoController
        controller.baseInfoListener = this
        rvRecentUseInfoList.layoutManager = recentUseInfoLayoutManager
        rvRecentUseInfoList.addItemDecoration(
            SpaceItemDecoration(
                context.resources.getDimensionPixelSize(
                    R.dimen.hxui_dp_5
                )
            )
        )
        recentUseInfoListAdapter.baseInfoItemClickListener = this;
        rvRecentUseInfoList.adapter = recentUseInfoListAdapter
        recentUseInfoList.clear()
        recentUseInfoList.addAll(controller.recentUseInfoList)
        recentUseInfoListAdapter.setData(recentUseInfoList)
        rvInfoGroupList.layoutManager = infoGroupLayoutManager

        infoGroupListAdapter.baseInfoItemClickListener = this
        rvInfoGroupList.adapter = infoGroupListAdapter
        ivInfoMore.setOnClickListener(this)
    }

    /**
     * Refreshes only while the group list is shown; when it is hidden, fresh data is loaded
     * instead when the more button opens it.
     */
    override fun onChange() {
        if (rvInfoGroupList.visibility == View.VISIBLE) {
            infoGroupListAdapter.setData(BaseInfoController.baseInfoGroupList)
            infoGroupLayoutManager.scrollToPosition(0)
        }
    }

    /**
     * The more button toggles the group list, reloading it from the controller and scrolling to
     * the top each time it opens.
     */
    override fun onClick(v: View?) {
        when (v) {
            ivInfoMore -> {
                if (rvInfoGroupList.visibility == View.VISIBLE) {
                    rvInfoGroupList.visibility = View.GONE
                } else {
                    infoGroupListAdapter.setData(BaseInfoController.baseInfoGroupList)
                    infoGroupLayoutManager.scrollToPosition(0)
                    rvInfoGroupList.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onItemClick(info: BaseInfoModel) {
        rvInfoGroupList.visibility = View.GONE
        updateRecentUse(info)
        updateInfoContent(info);
    }

    /**
     * Keeps the strip most-recent-first with at most six unique subjects. Only index 0 is
     * deselected, because each call puts the chosen entry there. Example: on [A,B,C], choosing C
     * deselects A, removes C at index 2 and gives [C,A,B]; on a full [A..F], choosing G drops F
     * and gives [G,A,B,C,D,E].
     */
    private fun updateRecentUse(info: BaseInfoModel) {
        if (recentUseInfoList.size > 0) {
            recentUseInfoList[0].isSelect = false;
        }
        info.isSelect = true;
        val size = recentUseInfoList.size
        if (size > 0) {
            var i = 0
            do {
                val j = i + 1
                // Matches by subject rather than object identity, so an entry from a group with
                // the same subject replaces the older one in the strip.
                if (info.subject == recentUseInfoList[i].subject) {
                    // 如果存在，则移出列表
                    recentUseInfoList.removeAt(i)
                    break
                } else {
                    i = j
                }
            } while (i < size)
        }
        if (recentUseInfoList.size == 6) {
            // 如果数量为6，则移出最后一个
            recentUseInfoList.removeAt(5)
        }
        //加在最前面
        recentUseInfoList.add(0, info)
        recentUseInfoListAdapter.setData(recentUseInfoList)
        recentUseInfoLayoutManager.scrollToPosition(0)
    }

    /**
     * Rebuilds the content area from scratch. When dynamicData is set, it is called on every
     * choice and wins over the stored data map; each top-level key becomes one tree item.
     */
    private fun updateInfoContent(info: BaseInfoModel) {
        llBaseInfoContent.removeAllViews()
        val content = info.dynamicData?.invoke() ?: info.data
        if (content.isNotEmpty()) {
            content.forEach {
                val k = it.key
                val v = it.value
                llBaseInfoContent.addView(
                    TreeViewManager.generateTreeViewItem(
                        context, k, v, true
                    )
                )
            }
        }
    }
}
