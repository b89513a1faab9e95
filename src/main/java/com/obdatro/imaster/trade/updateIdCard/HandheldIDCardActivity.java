/*
 * Final step of an ID card update: it shows the handheld card photo, uploads three card images and
 * then submits the identity data. A HandheldPhotoUseEvent posted elsewhere enables the commit
 * button. Commit starts three token requests, one per image type. Each token response leads to
 * uploadImage, which records the returned key and bucket and uploads the file. Each upload then
 * posts a success or failure event back to this activity. onEventCheck waits until all three
 * status fields are non-zero, then either reports failure or calls updateNewIdentityInfo with the
 * stored keys and buckets. The three status fields and six key/bucket fields are shared by all of
 * these callbacks, and resetData clears them at the start of each commit.
 */
package com.obdatro.imaster.trade.updateIdCard;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.group.UploadUtil;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.updateIdCard.beans.IDCardInfoBean;
import com.obdatro.imaster.trade.updateIdCard.event.HandheldPhotoUploadEvent;
import com.obdatro.imaster.trade.updateIdCard.event.HandheldPhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.IDCardPagesCloseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.OppositePhotoUploadEvent;
import com.obdatro.imaster.trade.updateIdCard.event.PositivePhotoUploadEvent;
import com.obdatro.imaster.trade.updateIdCard.util.FileUtil;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class HandheldIDCardActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String TAG = "HandheldIDCardActivity";
    public static final int STATUS_INIT = 0;
    public static final int STATUS_OK = 1;
    public static final int STATUS_FAIL = -1;

    private LinearLayout photoContainerll;
    private ImageView iconIv;
    private TextView tipTv;
    private ImageView photoIv;
    private Button commitBtn;

    /**
     * The three status fields are read together by onEventCheck. They are written from the upload
     * event handlers and changeStatus, and resetData sets them back to 0 at every commit.
     */
    private int positive_status = 0;//0：什么也没做 1：上传成功 -1：失败
    private int opposite_status = 0;
    private int handheld_status = 0;

    /**
     * Becomes true only when a HandheldPhotoUseEvent arrives. The commit button refuses to upload
     * until then.
     */
    private boolean isUploadPhoto = false;

    private IDCardInfoBean bean;

    /**
     * Filled per image by uploadImage from its token response and sent by updateNewIdentityInfo.
     * They are cleared in resetData so a retried commit cannot send keys from an earlier round.
     */
    private String frontKey = "";
    private String backKey = "";
    private String handheldKey = "";

    private String frontBucket = "";
    private String backBucket = "";
    private String handBucket = "";

    /**
     * The extra names used here must match the ones read in onCreate. FLAG_ACTIVITY_NEW_TASK lets
     * a non-activity Context start this screen.
     */
    public static void open(Context context, IDCardInfoBean bean, String filePath, String oppoFilePath) {
        Intent intent = new Intent(context, HandheldIDCardActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("posiFilePath", filePath);
        intent.putExtra("oppoFilePath", oppoFilePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Paths of the two card sides captured earlier. They stay empty strings when the matching
     * extra is absent.
     */
    private String positiveFilePath = "";
    private String oppositeFilePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are set up so that photo and upload events reach the onEvent
        // methods. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_handheld_id_card);

        BaseTitle titleBar = (BaseTitle) findViewById(R.id.title);
        titleBar.setTitleContent(getString(R.string.commit_finish));
        registerTitleBack();

        Intent intent = getIntent();
        if (intent != null) {
            bean = (IDCardInfoBean) intent.getSerializableExtra("bean");
            if (bean == null) {
                finish();
            }
            if (intent.getStringExtra("posiFilePath") != null) {
                positiveFilePath = intent.getStringExtra("posiFilePath");
            }
            if (intent.getStringExtra("oppoFilePath") != null) {
                oppositeFilePath = intent.getStringExtra("oppoFilePath");
            }
        }

        photoContainerll = (LinearLayout) findViewById(R.id.handheld_id_card_ll);
        iconIv = (ImageView) findViewById(R.id.handheld_id_card_icon_iv);
        tipTv = (TextView) findViewById(R.id.handheld_id_card_tip_tv);
        photoIv = (ImageView) findViewById(R.id.handheld_id_card_photo_iv);
        commitBtn = (Button) findViewById(R.id.commit_btn);

        photoContainerll.setOnClickListener(this);
        commitBtn.setOnClickListener(this);

    }

    /**
     * Decodes the handheld photo from the same path uploadImage later uploads for type_handheld.
     * It replaces the placeholder icon and tip with the preview and turns the commit button into
     * its enabled style.
     */
    public void onEvent(HandheldPhotoUseEvent event) {
        if (event != null) {
            iconIv.setVisibility(View.GONE);
            tipTv.setVisibility(View.GONE);
            photoIv.setImageBitmap(BitmapFactory.decodeFile(FileUtil.initPath() + IDCardCameraActivity.HANDHELD_IDENTITY_CARD));
            photoIv.setVisibility(View.VISIBLE);
            commitBtn.setEnabled(true);
            commitBtn.setBackgroundResource(com.obdatro.imaster.R.drawable.btn_blue_bg_no_radius_shape3);
            isUploadPhoto = true;
        }
    }

    /**
     * Each upload event stores its result code in its own status field and leaves the decision to
     * onEventCheck. A code of 1 comes from a finished upload, and -1 comes from changeStatus.
     */
    public void onEvent(PositivePhotoUploadEvent event) {
        Log.d(TAG, "onEvent PositivePhotoUploadEvent");
        positive_status = event.isSuccess;
        onEventCheck("type_positive");
    }

    public void onEvent(OppositePhotoUploadEvent event) {
        Log.d(TAG, "onEvent OppositePhotoUploadEvent");
        opposite_status = event.isSuccess;
        onEventCheck("type_opposite");
    }

    public void onEvent(HandheldPhotoUploadEvent event) {
        Log.d(TAG, "onEvent HandheldPhotoUploadEvent");
        handheld_status = event.isSuccess;
        onEventCheck("type_handheld");
    }

    /**
     * currType only chooses the log prefix; the decision uses all three status fields. Example:
     * positive=1, opposite=-1, handheld=0 returns early as unfinished. When handheld later arrives
     * as 1, the failure branch dismisses the loading dialog and shows the error. The submit runs
     * only for 1,1,1.
     */
    private void onEventCheck(String currType) {
        String logTag = "";
        if (currType.equals("type_handheld")) {
            logTag = "HandheldPhotoUploadEvent:";
        } else if (currType.equals("type_opposite")) {
            logTag = "OppositePhotoUploadEvent:";
        } else if (currType.equals("type_positive")) {
            logTag = "PositivePhotoUploadEvent:";
        }
        //正反手持任意一个没有进行就不进行操作
        if (positive_status == 0 || opposite_status == 0 || handheld_status == 0) {
            Log.d(TAG, logTag + "not finish");
            return;
        }
        //正反手持任意一个失败就展示失败
        if (positive_status == -1 || opposite_status == -1 || handheld_status == -1) {
            Log.d(TAG, logTag + "has fail");
            dismissLoadingDialog();
            UIUtil.showToastDialog(this, "提交失败，请重新提交！");
        }

        //正反面手持全部成功
        if (positive_status == 1 && opposite_status == 1 && handheld_status == 1) {
            Log.d(TAG, "HandheldPhotoUploadEvent:all success");
            dismissLoadingDialog();
            // Disabled while the submit request runs; both callbacks in updateNewIdentityInfo
            // enable it again.
            commitBtn.setEnabled(false);
            updateNewIdentityInfo();
        }
    }

    /**
     * Lets any page in the flow close this one by posting the close event.
     */
    public void onEvent(IDCardPagesCloseEvent event) {
        finish();
    }

    // 修改状态
    private void changeStatus(String currType) {
        // Sets the field and also posts the matching failure event. The event handler for that
        // type then runs onEventCheck with -1 recorded.
        if ("type_positive".equals(currType)) {
            positive_status = -1;
            EventBus.getDefault().post(new PositivePhotoUploadEvent(-1));
        } else if ("type_opposite".equals(currType)) {
            opposite_status = -1;
            EventBus.getDefault().post(new OppositePhotoUploadEvent(-1));
        } else if ("type_handheld".equals(currType)) {
            handheld_status = -1;
            EventBus.getDefault().post(new HandheldPhotoUploadEvent(-1));
        }
    }

    // 请求上传秘钥
    private void requestUploadKey(final String currentType) {
        // Each call sends its own token request, so the three calls made on commit can complete in
        // any order. The status fields, not call order, decide when all are done.
        String requestUrl = NetUtils.getBaseUrl() + "ucloud/token";
        JSONObject requestJson = new JSONObject();
        NetUtil.addToken(requestJson);
        QuotationApplication.doVolleyRequest(requestUrl, requestJson, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject json) {
                try {
                    // A non-zero code marks only this image type as failed. The "data" object is
                    // passed on as text to uploadImage.
                    if (code == 0) {
                        Log.d(TAG, "获取upload key成功");
                        JSONObject jsonData = json.getJSONObject("data");
                        if ("type_positive".equals(currentType)) {
                            uploadImage(jsonData.toString(), "type_positive");
                        } else if ("type_opposite".equals(currentType)) {
                            uploadImage(jsonData.toString(), "type_opposite");
                        } else if ("type_handheld".equals(currentType)) {
                            uploadImage(jsonData.toString(), "type_handheld");
                        }
                    } else {
                        changeStatus(currentType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    changeStatus(currentType);
                    ToastUtils.Toast(HandheldIDCardActivity.this, msg);
                }
            }

            @Override
            public void onRequestFail(String errorReason) {
                // Network failure marks this type as failed, so onEventCheck can still finish the
                // round once the other two report.
                ToastUtils.Toast(HandheldIDCardActivity.this, getString(R.string.network_net_error));
                changeStatus(currentType);
            }
        });
    }

    /**
     * Parses the token text, stores its key and bucket in the fields for this type and chooses the
     * file. Positive and opposite use the paths from the intent, and handheld uses the fixed temp
     * file. It then adds "filePath" and an object "url" built from bucket and key, and passes the
     * whole object as a JSON string to UploadUtil.
     */
    private void uploadImage(String jsonKey, final String currentType) {
        try {
            JSONObject jsonData = new JSONObject(jsonKey);
            String filePath = "";
            String bucket = jsonData.optString("bucket");
            String key = jsonData.optString("key");
            if ("type_positive".equals(currentType)) {
                frontKey = key;
                frontBucket = bucket;
                filePath = positiveFilePath;
            } else if ("type_opposite".equals(currentType)) {
                backKey = key;
                backBucket = bucket;
                filePath = oppositeFilePath;
            } else if ("type_handheld".equals(currentType)) {
                handheldKey = key;
                handBucket = bucket;
                filePath = FileUtil.initPath() + IDCardCameraActivity.HANDHELD_IDENTITY_CARD;
            }
            jsonData.put("filePath", filePath);
            jsonData.put("url", "https://" + bucket + ".ufile.ucloud.cn/" + key);
            Log.d(TAG, jsonData.toString());
            // On success this posts the type's upload event with 1. onFail ignores the code and
            // marks the type failed.
            UploadUtil uploadUtil = new UploadUtil(new UploadUtil.OnUploadListener() {
                @Override
                public void onSuc(String resultUrl) {
                    Log.d(TAG, "文件上传成功");
                    if ("type_positive".equals(currentType)) {
                        EventBus.getDefault().post(new PositivePhotoUploadEvent(1));
                    } else if ("type_opposite".equals(currentType)) {
                        EventBus.getDefault().post(new OppositePhotoUploadEvent(1));
                    } else if ("type_handheld".equals(currentType)) {
                        EventBus.getDefault().post(new HandheldPhotoUploadEvent(1));
                    }
                }

                @Override
                public void onFail(int code) {
                    changeStatus(currentType);
                }
            });
            uploadUtil.execute(jsonData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            changeStatus(currentType);
        }
    }

    /**
     * Builds the submit request from the card data in bean and the six key/bucket fields. Start,
     * end and birthday dates are converted from the YYYY_MM_DD_CN style to YYYY_MM_DD through
     * DateUtil.
     */
    public void updateNewIdentityInfo() {
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("id_code", bean.identity_no);
            requestJson.put("id_begain_date", DateUtil.StringToString(bean.start_time, DateUtil.DateStyle.YYYY_MM_DD_CN, DateUtil.DateStyle.YYYY_MM_DD));
            if (bean != null) {
                // The literal end_time "长期" is not converted; a fixed end date string is sent in
                // its place.
                if ("长期".equals(bean.end_time)) {
                    requestJson.put("id_end_date", "3000-12-31");
                } else {
                    requestJson.put("id_end_date", DateUtil.StringToString(bean.end_time, DateUtil.DateStyle.YYYY_MM_DD_CN, DateUtil.DateStyle.YYYY_MM_DD));
                }
            } else {
                requestJson.put("id_end_date", "3000-12-31");
            }
            requestJson.put("cust_name", bean.name);
            requestJson.put("id_addr", bean.idcard_address);
            requestJson.put("id_iss_agcy", bean.issue_authority);
            requestJson.put("id_sex", bean.sex);
            requestJson.put("id_birthday", DateUtil.StringToString(bean.birthday, DateUtil.DateStyle.YYYY_MM_DD_CN, DateUtil.DateStyle.YYYY_MM_DD));
            requestJson.put("id_front_key", frontKey);
            requestJson.put("id_front_bucket", frontBucket);
            requestJson.put("id_back_key", backKey);
            requestJson.put("id_back_bucket", backBucket);
            requestJson.put("id_inhand_key", handheldKey);
            requestJson.put("id_inhand_bucket", handBucket);
            NetUtil.addLoanAgreementParam(requestJson);
            NetUtils.addNewStockParmas(requestJson, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = NetUtils.getBaseUrl() + "cuser/uploadnewidentity";
        QuotationApplication.doVolleyRequest(requestUrl, requestJson, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject json2) {
                // Both callbacks dismiss the dialog and re-enable commit. Code 0 opens the result
                // page with 0; otherwise the server message is shown, or a fixed text when the
                // message is null.
                dismissLoadingDialog();
                commitBtn.setEnabled(true);
                if (code == 0) {
                    IDCardInfoResultActivity.open(HandheldIDCardActivity.this, 0);
                } else {
                    if (msg != null) {
                        UIUtil.showToastDialog(HandheldIDCardActivity.this, msg);
                    } else {
                        UIUtil.showToastDialog(HandheldIDCardActivity.this, "未知错误");
                    }
                }
            }

            @Override
            public void onRequestFail(String errorReason) {
                dismissLoadingDialog();
                commitBtn.setEnabled(true);
                if (StringUtils.isNotEmpty(errorReason)) {
                    ToastUtils.Toast(HandheldIDCardActivity.this, errorReason);
                } else {
                    ToastUtils.Toast(HandheldIDCardActivity.this, getString(R.string.network_net_error));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The photo area opens the camera page in handheld mode. Commit requires a confirmed
        // handheld photo, then starts a new upload round.
        switch (v.getId()) {
            case R.id.handheld_id_card_ll:
                IDCardFrontCameraActivity.open(this, "type_handheld");
                break;
            case R.id.commit_btn:
                if (!isUploadPhoto) {
                    UIUtil.showToastDialog(this, "请手持身份证拍照验证");
                    return;
                }
                // Must run before the requests start so that onEventCheck counts only results from
                // this round and never treats an old 1 as done.
                resetData();
                showLoadingDialog();
                //上传正面
                requestUploadKey("type_positive");
                requestUploadKey("type_opposite");
                requestUploadKey("type_handheld");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns every status to 0 (nothing done yet) and empties all keys and buckets.
     */
    private void resetData() {
        positive_status = 0;
        opposite_status = 0;
        handheld_status = 0;

        frontBucket = "";
        frontKey = "";
        backBucket = "";
        backKey = "";
        handBucket = "";
        handheldKey = "";
    }
}
