/*
 * Shows a report message as a title and content card inside conventLayout, using the left or right
 * layout according to isLeft. bindData copies title, content and url from the text message's
 * attributes into fields. A tap posts them in a ReportMessageClickEvent on the default EventBus,
 * so the event always reflects the last bound message.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.event.ReportMessageClickEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ChatItemReportHolder extends ChatItemHolder {

    private String title;
    private String content;
    private String url;
    private TextView titleTv;
    private TextView contentTv;

    public ChatItemReportHolder(Context context, final ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        if (isLeft) {
            conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_left_report_layout, null));
        } else {
            conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_right_report_layout, null));
        }

        titleTv = (TextView) itemView.findViewById(R.id.title);
        contentTv = (TextView) itemView.findViewById(R.id.content);
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        // Checks the inherited message field rather than the argument. A message that is not a
        // text message leaves the fields and views from the previous bind.
        if (message instanceof AVIMTextMessage) {
            Map<String, Object>  map = ((AVIMTextMessage) message).getAttrs();

            // Each value is cast to String, so a missing key yields null and a value of another
            // type throws ClassCastException.
            title = (String) map.get("title");
            content = (String) map.get("content");
            url = (String) map.get("url");

            titleTv.setText(title);
            contentTv.setText(content);
        }
    }

    @Override
    protected void onItemClick() {
        EventBus.getDefault().post(new ReportMessageClickEvent(url, title, content));
    }

    @Override
    protected void onItemLongClick() {
        showMessageOperate(2);
    }
}
