/*
 * Renders a system message card with a time, title, body and detail link, and turns a tap into one
 * of several EventBus events. bindData reads the text message's attributes into fields, or uses
 * fixed text when there are none. onClick serves both the card and the detail view and dispatches
 * on the action and nativeAction from the last bind. bindData only reads the new-message flag, so
 * setLastMsgTip must be called before it for the marker to change. The constructor calls initView
 * itself, so the views exist before any bind.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.event.MyTipSystemMsgEvent;
import com.avoscloud.leanchatlib.event.NativeActionEvent;
import com.avoscloud.leanchatlib.event.WebMessageClickEvent;
import com.avoscloud.leanchatlib.event.WebMessageEvent;
import com.avoscloud.leanchatlib.utils.Utils;
import com.obdatro.imaster.utils.PhoneUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 系统消息卡片
 */
public class ChatItemSysMsgHolder extends CommonViewHolder<AVIMMessage> implements View.OnClickListener
{
	private LinearLayout cardll;
    private TextView lastMsgTv;
    private TextView timeTv;
    private TextView titleTv, contentTv;
    private TextView detailTv;
    private String title;
    private String msg;
    /**
     * 消息操作类型（1.自定义跳转， 2.webview跳转）
     */
    private int action;
    /**
     * 客户端跳转业务指令
     */
    private int nativeAction;
    /**
     * 登录要求（loginrequire）
     */
    private int loginSign;
    private String url;
    private String urlText;
    /**
     * Timestamp of the bound message, which is sent with MyTipSystemMsgEvent on click.
     */
    private long time;
    private boolean lastMsgTip = false;

    private boolean share = false;// 是否需要分享内容
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareIconUrl;

    private View.OnClickListener listener;

    public ChatItemSysMsgHolder(Context context, ViewGroup parent)
    {
        super(context, parent, R.layout.chat_item_system_msg);
        initView();
    }

    public void initView()
    {
        cardll = (LinearLayout) itemView.findViewById(R.id.chat_item_card_ll);
        lastMsgTv = (TextView) itemView.findViewById(R.id.chat_new_msg_tv);
        timeTv = (TextView) itemView.findViewById(R.id.chat_time_tv);

        titleTv = (TextView) itemView.findViewById(R.id.chat_item_title_tv);
        contentTv = (TextView) itemView.findViewById(R.id.chat_item_content_tv);
        detailTv = (TextView) itemView.findViewById(R.id.chat_item_detail_tv);
    }

