/*
 * Runs the vote-related queries for the stock-connect screens as login-required server requests
 * and turns each reply into a PageModel of beans. Each query method builds an OEM parameter set
 * and registers a reply callback with a queue to get an instance id. It then sends the request
 * tagged with that id and adds a cancellation listener that unregisters the id. Queues and
 * emitters come from the injected connection service, except for notifications, which use
 * ConnectionHelper. Table replies are mapped row by row into beans through a BeanFactory. The
 * bulletin query also accepts a resource reply holding GBK-encoded JSON.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.vote

import android.app.Application
import android.graphics.Color
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.createRequestParam as newOemRequestParam
import com.evtanix.component.wt.hkstockconnect.extension.setRowBinder
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.BaseQueryRequestParam
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsNoticeBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteBulletinBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteOrder
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.IVoteQueryDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.oem.bean.OEMCompanyConductBean
import com.evtanix.component.wt.hkstockconnect.datasource.oem.bean.OEMNoticeBean
import com.evtanix.component.wt.hkstockconnect.datasource.oem.bean.OEMVoteBulletinBean
import com.evtanix.component.wt.hkstockconnect.datasource.oem.bean.OEMVoteDeadlineResultBean
import com.evtanix.component.wt.hkstockconnect.datasource.oem.bean.OEMVoteDeclareResultBean
import com.evtanix.component.wt.hkstockconnect.datasource.oem.bean.OEMVoteOrder
import com.evtanix.component.wt.hkstockconnect.extension.BeanFactory
import com.evtanix.component.wt.hkstockconnect.extension.toPageModelWithBeanFactory
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.DateUtil
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.nio.charset.Charset
import java.util.concurrent.Future
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements IVoteQueryDataSource. connectionService supplies the queue and request emitter for
 * most queries, and context is passed to every toPageModelWithBeanFactory call.
 */
class VoteDeclareQueryOEMDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val context: Application,
) : IVoteQueryDataSource {

    /**
     * Holds defaults with the same values that the getDefault methods at the end return, except
     * that the page item count is an Int here and the getter returns the string "20".
     */
    object DefaultValue {
        const val DEFAULT_START_TIME = "0"
        const val DEFAULT_END_TIME = "0"
        const val DEFAULT_PAGE_POSITION = ""
        const val DEFAULT_PAGE_ITEM_COUNT = 20
    }

    /**
     * Queries bulletins for one stock, paged by the startRow and rowCount of the given
     * BaseQueryRequestParam, with the market fixed to "all_ggt".
     */
    override fun queryVoteBulletin(
        stockCode: String,
        requestParam: BaseQueryRequestParam
    ): Future<Result<PageModel<AbsVoteBulletinBean>>> {
        // The future completes only when the registered callback calls completer.set, or when it
        // is cancelled.
        return CallbackToFutureAdapter.getFuture { completer ->
            val requestParam =
                newOemRequestParam()
                    .addParam(36694, requestParam.startRow)
                    .addParam(36695, requestParam.rowCount)
                    .addParam(2167, "all_ggt")
                    .addParam(2102, stockCode)
            // The local parameter set shadows the method argument from its declaration on, so this
            // adds 36637 to the outgoing set, and it must happen before serialize() at the request
            // below.
            if (HKStockConnectPropertyUtils.getInstance().isEnabled) {
                requestParam.addParam(36637, "1")
            }

            // register returns the id that tags the request below; the callback first unregisters
            // its own instance id, then builds the result from the reply type.
            val instanceId = connectionService.queueManagement.register { stuffStruct ->
                connectionService.queueManagement.remove(stuffStruct.instanceId)
                // A table reply goes through the shared bean factory path, a resource reply goes
                // through the JSON parser below, and any other reply completes with a plain error.
                when(stuffStruct) {
                    is StuffTableStruct -> {
                        // colorMap is ignored; each row's field-id-to-text map becomes one
                        // OEMVoteBulletinBean.
                        val factory = object : BeanFactory<AbsVoteBulletinBean> {
                            override fun build(
                                dataMap: Map<Int, String>,
                                colorMap: Map<Int, Int>
                            ): AbsVoteBulletinBean {
                                return OEMVoteBulletinBean(dataMap)
                            }
                        }
                        val pageModel = stuffStruct.toPageModelWithBeanFactory(context, factory) {
                            // Stores the bean under "rowData", the same key createRows uses for
                            // the JSON path, so both reply types expose rows alike.
                            setRowBinder { row, _, bean ->
                                row.set("rowData", bean)
                            }
                        }
                        completer.set(Result.success(data = pageModel))
                    }
                    is StuffResourceStruct -> {
                        // parseBulletin returns null on any parse failure, which is turned into an
                        // error result.
                        val parseBulletin = parseBulletin(stuffStruct)
                        parseBulletin?.let {
                            completer.set(Result.success(data = it))
                        } ?: let {
                            completer.set(Result.error())
                        }
                    }
                    else -> {
                        completer.set(Result.error())
                    }
                }
            }
            // Sent after register so the instance id already exists; the frame and page ids choose
            // the server function for this query.
            connectionService.requestEmitter
                .build()
                .setFrameId(3338)
                .setPageId(21618)
                .setInstanceId(instanceId)
                .setParams(requestParam.serialize())
                .needLogin(true)
                .request()

            // If the caller cancels the future, the id is unregistered so no callback is left
            // waiting; the listener runs on the global executor.
            completer.addCancellationListener(
                { connectionService.queueManagement.remove(instanceId) },
                GlobalExecutor.getExecutor()
            )
        }
    }

    /**
     * Expects JSON with "data" (an array of row arrays), "titles" and "dataID" (both
     * comma-separated). Any exception along the way is printed and yields null rather than a
     * partial page.
     */
    private fun parseBulletin(stuffStruct: StuffResourceStruct): PageModel<AbsVoteBulletinBean>? {
        val buffer = stuffStruct.buffer
        try {
            // The buffer is decoded as GBK before JSON parsing; decoding it with another charset
            // would garble non-ASCII text.
            val dataStr = String(buffer, Charset.forName("GBK"))
            // 解析
            val jsonObject = JSONObject(dataStr)
            val dataArray = JSONArray(jsonObject.getString("data"))
            val titlesStr: String = jsonObject.getString("titles")
            // Split on a literal comma, so "A,B,C" gives three headers; the header count also
            // fixes the column count below.
            val titles: Array<String> = titlesStr.split(",".toRegex()).toTypedArray()
            val dataIdStr: String = jsonObject.getString("dataID")
            val dataIdOrigin: Array<String> = dataIdStr.split(",".toRegex()).toTypedArray()
            val columnHeadId = IntArray(dataIdOrigin.size)
            // Each id entry loses its two leading characters and the rest must be an integer, e.g.
            // "xx2102" becomes 2102; a shorter or non-numeric entry throws and the whole parse
            // returns null.
            for (i in dataIdOrigin.indices) {
                // 去掉前两位字符，取数字id
                columnHeadId[i] = dataIdOrigin[i].substring(2).toInt()
            }
            val colorIds = IntArray(titles.size) { Color.BLACK }
            val rowCount = dataArray.length()
            // Columns are driven by titles, so each title needs a dataID entry at the same
            // position, otherwise indexing columnHeadId throws and null is returned.
            val colCount = titles.size
            // 通用数据结构转为特殊数据结构
            val data: MutableList<AbsVoteBulletinBean> = ArrayList()
            val rowDataList: MutableList<Map<Int, String>> = ArrayList()
            for (i in 0 until rowCount) {
                // LinkedHashMap keeps the columns in the server's order for each row.
                val dataMap: MutableMap<Int, String> = LinkedHashMap()
                // A row that is not a JSON array fails the cast and aborts the parse; a short row
                // yields "" for missing cells through optString.
                val jsonArray = dataArray.opt(i) as JSONArray
                for (j in 0 until colCount) {
                    // With ids [2102, 2103] and row ["a","b"], the map becomes {2102="a",
                    // 2103="b"}, the same field-id shape that table replies feed to the bean
                    // factory.
                    dataMap[columnHeadId[j]] = jsonArray.optString(j)
                }
                data.add(OEMVoteBulletinBean(dataMap))
                // rowDataList stays parallel to data, so createCell can find a bean's raw values
                // by the same row index.
                rowDataList.add(dataMap)
            }
            val pageModel = PageModel(data)
            // Attaches a query model so the JSON path can be shown as a table like a table reply.
            pageModel.queryModel = getJsonDataQueryModel(rowDataList, columnHeadId, data, titles)
            return pageModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds the table model for the JSON path: headers are the titles, each row carries its bean
     * under "rowData", and each cell is looked up from the raw row maps.
     */
    private fun getJsonDataQueryModel(
        rowDataList: List<Map<Int, String>>, columnHeadId: IntArray,
        data: List<AbsVoteBulletinBean>, titles: Array<String>
    ): HXQueryModel {
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                return titles.toList()
            }

            override fun createRows(): List<Row> {
                val rows: MutableList<Row> = ArrayList(data.size)
                for (bean in data) {
                    val row = Row()
                    row.set("rowData", bean)
                    rows.add(row)
                }
                return rows
            }

            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                val cell = Cell()
                // Looks up the field id of the column, then that row's value; e.g. rowIndex 0,
                // columnIndex 1 reads rowDataList[0][columnHeadId[1]], and a missing key gives "".
                val cellData: String = rowDataList.get(rowIndex)[columnHeadId[columnIndex]] ?: ""
                // The cell text goes under "cellData1".
                cell.setString("cellData1", cellData)
                return cell
            }
        })
    }

    /**
     * Queries declared vote results for a date range; the request carries only startTime, endTime
     * and the fixed market value.
     */
    override fun queryVoteDeclareResult(
        startTime: String,
        endTime: String,
        supportPages: Boolean,
        pagePosition: String,
        pageItemCount: String
    ): Future<Result<PageModel<IDataBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val requestParam =
                newOemRequestParam()
                    .addParam(36633, startTime)
                    .addParam(36634, endTime)
                    .addParam(2167, "all_ggt")

            val instanceId = connectionService.queueManagement.register { stuffStruct ->
                connectionService.queueManagement.remove(stuffStruct.instanceId)
                // A table reply yields OEMVoteDeclareResultBean rows, and a text reply passes its
                // content on as the error message.
                if (stuffStruct is StuffTableStruct) {
                    val factory = object : BeanFactory<IDataBean> {
                        override fun build(
                            dataMap: Map<Int, String>,
                            colorMap: Map<Int, Int>
                        ): IDataBean {
                            return OEMVoteDeclareResultBean(dataMap)
                        }

                    }
                    completer.set(
                        Result.success(
                            data = stuffStruct.toPageModelWithBeanFactory(context, factory) {
                                setRowBinder { row, _, bean ->
                                    row.set("rowData", bean)
                                }
                            }
                        ))
                } else if(stuffStruct is StuffTextStruct) {
                    completer.set(Result.error(errorMessage = stuffStruct.content))
                } else {
                    completer.set(Result.error())
                }
            }
            connectionService.requestEmitter
                .build()
                .setFrameId(3343)
                .setPageId(21634)
                .setInstanceId(instanceId)
                .setParams(requestParam.serialize())
                .needLogin(true)
                .request()

            completer.addCancellationListener(
                { connectionService.queueManagement.remove(instanceId) },
                GlobalExecutor.getExecutor()
            )
        }
    }

    /**
     * Same flow as queryVoteDeclareResult, but with OEMVoteDeadlineResultBean rows and its own
     * frame and page ids.
     */
    override fun queryDeadLineResult(
        startTime: String, endTime: String,
        supportPages: Boolean,
        pagePosition: String,
        pageItemCount: String
    ): Future<Result<PageModel<IDataBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val requestParam =
                newOemRequestParam()
                    .addParam(36633, startTime)
                    .addParam(36634, endTime)
                    .addParam(2167, "all_ggt")

            val instanceId = connectionService.queueManagement.register { stuffStruct ->
                connectionService.queueManagement.remove(stuffStruct.instanceId)
                // A text reply passes its content on as the error message; any other non-table
                // reply gives a plain error.
                if (stuffStruct is StuffTableStruct) {
                    val factory = object : BeanFactory<IDataBean> {
                        override fun build(
                            dataMap: Map<Int, String>,
                            colorMap: Map<Int, Int>
                        ): IDataBean {
                            return OEMVoteDeadlineResultBean(dataMap)
                        }

                    }
                    val pageModel = stuffStruct.toPageModelWithBeanFactory(context, factory) {
                        setRowBinder { row, _, bean ->
                            row.set("rowData", bean)
                        }
                    }
                    completer.set(Result.success(data = pageModel))
                } else if(stuffStruct is StuffTextStruct) {
                    completer.set(Result.error(errorMessage = stuffStruct.content))
                } else {
                    completer.set(Result.error())
                }
            }
            connectionService.requestEmitter
                .build()
                .setFrameId(3344)
                .setPageId(21635)
                .setInstanceId(instanceId)
                .setParams(requestParam.serialize())
                .needLogin(true)
                .request()

            completer.addCancellationListener(
                { connectionService.queueManagement.remove(instanceId) },
                GlobalExecutor.getExecutor()
            )
        }
    }

    /**
     * Queries vote orders for a date range; a range of exactly today switches to a different
     * server page and sends blank dates.
     */
    override fun queryVoteOrder(
        startTime: String,
        endTime: String,
        supportPages: Boolean,
        pagePosition: String,
        pageItemCount: String
    ): Future<Result<PageModel<AbsVoteOrder>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            var startTime = startTime
            var endTime = endTime
            // 如果在当天，则不按日期查询，否则指定查询日期范围
            val todayCompact: String = DateUtil.getTodayCompact()
            // Both ends must equal today's compact date; if only one end is today, the given range
            // is sent unchanged.
            val queryToday: Boolean = startTime == todayCompact && endTime == todayCompact
            if (queryToday) {
                startTime = ""
                endTime = ""
            }
            val requestParam =
                newOemRequestParam()
                    .addParam(36633, startTime)
                    .addParam(36634, endTime)
                    .addParam(2167, "all_ggt")

            // Replies are handled like the result queries: table rows become OEMVoteOrder beans,
            // and text content becomes the error message.
            val instanceId = connectionService.queueManagement.register { stuffStruct ->
                connectionService.queueManagement.remove(stuffStruct.instanceId)
                if (stuffStruct is StuffTableStruct) {
                    val factory = object : BeanFactory<AbsVoteOrder> {
                        override fun build(
                            dataMap: Map<Int, String>,
                            colorMap: Map<Int, Int>
                        ): AbsVoteOrder {
                            return OEMVoteOrder(dataMap)
                        }

                    }
                    completer.set(
                        Result.success(
                            data = stuffStruct.toPageModelWithBeanFactory(context, factory) {
                                setRowBinder { row, _, bean ->
                                    row.set("rowData", bean)
                                }
                            }
                        ))
                } else if(stuffStruct is StuffTextStruct) {
                    completer.set(Result.error(errorMessage = stuffStruct.content))
                } else {
                    completer.set(Result.error())
                }
            }
            // Same frame for both cases; queryToday chooses the page, so the blank dates only ever
            // reach page 21614.
            val queryServiceId = if(queryToday) 21614 else 21632
            connectionService.requestEmitter
                .build()
                .setFrameId(3332)
                .setPageId(queryServiceId)
                .setInstanceId(instanceId)
                .setParams(requestParam.serialize())
                .needLogin(true)
                .request()

            completer.addCancellationListener(
                { connectionService.queueManagement.remove(instanceId) },
                GlobalExecutor.getExecutor()
            )
        }
    }

    /**
     * Queries company conduct for one stock with paging from queryRequestParam. Unlike bulletins,
     * no property-driven extra parameter is sent.
     */
    override fun queryCompanyConduct(
        stockCode: String,
        queryRequestParam: BaseQueryRequestParam
    ): Future<Result<PageModel<AbsCompanyConductBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val requestParam =
                newOemRequestParam()
                    .addParam(36694, queryRequestParam.startRow)
                    .addParam(36695, queryRequestParam.rowCount)
                    .addParam(2167, "all_ggt")
                    .addParam(2102, stockCode)
            val instanceId = connectionService.queueManagement.register { stuffStruct ->
                connectionService.queueManagement.remove(stuffStruct.instanceId)
                // Only a table reply succeeds; every other reply shape, text included, completes
                // with a plain error and no message.
                if (stuffStruct is StuffTableStruct) {
                    val factory = object : BeanFactory<AbsCompanyConductBean> {
                        override fun build(
                            dataMap: Map<Int, String>,
                            colorMap: Map<Int, Int>
                        ): AbsCompanyConductBean {
                            return OEMCompanyConductBean(dataMap)
                        }

                    }
                    val pageModel = stuffStruct.toPageModelWithBeanFactory(context, factory) {
                        setRowBinder { row, _, bean ->
                            row.set("rowData", bean)
                        }
                    }
                    completer.set(Result.success(data = pageModel))
                } else {
                    completer.set(Result.error())
                }
            }
            connectionService.requestEmitter
                .build()
                .setFrameId(3339)
                .setPageId(21619)
                .setInstanceId(instanceId)
                .setParams(requestParam.serialize())
                .needLogin(true)
                .request()

            completer.addCancellationListener(
                { connectionService.queueManagement.remove(instanceId) },
                GlobalExecutor.getExecutor()
            )
        }
    }

    /**
     * Queries vote notifications for a date range, optionally narrowed to one market.
     */
    override fun queryVoteNotification(
        hkMarket: HKMarket,
        startTime: String,
        endTime: String,
        supportPages: Boolean,
        pagePosition: String,
        pageItemCount: String
    ): Future<Result<PageModel<AbsNoticeBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
          val requestParam =
                newOemRequestParam()
                    .addParam(36633, startTime)
                    .addParam(36634, endTime)
                    .addParam(2175, "1")
            // UNDEFINE sends no market parameter; HGT sends "hgt", and any other defined market
            // sends "sgt".
            if(hkMarket != HKMarket.UNDEFINE) {
                requestParam.addParam(2167, if(hkMarket == HKMarket.HGT) "hgt" else "sgt")
            }
            // Registers with ConnectionHelper's queue and request emitter, not with the injected
            // connection service used by the other queries.
            val instanceId =
                ConnectionHelper.getQueueManagement3().register { stuffStruct ->
                    QueueManagement.getInstance().remove(stuffStruct.instanceId)
                    if (stuffStruct is StuffTableStruct) {
                        val factory = object : BeanFactory<AbsNoticeBean> {
                            override fun build(
                                dataMap: Map<Int, String>,
                                colorMap: Map<Int, Int>
                            ): AbsNoticeBean {
                                return OEMNoticeBean(dataMap)
                            }

                        }
                        completer.set(
                            Result.success(data = stuffStruct.toPageModelWithBeanFactory(context, factory) {
                                // Same "rowData" binding as the other queries, so notification
                                // rows read the same way.
                                setRowBinder {row, position, bean ->
                                    row.set("rowData", bean)
                                }
                            }
                        ))
                    } else {
                        completer.set(Result.error())
                    }
                }
            ConnectionHelper.getRequestEmitter3()
                .build()
                .setFrameId(if(hkMarket == HKMarket.HGT) 3353 else 3354)
                .setPageId(21627)
                .setInstanceId(instanceId)
                .setParams(requestParam.serialize())
                .needLogin(true)
                .request()

            // Cancellation unregisters through QueueManagement.getInstance(), the same call the
            // callback uses on reply.
            completer.addCancellationListener(
                { QueueManagement.getInstance().remove(instanceId) },
                GlobalExecutor.getExecutor()
            )
        }
    }

    /**
     * Returns the same value as DefaultValue.DEFAULT_START_TIME.
     */
    override fun getDefaultStartTime(): String {
        return "0"
    }

    /**
     * Returns the same value as DefaultValue.DEFAULT_END_TIME.
     */
    override fun getDefaultEndTime(): String {
        return "0"
    }

    /**
     * Returns the same empty string as DefaultValue.DEFAULT_PAGE_POSITION.
     */
    override fun getDefaultPagePosition(): String {
        return ""
    }

    /**
     * Returns DefaultValue.DEFAULT_PAGE_ITEM_COUNT as text, because the interface passes the page
     * size as a String.
     */
    override fun getDefaultPageItemCount(): String {
        return "20"
    }
}
