/*
 * Shows a one-line summary for the stock in mStockInfo and, when tapped, opens a bottom dialog
 * listing the rows of a table response; tapping a row opens that row's stock. request() builds a
 * key=value query from the stock's code and market and sends it with this view's client instance
 * id. receive() copies one column per columnIds entry into tableData and colorData on the UI
 * thread, then fills the header texts and, once the dialog has been opened, the adapter. The arrow
 * image and the root view tagged "gradientLayer" follow the dialog's shown or hidden state.
 * Nothing is sent until a stock is set through setmStockInfo or request(stockInfo); onBackground
 * and onRemove remove this client from QueueManagement.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hangqing.ui.widget.diglogplus.DefaultHolder;
import com.evtanix.hangqing.ui.widget.diglogplus.DialogPlus;
import com.evtanix.hangqing.ui.widget.diglogplus.OnBackPressListener;
import com.evtanix.hangqing.ui.widget.diglogplus.OnCancelListener;
import com.evtanix.hangqing.ui.widget.diglogplus.OnDismissListener;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class GuanLianLayer extends LinearLayout implements View.OnClickListener, NetWorkClinet,
        AdapterView.OnItemClickListener {

    /**
     * Indexed as [column][row], with columns in columnIds order; null until the first table
     * response. Column 0 supplies row names, column 1 the header value, and columns 2 and 3 the
     * code and market id used when a row is tapped.
     */
    public String[][] tableData;
    /**
     * Same [column][row] layout as tableData, holding the colors returned for each cell.
     */
    public int[][] colorData;

    public TextView moreText;
    public View layerView;
    public ImageView moreImage;
    public ListView listView;
    public TextView stockNameText;
    public TextView zfValueText;
    public BankuaiAdapter bankuaiAdapter;
    public TextView zfText;
    public LinearLayout listContainer;
    /**
     * Null until the first tap, and set back to null when a row is tapped or the first back-press
     * listener handles a back press.
     */
    public DialogPlus popupDialog;
    /**
     * While this is null, request() and onForeground() return without doing anything.
     */
    public EQBasicStockInfo mStockInfo;
    public View bottomDivider;

    /**
     * Each id is passed to getData and getDataColor in order, so its position here is the column
     * index used in tableData and colorData.
     */
    public static final int[] columnIds =
            new int[]{55, 34818, 4, 34338, 48};

    public GuanLianLayer(Context context) {
        super(context);

        // Inflated with no parent, so the layout root's own layout params are dropped and addView
        // gives it this LinearLayout's default params.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dxjl_guanlian_bankuai_layout, null);
        addView(contentView);
        moreText = (TextView) contentView.findViewById(R.id.more);
        // Searched from this view rather than contentView; it still finds the view because
        // contentView was added just above.
        layerView = findViewById(R.id.mGuanlian_layer);
        moreImage = (ImageView) contentView.findViewById(R.id.more_img);
        stockNameText = (TextView) contentView.findViewById(R.id.stockname);
        stockNameText.setText("--");
        zfValueText = (TextView) contentView.findViewById(R.id.zfValue);

        stockNameText.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_guanlian_bankuai_stock));
        moreText.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_guanlian_bankuai_text));

        // mStockInfo is still null here, so this call sends nothing; data only arrives after a
        // stock is set.
        request();
        listView = new ListView(context);
        // A cache color hint of 0 marks the list background as not solid, so scrolling does not
        // paint a solid fade color behind the rows.
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The return value is not used; buildListView stores the header and list in listContainer,
        // which onClick wraps in the dialog. It must run after listView is created because it adds
        // listView to the container.
        buildListView();
        listView.setOnItemClickListener(this);
        listView.setBackgroundColor(ThemeManager.getColor(context, R.color.item_background));

        layerView.setOnClickListener(this);
        zfText = (TextView) contentView.findViewById(R.id.zf);
        zfText.setTextColor(ThemeManager.getColor(getContext(), R.color.dxjl_time_txt_color));
    }

    /**
     * Theme 1 selects the night background resource; onClick uses the result as the dialog's
     * content background.
     */
    private int getColorId() {
        if (ThemeManager.getCurrentTheme() == 1) {
            return R.color.item_background_night;
        } else {
            return R.color.item_background;
        }
    }

    /**
     * Re-requests data and brings the arrow icon and gradient layer back in line with whether the
     * dialog is still showing. Does nothing while no stock is set.
     */
    public void onForeground() {
        if (mStockInfo == null) {
            return;
        }
        request();
        // The tagged view lives somewhere in the root view hierarchy and may be absent, so each
        // use here is null-checked.
        View gradientLayer = getRootView().findViewWithTag("gradientLayer");
        if (popupDialog != null && popupDialog.isShowing()) {
            moreImage.setImageResource(R.drawable.dxjl_blue_up);
            if (null != gradientLayer) {
                gradientLayer.setVisibility(VISIBLE);
            }
        } else {
            moreImage.setImageResource(R.drawable.dxjl_blue_down);
            if (null != gradientLayer) {
                gradientLayer.setVisibility(GONE);
            }
        }
        if (isMarket48(mStockInfo.mMarket)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Builds a fixed column-title row from the same item layout the rows use, forces it to 35dp,
     * and stacks it above listView. The header is a separate view rather than a list header, so
     * list positions map straight to table rows.
     */
    public View buildListView() {
        listContainer = new LinearLayout(getContext());
        listContainer.setOrientation(LinearLayout.VERTICAL);

        View listHead = LayoutInflater.from(getContext()).inflate(
                R.layout.view_dxjl_list_item, null);
        TextView timeText = (TextView) listHead.findViewById(R.id.txt_time);
        TextView stockNameText = (TextView) listHead.findViewById(R.id.txt_show_stock_name);
        TextView typeText = (TextView) listHead.findViewById(R.id.txt_show_type_name);
        TextView valueText = (TextView) listHead.findViewById(R.id.txt_show_value);
        bottomDivider = listHead.findViewById(R.id.bottom_divider);
        timeText.setText(getResources().getString(R.string.guanlianbankuai));
        stockNameText.setText(getResources().getString(R.string.zhangfu));
        typeText.setText(getResources().getString(R.string.zhangsu));
        valueText.setText(getResources().getString(R.string.chengfengu));
        stockNameText.setGravity(Gravity.RIGHT);
        typeText.setGravity(Gravity.RIGHT);
        timeText.setTextColor(getContext().getResources().getColor(R.color.zx_bar_edittext_textColor));
        stockNameText.setTextColor(getContext().getResources().getColor(R.color.zx_bar_edittext_textColor));
        typeText.setTextColor(getContext().getResources().getColor(R.color.zx_bar_edittext_textColor));
        valueText.setTextColor(getContext().getResources().getColor(R.color.zx_bar_edittext_textColor));

        // A view inflated with no parent usually has no layout params, so the else branch creates
        // them; either way the height ends up at the 35dp dimension.
        AbsListView.LayoutParams listLayoutParams = (AbsListView.LayoutParams) listHead.getLayoutParams();
        if (listLayoutParams != null) {
            listLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.hxui_dp_35);
        } else {
            listLayoutParams = new AbsListView.LayoutParams(
                    LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.hxui_dp_35));
        }
        listHead.setLayoutParams(listLayoutParams);
        bottomDivider.setBackgroundColor(ThemeManager.getColor(getContext(),R.color.dxjl_divider));
        listContainer.addView(listHead);
        listContainer.addView(listView);
        listContainer.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.item_background));
        return listContainer;
    }

    /**
     * Removing the client stops further response routing to receive through QueueManagement.
     */
    public void onRemove() {
        QueueManagement.getInstance().removeClient(this);
    }

    public void onBackground() {
        QueueManagement.getInstance().removeClient(this);
    }

    @Override
    public void onClick(View v) {
        //#hq;3_1_5_9=关联更多板块#
        HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_5_9","关联更多板块");
        if ((popupDialog != null) && popupDialog.isShowing()) {
            popupDialog.dismiss();
            View gradientLayer = getRootView().findViewWithTag("gradientLayer");
            gradientLayer.setVisibility(GONE);
            return;
        }
        // Re-applies the theme colors on each open so a theme switch since the last open shows in
        // the list and header.
        DefaultHolder holder = new DefaultHolder(listContainer);
        listContainer.setBackgroundColor(ThemeManager.getColor(getContext(),
                R.color.item_background));
        bottomDivider.setBackgroundColor(ThemeManager.getColor(getContext(),R.color.dxjl_divider));
        // Refreshes the data; the new adapter below starts with whatever tableData holds now,
        // which is null before the first response. A later response reaches it through receive
        // because bankuaiAdapter is then non-null.
        request();
        bankuaiAdapter = new BankuaiAdapter();
        listView.setAdapter(bankuaiAdapter);
        listView.setBackgroundColor(ThemeManager.getColor(getContext(),
                R.color.item_background));
        bankuaiAdapter.setTableData(tableData, colorData);
        listView.setDividerHeight(0);
        Rect frame = new Rect();
        layerView.getWindowVisibleDisplayFrame(frame);
        int[] local = new int[2];
        // The dialog is anchored to the parent of the tagged view. Its bottom margin is the gap
        // from that parent's bottom edge to the root's bottom: with a root height of 2000, a
        // window top of 1200 and a height of 300, the margin is 500.
        View gradient = (View) getRootView().findViewWithTag("gradientLayer").getParent();
        gradient.getLocationInWindow(local);
        int gradientBotom = getRootView().getHeight() - local[1] - gradient.getHeight();

        // Expanded, cancelable dialog with a transparent overlay and a theme-dependent background.
        // Each dismiss, cancel and back-press listener puts the arrow back to the down image and
        // the dismiss, cancel and second back-press listeners also hide the gradient layer.
        popupDialog = DialogPlus.newDialog(getContext())
                .setContentHolder(holder)
                .setCancelable(true)
                .setOnBackPressListener(new OnBackPressListener() {

                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        if ((popupDialog != null) && popupDialog.isShowing()) {
                            popupDialog.dismiss();
                            popupDialog = null;
                        }
                        moreImage.setImageResource(R.drawable.dxjl_blue_down);
                    }
                })
                .setMarginBottom(gradientBotom)
                .setOnDismissListener(new OnDismissListener() {

                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        moreImage.setImageResource(R.drawable.dxjl_blue_down);
                        View gradientLayer = getRootView()
                                .findViewWithTag("gradientLayer");
                        gradientLayer.setVisibility(GONE);
                    }
                }).setOnCancelListener(new OnCancelListener() {

                    @Override
                    public void onCancel(DialogPlus dialog) {
                        moreImage.setImageResource(R.drawable.dxjl_blue_down);
                        View gradientLayer = getRootView()
                                .findViewWithTag("gradientLayer");
                        gradientLayer.setVisibility(GONE);
                    }
                }).setOnBackPressListener(new OnBackPressListener() {

                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        moreImage.setImageResource(R.drawable.dxjl_blue_down);
                        View gradientLayer = getRootView()
                                .findViewWithTag("gradientLayer");
                        gradientLayer.setVisibility(GONE);
                    }
                }).setExpanded(true)
                .setContentBackgroundResource(getColorId())
                .setOverlayBackgroundResource(R.color.hx_hangqing_transparent)
                .setOffset(0)
                .create();
        bankuaiAdapter.setDialog(popupDialog);
        // After show, the arrow flips up; the gradient layer is made visible 300 ms later by the
        // posted runnable.
        popupDialog.show();
        moreImage.setImageResource(R.drawable.dxjl_blue_up);
        postDelayed(new Runnable() {

            @Override
            public void run() {
                View gradientLayer = getRootView().findViewWithTag("gradientLayer");
                gradientLayer.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    /**
     * Stores the stock first so the following request() has a code and market to send.
     */
    public void request(EQBasicStockInfo stockInfo) {
        setmStockInfo(stockInfo);
        request();
    }

    @Override
    public void request() {
        if (mStockInfo != null) {
            // Market 48 is not shown
            if (isMarket48(mStockInfo.mMarket)) {
                setVisibility(GONE);
                return;
            } else {
                setVisibility(VISIBLE);
            }
            String code = mStockInfo.mStockCode;
            if (code != null && !"".equals(code)) {
                String requestString = "\r\nmb=" +
                        1 + "\r\nstockcode=" +
                        code;
                if (mStockInfo.isMarketIdValiable()) {
                    requestString = requestString + "\r\nmarketcode=" + mStockInfo.mMarket;
                }
                // The instance id from QueueManagement is passed with the request so the response
                // can be matched to this client's receive.
                RequestUtils.sendRequest(2235, 1213,
                        QueueManagement.getInstance().getInstanceId(this),
                        requestString);
                RequestUtils.sendBackgroundRequest(false);
            }
        }
    }

    public static int[] getColumnIds() {
        return columnIds;
    }

    /**
     * A null, empty or non-numeric market makes parseInt throw NumberFormatException, which yields
     * false, so such stocks stay visible.
     */
    private static boolean isMarket48(String market) {
        try {
            return Integer.parseInt(market) == 48;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void receive(StuffBaseStruct ssb) {
        if (ssb instanceof StuffTableStruct) {
            final StuffTableStruct stuffTableStruct = (StuffTableStruct) ssb;
            post(new Runnable() {

                @Override
                public void run() {
                    int sz = getColumnIds().length;
                    tableData = new String[sz][];
                    colorData = new int[sz][];

                    // Each entry is whatever getData or getDataColor returns for that id; the
                    // checks below treat a null or empty column as absent.
                    for (int i = 0; i < sz; ++i) {
                        tableData[i] = stuffTableStruct.getData(getColumnIds()[i]);
                        colorData[i] = stuffTableStruct.getDataColor(getColumnIds()[i]);
                    }
                    // The header shows only row 0: column 0 as the name, and column 1 as the value
                    // colored through DXJLFenshiHead.transColor.
                    if (null != tableData && tableData.length > 1 && null != colorData && colorData.length > 1) {
                        if(null != tableData[0] && tableData[0].length > 0) {
                            stockNameText.setText(tableData[0][0]);
                        }
                        if(null != tableData[1] && tableData[1].length > 0) {
                            zfValueText.setText(tableData[1][0]);
                        }
                        if(null != colorData[1] && colorData[1].length > 0) {
                            zfValueText.setTextColor(DXJLFenshiHead.transColor(colorData[1][0]));
                        }
                        // The adapter exists only after the dialog has been opened once; before
                        // that the data is kept in the fields for the next open.
                        if (bankuaiAdapter != null) {
                            bankuaiAdapter.setTableData(tableData, colorData);
                            bankuaiAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ((popupDialog != null) && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        moreImage.setImageResource(R.drawable.dxjl_blue_down);
        String stockName = tableData[0][position];
        String stockCode = tableData[2][position];
        String marketId = tableData[3][position];

        EQGotoUnknownFrameAction quitAction =
                new EQGotoUnknownFrameAction(
                        1,
                        2205, (byte) 1,
                        marketId);
        EQBasicStockInfo info = new EQBasicStockInfo(stockName,
                stockCode, marketId);
        EQGotoParam param = new EQGotoParam(1, info);
        quitAction.setParam(param);
        quitAction.setAddToStackDirect(true);
        HqCoreUtils.gotoAction(quitAction);
    }

    public void setmStockInfo(EQBasicStockInfo mStockInfo) {
        this.mStockInfo = mStockInfo;
    }
}
