package com.evtanix.android.component.fenshitab.fund.request;

import com.evtanix.android.component.fenshitab.fund.data.AbsRequestParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;

public class OuterFundRequestParam extends AbsRequestParam {

    /**
     * When true, OuterFundTabModel adds page_num to the URL and collects the pages into one list.
     */
    public boolean needPaging;

    public String url;

    public int pageSize;

    /**
     * @param sortId              排序字段id
     * @param sortOrder           排序类型
     * @param fundTabBusinessType
     * @param stockInfo           个股信息
     * @param url                 请求url
     * @param needPaging          是否需要分页
     * @param pageSize            每页条数
     */
    public OuterFundRequestParam(int sortId, int sortOrder, int fundTabBusinessType, EQBasicStockInfo stockInfo, String url, boolean needPaging
            , int pageSize) {
        // Always passes 2 as the third base argument, where InnerFundRequestParam passes 1.
        super(sortId, sortOrder, 2, fundTabBusinessType, stockInfo);
        this.url = url;
        this.needPaging = needPaging;
        this.pageSize = pageSize;
    }

    public String getUrl() {
        return url;
    }

    public boolean getNeedPaging() {
        return needPaging;
    }
}
