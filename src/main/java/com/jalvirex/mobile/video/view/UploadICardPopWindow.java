/*
 * Shows a full-screen bottom sheet that lets the user capture an ID card image with the camera or
 * pick one from the album. Either choice opens CameraActivity with a camera-type code and request
 * fields copied from the Parameter. The camera choice needs camera and storage permissions. If
 * they are refused, it works out which permission can no longer be requested and offers a dialog
 * that opens the app settings; otherwise it shows a toast. The album choice needs only the storage
 * permissions. A translucent backdrop fills the screen, and releasing a touch above the sheet's
 * content closes the window.
 */
package com.jalvirex.mobile.video.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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

import com.obdatro.imaster.utils.PermissionPageUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.aqf.utils.ToastUtils;
import com.jalvirex.mobile.account.activitys.CameraActivity;
import com.jalvirex.mobile.account_jz.R;

/**
 * Holds the inflated root view and its three option views; all wiring happens in the constructor,
 * so the window is ready to show as soon as it is built.
 */
public class UploadICardPopWindow extends PopupWindow {
    private TextView photo;
    private TextView album;
    private Button btn_cancel;
    private View mMenuView;

    /**
     * The parameter must be non-null here, because its module value is read during construction,
     * before any click handler runs.
     */
    public UploadICardPopWindow(final Context context, final Parameter parameter) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.upload_icard_window, null);
        photo = mMenuView.findViewById(R.id.tv_photo);
        album = mMenuView.findViewById(R.id.tv_take_pic);
        //取消按钮
        btn_cancel = mMenuView
                .findViewById(R.id.btn_cancel);
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });

        String module = parameter.getString("module");

        // With module "setpwd" the album option is hidden, leaving only the camera option and
        // Cancel.
        if (!TextUtils.isEmpty(module) && "setpwd".equals(module)) {
            album.setVisibility(View.GONE);
        }

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes before the permission check starts, so it is gone whatever the
                // outcome.
                dismiss();
                if (parameter == null) {
                    return;
                }

                // Order matters: the denial branch reads index 0 as the camera permission and
                // index 1 as write storage; read storage at index 2 is requested but not examined
                // there.
                String[] permissions = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                };

                PermissionsCheckUtil.checkPermission(context, "授权我们打开摄像头或者访问设备上的照片以及文件以用于APP写入/下载/保存/读取/修改/删除/图片、文件信息", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                    @Override
                    public void onCheck(Boolean aBoolean) {
                        if (aBoolean) {
                            // The camera option passes 8437760 and the album option 8437761;
                            // CameraActivity receives the value as CAMERA_TYPE.
                            redirectPage(context, parameter, 8437760);
                        } else {
                            // The rationale checks need an Activity, so any other context just
                            // gets a toast.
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
                            // shouldShowRequestPermissionRationale is false for a refused
                            // permission the system will not ask for again. Example: both refused,
                            // rationale true for camera and false for storage, gives the combined
                            // message. Both refused with both rationales true skips every branch
                            // and reaches the toast.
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
                            // Only the right button has an action, which opens this app's info
                            // page in system settings; the left callback is empty.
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
                    }
                }, permissions);

            }
        });

        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (parameter == null) {
                    return;
                }
                // Storage denial here only shows a toast; there is no settings dialog as on the
                // camera path.
                PermissionsCheckUtil.checkPermission(context, "授权我们访问设备上的照片以及文件以用于APP写入/下载/保存/读取/修改/删除/图片、文件信息", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                    @Override
                    public void onCheck(Boolean aBoolean) {
                        if (aBoolean) {
                            redirectPage(context, parameter, 8437761);
                        } else {
                            ToastUtils.Toast(context, "请打开存储卡权限");
                        }

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                );
            }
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
        // The window fills the screen with a black background at alpha 0x50, so the area around
        // the sheet is dimmed and touches there reach the root view's listener.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        /*
         * 点击弹出框以外的区域时关闭弹出框
         */
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // pop_layout's top and the touch Y are both measured from mMenuView's top edge, so
                // only a release above the content dismisses. A tap below it does not dismiss, and
                // returning true consumes every touch that reaches the root.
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
     * Copies the request fields into extras, renaming some keys: "r" becomes "rodam" and "signMsg"
     * becomes "md5". Each value is whatever Parameter.getString returns for that key.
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
