/*
 * Turns a middleware response to a preference-stock declaration quotation query into the result
 * for the suspended caller. A table struct is parsed by
 * PreferenceStockDeclarationQuotationInfoTable. Its rows become
 * PreferenceStockDeclarationQuotationInfo items built from numbered fields such as field2102, its
 * header supplies the column labels, and its totalCount supplies the row total. A text struct
 * resumes the caller with an error that carries its content. The handler keeps no state besides
 * the continuation.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockDeclarationQuotationInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockDeclarationQuotationInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.PreferenceStockDeclarationQuotationInfoTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Each path through invoke resumes the continuation at most once, because a continuation accepts
 * only one resumption.
 */
internal class PreferenceStockDeclarationQuotationInfoResultHandler(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<PreferenceStockDeclarationQuotationInfo, PreferenceStockDeclarationQuotationInfoHead>?>>
) : (StuffBaseStruct) -> Unit {
    override fun invoke(requestData: StuffBaseStruct) {
        // Only table and text structs resume the continuation; a struct of any other type returns
        // without resuming it.
        if (requestData is StuffTableStruct) {
            val preferenceStockDeclarationQuotationInfoTable =
                PreferenceStockDeclarationQuotationInfoTable.create(requestData)
            val rows = preferenceStockDeclarationQuotationInfoTable.rows
            // A null or empty row list resumes through RequestResult.requestSuccess with null, so
            // no page or header is built in that case.
            if (rows.isNullOrEmpty()) {
                continuation.resume(RequestResult.requestSuccess(null))
            } else {
                // Each row is mapped field by field, and a null field becomes an empty string; for
                // example, field2102 fills symbol and field3813 fills appointmentNumber.
                val preferenceStockDeclarationQuotationInfoList = rows.map {
                    PreferenceStockDeclarationQuotationInfo(
                        symbol = it.field2102 ?: "",
                        symbolName = it.field2103 ?: "",
                        insertTime = it.field2140 ?: "",
                        seatNo = it.field3812 ?: "",
                        actionName = it.field2109 ?: "",
                        price = it.field2127 ?: "",
                        quantity = it.field2126 ?: "",
                        appointmentNumber = it.field3813 ?: "",
                        holderStatus = it.field2946 ?: "",
                        remarks = it.field2105 ?: ""
                    )
                }
                // Each label reads the same numbered field from the header that its value reads
                // from a row; for example, header.field2127 labels price while row field2127 fills
                // it. A null header, or a null field in it, falls back to the fixed default label.
                val head = PreferenceStockDeclarationQuotationInfoHead(
                    symbol = preferenceStockDeclarationQuotationInfoTable.header?.field2102 ?: "证券代码",
                    symbolName = preferenceStockDeclarationQuotationInfoTable.header?.field2103 ?: "证券简称",
                    insertTime = preferenceStockDeclarationQuotationInfoTable.header?.field2140 ?: "申报时间",
                    seatNo = preferenceStockDeclarationQuotationInfoTable.header?.field3812 ?: "席位号",
                    actionName = preferenceStockDeclarationQuotationInfoTable.header?.field2109 ?: "买卖类别",
                    price = preferenceStockDeclarationQuotationInfoTable.header?.field2127 ?: "委托价格",
                    quantity = preferenceStockDeclarationQuotationInfoTable.header?.field2126 ?: "委托数量",
                    appointmentNumber = preferenceStockDeclarationQuotationInfoTable.header?.field3813 ?: "约定号",
                    holderStatus = preferenceStockDeclarationQuotationInfoTable.header?.field2946 ?: "状态说明",
                    remarks = preferenceStockDeclarationQuotationInfoTable.header?.field2105 ?: "备注",
                )
                // Here totalCount, unlike the extraCount used by the intention-info and position
                // handlers, is what is passed on as totalRow.
                val totalPage = preferenceStockDeclarationQuotationInfoTable.totalCount
                continuation.resume(
                    RequestResult.success(
                        PageModelWithHead(
                            preferenceStockDeclarationQuotationInfoList,
                            head,
                            totalRow = totalPage
                        )
                    )
                )
            }
        } else if (requestData is StuffTextStruct) {
            // The error message is taken straight from the text struct's content, so whatever text
            // the server sent is what the caller sees.
            continuation.resume(
                // the error code keeps its default value
                RequestResult.error(
                    message = requestData.content
                )
            )
        }
    }
}
