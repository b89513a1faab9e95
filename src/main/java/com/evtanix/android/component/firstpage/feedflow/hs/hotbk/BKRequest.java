/*
 * Sends ranked table requests and turns the table replies into BkNode rows for a BkDataReceive
 * listener. Each request is made of a start row, a row count, a sort field and a sort order. Every
 * request goes through buildRequestBody. It first calls RequestUtils.sendRequestForClient with the
 * previous frame and page ids and removes this client from QueueManagement, then sends the new
 * request and records its ids for the next cancel. receive reads the reply's columns by field id
 * and strips a trailing %, 万 or 亿 from the net columns. It hands the rows, or null when there are
 * none, to the listener.
 */
package com.evtanix.android.component.firstpage.feedflow.hs.hotbk;

import android.text.TextUtils;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门板块数据请求.
 */
public class BKRequest implements NetWorkClinet {

    /**
     * These three suffixes are the only endings stripUnitSuffix removes.
     */
    public static final String PERCENT_SUFFIX = "%";

    public static final String WAN_SUFFIX = "万";

    public static final String YI_SUFFIX = "亿";

    /**
     * Function ids sent as funcId; the requestOrder and sendOrder variants differ only in which
     * one they pass.
     */
    public static final int FUNC_ORDER_A = 4036;
    public static final int FUNC_ORDER_B = 4037;
    public static final int FUNC_ORDER_C = 4038;

    /**
     * Net value columns; receive reads all three, and FIELD_TODAY_NET is the sort field of every
     * fixed order request in this class.
     */
    public static final int FIELD_TODAY_NET = 34359;
    public static final int FIELD_THREEDAY_NET = 34360;
    public static final int FIELD_FIVEDAY_NET = 34361;

    /**
     * Range value columns, read by receive and chosen as sort fields by BankuaiContainer.loadData.
     */
    public static final int FIELD_TODAY_RANGE = 34313;
    public static final int FIELD_THREEDAY_RANGE = 34362;
    public static final int FIELD_FIVEDAY_RANGE = 34376;

    /**
     * Defaults for the fixed order requests: ten rows from row 0 with sort order 0.
     */
    public static final int START_ROW = 0;
    public static final int SORT_ORDER = 0;
    public static final int ROW_COUNT = 10;

    /**
     * Frame id for the fixed order requests only; BankuaiContainer.loadData passes its own frame
     * id instead.
     */
    public int frameId = 2393;
    /**
     * Ids of the most recent request, written only by buildRequestBody; both are 0 before the
     * first request.
     */
    public int lastFrameId;
    public int lastPageId;

    /**
     * Gets the rows built by receive; while it is null, replies are parsed and dropped.
     */
    public BkDataReceive dataReceiver;

    // 请求A
    public void requestOrderA() {
        buildRequestBody(FUNC_ORDER_A, FIELD_TODAY_NET, SORT_ORDER, START_ROW, ROW_COUNT, frameId);
    }

    // 请求C
    public void requestOrderC() {
        buildRequestBody(FUNC_ORDER_C, FIELD_TODAY_NET, SORT_ORDER, START_ROW, ROW_COUNT, frameId);
    }

    // 取消请求
    public void cancelRequest() {
        // Uses the ids stored by the last buildRequestBody, so it acts on the most recent request
        // only.
        RequestUtils.sendRequestForClient(lastFrameId, lastPageId, this);
        QueueManagement.getInstance().removeClient(this);
    }

    /**
     * Unlike requestOrder, the sendOrder variants go through sendRequest, which also passes the
     * returned body to RequestUtils.sendDefaultRequest.
     */
    public void sendOrderB() {
        sendRequest(FUNC_ORDER_B, FIELD_TODAY_NET, SORT_ORDER, START_ROW, ROW_COUNT, frameId);
    }

    public void sendOrderA() {
        sendRequest(FUNC_ORDER_A, FIELD_TODAY_NET, SORT_ORDER, START_ROW, ROW_COUNT, frameId);
    }

    public void sendOrderC() {
        sendRequest(FUNC_ORDER_C, FIELD_TODAY_NET, SORT_ORDER, START_ROW, ROW_COUNT, frameId);
    }

