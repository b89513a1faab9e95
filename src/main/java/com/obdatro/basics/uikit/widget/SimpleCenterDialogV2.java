/*
 * Base for dialogs that inflate the plain layout resource named by getLayoutId, set it as content
 * and pass its root to initView so the subclass can look up its views. initWindow then makes the
 * window 80dp narrower than the screen and half the screen height.
 */
package com.obdatro.basics.uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.obdatro.basics.uikit.R;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ScreenUtils;

public abstract class SimpleCenterDialogV2 extends Dialog {

    private LayoutInflater mInflater;
    protected View rootView;

    public SimpleCenterDialogV2(Context context) {
        this(context, R.style.full_screen_dialog);
    }

    public SimpleCenterDialogV2(Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(getContext());
        //创建根布局对象
        rootView = mInflater.inflate(getLayoutId(),null);
        setContentView(rootView);
        initView(rootView);
        initWindow();
    }

    public abstract int getLayoutId();

    protected void initWindow() {
        setWidth(ScreenUtils.getScreenWidth(getContext())-DisplayUtils.dip2px(getContext(),80));
        // The cast truncates, so a 1921px-tall screen gives a 960px height.
        setMaxHeight((int) (ScreenUtils.getScreenHeight(getContext())*0.5));
    }

    public abstract void initView(View rootView);

    public void setMaxHeight(int height) {
        // Sets an exact height, not an upper bound.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.height = height;
        getWindow().setAttributes(wl);
    }

    public void setWidth(int width) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = width;
        getWindow().setAttributes(wl);
    }


}
