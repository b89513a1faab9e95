package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text of the speech being read; knows how many characters fit on one line. */
public class SpeechTextView extends TextView {

    public SpeechTextView(Context context) {
        super(context);
    }

    public SpeechTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Characters of the current text size that fit in the text area's width (at least 1). */
    public int getLineMaxNumber() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float charWidth = getPaint().measureText("中");
        if (width <= 0 || charWidth <= 0) return 1;
        return Math.max(1, (int) (width / charWidth));
    }
}
