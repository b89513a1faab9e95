/*
 * Shows a full-screen popup that offers to take a photo or pick one from storage, then passes the
 * choice to the host screen after a runtime permission check. The constructor inflates the layout
 * and wires the two choice entries to onClick. The cancel button and touches outside the sheet
 * dismiss the popup. onClick picks the permissions and rationale text from the entry and type,
 * asks PermissionsCheckUtil to check them, then dismisses. The check's callback uses type to cast
 * context to a specific activity and call openCamera or openPic, or falls back to the stored
 * PhotoSelectorCallBack; on denial it shows a toast or a settings dialog.
 */
package com.obdatro.imaster.im.group.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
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

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.chat.activity.ChatReportActivity;
import com.obdatro.imaster.im.group.GroupDetailActivity;
import com.obdatro.imaster.utils.PermissionPageUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.ui.broker.ComplaintBrokerActivity;
import com.torvotra.ui.mine.MasterAccountDetailActivity;
import com.torvotra.ui.mine.SubmitUserInfoActivity;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.FeedbackProblemActivity;

public class PhotoPopWindow extends PopupWindow implements View.OnClickListener {

    private View mMenuView;
    private TextView photo;
    private TextView album;
    private Button btn_cancel;
    private Context context;
    /**
     * Chooses both the rationale wording and which host activity gets the result: 0 to 4 work for
     * both entries, 5 only for the album entry, and any other value goes to selectorCallBack.
     */
    private int type;
    /**
     * Set only by the callback constructor; otherwise null, so the default branches then do
     * nothing.
     */
    private PhotoSelectorCallBack selectorCallBack;

    /**
     * Keeps the photo entry visible.
     */
    public PhotoPopWindow(Context context, int type) {
        this(context, type, true);
    }

