package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback bar of a recorded video with a tick at the time of each recording tag (colour per
 * tick); ticks are placed by their time against the bar's max (the video length).
 */
public class RecordTagSeekBar extends SeekBar {

    /** One tag mark: its time in the video (ms) and its colour. */
    public static class TickData {
        public final long time;
        public final int color;

        public TickData(long time, int color) {
            this.time = time;
            this.color = color;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TickData> ticks = new ArrayList<>();
    private int tickWidth = 4;
    private int tickHeight = 6;

    public RecordTagSeekBar(Context context) {
        super(context);
    }

    public RecordTagSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTickWith(int width) {
        tickWidth = width;
        invalidate();
    }

    public void setTickHeight(int height) {
        tickHeight = height;
        invalidate();
    }

    /** Replaces the ticks; null keeps none. */
    public void setTicks(List<TickData> list) {
        ticks.clear();
        if (list != null) ticks.addAll(list);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        if (max <= 0 || ticks.isEmpty()) return;
        int left = getPaddingLeft();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = (getHeight() - tickHeight) / 2f;
        for (TickData tick : ticks) {
            if (tick.time < 0 || tick.time > max) continue;
            float x = left + width * (tick.time / (float) max) - tickWidth / 2f;
            paint.setColor(tick.color);
            canvas.drawRect(x, top, x + tickWidth, top + tickHeight, paint);
        }
    }
}
