/*
 * Renders a broker business card in the chat list, with a title, body text and avatar. The values
 * come from the attribute map of a text message. `initView` inflates a left or right card layout
 * into the inherited container and looks up its views. `bindData` copies the "title", "content",
 * "url" and "iconUrl" attributes into fields and onto those views. A tap later posts a web message
 * event built from the stored url and title. A long press opens the inherited message operation
 * menu.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.event.WebMessageEvent;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * @类 名	： ChatItemBrokerCardHolder
 * @功能描述     ：经纪人名片
 */

public class ChatItemBrokerCardHolder extends ChatItemHolder {
    private TextView  titleTv;
    private TextView  contentTv;
    private ImageView avatar;

    private String title;
    private String content;
    private String url;
    private String iconUrl;



    public ChatItemBrokerCardHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }



    @Override
    public void initView() {
        super.initView();

        // The side is chosen by `isLeft`. The card must be added to `conventLayout` before the
        // `findViewById` calls below, because they search `itemView` and would otherwise find no
        // card views.
        if(isLeft) {
            conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_left_broker_card_layout, null));
        }else {
            conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_right_broker_card_layout, null));
        }

        titleTv = (TextView) itemView.findViewById(R.id.title);
        contentTv = (TextView) itemView.findViewById(R.id.content);
        avatar = (ImageView) itemView.findViewById(R.id.broker_avatar);

    }

    @Override
    public void bindData(Object object) {
        super.bindData(object);

        // `message` is the inherited field filled by `super.bindData`. Any other message type
        // leaves the views and the stored fields with the values from the previous bind.
        if(message instanceof AVIMTextMessage) {
            AVIMTextMessage textMessage = (AVIMTextMessage) message;
            Map<String, Object> attrs = textMessage.getAttrs();

            // Each value is cast to String, so an attribute of another type throws
            // `ClassCastException`.
            title = (String) attrs.get("title");
            content = (String) attrs.get("content");
            url = (String) attrs.get("url");
            iconUrl = (String) attrs.get("iconUrl");

            titleTv.setText(title);
            contentTv.setText(content);
            ImageLoader.getInstance().displayImage(iconUrl, avatar, PhotoUtils.avatarImageOptions);


        }
    }

    @Override
    protected void onItemClick() {
        // Uses the url and title from the last text message bound; both are null if none was
        // bound.
        WebMessageEvent webMessageEvent = new WebMessageEvent(url, title);
        EventBus.getDefault().post(webMessageEvent);
    }

    @Override
    protected void onItemLongClick() {
        showMessageOperate(2);
    }
}
