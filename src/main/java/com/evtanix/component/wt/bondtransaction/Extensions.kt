/*
 * Extension helpers for the bond trading screens: they read cells from an HXQueryModel whose row 0
 * holds one list of per-row maps under "rowMapData" and colors under "rowMapColor", add
 * conditional fields to a RequestParam, and feed query results into HXBladeQueryViewModel. Most
 * named getters go through getCellValue, which looks up the RPC key when Constants.isLoggedIn and
 * the oemKey otherwise. For paged fetches, handleQueryResult either replaces the model or appends
 * a page through appendQueryModel, which merges the row-map lists. The remaining helpers configure
 * step inputs, drop-downs, dialogs, hint size and the title bar refresh button.
 */
package com.evtanix.component.wt.bondtransaction

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.common.BondTradingAccountHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingDialogContentHelper
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.BondTransactionInfo
import com.evtanix.component.wt.bondtransaction.property.BondTransactionPropertyUtils
import com.evtanix.component.wt.bondtransaction.service.BondTransactionService
import com.evtanix.component.wt.bondtransaction.widget.ConnectionStatusDialogWrapperExt
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingDropDownChoose
import com.evtanix.lib.hxui.font.HXUIFontSettingHelper
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.security.Base64
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.nio.charset.Charset
import java.util.concurrent.Executor

/**
 * 在Java中调用：
 *
 * import static com.evtanix.component.wt.bondtransaction.ExtensionsKt.getRowMapData;
 *
 * ...
 *
 * List<Map<String,String>> rawData = getRowMapData(queryModel);
 */
@Suppress("UNCHECKED_CAST")
internal fun HXQueryModel.getRowMapData(): List<Map<String, String>>? {
    // The data for every row is read from one list kept on row 0, and the result is null when row
    // 0 or that entry is absent.
    return getRow(0)?.get("rowMapData")
}

@Suppress("UNCHECKED_CAST")
internal fun HXQueryModel.getRowMapColor(): List<MutableMap<String, Int>>? {
    // This list is kept alongside rowMapData, and appendQueryModel extends both together, so index
    // i here matches row i there.
    return getRow(0)?.get("rowMapColor")
}

/**
 * This is the central lookup for the getters below. Callers that omit rpcKey fall back to its
 * empty default when logged in.
 */
internal fun HXQueryModel.getCellValue(
        oemKey: String,
        row: Int,
        rpcKey: String = ""): String {
    // row indexes rowMapData directly, so when the list exists the index must be inside it or
    // List.get throws. A missing list yields an empty string.
    val rawData = getRowMapData()?.get(row)
    // When logged in, the rpcKey name is looked up, otherwise the oemKey. For example, getPrice
    // reads "price" when logged in and "2127" otherwise. Absent values become an empty string.
    return rawData?.get(if (Constants.isLoggedIn) rpcKey else oemKey) ?: ""
}

// 将该行的键值对按GB2312编码后转为Base64
internal fun HXQueryModel?.getRowDataBase64(row: Int): String {
    // A null receiver or a missing list gives an empty result rather than an exception.
    val rowData = this?.getRowMapData()?.get(row)
    // Each entry becomes key=value, with a missing value written as an empty string, and entries
    // are joined by newlines in the map's key order.
    var result = rowData?.keys?.map { key -> key + "=" + (rowData[key] ?: "") }
            ?.toList()?.joinToString("\n") ?: ""
    // An empty row skips encoding and returns the empty string.
    if (result.isNotEmpty()) {
        // The text is encoded with the GB2312 charset before Base64, so the receiver must decode
        // with the same charset.
        val bytes = result.toByteArray(Charset.forName("GB2312"))
        // Newlines in the encoded output are removed so the result is a single line.
        result = String(Base64.encode(bytes, -1), Charsets.UTF_8).replace("\n", "")
    }
    return result
}

internal fun HXQueryModel.getPrice(row: Int): String {
    return getCellValue("2127", row, "price")
}

internal fun HXQueryModel.getLowerAmount(row: Int): String {
    return getCellValue("2128", row, "lower_amount")
}

internal fun HXQueryModel.getQuantity(row: Int): String {
    return getCellValue("2126", row, "quantity")
}

internal fun HXQueryModel.getInsertDate(row: Int): String {
    return getCellValue("2139", row, "insert_date")
}

