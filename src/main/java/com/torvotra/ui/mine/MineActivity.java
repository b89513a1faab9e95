/*
 * Shows the personal-center screen: a login header above SetItem rows that open account, broker,
 * service, settings, feedback, complaint, review and education pages. onCreate binds and labels
 * the rows once. Each onResume redraws the header and row states through updateUi. For a logged-in
 * user it also runs getBrokerInfo, whose response sets isChannel, isEntryForbidden and
 * serverBroker before updateCustomer picks which of the broker and service rows to show. onClick
 * routes each row, gating most routes on login state and on the stock-account status code from
 * AccountInfoUtil. EventBus delivery runs between onCreate and onDestroy.
 */
package com.torvotra.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avoscloud.leanchatlib.event.MineModuleMapEvent;
import com.avoscloud.leanchatlib.event.TokenExpiredEvent;
import com.obdatro.basics.dot.Dot;
import com.obdatro.business.opening.tools.OpeningTypeManager;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.CycleImageView;
import com.obdatro.imaster.ui.views.PhonePopWindow;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.TimeUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.broker.ComplaintBrokerActivity;
import com.torvotra.ui.broker.ServerDetailActivity;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.FeedbackProblemActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.SetActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class MineActivity extends BaseSetActivity implements
        View.OnClickListener {
    private TextView tvStatus;
    private TextView tvNickname;
    private TextView tvPhone;
    private CycleImageView userPhoto;
    private View loginLayout;

    private SetItem stockItem;
    private SetItem brokerItem;
    private SetItem serverItem;
    private SetItem settingItem;
    private SetItem feedback;
    private SetItem complaint;
    private SetItem customerReview;
    private SetItem investEdu;
    private LinearLayout block1;
    /**
     * Service-person details parsed from the getpersoninfo response for channel users and handed
     * to ServerDetailActivity when the service row is tapped. It keeps its old value when a
     * response has no service_person object, so it can still be null at tap time.
     */
    private Broker serverBroker;
    /**
     * Created on the first stock-row tap that needs it and reused on later taps, so its callback
     * is built only once.
     */
    private OpeningTypeManager openingTypeManager;
    /**
     * Both flags are written only on getBrokerInfo's success path and read by updateCustomer;
     * until a response arrives they stay false.
     */
    private boolean isChannel;
    private boolean isEntryForbidden;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the status and navigation bars, while LAYOUT_STABLE keeps the
        // insets steady as the bars change; the two transparent colours below let that content
        // show through.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        setContentView(R.layout.mine_activity);
        findViewById(R.id.title_back).setOnClickListener(v -> onBackPressed());
        // Registered here and unregistered in onDestroy; without the pair onEvent is never
        // delivered, or the bus keeps a reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        findViewById(R.id.title_right_img)
                .setOnClickListener(v -> {
                    // The popup is anchored to a freshly inflated copy of the layout rather than
                    // the on-screen view and shown at the bottom edge. Focus and outside-touch
                    // settings are applied after showing, so update() is called to make them take
                    // effect.
                    View parentView = LayoutInflater.from(MineActivity.this).inflate(R.layout.mine_activity, null);
                    PhonePopWindow window = new PhonePopWindow(MineActivity.this);
                    window.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                    window.setFocusable(true);
                    window.setOutsideTouchable(true);
                    window.update();
                });
        loginLayout = findViewById(R.id.act_mine_login_layout);
        tvStatus = (TextView) findViewById(R.id.act_mine_login_state);
        userPhoto = (CycleImageView) findViewById(R.id.act_mine_img_icon);
        tvNickname = (TextView) findViewById(R.id.act_mine_login_nickname);
        tvPhone = (TextView) findViewById(R.id.act_mine_login_phone);

        stockItem = (SetItem) findViewById(R.id.act_mine_stock_item);
        brokerItem = (SetItem) findViewById(R.id.act_mine_broker_item);
        serverItem = (SetItem) findViewById(R.id.act_mine_server_item);
        settingItem = (SetItem) findViewById(R.id.act_mine_set_item);
        feedback = (SetItem) findViewById(R.id.act_mine_feedback);
        complaint = (SetItem) findViewById(R.id.act_mine_complaint);
        customerReview = findViewById(R.id.act_mine_review);
        investEdu = findViewById(R.id.act_invest_edu);
        block1 = (LinearLayout) findViewById(R.id.act_mine_block_container1);


        // Each row gets its fixed icon and label here. stockItem and brokerItem start with a
        // status text that updateUi and updateCustomer overwrite later, while the other rows hide
        // their status slot.
        stockItem.setIcon(R.drawable.me_account);
        stockItem.setName("股票账户");
        stockItem.setState(getString(com.obdatro.common.R.string.unopen_status));
        brokerItem.setIcon(R.drawable.me_brokers);
        brokerItem.setName("客户经理");
        brokerItem.setState("未添加");
        serverItem.setIcon(R.drawable.me_brokers);
        serverItem.setName("服务人员");
        serverItem.setStateVisibility(View.INVISIBLE);
        settingItem.setIcon(R.drawable.me_news);
        settingItem.setName("设置");
        settingItem.setStateVisibility(View.INVISIBLE);
        feedback.setIcon(R.drawable.me_feedback);
        feedback.setName("问题反馈");
        feedback.setStateVisibility(View.INVISIBLE);
        complaint.setIcon(R.drawable.icon_me_complaints);
        complaint.setName("有奖投诉");
        complaint.setStateVisibility(View.INVISIBLE);
        customerReview.setIcon(R.drawable.review);
        customerReview.setName("客户回访");
        customerReview.setStateVisibility(View.INVISIBLE);
        customerReview.setVisibility(View.VISIBLE);
        investEdu.setIcon(R.drawable.mine_ic_invest_edu);
        investEdu.setName("投教园地");
        investEdu.setStateVisibility(View.INVISIBLE);
        investEdu.setVisibility(View.VISIBLE);

        loginLayout.setOnClickListener(this);
        stockItem.setOnClickListener(this);
        brokerItem.setOnClickListener(this);
        serverItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        feedback.setOnClickListener(this);
        complaint.setOnClickListener(this);
        customerReview.setOnClickListener(this);
        investEdu.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a login, logout or nickname change made elsewhere
        // shows up. The network refresh is skipped when logged out, which leaves broker and
        // service row visibility as the layout or the last refresh set it.
        updateUi();
        if (AccountInfoUtil.isMasterlLogin(MineActivity.this)) {
            getBrokerInfo();
        }
        Dot.onPageStart("A0501个人中心");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Dot.onPageEnd("A0501个人中心");
    }

    @Override
    public void onClick(View v) {
        // Header tap: a logged-in user opens the account detail page, with
        // TimeUtils.isFastDoubleClick dropping rapid repeat taps; otherwise the login flow starts.
        if (v == loginLayout) {
            if (AccountInfoUtil.isMasterlLogin(this)) {
                if (!TimeUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(this,
                            MasterAccountDetailActivity.class);
                    startActivity(intent);
                }
            } else {
                AccountUtils.loginMaster(this, null);
            }
        } else if (v == stockItem) {
            // Whether the stored capital_cust_code is present picks the route. Logged in with a
            // code opens the detail page. Logged in without one queries the opening type for
            // status code 1 and goes to the open flow for any other code. Logged out, the login
            // page is started with either the detail page name or the jump_open_page flag as an
            // extra.
            String capital_cust_code = PreferencesUtils.getString(QuotationApplication.getApp(), "capital_cust_code");
            if (AccountInfoUtil.isMasterlLogin(this)) {
                if (StringUtils.isNotEmpty(capital_cust_code)) {
                    Intent intent = new Intent(this,
                            StockAccountDetailActivity.class);
                    startActivity(intent);
                } else {
                    //没有股票账户
                    if (AccountInfoUtil.getStockAccountDes(this) == 1) {
                        // Lazily built once; each later tap just reissues queryOpeningType, and
                        // the callback forwards the returned type to the open flow in the
                        // openingType extra.
                        if (openingTypeManager == null) {
                            openingTypeManager = new OpeningTypeManager(this, new OpeningTypeManager.CallBack() {
                                @Override
                                public void onComplete(String type) {
                                    Intent intent = new Intent();
                                    intent.putExtra("openingType", type);
                                    AccountUtils.goOpenSuccess(MineActivity.this, intent);
                                }
                            });
                        }
                        openingTypeManager.queryOpeningType();
                    } else {
                        AccountUtils.goOpenSuccess(this);
                    }

                }


            } else {
                if (StringUtils.isNotEmpty(capital_cust_code)) {   //  以前登录过的，仅仅是退出了
                    Intent intent = new Intent(this, LoginMasterActivity.class);
                    // Passes the detail page's class name as the page_params extra for the login
                    // flow.
                    intent.putExtra("page_params", StockAccountDetailActivity.class.getName());
                    AccountUtils.loginJumpPage(this, intent, false);
                } else {   //  从来都没有登录过
                    Intent intent = new Intent(this, LoginMasterActivity.class);
                    intent.putExtra("jump_open_page", true);
                    AccountUtils.loginJumpPage(this, intent, false);
                }
            }
        } else if (v == brokerItem) {
            // Status code 0 is required for both the broker and service rows; with any other code
            // the tap goes to the open flow instead. For example, code 1 on the service row calls
            // goOpenSuccess, never ServerDetailActivity.
            if (AccountInfoUtil.getStockAccountDes(this) == 0) {
                AccountUtils.gotoCustomer(this);
            } else {
                AccountUtils.goOpenSuccess(MineActivity.this, null);
            }


        } else if (v == serverItem) {
            if (AccountInfoUtil.getStockAccountDes(this) == 0) {
                // serverBroker is still null here if getBrokerInfo has not returned yet or its
                // response had no service_person.
                ServerDetailActivity.startMe(this, serverBroker);
            } else {
                AccountUtils.goOpenSuccess(MineActivity.this, null);
            }

        } else if (v == settingItem) {
            Intent intent = new Intent(this,
                    SetActivity.class);
            this.startActivity(intent);

        } else if (v == feedback) {
            Intent intent = new Intent(this, FeedbackProblemActivity.class);
            this.startActivity(intent);
        } else if (v == complaint) {
            Intent intent = new Intent(this, ComplaintBrokerActivity.class);
            this.startActivity(intent);
        } else if (v == customerReview) {
            // Needs both the master and the capital login; if either is missing, loginJumpPage is
            // called with a null intent and true.
            if (AccountInfoUtil.isMasterlLogin(this) && AccountInfoUtil.isCapitalLogin(this)) {
                WebViewActivity.start(this, NetUtils.getBaseUrl() + "customerreview/getreviewquestions", "");
            } else {
                AccountUtils.loginJumpPage(this, null, true);
            }
        } else if (v == investEdu) {
            WebViewActivity.start(this, NetUtils.getBaseUrl() + "investmenteducation");
        }

    }

    /**
     * Fetches the user's person info with only the token as body, behind a loading dialog that
     * each callback path dismisses. On code 0 with a data object it records the channel and
     * entry-forbidden flags and fills serverBroker for channel users. It then stores the payload
     * via AccountInfoUtil and redraws with updateUi followed by updateCustomer(false). A non-zero
     * code or a failed request hides both broker and service rows; code 0 without data changes
     * nothing.
     */
    private void getBrokerInfo() {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "cuser/getpersoninfo";
        JSONObject object = new JSONObject();
        NetUtil.addToken(object);
        QuotationApplication.getApp().doVolleyRequest(url, object, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String message, JSONObject object) {
                dismissLoadingDialog();
                if (code == 0) {
                    JSONObject obj = object.optJSONObject("data");
                    if (obj != null) {
                        // optInt yields 0 for a missing key, so an absent is_channel or
                        // is_entry_forbidden counts as false; only the value 1 turns either flag
                        // on.
                        int isChannel = obj.optInt("is_channel");
                        int entryForbidden = obj.optInt("is_entry_forbidden");
                        isEntryForbidden = entryForbidden == 1;
                        if (isChannel == 1) {
                            MineActivity.this.isChannel = true;
                            JSONObject servicePerson = obj.optJSONObject("service_person");
                            if (servicePerson != null) {
                                serverBroker = new Broker();
                                serverBroker.name = servicePerson.optString("name");
                                serverBroker.roleName = servicePerson.optString("role_name");
                                serverBroker.authority = servicePerson.optString("authority");
                                serverBroker.mobilephone = servicePerson.optString("mobilephone");
                                serverBroker.sacid = servicePerson.optString("sac_id");
                                serverBroker.sacAddr = servicePerson.optString("sac_addr");
                            }
                        } else {
                            MineActivity.this.isChannel = false;
                        }
                        // Saving comes before the redraw calls below, which read account state
                        // back through AccountInfoUtil.
                        AccountInfoUtil.saveCommonParameter(MineActivity.this, obj);
                        AccountInfoUtil.saveCommonBroker(MineActivity.this, obj, false);
                        updateUi();
                        updateCustomer(false);
                    }
                } else {
                    updateCustomer(true);
                }

            }

            @Override
            public void onRequestFail(String error) {
                dismissLoadingDialog();
                updateCustomer(true);
            }
        });
    }

    /**
     * @param isError 是否请求失败
     */
    private void updateCustomer(boolean isError) {
        // Decision order: a failed request hides both rows. Otherwise entry-forbidden hides both,
        // a channel user sees only the service row, and a non-channel user sees only the broker
        // row, and only when getBrokerChangeFlag is 0. Example: isEntryForbidden false, isChannel
        // false, flag 0 and no stored broker give a visible broker row with the not-added status;
        // flag 1 hides it.
        if (isError) {
            brokerItem.setVisibility(View.GONE);
            serverItem.setVisibility(View.GONE);
            return;
        }
        //限制入场
        if (isEntryForbidden) {
            brokerItem.setVisibility(View.GONE);
            serverItem.setVisibility(View.GONE);

        } else {
            if (isChannel) {   // 渠道用户
                brokerItem.setVisibility(View.GONE);
                serverItem.setVisibility(View.VISIBLE);

            } else {       // 非渠道用户
                serverItem.setVisibility(View.GONE);
                if (AccountInfoUtil.getBrokerChangeFlag(this) == 0) {
                    brokerItem.setVisibility(View.VISIBLE);
                    Broker broker = AccountInfoUtil.getBroker(this);
                    // A null broker and a broker whose id equals this fixed constant are both
                    // shown as not added; any other id clears the status text.
                    if (broker == null || "gggggggggggggggggggggggggggggggg".equals(broker.id)) {
                        brokerItem.setState("未添加");
                    } else {
                        brokerItem.setState("");
                    }
                } else {
                    brokerItem.setVisibility(View.GONE);
                }

            }
        }
    }

    private void updateUi() {
        // Logged in: the avatar loads from its stored URL via ImageLoader or falls back to the
        // default drawable. The nickname comes from the login_nickname preference that
        // NickNameActivity writes, and the mobile number is shown through
        // StringUtils.getStarMobile.
        if (AccountInfoUtil.isMasterlLogin(this)) {
            String avater = AccountInfoUtil.getAvater(this);
            if (StringUtils.isNotEmpty(avater)) {
                ImageLoader.getInstance().displayImage(avater, userPhoto, StringUtils.userImageOptions);
            } else {
                userPhoto.setImageResource(R.drawable.icon_home_corner_avatar);
            }
            String mobile = AccountInfoUtil.getMobile(this);
            String nickname = PreferencesUtils.getString(this, "login_nickname");

            if (StringUtils.isNotEmpty(nickname)) {
                tvNickname.setText(nickname);
            } else {
                tvNickname.setText(getString(com.obdatro.common.R.string.no_nickname));
            }
            tvPhone.setText(StringUtils.getStarMobile(mobile));

            tvStatus.setText("个人资料");
            tvStatus.setBackground(this.getResources().getDrawable(R.drawable.act_mine_login_btn_bg_gray));
            tvStatus.setTextColor(this.getResources().getColor(com.obdatro.common.R.color.color_333333));


            // The account block and the feedback and complaint rows are visible only while logged
            // in; the else branch hides them again after logout.
            block1.setVisibility(View.VISIBLE);
            feedback.setVisibility(View.VISIBLE);
            complaint.setVisibility(View.VISIBLE);
            // Status codes 0, 1 and 2 map to the opened, opening and unopen strings; any other
            // value leaves the row's previous status text in place.
            switch (AccountInfoUtil.getStockAccountDes(this)) {
                case 0:
                    stockItem.setState(getString(com.obdatro.common.R.string.opened_status));
                    break;
                case 1:
                    stockItem.setState(getString(com.obdatro.common.R.string.opening_status));
                    break;
                case 2:
                    stockItem.setState(getString(com.obdatro.common.R.string.unopen_status));
                    break;
            }
        } else {

            // Logged out: the header is reset to its login prompt with the red button style, and
            // the stock row is forced back to unopen, since an earlier login may have set another
            // state.
            block1.setVisibility(View.GONE);
            feedback.setVisibility(View.GONE);
            complaint.setVisibility(View.GONE);

            tvStatus.setText("登录");
            tvStatus.setBackground(this.getResources().getDrawable(R.drawable.act_mine_login_btn_bg_red));
            tvStatus.setTextColor(this.getResources().getColor(com.obdatro.common.R.color.color_eb4a38));

            tvNickname.setText("未登录");
            tvPhone.setText("登录体验更多功能");
            userPhoto.setImageResource(R.drawable.icon_home_corner_avatar);
            stockItem.setState(getString(com.obdatro.common.R.string.unopen_status));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this subscriber method through its onEvent name. Each MineModuleMapEvent is
     * answered by posting a TokenExpiredEvent, which reaches whatever else is subscribed to that
     * type.
     */
    public void onEvent(MineModuleMapEvent event) {
        EventBus.getDefault().post(new TokenExpiredEvent());
    }


}
