/*
 * Shows a stock search panel inside a DialogPlus, using public fields and setters that must be
 * configured before showSearch. showSearch loads a default list through loadStockList and calls
 * createDialog. createDialog inflates a TransactionSearchStockLayout once, reuses it on later
 * calls, pushes the current modes into it, works out the vertical offset for the mask mode and
 * builds the dialog. StockSearchClient is constructed with the main-looper handler, and list
 * updates that arrive on that handler refresh both the layout and the cached defaultStockList. The
 * close paths hide the keyboard and then close the dialog, some of them after a 300 ms delay.
 */
package com.evtanix.android.component.search;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evtanix.android.component.dialogplus.DefaultHolder;
import com.evtanix.android.component.dialogplus.DialogPlus;
import com.evtanix.android.component.dialogplus.OnBackPressListener;
import com.evtanix.android.component.dialogplus.OnDismissListener;
import com.evtanix.android.component.stocksearch.StockSearchClient;
import com.evtanix.android.util.StockMarketUtils;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.stocksearch.StockSearchPropertyUtils;
import com.evtanix.eventcollect.EventCollectHelper;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.middleware.HXStorageService;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索框
 *
 */
public class WTStockSearch {

    /**
     * 普通默认股票
     */
    public static final int TYPE_DEFAULT = 1;

    /**
     * 搜索历史
     */
    public static final int TYPE_SEARCH_HISTORY = 2;

    /**
     * 自选股
     */
    public static final int TYPE_SELF_SELECT = 3;

    public static final int SIZE_SMALL = 200;

    public static final int SIZE_LARGE = 300;

    /**
     * Set through setSearchFinishListener, which also installs it as onItemClickListener.
     */
    public SearchFinishListener searchFinishListener;

    /**
     * Runs on the main looper, so StockSearchClient replies reach searchLayout on the UI thread.
     * Only messages with what 1005 and an ArrayList obj are handled, and all others are ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1005) {
                if (msg.obj instanceof ArrayList) {
                    //历史数据
                    ArrayList<EQBasicStockInfo> stockInfos = (ArrayList<EQBasicStockInfo>) msg.obj;
                    if (searchLayout != null) {
                        searchLayout.notifyDefaultListUpdate(stockInfos);
                    }
                    // Cached so that loadStockList returns this list directly for the history and
                    // self-select types while it is non-empty.
                    defaultStockList = stockInfos;
                }
            }
        }
    };
    public DialogPlus dialogPlus;
    public TransactionSearchStockLayout searchLayout;
    /**
     * One of the TYPE_ constants. History and self-select take the cached or client-filled path in
     * loadStockList, and any other value takes the storage query.
     */
    public int searchType = TYPE_DEFAULT;
    public final Context context;
    public StockType stockType = StockType.COMMON;
    public LabelMode labelMode = LabelMode.FILLED;
    /**
     * Stays null unless set, in which case createDialog leaves the layout's own line mode alone.
     */
    public LineMode lineMode;
    public MaskMode maskMode = MaskMode.MATCH_TITLE_BAR;
    public TransactionSearchStockLayout.OnClearSearchHistoryListener clearSearchHistoryListener;
    public TransactionSearchStockLayout.OnItemClickListener onItemClickListener;
    public TransactionSearchStockLayout.QuickSearchListener quickSearchListener;
    /**
     * Null until setInputMargins runs, and applyInputMargins does nothing while it is null.
     */
    public RelativeLayout.LayoutParams layoutParams;
    public CharSequence hint;
    public StockSearchClient stockSearchClient;
    public List<EQBasicStockInfo> defaultStockList;
    public List<EQBasicStockInfo> stockList;
    public boolean closeFillInput;

    public WTStockSearch(Context context, int searchType) {
        this.context = context;
        this.searchType = searchType;
        stockSearchClient = new StockSearchClient(handler);
    }

    public static SearchFinishListener getSearchFinishListener(WTStockSearch search) {
        return search.searchFinishListener;
    }

