/*
 * Shows a grid of fast-rising sector entries and keeps it filled from a sorted quote request while
 * the page is visible. onPageFinishInflate builds the grid, wires the header click and creates the
 * request client, so it must run before onForeground, onBackground or a theme change touch those
 * lateinit fields. Foreground sends the request, background cancels it, and each table reply is
 * parsed into an HQDataModel and pushed to the shared adapter. Elder mode uses two columns with
 * spaced dividers.
 */
package com.evtanix.hq.uicomponent.bankuai.fastrise

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoPageNaviAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.component.container.support.view.adapter.ContainerItemDecoration
import com.evtanix.hq.uicomponent.bankuai.AbsBanKuaiComponent
import com.evtanix.hq.uicomponent.hangqing.HQDataModel
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class FastRiseComponent(context: Context, attrs: AttributeSet?) : AbsBanKuaiComponent(context, attrs) {

    /**
     * Column counts for the grid: three normally, two in elder mode; SECTOR_EMPTY_COUNT is the
     * span given to view type 1.
     */
    private val SECTOR_ITEM_COUNT: Int = 3
    private val SECTOR_ITEM_COUNT_ELDER: Int = 2
    private val SECTOR_EMPTY_COUNT: Int = 1
    private val rvSector by lazy { findViewById<RecyclerView>(R.id.rv_fastrise_item) }
    private lateinit var mAdapter: FastRiseAdapter
    private lateinit var mRequestClient: HQNetWorkClient

    /**
     * Only elder mode gets a decoration; any existing one at index 0 is removed first, so repeated
     * calls, as on each theme change, replace the divider with one in the new colors instead of
     * stacking another.
     */
    private fun initItemDecoration(view: RecyclerView) {
        if (isElder()) {
            val drawable = ContainerItemDecoration.createDivider(
                0F,
                HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_1),
                HXUIResHelper.getColor(context, R.color.hxui_common_color_divider))
            val horizontalSpacing =
                HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_7)
            val verticalSpacing =
                HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_35)
            try {
                if (view.itemDecorationCount >= 1) {
                    view.removeItemDecorationAt(0)
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
            view.addItemDecoration(
                ContainerItemDecoration(drawable, Rect(), drawable,
                    Rect(horizontalSpacing, verticalSpacing, horizontalSpacing,
                        verticalSpacing)))

        }
    }

    private fun initRecyclerView() {
        var spanCount = if (isElder()) SECTOR_ITEM_COUNT_ELDER else SECTOR_ITEM_COUNT
        val layoutManager = GridLayoutManager(context, spanCount)
        mAdapter = FastRiseAdapter(isElder())
        // View type 1 takes one column, so those cells sit three or two per row; any other type
        // spans the whole row.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter.getItemViewType(position) == 1) {
                    SECTOR_EMPTY_COUNT
                } else {
                    spanCount
                }
            }
        })
        rvSector.layoutManager = layoutManager
        rvSector.adapter = mAdapter
        initItemDecoration(rvSector)
    }

    private fun initTopClick() {
        findViewById<RelativeLayout>(R.id.right_click).setOnClickListener {
            HqCollectUtils.trackClick("hq_3_2_1_9")
            // Logs the click, then opens the list page with sort_id 36251, the same sort id used
            // in the request text, plus an isFastRise extra.
            val action: EQAction = EQGotoPageNaviAction(1, 2334, 2368)
            val param: EQGotoParam =
                EQGotoParam(40, 5008)
            param.putInt("sort_id", 36251)
            param.dispatchType = 2
            param.putExtraKeyValue("isFastRise", true)
            action.setParam(param)
            HqCoreUtils.gotoAction(action)
        }
    }

    override fun notifyThemeChanged() {
        initItemDecoration(rvSector)
        mAdapter.notifyDataSetChanged()
    }

    override fun onBackground() {
        super.onBackground()
        mRequestClient.removeRequest()
    }

    override fun onForeground() {
        super.onForeground()
        mRequestClient.request()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        initRecyclerView()
        initTopClick()
        // Request text asks for six rows starting at row 0 with sortid 36251; the client is only
        // created here, and sending waits for onForeground.
        mRequestClient = HQNetWorkClient(1358, 2313, "rowcount=6\r\nstartrow=0\r\nsortorder=0\r\nsortid=36251\r\nadddata=1")
    }

    override fun getItemView(context: Context): View {
        return this
    }

    inner class HQNetWorkClient(private val pageId: Int, private val frameId: Int, private val requestText: String) : ITCPClient {

        /**
         * Column ids passed to HQDataModel.parseStuffTableStruct to pick the fields of each reply
         * row.
         */
        private var ids = intArrayOf(34313, 55, 4, 35284, 36251, 34338)
        /**
         * Instance id from the latest addClient call; removeRequest cancels with it, so it only
         * targets a request after request has run.
         */
        private var currentInstanceId = 0

        /**
         * The adapter update is posted through GlobalHandler rather than run inside receive; a
         * reply with totalSize 0 is dropped, so the previous rows stay on screen.
         */
        private fun handleReceiveData(hQDataModel: HQDataModel) {
            GlobalHandler.post(Runnable {
                if (hQDataModel.totalSize != 0) {
                    mAdapter.setHqDataModel(hQDataModel)
                    mAdapter.notifyDataSetChanged()
                }
            })
        }

        override fun receive(stuffBaseStruct: StuffBaseStruct) {
            if (stuffBaseStruct is StuffTableStruct) {
                val model = HQDataModel.parseStuffTableStruct(stuffBaseStruct, ids)
                handleReceiveData(model)
            }
        }

        fun removeRequest() {
            HqCoreUtils.cancelRequest(frameId, pageId, currentInstanceId)
            QueueManagement.getInstance().removeClient(this)
        }

        fun request() {
            currentInstanceId = QueueManagement.getInstance().addClient(this)
            HqCoreUtils.sendRequest(frameId, pageId, currentInstanceId, requestText)
            // The same request is sent twice with the same instance id, the second time with the
            // extra true argument.
            HqCoreUtils.sendRequest(frameId, pageId, currentInstanceId, requestText, true)
        }
    }
}
