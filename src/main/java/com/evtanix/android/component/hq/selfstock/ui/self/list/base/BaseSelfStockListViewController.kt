/*
 * Drives a self-stock table built from a list manager view and its list component. Subclasses
 * supply the manager view, the init bean and where runtime state is stored, and this class wires
 * scrolling, touches, item clicks, long presses and header clicks to them. Column names and ids
 * are read once from a bundled header file in the companion init and shared by every controller.
 * updateRuntimeData gathers the runtime state (sort id and order, group, start row, first visible
 * row and scrolled column) and passes it to saveRuntimeData on scroll idle, header clicks and
 * group changes. applyRuntimeData goes the other way, feeding saved state into a fresh init bean.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.base

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.interf.OnItemClickEventCallback
import com.evtanix.android.component.hq.selfstock.ui.self.SelfStockEditPopup
import com.evtanix.android.component.hq.selfstock.ui.self.SelfStockMenuClickListener
import com.evtanix.android.component.hq.selfstock.ui.self.runtime.SelfStockRuntimeData
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.listview.stockList.SortOrder
import com.evtanix.android.component.listview.stockList.StockListInitBean
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.utils.ResourceUtils
import org.json.JSONObject

/**
 * 自选表由 [BaseSelfStockListManagerView] 和 ListComponent 组成，
 * 其管理由 [BaseSelfStockListViewController] 负责
 */
