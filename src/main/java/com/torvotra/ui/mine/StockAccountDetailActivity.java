/*
 * Shows a trading account detail page. On each resume it reads the stored account status and
 * either shows an opening-status notice or hides the notice and requests account info from the
 * server. The JSON reply is flattened into AccountInfoBean entries: one type-0 header per account
 * group, followed by that group's type-1 label/content rows. Row contents are masked with stars
 * when neither the capital nor the credit account is logged in. The list is then rendered into the
 * container by two view creators, chosen by bean type.
 */
package com.torvotra.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账户详情界面
 */
public class StockAccountDetailActivity extends BaseActivity{
    private ListContainerLayout lvContainerLayout;
    private LinearLayout openLayout;
    private TextView openContent;
    private Button backBtn;
    private Button openBtn;
    /**
     * Both creators are built once in onCreate and reused for every row that fillViews adds,
     * including on later reloads.
     */
    private ListContainerLayout.ItemViewCreator itemViewCreator;
    private ListContainerLayout.ItemViewCreator titleViewCreator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_stock_account_detail);
        registerTitleBack();
        setScreenTitle("交易账户信息");
        lvContainerLayout = findViewById(R.id.list_view_layout);
        openLayout = findViewById(R.id.ll_open_layout);
        openContent = findViewById(R.id.tv_account_content);
        backBtn = findViewById(R.id.tv_account_back);
        openBtn = findViewById(R.id.tv_account_open);
        titleViewCreator = new TitleItemViewCreater();
        itemViewCreator = new ItemViewCreater();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockAccountDetailActivity.this.onBackPressed();
            }
        });
        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtils.goOpenSuccess(StockAccountDetailActivity.this);
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // This runs on every return to the page, so the list is fetched again each time the status
        // is 0. A status other than 0, 1 or 2 leaves the notice layout as it was and makes no
        // request.
        int stockAccountDes = AccountInfoUtil.getStockAccountDes(this);
        switch (stockAccountDes){
            case 1:
                openLayout.setVisibility(View.VISIBLE);
                // Both status branches fill the same format string, each with a different status
                // word.
                String msg = getString(com.obdatro.common.R.string.account_open_status_text
                        , getString(com.obdatro.common.R.string.opening_status));
                openContent.setText(msg);
                break;
            case 2:
                openLayout.setVisibility(View.VISIBLE);
                String msg2 = getString(com.obdatro.common.R.string.account_open_status_text
                        , getString(com.obdatro.common.R.string.unopen_status));
                openContent.setText(msg2);
                break;
            case 0:
                openLayout.setVisibility(View.GONE);
                getAccountInfo();
                break;
        }
    }

    private void getAccountInfo() {
        // The request body holds only what NetUtil.addToken puts into the otherwise empty JSON
        // object.
        String url = NetUtils.getBaseUrl()+"credit/accountinfo";
        JSONObject jsonObject = new JSONObject();
        NetUtil.addToken(jsonObject);
        QuotationApplication.getApp().doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String errorInfo, JSONObject object) {
                StockAccountDetailActivity.this.dismissLoadingDialog();
                // An errorNo of 0 with a null object also falls to the else branch, which shows
                // errorInfo in a toast dialog.
                if (errorNo == 0 && object != null){
                    JSONArray dataList = object.optJSONArray("data");
                    // A missing or empty data array skips fillViews, so rows from an earlier load
                    // stay on screen.
                    if (dataList != null && dataList.length() > 0){
                        List<AccountInfoBean> dataBeans = new ArrayList<>();
                        int dataLength = dataList.length();
                        for (int i = 0; i < dataLength; i++) {
                            JSONObject dataObjc = dataList.optJSONObject(i);
                            if (dataObjc != null){
                                String titleInfo = dataObjc.optString("title","");
                                int dataType = -1;
                                // The group is classified by its title text. 普通 is tested first,
                                // so a title containing both words gets 0, and a title with
                                // neither keeps -1.
                                if (titleInfo.contains("普通")){
                                    //0 - 普通账户
                                    dataType = 0;
                                }else if (titleInfo.contains("信用")){
                                    //1 - 信用账户
                                    dataType = 1;
                                }
                                // The header is added even when the group has no lists array, so a
                                // group can render as a title alone. Example: data [{title:"普通账户",
                                // lists:[{title:"客户号", content:"123"}]}] yields a type-0 bean
                                // "普通账户" followed by a type-1 bean "客户号"/"123".
                                AccountInfoBean titleBean = new AccountInfoBean(0, titleInfo, "", dataType);
                                dataBeans.add(titleBean);
                                JSONArray listInfos = dataObjc.optJSONArray("lists");
                                if (listInfos != null && listInfos.length() > 0){
                                    int listLength = listInfos.length();
                                    for (int m = 0; m < listLength; m++) {
                                        JSONObject infoObjc = listInfos.optJSONObject(m);
                                        if (infoObjc != null){
                                            String infoTitle = infoObjc.optString("title","");
                                            String infoContent = infoObjc.optString("content","");
                                            AccountInfoBean infoBean = new AccountInfoBean(1,infoTitle,infoContent,dataType);
                                            dataBeans.add(infoBean);
                                        }
                                    }
                                }
                            }
                            
                        }
                        // Masking happens before rendering, so the unmasked contents never reach
                        // the views.
                        fillViews(fixBeanByLoginStatus(dataBeans));
                    }
                }else{
                    UIUtil.showToastDialog(StockAccountDetailActivity.this,errorInfo);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                StockAccountDetailActivity.this.dismissLoadingDialog();
                // A null or empty failure message is replaced with the generic network/server
                // error string.
                if (msg != null && !"".equals(msg)){
                    UIUtil.showToastDialog(StockAccountDetailActivity.this,msg);
                }else {
                    UIUtil.showToastDialog(StockAccountDetailActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                }
            }
        });
    }

    /**
     * The container is cleared first, so each successful load replaces the previous rows. Null
     * beans and types other than 0 or 1 are skipped, and list order becomes on-screen order.
     */
    private void fillViews(List<AccountInfoBean> infoBeans) {
        if (lvContainerLayout != null){
            lvContainerLayout.removeAllViews();
            if (infoBeans != null && infoBeans.size() > 0){
                int listLength = infoBeans.size();
                for (int i = 0; i < listLength; i++) {
                    AccountInfoBean infoBean = infoBeans.get(i);
                    if (infoBean != null){
                        if (infoBean.type == 0){
                            lvContainerLayout.addItemView(titleViewCreator,infoBean);
                        }else if (infoBean.type == 1){
                            lvContainerLayout.addItemView(itemViewCreator,infoBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * 未登录资金账户和信用账户时对条目内容做星号处理
     * @param infoBeans 数据列表
     * @return 处理后的数据
     */
    private List<AccountInfoBean> fixBeanByLoginStatus(List<AccountInfoBean> infoBeans) {
        // The returned list is new but holds the same bean objects in the same order, nulls
        // included. Masking rewrites each bean's content in place.
        List<AccountInfoBean> infoBeanList = new ArrayList<>();
        // Both login flags are read once, before the loop, and apply to every bean.
        boolean capitalLogin = AccountInfoUtil.isCapitalLogin(this);
        boolean creditFundlLogin = AccountInfoUtil.isCreditFundlLogin(this);
        if (infoBeans != null && infoBeans.size() > 0){
            int length = infoBeans.size();

            for (int i = 0; i < length; i++) {
                AccountInfoBean infoBean = infoBeans.get(i);
                // Masking applies only when neither login is active; if either login is active,
                // every row stays unmasked. Header beans (type 0) keep their content unchanged.
                if (infoBean != null && !capitalLogin && !creditFundlLogin){
                    //需要对账号进行星号处理
                    if (infoBean.type == 1){
                        infoBean.content = StringUtils.getStarCust(infoBean.content);
                    }
                }
                infoBeanList.add(infoBean);
            }
        }
        return infoBeanList;
    }

    /**
     * Renders type-0 header beans by writing the group title into normal_account_tip_warn. A bean
     * of any other type leaves the inflated view's text untouched.
     */
    class TitleItemViewCreater extends ListContainerLayout.ItemViewCreator<AccountInfoBean> {

        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.view_stock_account_item, parent, false);
        }

        @Override
        protected void setData(AccountInfoBean infoBean) {
            if (infoBean != null && infoBean.type == 0){
                //对于普通信用账户的提示信息的显示
                setText(R.id.normal_account_tip_warn,infoBean.title);
            }
        }
    }

    /**
     * Renders type-1 rows, putting the label into normal_cust_code_tip_tv and the possibly masked
     * content into normal_cust_code_tv.
     */
    class ItemViewCreater extends ListContainerLayout.ItemViewCreator<AccountInfoBean> {

        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.view_stock_account_title, parent, false);
        }

        @Override
        protected void setData(AccountInfoBean infoBean) {
            if (infoBean != null && infoBean.type == 1){
                setText(R.id.normal_cust_code_tip_tv, infoBean.title);
                setText(R.id.normal_cust_code_tv, infoBean.content);
            }
        }

    }

    /**
     * The type field decides which creator fillViews uses. The content field stays mutable because
     * fixBeanByLoginStatus overwrites it with the starred form.
     */
    class AccountInfoBean{
        //0 - title; 1-item
        int type;
        String title = "";
        String content = "";
        public AccountInfoBean(int type, String title, String content,int dataType) {
            this.type = type;
            this.title = title;
            this.content = content;
        }

    }

}
