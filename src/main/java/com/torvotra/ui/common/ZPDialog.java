/*
 * Base for dialogs pinned to the bottom of the screen at full width. The constructor strips the
 * window padding and sets the gravity and size. It then builds the content from the subclass's
 * onCreatePopupView and hands it to initView. Subclasses look up views with $ and may override
 * refreshView for their Data.
 */
package com.torvotra.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class ZPDialog<Data> extends Dialog {
    protected LayoutInflater mInflater;
    protected View rootView;

    protected ZPDialog(Context context) {
        super(context);
        this.init(context);
    }

    protected ZPDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.init(context);
    }

    protected ZPDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.init(context);
    }

    private void init(Context context) {
        Window window = ZPDialog.this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wlp = window.getAttributes();

        window.setGravity(Gravity.BOTTOM);
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        mInflater = LayoutInflater.from(context);
        // This runs inside the superclass constructor, before a subclass's field initializers and
        // constructor body. onCreatePopupView and initView must not rely on subclass fields.
        rootView = onCreatePopupView(mInflater);
        // A null view leaves the dialog without content and skips initView.
        if (rootView != null) {
            setContentView(rootView);
            initView(rootView);
        }
    }

    protected abstract View onCreatePopupView(LayoutInflater mInflater);

    protected void initView(View rootView) {

    }

    /**
     * The cast is unchecked, so a wrong T throws ClassCastException at the caller's assignment. It
     * returns null when there is no root view.
     */
    protected <T extends View> T $(int id) {
        if (rootView != null) {
            return (T) rootView.findViewById(id);
        }
        return null;
    }


    protected void refreshView(Data data) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
