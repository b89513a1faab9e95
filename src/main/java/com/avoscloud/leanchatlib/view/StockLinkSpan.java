/*
 * Makes a stock reference in chat text into a clickable link: it draws underlined in blue, and a
 * tap posts the stored stock value as an event on the default EventBus for any registered
 * subscriber.
 */
package com.avoscloud.leanchatlib.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.avoscloud.leanchatlib.event.StockMsgClickEvent;

import de.greenrobot.event.EventBus;

/**
 * 自选/行情 自定义点击span
 */
public class StockLinkSpan extends ClickableSpan {

    private String stock;
    private boolean isLeft;


    public StockLinkSpan(String value, boolean isLeft) {
        this.stock = value;
        this.isLeft = isLeft;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // When isLeft is false the link gets the lighter blue; when true it gets the darker one.
        if(!isLeft){
            ds.setColor(Color.parseColor("#99c3ff"));
        }else {
            ds.setColor(Color.parseColor("#007dff"));
        }
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        StockMsgClickEvent _event = new StockMsgClickEvent(stock);
        EventBus.getDefault().post(_event);
    }
}
