/*
 * Shows the new-share tools menu, where each entry opens a native page, opens a web page, or sends
 * the user to log in first. Native trading pages go through goPage, which needs the
 * capital-account login. The reminder-settings entry needs the master login instead, and the two
 * calendar entries open web pages with no login check. On every resume with master login, the
 * popup-reminder flag is fetched from newshare/get-pop and PopHandler writes the on/off label.
 * popHandler is cleared in onDestroy, so a response that arrives later is dropped.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.R;
import com.obdatro.imaster.bjtrade.BjNewStockApplyActivity;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.convertibleBond.CnvBondApplyActivity;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.LoginCapitalActivity;
import com.torvotra.ui.mine.LoginMasterActivity;
import com.torvotra.utils.AccountUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class NewShareCollectActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * The Beijing apply row is not kept in a field; it is only given this activity as its click
     * listener in onCreate.
     */
    private RelativeLayout newStockLayout, creditStockLayout, allotQueryLayout, achieveSettingLayout, newStockCalendarLayout, newBondsCalendarLayout, notifySettingLayout;

    /**
     * Created in onCreate and set to null in onDestroy; getPopDlgSetting checks it before any UI
     * update.
     */
    private PopHandler popHandler;
    private TextView tvNotifyStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newshare_collection);
        registerTitleBack();
        setScreenTitle("打新神器");

        newStockLayout = (RelativeLayout) findViewById(R.id.rl_new_stock_apply);
        newStockLayout.setOnClickListener(this);
        findViewById(R.id.rl_bj_new_stock_apply).setOnClickListener(this);
        creditStockLayout = (RelativeLayout) findViewById(R.id.rl_credit_stock_apply);
        creditStockLayout.setOnClickListener(this);
        allotQueryLayout = (RelativeLayout) findViewById(R.id.rl_allot_query);
        allotQueryLayout.setOnClickListener(this);
        achieveSettingLayout = (RelativeLayout) findViewById(R.id.rl_achieve_settings);
        achieveSettingLayout.setOnClickListener(this);
        newStockCalendarLayout = (RelativeLayout) findViewById(R.id.rl_new_stock_calendar);
        newStockCalendarLayout.setOnClickListener(this);
        newBondsCalendarLayout = (RelativeLayout) findViewById(R.id.rl_new_bonds_calendar);
        newBondsCalendarLayout.setOnClickListener(this);
        notifySettingLayout = (RelativeLayout) findViewById(R.id.rl_notify_settings);
        // Only PopHandler writes this label, so it keeps its layout text until a get-pop call
        // succeeds.
        tvNotifyStatus = (TextView) findViewById(R.id.tvNotifyStatus);
        notifySettingLayout.setOnClickListener(this);

        popHandler = new PopHandler(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Dot.onPageStart("A040207交易-打新神器");

        // Fetching here rather than in onCreate means the label is refreshed whenever the page
        // comes back to the front, for example after leaving the settings page; without master
        // login no request is sent and the label keeps its last text.
        if (AccountInfoUtil.isMasterlLogin(this)) {
            getPopDlgSetting();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        popHandler = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Dot.onPageEnd("A040207交易-打新神器");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_new_stock_apply:
                goPage(NewStockHomeActivity.class);
                break;
            case R.id.rl_bj_new_stock_apply:
                goPage(BjNewStockApplyActivity.class);
                break;
            case R.id.rl_credit_stock_apply:
                goPage(CnvBondApplyActivity.class);
                break;
            case R.id.rl_allot_query:
                goPage(NewShareQueryActivity.class);
                break;
            case R.id.rl_achieve_settings:
                goPage(NewStockSettingActivity.class);
                break;

            case R.id.rl_new_stock_calendar:
                // Calendar pages are web pages built from the base URL and need no login.
                WebViewActivity.start(this, NetUtils.getBaseUrl() + "newshare/newstkmain", "新股日历");
                break;
            case R.id.rl_new_bonds_calendar:
                WebViewActivity.start(this, NetUtils.getBaseUrl() + "newshare/newdebtmain", "新债日历");
                break;
            case R.id.rl_notify_settings:
                // This entry checks the master login, not the capital login used by goPage, and
                // passes false as the last argument instead of true.
                if (!AccountInfoUtil.isMasterlLogin(this)) {
                    Intent intent = new Intent(this, LoginMasterActivity.class);
                    intent.putExtra("page_params", NewShareNotifySettingActivity.class.getName());
                    AccountUtils.loginJumpPage(this, intent, false);
                } else {
                    startActivity(new Intent(this, NewShareNotifySettingActivity.class));
                }
                break;
        }
    }

    /**
     * Opens pageClass directly when the capital account is logged in; otherwise it starts the
     * capital login page with the target's class name under "page_params". For example, tapping
     * the allotment query while logged out starts LoginCapitalActivity carrying
     * NewShareQueryActivity's name.
     */
    private void goPage(Class pageClass) {
        if (!AccountInfoUtil.isCapitalLogin(this)) {
            Intent intent = new Intent(this, LoginCapitalActivity.class);
            intent.putExtra("page_params", pageClass.getName());
            AccountUtils.loginJumpPage(this, intent, true);
        } else {
            startActivity(new Intent(this, pageClass));
        }
    }


    /**
     * Posts only the token; a non-zero code or a failed request leaves the label unchanged.
     */
    private void getPopDlgSetting() {
        JSONObject params = new JSONObject();
        NetUtils.addToken(params, this);
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "newshare/get-pop", params, new INetCallback<PopParser>() {
            @Override
            public void onOk(PopParser ret) {
                if (ret.getCode() == 0) {
                    if (popHandler != null) {
                        Message msg = new Message();
                        // PopHandler shows "已开启" only for 1; 0, a missing field, or any other
                        // value shows "已关闭".
                        msg.arg1 = ret.getShowPop();
                        popHandler.handleMessage(msg);
                    }
                }
            }

            @Override
            public void onFail(PopParser ret) {
            }
        }, new PopParser());
    }


    /**
     * Reads code and msg from the inherited data object; showPop is set only when code is 0 and a
     * "data" object is present, and otherwise stays 0.
     */
    static class PopParser extends BaseParser {
        private int showPop;

        @Override
        public void parse(String rs) {
            super.parse(rs);
            errorCode = data.optInt("code");
            errorInfo = data.optString("msg");

            if (errorCode == 0) {
                if (data.has("data")) {
                    JSONObject obj = data.optJSONObject("data");
                    if (obj != null) {
                        showPop = obj.optInt("showPop");
                    }
                }
            }
        }

        public int getShowPop() {
            return showPop;
        }
    }


    /**
     * The weak reference keeps a pending handler from holding the activity alive, and the null
     * check skips the update once it is gone.
     */
    static class PopHandler extends Handler {
        WeakReference<NewShareCollectActivity> actRef;

        public PopHandler(NewShareCollectActivity activity) {
            actRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (actRef.get() != null) {
                actRef.get().tvNotifyStatus.setText(msg.arg1 == 1 ? "已开启" : "已关闭");
            }
        }
    }
}
