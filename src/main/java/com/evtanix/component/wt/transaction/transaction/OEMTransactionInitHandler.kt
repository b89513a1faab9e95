/*
 * Sets up a transaction view model for the OEM flow. initViewModel registers the view model as a
 * connection-status listener, then observes its stock detail and copies order limits and price
 * step from OEMStockDetailedInfo into it. Initialization is never automatic, and is enabled only
 * when isFlagS is false and the resource flag is set.
 */
package com.evtanix.component.wt.transaction.transaction

import android.app.Application
import com.evtanix.component.wt.transaction.base.bean.OEMStockDetailedInfo
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlin.math.pow

class OEMTransactionInitHandler @Inject constructor(
    application: Application,
    private val connectionService: IConnectionService
) : ITransactionInitHandler {
    private val interceptBondFullPrice =
        application.resources.getBoolean(R.bool.hx_wt_transaction_intercept_bond_interest_fullprice_back_fill)

    override fun isAutoInit(): Boolean = false

    override fun isInitEnabled(): Boolean {
        if (TransactionUtil.isFlagS()) {
            return false
        }
        return interceptBondFullPrice
    }

    override fun initViewModel(viewModel: BasePTTransactionViewModel) {
        connectionService.getConnectionManager(0)?.also {
            it.addConnectionStatusListener(viewModel, true)
        }

        viewModel.stockDetailedInfo.observe(viewModel) {
            if (it !is OEMStockDetailedInfo) {
                return@observe
            }
            if (viewModel.isUnSupportPriceProtectMarketPrice()) {
                viewModel.updateAvailableAmount(it.getAvailableOrderAmount())
            }

            // Max order count becomes step, minimum start and unit alike: 100 gives steps of 100
            // starting at 100. The current unit is copied, falling back to the stock's default
            // unit when none is set.
            it.getMaxOrderCount()?.toInt()?.let { maxOrderCount ->
                viewModel.updateUnit(
                    (viewModel.unit.value ?: viewModel.getCurrStockDefaultUnit())!!.copy(
                        unitStep = maxOrderCount,
                        unitMinStart = maxOrderCount,
                        unit = maxOrderCount
                    )
                )
            }
            it.getPriceStep2()?.toDouble()?.let { priceUnit ->
                val maxPriceDecimalUnit = 0.1.pow(viewModel.priceDecimalMax)
                if (priceUnit > maxPriceDecimalUnit) {
                    viewModel.priceDecimalUnit = priceUnit
                }
            }
        }
    }

}
