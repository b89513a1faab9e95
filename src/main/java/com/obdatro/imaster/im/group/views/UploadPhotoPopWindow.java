/*
 * A full-screen popup offering two picture choices and a cancel button, each of which dismisses
 * the popup once tapped. The photo view hands control back to the caller through
 * SelectPictureCallback. The album view opens IDCardCameraActivity with the type given to the
 * constructor. A translucent background covers the screen, and a touch released above the
 * pop_layout panel also closes the popup.
 */
package com.obdatro.imaster.im.group.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.updateIdCard.IDCardCameraActivity;

public class UploadPhotoPopWindow extends PopupWindow {

    private Button btn_cancel;
    private View mMenuView;
    private TextView photo,album;
    /**
     * Set once by the constructor and called by the photo view's click handler before the popup is
     * dismissed.
     */
    private SelectPictureCallback callback;
    public interface SelectPictureCallback{
        void takePhotoCallback();
    }

    public UploadPhotoPopWindow(final Context context, final String type, SelectPictureCallback callback) {
        super(context);
        this.callback = callback;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.upload_photo_pop_window, null);
        photo = (TextView) mMenuView.findViewById(R.id.tv_photo);
        album = (TextView) mMenuView.findViewById(R.id.tv_take_pic);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        // 取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });

        photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UploadPhotoPopWindow.this.callback.takePhotoCallback();
                dismiss();
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // The constructor's context and type arguments are captured here and forwarded
               // unchanged to IDCardCameraActivity.open.
               IDCardCameraActivity.open(context,type);
                dismiss();
            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // With resize mode the window is resized instead of being covered when a soft keyboard
        // appears.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top edge and the touch y are compared only on ACTION_UP, so with the
                // panel top at 900 px a release at y=400 dismisses and one at y=1000 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every event, including ACTION_DOWN, which keeps the
                // later ACTION_UP coming to this listener.
                return true;
            }
        });

    }
}
