/*
 * An editable IPO order row that wraps the original issue data together with the price, quantity
 * and selection the user has chosen.
 */
package com.evtanix.component.wt.bseipo.data

import com.evtanix.component.wt.bseipo.util.Utils

data class IPOEditModel(
    val data: IPOOriginalDataModel,
    val type: IPOType,
    var price: Double = 0.0,
    var quantity: Long = 0,
    var checkStatus: CheckStatus = CheckStatus.Unchecked,
    var isClone: Boolean = false,
    var priceString: String? = null, // 显示的价格字符串
) : IPOModel() {

    /**
     * Because a data class copy() runs the constructor again, this block also runs on copies; the
     * isClone check keeps a cloned purchase row from resetting its price to the lowest price.
     */
    init {
        when {
            // 申购的默认是价格是最低价
            type == IPOType.Purchase
                    && data.getIsFixedPrice()
                    // 克隆制的价格就不需要让他再变成初始化了
                    && !isClone
                -> {
                price = Utils.parseDoubleOrZero(data.lowestPrice)
                // 以保留派发原始数据的最低价格字符串显示
                priceString = data.lowestPrice
            }
        }
    }

    fun asClone(): IPOEditModel {
        return copy(isClone = true)
    }

    fun getDisplayPrice(): String {
        return when {
            // A stored price string wins over the numeric price, so the original text, such as
            // "5.20", is shown without reformatting.
            priceString != null -> priceString!!
            else -> formatPrice()
        }
    }

    fun formatPrice(): String {
        // A zero price is shown as "0" and is not passed to Utils.formatPrice.
        return if (price == 0.0) {
            "0"
        } else {
            Utils.formatPrice(price)
        }
    }
}
