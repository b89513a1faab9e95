/*
 * Relative-layout counterpart of the linear base component: it implements Component with empty
 * hooks and manages one lazily created progress dialog in the same way. On foreground it always
 * paints the themed gray background, with no hook to disable or change it. On background it
 * dismisses the dialog.
 */
package com.evtanix.android.component.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

public class BaseRelativeComponent extends RelativeLayout implements Component {

    public HXUIProgressDialog progressDialog;

    public BaseRelativeComponent(Context context) {
        super(context);
    }

    public BaseRelativeComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the reference only when a showing dialog was dismissed, even if dismiss threw; a
     * created but hidden dialog is kept.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Logger.e(e);
            }
            progressDialog = null;
        }
    }

    /**
     * On a failed show the dialog is released and nulled, so the next call creates a new one.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new HXUIProgressDialog(getContext(), HXUIProgressDialog.DEFAULT_STYLE);
        }
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                if (progressDialog != null) {
                    progressDialog.release();
                }
                progressDialog = null;
                Logger.e(e);
            }
        }
    }

    /**
     * Reapplied on each onForeground, so a theme change takes effect when the screen returns.
     */
    public void initTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_F5F5F5));
    }

    @Override
    public int OnNotifyProcess(String msg) {
        return 0;
    }

    @Override
    public void parseRuntimeParam(EQParam param) {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onForeground() {
        initTheme();
    }

    @Override
    public void onBackground() {
        dismissProgressDialog();
    }

}
