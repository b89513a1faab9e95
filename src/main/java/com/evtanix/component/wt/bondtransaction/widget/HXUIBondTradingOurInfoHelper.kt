/*
 * Caches the trader and investor rows of the current bond account in a process-wide singleton. It
 * turns those rows into display summaries and request parameters. queryOurInfo either reuses rows
 * cached for the same account or fetches them from the repository on an IO coroutine.
 * handleReceive parses the result, then on the main dispatcher replaces the shared lists, rebuilds
 * the summaries and notifies the listeners. A position in ourInfos matches the same position in
 * summaries and indexedSummaries, and that position is the index that callers later pass to
 * applyOurInfoParams or buildTraderInfo.
 */
package com.evtanix.component.wt.bondtransaction.widget

import android.text.TextUtils
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addBondAccountFlag
import com.evtanix.component.wt.bondtransaction.common.BondTradingAccountHelper
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.IBondTransactionDataSource
import com.evtanix.component.wt.bondtransaction.getCellValue
import com.evtanix.component.wt.bondtransaction.oem.BondTransactionOEMDataSource
import com.evtanix.component.wt.bondtransaction.rpc.BondTransactionRPCDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.router.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import stock.bond.StockBond
import stock.tag.StockEnum

internal object HXUIBondTradingOurInfoHelper {

    private val connectionService by lazy {
        Router.getService(IConnectionService::class.java)!!
    }
    private val authService by lazy {
        Router.getService(IWtAuthService::class.java)!!
    }
    /**
     * The repository receives factory function references rather than data-source instances, so
     * neither data source is built when the repository is.
     */
    private val repository by lazy {
        BondTransactionRepository(
            ::createOemDataSource,
            ::createRpcDataSource
        )
    }

    private fun createOemDataSource(): IBondTransactionDataSource {
        return BondTransactionOEMDataSource(Utils.getApp())
    }

    private fun createRpcDataSource(): IBondTransactionDataSource {
        return BondTransactionRPCDataSource(connectionService, authService)
    }

    private var requestId = 0

    data class OurInfo(
        var traderCode: String = "",
        var transactionCode: String = "",
        var transactionType: String = "",
        var dealerCode: String = "",
        var transactionTypeName: String = "",
        var exchange: String = "",
        var marketCode: String = ""
    )

    /**
     * Holds the account that the cached rows belong to, as last compared by queryOurInfo.
     */
    private var lastAccountId = ""
    /**
     * Holds field 3954 of the last successful result; buildSummaries parses it into typeNames.
     */
    var rawInfo = ""
    /**
     * Holds "name:code" entries built from rawInfo; indexOfType and getTypeLabel search them.
     */
    val typeNames = mutableListOf<String>()
    val ourInfos = mutableListOf<OurInfo>()
    /**
     * Each entry is a summary followed by ":" and its row position, for example "N,A,T:0".
     */
    var indexedSummaries = mutableListOf<String>()
    var summaries = mutableListOf<String>()
    /**
     * Set before a fetch starts. Cached rows are reused only when this is true and ourInfos is
     * non-empty, so a call made while a fetch is pending, or after an empty result, starts another
     * fetch.
     */
    private var queried = false
    /**
     * Stays null until the first addListener call, so removeListener and clearListeners do nothing
     * before then.
     */
    private var listeners: MutableList<() -> Unit>? = null

    fun queryOurInfo(): HXUIBondTradingOurInfoHelper {
        val accountId = BondTradingAccountHelper.accountName

        // A different account clears the cached lists and the queried flag, which forces a fetch
        // below.
        if (!TextUtils.equals(accountId, lastAccountId)) {
            reset()
        }

        // The cached path notifies listeners at once, on the caller's thread, without fetching
        // again.
        if (queried && ourInfos.isNotEmpty()) {
            notifyListeners()
        } else {
            queried = true
            lastAccountId = accountId

            // Only a successful result reaches the listeners; after a failure handleReceive does
            // nothing.
            GlobalScope.launch(Dispatchers.IO) {
                handleReceive(repository.queryAllBackup())
            }
        }

        return this
    }

    /**
     * Clearing queried forces a fetch even when rows are cached. The old rows stay visible until
     * the new result replaces them.
     */
    fun reload(): HXUIBondTradingOurInfoHelper {
        queried = false
        ConnectionHelper.getQueueManagement().remove(requestId)

        return queryOurInfo()
    }

    /**
     * Listeners and lastAccountId are kept, so registered callbacks survive an account switch.
     */
    fun reset() {
        rawInfo = ""
        typeNames.clear()
        ourInfos.clear()
        indexedSummaries.clear()
        summaries.clear()
        queried = false
    }

    fun removeListener(listener: () -> Unit): HXUIBondTradingOurInfoHelper {
        listeners?.remove(listener)
        return this
    }

    fun addListener(listener: () -> Unit): HXUIBondTradingOurInfoHelper {
        if (listeners == null) {
            listeners = mutableListOf()
        }

        listeners?.add(listener)
        return this
    }

    fun clearListeners(): HXUIBondTradingOurInfoHelper {
        listeners?.clear()
        return this
    }

    fun applyOurInfoParams(
        chooseOurInfoIndex: Int,
        param: RequestParam? = null
    ): RequestParam {
        // An index outside ourInfos, such as -1, yields an empty OurInfo, so all five fields are
        // added as empty strings.
        val info = if (chooseOurInfoIndex > -1 && chooseOurInfoIndex < ourInfos.size) {
            ourInfos[chooseOurInfoIndex]
        } else {
            OurInfo()
        }

        // Fills the caller's RequestParam when one is given; otherwise it fills a new one.
        val requestParam = param ?: ConnectionHelper.newRequestParam()

        requestParam.addParam(35530, info.traderCode)
        requestParam.addParam(35531, info.transactionCode)
        requestParam.addParam(35532, info.dealerCode)
        requestParam.addParam(35533, info.transactionType)
        requestParam.addParam(35534, info.transactionTypeName)
        requestParam.addBondAccountFlag()

        return requestParam
    }

