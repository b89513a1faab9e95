/*
 * Works out, from server time read as GMT+8, how long to wait until the next 09:00 or midnight,
 * and when run posts an UPDATE_TITLE_FLAG message to the handler given at construction. The delays
 * are computed once in the constructor and left in public fields; run does not reschedule itself.
 */
package com.evtanix.hq.uicomponent.bankuai.fundflow;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.data.WeituoDateTimeManager;

import java.util.Calendar;
import java.util.TimeZone;

public class AdjustBanKuaiFoundFlowTask implements Runnable {

    public static final long DAY_TIME_MILLIS = 86400000;

    private static final long DELAY_TIME_FIVETEEN_HOUR = 15 * 60 * 60 * 1000;
    private static final long DELAY_TIME_NINE_HOURS = 9 * 60 * 60 * 1000;

    public static final int UPDATE_TITLE_FLAG = 1;

    /**
     * Time until the next boundary; mNextDelayTime is the gap from that boundary to the following
     * one, 9 or 15 hours, together a full day.
     */
    public long mDelayTime = 0;
    public long mNextDelayTime = DELAY_TIME_NINE_HOURS;
    private Handler mHandler;

    public AdjustBanKuaiFoundFlowTask(Handler mHandler) {
        this.mHandler = mHandler;
        initDelayTime();
    }

    private void initDelayTime() {
        // The Calendar below uses the GMT+8 time zone, so its fields are
        // read as GMT+8 hours.
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");

        Calendar calendar = Calendar.getInstance(timeZone);
        long curTime = WeituoDateTimeManager.getInstance().getServerTimeMillis();
        calendar.setTimeInMillis(curTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //取当天0点的时间
        calendar.set(year, month, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayStartTime = calendar.getTimeInMillis();

        //取当天9点的时间
        calendar.set(year, month, day, 9, 0, 0);
        long todayNineTime = calendar.getTimeInMillis();
        // At 08:30 the delay is 30 minutes and the next gap 15 hours, reaching midnight; at 10:00
        // the delay is 14 hours and the next gap 9 hours, reaching 09:00.
        if (curTime < todayStartTime || curTime >= todayNineTime) {
            mDelayTime = todayStartTime + DAY_TIME_MILLIS - curTime;
            mNextDelayTime = DELAY_TIME_NINE_HOURS;
        } else {
            mDelayTime = todayNineTime - curTime;
            mNextDelayTime = DELAY_TIME_FIVETEEN_HOUR;
        }
    }

    @Override
    public void run() {
        Message msg = mHandler.obtainMessage();
        msg.what = UPDATE_TITLE_FLAG;
        msg.sendToTarget();
    }
}
