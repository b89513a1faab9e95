/*
 * Carries what InnerFundTabModel needs to start a table request: the frame id and column ids for
 * the network client, the request text, and two flags. requestNow defaults to true and is passed
 * on as isAutoSend. usesPlaceholders defaults to false, which leaves the fund list unpadded unless
 * a caller sets it.
 */
package com.evtanix.android.component.fenshitab.fund.request;

import com.evtanix.android.component.fenshitab.fund.data.AbsRequestParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;

public class InnerFundRequestParam extends AbsRequestParam {

    public int frameId;

    public int[] ids;

    public String requestText;

    public boolean usesPlaceholders = false;

    public boolean requestNow = true;

    public int pageIndex;

    public int pageCount;

    public int pageSize;

    /**
     * @param sortId           排序字段id
     * @param sortOrder        排序类型
     * @param fundTabBusinessType
     * @param stockInfo        个股信息
     * @param frameId          内网帧id
     * @param ids              内网请求字段id
     * @param requestText      内网请求参数
     */
    public InnerFundRequestParam(int sortId, int sortOrder, int fundTabBusinessType, EQBasicStockInfo stockInfo, int frameId, int[] ids
            , String requestText) {
        super(sortId, sortOrder, 1, fundTabBusinessType, stockInfo);
        this.frameId = frameId;
        this.ids = ids;
        this.requestText = requestText;
    }
}
