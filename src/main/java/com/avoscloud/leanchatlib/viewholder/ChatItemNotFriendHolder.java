/*
 * Shows a system-style notice whose text has a fixed character range made clickable. Tapping that
 * range posts an add-friend request event.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.event.AddFriendRequestEvent;

import de.greenrobot.event.EventBus;

/**
 * @类 名	： ChatItemNotFriendHolder
 * @功能描述     ：你们不是好友，请先添加好友
 */

public class ChatItemNotFriendHolder extends ChatItemSysBgHolder {
    public ChatItemNotFriendHolder(Context context, ViewGroup root) {
        super(context, root);
        // `LinkMovementMethod` is required so the `ClickableSpan` below receives taps; without it
        // the span is drawn but inert.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bindData(Object o) {
        AVIMMessage message = (AVIMMessage) o;
        // Other message types leave `tvMsg` unchanged.
        if (message instanceof AVIMTextMessage) {
            AVIMTextMessage messageWrapper = (AVIMTextMessage) message;
            String text = messageWrapper.getText();
            SpannableString spannableString= new SpannableString(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    EventBus.getDefault().post(new AddFriendRequestEvent());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The link colour is kept but the underline is removed.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            // The span covers the fixed characters 20 to 24. The text must be at least 24
            // characters long, or `setSpan` throws `IndexOutOfBoundsException`.
            spannableString.setSpan(clickableSpan, 20, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMsg.setText(spannableString);
        }
    }
}
