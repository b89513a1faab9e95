// Stand-in for HappyBubble (not served by any registry): only the members this app calls.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/** A frame with a coloured, rounded background around the bubble's content. */
public class BubbleLayout extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();
    private int lookLength;

    public BubbleLayout(Context context) {
        super(context);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setBubbleColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setBubblePadding(int padding) {
        setPadding(padding, padding, padding, padding + lookLength);
    }

    /** Length of the pointer towards the anchor; kept as extra bottom padding. */
    public void setLookLength(int length) {
        int old = lookLength;
        lookLength = length;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() - old + length);
    }

    public int getLookLength() {
        return lookLength;
    }
}
