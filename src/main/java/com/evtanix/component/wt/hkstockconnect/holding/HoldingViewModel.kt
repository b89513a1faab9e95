/*
 * Loads asset info and a position table from the repository, stores the table as a query model
 * through setModel, and posts the summed profit. A stored visibility flag is read and written
 * through the repository, and every change re-posts the current asset and profit values. Row
 * accessors read the PositionInfo kept under the "rowData" key of each query row. Quote requests
 * set a position's label before passing the position to a callback.
 */
package com.evtanix.component.wt.hkstockconnect.holding

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.AssetInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.HKHoldingRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfoTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.holding.widget.StockPositionMenuLayout
import com.evtanix.tableconvertor.compact.toQueryModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class HoldingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: HKHoldingRepository
) : HXBladeQueryViewModel() {

    private val _eyeStatus = MutableLiveData<Boolean>()
    val eyeStatus : LiveData<Boolean> = _eyeStatus

    private val _assetsInfo = MutableLiveData<AssetInfo>()
    val assetsInfo: LiveData<AssetInfo> = _assetsInfo

    private val _profit = MutableLiveData<Double>()
    val profit: LiveData<Double> = _profit

    private val _logoutDialog = MutableLiveData<MessageInfo>()
    val logoutDialog: LiveData<MessageInfo> = _logoutDialog

    /**
     * An empty list gives 0.0; for example, profits 12.5 and -2.5 sum to 10.0.
     */
    private fun calProfit(positions: List<PositionInfo>): Double {
        var profit = 0.0
        positions.forEach { item ->
            profit += item.profit
        }
        return profit
    }

    /**
     * A failed request sets an empty table so old rows are replaced. A success with null data also
     * sets an empty table, but profit keeps its previous value.
     */
    private fun requestTable() {
        launchWithAutoCancel("request_holding_table", coroutineDispatcher) {
            val ret = repository.getPositions()
            if (ret.isSuccess) {
                val rowData = ret.data ?: emptyList()
                // The "rowData" key must match the key read back by getKeYongData and
                // getStockInfo.
                val model = PositionInfoTableConvertorFactory().toQueryModel(rowData, "rowData")
                setModel(model)
                if (ret.data != null) {
                    _profit.postValue(calProfit(rowData))
                }
            } else {
                setModel(PositionInfoTableConvertorFactory().toQueryModel(emptyList<PositionInfo>()))
            }
        }
    }

    /**
     * Returns null if there is no model, no such row, or no PositionInfo under "rowData".
     * Otherwise it returns the available quantity as text.
     */
    fun getKeYongData(row: Int): String? {
        return queryModel.value?.getRow(row)?.get<PositionInfo>("rowData")?.let { it.available.toString() }
    }

    fun getStockInfo(row: Int): EQBasicStockInfo? {
        val rowData = queryModel.value?.getRow(row)?.get<PositionInfo>("rowData") ?: return null
        // Built the same way as the quote request in requestDetailedHqMarket.
        return EQBasicStockInfo(rowData.stockName, rowData.exchangeName, null, null, rowData.market.value)
    }

    /**
     * Goes through updateEyes, so the stored flag is also written back and the current values are
     * re-posted.
     */
    fun initEyes() {
        val isOpen = repository.isEyeOpen(context)
        updateEyes(isOpen)
    }

    fun isEyesOpen(): Boolean {
        // A flag that was never set counts as closed.
        return this.eyeStatus.value == true
    }

    /**
     * Asset info and the table load in separate launches with different keys, so neither waits for
     * the other.
     */
    override fun loadDefaultData() {
        requestData()
        requestTable()
    }

    fun requestData() {
        launchWithAutoCancel("request_assert", coroutineDispatcher) {
            val result = repository.getAssetInfo()
            if (result.isSuccess) {
                val assetInfo = result.data
                // A failed request or null data leaves the last posted asset info in place.
                assetInfo?.let {
                    _assetsInfo.postValue(it)
                }
            }
        }
    }

    fun requestDetailedHqMarket(positionInfo: PositionInfo, callback: StockPositionMenuLayout.Callback<PositionInfo>) {
        launchWithAutoCancel("request_stock_market", coroutineDispatcher) {
            val info = EQBasicStockInfo(positionInfo.stockName, positionInfo.exchangeName, null, null, positionInfo.market.value)
            val ret = repository.getQuote(info)
            if (ret.isSuccess) {
                val quoteInfo = ret.data
                if (quoteInfo != null) {
                    // A null market string becomes an empty label. The passed PositionInfo is
                    // changed in place.
                    positionInfo.label = quoteInfo.mMarket ?: ""
                }
            }
            // Runs even when the quote fails, and then the label is unchanged.
            callback.onResult(positionInfo)
        }
    }

    fun updateEyes(eyes: Boolean) {
        repository.setEyeOpen(context, eyes)
        _eyeStatus.postValue(eyes)
        // Re-post current values so observers redraw with the new visibility
        assetsInfo.value?.let {
            _assetsInfo.postValue(it)
        }
        profit.value?.let {
            _profit.postValue(it)
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {

    }
}
