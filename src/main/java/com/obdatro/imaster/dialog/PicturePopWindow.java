/*
 * Shows a full-screen chooser popup with a camera option, an album option and a cancel button, and
 * turns a tap on either option into a permission check followed by opening the camera or the
 * gallery. Both options go to this window's onClick, which tells them apart by view id and asks
 * PermissionsCheckUtil for the permissions needed. On grant it hands off to CameraAlbumHelper with
 * the stored crop flag; on refusal it shows a toast or, for the camera, a dialog that can open the
 * app settings page. The window dismisses after each option tap, on cancel, and on a touch
 * released above the panel.
 */
package com.obdatro.imaster.dialog;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.obdatro.common.R;
import com.obdatro.imaster.camera.CameraAlbumHelper;
import com.obdatro.imaster.im.group.views.PhotoSelectorCallBack;
import com.obdatro.imaster.utils.PermissionPageUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;

public class PicturePopWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private TextView photo;
    private TextView album;
    private Button btn_cancel;
    private int type = -1;
    private PhotoSelectorCallBack selectorCallBack;
    /**
     * Only the album path reads this; the camera path calls a static method.
     */
    private CameraAlbumHelper cameraAlbumHelper;
    private boolean isCrop;

    /**
     * The granted paths cast this to Activity, so the window must be built with an Activity
     * context for them to work.
     */
    private Context context;

    /**
     * Always shows the camera option; the helper given here is what the album path uses.
     */
    public PicturePopWindow(Context context,CameraAlbumHelper helper,boolean isCrop) {
        this(context, true, helper,isCrop);
    }

    /**
     * Passes photoVisible through with a null helper and no crop, then stores selectorCallBack.
     */
    public PicturePopWindow(Context context, PhotoSelectorCallBack selectorCallBack, boolean
            photoVisible) {
        this(context, photoVisible, null,false);
        this.selectorCallBack = selectorCallBack;
    }

    public PicturePopWindow(final Context context, final boolean photoVisible, final CameraAlbumHelper cameraAlbumHelper, boolean isCrop) {
        super(context);
        this.context = context;
        this.cameraAlbumHelper = cameraAlbumHelper;
        this.isCrop= isCrop;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_picture_popwindow, null);
        photo = (TextView) mMenuView.findViewById(R.id.tv_photo);
        album = (TextView) mMenuView.findViewById(R.id.tv_album);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });

        // GONE removes the camera row from the layout, leaving only the album and cancel buttons.
        photo.setVisibility(photoVisible ? View.VISIBLE : View.GONE);
        //设置按钮监听
        photo.setOnClickListener(this);
        album.setOnClickListener(this);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The release's y as mMenuView sees it is compared with the panel's getTop; with
                // top 900, releasing at y 400 dismisses, while releasing at y 1000 on the panel
                // does not.
                View pop_view = mMenuView.findViewById(R.id.pop_layout);
                int top = pop_view.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Consuming ACTION_DOWN here is what lets the matching ACTION_UP arrive at this
                // listener.
                return true;
            }
        });

        // 设置软键盘不会挡着popupwindow
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_photo == v.getId()) {
            String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            PermissionsCheckUtil.checkPermission(context, "授权我们打开摄像头及访问设备上的照片或文件进行相关业务办理", granted -> {
                if(granted){
                    CameraAlbumHelper.openCameraWithCrop((Activity) context,isCrop);
                }else{
                    if(!(context instanceof Activity)) {
                        Toast.makeText(context, "请打开摄像头和存储卡权限", Toast.LENGTH_SHORT).show();
                    }else {
                        // Only index 0 (camera) and index 1 (write storage) are examined; a false
                        // rationale on a denied permission means it was refused permanently, so
                        // the prompt points to settings.
                        int hasCameraRes = ActivityCompat.checkSelfPermission((Activity) context, permission[0]);
                        int writeCameraRes = ActivityCompat.checkSelfPermission((Activity) context, permission[1]);
                        boolean hasCameraSetting = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission[0]);
                        boolean writeCameraSetting = ActivityCompat.shouldShowRequestPermissionRationale(((Activity) context), permission[1]);
                        String content = "";
                        // Traced: camera granted with write storage denied and blocked gives
                        // noPermission and cameraPermission false and writeCameraPermission true,
                        // so the storage message shows; if every denied permission still shows a
                        // rationale, only the toast appears.
                        boolean noPermission = hasCameraRes != PERMISSION_GRANTED
                                && writeCameraRes != PERMISSION_GRANTED && (!hasCameraSetting || !writeCameraSetting);
                        boolean cameraPermission = hasCameraRes != PERMISSION_GRANTED && !hasCameraSetting;
                        boolean writeCameraPermission = writeCameraRes != PERMISSION_GRANTED && !writeCameraSetting;
                        if (noPermission) {
                            content = "示例应用没有开启相机和存储权限，去设置开启一下吧";
                        } else if (cameraPermission) {
                            content = "示例应用没有权限访问你的相机，去设置开启一下吧";
                        } else if (writeCameraPermission) {
                            content = "示例应用没有开启存储权限，去设置开启一下吧";
                        } else {
                            Toast.makeText(context, "请打开摄像头和存储卡权限", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        CustomAlertDialog dialog = new CustomAlertDialog(context);
                        dialog.setMessageContent(content).setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {
                            @Override
                            public void onRightClick() {
                                PermissionPageUtil.goAppInfoPage(context);
                            }

                            @Override
                            public void onLeftClick() {
                            }
                        });
                        dialog.setLeftButton("取消");
                        dialog.setRightButton("去设置");
                        dialog.show();
                    }
                }
            }, permission);
            // Dismisses as soon as the check starts; the callback works only from context, isCrop
            // and the helper, so it does not depend on this window.
            dismiss();
        } else if (R.id.tv_album == v.getId()) {
            // The album option needs only the storage pair and opens the gallery through the
            // helper instance, honouring the crop flag.
            String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            PermissionsCheckUtil.checkPermission(context, "授权我们访问设备上的照片或文件进行相关业务办理", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                @Override
                public void onCheck(Boolean granted) {
                    if(granted){
                        cameraAlbumHelper.openGallery((Activity) context,isCrop);
                    }else{
                        try{
                            Toast.makeText(context, "请打开存储卡权限", Toast.LENGTH_SHORT).show();
                        }catch (Exception e){}
                    }
                }
            }, permission);
            dismiss();
        }
    }
}
