/*
 * Shows a cursor floater on K-line charts with DstxEntity records for the date under the cursor,
 * drawn as their summed count plus the first record's title and content. reset() reads the cursor
 * date, chart period, visible date range and stock from curveUnit and queries DstxDataManager; the
 * callback stores sumText and entity and posts a curve-invalidate event so the next draw uses
 * them. Clearing those two fields makes drawFloater draw nothing, and a click with action 10001
 * opens a browser page for the held entity.
 */
package com.evtanix.android.component.curve.view

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import com.evtanix.android.component.dstx.kline.data.DstxDataManager
import com.evtanix.android.component.dstx.kline.data.base.Callback
import com.evtanix.android.component.dstx.kline.data.database.DstxEntity
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.busannocore.BusAnno
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.time.LocalDate

class DSTXCurveCursorCustomFloater(context: Context = Utils.getApp()) : CurveCursorCustomFloaterView(context), CurveView.OnCurveViewClickListener {
    /**
     * Sum of num over every record of the last non-empty result, as text; null is drawn as an
     * empty string.
     */
    var sumText: String? = null
    /**
     * First record of the last result; drawFloater and the click handler do nothing while it is
     * null.
     */
    internal var entity: DstxEntity? = null
    /**
     * Time in milliseconds of the last reset() made while curveUnit was scrolling.
     */
    private var lastRefreshTime: Long = 0L

    override fun reset() {
        if (!HqCorePropertyUtils.getProperty().isKlineDstxNeedShow) {
            Logger.debug("DSTXCurveCursorCustomFloater isKlineDstxNeedShow false")
            return
        }
        if (!HqCorePropertyUtils.getSharedPreference().isNotify) {
            Logger.debug("DSTXCurveCursorCustomFloater isTurnOnKLineDSTX false")
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // 滚动中 500ms 内再次触发时清空数据，不再查询
        if (curveUnit?.isScrollState == true) {
            // The timestamp moves forward even when clearing, so calls at 1000, 1300 and 1700 ms
            // clear at 1300 and 1700; only a gap of 500 ms or more lets a query through.
            if (currentTimeMillis - lastRefreshTime < 500) {
                clearData()
                Logger.debug("DSTXCurveCursorCustomFloater clearData isScrollState")
                lastRefreshTime = currentTimeMillis
                return
            }
            lastRefreshTime = currentTimeMillis
        }

        // Checked after the throttle, so a hidden floater still updates lastRefreshTime.
        if (visibility == View.GONE) {
            return
        }

        val downFloatValue = curveUnit?.dataBean?.downFloatButtonModel?.items?.getOrNull(0)?.value ?: return
        // Only periods 5, 6 and 7 are queried; any other period returns and keeps the held data.
        val period = when (curveUnit?.period) {
            5 -> DstxDataManager.Period.DAY
            6 -> DstxDataManager.Period.WEEK
            7 -> DstxDataManager.Period.MONTH
            else -> return
        }
        val date = try {
            // Slashes become dashes so LocalDate.parse's ISO format can read the value; a parse
            // failure becomes null and ends reset().
            LocalDate.parse(downFloatValue.replace("/", "-"))
        } catch (e: RuntimeException) {
            null
        } ?: return

        // Scale items 0 and 1 give the visible range's start and end, parsed like the cursor date.
        val startStr = curveUnit?.graph?.scale?.scaleModel?.getItem(0)?.value ?: return
        val startDate = try {
            LocalDate.parse(startStr.replace("/", "-"))
        } catch (e: RuntimeException) {
            null
        } ?: return

        val endStr = curveUnit?.graph?.scale?.scaleModel?.getItem(1)?.value ?: return
        val endDate = try {
            LocalDate.parse(endStr.replace("/", "-"))
        } catch (e: RuntimeException) {
            null
        } ?: return

        val stockInfo2 = curveUnit?.stockInfo2 ?: return
        val stockCode = stockInfo2.mStockCode ?: return
        // A missing market is sent as an empty string instead of stopping the query.
        val marketID = stockInfo2.mMarket ?: ""

        Logger.debug("DSTXCurveCursorCustomFloater ${curveUnit?.curveObj?.curveType} ${visibility == View.VISIBLE} $stockCode $marketID $date")
        DstxDataManager.instance.queryDstxList(stockCode, marketID, date, period, endDate, startDate, object : Callback {
            override fun onResult(list: List<DstxEntity>) {
                if (list.isNotEmpty()) {
                    sumText = list.sumOf { it.num }.toString()
                    entity = list[0]
                    Logger.debug("DSTXCurveCursorCustomFloater item ${list[0].content}")
                } else {
                    sumText = null
                    entity = null
                    Logger.debug("DSTXCurveCursorCustomFloater item clear")
                }
                // Posted for empty and non-empty results alike, so the view redraws with the new
                // or cleared state.
                BusAnno.instance.createProxy(EventsDefineAsQuickSettingEvent::class.java).observeCurveViewInvalidate().post(true)
            }
        })
    }

    override fun onCursorVisible(visible: Boolean) {
        super.onCursorVisible(visible)
        // Hiding the cursor drops the held result so it is not drawn at a later cursor position.
        if (!visible) {
            clearData()
        }
    }

    override fun onCurveViewClicked(view: CurveView?, actionId: Int, event: MotionEvent?) {
        if (event == null) return
        if (actionId == 10001) {
            val id = entity?.id ?: return

            val stockInfo2 = curveUnit?.stockInfo2 ?: return
            val stockCode = stockInfo2.mStockCode ?: return
            val marketID = stockInfo2.mMarket ?: ""

            val context = Utils.getApp()
            val request = HXRouterHelper.newFrameRequest(context).setPathNode("browser")
            val url = context.getString(R.string.hx_hq_dstx_kline_dstx_detail_page)
            // String.format fills the resource's placeholders in the order stock code, market ID,
            // entity id.
            request.putExtra("url", String.format(url, stockCode, marketID, id))
            request.navigation()
        }
    }

    override fun drawFloater(canvas: Canvas, x: Float, y: Float) {
        val entity = entity ?: return
        Logger.debug("DSTXCurveCursorCustomFloater drawFloater $sumText ${entity.title}:${entity.content}")
        drawFloaterContent(canvas, x, y, sumText ?: "", "${entity.title}:${entity.content}")
    }

    /**
     * Only clears the fields; no redraw is posted here.
     */
    fun clearData() {
        sumText = null
        entity = null
    }
}
