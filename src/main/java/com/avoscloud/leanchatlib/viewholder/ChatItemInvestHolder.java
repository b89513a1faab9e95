/*
 * Renders an investment chat card: a title, an HTML-formatted body, an icon image and a details
 * label whose visibility depends on the "kind" attribute. `initView` inflates the side-specific
 * layout before looking up views. `bindData` stores the attributes into fields and onto those
 * views. A tap posts an event carrying the url, title, converted content and icon url. A long
 * press opens the message operation menu.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.event.WebMessageClickEvent;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * @类 名	： ChatItemInvestHolder
 * @功能描述     ：投资消息
 */

public class ChatItemInvestHolder extends ChatItemHolder {
    private TextView  titleTv;
    private TextView  contentTv;
    private ImageView iconImageView;

    private String title;
    private String content;
    private String url;
    private String iconUrl;
    private String type;

    private TextView detailsTv;

    public ChatItemInvestHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }



    @Override
    public void initView() {
        super.initView();
        // Both layouts must expose the same view ids, because the lookups below do not depend on
        // the side.
        if(isLeft) {
            conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_left_invest_layout, null));
        }else {
            conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_right_invest_layout, null));
        }


        titleTv = (TextView) itemView.findViewById(R.id.invest_title);
        contentTv = (TextView) itemView.findViewById(R.id.invest_content);
        iconImageView = (ImageView) itemView.findViewById(R.id.invest_image);

        detailsTv =  (TextView) itemView.findViewById(R.id.invest_details);;
    }

    @Override
    public void bindData(Object object) {
        super.bindData(object);

        // The argument is cast again here; an object that is not an `AVIMMessage` throws
        // `ClassCastException`.
        AVIMMessage message = (AVIMMessage) object;
        if(message instanceof AVIMTextMessage) {
            AVIMTextMessage textMessage = (AVIMTextMessage) message;
            Map<String, Object> attrs = textMessage.getAttrs();

            title = (String) attrs.get("title");
            content = (String) attrs.get("content");
            url = (String) attrs.get("url");
            type = (String) attrs.get("kind");
            // The icon url is cleared on each bind so a recycled holder does not show the previous
            // message's icon. A non-String "imgUrl" leaves it null.
            iconUrl = null;
            Object object1 = attrs.get("imgUrl");
            if(object1 != null && object1 instanceof String) {
                iconUrl = (String) object1;
            }

            if(TextUtils.isEmpty(iconUrl)) {
                Object iUrl = attrs.get("imgUrl");
                if(iUrl != null && iUrl instanceof String) {
                    iconUrl = (String) iUrl;
                }
            }
            titleTv.setText(title);
            if (content != null) {
                // "\r\n" is checked first so each pair becomes a single break, as in "a\r\nb" to
                // "a<br />b". If text contains pairs, lone "\n" characters are not replaced.
                if (content.contains("\r\n")) {
                    content = content.replace("\r\n", "<br />");
                } else if (content.contains("\n")) {
                    content = content.replace("\n", "<br />");
                }
            }
            // `Html.fromHtml` turns the inserted breaks into real line breaks, and it also
            // interprets any other markup in the content.
            contentTv.setText(content != null ? Html.fromHtml(content) : "");
            ImageLoader.getInstance().displayImage(iconUrl, iconImageView, PhotoUtils
                    .getIconDisplayImageOptions(R.drawable.default_avatar));
            // The label is visible by default and hidden only for kind "0" or "1". A missing or
            // other kind shows it.
            detailsTv.setVisibility(View.VISIBLE);
            if (type != null) {
                if ("0".equals(type)) {
                    detailsTv.setVisibility(View.GONE);
                } else if ("1".equals(type)) {
                    detailsTv.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected void onItemClick() {
        // `content` here holds the version with `<br />` tags.
        WebMessageClickEvent webMessageEvent = new WebMessageClickEvent(url, title,content ,iconUrl);
        EventBus.getDefault().post(webMessageEvent);
    }

    @Override
    protected void onItemLongClick() {
        showMessageOperate(2);
    }
}
