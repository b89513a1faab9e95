/*
 * Shows a clickable chat line built from the message's "content" attribute. On click it posts a
 * commission change event that carries the "id" attribute stored during parsing.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.avoscloud.leanchatlib.event.ChangeCommisionEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ChatItemChangCommisionHolder extends ChatItemClickableHolder {
    private String commisionId;

    public ChatItemChangCommisionHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    protected String parserAttributes(Map<String, Object> attrs) {
       String content = (String) attrs.get("content");

        // The string concatenation turns any value into text: the number 42 becomes "42", and a
        // missing id becomes "null".
        commisionId = ""+ attrs.get("id");
        // A missing content gives "null 请查看".
        return content  + " 请查看";
    }

    @Override
    protected void click() {
        ChangeCommisionEvent changeCommisionEvent = new ChangeCommisionEvent(commisionId);
        EventBus.getDefault().post(changeCommisionEvent);
    }
}
