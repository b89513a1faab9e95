/*
 * Gets an ID-card picture, either from the in-app camera screen PhotographActivity or from the
 * system gallery, and then uploads it or sends it for recognition. onCreate copies the intent
 * extras into param, derives the file name and opens a picker through goActivity. onActivityResult
 * decodes the picture on a background task, stores a base64 copy in the static base64Str, writes a
 * JPEG under PATH and posts builderRootPanel to mHandler to show a preview. Confirming calls onOk
 * and then upload, which either sends the saved file through NetCallBack or, for investment
 * requests, goes through getCardInfo. getCardInfo forwards recognized card fields to
 * OpenWebActivity.
 */
package com.jalvirex.mobile.account.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.XLog;
import com.jalvirex.adf.activitys.BasicActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.ui.DialogFrame;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.mobile.account.base.State;
import com.jalvirex.mobile.account.media.callback.NetCallBack;
import com.jalvirex.mobile.account.tools.ImageUtil;
import com.jalvirex.mobile.account.tools.PictureUtils;
import com.jalvirex.mobile.account_jz.R;
import com.jalvirex.mobile.tools.UploadUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity extends BasicActivity {
    public static final int OK_BUTTON_ID = 0x80c0003;
    public static final int BACK_BUTTON_ID = 0x80c0002;
    public static final String KEY_CROP_RECT = "key_crop_rect";
    /**
     * Static, so every instance of this activity shares it; while it is true, upload() does
     * nothing, which blocks a second submission until a callback resets it to false.
     */
    public static boolean isUploading = false;
    /**
     * Both codes are handled by mHandler, which shows a toast and finishes; this one is used by
     * the gallery path and MSG_TAKE_FAILED by the camera path.
     */
    private static final int MSG_SELECT_FAILED = 1;
    private static final int MSG_TAKE_FAILED = 2;
    private boolean isBig = false;
    /**
     * Computed once at class load by appending the configured VIDEO_SAVE_PATH string straight to
     * the external storage root, with no separator added in between, so the configured value has
     * to supply its own leading slash.
     */
    private static final String PATH = Environment.getExternalStorageDirectory()
            + ConfigStore.getConfigValue("business", "VIDEO_SAVE_PATH");
    private TextView tvbut_ok = null;
    private Handler mHandler;
    private LinearLayout displayPanel;
    private String filename;
    /**
     * Built in onActivityResult for PATH/filename after a RESULT_OK result; upload() sends it as
     * the img_data parameter.
     */
    private FileBody fileBody = null;
    private String name;
    /**
     * Raw camera bytes handed over through the State singleton rather than through the result
     * intent.
     */
    private byte[] byteImage;
    private String needUpload;
    private boolean isInvestRequest;
    /**
     * Holds the request fields taken from the intent; upload() reuses this same object, and
     * getCardInfo reads its img_type.
     */
    private Parameter param = null;
    public static String base64Str = null; // 图片base64转码后的字符串

    /**
     * Gives the same path that saveBitmap writes and detletPicture removes; getCardInfo passes it
     * to the recognition request as filePath.
     */
    public String getImageFileName() {
        return PATH + "/" + filename;
    }

    /**
     * Some extras are renamed as they are copied: rodam becomes r and md5 becomes signMsg. For
     * example, user_id "1001" and img_type "4" give the file name "1001_4.jpg". mHandler is
     * created after goActivity, but the picker's result only arrives through onActivityResult
     * after onCreate has returned, by which time the handler exists.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        name = intent.getStringExtra("PHOTO_TYPE");
        param = new Parameter();
        param.addParameter("uuid", getIntent().getStringExtra("uuid"));
        param.addParameter("user_id", getIntent().getStringExtra("user_id"));
        param.addParameter("r", getIntent().getStringExtra("rodam"));
        param.addParameter("signMsg", getIntent().getStringExtra("md5"));
        param.addParameter("img_type", getIntent().getStringExtra("img_type"));
        param.addParameter("url", getIntent().getStringExtra("url"));
        param.addParameter("clientinfo", getIntent().getStringExtra("clientinfo"));
        param.addParameter("jsessionid", getIntent().getStringExtra("jsessionid"));
        param.addParameter("funcNo", getIntent().getStringExtra("funcNo"));
        // mobile_no is added only when the extra is present, so a missing extra leaves the key out
        // instead of storing null.
        if (getIntent().getStringExtra("mobile_no") != null) {
            param.addParameter("mobile_no", getIntent().getStringExtra("mobile_no"));
        }
        String isInvest = getIntent().getStringExtra("invest");
        // Only the exact value "invest" switches upload() to the recognition path in getCardInfo.
        if (isInvest != null && "invest".equals(isInvest)) {
            isInvestRequest = true;
        }
        filename = getFileName(param.getString("user_id") + "_" + param.getString("img_type"));
        goActivity();
        // The no-argument Handler binds to the main looper because onCreate runs on the UI thread,
        // so messages and posted runnables handled here can safely touch views.
        mHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case MSG_SELECT_FAILED:
                        try
                        {
                            Toast.makeText(CameraActivity.this, "获取图片失败,请重新从相册选择", Toast.LENGTH_LONG).show();
                            // The activity is finished after the toast, so a failed pick ends the
                            // whole flow rather than reopening the picker.
                            finish();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;

                    case MSG_TAKE_FAILED:
                        try
                        {
                            Toast.makeText(CameraActivity.this, "获取图片失败，请重新调用系统相机进行拍摄", Toast.LENGTH_LONG).show();
                            finish();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Request code 1 starts the camera screen and request code 2 starts the gallery, and
     * onActivityResult switches on these same codes. A missing CAMERA_TYPE extra defaults to the
     * camera. Any other value starts nothing and sets no content view.
     */
    private void goActivity() {
        // 8437760: 拍照, 8437761: 从相册选择
        final int cameraType = getIntent().getIntExtra("CAMERA_TYPE", 8437760);
        switch (cameraType) {
            case 8437760:
                Intent intent1 = new Intent(this, PhotographActivity.class);
                intent1.putExtra("img_type", param.getString("img_type"));
                startActivityForResult(intent1, 1);
                break;
            case 8437761:
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                // Falls back to ACTION_GET_CONTENT when no app handles ACTION_PICK on the images
                // URI, keeping request code 2 so the result takes the same path.
                try {
                    startActivityForResult(intent, 2);
                } catch (ActivityNotFoundException e) {
                    Intent it = new Intent(Intent.ACTION_GET_CONTENT);
                    it.setType("image/*");
                    startActivityForResult(it, 2);
                }
                break;
        }
    }

    /**
     * Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0,
     * which becomes 28.
     */
    private int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Replaces the whole screen with the preview layout, and a null bitmap leaves the image view
     * empty. The button labels follow CAMERA_TYPE in the same way as goActivity: retake and
     * confirm for the camera, cancel and done for the gallery. Upload uses NoDoubleClickListener
     * so that rapid repeat taps do not call onOk twice.
     */
    private void builderRootPanel(Bitmap res) {
        final int cameraType = getIntent().getIntExtra("CAMERA_TYPE", 8437760);
        final View uploadcardView = LayoutInflater.from(this).inflate(R.layout.uploadcard,null);
        TextView tvCancel = uploadcardView.findViewById(R.id.tv_cancel);
        TextView tvUpload = uploadcardView.findViewById(R.id.tv_upload);
        ImageView imagePhoto = uploadcardView.findViewById(R.id.image_photo);
        if (res != null) {
            imagePhoto.setImageBitmap(res);
        }

        switch (cameraType) {
            case 8437760:
                tvUpload.setText("确定使用");
                tvCancel.setText("重拍");
                break;
            case 8437761:
                tvUpload.setText("完成");
                tvCancel.setText("取消");
                break;
        }
        tvUpload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onOk();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        setContentView(uploadcardView);
    }

    /**
     * On Android 11 (API 30) and later, the upload starts only if the app has all-files access;
     * otherwise the system settings page for that permission opens instead. Earlier versions
     * upload directly.
     */
    private void onOk() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                upload();
            } else {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                // Request code 101 has no case in onActivityResult. A return from settings keeps
                // the saved picture and the preview open, so the user can tap upload again.
                startActivityForResult(intent, 101);
            }
        } else {
            upload();
        }
    }

    /**
     * The isUploading check and set happen on the UI thread before any work starts, so a second
     * tap while a request is in flight is ignored.
     */
    private void upload() {
        if (!isUploading) {
            isUploading = true;
            if (isInvestRequest) {
                getCardInfo();
            } else {
                try {
                    DialogFrame dialog = new DialogFrame(this);
                    dialog.waitDialog("请稍等...", "影像上传中.", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // getParameter() returns the field param, so adding img_data here changes the
                // shared object that also carries the intent extras.
                Parameter param = getParameter();
                param.addParameter("img_data", getFileBody());
                NetCallBack imageUpload = new NetCallBack();
                startTask(imageUpload.uploadImage(param, this));
            }
        }
    }

    /**
     * Posts the saved file path and the service address as a JSON string through UploadUtil. A
     * response with "name" is treated as the card front, and one with "issue_authority" or
     * "validity" as the back. Going by the toasts, img_type "4" expects the front and "5" the
     * back. When the side does not match, a toast is shown and the activity stays open so the user
     * can retake the picture.
     */
    public void getCardInfo() {
        try {
            DialogFrame dialog = new DialogFrame(this);
            dialog.waitDialog("请稍等...", "影像上传中.", false);

            JSONObject obj = new JSONObject();
            obj.put("filePath", getImageFileName());// 照片文件在sd卡存储的路径
            obj.put("url", "https://ocr.example/icr/recog_idcard_demo?encoding=utf8&head_portrait=0&crop_image=0");// OCR的服务地址
            UploadUtil uploadUtil = new UploadUtil(new UploadUtil.OnUploadListener() {
                @Override
                public void onSuc(String idenInfo) {
                    // The wait dialog is closed and the flag cleared before parsing, so both
                    // happen on every outcome of a successful response, including the early
                    // returns.
                    dialog.unWaitDialog();
                    isUploading = false;
                    try {
                        XLog.d("文件识别成功");
                        JSONObject object = new JSONObject(idenInfo);
                        OpenWebActivity openWebActivity = OpenWebActivity.getInstance();
                        if (object.has("name")) {
                            //正面
                            if ("5".equals(param.getString("img_type"))) {
                                UIUtil.showToastDialog(CameraActivity.this, "请上传身份证反面");
                                return;
                            }

                            JSONObject userWriteData = new JSONObject();
                            try {
                                userWriteData.put("idNo", object.optString("id_number"));
                                userWriteData.put("custName", object.optString("name"));
                                userWriteData.put("native", object.optString("address"));
                                userWriteData.put("ethnicName", object.optString("people"));
                                userWriteData.put("birthday", object.optString("birthday"));
                                userWriteData.put("userSex", object.optString("sex"));
                                userWriteData.put("base64", base64Str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The recognized fields go to OpenWebActivity as message "60050" for
                            // "main", together with base64Str. When there is no OpenWebActivity
                            // instance the message is dropped, but the activity still finishes.
                            AppMsg appMsg = new AppMsg("main", "", "60050", userWriteData);
                            if (openWebActivity != null) {
                                openWebActivity.callMessage(appMsg);
                            }
                            finish();
                            return;
                        } else if (object.has("issue_authority") || object.has("validity")) {
                            //背面
                            if ("4".equals(param.getString("img_type"))) {
                                UIUtil.showToastDialog(CameraActivity.this, "请上传身份证正面");
                                return;
                            }

                            JSONObject userWriteData = new JSONObject();
                            try {
                                // For example, "2015.01.01-2035.01.01" splits into "2015.01.01"
                                // and "2035.01.01", which become "2015-01-01" and "2035-01-01". If
                                // either part has no dot, such as "2015.01.01-长期", both parts are
                                // stored unchanged. optString gives "" for a missing key, so no
                                // dash means both dates are empty.
                                String idValidity = object.optString("validity");
                                if (idValidity != null && idValidity.contains("-")) {
                                    String[] dates = idValidity.split("-");
                                    if (dates[0] == null || !dates[0].contains(".") ||
                                            dates[1] == null || !dates[1].contains(".")) {
                                        userWriteData.put("idbeginDate", dates[0]);
                                        userWriteData.put("idendDate", dates[1]);
                                    } else {
                                        String idendDate = dates[0].replace(".", "-");
                                        String idcardEnddate = dates[1].replace(".", "-");

                                        userWriteData.put("idbeginDate", idendDate);
                                        userWriteData.put("idendDate", idcardEnddate);
                                    }
                                } else {
                                    userWriteData.put("idbeginDate", "");
                                    userWriteData.put("idendDate", "");
                                }
                                userWriteData.put("policeOrg", object.optString("issue_authority"));
                                userWriteData.put("base64", base64Str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            AppMsg appMsg = new AppMsg("main", "", "60050", userWriteData);
                            if (openWebActivity != null) {
                                openWebActivity.callMessage(appMsg);
                            }
                            finish();
                            return;
                        } else {
                            // The response matched neither side, so a failure toast chosen by
                            // img_type is shown and the preview stays open for another try.
                            if (param != null) {
                                String imgType = param.getString("img_type");
                                if ("4".equals(imgType)) {
                                    UIUtil.showToastDialog(CameraActivity.this, "身份证正面识别失败");
                                } else if ("5".equals(imgType)) {
                                    UIUtil.showToastDialog(CameraActivity.this, "身份证反面识别失败");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // An unparseable response is reported with the same side-specific toasts
                        // as an unrecognized one.
                        if (param != null) {
                            String imgType = param.getString("img_type");
                            if ("4".equals(imgType)) {
                                UIUtil.showToastDialog(CameraActivity.this, "身份证正面识别失败");
                            } else if ("5".equals(imgType)) {
                                UIUtil.showToastDialog(CameraActivity.this, "身份证反面识别失败");
                            }
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int resultCode) {
                    isUploading = false;
                    dialog.unWaitDialog();
                    UIUtil.showToastDialog(CameraActivity.this, "身份证识别失败");
                }
            });
            // Starts the request with the JSON string; the result comes back only through onSuc or
            // onFail above.
            uploadUtil.execute(obj.toString());

        } catch (JSONException e) {
            // Clears the flag when building the request JSON fails, so a later tap can retry.
            isUploading = false;
            e.printStackTrace();
        }
    }

    /**
     * Reopens the same picker; the next picture is saved under the same filename and overwrites
     * the previous one.
     */
    private void onCancel() {
        goActivity();
    }

    /**
     * On RESULT_OK, the picture work runs in a background task via startTask, and fileBody is
     * assigned as soon as that task has been started. Request code 101 keeps the current state
     * whatever the result. A cancelled pick deletes the saved picture and closes the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-cancel code other than RESULT_OK finishes without touching the file.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        startTask(action ->
                        {
                            byteImage = State.getState().getByteImage();
                            if (byteImage == null) {
                                mHandler.sendEmptyMessage(MSG_TAKE_FAILED);
                                return;
                            }
                            // The decoded bitmap is used for the base64 string, the saved file and
                            // the preview, so all three show the same picture.
                            Bitmap bm = BitmapFactory
                                    .decodeByteArray(byteImage, 0, byteImage.length);
                            try {
                                System.gc();
                                if (byteImage == null) {
                                    mHandler.sendEmptyMessage(MSG_TAKE_FAILED);
                                }
                                base64Str = ImageUtil.smallBitmapToBase64(bm);
                                // The base64 text gets a JPEG data-URI prefix so that the
                                // receiving page can use it directly as an image source.
                                base64Str = "data:image/jpg;base64," + base64Str;
                            } catch (Exception e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(MSG_TAKE_FAILED);
                                return;
                            }
                            // The file is written before the preview appears, so it already exists
                            // on disk when the user confirms.
                            saveBitmap(bm);
                            final Bitmap res = bm;
                            Runnable runnable = new Runnable()
                            {
                                public void run()
                                {
                                    builderRootPanel(res);
                                }

                            };
                            // Preview construction touches views, so it is posted to the
                            // main-thread handler instead of running in the background task.
                            mHandler.post(runnable);
                        });
                        System.gc();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(MSG_TAKE_FAILED);
                    }
                    break;

                case 2:

                    try {
                        if (null == data) {
                            mHandler.sendEmptyMessage(MSG_SELECT_FAILED);
                        }
                        startTask(new CallBack.SchedulerCallBack() {

                            @Override
                            public void handler(MessageAction action) {
                                try {
                                    Uri originalUri = data.getData();
                                    System.gc();
                                    String file;
                                    try {
                                        // Resolves the returned URI to a file path; if that
                                        // throws, the URI's own path is used instead, and an empty
                                        // path counts as a failed pick.
                                        file = ImageUtil.uri2FilePath(CameraActivity.this,originalUri);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        file = originalUri.getPath();
                                        if(TextUtils.isEmpty(file)) {
                                            mHandler.sendEmptyMessage(MSG_SELECT_FAILED);
                                            return;
                                        }
                                    }
                                    Bitmap bitmap = null;
                                    try
                                    {
                                        System.gc();
                                        // A base64 failure here is only logged, and saving and
                                        // showing the preview still go ahead with whatever bitmap
                                        // was loaded.
                                        bitmap = PictureUtils.getSmallBitmap(file,500,500);

                                        base64Str = ImageUtil.smallBitmapToBase64(bitmap);
                                        base64Str = "data:image/jpg;base64," + base64Str;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    saveBitmap(bitmap);
                                    final Bitmap res = bitmap;
                                    Runnable runnable = new Runnable() {

                                        @Override
                                        public void run() {

                                            builderRootPanel(res);

                                        }

                                    };
                                    mHandler.post(runnable);
                                } catch (Exception e) {
                                    // Any other failure in the gallery task, such as a missing
                                    // data URI, is reported as a failed pick, which finishes the
                                    // activity.
                                    Logger.info(this.getClass(),"");
                                    mHandler.sendEmptyMessage(MSG_SELECT_FAILED);
                                }
                            }
                        });
                        System.gc();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(MSG_SELECT_FAILED);
                    }

                    break;

                default:
                    break;
            }
            // Points at the file that the background task writes, which is the same PATH and
            // filename that saveBitmap uses.
            fileBody = new FileBody(new File(PATH, filename));

        } else if (requestCode == 101) {
            // Returning from the settings page keeps the saved picture and the preview.
        } else if (resultCode == RESULT_CANCELED) {
            detletPicture();
            finish();
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Draws a fixed label followed by the current date and time onto the bitmap through
     * ImageUtil.doodle, and returns the combined bitmap.
     */
    private Bitmap addWaterMark(Bitmap srcBitmap) {

        String marcString = "示例公司\n" + Utilities.parseDateTimeToString(new Date(), true);

        Bitmap bitmap = ImageUtil.doodle(srcBitmap, ImageUtil.makeWaterMark(marcString));

        return bitmap;
    }

    /**
     * @Title: saveBitmap
     * @Description: 保存拍照和相册上传的图片
     */
    public void saveBitmap(Bitmap bitmap) {
        // Although it is named dir, this is the target JPEG file itself. mkdir creates only the
        // immediate parent directory, so any missing higher directories make the write fail, and
        // that failure is only logged. An existing file is overwritten at JPEG quality 85, and the
        // stream is closed in finally even when compression throws.
        File dir = new File(PATH, filename);

        File f = dir.getParentFile();

        if (!f.exists()) {
            f.mkdir();
        }

        try {
            if (!dir.exists()) {
                dir.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(dir);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                fos.flush();
            } finally {
                fos.close();
            }

        } catch (FileNotFoundException e) {
            Logger.info(this.getClass(),"CameraActivity中图片保存文件错误",e);
        } catch (IOException e) {
            Logger.info(this.getClass(),"CameraActivity中图片保存磁盘错误",e);
        }
    }

    /**
     * Removes the saved picture only when it is a regular file, and ignores the result of delete.
     */
    public void detletPicture() {
        File fileDir = new File(PATH, filename);
        if (fileDir.isFile()) {
            if (fileDir.exists()) {
                fileDir.delete();
            }
        }

    }

    /**
     * Appends ".jpg"; for example, "1001_5" becomes "1001_5.jpg".
     */
    private String getFileName(String name) {
        return name + ".jpg";
    }

    /**
     * Returns null until onActivityResult has handled a RESULT_OK result.
     */
    public FileBody getFileBody() {
        return fileBody;
    }

    /**
     * Returns the live param object, not a copy, so callers that add entries change the activity's
     * own parameters.
     */
    public Parameter getParameter() {
        return param;
    }
}