    @Override
    public void bindData(AVIMMessage object){
        if(object != null){
            time = object.getTimestamp();
            timeTv.setText(Utils.getDateString(object.getTimestamp(), "yyyy-MM-dd HH:mm"));
            if(object instanceof AVIMTextMessage) {
                AVIMTextMessage textMessage = (AVIMTextMessage) object;
                if (textMessage.getAttrs() != null) {
                    Map attrs = textMessage.getAttrs();
                    // Text fields are reset before parsing so a reused holder does not keep the
                    // previous message's values. urlText keeps 查看详情 when url_text is missing,
                    // because toString on null throws and the exception is caught.
                    title = "";
                    msg = "";
                    urlText = "查看详情";
                    share = false;
                    try {
                        // messagetitle fills the card title and the title attribute fills the
                        // body. A missing key throws on toString, and the catch leaves the empty
                        // string.
                        title = attrs.get("messagetitle").toString();
                    } catch (Exception e) {
                        title = "";
                        e.printStackTrace();
                    }
                    try {
                        msg = attrs.get("title").toString();
                    } catch (Exception e) {
                        msg = "";
                        e.printStackTrace();
                    }

                    try {
                        urlText = attrs.get("url_text").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A missing url gives null. A value that is not a String throws in the
                        // cast and leaves url as it was.
                        url = (String) attrs.get("url");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{
                        // content is used for the body only when title gave an empty or missing
                        // one.
                        if (TextUtils.isEmpty(msg)) {
                            msg = (String) attrs.get("content");
                        }
                    } catch (Exception e){
                        msg = "";
                        e.printStackTrace();
                    }

                    action = getIntValue(attrs.get("action"));
                    nativeAction = getIntValue(attrs.get("native_action"));
                    loginSign = getIntValue(attrs.get("loginrequire"));

                    titleTv.setText(title);
                    contentTv.setText(msg);
                    detailTv.setText(urlText);
                    String shareStr = "";
                    try {
                        shareStr = (String) attrs.get("needshare");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the exact String "1" turns sharing on. A numeric 1 throws in the String
                    // cast, so shareStr stays empty.
                    if ("1".equals(shareStr)) {
                        share = true;
                    }

                    try {
                        // Reads the same url key as url. onClick uses it to choose what action 2
                        // does.
                        shareUrl = (String) attrs.get("url");
                    } catch (Exception e) {
                        shareUrl = "";
                        e.printStackTrace();
                    }

                    try {
                        shareTitle = (String) attrs.get("sharetitle");
                    } catch (Exception e) {
                        shareTitle = "";
                        e.printStackTrace();
                    }

                    try {
                        shareContent = (String) attrs.get("sharecontent");
                    } catch (Exception e) {
                        shareContent = "";
                        e.printStackTrace();
                    }

                    try {
                        // iconUrl is preferred, and imgUrl is used when it is empty. shareIconUrl
                        // is reset first, so with neither key present it stays empty.
                        shareIconUrl = "";
                        Object tmp = attrs.get("iconUrl");
                        if (tmp != null && tmp instanceof String) {
                            shareIconUrl = (String) tmp;
                        }

                        if (TextUtils.isEmpty(shareIconUrl)) {
                            tmp = attrs.get("imgUrl");
                            if (tmp != null && tmp instanceof String) {
                                shareIconUrl = (String) tmp;
                            }
                        }
                    } catch (Exception e) {
                        shareIconUrl = "";
                    }

                    // The card and the detail link both use this holder as the listener, so a tap
                    // on either goes through onClick.
                    cardll.setOnClickListener(this);
                    detailTv.setOnClickListener(this);
                } else {
                    // Without attributes the message is shown as plain text under a fixed title
                    // with action 1. nativeAction, url and loginSign are reset to their defaults.
                    title = "交易助手";
                    msg = "";
                    urlText = "查看详情";
                    share = false;
                    action = 1;
                    nativeAction = 0;
                    url = null;
                    loginSign = 0;

                    try{
                        // With no attributes, the body falls back to the plain message text.
                        if (((AVIMTextMessage) object).getText() != null) {
                            msg = ((AVIMTextMessage) object).getText();
                        }
                    } catch (Exception e){
                        msg = "";
                        e.printStackTrace();
                    }

                    titleTv.setText(title);
                    contentTv.setText(msg);
                    detailTv.setText(urlText);

                    cardll.setOnClickListener(this);
                    detailTv.setOnClickListener(this);
                }
            }

            // Runs for every non-null message, whether or not it is a text message.
            if(lastMsgTip){
                lastMsgTv.setVisibility(View.VISIBLE);
            } else {
                lastMsgTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same conversion as ChatItemQAHolder.getIntValue: an Integer, or a digits-only String such as
     * "3", is used; anything else, including "", gives 0.
     */
    private int getIntValue(Object value) {
        if (value != null) {
            if (value instanceof Integer) {
                return (Integer) value;
            } else if (value instanceof String) {
                String loginStr = (String) value;
                if (TextUtils.isDigitsOnly(loginStr)) {
                    try {
                        return Integer.valueOf(loginStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Action 1 dispatches on nativeAction as ChatItemQAHolder.click does. The fallback event
        // sends msg as the content and title as the title, each replaced by the other when empty,
        // so title "A" with an empty msg sends "A" for both.
        switch (action) {
            case 1:
                switch (nativeAction) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 9:
                    case 10:
                    case 11:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        EventBus.getDefault().post(new NativeActionEvent(nativeAction));
                        break;
                    case 7:
                        PhoneUtil.makeCall(getContext(), urlText);
                        break;
                    case 12:
                        EventBus.getDefault().post(new NativeActionEvent(nativeAction, url, loginSign));
                        break;
                    default:
                        EventBus.getDefault().post(new MyTipSystemMsgEvent(url, action, TextUtils.isEmpty(msg) ? title : msg, TextUtils.isEmpty(title) ? msg : title, time));
                        break;
                }
                break;
            case 2:
                // Action 2 without a shareUrl falls back to the same MyTipSystemMsgEvent. With a
                // shareUrl, needshare "1" posts the share fields in a WebMessageClickEvent;
                // otherwise url goes out in a WebMessageEvent with loginSign as the login type.
                // Any other action does nothing.
                if (TextUtils.isEmpty(shareUrl)) {
                    EventBus.getDefault().post(new MyTipSystemMsgEvent(url, action, TextUtils.isEmpty(msg) ? title : msg, TextUtils.isEmpty(title) ? msg : title, time));
                } else {
                    if (share) {
                        EventBus.getDefault().post(new WebMessageClickEvent(shareUrl, shareTitle, shareContent, shareIconUrl));
                    } else {
                        WebMessageEvent event = new WebMessageEvent(url, "");
                        event.setLoginType(loginSign);
                        EventBus.getDefault().post(event);
                    }
                }
                break;
        }
    }

    /**
     * Controls the lastMsgTv marker at the next bindData. bindData does not reset it, so the value
     * stays until it is set again.
     */
    public void setLastMsgTip(boolean visible){
        lastMsgTip = visible;
    }

}
