package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

/**
 * A bubble with one line of text built from the message's attributes, whose last
 * getClickableLength() characters are a blue link; tapping it runs click().
 */
public abstract class ChatItemClickableHolder extends ChatItemHolder {

    private static final int LINK_COLOR = Color.parseColor("#2E7BE6");

    protected TextView contentView;
    /** Send time of the bound message. */
    protected long timestamp;

    public ChatItemClickableHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        contentView = new TextView(getContext());
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        conventLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        if (!(o instanceof AVIMMessage)) {
            return;
        }
        AVIMMessage msg = (AVIMMessage) o;
        timestamp = msg.getTimestamp();
        if (!(msg instanceof AVIMTextMessage) || ((AVIMTextMessage) msg).getAttrs() == null) {
            contentView.setText(msg.getContent());
            return;
        }
        String text = parserAttributes(((AVIMTextMessage) msg).getAttrs());
        if (text == null) {
            text = "";
        }
        SpannableString span = new SpannableString(text);
        int length = Math.min(Math.max(getClickableLength(), 0), text.length());
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                click();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, text.length() - length, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(span);
    }

    /** The row text from the message attributes; also keeps what click() needs. */
    protected abstract String parserAttributes(Map<String, Object> attrs);

    /** What a tap on the link does. */
    protected abstract void click();

    /** How many characters at the end of the text form the link (default: the "请查看" suffix). */
    protected int getClickableLength() {
        return 3;
    }
}
