/*
 * Keeps an account's funds and positions up to date as quotes arrive. load stores the funds,
 * positions and cash flows, then reindex groups positions by code in positionMap and attaches each
 * usable flow to its matching position. Sell and RQMC flows with no matching position go to
 * sellouts instead. calculate pushes each quote into the matching positions and sellouts, adds the
 * market-value change and today's profit into the funds' tmp fields, and ends with
 * updatePercentages. configure must run before load, because it creates sellouts and positionMap,
 * which reindex uses; results are written in place into the shared funds and position objects.
 */
package com.evtanix.component.assets.shared

import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * HAC资金持仓计算单元
 *
 * 业务逻辑：当获取到行情数据后，实时变更资金持仓信息
 * 1. 创建CHACCalculateUnit对象，调用configure设置配置，并调用load进行初始化
 * 2. 在行情回调中，调用calculate进行计算
 * 3. 计算结果直接写入positions和funds对象
 */
class CHACCalculateUnit {
    /* ---------- 被calculate所使用的变量 ---------- */
    /// 资金对象
    lateinit var funds: CHACZiJin

    /// 持仓股票集合
    lateinit var positions: MutableList<CHACChiCang>

    /// 流水集合
    lateinit var cashFlows: MutableList<CHACLiuShui>

    /// 行情集合
    lateinit var quotes: MutableList<CHACHangQing>

    /// 卖出流水
    lateinit var sellouts: MutableList<CHACLiuShui>

    /// 拆分股票（股票代码 -> 股票数组）
    lateinit var positionMap: MutableMap<String, MutableList<CHACChiCang>>

    /// 计算配置
    var config: CHACCalcConfig? = null

    /**
     * 创建重新索引
     */
    fun reindex() {
        // 计算总盈亏
        if (funds.totalYingkui.isNaN()) {
            // totalYingkui is rebuilt only when it is NaN, as the sum of each position's yingkui;
            // a single NaN yingkui makes the sum NaN again.
            var totalProfitLoss = 0.0
            for (position in positions) {
                totalProfitLoss += position.yingkui
            }
            funds.totalYingkui = totalProfitLoss
        }

        // 重建集合
        positionMap.clear()

        // 拆分股票
        val cangs = positions.filter { it.code.isNotEmpty() }

        // Positions sharing a code are kept together in one list, in input order, and findPosition
        // later tells them apart by tradeMarket, name and gdzh.
        cangs.forEach { position: CHACChiCang ->
            val positions = positionMap[position.code]
            if (positions != null) {
                positions.add(position)
            } else {
                positionMap[position.code] = mutableListOf(position)
            }
        }

        // 清空流水
        sellouts.clear()

        // 拆分流水
        for (flow in cashFlows) {
            // Flows of unknown type, or with dealPrice at or below zero, are not indexed anywhere.
            if (flow.type == HACLiuShuiType.HACLiuShuiType_UnKnown ||
                flow.dealPrice <= 0
            ) {
                continue
            }

            // 查找对应的股票
            val cang = findPosition(
                flow.code,
                flow.name,
                flow.tradeMarket,
                flow.gdzh
            )

            // 加入流水
            val rc = cang?.liuShui?.add(flow)

            // 找不到股票，但属于卖股，加入卖出记录
            if (rc == null) {
                // rc is null only when findPosition found nothing, since add on a list returns a
                // non-null Boolean. Unmatched Sell and RQMC flows are kept for today's profit, and
                // other unmatched flows are dropped.
                if (flow.type == HACLiuShuiType.HACLiuShuiType_Sell ||
                    flow.type == HACLiuShuiType.HACLiuShuiType_RQMC
                ) {
                    sellouts.add(flow)
                }
            }
        }
    }

    /**
     * 获取卖出总额
     */
    fun getSellTotal(): Double {
        // Only flows attached to positions are counted, not sellouts. Only Sell flows count, as
        // |dealNumber| × dealPrice. For example, sells of -200 at 10.0 and 100 at 12.5 give 2000 +
        // 1250 = 3250, and no sells give 0.0.
        val flows: MutableList<CHACLiuShui> = mutableListOf()

        for (position in positions) {
            flows.addAll(position.liuShui)
        }

        return flows.filter { it.type == HACLiuShuiType.HACLiuShuiType_Sell }
            .map { it.dealNumber.absoluteValue * it.dealPrice }
            .reduceOrNull { total, value -> total + value } ?: 0.0
    }

