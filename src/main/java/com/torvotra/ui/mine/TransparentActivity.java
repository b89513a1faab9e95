/*
 * Shows a rejection dialog over a transparent page, built from the intent extras "targetUrl" and
 * "rejectDesc". The button opens targetUrl when it is non-empty, and any dismissal of the dialog
 * closes the activity.
 */
package com.torvotra.ui.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.CommonUtil;

public class TransparentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_transparent_page);
        final String targetUrl = getIntent().getStringExtra("targetUrl");
        String rejectDesc = getIntent().getStringExtra("rejectDesc");
        RejectDialog dialog = new RejectDialog(this);
        dialog.setContent(rejectDesc);
        // Touches outside the dialog do not dismiss it, so leaving goes through the button or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setRightButton("前往办理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(targetUrl)) {
                    CommonUtil.openSchema(TransparentActivity.this, targetUrl);
                }
                finish();
            }
        });
        // Closing the dialog by any route also finishes the activity, so the transparent page
        // never stays behind it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();

    }

    @Override
    public void onBackPressed() {
        this.finish();
    }
}
