/*
 * Base linear-layout screen component that satisfies the Component contract with empty lifecycle
 * hooks and owns one lazily created progress dialog. onForeground reapplies the theme background
 * through initTheme, which subclasses can shape via isBackgroundEnabled and getBgColor.
 * onBackground hides the dialog. showProgressDialog and dismissProgressDialog share the
 * progressDialog field, which is null whenever no dialog has been created or after one was
 * dismissed or failed to show.
 */
package com.evtanix.android.component.common;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

public class BaseLinearComponent extends HXUILinearLayout implements Component {

    public HXUIProgressDialog progressDialog;

    public BaseLinearComponent(Context context) {
        super(context);
    }

    public BaseLinearComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLinearComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only acts when a dialog is showing; the reference is cleared even if dismiss throws, so the
     * next show builds a new dialog.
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
     * Reuses an existing dialog; if show throws, it is released and cleared so a later call starts
     * fresh.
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
     * Subclasses return false to keep initTheme from setting any background.
     */
    public boolean isBackgroundEnabled() {
        return true;
    }

    /**
     * Override point for the colour initTheme applies.
     */
    public int getBgColor() {
        return ThemeManager.getColor(getContext(), R.color.gray_F5F5F5);
    }

    public void initTheme() {
        if (isBackgroundEnabled()) {
            setBackgroundColor(getBgColor());
        }
    }

    @Override
    public int OnNotifyProcess(String msg) {
        return 0;
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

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