    /**
     * For types 0 to 5, context must be an instance of the activity that type maps to, because the
     * permission callbacks cast context to it. A false required hides the photo entry.
     */
    public PhotoPopWindow(Context context, int type, boolean required) {
        super(context);
        this.context = context;
        this.type = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.photo_popwindow, null);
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
        //设置按钮监听
        photo.setVisibility(required ? View.VISIBLE : View.GONE);
        photo.setOnClickListener(this);
        album.setOnClickListener(this);
        //设置弹出框内容
        this.setContentView(mMenuView);
        //设置弹出框的宽度
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出框的高度
        this.setHeight(LayoutParams.MATCH_PARENT);
        //设置弹出框可聚焦
        this.setFocusable(true);
        //设置弹出框显示效果
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置键盘弹出模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The listener sits on mMenuView, so pop_layout's top and event.getY() share
                // coordinates. For example, a release at y 200 with the sheet's top at 600 counts
                // as a tap outside the sheet.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes every touch on the backdrop so it never reaches views behind this
                // full-screen window.
                return true;
            }
        });
    }

    /**
     * Passes type -1 so neither switch matches and every result goes to the callback. The photo
     * entry is shown only when required is true.
     */
    public PhotoPopWindow(Context context, PhotoSelectorCallBack callBack, boolean required) {
        this(context, -1, required);
        this.selectorCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_photo == v.getId()) {
            // The camera entry requests only CAMERA; sPermission[0] is read again later to
            // diagnose a denial.
            String[] sPermission = new String[]{
                    Manifest.permission.CAMERA,};
            // Default rationale text; types 1, 3 and 4 swap in wording for their own screen, and
            // every other type keeps it.
            String text = "为向您提供“照片拍摄的功能”。以便您更好地接受服务，请允许APP访问、调用您的相机/摄像头权限。";
            if (type == 1) {
                text = "为向您提供“头像照片拍摄的功能”。以便您更好地接受服务，请允许APP访问、调用您的相机/摄像头权限";
            } else if (type == 3) {
                text = "为向您提供“投诉服务照片拍摄的功能”。以便您更好地接受服务，请允许APP访问、调用您的相机/摄像头权限";
            } else if (type == 4) {
                text = "为向您提供“意见反馈照片拍摄的功能”。以便您更好地接受服务，请允许APP访问、调用您的相机/摄像头权限";
            }
            // The outcome arrives through onCheck, which reads this instance's context, type and
            // selectorCallBack.
            PermissionsCheckUtil.checkPermission(context, text,
                    new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                        @Override
                        public void onCheck(Boolean permissionGranted) {
                            if (permissionGranted) {
                                // Each numbered case casts context to the activity tied to that
                                // type. Type 5 has no camera case and falls to default.
                                switch (type) {
                                    case 0:
                                        ((GroupDetailActivity) PhotoPopWindow.this.context).openCamera();
                                        break;
                                    case 1:
                                        ((MasterAccountDetailActivity) PhotoPopWindow.this.context).openCamera();
                                        break;
                                    case 2:
                                        ((SubmitUserInfoActivity) PhotoPopWindow.this.context).openCamera();
                                        break;
                                    case 3:
                                        ((ComplaintBrokerActivity) PhotoPopWindow.this.context).openCamera();
                                        break;
                                    case 4:
                                        ((FeedbackProblemActivity) PhotoPopWindow.this.context).openCamera();
                                        break;
                                    default:
                                        if (selectorCallBack != null) {
                                            selectorCallBack.openCamera();
                                        }
                                        break;
                                }

                            } else {
                                // The ActivityCompat checks below need an Activity, so any other
                                // context only gets the toast.
                                if (!(PhotoPopWindow.this.context instanceof Activity)) {
                                    Toast.makeText(PhotoPopWindow.this.context, "请打开摄像头权限", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Activity activity = (Activity) PhotoPopWindow.this.context;
                                boolean cameraGranted = ActivityCompat.checkSelfPermission(activity, sPermission[0]) == PackageManager.PERMISSION_GRANTED;
                                boolean isShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(activity, sPermission[0]);
                                // When the permission is not granted and the system offers no
                                // rationale, it will not prompt again. The dialog's right button
                                // therefore opens the app info page, and the left button's handler
                                // is empty.
                                if (!cameraGranted && !isShowRequest) {
                                    CustomAlertDialog customAlertDialog = DialogUtil.createCustomDialogNoTitle(context, "示例应用没有权限访问你的相机，去设置开启一下吧", new CustomAlertDialog.CustomAlertDialogCallback() {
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
                                } else {
                                    // A rationale is still allowed here, so a plain toast is shown
                                    // instead of the settings dialog.
                                    Toast.makeText(PhotoPopWindow.this.context, "请打开摄像头权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, sPermission);
            // Runs right after the check is started, not from onCheck, so the popup closes
            // whatever the outcome.
            dismiss();
        } else if (R.id.tv_album == v.getId()) {
            // Both storage permissions are checked together, and onCheck gets a single Boolean for
            // the pair.
            String[] sPermission = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            // Default upload rationale; types 1, 3 and 4 override it just as in the camera branch.
            String text = "为向您提供“照片上传的功能”。以便您更好地接受服务，请允许APP访问、调用您的存储权限。";
            if (type == 1) {
                text = "为向您提供“头像照片上传的功能”。以便您更好地接受服务，请允许APP访问、调用您的存储权限。";
            } else if (type == 3) {
                text = "为向您提供“投诉服务照片上传的功能”。以便您更好地接受服务，请允许APP访问、调用您的存储权限。";
            } else if (type == 4) {
                text = "为向您提供“意见反馈照片上传的功能”。以便您更好地接受服务，请允许APP访问、调用您的存储权限。";
            }
            PermissionsCheckUtil.checkPermission(context, text,
                    new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                        @Override
                        public void onCheck(Boolean permissionGranted) {
                            if (permissionGranted) {
                                // Same routing as the camera branch, plus case 5, which casts
                                // context to ChatReportActivity.
                                switch (type) {
                                    case 0:
                                        ((GroupDetailActivity) PhotoPopWindow.this.context).openPic();
                                        break;
                                    case 1:
                                        ((MasterAccountDetailActivity) PhotoPopWindow.this.context).openPic();
                                        break;
                                    case 2:
                                        ((SubmitUserInfoActivity) PhotoPopWindow.this.context).openPic();
                                        break;
                                    case 3:
                                        ((ComplaintBrokerActivity) PhotoPopWindow.this.context).openPic();
                                        break;
                                    case 4:
                                        ((FeedbackProblemActivity) PhotoPopWindow.this.context).openPic();
                                        break;
                                    case 5:
                                        ((ChatReportActivity) PhotoPopWindow.this.context).openPic();
                                        break;
                                    default:
                                        if (selectorCallBack != null) {
                                            selectorCallBack.openPic();
                                        }
                                        break;
                                }

                            } else {
                                // Any exception from showing the toast is caught and dropped, so a
                                // denial never throws out of this callback.
                                try {
                                    Toast.makeText(context, "请打开存储卡权限", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }, sPermission);
            // Closes the popup at once, as the camera entry does.
            dismiss();
        }
    }
}
