/*
 * Wraps one nullable ZqItemInfo and exposes its fields as non-null values, using "" or 0 when the
 * item is missing. isMoving marks the rows that ZqListAdapter lets the user drag.
 */
package com.evtanix.component.wt.ipo.pay

import com.evtanix.component.wt.ipo.Utils

data class ZqListInfo(val payItemInfo: ZqTableInfo.ZqItemInfo?, var isMoving: Boolean = false) {

  /**
   * Returns 0 when the item is null or the quantity is not a whole number. For example, "12.5"
   * makes toInt throw, and that is caught here.
   */
  fun getQuantityValue(): Int {
    try {
      return payItemInfo?.getQuantity()?.toInt() ?: 0
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return 0;
  }

  /**
   * Uses 99 when there is no item or when Utils.isIntegerString rejects the value. For example,
   * "3" gives 3.
   */
  fun getSortOrder(): Int {
    val sortOrder = this.payItemInfo?.getSortOrder() ?: "99";
    if (Utils.isIntegerString(sortOrder)) {
      return sortOrder.toInt()
    }
    return 99;
  }

  fun getPayItem(): ZqTableInfo.ZqItemInfo? {
    return payItemInfo;
  }

  fun getStockCode(): String {
    return payItemInfo?.getStockCode() ?: ""
  }

  fun getStockName(): String {
    return payItemInfo?.getStockName() ?: ""
  }

  fun getBusinessCode(): String {
    return payItemInfo?.getExchangeName() ?: ""
  }

  fun getAvailable(): String {
    return payItemInfo?.getAvailable() ?: ""
  }

  fun getMoney(): String {
    return payItemInfo?.getMoney() ?: ""
  }

  fun getPrice(): String {
    return payItemInfo?.getPrice() ?: payItemInfo?.getPriceAlt() ?: ""
  }

  fun getNum(): String {
    return payItemInfo?.getNum() ?: ""
  }

  fun isMovingFlag(): Boolean {
    return isMoving;
  }

}
