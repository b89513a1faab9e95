/*
 * Builds a clickable chat message whose text is the title followed by a link text.
 * parserAttributes stores the message attributes in fields and returns the display text, and
 * getClickableLength reports how many trailing characters form the link. click then dispatches on
 * the stored action and nativeAction, so it always acts on the attributes of the last parse.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.avoscloud.leanchatlib.event.MyTipSystemMsgEvent;
import com.avoscloud.leanchatlib.event.NativeActionEvent;
import com.avoscloud.leanchatlib.event.WebMessageEvent;
import com.obdatro.imaster.utils.PhoneUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ChatItemQAHolder extends ChatItemClickableHolder {

    public ChatItemQAHolder(Context context, final ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
        this.context = context;
    }

    private Context context;

    private String title;
    private String content;
    private String url;

    private String urlText;
    private int blueSize;//蓝色字体字数

    /**
     * Parsed from loginrequire. It is sent with nativeAction 12 and as the login type of the
     * webview event.
     */
    private int loginSign;
    /**
     * 消息操作类型（1.自定义跳转， 2.webview跳转）
     */
    private int action;
    /**
     * 客户端跳转业务指令
     */
    private int nativeAction;

    @Override
    protected void click() {
        // For action 1, the listed nativeAction codes post a bare NativeActionEvent, 7 passes
        // urlText to PhoneUtil.makeCall, 12 also sends url and loginSign, and any other code
        // (including 0 from a missing value) posts a MyTipSystemMsgEvent with the inherited
        // timestamp. Action 2 posts a WebMessageEvent for url. Any other action does nothing.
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
                        EventBus.getDefault().post(new MyTipSystemMsgEvent(url, action, content, title, timestamp));
                        break;
                }
                break;
            case 2:
                WebMessageEvent webEvent = new WebMessageEvent(url, "");
                webEvent.setLoginType(loginSign);
                EventBus.getDefault().post(webEvent);
                break;
        }
    }

    @Override
    protected String parserAttributes(Map<String, Object> attr) {
        content = "";
        title = "";
        // getIntValue turns missing or unparsable values into 0, and with action 0 a click does
        // nothing.
        action = getIntValue(attr.get("action"));
        nativeAction = getIntValue(attr.get("native_action"));
        title = attr.get("title") instanceof String ? (String) attr.get("title") : "";

        urlText = (String) attr.get("url_text");
        // blueSize is the length of a non-empty url_text. Otherwise it is 0 and urlText is empty.
        if (!TextUtils.isEmpty(urlText)) {
            blueSize = urlText.length();
        } else {
            blueSize = 0;
            urlText = "";
        }

        url = (String) attr.get("url");
        loginSign = getIntValue(attr.get("loginrequire"));

        try {
            // A non-String content makes the cast throw. The exception is printed and content
            // keeps the empty string set above.
            content = (String) attr.get("content");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // This overrides the String-only read above with toString of any non-null value. A
            // missing title throws here and leaves the earlier value in place.
            title = attr.get("title").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text ends with urlText, whose length getClickableLength reports. An empty url_text
        // adds nothing.
        return title + urlText;
    }

    /**
     * Accepts an Integer, or a String of digits only such as "12". Null, other types, and strings
     * like "-1" or "1a" give 0. An empty string and a digit string too large for an int, such as
     * "99999999999", both pass the digit check, throw in valueOf, are printed, and fall through to
     * 0.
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
    protected int getClickableLength() {
        return blueSize;
    }
}