abstract class BaseSelfStockListViewController(
    menuClickListener: SelfStockMenuClickListener,
    private val selfStockService: ISelfStockService
) {
    companion object {
        const val DEFAULT_HEAD_FILE = "hx_hq_selfstock_default_head.txt"
        /**
         * Sort id meaning no column is sorted, used as the default sort when there is no saved
         * runtime data.
         */
        const val NO_SORT_ID = -1
        /**
         * Rows requested per page, passed as the init bean's maxRequestCount.
         */
        const val PAGE_SIZE = 20
        /**
         * Passed as the init bean's pageId.
         */
        const val FIELD_FLAGS = 1264

        // 默认请求的字段
        const val DEFAULT_FIELD_CODES = "55|10|34818|34821|48|34370|13|34312|4|34338|34393|"

        /**
         * These arrays are filled once in the init block below. When the header file has rows,
         * columnIds holds four more entries than columnNames, because the fixed trailing ids are
         * appended without names.
         */
        val columnNames: Array<String>
        val columnIds: IntArray
        val defaultSortOrder = SortOrder.DES
        val defaultFieldList: String

        // 读取默认的表头资源文件
        init {
            // A missing or empty header file leaves both arrays empty and adds no trailing ids.
            val content = ResourceUtils.readTextFile(DEFAULT_HEAD_FILE)
            if (content.isNullOrEmpty()) {
                columnNames = emptyArray()
                columnIds = intArrayOf()
            } else {
                val json = JSONObject(content)
                val items = json.optJSONArray("hqData")
                val names = mutableListOf<String>()
                val ids = mutableListOf<Int>()
                // A file without an hqData array counts as zero rows, so the loop is skipped but
                // the trailing ids are still appended.
                val count = items?.length() ?: 0
                for (i in 0 until count) {
                    val item = items!!.optJSONObject(i)
                    // The five listed ids are skipped wherever they appear in the file. Only four
                    // of them are re-added at the end, so id 5 does not appear in columnIds at
                    // all.
                    val id = item.optInt("mobileid")
                    // 这些列固定追加在末尾
                    if (id == 4 || id == 5 || id == 55 || id == 34338 || id == 34393) {
                        continue
                    }
                    val name = item.optString("name")
                    names.add(name)
                    ids.add(id)
                }
                // The tail order is fixed whatever the file order. For example, file ids [10, 55,
                // 48] give columnIds [10, 48, 55, 4, 34338, 34393] and two names.
                ids.add(55)
                ids.add(4)
                ids.add(34338)
                ids.add(34393)
                columnNames = names.toTypedArray()
                columnIds = ids.toIntArray()
            }
            // 默认的请求字段列表
            defaultFieldList = BaseSelfStockPresenter.buildFieldList(emptyList(), DEFAULT_FIELD_CODES)
        }
    }

    /**
     * 按照大小屏的不同, 由对应的子类实现
     */
    abstract val listManagerView: BaseSelfStockListManagerView

    abstract var listInitBean: StockListInitBean

    /**
     * Read through the presenter on each access, so it follows updateStockGroup instead of holding
     * its own copy.
     */
    val currentGroup: SelfStockGroup?
        get() = listManagerView.getPresenter().group

    /**
     * Both getters return the shared companion arrays themselves rather than copies.
     */
    val stockIds: IntArray
        get() = columnIds

    val stockNames: Array<String>
        get() = columnNames

    // 表格长按， menu 内容显示
    private val popupMenu: SelfStockEditPopup by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access, which is the first touch on the list or the first long press,
        // using the list component's context.
        val list = listManagerView.listComponent
        val context = list.context
        val popup = SelfStockEditPopup(context, selfStockService)
        popup.menuClickListener = menuClickListener
        popup
    }

    /**
     * 保存运行时数据，由子类实现
     */
    abstract fun saveRuntimeData(runtimeData: SelfStockRuntimeData)

    /*
     * 设置初始配置并绑定监听
     */
    fun refreshList() {
        // Applies whatever listInitBean currently holds, so assign the bean before calling this.
        listManagerView.setInitBean(listInitBean)
        bindListeners()
    }

    /**
     * 重新请求自选表数据
     */
    fun resetList() {
        listManagerView.getPresenter().requestRefresh()
    }

    /**
     * Scroll idle and header clicks both lead to updateRuntimeData, so the saved state follows the
     * user's position and sort. A touch is consumed whenever the popup is showing.
     */
    fun bindListeners() {
        listManagerView.listComponent.recyclerView.addOnScrollListener(object
            : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 记录 list,行位置
                    updateRuntimeData()
                }
            }
        })
        // 弹窗显示时拦截列表的触摸事件
        listManagerView.listComponent.recyclerView.setOnTouchListener { _, _ ->
            return@setOnTouchListener popupMenu.isShowing()
        }
        // 单击即查看细节，长按则出现 menu
        listManagerView.getAdapter().setItemClickCallback(object : OnItemClickEventCallback<EQBasicStockInfo> {
            override fun onItemClick(t: EQBasicStockInfo, position: Int, itemView: View) {
                // 由 presenter 组装当前页的数据
                val presenterData = listManagerView.getPresenter().getCurrentPageStockData(t)
                selfStockService.onSelfStockTableItemClick(
                    itemView.context,
                    t,
                    presenterData.position,
                    presenterData.stockList
                )
            }

            override fun onItemLongClick(t: EQBasicStockInfo, position: Int, itemView: View) {
                val group = currentGroup
                // The touch X recorded by the adapter goes to the popup together with the row
                // view, the stock and the current group, which may be null.
                val touchX = listManagerView.getAdapter().getTouchX()
                popupMenu.show(itemView, group, t, touchX)
            }
        })
        listManagerView.getPresenter().headerClickListener = {
            // 保存当前的 sort 以及 row，column 信息
            updateRuntimeData()
        }
    }

    // 记录当前的排序以及行、列位置
    fun updateRuntimeData() {
        // Without a header bar, nothing is saved.
        val listHeaderBar = listManagerView.listHeaderBar ?: return
        val sortId: Int = listHeaderBar.currentSortId
        // Any sort-order value other than the DES ordinal maps to ASC.
        val sortOrder = if (SortOrder.DES.ordinal == listHeaderBar.currentSortOrder)
            SortOrder.DES else SortOrder.ASC
        val layoutManager = listManagerView.listComponent.recyclerView.layoutManager
        // The presenter's remembered row takes priority. Otherwise a LinearLayoutManager gives the
        // first fully visible position, which is RecyclerView.NO_POSITION (-1) when no row is
        // fully visible, and any other layout manager gives 0.
        val firstVisibleRow = listManagerView.getPresenter().firstVisibleRow
            ?: if (layoutManager is LinearLayoutManager) {
                (layoutManager).findFirstCompletelyVisibleItemPosition()
            } else 0
        // 表头横向滚动到的列
        var column = 0
        val fold: View? = listHeaderBar.slidingView
        if (fold != null) {
            val width: Int = listHeaderBar.fixedViewWidth
            // Integer division truncates. For example, scrollX 500, fixed width 100 and preview
            // width 0 give (500 - 100 - 0) / 100 = 4. With no sliding view, the column stays 0.
            column = (fold.scrollX - width - listManagerView.getAdapter().getPreviewWidth()) / width
        }
        saveRuntimeData(
            SelfStockRuntimeData(
                sortId,
                sortOrder,
                currentGroup,
                listManagerView.getPresenter().getStartRow(),
                firstVisibleRow,
                column
            )
        )
    }

    /**
     * 将生命周期绑定到 listManagerView
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        listManagerView.observeLifecycle(owner)
    }

    fun setStockList(newGroup: SelfStockGroup?, stockList: List<EQBasicStockInfo>) {
        // The presenter is updated first so that the saved runtime data picks up the new group
        // through currentGroup.
        listManagerView.getPresenter().updateStockGroup(newGroup, stockList)
        updateRuntimeData()
    }

    /*
     * 设置ListComponent的期望高度
     */
    fun setListHeight(listComponentHeight: Int) {
        listManagerView.listComponent.expectedHeight = listComponentHeight
    }

    /*
     * 应用已有的排序及位置信息
     */
    fun applyRuntimeData(runtimeData: SelfStockRuntimeData) {
        // Only the sort id and order go into the bean. The saved row goes to the presenter before
        // the view is reset with the new bean, and the state is then stored again through the
        // subclass.
        listInitBean = listInitBean.copy(
            defaultSortId = runtimeData.sortId,
            defaultSortOrder = runtimeData.sortOrder
        )
        listManagerView.getPresenter().requestVisibleRows(runtimeData.firstVisibleRowPosition)
        listManagerView.resetWithInitBean(listInitBean)
        saveRuntimeData(runtimeData)
    }

    /**
     * Routes to the detail page with the stock's code, name and market. Subclasses override this
     * to change the target path.
     */
    open fun openStockDetail(context: Context, stockInfo: EQBasicStockInfo) {
        HXRouterHelper.newFrameRequest(context)
            .setPathId(2205)
            .apply {
                putParam("stockcode", stockInfo.mStockCode)
                putParam("stockname", stockInfo.mStockName)
                putParam("stockmarket", stockInfo.mMarket)
                putParam("rp_flag_back_to_last_tab", true)
                putParam("rp_flag_finish_when_back_to_last_tab", true)
            }
            .navigation()
    }
}
