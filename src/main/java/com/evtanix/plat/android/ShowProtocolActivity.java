/*
 * Shows a protocol page with a title bar, a back button, a web view and an optional
 * withdraw-and-exit button. onCreate inflates the layout, then binds views, fills the button text,
 * wires clicks, applies theme colours and finally reads the intent. That order matters because
 * each later step uses fields set by bindViews and the root layout. The title and URL come from
 * intent extras. The withdraw button appears only when requested and after privacy is confirmed.
 */
package com.evtanix.plat.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.webkit.HXUIWebView;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.router.annotation.RouterUri;
import com.evtanix.util.Log;
import com.evtanix.util.PrivacyPolicyUtil;

@RouterUri(scheme = "client", host = "inner.activity.router", path = "show_protocol")
public class ShowProtocolActivity extends ParentActivity implements View.OnClickListener {
    public static final String TAG = "ShowProtocolActivity";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    /**
     * Boolean extra that asks for the withdraw button; it is read with a default of false.
     */
    public static final String EXTRA_BACK_PRIVACY = "backPrivacy";
    public ImageView backImage;
    public TextView titleView;
    public HXUIWebView browser;
    public RelativeLayout rootLayout;
    public TextView withdrawExitButton;

    private void bindViews() {
        backImage = findViewById(R.id.back_img);
        titleView = findViewById(R.id.title);
        browser = findViewById(R.id.browser);
        withdrawExitButton = findViewById(R.id.tv_withdraw_exit);
    }
    private void setWithdrawText() {
        String text = getResources().getString(R.string.withdraw_and_exit_app);
        // The string resource is a format with one slot, filled with the app name.
        withdrawExitButton.setText(String.format(text, getResources().getString(R.string.app_name)));

    }
    private void bindListeners() {
        backImage.setOnClickListener(this);
        withdrawExitButton.setOnClickListener(this);
    }

    private void applyTheme() {
        findViewById(R.id.page_title).setBackgroundColor(ThemeManager.getColor(this, R.color.titlebar_background_color));
        // Relies on rootLayout having been assigned in onCreate before this method runs.
        rootLayout.setBackgroundColor(ThemeManager.getColor(this, R.color.dialog_standrad_bg_color));
        titleView.setTextColor(ThemeManager.getColor(this, R.color.protocol_titlebar_text_color));
        backImage.setImageResource(ThemeManager.getDrawableRes(this, R.drawable.titlebar_back_normal_img));
        backImage.setBackgroundResource(ThemeManager.getDrawableRes(this, R.drawable.titlebar_item_bg));
        withdrawExitButton.setBackgroundResource(ThemeManager.getDrawableRes(this, R.drawable.shape_ysxy_ch_bg));
        withdrawExitButton.setTextColor(ThemeManager.getColor(this, R.color.text_light_color));
    }

    private void handleIntent() {
        Intent i = getIntent();
        if(i != null){
            String title = i.getStringExtra(EXTRA_TITLE);
            String url = i.getStringExtra(EXTRA_URL);
            Boolean backPrivacy = i.getBooleanExtra(EXTRA_BACK_PRIVACY, false);

            // An empty or missing extra leaves the layout's own title, and an empty URL loads no
            // page.
            if(!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if(!TextUtils.isEmpty(url)) {
                // The load is posted through GlobalHandler instead of being run inside onCreate.
                GlobalHandler.post(() -> browser.loadUrl(url));
            }
                // If either condition fails, the button keeps the visibility set in the layout.
                if (backPrivacy && PrivacyPolicyUtil.getInstance().isPrivacyConfirmed()) {
                    withdrawExitButton.setVisibility(View.VISIBLE);
                }
        }
    }

    @Override
    public void onBackPressed() {
        Log.info(TAG, "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the page; the withdraw button hands this activity to
        // PrivacyPolicyUtil to show its dialog.
        if (v.getId() == R.id.back_img) {
            this.finish();
        }else if(v.getId() == R.id.tv_withdraw_exit){
            PrivacyPolicyUtil.getInstance().showWithdrawDialog(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the inflated View goes through ParentActivity's setContentView(View), which
        // attaches it as the root for the status bar margin.
        rootLayout = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.protocol_content_page, null);
        setContentView(rootLayout);

        bindViews();
        setWithdrawText();
        bindListeners();
        applyTheme();
        handleIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
