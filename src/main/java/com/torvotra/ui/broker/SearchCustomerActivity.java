/*
 * Searches brokers by keyword and shows the results as pages in a pull-to-refresh list, with a
 * no-result text and a recommendation area for partial or empty results. Typing resets to page 1
 * and, after a 200 ms debounce through the main-thread handler, calls searchBroker. Pulling down
 * reloads page 1 and pulling up asks for the next page. searchBroker posts each server reply or
 * failure back to the same handler as one MSG_RES_DATA message carrying the result code, a clear
 * flag, the page count and the keyword it was sent with. The handler drops replies whose keyword
 * no longer matches searchKey, then either merges the rows into brokerList through updateDataUI or
 * shows the empty state. searchBroker reads mCurrentPage at send time, so callers set it before
 * each request.
 */
package com.torvotra.ui.broker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.IOSSearchView;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCustomerActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Rows requested per page; sent as pageSize with every search.
     */
    private static final int PAGE_SIZE=10;
    /**
     * Handler message codes: MSG_GET_DATA starts a debounced search, and MSG_RES_DATA carries a
     * server reply or failure.
     */
    private static final int MSG_GET_DATA = 1;
    private static final int MSG_RES_DATA = 2;
    /**
     * 1-based page number read by searchBroker; callers change it before each request, and it is
     * stepped back when a pull-up fails.
     */
    private int mCurrentPage=1;
    /**
     * Rows of all pages loaded for the current keyword; emptied only when a reply arrives with
     * clear set to 1, and handed to the adapter on each update that shows rows.
     */
    private ArrayList<Broker> brokerList=new ArrayList<>();

    private PullToRefreshListView customersListView;
    private ChooseCustomerAdapter adapter;

    private IOSSearchView etSearch;
    private TextView cancelText;
    private TextView emptyText;
    /**
     * Trimmed current keyword; it starts empty, so the first search in onCreate sends an empty
     * keyword. Replies are matched against it to drop stale ones.
     */
    private String searchKey="";
    /**
     * Sent as role only when isFromOpen is true; otherwise the stored broker_role preference is
     * sent.
     */
    private String roleID;
    private String roleName;
    /**
     * Page count from the last reply with code 0, or with code 1 when isFromOpen; pull-up stops
     * asking once mCurrentPage passes it.
     */
    private int totalPage;
    /**
     * Defaults to true when the extra is absent; decides which role is sent, whether code 1 rows
     * are shown, and is passed to the adapter.
     */
    private boolean isFromOpen;

    /**
     * Created in onCreate; both debounced searches and network replies pass through it, so
     * brokerList and the views are changed in handleMessage.
     */
    private Handler handler;
    private LinearLayout findLayout;

    private TextWatcher searchWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            searchKey=s.toString().trim();
            mCurrentPage=1;
            // Each edit cancels the pending search and queues a new one 200 ms later, so typing
            // "abc" quickly sends one request for "abc" instead of three. The page was reset
            // above, before the delayed search reads it.
            handler.removeMessages(MSG_GET_DATA);
            Message msg=new Message();
            msg.what=MSG_GET_DATA;
            msg.obj=searchKey;
            handler.sendMessageDelayed(msg,200);

        }
    };


    /**
     * When an activity started for a result from here returns RESULT_OK, the same result is passed
     * back and this screen closes; other results are ignored.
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
        setContentView(R.layout.act_search_customer);
        etSearch=(IOSSearchView)findViewById(R.id.et_search_customer);
        etSearch.addTextChangedListener(searchWatcher);
        cancelText=(TextView)findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(this);
        emptyText=(TextView)findViewById(R.id.tv_search_empty);
        customersListView=(PullToRefreshListView)findViewById(R.id.act_search_customer_listview);
        findLayout = (LinearLayout) findViewById(R.id.ll_recommend_layout);
        if(getIntent()!=null){
            this.roleID=getIntent().getStringExtra("roleID");
            this.roleName=getIntent().getStringExtra("roleName");
            this.isFromOpen=getIntent().getBooleanExtra("isFromOpen",true);
        }
        // The adapter starts with no list; rows arrive later through setDataList.
        adapter=new ChooseCustomerAdapter(this,null,isFromOpen,roleName);
        customersListView.setAdapter(adapter);
        // BOTH enables pull-down reload and pull-up paging; updateDataUI narrows this to pull-down
        // only when the result has a single page.
        customersListView.setMode(PullToRefreshBase.Mode.BOTH);
        customersListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1; mCurrentPage, now 1, is also passed as clear, so
                // the reply replaces the list.
                mCurrentPage=1;
                searchBroker(searchKey,mCurrentPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: totalPage is 3 and page 3 is shown. A pull-up makes the page 4, which
                // is past 3, so no request is sent and the spinner closes after 200 ms.
                // mCurrentPage stays 4 until a reload or a new keyword resets it.
                mCurrentPage++;
                if(mCurrentPage>totalPage){
                    ToastUtils.Toast(getApplicationContext(),"没有更多了");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshComplete();
                        }
                    },200);
                }else{
                    // clear 0 makes the reply append to brokerList instead of replacing it.
                    searchBroker(searchKey,0);
                }
            }
        });
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case MSG_GET_DATA:
                        // This local keyword shadows the field, which is why the stale check below
                        // names the field explicitly; clear 1 makes the reply replace the list.
                        String searchKey=(String)msg.obj;
                        searchBroker(searchKey,1);
                        break;
                    case MSG_RES_DATA:
                        Bundle mBuddle = msg.getData();
                        if(mBuddle!=null){
                            // -1 is used when no code was stored.
                            int resultCode = mBuddle.getInt("code",-1);
                            int clear = mBuddle.getInt("clear");
                            // A reply for a keyword other than the current one is stale.
                            if(!SearchCustomerActivity.this.searchKey.equals(mBuddle.getString("searchKey",""))){
                                break;
                            }
                            // The page count is updated for every reply with code 0, or with code
                            // 1 when isFromOpen, including the 0 sent when such a reply had no
                            // rows; other codes keep the previous count.
                            if(resultCode == 0 || (resultCode == 1 && isFromOpen)){
                                totalPage = mBuddle.getInt("totalPage");
                            }
                            // Code 0 always shows the rows. Code 1 rows are shown only when
                            // isFromOpen; otherwise code 1 is handled like any failure. A failed
                            // pull-up keeps the rows shown and steps the page back.
                            if(resultCode == 0){
                                ArrayList<Broker> tmpList = (ArrayList<Broker>)msg.obj;
                                updateDataUI(clear,tmpList,totalPage,resultCode);
                            }else if(resultCode == 1 && isFromOpen){
                                ArrayList<Broker> tmpList = (ArrayList<Broker>)msg.obj;
                                updateDataUI(clear,tmpList,totalPage,resultCode);
                            }else if(clear == 0 && brokerList.size()>0){
                                mCurrentPage--;
                                refreshComplete();
                            }else{
                                // A failure on a reload or a new keyword, or one with no rows
                                // shown, hides the list and the recommendation area and leaves
                                // only the no-result text.
                                emptySearchUI();
                                customersListView.setVisibility(View.GONE);
                                findLayout.setVisibility(View.GONE);
                                refreshComplete();
                            }

                        }
                    default:
                        break;
                }
            }
        };
        popSoftKeyboard();
        searchBroker(searchKey,0);
    }

    /**
     * Ends the pull spinner and stamps the refresh label with the current time as HH:mm:ss; each
     * handled reply path calls it.
     */
    public void refreshComplete(){
        customersListView.onRefreshComplete();
        customersListView.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }

    /**
     * Example: clear 1, page 1, totalPage 1 and 4 rows. The list is emptied, pull-up is turned
     * off, and the 4 rows are added and shown. The same call with code 1 shows the rows together
     * with the no-result text and the recommendation layout.
     */
    private void updateDataUI(int clear, ArrayList<Broker> tmpList,int totalPage,int resultCode){
        if(clear == 1){
            brokerList.clear();
        }
        // Only the first page of a one-page result turns off pull-up; the assignment keeps the
        // page at 1.
        if(mCurrentPage == 1 && tmpList!= null && totalPage == 1){
            mCurrentPage = 1;
            customersListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }else {
            customersListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // tmpList is null when a code 0 or 1 reply had no rows, and the list then keeps any
        // earlier pages.
        if(tmpList!= null){
            brokerList.addAll(tmpList);
        }

        if(brokerList.size()>0){ //当前搜索列表有数据
            // Code 1 rows are listed under the role's no-result text, with the recommendation
            // layout shown.
            if( resultCode == 1){
                emptyText.setText(roleName+"暂无搜索结果");
                emptyText.setVisibility(View.VISIBLE);
                findLayout.setVisibility(View.VISIBLE);
            }else {//0代表完全匹配
                findLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            }

            customersListView.setVisibility(View.VISIBLE);
            adapter.setDataList(brokerList);
            adapter.notifyDataSetChanged();
            refreshComplete();
        }else {
            emptySearchUI();
            findLayout.setVisibility(View.GONE);
            customersListView.setVisibility(View.GONE);
            refreshComplete();
        }
    }

    /**
     * Puts the role name in the no-result text when it is present; otherwise a fixed branch-wide
     * message is shown.
     */
    private void emptySearchUI() {
        emptyText.setVisibility(View.VISIBLE);
        if(StringUtils.isNotEmpty(roleName)){
            emptyText.setText(roleName+"暂无搜索结果");
        }else {
            emptyText.setText("本营业部暂无搜索结果");
        }
    }

    /**
     * Focuses the search box and, about one second later, asks the input method to show the
     * keyboard. The TimerTask runs on the Timer's own thread, and cancel ends that thread after
     * this single run.
     */
    private void popSoftKeyboard(){
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch, 0);
                timer.cancel();
            }
        }, 998);
    }

    /**
     * Sends one page request for keyWord and answers through the handler with a MSG_RES_DATA
     * message, so the caller's clear value and keyword travel with the reply. The page comes from
     * mCurrentPage, not from clear. An exception while building or sending the request is only
     * printed, and then no reply message is posted.
     */
    private void searchBroker(final String keyWord,final int clear){

        JSONObject object = new JSONObject();
        NetUtil.addBasicToken(object);
        try {
            object.put("page",mCurrentPage);
            object.put("pageSize",PAGE_SIZE);
            object.put("keyword", keyWord);
            // The role comes from the intent when isFromOpen is true; otherwise it comes from the
            // stored preference, which defaults to an empty string.
            if(isFromOpen){
                object.put("role",roleID);  //营业部id
            }else {
                object.put("role",PreferencesUtils.getString(QuotationApplication.getApp(), "broker_role", ""));  //营业部id
            }
            QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "cuser/searchbrokerpaged", object, new BaseRequestListener() {
                @Override
                public void onRequestSuc(int resultCode, String msg, JSONObject json) {
                    if(resultCode == 0 || resultCode == 1){ //能搜索到
                        JSONObject dataObj = json.optJSONObject("data");
                        if(dataObj != null) {
                            // The optional recommendation object is copied onto every returned
                            // row. Without it, the ID stays null, the names stay empty and both
                            // statuses stay -1. Inside the object, a missing status reads as 0 and
                            // a missing bid as an empty string.
                            JSONObject broker= dataObj.optJSONObject("recommendation");
                            String recommBrokerID = null;
                            String recommBrokerName = "";
                            String recommBrokerRoleName = "";
                            int recommBrokerStatus = -1;
                            int recommBrokerIdStatus = -1;
                            if(broker != null){
                                recommBrokerStatus = broker.optInt("status");
                                recommBrokerIdStatus = broker.optInt("id_audit_status",-1);
                                recommBrokerID = broker.optString("bid","");
                                recommBrokerName = broker.optString("b_user_name");
                                recommBrokerRoleName = broker.optString("roleName");
                            }
                            // totalPages reads as 0 when missing.
                            int pageAllCount = dataObj.optInt("totalPages");
                            JSONArray listArr = dataObj.optJSONArray("lists");
                            if(listArr!=null && listArr.length()>0){
                                List<Broker> brokers = new ArrayList<>();
                                for(int i = 0; i < listArr.length(); i++) {
                                    JSONObject tmpObj = listArr.optJSONObject(i);
                                    // Null entries in lists are skipped, so a page may hold fewer
                                    // rows than the array length.
                                    if (tmpObj != null) {
                                        Broker broker1 = AccountInfoUtil.getCustomerBean(tmpObj);
                                        broker1.recommBrokerID = recommBrokerID;
                                        broker1.recommBrokerName = recommBrokerName;
                                        broker1.recommBrokerRoleName = recommBrokerRoleName;
                                        broker1.recommBrokerStatus = recommBrokerStatus;
                                        broker1.recommBrokerIdStatus = recommBrokerIdStatus;
                                        brokers.add(broker1);
                                    }
                                }
                                Message msgObj = new Message();
                                msgObj.what = MSG_RES_DATA;
                                Bundle bundle = new Bundle();
                                bundle.putInt("code",resultCode);
                                bundle.putInt("clear",clear);
                                bundle.putInt("totalPage",pageAllCount);
                                bundle.putString("searchKey",keyWord);
                                msgObj.setData(bundle);
                                msgObj.obj = brokers;
                                handler.sendMessage(msgObj);
                                // Returning here keeps the fallback message below from being sent
                                // as well.
                                return;
                            }
                        }
                    }
                    // Every other outcome, including code 0 or 1 with no data or an empty lists
                    // array, sends the server's code with no rows and a page count of 0. A code 0
                    // reply still goes through updateDataUI, which then shows the earlier rows or
                    // the empty state.
                    Message msgObj = new Message();
                    msgObj.what = MSG_RES_DATA;
                    Bundle bundle = new Bundle();
                    bundle.putInt("code",resultCode);
                    bundle.putInt("clear",clear);
                    bundle.putInt("totalPage",0);
                    bundle.putString("searchKey",keyWord);
                    msgObj.setData(bundle);
                    msgObj.obj = null;
                    handler.sendMessage(msgObj);
                }

                @Override
                public void onRequestFail(String errInfo) {
                    Message msgObj = new Message();
                    msgObj.what = MSG_RES_DATA;
                    Bundle bundle = new Bundle();
                    // -1 is never 0 or 1, so a failed request is never shown as rows.
                    bundle.putInt("code",-1);
                    bundle.putInt("clear",clear);
                    bundle.putInt("totalPage",0);
                    bundle.putString("searchKey",keyWord);
                    msgObj.setData(bundle);
                    msgObj.obj = null;
                    handler.sendMessage(msgObj);
                    Toast.makeText(SearchCustomerActivity.this, errInfo, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The cancel text is the only view that registers this listener; tapping it closes the
        // screen.
        if (id == R.id.tv_cancel) {
            finish();
        }
    }
}
