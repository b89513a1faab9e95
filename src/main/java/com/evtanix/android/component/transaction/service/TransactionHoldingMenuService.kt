/*
 * Holding-menu rules that let one specific menu through and, while checking it, send the
 * position's stock to the SDK. Every other menu falls back to the parent's rule.
 */
package com.evtanix.android.component.transaction.service

import android.os.Bundle
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.holding.widget.StockPositionMenuLayout
import com.evtanix.component.wt.transaction.service.SimpleHoldingMenuService
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.constant.SdkStockInfo
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse

class TransactionHoldingMenuService : SimpleHoldingMenuService() {

    override fun isMenuAllowed(menu: StockPositionMenuLayout.Menu, positionInfo: PositionInfo): Boolean {
        // Both name and alias must match. The check then sends code, name and account under action
        // 7, ignores the response, and returns true even when no SDK interaction is available.
        if (menu.name == "条件单" && menu.alias == "3780") {
            val sdkStockInfo = SdkStockInfo(positionInfo.stockCode, positionInfo.stockName, positionInfo.accountNo)
            THSSDKManager.getSdkCommonInteraction()?.apply {
                val bundle = Bundle()
                bundle.putSerializable("stockInfo", sdkStockInfo)
                doAction(7, bundle, object : ISdkCommonInteractionResponse {
                    override fun onResponse(data: Bundle) {

                    }
                })
            }
            return true
        }
        return super.isMenuAllowed(menu, positionInfo)
    }
}
