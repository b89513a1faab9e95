/*
 * Fills a full-screen PopupWindow from the contact_qr_code_popwindow layout, using the nickname,
 * avatar URL and QR-code URL read from preferences. ImageLoader fetches the two images only when
 * their URLs are non-empty. The card is made clickable and so absorbs its own taps, which leaves
 * only taps on the surrounding root to dismiss the window.
 */
package com.obdatro.imaster.im.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.PreferencesUtils;

/**
 * Full-screen pop-up with the logged-in user's contact card: avatar, nickname and personal QR
 * code, as stored at login ("login_avater", "login_nickname", "login_qrcode"). A tap outside the
 * card closes it.
 */
public class QrCodePopWindow extends PopupWindow {

    public QrCodePopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.contact_qr_code_popwindow, null);
        ImageView avatar = view.findViewById(R.id.iv_personal_avater);
        ImageView qrCode = view.findViewById(R.id.iv_personal_qrcode);
        TextView name = view.findViewById(R.id.tv_personal_name);
        final View card = view.findViewById(R.id.pop_layout);

        String nickName = PreferencesUtils.getString(context, "login_nickname", "");
        name.setText(nickName);
        String avatarUrl = PreferencesUtils.getString(context, "login_avater", "");
        // With an empty URL no load starts, and the ImageView keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().displayImage(avatarUrl, avatar);
        }
        String qrUrl = PreferencesUtils.getString(context, "login_qrcode", "");
        if (!TextUtils.isEmpty(qrUrl)) {
            ImageLoader.getInstance().displayImage(qrUrl, qrCode);
        }

        // Any tap that reaches the root view closes the pop-up.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A clickable card consumes taps inside it, so they never fall through to the root's
        // dismiss listener.
        if (card != null) {
            card.setClickable(true);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the pop-up take key input while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
