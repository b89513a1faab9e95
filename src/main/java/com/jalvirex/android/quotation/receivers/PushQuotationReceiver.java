package com.jalvirex.android.quotation.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.thinkive.framework.storage.MemoryStorage;
import com.avoscloud.leanchatlib.event.FenshiMarketDataEvent;
import com.avoscloud.leanchatlib.event.HandicapDetailDataEvent;
import com.avoscloud.leanchatlib.event.HorizontalDetailMarketDataEvent;
import com.avoscloud.leanchatlib.event.HorizontalFenshiDataEvent;
import com.avoscloud.leanchatlib.event.HorizontalMarketDataEvent;
import com.avoscloud.leanchatlib.event.PushIndexRangeEvent;
import com.avoscloud.leanchatlib.event.PushMarketTimeEvent;
import com.avoscloud.leanchatlib.event.PushPankouDataEvent;
import com.obdatro.imaster.util.log.Logger;

import de.greenrobot.event.EventBus;

/**
 * Relays quotation push broadcasts onto the default event bus. Each action suffix maps to the
 * memory-storage key with the same number, so the pushed data must already be stored there when
 * the broadcast arrives. Actions 10004 and 10005 both become PushIndexRangeEvent, so subscribers
 * cannot tell them apart by event type. Actions 10010 and 10011 are tagged 0 and 1 in
 * PushMarketTimeEvent.
 */
public class PushQuotationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action matches none of the literal comparisons, so nothing is posted.
        String actionName = intent.getAction();
        // A new storage object is made for each broadcast and used only to load data.
        MemoryStorage memoryStorage = new MemoryStorage();

        if ("action.push.quotation.10000".equals(actionName)) {
            // 实时推送盘口信息
        	EventBus.getDefault().post(new PushPankouDataEvent(memoryStorage.loadData("pushData10000")));
            // The same payload goes out as two event types so that two kinds of subscriber receive
            // it; the key is loaded once for each event.
            EventBus.getDefault().post(new HorizontalMarketDataEvent(memoryStorage.loadData("pushData10000")));
        } else if ("action.push.quotation.10001".equals(actionName)) {
            // 实时推送挂盘数据
        	EventBus.getDefault().post(new HandicapDetailDataEvent(memoryStorage.loadData("pushData10001")));
            // As with 10000, the order-book data is loaded twice and posted as two event types.
            EventBus.getDefault().post(new HorizontalDetailMarketDataEvent(memoryStorage.loadData("pushData10001")));
        } else if ("action.push.quotation.10003".equals(actionName)) {
            // 实时推送分时行情，或者明细数据
            Logger.info("stock push:-------");
        	EventBus.getDefault().post(new FenshiMarketDataEvent(memoryStorage.loadData("pushData10003")));
            // The second event for the 10003 data is posted after the first.
            EventBus.getDefault().post(new HorizontalFenshiDataEvent(memoryStorage.loadData("pushData10003")));
        } else if ("action.push.quotation.10004".equals(actionName)) {
            // 实时推送指标数据
        	EventBus.getDefault().post(new PushIndexRangeEvent(memoryStorage.loadData("pushData10004")));
        } else if ("action.push.quotation.10005".equals(actionName)) {
            // 实时推送指标数据
        	EventBus.getDefault().post(new PushIndexRangeEvent(memoryStorage.loadData("pushData10005")));
        } else if ("action.push.quotation.10010".equals(actionName)) {
            // 实时推送时间，类型0
        	EventBus.getDefault().post(new PushMarketTimeEvent(0,memoryStorage.loadData("pushData10010")));
        } else if ("action.push.quotation.10011".equals(actionName)) {
            // 实时推送时间，类型1
        	EventBus.getDefault().post(new PushMarketTimeEvent(1,memoryStorage.loadData("pushData10011")));
        } else if ("action.push.quotation.50000".equals(actionName)) {
        } else if ("action.push.quotation.50001".equals(actionName)) {
        } else if ("action.push.quotation.50003".equals(actionName)) {
        }
    }
}
