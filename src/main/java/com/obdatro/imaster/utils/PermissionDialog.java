/*
 * Full-screen dialog whose permission_dialog_view layout is set in the constructor, so showTopLine
 * can find its message view as soon as the dialog exists.
 */
package com.obdatro.imaster.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obdatro.common.R;

public class PermissionDialog extends Dialog {

    public PermissionDialog(Context context) {
        super(context, R.style.full_screen_permission_dialog);
        inflateViews(false);
    }

    private void inflateViews(boolean showCancelBtn){
        setContentView(R.layout.permission_dialog_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void showTopLine(String title,String message){
        // 只显示提示内容，title未使用
        TextView tvMsg = findViewById(R.id.tv_content_permission_area_msg);
        // Replaces the message text on each call, and nothing else in the layout changes.
        tvMsg.setText(message);
    }
}
