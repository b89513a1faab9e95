/*
 * Shows a clickable chat line from the "content" attribute and stores the "portfolioId" attribute.
 * A click posts a portfolio detail event carrying that id, so parsing must run before the click.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.event.PortfolioDetailEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ChatItemChangePortfolioHolder extends ChatItemClickableHolder {

    private String portfolioId;

    public ChatItemChangePortfolioHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);

    }

    @Override
    protected String parserAttributes(Map<String, Object> attrs){

        // The id is read from the bound message's own attributes, not from `attrs`. The cast
        // throws if that message is not a text message.
        AVIMTextMessage textMessage = (AVIMTextMessage) message;
        // A missing key leaves the id null, and a non-String value throws `ClassCastException`.
        portfolioId = (String) textMessage.getAttrs().get("portfolioId");
        String content = (String) attrs.get("content");
        return content + " 请查看";
    }


    @Override
    protected void click() {
        PortfolioDetailEvent event = new PortfolioDetailEvent(portfolioId);
        EventBus.getDefault().post(event);
    }
}
