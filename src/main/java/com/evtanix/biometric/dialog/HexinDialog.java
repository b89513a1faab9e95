/*
 * A dialog that remembers its content view, whichever setContentView form set it, so
 * getContentView can return it later. showDialog walks the context's wrapper chain to its
 * Activity. It refuses to show while that activity is finishing or destroyed and does not show a
 * dialog that is already visible. initWindowStyle is a separate call the user makes for a
 * transparent, centred, full-width window, and nothing in this class calls it.
 */
package com.evtanix.biometric.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Plain dialog of the fingerprint screens; remembers its content view and shows itself only
 * while its activity is alive.
 */
public class HexinDialog extends Dialog {

    private View contentView;

    public HexinDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentView = view;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // With a layout id, the inflated view is read back as the first child of the window's
        // content frame. If that frame has no child, contentView keeps its previous value.
        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            contentView = ((ViewGroup) content).getChildAt(0);
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Centres the dialog, lets its width follow the content and clears the window background.
     */
    public void initWindowStyle() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background, so only the content's own background is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width fills the screen and height wraps the content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The attributes are written back, because changing lp alone does not update the window.
        window.setAttributes(lp);
    }

    /**
     * Shows the dialog unless its activity is finishing or gone.
     */
    public void showDialog() {
        Activity activity = findActivity(getContext());
        // A context with no Activity behind it still shows. Only an activity known to be finishing
        // or destroyed blocks it, because its window can no longer host a dialog.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    private static Activity findActivity(Context context) {
        // Stops at the first Activity. A context that is not a wrapper ends the loop and gives
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
