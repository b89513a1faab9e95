/*
 * Shows the same capture sheet as the camera-or-album popup, but the camera choice runs on-device
 * ID card recognition instead of opening the camera screen. The recognized image, and the fields
 * when there are any, are uploaded through OpeningOcrViewModel. A success observer sends the
 * fields plus a reduced image to the web page as message "60050" through OpenWebActivity. The
 * constructor fills shared state (accountId and isFaceCard from the Parameter, the ViewModel
 * observers and the OCR engine) that the OCR path reads later. The upload path sets base64Str and
 * shows the progress dialog, and the observers read base64Str and close the dialog. The album
 * choice still opens CameraActivity.
 */
package com.jalvirex.mobile.video.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.obdatro.basics.ocr.id.IDCardCallBack;
import com.obdatro.basics.ocr.id.IDCardInfo;
import com.obdatro.basics.ocr.id.IDCardOCR;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.utils.PermissionPageUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.ProgressDlg;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.aqf.utils.ToastUtils;
import com.jalvirex.mobile.account.activitys.CameraActivity;
import com.jalvirex.mobile.account.tools.ImageUtil;
import com.jalvirex.mobile.account_jz.R;
import com.jalvirex.mobile.video.bean.IDCardNetInfo;
import com.jalvirex.mobile.video.viewmodel.OpeningOcrViewModel;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class UploadIDCardPopWindow extends PopupWindow {

    /**
     * isFaceCard is true only when img_type equals "4"; any other value, including null, counts as
     * the back side.
     */
    private static final String CARD_INFO_FACE_TYPE = "4";
    private static final String CARD_INFO_BACK_TYPE = "5";
    /**
     * Written as the end date for cards whose validity is marked long-term.
     */
    private static final String ID_CARD_LONG_TIME = "3000-12-31";
    private TextView photo;
    private TextView album;
    private Button btn_cancel;
    private View mMenuView;
    /**
     * Used by the OCR call, the progress dialog and as the lifecycle owner for the ViewModel
     * observers.
     */
    private final Context mContext;

    private IDCardOCR idCardOCR;
    private OpeningOcrViewModel mViewModel;
    private String accountId;
    private boolean isFaceCard;
    /**
     * Holds a data URI of a reduced copy of the last uploaded image. The success observer reads it
     * when the result arrives, so each new upload replaces it.
     */
    private String base64Str;
    private ProgressDlg progressDlg;


    public UploadIDCardPopWindow(final Context context, final Parameter parameter) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.upload_icard_window, null);
        photo = mMenuView.findViewById(R.id.tv_photo);
        album = mMenuView.findViewById(R.id.tv_take_pic);
        //取消按钮
        btn_cancel = mMenuView
                .findViewById(R.id.btn_cancel);
        // Must be assigned before initViewModel, which checks mContext to decide whether observers
        // can be attached.
        this.mContext = context;

        initData(parameter);
        initViewModel();
        // If the OCR engine fails to construct, idCardOCR stays null and the camera option later
        // does nothing after permission is granted.
        initIdCardMgr(context);
        //取消按钮
        btn_cancel.setOnClickListener(view -> dismiss());


        String module = parameter.getString("module");

        if (!TextUtils.isEmpty(module) && "setpwd".equals(module)) {
            album.setVisibility(View.GONE);
        }

        photo.setOnClickListener(view -> {
            dismiss();
            if (parameter == null) {
                return;
            }

            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };

            PermissionsCheckUtil.checkPermission(context, "授权我们打开摄像头或者访问设备上的照片以及文件以用于APP写入/下载/保存/读取/修改/删除/图片、文件信息", aBoolean -> {
                        if (aBoolean) {
                            // When permission is granted, recognition runs in place of the camera
                            // screen. Without a FragmentActivity context or an OCR engine, doOcr
                            // silently does nothing.
                            doOcr();
                        } else {
                            if (!(context instanceof Activity)) {
                                Toast.makeText(context, "请打开摄像头和存储卡权限", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Activity mActivity = (Activity) context;
                            //单次权限申请情况
                            boolean cameraPermission = ActivityCompat.checkSelfPermission(mActivity, permissions[0]) == PackageManager.PERMISSION_GRANTED;
                            boolean storagePermission = ActivityCompat.checkSelfPermission(mActivity, permissions[1]) == PackageManager.PERMISSION_GRANTED;
                            boolean shouldShowCamera = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[0]);
                            boolean shouldShowStorage = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[1]);
                            String messageContent = "";
                            if (!cameraPermission && !storagePermission && !(shouldShowCamera && shouldShowStorage)) {
                                messageContent = "云帆财富没有开启相机和存储权限，去设置开启一下吧";
                            } else if (!cameraPermission && !shouldShowCamera) {//NO不在询问
                                messageContent = "云帆财富没有权限访问你的相机，去设置开启一下吧";
                            } else if (!storagePermission && !shouldShowStorage) {//NO不在询问
                                messageContent = "云帆财富没有开启存储权限，去设置开启一下吧";
                            } else {
                                Toast.makeText(context, "请打开摄像头和存储卡权限", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                            customAlertDialog.setMessageContent(messageContent)
                                    .setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {
                                        @Override
                                        public void onRightClick() {
                                            PermissionPageUtil.goAppInfoPage(context);
                                        }

                                        @Override
                                        public void onLeftClick() {

                                        }
                                    });
                            customAlertDialog.setLeftButton("取消");
                            customAlertDialog.setRightButton("去设置");
                            customAlertDialog.show();
                        }
                    }, permissions
            );

        });

        album.setOnClickListener(view -> {
            dismiss();
            if (parameter == null) {
                return;
            }
            // The album path is unchanged from plain image capture: it opens CameraActivity with
            // 8437761 and skips OCR entirely.
            PermissionsCheckUtil.checkPermission(context, "授权我们访问设备上的照片以及文件以用于APP写入/下载/保存/读取//图片、文件信息", aBoolean -> {
                        if (aBoolean) {
                            redirectPage(context, parameter, 8437761);
                        } else {
                            ToastUtils.Toast(context, "请打开存储卡权限");
                        }

                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            );
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x50000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        /*
         * 点击弹出框以外的区域时关闭弹出框
         */
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * Called first in the constructor; the upload code reads accountId and isFaceCard later.
     */
    private void initData(Parameter parameter) {
        accountId = parameter.getString("user_id");
        isFaceCard = CARD_INFO_FACE_TYPE.equals(parameter.getString("img_type"));
    }


    /**
     * Creates the ViewModel only when the context is a FragmentActivity, since LiveData.observe
     * needs a lifecycle owner; otherwise mViewModel stays null and doOcr is a no-op. All three
     * observers close the progress dialog, so the loader ends on success, on a business error and
     * on a network error.
     */
    private void initViewModel() {
        if (mContext instanceof FragmentActivity) {
            mViewModel = new OpeningOcrViewModel();
            mViewModel.getUpIDCard().observe((FragmentActivity) mContext, data -> {
                JSONObject jsonParams = new JSONObject();
                try {
                    // isFaceCard, not the OCR page type, decides which field set is sent. Front
                    // sends identity fields and back sends issuing authority and validity dates.
                    if (isFaceCard) {//正面返回证件号码，姓名，民族，籍贯，生日，性别
                        jsonParams.put("idNo", data.getIdno());
                        jsonParams.put("custName", data.getCustname());
                        jsonParams.put("ethnicName", data.getEthnicname());
                        jsonParams.put("native", data.getNativePlace());
                        jsonParams.put("birthday", data.getBirthday());
                        jsonParams.put("userSex", data.getUsersex());
                    } else {//反面返回只包含签发机关，证件有效起始日期，证件有效终止日期
                        jsonParams.put("policeOrg", data.getPoliceorg());
                        jsonParams.put("idbeginDate", data.getIdbegindate());
                        jsonParams.put("idendDate", data.getIdenddate());
                    }
                    jsonParams.put("base64", base64Str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The message is still sent when a put throws, because the catch only logs. The
                // JSON then holds whatever was added before the failure.
                AppMsg appMsg = new AppMsg("main", "", "60050", jsonParams);
                // When no web activity instance exists the result is dropped, but the loader is
                // still dismissed below.
                if (OpenWebActivity.getInstance() != null) {
                    OpenWebActivity.getInstance().callMessage(appMsg);
                }
                dismissLoadingDialog();
            });

            mViewModel.getUpIDCardError().observe((FragmentActivity) mContext, error -> {
                dismissLoadingDialog();
                ToastUtils.ToastShort(mContext, error.getMsg());
            });

            mViewModel.getUpIDCardNetError().observe((FragmentActivity) mContext, error -> {
                dismissLoadingDialog();
                ToastUtils.ToastShort(mContext, error.getMsg());
            });
        }
    }

    /**
     * Both idCardOCR and mViewModel must exist; the recognition callbacks upload through the
     * ViewModel.
     */
    private void doOcr() {
        if (idCardOCR != null && mViewModel != null) {
            idCardOCR.recognize(mContext, new IDCardCallBack() {
                @Override
                public void onSuccess(IDCardInfo data) {
                    upLoadByType(data.getPageType(), data);
                }

                @Override
                public void onFailure(Bitmap pic) {
                    // A failed recognition that still yields a picture uploads the raw image with
                    // no card fields.
                    upLoadByType(pic);
                }

                @Override
                public void onCancel() {

                }

                private String getBase64Str(Bitmap pic) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The upload uses the full image as JPEG at quality 85; the copy sent to the
                    // web page is a separate reduced image from ImageUtil.
                    pic.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                    byte[] imageBytes = baos.toByteArray();
                    return Base64.encodeToString(imageBytes, Base64.DEFAULT);
                }

                private void upLoadByType(Bitmap pic) {
                    // A null picture returns before the loading dialog, so no spinner is left
                    // open.
                    if (pic == null) {
                        return;
                    }
                    showLoadingDialog();
                    String ocrCardStr = getBase64Str(pic);
                    // Without OCR data the side comes from img_type, 1 for front and 2 for back
                    // as in the OCR page type, and the third argument is true. The success path
                    // passes the OCR page type and false.
                    mViewModel.upIDCardPhoto(accountId, isFaceCard ? 1 : 2, true, ocrCardStr, null);

                    String smallBitmapToBase64 = ImageUtil.smallBitmapToBase64(pic);
                    base64Str = "data:image/jpg;base64," + smallBitmapToBase64;
                }


                // cardInfoType is the OCR page type, passed to the upload unchanged.
                private void upLoadByType(int cardInfoType, IDCardInfo cardInfo) {
                    Bitmap ocrCardImg = cardInfo.getCardImg();
                    if (ocrCardImg == null) {
                        return;
                    }
                    showLoadingDialog();
                    String ocrCardStr = getBase64Str(ocrCardImg);

                    IDCardInfo.Portrait portraitInfo = cardInfo.getPortraitInfo();
                    IDCardInfo.Emblem emblemInfo = cardInfo.getEmblemInfo();
                    // Missing portrait or emblem data becomes empty strings. Example: a back-side
                    // scan with no portrait sends empty name, number, birthday, address, gender
                    // and ethnicity.
                    String number = portraitInfo == null ? "" : portraitInfo.getNumber();
                    String name = portraitInfo == null ? "" : portraitInfo.getName();
                    String brith = portraitInfo == null ? "" : portraitInfo.getBirthday();
                    String address = portraitInfo == null ? "" : portraitInfo.getAddress();
                    String gender = portraitInfo == null ? "" : portraitInfo.getGender();
                    String ethnic = portraitInfo == null ? "" : portraitInfo.getEthnic();
                    String beginDate = emblemInfo == null ? "" : emblemInfo.getBeginDate();
                    String endDate = emblemInfo == null ? "" : emblemInfo.getEndDate();
                    String issuance = emblemInfo == null ? "" : emblemInfo.getIssuance();
                    // Example: an end date containing "长期" becomes "3000-12-31", while
                    // "2030-01-01" or an empty string stays as it is.
                    endDate = isLongPeriod(endDate) ? ID_CARD_LONG_TIME : endDate;//针对特殊长期证件进行处理时间设定
                    IDCardNetInfo idCardNetInfo = new IDCardNetInfo(number, name, brith, address, beginDate, endDate,
                            issuance, gender, ethnic);

                    // The request is issued before base64Str is assigned on the next lines; the
                    // success observer reads base64Str only when the result is posted.
                    mViewModel.upIDCardPhoto(accountId, cardInfoType, false, ocrCardStr, idCardNetInfo);
                    String smallBitmapToBase64 = ImageUtil.smallBitmapToBase64(ocrCardImg);
                    base64Str = "data:image/jpg;base64," + smallBitmapToBase64;
                }
            });
        }
    }

    private void initIdCardMgr(Context context) {
        try {
            idCardOCR = new IDCardOCR(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the dialog once and reuses it; the isShowing guard keeps repeated uploads from
     * calling show again on a visible dialog.
     */
    private void showLoadingDialog() {
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(mContext);
            progressDlg.setMessage("影像上传中.");
        }
        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    /**
     * Safe to call when no upload ever started, because it checks for null and for a visible
     * dialog.
     */
    private void dismissLoadingDialog() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }


    /**
     * 长期证件判断
     *
     * @return false:yyyy-MM-dd
     * true:长期
     */
    private boolean isLongPeriod(String endDate) {
        // Any end date containing "长期" counts as long-term, and any other string is treated as a
        // normal date.
        return endDate.contains("长期");
    }

    /**
     * Sends the same extras as in the camera-or-album popup: "r" travels as "rodam" and "signMsg"
     * as "md5", and every value is read from the Parameter as it stands.
     */
    private void redirectPage(Context context, Parameter parameter, int cameraType) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("CAMERA_TYPE", cameraType);
        intent.putExtra("uuid", parameter.getString("uuid"));
        intent.putExtra("user_id", parameter.getString("user_id"));
        intent.putExtra("rodam", parameter.getString("r"));
        intent.putExtra("md5", parameter.getString("signMsg"));
        intent.putExtra("img_type", parameter.getString("img_type"));
        intent.putExtra("url", parameter.getString("url"));
        intent.putExtra("jsessionid", parameter.getString("jsessionid"));
        intent.putExtra("clientinfo", parameter.getString("clientinfo"));
        intent.putExtra("funcNo", parameter.getString("funcNo"));
        intent.putExtra("invest", parameter.getString("invest"));
        context.startActivity(intent);
    }

}
