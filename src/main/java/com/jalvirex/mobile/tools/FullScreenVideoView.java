package com.jalvirex.mobile.tools;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The recorded-video preview's player (named so in activity_record_preview); the same full-width
 * VideoView the self-recording SDK uses.
 */
public class FullScreenVideoView extends com.evsavel.aiselfrecordsdk.view.FullScreenVideoView {

    public FullScreenVideoView(Context ctx) {
        super(ctx);
    }

    public FullScreenVideoView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public FullScreenVideoView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }
}
