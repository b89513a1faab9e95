/*
 * A permission dialog shown at launch, with a title, two permission areas and left and right
 * text-view buttons. showTopLine shows area0 with the given title and text and hides area1. The
 * right button calls onCheckPermission and the left calls onCancelDlg, if a callback is set, and
 * both then cancel the dialog.
 */
package com.obdatro.imaster.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.common.R;

public class LaunchPermissionDialog extends Dialog implements View.OnClickListener {
    private LinearLayout area0;
    private LinearLayout area1;
    private PermissionDialogCallback callback;
    private TextView tvDlgTitle;
    /**
     * The buttons are TextViews bound to btn_left and btn_right, not Button widgets.
     */
    private TextView btnLeft;
    private TextView btnRight;


    public LaunchPermissionDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        inflateViews(false);
    }

    private void inflateViews(boolean isMessageCenter) {
        setContentView(R.layout.launch_permission_dialog_view);
        tvDlgTitle = (TextView) findViewById(R.id.tv_dlg_title);
        area0 = (LinearLayout) findViewById(R.id.permission_area0_ll);
        area1 = (LinearLayout) findViewById(R.id.permission_area1_ll);

        btnLeft =  findViewById(R.id.btn_left);
        btnRight =  findViewById(R.id.btn_right);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The right button is the accept action and the left one declines; either way the dialog
        // closes through cancel().
        if (v.getId() == R.id.btn_right) {
            if (callback != null) {
                callback.onCheckPermission();
            }
            this.cancel();
        } else if (v.getId() == R.id.btn_left) {
            if (callback != null) {
                callback.onCancelDlg();
            }
            this.cancel();
        }
    }

    /**
     * The two area0 text views are looked up again on each call, not cached in fields.
     */
    public void showTopLine(String title, String msg) {
        area1.setVisibility(View.GONE);
        area0.setVisibility(View.VISIBLE);
        TextView tv0 = ((TextView) findViewById(R.id.tv_title_permission_area0));
        tv0.setText(title);
        TextView tv1 = ((TextView) findViewById(R.id.tv_content_permission_area0));
        tv1.setText(msg);
    }

    /**
     * An empty or null title hides the heading, and any other text shows it.
     */
    public void setDlgTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            tvDlgTitle.setVisibility(View.GONE);
        } else {
            tvDlgTitle.setVisibility(View.VISIBLE);
            tvDlgTitle.setText(text);
        }
    }

    public LaunchPermissionDialog setDialogCallback(PermissionDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * A separate interface from the one in HomePermissionDialog, even though the method names
     * match.
     */
    public  interface PermissionDialogCallback {
        void onCheckPermission();
        void onCancelDlg();
    }
}
