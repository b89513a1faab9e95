/*
 * Fetches the user's stored ID card record from cuser/getidentity, shows its fields, and drives
 * the update flow from the record's process code. requestIdentityInfo fills the bean field on
 * success, and setData copies it into the text views and picks the button label and the
 * failure-reason visibility from process. The button then opens either the progress screen or the
 * photo upload screen. An IDCardInfoPageActionEvent from later screens marks the record in
 * progress and then either closes this page or reloads it.
 */
package com.obdatro.imaster.trade.updateIdCard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.updateIdCard.beans.OldIDCardInfoBean;
import com.obdatro.imaster.trade.updateIdCard.event.IDCardInfoPageActionEvent;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class IDCardInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ScrollView viewsContainer;

    private TextView nameTv;
    private TextView cardNumTv;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView sexTv;
    private TextView birthdayTv;
    private TextView addressTv;
    private TextView organizationTv;
    private TextView failReasonTv;

    private Button updateBtn;


    /**
     * Stays null until the first successful response; onClick and onEvent both check it, so taps
     * and events before the load do nothing.
     */
    private OldIDCardInfoBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_update_id_card_info);
        BaseTitle baseTitle = (BaseTitle) findViewById(R.id.title);
        baseTitle.setTitleContent(getString(R.string.identity_card_information));
        registerTitleBack();

        viewsContainer = (ScrollView) findViewById(R.id.views_container_ll);

        cardNumTv = (TextView) findViewById(R.id.id_card_number_tv);
        startTimeTv = (TextView) findViewById(R.id.start_time_tv);
        endTimeTv = (TextView) findViewById(R.id.end_time_tv);
        nameTv = (TextView) findViewById(R.id.name_tv);
        addressTv = (TextView) findViewById(R.id.id_card_address_tv);
        organizationTv = (TextView) findViewById(R.id.organization_tv);
        sexTv = (TextView) findViewById(R.id.sex_tv);
        birthdayTv = (TextView) findViewById(R.id.birthday_tv);
        failReasonTv = (TextView) findViewById(R.id.failure_reason_tv);
        updateBtn = (Button) findViewById(R.id.update_info_btn);
        updateBtn.setOnClickListener(this);

        requestIdentityInfo();

    }

    /**
     * Process is set to "1" locally first, so even if the reload is slow or fails, the button
     * already routes to the progress screen.
     */
    public void onEvent(IDCardInfoPageActionEvent event) {
        if (bean != null) {
            bean.process = "1";
            if (event.isClosePage) {
                finish();
            } else {
                requestIdentityInfo();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_info_btn:
                if (bean != null) {
                    // Process "1" opens the result screen with 1; "0" or "2" starts the photo
                    // upload with the card number, skipped when idno is empty; any other code
                    // makes the tap a no-op.
                    if ("1".equals(bean.process)) {
                        IDCardInfoResultActivity.open(this, 1);
                    } else if ("0".equals(bean.process) || "2".equals(bean.process)) {
                        if (bean != null && !StringUtils.isEmpty(bean.idno)) {
                            UploadCredPhotoActivity.open(this, bean.idno);
                        }
                    }
                }
                break;
        }
    }

    public void requestIdentityInfo() {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        // Failures while adding the common parameters are only logged, so the request still goes
        // out with whatever was added before the exception.
        try {
            NetUtil.addLoanAgreementParam(params);
            NetUtils.addNewStockParmas(params, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "cuser/getidentity", params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int rtn, String error_info, JSONObject result) {
                dismissLoadingDialog();
                // rtn 0 means success; a success without a data object leaves bean and the views
                // unchanged and shows no message.
                if (rtn == 0) {
                    if (result != null) {
                        JSONObject jsonObject = result.optJSONObject("data");
                        if (jsonObject != null) {
                            try {
                                bean = new OldIDCardInfoBean();
                                // optString yields an empty string for a missing key, so absent
                                // fields show as blank instead of failing the parse.
                                bean.custname = jsonObject.optString("custname");
                                bean.idbegindate = jsonObject.optString("idbegindate");
                                String idenddate = jsonObject.optString("idenddate");
                                // An end date of exactly 3000-12-31 is displayed as 长期 (long
                                // term); any other string, including an empty one, is shown
                                // unchanged.
                                if ("3000-12-31".equals(idenddate)) { //长期
                                    bean.idenddate = "长期";
                                } else {
                                    bean.idenddate = idenddate;
                                }
                                bean.idno = jsonObject.optString("idno");
                                bean.addr = jsonObject.optString("addr");
                                bean.policeorg = jsonObject.optString("policeorg");
                                bean.sex = jsonObject.optString("sex");
                                bean.birthday = jsonObject.optString("birthday");
                                bean.process = jsonObject.optString("process");
                                bean.reason = jsonObject.optString("reason");
                                setData();
                                // The form and button become visible only here, after a parsed
                                // response; before that and after any failure they keep the
                                // layout's visibility.
                                viewsContainer.setVisibility(View.VISIBLE);
                                updateBtn.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Error text from the server wins and an empty one falls back to the generic
                    // network error string; onRequestFail follows the same rule.
                    if (StringUtils.isNotEmpty(error_info)) {
                        ToastUtils.Toast(IDCardInfoActivity.this, error_info);
                    } else {
                        ToastUtils.Toast(IDCardInfoActivity.this, getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String message) {
                dismissLoadingDialog();
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtils.Toast(IDCardInfoActivity.this, message);
                } else {
                    ToastUtils.Toast(IDCardInfoActivity.this, getString(R.string.network_net_error));
                }
            }
        });
    }

    /**
     * Called only after bean is set, so bean itself is not checked; each view is null-checked
     * before use.
     */
    private void setData() {
        if (nameTv != null) {
            nameTv.setText(bean.custname);
        }
        if (startTimeTv != null) {
            startTimeTv.setText(bean.idbegindate);
        }
        if (endTimeTv != null) {
            endTimeTv.setText(bean.idenddate);
        }

        if (cardNumTv != null) {
            cardNumTv.setText(bean.idno);
        }

        if (addressTv != null) {
            addressTv.setText(bean.addr);
        }

        if (organizationTv != null) {
            organizationTv.setText(bean.policeorg);
        }
        if (sexTv != null) {
            sexTv.setText(bean.sex);
        }
        if (birthdayTv != null) {
            birthdayTv.setText(bean.birthday);
        }

        if (updateBtn != null) {
            // Label follows process: "2" gives 重新更新 (update again), "1" gives 查看更新进度 (view
            // progress), and "0", empty or any other value gives 更新有效期 (update validity period).
            if ("2".equals(bean.process)) { //review fail
                updateBtn.setText("重新更新");
            } else if ("1".equals(bean.process)) {
                updateBtn.setText("查看更新进度");
            } else {
                updateBtn.setText("更新有效期");
            }
        }

        if (failReasonTv != null) {
            // The reason shows only for process "2" and is hidden otherwise, so a later load with
            // another code hides a previous reason.
            if ("2".equals(bean.process)) { //review fail
                failReasonTv.setVisibility(View.VISIBLE);
                failReasonTv.setText(bean.reason);
            } else {
                failReasonTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
