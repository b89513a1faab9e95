/*
 * Process-wide singleton, created through a holder object, that turns a day, week or month choice
 * into a start and end date and passes them, with the preload range, to one repository. The
 * repository is built lazily on first use from the app database DAOs and a network source, so the
 * database is opened only when the first query runs.
 */
package com.evtanix.android.component.dstx.kline.data

import com.evtanix.android.component.dstx.kline.data.base.Callback
import com.evtanix.android.component.dstx.kline.data.database.DstxDatabase
import com.evtanix.android.component.dstx.kline.data.net.DstxSourceNet
import com.evtanix.lib.utils.Utils

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

internal class DstxDataManager {

    companion object {
        val instance: DstxDataManager
            get() = InstanceHolder.instance
    }

    object InstanceHolder {
        val instance: DstxDataManager = DstxDataManager()
    }

    val repository: DstxRepository by lazy {
        val database = DstxDatabase.getDatabase(Utils.getApp())
        DstxRepository(database.getDstxDao(), database.getDstxRequestRecordDao(), DstxSourceNet())
    }

    enum class Period {
        DAY, WEEK, MONTH
    }

    /**
     * DAY uses date for both ends; WEEK runs from the Monday on or before date to the Sunday on or
     * after it, so a Monday gives itself through the following Sunday; MONTH spans the first to
     * last day of date's month. The preload dates are passed through unchanged.
     */
    fun queryDstxList(stockCode: String, stockMarket: String, date: LocalDate, period: Period, startDatePreLoad: LocalDate, endDatePreLoad: LocalDate, callback: Callback) {
        val dateStart = when (period) {
            Period.DAY -> date
            Period.WEEK -> date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            Period.MONTH -> date.with(TemporalAdjusters.firstDayOfMonth())
        }
        val dateEnd = when (period) {
            Period.DAY -> date
            Period.WEEK -> date.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
            Period.MONTH -> date.with(TemporalAdjusters.lastDayOfMonth())
        }
        repository.queryList(stockCode, stockMarket, dateStart, dateEnd, startDatePreLoad, endDatePreLoad, callback)
    }

}
