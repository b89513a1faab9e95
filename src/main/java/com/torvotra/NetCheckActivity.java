/*
 * Shows a two-button prompt about the network: one button opens the system Settings screen and
 * closes the prompt, the other only closes it.
 */
package com.torvotra;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.jalvirex.android.quotation.R;

public class NetCheckActivity extends BaseFragmentActivity{

    private boolean toSet;
    private TextView tvCheck;
    private TextView tvCancel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_net_check);
        initViews();
    }
    protected void initViews() {
        tvCheck = (TextView) findViewById(R.id.tv_to_setting);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // Defaults to true when the starting Intent carries no to_set extra.
        toSet = getIntent().getBooleanExtra("to_set", true);
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // Settings opens in its own task, and finish() removes this prompt so it does not
                // reappear when the user comes back.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
               finish();
            }
        });
    }

}