internal fun HXQueryModel.getOrderNo(row: Int): String {
    return getCellValue("2135", row, "order_no")
}

internal fun HXQueryModel.getConventionalNumber(row: Int): String {
    return getCellValue("3813", row, "conventional_number")
}

internal fun HXQueryModel.getQuantityText(row: Int): String {
    return getCellValue("2126", row, "quantity")
}

internal fun HXQueryModel.getQuantityCode(row: Int): String {
    return getCellValue("2126", row)
}

internal fun HXQueryModel.getQuantityFallback(row: Int): String {
    return getCellValue("2126", row)
}

internal fun HXQueryModel.getSymbol(row: Int): String {
    return getCellValue("2102", row, "symbol")
}

internal fun HXQueryModel.getSymbolName(row: Int): String {
    return getCellValue("2103", row, "symbol_name")
}

internal fun HXQueryModel.getAgencyName(row: Int): String {
    return getCellValue("2813", row, "agency_name")
}

internal fun HXQueryModel.getChannelNo(row: Int): String {
    // Only an rpcKey is given, so this reads channel_no when logged in. Otherwise the oemKey
    // lookup uses the empty key.
    return getCellValue("", row, "channel_no")
}

internal fun HXQueryModel.getAnonymousFlag(row: Int): String {
    return getCellValue("2782", row, "anonymous")
}

internal fun HXQueryModel.getAnonymousFlag2781(row: Int): String {
    return getCellValue("2781", row, "anonymous")
}

internal fun HXQueryModel.getCellValue2106(row: Int): String {
    return getCellValue("2106", row)
}

internal fun HXQueryModel.getCellValue2117(row: Int): String {
    return getCellValue("2117", row, "quantity_current")
}

internal fun HXQueryModel.getCellValue2140(row: Int): String {
    return getCellValue("2140", row)
}

internal fun HXQueryModel.getCellValue2142(row: Int): String {
    return getCellValue("2142", row)
}

internal fun HXQueryModel.getCellValue3772(row: Int): String {
    return getCellValue("3772", row)
}

internal fun HXQueryModel.getCellValue2167(row: Int): String {
    return getCellValue("2167", row, "exchange_id")
}

internal fun HXQueryModel.getCellValue2805(row: Int): String {
    return getCellValue("2805", row)
}

internal fun HXQueryModel.getCellValue2141(row: Int): String {
    return getCellValue("2141", row)
}

internal fun HXQueryModel.getCellValue2109(row: Int): String {
    return getCellValue("2109", row)
}

internal fun HXQueryModel.getCellValue2811(row: Int): String {
    return getCellValue("2811", row)
}

internal fun HXQueryModel.getCellValue2810(row: Int): String {
    return getCellValue("2810", row)
}

internal fun HXQueryModel.getCellValue2812(row: Int): String {
    return getCellValue("2812", row)
}

internal fun HXQueryModel.getCellValue2935(row: Int): String {
    return getCellValue("2935", row, "lower_price")
}

internal fun HXQueryModel.getCellValue2934(row: Int): String {
    return getCellValue("2934", row, "upper_price")
}

// 将queryModel的数据合并到当前查询模型
internal fun HXQueryModel?.mergeQueryModels(
        queryModel: HXQueryModel?,
        defaultHead: List<String> = emptyList()): HXQueryModel {
    // With no receiver, the incoming model is returned as it is, or a fresh model with defaultHead
    // as headers when both are null.
    val currentQueryModel = this ?: return queryModel ?: HXQueryModel.queryModelWithHeaders(
            defaultHead)
    if (queryModel == null) return currentQueryModel
    // The receiver is changed in place and returned. Cells and rows are appended to copies of the
    // current lists, and if a current list is null it stays null and the incoming items are
    // dropped.
    currentQueryModel.cells = currentQueryModel.cells?.toMutableList()
            ?.apply { addAll(queryModel.cells ?: emptyList()) }
    currentQueryModel.rows = currentQueryModel.rows?.toMutableList()
            ?.apply { addAll(queryModel.rows ?: emptyList()) }
    // The incoming model's title replaces the current one.
    currentQueryModel.title = queryModel.title
    return currentQueryModel
}

