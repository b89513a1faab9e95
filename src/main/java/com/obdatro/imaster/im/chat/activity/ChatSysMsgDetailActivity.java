/*
 * Displays one system message: open packs title, content and time into the intent, and initView
 * reads them back into three text views and sets the title bar with back handling. An absent time
 * extra falls back to the current time, and the time is shown as year-month-day hour-minute.
 */
package com.obdatro.imaster.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.DateUtil;

import java.util.Date;

/**
 * 功能描述：系统消息详情页面
 **/

public class ChatSysMsgDetailActivity extends BaseActivity {

    /**
     * The extra keys here must match those read in initView.
     */
    public static void open(Context context, String msgtitle, String msgContent, long time) {
        Intent intent = new Intent(context, ChatSysMsgDetailActivity.class);
        intent.putExtra("msgtitle", msgtitle);
        intent.putExtra("msgContent", msgContent);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_chat_sysmsg_detail);
        TextView tvTitle = (TextView) findView(R.id.message_title);
        TextView tvContent = (TextView) findView(R.id.message_content);
        TextView tvTime = (TextView) findView(R.id.message_time);
        String msgtitle = getIntent().getStringExtra("msgtitle");
        String msgContent = getIntent().getStringExtra("msgContent");
        long time = getIntent().getLongExtra("time", System.currentTimeMillis());
        tvTitle.setText(msgtitle);
        tvContent.setText(msgContent);
        tvTime.setText(DateUtil.DateToString(new Date(time), DateUtil.DateStyle.YYYY_MM_DD_HH_MM));
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setTitleContent("消息详情");
        registerTitleBack();
    }
}
