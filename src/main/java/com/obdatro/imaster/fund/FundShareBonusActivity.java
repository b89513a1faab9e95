/*
 * Lets the user pick the dividend method for one fund. open() packs the fund, its current method,
 * a code-to-label map and an ordered list of allowed codes into the intent. initView reads them
 * back, builds one row per allowed code, and marks the row whose value equals selectValNew.
 * Tapping a row moves the mark and sets whether the commit button is enabled. Committing posts the
 * value to "fund/setdividendmethod". After the user confirms the success dialog, the value goes
 * back to the caller under EXTRA_SHARE_BEAN_SELECT with RESULT_CODE.
 */
package com.obdatro.imaster.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.github.library.view.LoadType;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.fund.bean.FundSetDividendParser;
import com.obdatro.imaster.fund.bean.FundShareBonusBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.WebStaticPageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金分红方式
 */
public class FundShareBonusActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * open() starts this screen with REQUEST_CODE, and a successful commit returns RESULT_CODE, so
     * callers match both in onActivityResult.
     */
    public static final  int REQUEST_CODE = 1000;
    public static final  int RESULT_CODE = 1001;
    public static final  String EXTRA_SHARE_BEAN_SELECT = "extra_share_bean_select";

    RecyclerView mRecyclerView;
    Button commitBtn;
    private BaseRecyclerAdapter<FundShareBonusBean> mAdapter;
    private FundInfoBean mFundDealBean = new FundInfoBean();
    //已有的分红方式
    private String selectVal = "";
    //用于保存修改的值
    private String selectValNew = "";
    /**
     * Maps each dividend code to its display label, and may lack some codes.
     */
    private Map<String,String> dict;
    /**
     * Gives the row order; one row is built per entry.
     */
    private ArrayList<String> allDividend;
    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_share_bonus;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.share_bonus_recycler_view);
        commitBtn = findViewById(R.id.share_bonus_btn);
        // Listeners are attached before the intent checks, so they exist even on the paths that
        // call finish.
        setListener();
        Intent intent = getIntent();
        if(intent == null) {
            finish();
            return;
        }
        mFundDealBean = intent.getParcelableExtra("extra_param_fund_holding");
        selectVal = intent.getStringExtra("extra_param_share_bonus");
        // Normalizing null to "" keeps the equals calls in convert and onItemClick from failing on
        // null.
        if(TextUtils.isEmpty(selectVal)) selectVal = "";
        selectValNew = selectVal;
        // Both extras are unchecked casts of Serializable values, matching the HashMap and
        // ArrayList that open() stores.
        dict = (Map<String, String>) intent.getSerializableExtra("extra_param_share_dict");
        allDividend = (ArrayList<String>) intent.getSerializableExtra("extra_param_share_all_dividen");
        if(mFundDealBean == null) {
            finish();
            return;
        }

        BaseTitle title = findViewById(R.id.title);
        String titleContent = "";
        // The code is appended only when a name exists. For example, name "A" and code "001" give
        // "A 001", while a missing name gives an empty title even when a code is present.
        if(!TextUtils.isEmpty(mFundDealBean.fund_name)) {
            titleContent = titleContent + mFundDealBean.fund_name+" ";
            if(!TextUtils.isEmpty(mFundDealBean.fund_code))
                titleContent = titleContent + mFundDealBean.fund_code;
        }
        title.setTitleContent(titleContent);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseRecyclerAdapter<FundShareBonusBean>(this, null, R.layout.item_fund_share_bonus_list) {
            @Override
            protected void convert(BaseViewHolder helper, FundShareBonusBean data) {
                ((TextView) helper.getView(R.id.tv_share_bonus)).setText(data.getName());
                // Rows re-run this check on every notifyDataSetChanged, so only the row equal to
                // selectValNew shows the mark.
                if(selectValNew.equals(data.getValue())) {
                    helper.getView(R.id.iv_share_bonus_select).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_share_bonus_select).setVisibility(View.INVISIBLE);
                }
            }
        };
        mAdapter.openLoadAnimation(false);
        mAdapter.openLoadingMore(false);
        mAdapter.setLoadMoreType(LoadType.CUSTOM);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FundShareBonusBean shareBonusBean = mAdapter.getItem(position);
                if(shareBonusBean == null) return;
                String shareBonus = shareBonusBean.getValue();
                // A non-empty value other than the original enables commit, and an empty value
                // always enables it. Tapping the original again disables it. For example, with
                // original "1", tapping "0" enables and tapping "1" disables.
                if(!TextUtils.isEmpty(shareBonus) && !shareBonus.equals(selectVal)) {
                    commitBtn.setEnabled(true);
                } else if(TextUtils.isEmpty(shareBonus)) {
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setEnabled(false);
                }
                selectValNew = shareBonus;
                mAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        setupData();
        // The button stays disabled after the rows load until the user taps a row.
        commitBtn.setEnabled(false);
    }

    private void setListener() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.share_setting_tv).setOnClickListener(this);
        findViewById(R.id.share_bonus_btn).setOnClickListener(this);
    }

    /**
     * Each code in allDividend becomes a row whose name is its dict label, or the code itself when
     * no label exists. For example, with dict {"1":"Label"}, codes "1" and "2" give rows named
     * "Label" and "2". If either input is missing, the list is empty.
     */
    private void setupData() {
        List<FundShareBonusBean> mList = new ArrayList<>();
        if(allDividend != null && allDividend.size() > 0 && dict != null) {
            for(String key:allDividend) {
                String shareBonus = dict.get(key);
                FundShareBonusBean shareBonusBean = new FundShareBonusBean();
                if(TextUtils.isEmpty(shareBonus)) {
                    shareBonusBean.setName(key);
                } else {
                    shareBonusBean.setName(shareBonus);
                }
                shareBonusBean.setValue(key);
                mList.add(shareBonusBean);
            }
        }


        mAdapter.setData(mList);
    }

    private void setFundDividendMethod(final String method) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ofcode", mFundDealBean.fund_code);
        // A null or empty method is sent as "", and the same normalization is used for the
        // returned extra.
        params.put("dividendmethod",TextUtils.isEmpty(method)?"":method);
        NetUtils.addToken(params, this);
        NetUtils.addLoanToken(params, this);
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "fund/setdividendmethod", params,
                new INetCallback<FundSetDividendParser>() {
                    @Override
                    public void onOk(FundSetDividendParser data) {
                        // Once the activity is finishing, this callback does no UI work, so
                        // neither dialog call runs.
                        if (isFinishing()) return;
                        dismissLoadingDialog();
                        UIUtil.showToastDialog(FundShareBonusActivity.this, getString(R.string.share_bonus_setting_success),
                                new ToastDialog.ToastConfirmCallback() {
                                    @Override
                                    public void onConfirmClick() {
                                        Intent resultData = new Intent();
                                        // The result is delivered only after the user confirms the
                                        // success dialog, and then the screen closes.
                                        setResult(RESULT_CODE, resultData.putExtra(EXTRA_SHARE_BEAN_SELECT, TextUtils.isEmpty(method)?"":method));
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onFail(FundSetDividendParser data) {
                        // Failure keeps the screen open with the current selection, so the user
                        // can press commit again.
                        dismissLoadingDialog();
                        UIUtil.showToastDialog(FundShareBonusActivity.this, getString(R.string.network_internet_error));
                    }
                }, new FundSetDividendParser());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.share_setting_tv:
                WebStaticPageActivity.startMe(this, "场外基金分红方式说明", "capp_dividend");
                break;
            case R.id.share_bonus_btn:
                setFundDividendMethod(""+selectValNew);
                break;
        }
    }

    /**
     * The extra keys here must match the ones initView reads. The dict must be a HashMap so that
     * it travels as a Serializable extra.
     */
    public static void open(Activity activity, FundInfoBean mFundDealBean, String selectShareBonus, HashMap<String, String> dict, ArrayList<String> allDividend) {
        Intent intent = new Intent(activity, FundShareBonusActivity.class);
        intent.putExtra("extra_param_fund_holding", mFundDealBean);
        intent.putExtra("extra_param_share_bonus", selectShareBonus);
        intent.putExtra("extra_param_share_dict", dict);
        intent.putExtra("extra_param_share_all_dividen", allDividend);
        activity.startActivityForResult(intent, REQUEST_CODE);

    }

}
