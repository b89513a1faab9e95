/*
 * Requests indicator data for one stock and turns each table reply into a
 * FixedPriceIndicatorDataModel for the owning presenter. requestData records the stock in
 * currentStock and sends a stockcode/marketcode query. Replies reach the inner DataReceiver.
 * buildModel drops any table whose stock code differs from currentStock; otherwise it reads price,
 * volume, status, color and start time through the small parse and format helpers. The finished
 * model goes to presenter.notifyDataArrived inside a Runnable handed to GlobalHandler.a. The
 * nested model class splits volume and amount into a number plus a 万 or 亿 unit, and builds the
 * start-time text from a string resource.
 */
package com.evtanix.android.component.kcb;

import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.lib.utils.data.HXMath;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 盘重指标的数据presenter
 */
public class FixedPriceIndicatorDataPresenter implements IFixedPriceIndicatorPresenter.IFixedPriceIndicatorDataPresenter {
    /**
     * Receives every model built from a reply; it is checked for null again when the posted
     * Runnable runs, not when the reply arrives.
     */
    public IFixedPriceIndicatorPresenter presenter;
    /**
     * Set by requestData and compared with each reply's stock code in buildModel, so replies for a
     * previously requested stock are ignored. While it is null, buildModel returns null for every
     * reply.
     */
    public EQBasicStockInfo  currentStock;
    /**
     * Created once in the constructor, so requestData and cancelRequest both pass this same object
     * to QueueManagement.
     */
    public DataReceiver receiver;

    public FixedPriceIndicatorDataPresenter(IFixedPriceIndicatorPresenter presenter) {
        this.presenter = presenter;
        receiver = new DataReceiver();
    }

    @Override
    public void requestData(EQBasicStockInfo stockInfo, int frameId) {
        // Must be stored before sending, because buildModel accepts a reply only if its stock code
        // equals currentStock.mStockCode.
        currentStock = stockInfo;
        int requestId = QueueManagement.c().a(receiver);
        // The same query text goes out twice under one request id, the second call adding a true
        // argument; a null stockInfo yields an empty query.
        HqCoreUtils.sendRequest(frameId, 4053, requestId, buildStockQuery(stockInfo));
        String stockQuery = buildStockQuery(stockInfo);
        HqCoreUtils.sendRequest(frameId, 4053, requestId, stockQuery, true);
    }

    @Override
    public void cancelRequest(int frameId) {
        if (receiver != null) {
            // Looks the request id up with the same QueueManagement call requestData used, then
            // passes receiver to QueueManagement.c().c.
            HqCoreUtils.cancelRequest(frameId, QueueManagement.c().a(receiver));
            QueueManagement.c().c(receiver);
        }
    }

    /**
     * Returns null, so nothing is delivered, when no stock has been requested or when extension 4
     * of the table holds another code. Price and color come from the first entry, volume and
     * status from the last entry.
     */
    public final FixedPriceIndicatorDataModel buildModel(StuffTableStruct stuffTableStruct) {
        String stockCode = String.valueOf(stuffTableStruct.getExtData(FixedPriceIndicatorDataModel.STOCK_CODE_EXT_ID));
        if (currentStock ==null || !TextUtils.equals(currentStock.mStockCode, stockCode)){
            Logger.a("FixedPriceIndicatorDataPresenter","mStockInfo == null || !TextUtils.equals(mStockInfo.mStockCode, stockCode)");
            return null;
        }
        String[] price = stuffTableStruct.getData(FixedPriceIndicatorDataModel.PRICE_FIELD_ID);
        String[] cjls = stuffTableStruct.getData(FixedPriceIndicatorDataModel.CJL_FIELD_ID);
        String[] llzt = stuffTableStruct.getData(FixedPriceIndicatorDataModel.STATUS_FIELD_ID);
        int[] colors = stuffTableStruct.getDataColor(FixedPriceIndicatorDataModel.PRICE_FIELD_ID);
        String cjl = formatLastVolume(cjls);
        // The amount uses the whole-number volume before formatLots rescales it, times the
        // formatted price. For volume 300 and price text 12.5 it is "3750.0"; either side failing
        // to parse gives "--".
        String cje = multiplyAmount(cjl, formatPrice(price));
        int color = firstColor(colors);
        cjl = formatLots(cjl);
        int status = parseLastStatus(llzt);
        // A start time that is not an Integer, including a missing one, stays 0, which the model
        // shows as 15:05.
        Object startTimeObj = stuffTableStruct.getExtData(FixedPriceIndicatorDataModel.START_TIME_EXT_ID);
        int startTime = 0;
        if (startTimeObj instanceof Integer) {
            startTime = (int) startTimeObj;
        }
        return new FixedPriceIndicatorDataModel(formatPrice(price), cjl, cje, status, color, startTime);
    }

