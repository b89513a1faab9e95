/*
 * Renders a system message with a background as a single line of text from the content attribute.
 * The text view is looked up once in the constructor. bindData runs the text through
 * EmotionHelper.replace with the ChatManager context before setting it.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.EmotionHelper;

import java.util.Map;

/**
 * 带背景的系统消息
 */
public class ChatItemSysBgHolder extends CommonViewHolder {

    protected TextView tvMsg;

    public ChatItemSysBgHolder(Context context, final ViewGroup root) {
        super(context, root, R.layout.chat_item_sys_bg_layout);
        tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
    }

    @Override
    public void bindData(Object o) {
        AVIMMessage msg = (AVIMMessage) o;
        if (msg instanceof AVIMTextMessage) {
            AVIMTextMessage textMessage = (AVIMTextMessage) msg;
            Map<String, Object> attr = textMessage.getAttrs();
            // A message without attributes, or one that is not a text message, leaves the text
            // from the previous bind.
            if (attr != null) {
                String title = (String) attr.get("content");
                tvMsg.setText(EmotionHelper.replace(ChatManager.getContext(), title));
            }
        }
    }
}
