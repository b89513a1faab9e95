/*
 * Lists the user's active fixed-investment plans. The list is requested from fund/myfixedinvest in
 * onResume, so it reloads each time the screen returns to the foreground, including after
 * returning from the new-plan or ended-plan screens. A response either fills the adapter or shows
 * the no-data view. Tapping a row opens that plan's detail page, and the two buttons open the
 * new-plan search screen and InvestEndListActivity.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.InvestListBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FundMyInvestActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    private ViewGroup noDataView;
    private RecyclerView recycler;
    private TextView addInvestTv;
    private TextView endInvestTv;
    private BaseRecyclerAdapter<InvestListBean> adapter;

    public static void open(Context context) {
        Intent intent = new Intent(context, FundMyInvestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_my_invest;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BaseTitle titleBar = findViewById(R.id.title);
        titleBar.setTitleContent("我的定投");
        // Taps on the title's left button go to this activity's onClick.
        titleBar.setLeftOnClickListener(this);
        recycler = (RecyclerView) findViewById(R.id.my_invest_list);
        addInvestTv = findViewById(R.id.new_invest_btn);
        endInvestTv = findViewById(R.id.end_invest_tv);
        noDataView = findViewById(R.id.no_account_rl);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new BaseRecyclerAdapter<InvestListBean>(this,null,R.layout.fund_my_invest_list_item) {

            // Each row shows the fund name, code, the text from totalInvest and the action time.
            @Override
            protected void convert(BaseViewHolder holder, InvestListBean item) {
                ((TextView) holder.getView(R.id.fund_name_tv)).setText(item.getOfName());
                ((TextView) holder.getView(R.id.fund_code_tv)).setText(item.getOfCode());
                ((TextView) holder.getView(R.id.invest_money_tv)).setText(item.totalInvest());
                ((TextView) holder.getView(R.id.invest_num_tv)).setText(item.getActiontime());
            }
        }).setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View parent, final int position) {
                // The item is looked up by position and the detail page opens only when the lookup
                // returns a bean.
                InvestListBean item = adapter.getItem(position);
                if(item != null){
                    FundInvestDetailActivity.open(FundMyInvestActivity.this, item);
                }
            }
        });
        adapter.openLoadAnimation(false);
        recycler.setAdapter(adapter);
        addInvestTv.setOnClickListener(this);
        endInvestTv.setOnClickListener(this);
    }


    private void requestInvestList(){
        String fundinvestUrl = NetUtils.getBaseUrl() + "fund/myfixedinvest";
        JSONObject tempInfo = new JSONObject();
        NetUtils.addNewStockParmas(tempInfo,this);
        // The dialog shown here is dismissed at the start of both the success and the failure
        // callbacks.
        showLoadingDialog();
        QuotationApplication.doVolleyRequest(fundinvestUrl, tempInfo, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject jsonObject) {
                dismissLoadingDialog();
                // Code 0 means success; any other code shows the server message and the no-data
                // view.
                if (code == 0) {
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    if (dataObj != null) {
                        // Only normalList is read, and null entries in the array are skipped.
                        JSONArray array = dataObj.optJSONArray("normalList");
                        List<InvestListBean> list = new ArrayList<InvestListBean>();
                        if (array != null && array.length() > 0) {
                            for (int i = 0, size = array.length(); i < size; i++) {
                                JSONObject tempObj = array.optJSONObject(i);
                                if (tempObj != null) {
                                    list.add(InvestListBean.convert(tempObj));
                                }
                            }

                        }
                        //数据刷新
                        if (list.size() == 0) {
                            // When the list is empty the adapter keeps its previous rows, but the
                            // list is hidden behind the no-data view.
                            recycler.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        } else {
                            recycler.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            adapter.setData(list);
                        }

                    } else { //没有数据
                        recycler.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else { //请求失败
                    UIUtil.showToastDialog(FundMyInvestActivity.this, msg);
                    recycler.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestFail(String s) {
                // On a network failure only an error dialog is shown; the visibility of the list
                // and the no-data view is left as it was, so earlier content stays on screen.
                dismissLoadingDialog();
                UIUtil.showToastDialog(FundMyInvestActivity.this, getString(R.string.network_server_error));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initView keeps the list current after returning from other
        // screens.
        requestInvestList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //新建定投
            case R.id.new_invest_btn:
                FundMainInvestActivity.open(this);
                break;
            case R.id.end_invest_tv:
                InvestEndListActivity.open(this);
                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