    @Override
    public void receive(StuffBaseStruct paramStuffBaseStruct) {
        // A null reply returns without telling the listener, and so does any reply that is not a
        // StuffTableStruct.
        if (paramStuffBaseStruct == null) {
            return;
        }
        if (paramStuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct struct = (StuffTableStruct) paramStuffBaseStruct;

            String[] name = struct.getData(55);
            String[] code = struct.getData(4);
            String[] price = struct.getData(34338);
            String[] todayNet = struct.getData(FIELD_TODAY_NET);
            String[] threeDayNet = struct.getData(FIELD_THREEDAY_NET);
            String[] fiveDayNet = struct.getData(FIELD_FIVEDAY_NET);
            String[] todayRange = struct.getData(FIELD_TODAY_RANGE);
            String[] threeDayRange = struct.getData(FIELD_THREEDAY_RANGE);
            String[] fiveDayRange = struct.getData(FIELD_FIVEDAY_RANGE);
            List<BkNode> data = new ArrayList<>();
            // The name column alone sets the row count; other columns may be shorter or missing,
            // which the per-row length checks cover.
            int rows = name != null ? name.length : 0;
            // An empty or missing name column is reported as null, not as an empty list.
            if (rows <= 0) {
                if (dataReceiver != null) {
                    dataReceiver.onReceive(null);
                }
                return;
            }
            for (int i = 0; i < rows; i++) {
                BkNode node = new BkNode();
                node.name = name != null && name.length > i ? name[i] : null;
                node.code = code != null && code.length > i ? code[i] : null;
                node.latestPrice = price != null && price.length > i ? price[i] : null;
                // 去除标识占比， 亿万
                node.todayNet =
                        stripUnitSuffix(todayNet != null && todayNet.length > i ? todayNet[i] : null);
                node.threeDayNet =
                        stripUnitSuffix(threeDayNet != null && threeDayNet.length > i ? threeDayNet[i] : null);
                node.fiveDayNet =
                        stripUnitSuffix(fiveDayNet != null && fiveDayNet.length > i ? fiveDayNet[i] : null);
                // Range cells keep their raw text, including any % suffix, and stay null when
                // missing. The net cells above go through stripUnitSuffix and become "0" instead.
                node.todayRange = todayRange != null && todayRange.length > i ? todayRange[i] : null;
                node.threeDayRange = threeDayRange != null && threeDayRange.length > i ? threeDayRange[i] : null;
                node.fiveDayRange = fiveDayRange != null && fiveDayRange.length > i ? fiveDayRange[i] : null;
                data.add(node);
            }
            if (dataReceiver != null) {
                dataReceiver.onReceive(data);
            }
        }
    }

    /**
     * 去掉末尾的 %、万、亿 标识, 空串或只有标识时返回 "0".
     *
     * @param s 等待处理字符串.
     * @return 处理后的字符串
     */
    public final String stripUnitSuffix(String s) {
        // TextUtils.isEmpty is true for null as well as "", so both give "0".
        if (TextUtils.isEmpty(s)) {
            return "0";
        }
        int length = s.length();
        // Only one trailing character is checked and removed: "12.5%" gives "12.5", "3.2亿" gives
        // "3.2", "5万%" gives "5万", and "-8" comes back unchanged.
        String last = s.substring(length - 1, length);
        if (PERCENT_SUFFIX.equals(last) || WAN_SUFFIX.equals(last) || YI_SUFFIX.equals(last)) {
            // A lone suffix such as "万" would leave an empty string, so "0" is returned instead.
            if (length == 1) {
                return "0";
            }
            Logger.debug("datadata", "process s=" + s + "  " + s.substring(0, s.length() - 1));
            return s.substring(0, s.length() - 1);
        }
        return s;
    }

    @Override
    public void request() {

    }

    /**
     * The frameId parameter hides the field, so the caller picks the frame.
     */
    public void sendRequest(int funcId, int fieldId, int sortOrder, int startRow, int rowCount, int frameId) {
        String requestTxt = buildRequestBody(funcId, fieldId, sortOrder, startRow, rowCount, frameId);
        RequestUtils.sendDefaultRequest(frameId, funcId, QueueManagement.getInstance().getInstanceId(this), requestTxt);
    }

    // 请求B
    public void requestOrderB() {
        buildRequestBody(FUNC_ORDER_B, FIELD_TODAY_NET, SORT_ORDER, START_ROW, ROW_COUNT, frameId);
    }

    /**
     * Builds four key=value lines joined by CRLF, e.g. startRow 0, rowCount 20, FIELD_TODAY_RANGE
     * and order 1 give "startrow=0\r\nrowcount=20\r\nsortid=34313\r\nsortorder=1".
     */
    public String buildRequestBody(int funcId, int fieldId, int sortOrder, int startRow, int rowCount, int frameId) {
        String requestStr = "startrow=" + startRow + "\r\n" + "rowcount=" + rowCount + "\r\n" + "sortid=" + fieldId
                + "\r\n" + "sortorder=" + sortOrder;
        // Runs with the previous request's ids before they are overwritten below.
        RequestUtils.sendRequestForClient(lastFrameId, lastPageId, this);
        QueueManagement.getInstance().removeClient(this);
        RequestUtils.sendRequest(frameId, funcId, QueueManagement.getInstance().getInstanceId(this), requestStr);
        // funcId is kept as the page id that cancelRequest and the next call pass along with the
        // frame id.
        lastPageId = funcId;
        lastFrameId = frameId;
        return requestStr;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setDataReceiver(BkDataReceive dataReceiver) {
        this.dataReceiver = dataReceiver;
    }

    public BkDataReceive getDataReceiver() {
        return dataReceiver;
    }

    public interface BkDataReceive {
        void onReceive(List<BkNode> node);
    }

    /**
     * One reply row holding cell text; net fields default to "0" and the other fields to null when
     * a cell is missing.
     */
    public static class BkNode {
        public String name;
        public String code;
        public String latestPrice;
        public String todayNet;
        public String threeDayNet;
        public String fiveDayNet;
        public String todayRange;
        public String threeDayRange;
        public String fiveDayRange;
    }
}
