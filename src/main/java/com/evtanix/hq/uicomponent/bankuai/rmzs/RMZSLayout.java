/*
 * Shows a horizontal row of up to five server table rows, each with two labelled values coloured
 * by server colour codes, plus a trailing "more" cell in the normal (non-elder) layout. request()
 * asks for rows 0 to 4, and receive() copies the columns listed in IDS into an HQDataModel,
 * dropping any reply with fewer than five rows. It then posts an update through GlobalHandler that
 * refreshes stockInfos and hands the model to the adapter. Views are found in onFinishInflate and
 * the adapter is built by initAdapter, so both must run before data can be shown. Tapping a row
 * saves the row list and opens a quote frame; tapping "more" opens a list frame.
 */
package com.evtanix.hq.uicomponent.bankuai.rmzs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.component.container.support.view.adapter.ContainerItemDecoration;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.hq.uicomponent.view.HsHorizontalScrollerHelper;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.ElderKtKt;
import com.evtanix.util.HqCoreUtils;

public class RMZSLayout extends FrameLayout implements NetWorkClinet {

    private static final String NEW_LINE = "\r\n";
    /**
     * Column positions inside each model row; column i holds the data fetched for IDS[i], so these
     * indices must stay in step with the order of IDS.
     */
    public static final int RMZS_NAME_INDEX = 0;
    public static final int RMZS_ZHANGFU_INDEX = 1;
    public static final int RMZS_STOCKNAME_INDEX = 2;
    public static final int RMZS_STOCKZHANGFU_INDEX = 3;
    public static final int STOCK_CODE_INDEX = 4;
    /**
     * Number of rows requested and required before anything is shown; it also sizes stockInfos and
     * caps how many IDS columns are copied.
     */
    private static final int RMZS_ITEM_COUNT = 5;
    /**
     * In normal mode each cell is a third of the parent width, so three cells fill the row; the
     * arrow logic tests for last visible position MAX_ITEM_COUNT - 1, which is 2.
     */
    private static final int MAX_ITEM_COUNT = 3;
    private static final String RMZS_MARKET_ID = "48";
    /**
     * View types for a data cell and for the trailing "more" cell; a "more" cell sits only at
     * position model.rows.
     */
    private static final int ITEM_VIEW_TYPE = 1;
    private static final int MORE_VIEW_TYPE = 2;

    private RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;

    private RMZSAdapter adapter;

    private ImageView toRight;

    private int lastFirstPosition;

    private HsHorizontalScrollerHelper mHsHorizontalScrollerHelper;

    /**
     * Data ids read from the server table, in column order; the position of an id here is the
     * column index used by the constants above.
     */
    private final int[] IDS = {
            55,
            34313,
            35284,
            35286,
            4
    };

    /**
     * One entry per displayed row, created lazily and reused across updates; filled by initStocks
     * and read when binding and when building the saved stock list.
     */
    private EQBasicStockInfo[] stockInfos = new EQBasicStockInfo[RMZS_ITEM_COUNT];

    /**
     * Lets the first accepted reply force the arrow visible; later replies leave the arrow to the
     * scroll listener.
     */
    private boolean hasReceived = false;

    public RMZSLayout(Context context) {
        super(context);
    }

    public RMZSLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RMZSLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies code (column 4) and name (column 0) for each row into stockInfos, with a fixed market
     * id. Entries past model.rows keep their previous contents, but receive only posts models with
     * at least five rows, so all five are refreshed.
     */
    private void initStocks(HQDataModel model) {
        for (int i = 0; i < model.rows && i < RMZS_ITEM_COUNT; i++) {
            if (stockInfos[i] == null) {
                stockInfos[i] = new EQBasicStockInfo();
            }
            stockInfos[i].mStockCode = model.values[i][STOCK_CODE_INDEX];
            stockInfos[i].mStockName = model.values[i][RMZS_NAME_INDEX];
            stockInfos[i].mMarket = RMZS_MARKET_ID;
        }
    }