    /* ---------- API ---------- */
    /**
     * 设置计算配置并初始化卖出记录和拆分股票集合
     *
     * @param calcConfig 计算配置
     */
    fun configure(calcConfig: CHACCalcConfig) {
        // Calling configure again replaces sellouts and positionMap with empty containers, so the
        // index from an earlier load is lost until load or reindex runs again.
        config = calcConfig

        sellouts = kotlin.collections.mutableListOf()
        positionMap = kotlin.collections.mutableMapOf()
    }

    /**
     * 重置
     */
    fun reset() {
        // quotes is only set by calculate, so reset before a first calculate hits an uninitialized
        // lateinit property. The lists handed to load are cleared in place, which also empties the
        // caller's lists.
        funds = CHACZiJin()
        positions.clear()
        positionMap.clear()
        cashFlows.clear()
        quotes.clear()
        sellouts.clear()
    }

    /**
     * 初始化对象
     *
     * @param ziJin 资金数据
     * @param chiCang 持仓股票数据
     * @param liuShui 流水数据，会解析并加入到对应的股票中
     */
    fun load(ziJin: CHACZiJin, chiCang: MutableList<CHACChiCang>, liuShui: MutableList<CHACLiuShui>) {
        // The lists are kept by reference; calculate writes its results into these same objects,
        // which the caller also holds.
        funds = ziJin
        positions = chiCang
        cashFlows = liuShui

        // 重建索引
        this.reindex()
    }

    /**
     * 计算
     *
     * @param hangQing 行情数据
     * @return 返回包含资金和持仓信息的结果对象
     */
    fun calculate(hangQing: MutableList<CHACHangQing>): CHACResult {
        // 保存集合
        quotes = hangQing

        // 遍历行情
        for (item in hangQing) {
            // 应用行情到股票
            applyQuoteToPositions(item)

            // 应用行情到卖出记录
            applyQuoteToSellouts(item)
        }

        // 计算实时总市值
        var shishiZongShizhi = 0.0
        // Each position adds tmpShizhi - shizhi, its value change against the stored value. For
        // example, shizhi 1000 at xianjia 10 quoted at 10.5 gives tmpShizhi 1050 and adds 50 to
        // tmpTotalValue, tmpTotalShizhi and tmpTotalYingkui. Positions not quoted in this call
        // keep the tmpShizhi from an earlier call.
        var todayYingKui = 0.0

        positions.forEach { position: CHACChiCang ->
            // 计算实时总市值
            if (!position.tmpShizhi.isNaN()) {
                shishiZongShizhi += position.tmpShizhi - position.shizhi
            }

            // 计算当日盈亏
            if (!position.yingkuiToday.isNaN()) {
                todayYingKui += position.yingkuiToday
            }
        }

        // 计算实时总资产
        this.funds.tmpTotalValue = this.funds.totalValue + shishiZongShizhi

        // 计算实时总市值
        this.funds.tmpTotalShizhi = this.funds.totalShizhi + shishiZongShizhi

        // 计算实时总盈利
        this.funds.tmpTotalYingkui = this.funds.totalYingkui + shishiZongShizhi

        // 遍历卖出记录
        sellouts.forEach { m ->
            // 股票允许计算
            if (!isCalcAllowed(m.code, m.market)) {
                // The market checked here is the one applyQuoteToSellouts copied from a matching
                // quote.
                return@forEach
            }

            // 判断价格是否为NaN
            if (m.dealPrice.isNaN() || m.zuoshou.isNaN()) {
                return@forEach
            }

            // 累加盈亏
            val unsigned = m.dealNumber.absoluteValue.toDouble()

            // A sale gains its price over the previous close, and an RQMC sale gains the reverse.
            // For example, 300 shares at 10.2 with zuoshou 10.0 give +60 for Sell and -60 for
            // RQMC.
            val item = when (m.type) {
                HACLiuShuiType.HACLiuShuiType_RQMC -> unsigned * (m.zuoshou - m.dealPrice)
                else -> unsigned * (m.dealPrice - m.zuoshou)
            }

            todayYingKui += item
        }

        // 计算当日盈亏
        this.funds.yingkuiToday = todayYingKui

        // 计算当日收益率
        let {
            // The rate divides today's profit by the start-of-day base, tmpTotalValue -
            // yingkuiToday, and is stored as a fraction. For example, 105000 and 5000 give 5000 /
            // 100000 = 0.05. If the base is 1e-4 or less, the previous rate stays.
            if (this.funds.tmpTotalValue - this.funds.yingkuiToday > 1e-4) {
                // 计算收益率
                this.funds.yingkuiPercentageToday =
                    this.funds.yingkuiToday / (this.funds.tmpTotalValue - this.funds.yingkuiToday)

                // A rate above 0.2 is recomputed over tmpTotalShizhi plus getSellTotal. For
                // example, tmpTotalValue 12000 with profit 3000 gives 3000 / 9000 ≈ 0.33. Then,
                // with tmpTotalShizhi 12000 and sells of 3000, the rate becomes 3000 / 15000 =
                // 0.2.
                if (this.funds.yingkuiPercentageToday * 100 > 20.0) {
                    // 计算收益率
                    val tmpTotal = this.funds.tmpTotalShizhi + this.getSellTotal()
                    if (!isNearZero(tmpTotal)) {
                        this.funds.yingkuiPercentageToday = this.funds.yingkuiToday / tmpTotal
                    }
                }
            }
        }

        // 更新比例数据
        this.updatePercentages()

        // 返回
        return CHACResult(this.funds, this.positions)
    }

