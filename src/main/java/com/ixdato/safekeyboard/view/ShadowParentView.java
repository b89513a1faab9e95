package com.ixdato.safekeyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Keyboard body: keys are placed by their margins. Children are not clipped so key shadows can
 * draw outside their bounds.
 */
public class ShadowParentView extends FrameLayout {

    public ShadowParentView(Context context) {
        super(context);
        init();
    }

    public ShadowParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClipChildren(false);
        setClipToPadding(false);
    }
}
