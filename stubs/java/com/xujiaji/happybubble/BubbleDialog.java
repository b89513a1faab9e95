// Stand-in for HappyBubble (not served by any registry): only the members this app calls, under the
// library's obfuscated names (a = set bubble layout / position / offset, b = set content view).
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** A small dialog that shows a view inside a {@link BubbleLayout} at a given screen position. */
public class BubbleDialog extends Dialog {

    private BubbleLayout bubbleLayout;
    private View contentView;
    private int x;
    private int y;
    private int offsetY;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Sets the bubble that frames the content. */
    public BubbleDialog a(BubbleLayout layout) {
        bubbleLayout = layout;
        return this;
    }

    /** Sets the content shown in the bubble. */
    public BubbleDialog b(View view) {
        contentView = view;
        return this;
    }

    /** Places the bubble at screen position (x, y). */
    public BubbleDialog a(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /** Shifts the bubble vertically by offset pixels. */
    public BubbleDialog a(int offset) {
        this.offsetY = offset;
        return this;
    }

    @Override
    public void show() {
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(getContext());
        }
        if (contentView != null && contentView.getParent() == null) {
            bubbleLayout.addView(contentView);
        }
        if (bubbleLayout.getParent() == null) {
            setContentView(bubbleLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = x;
            params.y = y + offsetY;
            window.setAttributes(params);
        }
        super.show();
    }
}
