/*
 * Supplies two data sets to the income page. The table rows come from
 * repository.queryUnexpiredInfo on the IO dispatcher. transferQueryModel turns them into a
 * four-column HXQueryModel that is passed to setModel, and a failure is passed to setMessage with
 * the result message. The income summary comes from outDataService.queryEventData with this object
 * as callback. notifyEventData then posts the first returned map as a MyIncomeBean to
 * myIncomeLiveData.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.nationaldebtreverserepurchase.IOutDataService
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.MyIncomeBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.UnexpiredInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyIncomeViewModel @Inject constructor(
    private val outDataService: IOutDataService,
    private val repository: NdrrRepository
) : HXBladeQueryViewModel(), IOutDataService.CallBack {
    private val _myIncome = MutableLiveData<MyIncomeBean>()
    val myIncomeLiveData: LiveData<MyIncomeBean> = _myIncome

    /**
     * Returns null when pageModel or its data is null, and no model is set in that case. The
     * creator captures list, so createRows and createCell both index the same list in the same
     * order.
     */
    private fun transferQueryModel(pageModel: PageModel<UnexpiredInfoBean>?): HXQueryModel? {
        val list = pageModel?.data ?: return null
        return HXQueryModel.create(
            object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    return listOf(
                        "品种",
                        "可用/可取",
                        "本金/利率",
                        "到期收益"
                    )
                }

                override fun createRows(): List<Row> {
                    val rows = ArrayList<Row>(list.size)
                    list.forEach {
                        val row = Row()
                        // Every row carries the same text color resource and keeps its bean under
                        // "stock".
                        row["rowTextColor"] = R.color.hxui_common_color_text1
                        row["stock"] = it
                        rows.add(row)
                    }
                    return rows
                }

                override fun createCell(
                    rowIndex: Int,
                    columnIndex: Int,
                    row: Row,
                    header: String
                ): Cell {
                    // rowIndex maps straight into list because createRows added one row per entry
                    // in list order.
                    val stockEntry = list[rowIndex]
                    return when (columnIndex) {
                        0 -> {
                            Cell().apply {
                                this["cellData1"] = stockEntry.name
                                this["cellData2"] = stockEntry.tradeDate
                            }
                        }

                        1 -> {
                            Cell().apply {
                                this["cellData1"] =
                                    stockEntry.availabilityDate
                                this["cellData2"] = stockEntry.getDate
                            }
                        }

                        2 -> {
                            Cell().apply {
                                val tradeMoneyAlias = stockEntry.tradeMoney
                                // 数值型金额去掉小数部分显示
                                val tradeMoneyFormat = if (RegexUtils.isNumber(tradeMoneyAlias)) {
                                    tradeMoneyAlias.toDouble().toInt().toString()
                                } else {
                                    tradeMoneyAlias
                                }
                                this["cellData1"] = tradeMoneyFormat
                                this["cellData2"] = stockEntry.rate
                                // The principal/rate column and the income column both use the buy
                                // color resource.
                                this["cellTextColor"] = R.color.hxui_common_color_buy
                            }
                        }

                        3 -> {
                            Cell().apply {
                                this["cellData1"] = stockEntry.income
                                this["cellTextColor"] = R.color.hxui_common_color_buy
                            }
                        }

                        else -> {
                            // Any column index beyond the four headers gets an empty cell.
                            Cell()
                        }
                    }
                }
            }
        ).also {
            // The title is copied from pageModel, which comes from the constructor at the call in
            // loadDefaultData.
            it.title = pageModel.title
        }
    }

    override fun loadDefaultData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on Dispatchers.IO. Both setModel and setMessage are called from that coroutine.
            val result = repository.queryUnexpiredInfo()
            if (result.isSuccess) {
                @Suppress("UNCHECKED_CAST")
                transferQueryModel(PageModel(result.data as List<UnexpiredInfoBean>))?.let {
                    setModel(it)
                }
            } else {
                setMessage(MessageInfo.Builder().setContent(result.message).build())
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // The paging arguments are ignored, and every load-more request reloads the whole list.
        loadDefaultData()
    }

    override fun notifyEventData(list: ArrayList<HashMap<String, String>>) {
        viewModelScope.launch {
            // An empty list posts nothing, so the views keep their previous values. Only the first
            // map is read, and a missing key becomes an empty string. The arguments are
            // positional: accumulated income first, month earnings second.
            if (list.isNotEmpty()) {
                val map = list[0]
                // postValue schedules the update on the main thread, so the observer sees it after
                // this call returns.
                _myIncome.postValue(
                    MyIncomeBean(
                        map["accumulated_income"].orEmpty(),
                        map["earn_of_month"].orEmpty()
                    )
                )
            }
        }
    }

    fun getMyIncome() {
        viewModelScope.launch {
            // Passes this view model as the callback, so the result comes back through
            // notifyEventData.
            outDataService.queryEventData(1, emptyArray(), this@MyIncomeViewModel)
        }
    }
}