// 添加分页通用参数
internal fun RequestParam.addPagingParams(startRow: Int, rowCount: Int): RequestParam {
    // Paging fields are added only when pagination is supported and neither argument is -1. For
    // example, (0, 20) adds both and (0, -1) adds none.
    if (Constants.isPaginationSupported() && startRow != -1 && rowCount != -1) {
        addParam(36694, startRow)
        addParam(36695, rowCount)
    }
    // The same RequestParam is returned so calls can be chained.
    return this
}

// 添加债券特有账户标记
internal fun RequestParam.addBondAccountFlag(): RequestParam {
    // The flag is sent only for the second account type. Otherwise the request is left unchanged.
    if (BondTradingAccountHelper.isSecondAccountType) {
        addParam(2016, "1")
    }
    return this
}

internal fun RequestParam.addSettlementMethodParam(settlementMethod: String): RequestParam {
    // The settlement method is attached only when the property utility reports support for it.
    if (BondTransactionPropertyUtils.getInstance().supportSettlementMethod) {
        addParam(35544, settlementMethod)
    }
    return this
}

internal fun HXBladeQueryViewModel.handleQueryResult(result: Result<HXQueryModel>,
                                                     isLoadMore: Boolean = false) {
    // On success, the data either replaces the model or is appended for load-more. On failure, an
    // empty model is set or appended so the view still gets an update, and the result's message is
    // posted.
    if (result.isSuccess) {
        val model = result.data
        if (isLoadMore) appendQueryModel(model)
        else setModel(model)
    } else {
        if (isLoadMore) appendModel(HXQueryModel.emptyQueryModel())
        else setModel(HXQueryModel.emptyQueryModel())
        // toMessageInfo returns null when the result has no message.
        setMessage(result.toMessageInfo())
    }
}

internal fun HXBladeQueryViewModel.appendQueryModel(nextQueryModel: HXQueryModel?) {
    if (nextQueryModel != null) {
        // Copies of the current row-map lists are built first, so the merged lists can be written
        // back into row 0 of the current model before appendModel runs.
        val rowMapData = queryModel.value?.getRowMapData().orEmpty().toMutableList()
        val rowMapColor = queryModel.value?.getRowMapColor().orEmpty().toMutableList()
        val appendedRowMapData = nextQueryModel.getRowMapData().orEmpty()
        val appendedRowMapColor = nextQueryModel.getRowMapColor().orEmpty()
        rowMapData.addAll(appendedRowMapData)
        rowMapColor.addAll(appendedRowMapColor)
        // If the current model value is null, these writes do nothing and the merged lists are
        // discarded.
        queryModel.value?.getRow(0)?.set("rowMapData", rowMapData)
        queryModel.value?.getRow(0)?.set("rowMapColor", rowMapColor)
    }
    // appendModel is called even when the page is null.
    appendModel(nextQueryModel)
}

internal fun HXQueryModel.getSettleType(row: Int): String {
    return getCellValue("2702", row, "settle_type")
}

internal fun HXQueryModel.getTransStatus(row: Int): String {
    return getCellValue("2946", row, "trans_status")
}

internal fun HXQueryModel.getSettlePeriod(row: Int): String {
    return getCellValue("", row, "settle_period")
}

internal fun HXQueryModel.getBidTradeType2779(row: Int): String {
    return getCellValue("2779", row, "bid_trade_type")
}

internal fun HXQueryModel.getBidTradeType2780(row: Int): String {
    return getCellValue("2780", row, "bid_trade_type")
}

internal fun HXQueryModel.getBidTradeType2121(row: Int): String {
    return getCellValue("2121", row)
}

internal fun HXQueryModel.getRawValue2109(row: Int): String {
    return getCellValue("2109", row)
}

internal fun HXQueryModel.getRpcSegment0(row: Int, rpcKey: String = "agency_code"): String {
    // For the packed keys trader_info and prop_trader_info, the value is split on '|' and segment
    // 0 is taken, so "A|B|C|D" gives "A". Other keys return the raw cell.
    return getCellValue("2803", row, rpcKey).let {
        when (rpcKey) {
            "trader_info", "prop_trader_info" -> it.split("|").firstOrNull() ?: ""
            else -> it
        }
    }
}

internal fun HXQueryModel.getRpcSegment1(row: Int, rpcKey: String = "trader_code"): String {
    // This follows the same scheme as getRpcSegment0 but takes segment 1, so "A|B|C|D" gives "B".
    // A value with fewer parts gives an empty string.
    return getCellValue("2801", row, rpcKey).let {
        when (rpcKey) {
            "trader_info", "prop_trader_info" -> it.split("|").getOrNull(1) ?: ""
            else -> it
        }
    }
}

