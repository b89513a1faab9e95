/*
 * Displays a system notice card with a timestamp, a title and a body whose trailing link text is
 * coloured blue. `bindData` fills the fields from the message attributes. `onClick` later reads
 * those fields to post a native-screen event, place a phone call, post a web page event or post a
 * generic notice event. `setLastMsgTip` must be called before `bindData`, since the tip's
 * visibility is only applied there.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.event.MyTipSystemMsgEvent;
import com.avoscloud.leanchatlib.event.NativeActionEvent;
import com.avoscloud.leanchatlib.event.WebMessageEvent;
import com.avoscloud.leanchatlib.utils.Utils;
import com.obdatro.imaster.utils.PhoneUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ChatItemDozenNewHolder  extends CommonViewHolder<AVIMMessage> implements View.OnClickListener{
    private LinearLayout cardll;
    private TextView  lastMsgTv;
    private TextView  timeTv;
    private TextView  titleTv;
    private TextView  contentTv;

    private String title;
    private String msg;
    private String content;

    private String urlText;
    private String url;
    /**
     * The number of characters at the end of the body that `getSpan` colours: the length of
     * `urlText`, or 0 when there is none.
     */
    private int  blueSize;
    private int action; //1：客户端方式 2：web页面方式
    private int nativeAction;//客户端某个页面
    private int loginSign;//登录状态
    /**
     * The message timestamp, passed on in notice events.
     */
    private long time;
    private boolean lastMsgTip = false;


    public ChatItemDozenNewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.chat_item_dozen_new);
        // Finds the views right away, so they exist before the first `bindData`.
        initView();
    }

    public void initView() {
        cardll = (LinearLayout) itemView.findViewById(R.id.chat_item_card_ll);
        lastMsgTv = (TextView) itemView.findViewById(R.id.chat_new_msg_tv);
        timeTv = (TextView) itemView.findViewById(R.id.chat_time_tv);
        titleTv = (TextView) itemView.findViewById(R.id.chat_item_title_tv);
        contentTv = (TextView) itemView.findViewById(R.id.chat_item_content_tv);

    }

    @Override
    public void bindData(AVIMMessage message) {
        // A null message leaves every view as it was.
        if(message != null) {

            time = message.getTimestamp();
            timeTv.setText(Utils.getDateString(message.getTimestamp(), "yyyy-MM-dd HH:mm"));


            if (message instanceof AVIMTextMessage) {
                AVIMTextMessage textMessage = (AVIMTextMessage) message;

                if (textMessage.getAttrs() != null) {
                    Map<String, Object> attrs = textMessage.getAttrs();
                    // Resetting is needed because `toString()` on a missing key throws
                    // `NullPointerException`. That exception is caught, and the empty string then
                    // stays.
                    title = ""; msg = ""; content = "";
                    try {title = attrs.get("messagetitle").toString();} catch (Exception e) {e.printStackTrace();}
                    try {msg = attrs.get("title").toString();} catch (Exception e) {e.printStackTrace();}
                    try {urlText = (String) attrs.get("url_text");} catch (Exception e) {e.printStackTrace();}
                    try {url = (String) attrs.get("url");} catch (Exception e) {e.printStackTrace();}
                    try {content = (String) attrs.get("content");} catch (Exception e) {e.printStackTrace();}
                    // Example: a `urlText` of "Call us" gives a `blueSize` of 7, so the last 7
                    // characters of the body turn blue.
                    if (!TextUtils.isEmpty(urlText)) {
                        blueSize = urlText.length();
                    } else {
                        urlText = "";
                        blueSize = 0;
                    }

                    // Missing or non-numeric values become 0, which `onClick` treats as "no
                    // action".
                    action = getIntValue(attrs.get("action"));
                    nativeAction = getIntValue(attrs.get("native_action"));
                    loginSign = getIntValue(attrs.get("loginrequire"));

                    titleTv.setText(title);
                    // The link text is appended after the message, which is why `getSpan` colours
                    // from the end.
                    contentTv.setText(getSpan(msg + urlText));
                    cardll.setOnClickListener(this);
                }
            }

            // Applied on every bind, even when the attributes are null.
            if (lastMsgTip) {
                lastMsgTv.setVisibility(View.VISIBLE);
            } else {
                lastMsgTv.setVisibility(View.GONE);
            }

        }
    }



    /**
     * Colours the last `getClickableLength()` characters. For example, "Hello Go" with length 2
     * spans 6 to 8. A length of 0 gives an empty span. Any exception from `setSpan` is caught and
     * the unstyled text is returned.
     */
    protected SpannableString getSpan(String msg) {
        SpannableString spannableString = new SpannableString(msg);
        try {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#007dff")), msg.length() - getClickableLength(), msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e)  {
            e.printStackTrace();
        }

        return spannableString;
    }

    /**
     * An Integer is returned as is. A String is parsed only if it is all digits: "12" gives 12,
     * while "-3" and " 5" give 0. An empty or oversized digit string fails parsing, which is
     * caught, and also gives 0. All other types give 0.
     */
    private int getIntValue(Object object){
        if(object != null){
            if(object instanceof Integer){
                return (int) object;
            }else if(object instanceof String){
                String strValue = (String) object;
                if(TextUtils.isDigitsOnly(strValue)){
                    try {
                        return Integer.valueOf(strValue);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }

        return 0;
    }



    @Override
    public void onClick(View v) {
            // With action 1, the native code decides where the tap goes. Action 2 opens a web
            // page, and any other action value does nothing.
            if (action == 1) { // native
                switch (nativeAction){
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
                    case 20:
                    case 21:
                        // Each listed code is passed on as the code alone.
                        EventBus.getDefault().post(new NativeActionEvent(nativeAction));
                        break;
                    case 7:
                        // Dials the visible link text, not `url`.
                        PhoneUtil.makeCall(getContext(), urlText);
                        break;
                    case 12: {
                        // Code 12 also carries the url and the login flag.
                        NativeActionEvent nativeActionEvent = new NativeActionEvent(nativeAction, url, loginSign);
                        EventBus.getDefault().post(nativeActionEvent);
                        break;
                    }
                    default:
                        // Unknown codes, including 0, fall back to a generic notice. The message
                        // text falls back to the title when the message is empty, and the title
                        // falls back to the message when it is empty.
                        EventBus.getDefault().post(new MyTipSystemMsgEvent(url, action, TextUtils.isEmpty(msg) ? title : msg, TextUtils.isEmpty(title) ? msg : title, time));
                        break;
                }
            } else if (action == 2) { //h5
                // A web action with no url falls back to the generic notice event.
                if (TextUtils.isEmpty(url)) {
                    EventBus.getDefault().post(new MyTipSystemMsgEvent(url, action, TextUtils.isEmpty(msg) ? title : msg, TextUtils.isEmpty(title) ? msg : title, time));
                } else {
                    WebMessageEvent webMessageEvent = new WebMessageEvent(url, "");
                    webMessageEvent.setLoginType(loginSign);
                    EventBus.getDefault().post(webMessageEvent);

                }
            }
    }

    /**
     * Protected, so a subclass can change how much of the text is coloured.
     */
    protected int getClickableLength() {
        return blueSize;
    }


    /**
     * Takes effect on the next `bindData` call.
     */
    public void setLastMsgTip(boolean lastMsgTip) {
        this.lastMsgTip = lastMsgTip;
    }
}
