/*
 * Shows the current date and time as text and, once show is called, refreshes it once a second by
 * posting a delayed task to the view that sets the text and posts itself again. The chain keeps
 * going for as long as the view runs posted tasks.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 显示时间点的文本框
 */
public class RecordDataView extends TextView {
    public RecordDataView(Context context) {
        super(context);
    }

    public RecordDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String getCurrentTime() {
        // Gives a 24-hour timestamp with seconds, such as the year, month, day, then hours,
        // minutes and seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        return sdf.format(curDate);
    }

    public void show() {
        // Shows the time at once instead of waiting for the first one-second tick.
        setTextCurrentTime();
        timeChange();
    }

    private void setTextCurrentTime() {
        setText(getCurrentTime());
    }

    private void timeChange() {
        // Each run sets the text and then reposts itself, so the delay is measured from the end of
        // the previous update.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setTextCurrentTime();
                timeChange();
            }
        }, 1000);
    }
}
