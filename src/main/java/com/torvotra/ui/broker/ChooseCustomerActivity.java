/*
 * Shows a paged, pull-to-refresh list of brokers to pick a manager from, and closes with RESULT_OK
 * once any screen it starts returns RESULT_OK. searchBroker posts a paged request. Its callbacks
 * pack the server code, a clear flag and the page count into a MSG_RES_DATA message, and the
 * main-thread handler turns that into view changes, mostly through updateDataUI. brokerList is one
 * list shared by reference with ChooseCustomerAdapter, so rows are cleared or appended in place
 * and the adapter is then notified. mCurrentPage and totalPage together decide whether pull-up
 * asks for another page.
 */
package com.torvotra.ui.broker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.PhonePopWindow;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 选择客户经理界面
 */

public class ChooseCustomerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the search screen. onActivityResult never checks it, so a RESULT_OK from
     * the adapter's detail screen, started with the same value, is handled the same way.
     */
    private final int CHOOSE_REQ_C0DE = 100;
    private PullToRefreshListView listView;//分页加载展示经纪人列表
    private EditText etSearch;//选择客户经理界面搜索框，这里仅仅为了跳转到搜索界面
    private final static int PAGE_SIZE = 10;//分页加载经纪人列表一页有10条
    private int mCurrentPage = 1;//当前页码，默认是1.分页加载时候用于对当前数据加一
    private ArrayList<Broker> brokerList = new ArrayList<>();//用于存放经纪人列表数据
    private ChooseCustomerAdapter chooseAdapter;//选择客户经理adapter
    private static final int MSG_GET_DATA = 0x01;
    private static final int MSG_RES_DATA = 0x02;
    private Handler handler;
    private LinearLayout findLayout;//查找部门经理显示layout
    private LinearLayout emptyLayout;//暂无部门经理数据显示layout
    private TextView emptyText;//暂无部门经理数据显示文字
    private boolean isRecommend;//是否有专属经理
    private boolean isFromOpen;//是否来自开户
    private String roleID;//搜索当前角色名下所有经纪人用于展示
    private String roleName;//展示角色名称，用于搜索不到经纪人的时候给出提示


    /**
     * Overwritten by every MSG_RES_DATA message. Failures and responses without rows carry 0, and
     * pull-up compares the next page number against this value.
     */
    private int totalPage;//搜索webservice返回总页数
    /**
     * 无专属经纪人文本展示
     */
    private TextView departmentView;

    /**
     * Any child returning RESULT_OK, whatever its request code, makes this screen report RESULT_OK
     * to its own caller and close, so a choice made on the search or detail screen ends the whole
     * flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_customer);
        etSearch = (EditText) findViewById(R.id.act_choose_broker_et_search);
        // Not focusable, so a tap never opens the keyboard on this field. The tap reaches onClick,
        // which opens the search screen instead.
        etSearch.setFocusable(false);
        etSearch.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.act_choose_broker_listview);
        departmentView = (TextView) findViewById(R.id.tv_special_department);
        findLayout = (LinearLayout) findViewById(R.id.ll_recommend_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.no_group_layout);
        setScreenTitle(getString(com.obdatro.common.R.string.choose_search_customer));
        setTitleRightPhone(this);
        registerTitleBack();

        if (getIntent() != null) {
            roleID = getIntent().getStringExtra("roleID");
            roleName = getIntent().getStringExtra("roleName");
            isFromOpen = getIntent().getBooleanExtra("isFromOpen", false);
        }
        // The adapter gets the same brokerList object, so later clear and addAll calls on the
        // field change what the list shows once the adapter is notified.
        chooseAdapter = new ChooseCustomerAdapter(this, brokerList, isFromOpen, roleName);
        listView.setAdapter(chooseAdapter);
        // BOTH lets pull-down reload and pull-up fetch the next page. updateDataUI narrows this to
        // PULL_FROM_START when the first page is also the last.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at page 1 and passes MSG_GET_DATA, which is 1, as the
                // clear flag. updateDataUI then empties the list before adding the new first page.
                mCurrentPage = 1;
                searchBroker("", MSG_GET_DATA);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalPage 3 and page 3 loaded, the page becomes 4, which is past
                // the end. Only a toast shows, and the spinner is stopped 200 ms later without a
                // request. Otherwise the next page is requested with clear 0 and appended.
                mCurrentPage++;
                if (mCurrentPage>totalPage){
                    ToastUtils.Toast(getApplicationContext(), "没有更多了");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshComplete();
                        }
                    }, 200);
                    return;
                }
                searchBroker("", 0);
            }
        });
        // The no-argument constructor binds the handler to the thread running onCreate, the main
        // thread, so network results are applied to views there. It must be assigned before the
        // searchBroker call at the end of onCreate, whose callbacks send to it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_GET_DATA:
                        dismissLoadingDialog();
                        String keyWord = (String) msg.obj;
                        searchBroker(keyWord, 0);
                        break;
                    case MSG_RES_DATA:
                        dismissLoadingDialog();
                        // This local list hides the field of the same name, which is why the empty
                        // check below names ChooseCustomerActivity.this.brokerList.
                        ArrayList<Broker> brokerList = null;
                        Bundle data = msg.getData();
                        if (data==null){
                            return;
                        }
                        // Defaults to -1 when absent. 0 shows the list. 1 means a recommended
                        // manager exists: the list is shown only when coming from account opening.
                        // Any other code, including -1 from a failed request, keeps the rows shown
                        // and ends the refresh; departmentView shows only when there are no rows.
                        int code = data.getInt("code", -1);
                        int clear = data.getInt("clear");
                        totalPage = data.getInt("totalPage");
                        if (code==0){
                            brokerList = (ArrayList<Broker>) msg.obj;
                            updateDataUI(clear, brokerList, totalPage, code);
                        }else if (code==1){
                            isRecommend = true;
                            if (isFromOpen){
                                brokerList = (ArrayList<Broker>) msg.obj;
                                updateDataUI(clear, brokerList, totalPage, code);
                            }else {
                                // Outside account opening, a recommended manager hides both the
                                // list and the find layout, and the received rows are not added.
                                listView.setVisibility(View.GONE);
                                findLayout.setVisibility(View.GONE);
                            }
                        }else {
                            // The list stays visible so loaded rows remain and pull-down can retry.
                            listView.setVisibility(View.VISIBLE);
                            if (ChooseCustomerActivity.this.brokerList.isEmpty()) {
                                departmentView.setVisibility(View.VISIBLE);
                            }
                            refreshComplete();
                        }
                        break;
                }
            }
        };
        //搜索全部经纪人
        searchBroker("", 0);
    }

    /**
     * 更新界面
     *
     * @param clear
     * @param brokerList
     * @param totalPage
     * @param code
     */
    private void updateDataUI(int clear, ArrayList<Broker> brokerList, int totalPage, int code) {
        // The brokerList parameter hides the field, so this.brokerList is the list on screen.
        // Clearing comes first so that a pull-down replaces rows instead of appending them.
        if (clear == 1) {
            this.brokerList.clear();
        }
        Logger.info("totalPage" + totalPage + "mCurrentPage" + mCurrentPage);
        // Pull-up is turned off only when page 1 arrives with a non-null list and the server
        // reports one page in total. For example, totalPage 1 on page 1 gives PULL_FROM_START,
        // while totalPage 4 keeps BOTH.
        if (mCurrentPage == 1 && brokerList != null) {
            if (totalPage == 1) {
                mCurrentPage = 1;
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // A null list, sent when a response had no rows, adds nothing, so what shows next depends
        // on the rows already held.
        if (brokerList != null) {
            this.brokerList.addAll(brokerList);
        }
        // When rows exist, code 1 shows the notice and the find layout above the list. The notice
        // is the role name followed by a string resource, or a fixed text when roleName is empty.
        if (this.brokerList.size() > 0) {
            if (code == 1) {
                departmentView.setVisibility(View.VISIBLE);
                if(StringUtils.isNotEmpty(roleName)){
                    departmentView.setText(roleName+getString(com.obdatro.common.R.string.broker_undefined_deparment));
                }else{
                    departmentView.setText("你的营业部暂无客户经理");
                }
                findLayout.setVisibility(View.VISIBLE);
            } else {
                departmentView.setVisibility(View.GONE);
                findLayout.setVisibility(View.GONE);
            }
            listView.setVisibility(View.VISIBLE);
            chooseAdapter.setDataList(this.brokerList);
            chooseAdapter.notifyDataSetChanged();
            refreshComplete();
        } else {
            listView.setVisibility(View.GONE);
            departmentView.setVisibility(View.VISIBLE);
            if(StringUtils.isNotEmpty(roleName)){
                departmentView.setText(roleName+getString(com.obdatro.common.R.string.broker_undefined_deparment));
            }else{
                departmentView.setText("你的营业部暂无客户经理");
            }
            refreshComplete();
        }
    }

    /**
     * 刷新结束
     */
    public void refreshComplete() {
        // Stops the pull-to-refresh spinner and stamps the last-updated label with the current
        // time as hours, minutes and seconds.
        listView.onRefreshComplete();// 刷新结束
        listView.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }

    @Override
    public void onActivityReenter(int request_code, Intent data) {
        switch (request_code) {
            case RESULT_OK:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The keyboard is hidden first. The role id, role name and opening flag are passed to the
        // search screen, whose RESULT_OK comes back through onActivityResult.
        if (id == R.id.act_choose_broker_et_search) {
            InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (systemService.isActive()) {
                systemService.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
            }
            Intent intent = new Intent(this, SearchCustomerActivity.class);
            intent.putExtra("isFromOpen",isFromOpen);
            intent.putExtra("roleID",roleID);
            intent.putExtra("roleName",roleName);
            startActivityForResult(intent, CHOOSE_REQ_C0DE);
        } else if (id == R.id.title_right_btn) {
            hintKeyboard();
            LayoutInflater inflater = LayoutInflater.from(this);
            View rootView = inflater.inflate(R.layout.act_open_prepare, null);
            PhonePopWindow popWindow = new PhonePopWindow(this);
            popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.update();
        }
    }

    /**
     * 收起键盘
     */
    private void hintKeyboard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 搜索经纪人
     *
     * @param keyword
     */
    private void searchBroker(final String keyword, final int clear) {
        // Token fields are added by NetUtil first, followed by page, page size 10, keyword and
        // role. From account opening the role is the roleID extra. Otherwise it is the stored
        // broker_role preference, or an empty string when none is stored. The clear flag is not
        // sent but is carried into the result message.
        JSONObject json = new JSONObject();
        NetUtil.addBasicToken(json);
        try {
            json.put("page", mCurrentPage);
            json.put("pageSize", PAGE_SIZE);
            json.put("keyword", keyword);
            if (isFromOpen){
                json.put("role", roleID);
            }else {
                json.put("role", PreferencesUtils.getString(QuotationApplication.getApp(),"broker_role",""));
            }
            QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "cuser/searchbrokerpaged", json, new BaseRequestListener() {
                @Override
                public void onRequestSuc(int code, String msg, JSONObject response) {
                    // Codes 0 and 1 with a non-empty lists array produce a message holding the
                    // parsed rows. Every other response falls through to a message with null rows,
                    // totalPage 0 and the server code; this includes codes 0 and 1 with no data
                    // object or no rows.
                    if (code==0||code==1){
                        JSONObject dataObj = response.optJSONObject("data");
                        if (dataObj != null) {
                            JSONObject recommendation = dataObj.optJSONObject("recommendation");
                            // These are the values used when there is no recommendation object.
                            // When one exists, status falls back to 0 and bid to an empty string
                            // instead.
                            int recommBrokerStatus = -1;
                            int recommBrokerIdStatus = -1;
                            String recommBrokerID = null;
                            String recommBrokerName = "";
                            String recommBrokerRoleName = "";
                            if (recommendation != null) {
                                recommBrokerStatus = recommendation.optInt("status");
                                recommBrokerIdStatus = recommendation.optInt("id_audit_status", -1);
                                recommBrokerID = recommendation.optString("bid", "");
                                recommBrokerName = recommendation.optString("b_user_name");
                                recommBrokerRoleName = recommendation.optString("roleName");
                            }
                            // Read from totalPages, with 0 when missing. It reaches the handler
                            // only when rows were parsed.
                            int totalPage = dataObj.optInt("totalPages");
                            Logger.info("totalPage" + totalPage);
                            JSONArray jsonArray = dataObj.optJSONArray("lists");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<Broker> brokerList = new ArrayList<Broker>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    if (jsonObject != null) {
                                        Broker broker = AccountInfoUtil.getCustomerBean(jsonObject);
                                        broker.recommBrokerID = recommBrokerID;
                                        broker.recommBrokerName = recommBrokerName;
                                        broker.recommBrokerRoleName = recommBrokerRoleName;
                                        broker.recommBrokerStatus = recommBrokerStatus;
                                        broker.recommBrokerIdStatus = recommBrokerIdStatus;
                                        brokerList.add(broker);
                                    }
                                }
                                // Rows travel in obj and the numbers in the bundle. The handler
                                // casts obj back to ArrayList<Broker>, which works because an
                                // ArrayList was built above.
                                Message msg1 = new Message();
                                msg1.what=MSG_RES_DATA;
                                Bundle bundle = new Bundle();
                                bundle.putInt("code",code);
                                bundle.putInt("clear",clear);
                                bundle.putInt("totalPage",totalPage);
                                msg1.setData(bundle);
                                msg1.obj = brokerList;
                                handler.sendMessage(msg1);
                                return;
                            }
                        }
                    }
                    Message msg2 = new Message();
                    msg2.what=MSG_RES_DATA;
                    Bundle bundle = new Bundle();
                    bundle.putInt("code",code);
                    bundle.putInt("clear",clear);
                    bundle.putInt("totalPage",0);
                    msg2.setData(bundle);
                    msg2.obj = null;
                    handler.sendMessage(msg2);
                }

                @Override
                public void onRequestFail(String reason) {
                    Message msg = new Message();
                    msg.what=MSG_RES_DATA;
                    Bundle bundle = new Bundle();
                    // A failure is reported as code -1, which the handler treats as no new rows.
                    // The reason is also toasted.
                    bundle.putInt("code",-1);
                    bundle.putInt("clear",clear);
                    bundle.putInt("totalPage",0);
                    msg.setData(bundle);
                    msg.obj = null;
                    handler.sendMessage(msg);
                    Toast.makeText(ChooseCustomerActivity.this,reason,Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // If putting a value throws, the stack trace is printed, no request is sent and no
            // result message arrives.
            e.printStackTrace();
        }
    }

}
