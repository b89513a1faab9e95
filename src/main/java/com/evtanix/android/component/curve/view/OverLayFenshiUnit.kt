/*
 * Makes a click on an intraday overlay chart switch the global title bar stock list to the overlay
 * stocks and then open the intraday page for the clicked stock. The overlay list lives in the
 * surface view's OverLayDataHolder as parallel arrays: names holds codes, colors holds markets and
 * values holds names. On page 2201 that holder is first rebuilt from the self-stock list.
 * refreshOverLay turns the holder into a TitleLabelListStruct with the clicked stock selected,
 * fillStockName sets the clicked stock's name, and openStockDetail navigates.
 */
package com.evtanix.android.component.curve.view

import android.text.TextUtils
import android.view.MotionEvent
import com.evtanix.android.component.fenshitab.TabNodeFactory
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.lib.utils.data.List
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper
import com.evtanix.util.HqCoreUtils

class OverLayFenshiUnit : FenshiUnit() {

    /**
     * Turns the configured self-stock list into three rows of equal length: codes, markets and
     * names. A null entry leaves nulls in its column, and a null or empty list gives null.
     */
    val selfStockArray: Array<Array<String?>>?
        get() {
            val gz = HqCoreUtils.getQsConfigService().gz
            return if (gz != null && gz.size > 0) {
                val len = gz.size
                val overlay: Array<Array<String?>> =
                    Array(3) { arrayOfNulls(len) }
                for (i in 0 until len) {
                    val basicStockInfo = gz[i]
                    if (basicStockInfo != null) {
                        overlay[0][i] = basicStockInfo.mStockCode
                        overlay[1][i] = basicStockInfo.mMarket
                        overlay[2][i] = basicStockInfo.mStockName
                    }
                }
                overlay
            } else {
                null
            }
        }

    /**
     * Does nothing without a stock code or a resolvable market; a market looked up from the code
     * is written back into stockInfo.
     */
    fun openStockDetail(stockInfo: EQBasicStockInfo?, isKline: Boolean) {
        if (null != stockInfo && !TextUtils.isEmpty(stockInfo.mStockCode)) {
            var marketID = stockInfo.mMarket
            if (TextUtils.isEmpty(marketID)) {
                marketID = SelfStockServiceCompatHelper.getStockMarket2(stockInfo.mStockCode)
                stockInfo.mMarket = marketID
            }
            if (!TextUtils.isEmpty(marketID)) {
                TabNodeFactory.resetCurrentTab()
                // Frame 2225 is used for K-line and 2210 otherwise, with the stock copied into a
                // new EQBasicStockInfo carrying the resolved market.
                val action = EQGotoUnknownFrameAction(
                    1,
                    if (isKline) 2225 else 2210,
                    1.toByte(),
                    marketID
                )
                val tempStockInfo =
                    EQBasicStockInfo(stockInfo.mStockName, stockInfo.mStockCode, marketID)
                action.param = EQGotoParam(1, tempStockInfo)
                action.isAddToStackDirect = true
                HqCoreUtils.gotoAction(action)
            }
        }
    }

    fun refreshOverLay(selectedCode: String) {
        // On page 2201 the holder is replaced by one built from the self-stock list; elsewhere the
        // existing holder is used.
        if (HqCoreUtils.getCurPageId() == 2201) {
            setupOverLayHolder(surfaceView)
        }
        val overLayHolder =
            surfaceView?.overLayDataHolder
        // At least two entries are needed; with one or none the saved title list stays as it was.
        if (overLayHolder?.names != null && overLayHolder.names.size > 1) {
            val stockStruct = TitleLabelListStruct()
            val nameList =
                List()
            val codeList =
                List()
            val marketList =
                List()
            val len = overLayHolder.names.size
            var selectedCodeIndex = 0
            for (i in 0 until len) {
                // A missing or shorter colors array gives a null market for that stock.
                val marketID = if (overLayHolder.colors != null &&
                    i < overLayHolder.colors.size
                ) overLayHolder.colors[i] else null
                var stockName = SelfStockServiceCompatHelper.getStockNameFromDB2(
                    overLayHolder.names[i],
                    marketID
                )
                // When the database has no name, the name stored in values at the same index is
                // used if one exists.
                if (TextUtils.isEmpty(stockName)) {
                    val values = overLayHolder.values
                    if (i < values.size) {
                        stockName = values[i]
                    }
                }
                nameList.add(stockName)
                codeList.add(overLayHolder.names[i])
                marketList.add(marketID)
                // Index 0 stays selected if the code is absent, and with duplicate codes the last
                // match wins.
                if (TextUtils.equals(selectedCode, overLayHolder.names[i])) {
                    selectedCodeIndex = i
                }
            }
            stockStruct.setStockListIndex(selectedCodeIndex)
            stockStruct.setStockNameList(nameList)
            stockStruct.setStockCodeList(codeList)
            stockStruct.setStockMarketIdList(marketList)
            stockStruct.setSameMarket(false)
            HqCoreUtils.refreshTitleLabelList()
            HqCoreUtils.saveTitleLabelList(stockStruct)
        }
    }

    override fun onCurveViewClicked(view: CurveView?, actionId: Int, event: MotionEvent?) {
        // The parent handles the click first. Action 20 then rebuilds the title list and fills the
        // name before openStockDetail copies stockInfo into the navigation parameter, so the page
        // gets the filled name.
        super.onCurveViewClicked(view, actionId, event)
        if (actionId == 20) {
            val stockInfo = stockInfo2
            if (null != stockInfo && !TextUtils.isEmpty(stockInfo.mStockCode)) {
                refreshOverLay(stockInfo.mStockCode)
                fillStockName(stockInfo)
                openStockDetail(stockInfo, false)
            }
        }
    }

    /**
     * With no view or no self stocks the view keeps its current holder.
     */
    fun setupOverLayHolder(selectfaceView: CurveSurfaceView?) {
        if (selectfaceView != null) {
            val arrayS = selfStockArray
            if (arrayS != null) {
                val holder =
                    OverLayDataHolder()
                holder.names = arrayS[0]
                holder.colors = arrayS[1]
                holder.values = arrayS[2]
                selectfaceView.overLayDataHolder = holder
            }
        }
    }

    /**
     * 叠加股票选中后，名称要从自选获取
     * 上证指数等特殊的需要从title中获取
     * 全为空，则不处理
     * */
    fun fillStockName(stockInfo: EQBasicStockInfo?) {
        stockInfo ?: return
        if (TextUtils.isEmpty(stockInfo.mStockCode)) {
            return
        }
        val stockName = SelfStockServiceCompatHelper.getStockNameFromDB2(
            stockInfo.mStockCode,
            stockInfo.mMarket
        )
        if (!TextUtils.isEmpty(stockName)) {
            stockInfo.mStockName = stockName
        } else {
            // The fallback searches the current title list by code only, ignoring market, and
            // takes the name at the matching index.
            val titleList = HqCoreUtils.getCurrentTitleLabelList() ?: return
            val codes = titleList.stockCodeList
            val names = titleList.stockNameList
            if (codes != null && names != null) {
                val searchIndex = codes.indexOf(stockInfo.mStockCode)
                if (searchIndex != -1) {
                    stockInfo.mStockName = names[searchIndex] as String
                }
            }
        }
    }
}
