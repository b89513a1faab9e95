/*
 * Shows a column-draggable table whose columns, frame id and request sort name depend on which of
 * five tabs is active. updateData maps a tab's text to those settings and calls reSetData.
 * getBaseDataCollect then rebuilds the sort state for the current frameId and hands the columns
 * and sort mode to the base table. createRequestStr builds the request from the same tab index.
 * receive turns each table reply into a model, blackens the name column and posts the adapter
 * update through mHandler.
 */
package com.evtanix.android.component.hangqing.bjs

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.component.draggablelist.ColumnDraggableTable
import com.evtanix.android.component.draggablelist.SortItemDataState
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel
import com.evtanix.android.component.hangqing.HangQingColumnDraggableTable
import com.evtanix.hq.uicomponent.bjs.list.BJSComprehensiveSetting
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.log.Logger
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

internal class BJSTableList : HangQingColumnDraggableTable {

    private var sortMode = 0

    private var sortNameIndex = 0

    private var columnIds = DEFAULT_COLUMN_IDS

    private var columnTitles = DEFAULT_COLUMN_TITLES

    /**
     * Keys the saved sort state read by getSortStateData and written by addFrameSortData, so each
     * tab keeps its own sort. updateData sets values 5040 to 5044.
     */
    private var frameId = 5040

    /**
     * Indexed by sortNameIndex. Its order matches the tab order in BJSComprehensive.tabNames.
     */
    private val sortNameList: List<String> =
        listOf("yishangshi", "ipozhong", "keipo", "zhuanbanzhong", "kezhuanban")

    constructor(context: Context) : super(context) {
        initBackground()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initBackground()
    }

    private fun initSortFromManager() {
        val uiManager = HqCoreUtils.getCurUiManager2()
        if (uiManager?.currentPage != null) {
            if (uiManager.currentPage.id == 4155) {
                sortMode = 1
            }
        }
    }

    override fun createRequestStr(startRow: Int, rowCount: Int, key: String?, bool: Boolean): String {
        // On an out-of-range index this logs and returns without building sort parameters.
        // Example: index 1, rowCount 20 and startRow 0 give sortname=ipozhong, rowcount=20,
        // startrow=0, then key on its own line.
        if (sortNameIndex >= sortNameList.size) {
            Logger.tag(TAG).e("createRequestStr: mSortNameIndex >= mSortNameList.size")
            return ""
        }
        return "sorttype=beizhenglist\nsortname=${sortNameList[sortNameIndex]}\nrowcount=$rowCount\nstartrow=$startRow\n$key"
    }

    override fun getExtrRequestStr(b: Boolean): String? {
        return null
    }

    override fun getFooterView(): View? {
        return null
    }

    /**
     * Sort mode and sort state are refreshed on every call, so the collect reflects the current
     * page and any sort id stored for frameId.
     */
    override fun getBaseDataCollect(): ColumnDraggableTable.BaseDataCollect {
        initSortFromManager()
        setSortData()
        return ColumnDraggableTable.BaseDataCollect(
            frameId,
            4111,
            2269,
            sortMode,
            columnIds,
            columnTitles,
            DEFAULT_REQUEST_MESSAGE
        )
    }

    fun initBackground() {
        setBackgroundColorId(HXUIResHelper.getAttrResId(context, R.attr.hxui_color_item_bg))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        header.setFixColumnVisisble(false)
        header.setQihuoTitleStyle(R.color.weituo_noticeyunying_fontcolor, R.drawable.sort_up, R.drawable.sort_down)
    }

    override fun receive(stuffBaseStruct: StuffBaseStruct?) {
        // Ignores replies that arrive before the base collect exists, anything that is not a table
        // struct, and collects without column ids. Parsing and recolouring happen before the post;
        // only the adapter update runs in the Runnable, and with no handler the model is dropped.
        val collect = mBaseDataCollect ?: return
        if (stuffBaseStruct == null || stuffBaseStruct !is StuffTableStruct || collect.columnIds == null) {
            return
        }
        val model = parseReceiveData(stuffBaseStruct) ?: return
        applyNameColumnColor(model)
        if (mHandler != null) {
            mHandler.post(Runnable {
                if (simpleListAdapter == null) {
                    return@Runnable
                }
                // While both checks hold, the update is skipped entirely, so the shown rows stay
                // unchanged until a later reply.
                if (isSelfStockPage() && isNeedHandleSelfStock()) {
                    Logger.tag(TAG).i(" 自选股页面侧边栏打开状态下不更新界面  ")
                } else {
                    this.model = model
                    simpleListAdapter.updateData(model)
                    setListState()
                    doAfterReceiveData(stuffBaseStruct)
                }
            })
        }
    }

