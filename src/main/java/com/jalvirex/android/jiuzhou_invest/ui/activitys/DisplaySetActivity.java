/*
 * Lets the user choose whether rising prices show red and falling green, or the reverse. On
 * creation it reads "KeyValueUp" and checks the matching radio button. On each pause it writes the
 * chosen pair of colors to preferences and to QuotationConfigUtils. The up and down colors are
 * always written as a swapped pair of the same two values.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

/**
 * Function：显示设置的界面
 */
public class DisplaySetActivity extends BaseSetActivity {
    private RadioGroup mRgDisplaySet;
    private RadioButton mRbRedUp;
    private RadioButton mRbGreenUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_display_set);
        mRgDisplaySet = (RadioGroup) findViewById(R.id.rg_displaySet);
        mRbRedUp = (RadioButton) findViewById(R.id.rb_red_up);
        mRbGreenUp = (RadioButton) findViewById(R.id.rb_green_up);
        BaseTitle mBaseTitle = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        mBaseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplaySetActivity.this.onBackPressed();
            }
        });
        mBaseTitle.setTitleContent(com.obdatro.common.R.string.set_item_displaySetting);
        initData();
        findViews();
        initViews();
        setListeners();
        // Runs last, after the radio buttons have been found, because it sets their checked state.
        setViewsByPreference();
    }

    @Override
    public void onPause() {
        // 在activity暂停时将数据存到SharePreference 中
        setSharePreferenceByViews();
        // Saving comes before super.onPause, so leaving the screen by back or by switching apps
        // both store the choice.
        super.onPause();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        setControl(this);
    }

    @Override
    protected void initViews() {

    }

    /**
     * 根据 SharePreference 中的配置设置当前界面
     */
    private void setViewsByPreference() {
        // The match is exact and case-sensitive: "#0aa858" in lowercase falls to the last branch
        // and shows red-up.
        String upColor = PreferencesUtils.getString(this, "KeyValueUp");
        if (upColor.equals("#ff443c")) {
            mRbRedUp.setChecked(true);
        } else if (upColor.equals("#0AA858")) {
            mRbGreenUp.setChecked(true);
        } else {
            mRbRedUp.setChecked(true);
        }
    }

    /**
     * 保存当前界面的配置到 SharePreference
     */
    private void setSharePreferenceByViews() {
        // Any state other than red-up checked, including neither button checked, saves green-up.
        if (mRbRedUp.isChecked()) {
            PreferencesUtils.putString(this, "KeyValueUp", "#ff443c");
            PreferencesUtils.putString(this, "KeyValueDown", "#0AA858");
            // Updating the static fields as well as preferences lets in-memory settings match at
            // once, without reading preferences again.
            QuotationConfigUtils.sPriceUpColor = "#ff443c";
            QuotationConfigUtils.sPriceDownColor = "#0AA858";
        } else {
            PreferencesUtils.putString(this, "KeyValueUp", "#0AA858");
            PreferencesUtils.putString(this, "KeyValueDown", "#ff443c");
            QuotationConfigUtils.sPriceUpColor = "#0AA858";
            QuotationConfigUtils.sPriceDownColor = "#ff443c";
        }
    }
}
