/*
 * Runs a fullscreen landscape quote page on top of FenshiKlineUnitiveContainer. It fills the title
 * bar, picks layouts by market id, and switches between a chip (jeton) side panel and a history
 * minute-chart overlay. The two are never shown together: opening the history overlay removes the
 * chip panel and saves status 0. Whether the chip panel shows is decided by the status saved in
 * JetonStatusUtils, where 0 hides it and any other value shows it. onForeground applies a function
 * that parseRuntimeParam left pending and registers a settings observer. onBackground dismisses
 * the dialogs and unregisters that observer, and onRemove releases the tool access.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.curve.UnitiveCurveUtils;
import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.DpKlineHorizontalPage;
import com.evtanix.android.component.curve.view.HistoryFenshiPage;
import com.evtanix.android.component.curve.view.KlineHorizontalPage;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiContainer;
import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiRoot;
import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiUtil;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.component.hangqing.IStockTypeView;
import com.evtanix.android.component.jeton.IToolAccessCallback;
import com.evtanix.android.component.jeton.JetonStatusUtils;
import com.evtanix.android.component.jeton.LandScapeToolAccess;
import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.view.LandCurvePageBottomBar;
import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.business.ClientHtmlJump;

import java.util.Vector;

/**
 * Fullscreen landscape quote page (横屏看盘页面), with jeton view and history minute chart support.
 */