    /**
     * Only the last status entry counts. A null or empty array, or a non-numeric last entry, gives
     * FLAG_ON (1); {"0","2"} gives 2.
     */
    public final int parseLastStatus(String[] llzt) {
        int stockStatus = FixedPriceIndicatorDataModel.FLAG_ON;
        if (llzt != null && llzt.length > 0) {
            String statusStr = llzt[llzt.length - 1];
            stockStatus = parseStatus(statusStr);
        }
        return stockStatus;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-digit text, so
     * both fall back to FLAG_ON.
     */
    public final int parseStatus(String statusStr) {
        int stockStatus;
        try {
            stockStatus = Integer.parseInt(statusStr);
        } catch (NumberFormatException e) {
            stockStatus = FixedPriceIndicatorDataModel.FLAG_ON;
        }
        return stockStatus;
    }

    /**
     * Gives the same result as parseStatus for every input: the parsed int, or FLAG_ON when the
     * text is not an integer.
     */
    public final int parseStatusCode(String status) {
        try {
            return Integer.parseInt(status);
        } catch (NumberFormatException e) {
            return FixedPriceIndicatorDataModel.FLAG_ON;
        }
    }

    /**
     * Uses float arithmetic, so products of ten million or more come back in Float.toString
     * exponent form, such as "1.5E7". setAmount still parses that form with Double.parseDouble.
     */
    public final String multiplyAmount(String cjl, String price) {
        String cje;
        try {
            float cjlValue = Float.parseFloat(cjl);
            float priceValue = Float.parseFloat(price);
            cje = String.valueOf(cjlValue * priceValue);
        } catch (NumberFormatException e) {
            cje = "--";
        }
        return cje;
    }

    /**
     * Keeps only the last entry and round-trips it through Integer.parseInt. "00300" becomes
     * "300", while "300.5", an out-of-int-range value or empty text becomes "--". Null or empty
     * input also gives "--".
     */
    public final String formatLastVolume(String[] cjls) {
        String cjl = "--";
        if (cjls != null && cjls.length != 0) {
            cjl = cjls[cjls.length - 1];
            try {
                cjl = String.valueOf(Integer.parseInt(cjl));
            } catch (NumberFormatException e) {
                cjl = "--";
            }
        }
        return cjl;
    }

    /**
     * Divides the volume by 100.0 before handing it to HXMath.a with 0 as its second argument, so
     * 12345 is passed as 123.45. "--" or any non-integer text returns "--".
     */
    public final String formatLots(String cjl) {
        String finalCJl;
        try {
            int cjlValue = Integer.parseInt(cjl);
            StringBuffer stringBuffer = new StringBuffer();
            HXMath.a(cjlValue / 100.0, 0, true, stringBuffer);
            finalCJl = stringBuffer.toString();
        } catch (NumberFormatException e) {
            finalCJl = "--";
        }
        return finalCJl;
    }

    /**
     * Reads only the first entry. Text that Double.parseDouble rejects is returned unchanged
     * rather than replaced by "--".
     */
    public final String formatPrice(String[] prices) {
        if (prices == null || prices.length == 0) {
            return "--";
        }
        String priceString;
        try {
            StringBuffer priceBuffer = new StringBuffer();
            HXMath.a(Double.parseDouble(prices[0]),
                    FixedPriceIndicatorDataModel.MAX_KEEP_DIGIT, true, priceBuffer);
            priceString = priceBuffer.toString();
        } catch (NumberFormatException e) {
            priceString = prices[0];
        }
        return priceString;
    }

    /**
     * -1 marks "no color" when the color array is null or empty.
     */
    public final int firstColor(int[] colors) {
        int color;
        if (colors == null || colors.length == 0) {
            color = -1;
        } else {
            color = colors[0];
        }
        return color;
    }

    /**
     * Produces "\r\nstockcode=<code>\r\nmarketcode=<market>"; a null stock gives an empty string.
     */
    public final String buildStockQuery(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return "";
        }
        return "\r\n" +
                "stockcode" +
                "=" +
                stockInfo.mStockCode +
                "\r\n" +
                "marketcode" +
                "=" +
                stockInfo.mMarket;
    }

