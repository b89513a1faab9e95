/*
 * Renders a system message without a background as a time line and the content attribute's text,
 * with emotion codes replaced through EmotionHelper using the ChatManager context. The two text
 * views are found once in the constructor, and each bind updates them.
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
import com.avoscloud.leanchatlib.utils.Utils;

import java.util.Map;

/**系统消息 无背景*/
public class ChatItemSysNoBgHolder extends CommonViewHolder {

    private TextView tvMsg;
    private TextView tvTime;

    public ChatItemSysNoBgHolder(Context context, final ViewGroup root) {
        super(context, root, R.layout.chat_item_sys_no_bg_layout);
        tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
        tvTime = (TextView) itemView.findViewById(R.id.chat_left_tv_time);
    }

    @Override
    public void bindData(Object o) {
        AVIMMessage msg = (AVIMMessage) o;
        // The time is set before the type check, so every message updates it. The body changes
        // only for a text message that has attributes.
        tvTime.setText(Utils.millisecsToDateString(msg.getTimestamp()));
        if (msg instanceof AVIMTextMessage) {
            AVIMTextMessage textMessage = (AVIMTextMessage) msg;
            Map<String, Object> attr = textMessage.getAttrs();
            if (attr != null) {
                String title = (String) attr.get("content");
                tvMsg.setText(EmotionHelper.replace(ChatManager.getContext(), title));
            }
        }
    }
}
