/*
 * Supplies holding data: positions, asset totals and the basic info for one stock. Each call
 * checks Environment.instance.isRpc() at that moment and uses either the RPC or the OEM data
 * source. Data sources are injected as dagger Lazy, so a channel's implementation is created only
 * when first used. Each call awaits the Future the source returns and passes its Result through
 * unchanged. The class also reads and writes an "eye" flag in encrypted shared preferences.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.holding

import android.content.Context

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.await
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.IHKTransactionDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.IHQDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.securitylib.util.SPConfig

import dagger.Lazy

import javax.inject.Inject

/**
 * @package :com.evtanix.component.wt.hkstockconnect.datasource.base.holding
 */
class HKHoldingRepository @Inject constructor(
    @OEMChannel private val hkTransactionOEMDatasource: Lazy<IHKTransactionDataSource>,
    @RPCChannel private val hkTransactionRPCDatasource: Lazy<IHKTransactionDataSource>,
    @OEMChannel private val hqOEMDataSource: Lazy<IHQDataSource>,
    @RPCChannel private val hqRPCDataSource: Lazy<IHQDataSource>,
) : DataSourceRepository {

    companion object {
        /**
         * Preference file name and key for the eye flag. The read and the write must use this same
         * pair, or a stored value is never found.
         */
        const val SP_NAME = "sp_hx_wt_hk_stock_connect_eye_name"

        const val SP_KEY = "sp_hx_wt_hk_stock_connect_eye_key"
    }

    /**
     * Returns true when nothing has been stored yet, so the flag reads as open until setEyeOpen is
     * first called.
     */
    fun isEyeOpen(context: Context): Boolean {
        return SPConfig.getEncryptedBoolean(
            context,
            SP_NAME,
            SP_KEY,
            true
        )
    }

    /**
     * Writes under the same name and key that isEyeOpen reads, so the next read returns eyeStatus.
     */
    fun setEyeOpen(context: Context, eyeStatus: Boolean) {
        SPConfig.putEncryptedBoolean(
            context,
            SP_NAME,
            SP_KEY,
            eyeStatus
        )
    }

    /**
     * The channel is chosen on every call, so a change in Environment applies to the next request,
     * and only the chosen Lazy is resolved.
     */
    suspend fun getPositions(): Result<List<PositionInfo>> {
        return if (Environment.instance.isRpc()) {
            hkTransactionRPCDatasource.get().getPositions().await()
        } else {
            hkTransactionOEMDatasource.get().getPositions().await()
        }
    }

    /**
     * Uses the same transaction data sources as getPositions, not the quote sources.
     */
    suspend fun getAssetInfo(): Result<AssetInfo> {
        return if (Environment.instance.isRpc()) {
            hkTransactionRPCDatasource.get().getAssetInfo().await()
        } else {
            hkTransactionOEMDatasource.get().getAssetInfo().await()
        }
    }

    /**
     * Uses the quote (hq) data sources rather than the transaction ones. It passes stockInfo to
     * the chosen source and returns the EQBasicStockInfo result that source produces.
     */
    suspend fun getQuote(stockInfo: EQBasicStockInfo): Result<EQBasicStockInfo> {
        return if (Environment.instance.isRpc()) {
            hqRPCDataSource.get().getBasicStockInfo(stockInfo).await()
        } else {
            hqOEMDataSource.get().getBasicStockInfo(stockInfo).await()
        }
    }


}