internal fun HXQueryModel.getRpcSegment2(row: Int, rpcKey: String = "investor_code"): String {
    // Takes segment 2 of a packed value, so "A|B|C|D" gives "C".
    return getCellValue("2802", row, rpcKey).let {
        when (rpcKey) {
            "trader_info", "prop_trader_info" -> it.split("|").getOrNull(2) ?: ""
            else -> it
        }
    }
}

internal fun HXQueryModel.getRpcSegment3(row: Int, rpcKey: String = "investor_type"): String {
    // Takes segment 3 of a packed value, so "A|B|C|D" gives "D" and "A|B" gives an empty string.
    return getCellValue("2804", row, rpcKey).let {
        when (rpcKey) {
            "trader_info", "prop_trader_info" -> it.split("|").getOrNull(3) ?: ""
            else -> it
        }
    }
}

internal fun String?.isInRange16To23(): Boolean {
    // Null or empty input counts as out of range.
    if (this.isNullOrEmpty()) return false
    // The comparison is on numbers, not strings, so "2" and "160" fall outside 16..23.
    return (this.toIntOrNull() ?: return false) in 16..23
}

internal fun String?.isInRange32To39(): Boolean {
    // Null or empty input returns false before the range check.
    if (this.isNullOrEmpty()) return false
    return this in "32".."39"
}

internal fun String?.getDecimalDigitCount(): Int {
    if (this.isNullOrEmpty()) return 0
    // Counts the characters after the first dot: "1.250" gives 3, "12" gives 0, and "1.2.3" gives
    // 1 because only the second part is measured.
    return split(".").getOrNull(1).orEmpty().length
}

fun String?.convertMarketType(): String? {
    // Null and empty input are returned unchanged.
    if (this == null || isEmpty()) return this
    // The string is matched against the TradeMarketType values. An unknown string maps to
    // UNDEFINE, and a null market code becomes an empty string.
    return (StockMarketConverter.toMarketCode(
            TradeMarketType.values().find { it.value == this } ?: TradeMarketType.UNDEFINE
    ) ?: "").toString()
}

internal fun EQBasicStockInfo.applyBondInfo(
        bondInfo: BondTransactionInfo,
        updatePrice: Boolean = true,
        updatePriceIfEmpty: Boolean = false,
        updateStockName: Boolean = true,
        addMoreSettlementMethodParam: Boolean = true): EQBasicStockInfo {
    // price is true when updatePriceIfEmpty is off or the current mPrice is empty, so with
    // updatePriceIfEmpty set, an existing price is kept.
    val price = if (!updatePriceIfEmpty || mPrice.isNullOrEmpty()) true else false
    if (updatePrice) {
        // A bond price equal to BigDecimal("-1.0") is not applied, and mPrice stays as it was.
        val stockPrice: BigDecimal? = bondInfo.price.takeIf {
            it != BigDecimal("-1.0") && price
        }
        if (stockPrice != null) {
            mPrice = stockPrice.toPlainString()
        }
    }
    if (updateStockName) {
        // An empty bond name leaves the current name in place.
        val stockName: String? =
                bondInfo.name.takeIf { it.isNotEmpty() }
        if (stockName != null) mStockName = stockName
    }
    // Existing moreParams are reused so their other entries survive, while the step and minimum
    // values overwrite any earlier ones under the same keys.
    val map: HashMap<String, String> = moreParams ?: HashMap()
    map["35540"] = bondInfo.numStep.toString()
    map["35542"] = bondInfo.priceStep.toPlainString()
    map["35541"] = bondInfo.minApplyNum.toString()
    // The settlement method key is written only when addMoreSettlementMethodParam is true.
    // Otherwise any earlier value stays.
    if (addMoreSettlementMethodParam) {
        map["35544"] = bondInfo.settlementMethod
    }
    moreParams = map
    return this
}

internal fun HXUIStepInputView.getValueTextOrEmpty(): String {
    // Input made only of whitespace counts as empty, so "" is returned instead of valueText.
    return if (this.isStepInputEmpty()) "" else this.valueText
}

internal fun HXUIStepInputView.isStepInputEmpty(): Boolean {
    return editTextView.text.toString().trim().isEmpty()
}

