/*
 * Turns capital-calculation inputs and results into JSON text and hands both the objects and the
 * text to one IDumpListener. dumpCalculation builds five sections (zijin, chicang, liushui,
 * hangqing, config), wraps each one separately as a data/md5 pair and joins them under one object.
 * dumpResult builds zijin and chicang and wraps the whole object once. Every number passes through
 * formatValue, so each figure appears as a three-decimal string rather than a JSON number. The
 * report methods skip JSON entirely and forward model objects only when they are non-null.
 */
package com.evtanix.component.wt.capital.debug

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evtanix.component.assets.shared.CHACCalcConfig
import com.evtanix.component.assets.shared.CHACChiCang
import com.evtanix.component.assets.shared.CHACHangQing
import com.evtanix.component.assets.shared.CHACLiuShui
import com.evtanix.component.assets.shared.CHACResult
import com.evtanix.component.assets.shared.CHACZiJin
import com.evtanix.component.assets.shared.HACLiuShuiType
import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo
import com.evtanix.lib.utils.MD5Util
import java.text.DecimalFormat

/**
 * The constructor is private, so instances come from create in the companion, and the listener
 * stays fixed for the instance's lifetime.
 */
class DumpHandler private constructor(val listener: IDumpListener) {
    /**
     * Pattern "0.000" prints at least one integer digit and exactly three decimals, e.g. 0.5 gives
     * "0.500" and 12.3456 gives "12.346".
     */
    val formatter = DecimalFormat("0.000")
    /**
     * Null input is dropped without notice and the listener is called only with a non-null value;
     * the three report methods below behave the same way.
     */
    fun reportCapital(capitalInfo: CapitalInfo?){
        capitalInfo?.also {
            listener.onCapital(it)
        }
    }
    fun reportPositions(positionList: List<PositionInfo>?){
        positionList?.also {
            listener.onPositions(it)
        }
    }
    fun reportTradeReports(tradeReportList: List<TradeReportInfo>?){
        tradeReportList?.also {
            listener.onTradeReports(it)
        }
    }
    fun reportStocks(stockList: List<StockInfo>?){
        stockList?.also {
            listener.onStocks(it)
        }
    }
    /**
     * Inputs are only read, and the listener gets the same objects back alongside the JSON; each
     * md5 inside the JSON covers the text of one section, not the whole string.
     */
    fun dumpCalculation(
        zijin:CHACZiJin,
        liushuiList: List<CHACLiuShui>,
        chicangList:List<CHACChiCang>,
        hangqingList:List<CHACHangQing>,
        config: CHACCalcConfig,
    ){
        //资金

        val   zijinJson: JsonObject = JsonObject().apply {
            addProperty("totalValue",formatValue(zijin.totalValue))
            addProperty("totalShizhi",formatValue(zijin.totalShizhi))
            addProperty("totalYingkui",formatValue(zijin.totalYingkui))
        }.let {
            // Because each section carries its own hash, one section can be compared across dumps
            // even when the others differ.
            wrapWithMd5(it)
        }

        //持仓
        val chicang= JsonArray().apply {
            chicangList.forEach {
                JsonObject().also{item ->
                    item.addProperty("code",it.code)
                    item.addProperty("name",it.name)
                    item.addProperty("tradeMarket",it.tradeMarket)
                    item.addProperty("cost",formatValue(it.cost))
                    item.addProperty("yingkui",formatValue(it.yingkui))
                    // The holding count is converted to Double only so it can reuse formatValue; a
                    // count of 300 appears as "300.000".
                    item.addProperty("chicang",formatValue(it.chicang.toDouble()))
                    item.addProperty("shizhi",formatValue(it.shizhi))
                    item.addProperty("xianjia",formatValue(it.xianjia))
                    item.addProperty("gdzh",it.gdzh)
                    add(item)
                }
            }
        }.let {
            wrapWithMd5(it)
        }

        //流水
        val liushui=JsonArray().apply {
            liushuiList.forEach{
                JsonObject().also { item ->
                    item.addProperty("code",it.code)
                    item.addProperty("name",it.name)
                    item.addProperty("dealPrice",formatValue(it.dealPrice))
                    item.addProperty("dealNumber",formatValue(it.dealNumber.toDouble()))
                    item.addProperty("tradeMarket",it.tradeMarket)
                    // Trade type goes out as the string code from typeCode, not as the enum name.
                    item.addProperty("type", typeCode(it.type))
                    item.addProperty("gdzh",it.gdzh)
                    add(item)
                }
            }

        }.let {
            wrapWithMd5(it)
        }
        //行情
        val hangqing=JsonArray().apply {
            hangqingList.forEach{
                JsonObject().also { item ->
                    item.addProperty("code",it.code)
                    item.addProperty("name",it.name)
                    item.addProperty("market",it.market)
                    item.addProperty("tradeMarket",it.tradeMarket)
                    item.addProperty("xianjia",formatValue(it.xianjia))
                    item.addProperty("zuoshou",formatValue(it.zuoshou))
                    add(item)
                }
            }

        }.let {
            wrapWithMd5(it)
        }

        //配置
        val configJson=JsonObject().apply {
            // Six arrays are copied element by element from config in a fixed key order; an empty
            // list still yields an empty array, so every key is present.
            JsonArray().apply {
                config.notSupportCodes.forEach{
                    add(it)
                }
            }.also {
                add("notSupportCodes",it)
            }
            JsonArray().apply {
                config.notSupportPreCodes.forEach{
                    add(it)
                }
            }.also{
                add("notSupportPreCodes",it)
            }
            JsonArray().apply {
                config.notSupportMarkets.forEach{
                    add(it)
                }
            }.also{
                add("notSupportMarkets",it)
            }
            JsonArray().apply {
                config.notCangWeiCodes .forEach{
                    add(it)
                }
            }.also{
                add("notCangWeiCodes",it)
            }
            JsonArray().apply {
                config.notCangWeiMarkets.forEach{
                    add(it)
                }
            }.also{
                add("notCangWeiMarkets",it)
            }
            JsonArray().apply {
                config.notCangWeiPreCodes .forEach{
                    add(it)
                }
            }.also{
                add("notCangWeiPreCodes",it)
            }

        }.let {
            wrapWithMd5(it)
        }

        // The combined object itself is not hashed; only its five sections carry md5 values, and
        // key insertion order fixes the order of the text.
        val json= JsonObject().apply {
            add("zijin",zijinJson)
            add("chicang",chicang)
            add("liushui",liushui)
            add("hangqing",hangqing)
            add("config",configJson)
        }.toString()
        listener.onCalc(zijin,liushuiList,chicangList,hangqingList,config,json)
    }

