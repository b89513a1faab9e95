/*
 * Makes a click on a K-line overlay chart open the K-line page for the clicked stock after the
 * global title bar stock list is replaced by the overlay stocks. The overlay list comes from the
 * surface view's OverLayDataHolder, whose names, colors and values arrays carry codes, markets and
 * names at matching indexes. On page 2201 that holder is first rebuilt from the self-stock list.
 * refreshOverLay builds a TitleLabelListStruct with the clicked stock selected and saves it, then
 * openKlineStockDetail navigates with a portrait-period extra.
 */
package com.evtanix.android.component.curve.view

import android.text.TextUtils
import android.view.MotionEvent
import com.evtanix.android.component.fenshitab.TabNodeFactory
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.lib.utils.data.List
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper
import com.evtanix.util.HqCoreUtils

class OverLayKlineUnit : KlineUnit() {

    /**
     * 获取自选股信息
     *
     * @return 没有自选股时为 null
     */
    private val selfStockArray: Array<Array<String?>>?
        get() {
            // Rows 0, 1 and 2 hold code, market and name for each self-stock index; a null entry
            // leaves nulls in its column.
            val gz = HqCoreUtils.getQsConfigService().gz
            if (gz != null && gz.size > 0) {
                val len = gz.size
                val overlay: Array<Array<String?>> =
                    Array(3) { arrayOfNulls(len) }
                for (i in 0..<len) {
                    val basicStockInfo = gz[i]
                    if (basicStockInfo != null) {
                        overlay[0][i] = basicStockInfo.mStockCode
                        overlay[1][i] = basicStockInfo.mMarket
                        overlay[2][i] = basicStockInfo.mStockName
                    }
                }
                return overlay
            }
            return null
        }

    /**
     * 打开k线或分时页面
     */
    private fun openKlineStockDetail(stockInfo: EQBasicStockInfo?, isKline: Boolean) {
        // Needs a stock code and a market; a market looked up from the code is written back into
        // the caller's stockInfo.
        if (null != stockInfo && !TextUtils.isEmpty(stockInfo.mStockCode)) {
            var marketID = stockInfo.mMarket
            if (TextUtils.isEmpty(marketID)) {
                marketID = SelfStockServiceCompatHelper.getStockMarket2(stockInfo.mStockCode)
                stockInfo.mMarket = marketID
            }
            if (!TextUtils.isEmpty(marketID)) {
                TabNodeFactory.resetCurrentTab()
                // Frame 2225 is used for K-line and 2210 otherwise.
                val action = EQGotoUnknownFrameAction(
                    1,
                    if (isKline) 2225 else 2210,
                    1.toByte(),
                    marketID
                )
                val tempStockInfo =
                    EQBasicStockInfo(stockInfo.mStockName, stockInfo.mStockCode, marketID)
                val param: EQParam = EQGotoParam(1, tempStockInfo)
                // Only K-line navigation adds portraitPeriod with the value "1".
                if (isKline) {
                    param.putExtraKeyValue("portraitPeriod", "1")
                }
                action.param = param
                action.isAddToStackDirect = true
                HqCoreUtils.gotoAction(action)
            }
        }
    }

    /**
     * 设置叠加数据
     */
    private fun setupOverLayHolder(selectfaceView: CurveSurfaceView?) {
        // With no view or no self stocks the view keeps its current holder.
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
     * 股票点击
     * 跳转页面，刷新全局标题数据
     */
    fun onKlineStockClicked() {
        // No name lookup happens here, so the page receives whatever name stockInfo2 already
        // holds.
        val stockInfo = stockInfo2
        if (null != stockInfo && !TextUtils.isEmpty(stockInfo.mStockCode)) {
            refreshOverLay(stockInfo.mStockCode)
            openKlineStockDetail(stockInfo, true)
        }
    }

    override fun onCurveViewClicked(view: CurveView?, actionId: Int, event: MotionEvent?) {
        super.onCurveViewClicked(view, actionId, event)
        if (actionId == 20) {
            onKlineStockClicked()
        }
    }

    /**
     * 刷新该股票为选中状态
     *
     * @param selectedCode 当前选中股票code
     */
    private fun refreshOverLay(selectedCode: String) {
        // On page 2201 the holder is rebuilt from the self-stock list before it is read.
        if (HqCoreUtils.getCurPageId() == 2201) {
            setupOverLayHolder(surfaceView)
        }
        val overLayHolder =
            surfaceView?.overLayDataHolder
        if (overLayHolder?.names != null && overLayHolder.names.size > 1) { //应该包含自己，其它股票的标记
            val stockStruct = TitleLabelListStruct()
            val nameList =
                List()
            val codeList =
                List()
            val marketList =
                List()
            val len = overLayHolder.names.size
            var selectedCodeIndex = 0
            for (i in 0..<len) {
                // A missing or shorter colors array gives a null market for that index.
                val marketID = if (overLayHolder.colors != null &&
                    i < overLayHolder.colors.size
                ) overLayHolder.colors[i] else null
                var stockName: String? =
                    SelfStockServiceCompatHelper.getStockNameFromDB2(
                        overLayHolder.names[i],
                        marketID
                    )
                val `object` = stockName
                // The values fallback runs only when the lookup returns a non-null empty name and
                // values has a non-empty entry at that index; a null lookup result is added to the
                // list as null.
                if (`object` != null && TextUtils.isEmpty(`object`.toString())) { //证券名称从自选服务中获取不到，从叠加信息中取证券名称
                    val values = overLayHolder.values
                    if (values != null && i < values.size && !TextUtils.isEmpty(values[i])) {
                        stockName = values[i]
                    }
                }
                nameList.add(stockName)
                codeList.add(overLayHolder.names[i])
                marketList.add(marketID)
                // Index 0 stays selected if the code is not found, and with duplicate codes the
                // last match wins.
                if (TextUtils.equals(selectedCode, overLayHolder.names[i])) {
                    selectedCodeIndex = i
                }
            }
            stockStruct.setStockListIndex(selectedCodeIndex)
            stockStruct.setStockNameList(nameList)
            stockStruct.setStockCodeList(codeList)
            stockStruct.setStockMarketIdList(marketList)
            stockStruct.setSameMarket(false)
            // The global title list is refreshed first, then the new struct is saved.
            HqCoreUtils.refreshTitleLabelList()
            HqCoreUtils.saveTitleLabelList(stockStruct)
        }
    }
}
