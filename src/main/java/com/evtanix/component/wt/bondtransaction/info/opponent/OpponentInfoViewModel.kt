/*
 * Stores a per-account list of opponent entries as a JSON array in shared preferences and turns it
 * into a query table model for display. loadLocalOpponentInfo reads the array on the IO dispatcher
 * and builds an HXQueryModel in which the first row carries every row's data and color maps. It
 * then publishes the model with setModel on the main thread. Deleting removes one array element,
 * writes the array back, posts a success message and reloads. loadDefaultData toggles
 * loadDefaultState before reloading, and edit requests only post the row index for observers.
 */
package com.evtanix.component.wt.bondtransaction.info.opponent

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.bean.OpponentInfo
import com.evtanix.component.wt.bondtransaction.common.BondTradingAccountHelper
import com.evtanix.lib.utils.MD5Util
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class OpponentInfoViewModel @Inject constructor(
    private val application: Application
) : HXBondTradingBaseQueryViewModel() {

    /**
     * Column headers come from a string array resource and are read once, on first use.
     */
    private val defaultHeaders : List<String> by lazy {
        Utils.e().resources.getStringArray(R.array.hx_wt_bond_trading_opponent_info_header).asList()
    }

    private val _editRow = MutableLiveData<Int>()
    val editRow : LiveData<Int> = _editRow

    /**
     * Starts as true, and loadDefaultData flips it on each call, so observers see a new value
     * every time.
     */
    private val _loadDefaultState = MutableLiveData<Boolean>(true)
    val loadDefaultState : LiveData<Boolean> = _loadDefaultState

    fun deleteRowOpponentInfo(row: Int) {
        // Hashing the account name gives each account its own stored list. loadLocalOpponentInfo
        // builds the same key, so the two must stay identical.
        val key = "OpponentInfoStand_" + MD5Util.md5String(BondTradingAccountHelper.accountName)
        val opponentInfoString = SPUtils.getInstance("HXWTBONDTRADING").getString(key)!!;
        // An empty stored string is treated as an empty list rather than parsed.
        val opponentInfoArray = if (opponentInfoString.isNotEmpty()) {
            JSONArray(opponentInfoString);
        } else JSONArray()
        // An index at or past the end leaves the array unchanged. The array is still written back
        // and the success message is still posted.
        if(row < opponentInfoArray.length()){
            opponentInfoArray.remove(row)
        }
        SPUtils.getInstance("HXWTBONDTRADING").putString(key, opponentInfoArray.toString());
        setMessage(MessageInfo.Builder().let {
            it.setType(0)
            it.setContent(Utils.e().resources.getString(R.string.hx_wt_bond_trading_delete_success))
            it.build()
        })
        // Reloading rebuilds the table from the updated stored array.
        loadLocalOpponentInfo()
    }

    fun editRowOpponentInfo(row: Int) {
        _editRow.postValue(row)
    }

    override fun loadDefaultData() {
        // Reads the current value, with true as the fallback, and posts its negation. For example,
        // true becomes false and the next call posts true again.
        _loadDefaultState.postValue(!(_loadDefaultState.value ?: true))
        loadLocalOpponentInfo()
    }

    fun loadLocalOpponentInfo(){
        viewModelScope.launch(Dispatchers.IO){
            val key = "OpponentInfoStand_" + MD5Util.md5String(BondTradingAccountHelper.accountName)
            val opponentInfoString = SPUtils.getInstance("HXWTBONDTRADING").getString(key)!!;
            val opponentInfoArray = if (opponentInfoString.isNotEmpty()) {
                JSONArray(opponentInfoString);
            } else JSONArray()
            val opponentInfoArrayLen = opponentInfoArray.length();
            // The theme color is resolved once per load, falls back to black, and is shared by
            // every colored column.
            val fgColor = HexinUtils.getThemeColorWithDefault(application,
                Color.BLACK, R.attr.hxui_color_transform_dark)
            val queryModel = HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    return defaultHeaders
                }

                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    val cell = Cell()
                    // Every cell gets the same column width of 64.
                    cell["cellColumnWidth"] = 64
                    return cell
                }

                override fun createRows(): List<Row> {
                    val rowList = mutableListOf<Row>()
                    val row0 = Row()
                    val rowDatas = mutableListOf<Map<String, Any>>()
                    val rowColors = mutableListOf<Map<String, Any>>()
                    // Each stored entry yields one data map and one color map. An element that is
                    // not a JSON object still produces a row, with empty strings in every column.
                    for(i in 0 until opponentInfoArrayLen){
                        val rowData = mutableMapOf<String, Any>()
                        val rowColor = mutableMapOf<String, Any>()
                        rowColor["2806"] = fgColor
                        rowColor["2808"] = fgColor
                        rowColor["2811"] = fgColor
                        rowColor["2802"] = fgColor
                        rowColor["2805"] = fgColor
                        val opponentInfo = opponentInfoArray.optJSONObject(i)?.let {
                            OpponentInfo.fromJson(it, isConvertExtInfo = true)
                        }
                        rowData["2806"] = opponentInfo?.traderCode.orEmpty()
                        rowData["2808"] = opponentInfo?.dealerCode.orEmpty()
                        rowData["2811"] = opponentInfo?.transactionTypeName.orEmpty()
                        rowData["2802"] = opponentInfo?.transactionCode.orEmpty()
                        rowData["2805"] = opponentInfo?.transactionStatusName.orEmpty()
                        rowDatas.add(rowData)
                        rowColors.add(rowColor)
                        // With three entries, rowList holds row0 followed by two empty Rows, and
                        // only row0 receives the collected maps below.
                        if (i == 0) {
                            rowList.add(row0)
                        } else {
                            rowList.add(Row())
                        }
                    }
                    // The first row carries the data and colors of all rows
                    row0["rowMapData"] = rowDatas
                    row0["rowMapColor"] = rowColors
                    return rowList
                }
            }).apply {
                // The model id equals the number of stored entries, for example 0 for an empty
                // list.
                modelId = opponentInfoArrayLen
            }
            // setModel is switched to the main thread because this coroutine runs on the IO
            // dispatcher.
            withContext(Dispatchers.Main){
                setModel(queryModel)
            }
        }
    }
}
