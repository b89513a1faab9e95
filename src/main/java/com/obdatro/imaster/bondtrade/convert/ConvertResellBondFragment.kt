/*
 * Drives a two-tab screen for converting or reselling bonds, where each tab's panel and a shared
 * holding-list child fragment feed one request pipeline. Picking a bond, either in a panel or from
 * the holding list, requests commit info. Its observer then asks for the maximum quantity (only
 * for held bonds) and the price, and a confirmed commit callback sends the order. Every request
 * carries an isConvert flag, and each observer reads paramBoolean to send results to the convert
 * panel (true) or the resell panel (false). While the fragment is resumed and capital-logged-in, a
 * timer reloads the holding list; EventBus delivers trade-keyboard shortcut keys to the visible
 * panel.
 */
package com.obdatro.imaster.bondtrade.convert

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obdatro.business.trade.TradeContainerActivity
import com.obdatro.business.trade.bond.viewmodel.BondConvertViewModel
import com.obdatro.business.trade.utils.TradeDialogUtils
import com.obdatro.imaster.R
import com.obdatro.imaster.beans.trade.StockBean
import com.obdatro.imaster.bondtrade.BondHoldingStockFragment
import com.obdatro.imaster.bondtrade.parser.ConvertPriceParser
import com.obdatro.imaster.databinding.FragmentConvertBondResaleBinding
import com.obdatro.imaster.event.OnKeyboardEvent
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.trade.BaseTradeFragment
import com.obdatro.imaster.trade.TradeListViewFragment
import com.obdatro.imaster.trade.stockbuy.beans.CommitBean
import com.obdatro.imaster.trade.stockbuy.parser.CommitParser
import com.obdatro.imaster.trade.stockbuy.parser.StockEntrustParser
import com.obdatro.imaster.trade.stockbuy.parser.StockMaxQtyParser
import com.obdatro.imaster.utils.AccountInfoUtil

import de.greenrobot.event.EventBus

import java.util.Timer
import java.util.TimerTask

private const val REFRESH_HOLDING_INTERVAL = 5000L

/**
 * Fields ending in C belong to the convert panel and fields ending in R to the resell panel, so
 * the two tabs keep separate selections and account data.
 */
