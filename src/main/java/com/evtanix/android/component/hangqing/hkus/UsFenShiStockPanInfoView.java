/*
 * Shows a US stock's extended-session quote (status, price, change, percent change and time) as a
 * block of text views. setStockInfoAndRequest stores the stock and sends a request through
 * RequestUtils, tagged with an instance id from QueueManagement. The reply arrives in receive,
 * which parses it into a TableDataModel, stores it, and posts a UI update that fills the views and
 * shows the block only for accepted data. The stored model lets initTheme repaint values after a
 * theme change, and headLineHeightListener learns whether the block is shown. removeRequestClient
 * unregisters from the queue and drops the listener.
 */
package com.evtanix.android.component.hangqing.hkus;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class UsFenShiStockPanInfoView extends LinearLayout implements NetWorkClinet {
    public static final String TAG = "us_fenshi_panInfo";
    /**
     * Placeholders written by clearData. PLACEHOLDER_VALUE is the same text that isValidData
     * rejects as a price.
     */
    public static final String PLACEHOLDER_VALUE = "--";
    public static final String PLACEHOLDER_PERCENT = "--%";
    public static final String PLACEHOLDER_TIME = "--:--美东时间";

    public TextView statusView;
    public TextView priceView;
    public TextView changeView;
    public TextView changePercentView;
    public ImageView usTimeImageView;
    public TextView usTimeView;

    public EQBasicStockInfo stockInfo;
    public TableDataModel dataModel;

    /**
     * Status field values: 0 makes the data invalid, 1 and 2 are the only accepted states, and 1
     * selects the pre-market label.
     */
    public static final String STATUS_CLOSED = "0";
    public static final String STATUS_PRE_MARKET = "1";
    public static final String STATUS_AFTER_HOURS = "2";
    /**
     * Row indices into the TableDataModel arrays, which follow the order of FIELD_IDS. Rows 0 and
     * 1 are fetched but only count toward the all-null check in parseStuffTableStruct.
     */
    public static final int INDEX_PRICE = 2;
    public static final int INDEX_STATUS = 3;
    public static final int INDEX_PERCENT = 4;
    public static final int INDEX_CHANGE = 5;
    public static final int INDEX_TIME = 6;
    public UsFenShiPanChangeHeadLineHeightListener headLineHeightListener;

    /**
     * values[i] and colors[i] hold the strings and colour codes for FIELD_IDS[i]. Only element 0
     * of each row is displayed.
     */
    public class TableDataModel {
        public String[][] values;
        public int[][] colors;
        public boolean valid;
    }

    /**
     * Receives true when the block is shown with accepted data and false when it is hidden.
     */
    public interface UsFenShiPanChangeHeadLineHeightListener {
        void changeFenShiHeadlineHeight(boolean usFishPanDataBlockChange);
    }

    /**
     * Field ids read from the reply table, in the order the INDEX_ constants assume. A model needs
     * at least this many rows before setTextViewValuesAndColor will use it.
     */
    public static final int[] FIELD_IDS = new int[]{
            5,
            34338,
            34356,
            34357,
            34315,
            34318,
            1
    };

    public UsFenShiStockPanInfoView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the child layout and applies the theme. The single-argument
     * one leaves every view field null, which the null checks in clearData and
     * setTextViewValuesAndColor tolerate.
     */
    public UsFenShiStockPanInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initTheme();
    }


    public void initTheme() {
        setBackgroundResource(
                ThemeManager.getDrawableRes(getContext(), R.drawable.bg_kline_title));

        int textColor = ThemeManager.getColor(getContext(), R.color.textblack);
        if (statusView != null) {
            statusView.setTextColor(textColor);
        }
        if (usTimeView != null) {
            usTimeView.setTextColor(textColor);
        }

        int imgId =
                ThemeManager.getDrawableRes(getContext(), R.drawable.us_fenshi_paninfo_ustime);
        if (usTimeImageView != null) {
            usTimeImageView.setBackgroundResource(imgId);
        }

        // Reapplies the last stored model so values and their transformed colours match the new
        // theme. Nothing is repainted before the first accepted reply.
        if (getUsFenShiDataModel() != null) {
            setTextViewValuesAndColor(getUsFenShiDataModel());
        }
    }

    public void clearData() {
        if (statusView != null) {
            statusView.setText(PLACEHOLDER_VALUE);
        }
        if (priceView != null) {
            priceView.setText(PLACEHOLDER_VALUE);
        }
        if (changeView != null) {
            changeView.setText(PLACEHOLDER_VALUE);
        }
        if (changePercentView != null) {
            changePercentView.setText(PLACEHOLDER_PERCENT);
        }
        if (usTimeView != null) {
            usTimeView.setText(PLACEHOLDER_TIME);
        }
    }

    private void initViews(Context context) {
        // Inflated with this as the parent, so the layout's children are added directly to this
        // LinearLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.fenshi_us_paninfo, this);
        statusView = (TextView) rootView.findViewById(R.id.us_fenshi_panIno_status);
        priceView = (TextView) rootView.findViewById(R.id.us_fenshi_panIno_price);
        changeView = (TextView) rootView.findViewById(R.id.us_fenshi_panIno_zhangDie);
        changePercentView =
                (TextView) rootView.findViewById(R.id.us_fenshi_panIno_zhangDie_percentage);
        usTimeView = (TextView) rootView.findViewById(R.id.us_fenshi_panIno_us_time);
        usTimeImageView = (ImageView) rootView.findViewById(R.id.us_fenshi_panIno_us_time_img);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void request() {

        if (stockInfo != null) {
            String mStockCode = stockInfo.mStockCode;
            // No request is sent without both a stock code and a market. The body is two key=value
            // lines, each preceded by CRLF; for example, code ABC and market M give stockcode=ABC
            // then marketcode=M.
            if (mStockCode == null || TextUtils.isEmpty(mStockCode)) {
                return;
            }

            if (TextUtils.isEmpty(stockInfo.mMarket)) {
                return;
            }

            String body = new StringBuilder().append("\r\nstockcode=") //
                    .append(mStockCode).append("\r\nmarketcode=") //
                    .append(stockInfo.mMarket).toString();

            // The instance id routes the reply back to receive. If the queue is full, -1 is sent
            // instead.
            RequestUtils.request(HqCoreUtils.getCurPageId(), 4014, getInstanceId(), body);
        }
    }

    /**
     * 向请求队列注册并获取实例 id，队列已满时返回 -1
     *
     * @return
     */
    private int getInstanceId() {
        int instanceId = -1;
        try {
            instanceId = QueueManagement.getInstance().getInstanceId(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return instanceId;
    }

    private void setTextViewValuesAndColor(TableDataModel dataModel) {

        // Both arrays need a row for every FIELD_IDS entry, because the INDEX_ constants reach
        // index 6.
        if (dataModel.values.length < FIELD_IDS.length || dataModel.colors.length < FIELD_IDS.length) {

            return;
        }

        // Each field is updated only when its row has a non-empty first value, so missing fields
        // keep their previous text. Any status other than 1 shows the after-hours label, which
        // with validated data means status 2.
        if (statusView != null && dataModel.values[INDEX_STATUS] != null && dataModel.values[INDEX_STATUS].length != 0 && !TextUtils.isEmpty(dataModel.values[INDEX_STATUS][0])) {
            statusView.setText(TextUtils.equals(dataModel.values[INDEX_STATUS][0], STATUS_PRE_MARKET) ? getContext().getString(R.string.us_fenshi_pan_status_before) : getContext().getString(R.string.us_fenshi_pan_status_after));
        }

        if (priceView != null && dataModel.values[INDEX_PRICE] != null && dataModel.values[INDEX_PRICE].length != 0 && !TextUtils.isEmpty(dataModel.values[INDEX_PRICE][0])) {
            priceView.setText(dataModel.values[INDEX_PRICE][0]);
        }

        // Colour is applied separately from text, so a row with a colour but no value still
        // recolours the old text.
        if (priceView != null && dataModel.colors[INDEX_PRICE] != null && dataModel.colors[INDEX_PRICE].length != 0) {
            priceView.setTextColor(HexinUtils.getTransformedColor(dataModel.colors[INDEX_PRICE][0], getContext()));
        }

        if (changeView != null && dataModel.values[INDEX_CHANGE] != null && dataModel.values[INDEX_CHANGE].length != 0 && !TextUtils.isEmpty(dataModel.values[INDEX_CHANGE][0])) {
            changeView.setText(dataModel.values[INDEX_CHANGE][0]);
        }

        if (changeView != null && dataModel.colors[INDEX_CHANGE] != null && dataModel.colors[INDEX_CHANGE].length != 0) {
            changeView.setTextColor(HexinUtils.getTransformedColor(dataModel.colors[INDEX_CHANGE][0], getContext()));
        }

        if (changePercentView != null && dataModel.values[INDEX_PERCENT] != null && dataModel.values[INDEX_PERCENT].length != 0 && !TextUtils.isEmpty(dataModel.values[INDEX_PERCENT][0])) {
            changePercentView.setText(dataModel.values[INDEX_PERCENT][0]);
        }

        if (changePercentView != null && dataModel.colors[INDEX_PERCENT] != null && dataModel.colors[INDEX_PERCENT].length != 0) {
            changePercentView.setTextColor(HexinUtils.getTransformedColor(dataModel.colors[INDEX_PERCENT][0], getContext()));
        }

        if (usTimeView != null && dataModel.values[INDEX_TIME] != null && dataModel.values[INDEX_TIME].length != 0 && !TextUtils.isEmpty(dataModel.values[INDEX_TIME][0])) {
            usTimeView.setText(dataModel.values[INDEX_TIME][0]);
        }
    }


    public void setStockInfoAndRequest(EQBasicStockInfo info) {
        stockInfo = info;
        request();
    }

    @Override
    public void receive(StuffBaseStruct stuffObj) {

        // Only table replies are handled. Parsing runs on the calling thread, while view changes
        // are posted to this view's message queue so they run on the UI thread.
        if (stuffObj instanceof StuffTableStruct) {
            final TableDataModel model = parseStuffTableStruct((StuffTableStruct) stuffObj);
            // Stored before the post, null included, so initTheme uses the newest result; a null
            // result stops it from repainting.
            setUsFenShiDataModel(model);
            post(new Runnable() {
                @Override
                public void run() {
                    // parseStuffTableStruct never returns a model with valid false. In practice, a
                    // non-null model is shown and notifies true, while null hides the view and
                    // notifies false.
                    if (model != null) {
                        if (model.valid) {
                            setTextViewValuesAndColor(model);
                        }
                        setVisibility(model.valid ? VISIBLE : GONE);
                        if (headLineHeightListener != null) {
                            headLineHeightListener.changeFenShiHeadlineHeight(model.valid);
                        }
                    } else {
                        setVisibility(GONE);
                        if (headLineHeightListener != null) {
                            headLineHeightListener.changeFenShiHeadlineHeight(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks run in order, status before price. For example, status 2 with price 12.30 passes,
     * while status 0, a missing status, or price -- fails.
     */
    public final boolean isValidData(String[][] values) {

        if (values[INDEX_STATUS] == null) {
            return false;
        }
        if (values[INDEX_STATUS].length == 0) {
            return false;
        }
        if (TextUtils.isEmpty(values[INDEX_STATUS][0])) {
            return false;
        }
        if (TextUtils.equals(values[INDEX_STATUS][0], STATUS_CLOSED)) {
            return false;
        }
        if (values[INDEX_PRICE] == null) {
            return false;
        }
        if (values[INDEX_PRICE].length == 0) {
            return false;
        }
        if (TextUtils.isEmpty(values[INDEX_PRICE][0])) {
            return false;
        }
        if (TextUtils.equals(values[INDEX_PRICE][0], "--")) {
            return false;
        }
        if (TextUtils.equals(values[INDEX_STATUS][0], STATUS_PRE_MARKET) || TextUtils.equals(values[INDEX_STATUS][0], STATUS_AFTER_HOURS)) {
            return true;
        }
        return false;
    }

    /**
     * Copies each FIELD_IDS row with its colours. It returns null when every value row is null or
     * when isValidData fails; otherwise it returns a model with valid set to true.
     */
    public TableDataModel parseStuffTableStruct(StuffTableStruct stuffTableStruct) {

        TableDataModel model = null;
        int[] ids = FIELD_IDS;

        if (ids != null && ids.length > 0) {

            model = new TableDataModel();

            String[][] tableValues = new String[ids.length][];
            int[][] tableColors = new int[ids.length][];
            int tempNum = 0;
            for (int i = 0; i < tableValues.length; i++) {
                tableValues[i] = stuffTableStruct.getData(FIELD_IDS[i]);
                tableColors[i] = stuffTableStruct.getDataColor(FIELD_IDS[i]);
                if (tableValues[i] == null) {
                    tempNum++;
                }
            }

            // All seven rows null means the reply carries none of these fields.
            if (tempNum == tableValues.length) {
                return null;
            }

            if (isValidData(tableValues)) {
                model.valid = true;
                model.colors = tableColors;
                model.values = tableValues;
            } else {
                model = null;
            }
        }

        return model;
    }

    public TableDataModel getUsFenShiDataModel() {
        return dataModel;
    }

    public void setUsFenShiDataModel(TableDataModel usFenShiDataModel) {
        this.dataModel = usFenShiDataModel;
    }

    public void setmUsChangeHeadlineHeightListener(UsFenShiPanChangeHeadLineHeightListener listener) {
        this.headLineHeightListener = listener;
    }

    /**
     * Only the queue registration and the listener are cleared; the stored model and the displayed
     * text are kept.
     */
    public void removeRequestClient(){
        QueueManagement.getInstance().removeClient(this);
        headLineHeightListener = null;
    }
}
