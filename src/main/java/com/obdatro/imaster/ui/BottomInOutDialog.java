package com.obdatro.imaster.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the dialogs that sit at the bottom of the screen, full width. A subclass sets its
 * layout in setContentLayout(), finds its views in initViews() and handles their clicks.
 */
public abstract class BottomInOutDialog extends Dialog implements View.OnClickListener {

    public BottomInOutDialog(Context context) {
        super(context);
    }

    public BottomInOutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        initViews();
    }

    /** Sets the dialog's content view. */
    protected abstract void setContentLayout();

    /** Finds the views and sets their listeners. */
    protected abstract void initViews();

    @Override
    public void onClick(View v) {
    }
}
