/*
 * Works out when the sector fund-flow refresh should next fire, measured against 9:00 in GMT+8
 * using server time. Each run posts a refresh message to the given handler. The constructor
 * computes delayMillis and periodMillis once, and run does not use them.
 */
package com.evtanix.android.component.hangqing;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.data.WeituoDateTimeManager;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 调整板块资金流向计算的时间，每天9点开始计算；
 */

public class AdjustBanKuaiFoundFlowTask implements Runnable {

    public final static long MORNING_OFFSET_MS = 60 * 60 * 9 * 1000;  //每天9点启动 9*3600
    public final static long AFTERNOON_OFFSET_MS = 60 * 60 * 15 * 1000; //15小时 15*3600
    public final static long ONE_DAY_MS = 60 * 60 * 24 * 1000;
    public final static int MSG_WHAT_REFRESH = 1;

    public Handler handler;
    // 延时时间点
    public long delayMillis = 0;
    //周期
    public long periodMillis = MORNING_OFFSET_MS;


    public AdjustBanKuaiFoundFlowTask(Handler handler) {
        this.handler = handler;
        calculateDelay();
    }

    public final void calculateDelay() {

        // 设置默认时区为东八区
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        // Changes the default time zone of the whole process, so Calendar.getInstance below, and
        // any later default-zone calendar, uses GMT+8.
        TimeZone.setDefault(timeZone);

        Calendar calendar = Calendar.getInstance();
        // 1、当前时间
        long currentTimeMs = WeituoDateTimeManager.getInstance().getServerTimeMillis();

        calendar.setTimeInMillis(currentTimeMs);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        // 2、今天0点时间
        calendar.set(year, month, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Midnight today in GMT+8, found by clearing hours, minutes, seconds and milliseconds.
        long todayZeroMs = calendar.getTimeInMillis();

        // 早上9点
        long morningMs = todayZeroMs + MORNING_OFFSET_MS;

        // 计算下一个延迟时间
        if (currentTimeMs >= todayZeroMs && currentTimeMs < morningMs) {
            delayMillis = morningMs - currentTimeMs;
            periodMillis = 60 * 60 * 15 * 1000;
        } else {
            delayMillis = todayZeroMs + ONE_DAY_MS - currentTimeMs;
            periodMillis = MORNING_OFFSET_MS;
        }
    }

    @Override
    public void run() {
        // The message carries MSG_WHAT_REFRESH and is delivered to the handler it was obtained
        // from.
        Message msg = handler.obtainMessage();
        msg.what = MSG_WHAT_REFRESH;
        msg.sendToTarget();
    }
}