    /**
     * This works like isCalcAllowed but uses the funcSupportCangwei closure and the notCangWei
     * lists, and it decides which positions get a cangwei in updatePercentages. A configured
     * closure decides alone, even for empty codes. Without a config, any non-empty code and market
     * pass.
     */
    fun isTradeAllowed(code: String, market: String): Boolean {
        this.config?.funcSupportCangwei?.let {
            // 优先使用环境提供的闭包
            return it.invoke(code, market)
        }

        // 检测市场代码是否有效
        if (code.isEmpty() || market.isEmpty()) {
            return false
        }

        // 不支持的股票代码
        this.config?.notCangWeiCodes?.forEach { item: String ->
            if (code == item) {
                return false
            }
        }

        // 不支持的股票市场
        this.config?.notCangWeiMarkets?.forEach { item: String ->
            if (market == item) {
                return false
            }
        }

        // 不支持的股票前缀
        this.config?.notCangWeiPreCodes?.forEach { item: String ->
            if (code.startsWith(item)) {
                return false
            }
        }

        return true
    }

    /**
     * 应用行情到股票
     *
     * @param hq 行情数据
     */
    fun applyQuoteToPositions(hq: CHACHangQing) {
        // Quotes with an empty code, or with a code that has no positions, change nothing.
        if (hq.code.isEmpty()) {
            return
        }

        // 拆分股票
        val stocks = this.positionMap[hq.code]

        if (stocks.isNullOrEmpty()) {
            return
        }

        // 遍历拆分股票
        stocks.filter { matchesPosition(hq, it) }
            .forEach { hold: CHACChiCang ->
                hold.market = hq.market

                // 股票允许不计算
                if (!this.isCalcAllowed(hq.code, hq.market)) {
                    // Filtered positions keep their earlier tmp values, but their market has
                    // already been updated from the quote.
                    hold.assetsCalcStatus = CHACCalcStatus.CHACCalcStatus_Filter
                    return@forEach
                }

                hold.assetsCalcStatus = CHACCalcStatus.CHACCalcStatus_Done

                // 实时股票市场
                hold.market = hq.market

                // 保存昨收价
                hold.zuoshou = hq.zuoshou

                // 判断实时价格是否有效
                if (hq.xianjia.isNaN() || hq.xianjia <= 0.0) {
                    // With no usable price, only the rate is cleared; tmpXianjia, tmpShizhi,
                    // tmpYingkui and today's figures keep their earlier values.
                    hold.tmpYingkuiPercentage = Double.NaN
                    return@forEach
                }

                // 计算实时盈亏率
                let {
                    var percentage = Double.NaN
                    if (!hold.cost.isNaN() && hold.cost > 0.0) {
                        // The rate is a fraction of cost; for example, cost 8 at price 10 gives
                        // 0.25. It is NaN when the cost is missing or not positive.
                        percentage = (hq.xianjia - hold.cost) / hold.cost
                    }

                    hold.tmpYingkuiPercentage = percentage
                }

                // 保存实时价格
                hold.tmpXianjia = hq.xianjia

                // 计算实时市值
                if (isNearZero(hold.xianjia)) {
                    // The stored value is scaled by new price over stored price, so shizhi 5000 at
                    // 10 quoted at 11 gives 5500. A near-zero stored price cannot be scaled from,
                    // so the stored value is kept.
                    hold.tmpShizhi = hold.shizhi
                } else {
                    hold.tmpShizhi = hold.shizhi / hold.xianjia * hq.xianjia
                }

                // 计算实时盈亏
                let {
                    // tmpYingkui moves by the same market-value change that calculate adds to the
                    // totals.
                    if (!hold.yingkui.isNaN()) {
                        val diffShizhi = hold.tmpShizhi - hold.shizhi
                        hold.tmpYingkui = hold.yingkui + diffShizhi
                    }
                }

                // 计算当日收益
                if (!hold.zuoshou.isNaN() && hold.zuoshou > 0) {
                    // tmpVal starts at current holdings and loses each bought quantity, leaving
                    // shares held since the close, which earn xianjia - zuoshou. Bought shares
                    // earn xianjia minus the buy price, and sold shares earn the sale price minus
                    // zuoshou. For example, chicang 1000, a buy of 200 at 10.2, a sell of 100 at
                    // 10.5, zuoshou 10 and xianjia 10.4 give headVal 40 + 50 = 90 and a profit of
                    // 90 + 800 × 0.4 = 410.
                    var tmpVal = hold.chicang

                    // 昨日持仓数量（持仓-买入+卖出，其他类型流水清零）
                    var todayHolds = hold.chicang.toLong()

                    // 收盘昨收差价
                    var headVal = 0.0

                    // 投资总额
                    var todayUsePrice = 0.0

                    // 遍历每笔交易
                    for (flow in hold.liuShui) {
                        let {
                            // The sign of dealNumber is ignored; direction comes only from the
                            // flow type.
                            val number = flow.dealNumber.absoluteValue
                            val price = flow.dealPrice

                            // 成交价有效
                            if (price > 0.0) {
                                if (flow.type == HACLiuShuiType.HACLiuShuiType_Buy) {
                                    tmpVal -= number
                                }

                                when (flow.type) {
                                    HACLiuShuiType.HACLiuShuiType_Buy ->
                                        headVal += (hq.xianjia - price) * number

                                    HACLiuShuiType.HACLiuShuiType_Sell ->
                                        headVal += (price - hold.zuoshou) * number

                                    else -> {}
                                }

                                if (flow.type == HACLiuShuiType.HACLiuShuiType_Buy) {
                                    todayUsePrice += price * number
                                }

                                // Any priced flow other than Buy or Sell resets todayHolds to
                                // zero, and later flows count on from zero, so the order of
                                // liuShui matters. In the example, 1000 - 200 + 100 = 900.
                                when (flow.type) {
                                    HACLiuShuiType.HACLiuShuiType_Buy ->
                                        todayHolds -= number

                                    HACLiuShuiType.HACLiuShuiType_Sell ->
                                        todayHolds += number

                                    else -> todayHolds = 0L
                                }
                            }
                        }
                    }

                    let {
                        // 当日盈亏
                        hold.yingkuiToday = headVal + tmpVal * (hq.xianjia - hold.zuoshou)

                        // 当日投资总额
                        let {
                            // The investment base is the cost of today's buys plus yesterday's
                            // holdings at the close. In the example this is 2040 + 900 × 10 =
                            // 11040, for a rate of 410 / 11040 ≈ 0.037.
                            todayUsePrice += todayHolds * hold.zuoshou

                            // 计算收益率
                            if (!isNearZero(todayUsePrice)) {
                                // When the base is near zero, yingkuiPercentageToday keeps its
                                // previous value.
                                hold.yingkuiPercentageToday = hold.yingkuiToday / todayUsePrice
                            }
                        }
                    }
                }
            }
    }

