/*
 * A singleton that, between startInsertSign and stopInsertSign, draws the registered view into a
 * bitmap on the main thread every 200 ms and passes its RGBA pixels to the core SDK as video input
 * stream 5. The frameTask runnable posts itself again for as long as inserting is true.
 * stopInsertSign clears the flag, removes any pending run and drops the view, so setRecordView
 * must be called again before the next start. The stream format is declared again whenever the
 * snapshot size changes, and each frame is stamped with milliseconds since the start.
 */
package com.evsavel.aiselfrecordsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.soltetra.evsavel.EvsaVelCoreSDK;

import java.nio.ByteBuffer;

/**
 * While the user signs, feeds snapshots of the signing view into the recording as an extra
 * video stream (every 200 ms), so the signing becomes part of the recorded video.
 */
public class RecordViewUtil {

    /** Extra input stream that carries the view pictures. */
    private static final int VIEW_STREAM_INDEX = 5;
    /**
     * 200 ms between frames matches the frame rate declared to the core: 1000 / 200 = 5 fps.
     */
    private static final int FRAME_INTERVAL_MS = 200;
    /** RGBA pixel format code of the core's video input. */
    private static final int PIX_FMT_RGBA = 2;

    private static RecordViewUtil sInstance;

    /**
     * Bound to the main looper, so view.draw and every read or write of inserting happen on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View recordView;
    private boolean inserting;
    private int formatWidth;
    private int formatHeight;
    private long startTime;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            // A run already queued when stopInsertSign cleared the flag ends here and does not
            // post itself again.
            if (!inserting) return;
            sendFrame();
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public static synchronized RecordViewUtil getInstance() {
        if (sInstance == null) {
            sInstance = new RecordViewUtil();
        }
        return sInstance;
    }

    public void setRecordView(View view, Context context) {
        this.recordView = view;
    }

    public void startInsertSign() {
        // A second start while running does not post a second loop, and without a view there is
        // nothing to capture.
        if (inserting || recordView == null) return;
        inserting = true;
        // Zeroing the remembered size makes the first frame of each session declare the stream
        // format.
        formatWidth = 0;
        formatHeight = 0;
        startTime = System.currentTimeMillis();
        handler.post(frameTask);
    }

    public void stopInsertSign() {
        inserting = false;
        handler.removeCallbacks(frameTask);
        recordView = null;
    }

    public boolean isInserting() {
        return inserting;
    }

    private void sendFrame() {
        View view = recordView;
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return;
        // Clearing the lowest bit makes both sizes even, e.g. 721x1281 becomes 720x1280; a 1-pixel
        // side becomes 0 and the frame is skipped below.
        int w = view.getWidth() & ~1;
        int h = view.getHeight() & ~1;
        if (w <= 0 || h <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (w != formatWidth || h != formatHeight) {
            EvsaVelCoreSDK.SetInputVideoFormatEx(VIEW_STREAM_INDEX, 0, PIX_FMT_RGBA, w, h, 1000 / FRAME_INTERVAL_MS, 0);
            formatWidth = w;
            formatHeight = h;
        }
        // An ARGB_8888 bitmap copies out as 4 bytes per pixel in R,G,B,A byte order, which matches
        // PIX_FMT_RGBA; 720x1280 gives 3,686,400 bytes. The buffer is heap-backed, so array()
        // returns those bytes.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        byte[] data = buffer.array();
        EvsaVelCoreSDK.InputVideoDataEx(VIEW_STREAM_INDEX, data, data.length,
                (int) (System.currentTimeMillis() - startTime), 0);
        // The pixels are already copied, so the bitmap's memory is freed at once instead of every
        // 200 ms waiting for GC.
        bitmap.recycle();
    }
}