    private fun buildSummaries() {
        typeNames.clear()
        // The raw info alternates code and name: "code|name|code|name..."
        val items = rawInfo.split("|")

        // Pairs are read two items at a time, and a trailing odd item is dropped. For example,
        // "1|A|2|B" gives "A:1" and "B:2".
        for (i in items.indices step 2) {
            if (i + 1 < items.size) {
                typeNames.add(items[i + 1] + ":" + items[i])
            }
        }

        // Appends to summaries without clearing them first; handleReceive clears both lists before
        // it calls this.
        ourInfos.forEachIndexed { index, it ->
            val summary = mutableListOf<String>().apply {
                if (it.transactionTypeName.isNotEmpty()) {
                    add(it.transactionTypeName)
                }

                // Yields the type name when typeNames has the code, or else the raw code itself.
                // For example, type "1" with entry "A:1" adds "A", so name "N" and trader "T" give
                // "N,A,T".
                val typeDesc = getTypeLabel(it.transactionType)
                if (typeDesc.isNotEmpty()) {
                    add(typeDesc)
                }

                if (it.traderCode.isNotEmpty()) {
                    add(it.traderCode)
                }

                if (it.transactionCode.isNotEmpty()) {
                    add(it.transactionCode)
                }

                if (it.dealerCode.isNotEmpty()) {
                    add(it.dealerCode)
                }
            }.joinToString(",")

            val result = summary + ":" + index

            indexedSummaries.add(result)
            summaries.add(summary)
        }
    }

    /**
     * A null or out-of-range index returns a built message with none of the fields set.
     */
    fun buildTraderInfo(chooseOurInfoIndex: Int?): StockBond.BondSpotTraderInfo {
        val ourInfo = if (chooseOurInfoIndex != null && chooseOurInfoIndex >= 0
            && chooseOurInfoIndex <= ourInfos.lastIndex
        ) {
            ourInfos[chooseOurInfoIndex]
        } else {
            null
        }

        val traderInfoBuilder = StockBond.BondSpotTraderInfo.newBuilder()
        ourInfo?.let {
            traderInfoBuilder.agencyCode = it.dealerCode
            traderInfoBuilder.traderCode = it.traderCode
            traderInfoBuilder.investorCode = it.transactionCode

            // A type that does not parse becomes 0, and a number with no matching enum falls back
            // to InvestorType_UNDEFINED.
            traderInfoBuilder.investorType =
                StockEnum.InvestorType.forNumber(ConvertUtils.toInt(it.transactionType, 0))
                    ?: StockEnum.InvestorType.InvestorType_UNDEFINED

        }

        return traderInfoBuilder.build()
    }

    fun indexOfType(type: String): Int {
        // An empty type never matches, even against an entry that ends in ":".
        if (type.isEmpty()) {
            return -1
        }

        // The code part of each "name:code" entry must equal the type, and the first entry that
        // matches wins. For example, type "1" matches "X:1" but not "X:10".
        typeNames.forEachIndexed { index, value ->
            if (value.substringAfterLast(":") == type) {
                return index
            }
        }

        return -1
    }

    fun getTypeLabel(type: String): String {
        val index = indexOfType(type)
        if (index == -1) {
            return type
        }

        // Keeps the first piece of the split, the name part of a "name:code" entry.
        return typeNames[index].split(Constants.colonRegex)[0]
    }

    private fun notifyListeners() {
        listeners?.forEach {
            it.invoke()
        }
    }

    /**
     * Parses on the calling thread, the IO coroutine when called from queryOurInfo. All shared
     * state is then swapped in one main-dispatcher block, so main-thread readers never see a
     * half-filled set of lists.
     */
    fun handleReceive(result: Result<HXQueryModel>) {
        if (result.isSuccess) {
            val raw = result.extendMap?.getString("3954") ?: ""
            val infos = mutableListOf<OurInfo>()

            val model = result.data
            // Null data gives zero rows, so the cache is still replaced with empty lists and
            // listeners are notified.
            val rowCount = model?.rowCount ?: 0
            for (row in 0 until rowCount) {
                val traderCode = result.data?.getCellValue("2801", row, "trader_code") ?: ""
                val investorCode = result.data?.getCellValue("2802", row, "investor_code") ?: ""
                val investorType = result.data?.getCellValue("2804", row, "investor_type") ?: ""
                val agencyCode = result.data?.getCellValue("2803", row, "agency_code") ?: ""
                val investorName = result.data?.getCellValue("2805", row, "investor_name") ?: ""
                val exchange = result.data?.getCellValue("2108", row, "exchange_id") ?: ""
                val marketCode = result.data?.getCellValue("2167", row, "exchange_id") ?: ""

                infos.add(
                    OurInfo(
                        traderCode,
                        investorCode,
                        investorType,
                        agencyCode,
                        investorName,
                        exchange,
                        marketCode
                    )
                )
            }

            // rawInfo is assigned before buildSummaries runs, because typeNames is derived from
            // it.
            GlobalScope.launch(Dispatchers.Main) {
                rawInfo = raw
                ourInfos.clear()
                ourInfos.addAll(infos)
                indexedSummaries.clear()
                summaries.clear()

                buildSummaries()

                notifyListeners()
            }
        }
    }
}
