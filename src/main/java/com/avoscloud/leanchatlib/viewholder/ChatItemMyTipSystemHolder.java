/*
 * Shows a clickable "title 请查看" line from the message attributes. A click posts a notice event
 * with the url, numeric action, content, title and the inherited timestamp.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.avoscloud.leanchatlib.event.MyTipSystemMsgEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ChatItemMyTipSystemHolder extends ChatItemClickableHolder {

    private String url;
    private int action;
    private String title;
    private String content;
    public ChatItemMyTipSystemHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);

    }

    @Override
    protected String parserAttributes(Map<String, Object> attrs) {
        // A Number is truncated, so 2.7 gives 2. A String is trimmed and parsed, so " 3 " gives 3.
        // Unparseable text, null or other types give 0.
        Object actionAttr = attrs.get("action");
        action = 0;
        if (actionAttr instanceof Number) {
            action = ((Number) actionAttr).intValue();
        } else if (actionAttr instanceof String) {
            try {
                action = Integer.parseInt(((String) actionAttr).trim());
            } catch (NumberFormatException e) {
                action = 0;
            }
        }
        url = (String) attrs.get("url");
        content = (String) attrs.get("content");
        title = (String) attrs.get("title");
        // A missing title gives "null 请查看".
        return title + " 请查看";
    }


    @Override
    protected void click() {
        EventBus.getDefault().post(new MyTipSystemMsgEvent(url, action, content, title, timestamp));
    }
}
