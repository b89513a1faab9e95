/*
 * A column-draggable quote table whose rows are filtered by a layer chosen with a numeric index.
 * requestData maps the index to a layer flag, and getExtrRequestStr adds that flag to the request
 * as "layer=..."; the first flag is empty and adds nothing. When data arrives, each value in
 * column 159 is converted through ZxqygzUtils.getFxfsByCode. That column is also excluded from
 * sorting.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.component.draggablelist.ColumnDraggableTable
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel
import com.evtanix.android.component.fenshitab.data.zxqygz.ZxqygzUtils
import com.evtanix.base.HexinUtils
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.net.RequestUtils
import com.evtanix.plat.android.R

/**
 * 新三板按发行方式分层的行情列表
 */
class HangQingXinSanBanFxfsTable(context: Context?, attrs: AttributeSet?) :
    HangQingColumnDraggableTable(context, attrs) {
    companion object {
        private const val fxfsSortFieldId = 2590
        private const val fxfsDataFieldId = 1542
        private const val fxfsKeyFieldId = 5035

        private const val fxfsLayerCount = 2
    }

    private val idsXsbFxfs: IntArray by lazy {
        intArrayOf(
            55, 159,
            183, 4, 34338
        )
    }
    private val headNames: Array<String> by lazy {
        Utils.getAppContext().resources.getStringArray(R.array.marker_order_xsz_fxfs_tablenames)
    }
    private val disableSortIds: IntArray by lazy {
        intArrayOf(159)
    }

    private val layerFlags = arrayOf("", "xunjia_fxfs", "shengou_fxfs")
    private var currentLayer = ""

    private fun getFxfs(flag: String): String {
        return ZxqygzUtils.getFxfsByCode(flag)
    }

    override fun getBaseDataCollect(): ColumnDraggableTable.BaseDataCollect {
        // Sorting on column 159 is disabled here, so the setting is applied again each time the
        // parent asks for the data collect.
        setDisableSortIds(disableSortIds)
        return ColumnDraggableTable.BaseDataCollect(
            fxfsKeyFieldId, fxfsDataFieldId, fxfsSortFieldId, 1, idsXsbFxfs, headNames
        )
    }

    /**
     * Widths are set only when HexinUtils.isHqCoreAvailable returns false. For example, on a 1080
     * px screen with a 360 px fixed column, each other column gets (1080 - 360) / 2 = 360 px. If
     * the screen width is not positive, the cell width keeps its dimension value.
     */
    override fun initColumnWidth() {
        if (!HexinUtils.isHqCoreAvailable()) {
            mColumnWidth = resources.getDimension(R.dimen.dragablelist_cell_width).toInt()
            mColumnFixWidth = resources.getDimension(R.dimen.hxui_dp_120).toInt()
            val screenWidth = ScreenUtils.getScreenWidth()
            if (screenWidth > 0) {
                mColumnWidth = (screenWidth - mColumnFixWidth) / 2
            }
        }
    }

    override fun getFooterView(): View? {
        return null
    }

    override fun getExtrRequestStr(isDefault: Boolean): String? {
        return if (currentLayer.isNotEmpty()) "layer=$currentLayer" else null
    }

    /**
     * layer must be 0, 1 or 2, or indexing layerFlags throws. The flag is stored before request()
     * so that getExtrRequestStr sees the new layer.
     */
    fun requestData(layer: Int) {
        currentLayer = layerFlags[layer]
        request()
        RequestUtils.sendBackgroundRequest(false)
    }

    override fun parseReceiveData(struct: StuffBaseStruct?): AndroidColumnDraggableTableModel? {
        val model = super.parseReceiveData(struct)
        model?.transformColumn(159) {
            getFxfs(it)
        }
        return model
    }
}
