/*
 * Lets the user pick one of two themes with a radio group. initViews reads the stored index
 * "ChangeSkin_int" (default 0) and looks up that theme plan. It checks the blue button when the
 * plan name is "blue_theme" and the red one otherwise. setSharePreferenceByViews maps the checked
 * button to index 0 or 1. It stores that index in QuotationConfigUtils, ThemeManager and
 * preferences, then asks the application to switch the theme.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.base.theme.ThemeManager;
import com.jalvirex.android.jiuzhou_invest.controllers.ChangeSkinController;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public class ChangeSkinActivity extends BaseSetActivity {
    private RadioGroup mRgChangeSkin;

    private ChangeSkinController mController;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_change_skin);
        mRgChangeSkin = (RadioGroup) findViewById(R.id.rg_changeSkin);
        BaseTitle mBaseTitle = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        mBaseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeSkinActivity.this.onBackPressed();
            }
        });
        mBaseTitle.setTitleContent(com.obdatro.common.R.string.set_item_changeSkin);
        // initData must run before setListeners, because the listener registration uses the
        // controller created there.
        initData();
        findViews();
        initViews();
        setListeners();
        setViewsByPreference();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListeners() {
        // Registers the radio group with the controller under this numeric id; mController must
        // already exist.
        registerListener(7974914, mRgChangeSkin, mController);
    }

    @Override
    protected void initData() {
        setControl(this);
        mController = new ChangeSkinController(this);
    }

    @Override
    protected void initViews() {
        // With no stored value the index is 0; the value must be a valid position in sThemePlans.
        int index = PreferencesUtils.getInt(this, "ChangeSkin_int", 0);
        String themeName = QuotationConfigUtils.sThemePlans.get(index).getThemePlanName();
        // Any name other than "blue_theme" selects the red button.
        if (themeName.equals("blue_theme")) {
            mRgChangeSkin.check(R.id.rb_skin_title_blue);
        } else {
            mRgChangeSkin.check(R.id.rb_skin_title_red);
        }
    }

    /**
     * 保存当前界面的配置到 SharePreference
     */
    public void setSharePreferenceByViews() {
        switch (mRgChangeSkin.getCheckedRadioButtonId()) {
            case R.id.rb_skin_title_blue: {
                // The index goes to ThemeManager as a string ("0") and later to preferences as an
                // int.
                QuotationConfigUtils.sCurThemeIndex = 0;
                ThemeManager.getInstance(this).saveTheme(0 + "");
                break;
            }
            case R.id.rb_skin_title_red: {
                QuotationConfigUtils.sCurThemeIndex = 1;
                ThemeManager.getInstance(this).saveTheme(1 + "");
                break;
            }
            default:
                break;
        }

        // If neither button is checked, sCurThemeIndex keeps its earlier value, and that value is
        // saved and the theme is still switched.
        PreferencesUtils.putInt(this, "ChangeSkin_int", QuotationConfigUtils.sCurThemeIndex);
        ((CoreApplication) getApplication()).switchTheme();

    }

    private void setViewsByPreference() {

    }
}