    /**
     * 应用行情到卖出数据
     *
     * @param hq 行情数据
     */
    fun applyQuoteToSellouts(hq: CHACHangQing) {
        // 遍历卖出数据
        sellouts.filter { matchesCashFlow(hq, it) }
            .forEach { flow: CHACLiuShui ->

                // 实时股票市场
                flow.market = hq.market

                // 实时最新价格
                flow.xianjia = hq.xianjia

                // 实时昨收价格
                flow.zuoshou = hq.zuoshou
            }
    }

    /**
     * 更新比例数据
     */
    fun updatePercentages() {
        // Three sums are kept: cangwei (against tmpTotalValue, with small values raised to 0.1),
        // cangweiOriginal (the same without that), and cangweiSpecial (against the stored
        // totalValue).
        var cangwei = 0.0
        var cangweiOriginal = 0.0
        var cangweiSpecial = 0.0

        positions.forEach { stock: CHACChiCang ->
            // 股票允许不计算
            if (!isTradeAllowed(stock.code, stock.market)) {
                stock.cangweiCalcStatus = CHACCalcStatus.CHACCalcStatus_Filter
                return@forEach
            }

            stock.cangweiCalcStatus = CHACCalcStatus.CHACCalcStatus_Done

            // 判断实时市值是否为nan
            val stockShizhi = if (stock.tmpShizhi.isNaN()) stock.shizhi else stock.tmpShizhi
            // A position without a live value falls back to its stored shizhi.
            if (stockShizhi.isNaN()) {
                return@forEach
            }

            // 实时总资产无效时跳过
            if (this.funds.tmpTotalValue <= 0.0) {
                // Such a position is already marked Done, but its cangwei fields are not rewritten
                // and keep their earlier values.
                return@forEach
            }

            // 计算仓位（实时市值 / 实时总资产）
            this.calcPercent(stockShizhi, this.funds.tmpTotalValue, true)
                .takeIf { !it.isNaN() }
                ?.also {
                    stock.cangwei = it
                    cangwei += it
                }

            // 计算原始仓位（实时市值 / 实时总资产，不修正最小值）
            this.calcPercent(stockShizhi, this.funds.tmpTotalValue, false)
                .takeIf { !it.isNaN() }
                ?.also {
                    stock.cangweiOriginal = it
                    cangweiOriginal += it
                }

            // 计算特殊仓位（实时市值 / 总资产）
            this.calcPercent(stockShizhi, this.funds.totalValue, true)
                .takeIf { !it.isNaN() }
                ?.also {
                    stock.cangweiSpecial = it
                    cangweiSpecial += it
                }
        }

        // 矫正100%
        if (cangwei >= 100.0) {
            // A sum of 100 or more becomes 100 only when tmpTotalValue equals tmpTotalShizhi, so
            // the whole account is in market value. Otherwise it becomes 99.9.
            cangwei =
                if (abs(this.funds.tmpTotalValue - this.funds.tmpTotalShizhi) < Double.MIN_VALUE) {
                    100.0
                } else {
                    99.9
                }
        }
        if (cangweiOriginal >= 100.0) {
            cangweiOriginal =
                if (abs(this.funds.tmpTotalValue - this.funds.tmpTotalShizhi) < Double.MIN_VALUE) {
                    100.0
                } else {
                    99.9
                }
        }
        if (cangweiSpecial >= 100.0) {
            // The special sum compares the stored totalValue instead of tmpTotalValue.
            cangweiSpecial =
                if (abs(this.funds.totalValue - this.funds.tmpTotalShizhi) < Double.MIN_VALUE) {
                    100.0
                } else {
                    99.9
                }
        }

        // 矫正资产数据
        this.funds.cangwei = cangwei
        this.funds.cangweiOriginal = cangweiOriginal
        this.funds.cangweiSpecial = cangweiSpecial
        // cangweiNew is the overall ratio without the 0.1 raise. It is NaN if either total is NaN
        // or negative, and it gets only calcPercent's own cap.
        this.funds.cangweiNew = this.calcPercent(this.funds.tmpTotalShizhi, this.funds.tmpTotalValue, false)
    }

