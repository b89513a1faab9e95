/*
 * Closes the earlier ID card pages by posting IDCardPagesCloseEvent, then sets up the title and
 * button according to the page_from extra and posts an IDCardInfoPageActionEvent carrying that
 * origin as a boolean. It then requests the update status from the cuser/getfreshidstatus
 * endpoint. On success it shows IDCardResultView at step 0 or 1 with the returned create_time. The
 * button only closes the page.
 */
package com.obdatro.imaster.trade.updateIdCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.updateIdCard.event.IDCardInfoPageActionEvent;
import com.obdatro.imaster.trade.updateIdCard.event.IDCardPagesCloseEvent;
import com.obdatro.imaster.trade.updateIdCard.view.IDCardResultView;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class IDCardInfoResultActivity extends BaseFragmentActivity implements View.OnClickListener{
    private Button commitBtn;
    private IDCardResultView mResultView;
    public static final String TAG = "IDCardInfoResultActivity";
    /**
     * Values of the page_from extra. Any value other than HANDHELD_ID_PAGE takes the
     * ID_CARD_INFO_PAGE branches.
     */
    public static final int HANDHELD_ID_PAGE = 0;
    public static final int ID_CARD_INFO_PAGE = 1;
    private int pageFrom = HANDHELD_ID_PAGE;

    public static void open(Context context, int pageFrom){
        Intent intent = new Intent(context, IDCardInfoResultActivity.class);
        intent.putExtra("page_from", pageFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted before the layout is set, so subscribed pages such as IDCardInfoConfirmActivity
        // finish and this page is left on top.
        EventBus.getDefault().post(new IDCardPagesCloseEvent());
        setContentView(R.layout.activity_id_card_info_result);

        BaseTitle mTitle = (BaseTitle) findViewById(R.id.title);
        registerTitleBack();
        mResultView = (IDCardResultView) findViewById(R.id.result_view);

        commitBtn = (Button) findViewById(R.id.commit_btn);
        commitBtn.setOnClickListener(this);

        Intent intent = getIntent();
        if(intent != null){
            // Falls back to HANDHELD_ID_PAGE when the extra is absent.
            pageFrom = intent.getIntExtra("page_from",HANDHELD_ID_PAGE);
        }
        if(pageFrom == HANDHELD_ID_PAGE){
            EventBus.getDefault().post(new IDCardInfoPageActionEvent(true));
            mTitle.setTitleContent("提交完成");
            commitBtn.setText("完成");
        }else {
            EventBus.getDefault().post(new IDCardInfoPageActionEvent(false));
            mTitle.setTitleContent("更新进度");
            commitBtn.setText("知道了");
        }
        getUpdateStatus();
    }

    public void getUpdateStatus(){
        // The loading dialog is dismissed in both the success and the failure callback.
        showLoadingDialog();

        JSONObject tradejo = new JSONObject();
        try {
            // An exception is only printed, and the request is still sent with whatever parameters
            // were added before it.
            NetUtil.addLoanAgreementParam(tradejo);
            NetUtils.addNewStockParmas(tradejo, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetUtils.getBaseUrl() + "cuser/getfreshidstatus";
        QuotationApplication.doVolleyRequest(url, tradejo, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String decodedData, JSONObject json) {
                dismissLoadingDialog();
                // The result view and button are made visible only when code is 0 and a data
                // object is present. With code -1 a toast is shown, and other codes show nothing.
                if (code == 0) {
                    if(json != null && json.optJSONObject("data") != null){
                        JSONObject data = json.optJSONObject("data");
                        try {
                            String create_time = data.optString("create_time");
                            if(pageFrom == HANDHELD_ID_PAGE){
                                // Step 0 for the handheld origin and 1 otherwise, so the same
                                // server time is marked at a different progress stage.
                                mResultView.setStep(0, create_time);
                            }else {
                                mResultView.setStep(1, create_time);
                            }
                            mResultView.setVisibility(View.VISIBLE);
                            commitBtn.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else if(code == -1){
                    ToastUtils.Toast(IDCardInfoResultActivity.this, "没有提交过修改申请!");
                }
            }

            @Override
            public void onRequestFail(String msg) {
                dismissLoadingDialog();
                // An empty failure message falls back to the generic network error string.
                if (StringUtils.isNotEmpty(msg)){
                    ToastUtils.Toast(IDCardInfoResultActivity.this, msg);
                }else {
                    ToastUtils.Toast(IDCardInfoResultActivity.this, getString(R.string.network_net_error));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.commit_btn:
                // This button only closes the page. Both "完成" and "知道了" lead here.
                finish();
                break;
        }
    }
}
