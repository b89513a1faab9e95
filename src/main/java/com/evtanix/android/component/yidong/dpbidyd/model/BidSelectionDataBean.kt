/*
 * Gson container for the auction selection lists, plus the stage and auction flag that apply to
 * all of them. After filterValid, each list holds only non-null beans that pass isValid, and every
 * bean carries the response's flag and stage.
 */
package com.evtanix.android.component.yidong.dpbidyd.model

import com.google.gson.annotations.SerializedName

class BidSelectionDataBean {
    @SerializedName("callAuctionPlate")
    var plates: List<BidYDBanKuaiBean>? = null

    @SerializedName("callAuctionHotStock")
    var hotStocks: List<BidPotentialBean>? = null

    @SerializedName("callAuctionLimitUpStock")
    var limitUpStocks: List<BidYesterdayDataBean>? = null

    /**
     * The defaults apply when the key is absent. filterValid falls back to -1 and false if either
     * value ends up null.
     */
    @SerializedName("callAuctionStage")
    var callAuctionStage: Int? = -1

    @SerializedName("isCallAuction")
    var callAuction: Boolean? = false

    companion object {
        const val STAGE_ZERO: Int = 0

        const val STAGE_ONE: Int = 1

        const val STAGE_TWO: Int = 2
    }

    fun filterValid() {
        // A null list stays null. filter builds a new list, while the flag and stage are written
        // into the bean objects themselves.
        plates = plates?.filterNotNull()?.filter { bean ->
            bean.isValid()
        }?.apply {
            forEach {
                it.selected = callAuction ?: false
                it.sortIndex = callAuctionStage ?: -1
            }
        }

        hotStocks = hotStocks?.filterNotNull()?.filter { bean ->
            bean.isValid()
        }?.apply {
            forEach {
                it.isSelected = callAuction ?: false
                it.sortOrder = callAuctionStage ?: -1
            }
        }

        limitUpStocks = limitUpStocks?.filterNotNull()?.filter { bean ->
            bean.isValid()
        }?.apply {
            forEach {
                it.isSelected = callAuction ?: false
                it.sortOrder = callAuctionStage ?: -1
            }
        }
    }
}
