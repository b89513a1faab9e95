/*
 * Shows a popup menu with three actions, group chat, add a friend and scan a QR code, plus a blank
 * area that simply closes it. The constructor first inflates and wires the layout in initLayout,
 * then sets it as the content, and then makes the window focusable and outside-touchable. Each
 * click dismisses the popup before using the hosting Activity to open the next screen. Scanning
 * first goes through a camera permission check. When granted, it starts the scanner for a result
 * with request code 100, and that result returns to the Activity rather than to this popup.
 */
package com.obdatro.imaster.im.chat.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baozi.Zxing.CaptureActivity;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.contacts.AddFriendsActivity;
import com.obdatro.imaster.im.group.contacts.ImportGroupContactActivity;
import com.obdatro.imaster.utils.PermissionsCheckUtil;

public class IMMainDialog extends PopupWindow implements View.OnClickListener {
    private View view;
    private View blankView;
    private TextView scanFriend;
    private TextView groupTalk;
    private TextView addFriend;
    /**
     * Kept as an Activity rather than a plain Context because the scan path needs
     * startActivityForResult.
     */
    private Activity context;

    public IMMainDialog(Activity context, int width, int height) {
        super(width, height);
        this.context = context;
        // Must run before setContentView, since it is what creates the view being set.
        initLayout(context);
        this.setContentView(view);
        init();
    }

    public static IMMainDialog createDialog(Activity context) {
        // Wrap-content on both axes sizes the popup to its menu.
        IMMainDialog dialog = new IMMainDialog(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public void initLayout(Context context) {
        view = View.inflate(context, R.layout.dialog_popup_chat, null);
        groupTalk = (TextView) view.findViewById(R.id.chat_group_talk);
        addFriend = (TextView) view.findViewById(R.id.chat_make_friend);
        scanFriend = (TextView) view.findViewById(R.id.chat_scan_friend);
        blankView = view.findViewById(R.id.blank_view);
        groupTalk.setOnClickListener(this);
        addFriend.setOnClickListener(this);
        scanFriend.setOnClickListener(this);
        blankView.setOnClickListener(this);
    }


    private void init() {
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A background drawable is needed for outside touches and the back key to dismiss a
        // PopupWindow on older Android versions.
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_group_talk:
                dismiss();
                Intent intent = new Intent(context, ImportGroupContactActivity.class);
                context.startActivity(intent);
                break;
            case R.id.chat_make_friend:
                dismiss();
                Intent intentAddFriend = new Intent(context, AddFriendsActivity.class);
                context.startActivity(intentAddFriend);
                break;
            case R.id.chat_scan_friend:
                dismiss();
                String[] permissions = {Manifest.permission.CAMERA};
                PermissionsCheckUtil.checkPermission(context, "授权我们打开摄像头进行扫一扫", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                    @Override
                    public void onCheck(Boolean isPermissionGranted) {
                        if (isPermissionGranted) {
                            Intent intent = new Intent(context, CaptureActivity.class);
                            // Request code 100 sends the scan result to the hosting Activity's
                            // onActivityResult.
                            context.startActivityForResult(intent, 100);
                        } else {
                            // Any exception thrown while showing the toast is swallowed, so a
                            // denied permission cannot crash this path.
                            try {
                                Toast.makeText(context, "请打开摄像头权限", Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {

                            }
                        }
                    }
                }, permissions);

                break;
            case R.id.blank_view:
                dismiss();
                break;
            default:
                break;
        }
    }
}