    public class DataReceiver implements ITCPClient {
        @Override
        public void receive(StuffBaseStruct stuffBaseStruct) {
            // Non-table replies are ignored, and a table that buildModel rejects posts nothing.
            if (stuffBaseStruct instanceof StuffTableStruct) {
                final FixedPriceIndicatorDataModel model = buildModel((StuffTableStruct) stuffBaseStruct);
                if (model == null) {
                    return;
                }
                // The model is built on the thread that calls receive; only the presenter
                // notification is wrapped in a Runnable for GlobalHandler.a.
                GlobalHandler.a(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null) {
                            presenter.notifyDataArrived(model);
                        }
                    }
                });
            }
        }
    }

    /**
     * Holds display-ready values for one reply; units and start-time text are derived once, in the
     * constructor.
     */
    public static class FixedPriceIndicatorDataModel {
        /**
         * Column ids read with getData and getDataColor in buildModel; the two EXT ids are read
         * with getExtData.
         */
        public static final int PRICE_FIELD_ID = 10;
        public static final int CJL_FIELD_ID = 74;
        public static final int STATUS_FIELD_ID = 34834;
        public static final int STOCK_CODE_EXT_ID = 4;
        public static final int START_TIME_EXT_ID = 1;
        public static final int FLAG_ON = 1;
        public static final int MAX_KEEP_DIGIT = 2;
        public static final int COLUMN_THREE = 3;
        public static final int COLUMN_FIVE = 5;
        public static final int COLUMN_SIX = 6;
        public static final int COLUMN_ELEVEN = 11;
        public static final int COLUMN_TEN_ALT = 10;
        /**
         * Tell setAmount whether to fill the volume pair (cjlValue/cjlUnit) or the amount pair
         * (cjeValue/cjeUnit).
         */
        public static final int TYPE_CJL = 0;
        public static final int TYPE_CJE = 1;
        public int color;
        public String price;
        public String cjlValue;
        /**
         * Stays empty when the number is below 10000 or the text is not numeric.
         */
        public String cjlUnit = "";
        public String cjeValue;
        public String cjeUnit = "";
        public int stockStatus;
        public String startTimeText;
        /**
         * Shared by all instances; formatDecimal sets HALF_UP again before every use.
         */
        public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#0.00");
        /**
         * cjl arrives already passed through formatLots and cje as a raw product; both then go
         * through setAmount.
         */
        public FixedPriceIndicatorDataModel(String price, String cjl, String cje, int stockStatus, int color,
                                             int startTimestamp) {
            this.price = price;
            setAmount(cjl, TYPE_CJL);
            setAmount(cje, TYPE_CJE);
            this.stockStatus = stockStatus;
            this.color = color;
            startTimeText = formatStartTime(startTimestamp);
        }

        /**
         * Zero, which buildModel uses when the start time is missing, shows the fixed text 15:05.
         * Otherwise the value is taken as seconds and multiplied by 1000L before DateUtil.a with
         * HH:mm. The resource text is then used as a format pattern with the time as its only
         * argument.
         */
        public final String formatStartTime(int startTimestamp) {
            String timeString;
            if (startTimestamp == 0) {
                timeString = "15:05";
            } else {
                timeString = DateUtil.a(startTimestamp * 1000L, "HH:mm");
            }
            String hint = Utils.e().getResources().getString(R.string.kcb_fenshi_indicator_panzhong);
            return String.format(hint, timeString);
        }

        /**
         * Amount "3750.0" gives value "3750" with no unit, and 25000 gives "2.50" with unit 万.
         * Non-numeric text such as "--" is stored as is, and the unit stays empty.
         */
        public final void setAmount(String amount, int type) {
            String textContent;
            String unit = "";
            try {
                double value = Double.parseDouble(amount);
                String valueString = formatAmount(String.valueOf(value));
                // Negative results such as "-2.50万" also end in the unit, so the sign stays in the
                // value text.
                if (valueString.endsWith("万")) {
                    textContent = valueString.substring(0, valueString.length() - 1);
                    unit = "万";
                } else if (valueString.endsWith("亿")) {
                    textContent = valueString.substring(0, valueString.length() - 1);
                    unit = "亿";
                } else {
                    textContent = valueString;
                }

                if (type == TYPE_CJL) {
                    cjlValue = textContent;
                    cjlUnit = unit;
                } else {
                    cjeValue = textContent;
                    cjeUnit = unit;
                }
            } catch (NumberFormatException e) {
                if (type == TYPE_CJL) {
                    cjlValue = amount;
                } else {
                    cjeValue = amount;
                }
            }

        }

        /**
         * 将数值字符串格式化，并进行单位的转换（亿、万）
         *
         * @param srcNum 源数值的字符串
         * @return 返回格式化后的字符串
         */
        public static String formatAmount(String srcNum) {
            if (TextUtils.isEmpty(srcNum)) {
                //无效数据则返回
                return srcNum;
            }
            //try/catch的目的是转换数据出错后，直接返回源数据
            try {
                // Traces: 9999.9 truncates to "9999"; 12345.6 becomes 1.23456 and rounds to
                // "1.23万"; 250000000 gives "2.50亿"; -25000 gives "-2.50万".
                double value = Double.parseDouble(srcNum);
                String result = "";
                //为了后续判断方便，统一对负数进行正数处理
                boolean postive = true;
                if (value < 0.0) {
                    value = -value;
                    postive = false;
                }
                if (value < 10000.0) {
                    //小于一万，则不需要进行单位处理
                    int temp = (int) value;
                    // Truncation, not rounding, so 9999.9 yields "9999" with no decimals.
                    result = String.valueOf(temp);
                } else if (value < 100000000) {
                    //value/10000.0的结果2，则表示2万
                    result = formatDecimal(value / 10000.0) + "万";
                } else {
                    //value/100000000的结果2，则表示2亿
                    result = formatDecimal(value / 100000000) + "亿";
                }
                if (!postive) {
                    //之前对负数进行处理后，现在再把符号加上
                    result = "-" + result;
                }
                return result;
            } catch (Exception e) {
                return srcNum;
            }
        }

        /**
         * The #0.00 pattern always keeps two decimals, so 2.0 prints "2.00" and 1.235 rounds half
         * up.
         */
        public static String formatDecimal(Object value) {
            DECIMAL_FORMAT.setRoundingMode(RoundingMode.HALF_UP);
            return DECIMAL_FORMAT.format(value);
        }

        public String getCje() {
            return cjeValue;
        }

        public String getCjeUnit() {
            return cjeUnit;
        }

        public String getCjl() {
            return cjlValue;
        }

        public String getCjlUnit() {
            return cjlUnit;
        }

        public String getPrice() {
            return price;
        }

        public int getColor() {
            return color;
        }

        public String getStartTimeText() {
            return startTimeText;
        }
    }
}
