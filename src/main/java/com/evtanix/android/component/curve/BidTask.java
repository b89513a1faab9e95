/*
 * Schedules one-shot Handler messages for today's call-auction start (what 11) and market open
 * (what 12), timed from trade-server time, with the tag carried in the message obj.
 * scheduleDailyTasks posts only the events WeituoDateTimeManager reports as not yet started, and
 * cancelTasks removes both.
 */
package com.evtanix.android.component.curve;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.lib.log.Logger;

import java.util.Calendar;

public class BidTask
{
    public static final int TAG_PRE_AUCTION = 0;
    public static final int TAG_OPEN = 1;

    /**
     * 调度任务
     */
    public static void scheduleTask(final int hourOfDay, final int minute, final int second,
                              final int handleTag, Handler handler) {

        // 获取当前时间
        Calendar nCalendar = Calendar.getInstance();
        // Now comes from WeituoDateTimeManager rather than the device clock, and the target keeps
        // the same date and milliseconds.
        long nCurrentTime = WeituoDateTimeManager.getInstance().getTimeMillis(true);
        nCalendar.setTimeInMillis(nCurrentTime);

        // 设置调度时间
        nCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        nCalendar.set(Calendar.MINUTE, minute);
        nCalendar.set(Calendar.SECOND, second);
        long nTriggerTime = nCalendar.getTimeInMillis();

        long delaysTime = nTriggerTime - nCurrentTime;
        // A time already passed fires at once; for example, now 09:20:00 and a 09:30:00 target
        // give a delay of 600000 ms.
        if (delaysTime < 0) {
            delaysTime = 0;
        }

        if (handler != null) {
            // 消息 11：集合竞价，12：开盘
            int wh = (handleTag == TAG_PRE_AUCTION) ? 11 : 12;
            // 防止重复调度
            handler.removeMessages(wh);
            Message msgSMS = Message.obtain();
            msgSMS.what = wh;
            msgSMS.obj = handleTag;

            handler.sendMessageDelayed(msgSMS, delaysTime);
        }

        Logger.tag("AM_CURVE").debug("BidTask_cronJob() : handle tag = "
                + handleTag + ", delaytime = " + delaysTime, new Object[0]);
    }

    /**
     * 取消调度任务
     */
    public static void cancelTasks(Handler handler) {
        if (handler != null) {
            handler.removeMessages(11);
            handler.removeMessages(12);
        }
    }

    /**
     * 开启当天的调度任务
     */
    public static void scheduleDailyTasks(Handler handler) {
        if (handler == null) {
            return;
        }
        // 集合竞价开始
        if (!WeituoDateTimeManager.isAuctionOpen()) {
            scheduleTask(BidUtil.BID_START_HOUR,
                    BidUtil.CALL_AUCTION_START_MINUTE, 0, TAG_PRE_AUCTION, handler);
        }
        // 股票开盘
        if (!WeituoDateTimeManager.isMarketOpen()) {
            scheduleTask(BidUtil.OPEN_HOUR, BidUtil.OPEN_MINUTE, 0, TAG_OPEN, handler);
        }
    }

}
