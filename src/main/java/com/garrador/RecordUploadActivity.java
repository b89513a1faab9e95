/*
 * Uploads a recorded video and reports the outcome to the web activity through a fixed chain of
 * steps. onCreate starts it. requestUploadKey fetches upload credentials, uploadFile PUTs the
 * local mp4 to a storage URL built from them while driving the progress ring, and
 * requestUploadFile then reports the stored video's address and the saved recording details to a
 * second service. Every step writes its result into allCode. The step that finishes the chain,
 * whether it succeeds or fails, shows the next button. Pressing that button or confirming the back
 * dialog sends a result message to OpenWebActivity and finishes the screen. The pending OkHttp
 * call is kept so onStop can cancel it.
 */
package com.garrador;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ProgressDlg;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.adf.log.Logger;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.mobile.account_jz.R;
import com.jalvirex.mobile.tools.ProgressHelper;
import com.jalvirex.mobile.tools.ProgressUIListener;
import com.jalvirex.mobile.tools.RecordAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for both the next button and the title's back control.
 */
public class RecordUploadActivity extends AppCompatActivity implements View.OnClickListener {
    private Button nextBtn;
    private CircleProgressBar circleProgressBar;
    private TextView textProgress;
    private ImageView doneImg;
    /**
     * Recorded video, resolved from RecordVideoActivity's static path and name once credentials
     * arrive.
     */
    private File vFile;
    private BaseTitle mTitle;
    /**
     * In-flight upload; set only when the file exists and the PUT is enqueued.
     */
    private Call call;
    /**
     * Upload outcome read by onClick. It stays -1 until requestUploadFile reports a code and is
     * reset to -1 on every failure path, so only a server code of 0 counts as success.
     */
    private int allCode = -1;
    /**
     * Created on first use and reused for later loading dialogs.
     */
    private ProgressDlg progressDlg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_upload);
        findViews();
        setListeners();
        mTitle.setTitleContent("视频录制");
        // A maximum of 100 matches the percent * 100 values written during the upload.
        circleProgressBar.setMax(100);
        circleProgressBar.setProgress(0);
        // The upload chain starts as soon as the views exist, with no user action.
        requestUploadKey();
    }

    private void findViews() {
        circleProgressBar = (CircleProgressBar) findViewById(R.id.circle_upload);
        doneImg = (ImageView) findViewById(R.id.iv_upload_done);
        textProgress = (TextView) findViewById(R.id.tv_upload_percent);
        nextBtn = (Button) findViewById(R.id.btn_next);
        mTitle = (BaseTitle) findViewById(R.id.title);
    }

    private void setListeners() {
        nextBtn.setOnClickListener(this);
        mTitle.setLeftOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // Any value other than 0, including the initial -1 and nonzero server codes, sends the
            // failure flag.
            if (0 != allCode) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("liveDetectionFlag", "-3");
                    obj.put("liveDetectionMsg", "录音上传失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every outcome sends the same message type and differs only in the flag and
                // message fields.
                AppMsg appMsg = new AppMsg("open", "open", "60006", obj);
                // If the web activity is gone, no message is sent, but the screen still finishes
                // below.
                if (null != OpenWebActivity.getInstance()) {
                    OpenWebActivity.getInstance().callMessage(appMsg);
                }
            } else {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("liveDetectionFlag", "0");
                    obj.put("liveDetectionMsg", "自助见证成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppMsg appMsg = new AppMsg("open", "open", "60006", obj);
                if (null != OpenWebActivity.getInstance()) {
                    OpenWebActivity.getInstance().callMessage(appMsg);
                }
            }
            // Finishes after either branch, so one tap ends the screen whatever the outcome.
            finish();
        } else if (v.getId() == R.id.title_back) {
            // The title's back control goes through the same confirmation dialog as the system
            // back key.
            onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Requests for the audio service are answered by the application context instead of this
        // activity's base context. All other system services resolve as usual.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The left button only closes the dialog and keeps the upload running. The right button
        // reports an interruption and leaves.
        RecordAlertDialog buildHarvest = new RecordAlertDialog(this);
        buildHarvest.setMessageContent(getString(R.string.garrador_record_upload_confirm))
                .setAlertButton("取消", "确认离开")
                .setDialogCallback(new RecordAlertDialog.RecordDialogCallback() {
                    @Override
                    public void onLeftButtonClick() {
                    }

                    @Override
                    public void onRightButtonClick() {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("liveDetectionFlag", "-4");
                            obj.put("liveDetectionMsg", "自助见证中断");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AppMsg appMsg = new AppMsg("open", "open", "60006", obj);
                        if (null != OpenWebActivity.getInstance()) {
                            OpenWebActivity.getInstance().callMessage(appMsg);
                        }
                        finish();
                    }
                });
        buildHarvest.show();
    }

    @Override
    protected void onStop() {
        // Cancelling makes OkHttp deliver onFailure to the enqueued callback, which sets allCode
        // to -1 and shows the failure state.
        super.onStop();
        if (null != call) {
            call.cancel();
        }
    }

    private void requestUploadKey() {
        // Asks for an upload token for an mp4. On code 0 the "data" object is handed to
        // uploadFile.
        String url = NetUtils.getBaseUrl() + "ucloud/token";
        JSONObject jsonParams = new JSONObject();
        NetUtil.addToken(jsonParams);
        try {
            jsonParams.put("contentType", "application/mp4");
            jsonParams.put("fileExt", ".mp4");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, jsonParams, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject json) {
                if (code == 0) {
                    JSONObject data = json.optJSONObject("data");
                    // The object is serialized here and parsed again inside uploadFile.
                    uploadFile((data.toString()));
                } else {
                    // Shows the next button so the user can leave. allCode -1 makes that tap
                    // report failure.
                    allCode = -1;
                    nextBtn.setVisibility(View.VISIBLE);
                    textProgress.setText("视频上传失败");
                    UIUtil.showToastDialog(RecordUploadActivity.this, "视频上传异常，请检查网络，重新再试。");
                }
            }

            @Override
            public void onRequestFail(String msg) {
                allCode = -1;
                nextBtn.setVisibility(View.VISIBLE);
                textProgress.setText("视频上传失败");
                UIUtil.showToastDialog(RecordUploadActivity.this, "视频上传异常，请检查网络，重新再试。");
            }
        });
    }

    private void uploadFile(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            final String bucket = obj.optString("bucket");
            final String key = obj.optString("key");
            final String authorization = obj.optString("authorization");
            String url = "https://" + bucket + ".ufile.ucloud.cn/" + key;
            vFile = new File(RecordVideoActivity.RecordFilePath + RecordVideoActivity.RecordFileName);
            if (vFile.exists()) {
                // Connect timeout is 10 s, read and write are 120 s each, and the whole call is
                // capped at 150 s.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .callTimeout(150, TimeUnit.SECONDS)
                        .build();
                MediaType MEDIA_TYPE_WEBM = MediaType.parse("application/mp4");
                // The file itself is the request body, sent as application/mp4 with the
                // server-issued Authorization header.
                RequestBody rqBody = RequestBody.create(MEDIA_TYPE_WEBM, vFile);
                Headers.Builder headerBuilder = new Headers.Builder();
                headerBuilder.add("Content-Type", "application/mp4");
                headerBuilder.add("Authorization", authorization);
                Headers headers = headerBuilder.build();
                // Wraps the body so progress callbacks update the ring and label.
                RequestBody rqBody2 = ProgressHelper.withProgress(rqBody, new ProgressUIListener() {
                    @Override
                    public void onUIProgressStart(long totalBytes) {
                        super.onUIProgressStart(totalBytes);
                    }

                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                        // percent is scaled by 100. For example, 0.4567 sets the ring to 45 after
                        // int truncation and passes 45.67 to NumberUtils.format with 2 as its
                        // digit argument.
                        circleProgressBar.setProgress((int) (percent * 100));
                        textProgress.setText("视频上传中" + NumberUtils.format(percent * 100, 2, true) + "%");
                    }

                    @Override
                    public void onUIProgressFinish() {
                        super.onUIProgressFinish();
                    }
                });
                final Request request = new Request.Builder()
                        .headers(headers)
                        .url(url)
                        .put(rqBody2)
                        .build();
                // Stored so onStop can cancel the upload.
                call = okHttpClient.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        allCode = -1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // UI thread
                                nextBtn.setVisibility(View.VISIBLE);
                                textProgress.setText("视频上传失败");
                                UIUtil.showToastDialog(RecordUploadActivity.this, "视频上传异常，请检查网络，重新再试。");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        try {
                            // string() reads the whole body, and the finally block closes the
                            // response before anything is posted. The status code checked later is
                            // still held on the Response object after close.
                            Logger.info("=====test response content" + response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            response.close();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // UI thread
                                if (response.code() == 200) {
                                    circleProgressBar.setProgress(100);
                                    // The second step runs only after storage confirms the PUT.
                                    requestUploadFile(bucket, key);
                                } else {
                                    allCode = -1;
                                    nextBtn.setVisibility(View.VISIBLE);
                                    textProgress.setText("视频上传失败");
                                    UIUtil.showToastDialog(RecordUploadActivity.this, "视频上传异常，请检查网络，重新再试。");
                                }
                            }
                        });
                    }
                });
            } else {
                // With no recorded file, only a toast appears. The next button stays hidden and
                // allCode is unchanged.
                UIUtil.showToastDialog(RecordUploadActivity.this, "录音文件不存在");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the uploaded video to the service named by the saved "live_record_content" JSON.
     * That JSON supplies the user and session fields as well as the target URL.
     */
    public void requestUploadFile(String bucket, final String key) {
        showLoadingDialog();
        String url = "";
        HashMap<String, String> mCustomHashLinkedList = NetUtils.getTradeNormalParams(this);
        mCustomHashLinkedList.put("funcNo", "501933");
        try {
            String result = PreferencesUtils.getString(RecordUploadActivity.this, "live_record_content");
            if (!StringUtils.isEmpty(result)) {
                JSONObject obj = new JSONObject(result);
                mCustomHashLinkedList.put("user_id", obj.optString("userId"));
                mCustomHashLinkedList.put("fileType", "VIDEO");
                mCustomHashLinkedList.put("videoExist", "1");
                mCustomHashLinkedList.put("suffix", ".mp4");
                mCustomHashLinkedList.put("video_length", obj.optString("video_length"));
                mCustomHashLinkedList.put("start_time", obj.optString("start_time"));
                mCustomHashLinkedList.put("jsessionid", obj.optString("jsessionId"));
                mCustomHashLinkedList.put("autentication_type", obj.optString("autenticationType"));
                // Built from the same bucket and key as the PUT target.
                mCustomHashLinkedList.put("videoUrl", "http://" + bucket + ".ufile.ucloud.cn/" + key);
                url = obj.optString("url");
                url = url.replace("?", "") + ";jsessionid=" + obj.optString("jsessionId") + "?";
                mCustomHashLinkedList.put("url", url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is parsed by a fresh ParserUpload, which the callbacks receive.
        NetUtils.doVolleyRequest(url, mCustomHashLinkedList, new INetCallback<ParserUpload>() {
            @Override
            public void onOk(ParserUpload data) {
                dismissLoadingDialog();
                nextBtn.setVisibility(View.VISIBLE);
                // The server's error_no becomes the outcome that onClick reads, and 0 marks
                // success.
                allCode = data.getCode();
                if (0 == data.getCode()) {
                    doneImg.setVisibility(View.VISIBLE);
                    textProgress.setText("视频上传成功，请点击提交");
                } else {
                    textProgress.setText("视频上传失败");
                    // An empty server message falls back to the generic network toast.
                    if (StringUtils.isEmpty(data.getMsg())) {
                        UIUtil.showToastDialog(RecordUploadActivity.this, "您的网络暂时不通");
                    } else {
                        UIUtil.showToastDialog(RecordUploadActivity.this, data.getMsg());
                    }
                }
            }

            @Override
            public void onFail(ParserUpload data) {
                allCode = -1;
                nextBtn.setVisibility(View.VISIBLE);
                textProgress.setText("视频上传失败");
                UIUtil.showToastDialog(RecordUploadActivity.this, "您的网络暂时不通");
                dismissLoadingDialog();
            }
        }, new ParserUpload());
    }

    /**
     * Skips show() while the dialog is already visible, so repeated calls don't stack dialogs.
     */
    private void showLoadingDialog() {
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(this);
            progressDlg.setMessage("加载中...");
        }
        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    /**
     * 取消加载框
     */
    private void dismissLoadingDialog() {
        // Safe to call before any dialog was created, and a no-op when it is already hidden.
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    /**
     * Parses the report response. getCode is -1 when the text is empty or not valid JSON. If the
     * JSON parses but has no "error_no", optInt gives 0, which counts as success.
     */
    private class ParserUpload implements IParser {
        public JSONObject data = null;
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";

        @Override
        public void parse(String result) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    data = new JSONObject(result);
                    errorCode = data.optInt("errorCode");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    if (errorNo == 0 && data.has("results")) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            // Returns error_no, not errorCode.
            return errorNo;
        }

        @Override
        public String getMsg() {
            // Returns error_info, or an empty string when nothing was parsed.
            return errorInfo;
        }
    }
}