    /**
     * Unlike dumpCalculation, this method does not hash the sections separately; a single md5
     * covers the zijin and chicang pair together.
     */
    fun dumpResult(
        result: CHACResult
    ){
        val  zijinJson=JsonObject().apply {
            addProperty("tmpTotalValue",formatValue(result.ziJin.tmpTotalValue))
            addProperty("tmpTotalShizhi",formatValue(result.ziJin.tmpTotalShizhi))
            addProperty("tmpTotalYingkui",formatValue(result.ziJin.tmpTotalYingkui))
            addProperty("yingkuiToday",formatValue(result.ziJin.yingkuiToday))
            addProperty("cangwei",formatValue(result.ziJin.cangwei))
        }
        val chicangJson=JsonArray().apply {
            result.chiCang.forEach {
                JsonObject().also{ item ->
                    item.addProperty("code",it.code)
                    item.addProperty("tmpXianjia",formatValue(it.tmpXianjia))
                    item.addProperty("tmpShizhi",formatValue(it.tmpShizhi))
                    item.addProperty("tmpYingkui",formatValue(it.tmpYingkui))
                    item.addProperty("tmpYingkuiPercentage",formatValue(it.tmpYingkuiPercentage))
                    item.addProperty("yingkuiToday",formatValue(it.yingkuiToday))
                    item.addProperty("yingkuiPercentageToday",formatValue(it.yingkuiPercentageToday))
                    item.addProperty("cangwei",formatValue(it.cangwei))
                    add(item)
                }
            }
        }

        val json=JsonObject().apply {
            add("zijin",zijinJson)
            add("chicang",chicangJson)
        }.let {
            wrapWithMd5(it)
        }.toString()
        listener.onResult(result,json)
    }
    /**
     * null becomes an empty string and NaN the literal "NaN" before formatting, so a missing value
     * and an undefined one stay distinguishable in the dump.
     */
    private fun formatValue(value:Double?):String{
        if (value==null) return ""
        if (value.isNaN()) return "NaN"
        return formatter.format(value)
    }
    /**
     * Produces an object with "data" and "md5" keys, where the hash is MD5Util.md5String of the
     * data's JSON text taken before wrapping, so it describes the data field alone.
     */
    private fun wrapWithMd5(data: JsonElement)= JsonObject().also{
        val md5= MD5Util.md5String(data.toString())
        it.add("data",data)
        it.addProperty("md5",md5)
    }

    /**
     * The four known types map to "0" through "3", e.g. HACLiuShuiType_Sell gives "1"; any other
     * type yields "-1" instead of failing.
     */
    private fun typeCode(type:HACLiuShuiType):String{
        return when(type){
            HACLiuShuiType.HACLiuShuiType_RQMC -> "3"
            HACLiuShuiType.HACLiuShuiType_MQHQ -> "2"
            HACLiuShuiType.HACLiuShuiType_Sell -> "1"
            HACLiuShuiType.HACLiuShuiType_Buy -> "0"
            else -> "-1"
        }
    }

    companion object{
        fun create(dumpListener: IDumpListener): DumpHandler {
            return DumpHandler(dumpListener)
        }
    }
}
