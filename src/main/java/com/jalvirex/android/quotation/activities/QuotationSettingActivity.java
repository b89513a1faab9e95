/*
 * Lets the user turn the 5, 10, 20 and 60 day moving-average lines and the KDJ, MACD and BOLL
 * indicators on or off. Each choice is kept as a boolean in the private "option_average"
 * preferences file. On creation the views are found and each toggle is set from its stored value
 * or default. Only then are listeners attached, so each later change is written straight back
 * under that toggle's key. The public constants name the file and its keys.
 */
package com.jalvirex.android.quotation.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.android.thinkive.framework.compatible.ITheme;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.ToggleView;

/**
 * 自选股设置界面
 * 
 */
public class QuotationSettingActivity extends BasicQuotationActivity implements ITheme {
    private ToggleView mFivedayTV;// 5日均线开关
    private ToggleView mTendayTV;// 10日均线开关
    private ToggleView mTwentydayTV;// 20日均线开关
    private ToggleView mSixtydayTV;// 60日均线开关
    private ToggleView mKDJTV;// KDJ指标开关
    private ToggleView mMACDTV;// MACD指标开关
    private ToggleView mBOLLTV;// BOLL指标开关
    // 多日移动均线开、关状态值
    private boolean isfive = true, isten = true, istwenty = true, issixty = false;
    // 指标移动开启关闭状态值
    private boolean iskdj = true, ismacd = true, isboll = true;
    /**
     * Name of the preferences file. The constants below are its keys, one per toggle, the three
     * indicator keys included.
     */
    public static final String OPTION_AVERAGE = "option_average";
    public static final String FIVE_OPTION_AVERAGE = "five_option_average";
    public static final String TEN_OPTION_AVERAGE = "ten_option_average";
    public static final String TWENTY_OPTION_AVERAGE = "twenty_option_average";
    public static final String SIXTY_OPTION_AVERAGE = "sixty_option_average";
    public static final String KDJ_OPTION_AVERAGE = "kdj_option_average";
    public static final String MACD_OPTION_AVERAGE = "macd_option_average";
    public static final String BOLL_OPTION_AVERAGE = "boll_option_average";
    private SharedPreferences mSettingPreferences;
    private ImageView mBack;// 返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_optional);
        // findViews must run before initData, which sets the toggles' states, and initData must
        // run before setListeners. The listeners use mSettingPreferences, which is assigned in
        // initData, and registering them last means the initial setChecked calls reach no
        // listener.
        findViews();
        initData();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void findViews() {
        mFivedayTV = (ToggleView) findViewById(R.id.optional_setting_fiveday);
        mTendayTV = (ToggleView) findViewById(R.id.optional_setting_tenday);
        mTwentydayTV = (ToggleView) findViewById(R.id.optional_setting_twentyday);
        mSixtydayTV = (ToggleView) findViewById(R.id.optional_setting_sixtyday);
        mKDJTV = (ToggleView) findViewById(R.id.optional_setting_kdj);
        mMACDTV = (ToggleView) findViewById(R.id.optional_setting_macd);
        mBOLLTV = (ToggleView) findViewById(R.id.optional_setting_boll);
        mBack = (ImageView) findViewById(R.id.rl_title_optionalsetting_back);
    }

    @Override
    protected void setListeners() {
        mFivedayTV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the new value is stored before the listener
                // returns. Each toggle below does the same with its own key.
                mSettingPreferences.edit().putBoolean(FIVE_OPTION_AVERAGE, isChecked).commit();
            }
        });

        mTendayTV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingPreferences.edit().putBoolean(TEN_OPTION_AVERAGE, isChecked).commit();
            }
        });

        mTwentydayTV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingPreferences.edit().putBoolean(TWENTY_OPTION_AVERAGE, isChecked).commit();
            }
        });

        mSixtydayTV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingPreferences.edit().putBoolean(SIXTY_OPTION_AVERAGE, isChecked).commit();
            }
        });
        mKDJTV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingPreferences.edit().putBoolean(KDJ_OPTION_AVERAGE, isChecked).commit();
            }
        });

        mMACDTV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingPreferences.edit().putBoolean(MACD_OPTION_AVERAGE, isChecked).commit();
            }
        });

        mBOLLTV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingPreferences.edit().putBoolean(BOLL_OPTION_AVERAGE, isChecked).commit();
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the screen with nothing left to save, since every toggle change was
                // already committed.
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        // MODE_PRIVATE keeps the file readable only by this app.
        mSettingPreferences = getSharedPreferences(OPTION_AVERAGE, MODE_PRIVATE);
        // 默认 5、10、20日均线显示
        isfive = mSettingPreferences.getBoolean(FIVE_OPTION_AVERAGE, true);
        isten = mSettingPreferences.getBoolean(TEN_OPTION_AVERAGE, true);
        istwenty = mSettingPreferences.getBoolean(TWENTY_OPTION_AVERAGE, true);
        // A missing key falls back to these defaults, so with no stored settings the 5, 10 and 20
        // day lines show and the 60 day line is hidden.
        issixty = mSettingPreferences.getBoolean(SIXTY_OPTION_AVERAGE, false);
        // 默认 KDJ 指标显示
        iskdj = mSettingPreferences.getBoolean(KDJ_OPTION_AVERAGE, true);
        // MACD and BOLL also default to shown when no value has been stored.
        ismacd = mSettingPreferences.getBoolean(MACD_OPTION_AVERAGE, true);
        isboll = mSettingPreferences.getBoolean(BOLL_OPTION_AVERAGE, true);

        // The toggles show the loaded state before any listener exists, so these calls write
        // nothing back.
        mFivedayTV.setChecked(isfive);
        mTendayTV.setChecked(isten);
        mTwentydayTV.setChecked(istwenty);
        mSixtydayTV.setChecked(issixty);
        mKDJTV.setChecked(iskdj);
        mMACDTV.setChecked(ismacd);
        mBOLLTV.setChecked(isboll);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void setTheme() {
    }

}
