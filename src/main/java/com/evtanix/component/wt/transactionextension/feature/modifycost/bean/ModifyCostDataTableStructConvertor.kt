/*
 * Turns a StuffTableStruct response into a list of modify-cost records. Six columns are read by
 * numeric ID, their lengths are checked against each other, and each row index becomes one
 * OEMModifyCostData. Column 2103 only fixes the row count; its values are never placed in the
 * records.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.bean

import com.evtanix.component.wt.transactionextension.common.inter.TableStructListConvertor
import com.evtanix.component.wt.transactionextension.common.util.ArrayUtil
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean.AbsModifyCostData
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * <p>
 * 描述: 改成本价列表结构体转换器
 */
class ModifyCostDataTableStructConvertor : TableStructListConvertor<AbsModifyCostData> {

    override fun convert(struct: StuffTableStruct): List<AbsModifyCostData> {
        //用于确定数据行数
        val referenceArray = struct.getData(2103)
        //日期
        val dateArray = struct.getData(2139)
        //时间
        val timeArray = struct.getData(2140)
        //历史持仓数量
        val quantityArray = struct.getData(2117)
        //更改前价格
        val priorPriceArray = struct.getData(2273)
        //更改后价格
        val lastPriceArray = struct.getData(2124)

        // Each column is forced non-null with !!, so a missing column throws before this check is
        // reached. Columns of unequal length give an empty list rather than partly filled rows.
        if (!ArrayUtil.areLengthsEqual(referenceArray!!, dateArray!!, timeArray!!, quantityArray!!, priorPriceArray!!, lastPriceArray!!)) {
            return emptyList()
        }
        
        val dataCount = referenceArray.size
        val resultList = ArrayList<AbsModifyCostData>()
        for (i in 0 until  dataCount) {
            resultList.add(
                OEMModifyCostData(
                    TableStructListConvertor.getStringOrDefault(dateArray, i),
                    TableStructListConvertor.getStringOrDefault(timeArray, i),
                    TableStructListConvertor.getStringOrDefault(quantityArray, i).toDoubleOrNull() ?: 0.0,
                    TableStructListConvertor.getStringOrDefault(priorPriceArray, i).toDoubleOrNull() ?: 0.0,
                    TableStructListConvertor.getStringOrDefault(lastPriceArray, i).toDoubleOrNull() ?: 0.0
                )
            )
        }
        
        return resultList
    }

}