    /**
     * Opens the full list frame; the "more" cell calls this.
     */
    public static void jumpToRMZSList() {
        HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2450));
    }

    /**
     * Builds parallel name, code and market lists from the non-null stockInfos in row order, marks
     * the tapped index and stores the result with HqCoreUtils before the quote frame opens. All
     * entries share one market, hence setSameMarket(true).
     */
    private void setStockListStruct(int index) {
        TitleLabelListStruct tls = new TitleLabelListStruct();
        List nameList = new List();
        List codeList = new List();
        List marketIdList = new List();
        for (int i = 0; i < RMZS_ITEM_COUNT; i++) {
            if (stockInfos[i] != null) {
                nameList.add(stockInfos[i].mStockName);
                codeList.add(stockInfos[i].mStockCode);
                marketIdList.add(stockInfos[i].mMarket);
            }
        }
        tls.setStockListIndex(index);
        tls.setStockNameList(nameList);
        tls.setStockCodeList(codeList);
        tls.setStockMarketIdList(marketIdList);
        tls.setSameMarket(true);
        HqCoreUtils.saveTitleLabelList(tls);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper returns a code for the gesture. Code 0 goes with the left-edge check and code
        // 1 with the right-edge check. When the list cannot scroll further that way, the parent is
        // allowed to intercept again so the outer container can take the swipe. Any other code
        // changes nothing.
        int recordMotionEvent = mHsHorizontalScrollerHelper.recordMotionEvent(ev, getParent());
        switch (recordMotionEvent) {
            case 0:
                if (!recyclerView.canScrollHorizontally(-1)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case 1:
                if (!recyclerView.canScrollHorizontally(1)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The event is always dispatched normally, whatever the helper reported.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation, so initAdapter, initTheme and the touch
        // handling depend on this having run.
        recyclerView = (RecyclerView) findViewById(R.id.rmzs_recycleview);
        toRight = (ImageView) findViewById(R.id.right_arrow_img);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The arrow stays hidden until the first accepted reply makes it visible.
        toRight.setVisibility(GONE);
        toRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With five rows in normal mode, position 5 is the "more" cell, so this scrolls to
                // the end of the row and the arrow is no longer needed.
                recyclerView.smoothScrollToPosition(RMZS_ITEM_COUNT);
                toRight.setVisibility(GONE);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    lastFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Elder mode never shows the arrow. Without an adapter yet, the normal rule still
                // applies.
                if (adapter == null || !adapter.isElder) {
                    // At rest the first three cells (positions 0 to 2) fill the row, so the arrow
                    // shows; once scrolling reveals position 3 or later, it hides.
                    if (linearLayoutManager.findLastVisibleItemPosition() == MAX_ITEM_COUNT - 1) {
                        toRight.setVisibility(VISIBLE);
                    } else {
                        toRight.setVisibility(GONE);
                    }
                }
            }
        });
        // Created here because dispatchTouchEvent uses it on every event.
        mHsHorizontalScrollerHelper = new HsHorizontalScrollerHelper();
    }

    /**
     * Each call builds a fresh adapter in the given mode and attaches it. Elder mode also gets
     * dividers of the dp_8 dimension between its fixed-width cells.
     */
    public void initAdapter(boolean isElder) {
        adapter = new RMZSAdapter(isElder);
        recyclerView.setAdapter(adapter);
        if (isElder) {
            int decorationWidth = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_8);
            // The same divider drawable serves both arguments of the decoration.
            Drawable d = ContainerItemDecoration.Companion.createDivider(0.0F, decorationWidth, 0);
            ContainerItemDecoration containerItemDecoration = new ContainerItemDecoration(d, d);
            recyclerView.addItemDecoration(containerItemDecoration);
        }
    }

    /**
     * Reapplies the themed arrow image and posts a full rebind. During the rebind,
     * onBindViewHolder resolves the text colours again through HexinUtils.getThemeColor. The
     * rebind is skipped until a model with at least five rows is present.
     */
    public void initTheme() {
        toRight.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_bankuai_rmzs_more));
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && adapter.model != null) {
                    if (adapter.model.rows >= RMZS_ITEM_COUNT) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * The request is tagged with the instance id QueueManagement gives this layout and carries the
     * text from getRequestText.
     */
    @Override
    public void request() {
        HqCoreUtils.sendRequest(
                2313,
                4045,
                QueueManagement.getInstance().getInstanceId(this),
                getRequestText());
    }

    /**
     * Request parameters are joined by CRLF; rowcount=5 matches RMZS_ITEM_COUNT.
     */
    private String getRequestText() {
        StringBuilder sb = new StringBuilder();
        sb.append("startrow=0").append(NEW_LINE)
                .append("rowcount=5").append(NEW_LINE)
                .append("adddata=1");
        return sb.toString();
    }

    @Override
    public void receive(StuffBaseStruct stuff) {
        // Replies that are not tables are ignored.
        if (stuff instanceof StuffTableStruct) {
            StuffTableStruct tableStruct = (StuffTableStruct) stuff;
            final int rows = tableStruct.getRow();
            final int cols = tableStruct.getCol();
            // Sized rows by IDS.length; a column whose id returns no data keeps null strings and
            // zero colours.
            int[][] colors = new int[rows][IDS.length];
            String[][] values = new String[rows][IDS.length];
            for (int i = 0, len = IDS.length; i < len && i < RMZS_ITEM_COUNT; i++) {
                int id = IDS[i];
                String[] value = tableStruct.getData(id);
                int[] color = tableStruct.getDataColor(id);
                // A column is copied only when both its values and its colours are present.
                if (value == null || color == null) {
                    continue;
                }
                // Reads one entry per row from each column array, so each returned array must have
                // at least rows entries.
                for (int row = 0; row < rows; row++) {
                    values[row][i] = value[row];
                    colors[row][i] = color[row];
                }
            }
            final HQDataModel model = new HQDataModel();
            model.rows = rows;
            model.cols = cols;
            model.values = values;
            model.colors = colors;
            // The model is built before this check. With, say, four rows nothing is posted, and
            // the adapter keeps showing its previous model.
            if (rows < RMZS_ITEM_COUNT) {
                return; // 数据不全，不显示
            }
            GlobalHandler.post(new Runnable() {

                @Override
                public void run() {
                    // On the first accepted reply, the arrow is shown in normal mode.
                    if (!hasReceived) {
                        if (adapter != null && !adapter.isElder) {
                            toRight.setVisibility(VISIBLE);
                        }
                        hasReceived = true;
                    }
                    // stockInfos is refreshed before the rebind, so each bound holder picks up the
                    // new stock for its row.
                    initStocks(model);
                    if (adapter != null) {
                        adapter.setModel(model);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * In normal mode the list has model.rows data cells plus one "more" cell at the end; in elder
     * mode it has data cells only.
     */
    public class RMZSAdapter extends RecyclerView.Adapter {

        private final boolean isElder;

        HQDataModel model;

        public RMZSAdapter(boolean isElder) {
            this.isElder = isElder;
        }

        @Override
        public int getItemViewType(int position) {
            // The position just past the last data row is the "more" cell. In elder mode
            // getItemCount never reaches that position.
            if (model != null && position == model.rows) {
                return MORE_VIEW_TYPE;
            } else {
                return ITEM_VIEW_TYPE;
            }
        }

        /**
         * Records a click event, then builds a frame action for the fixed market carrying a goto
         * param with the stock. The param is dispatched before it is attached to the action that
         * HqCoreUtils runs.
         */
        public void jumpToGGFenshiClick(EQBasicStockInfo stockInfo, int index) {
            HqCollectUtils hqc = HqCollectUtils.INSTANCE;
            hqc.trackClick("hq_3_2_1_2");
            EQAction gotoFm = EQGotoUnknownFrameAction.createForMarket(2205, RMZS_MARKET_ID);
            EQGotoParam paramRelationTopFiveGotoStock =
                    new EQGotoParam(1, stockInfo);
            paramRelationTopFiveGotoStock.dispatchToAll();
            gotoFm.setParam(paramRelationTopFiveGotoStock);
            HqCoreUtils.gotoAction(gotoFm);
        }

        /**
         * The adapter position is used both as the model row and as the stockInfos slot. Listeners
         * are set again on every bind, so a recycled view always acts for its current row.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int index) {
            if (viewHolder == null) {
                return;
            }
            if (viewHolder instanceof RMZSViewHolder) {
                final RMZSViewHolder rmzsViewHolder = (RMZSViewHolder) viewHolder;
                rmzsViewHolder.rmzsName.setText(model.values[index][RMZS_NAME_INDEX]);
                rmzsViewHolder.rmzsZf.setText(model.values[index][RMZS_ZHANGFU_INDEX]);
                rmzsViewHolder.rmzsStockName.setText(model.values[index][RMZS_STOCKNAME_INDEX]);
                ViewGroup.LayoutParams layoutParams = rmzsViewHolder.rmzsStockZf.getLayoutParams();
                // The left margin is set only when the layout params support margins; other params
                // are left unchanged.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams)
                            .leftMargin =
                            HXUISystemDimensHelper.getDimensionPixelSize(
                                    Utils.getContext(),
                                    R.dimen.hxui_dp_6
                            );
                }
                rmzsViewHolder.rmzsStockZf.setText(model.values[index][RMZS_STOCKZHANGFU_INDEX]);
                // The holder keeps this row's stock so the click handler can pass it on.
                rmzsViewHolder.stockInfo = stockInfos[index];
                // Colour codes from the reply are turned into theme colours at bind time, which
                // lets initTheme recolour cells by rebinding.
                rmzsViewHolder.rmzsZf.setTextColor(
                        HexinUtils.getThemeColor(model.colors[index][RMZS_ZHANGFU_INDEX], getContext()));
                rmzsViewHolder.rmzsStockZf.setTextColor(
                        HexinUtils.getThemeColor(model.colors[index][RMZS_STOCKZHANGFU_INDEX], getContext()));
                View itemView = rmzsViewHolder.getItemView();
                if (itemView != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is saved with the zero-based index before the jump, while
                            // the jump itself receives index + 1.
                            setStockListStruct(index);
                            jumpToGGFenshiClick(rmzsViewHolder.stockInfo, index + 1);
                        }
                    });
                }
            } else {
                ((MoreViewHolder) viewHolder).getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RMZSLayout.jumpToRMZSList();
                    }
                });
            }
        }

        /**
         * Both view types share one width. In elder mode it is the fixed dp_150 dimension;
         * otherwise it is a third of the parent width, for example 1080 px / 3 = 360 px.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (model == null || model.rows == 0) {
                return null;
            }
            int width = isElder ?
                    HXUISystemDimensHelper.getDimensionPixelSize(viewGroup.getContext(), R.dimen.hxui_dp_150) :
                    viewGroup.getWidth() / MAX_ITEM_COUNT;
            if (viewType == ITEM_VIEW_TYPE) {
                RecyclerView.LayoutParams layoutParams =
                        new RecyclerView.LayoutParams(
                                width,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                // ElderKtKt.inflateLayout receives both the normal and the elder layout together
                // with isElder; the view is created without attaching it to the parent.
                View item = ElderKtKt.inflateLayout(getContext(),
                        R.layout.hx_hangqing_bankuai_rmzs_item_layout,
                        R.layout.hx_hangqing_bankuai_rmzs_item_layout_elder,
                        viewGroup,
                        false,
                        isElder
                );
                item.setLayoutParams(layoutParams);
                return new RMZSViewHolder(item);
            } else {
                RecyclerView.LayoutParams layoutParams =
                        new RecyclerView.LayoutParams(
                                width,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                View item = ElderKtKt.inflateLayout(getContext(),
                        R.layout.hx_hangqing_bankuai_rmzs_more_layout,
                        R.layout.hx_hangqing_bankuai_rmzs_more_layout_elder,
                        viewGroup,
                        false,
                        isElder
                );
                item.setLayoutParams(layoutParams);
                return new MoreViewHolder(item);
            }
        }

        /**
         * With five rows this returns 6 in normal mode (five cells plus "more") and 5 in elder
         * mode; it returns 0 until a model is set.
         */
        @Override
        public int getItemCount() {
            if (isElder) {
                return model != null ? model.rows : 0;
            }
            return model != null ? model.rows + 1 : 0;
        }

        /**
         * Only sets the reference; callers must call notifyDataSetChanged themselves, as receive
         * does.
         */
        private void setModel(HQDataModel model) {
            this.model = model;
        }
    }

    /**
     * Caches the four text views of a data cell and the stock assigned at bind time.
     */
    public class RMZSViewHolder extends RecyclerView.ViewHolder {

        private View item;

        private HXUIDigitalTextView rmzsName;
        private HXUIDigitalTextView rmzsZf;
        private HXUIDigitalTextView rmzsStockName;
        private HXUIDigitalTextView rmzsStockZf;
        private EQBasicStockInfo stockInfo = null;

        public RMZSViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            rmzsName = (HXUIDigitalTextView) itemView.findViewById(R.id.zhishu_name);
            rmzsZf = (HXUIDigitalTextView) itemView.findViewById(R.id.zhishu_zf);
            rmzsStockName = (HXUIDigitalTextView) itemView.findViewById(R.id.zhishu_lzg_name);
            rmzsStockZf = (HXUIDigitalTextView) itemView.findViewById(R.id.zhishu_lzg_zf);
            rmzsZf = (HXUIDigitalTextView) itemView.findViewById(R.id.zhishu_zf);
        }

        public View getItemView() {
            return item;
        }
    }

    /**
     * Holds only the root view, to which onBindViewHolder attaches the "more" click listener.
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder {

        private View item;

        public MoreViewHolder(View itemView) {
            super(itemView);
            item = itemView;
        }

        public View getItemView() {
            return item;
        }
    }

}
