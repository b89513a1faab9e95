// Stand-in for AndroidPicker (not served by any registry): only the members this app calls.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog pinned to the bottom of the screen; subclasses supply the content view. */
public abstract class BottomDialog extends Dialog {

    protected Activity activity;
    protected View contentView;

    public BottomDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public BottomDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = createContentView();
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
        initData();
    }

    protected abstract View createContentView();

    protected void initView() {
    }

    protected void initData() {
    }

    public final View getContentView() {
        return contentView;
    }
}
