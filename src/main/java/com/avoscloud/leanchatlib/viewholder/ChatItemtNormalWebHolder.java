/*
 * Chat row holder for a link card built from a text message's attributes. initView adds the left
 * or right card layout to the row's content area and caches its title, content and icon views.
 * bindData fills those views from the title, content and icon url attributes and loads the icon
 * through ImageLoader. A click posts a WebMessageClickEvent with the values kept from the last
 * bind, and a long click calls showMessageOperate with 2.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.event.WebMessageClickEvent;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ChatItemtNormalWebHolder extends ChatItemHolder {

    private String title;
    private String content;
    private String url;
    private String iconUrl;

    private TextView titleTv;

    private TextView contentTv;

    private ImageView iconImageView;

    public ChatItemtNormalWebHolder(Context context, ViewGroup viewGroup, boolean isLeft) {
        super(context, viewGroup, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        // The side picks which layout is inflated; both are then searched with the same view ids.
        if (isLeft) {
            View childView = View.inflate(getContext(), R.layout.chat_item_left_new_stock_layout, null);
            conventLayout.addView(childView);
        } else {
            View childView = View.inflate(getContext(), R.layout.chat_item_right_new_stock_layout, null);
            conventLayout.addView(childView);
        }
        titleTv = (TextView) itemView.findViewById(R.id.title);
        contentTv = (TextView) itemView.findViewById(R.id.content);
        iconImageView = (ImageView) itemView.findViewById(R.id.img_icon);

    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        if (message instanceof AVIMTextMessage) {
            Map<String, Object> attrs = ((AVIMTextMessage) message).getAttrs();
            title = (String) attrs.get("title");
            content = (String) attrs.get("content");
            url = (String) attrs.get("url");
            // Reset on every bind so a reused holder does not keep the previous message's icon
            // when the new message has none.
            iconUrl = null;
            Object obj = attrs.get("iconUrl");
            if (obj != null && obj instanceof String) {
                iconUrl = (String) obj;
            }
            // Falls back to imgUrl when iconUrl is absent, empty or not a String; iconUrl stays
            // null if neither key holds a String.
            if (TextUtils.isEmpty(iconUrl)) {
                obj = attrs.get("imgUrl");
                if (obj != null && obj instanceof String) {
                    iconUrl = (String) obj;
                }
            }
            titleTv.setText(title);
            contentTv.setText(content);
            ImageLoader.getInstance().displayImage(iconUrl,
                    iconImageView,
                    PhotoUtils.getIconDisplayImageOptions(R.drawable.im_report));
        }
    }

    @Override
    protected void onItemClick() {
        // These fields are refreshed only when the bound message is an AVIMTextMessage; otherwise
        // they keep earlier values.
        EventBus.getDefault().post(new WebMessageClickEvent(url, title, content, iconUrl));
    }

    @Override
    protected void onItemLongClick() {
        showMessageOperate(2);
    }

}
