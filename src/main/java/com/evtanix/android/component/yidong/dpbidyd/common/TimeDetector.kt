/*
 * Decides from the user's setting mode and the trade-day clock whether an entrance is shown,
 * hidden or switched, and arranges the later transitions at fixed times of day. detect calls the
 * listener at once for the present state and hands each later transition to scheduleAt. scheduleAt
 * posts a delayed message to one shared main-looper Handler, and handleMessage sends the message
 * kind back to the listener the message carries. The Handler lives in the companion object, so all
 * callers share its queue.
 */
package com.evtanix.android.component.yidong.dpbidyd.common

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evtanix.android.component.yidong.dpbidyd.model.BidChartDataBean
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.lib.log.Logger
import java.util.Calendar

internal class TimeDetector {

    companion object {
        private const val tag: String = "TimeDetector"

        private const val whatChange: Int = 0x40
        private const val whatHide: Int = 0x20
        private const val whatNotify: Int = 0x80
        private const val whatShow: Int = 0x10

        /**
         * Created by initHandlerIfNeed. Until scheduleAt first runs it is null, so the
         * removeMessages calls in detect do nothing.
         */
        private var mHandler: Handler? = null

        /**
         * detect uses this to pick the first trade-day case of MODE_ZERO. The window bounds are
         * the fixed 9:15 and 9:36:59 arguments.
         */
        fun isInAuctionWindow(): Boolean {
            val helper = WeituoDateTimeManager.getInstance()
            return helper.isInTradeDay(true, 9, 15, 9, 36, 59, 0)
        }

        fun initHandlerIfNeed() {
            if (mHandler == null) {
                // Bound to the main looper, so timed callbacks run on the main thread whichever
                // thread scheduled them. An obj that is not an OnTriggerListener is only logged.
                mHandler = object : Handler(Looper.getMainLooper()) {
                    override fun handleMessage(msg: Message) {
                        if (msg.what == whatHide) {
                            val obj = msg.obj
                            if (obj is OnTriggerListener) {
                                obj.onHide()
                            } else {
                                Logger.e("AM_DP_BID", "${tag}_handleMessage(): msg object is not a OnTriggerListener class when hide.")
                            }
                        } else if (msg.what == whatShow) {
                            val obj = msg.obj
                            if (obj is OnTriggerListener) {
                                obj.onShow()
                            } else {
                                Logger.e("AM_DP_BID", "${tag}_handleMessage(): msg object is not a OnTriggerListener class when show.")
                            }
                        } else if (msg.what == whatChange) {
                            val obj = msg.obj
                            if (obj is OnTriggerListener) {
                                obj.onChange()
                            } else {
                                Logger.e("AM_DP_BID", "${tag}_handleMessage(): msg object is not a OnTriggerListener class when change.")
                            }
                        } else if (msg.what == whatNotify) {
                            val obj = msg.obj
                            if (obj is OnTriggerListener) {
                                obj.onNotify()
                            } else {
                                Logger.e("AM_DP_BID", "${tag}_handleMessage(): msg object is not a OnTriggerListener class when notify req.")
                            }
                        }
                    }
                }
            }
        }

        /**
         * Throws IllegalArgumentException for a null listener. The present state is delivered
         * synchronously, before any timed callback.
         */
        fun detect(listener: OnTriggerListener?) {
            if (listener != null) {
                // Clears older show, hide and change messages so that a repeat call drops
                // transitions set up for an earlier mode. A pending notify message is kept.
                mHandler?.removeMessages(whatShow)
                mHandler?.removeMessages(whatHide)
                mHandler?.removeMessages(whatChange)

                val model: Int = SelfStockSettingDialogHelper.getSettingModel()
                val helper = WeituoDateTimeManager.getInstance()

                // Other modes, such as MODE_THREE, get no callback.
                when (model) {
                    BidChartDataBean.MODE_ONE -> {
                        listener.onHide()
                    }

                    BidChartDataBean.MODE_TWO -> {
                        if (helper.isTradeDay(true)) {
                            listener.onShow()

                            // Once 9:16 has passed but matching has not ended, the delay is
                            // clamped to zero and notify fires at once.
                            if (!WeituoDateTimeManager.isAuctionMatchEnd()) {
                                scheduleAt(9, 16, 0, whatNotify, listener)
                            }

                            if (WeituoDateTimeManager.isAfterOpenDelay()) {
                                listener.onChange()
                            } else {
                                scheduleAt(9, 36, 0, whatChange, listener)
                            }
                        } else {
                            listener.onHide()
                        }
                    }

                    BidChartDataBean.MODE_ZERO -> {
                        if (helper.isTradeDay(true)) {
                            // Inside the auction window, show now and hide at 9:36. Before
                            // matching ends, hide now, show at 9:16 and hide at 9:36. Before the
                            // open delay, show now and hide at 9:36. After it, hide.
                            if (isInAuctionWindow()) {
                                listener.onShow()
                                scheduleAt(9, 36, 0, whatHide, listener)
                            } else if (!WeituoDateTimeManager.isAuctionMatchEnd()) {
                                listener.onHide()
                                scheduleAt(9, 16, 0, whatShow, listener)
                                scheduleAt(9, 36, 0, whatHide, listener)
                            } else if (!WeituoDateTimeManager.isAfterOpenDelay()) {
                                listener.onShow()
                                scheduleAt(9, 36, 0, whatHide, listener)
                            } else {
                                listener.onHide()
                            }

                            Logger.info("AM_DP_BID", "${tag}_dectect(): is a trade day and model = $model")
                        } else {
                            Logger.info("AM_DP_BID", "${tag}_dectect(): is not a trade day, hide float entrance and model = $model")
                            listener.onHide()
                        }
                    }
                }
            } else {
                throw IllegalArgumentException("error params listener null.")
            }
        }

        // Posts the message at the given time of the current day, or at once if that time has passed.
        fun scheduleAt(hour: Int, min: Int, sec: Int, whatForHandler: Int, listener: OnTriggerListener) {
            val cal = Calendar.getInstance()

            val helper = WeituoDateTimeManager.getInstance()
            val current = helper.getAdjustedNowMillis()

            cal.timeInMillis = current
            // Only hour, minute and second are replaced; the date and milliseconds stay, so the
            // delay is whole seconds. Example: at 9:10:00.750 a 9:16:00 target becomes
            // 9:16:00.750, a delay of 360000 ms.
            cal[Calendar.HOUR_OF_DAY] = hour
            cal[Calendar.MINUTE] = min
            cal[Calendar.SECOND] = sec

            var offset = cal.timeInMillis - current
            // A time already passed today gives a negative offset, which is clamped to zero so the
            // message is handled at once rather than waiting. At 10:00 the 9:36 hide fires
            // immediately.
            offset = if (offset < 0L) 0L else offset

            initHandlerIfNeed()
            // Drops a pending message of the same kind, whichever listener it carried, so each
            // kind has at most one pending delivery.
            mHandler!!.removeMessages(whatForHandler)

            val msg = mHandler!!.obtainMessage(whatForHandler, listener)
            mHandler!!.sendMessageDelayed(msg, offset)
        }
    }

    interface OnTriggerListener {
        fun onHide()
        fun onShow()
        fun onChange()
        fun onNotify()
    }
}
