/*
 * Gson-mapped envelope for an outer fund list reply. It holds a status code and message, a data
 * block with the fund list, and the page number and page count that OuterFundTabModel compares to
 * decide whether more pages exist. Parsing goes through the outerResponseParser instance rather
 * than through this class.
 */
package com.evtanix.android.component.fenshitab.fund.request;

import com.google.gson.annotations.SerializedName;
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;

import java.util.List;

/**
 * 外网分时页基金基类
 */
public class BaseOuterFundResponse<T extends AbsFundTabFundBean> {

    @SerializedName("status_code")
    int statusCode;

    @SerializedName("status_msg")
    String statusMessage;

    @SerializedName("data")
    Data<T> data;

    @SerializedName("page_num")
    int pageNum;

    @SerializedName("page_size")
    int pageSize;

    @SerializedName("pages")
    int pages;

    public OuterResponseParser<T> outerResponseParser;

    /**
     * Delegates to outerResponseParser, which must be assigned before the call, otherwise a
     * NullPointerException is thrown.
     */
    public BaseOuterFundResponse<T> parse(String content) {
        return outerResponseParser.parse(content);
    }

    public static class Data<D extends AbsFundTabFundBean>{
        @SerializedName("fund_list")
        List<D> fundBeanList;

        @Override
        public String toString() {
            return "Data{" +
                    "fundBeanList=" + fundBeanList +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "OuterFundResponse{" +
                "statusCode=" + statusCode +
                ", statusMessage='" + statusMessage + '\'' +
                ", data=" + data +
                '}';
    }
}
