/*
 * Shows the image from a passed check result, uploads it in a signed request, and verifies the
 * signed reply before moving on. onCreate reads "pic_result" only when "check_pass" is true;
 * without a usable bitmap it goes straight to FailActivity with a message. uploadImage builds the
 * form map, signs it with an MD5 over the time, user_id and the image hash, and posts it;
 * ParserUpload turns the reply into an error number and a JSON object. The callback accepts the
 * reply only if it echoes the sent time with a matching signature. It then opens
 * RecordVideoActivity on result "1" and FailActivity with a message otherwise.
 */
package com.garrador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetra.config.GarraDorManager;
import com.soltetra.config.GarraDorUtils;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ProgressDlg;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.mobile.account.tools.ImageUtil;
import com.jalvirex.mobile.account_jz.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuccessActivity extends Activity {
    private BaseTitle title;
    private Bitmap detectBitmap; // 最终需要上传的图片
    private ImageView mSuccessImg;
    private ImageView mSuccessIcon;
    private TextView mSuccessText;
    private ProgressDlg progressDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evsavel_success);
        initView();
        // Stays null unless the intent carries a "result" bundle with "check_pass" true.
        byte[] picRes = null;
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getBundleExtra("result");
            if(bundle != null){
                if(bundle.getBoolean("check_pass")){
                    picRes = bundle.getByteArray("pic_result");
                }
            }
        }
        title.setTitleContent("检测结果");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (picRes != null) {
            // A null bitmap from the conversion leads to the failure branch below.
            detectBitmap = GarraDorUtils.INSTANCE.getBitmapByBytesAndScale(picRes, 1);
        }
        if (detectBitmap != null) {
            mSuccessImg.setImageBitmap(detectBitmap); // 界面显示
            showLoadingDialog();
            uploadImage();
        } else {
            // Finishing first keeps this screen off the back stack. FailActivity reads its message
            // under "mUpload" in the "result" bundle, the same shape every failure path here uses.
            finish();
            Intent failIntent = new Intent(this, FailActivity.class);
            Bundle resultBundle = new Bundle();
            resultBundle.putString("mUpload", "图片生成失败");
            failIntent.putExtra("result", resultBundle);
            startActivity(failIntent);
        }
    }

    private void initView() {
        title = (BaseTitle) findViewById(R.id.title);
        mSuccessImg = (ImageView) findViewById(R.id.success_img);
        mSuccessIcon = (ImageView) findViewById(R.id.iv_success_icon);
        mSuccessText = (TextView) findViewById(R.id.tv_success_text);
    }

    /**
     * 上传图片，进行身份校验。
     */
    public void uploadImage() {
        // Stays "" unless the stored "live_record_content" JSON parses and supplies a url.
        String url = "";
        HashMap<String, String> map = new HashMap<>();
        map.put("funcNo", "502027");
        NetUtils.addToken(map, this);
        String live = PreferencesUtils.getString(this, "live_record_content");
        try {
            if (!StringUtils.isEmpty(live)) {
                JSONObject jb = new JSONObject(live);
                url = jb.optString("url");
                map.put("url", url);
                // The map keeps the original url while the request goes to a rewritten one, with
                // every "?" removed and the session added. Example: url "h/p?" with jsessionId "S"
                // becomes "h/p;jsessionid=S?".
                url = url.replace("?", "") + ";jsessionid=" + jb.optString("jsessionId") + "?";
                map.put("user_id", jb.optString("userId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String base64 = ImageUtil.smallBitmapToBase64(detectBitmap);
        map.put("img_data", base64);
        String time = System.currentTimeMillis() + "";
        String md5 = NetUtils.md5(base64);
        // auth is MD5 of the prefix, the time, "user_id:", user_id, ";img_data_md5:" and the image
        // hash. If user_id was never put, map.get gives null and "null" is hashed. time is kept to
        // compare with the reply.
        String auth = NetUtils.md5("YOUR_SIGN_SALT" + time + "user_id:" + map.get("user_id") + ";img_data_md5:" + md5);
        map.put("time", time);
        map.put("auth", auth);
        NetUtils.doVolleyRequest(url, map, new INetCallback<ParserUpload>() {
            @Override
            public void onOk(ParserUpload parser) {
                dismissLoadingDialog();
                boolean isSuccess = false;
                // getCode reports error_no, so 0 here means the server reported no error number
                // other than zero.
                if (0 == parser.getCode()) {
                    String resultStr = "result";
                    String timeKey = "time";
                    String auth = "auth";
                    String errMsg = "身份识别失败";
                    if (parser.data != null && parser.data.has("results")) {
                        JSONArray jsonArray = parser.data.optJSONArray("results");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.optJSONObject(0);
                            if (jsonObject != null) {
                                String result = jsonObject.optString(resultStr);
                                String resTime = jsonObject.optString(timeKey);
                                String resAuth = jsonObject.optString(auth);
                                // The reply's signature is recomputed from its own time and
                                // result. Example: sent time "123", reply time "123", result "1"
                                // hashes the prefix plus "123result:1". A different time or hash
                                // gives "数据被篡改".
                                String s = "YOUR_SIGN_SALT" + resTime + resultStr + ":" + result;
                                String md5 = NetUtils.md5(s);
                                Log.e("authtest", "localAuth=" + md5);
                                if (time.equals(resTime) && md5.equals(resAuth)) {
                                    if (!StringUtils.isEmpty(result) && "1".equals(result)) {
                                        isSuccess = true;
                                        GarraDorManager.getManager().showEvsaVelVideoResult(1, "");
                                        mSuccessIcon.setVisibility(View.VISIBLE);
                                        mSuccessText.setVisibility(View.VISIBLE);
                                        startActivity(new Intent(SuccessActivity.this, RecordVideoActivity.class));
                                        SuccessActivity.this.finish();
                                    } else {
                                        String msg = jsonObject.optString("msg");
                                        if (!StringUtils.isEmpty(msg)) {
                                            errMsg = msg;
                                        }
                                    }
                                } else {
                                    errMsg = "数据被篡改";
                                }
                            }
                        }
                    }
                    // Every path that misses success ends here, whether data, results or the first
                    // element is missing, the check failed, or result is not "1". errMsg then
                    // holds the server "msg", the tamper text, or the default.
                    if (!isSuccess) {
                        Intent failIntent = new Intent(SuccessActivity.this, FailActivity.class);
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString("mUpload", errMsg);
                        failIntent.putExtra("result", resultBundle);
                        startActivity(failIntent);
                        SuccessActivity.this.finish();
                    }
                } else {
                    // Non-zero error number: the server's error_info is shown, or the default text
                    // when it is empty.
                    SuccessActivity.this.finish();
                    Intent failIntent = new Intent(SuccessActivity.this, FailActivity.class);
                    Bundle resultBundle = new Bundle();
                    if (StringUtils.isEmpty(parser.getMsg())) {
                        resultBundle.putString("mUpload", "身份识别失败");
                    } else {
                        resultBundle.putString("mUpload", parser.getMsg());
                    }
                    failIntent.putExtra("result", resultBundle);
                    startActivity(failIntent);
                }
            }

            @Override
            public void onFail(ParserUpload parser) {
                // The dialog is dismissed before leaving; the message falls back to a retry prompt
                // when the parser has none.
                dismissLoadingDialog();
                String errMsg = "身份识别失败，请重试";
                if (!StringUtils.isEmpty(parser.getMsg())) {
                    errMsg = parser.getMsg();
                }
                Log.e("onFail", "===" + errMsg);
                SuccessActivity.this.finish();
                Intent failIntent = new Intent(SuccessActivity.this, FailActivity.class);
                Bundle resultBundle = new Bundle();
                resultBundle.putString("mUpload", errMsg);
                failIntent.putExtra("result", resultBundle);
                startActivity(failIntent);
            }
        }, new ParserUpload());
    }


    /**
     * 显示正在加载中的Dialog
     */
    private void showLoadingDialog() {
        // The dialog is created once and reused, and shown only when not already showing, so
        // repeated calls do not stack dialogs.
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(this);
            progressDlg.setMessage("检测中...");
        }
        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    /**
     * 隐藏正在加载中的Dialog
     */
    private void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    private class ParserUpload implements IParser {
        private int errorCode = -1;//代表失败
        private int errorNo = -1;
        private String errorInfo = "";
        public JSONObject data = null;

        @Override
        public void parse(String response) {
            // An empty response keeps the defaults: code -1, message "" and data null. A parse
            // error likewise leaves data null and the code at -1.
            if(TextUtils.isEmpty(response)) return;

            try {
                data = new JSONObject(response);
                // optInt and optString give 0 and "" for missing keys, so a JSON reply without
                // "error_no" yields code 0 in onOk.
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }
}
