/*
 * A dialog page that takes a custom view, a title and a cancelable setting, then shows itself on a
 * given Activity through show4.
 */
package com.evtanix.android.framework.provider.ui;

import android.app.Activity;
import android.view.View;

import com.evtanix.lib.uiframework.uicontroller.IDialogPage;

public interface IHXDialogView extends IDialogPage {
    /**
     * 展示自定义的dialogView
     *
     * @param targetActivity
     */
    void show4(Activity targetActivity);

    void setDialogView(View view);

    void setDialogTitle(String title);

    void setCancelable2(boolean cancelable);
}
