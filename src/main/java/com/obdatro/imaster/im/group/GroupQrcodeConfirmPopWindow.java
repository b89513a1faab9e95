/*
 * Full-screen popup that shows a group QR code image with cancel and confirm buttons. The caller
 * passes one click listener for both buttons and tells them apart by view id. The image is loaded
 * from the given URL only when that URL is not empty, and the popup is focusable and drawn over a
 * tinted background.
 */
package com.obdatro.imaster.im.group;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GroupQrcodeConfirmPopWindow extends PopupWindow {

    private View mMenuView;

    private LinearLayout viewLayout;

    private TextView cancelText;

    private TextView confirmText;

    private ImageView qrCodeImage;


    /**
     * Every view is built in the constructor, so the popup can be shown as soon as it is created;
     * a null or empty url leaves the image unset.
     */
    public GroupQrcodeConfirmPopWindow(Context context, View.OnClickListener itemsOnClick, String url) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.confirm_group_qrcode_popwindow,
                null);
        viewLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        cancelText = (TextView) mMenuView.findViewById(R.id.tv_qrcode_share_cancel);
        confirmText = (TextView) mMenuView.findViewById(R.id.tv_qrcode_share_sure);
        qrCodeImage = (ImageView) mMenuView.findViewById(R.id.iv_group_qrcode);

        if (StringUtils.isNotEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, qrCodeImage, StringUtils.emptyImageOptions);
        }

        // 取消和确认按钮
        cancelText.setOnClickListener(itemsOnClick);
        confirmText.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

}