    /**
     * 计算比例
     *
     * @param shizhi 市值
     * @param totalValue 总资产
     * @param fix 是否将过小的比例修正为0.1
     * @return 返回百分比
     */
    fun calcPercent(shizhi: Double, totalValue: Double, fix: Boolean): Double {
        // 判断资金和市值是否有效
        if (shizhi.isNaN() || totalValue.isNaN()) {
            return Double.NaN
        }
        // NaN or negative inputs give NaN, which the callers in updatePercentages skip through
        // takeIf.
        if (shizhi < ZERO || totalValue < ZERO) {
            return Double.NaN
        }

        // A total near zero gives 0.0 rather than a huge or infinite ratio.
        if (isNearZero(totalValue)) {
            return 0.0
        }

        // For example, 2500 / 100000 × 100 = 2.5.
        var percent = shizhi / totalValue * 100

        // A positive value below 0.1 percent is raised to 0.1, so 50 / 100000 × 100 = 0.05 becomes
        // 0.1, while a zero value stays 0.
        if (fix && shizhi > Double.MIN_VALUE && percent.absoluteValue < 0.1) {
            percent = 0.1
        }

        // 矫正百分比不超过100
        if (percent >= 100.0) {
            // This compares against funds.tmpTotalValue, not the totalValue argument. So when
            // the special position divides by totalValueValue, the choice between 100 and 99.9
            // still follows the real-time total.
            percent = if (abs(shizhi - this.funds.tmpTotalValue) > Double.MIN_VALUE) 99.9 else 100.0
        }

        return percent
    }

