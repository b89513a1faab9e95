/*
 * Requests a stock's tag data for a frame and, when the reply table arrives, splits its tag cell
 * into a list and reports the table's flag type back to the presenter. requestTags stores the
 * stock and registers this client with the queue to get a request id. receive then parses the tags
 * before it calls onTypeRequested, so getTags already holds the new list when the presenter reads
 * it. The expand flags are updated later, on the global handler.
 */
package com.evtanix.android.component.hangqing;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.util.HqCoreUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StockLogoClient implements NetWorkClinet{
    private IStockTypePresenter presenter;
    /**
     * Null until the first reply with a tag cell. A reply without that cell leaves the previous
     * list in place.
     */
    private List<String> tags;
    private EQBasicStockInfo stockInfo;
    public StockLogoClient(IStockTypePresenter presenter) {
        this.presenter = presenter;
    }

    private void handleStuffTable(StuffTableStruct stuff) {
        parseTagData(stuff);
        // The posted task reads the stockInfo field when it runs, not when it is posted.
        GlobalHandler.post(()-> ExpandStockTagsSingleTon.getInstance().updateExpandFlags(stockInfo,tags));
    }

    public void unregister() {
        QueueManagement.getInstance().unregister(this);
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(StuffBaseStruct stuff) {
        if(stuff == null) {
            return;
        }
        if (stuff instanceof StuffTableStruct) {
            StuffTableStruct table = (StuffTableStruct) stuff;
            // Read before the tags are parsed, but the presenter is only called afterwards, once
            // the tags are set.
            String[] flagTypeArr = table.getData(34393);
            handleStuffTable(table);
            if (flagTypeArr != null && flagTypeArr.length > 0) {
                presenter.onTypeRequested(flagTypeArr[0]);
            }
        }
    }

    private void parseTagData(StuffTableStruct stuff) {
        String[] tagArr = stuff.getData(32791);
        if (tagArr != null) {
            try {

                // Only the first cell is read, split on a literal '|', so "a|b" gives [a, b]. The
                // list is fixed-size. An empty array throws, and the tags are cleared.
                tags = Arrays.asList(tagArr[0].split("\\|"));

            } catch (Exception ignored) {
                tags = Collections.emptyList();
            }

        }
    }

    public void requestTags(EQBasicStockInfo stockInfo) {
        int pageId = HqCoreUtils.getCurPageId();
        // When no current page id is known (-1), frame 2216 is used, so this overload never passes
        // -1 on.
        requestTags(stockInfo,pageId==-1?2216:pageId);
    }

    public void requestTags(EQBasicStockInfo stockInfo, int frameid) {
        if(stockInfo == null) {
            return;
        }
        this.stockInfo = stockInfo;
        if(frameid == -1) {
            frameid = 2217;
        }
        final String paramsBase = "\r\nstockcode=";
        // For code X in market M the body is
        // "\r\nstockcode=X\r\nmarketcode=M\r\nsupportkcbflag=1".
        String params = paramsBase + stockInfo.mStockCode + "\r\nmarketcode=" + stockInfo.mMarket+
                "\r\nsupportkcbflag=1";
        // Registering on each request ties the reply to this client through the returned id.
        // unregister removes it again.
        RequestUtils.sendDefaultRequest(frameid,1273,QueueManagement.getInstance().register(this),params);
    }

    public List<String> getTags() {
        return tags;
    }
}
