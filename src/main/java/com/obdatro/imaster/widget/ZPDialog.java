/*
 * Base for bottom-sheet dialogs. Each constructor calls init, which makes the window full-width at
 * the bottom, asks the subclass for its view through onCreatePopupView and then calls initView.
 * Because init runs inside the superclass constructor, subclass field initializers have not yet
 * run when onCreatePopupView and initView are called. refreshView is an empty hook that nothing in
 * this class calls.
 */
package com.obdatro.imaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出的对话框基类，内容视图由子类提供
 */

public abstract class ZPDialog<Data> extends Dialog {

    protected View rootView;
    protected LayoutInflater mInflater;

    protected ZPDialog(Context context) {
        super(context);

        init(context);
    }

    protected ZPDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        init(context);
    }

    protected ZPDialog(Context context, int themeResId) {
        super(context, themeResId);

        init(context);
    }

    private void init(Context context){

        // getWindow is used without a null check here.
        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);

        mInflater = LayoutInflater.from(context);

        // The subclass builds the whole content view here, using the inflater created from the
        // same context.
        rootView = onCreatePopupView(mInflater);

        // If this is null, no content view is set, initView is skipped and $ returns null.
        if(rootView != null){
            setContentView(rootView);
            initView(rootView);
        }
    }

    protected abstract View onCreatePopupView(LayoutInflater inflater);

    protected void initView(View rootView){
    }

    /**
     * T is inferred at the call site, so asking for the wrong view type fails with a
     * ClassCastException when the result is assigned.
     */
    protected <T extends View> T $(int id){
        if(rootView != null){
            return rootView.findViewById(id);
        }
        return null;
    }

    protected void refreshView(Data data){
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