    /**
     * getIdentifier returns 0 when the system has no navigation_bar_height dimen, and the method
     * then reports a height of 0.
     */
    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (id != 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * The keyboard hide is posted, so it runs after the current main-thread message. The dialog
     * close is scheduled 300 ms later, and only when q() is true at call time. The runnable reads
     * the dialogPlus field when it runs, not when it is posted.
     */
    public void dismissSearch() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (searchLayout != null) {
                    searchLayout.hideSoftBoard();
                }
            }
        });

        if (dialogPlus != null) {
            if (dialogPlus.q()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogPlus.d();
                    }
                }, 300);
            }
        }
    }

    /**
     * For the history and self-select types, a non-empty cached list is returned as the same
     * instance. Otherwise, when stockList is set, fillMarkets is started and an empty list is
     * returned, so the real data arrives later through handler. For every other type, local
     * storage is queried instead.
     */
    public List<EQBasicStockInfo> loadStockList() {
        List<EQBasicStockInfo> baseStocks = new ArrayList<>();
        List<StockInfo> stockInfos = new ArrayList<>();
        if (searchType == TYPE_SEARCH_HISTORY || searchType == TYPE_SELF_SELECT) {
            if (defaultStockList != null && defaultStockList.size() > 0) {
                return defaultStockList;
            }
            if (stockList != null && stockList.size() > 0) {
                stockSearchClient.fillMarkets(stockList);
            }
        } else {
            // The two filters are exact complements. HK keeps a market that passes any of the four
            // HK checks, and COMMON keeps a market that fails all of them. The int market is
            // turned into a string before each check.
            if (stockType == StockType.HK) {
                stockInfos = HXStorageService.queryStockInfosByFilter(
                        element -> StockMarketUtils.isHkMarket("" + element.market)
                                || StockMarketUtils.isHkBoardMarket("" + element.market)
                                || StockMarketUtils.isHkRelatedMarket("" + element.market)
                                || StockMarketUtils.isHkExtendedMarket("" + element.market), 50);
            } else {
                stockInfos = HXStorageService.queryStockInfosByFilter(
                        element -> !StockMarketUtils.isHkMarket("" + element.market)
                                && !StockMarketUtils.isHkBoardMarket("" + element.market)
                                && !StockMarketUtils.isHkRelatedMarket("" + element.market)
                                && !StockMarketUtils.isHkExtendedMarket("" + element.market), 50);
            }
        }

        // Each StockInfo is copied into a new EQBasicStockInfo, and its numeric market becomes a
        // decimal string through String.valueOf.
        if (stockInfos != null) {
            for (StockInfo stockInfo : stockInfos) {
                EQBasicStockInfo eqBasicStockInfo = new EQBasicStockInfo();
                eqBasicStockInfo.mStockCode = stockInfo.code;
                eqBasicStockInfo.mStockName = stockInfo.name;
                eqBasicStockInfo.mMarket = String.valueOf(stockInfo.market);
                baseStocks.add(eqBasicStockInfo);
            }
        }

        return baseStocks;
    }

    public boolean isShowing() {
        return dialogPlus != null && dialogPlus.q();
    }

    /**
     * Closes at once, without the q() check or keyboard hide that the other close paths use.
     */
    public void dismissDialog() {
        if (dialogPlus != null) {
            dialogPlus.d();
        }
    }

    /**
     * Unlike dismissSearch, it clears focus and hides the keyboard synchronously. It then closes
     * the dialog immediately, with no 300 ms delay.
     */
    public void hideSearch() {

        if (searchLayout != null) {
            searchLayout.clearFocus();
            searchLayout.hideSoftBoard();
        }
        if (dialogPlus != null) {
            if (dialogPlus.q()) {
                dialogPlus.d();
            }
        }
    }

    public void hideSoftBoard() {
        if (searchLayout != null) {
            searchLayout.hideSoftBoard();
        }
    }

    /**
     * @Description: 刷新搜索默认列表
     */
    public void refreshDefaultList() {
        // For the history types, a non-empty cached list is pushed back unchanged. Otherwise this
        // may push an empty list and wait for the handler update.
        if (searchLayout != null) {
            searchLayout.notifyDefaultListUpdate(loadStockList());
        }
    }

    /**
     * Stores the caller's own list and starts fillMarkets right away. Any result arrives through
     * handler.
     */
    public void setStockList(ArrayList<EQBasicStockInfo> stockList) {
        this.stockList = stockList;
        stockSearchClient.fillMarkets((List<EQBasicStockInfo>) stockList);
    }

    /**
     * Both lists are cleared in place, and this also empties the ArrayList the caller passed to
     * setStockList. With the cache emptied, the next loadStockList cannot return stale data.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
        if (defaultStockList != null) {
            defaultStockList.clear();
        }
        if (stockList != null) {
            stockList.clear();
        }
    }

    public void clearSearchResult() {
        if (searchLayout != null) {
            searchLayout.clearSearchResult();
        }
    }

    public void clearKeyboardListener() {
        if (searchLayout != null) {
            searchLayout.clearKeyboardListener();
        }
    }

    /**
     * Requires searchLayout to exist, which is only true after the first createDialog. It also
     * requires the layout's params to be FrameLayout.LayoutParams. Otherwise it throws a
     * NullPointerException or a ClassCastException.
     */
    public void setTopMargin(int topMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) searchLayout.getLayoutParams();
        layoutParams.topMargin = topMargin;
        searchLayout.setLayoutParams(layoutParams);
    }

    /**
     * The order matters: the list is loaded first, createDialog guarantees that searchLayout
     * exists, and only then is the keyboard opened on it.
     */
    public void showSearch(String value) {
        List<EQBasicStockInfo> stockList = loadStockList();
        dialogPlus = createDialog(getContext(), stockList, value);
        dialogPlus.v();
        //默认展开键盘
        searchLayout.showSoftBoard();
    }

    public final DialogPlus createDialog(final Context context, final List<EQBasicStockInfo> stockList,
                                    String value) {
        // The layout is inflated only once. Listeners and the FULL_SCREEN click handler are
        // captured at that point, so changes made to them later never reach this layout.
        if (searchLayout == null) {
            inflateSearchLayout(context);
        }

        searchLayout.setHK(stockType == StockType.HK);

        if (labelMode != null) {
            searchLayout.setLabelMode(labelMode);
        }

        if (lineMode != null) {
            searchLayout.setLineMode(lineMode);
        }

        searchLayout.setCloseFillInput(closeFillInput);

        // searchType and the freshly loaded list are handed to the layout on every show.
        searchLayout.onForeground(searchType, stockList);
        if (!TextUtils.isEmpty(hint)) {
            searchLayout.setHint(hint);
        }

        // A caller's listener is wrapped so the event is reported before the caller runs. Without
        // one, and when the property enables it, the database is cleared asynchronously and the
        // default list is reloaded once that finishes. Otherwise no clear listener is set on this
        // call.
        if (clearSearchHistoryListener != null) {
            searchLayout.setClearSearchHistoryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollectHelper.INSTANCE.reportSearchEvent("search_1_1_3");
                    if (clearSearchHistoryListener != null) {
                        clearSearchHistoryListener.onClick(v);
                    }
                }
            });
        } else if (StockSearchPropertyUtils.getProperty().enableClearHistory) {
            searchLayout.setClearSearchHistoryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HXStorageService.clearDatabaseAsync(new Runnable() {
                        @Override
                        public void run() {
                            if (searchLayout != null) {
                                searchLayout.notifyDefaultListUpdate(loadStockList());
                            }
                        }
                    });
                }
            });
        }

        // value is the text passed to showSearch.
        searchLayout.reSearch(value);
        // This is where margins stored by setInputMargins reach the layout, because searchLayout
        // is non-null by now.
        applyInputMargins();

        // FULL_SCREEN keeps the offset at 0. With MATCH_TITLE_BAR and a decor height of 2400, a
        // content height of 2220, a visible nav bar of 100 and a status bar of 80, the calculation
        // is 180 - 100 = 80 and 80 - 80 = 0, so the offset equals the title bar height, for
        // example 132. If the content fills the decor and no nav bar shows, the offset is 80 + 132
        // = 212.
        int toolBarHeight = 0;
        if (maskMode == MaskMode.MATCH_TITLE_BAR) {
            int stateBarHeight = 0;
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity != null) {
                // Both heights read 0 if the window has not been laid out yet.
                int imgHeight = activity.getWindow().getDecorView().getHeight();
                int fullScreenHeight = activity.getWindow().findViewById(android.R.id.content).getHeight();
                int navBarHeight = imgHeight - fullScreenHeight;
                if (BarUtils.isNavBarVisible(activity.getWindow())) {
                    navBarHeight = navBarHeight - getNavigationBarHeight();
                }
                stateBarHeight = BarUtils.getStatusBarHeight() - navBarHeight;
            }
            toolBarHeight = context.getResources().getDimensionPixelSize(
                    HXUIResHelper.getResIdByAttr(context, R.attr.hxui_titlebar_height)) + stateBarHeight;
        }

        // toolBarHeight is passed as the second of four values and the others are 0. The dismiss
        // listener hides the keyboard, and the back listener goes through dismissSearch, so
        // closing with back uses the delayed path.
        DialogPlus dialogPlus = DialogPlus.a(context).f(false)
                .c(false)
                .g(false)
                .e(true)
                .a(new DefaultHolder(searchLayout))
                .d(R.color.hxui_common_color_transparent)
                .j(0)
                .k(0)
                .a(0, toolBarHeight, 0, 0)
                .a(new OnDismissListener() {
                    @Override
                    public void a(DialogPlus dialog) {
                        searchLayout.hideSoftBoard();
                    }
                })
                .a(new OnBackPressListener() {
                    @Override
                    public void a(DialogPlus dialog) {
                        dismissSearch();
                    }
                })
                .b(false)
                .a();
        dialogPlus.t();

        return dialogPlus;
    }

    /**
     * 调整输入框的位置
     *
     * @param height            输入框高度
     * @param marginLeft        左边距
     * @param marginTop         上边距
     * @param marginRight       右边距
     * @param marginBottom      底边距
     */
    public void setInputMargins(int height, int marginLeft,
                                int marginTop, int marginRight, int marginBottom) {

        // Width is always forced to MATCH_PARENT; the initial WRAP_CONTENT height is replaced by the given height.
        if (layoutParams == null) {
            layoutParams
                    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // Values are only stored here, and the layout receives them when createDialog next calls
        // applyInputMargins, so set them before showSearch.
        layoutParams.height = height;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
        layoutParams.rightMargin = marginRight;
        layoutParams.bottomMargin = marginBottom;

    }

    public final void applyInputMargins() {
        // Needs searchLayout to be non-null. Its only caller is createDialog, after the layout has
        // been inflated.
        if (layoutParams != null) {
            searchLayout.adjustInputText(layoutParams.height, layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        }
    }

    public final void inflateSearchLayout(Context context) {
        // Inflated without a parent, so the root of hx_stock_search_wt_layout must be a
        // TransactionSearchStockLayout.
        searchLayout = (TransactionSearchStockLayout) LayoutInflater.from(context).
                inflate(R.layout.hx_stock_search_wt_layout, null);
        // When closeFillInput is on, the typed text is submitted before dismissSearch runs.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollectHelper.INSTANCE.reportSearchEvent("search_1_1_2");
                if (closeFillInput) {
                    searchLayout.submitCurrentText();
                }
                dismissSearch();
            }
        };
        searchLayout.setCloseOnclickListener(listener);
        // maskMode is read here only once. Changing it later alters the offset in createDialog but
        // does not change whether clicks on the layout itself close the dialog.
        if (maskMode == MaskMode.FULL_SCREEN) {
            searchLayout.setOnClickListener(listener);
        }
        // Whatever listeners are set at inflation time are used, and null is passed if none were
        // set yet.
        searchLayout.setOnItemClickListener(onItemClickListener);
        searchLayout.setQuickSearchListener(quickSearchListener);
        // Same dialog close as dismissSearch, minus the posted keyboard hide.
        searchLayout.setOnImeBackListener(new TransactionSearchStockLayout.OnImeBackListener() {
            @Override
            public void onBack() {
                if (dialogPlus != null) {
                    if (dialogPlus.q()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogPlus.d();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    public void setLabelMode(LabelMode labelMode) {
        this.labelMode = labelMode;
    }

    public void setLineMode(LineMode lineMode) {
        this.lineMode = lineMode;
    }

    /**
     * Read on every createDialog for the offset, but read for the layout click handler only at the
     * first inflation.
     */
    public void setMaskMode(MaskMode maskMode) {
        this.maskMode = maskMode;
    }

    public void setStockType(StockType stockType) {
        this.stockType = stockType;
    }

    public void setClearSearchHistoryListener(TransactionSearchStockLayout.OnClearSearchHistoryListener clearSearchHistoryListener) {
        this.clearSearchHistoryListener = clearSearchHistoryListener;
    }

    /**
     * Has an effect only before the layout is first inflated by createDialog.
     */
    public void setOnItemClickListener(TransactionSearchStockLayout.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setQuickSearchListener(TransactionSearchStockLayout.QuickSearchListener quickSearchListener) {
        this.quickSearchListener = quickSearchListener;
    }

    public final Context getContext() {
        return context;
    }

    public void setSearchFinishListener(SearchFinishListener searchFinishListener) {
        // Calling this after the first showSearch does not update the already inflated layout.
        this.searchFinishListener = searchFinishListener;
        // The finish listener is the item-pick callback: it gets the picked stock (or "") and the
        // layout's flag. dismissSearch does not call it, since listeners call dismissSearch.
        this.onItemClickListener = searchFinishListener;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    /**
     * 关闭自由输入码值，只能通过列表数据进行选择
     */
    public void setCloseFillInput(boolean closeFillInput) {
        // Applied to the layout on each createDialog. It also makes the close click submit the
        // current text before dismissing.
        this.closeFillInput = closeFillInput;
    }

    /**
     * Adds no methods of its own. It exists so that a finish listener can also serve as the
     * layout's item click listener.
     */
    public interface SearchFinishListener extends TransactionSearchStockLayout.OnItemClickListener {
    }

}
