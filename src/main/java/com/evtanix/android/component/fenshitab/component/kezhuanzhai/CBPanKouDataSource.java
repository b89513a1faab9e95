/*
 * Fetches quote fields for a convertible bond through the request queue and publishes them with
 * LiveData. startRequest builds an inner HXTcpRequest that sends the stock code, plus the market
 * when it is valid, under request id 4034. When a table reply arrives, applyTableData reads one
 * value array and one colour array per entry of dataIds, turns the two yes/no flag ids into text,
 * writes the formatted rateText into the pre-tax rate slot and stores everything in the existing
 * StockQuotePanKouInfoData. setData must have given dataLiveData a value before any reply, because
 * that object is updated, not created.
 */
package com.evtanix.android.component.fenshitab.component.kezhuanzhai;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClientV2;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CBPanKouDataSource {
    public static final String TAG = "CBPanKouDataSource";
    public static final String DATA_KEY = "data";
    public static final String LIST_KEY = "list";
    public static final String BOND_PRE_TAX_RATE_KEY = "bond_pre_tax_rate";
    public static final String REFRESH_INTERVAL_KEY = "refresh_interval";
    public static final String EMPTY_VALUE = "--";

    /**
     * These are positions in dataIds, not data ids, and match the 税前收益率 positions in TabData and
     * VerticalDialogData.
     */
    public static final int PRE_TAX_RATE_INDEX = 13;// 可转债中的稅前收益率 index
    public static final int WINDOW_PRE_TAX_RATE_INDEX = 11; //  可转债中的窗口 稅前收益率 index

    public MutableLiveData<StockQuotePanKouInfoData> dataLiveData = new MutableLiveData<>();
    /**
     * Guards the read, update and post of dataLiveData's shared value object.
     */
    public final Object lock = new Object();
    public EQBasicStockInfo stockInfo;
    public int[] dataIds;
    public HXTcpRequest request;
    public String rateText = EMPTY_VALUE;
    public int frameId = -1;
    public MutableLiveData<String> rateLiveData = new MutableLiveData<>("-");
    /**
     * -1 means no unite page frame, so getFrameId falls back to the current frame id.
     */
    public int unitePageFrameId = -1;
    public boolean isWindow;

    public CBPanKouDataSource(int[] dataIds, EQBasicStockInfo stockInfo, boolean isWindow) {
        this.dataIds = dataIds;
        this.stockInfo = stockInfo;
        this.isWindow = isWindow;
    }

    /**
     * 取消请求接口
     */
    public void cancelRequest() {
        if (request != null) {
            request.onRequestRemove();
            request.unregister();
        }
    }

    public void setData(StockQuotePanKouInfoData data) {
        this.dataLiveData.setValue(data);
    }

    /**
     * needRequestSelf picks requestSelf, which also sets the request-self flag after sending.
     */
    public void startRequest(boolean needRequestSelf) {
        request = new HXTcpRequest(stockInfo);
        if (needRequestSelf) {
            request.requestSelf();
        } else {
            request.request();
        }
    }

    public class HXTcpRequest implements TabNetWorkClientV2 {

        public HXTcpRequest(EQBasicStockInfo stockInfo) {
            // The stock is written to the outer field, so the request and the data source share
            // one stockInfo.
            CBPanKouDataSource.this.stockInfo = stockInfo;
        }

        private int getFrameId() {
            if (CBPanKouDataSource.this.unitePageFrameId != -1) {
                return CBPanKouDataSource.this.unitePageFrameId;
            }
            return HqCoreUtils.getCurrentFrameId();
        }

        private int getRequestId() {
            return 4034;
        }

        public void unregister() {
            QueueManagement.getInstance().removeClient(this);
        }

        @Override
        public void onRequestRemove() {
            // Removal uses the same frame id, request id and queue instance id as sendRequest, so
            // it targets the request that was registered.
            RequestUtils.removeRequest(this.getFrameId(), this.getRequestId(), QueueManagement.getInstance().getInstanceId(this));
        }

        @Override
        public void receive(StuffBaseStruct stuffBaseStruct) {
            // Replies that are not table structures are ignored.
            if (stuffBaseStruct instanceof StuffTableStruct) {
                this.applyTableData((StuffTableStruct) stuffBaseStruct);
            }
        }

        @Override
        public void request() {
            this.sendRequest(false);
            this.doNothing();
        }

        @Override
        public void requestSelf() {
            this.sendRequest(true);
            this.doNothing();
        }

        public final void doNothing() {
        }

        public final void applyTableData(StuffTableStruct responseStr) {
            int[] dataIds = CBPanKouDataSource.this.dataIds;
            // 构建dataArray
            String[][] dataArray = new String[dataIds.length][];
            int[][] dataColors = new int[dataIds.length][];
            // With a null response, every slot stays null, and the object is later updated with
            // the null arrays.
            if (responseStr != null) {
                // dataArray的长度为数据的组数
                for (int i = 0; i < dataIds.length; i++) {
                    dataArray[i] = responseStr.getData(dataIds[i]);
                    dataColors[i] = responseStr.getDataColor(dataIds[i]);
                    convertProfitFlag(dataIds[i], dataArray, i);
                    // A -1 id marks a slot with no server data, so when nothing came back it gets
                    // an empty string and colour 0 instead of null.
                    if (dataArray[i] == null && dataIds[i] == -1) {
                        dataArray[i] = new String[]{""};
                        dataColors[i] = new int[]{0};
                    }
                }
            }

            // 更新稅前收益率
            formatRates(dataArray);

            // postValue is used rather than setValue so that this update can run off the main
            // thread.
            synchronized (lock) {
                StockQuotePanKouInfoData oldData = dataLiveData.getValue();
                // If setData was never called, oldData is null and the next line throws.
                assert oldData != null;
                oldData.setValues(dataArray);
                oldData.setColors(dataColors);
                dataLiveData.postValue(oldData);
            }
        }

        // 将是否可转股、是否可回售的 0/1 标志转为文字
        public final void convertProfitFlag(int dataId, String[][] formatArray, int i) {
            // For ids 34518 and 34519, "0" becomes the kcb_profit_no string and "1" the
            // kcb_profit_yes string. Any other value, including an empty or missing one, becomes
            // "--".
            if (dataId == 34518 || dataId == 34519) {
                if (formatArray[i] != null && formatArray[i].length > 0
                        && !TextUtils.isEmpty(formatArray[i][0])) {
                    String value = formatArray[i][0];
                    if ("0".equals(value)) {
                        formatArray[i] = new String[]{Utils.getContext().getResources().getString(R.string.kcb_profit_no)};
                    } else if ("1".equals(value)) {
                        formatArray[i] = new String[]{Utils.getContext().getResources().getString(R.string.kcb_profit_yes)};
                    } else {
                        formatArray[i] = new String[]{EMPTY_VALUE};
                    }
                } else {
                    formatArray[i] = new String[]{EMPTY_VALUE};
                }
            }
        }

        private void sendRequest(boolean viaSelf) {
            if (CBPanKouDataSource.this.stockInfo == null) {
                return;
            }
            String stockCode = CBPanKouDataSource.this.stockInfo.mStockCode;
            if (stockCode == null) {
                return;
            }
            // An empty code, like a null one, sends nothing.
            if ("".equals(stockCode)) {
                return;
            }
            // Parameters are CRLF-prefixed key=value pairs; for code C with a valid market M this
            // gives "\r\nstockcode=C\r\nmarketcode=M".
            String httpRequestString = "\r\nstockcode=" + stockCode;
            if (CBPanKouDataSource.this.stockInfo.isMarketIdValiable()) {
                httpRequestString = httpRequestString + "\r\nmarketcode=" + CBPanKouDataSource.this.stockInfo.mMarket;
            }
            RequestUtils.request(this.getFrameId(), this.getRequestId(), QueueManagement.getInstance().getInstanceId(this), httpRequestString);
            if (viaSelf) {
                RequestUtils.setRequestSelf(true);
            }
        }
    }

    public final void formatRates(String[][] tempArr) {
        // isWindow chooses slot 11 or slot 13. The slot is skipped when dataIds is too short or no
        // data came back, and only its first element is replaced.
        if (this.isWindow) {
            if (tempArr.length > CBPanKouDataSource.WINDOW_PRE_TAX_RATE_INDEX) {
                if (tempArr[CBPanKouDataSource.WINDOW_PRE_TAX_RATE_INDEX] != null) {
                    tempArr[CBPanKouDataSource.WINDOW_PRE_TAX_RATE_INDEX][0] = this.formatPercent(this.rateText);
                }
            }
        } else if (tempArr.length > CBPanKouDataSource.PRE_TAX_RATE_INDEX) {
            if (tempArr[CBPanKouDataSource.PRE_TAX_RATE_INDEX] != null) {
                tempArr[CBPanKouDataSource.PRE_TAX_RATE_INDEX][0] = this.formatPercent(this.rateText);
            }
        }
    }

    public final String formatPercent(String strNum) {
        String formatValue = EMPTY_VALUE;
        try {
            double num = Double.parseDouble(strNum);
            // Rounding is half-up to at most two decimals with no trailing zeros, so "3.456" gives
            // "3.46%" and "2" gives "2%". Text that does not parse, such as the default "--",
            // gives "--".
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            formatValue = decimalFormat.format(num) + "%";
        } catch (NumberFormatException ignored) {
        }
        return formatValue;
    }

    public MutableLiveData<String> getRateLiveData() {
        return this.rateLiveData;
    }

    public void setUnitePageFrameId(int frameId) {
        this.unitePageFrameId = frameId;
    }

    public MutableLiveData<StockQuotePanKouInfoData> getDataLiveData() {
        return dataLiveData;
    }

}
