/*
 * Shows a freshly captured ID card photo (front, back or handheld) and lets the user either retake
 * it or accept it. The "type" extra passed to open() is stored in typeNow, and that value picks
 * which temp image is shown, how a recognition response is checked and which EventBus event is
 * posted. Accepting a handheld photo posts its event at once. Accepting a front or back photo
 * sends the file path and a recognition URL to UploadUtil. The listener then sorts the JSON reply
 * by its keys, rejects the wrong side, copies the image into the ID card folder and posts an event
 * carrying the parsed fields and the copy's path.
 */
package com.obdatro.imaster.trade.updateIdCard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.group.UploadUtil;
import com.obdatro.imaster.trade.updateIdCard.beans.IDCardInfoBean;
import com.obdatro.imaster.trade.updateIdCard.event.HandheldPhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.OppositePhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.PositivePhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.util.DisplayUtil;
import com.obdatro.imaster.trade.updateIdCard.util.FileUtil;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.FileUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.XLog;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * 功能：拍照确认
 */
public class PhotoConfirmActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final String TAG = "PhotoConfirmActivity";

    /**
     * Allowed values of the "type" extra; each maps to its own temp file name, response check and
     * posted event.
     */
    public static final String TYPE_POSITIVE = "type_positive";
    public static final String TYPE_OPPOSITE = "type_opposite";
    public static final String TYPE_HANDHELD = "type_handheld";

    /**
     * Set only in onCreate from the intent; onClick and both upload callbacks branch on it, and it
     * stays null when the extra is missing.
     */
    private String typeNow;

    private ImageView img;
    private TextView againTv;
    private TextView usePicTv;

    /**
     * The type should be one of the TYPE_ constants; any other non-empty string matches no branch,
     * so no image is shown and the use button does nothing.
     */
    public static void open(Context context, String type) {
        Intent intent = new Intent(context, PhotoConfirmActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_confirm);
        img = findViewById(R.id.photo_iv);
        againTv = findViewById(R.id.tv_take_pic_again);
        usePicTv = findViewById(R.id.tv_use_pic);

        // A missing intent or an empty type calls finish(); typeNow is then null, so none of the
        // branches below match.
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            if (!StringUtils.isEmpty(type)) {
                typeNow = type;
            } else {
                finish();
            }

        } else {
            finish();
        }

        // Each type decodes its own fixed temp file under FileUtil.initPath(), and onClick later
        // reads the same path again.
        if (TYPE_POSITIVE.equals(typeNow)) {
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.initPath() + "temp_positive_identity_card.jpg");
            img.setImageBitmap(bitmap);
            resetImgHeight(bitmap);
        } else if (TYPE_OPPOSITE.equals(typeNow)) {
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.initPath() + "temp_opposite_identity_card.jpg");
            img.setImageBitmap(bitmap);
            resetImgHeight(bitmap);
        } else if (TYPE_HANDHELD.equals(typeNow)) {
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.initPath() + "temp_handheld_identity_card.jpg");
            img.setImageBitmap(bitmap);
            resetImgHeight(bitmap);
        }

        againTv.setOnClickListener(this);
        usePicTv.setOnClickListener(this);
    }

    /**
     * Gives the view full width and the bitmap's height scaled to the screen width, capped at the
     * screen height minus 120dp. Example: on a 1080x1920 screen where 120dp is 360px, a 1600x1000
     * bitmap scales by 0.675 to 675px, which is under the 1560 cap, so the height is 675. A
     * 1000x3000 bitmap would scale to 3240, so the height stays 1560.
     */
    private void resetImgHeight(Bitmap bitmap) {
        Point point = DisplayUtil.getScreenMetrics(this);
        int height = point.y - DisplayUtil.dip2px(this, 120);

        int width = point.x;
        float scale = (float) width / (float) bitmap.getWidth();
        int realViewHeight = (int) (bitmap.getHeight() * scale);

        if (realViewHeight <= height) {
            height = realViewHeight;
        }
        // Centring in the parent spreads the space that the capped or shorter height leaves evenly
        // above and below the image.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retake only closes this screen and leaves the temp file as it is.
        if (id == R.id.tv_take_pic_again) {//[重新拍摄]
            finish();
        } else if (id == R.id.tv_use_pic) {//[使用该照片]（正面、反面 激发识别）
            if (TYPE_POSITIVE.equals(typeNow)) {
                getCardInfo(FileUtil.initPath() + "temp_positive_identity_card.jpg");
            } else if (TYPE_OPPOSITE.equals(typeNow)) {
                getCardInfo(FileUtil.initPath() + "temp_opposite_identity_card.jpg");
            } else if (TYPE_HANDHELD.equals(typeNow)) {
                EventBus.getDefault().post(new HandheldPhotoUseEvent());
                finish();
            }
        }
    }

    /**
     * Shows the loading dialog and packs the file path and the recognition URL into a JSON string
     * for UploadUtil. Both callbacks dismiss the dialog, and only a matching recognised side
     * closes the screen.
     */
    public void getCardInfo(String bitmapPath) {
        try {
            showLoadingDialog();
            JSONObject param = new JSONObject();
            if (TYPE_POSITIVE.equals(typeNow)) {
                param.put("filePath", bitmapPath);
            } else {
                param.put("filePath", bitmapPath);
            }
            param.put("url", "https://idcard-ocr.example/icr/recog_idcard_demo?encoding=utf8&head_portrait=0&crop_image=0");
            Log.d(TAG, param.toString());
            UploadUtil uploadUtil = new UploadUtil(new UploadUtil.OnUploadListener() {

                // The reply is classified by its keys: "name" means front-side fields, and
                // "issue_authority" or "validity" means back-side fields. Anything else counts as
                // a failure for the current type. When the side does not match typeNow, a dialog
                // asks for the other side and the screen stays open.
                @Override
                public void onSuc(String response) {
                    dismissLoadingDialog();
                    Log.d(TAG, "getCardInfo=suc");
                    try {
                        XLog.d("文件识别成功");
                        JSONObject jsonObject = new JSONObject(response);
                        //判断是否是正面
                        if (jsonObject.has("name")) {
                            if (TYPE_OPPOSITE.equals(typeNow)) {
                                UIUtil.showToastDialog(PhotoConfirmActivity.this, "请上传身份证反面");
                            } else {
                                // Copies the front-side fields into the bean; the response key
                                // "id_number" is stored as identity_no and "address" as
                                // idcard_address.
                                IDCardInfoBean idCardInfoBean = new IDCardInfoBean();
                                idCardInfoBean.name = jsonObject.optString("name");
                                idCardInfoBean.identity_no = jsonObject.optString("id_number");
                                idCardInfoBean.idcard_address = jsonObject.optString("address");
                                idCardInfoBean.people = jsonObject.optString("people");
                                idCardInfoBean.sex = jsonObject.optString("sex");
                                idCardInfoBean.birthday = jsonObject.optString("birthday");

                                //拷贝图片文件
                                FileUtils.copyFile(FileUtil.initPath() + "temp_positive_identity_card.jpg", FileUtil.initPathForIDCard() + "positive_identity_card.jpg");

                                EventBus.getDefault().post(new PositivePhotoUseEvent(idCardInfoBean, FileUtil.initPathForIDCard() + "positive_identity_card.jpg"));
                                finish();
                            }

                        } else if (jsonObject.has("issue_authority") || jsonObject.has("validity")) {
                            if (TYPE_POSITIVE.equals(typeNow)) {
                                UIUtil.showToastDialog(PhotoConfirmActivity.this, "请上传身份证正面");
                            } else {
                                IDCardInfoBean idCardInfoBean = new IDCardInfoBean();

                                idCardInfoBean.issue_authority = jsonObject.optString("issue_authority");
                                // The validity text is split on "-", and dates are filled only
                                // when it gives exactly two parts. Example:
                                // "2015.03.01-2035.03.01" splits into "2015.03.01" and
                                // "2035.03.01". Dots are turned into dashes to match YYYY_MM_DD,
                                // and each date is then reformatted as YYYY_MM_DD_CN. An end part
                                // of "长期" is kept as that literal text.
                                String validity = jsonObject.optString("validity");
                                if (validity != null) {
                                    String[] vs = validity.split("-");
                                    int length = vs.length;
                                    if (length == 2) {
                                        for (int i = 0; i < length; i++) {
                                            if (i == 0) {
                                                // Index 0 is always the start date; the loop runs
                                                // exactly twice because length is checked to be 2.
                                                Date date = DateUtil.StringToDate(vs[0].replaceAll("\\.", "-"), DateUtil.DateStyle.YYYY_MM_DD);
                                                String str = DateUtil.DateToString(date, DateUtil.DateStyle.YYYY_MM_DD_CN);
                                                idCardInfoBean.start_time = str;
                                            } else {
                                                String vstr = vs[1].replaceAll("\\.", "-");
                                                if ("长期".equals(vstr)) {
                                                    idCardInfoBean.end_time = "长期";
                                                } else {
                                                    Date date = DateUtil.StringToDate(vstr, DateUtil.DateStyle.YYYY_MM_DD);
                                                    String str = DateUtil.DateToString(date, DateUtil.DateStyle.YYYY_MM_DD_CN);
                                                    idCardInfoBean.end_time = str;
                                                }
                                            }
                                        }
                                    }
                                }

                                //拷贝图片文件
                                FileUtils.copyFile(FileUtil.initPath() + "temp_opposite_identity_card.jpg", FileUtil.initPathForIDCard() + "opposite_identity_card.jpg");

                                EventBus.getDefault().post(new OppositePhotoUseEvent(idCardInfoBean, FileUtil.initPathForIDCard() + "opposite_identity_card.jpg"));
                                finish();
                            }
                        } else {
                            // None of the recognised keys are present, so the message names the
                            // side being confirmed, with a generic text as the fallback.
                            if (TYPE_POSITIVE.equals(typeNow)) {
                                UIUtil.showToastDialog(PhotoConfirmActivity.this, "身份证正面识别失败");
                            } else if (TYPE_OPPOSITE.equals(typeNow)) {
                                UIUtil.showToastDialog(PhotoConfirmActivity.this, "身份证反面识别失败");
                            } else {
                                UIUtil.showToastDialog(PhotoConfirmActivity.this, "身份证识别失败");
                            }
                        }
                    } catch (JSONException e) {
                        if (TYPE_POSITIVE.equals(typeNow)) {
                            UIUtil.showToastDialog(PhotoConfirmActivity.this, "身份证正面识别失败");
                        } else if (TYPE_OPPOSITE.equals(typeNow)) {
                            UIUtil.showToastDialog(PhotoConfirmActivity.this, "身份证反面识别失败");
                        } else {
                            UIUtil.showToastDialog(PhotoConfirmActivity.this, "身份证识别失败");
                        }
                        e.printStackTrace();
                    }

                }

                // Any upload failure gets only the generic failure dialog; the status code is just
                // logged and the screen stays open for a retry or a retake.
                @Override
                public void onFail(int statusCode) {
                    dismissLoadingDialog();
                    Log.d(TAG, "getCardInfo=fail" + "  statusCode:" + statusCode);
                    UIUtil.showToastDialog(PhotoConfirmActivity.this, "身份证识别失败");
                }
            });
            // Sends the JSON parameter string; the result comes back only through onSuc or onFail
            // above.
            uploadUtil.execute(param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
