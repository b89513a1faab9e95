package com.jalvirex.android.quotation_push.workers;

import android.content.Context;
import android.content.Intent;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.jalvirex.android.quotation_push.beans.BusinessPackHead;
import com.jalvirex.android.quotation_push.utils.SubscribePrice;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Handles one received push frame on the scheduler: a price frame becomes JSON in MemoryStorage
 * under "pushData10000" and the broadcast "action.push.quotation.10000", which the quotation
 * receiver turns into its events. Other frames (heartbeat answers) are ignored.
 */
public class WorkProxy implements CallBack.SchedulerCallBack {

    /** Function number of a price frame. */
    public static final int FUNC_PRICE = 10000;

    private final Context context;
    private final BusinessPackHead head;
    private final ByteBuffer data;

    public WorkProxy(Context context, BusinessPackHead head, ByteBuffer data) {
        this.context = context;
        this.head = head;
        this.data = data;
    }

    @Override
    public void handler(MessageAction action) {
        if (head == null || data == null || head.getFuncNo() != FUNC_PRICE) {
            return;
        }
        try {
            String json = parsePrice(data).toString();
            new MemoryStorage().saveData("pushData" + FUNC_PRICE, json);
            if (context != null) {
                Intent intent = new Intent("action.push.quotation." + FUNC_PRICE);
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Price record: stock (12 bytes, market + code), then now, open, high, low, previous close
     * (doubles), volume (long) and amount (double).
     */
    public static JSONObject parsePrice(ByteBuffer buffer) throws Exception {
        ByteBuffer b = buffer.slice();
        b.order(ByteOrder.LITTLE_ENDIAN);
        byte[] code = new byte[SubscribePrice.CODE_LENGTH];
        b.get(code);
        int end = 0;
        while (end < code.length && code[end] != 0) end++;
        JSONObject json = new JSONObject();
        json.put("mStockCode", new String(code, 0, end, StandardCharsets.US_ASCII));
        json.put("now", b.getDouble());
        json.put("open", b.getDouble());
        json.put("high", b.getDouble());
        json.put("low", b.getDouble());
        json.put("yesterday", b.getDouble());
        json.put("volume", b.getLong());
        json.put("amount", b.getDouble());
        return json;
    }
}
