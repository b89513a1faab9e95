/*
 * Shows a full-screen popup with two text options and a cancel button, and passes taps on the two
 * options to an OnCLickListener that the caller sets with setOnClickListener. The cancel button
 * closes the window, and so does a touch released above the pop_layout panel. The onClick method
 * handles the tv_photo and tv_album ids. For each it runs a permission check through
 * PermissionsCheckUtil and, when granted, opens the camera or the gallery through
 * CameraAlbumHelper. When refused, it shows a toast or a dialog that leads to the app settings
 * page.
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

public class OpeningCardPopWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private TextView tv_again;
    private TextView tv_preview;
    private Button btn_cancel;
    private int type = -1;
    private PhotoSelectorCallBack selectorCallBack;
    /**
     * Used only by the gallery path; the camera path calls a static CameraAlbumHelper method
     * instead.
     */
    private CameraAlbumHelper cameraAlbumHelper;
    /**
     * Passed to both the camera and the gallery openers to ask for a cropping step.
     */
    private boolean isCrop;

    /**
     * Kept for later permission checks, toasts and dialogs; the granted paths cast it to Activity,
     * so it has to be an Activity context there.
     */
    private Context context;

    public OpeningCardPopWindow(Context context,CameraAlbumHelper helper,boolean isCrop) {
        this(context, true, helper,isCrop);
    }

    /**
     * The photoVisible argument is not passed on: this form always uses true, a null helper and no
     * crop, and only afterwards stores selectorCallBack.
     */
    public OpeningCardPopWindow(Context context, PhotoSelectorCallBack selectorCallBack, boolean
            photoVisible) {
        this(context, true, null,false);
        this.selectorCallBack = selectorCallBack;
    }

    public OpeningCardPopWindow(final Context context, final boolean photoVisible, final CameraAlbumHelper cameraAlbumHelper, boolean isCrop) {
        super(context);
        this.context = context;
        this.cameraAlbumHelper = cameraAlbumHelper;
        this.isCrop= isCrop;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_open_card_popwindow, null);
        tv_again = (TextView) mMenuView.findViewById(R.id.tv_again);
        tv_preview = (TextView) mMenuView.findViewById(R.id.tv_preview);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置按钮监听
        tv_again.setOnClickListener(this);
        tv_preview.setOnClickListener(this);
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
                // The release's y as mMenuView sees it is compared with the panel's getTop value;
                // for example, with top 1200 a release at y 800 dismisses, while one at y 1500
                // leaves the window open.
                View pop_view = mMenuView.findViewById(R.id.pop_layout);
                int top = pop_view.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Returning true consumes every event, including ACTION_DOWN, which is what lets
                // the later ACTION_UP reach this listener.
                return true;
            }
        });

        // 设置软键盘不会挡着popupwindow
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Replaces the listener set above, so a tap on tv_again goes to the caller's
        // OnCLickListener, which has to be set before the first tap.
        tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgainClick();
            }
        });
        tv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPreviewlick();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_photo == v.getId()) {
            String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // The camera path asks for camera and both storage permissions; when they are granted
            // it opens the camera with the stored crop flag.
            PermissionsCheckUtil.checkPermission(context, "授权我们打开摄像头及访问设备上的照片或文件进行相关业务办理", granted -> {
                if(granted){
                    CameraAlbumHelper.openCameraWithCrop((Activity) context,isCrop);
                }else{
                    if(!(context instanceof Activity)) {
                        Toast.makeText(context, "请打开摄像头和存储卡权限", Toast.LENGTH_SHORT).show();
                    }else {
                        // Only the camera and write-storage entries (indexes 0 and 1) are
                        // examined. shouldShowRequestPermissionRationale returns false once a
                        // permission was denied with "don't ask again", where only the settings
                        // page can still grant it.
                        int hasCameraRes = ActivityCompat.checkSelfPermission((Activity) context, permission[0]);
                        int writeCameraRes = ActivityCompat.checkSelfPermission((Activity) context, permission[1]);
                        boolean hasCameraSetting = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission[0]);
                        boolean writeCameraSetting = ActivityCompat.shouldShowRequestPermissionRationale(((Activity) context), permission[1]);
                        String content = "";
                        // Traced: camera denied and blocked with write storage granted gives
                        // noPermission false and cameraPermission true, so the camera message
                        // shows; both denied with both rationales still shown leaves all three
                        // false and ends in the toast.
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
                                // The right button opens this app's settings page; the left button
                                // adds no action of its own.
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
            // Dismisses right after starting the check instead of inside the callback; the
            // callback reads only context, isCrop and the helper, none of this window's views.
            dismiss();
        } else if (R.id.tv_album == v.getId()) {
            // The gallery path needs only the storage permissions and uses the helper instance
            // given to the constructor.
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

    /**
     * Receives taps on the two text options, which the constructor wires to tv_again and
     * tv_preview.
     */
    public interface OnCLickListener{
        void onAgainClick();
        void onPreviewlick();
    }

    /**
     * Stays null until setOnClickListener is called; each later call replaces the earlier
     * listener.
     */
    OnCLickListener listener =null;
    public  void setOnClickListener(OnCLickListener listener1){
        this.listener = listener1;
    }
}
