/*
 * Lets the user pick a branch department (province, then city, then department) and an optional
 * account manager, and submits that choice to the server. onCreate reads isFromOpen and an
 * optional passed BrokerDepartment. refreshPageUI then takes one of three paths: show the passed
 * department, ask the server whether the user is a channel user, or show the stored broker and
 * department with the pickers locked. The department tree from role/rolelist is held in
 * departmentDatas and addressed by provinceIndex, cityIndex and departmentIndex, which the
 * pickers, searchAreaInfo and searchSidiID all move. submitBroker posts the choice and saves the
 * reply through AccountInfoUtil, then redirectNext notifies OpenWebActivity and posts
 * CloseChannelPageEvent, which finishes this page through onEvent.
 */
package com.torvotra.ui.broker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avoscloud.leanchatlib.event.CloseChannelPageEvent;
import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.beans.account.BrokerDepartment;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.views.PhonePopWindow;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for every tappable view and the item listener of the
 * shared ChooseDialog, so onItemClick learns which picker is open only from the choose flags.
 */
public class BrokerAreaActivity extends BaseSetActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private RelativeLayout provinceChooseLayout;
    private TextView provinceChooseText;
    private ImageView provinceImg;
    private RelativeLayout cityChooseLayout;
    private TextView cityChooseText;
    private ImageView cityImg;
    private RelativeLayout departmentChooseLayout;
    private TextView departmentChooseText;
    private ImageView departmentImg;
    private TextView chooseBrokerText;
    private LinearLayout addBrokerLayout;
    private LinearLayout changeBrokerLayout;
    private TextView delBrokerBtn;
    private TextView changeBrokerBtn;
    private RelativeLayout customerTitleLayout;
    private LinearLayout customerLayout;
    private LinearLayout tipLayout;
    private LinearLayout channelTipLayout;
    private TextView channelTipText;

    private ImageView brokerPhoto;
    private TextView brokerNamePhone;
    private TextView brokerSacId;
    private TextView brokerScope;
    private LinearLayout brokerScopeLayout;
    private TextView brokerContractDate;
    private LinearLayout brokerContractDateLayout;
    private TextView brokerAgentRoot;
    private LinearLayout brokerAgentRootLayout;

    private TextView nextText;

    /**
     * Helper instance used for every index-based lookup into departmentDatas: names for the
     * dialogs, roleID and roleCodeID for requests.
     */
    private StringUtils strUtils = new StringUtils();
    /**
     * Positions in the three-level tree: provinceIndex into departmentDatas, cityIndex into that
     * province's cities, departmentIndex into that city's departments. Picking a province resets
     * both lower indices to 0 and picking a city resets departmentIndex, so the three indices stay
     * inside one branch.
     */
    private int provinceIndex;
    private int cityIndex;
    private int departmentIndex;
    /**
     * Created lazily on the first picker tap and then reused by all three pickers, with this
     * activity as its item listener.
     */
    private ChooseDialog chooseDlg;

    /**
     * Stays null until role/rolelist answers with a nonempty data array; every reader checks for
     * null or goes through strUtils.
     */
    private ArrayList<DepartmentData> departmentDatas;
    /**
     * onClick sets one of these three flags and clears the other two before opening the dialog, so
     * at most one is true and onItemClick uses it to decide which index the picked position
     * updates.
     */
    private boolean chooseProvince;
    private boolean chooseCity;
    private boolean chooseDepartment;

    /**
     * Null means no manager is chosen; submitBroker then sends an empty bid.
     */
    private Broker defaultBroker;
    /**
     * When this holds a province, city and roleName, submitBroker takes role and roleCode from it
     * instead of from the indices; any dialog pick and the change button clear it.
     */
    private BrokerDepartment brokerDepartment;
    private boolean isFromOpen;
    /**
     * Filled inside submitBroker's confirm handler and read later by the success callback and
     * redirectNext, so they always hold the values last sent.
     */
    private String role = "", roleCode = "", roleName = "", province = "", city = "";
    /**
     * Stays 0 on the non-open path because nothing there assigns it; redirectNext only checks for
     * 1, and onBackPressed only checks for -2.
     */
    private int channelStatus;
    //1渠道  -1非渠道  -2由传入的营业部进入

    private String channelId;
    /**
     * channelId and commTmplId are set only from service_person in getCustData's channel branch,
     * and redirectNext forwards them only when channelStatus is 1.
     */
    private String commTmplId;

    public static final int CHOOSE_REQ_C0DE = 100;//选择营业部请求code
    public static final int CHOOSE_RESULT_C0DE = 101;//选择营业部响应code

    /**
     * Left empty; all setup is done in onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is sent so a CloseChannelPageEvent can reach onEvent;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.act_broker_area_detail);
        setScreenTitle("选择营业部");
        registerTitleBack(this);
        setTitleRightPhone(this);

        provinceChooseLayout = (RelativeLayout) findViewById(R.id.rl_choose_province);
        provinceChooseLayout.setOnClickListener(this);
        provinceChooseText = (TextView) findViewById(R.id.tv_choose_province);
        provinceImg = (ImageView) findViewById(R.id.iv_choose_province_redirect);
        cityChooseLayout = (RelativeLayout) findViewById(R.id.rl_choose_city);
        cityChooseLayout.setOnClickListener(this);
        cityChooseText = (TextView) findViewById(R.id.tv_choose_city);
        cityImg = (ImageView) findViewById(R.id.iv_choose_city_redirect);
        departmentChooseLayout = (RelativeLayout) findViewById(R.id.rl_choose_department);
        departmentChooseLayout.setOnClickListener(this);
        departmentChooseText = (TextView) findViewById(R.id.tv_choose_department);
        departmentImg = (ImageView) findViewById(R.id.iv_choose_department_redirect);
        customerTitleLayout = (RelativeLayout) findViewById(R.id.rl_choose_customer_title);
        customerLayout = (LinearLayout) findViewById(R.id.ll_choose_customer);
        chooseBrokerText = (TextView) findViewById(R.id.tv_choose_broker_title);
        addBrokerLayout = (LinearLayout) findViewById(R.id.ll_add_broker);
        addBrokerLayout.setOnClickListener(this);
        changeBrokerLayout = (LinearLayout) findViewById(R.id.ll_change_broker);
        brokerPhoto = (ImageView) findViewById(R.id.iv_customer_photo);
        brokerNamePhone = (TextView) findViewById(R.id.tv_customer_name_phone);
        brokerSacId = (TextView) findViewById(R.id.tv_customer_sacid);
        brokerScope = (TextView) findViewById(R.id.tv_customer_business_scope);
        brokerScopeLayout = (LinearLayout) findViewById(R.id.tv_customer_business_scope_layout);
        brokerContractDate = (TextView) findViewById(R.id.tv_customer_contract_date);
        brokerContractDateLayout = (LinearLayout) findViewById(R.id.tv_customer_contract_date_layout);
        brokerAgentRoot = (TextView) findViewById(R.id.tv_customer_agent_root);
        brokerAgentRootLayout = (LinearLayout) findViewById(R.id.tv_customer_agent_root_layout);
        delBrokerBtn = (TextView) findViewById(R.id.text_choose_del);
        delBrokerBtn.setOnClickListener(this);
        changeBrokerBtn = (TextView) findViewById(R.id.text_choose_change);
        changeBrokerBtn.setOnClickListener(this);
        channelTipLayout = (LinearLayout) findViewById(R.id.ll_channel_warn);
        channelTipText = (TextView) findViewById(R.id.tv_channel_warn);
        channelTipText.setOnClickListener(this);
        tipLayout = (LinearLayout) findViewById(R.id.ll_open_warn);
        nextText = (TextView) findViewById(R.id.tv_next_step);
        nextText.setOnClickListener(this);

        // isFromOpen defaults to false, and brokerDepartment stays null when the extra is absent.
        if(getIntent() != null){
            isFromOpen = getIntent().getBooleanExtra("isFromOpen", false);
            brokerDepartment = getIntent().getParcelableExtra("brokerDepartment");
        }

        // Runs last because every branch it takes writes to the views bound above.
        refreshPageUI();
    }

    /**
     * Picks the start path. For example, isFromOpen true with a passed department sets
     * channelStatus to -2, unlocks the pickers and shows that department. isFromOpen true without
     * one asks the server through getCustData. isFromOpen false shows the account's broker and
     * locks the pickers.
     */
    private void refreshPageUI() {
        if (isFromOpen) {
            nextText.setVisibility(View.VISIBLE);
            chooseBrokerText.setText(getString(com.obdatro.common.R.string.choose_option_broker));
            if (brokerDepartment != null) {
                channelStatus = -2;
                refreshOpenUI();
                // needUpdate true shows the loading dialog and skips the redraw from stored data
                // when the list arrives, so the passed department filled in by the next line stays
                // on screen.
                queryDepartmentData(true);
                refreshDepartmentUI(brokerDepartment);
            } else {
                getCustData();
            }
        } else {
            nextText.setVisibility(View.GONE);
            chooseBrokerText.setText(getString(com.obdatro.common.R.string.choose_need_broker));
            defaultBroker = AccountInfoUtil.getBroker(this);
            refreshCustomerData(defaultBroker);
            editDepartmentItem(false);
            // needUpdate false makes the callback call refreshDepartmentData once the list arrives
            // or the request fails, so searchAreaInfo can resolve indices for the stored
            // department against a loaded tree.
            queryDepartmentData(false);
        }
    }

    /**
     * Open layout: manager card and opening tip are shown, the channel notice is hidden, and the
     * three pickers become tappable.
     */
    private void refreshOpenUI() {
        customerTitleLayout.setVisibility(View.VISIBLE);
        customerLayout.setVisibility(View.VISIBLE);
        channelTipLayout.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        editDepartmentItem(true);
    }

    /**
     * Channel layout: the manager section is hidden, the channel notice is shown, and the pickers
     * are locked so the department given by the server cannot be changed here.
     */
    private void refreshChannelUI() {
        customerTitleLayout.setVisibility(View.INVISIBLE);
        customerLayout.setVisibility(View.GONE);
        channelTipLayout.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
        editDepartmentItem(false);
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreate so the finished activity no longer receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Shows the manager card only for a broker with a nonempty id that differs from the hard-coded
     * constant id. A null broker, an empty id or that constant id shows the add button instead and
     * sets defaultBroker to null, so submitBroker later sends an empty bid.
     */
    private void refreshCustomerData(Broker broker) {
        if (broker != null && StringUtils.isNotEmpty(broker.id) && !"gggggggggggggggggggggggggggggggg".equals(broker.id)) {
            addBrokerLayout.setVisibility(View.GONE);
            changeBrokerLayout.setVisibility(View.VISIBLE);
            delBrokerBtn.setVisibility(View.VISIBLE);
            changeBrokerBtn.setVisibility(View.VISIBLE);

            // Each field is written only when it is non-null, so a missing value leaves whatever
            // text the view already had.
            if (broker.avater != null) {
                ImageLoader.getInstance().displayImage(broker.avater,brokerPhoto, StringUtils.brokerImageOptions);

            }
            if (broker.broker_level != null && !TextUtils.isEmpty(broker.broker_level)) {//根据客户经理级别判断是否显示执业信息
                // For example, broker_level "10" hides the authority, contract-date and scope
                // rows, while "20" or a missing level shows all three.
                if ("10".equals(broker.broker_level)) {
                    brokerAgentRootLayout.setVisibility(View.GONE);
                    brokerContractDateLayout.setVisibility(View.GONE);
                    brokerScopeLayout.setVisibility(View.GONE);
                } else {
                    brokerAgentRootLayout.setVisibility(View.VISIBLE);
                    brokerContractDateLayout.setVisibility(View.VISIBLE);
                    brokerScopeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                brokerAgentRootLayout.setVisibility(View.VISIBLE);
                brokerContractDateLayout.setVisibility(View.VISIBLE);
                brokerScopeLayout.setVisibility(View.VISIBLE);
            }
            if (broker.name != null) {
                brokerNamePhone.setText(broker.name);
            }
            if (broker.sacid != null) {
                brokerSacId.setText(broker.sacid);
            }
            if (broker.region != null) {
                brokerScope.setText(broker.region);
            }
            if (broker.contractExpire != null) {
                brokerContractDate.setText(broker.contractExpire);
            }
            if (broker.authority != null) {
                brokerAgentRoot.setText(broker.authority);
            }
        } else {
            addBrokerLayout.setVisibility(View.VISIBLE);
            changeBrokerLayout.setVisibility(View.GONE);
            delBrokerBtn.setVisibility(View.GONE);
            changeBrokerBtn.setVisibility(View.GONE);
            defaultBroker = null;
        }

    }

    /**
     * The non-open path reloads the account's saved broker department and the open path reloads
     * the recommended one. Both go through refreshDepartmentUI, which may set the field back to
     * null when the record is incomplete.
     */
    private void refreshDepartmentData() {
        if (!isFromOpen) {
            brokerDepartment = AccountInfoUtil.getBrokerDepartment(this);
            refreshDepartmentUI(brokerDepartment);
        } else {
            brokerDepartment = AccountInfoUtil.getRecommendDepartment(this);
            refreshDepartmentUI(brokerDepartment);
        }
    }

    /**
     * Fills the picker texts from a department whose roleName, roleCode and role are all nonempty,
     * then moves the indices to it. The parameter shadows the field, and the else branch clears
     * the field rather than the parameter.
     */
    private void refreshDepartmentUI(BrokerDepartment brokerDepartment) {
        if (brokerDepartment != null && StringUtils.isNotEmpty(brokerDepartment.roleName)
                && StringUtils.isNotEmpty(brokerDepartment.roleCode)
                && StringUtils.isNotEmpty(brokerDepartment.role)
                ) {
            String province = brokerDepartment.province;
            String city = brokerDepartment.city;
            String roleName = brokerDepartment.roleName;
            // An empty province, city or name leaves the current text in place, so a partial
            // record does not blank a picker that is already filled.
            if (province != null && StringUtils.isNotEmpty(province)) {
                provinceChooseText.setText(province);
            }
            if (city != null && StringUtils.isNotEmpty(city)) {
                cityChooseText.setText(city);
            }
            if (roleName != null && StringUtils.isNotEmpty(roleName)) {
                departmentChooseText.setText(roleName);
            }
            // Matches roleCode against each department's sidi_id and moves the three indices
            // there, so later getRoleID lookups in onClick and submitBroker point at this
            // department. When departmentDatas is not loaded yet, nothing matches and the indices
            // keep their values.
            searchAreaInfo(brokerDepartment.roleCode);
        } else {
            this.brokerDepartment = null;
        }
    }

    /**
     * Asks cuser/getcustid for the user's record and uses is_channel to choose the channel or
     * non-channel layout.
     */
    private void getCustData() {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "cuser/getcustid";
        JSONObject requestParams = new JSONObject();
        NetUtil.addToken(requestParams);
        QuotationApplication.getApp().doVolleyRequest(url, requestParams, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resultCode, String msg, JSONObject result) {
                dismissLoadingDialog();
                // Codes 0, -1 and -2 are treated as answers to parse. Any other code shows msg, or
                // the generic server error when msg is empty.
                if (resultCode != 0 && resultCode != -1 && resultCode != -2) {
                    if (StringUtil.isEmpty(msg)) {
                        UIUtil.showToastDialog(BrokerAreaActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                    } else {
                        UIUtil.showToastDialog(BrokerAreaActivity.this, msg);
                    }
                } else if (result != null) {
                    JSONObject userInfo = result.optJSONObject("data");
                    if (userInfo == null) {
                        UIUtil.showToastDialog(BrokerAreaActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                        return;
                    }
                    AccountInfoUtil.saveCommonBroker(BrokerAreaActivity.this, userInfo, true);
                    // is_channel 1 takes the channel path. Any other value, including a missing
                    // key for which optInt returns 0, is replaced with -1 below.
                    channelStatus = userInfo.optInt("is_channel");
                    if (channelStatus == 1) {
                        //渠道
                        JSONObject jsonObject = userInfo.optJSONObject("service_person");
                        if (jsonObject != null) {
                            // The server's branch becomes roleCode and role_id becomes role, so
                            // refreshDepartmentUI later matches branch against department sidi_id
                            // values.
                            brokerDepartment = new BrokerDepartment();
                            brokerDepartment.role = jsonObject.optString("role_id");
                            brokerDepartment.roleCode = jsonObject.optString("branch");
                            brokerDepartment.roleName = jsonObject.optString("role_name");
                            brokerDepartment.city = jsonObject.optString("city_name");
                            brokerDepartment.province = jsonObject.optString("province_name");
                            channelId = jsonObject.optString("channel_id");
                            commTmplId = jsonObject.optString("comm_tmpl_id");
                            refreshDepartmentUI(brokerDepartment);
                        }
                        // The channel layout is applied even without service_person; the pickers
                        // are then locked and nothing is filled in.
                        refreshChannelUI();
                    } else {
                        //非渠道
                        channelStatus = -1;

                        refreshOpenUI();
                        defaultBroker = AccountInfoUtil.getRecommendBrokerInfo(BrokerAreaActivity.this);
                        refreshCustomerData(defaultBroker);
                        // isFromOpen is true on this path, so the callback's refreshDepartmentData
                        // reloads the recommended department once the tree has loaded.
                        queryDepartmentData(false);
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(BrokerAreaActivity.this, getString(com.obdatro.common.R.string.network_server_error));
            }
        });

    }

    /**
     * Loads the whole province, city and department tree into departmentDatas. needUpdate controls
     * only the loading dialog and the follow-up: false redraws the stored department through
     * refreshDepartmentData, true leaves the screen as it is.
     */
    private void queryDepartmentData(final boolean needUpdate) {
        if (needUpdate) {
            showLoadingDialog();
        }
        JSONObject json = new JSONObject();
        String url = NetUtils.getBaseUrl() + "role/rolelist";
        NetUtil.addToken(json);

        QuotationApplication.doVolleyRequest(url, json, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resultCode, String msg, JSONObject response) {
                // Dismissed on every reply, including calls with needUpdate false where no dialog
                // was shown by this method.
                dismissLoadingDialog();
                // Success is read from the body's code field. A nonzero code or a missing or empty
                // data array leaves departmentDatas unchanged and skips the redraw.
                if (response.optInt("code") == 0) {
                    JSONArray jsonArray = response.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Null elements are skipped, so a position in departmentDatas can differ
                        // from the position in the JSON array.
                        departmentDatas = new ArrayList<DepartmentData>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                Gson gson = new Gson();
                                DepartmentData department = gson.fromJson(jsonObject.toString(), DepartmentData.class);
                                departmentDatas.add(department);
                            }
                        }
                        if (!needUpdate) {
                            refreshDepartmentData();
                        }
                    }
                }
            }

            @Override
            public void onRequestFail(String err) {
                dismissLoadingDialog();
                // On failure the stored department is still redrawn, so its text appears, but
                // searchAreaInfo cannot resolve indices without a tree.
                if (!needUpdate) {
                    refreshDepartmentData();
                }
            }
        });
    }

    /**
     * Called after the manager chooser returns OK. It re-reads the broker (the recommended one on
     * the open path, the account broker otherwise) and the department from AccountInfoUtil and
     * redraws both.
     */
    private void reInitView() {
        if (isFromOpen) {
            nextText.setVisibility(View.VISIBLE);
            chooseBrokerText.setText(getString(com.obdatro.common.R.string.choose_option_broker));
            defaultBroker = AccountInfoUtil.getRecommendBrokerInfo(BrokerAreaActivity.this);
            refreshCustomerData(defaultBroker);
        } else {
            nextText.setVisibility(View.GONE);
            chooseBrokerText.setText(getString(com.obdatro.common.R.string.choose_need_broker));
            defaultBroker = AccountInfoUtil.getBroker(this);
            refreshCustomerData(defaultBroker);
        }
        refreshDepartmentData();
    }

    /**
     * Toggles the arrow icons, clickability and the "please choose" hint on all three pickers
     * together; locked pickers show no hint.
     */
    private void editDepartmentItem(boolean isEnabled) {
        if (isEnabled) {
            provinceImg.setVisibility(View.VISIBLE);
            provinceChooseLayout.setClickable(true);
            provinceChooseText.setHint("请选择");
            cityImg.setVisibility(View.VISIBLE);
            cityChooseLayout.setClickable(true);
            cityChooseText.setHint("请选择");
            departmentImg.setVisibility(View.VISIBLE);
            departmentChooseLayout.setClickable(true);
            departmentChooseText.setHint("请选择");
        } else {
            provinceImg.setVisibility(View.GONE);
            provinceChooseLayout.setClickable(false);
            provinceChooseText.setHint("");
            cityImg.setVisibility(View.GONE);
            cityChooseLayout.setClickable(false);
            cityChooseText.setHint("");
            departmentImg.setVisibility(View.GONE);
            departmentChooseLayout.setClickable(false);
            departmentChooseText.setHint("");
        }
    }

    /**
     * Handles the title buttons, the three pickers, the manager add, delete and change actions,
     * the channel notice and the next-step button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.rl_choose_province:
                // The second argument is 0, 1 or 2 for the province, city and department pickers
                // in turn. A null result shows choose_no_area instead of opening the dialog.
                String[] province = strUtils.getDepartmentData(departmentDatas, 0, cityIndex, provinceIndex);
                if (province != null) {
                    // The flags must be set before show so that onItemClick applies the pick to
                    // the province index.
                    chooseProvince = true;
                    chooseCity = false;
                    chooseDepartment = false;
                    if (chooseDlg == null) {
                        chooseDlg = new ChooseDialog(this);
                    }
                    chooseDlg.show("选择省/市/区", province, provinceIndex, this);
                } else {
                    UIUtil.showToastDialog(this, getString(com.obdatro.common.R.string.choose_no_area));
                }
                break;
            case R.id.rl_choose_city:
                String[] city = strUtils.getDepartmentData(departmentDatas, 1, cityIndex, provinceIndex);
                if (city != null) {
                    chooseProvince = false;
                    chooseCity = true;
                    chooseDepartment = false;
                    if (chooseDlg == null) {
                        chooseDlg = new ChooseDialog(this);
                    }
                    chooseDlg.show("选择城市", city, cityIndex, this);
                } else {
                    UIUtil.showToastDialog(this, getString(com.obdatro.common.R.string.choose_no_area));
                }
                break;
            case R.id.rl_choose_department:
                String[] department = strUtils.getDepartmentData(departmentDatas, 2, cityIndex, provinceIndex);
                if (department != null) {
                    chooseProvince = false;
                    chooseCity = false;
                    chooseDepartment = true;
                    if (chooseDlg == null) {
                        chooseDlg = new ChooseDialog(this);
                    }
                    chooseDlg.show("选择营业部", department, departmentIndex, this);
                } else {
                    UIUtil.showToastDialog(this, getString(com.obdatro.common.R.string.choose_no_area));
                }
                break;
            case R.id.ll_add_broker:

                Intent brokerAct = new Intent(this, ChooseCustomerActivity.class);
                // With a province text present the roleID comes from the current indices;
                // otherwise the saved preference default_broker_role is used.
                if (StringUtils.isNotEmpty(provinceChooseText.getText().toString())) {
                    brokerAct.putExtra("roleID", strUtils.getRoleID(departmentDatas, departmentIndex, cityIndex, provinceIndex));
                } else {
                    brokerAct.putExtra("roleID", PreferencesUtils.getString(this, "default_broker_role"));
                }
                brokerAct.putExtra("roleName", departmentChooseText.getText().toString());
                // isFromOpen is sent as true here even when this page was opened on the non-open
                // path.
                brokerAct.putExtra("isFromOpen", true);
                // A RESULT_OK return makes onActivityResult call reInitView.
                startActivityForResult(brokerAct, CHOOSE_REQ_C0DE);

                break;
            case R.id.tv_channel_warn:
                Intent channelAgreement = new Intent(this, BusinessProtocolActivity.class);
                // Passes the current department, which may be null.
                channelAgreement.putExtra("brokerDepartment", brokerDepartment);
                channelAgreement.putExtra("isFromOpen", true);
                startActivity(channelAgreement);
                break;
            case R.id.text_choose_del://删除经理
                addBrokerLayout.setVisibility(View.VISIBLE);
                changeBrokerLayout.setVisibility(View.GONE);
                delBrokerBtn.setVisibility(View.GONE);
                changeBrokerBtn.setVisibility(View.GONE);
                // Only the manager is dropped; the department and picker texts stay, and
                // submitBroker will send an empty bid.
                defaultBroker = null;
                break;
            case R.id.text_choose_change://变更经理
                // Clearing the department makes submitBroker take role and roleCode from the
                // indices rather than from a stored record.
                brokerDepartment = null;
                delBrokerBtn.setVisibility(View.VISIBLE);
                changeBrokerBtn.setVisibility(View.VISIBLE);

                Intent brokerActItem = new Intent(this, ChooseCustomerActivity.class);
                // Unlike the add button, this always resolves roleID from the indices, even when
                // the picker texts are empty.
                brokerActItem.putExtra("roleID", strUtils.getRoleID(departmentDatas, departmentIndex, cityIndex, provinceIndex));
                brokerActItem.putExtra("roleName", departmentChooseText.getText().toString());
                brokerActItem.putExtra("isFromOpen", true);
                startActivityForResult(brokerActItem, CHOOSE_REQ_C0DE);
                break;
            case R.id.tv_next_step:
                // The visible texts are checked in the order province, city, department, and the
                // first empty one stops with its own message.
                if (StringUtils.isEmpty(provinceChooseText.getText().toString())) {
                    UIUtil.showToastDialog(this, "请先选择开户省份部");
                    return;
                }
                if (StringUtils.isEmpty(cityChooseText.getText().toString())) {
                    UIUtil.showToastDialog(this, "请先选择开户城市");
                    return;
                }
                if (StringUtils.isEmpty(departmentChooseText.getText().toString())) {
                    UIUtil.showToastDialog(this, "请选择开户营业部");
                    return;
                }
                submitBroker();
                break;
            case R.id.title_right_btn:
                // The inflated layout only serves as the view passed to showAtLocation; the popup
                // itself is placed at the bottom.
                View root = LayoutInflater.from(this).inflate(R.layout.act_open_prepare, null);
                PhonePopWindow pop = new PhonePopWindow(this);
                pop.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                pop.setFocusable(true);
                pop.setOutsideTouchable(true);
                pop.update();
                break;
            default:
                break;
        }
    }

    /**
     * super finishes the page first. Then, except on the passed-department path (-2), message
     * 60016 goes to OpenWebActivity if it has a live instance. The non-open path leaves
     * channelStatus at 0, so it sends the message too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (channelStatus != -2) {
            AppMsg appMsg = new AppMsg("open", "open", "60016", null);
            if (OpenWebActivity.getInstance() != null) {
                OpenWebActivity.getInstance().callMessage(appMsg);
            }
        }
    }

    /**
     * Asks for confirmation, and only the right button sends cuser/regsavebroker. Names come from
     * the picker texts; role and roleCode come from brokerDepartment or from the index lookup. All
     * of them are copied into the role, roleCode, roleName, province and city fields that the
     * reply handler and redirectNext reuse.
     */
    private void submitBroker() {
        final CustomAlertDialog confirmDialog = DialogUtil.createCustomDialogNoTitle(this, getString(com.obdatro.common.R.string.choose_broker_success_toast), null);
        confirmDialog.setMessageContentIsCenter(true);
        confirmDialog.setLeftButton(getString(com.obdatro.common.R.string.choose_broker_pull_back));
        confirmDialog.setRightButton(getString(com.obdatro.common.R.string.confirm_submit));
        confirmDialog.show();
        confirmDialog.setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                confirmDialog.dismiss();

                JSONObject chooseJson = new JSONObject();
                NetUtil.addBasicToken(chooseJson);

                try {
                    // Names are taken from what is on screen, so the request matches the shown
                    // choice even when the indices came from a stored record.
                    roleName = departmentChooseText.getText().toString();
                    chooseJson.put("roleName", roleName);
                    province = provinceChooseText.getText().toString();
                    chooseJson.put("province", province);
                    city = cityChooseText.getText().toString();
                    chooseJson.put("city", city);

                    String mobile = PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", "");
                    chooseJson.put("openMobile", mobile);

                    // No broker, a null id or the hard-coded constant id sends an empty bid.
                    if (defaultBroker != null && defaultBroker.id != null && !"gggggggggggggggggggggggggggggggg".equals(defaultBroker.id)) {
                        chooseJson.put("bid", defaultBroker.id);
                    } else {
                        chooseJson.put("bid", "");
                    }
                    // A department record with province, city and roleName all nonempty supplies
                    // role and roleCode, with null turned into an empty string. Otherwise strUtils
                    // resolves both from the indices. For example, after any dialog pick
                    // brokerDepartment is null, so the indices decide.
                    if (brokerDepartment != null && StringUtils.isNotEmpty(brokerDepartment.province)
                            && StringUtils.isNotEmpty(brokerDepartment.city) && StringUtils.isNotEmpty(brokerDepartment.roleName)) {
                        if (brokerDepartment.role != null) {
                            role = brokerDepartment.role;
                            chooseJson.put("role", brokerDepartment.role);
                        } else {
                            role = "";
                            chooseJson.put("role", role);
                        }
                        if (brokerDepartment.roleCode != null) {
                            roleCode = brokerDepartment.roleCode;
                            chooseJson.put("roleCode", brokerDepartment.roleCode);
                        } else {
                            roleCode = "";
                            chooseJson.put("roleCode", "");
                        }
                    } else {
                        String roleID = strUtils.getRoleID(departmentDatas, departmentIndex, cityIndex, provinceIndex);
                        role = roleID;
                        chooseJson.put("role", roleID);
                        String roleCodeID = strUtils.getRoleCodeID(departmentDatas, departmentIndex, cityIndex, provinceIndex);
                        roleCode = roleCodeID;
                        chooseJson.put("roleCode", roleCodeID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                String url = NetUtils.getBaseUrl() + "cuser/regsavebroker";
                // A toast is shown instead of the loading dialog, so the page stays usable while
                // the request runs.
                ToastUtils.Toast(BrokerAreaActivity.this,"正在提交，请稍后...");
                QuotationApplication.doVolleyRequest(url, chooseJson, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int status, String msg, JSONObject data) {

                        // Only status 0 counts as success; any other status shows the server's msg
                        // and leaves the page open.
                        if (status == 0) {
                            JSONObject userInfo = data.optJSONObject("data");
                            JSONObject buserJson = null;
                            if (userInfo != null) {
                                buserJson = userInfo.optJSONObject("buser");
                            }
                            // When the reply carries buser, it is saved as both the account broker
                            // and the recommended broker; otherwise only the recommended broker is
                            // cleared.
                            if (buserJson != null) {
                                AccountInfoUtil.saveBrokerInfo(BrokerAreaActivity.this, buserJson);//存储经纪人本地信息
                                AccountInfoUtil.saveRecommendBrokerInfo(BrokerAreaActivity.this, buserJson);//存储更新后经纪人 信息
                            } else {
                                AccountInfoUtil.clearRecommendBrokerInfo(BrokerAreaActivity.this);
                            }
                            try {
                                // The saved department is built from the submitted values under
                                // the keys roleProvince and roleCity, not from the server reply.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("role", role);
                                jsonObject.put("roleCode", roleCode);
                                jsonObject.put("roleName", roleName);
                                jsonObject.put("roleProvince", province);
                                jsonObject.put("roleCity", city);
                                AccountInfoUtil.saveBrokerDepartment(BrokerAreaActivity.this, jsonObject);//存储营业部本地信息
                                AccountInfoUtil.saveRecommendDepartment(BrokerAreaActivity.this, jsonObject);//存储营业部信息
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // redirectNext runs only after a successful save, so the page closes
                            // only when the choice is stored.
                            redirectNext();

                        } else {
                            Toast.makeText(BrokerAreaActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // A transport failure shows a fixed message and leaves the page open so
                        // the user can retry.
                        Toast.makeText(BrokerAreaActivity.this, "选择失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });

    }

    /**
     * On the open path, sends the chosen department to OpenWebActivity as message 60015. On both
     * paths it then posts CloseChannelPageEvent, which reaches this activity's own onEvent and
     * finishes it.
     */
    private void redirectNext() {
        if (isFromOpen) {
            JSONObject jsonObject = new JSONObject();
            try {
                // role_id and roleCode both carry roleCode, while role carries the role id.
                jsonObject.put("role_id", roleCode);
                jsonObject.put("roleCode", roleCode);
                jsonObject.put("role", role);
                jsonObject.put("roleName", roleName);
                jsonObject.put("province", province);
                jsonObject.put("city", city);
                // Only channelStatus 1 adds the channel ids; -1, -2 and 0 all send "-1".
                if (channelStatus == 1) {
                    jsonObject.put("isChannel", "1");
                    jsonObject.put("channelId", channelId);
                    jsonObject.put("commTmplId", commTmplId);
                } else {
                    jsonObject.put("isChannel", "-1");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 通知开户页面营业部已选定，并传递所选信息
            AppMsg appMsg = new AppMsg("open", "open", "60015", jsonObject);
            // The message is skipped when OpenWebActivity has no live instance; the close event is
            // posted either way.
            if (OpenWebActivity.getInstance() != null) {
                OpenWebActivity.getInstance().callMessage(appMsg);
            }
        }
        EventBus.getDefault().post(new CloseChannelPageEvent());
    }

    /**
     * greenrobot EventBus delivers posted events to the onEvent methods of registered subscribers,
     * so a CloseChannelPageEvent from any poster finishes this page.
     */
    public void onEvent(CloseChannelPageEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the manager chooser redraws the page, and the returned Intent is
        // not read; the new data is reloaded from AccountInfoUtil.
        if (requestCode == CHOOSE_REQ_C0DE && resultCode == RESULT_OK) {
            reInitView();
        }
    }

    /**
     * Applies a dialog pick to whichever level's flag is set, resetting the lower levels, then
     * drops the manager and the department record because they may no longer match. For example,
     * picking position 3 with chooseProvince set makes provinceIndex 3 and cityIndex and
     * departmentIndex 0, and fills the city and department texts with the first entries of
     * province 3.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (chooseProvince) {
                provinceIndex = position;
                cityIndex = 0;
                departmentIndex = 0;
            } else if (chooseCity) {
                cityIndex = position;
                departmentIndex = 0;
            } else if (chooseDepartment) {
                departmentIndex = position;
            }
            if (chooseDlg != null) {
                chooseDlg.dismiss();
            }
            addBrokerLayout.setVisibility(View.VISIBLE);
            changeBrokerLayout.setVisibility(View.GONE);
            delBrokerBtn.setVisibility(View.GONE);
            changeBrokerBtn.setVisibility(View.GONE);
            defaultBroker = null;
            brokerDepartment = null;
            // If the tree is missing or provinceIndex is out of range, all three texts are cleared
            // instead.
            if (departmentDatas != null && departmentDatas.size() > provinceIndex && departmentDatas.get(provinceIndex) != null) {
                if (chooseProvince) {
                    String province = departmentDatas.get(provinceIndex).province_name;
                    if (StringUtils.isNotEmpty(province)) {
                        provinceChooseText.setText(province);
                    }
                    cityChooseText.setText(strUtils.getDepartmentCity(departmentDatas, 0, provinceIndex));
                    departmentChooseText.setText(strUtils.getDepartment(departmentDatas, 0, cityIndex, provinceIndex));
                    cityIndex = 0;
                    departmentIndex = 0;
                } else if (chooseCity) {
                    cityChooseText.setText(strUtils.getDepartmentCity(departmentDatas, cityIndex, provinceIndex));
                    departmentChooseText.setText(strUtils.getDepartment(departmentDatas, 0, cityIndex, provinceIndex));
                } else if (chooseDepartment) {
                    String department = strUtils.getDepartment(departmentDatas, departmentIndex, cityIndex, provinceIndex);
                    // An empty name from the lookup leaves the previous department text in place.
                    if (!"".equals(department)) {
                        departmentChooseText.setText(department);
                    }
                }
            } else {
                provinceChooseText.setText("");
                cityChooseText.setText("");
                departmentChooseText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the department whose id equals branchID, moves the three indices to it and returns its
     * sidi_id. The first match in province, city, department order wins. An empty string is
     * returned when the tree is missing or empty, branchID is empty or nothing matches.
     */
    public String searchSidiID(String branchID) {
        String sidiID = "";
        if (departmentDatas != null && departmentDatas.size() > 0 && StringUtils.isNotEmpty(branchID)) {
            for (int i = 0; i < departmentDatas.size(); i++) {
                DepartmentData departmentData = departmentDatas.get(i);
                if (departmentData != null && departmentData.cities != null) {
                    List<DepartmentData.Cities> citiesData = departmentData.cities;
                    for (int j = 0; j < citiesData.size(); j++) {
                        DepartmentData.Cities cities = citiesData.get(j);
                        if (cities != null && cities.departments != null) {
                            List<DepartmentData.Cities.Departments> departmentsData = cities.departments;
                            for (int k = 0; k < departmentsData.size(); k++) {
                                DepartmentData.Cities.Departments department = departmentsData.get(k);
                                if (department.id.equals(branchID)) {
                                    provinceIndex = i;
                                    cityIndex = j;
                                    departmentIndex = k;
                                    sidiID = department.sidi_id;
                                    return sidiID;

                                }
                            }
                        }
                    }
                }
            }
        }
        return sidiID;
    }

    /**
     * Finds a department whose sidi_id equals roleCode, moves the three indices to it and returns
     * its province name, city name and department name in that order. Null is returned when the
     * tree is missing, roleCode is empty or nothing matches.
     */
    private String[] searchAreaInfo(String roleCode) {
        String[] areaInfo = null;
        if (departmentDatas != null && departmentDatas.size() > 0 && StringUtils.isNotEmpty(roleCode)) {
            for (int i = 0; i < departmentDatas.size(); i++) {
                DepartmentData departmentData = departmentDatas.get(i);
                if (departmentData != null && departmentData.cities != null) {
                    List<DepartmentData.Cities> citiesData = departmentData.cities;
                    for (int j = 0; j < citiesData.size(); j++) {
                        DepartmentData.Cities cities = citiesData.get(j);
                        if (cities != null && cities.departments != null) {
                            List<DepartmentData.Cities.Departments> departmentsData = cities.departments;
                            for (int k = 0; k < departmentsData.size(); k++) {
                                DepartmentData.Cities.Departments department = departmentsData.get(k);
                                if (department.sidi_id.equals(roleCode)) {
                                    areaInfo = new String[3];
                                    areaInfo[0] = departmentData.province_name;
                                    areaInfo[1] = cities.city_name;
                                    areaInfo[2] = department.name;
                                    provinceIndex = i;
                                    cityIndex = j;
                                    departmentIndex = k;
                                    // The break leaves only the department loop. The remaining
                                    // cities of the same province are still scanned, and the check
                                    // after the city loop stops the province loop.
                                    break;
                                }
                            }
                        }
                    }
                }
                if (areaInfo != null) {
                    break;
                }
            }
        }
        return areaInfo;
    }
}
