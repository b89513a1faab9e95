/*
 * Decides whether to show a shareholder-meeting voting reminder inside the 9:15–11:30 and
 * 13:00–15:00 windows, loads the meeting list, and shows a dialog listing the relevant meetings.
 * startVoteRemind checks shouldRemind, records the request time and, if needed, loads fresh
 * positions through ICapitalService. queryOnlineVotingList then runs the repository call in a
 * GlobalScope coroutine and posts the result to a main-thread Handler, which calls
 * filterAndShowMeetings or markFailed. Saved state (last request time, failure flag and time,
 * close-for-today time) lives in the SPUtils store SP_NAME under keys suffixed with the MD5 of the
 * fund account. xy, stockList and holdingPositions are set by startVoteRemind before the
 * asynchronous steps read them.
 */
package com.evtanix.component.wt.onlinevoting.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.onlinevoting.data.datasource.shareholder.ShareholderRepository
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.MD5Util
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import dagger.hilt.android.EntryPointAccessors
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object ShVoteRemindUtil {

    const val FUNCTION_ID_VOTE_ENTRY = 2_2310
    const val FUNCTION_ID_VOTE_QUERY = 2102
    const val FUNCTION_ID_VOTE_SUBMIT = 2103
    const val FUNCTION_ID_VOTE_RESULT = 2321
    const val FUNCTION_ID_VOTE_HOME = 3001
    const val FUNCTION_ID_VOTE_PROXY = 2104
    const val FUNCTION_ID_VOTE_NOTICE = 2196

    const val SP_NAME = "sp_name_shvote"
    const val SP_KEY_TIME = "sp_key_shvote_time"
    const val SP_KEY_FAIL_TIME = "sp_key_shvote_fail_time"
    const val SP_KEY_IS_FAIL = "sp_key_shvote_is_fail"
    const val SP_KEY_CLOSE_TODAY = "sp_key_shvote_close_today"
    const val NOTICE_NONE = "no_notice"
    const val NOTICE_DIRECT = "direct_notice"
    const val NOTICE_FILTER = "filter_notice"

    const val MSG_LOAD_LIST = 1
    const val MSG_LOAD_FAILED = 2

    // 提醒时段，距当日零点的毫秒数
    const val MORNING_START_MS = 9 * 3600_000 + 15 * 60_000
    const val MORNING_END_MS = 11 * 3600_000 + 30 * 60_000
    const val AFTERNOON_START_MS = 13 * 3600_000
    const val AFTERNOON_END_MS = 15 * 3600_000

    /**
     * Fresh positions from ICapitalService. When non-null they take precedence over stockList in
     * filterAndShowMeetings, so startVoteRemind resets this field on every run.
     */
    private var holdingPositions: List<PositionInfo>? = null
    private var dialog: IDialog? = null
    /**
     * Copied from startVoteRemind's isXy and passed on to the repository query, the dialog and the
     * item route, so it must be set before queryOnlineVotingList runs.
     */
    private var xy: Boolean = false
    private var meetingList: MutableList<ShareHolderMeetingInfoModel> = ArrayList()
    /**
     * The account last passed to shouldRemind. When it is null or empty, accountKey falls back to
     * the online fund account from ITradeAuthService.
     */
    private var fundAccount: String? = null
    private var stockList: ArrayList<EQBasicStockInfo>? = null

    internal interface SingleShareholderRepository {
        fun provider(): ShareholderRepository
    }

    /**
     * Bound to the main looper so that results from the background coroutine reach the dialog code
     * on the UI thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOAD_LIST -> {
                    // A null or mistyped obj (for example when result.data was null) becomes an
                    // empty list. That list still clears the failure flag but shows nothing.
                    val data = msg.obj as? MutableList<ShareHolderMeetingInfoModel>
                        ?: ArrayList<ShareHolderMeetingInfoModel>()
                    filterAndShowMeetings(data)
                }

                MSG_LOAD_FAILED -> {
                    markFailed()
                }
            }
        }
    }
    /**
     * Hashing the account gives each account its own suffix on every SP key, so reminder state is
     * kept separately per account.
     */
    private val accountKey: String
        get() {
            val account = if (fundAccount.isNullOrEmpty()) {
                Router.getService(ITradeAuthService::class.java)?.queryOnlineFundAccount()?.fundAccount
                    ?: ""
            } else fundAccount!!
            return MD5Util.md5String(account)
        }
    /**
     * Both ends are inclusive. For example, exactly 9:15:00.000 local time counts, but
     * 11:30:00.001 does not.
     */
    private fun isMorningSession(time: Long): Boolean {
        val startOfDay = startOfDay(time)
        return time in (startOfDay + MORNING_START_MS)..(startOfDay + MORNING_END_MS)
    }

    private fun isAfternoonSession(time: Long): Boolean {
        val startOfDay = startOfDay(time)
        return time in (startOfDay + AFTERNOON_START_MS)..(startOfDay + AFTERNOON_END_MS)
    }

    private fun isClosedToday(nowTime: Long): Boolean {
        val closedTime =
            SPUtils.getInstance(SP_NAME).getLong(SP_KEY_CLOSE_TODAY + accountKey, 0)
        val closedDate = Date(closedTime)
        val nowDate = Date(nowTime)
        return DateUtil.isSameDay(closedDate, nowDate)
    }

    /**
     * Returns false only when the failure flag is set, the failure was recorded on the same day,
     * and at least 30 minutes have passed. Example: failure at 10:00 and now 10:30 gives false,
     * while now 10:29 gives true. No failure, or a failure on an earlier day, gives true.
     */
    private fun isInFailCooldown(nowTime: Long): Boolean {
        val failTime =
            SPUtils.getInstance(SP_NAME).getLong(SP_KEY_FAIL_TIME + accountKey, 0)
        val isFail = SPUtils.getInstance(SP_NAME).getBoolean(SP_KEY_IS_FAIL + accountKey, false)
        if (!isFail) {
            return true
        }
        if (!DateUtil.isSameDay(Date(failTime), Date(nowTime))) {
            return true
        }
        if (nowTime - failTime >= 30 * 60 * 1000L) {
            return false
        }
        return true
    }

    /**
     * Outside both windows this returns true. Inside a window it returns false when the last stamp
     * is from another day, which includes the 0 that markFailed writes. Otherwise it returns true
     * unless the last stamp was in the morning window and now is in the afternoon window. Example:
     * last 10:00 and now 14:00 gives false; last 10:00 and now 10:40 gives true.
     */
    private fun canRemindAt(nowTime: Long): Boolean {
        val lastTime =
            SPUtils.getInstance(SP_NAME).getLong(SP_KEY_TIME + accountKey, 0)

        val inMorning = isMorningSession(nowTime)
        val inAfternoon = isAfternoonSession(nowTime)
        if (!inMorning && !inAfternoon) return true

        if (!DateUtil.isSameDay(Date(lastTime), Date(nowTime))) return false
        val lastInMorning = isMorningSession(lastTime)
        val lastInAfternoon = isAfternoonSession(lastTime)
        val crossedIntoAfternoon = !lastInAfternoon && lastInMorning && !inMorning && inAfternoon
        return !crossedIntoAfternoon
    }

    /**
     * Returns false outside both windows. Inside a window it returns true at once when a same-day
     * failure is at least 30 minutes old. Otherwise it returns false if canRemindAt is true (a
     * request was already recorded this window today) or if today's close-for-today mark is set.
     */
    fun shouldRemind(fundAccount: String? = null): Boolean {
        // Stored first so that accountKey uses this account for every key read here and in the
        // rest of the flow.
        this.fundAccount = fundAccount
        val now = WeituoDateTimeManager.getInstance().getTimeMillis(true)
        if (accountKey.isEmpty()) return false
        val isMorning = isMorningSession(now)
        val isAfternoon = isAfternoonSession(now)
        if (!isMorning && !isAfternoon) return false

        if (!isInFailCooldown(now)) return true
        if (canRemindAt(now)) return false
        if (isClosedToday(now)) return false
        return true
    }

    fun startVoteRemind(
        stockListModelList: ArrayList<EQBasicStockInfo>?,
        fundAccount: String? = null,
        isXy: Boolean = false
    ) {
        // A resource flag that decides whether an empty stock list should suppress the reminder.
        val isCheckHolding = ActivityUtils.getTopActivity().resources
            .getBoolean(R.bool.hx_wt_voting_remind_is_check_holding)
        if (shouldRemind(fundAccount = fundAccount)) {
            // With the check on, an empty supplied list skips the reminder. A null list means
            // positions are fetched instead.
            if (!isCheckHolding || stockListModelList == null || stockListModelList.isNotEmpty()) {
                xy = isXy
                this.stockList = stockListModelList
                // Cleared so that positions from an earlier run cannot override the supplied
                // stockList in filterAndShowMeetings.
                this.holdingPositions = null
                // 记录本次提醒请求时间
                SPUtils.getInstance(SP_NAME)
                    .putLong(SP_KEY_TIME + accountKey, WeituoDateTimeManager.getInstance().getTimeMillis(true))
                if (stockListModelList == null) {
                    // Positions are fetched without the cache, and the callback stores them before
                    // querying so the filter can match against them.
                    Router.getService(ICapitalService::class.java)?.queryPosition(
                        useCache = false,
                        requestHq = true
                    ) {
                        this.holdingPositions = it
                        queryOnlineVotingList()
                    }
                } else {
                    queryOnlineVotingList()
                }
            }
        }
    }

    private fun queryOnlineVotingList() {
        val application = Utils.getApp()
        // The object is not injected, so it fetches the repository through a Hilt entry point on
        // the application.
        val entryPoint = EntryPointAccessors.fromApplication(
            application,
            SingleShareholderRepository::class.java
        )
        val repositoryProvider = entryPoint.provider()
        GlobalScope.launch {
            val result = repositoryProvider.queryShareholderMeetings(xy, true)
            if (result.isSuccess) {
                // Dropping any earlier list still waiting in the queue means back-to-back
                // successes show only the newest result.
                handler.removeMessages(MSG_LOAD_LIST)
                val msg = Message.obtain()
                msg.what = MSG_LOAD_LIST
                msg.obj = result.data?.toMutableList()
                handler.sendMessage(msg)
            } else {
                val msg = Message.obtain()
                // Failure only records state through markFailed. No dialog is shown.
                msg.what = MSG_LOAD_FAILED
                handler.sendMessage(msg)
            }
        }
    }

    private fun filterAndShowMeetings(meetingList: MutableList<ShareHolderMeetingInfoModel>) {
        val isFailed =
            SPUtils.getInstance(SP_NAME).getBoolean(SP_KEY_IS_FAIL + accountKey, false)
        // A successful load clears the failure state, so isInFailCooldown goes back to returning
        // true.
        if (isFailed) {
            SPUtils.getInstance(SP_NAME).putBoolean(SP_KEY_IS_FAIL + accountKey, false)
            SPUtils.getInstance(SP_NAME).putLong(SP_KEY_FAIL_TIME + accountKey, 0)
        }
        this.meetingList = meetingList
        if (meetingList.isEmpty()) return
        // The first meeting's extNotify alone sets the mode for the whole list. NOTICE_NONE shows
        // nothing, NOTICE_DIRECT shows everything, and any other value filters by holdings.
        val notice = meetingList[0].extNotify
        val filterList: List<ShareHolderMeetingInfoModel> = when {
            notice == NOTICE_NONE -> {
                ArrayList()
            }

            notice == NOTICE_DIRECT -> {
                this.meetingList
            }

            // Positions win over stockList when both are set. A meeting matches a position by
            // exchange id plus code when both the meeting's exchangeId and the position's market
            // are known, and otherwise by company name plus code.
            holdingPositions != null -> {
                val positions = holdingPositions!!
                this.meetingList.filter { meeting ->
                    positions.any { position ->
                        if (meeting.exchangeId.isNotEmpty() && position.market != TradeMarketType.UNDEFINE) {
                            meeting.exchangeId == position.market.value && meeting.companyCode == position.stockCode
                        } else {
                            meeting.companyName == position.stockName && meeting.companyCode == position.stockCode
                        }
                    }
                }.toMutableList()
            }

            stockList != null -> {
                val stockInfoModels = stockList!!
                this.meetingList.filter { meeting ->
                    stockInfoModels.any { stock ->
                        if (meeting.exchangeId.isNotEmpty() && isValidMarketId(stock.mTradeMarket)) {
                            meeting.exchangeId == stock.mTradeMarket && meeting.companyCode == stock.code
                        } else {
                            meeting.companyName == stock.name && meeting.companyCode == stock.code
                        }
                    }
                }.toMutableList()
            }

            else -> {
                ArrayList()
            }
        }
        showRemindDialog(filterList)
    }

    private fun isValidMarketId(marketId: String?): Boolean {
        // Rejects null, blank, and the literal strings "-1", "null" and "--".
        return !marketId.isNullOrBlank() && "-1" != marketId && "null" != marketId && "--" != marketId
    }

    private fun showRemindDialog(filterList: List<ShareHolderMeetingInfoModel>) {
        if (filterList.isEmpty()) return
        val activity = ActivityUtils.getTopActivity()

        @SuppressLint("InflateParams")
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.view_shvote_remind_dialog_content,
            null, false
        ) as ShVoteRemindDialog
        contentView.setContentList(filterList)
        contentView.setXy(xy)
        contentView.setClickListener(object : ShVoteRemindDialog.OnItemClickListener {
            // Routes to frame 3842 with the tapped meeting and the xy flag in an EQParam, then
            // closes the reminder.
            override fun onItemClick(position: Int, data: ShareHolderMeetingInfoModel) {
                val eq = EQParam()
                eq.putExtraKeyValue("isXy", xy)
                eq.value = data
                eq.valueType = 5
                val request = HXRouterHelper.newFrameRequest(activity)
                request.withFrameId(3842).withParam(eq).navigation()
                dialog?.dismiss()
            }
        })
        // Only one reminder dialog is kept. A visible one is dismissed before the field is
        // replaced.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setContentView(contentView)
            .setNegativeButton("关闭")
            .setPositiveButton(activity.getString(R.string.hx_wt_shVote_remind_dialog_right_btn)) { view, d ->
                openVotePage(activity, view, d)
            }
            .setTitle(activity.getString(R.string.hx_wt_shVote_remind_dialog_title))
            .create(activity)
        // Saving in the dismiss listener, rather than in one button's handler, means any path that
        // dismisses the dialog records the checkbox choice.
        dialog?.addDismissListener(IDialog.OnDismissListener { d ->
            saveCloseTodayIfChecked(contentView, d)
        })
        dialog?.setCancelable(false)
        dialog?.setAnimated(false)
        dialog?.show()
    }

    private fun openVotePage(activity: Activity, view: View, d: IDialog) {
        val request = HXRouterHelper.newFrameRequest(activity)
        request.withFrameId(3840).navigation()
        dialog?.dismiss()
    }

    /**
     * isClosedToday compares this stamp by calendar day, so a checked box suppresses reminders
     * until the next day.
     */
    private fun saveCloseTodayIfChecked(contentView: ShVoteRemindDialog, d: IDialog) {
        if (contentView.isCheckClick()) {
            SPUtils.getInstance(SP_NAME)
                .putLong(
                    SP_KEY_CLOSE_TODAY + accountKey,
                    WeituoDateTimeManager.getInstance().getTimeMillis(true)
                )
        }
    }

    private fun markFailed() {
        SPUtils.getInstance(SP_NAME)
            .putBoolean(SP_KEY_IS_FAIL + accountKey, true)
        SPUtils.getInstance(SP_NAME)
            .putLong(
                SP_KEY_FAIL_TIME + accountKey,
                WeituoDateTimeManager.getInstance().getTimeMillis(true)
            )
        // Resetting the request time to 0 makes the same-day test in canRemindAt fail, so the
        // failed window is no longer counted as reminded.
        SPUtils.getInstance(SP_NAME)
            .putLong(SP_KEY_TIME + accountKey, 0)
    }

    /**
     * Uses the device's default time zone, so the window boundaries are local clock times.
     */
    private fun startOfDay(timestamp: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestamp
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }
}
