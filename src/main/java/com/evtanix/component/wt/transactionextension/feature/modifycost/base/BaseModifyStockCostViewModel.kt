/*
 * Keeps the user's cost-price input as LiveData, pages a position cost table from the repository
 * and submits a modified cost price. Both the table query and the modify call use positionInfo and
 * modifyCostType, so those must be set before loading or submitting; without a position, a default
 * load leaves a header-only table. loadDefaultData and loadMoreData build a QueryRequestParam and
 * both go through query. Outcomes of a modify reach the page through setMessage, tagged with the
 * negative ids in the companion object.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.base

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transactionextension.common.ext.handleQueryResult
import com.evtanix.component.wt.transactionextension.common.query.QueryRequestParam
import com.evtanix.component.wt.transactionextension.feature.modifycost.ModifyCostType
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.ModifyCostDataSourceRepository
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean.AbsModifyCostDataTableConvertorFactory
import com.evtanix.plat.android.R
import kotlinx.coroutines.CoroutineDispatcher
import java.math.BigDecimal

abstract class BaseModifyStockCostViewModel(
    private val application: Application,
    private val repository: ModifyCostDataSourceRepository,
    private val dispatcher: CoroutineDispatcher
) : HXBladeQueryViewModel() {
    var positionInfo: PositionInfo? = null

    /**
     * Column names for the header-only table that setEmptyModel shows, read once when the view
     * model is built.
     */
    private val header = AbsModifyCostDataTableConvertorFactory().getHeaderNames().asList()

    /**
     * 用户输入的成本价
     */
    private val _costPriceInput = MutableLiveData<String>()
    val costPriceInput: LiveData<String> = _costPriceInput

    /**
     * Default step, used whenever plusCostPrice or minusCostPrice gets a null, zero or negative
     * step.
     */
    val costPriceStep: BigDecimal = "0.001".toBigDecimal()
    var modifyCostType: ModifyCostType = ModifyCostType.StandardCostPrice

    /**
     * Gives null for missing input or text that does not parse as a Double. Text that does parse
     * is parsed again as a BigDecimal, so a value such as "NaN" passes the first check but still
     * yields null.
     */
    private fun getInputCostPriceValue(): BigDecimal? {
        return costPriceInput.value?.let { value ->
            value.toDoubleOrNull()?.let {
                return value.toBigDecimalOrNull()
            }
        }
    }

    fun minusCostPrice(step: BigDecimal? = null) {
        // Missing or unparsable input counts as zero. For example, "1.5" with no step gives 1.499,
        // and empty input gives "-0.001".
        val s = if (step == null || step <= BigDecimal.ZERO) costPriceStep else step
        val costPrice = getInputCostPriceValue() ?: BigDecimal.ZERO

        val result = costPrice.subtract(s)
        updateCostPriceString(result.toPlainString())
    }

    fun plusCostPrice(step: BigDecimal? = null) {
        // For example, "2" with step 0.5 gives "2.5". toPlainString keeps the text free of
        // exponent notation.
        val s = if (step == null || step <= BigDecimal.ZERO) costPriceStep else step
        val costPrice = getInputCostPriceValue() ?: BigDecimal.ZERO

        val result = costPrice.add(s)
        updateCostPriceString(result.toPlainString())
    }

    private fun updateCostPriceString(costPriceValue: String?) {
        // Skips posting when the text is unchanged, so observers are not re-notified. postValue
        // delivers later on the main thread.
        if (costPriceValue == costPriceInput.value) {
            return
        }
        _costPriceInput.postValue(costPriceValue)
    }

    fun setEmptyModel() {
        setModel(HXQueryModel.queryModelWithHeaders(header))
    }

    private fun query(lastModel: HXQueryModel? = null, param: QueryRequestParam) {
        // On a default load the table is reset to headers only before the position check, so
        // without a position it stays empty.
        if (lastModel == null) setEmptyModel()
        val positionInfo = positionInfo ?: return
        // Copies positionInfo into a local first, so the request uses the position as it was at
        // launch time.
        launchWithAutoCancel(uniqueCancelKey = "query", context = dispatcher) {
            val result = repository.queryModifyCostPage(positionInfo, modifyCostType, param)
            // An empty result always resets to headers, even while paging. A failure resets only
            // on a first load, so rows already paged in stay visible.
            this@BaseModifyStockCostViewModel.handleQueryResult(lastModel, param, result,
                emptyDataHandler = {
                    setEmptyModel()
                }, failHandler = {
                    if (lastModel == null) setEmptyModel()
                    true
                })
        }
    }

    override fun loadDefaultData() {
        query(param = QueryRequestParam())
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // A null positionString is sent as an empty string.
        val param = QueryRequestParam(
            startPositionStr = positionString.orEmpty(),
            startRow = startRow,
            rowCount = rowCount,
            isLoadMore = true
        )

        query(lastModel, param)
    }

    fun updateCostPrice(costPriceValue: String?) = updateCostPriceString(costPriceValue)

    fun modifyCostPrice(positionInfo: PositionInfo?, costPrice: String?) {
        // 校验成本价
        if (costPrice?.toDoubleOrNull() == null) {
            setMessage(MessageInfo.Builder().apply {
                id = MESSAGE_ID_MODIFY_INVALID_PARAM
                type = 2
                content = application.getString(R.string.hx_wt_transactionext_modify_cost_price_invalid_price)
            }.build())
            return
        }

        positionInfo ?: return
        launchWithAutoCancel(uniqueCancelKey = "modifyCostPrice", context = dispatcher) {
            val result = repository.modifyCostPrice(positionInfo, modifyCostType, costPrice)
            // On failure, the server's message is shown if there is one; otherwise the local
            // unknown-failure text is used.
            if (result.isSuccess) {
                setMessage(MessageInfo.Builder().apply {
                    content = application.getString(R.string.hx_wt_transactionext_modify_stock_cost_success)
                    type = 2
                    id = MESSAGE_ID_MODIFY_SUCCESS
                }.build())
            } else {
                setMessage(MessageInfo.Builder().apply {
                    type = 2
                    id = MESSAGE_ID_MODIFY_FAIL
                    content = result.message
                        ?: application.getString(R.string.hx_wt_transactionext_modify_stock_cost_failed_unknow)
                }.build())
            }
        }
    }

    fun setCostPriceNegative() {
        // Prefixes a minus sign unless one is already there. Empty input becomes "-", which
        // getInputCostPriceValue then reads as null.
        val costPriceString = costPriceInput.value.orEmpty()
        if (costPriceString.startsWith("-")) {
            return
        }
        updateCostPriceString("-$costPriceString")
    }

    /**
     * Message ids let the page tell modify outcomes apart. Every message built here uses type 2.
     */
    companion object {
        /**
         * 改价成功
         */
        const val MESSAGE_ID_MODIFY_SUCCESS = -1

        /**
         * 改价失败
         */
        const val MESSAGE_ID_MODIFY_FAIL = -2

        /**
         * 参数非法
         */
        const val MESSAGE_ID_MODIFY_INVALID_PARAM = -3
    }
}