public class LandScapeCurvePageContainer extends FenshiKlineUnitiveContainer
        implements KlineUnit.OnCFQChangedListener, LandCurvePageBottomBar.OnChipButtonClickedListener,
        IToolAccessCallback, IStockTypeView,
        KlineUnit.OnHistoryFenshiShowListener, HistoryFenshiContainer.OnHistoryFenshiCloseListener {
    public static final String TAG = "LandScapeCurvePageContainer";
    /**
     * Passed with INVISIBLE to setCursorVisibility when the history minute-chart overlay opens.
     */
    public static final int CURSOR_HIDE_DELAY = 5000;
    public static final int REQUEST_CODE_LANDSCAPE = 1;
    /** Set once an adjustment dialog has been shown. */
    public static boolean hasShownDialog = false;

    /**
     * Non-null from the time showJetonLayout first inflates the chip panel until removeJetonView
     * tears it down. Many methods treat null as "no chip panel".
     */
    public JetonView jetonView;
    public TextView stockNameView;
    public TextView stockCodeView;
    public TextView stockMarketLogo;
    public View backButtonContainer;
    public TextView backPortraitView;
    /**
     * Created on the first chip-button click and reused after that. releaseToolAccess releases it
     * and sets it back to null.
     */
    public LandScapeToolAccess toolAccess;
    public ImageView listIndicatorView;

    /**
     * Filled from runtime params by parseFunctionParams. handleFunctionOnForeground consumes it
     * and clears it on the next foreground. A landFunctionType of 1 opens the chip panel, and -1
     * means no function was requested.
     */
    public boolean showFunctionPending = false;
    public int landFunctionType = -1;

    /**
     * Keeps observeForever and removeObserver paired, so the observer is never added twice or
     * removed when it is not registered.
     */
    public boolean observerRegistered = false;

    /**
     * On each settings update, copies the runtime statQ into curStateQ and redraws the kline head
     * view.
     */
    public Observer<Object> stockDataObserver = o -> {
        curStateQ = CurveDataHelper.getRuntimeManager().getDataStruct().getStatQ();
        klineHeadView.invalidate();
        onDataRefreshed();
    };

    /**
     * Held so that onBackground can dismiss it if it is still open.
     */
    public IDialog hfqChangeDialog;

    /**
     * Set in bindViews only when bottomBar is a LandCurvePageBottomBar; otherwise it stays null.
     * For that reason every use checks it for null first.
     */
    public LandCurvePageBottomBar landBottomBar;

    /**
     * Host layout for the history minute-chart overlay. It gets a freshly inflated root each time
     * the overlay opens, and onHistoryFenshiClose empties it.
     */
    public RelativeLayout historyFenshiLayout;
    /**
     * The same container is also stored in the kline graph's historyContainer, which is how
     * closeHistoryFenshi reaches it.
     */
    public HistoryFenshiContainer historyFenshiContainer;
    public IDialog learnMoreDialog;
    /**
     * Resolved by findPriceButton, which tries three view ids in turn.
     */
    public View priceButton2;
    /**
     * Dismissed and cleared in onBackground.
     */
    public IDialog pendingDialog;

    public LandScapeCurvePageContainer(Context context) {
        super(context);
    }

    public LandScapeCurvePageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandScapeCurvePageContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDrawLineTextClicked() {

    }

    /**
     * Creates the tool access on the first click, with this class as its callback. Later clicks
     * show the same instance.
     */
    @Override
    public void onJetonButtonClicked() {
        if (toolAccess == null) {
            toolAccess = new LandScapeToolAccess(this);
        }
        toolAccess.show();
    }

    @Override
    public void onJetonTextClicked() {
        showJetonView();
    }

    @Override
    public boolean isBlockedByHost() {
        return false;
    }

    /**
     * After super, an existing chip panel is made visible and the bottom-bar buttons and tech list
     * are hidden. The panel is then reconciled with the saved status. Example: with status 0 and
     * land_chip visible, hideJetonView runs; with status 1 and land_chip gone, showJetonView runs.
     * The land_chip view must exist in the layout, because it is used without a null check.
     */
    @Override
    public void showStockIndex() {
        super.showStockIndex();
        RelativeLayout jetonLayout = (RelativeLayout) findViewById(R.id.land_chip);

        if (jetonView != null) {
            jetonLayout.setVisibility(View.VISIBLE);
            if (landBottomBar != null) {
                landBottomBar.hideJetonAndTechButton();
            }
            setTechListVisibility(false, false);
        }
        // 显示股票指标的时候，如果持保存的筹码状态为不显示，则不显示
        if (JetonStatusUtils.INSTANCE.getStatus() == 0) {
            if (jetonLayout.getVisibility() == View.VISIBLE) {
                hideJetonView();
            }
        } else {
            if (jetonLayout.getVisibility() != View.VISIBLE) {
                showJetonView();
            }
        }
        onDataRefreshed();
        sendCurveMessage();
    }

    /**
     * Restores the bottom-bar buttons and hides the chip layout. It only clears the panel's cached
     * data and keeps the jetonView instance, so a later showStockIndex can make the panel visible
     * again.
     */
    @Override
    public void hideStockIndex() {
        super.hideStockIndex();
        if (landBottomBar != null) {
            landBottomBar.showJetonAndTechButton();
        }
        if (jetonView != null) {
            View layout = findViewById(R.id.land_chip);
            layout.setVisibility(View.GONE);
            jetonView.cleanCacheData();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers this view with the stock-type presenter, which lets onStockTypeReceive get the
        // tag results requested in updateStockInfoViews.
        getmIStockTypePresenter().addView(this);
    }

    @Override
    public boolean isJetonShowing() {
        return jetonView != null && jetonView.isShow();
    }

    @Override
    public void onHistoryFenshiShow() {
        // The chip panel and the history overlay are exclusive. The panel is removed and status 0
        // is saved, so later reconciliation keeps it hidden after the overlay closes.
        if (jetonView != null && jetonView.isShow()) {
            removeJetonView();
            JetonStatusUtils.INSTANCE.saveStatus(0);
        }
        // These early returns happen after the chip panel has already been removed. In that case
        // no overlay is built.
        if (mainCurveView == null) {
            Logger.tag("LandScapeCurvePageContainer").log("mCurveSurfaceView is null");
            return;
        }
        KlineUnit klineUnit = mainCurveView.getKlineUnit();
        if (klineUnit == null) {
            Logger.tag("LandScapeCurvePageContainer").log("klineUnit is null");
            return;
        }
        initHistoryFenshiPage(klineUnit);
        setStockIndexVisibility(View.GONE);
        setTechListVisibility(false, false);
        mainCurveView.setCursorVisibility(View.INVISIBLE, CURSOR_HIDE_DELAY);

        if (landBottomBar != null) {
            landBottomBar.hideJetonAndTechButton();
        }
    }

    /**
     * Inflates a market-specific overlay and links its container into the kline graph. It then
     * attaches and shows the overlay before checking for a current page.
     */
    public void initHistoryFenshiPage(KlineUnit klineUnit) {
        historyFenshiLayout = (RelativeLayout) findViewById(R.id.history_fenshi_land);
        HistoryFenshiRoot historyFenshiRoot = (HistoryFenshiRoot) createHistoryFenshiView(mStockInfo);
        historyFenshiContainer = historyFenshiRoot.findViewById(R.id.history_container);
        klineUnit.getGraph().historyContainer = historyFenshiContainer;
        historyFenshiLayout.setVisibility(View.VISIBLE);
        historyFenshiLayout.addView(historyFenshiRoot);
        // 没有当前页面时不继续初始化
        if (HqCoreUtils.getCurPage() == null){
            return;
        }
        ViewGroup pageViewGroup = HqCoreUtils.getPageViewGroup();
        // Seeds the minute chart from the kline unit, starting at its last visible index. It sets
        // this class as the close listener, then calls request() before initComponents().
        HistoryFenshiPage historyFenshiCurveView = (HistoryFenshiPage) historyFenshiContainer.findViewById(R.id.curveview);
        historyFenshiCurveView.setStockInfo(klineUnit.getStockInfo2());
        historyFenshiCurveView.setDataPos(klineUnit.getLastVisibleIndex());
        historyFenshiCurveView.setKlineUnit(klineUnit);
        historyFenshiCurveView.setKlineCurveObj(klineUnit.getCurveObj2());
        historyFenshiContainer.setOnHistoryFenshiCloseListener(this);
        historyFenshiContainer.setKlineGraph(klineUnit.getGraph());
        historyFenshiContainer.setKlineRootView(pageViewGroup);
        historyFenshiContainer.request();
        historyFenshiContainer.initComponents();
    }

    /**
     * The market checks run in order and the first match picks the layout; anything unmatched gets
     * the default horizontal layout. The F0 list check guards against null itself, while the
     * HistoryFenshiUtil checks receive the stock info as it is.
     */
    public final View createHistoryFenshiView(EQBasicStockInfo eqBasicStockInfo) {
        if (HistoryFenshiUtil.isSpecialMarket(eqBasicStockInfo)) {
            return LayoutInflater.from(getContext()).inflate(R.layout.history_fenshi_dp_horizontal_view, null);
        } else if (HistoryFenshiUtil.isMarket176(eqBasicStockInfo)) {
            return LayoutInflater.from(getContext()).inflate(R.layout.history_fenshi_hk_dp_horizontal_view, null);
        } else if (HistoryFenshiUtil.isOtherMarket(eqBasicStockInfo)) {
            return LayoutInflater.from(getContext()).inflate(R.layout.history_fenshi_hk_horizontal_view, null);
        } else if (eqBasicStockInfo != null && StockMarketUtils.isMarketInF0List(eqBasicStockInfo.mMarket)) {
            return LayoutInflater.from(getContext()).inflate(R.layout.history_fenshi_us_horizontal_view, null);
        }else  {
            return LayoutInflater.from(getContext()).inflate(R.layout.history_fenshi_horizontal_view, null);
        }
    }


    @Override
    public void onHistoryFenshiClose() {
        // Acts only while the overlay is visible, so a second close does nothing. The chip panel
        // is not brought back here, because status 0 was saved when the overlay opened.
        if (historyFenshiLayout != null
                && historyFenshiLayout.getVisibility() == View.VISIBLE) {
            historyFenshiLayout.setVisibility(View.GONE);
            historyFenshiLayout.removeAllViews();
            if (landBottomBar != null) {
                landBottomBar.showJetonAndTechButton();
            }
            setStockIndexVisibility(View.VISIBLE);
            restoreTechListVisibility();
            sendCurveMessage();
        }
    }

    /**
     * Clears the chip cache before the price-adjustment mode changes.
     */
    @Override
    public void onCFQChangedBefore() {
        //重置筹码
        if (jetonView != null) {
            jetonView.cleanCacheData();
        }

    }

    @Override
    public void changeStock(EQBasicStockInfo stockInfo) {
        if (jetonView != null) {
            jetonView.changeStock();
        }
        closeHistoryFenshi();
        updateStockInfoViews(stockInfo);
        super.changeStock(stockInfo);
    }

    /**
     * Only on a minute page (index 0 or 2) and only with a bottom bar. It switches from the
     * current tab index to page 1 and marks the change as coming from a click.
     */
    public void fenshiToRiK() {
        if (isFenshiPage() && bottomBar != null) {
            onItemChanged(bottomBar.getCurSelectTabIndexWithSub(), 1, true);
        }
    }

    /**
     * The stock list is shown only when it has more than one entry. With null, empty or a single
     * entry, the list indicator is hidden instead.
     */
    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        super.parseRuntimeParam(eqParam);
        refreshStockInfo();
        parseFunctionParams(eqParam);
        if (stockList != null && stockList.size() > 1) {
            stockListView.setStockList(stockList, currentStockIndex);
        } else {
            listIndicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the kline container's right padding to 0 while the chip panel is open. hideJetonView
     * puts back 8dp.
     */
    @Override
    public void showJetonView() {
        selectDefaultTab();
        setTechListVisibility(false, false);
        if (klineCurveContainer != null) {
            klineCurveContainer.setPadding(klineCurveContainer.getPaddingLeft(),
                    klineCurveContainer.getPaddingTop(), 0, klineCurveContainer.getPaddingBottom());
        }
        showJetonLayout();
    }

    /**
     * Moves to tab 1 when the current tab index is -1, 0 or 4. Example: index 4 becomes 1, while
     * index 2 stays as it is. Nothing happens without both bottomBar and pankouContentView.
     */
    public final void selectDefaultTab() {
        if (bottomBar != null && pankouContentView != null) {
            int curtab = bottomBar.getCurSelectTabIndexWithSub();
            if (curtab == -1 || curtab == 4 || curtab == 0) {
                bottomBar.doTabClicked(1, false);
            }
        }
    }

    /**
     * Reverses showJetonView: removes the panel, shows the stock index, restores the tech list,
     * and sets the right padding back to the hxui_dp_8 dimension.
     */
    @Override
    public void hideJetonView() {
        removeJetonView();
        setStockIndexVisibility(View.VISIBLE);
        restoreTechListVisibility();
        if (klineCurveContainer != null) {
            klineCurveContainer.setPadding(klineCurveContainer.getPaddingLeft(),
                    klineCurveContainer.getPaddingTop(),
                    getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8), klineCurveContainer.getPaddingBottom());
        }
    }

    /**
     * Resolves the price button first, then applies any pending function, then starts listening
     * for settings updates.
     */
    @Override
    public void onForeground() {
        super.onForeground();
        findPriceButton();
        handleFunctionOnForeground();
        registerStockDataObserver();

    }

    /**
     * Tries page_gg_center_right, then page_gg_price_button_yidang, then page_gg_price_button, and
     * the first one found wins. If none is found, the field ends up null. If fenshiCurveContainer
     * is null, the previous value is kept.
     */
    public final void findPriceButton() {
        if (fenshiCurveContainer == null) {
            return;
        }
        priceButton2 = fenshiCurveContainer.findViewById(R.id.page_gg_center_right);
        if (priceButton2 != null) {
            return;
        }
        priceButton2 = fenshiCurveContainer.findViewById(R.id.page_gg_price_button_yidang);
        if (priceButton2 != null) {
            return;
        }
        priceButton2 = fenshiCurveContainer.findViewById(R.id.page_gg_price_button);
    }

    @Override
    public void onBackground() {
        // pendingDialog is also set to null here, while the other two dialogs are only dismissed
        // and stay referenced.
        super.onBackground();
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        if (learnMoreDialog != null) {
            learnMoreDialog.dismiss();
        }
        if (hfqChangeDialog != null) {
            hfqChangeDialog.dismiss();
        }
        unregisterStockDataObserver();
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // Releasing tool access also hides any open chip panel.
        releaseToolAccess();
        stockListView.onHide();
    }

    public final void onDataRefreshed() {
    }

    @Override
    public void onMoveDown() {
        super.onMoveDown();
        findPriceButton();
    }

    @Override
    public void onMoveUp() {
        super.onMoveUp();
        findPriceButton();
    }

    @Override
    public void onItemChanged(int oldInt, int newInt, boolean isFromClick) {
        // Any history overlay is closed before the page switches. The price button is only looked
        // up again if it is still null.
        closeHistoryFenshi();
        super.onItemChanged(oldInt, newInt, isFromClick);
        if (priceButton2 == null) {
            findPriceButton();
        }

    }

    @Override
    public void refreshPageState(boolean needClear) {
        // When a clearing refresh happens while the chip panel is visible on a kline page, the
        // panel is handed the current main curve view before super refreshes the page.
        if (jetonView != null && jetonView.getVisibility() == View.VISIBLE && needClear) {
            if (isKlinePage()) {
                jetonView.notifyReplaceSurfaceView(mainCurveView);
            }
        }
        super.refreshPageState(needClear);
    }

    public final boolean isKlinePage() {
        return mainCurveView instanceof KlineHorizontalPage
                || mainCurveView instanceof DpKlineHorizontalPage;
    }

    @Override
    public int getPageLayoutId(String marketId, int pageType) {
        if (RegexUtils.isNumber(marketId)) {
            return UnitiveCurveUtils.getCurveLayoutId(Integer.parseInt(marketId), pageType);
        } else {
            switch (pageType) {
                case 0:
                    return R.layout.curveview_gg_fenshi_h_new;
                case 1:
                    return R.layout.curveview_gg_kline_h_new;
                case 2:
                    return R.layout.page_gg_fiveday_fenshi;
                default:
                    return -1;
            }
        }
    }

    @Override
    public int getHeadLayoutId(String marketId) {
        // A numeric market id gets a market-specific headline; any other id uses the landscape
        // default.
        if (RegexUtils.isNumber(marketId)) {
            return UnitiveCurveUtils.getHeadlineLayoutId(Integer.parseInt(marketId));
        } else {
            return R.layout.land_component_stock_fenshi_headline;
        }
    }

    @Override
    public int[] getNewFrameIdsByMarket(String marketId) {
        // Returns null for an empty or non-numeric market, so callers must handle null.
        if (!StockMarketUtils.isEmptyMarket(marketId) && RegexUtils.isNumber(marketId)) {
            return UnitiveCurveUtils.getMarketLayoutKeys(Integer.parseInt(marketId));
        }
        return null;
    }

    @Override
    public void onStockTypeReceive(String mStockTypeFlag, EQBasicStockInfo mEQBasicStockInfo) {
        // post puts the tag update on the view's message queue, so the label is changed on the UI
        // thread. The market is read from mStockInfo when the task runs, not from the stock info
        // passed in.
        post(new Runnable() {
            @Override
            public void run() {
                TagTextViewHelper.setTagByFlag(getContext(), stockMarketLogo,
                        TagTextViewHelper.parseFlagToTagType(mStockTypeFlag, mStockInfo.mMarket));
            }
        });
    }

    /**
     * Shows the explanation for the price-adjustment mode. It cannot be cancelled, and it sets
     * hasShownDialog.
     */
    public void showHFQExplainDialog() {
        View messageView =
                ((LayoutInflater) (getContext().getSystemService("layout_inflater")))
                        .inflate(R.layout.hfq_dialog, null);
        TextView textView = (TextView) messageView.findViewById(R.id.hfq_text);
        String str = getContext().getString(R.string.hfq_remind_text);
        SpannableString spanStr = new SpannableString(str);
        // The colored ranges are fixed character offsets into hfq_remind_text: [6, 9) and [24,
        // end). They must change whenever that string changes.
        int start = 6;
        int end = 9;
        spanStr.setSpan(new ForegroundColorSpan(ThemeManager.getColor(getContext(), R.color.color_ee382f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = 24;
        end = str.length();
        spanStr.setSpan(new ForegroundColorSpan(ThemeManager.getColor(getContext(), R.color.color_ee382f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanStr);
        // LinkMovementMethod makes clickable spans in the text react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHintTextColor(Color.TRANSPARENT);
        learnMoreDialog = HXDialogHelper.getSimpleDialogBuilder()
                .setContentView(messageView)
                .setNegativeButton(getResources().getString(R.string.learn_more), (v, dialog) -> {
                    // 点击学习更多事件
                    ClientHtmlJump.openBrowserPage(getResources().getString(R.string.hx_hq_cfq_introduction), null, 2804);
                    dialog.dismiss();
                })
                .setPositiveButton(getResources().getString(R.string.i_got_it), (v, dialog) -> {
                    // 我知道了点击事件
                    dialog.dismiss();
                })
                .create(getContext());
        learnMoreDialog.setCancelable(false);
        learnMoreDialog.show();
        hasShownDialog = true;
    }

    @Override
    public void onStockItemClick(int position, EQBasicStockInfo eqBasicStockInfo) {
        // Switching stock from the list can change the page layout, so the price button is looked
        // up again.
        super.onStockItemClick(position, eqBasicStockInfo);
        findPriceButton();
    }

    public boolean isFenshiPage() {
        // Indexes 0 and 2 count as minute pages, matching the layouts that getPageLayoutId picks
        // for page types 0 and 2.
        return currentPageIndex == 0 || currentPageIndex == 2;
    }

    /**
     * Reaches the overlay through graph.historyContainer, which initHistoryFenshiPage set. It does
     * nothing when there is no curve view, kline unit, graph or container.
     */
    public void closeHistoryFenshi() {
        if (mainCurveView == null) {
            return;
        }
        CurveUnit klineUnit = mainCurveView.getKlineUnit();
        if (klineUnit == null || klineUnit.getGraph() == null) {
            return;
        }
        CurveGraph graph = klineUnit.getGraph();
        HistoryFenshiContainer historyFenshiContainer = graph.historyContainer;
        if (historyFenshiContainer != null) {
            historyFenshiContainer.closeHistory();
        }
    }

    @Override
    public void applyDividerColors() {
        // Reapplies the theme colors and the list-indicator drawable after super.
        super.applyDividerColors();
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.land_curve_bg));
        stockNameView.setTextColor(ThemeManager.getColor(getContext(), R.color.land_curve_stock_name_color));
        stockCodeView.setTextColor(ThemeManager.getColor(getContext(), R.color.land_curve_minutesk_item_text_color));

        listIndicatorView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.icon_close_drawer));
    }

    @Override
    public void bindViews() {
        // Runs after super, so bottomBar is already bound. Clicks on the stock-info and back
        // containers are routed to onClick.
        super.bindViews();
        stockNameView = (TextView) findViewById(R.id.tv_stockname);
        stockCodeView = (TextView) findViewById(R.id.tv_stockcode);
        stockMarketLogo = (TextView) findViewById(R.id.stock_market_logo);
        backButtonContainer = findViewById(R.id.ll_backbtn_container);
        backPortraitView = (TextView) findViewById(R.id.tv_back_portrait);

        listIndicatorView = (ImageView) findViewById(R.id.iv_list_indicator);
        if (bottomBar instanceof LandCurvePageBottomBar) {
            landBottomBar = (LandCurvePageBottomBar) bottomBar;
            landBottomBar.setOnChipButtonClickedListener(this);
            landBottomBar.setmOnTechButtonClickedListener(this);
        }
        ((LinearLayout) findViewById(R.id.ll_stockinfo_container)).setOnClickListener(this);
        backButtonContainer.setOnClickListener(this);
        adjustStockNameWidth();
    }

    //根据屏幕可用宽度调整股票名称宽度 英文需要动态控制宽度
    public final void adjustStockNameWidth() {
        //横屏中间标题栏宽度
        int centerWidth = getResources().getDimensionPixelOffset(
                R.dimen.land_curve_current_stockinfo_width);
        //横屏中间标题栏左右两边的margin值
        int leftRightMargin = SizeUtils.dp2px(2F) * 2;
        //指标图标宽度
        int indicatorWidth = getResources().getDimensionPixelOffset(
                R.dimen.land_curve_header_stocklist_open_indicator_size);
        //尾部留白空间
        int lastSpace = getResources().getDimensionPixelOffset(
                R.dimen.biaozhu_land_marginright);

        // Example: with a 200px title width, 2dp margins at density 3 (6px each side, 12px), a
        // 24px indicator and 10px of trailing space, the stock name gets a maximum width of 154px.
        int stockNameWidth = centerWidth - leftRightMargin - indicatorWidth - lastSpace;

        stockNameView.setMaxWidth(stockNameWidth);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The three price-adjustment views pass 0, 10 and 1 to changeCfqState.
        if (id == R.id.ll_stockinfo_container) {
            // 横屏页面，点击中间标题栏
            handlerClickStockInfo();
        } else if (id == R.id.ll_backbtn_container) {
            onBackClicked();
        } else if (id == R.id.tv_chuquan) {
            changeCfqState(0);
        } else if (id == R.id.tv_qianfuquan) {
            changeCfqState(10);
        } else if (id == R.id.tv_houfuquan) {
            changeCfqState(1);
        } else if (id == R.id.ll_curvehead_container) {
            onCurveHeadClicked();
        }
    }

    @Override
    public void loadStockListFromCore() {
        // Only page type one loads a list. An unset list falls back to the current one.
        boolean isPageType1 = HqCoreUtils.isPageTypeOne();
        if (!isPageType1) {
            return;
        }
        titleLabelList = HqCoreUtils.getTitleLabelListStruct();
        if (titleLabelList == null) {
            // 为空时取当前已设置的列表
            titleLabelList = HqCoreUtils.getCurrentTitleLabelList();
        }
        if (titleLabelList == null || mStockInfo == null) {
            return;
        }

        // Finds the current stock's code in the list. Example: for codes [A, B, C] and current
        // stock B, both indexes become 1. If the code is missing, the index is -1 and the list is
        // dropped.
        int stockIndex =
                titleLabelList.getStockCodeList().indexOf(mStockInfo.mStockCode);
        currentStockIndex = stockIndex;
        previousStockIndex = stockIndex;
        if (currentStockIndex == -1) {
            titleLabelList = null;
        }
    }

    @Override
    public void setStockListVisibility(boolean fromUser, boolean visible, boolean slideRight) {
        // Saves the list's visibility, which loadStockListIfNeeded later reads back with true as
        // the default. The indicator and the back-to-portrait label are hidden while the list is
        // open.
        super.setStockListVisibility(fromUser, visible, slideRight);
        listIndicatorView.setVisibility(stockListVisible ? View.GONE : View.VISIBLE);
        SPUtils.getInstance("sp_name_land_curve_page_list")
                .putBoolean("sp_key_land_curve_page_stock_list", stockListVisible);
        backPortraitView.setVisibility(stockListVisible ? View.GONE : View.VISIBLE);
    }

    private void unregisterStockDataObserver() {
        if (observerRegistered) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeSettingUpdate().removeObserver(stockDataObserver);
            observerRegistered = false;
        }
    }

    /**
     * Also tears down an open chip panel through hideJetonView.
     */
    public final void releaseToolAccess() {
        if (toolAccess != null) {
            toolAccess.release();
            toolAccess = null;
        }
        if (jetonView != null) {
            hideJetonView();
        }
    }

    /**
     * Reverses addComponent, so the chip panel no longer receives component callbacks from the
     * container.
     */
    public final void removeComponent(Component component) {
        Vector<Component> compenentList = getComponents();
        if (compenentList != null) {
            compenentList.remove(component);
        }
    }

    /**
     * A pending request with type 1 opens the chip panel, and other types do nothing. Without a
     * request, minute pages are skipped; on other pages the panel is reconciled with the saved
     * status. The minute-page early return skips the reset, but in that branch the flag is already
     * false.
     */
    public final void handleFunctionOnForeground() {
        if (showFunctionPending) {
            // 筹码页面
            if (landFunctionType == 1) {
                showJetonView();
            }
        } else {
            // 分时页面不处理筹码
            if (currentPageIndex == 0 || currentPageIndex == 2) {
                return;
            }
            RelativeLayout jetonLayout = (RelativeLayout) findViewById(R.id.land_chip);
            // 显示筹码的时候，如果持保存的筹码状态为不显示，则不显示
            if (JetonStatusUtils.INSTANCE.getStatus() == 0) {
                if (jetonLayout.getVisibility() == View.VISIBLE) {
                    hideJetonView();
                }
            } else {
                if (jetonLayout.getVisibility() != View.VISIBLE) {
                    showJetonView();
                }
            }
        }
        showFunctionPending = false;
    }

    /**
     * Both extras must be present and have the right types. Example: showFunctionNow=true with
     * landFunctionType as the string "1" fails the Integer check, so the fields reset to false and
     * -1.
     */
    public final void parseFunctionParams(EQParam eqParam) {
        Object pendingObj = eqParam.getExtraValue("showFunctionNow");
        if (pendingObj instanceof Boolean) {
            showFunctionPending = (boolean) pendingObj;
            if (showFunctionPending) {
                Object functionTypeObj = eqParam.getExtraValue("landFunctionType");
                if (functionTypeObj instanceof Integer) {
                    landFunctionType = (int) functionTypeObj;
                    return;
                }
            }
        }
        showFunctionPending = false;
        landFunctionType = -1;
    }

    /**
     * observeForever is not tied to a lifecycle, which is why onBackground removes the observer
     * explicitly.
     */
    private void registerStockDataObserver() {
        if (!observerRegistered) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeSettingUpdate().observeForever(stockDataObserver);
            observerRegistered = true;
        }
    }

    /**
     * Clears the default title list first, then needs the type-1 UI manager and its activity. A
     * stack index above 1 releases that manager; otherwise the page switches back out of
     * fullscreen.
     */
    private void onBackClicked() {
        HqCoreUtils.clearDefaultTitleLabelList();
        if (HqCoreUtils.getUiManagerService() == null) {
            return;
        }
        IHXUiManager uiManager = HqCoreUtils.getUiManagerService().getUiManagerByType(1);
        if (uiManager == null) {
            return;
        }
        if (uiManager.getActivity() == null) {
            return;
        }
        if (getLandUIControllerSize(uiManager) > 1) {
            uiManager.release();
        } else {
            CurveScreenSwitchManager.switchFullScreenByClick(curveRid, mStockInfo);
        }
    }

    /**
     * Returns the manager's current stack index, or 0 for null.
     */
    public int getLandUIControllerSize(IHXUiManager trigger) {
        if (trigger == null) {
            return 0;
        }
        return trigger.getCurrentStackIndex();
    }

    /**
     * Changes the caller's stock info in place: an invalid name is replaced by the database name,
     * and an empty result by "--". Tags are requested before the text is set.
     */
    public final void updateStockInfoViews(EQBasicStockInfo eqBasicStockInfo) {
        if (eqBasicStockInfo == null || eqBasicStockInfo.mStockCode == null) {
            return;
        }
        //股票名称如果无效的话，从数据库查询
        if (!HqCoreUtils.isValidStockName(eqBasicStockInfo.mStockName)) {
            eqBasicStockInfo.mStockName = SelfStockServiceCompatHelper.getStockNameFromDB2(eqBasicStockInfo.mStockCode, eqBasicStockInfo.mMarket);
        }

        if (TextUtils.isEmpty(eqBasicStockInfo.mStockName)) {
            eqBasicStockInfo.mStockName = "--";
        }
        getmIStockTypePresenter().requestTags(eqBasicStockInfo, getCurFrameid());

        stockNameView.setText(eqBasicStockInfo.mStockName);
        stockCodeView.setText(eqBasicStockInfo.mStockCode);
        // The name length picks the text size: 5 characters use the smaller size, fewer than 5 the
        // normal size, and more than 5 the smallest. Example: "--" has length 2, so it gets the
        // normal size.
        int len = eqBasicStockInfo.mStockName.length();
        if (len == 5) {
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.land_curve_current_stockname_textsize_smaller));
        } else if (len < 5) {
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.land_curve_current_stockname_textsize));
        } else {
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.land_curve_current_stockname_textsize_smallest));

        }
    }

    public final void refreshStockInfo() {
        updateStockInfoViews(mStockInfo);
    }

    /**
     * The panel is inflated only once, with attachToRoot false so that addView can attach it. It
     * becomes a listener of the kline unit and a component. Its collapse button hides it and saves
     * status 0. mainCurveView must be non-null here.
     */
    public final void showJetonLayout() {
        RelativeLayout jetonLayout = (RelativeLayout) findViewById(R.id.land_chip);
        if (jetonView == null) {
            jetonView = (JetonView) LayoutInflater.from(getContext()).inflate(R.layout.jeton_view_land, jetonLayout, false);
            jetonView.registeJetonListener(mainCurveView.getKlineUnit());
            jetonView.init(mainCurveView);
            View closeView = jetonView.findViewById(R.id.jeton_collapse);
            if (closeView != null) {
                closeView.setOnClickListener(v -> {
                    hideJetonView();
                    JetonStatusUtils.INSTANCE.saveStatus(0);
                });
            }
            jetonLayout.addView(jetonView);
            addComponent(jetonView);
        }
        // Every call, including one on an existing panel, shows the layout, hides the bottom-bar
        // buttons and sends the curve message before notifying that the panel is shown.
        jetonLayout.setVisibility(VISIBLE);

        if (landBottomBar != null) {
            landBottomBar.hideJetonAndTechButton();
        }
        sendCurveMessage();
        jetonView.notifyJetonShow(true);
    }

    public final void showHfqChangeDialog() {
        //查询Sp值，判断是否是第一次点击弹窗,如果不是则不弹框
        SPUtils spUtils = SPUtils.getInstance("sp_hfq_dialog");
        // Shows the dialog only while the saved flag is true, which is the default. Cancel sets
        // the flag to false, so the dialog is not shown again. The positive button passes 10 to
        // changeCfqState and leaves the flag as it was.
        boolean isFirstChange = spUtils.getBoolean("sp_is_change_from_hfq", true);
        if (!isFirstChange) {
            return;
        }
        hfqChangeDialog = HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(getContext().getResources().getString(R.string.hfq_change_title))
                .setContent(getContext().getResources().getString(R.string.hfq_change_text))
                .setNegativeButton(getContext().getResources().getString(R.string.cancel), (v, dialog) -> {
                    dialog.dismiss();
                    //设置hfq点击影响弹框sp值
                    SPUtils.getInstance("sp_hfq_dialog").putBoolean("sp_is_change_from_hfq", false);
                })
                .setPositiveButton(getContext().getResources().getString(R.string.qfq_change_btn_text), (v, dialog) -> {
                    HXToast.makeText(getContext(), getResources().getString(R.string.qfq_change), HXToast.DURATION_MEDIUM).show();
                    changeCfqState(10);
                    dialog.dismiss();
                })
                .create(getContext());
        hfqChangeDialog.setCancelable(false);
        hfqChangeDialog.show();
        hasShownDialog = true;
    }

    /**
     * Adds the chip panel to the container's component list, if there is one, so it gets component
     * callbacks.
     */
    public final void addComponent(Component component) {
        Vector<Component> compenentList = getComponents();
        if (compenentList != null) {
            compenentList.add(component);
        }
    }

    @Override
    public void loadStockListIfNeeded() {
        // The list is shown only when it has more than one entry. Its visibility comes from the
        // saved value and defaults to visible.
        if (stockList != null && stockList.size() > 1) {
            setStockListVisibility(true, SPUtils.getInstance("sp_name_land_curve_page_list").getBoolean("sp_key_land_curve_page_stock_list", true), false);
        }
    }

    /**
     * The teardown order matters: remove the component, send the curve message, notify that the
     * panel is hidden, detach the curve view, unregister from the kline unit, clean up, and set
     * the field to null. The layout is emptied and hidden even when the panel was already null.
     */
    public void removeJetonView() {
        if (jetonView != null) {
            removeComponent(jetonView);
            sendCurveMessage();
            jetonView.notifyJetonShow(false);
            jetonView.init(null);
            jetonView.removeJetonListener(mainCurveView.getKlineUnit());
            jetonView.clean();
            jetonView = null;
        }
        RelativeLayout jetonLayout = (RelativeLayout) findViewById(R.id.land_chip);
        jetonLayout.removeAllViews();
        jetonLayout.setVisibility(GONE);
        if (landBottomBar != null) {
            landBottomBar.showJetonAndTechButton();
        }
    }
}
