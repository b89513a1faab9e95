/*
 * Base for dialogs whose content comes from a ViewBinding: the constructor builds the binding from
 * the subclass's type, makes its root the content view, hands that root to initView and then sizes
 * the window in initWindow. The window is made 80dp narrower than the screen and half the screen
 * height.
 */
package com.obdatro.basics.uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.obdatro.basics.uikit.R;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ScreenUtils;
import com.obdatro.imaster.utils.ViewBindingUtil;

public abstract class SimpleCenterDialog<VB extends ViewBinding> extends Dialog {
    private LayoutInflater mInflater;
    protected View rootView;
    public VB binding;

    public SimpleCenterDialog(Context context) {
        this(context, R.style.full_screen_dialog);
    }

    public SimpleCenterDialog(Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(getContext());
        //创建根布局对象
        binding = ViewBindingUtil.inflateWithGeneric(getClass(), mInflater);
        rootView = binding.getRoot();
        setContentView(rootView);
        // initView runs inside the base constructor, before any field initializers of the subclass
        // have run.
        initView(rootView);
        initWindow();
    }

    public abstract int getLayoutId();

    protected void initWindow() {
        setWidth(ScreenUtils.getScreenWidth(getContext())-DisplayUtils.dip2px(getContext(),80));
        // The height is truncated to an int, so a 2400px-tall screen gives 1200px and a 2401px one
        // gives 1200px too.
        setMaxHeight((int) (ScreenUtils.getScreenHeight(getContext())*0.5));
    }

    public abstract void initView(View rootView);

    public void setMaxHeight(int height) {
        // Sets an exact height, not a maximum.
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