    /* ---------- 工具函数 ---------- */
    /**
     * 查找股票
     *
     * @param code 股票代码
     * @param name 股票名称
     * @param tradeMarket 交易市场
     * @param gdzh 股东账号
     * @return 返回找到的股票，找不到时返回null
     */
    fun findPosition(code: String, name: String, tradeMarket: String, gdzh: String): CHACChiCang? {
        // A flow without a code or name never attaches to a position, so an unnamed Sell or RQMC
        // flow ends up in sellouts.
        if (code.isEmpty() || name.isEmpty()) {
            return null
        }

        if (this.positionMap.isEmpty()) {
            // 集合为空，直接退出
            return null
        }

        // 拆分股票
        val stocks = this.positionMap[code]

        // 没有拆分股票，直接退出
        if (stocks.isNullOrEmpty()) {
            return null
        }

        // 遍历拆分后的股票集合
        for (item in stocks) {
            // 代码相同
            if (code != item.code) {
                continue
            }

            // 市场代码、名称至少应有一项符合
            if (tradeMarket.isNotEmpty() && item.tradeMarket.isNotEmpty() && tradeMarket == item.tradeMarket) {

            } else if (name == item.name) {

            } else {
                // A candidate must have the same non-empty tradeMarket on both sides, or else the
                // same name.
                continue
            }

            // 双方都有股东账号时必须一致
            if (gdzh.isNotEmpty() && item.gdzh.isNotEmpty() && gdzh != item.gdzh) {
                // gdzh only rejects a candidate when both sides have one and they differ.
                continue
            }

            // The first match in list order wins, so later duplicates receive no flows.
            return item
        }

        return null
    }

    /**
     * 股票允许计算
     *
     * @param code 股票代码
     * @param market 股票市场
     */
    fun isCalcAllowed(code: String, market: String): Boolean {
        // Same order of checks as isTradeAllowed, but with funcSupportCalc and the notSupport
        // lists. It decides which positions take quotes and which sellouts count toward today's
        // profit.
        this.config?.funcSupportCalc?.let {
            // 优先使用环境提供的闭包
            return it.invoke(code, market)
        }

        // 检测股票代码是否有效
        if (code.isEmpty() || market.isEmpty()) {
            return false
        }

        // 不支持的股票代码
        this.config?.notSupportCodes?.forEach { item: String ->
            if (code == item) {
                return false
            }
        }

        // 不支持的股票市场
        this.config?.notSupportMarkets?.forEach { item: String ->
            if (market == item) {
                return false
            }
        }

        // 不支持的股票前缀
        this.config?.notSupportPreCodes?.forEach { item: String ->
            if (code.startsWith(item)) {
                return false
            }
        }

        return true
    }

    /**
     * ZERO is the lower bound calcPercent accepts, and isNearZero is the tolerance used for
     * divisors and totals.
     */
    companion object {
        /// 零值
        const val ZERO: Double = 0.0

        /// 判断数值是否接近零
        private fun isNearZero(x: Double): Boolean {
            // The interval is open, so 5e-7 counts as near zero but 1e-6 does not.
            return x > -1e-6 && x < 1e-6
        }
    }
}