internal fun HXUIStepInputView.setButtonClickCallback(callback: (isPlus: Boolean) -> Unit) {
    // Adapts the Kotlin lambda to the view's listener interface and passes isPlus through
    // unchanged.
    this.setOnButtonClickListener(object : HXUIStepInputView.OnButtonClickListener {
        override fun onButtonClick(isPlus: Boolean) {
            callback.invoke(isPlus)
        }
    })
}

internal fun HXUIBondTradingDropDownChoose.isSellSelected(): Boolean {
    // getSelectDataStr(1) must equal "S" exactly. A null value becomes an empty string and reads
    // as not sell.
    return "S" == getSelectDataStr(1).orEmpty()
}

internal fun HXUIBondTradingDropDownChoose.setupDropDownData(originData: String) {
    val list = ArrayList<String>()
    var selectIndex = -1
    var selectValue = -1
    // Input may take the form "value#pairs". The part before '#' is the key to preselect, or -1
    // when it is not a number.
    val processedOrigin = if (originData.contains("#")) {
        originData.split("#").let { parts ->
            selectValue = parts.getOrNull(0)?.toIntOrNull() ?: -1
            parts.getOrNull(1) ?: ""
        }
    } else {
        originData
    }
    // 现在处理字符串
    processedOrigin.split("|").let { parts ->
        for (i in parts.indices step 2) {
            // Pairs are key|name, so "2#1|Buy|2|Sell" yields ["Buy:1", "Sell:2"] and preselects
            // index 1. A trailing key without a name is skipped.
            val key: String=if (i + 1 < parts.size)parts[i]else continue
            val name=parts[i+1]
            list.add(name+":"+key)
            if(selectValue!=-1&&key== selectValue.toString()){
                // The index is i/2 because each entry takes two parts.
                selectIndex=i/2
            }
        }
    }
    // An empty list leaves the current data and selection untouched. When no key matched,
    // updateSelect receives -1.
    if (list.size > 0) {
        data = list
        updateSelect(selectIndex)
    }
}

internal fun ISimpleDialogBuilder.applySaleContent(context: Context,
                                                   content: String?,
                                                   isSale: Boolean = false): ISimpleDialogBuilder {
    // A null content is passed on as an empty string.
    return BondTradingDialogContentHelper
            .setSaleContent(context, this, content ?: "", isSale)
}

internal fun ISimpleDialogBuilder.applyWithdrawalContent(context: Context,
                                                         content: String?,
                                                         isWithdrawal: Boolean = false): ISimpleDialogBuilder {
    // Unlike applySaleContent, a null content is passed through as null.
    return BondTradingDialogContentHelper
            .setWithdrawalContent(context, this, content, isWithdrawal)
}

internal fun IDialog.attachDialogLifecycle(lifecycleOwner: LifecycleOwner,
                                           dismissCallback: (() -> Unit)? = null): IDialog {
    // Callers get back the ConnectionStatusDialogWrapperExt wrapper, not the receiver.
    val clearConnectionStatusDialogExt = ConnectionStatusDialogWrapperExt(this,
            lifecycleOwner,
            dismissCallback = {
                if (dismissCallback != null) {
                    // The caller's dismissCallback is handed to GlobalExecutor's executor instead
                    // of being called directly.
                    val executor: Executor = GlobalExecutor.executor()
                    executor.execute(dismissCallback)
                }
            }
    )
    // This observer does nothing except remove itself at ON_DESTROY.
    lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                //移除自己
                source.lifecycle.removeObserver(this)
            }
        }
    })
    return clearConnectionStatusDialogExt
}

internal fun setupStepInput(stepInputView: HXUIStepInputView,
                            decimalPlaces: Int,
                            step: Double,
                            action: () -> Unit) {
    // Decimal places and step are set before the listener is attached, and action then runs on
    // each value change.
    stepInputView.setDecimalPlaces(decimalPlaces)
    stepInputView.setStep(step)
    val minus = stepInputView.findViewById<HXUIRelativeLayout>(R.id.rl_minus)
    stepInputView.addValueChangeListener { _, _ ->
        action.invoke()
    }
}