    fun setSortData() {
        // Precedence: a sort id from BJSComprehensiveSetting wins unless it is -1. Next comes the
        // sortId stored for this frame, unless it is missing or -1, and otherwise 10. Order
        // defaults to 0. Example: nothing stored and setting -1 gives sortorder=0, sortid=10.
        // Stored order 1, id 7 and setting 12 give sortorder=1, sortid=12.
        val sortStateData = getSortStateData(frameId)
        val sortIdLocal = sortStateData?.sortId.takeIf { it != -1 } ?: 10
        val sortOrder = sortStateData?.sortOrder ?: 0
        val sortId = (BJSComprehensiveSetting.getSortId().takeIf { it != -1 } ?: sortIdLocal).toInt()
        val request = String.format(DEFAULT_REQUEST_MESSAGE, sortOrder, sortId)
        if (sortStateData == null) {
            addFrameSortData(frameId, SortItemDataState(sortOrder, sortId, null, request))
        } else {
            sortStateData.update(sortOrder, sortId, "", request)
        }
    }

    fun updateData(tabName: String) {
        // IPO_ZHONG and KE_IPO share the IPO columns, and the other three use the default columns.
        // An unknown name leaves every setting unchanged, but reSetData still runs.
        when (tabName) {
            BJSComprehensive.SHANG_SHI_GU_PIAO -> {
                sortNameIndex = 0
                frameId = 5040
                columnIds = DEFAULT_COLUMN_IDS
                columnTitles = DEFAULT_COLUMN_TITLES
            }

            BJSComprehensive.IPO_ZHONG -> {
                sortNameIndex = 1
                frameId = 5041
                columnIds = IPO_COLUMN_IDS
                columnTitles = IPO_COLUMN_TITLES
            }

            BJSComprehensive.KE_IPO -> {
                sortNameIndex = 2
                frameId = 5042
                columnIds = IPO_COLUMN_IDS
                columnTitles = IPO_COLUMN_TITLES
            }

            BJSComprehensive.ZHUAN_BAN_ZHONG -> {
                sortNameIndex = 3
                frameId = 5043
                columnIds = DEFAULT_COLUMN_IDS
                columnTitles = DEFAULT_COLUMN_TITLES
            }

            BJSComprehensive.KE_ZHUAN_BAN -> {
                sortNameIndex = 4
                frameId = 5044
                columnIds = DEFAULT_COLUMN_IDS
                columnTitles = DEFAULT_COLUMN_TITLES
            }

            else -> {}
        }
        reSetData()
    }

    // 名称列（id 55）的文字统一设为黑色
    fun applyNameColumnColor(model: AndroidColumnDraggableTableModel) {
        // Example: ids starting with 0x37 give index 0, so colors[row][0] becomes black in every
        // row. Only the first row's width is checked against index.
        val index = model.ids.indexOfFirst { it == 0x37 }.takeIf { it >= 0 } ?: return
        model.colors.takeIf { it.isNotEmpty() && index < it[0].size }?.forEach {
            it[index] = Color.BLACK
        }
    }

    companion object {

        const val TAG = "BJSTableList"

        const val DEFAULT_REQUEST_MESSAGE = "sortorder=%s\nsortid=%s"

        private val DEFAULT_COLUMN_IDS = intArrayOf(
            0x37,
            0xA,
            0x80E9,
            0x8653,
            0xD,
            0x8608,
            0x8607,
            0x860A,
            0x30,
            0x8600,
            0x8601,
            0x8603,
            0x8602,
            0x4,
            0x8622
        )

        private val DEFAULT_COLUMN_TITLES = arrayOf(
            "证券名称",
            "最新价",
            "涨幅",
            "涨跌额",
            "成交量",
            "换手",
            "量比",
            "振幅",
            "涨速",
            "市盈(动)",
            "市净率",
            "总市值",
            "流通市值"
        )

        /**
         * These getters return the backing arrays themselves, so writes through them change what
         * later tab switches use.
         */
        val defaultColumnTitles: Array<String>
            get() = DEFAULT_COLUMN_TITLES

        private val IPO_COLUMN_IDS = intArrayOf(
            0x37,
            0xA,
            0x8603,
            0x8600,
            0x8D45,
            0x8601,
            0x4,
            0x8622
        )

        private val IPO_COLUMN_TITLES = arrayOf(
            "证券名称",
            "最新价",
            "总市值",
            "市盈(动)",
            "行业市盈",
            "市净率"
        )

        val ipoColumnTitles: Array<String>
            get() = IPO_COLUMN_TITLES

        val defaultColumnIds: IntArray
            get() = DEFAULT_COLUMN_IDS

        val ipoColumnIds: IntArray
            get() = IPO_COLUMN_IDS
    }
}
