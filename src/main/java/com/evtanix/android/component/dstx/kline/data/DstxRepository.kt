/*
 * Serves per-stock records for a date range from a local database, first refreshing stored data
 * from the network on a pool thread. A per-stock request record holds the range already fetched.
 * If it is missing or did not end today, stored rows are deleted and refetched from
 * startDatePreLoad to today. If it starts after startDatePreLoad, only the earlier gap is fetched.
 * The record is rewritten, the target range is read, and the list reaches callback after a 500 ms
 * delay through GlobalHandler.
 */
package com.evtanix.android.component.dstx.kline.data

import com.evtanix.android.component.dstx.kline.data.base.Callback
import com.evtanix.android.component.dstx.kline.data.database.DstxDao
import com.evtanix.android.component.dstx.kline.data.database.DstxRequestRecordDao
import com.evtanix.android.component.dstx.kline.data.database.DstxRequestRecordEntity
import com.evtanix.android.component.dstx.kline.data.net.DstxSourceNet
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.util.HexinThreadPool

import java.time.LocalDate

import org.json.JSONException

internal class DstxRepository(
        val dstxDao: DstxDao,
        val dstxRequestRecordDao: DstxRequestRecordDao,
        val dstxSourceNet: DstxSourceNet) {

    companion object {
        /**
         * Longest span in years asked of the network in one request.
         */
        const val REQUEST_DATE_MAX_YEAR = 4L
    }

    fun queryList(code: String, market: String, dateStart: LocalDate, dateEnd: LocalDate, startDatePreLoad: LocalDate, endDatePreLoad: LocalDate, callback: Callback) {
        val bgRunnable: () -> Unit = {
            try {
                Logger.tag("DstxRepository").log("queryDSTXList $code $market $dateStart $dateEnd")
                //先查询本地已有的
                val today = LocalDate.now()
                val record = dstxRequestRecordDao.queryRecord(code, market)
                if (record == null) {
                    Logger.tag("DstxRepository").log("queryRecord null")
                    dstxDao.deleteDstx(code, market)
                    fetchAndStore(code, market, startDatePreLoad, today)
                } else {
                    // Data fetched on an earlier day is treated as stale and fully replaced.
                    if (record.dateEnd != today) {
                        Logger.tag("DstxRepository").log("queryRecord.dateEnd ${record.dateEnd} != $today")
                        dstxDao.deleteDstx(code, market)
                        fetchAndStore(code, market, startDatePreLoad, today)
                    } else if (record.dateStart > startDatePreLoad) {
                        Logger.tag("DstxRepository").log("queryRecord.dateStart ${record.dateStart} > $startDatePreLoad")
                        // Only the gap before the stored range is requested; existing rows are
                        // kept.
                        fetchAndStore(code, market, startDatePreLoad, record.dateStart)
                    }
                }
                // Written on every successful pass, even when nothing was fetched, as covering
                // startDatePreLoad through today.
                dstxRequestRecordDao.insertRecord(DstxRequestRecordEntity(code, market, startDatePreLoad, today))

                //取目标范围数据
                val dstxList = dstxDao.queryDstxList(code, market, dateStart, dateEnd)
                // Delivery goes through GlobalHandler after 500 ms rather than on the pool thread.
                GlobalHandler.postDelayed({
                    callback.onResult(dstxList)
                }, 500)
            } catch (e: JSONException) {
                Logger.tag("DstxRepository").log("queryDSTXList parse failed $e")
                val dstxList = dstxDao.queryDstxList(code, market, dateStart, dateEnd)
                GlobalHandler.postDelayed({
                    callback.onResult(dstxList)
                }, 500)
            }
        }
        HexinThreadPool.getThreadPool().execute(bgRunnable)
    }

    /**
     * Walks backward from dateEnd in chunks of at most REQUEST_DATE_MAX_YEAR years: a 10-year span
     * gives end-4y..end, end-8y..end-4y, then dateStart..end-8y. Each chunk's start is the next
     * chunk's end, so boundary dates are requested twice. Nothing is fetched when dateStart is on
     * or after dateEnd.
     */
    fun fetchAndStore(code: String, market: String, dateStart: LocalDate, dateEnd: LocalDate) {
        var requestDateEnd = dateEnd
        while (requestDateEnd > dateStart) {
            var requestDateStart = requestDateEnd.minusYears(REQUEST_DATE_MAX_YEAR)
            if (requestDateStart <= dateStart) {
                requestDateStart = dateStart
            }
            dstxSourceNet.queryDstxList(code, market, requestDateStart, requestDateEnd).forEach {
                dstxDao.insertDstx(it)
            }
            requestDateEnd = requestDateStart
        }
    }

}
