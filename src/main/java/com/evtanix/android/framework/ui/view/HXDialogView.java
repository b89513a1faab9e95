/*
 * Builds and shows an AlertDialog from a title, a content view and a cancelable flag that callers
 * set beforehand, and reports user cancellation to a page dismiss listener. The setters only store
 * values, and show4 reads them when it builds a fresh dialog, so they must be set before it is
 * called. Before each build, clearDialog dismisses any earlier dialog and detaches the content
 * view from its old parent so it can go into the new one. The dialog uses this object as its
 * cancel listener, which forwards to dismissListener; dismiss() does not notify it.
 */
package com.evtanix.android.framework.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.framework.provider.ui.IHXDialogView;
import com.evtanix.lib.uiframework.uicontroller.IDialogPage;
import com.evtanix.plat.android.R;

import java.math.BigDecimal;

public class HXDialogView implements IHXDialogView, DialogInterface.OnCancelListener{

    public String title;

    public View contentView;

    public boolean cancelable;

    public AlertDialog dialog;

    public IDialogPage.OnPageDismissListener dismissListener;

    /**
     * Leaves dialog non-null after dismissing it; show4 overwrites it right after.
     */
    public final void clearDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // An Android view can have only one parent, so the content view must leave the earlier
        // dialog's hierarchy before setView places it in a new one.
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (dismissListener != null) {
            dismissListener.onPageDismiss(this);
        }
    }

    @Override
    public void setDialogView(View view) {
        // A null view is ignored, and the previous content view stays in place.
        if(view != null){
            // The minimum width is 260dp in pixels: density times 260, plus 0.5, then truncated.
            // For example, density 2.75 gives 715 + 0.5 = 715.5, so 715.
            BigDecimal dp600 = BigDecimal.valueOf(view.getContext().getResources().getDisplayMetrics().density).multiply(BigDecimal.valueOf(260));
            int dp = dp600.add(BigDecimal.valueOf(0.5)).intValue();
            view.setMinimumWidth(dp);
            contentView = view;
        }
    }

    @Override
    public void show4(Activity activity) {
        // Nothing is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        clearDialog();

        dialog = new AlertDialog.Builder(activity, R.style.HXUIFrameworkPageDialog)
                .setTitle(title)
                .setView(contentView)
                .setCancelable(cancelable)
                .setOnCancelListener(this)
                .create();
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void setOnDismissListener(IDialogPage.OnPageDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void setDialogTitle(String title) {
        this.title = title;
    }

    @Override
    public void setCancelable2(boolean flag) {
        cancelable = flag;
    }
}
