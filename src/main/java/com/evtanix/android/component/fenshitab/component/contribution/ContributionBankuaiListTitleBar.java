/*
 * Shows one quote row of name, code, price and change for the stock set through setStockInfo.
 * request() first blanks every view to "--" and, only when a stock is set, sends a request for it.
 * receive() copies the fields listed in fieldIds out of the returned table into an HQDataModel and
 * posts applyModel to the UI thread, which fills the views. setStockInfo has to be called before
 * request() for any data to load.
 */
package com.evtanix.android.component.fenshitab.component.contribution;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HexinUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;

/**
 * 贡献页面的，板块标题栏
 */
public class ContributionBankuaiListTitleBar extends HXUILinearLayout implements NetWorkClinet {

    /**
     * Stored by setStockInfo without sending anything; the next request() uses it.
     */
    public EQBasicStockInfo stockInfo;
    public TextView nameView;
    public HXUIDigitalTextView codeView;
    public HXUIDigitalTextView priceView;
    public HXUIDigitalTextView changeView;

    public ContributionBankuaiListTitleBar(Context context) {
        super(context);
    }

    public ContributionBankuaiListTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContributionBankuaiListTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.bankuai_name);
        codeView = (HXUIDigitalTextView) findViewById(R.id.bankuai_code);
        priceView = (HXUIDigitalTextView) findViewById(R.id.bankuai_price);
        changeView = (HXUIDigitalTextView) findViewById(R.id.bankuai_zf);
    }

    /**
     * Positions within each model row. They follow the order of fieldIds, so position 2 holds
     * field 10, which is shown as the price.
     */
    public static final int COLUMN_INDEX_NAME = 0;
    public static final int COLUMN_INDEX_CODE = 1;
    public static final int COLUMN_INDEX_PRICE = 2;
    public static final int COLUMN_INDEX_CHANGE = 3;

    public static final int[] fieldIds = new int[]{
            55,
            4,
            10,
            34315 // 涨幅
    };


    @Override
    public void receive(StuffBaseStruct stuff) {
        if (stuff instanceof StuffTableStruct) {
            StuffTableStruct tableStruct = (StuffTableStruct) stuff;
            int row = tableStruct.getRow();
            int col = tableStruct.getCol();
            int len = fieldIds.length;
            // Rows are sized by fieldIds rather than by the table's column count, so column i
            // always matches fieldIds[i].
            final String[][] values = new String[row][len];
            final int[][] colors = new int[row][len];
            for (int i = 0; i < len; i++) {
                int fId = fieldIds[i];
                String[] valueData = tableStruct.getData(fId);
                int[] colorData = tableStruct.getDataColor(fId);
                // A field the table lacks leaves its column null with color 0 instead of dropping
                // the whole row.
                if (valueData == null || colorData == null) {
                    continue;
                }
                for (int j = 0; j < row; j++) {
                    values[j][i] = valueData[j];
                    colors[j][i] = colorData[j];
                }
            }
            final HQDataModel model = new HQDataModel();
            model.rows = row;
            model.cols = col;
            model.values = values;
            model.colors = colors;
            // update the views on the UI thread
            GlobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    applyModel(model);
                }
            });
        }
    }

    @Override
    public void request() {
        // Placeholders go in first, so a missing stock or a slow reply never leaves an earlier
        // stock's values on screen.
        nameView.setText("--");
        codeView.setText("--");
        priceView.setText("--");
        changeView.setText("--");
        if (stockInfo == null) {
            return;
        }

        RequestUtils.sendRequest(2452, 1253, QueueManagement.getInstance().getInstanceId(this), getRequestText());
    }

    private String getRequestText() {
        StringBuilder builder = new StringBuilder();
        builder.append("stockcode=");
        builder.append(stockInfo.mStockCode);
        // The market is appended only for a valid id: code 000001 with a valid market m gives
        // "stockcode=000001\r\nmarketcode=m", otherwise just "stockcode=000001".
        if (HexinUtils.isValidMarketId(stockInfo.mMarket)) {
            builder.append("\r\nmarketcode=");
            builder.append(stockInfo.mMarket);
        }
        return builder.toString();
    }

    public final void applyModel(HQDataModel model) {
        // Only a single-row reply is shown; zero or several rows leave the views as they are.
        if (model.rows != 1) {
            return;
        }

        String[] values = model.values[0];
        int[] colors = model.colors[0];
        // Shorter rows are skipped so the four index reads below stay in range.
        if (colors.length < 4 || values.length < 4) {
            return;
        }

        nameView.setText(values[COLUMN_INDEX_NAME]);
        codeView.setText(values[COLUMN_INDEX_CODE]);
        priceView.setText(values[COLUMN_INDEX_PRICE]);
        // Only price and change take the server color, converted for the current theme; name and
        // code keep their layout color.
        priceView.setTextColor(HexinUtils.transformColorForTheme(colors[COLUMN_INDEX_PRICE], getContext()));
        changeView.setText(values[COLUMN_INDEX_CHANGE]);
        changeView.setTextColor(HexinUtils.transformColorForTheme(colors[COLUMN_INDEX_CHANGE], getContext()));
    }
}
