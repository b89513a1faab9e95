/*
 * Loads pages of inquiry quotations, builds a confirmation text for selected rows, and sends a
 * reply for those rows. loadDefaultData and loadMoreData both go through
 * queryQuotationRequestList, which queries the repository on the IO dispatcher and hands the
 * result to handleQueryResult. The stored lastModel decides whether that result counts as a fresh
 * load or a load-more page. submitConfirmDeclaration only builds a message listing the chosen
 * rows, while confirmSubmitDeclaration encodes those rows, sends the reply and signals clearData
 * when it succeeds.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.getCellValue
import com.evtanix.component.wt.bondtransaction.getEncodedRowText
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryQueryQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryReply
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.middleware.data.mobile.StuffTextStruct
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description 报价回复列表请求viewModel
 *
 **/
class QuotationReplyMultiSelectViewModel @Inject constructor(
        private val repository: BondTransactionRepository
) : HXBondTradingBaseQueryViewModel() {

    /**
     * Emits true only after a reply request reports success.
     */
    private val _clearData = MutableLiveData<Boolean>()
    val clearData: LiveData<Boolean> = _clearData

    /**
     * -1 means no index is set; both loaders send 0 in that case.
     */
    var ourInfoIndex = -1

    /**
     * Non-null makes the next query count as load-more; loadDefaultData resets it and loadMoreData
     * sets it from its argument.
     */
    private var lastModel: HXQueryModel? = null

    /**
     * Sent as the stock code by both loaders.
     */
    var latestSearchCode: String = ""

    /**
     * Each row index in rows yields one JSON object (encoded row text plus the "2135" cell) and
     * one ParamInquiryQuotation built from the same row. A JSONException stops the rest of that
     * row's work and the loop moves on to the next row.
     */
    fun confirmSubmitDeclaration(ourInfoIndex: Int, rows: Set<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            val quotationListStr = JSONArray()
            val bondQuotationInfoList = mutableListOf<ParamInquiryQuotation>()
            rows.forEach {
                try {
                    quotationListStr.put(JSONObject().apply {
                        put("data", queryModel.value.getEncodedRowText(it))
                        put("htbh", queryModel.value?.getCellValue("2135", it))
                    })
                    bondQuotationInfoList.add(ParamInquiryQuotation(
                            price = queryModel.value?.getCellValue("2127", it, "price"),
                            amount = queryModel.value?.getCellValue("2126", it, "quantity"),
                            direction = queryModel.value?.getCellValue("2109", it, "action"),
                            contractNumber = queryModel.value?.getCellValue("2135", it, "inquiry_id"),
                            quoteId = queryModel.value?.getCellValue("", it, "quote_id")
                    ))
                } catch (ignore: JSONException) {

                }
            }
            // The array is turned into GB2312 bytes and Base64 encoded. Base64.DEFAULT wraps long
            // output across lines, so trimming and removing "\n" leaves a single-line string.
            val result = repository.replyInquiry(
                    ParamInquiryReply(
                            ourInfoIndex,
                            Base64.encodeToString(quotationListStr.toString().toByteArray(charset("GB2312")), Base64.DEFAULT).trim().replace(
                                    "\n",
                                    ""
                            ),
                            isConfirm = true,
                            commissionDataOrigin = bondQuotationInfoList
                    )
            )
            // The message is set whether or not the reply succeeded.
            setMessage(result.data)
            if (result.isSuccess) {
                withContext(Dispatchers.Main) {
                    _clearData.postValue(true)
                }
            }
        }
    }

    fun queryQuotationRequestList(ourInfoIndex: Int, stockCode: String = "", startRow: Int, rowCount: Int, positionString: String? = "") {
        // Read before launching, so a later change to lastModel does not affect this request.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryInquiryQuotation(ParamInquiryQueryQuotation(ourInfoIndex, startRow = startRow, rowCount = rowCount, positionString = positionString, stockCode = stockCode))
            handleQueryResult(result, isLoadMore = isLoadMore)
        }
    }

    fun submitConfirmDeclaration(rows: Set<Int>) {
        // For each selected row, appends seven labelled fields, one per line, with a blank line
        // between rows.
        val indicatorBuilder = StringBuffer()
        queryModel.value?.let {
            rows.forEach { index ->
                indicatorBuilder.append(Constants.confirmAccountLabel).append(it.getCellValue("2106", index)).append("\n")
                        .append(Constants.confirmCodeLabel).append(it.getCellValue("2102", index)).append("\n")
                        .append(Constants.confirmNameLabel).append(it.getCellValue("2103", index)).append("\n")
                        .append(Constants.confirmDirectionLabel).append(it.getCellValue("2109", index)).append("\n")
                        .append(Constants.confirmPriceLabel).append(it.getCellValue("2127", index)).append("\n")
                        .append(Constants.confirmAmountLabel).append(it.getCellValue("2126", index)).append("\n")
                        .append(Constants.confirmNumberLabel).append(it.getCellValue("2135", index)).append("\n")
                        .append("\n")
            }
        }
        // If queryModel has no value, the content holds only the closing question.
        setMessage(
                MessageInfo.fromStuffText(StuffTextStruct(0).also {
                    it.caption = "报价回复确认"
                    it.content = "${indicatorBuilder}是否确认以上委托?"
                }, 2)
        )
    }

    /**
     * Clearing lastModel first makes this a fresh load of the first 20 rows, starting at row 0.
     */
    override fun loadDefaultData() {
        lastModel = null
        queryQuotationRequestList(if (ourInfoIndex == -1) 0 else ourInfoIndex, latestSearchCode, 0, 20)
    }

    /**
     * Stores the given model so the query counts as load-more; passing null makes it count as a
     * fresh load.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        this.lastModel = lastModel
        queryQuotationRequestList(
                if (ourInfoIndex == -1) 0 else ourInfoIndex,
                latestSearchCode, startRow, rowCount, positionString
        )
    }
}