class ConvertResellBondFragment : BaseTradeFragment<BondConvertViewModel>() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentConvertBondResaleBinding

    /**
     * Set in initHoldingFragment; the commit-info observer reads its list to test membership, and
     * the refresh timer and order observer reload it.
     */
    protected var holdingFragment: BondHoldingStockFragment? = null

    /**
     * Tab index from the switch: 0 means convert, anything else resell; it decides which panel
     * gets holding-list picks and keyboard shortcuts.
     */
    private var curPosition = 0

    /**
     * Commit info stays null from a new selection until its response arrives, so a commit callback
     * fired in between submits nothing; both fields are cleared after a successful order.
     */
    private var curStockC: StockBean? = null
    private var commitInfoC: CommitBean? = null
    private var curStockR: StockBean? = null
    private var commitInfoR: CommitBean? = null

    /**
     * Non-null only between startRefreshHolding and stopRefreshHolding.
     */
    private var timer: Timer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; without it onEvent never receives OnKeyboardEvent.
        EventBus.getDefault().register(this)
        (activity as? TradeContainerActivity)?.setUseTradeKeyboard(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConvertBondResaleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The panels are configured before listeners attach, and the holding list is added last so
        // picks from it find the panels ready.
        initView()
        initListener()
        initHoldingFragment()
    }

    override fun onResume() {
        super.onResume()
        // Holdings refresh only while the fragment is visible, since onPause stops the timer.
        startRefreshHolding()
    }

    override fun onPause() {
        super.onPause()
        stopRefreshHolding()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initObserve() {
        super.initObserve()

        mViewModel.commitInfoLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            val parser = CommitParser()
            parser.parse(it)

            // The observer only handles the panel whose current stock is still set when the
            // response arrives.
            if (mViewModel.commitInfoLiveData.paramBoolean) {
                commitInfoC = parser.result
                if (commitInfoC != null && curStockC != null) {
                    // -1 is the same reset value the max-quantity error observers use, applied
                    // before fresh lookups.
                    binding.convertTopView.setMaxUsefulNum(-1)

                    // The max quantity is only queried for bonds in the holding list
                    var isInHolding = false
                    // With an empty holding list, size 0 gives bigThan -1, the range 0..-1 is
                    // empty, and isInHolding stays false; the max quantity is skipped but the
                    // price is still fetched.
                    val bigThan = holdingFragment?.allBeanList?.size!! - 1
                    for (i in 0..bigThan) {
                        // Membership is decided by code alone, unlike isSameStock, which also
                        // compares names.
                        isInHolding = (holdingFragment?.allBeanList!![i].stockCode == curStockC?.stkCode)
                        if (isInHolding) break
                    }
                    if (isInHolding) {
                        getMaxUsefulCount(
                            curStockC!!.stkCode,
                            commitInfoC!!.stock_account,
                            commitInfoC!!.exchange_type,
                            true
                        )
                    }
                    // The price lookup runs whether or not the bond is held.
                    getConvertPrice(curStockC!!.stkCode, commitInfoC!!.exchange_type, true)
                }
            } else {
                commitInfoR = parser.result
                if (commitInfoR != null && curStockR != null) {
                    // Mirror of the convert branch, routed to the resell panel.
                    binding.resellTopView.setMaxUsefulNum(-1)

                    var isInHolding = false
                    val bigThan = holdingFragment?.allBeanList?.size!! - 1
                    for (i in 0..bigThan) {
                        isInHolding = (holdingFragment?.allBeanList!![i].stockCode == curStockR?.stkCode)
                        if (isInHolding) break
                    }
                    if (isInHolding) {
                        getMaxUsefulCount(
                            curStockR!!.stkCode,
                            commitInfoR!!.stock_account,
                            commitInfoR!!.exchange_type,
                            false
                        )
                    }
                    getConvertPrice(curStockR!!.stkCode, commitInfoR!!.exchange_type, false)
                }
            }
        }
        mViewModel.commitInfoApiErrorLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            // A server message is shown when present; otherwise a fixed fallback text is used,
            // which differs from the network-error fallback below.
            if (null != it && !TextUtils.isEmpty(it.msg)) {
                TradeDialogUtils.showRedBtnToastDialog(requireContext(), it.msg!!)
            } else {
                TradeDialogUtils.showRedBtnToastDialog(requireContext(), "网络异常，请稍后再试")
            }
        }
        mViewModel.commitInfoNetErrorLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            if (null != it && !TextUtils.isEmpty(it.msg)) {
                TradeDialogUtils.showRedBtnToastDialog(requireContext(), it.msg)
            } else {
                TradeDialogUtils.showRedBtnToastDialog(requireContext(), "您的网络暂时不通")
            }
        }

        mViewModel.maxUsefulCountLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            val parser = StockMaxQtyParser()
            // parser.result goes directly to the panel picked by paramBoolean.
            parser!!.parse(it)

            if (mViewModel.maxUsefulCountLiveData.paramBoolean) {
                binding.convertTopView.setMaxUsefulNum(parser.result)
            } else {
                binding.resellTopView.setMaxUsefulNum(parser.result)
            }
        }
        mViewModel.maxUsefulCountApiErrorLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            // On failure the panel gets -1, the same value written before a lookup.
            if (mViewModel.maxUsefulCountApiErrorLiveData.paramBoolean) {
                binding.convertTopView.setMaxUsefulNum(-1)
            } else {
                binding.resellTopView.setMaxUsefulNum(-1)
            }
        }
        mViewModel.maxUsefulCountNetErrorLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            if (mViewModel.maxUsefulCountNetErrorLiveData.paramBoolean) {
                binding.convertTopView.setMaxUsefulNum(-1)
            } else {
                binding.resellTopView.setMaxUsefulNum(-1)
            }
        }

        mViewModel.convertPriceLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            // One response yields both prices: the convert panel reads the convert price and the
            // resell panel reads the resell price.
            val parser = ConvertPriceParser()
            parser!!.parse(it)

            if (mViewModel.convertPriceLiveData.paramBoolean) {
                binding.convertTopView.setConvertPrice(parser.getConvertPrice())
            } else {
                binding.resellTopView.setResellPrice(parser.getResellPrice())
            }
        }
        mViewModel.convertPriceApiErrorLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            if (mViewModel.convertPriceApiErrorLiveData.paramBoolean) {
                // An empty string is passed on failure for either panel.
                binding.convertTopView.setConvertPrice("")
            } else {
                binding.resellTopView.setResellPrice("")
            }
        }
        mViewModel.convertPriceNetErrorLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            if (mViewModel.convertPriceNetErrorLiveData.paramBoolean) {
                binding.convertTopView.setConvertPrice("")
            } else {
                binding.resellTopView.setResellPrice("")
            }
        }

        mViewModel.commitOrderLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            val parser = StockEntrustParser()
            parser!!.parse(it)

            // The parser's message is shown whether or not the order was accepted.
            TradeDialogUtils.showRedBtnToastDialog(requireContext(), parser.msg)

            // Reloads holdings so quantities reflect the new order.
            holdingFragment?.getData()

            if (mViewModel.commitOrderLiveData.paramBoolean) {
                // Clearing the stock means a later pick of the same bond fails isSameStock
                // (non-null against null) and fetches fresh commit info.
                curStockC = null
                commitInfoC = null

                binding.convertTopView.clear(true)
            } else {
                curStockR = null
                commitInfoR = null

                binding.resellTopView.clear(false)
            }
        }
        mViewModel.commitOrderApiErrorLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            if (null != it && !TextUtils.isEmpty(it.msg)) {
                TradeDialogUtils.showRedBtnToastDialog(requireContext(), it.msg!!)
            } else {
                TradeDialogUtils.showRedBtnToastDialog(requireContext(), "网络异常，请稍后再试")
            }
        }
        mViewModel.commitOrderNetErrorLiveData.observe(this) {
            if (!isAlive()) {
                return@observe
            }

            if (null != it && !TextUtils.isEmpty(it.msg)) {
                TradeDialogUtils.showRedBtnToastDialog(requireContext(), it.msg)
            } else {
                TradeDialogUtils.showRedBtnToastDialog(requireContext(), "您的网络暂时不通")
            }
        }
    }

    private fun initView() {
        // Tab 0 shows the convert panel and tab 1 the resell panel; the listener also records the
        // index in curPosition.
        binding.btnTabSwitch.setTabs(arrayOf("转股", "回售"))
        binding.btnTabSwitch.setOnTabSelectListener {
            curPosition = it
            if (it == 0) {
                binding.convertTopView.visibility = View.VISIBLE
                binding.resellTopView.visibility = View.GONE
            } else {
                binding.convertTopView.visibility = View.GONE
                binding.resellTopView.visibility = View.VISIBLE
            }
        }
        // true configures the convert panel and false the resell panel; the same flag convention
        // is passed to clear.
        binding.convertTopView.initConfig(true)
        binding.resellTopView.initConfig(false)
    }

    private fun initListener() {
        // Picking the same bond again is ignored. Otherwise input is cleared, stale commit info is
        // dropped and a new request is sent, and curStockC is stored so the observer sees a
        // current stock when the response is handled.
        binding.convertTopView.setStockSelectListener {
            if (isSameStock(it, curStockC)) {
                return@setStockSelectListener
            }
            binding.convertTopView.clearNumInput()
            commitInfoC = null
            // Selecting null only clears the panel and stores null; nothing is requested.
            if (it != null) {
                getCommitInfo(it.stkCode, it.stkMarket, true)
            }
            curStockC = it
        }
        binding.resellTopView.setStockSelectListener {
            if (isSameStock(it, curStockR)) {
                return@setStockSelectListener
            }
            binding.resellTopView.clearNumInput()
            commitInfoR = null
            if (it != null) {
                getCommitInfo(it.stkCode, it.stkMarket, false)
            }
            curStockR = it
        }

        // Nothing happens without a selected stock; the dialog gets type 0 here and 1 in the
        // resell callback, and confirming submits only if commit info has arrived.
        binding.convertTopView.commitCallback = { entrustNum, entrustPrice ->
            curStockC?.let { stock ->
                TradeDialogUtils.showBondEntrustDialog(
                    requireContext(),
                    stock.stkName,
                    stock.stkCode,
                    entrustNum,
                    0
                ) {
                    // Commit info is read when the user confirms, not when the dialog opens.
                    commitInfoC?.let { commit ->
                        commitOrder(
                            stock.stkCode,
                            commit.stock_account,
                            commit.exchange_type,
                            entrustNum,
                            entrustPrice,
                            isConvert = true
                        )
                    }
                }
            }
        }
        binding.resellTopView.commitCallback = { entrustNum, entrustPrice ->
            curStockR?.let { stock ->
                TradeDialogUtils.showBondEntrustDialog(
                    requireContext(),
                    stock.stkName,
                    stock.stkCode,
                    entrustNum,
                    1
                ) {
                    commitInfoR?.let { commit ->
                        commitOrder(
                            stock.stkCode,
                            commit.stock_account,
                            commit.exchange_type,
                            entrustNum,
                            entrustPrice,
                            isConvert = false
                        )
                    }
                }
            }
        }
    }

    private fun initHoldingFragment() {
        // The holding list is set to buy/sell type and bond type "Y".
        val holdingFragment2 = BondHoldingStockFragment()
        holdingFragment = holdingFragment2
        holdingFragment2.setType(TradeListViewFragment.Type.TYPE_BUY_SELL)
        holdingFragment2.setBondType("Y")

        holdingFragment2.setOnStockSelected {
            // A holding is copied into a StockBean and handed to whichever panel the current tab
            // shows.
            if (it == null) return@setOnStockSelected
            val bean = StockBean().apply {
                stkCode = it.stockCode
                stkName = it.stockName
                stkMarket = it.market
                exchangeType = it.exchangeType
            }

            if (curPosition == 0) {
                binding.convertTopView.setStockBean(bean)
            } else {
                binding.resellTopView.setStockBean(bean)
            }
        }

        // replace swaps out any fragment already in the container, and commit schedules the
        // transaction instead of running it at once.
        childFragmentManager.beginTransaction().let {
            it.replace(
                R.id.fl_holding_list_fragment,
                holdingFragment2
            )
            it.commit()
        }
    }

    private fun startRefreshHolding() {
        // Without a capital login no timer is created, so stopRefreshHolding finds none.
        if (!AccountInfoUtil.isCapitalLogin(activity)) {
            return
        }

        timer?.let {
            timer?.cancel()
        } ?: let {
            timer = Timer()
        }

        // The first reload runs 5000 ms after scheduling and then every 5000 ms, on the Timer's
        // own background thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                holdingFragment?.getData()
            }
        }, 5000L, 5000L)
    }

    private fun stopRefreshHolding() {
        // Nulling the field lets the next startRefreshHolding create a new Timer.
        timer?.cancel()
        timer = null
    }

    /**
     * Both null gives true and one null gives false; stocks with the same code but different names
     * give false.
     */
    private fun isSameStock(selectStock: StockBean?, curStock: StockBean?): Boolean {
        if (selectStock == null && curStock == null) {
            return true
        }
        if (selectStock != null && curStock != null && TextUtils.equals(
                selectStock.stkCode,
                curStock.stkCode
            ) && TextUtils.equals(selectStock.stkName, curStock.stkName)
        ) {
            return true
        }
        return false
    }

    private fun getCommitInfo(stockCode: String, stockMarket: String, isConvert: Boolean) {
        // Each request helper starts from the common trade params (a null result throws here),
        // adds its own funcNo and fields, and passes isConvert so the matching observer can route
        // the reply.
        val params = NetUtils.getTradeNormalParams(activity)!!
        params["funcNo"] = "400000"
        params["stock_code"] = stockCode
        params["market"] = stockMarket
        mViewModel.getCommitInfo(params, isConvert, false)
    }

    private fun getMaxUsefulCount(
        stockCode: String, stockAccount: String, exchangeType: String,
        isConvert: Boolean
    ) {
        val params = NetUtils.getTradeNormalParams(activity)!!
        params["funcNo"] = "410410"
        params["stock_code"] = stockCode
        params["stock_account"] = stockAccount
        params["exchange_type"] = exchangeType
        // entrust_bs "1" is sent for both the quantity query and the order itself.
        params["entrust_bs"] = "1"
        mViewModel.getMaxUsefulCount(params, isConvert, false)
    }

    private fun getConvertPrice(
        stockCode: String, exchangeType: String,
        isConvert: Boolean
    ) {
        val params = NetUtils.getTradeNormalParams(activity)!!
        params["funcNo"] = "funcSecuCodeEnter"
        params["stock_code"] = stockCode
        params["exchange_type"] = exchangeType
        // entrust_prop "BPR" is sent for both tabs; only the isConvert flag tells the replies
        // apart.
        params["entrust_prop"] = "BPR"
        mViewModel.getConvertPrice(params, isConvert, false)
    }

    private fun commitOrder(
        stockCode: String, stockAccount: String, exchangeType: String,
        entrustNum: String, entrustPirce: String, isConvert: Boolean
    ) {
        val params = NetUtils.getTradeNormalParams(activity)!!
        params["funcNo"] = "301501"
        params["stock_code"] = stockCode
        params["stock_account"] = stockAccount
        params["exchange_type"] = exchangeType
        params["entrust_amount"] = entrustNum
        params["entrust_price"] = entrustPirce
        // The two tabs differ only in entrust_prop: "7" for convert and "8" for resell.
        params["entrust_prop"] = if (isConvert) "7" else "8"
        params["entrust_bs"] = "1"
        mViewModel.commitOrder(params, isConvert, false)
    }

    /**
     * EventBus calls this by its onEvent name. Key codes -101 to -104 map to indexes 1 to 4, and
     * any other key maps to 0.
     */
    fun onEvent(event: OnKeyboardEvent) {
        // Shortcut keys of the trade keyboard pick a fraction of the available quantity
        val index = when (event.keyCode) {
            -101 -> 1
            -102 -> 2
            -103 -> 3
            -104 -> 4
            else -> 0
        }
        // The shortcut applies only to the panel of the current tab.
        if (curPosition == 0) {
            binding.convertTopView.updateInputNumByPercent(index)
        } else {
            binding.resellTopView.updateInputNumByPercent(index)
        }
    }
}
