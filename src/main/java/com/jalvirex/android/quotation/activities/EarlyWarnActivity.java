/*
 * Edits the price warnings of one stock. On open it asks the warning service for the stock's saved
 * warnings and fills the matching toggle and field. Validation and the submitted strings come from
 * the ifToggleOpen flags and the three fields, always in the fixed order rise, fall, percent, so
 * types and values line up by position. mHasWarn is set only by the query reply, and it decides
 * whether an all-off form is a request to clear or an error. Public getters expose the stock keys,
 * flags, fields and comma-joined strings to the controller built with this screen.
 */
package com.jalvirex.android.quotation.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.controllers.EarlyWarnActivityController;
import com.jalvirex.android.quotation.views.ToggleView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.EarlyWarnBean;
import com.jalvirex.aqf.bean.parameter.EarlyWarnParam;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.EarlyWarnServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 股价预警 of one stock (extras stockCode, stockMarket, stockName, up_type). Three toggles with
 * their input fields: the upward target price (warn type "1"), the downward target price (type
 * "2") and the rise/fall percentage (type "0"), the types EarlyWarnReceiver shows. The open
 * toggles' types and values are sent comma-joined in the same order. With every toggle off on a
 * stock that has warnings, submitting clears them.
 */
public class EarlyWarnActivity extends BasicQuotationActivity {

    private EarlyWarnServiceImpl mWarnService = null;
    private EarlyWarnActivityController mController = null;

    private SwipeBackLinearLayout mSwipeBackLinearLayout = null;
    private View mBackBtn = null;
    private TextView mTitleTv = null;
    private TextView mSubmitTv = null;
    private ToggleView mRoseTog = null;
    private ToggleView mFallTog = null;
    private ToggleView mRiseFallTog = null;
    private EditText mRosePriceEt = null;
    private EditText mFallPriceEt = null;
    private EditText mRiseFallPriceEt = null;

    private String mStockCode;
    private String mStockMarket;
    private String mStockName;
    private String mUp_type;

    /** [0] rise target price, [1] fall target price, [2] rise/fall percentage */
    private final boolean[] ifToggleOpen = new boolean[3];