fun View.getViewBounds(): IntArray {
    val boundBox = IntArray(4)
    val location = IntArray(2)
    // Indexes 0 and 1 hold the on-screen x and y, and indexes 2 and 3 hold the measured width and
    // height.
    getLocationOnScreen(location)
    boundBox[0] = location[0]
    boundBox[1] = location[1]
    // Measuring with UNSPECIFIED specs gives the size the view wants without limits, which can
    // differ from its laid-out size, and it re-measures the view.
    measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    boundBox[2] = measuredWidth
    boundBox[3] = measuredHeight
    return boundBox
}

fun EditText.adaptHintSize() {
    // 设置手动计算提示文本字体大小
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // This runs once, because the listener removes itself after the first layout pass. If the
        // width is 0 or the hint is empty at that point, the hint keeps its size.
        override fun onGlobalLayout() {
            // 初始文本域大小，在整个界面加载完成后调用
            if (width > 0 && hint.isNotEmpty()) {
                var spTextSize: Float
                val mTextPaint = Paint()
                mTextPaint.set(paint)
                mTextPaint.textSize = mTextPaint.textSize
                // 文本框的宽度，减去左右padding
                val width = width - paddingLeft - paddingRight
                // 当前hint文本占用的宽度
                var textWidth = mTextPaint.measureText(hint.toString())
                // textSize is in pixels, and AbsoluteSizeSpan with an int size also uses pixels,
                // so the reduced value applies directly.
                spTextSize = textSize
                // 一直减少字体大小，直到小于控件宽度
                while (textWidth > width) {
                    // Each step cuts one pixel. For example, a hint 300 px wide in a 250 px field
                    // keeps shrinking until its measured width is 250 or less.
                    spTextSize--
                    mTextPaint.textSize = spTextSize
                    textWidth = mTextPaint.measureText(hint.toString())
                }
                val ss = SpannableString(hint.toString())
                // 设置hint大小
                val ass = AbsoluteSizeSpan(spTextSize.toInt())
                // The span covers the whole hint, so only the hint's size changes and the field's
                // own text size stays.
                ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                hint = ss
            }
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}

fun HXBladeViewModel.checkNonZeroValue(value: String, type: String): Boolean {
    val bn = value.toDoubleOrNull()
    // Returns true, after posting a message, only when the value parses to zero. Text that is not
    // a number parses to null, so "0.00" returns true and "abc" returns false.
    if (bn == 0.0) {
        val stuffText = StuffTextStruct(0)
        stuffText.content = type + "不能为0，请确认后重新输入"
        setMessage(MessageInfo.fromStuffText(stuffText))
        return true
    }
    return false
}

fun <T> Result<T>.toMessageInfo(): MessageInfo? {
    // Returns null when the result has no message. Otherwise the code becomes the id, and the
    // title falls back to "提示".
    return this.message?.let {
        MessageInfo.Builder()
                .setId(this.code)
                .setTitle(this.title ?: "提示")
                .setContent(this.message!!)
                .build()
    }
}

val isCustomFontEnabled: Boolean
    get() {
        // A set elderVersionMethod decides the result, and the global large-font setting applies
        // only when it is null.
        val customFontSetting = BondTransactionService.elderVersionMethod
        return customFontSetting?.invoke() ?: HXUIFontSettingHelper.isLargeFont()
    }
internal fun HXUITitleBar.addRefreshOnTitle(isNeedDebounced: Boolean = true,
                                            handler: View.OnClickListener? = null) {
    // Existing right views are removed first, so repeated calls leave a single refresh button.
    removeRightViews()
    val refreshBtn = if (isCustomFontEnabled) {
        // The empty lambda passed here does nothing, and clicks are wired below.
        createElderRefreshButton { }
    } else {
        TitleBarUtils.createImageButton(
                context,
                R.drawable.hx_base_icon_refresh
        )
    }
    addRightView(
            refreshBtn
    )
    if (isNeedDebounced) {
        // With a null handler, either listener makes clicks do nothing.
        refreshBtn.setDebouncedClickListener {
            handler?.onClick(it)
        }
    } else {
        refreshBtn.setOnClickListener { handler?.onClick(it) }
    }
}

/**
 * Returns the same value as getCellValue2167.
 */
internal fun HXQueryModel.getExchangeId(row: Int): String = getCellValue2167(row)

/**
 * Accepts a null model, as getRowDataBase64 does, and returns an empty string for it.
 */
internal fun HXQueryModel?.getEncodedRowText(row: Int): String = getRowDataBase64(row)
