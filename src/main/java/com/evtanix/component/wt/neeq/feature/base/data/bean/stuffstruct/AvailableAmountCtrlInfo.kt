/*
 * Reads amount figures from a StuffCtrlStruct: create wraps the struct in
 * AvailableAmountCtrlInfoImpl, and the two abstract properties tagged 36614 and 36620 each yield
 * an OrderAvailableAmount. The companion parseAmount turns newline-separated text into a value and
 * a unit. It falls back to 0.0 and "股" when the text does not fit.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import android.text.TextUtils
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.AvailableAmountCtrlInfoImpl

/**
 *  可用数量/可申购金额/可用份数信息
 */
abstract class AvailableAmountCtrlInfo {

     fun parseAmount(content:String?): OrderAvailableAmount {
         return Companion.parseAmount(content)
     }

      fun parseAmountFallback(content:String?): OrderAvailableAmount {
         return Companion.parseAmount(content)
     }

    companion object{

      @JvmStatic
      fun create(struct: StuffCtrlStruct): AvailableAmountCtrlInfo{
          return AvailableAmountCtrlInfoImpl(struct)
      }

      fun parseAmount(content:String?): OrderAvailableAmount {
          val amountData = content?.split("\n")
          if (amountData == null) {
              return OrderAvailableAmount(0.0, "股")
          } else if (amountData.size > 1) {
              // With three or more lines and both of the first two empty, the value comes from the
              // third line, e.g. "\n\n50" gives 50.0 "股".
              return if (amountData.size > 2) {
                  // 多余2行时，第一行是空，第二行是值，第三行是单位
                  if (TextUtils.isEmpty(amountData[0]) && TextUtils.isEmpty(amountData[1])) {
                      // 如果前两行都是空，则取第三行的
                      OrderAvailableAmount(amountData[2].toDoubleOrNull() ?: 0.0, "股")
                  } else {
                      // Otherwise the value comes from the second line and the unit from the third
                      // unless it is empty, so "\n200\n手" gives 200.0 "手". Later lines are
                      // ignored.
                      OrderAvailableAmount(
                          amountData[1].toDoubleOrNull() ?: 0.0,
                          if (amountData[2].isNotEmpty()) amountData[2] else "股"
                      )
                  }
              } else {
                  OrderAvailableAmount(amountData[1].toDoubleOrNull() ?: 0.0, "股")
              }
          } else {
              // A single line, including "" and "500", has no second line to read, so it gives 0.0
              // "股".
              return OrderAvailableAmount(0.0, "股")
          }
      }

   }

    // 可用数量
    @get:StructData(36614)
    abstract val availableAmount:OrderAvailableAmount

    // 可买数量 （满仓）

    @get:StructData(36620)
    abstract val maxAmount:OrderAvailableAmount

}
