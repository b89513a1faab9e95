/*
 * Failure page for a retry flow: onCreate reads errorCode and failedCount from the "result"
 * bundle, bumps a retry counter kept in preferences under "GarraDorRetryCount", and may end the
 * page at once. When the counter reaches failedCount a GarraDorFailEvent with 9999 is posted; when
 * errorCode is 11, exit() posts that code instead. Otherwise the user either taps retry, which
 * restarts the flow with the same failedCount and closes this page, or backs out through exit().
 * Both the limit branch and exit() store -1, so the next failure counts up from 0.
 */
package com.garrador;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetra.config.GarraDorUtilsV2;
import com.obdatro.basics.mvvm.ui.utils.StatusBarUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ScreenUtils;
import com.jalvirex.mobile.account_jz.R;

import de.greenrobot.event.EventBus;

/**
 * 刷脸失败页
 */
public class FailActivityOnlyRecheck extends Activity {

    /**
     * Read from the launching bundle and posted as-is by exit(); stays 0 when there is no intent
     * or bundle.
     */
    private int errorCode;
    /**
     * Retry limit from the bundle, passed on to the restart so the same limit applies to the next
     * attempt.
     */
    private int failedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_fail_layout);
        initData();
        initView();
    }

    private void initData() {

        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("result");
            if (bundle != null) {
                errorCode = bundle.getInt("errorCode");
                failedCount = bundle.getInt("failedCount");

                // Kept in preferences, so the count carries over between separate launches of this
                // page.
                int count = PreferencesUtils.getInt(this,"GarraDorRetryCount");
                count = count + 1;
                PreferencesUtils.putInt(this,"GarraDorRetryCount",count);

                // When the counter reaches failedCount, the retry limit is used up and 9999 is
                // reported. For example, a stored 2 with failedCount 3 becomes 3 and matches.
                // finish() does not return, so the errorCode check below sits in an else branch.
                if(failedCount == count) {
                    EventBus.getDefault().post(new GarraDorFailEvent(9999));
                    PreferencesUtils.putInt(this,"GarraDorRetryCount",-1);
                    finish();
                }
                else if(errorCode == 11){
                    exit();
                }
            }
        }
    }

    private void initView(){
        ((TextView)findViewById(R.id.opening_live_agin_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is not reset on retry, so a later failure page keeps counting toward
                // the same limit.
                GarraDorUtilsV2.INSTANCE.startGarraDor(FailActivityOnlyRecheck.this, failedCount);
                finish();
            }
        });

        StatusBarUtil.setTransparentForWindow(FailActivityOnlyRecheck.this);
        StatusBarUtil.setLightMode(FailActivityOnlyRecheck.this);
        TextView title = (TextView)findViewById(R.id.uikit_top_bar_title_tv);
        title.setTextSize(18);
        title.setText("检测失败");
        ImageView back = (ImageView)findViewById(R.id.uikit_top_bar_left_iv);
        back.setImageResource(R.drawable.uikit_nav_back);
        int leftSpace = (int) ScreenUtils.dpToPx(FailActivityOnlyRecheck.this, 12);
        back.setPadding(leftSpace, leftSpace, leftSpace, leftSpace);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Used by the system back key, the top-bar back icon and code 11: posts errorCode, resets the
     * counter to -1 and closes.
     */
    private void exit(){
        EventBus.getDefault().post(new GarraDorFailEvent(errorCode));
        PreferencesUtils.putInt(this,"GarraDorRetryCount",-1);
        finish();
    }
}
