/*
 * Chat row holder for a report message: parserAttributes stores url, title and content from the
 * message attributes and returns the row text as the title plus a fixed prompt, and click posts a
 * ReportMessageClickEvent with those stored values on the default EventBus.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.avoscloud.leanchatlib.event.ReportMessageClickEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ChatItemSystemReportHolder extends ChatItemClickableHolder {

    private String url;
    private String title;
    private String content;

    public ChatItemSystemReportHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    protected String parserAttributes(Map<String, Object> attributes) {
        url = (String) attributes.get("url");
        title = (String) attributes.get("title");
        content = (String) attributes.get("content");
        return title + " 请查看";
    }

    /**
     * 点击消息，发送报告点击事件
     */
    @Override
    protected void click() {
        // Sends the values from the latest parserAttributes call, so that call must come before a
        // click.
        EventBus.getDefault().post(
                new ReportMessageClickEvent(url, title, content));

    }

}
