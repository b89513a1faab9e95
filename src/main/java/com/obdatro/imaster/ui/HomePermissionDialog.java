/*
 * A permission prompt dialog that inflates a layout with a title, two permission areas, a commit
 * button and a cancel view. showTopLine switches the layout to area0 and fills its title and text,
 * while setDlgTitle shows or hides the heading. Commit calls onCheckPermission and cancel calls
 * onCancelDlg, if a callback is set, and both then cancel the dialog.
 */
package com.obdatro.imaster.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.common.R;

public class HomePermissionDialog extends Dialog implements View.OnClickListener {
    private LinearLayout area0;
    private LinearLayout area1;
    private TextView tvDlgTitle;
    private Button commitBtn;
    /**
     * Held as a plain View, so the layout element for this id can be any clickable view type.
     */
    private View cancelBtn;
    private PermissionDialogCallback callback;

    public HomePermissionDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        inflateViews(false);
    }

    private void inflateViews(boolean isMessageCenter) {
        setContentView(R.layout.home_permission_dialog_view);
        tvDlgTitle = (TextView) findViewById(R.id.tv_dlg_title);
        area0 = (LinearLayout) findViewById(R.id.permission_area0_ll);
        area1 = (LinearLayout) findViewById(R.id.permission_area1_ll);
        commitBtn = (Button) findViewById(R.id.dialog_btn_commit);
        cancelBtn =  findViewById(R.id.dialog_btn_cancel);
        commitBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Both paths end in cancel(), so any OnCancelListener on the dialog also runs after
        // commit.
        if (v.getId() == R.id.dialog_btn_commit) {
            if (callback != null) {
                callback.onCheckPermission();
            }
            this.cancel();
        } else if (v.getId() == R.id.dialog_btn_cancel) {
            if (callback != null) {
                callback.onCancelDlg();
            }
            this.cancel();
        }
    }

    /**
     * Hides area1 and shows area0, then looks up area0's title and text views on each call and
     * fills them.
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
     * Changes only the commit button's label.
     */
    public void setButtonText(String text) {
        commitBtn.setText(text);
    }

    public void setDlgTitle(String text) {
        // An empty or null title hides the heading, and a non-empty one shows it again.
        if (TextUtils.isEmpty(text)) {
            tvDlgTitle.setVisibility(View.GONE);
        } else {
            tvDlgTitle.setVisibility(View.VISIBLE);
            tvDlgTitle.setText(text);
        }
    }

    public HomePermissionDialog setDialogCallback(PermissionDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public  interface PermissionDialogCallback {
        void onCheckPermission();
        void onCancelDlg();
    }
}
