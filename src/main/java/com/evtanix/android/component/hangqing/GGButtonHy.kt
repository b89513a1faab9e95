/*
 * Extends the stock button with the quick-trade bar. Each new stock parameter closes any open
 * flash order dialog, stores the stock and passes it to the FlashGGbuttonView child, which then
 * decides its own visibility. Trade data from doTrade is applied later through the global handler.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.component.GGButton
import com.evtanix.android.component.hangqing.utils.ZxqygzUtils
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.flashorder.IFlashOrderService
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * 快速交易
 */
class GGButtonHy(context: Context?, attrs: AttributeSet?) : GGButton(context, attrs) {
    val flashGGbuttonView: FlashGGbuttonView? by lazy {
        findViewById<FlashGGbuttonView>(R.id.ggbutton_flash_layout)
    }

    companion object {
        /**
         * Sets tradeReady to true first, then, only when the struct carries a risk disclosure,
         * copies two of its field values into fxfsTypeName and fxfsCode and checks them.
         */
        private fun updateZxqygzState(ggButtonHy: GGButtonHy, stuffTableStruct: StuffTableStruct?) {
            ggButtonHy.tradeReady = true
            if (ZxqygzUtils.hasRiskDisclosure(stuffTableStruct)) {
                ggButtonHy.fxfsTypeName = ZxqygzUtils.getFieldValue89(stuffTableStruct)
                ggButtonHy.fxfsCode = ZxqygzUtils.getFieldValue128(stuffTableStruct)
                if (ZxqygzUtils.isInquiryOrSubscribe(
                        ggButtonHy.fxfsTypeName,
                        ggButtonHy.fxfsCode
                    )
                ) {
                    ggButtonHy.tradeReady = false
                } else {
                    ggButtonHy.tradeReady = false
                }
            }
        }
    }

    override fun doTrade(stuffTableStruct: StuffTableStruct?) {
        // Posted rather than run inline, so the fields change on the handler's turn after this
        // call returns.
        GlobalHandler.post(Runnable {
            updateZxqygzState(
                this@GGButtonHy,
                stuffTableStruct
            )
        })
    }

    override fun parseRuntimeParam(eQParam: EQParam?) {
        super.parseRuntimeParam(eQParam)
        val value = eQParam?.value
        if (value is EQBasicStockInfo) {
            val service = Router.getService(
                IFlashOrderService::class.java
            )
            // Closing the dialog here keeps an order dialog for the previous stock from staying
            // open once the page switches stocks.
            if (service != null) {
                service.hideFlashOrderDialog()
            }
            stockInfo = value
            val flashGGbuttonView = flashGGbuttonView

            if (flashGGbuttonView != null) {
                flashGGbuttonView.setStockInfo(stockInfo)
            }
        }
    }
}