    /** whether the stock already has warnings on the server */
    private boolean mHasWarn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_warn);
        mStockCode = getIntent().getStringExtra("stockCode");
        mStockMarket = getIntent().getStringExtra("stockMarket");
        mStockName = getIntent().getStringExtra("stockName");
        mUp_type = getIntent().getStringExtra("up_type");
        // The service is created before the controller, which takes it, and before initData, which
        // queries through it.
        mWarnService = new EarlyWarnServiceImpl(this);
        mController = new EarlyWarnActivityController(this, mWarnService);
        // Order matters: views must be looked up before initViews and setListeners use them, and
        // the controller already exists when setListeners registers it.
        findViews();
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void findViews() {
        mSwipeBackLinearLayout = (SwipeBackLinearLayout) findViewById(R.id.activity_early_warn_swipe);
        mBackBtn = findViewById(R.id.btn_back);
        mTitleTv = (TextView) findViewById(R.id.activity_early_warn_title_tv);
        mSubmitTv = (TextView) findViewById(R.id.tv_submit);
        mRoseTog = (ToggleView) findViewById(R.id.tog_rose);
        mFallTog = (ToggleView) findViewById(R.id.tog_fall);
        mRiseFallTog = (ToggleView) findViewById(R.id.tog_rise_fall);
        mRosePriceEt = (EditText) findViewById(R.id.activity_early_warn_rose_et);
        mFallPriceEt = (EditText) findViewById(R.id.activity_early_warn_fall_et);
        mRiseFallPriceEt = (EditText) findViewById(R.id.activity_early_warn_rise_fall_et);
    }

    @Override
    protected void initViews() {
        // An empty or null name shows only the code; otherwise, for example, name ABC and code
        // 600001 give ABC(600001).
        mTitleTv.setText(TextUtils.isEmpty(mStockName) ? mStockCode : mStockName + "(" + mStockCode + ")");
    }

    @Override
    protected void setListeners() {
        registerListener(7974913, mBackBtn, mController);
        registerListener(7974913, mSubmitTv, mController);
        // Each toggle and the swipe layout get their event kind from the controller's constants,
        // while back and submit are registered with the same literal id.
        registerListener(EarlyWarnActivityController.ON_TOGGLE, mRoseTog, mController);
        registerListener(EarlyWarnActivityController.ON_TOGGLE, mFallTog, mController);
        registerListener(EarlyWarnActivityController.ON_TOGGLE, mRiseFallTog, mController);
        registerListener(EarlyWarnActivityController.ON_SWIPE_BACK, mSwipeBackLinearLayout, mController);
    }

    /**
     * 查询该股已设置的预警并回填
     */
    @Override
    protected void initData() {
        EarlyWarnParam param = new EarlyWarnParam();
        param.setStockCode(mStockCode);
        param.setMarket(mStockMarket);
        mWarnService.setDetailParam(param);
        mWarnService.queryWarn(new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                ArrayList<EarlyWarnBean> list = (ArrayList<EarlyWarnBean>) obj;
                if (list == null) {
                    return;
                }
                // Warn types other than 1, 2 and 0 are skipped and do not set mHasWarn, and a
                // repeated type overwrites its field with the later value.
                for (EarlyWarnBean bean : list) {
                    if ("1".equals(bean.getWarnType())) {
                        mHasWarn = true;
                        mRoseTog.setChecked(true);
                        mRosePriceEt.setText(bean.getWarnValue());
                    } else if ("2".equals(bean.getWarnType())) {
                        mHasWarn = true;
                        mFallTog.setChecked(true);
                        mFallPriceEt.setText(bean.getWarnValue());
                    } else if ("0".equals(bean.getWarnType())) {
                        mHasWarn = true;
                        mRiseFallTog.setChecked(true);
                        mRiseFallPriceEt.setText(bean.getWarnValue());
                    }
                }
            }

            // A failed query changes nothing: toggles stay off, fields stay empty and mHasWarn
            // stays false.
            @Override
            public void failCallBack(String errorCode, String errorInfo) {
            }
        });
    }

    /**
     * Every open toggle needs a number above 0 in its field; with none open, only a stock that has
     * warnings passes (they are cleared).
     */
    public boolean ifCheckPass() {
        // The fields are indexed like ifToggleOpen, so index i pairs a flag with its field.
        EditText[] fields = {mRosePriceEt, mFallPriceEt, mRiseFallPriceEt};
        boolean anyOpen = false;
        for (int i = 0; i < ifToggleOpen.length; i++) {
            if (ifToggleOpen[i]) {
                anyOpen = true;
                // The first open toggle whose trimmed number is zero or below stops the check with
                // a single toast. For example, rise open with 0 fails, while rise open with 12.5
                // passes.
                if (NumberUtils.parseDouble(fields[i].getText().toString().trim()) <= 0) {
                    ToastUtils.Toast(this, "请输入正确的预警值");
                    return false;
                }
            }
        }
        // With every toggle off, the check passes only when mHasWarn is set, which is the clearing
        // case that isCancle reports.
        if (!anyOpen && !mHasWarn) {
            ToastUtils.Toast(this, "请先打开至少一项预警");
            return false;
        }
        return true;
    }

    /**
     * 是否清除预警: every toggle is off on a stock that has warnings.
     */
    public boolean isCancle() {
        // Returns false whenever any flag is open. It also returns false for an all-off form on a
        // stock with no saved warnings, which ifCheckPass already rejects.
        return mHasWarn && !ifToggleOpen[0] && !ifToggleOpen[1] && !ifToggleOpen[2];
    }

    public String getStockCodeStr() {
        return mStockCode;
    }

    public String getStockMarketStr() {
        return mStockMarket;
    }

    public String getWarnType() {
        // For example, flags true, false, true give 1,0, and all flags false give an empty string.
        String[] types = {"1", "2", "0"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ifToggleOpen.length; i++) {
            if (ifToggleOpen[i]) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(types[i]);
            }
        }
        return sb.toString();
    }

    public String getWarnValue() {
        // Walks the flags in the same order as getWarnType. With rise 12.5 and percent 3 open, the
        // result is 12.5,3, which matches 1,0 position by position; values are trimmed but not
        // checked here.
        EditText[] fields = {mRosePriceEt, mFallPriceEt, mRiseFallPriceEt};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ifToggleOpen.length; i++) {
            if (ifToggleOpen[i]) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(fields[i].getText().toString().trim());
            }
        }
        return sb.toString();
    }

    public String getmUp_type() {
        return mUp_type;
    }

    /**
     * Returns the array itself rather than a copy, so writes through it change what ifCheckPass,
     * isCancle, getWarnType and getWarnValue see.
     */
    public boolean[] getIfToggleOpen() {
        return ifToggleOpen;
    }

    public EditText getEarlyWarnRosePriceEt() {
        return mRosePriceEt;
    }

    public EditText getEarlyWarnFallPriceEt() {
        return mFallPriceEt;
    }

    public EditText getEarlyWarnRiseFallPriceEt() {
        return mRiseFallPriceEt;
    }
}
