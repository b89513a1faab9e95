/*
 * Keeps one push client per market type and exposes each type's bond list as LiveData.
 * requestBondList creates a PushClient the first time a type is asked for and binds it to that
 * type's LiveData. Later calls only resend the request through the stored client. Each client
 * registers with the queue manager once and sends a request text chosen by type. In receive it
 * turns a table response into BondInfoBean rows and posts them to its bound LiveData. destroy
 * unregisters every client, empties the map and cancels requests, so the next request builds new
 * clients.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.HqType
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import javax.inject.Inject

/**
 * 实时列表数据ViewModel
 */
class HqListDataViewModel @Inject constructor(): HXBladeViewModel() {

    companion object {

        /**
         * Frame and page ids, passed with the queue id and request text when a request is
         * registered.
         */
        const val PAGE_ID_BOND_LIST = 3102
        const val FRAME_ID_BOND_LIST = 4010

        /**
         * Column ids used as keys to getData in receive, one column per BondInfoBean field.
         */
        const val DATA_ID_VARIETY = 55
        const val DATA_ID_CODE = 4
        const val DATA_ID_MARKET = 34338
        const val DATA_ID_ANNUAL_RATE = 10
        const val DATA_ID_PROFIT_OF_1W = 36014
        const val DATA_ID_LEND_DAYS = 130
        const val DATA_ID_DUE_DATE = 197

        /**
         * sendRequest picks one of these texts from the HqType; ALL maps to the combined list.
         */
        const val REQUEST_TEXT_BOND_LIST_HUSHEN = "type=HUSHEN_BOND"
        const val REQUEST_TEXT_BOND_LIST_SHANGHAI = "type=SHANGHAI_BOND"
        const val REQUEST_TEXT_BOND_LIST_SHENZHEN = "type=SHENZHEN_BOND"
    }

    private val _hqBondList = MutableLiveData<List<BondInfoBean>>()

    val hqBondList: LiveData<List<BondInfoBean>>
        get() = _hqBondList

    private val _shanghaiBondList = MutableLiveData<List<BondInfoBean>>()

    val shanghaiBondList: LiveData<List<BondInfoBean>>
        get() = _shanghaiBondList

    private val _shenzhenBondList = MutableLiveData<List<BondInfoBean>>()

    val shenzhenBondList: LiveData<List<BondInfoBean>>
        get() = _shenzhenBondList

    /**
     * One client per type, so repeat requests reuse the same queue id instead of registering
     * again.
     */
    private val clientMap = hashMapOf<HqType, PushClient>()

    /**
     * 判断值是否有效
     */
    private fun verifyValue(
        array: Array<String>,
        verifyCount: Int,
        index: Int,
    ): String {
        // A column counts only when its length matches the row count; for example, with 3 rows and
        // a 2-element column, every row gets an empty string for that field.
        return if (array.size == verifyCount) {
            array[index]
        } else {
            ""
        }
    }

    /**
     * 请求债券列表数据
     */
    fun requestBondList(type: HqType) {
        // If a client exists, its LiveData is already bound, so only a new request is needed.
        if (clientMap.containsKey(type)) {
            clientMap[type]?.sendRequest(type)
        } else {
            val client = PushClient()
            when (type) {
                HqType.ALL -> client.subscribe(type, _hqBondList)
                HqType.SH -> client.subscribe(type, _shanghaiBondList)
                HqType.SZ -> client.subscribe(type, _shenzhenBondList)
                else -> {}
            }
            // The client is stored even when the else branch skipped subscribe.
            clientMap[type] = client
        }
    }

    /**
     * 定义一个请求的客户端
     */
    inner class PushClient : ITCPClient {

        /**
         * -1 means the client is not yet registered with QueueManagement.
         */
        private var queueId = -1

        /**
         * Set by subscribe before its first sendRequest, so receive writes to the LiveData for
         * this client's type.
         */
        lateinit var _bondList: MutableLiveData<List<BondInfoBean>>

        fun subscribe(type: HqType, bondList: MutableLiveData<List<BondInfoBean>>) {
            this._bondList = bondList
            sendRequest(type)
        }

        private fun registerQueue(): Int {
            // Registers lazily and only once; later calls return the cached id.
            if (queueId == -1) {
                queueId = QueueManagement.getInstance().register(this)
            }
            return queueId
        }

        fun sendRequest(type: HqType) {
            val requestText = when (type) {
                HqType.ALL -> REQUEST_TEXT_BOND_LIST_HUSHEN
                HqType.SH -> REQUEST_TEXT_BOND_LIST_SHANGHAI
                HqType.SZ -> REQUEST_TEXT_BOND_LIST_SHENZHEN
            }
            // The request parameters are registered first, then a separate build call issues the
            // request.
            ConnectionHelper.getRequestEmitter3().build().register(FRAME_ID_BOND_LIST,
                PAGE_ID_BOND_LIST,
                registerQueue(),
                requestText)
            ConnectionHelper.getRequestEmitter3().build().request()
        }

        override fun receive(struct: StuffBaseStruct) {
            // Responses that are not table structs are ignored.
            if (struct is StuffTableStruct) {

                val bondList = arrayListOf<BondInfoBean>()
                val rowData = struct.row

                // With zero rows nothing is posted, so observers keep the last list.
                if (rowData > 0) {
                    val varietyArray = struct.getData(DATA_ID_VARIETY)
                    val codeArray = struct.getData(DATA_ID_CODE)
                    val marketArray = struct.getData(DATA_ID_MARKET)
                    val annualRateArray = struct.getData(DATA_ID_ANNUAL_RATE)
                    val lendDaysArray = struct.getData(DATA_ID_LEND_DAYS)
                    val profitArray = struct.getData(DATA_ID_PROFIT_OF_1W)
                    val dueDateArray = struct.getData(DATA_ID_DUE_DATE)

                    repeat(rowData) { index ->
                        val variety = verifyValue(varietyArray!!, rowData, index)
                        val code = verifyValue(codeArray!!, rowData, index)
                        val market = verifyValue(marketArray!!, rowData, index)
                        val annualRate = verifyValue(annualRateArray!!, rowData, index)
                        val lendDays = verifyValue(lendDaysArray!!, rowData, index)
                        val profitOf1W = verifyValue(profitArray!!, rowData, index)
                        val dueDate = verifyValue(dueDateArray!!, rowData, index)
                        val bond = BondInfoBean(variety,
                            code,
                            market,
                            annualRate,
                            lendDays,
                            profitOf1W,
                            dueDate)
                        bondList.add(bond)
                    }
                    // postValue lets receive update the LiveData from a non-main thread.
                    this._bondList.postValue(bondList)
                }
            }
        }
    }

    /**
     * 中断请求
     */
    fun destroy() {
        // Unregistering stops queue delivery to each client before the map is cleared.
        clientMap.forEach { (_, client) ->
            QueueManagement.getInstance().unregister(client)
        }
        clientMap.clear()
        // Cancels any request still pending on the emitter.
        ConnectionHelper.getRequestEmitter3().build().cancel()
    }
}
