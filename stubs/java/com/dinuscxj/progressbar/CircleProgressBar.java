/*
 * Stand-in for com.dinuscxj.progressbar.CircleProgressBar (dinuscxj/CircleProgressBar, not served
 * by Maven Central). The app only uses it as a progress bar: setMax / setProgress / getProgress,
 * which ProgressBar gives; the circular drawing of the library is not reproduced.
 */
package com.dinuscxj.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
