/*
 * Holds the state of a Hong Kong Stock Connect behaviour declaration form and checks and submits
 * it through BehaviorDeclareRepository. The business-type list is loaded once into memory, and
 * each selected business type is resolved against that list by name and market. Stock name,
 * behaviour info, business type and declare type reach observers through LiveData that is always
 * set with postValue. Submission takes two steps: submitDeclareRequest checks the input and calls
 * the repository, and on success it posts a parameter cache to confirmDialog, which the caller
 * later passes to requestConfirm. When cancel mode shows the order table, today's declarations
 * fill the inherited query model.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorCodeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductOrderBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductOrderBeanTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.BehaviorDeclareRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType.Companion.isUndefined
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.DeclareType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.request.BaseBehaviorDeclareRequestParamCache
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class BehaviorDeclareModel @Inject constructor(
    private val context: Application,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: BehaviorDeclareRepository
) : HXBladeQueryViewModel() {

    /**
     * Updated at once by setMBehaviorCodeInfo, so isSgt and getBusinessTypes see a new value
     * before behaviorInfo observers do.
     */
    private var mBehaviorCodeInfo: BehaviorCodeInfo? = null

    /**
     * Cache for every market; readers filter it by market. It stays empty until the coroutine
     * started by queryBusinessType finishes.
     */
    private val mBusinessTypes = ArrayList<BusinessType>()

    private val _behaviorInfo = MutableLiveData<BehaviorCodeInfo>()
    val behaviorInfo: LiveData<BehaviorCodeInfo> = _behaviorInfo

    private val _stockName = MutableLiveData<String>()
    val stockName: LiveData<String> = _stockName

    /**
     * Receives the request cache after a successful first submit, so the UI can show a
     * confirmation before requestConfirm runs.
     */
    private val _confirmDialog by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<BaseBehaviorDeclareRequestParamCache>() }
    val confirmDialog: LiveData<BaseBehaviorDeclareRequestParamCache> by lazy(LazyThreadSafetyMode.NONE) { _confirmDialog }

    private val _declareType by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<DeclareType>() }
    val declareType: LiveData<DeclareType> by lazy(LazyThreadSafetyMode.NONE) { _declareType }

    private val _businessType = MutableLiveData<BusinessType>()
    val businessType: LiveData<BusinessType> = _businessType

    /**
     * Empty on purpose: the table is filled only by queryTodayDeclare and setEmptyQueryModel,
     * never by the base paging hooks.
     */
    override fun loadDefaultData() {
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // do nothing
    }

    private fun buildBehaviorDeclareRequestCacheData(
        stockCode: String,
        tradeNum: String,
        behaviorCode: String,
        businessType: BusinessType,
        type: DeclareType,
        amount: String,
        isSgt: Boolean,
        behaviorCodeInfo: BehaviorCodeInfo?,
        messageInfo: MessageInfo
    ) = BaseBehaviorDeclareRequestParamCache(
        stockCode, tradeNum, behaviorCode, businessType, type, amount, isSgt, behaviorCodeInfo,
        messageInfo
    )

    /**
     * Returns true after posting an error message, which makes submitDeclareRequest stop. QUERY
     * needs no amount. For other types an empty amount is checked first; for example, CANCEL with
     * amount "" in the SGT market shows the SGT withdraw message. The order-number check runs only
     * when the amount is present, the table is enabled and the type is CANCEL.
     */
    private fun checkDeclareTypeInvalid(
        type: DeclareType,
        amount: String?,
        tradeNum: String?
    ): Boolean {
        var invalid = false
        if (type != DeclareType.QUERY && amount.isNullOrEmpty()) {
            val content = when {
                type == DeclareType.CANCEL && isSgt() ->
                    context.getString(R.string.hx_wt_hkstockconnect_declare_error_withdraw_sgt_amount_input_error)
                type == DeclareType.CANCEL && !isSgt() ->
                    context.getString(R.string.hx_wt_hkstockconnect_declare_error_withdraw_hgt_amount_input_error)
                else ->
                    context.getString(R.string.hx_wt_hkstockconnect_declare_error_amount_input_error)
            }
            setMessage(MessageInfo.Builder().apply {
                this.type = 1
                this.content = content
            }.build())
            invalid = true
        } else if (HKStockConnectPropertyUtils.getInstance().isTableEnabled && type == DeclareType.CANCEL && tradeNum.isNullOrEmpty()) {
            setMessage(MessageInfo.Builder().apply {
                this.type = 1
                this.content =
                    context.getString(R.string.hx_wt_hkstockconnect_declare_error_withdraw_orderno_input_error)
            }.build())
            invalid = true
        }
        return invalid
    }

    /**
     * The business type is looked up by name within the row's market. If the list has not loaded
     * yet, or has no such name, this gives BusinessType.undefined.
     */
    private fun convertCompanyConduct2BehaviorCodeInfo(data: AbsCompanyConductOrderBean): BehaviorCodeInfo {
        return BehaviorCodeInfo().apply {
            stockCode = data.stockCode
            marketCode = data.marketCode
            market = data.market
            orderNo = data.orderNo
            startDate = data.startDate
            businessType = this@BehaviorDeclareModel.getBusinessType(data.businessName, data.market)
        }
    }

    /**
     * Returns null if there is no model, no row at that index, or no "rowData" bean in the row.
     */
    fun getBehaviorCodeInfoFromTable(currentRowIndex: Int): BehaviorCodeInfo? {
        return queryModel.value
            ?.getRow(currentRowIndex)
            ?.get<AbsCompanyConductOrderBean>("rowData")?.let { data ->
                convertCompanyConduct2BehaviorCodeInfo(data)
            }
    }

    /**
     * False when no behaviour info is set, so a cleared form counts as the HGT market.
     */
    fun isSgt() = mBehaviorCodeInfo?.isSgtMarket == true

    fun getBehaviorCodeInfo() = mBehaviorCodeInfo

    /**
     * Reads the LiveData value. A declare type posted just before this call may not be visible
     * yet.
     */
    private fun isTableShowing() =
        HKStockConnectPropertyUtils.getInstance().isTableEnabled && declareType.value == DeclareType.CANCEL

    /**
     * Uses the resource headers when there are any. An empty resource array falls back to an empty
     * model built by the table convertor factory.
     */
    private fun setEmptyQueryModel() {
        val headers = StringUtils.getStringArray(
            R.array.hx_wt_hkstockconnect_today_declare_query_table_headers
        ).toList()
        if (headers.isNotEmpty())
            setModel(HXQueryModel.queryModelWithHeaders(headers))
        else
            setModel(AbsCompanyConductOrderBeanTableConvertorFactory().toQueryModel(emptyList()))
    }

    /**
     * Clears the list before adding, so a repeated load replaces the entries and does not add them
     * twice.
     */
    private fun updateBusinessTypeList(businessTypes: List<BusinessType>) {
        mBusinessTypes.apply {
            clear()
            addAll(businessTypes)
        }
    }

    /**
     * 清除相关内容
     */
    open fun clearData() {
        setMBehaviorCodeInfo(null)
        if (isTableShowing()) {
            setEmptyQueryModel()
        }
    }

    open fun getBusinessTypes(): List<BusinessType> {
        // Any market other than SGT, including a null info, counts as HGT.
        val market = if (mBehaviorCodeInfo?.market == HKMarket.SGT) HKMarket.SGT else HKMarket.HGT
        return mBusinessTypes.filter { it.market == market }
    }

    fun getBusinessType(name: String, market: HKMarket): BusinessType {
        // Returns the first entry matching both market and name. If none matches, it returns the
        // undefined sentinel, which submitDeclareRequest rejects.
        return mBusinessTypes.filter { it.market == market }.find { it.name == name }
            ?: BusinessType.undefined
    }

    /**
     * Returns true only when a load was started. The list is still empty when the call returns. A
     * second call made before the load finishes starts another request.
     */
    open fun queryBusinessType(): Boolean {
        var ret = false
        if (mBusinessTypes.isEmpty()) {
            viewModelScope.launch(coroutineDispatcher) {
                updateBusinessTypeList(
                    repository.queryBusinessType().data.orEmpty()
                )
            }
            ret = true
        }
        return ret
    }

    fun getBusinessTypeList(): List<BusinessType> = mBusinessTypes

    /**
     * 查询股票名称
     */
    open fun queryStockName(behaviorCodeInfo: BehaviorCodeInfo?) {
        // A null info is ignored. The name is posted only when the repository returns data.
        if (behaviorCodeInfo == null) return
        launchWithAutoCancel("query_stock_name", coroutineDispatcher) {
            repository.queryBehaviorCode(behaviorCodeInfo).data?.let {
                _stockName.postValue(it)
            }
        }
    }

    /**
     * A null market is passed to the repository, so no market is chosen here.
     */
    fun queryTodayDeclare() {
        queryTodayDeclare(null)
    }

    /**
     * 查询当日申报订单列表信息
     */
    private fun queryTodayDeclare(market: HKMarket?) {
        // Start and end dates are both today's eight-digit day. Success sets the returned model,
        // which may be null; NO_MULLIST_DATA silently shows an empty table; any other failure
        // shows the empty table plus the repository message.
        launchWithAutoCancel(KEY_QUERY_JOB, coroutineDispatcher) {
            val today = DateUtil.formatNow("yyyyMMdd")
            repository.queryBehaviorDeclare(market, today!!, today).let { result ->
                if (result.isSuccess) {
                    setModel(result.data?.queryModel)
                } else if (result.code == ERROR.NO_MULLIST_DATA.code) {
                    setEmptyQueryModel()
                } else {
                    setEmptyQueryModel()
                    setMessage(
                        MessageInfo.Builder().apply {
                            this.content = result.message
                        }.build()
                    )
                }
            }
        }
    }

    open fun requestConfirm(requestCacheParamCache: BaseBehaviorDeclareRequestParamCache) {
        // This uses its own job key, separate from queryTodayDeclare.
        launchWithAutoCancel(KEY_CONFIRM_JOB, coroutineDispatcher) {
            // Shows the returned MessageInfo if there is one, otherwise the result message or a
            // fixed fallback. Either way, the business type is then reset to undefined, so the
            // next submit fails the business-type check until the user picks one again.
            repository.submitBehaviorDeclareCache(requestCacheParamCache).let { result ->
                result.data?.let {
                    setMessage(it)
                } ?: run {
                    setMessage(
                        MessageInfo.Builder()
                            .apply { this.content = result.message ?: "申报失败！" }.build()
                    )
                }
                updateBusinessType(BusinessType.undefined)
            }
        }
    }

    /**
     * 提交申报请求
     */
    open fun submitDeclareRequest(
        stockCode: String?,
        tradeNum: String?,
        behaviorCode: String?,
        amount: String?
    ) {
        // Checks run in this order, and each failure posts its own message and returns: stock code
        // present, exactly five characters (for example "00700" passes and "700" fails), business
        // type, then behaviour code.
        if (stockCode.isNullOrEmpty()) {
            setMessage(
                MessageInfo.Builder().apply {
                    this.type = 1
                    this.content =
                        context.getString(R.string.hx_wt_hkstockconnect_declare_error_stock_code_select_first)
                }.build()
            )
            return
        }
        if (stockCode.length != 5) {
            setMessage(
                MessageInfo.Builder().apply {
                    this.type = 1
                    this.content =
                        context.getString(R.string.hx_wt_hkstockconnect_declare_error_stock_code_input)
                }.build()
            )
            return
        }
        // The selected type is resolved again against the cached list. A selection that is not in
        // the list, or the undefined value posted by requestConfirm, fails here.
        val source = businessType.value ?: BusinessType.undefined
        val type = getBusinessType(source.name, source.market)
        if (type.isUndefined()) {
            setMessage(
                MessageInfo.Builder().apply {
                    this.type = 1
                    this.content =
                        context.getString(R.string.hx_wt_hkstockconnect_declare_error_ywlx_select_first)
                }.build()
            )
            return
        }
        if (behaviorCode.isNullOrEmpty()) {
            setMessage(
                MessageInfo.Builder().apply {
                    this.type = 1
                    this.content =
                        context.getString(R.string.hx_wt_hkstockconnect_declare_error_behavior_code_input)
                }.build()
            )
            return
        }
        // If no declare type has been set, nothing happens and no message is shown.
        declareType.value?.let {
            if (checkDeclareTypeInvalid(it, amount, tradeNum)) return
            launchWithAutoCancel(KEY_SUBMIT_JOB, coroutineDispatcher) {
                // Reads behaviorInfo.value, the posted LiveData copy, not the mBehaviorCodeInfo
                // field.
                repository.submitBehaviorDeclare(
                    stockCode,
                    tradeNum.orEmpty(),
                    behaviorCode,
                    type,
                    it,
                    amount.orEmpty(),
                    isSgt(),
                    behaviorInfo.value
                ).let { result ->
                    val info = result.data
                    // The confirm payload repeats the submitted parameters and adds the
                    // MessageInfo returned by the server. A failure shows that MessageInfo if
                    // there is one, otherwise the result message or the fallback text.
                    if (result.isSuccess && info != null) {
                        _confirmDialog.postValue(
                            buildBehaviorDeclareRequestCacheData(
                                stockCode,
                                tradeNum.orEmpty(),
                                behaviorCode,
                                type,
                                it,
                                amount.orEmpty(),
                                isSgt(),
                                behaviorInfo.value,
                                info
                            )
                        )
                    } else {
                        setMessage(
                            info ?: MessageInfo.Builder()
                                .apply { this.content = result.message ?: "申报失败！" }.build()
                        )
                    }
                }
            }
        }
    }

    fun updateBehaviorCodeInfo(info: BehaviorCodeInfo) {
        setMBehaviorCodeInfo(info)
    }

    /**
     * The field changes at once while observers get the value later. Passing null also clears the
     * stock's market, so isSgt becomes false.
     */
    private fun setMBehaviorCodeInfo(value: BehaviorCodeInfo?) {
        mBehaviorCodeInfo = value
        _behaviorInfo.postValue(value)
    }

    /**
     * These setters use postValue, so they can be called from any thread. LiveData.value shows the
     * new value only after the main thread handles the post.
     */
    fun updateBusinessType(businessType: BusinessType) {
        _businessType.postValue(businessType)
    }

    fun updateDeclareType(declareType: DeclareType) {
        _declareType.postValue(declareType)
    }

    companion object {
        /**
         * Three distinct keys keep the query, submit and confirm jobs apart from each other.
         */
        private const val KEY_QUERY_JOB = "key_query_job"
        private const val KEY_SUBMIT_JOB = "key_submit_declare_job"
        private const val KEY_CONFIRM_JOB = "key_confirm_declare_job"
    }
}
