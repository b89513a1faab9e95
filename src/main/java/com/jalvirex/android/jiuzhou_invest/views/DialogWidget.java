/*
 * Wraps one view built by the caller in a dialog with no title. The dialog's window is
 * transparent, pinned to the bottom edge, as wide as the screen and as tall as the view, and
 * touches outside it do not dismiss it.
 */
package com.jalvirex.android.jiuzhou_invest.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that shows one content view (e.g. a PayPasswordView) at the bottom of the screen,
 * full width.
 */
public class DialogWidget extends Dialog {

    private final View contentView;

    public DialogWidget(Activity activity, View contentView) {
        super(activity);
        this.contentView = contentView;
        // This call must come before setContentView, because Android rejects window feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent, so a view still attached elsewhere is detached first;
        // otherwise setContentView would throw.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public View getContentView() {
        return contentView;
    }
}
