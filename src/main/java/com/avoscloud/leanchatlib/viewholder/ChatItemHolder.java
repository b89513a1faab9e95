package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.app.Activity;

import com.avoscloud.leanchatlib.utils.Utils;
import com.avoscloud.leanchatlib.view.ChatMessageOperateDialog;

import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.AVIMTypedMessage;

/**
 * A chat bubble row: the time on top, then the sender's avatar and name beside a content area
 * (conventLayout) that each message kind fills in initView(). Left rows are received messages,
 * right rows the user's own.
 */
public class ChatItemHolder extends CommonViewHolder<Object> {

    protected final boolean isLeft;
    protected TextView timeView;
    protected ImageView avatarView;
    protected TextView nameView;
    /** The message kind's own views go in here. */
    protected LinearLayout conventLayout;
    protected AVIMMessage message;

    public ChatItemHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, buildRow(context, isLeft));
        this.isLeft = isLeft;
        initView();
    }

    private static View buildRow(Context context, boolean isLeft) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(8 * density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView time = new TextView(context);
        time.setTag("time");
        time.setGravity(Gravity.CENTER);
        row.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(isLeft ? Gravity.START : Gravity.END);
        ImageView avatar = new ImageView(context);
        avatar.setTag("avatar");
        int size = Math.round(40 * density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, 0, pad, 0);
        TextView name = new TextView(context);
        name.setTag("name");
        column.addView(name);
        LinearLayout content = new LinearLayout(context);
        content.setTag("content");
        content.setOrientation(LinearLayout.VERTICAL);
        column.addView(content);
        if (isLeft) {
            line.addView(avatar, new LinearLayout.LayoutParams(size, size));
            line.addView(column);
        } else {
            line.addView(column);
            line.addView(avatar, new LinearLayout.LayoutParams(size, size));
        }
        row.addView(line);
        return row;
    }

    /** Finds the row's parts; subclasses call super first, then add their views to conventLayout. */
    public void initView() {
        timeView = itemView.findViewWithTag("time");
        avatarView = itemView.findViewWithTag("avatar");
        nameView = itemView.findViewWithTag("name");
        conventLayout = itemView.findViewWithTag("content");
        conventLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        conventLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick();
                return true;
            }
        });
    }

    /** A tap on the bubble; nothing by default. */
    protected void onItemClick() {
    }

    /** A long press on the bubble; nothing by default. */
    protected void onItemLongClick() {
    }

    /**
     * Shows the copy/forward popup above the bubble for the bound message; operates is a mask of
     * ChatMessageOperateDialog.BIT_COPY and BIT_FORWARD.
     */
    protected void showMessageOperate(int operates) {
        if (!(getContext() instanceof Activity) || !(message instanceof AVIMTypedMessage)) {
            return;
        }
        ChatMessageOperateDialog dialog = ChatMessageOperateDialog.create((Activity) getContext(), operates);
        dialog.setMessage((AVIMTypedMessage) message);
        dialog.showAtAbove(conventLayout);
    }

    /** Shows the message's time and sender; subclasses call super, then fill their own views. */
    @Override
    public void bindData(Object o) {
        message = o instanceof AVIMMessage ? (AVIMMessage) o : null;
        if (message == null) {
            return;
        }
        timeView.setText(Utils.millisecsToDateString(message.getTimestamp()));
        String from = message.getFrom();
        nameView.setText(TextUtils.isEmpty(from) ? "" : from);
        nameView.setVisibility(isLeft ? View.VISIBLE : View.GONE);
    }
}
