/*
 * Hosts a stock time-share chart page and wires its child views together. onFinishInflate caches
 * views by id and links the main curve, refresh control, headline, trade button and bid curve.
 * onComponentContainerForeground then queues guides, finds any missing curves by searching the
 * view tree, syncs bid visibility, the overlay curve, navi bar listeners and theme, re-sends
 * requests after the first visit, and subscribes two event-bus observers.
 * onComponentContainerBackground detaches those listeners and observers, and
 * onComponentContainerRemove clears the curve links. The cached stockInfo, mainCurveView and
 * bidCurveView are shared by the guide lambdas, the observers and the bid open/close logic.
 */
package com.evtanix.android.component.v14;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.AnimationLabelNaviBar;
import com.evtanix.android.component.FenshiRefreshViewUpdateTime;
import com.evtanix.android.component.GGBasePageButton;
import com.evtanix.android.component.GGButton;
import com.evtanix.android.component.KlineVerticalConatiner;
import com.evtanix.android.component.PriceHGTRight;
import com.evtanix.android.component.StockBaseMMPriceView;
import com.evtanix.android.component.StockYDMM;
import com.evtanix.android.component.TechHelper;
import com.evtanix.android.component.USPriceHGTRight;
import com.evtanix.android.component.curve.BSPointUtils;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.data.CurveMinMaxShareManager;
import com.evtanix.android.component.curve.view.BidVerticalPage;
import com.evtanix.android.component.curve.view.CurveColorView;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.KlineVerticalToolBar;
import com.evtanix.android.component.curve.view.listener.OnBidShowOrCloseListener;
import com.evtanix.android.component.fenshitab.FenshiFrameLayout;
import com.evtanix.android.component.fenshitab.FenshiOutScrollView;
import com.evtanix.android.component.fenshitab.component.FenShiHeadLineComponent;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig;
import com.evtanix.android.component.hangqing.qiquan.QiQuanBasePageButton;
import com.evtanix.android.component.jeton.JetonStatusUtils;
import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.price.TimeLineTopView;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.MMPUtil;
import com.evtanix.util.guide.GuideManager;

import java.util.Vector;

/**
 * Implements ComponentContainer for lifecycle callbacks, OnThemeChangeListener for theme switches,
 * and OnBidShowOrCloseListener so the bid curve can call closeOrOpenBid and notifyShowTitle on
 * this page.
 */
public class GGBasePage extends HXUIRelativeLayout implements ComponentContainer, OnThemeChangeListener, OnBidShowOrCloseListener {


    /**
     * This is the only count value quickSettingObserver acts on; any other value is ignored.
     */
    public static final int EVENT_BID_REFRESH = 2;
    /**
     * Created lazily by getTitleStruct and then reused.
     */
    public TitleBarStruct titleBarStruct;
    //分时图以及两侧的view--------------------------
    //常规分时图
    public CurveSurfaceView mainCurveView;
    //盘口图
    public CurveSurfaceView bidCurveView;

    //刷新控件
    public FenshiRefreshViewUpdateTime refreshViewUpdateTime;
    //价格面板
    public View priceButtonView;
    //标题行
    public View priceTitleView;
    //滑动scrollView
    public FenshiOutScrollView fenshiScrollView;
    //滑动scrollView的父布局
    public FenshiFrameLayout fenshiFrameLayout;
    //分时内容区容器
    public ViewGroup centerContainer;
    //买卖相关
    public GGButton bottomTradeButton;
    //分时面板
    public TimeLineTopView timeLineTopView;
    //底部navibar
    public AnimationLabelNaviBar naviBar;
    //一档买卖
    public View priceButtonYidangView;

    /**
     * Stays -1 when no fid attribute is given or the one-argument constructor is used.
     * onFinishInflate checks it to decide whether to link the headline to the refresh control, and
     * whether to hide the refresh subviews for frame 2340.
     */
    public int frameId = -1;
    //分时bs点引导
    public GuideManager.HexinGuide bsPointGuide;
    //备案金额引导
    public GuideManager.HexinGuide amountGuide;
    //引导关闭回调
    public GuideManager.OnGuideDismissListener guideDismissListener;
    //分时标题及买卖盘管理类
    public FenShiHeadLineComponent headLineComponent;


    public int pageState = 0;
    /**
     * Starts true so the first foreground pass skips re-sending requests, and is cleared at the
     * end of every foreground pass.
     */
    public boolean isFirstForeground = true;
    /**
     * Copied from mainCurveView on each foreground. The guide lambdas, the bid support checks and
     * addAdditionalStockCurve read this cached copy, so it stays null until a main curve has been
     * found.
     */
    public EQBasicStockInfo stockInfo;


    /**
     * Guards registerEventListeners so the observers are not added twice, and is reset by
     * unregisterEventListeners.
     */
    public boolean isEventRegistered = false;

    /**
     * 订阅设置事件
     */
    public Observer<EQBasicStockInfo> stockInfoObserver = basicStockInfo -> {
        // On a stock change, pushes the new stock into the main curve's additional curves and then
        // calls onForeground on it. The event is ignored when no main curve is bound, for example
        // after onComponentContainerRemove has cleared it.
        if (GGBasePage.this.mainCurveView != null) {
            mainCurveView.addStockInfoToAdditionalCurveViews(basicStockInfo,true);
            CurveSurfaceView curveSurfaceView = mainCurveView;
            curveSurfaceView.onForeground();
        }
    };

    /**
     * 快速设置事件为EVENT_BID_REFRESH时刷新盘口
     */
    public Observer<Integer> quickSettingObserver = integer -> {
        // Re-evaluates bid visibility without forcing background or auto-foreground. It then calls
        // onForeground on the bid curve whichever way updateBidVisibility decided.
        if (integer.equals(EVENT_BID_REFRESH) && GGBasePage.this.bidCurveView != null) {
            GGBasePage.this.updateBidVisibility(false,false);
            CurveSurfaceView curveSurfaceView = GGBasePage.this.bidCurveView;
            curveSurfaceView.onForeground();
        }
    };

    public GGBasePage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads fid from the XML attributes, so frameId is set before onFinishInflate uses it.
        parseFrameFromAttrs(context, attrs);
    }

    public GGBasePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseFrameFromAttrs(context, attrs);
    }

    public GGBasePage(Context context) {
        // No AttributeSet here, so frameId keeps its -1 default.
        super(context);
    }


    public static View findFenShiNaviBar(View parent) {
        if (parent != null) {
            // Tries navi_bar first, then page_queue_nav_bar, and returns the first match that is
            // an AnimationLabelNaviBar. A view with one of these ids but another type is skipped,
            // and a null parent or no match gives null.
            int[] list = {R.id.navi_bar, R.id.page_queue_nav_bar};
            for (int i : list) {
                View navibar =  parent.findViewById(i);
                if (navibar instanceof AnimationLabelNaviBar) {
                    return navibar;
                }
            }
        }
        return null;
    }

    public void parseFrameFromAttrs(Context context, AttributeSet attrs) {
        // Reads GGBasePage_fid with -1 as the default. The TypedArray is recycled right after
        // reading, as Android requires for styled attribute arrays.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GGBasePage);
        frameId  = a.getInt(R.styleable.GGBasePage_fid, -1);
        Logger.debug("GGBasePage", "parseFrameFromAttr():frameid=" + frameId);
        a.recycle();
    }


    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    public CurveSurfaceView getCurfaceView() {
        return mainCurveView;
    }

    @Override
    public void closeOrOpenBid(boolean isToOpenBid) {
        if (isToOpenBid) {
            updateBidVisibility(false, true);
        } else {
            updateBidVisibility(true, false);
        }
    }

    /**
     * 更新Jeton状态和跟flag相关的状态
     */
    public void updateJetonAndToolBar() {
        // Looks the three views up by id on every call instead of using cached fields, and does
        // nothing unless kline_container exists. It runs at inflate and again on every foreground,
        // so a status change made while the page was in background is applied.
        KlineVerticalConatiner kline_container = (KlineVerticalConatiner) findViewById(R.id.kline_container);
        KlineVerticalToolBar verticaltoolbar = (KlineVerticalToolBar) findViewById(R.id.verticaltoolbar);
        CurveSurfaceView curveview = (CurveSurfaceView) findViewById(R.id.curveview);
        // jeton设置逻辑
        if (kline_container != null) {

            if (verticaltoolbar != null) {
                // The toolbar's function clicks go to the container, and the curve's tech and
                // period changes go to the toolbar. The second link needs both the curve and the
                // toolbar to exist.
                verticaltoolbar.setOnCMFBFunctionClickListener(kline_container);
            }

            if (curveview != null && verticaltoolbar != null) {
                curveview.addOnTechChangeListener(verticaltoolbar);
                curveview.addPeriodTechChangeListener(verticaltoolbar);
            }
            // A status of 0 hides the jeton view and any other status shows it. The isJetonShowing
            // checks skip show or hide calls that would not change anything.
            if (JetonStatusUtils.INSTANCE.getStatus() == 0) {
                if (kline_container.isJetonShowing()) {
                    kline_container.hideJetonView();
                }
            } else {
                if (!kline_container.isJetonShowing()) {
                    kline_container.showJetonView();
                }
            }
        }
    }

    /**
     * 获取bidView
     *
     * @param parent
     */
    public CurveSurfaceView findBidCurveSurfaceView(View parent) {
        // Searches depth-first without checking visibility, and returns a CurveSurfaceView root as
        // is, whatever its subtype. Inside a group, the first child result that is a
        // BidVerticalPage wins. Otherwise the result of the last child searched is returned, which
        // may be a plain curve or null. Example: children [plain curve A, empty layout B] give
        // null from B, while [B, A] give A.
        CurveSurfaceView bidView = null;
        if (parent == null) {
            return null;
        }
        if (parent instanceof CurveSurfaceView) {
            return (CurveSurfaceView) parent;
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0, len = ((ViewGroup) parent).getChildCount(); i < len; i++) {
                bidView = findBidCurveSurfaceView(((ViewGroup) parent).getChildAt(i));
                if (bidView instanceof BidVerticalPage) {
                    return bidView;
                }
            }
        }
        return bidView;
    }
    //获取分时View
    public CurveSurfaceView findFenshiCurveSurfaceView(View parent) {
        // Depth-first search over visible views only, so a hidden group hides its whole subtree.
        // Inside a group, the first visible non-BidVerticalPage curve wins. If there is none, null
        // is returned.
        CurveSurfaceView curveSurfaceView = null;
        if (parent == null) {
            return null;
        }

        if (parent instanceof CurveSurfaceView && parent.getVisibility() == View.VISIBLE) {
            return (CurveSurfaceView) parent;
        }

        if (parent instanceof ViewGroup && parent.getVisibility() == View.VISIBLE) {
            for (int i = 0, len = ((ViewGroup) parent).getChildCount(); i < len; i++) {
                curveSurfaceView = findFenshiCurveSurfaceView(((ViewGroup) parent).getChildAt(i));
                // The recursion can return a visible curve of any subtype, so this check skips a
                // bid page that is found first and moves on to the next sibling.
                if (curveSurfaceView != null &&!(curveSurfaceView instanceof BidVerticalPage )
                        && curveSurfaceView.getVisibility() == View.VISIBLE) {
                    return curveSurfaceView;
                }
            }
        }

        return null;
    }
    //获取底部筹码或者资金流线
    public StockBaseMMPriceView findStockMMView(View parent) {

        // Searches visible views only, in the same way as findFenshiCurveSurfaceView. Any non-null
        // child result is already visible and is returned inside the loop, so the final return
        // gives null whenever the loop finishes.
        StockBaseMMPriceView stockBaseMMPriceView = null;
        if (parent == null) {
            return null;
        }
        if (parent instanceof StockBaseMMPriceView && parent.getVisibility() == View.VISIBLE) {
            return (StockBaseMMPriceView) parent;
        }
        if (parent instanceof ViewGroup && parent.getVisibility() == View.VISIBLE) {
            for (int i = 0, len = ((ViewGroup) parent).getChildCount(); i < len; i++) {
                stockBaseMMPriceView = findStockMMView(((ViewGroup) parent).getChildAt(i));
                if (stockBaseMMPriceView != null && stockBaseMMPriceView.getVisibility() == View.VISIBLE) {
                    return stockBaseMMPriceView;
                }
            }
        }
        return stockBaseMMPriceView;
    }

    public boolean isFormalHqUser() {
        //临时用户返回false
        return !HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).isTemporary();
    }

    public KlineVerticalToolBar getKlineVerticalToolBar(View parent) {
        // Returns the verticaltoolbar view under parent, or null when the layout has none.
        KlineVerticalToolBar klineVerticalToolBar = (KlineVerticalToolBar) parent.findViewById(R.id.verticaltoolbar);
        if (klineVerticalToolBar != null) {
            return klineVerticalToolBar;
        }
        return null;
    }

    public EQBasicStockInfo getStockInfo() {
        // Reads the stock live from mainCurveView, unlike the stockInfo field, which is cached on
        // foreground. It returns null once onComponentContainerRemove has cleared the main curve.
        return mainCurveView != null ? mainCurveView.getStockInfo() : null;
    }

    //绑定买卖盘，标题和底部栏等关系
    public void bindHeadLineAndTradeButton(){
        // Acts only when price_title is a FenShiHeadLineComponent. The main curve receives the
        // headline's CurveColorView both as its head view and as its cursor-visibility listener.
        // If the bottom view is a GGButton, it is stored and set as the headline's trade listener.
        View view = findViewById(R.id.price_title);
        if (view  instanceof FenShiHeadLineComponent){
            FenShiHeadLineComponent fenShiHeadLineComponent = (FenShiHeadLineComponent)view;
            //主图绑定标题栏的文字控件
            CurveSurfaceView curveSurfaceView = mainCurveView ;
            if (curveSurfaceView != null) {
                CurveColorView textView = fenShiHeadLineComponent.getCurveTextView();
                if (textView != null) {
                    curveSurfaceView.setFenshiHeadView(textView);
                    curveSurfaceView.setOnCursorVisibleListener(textView);
                }
            }
            View bottom =  findViewById(R.id.bottom);//底部操作栏
            if (bottom != null && bottom instanceof GGButton){
                bottomTradeButton = (GGButton)bottom;
                fenShiHeadLineComponent.setTradeListener(bottomTradeButton);
            }
        }
    }

    //BS点引导
    public void showBsPointGuideDialog() {
        // Themes the inflated content before building the dialog, then sets the detail text and
        // button labels. The try button reports bsPointGuide as removed to the listener stored
        // when that guide last ran, and then dismisses. The close icon only dismisses. Every
        // dismissal stores sp_key_flag_bspoint = true, which keeps canShowGuide false from then
        // on.
        View dialogContent = View.inflate(getContext(),
                R.layout.view_fenshi_dialog_guide_bspoint, null);

        if (dialogContent == null) {
            return;
        }
        dialogContent.setContentDescription(getResources().getString(R.string.yindao));

        Button btnTryOperate = dialogContent.findViewById(R.id.btn_bspoint_guide_operate);
        TextView tv_bspoint_guide_detail2 = dialogContent.findViewById(R.id.tv_bspoint_guide_detail2);
        setBsPointGuideTheme(dialogContent,tv_bspoint_guide_detail2,btnTryOperate);
        IDialog dialog = HXDialogHelper.getSimpleDialogBuilder().setContentView(dialogContent).build(getContext());
        tv_bspoint_guide_detail2.setText(getResources().getText(R.string.bs_point_dialog_detail_close));
        btnTryOperate.setText(getResources().getString(R.string.bs_point_dialog_operate_try));
        btnTryOperate.setOnClickListener(v -> {

            guideDismissListener.onGuideRemoved(bsPointGuide);
            dialog.dismiss();
        });
        dialogContent.findViewById(R.id.iv_bspoint_guide_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.addDismissListener((IDialog.OnDismissListener) dialog1 ->
                HQSPConfig.saveBoolean("sp_tech_bspoint",
                        "sp_key_flag_bspoint", true));
        dialog.show();
    }

    //备案金额引导
    public void showOpenTradeAmountDialog() {
        // Builds a simple dialog with one confirm button. Confirming reports amountGuide as
        // removed to the stored guide listener and dismisses. Unlike the bs dialog, no dismiss
        // listener is attached, so the listener is told only through the confirm button.
        View opendialog_content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_open_trade_amount,
                null);

        IDialog dialog = HXDialogHelper.getSimpleDialogBuilder().setContentView(opendialog_content)
                .setConfirmButton(R.string.button_iknow, (view, dialog1) -> {

                    guideDismissListener.onGuideRemoved(amountGuide);
                    dialog1.dismiss();

                }).build(getContext());

        dialog.show();
    }

    @Override
    public void notifyThemeChanged() {
        // Delivered through ThemeManager, which gets this page in onComponentContainerForeground
        // and loses it in onComponentContainerRemove.
        this.setTheme();
    }


    public void onActivity() {
        setTheme();
    }

    @Override
    public void onComponentContainerForeground() {
        //1 bs点  2 备案金额  3 筹码线集中度 底部 三明火线
        registerBsPointGuide();
        // The bs point guide and then the amount guide join GuideManager's pending queue only when
        // their feature checks pass. Pop guides are registered directly on the views, and
        // registerPopGuides also fills in mainCurveView if it is missing.
        registerMMAmountGuide();
        registerPopGuides();
        // Falls back to a visible-curve search when the fenshi id was absent at inflate or the
        // field was cleared by removal.
        if (mainCurveView == null) {
            mainCurveView = findFenshiCurveSurfaceView(this);
        }
        if (mainCurveView != null) {
            // Refreshes the cached stock so the guide lambdas, the bid checks and the overlay
            // below see the current stock. If no curve is found, the previous value is kept.
            stockInfo = mainCurveView.getStockInfo();
        }

        // Searches for the bid curve only for markets with bid support. The page registers itself
        // so the bid curve can call closeOrOpenBid and notifyShowTitle.
        if (bidCurveView == null && BidUtil.isMarketBidSupported(stockInfo)) {
            bidCurveView = findBidCurveSurfaceView(this);
            if (bidCurveView != null) {
                bidCurveView.setOnBidShowOrCloseListener(this);
            }
        }
        // Neither forces background nor auto-foregrounds here; the switch state and bid time
        // decide whether the panel shows.
        updateBidVisibility(false, false);

        //----叠加指数
        addAdditionalStockCurve();
        //价格盘部分
        if (priceButtonView != null && priceButtonView instanceof GGBasePageButton) {
            ((GGBasePageButton) priceButtonView).setStockInfo(stockInfo);
            ((GGBasePageButton) priceButtonView).checkPermissionAndSetStyle(stockInfo);
        }
        if (fenshiFrameLayout != null) {
            fenshiFrameLayout.initTheme();
        }

        if (fenshiScrollView != null) {
            fenshiScrollView.notifyTopViewMode();
        }

        // Attaches the navi bar listeners that onComponentContainerBackground detaches, so they
        // are only active while the page is in foreground.
        setOnFenShiTitleBarTextChangeAndHangQingDataArriveListener();
        //分时主题
        ThemeManager.addThemeChangeListener(this);
        setTheme();
        //第一次进入时不发请求，之后每次回到前台重新发请求
        if (!isFirstForeground) {
            RequestUtils.sendPendingRequest();
            //发送请求
            RequestUtils.onPageChanged(HqCoreUtils.getCurPage().getNode());
            //向各个组件发送请求
            Vector<IComponent> components = HqCoreUtils.getCurPage().getComponents();
            // getComponents may return null, and only components that implement NetWorkClinet are
            // asked to request.
            if (components != null) {
                for (int i = 0, len = components.size(); i < len; i++) {
                    IComponent component = components.elementAt(i);
                    if (component instanceof NetWorkClinet) {
                        ((NetWorkClinet) component).request();
                    }
                }
            }
            RequestUtils.sendBackgroundRequest(true);
        }
        // Cleared after the check so every later foreground re-sends requests.
        isFirstForeground = false;

        updateJetonAndToolBar();
        //注册事件
        registerEventListeners();
    }

    @Override
    public void onFinishInflate() {
        // Caches child views by id after inflation. An id missing from the layout leaves its field
        // null, which most later methods check before using it.
        super.onFinishInflate();
        timeLineTopView = findViewById(R.id.fenshi_headline_view);
        fenshiScrollView = (FenshiOutScrollView) findViewById(R.id.fenshiScroll);
        priceButtonView = findViewById(R.id.page_gg_price_button);//价格按钮
        priceTitleView = findViewById(R.id.price_title);//价格按钮标题
        mainCurveView = (CurveSurfaceView) findViewById(R.id.fenshi);//分时图
        refreshViewUpdateTime = (FenshiRefreshViewUpdateTime) findViewById(R.id.fenshi_refresh);//刷新控件
        priceButtonYidangView = findViewById(R.id.page_gg_price_button_yidang);//一档买卖盘
        centerContainer = (ViewGroup) findViewById(R.id.center);//分时的中部

        // The refresh control gets the main curve only when both views exist. The headline link
        // and the curve's refresh reference are added only when frameId came from attributes (not
        // -1) and price_title is a FenShiHeadLineComponent.
        if (mainCurveView != null && refreshViewUpdateTime != null) {
            CurveSurfaceView curveSurfaceView  =mainCurveView;
            FenshiRefreshViewUpdateTime refreshUpdateTime = refreshViewUpdateTime;
            refreshUpdateTime.setSurfaceView(curveSurfaceView);
            if (priceTitleView instanceof FenShiHeadLineComponent && frameId != -1) {
                refreshUpdateTime.setHkHeadline((FenShiHeadLineComponent) priceTitleView);
                curveSurfaceView.addRefreshViewReference(refreshUpdateTime);
            }
            // For frameId 2340 both refresh subviews are hidden, and only when both of them are
            // found.
            if (frameId == 2340) {
                View refreshDisplayView = refreshUpdateTime.findViewById(R.id.refreshDisplayView);
                View refreshView = refreshUpdateTime.findViewById(R.id.refreshView);

                if (refreshDisplayView != null && refreshView != null) {
                    refreshDisplayView.setVisibility(View.GONE);
                    refreshView.setVisibility(View.GONE);
                }
            }
        }
        if (priceTitleView instanceof FenShiHeadLineComponent) {
            headLineComponent = (FenShiHeadLineComponent) priceTitleView;
        }

        //盘口设置
        bidCurveView = (CurveSurfaceView) findViewById(R.id.bid);
        // Registering here lets the bid curve call back even before the first foreground, where a
        // missing bid view is searched for again.
        if (bidCurveView != null){
            bidCurveView.setOnBidShowOrCloseListener(this);
        }
        // fenshiFrameLayout is taken from the scroll view's direct parent rather than by id, so it
        // is set only when that parent has the matching type.
        if (fenshiScrollView != null && fenshiScrollView.getParent() instanceof FenshiFrameLayout) {
            fenshiFrameLayout = (FenshiFrameLayout) fenshiScrollView.getParent();
        }
        if (mainCurveView != null) {
            mainCurveView.setDrawBg(false);//分时不绘制背景
        }
        // Runs after the lookups above because binding reads mainCurveView.
        bindHeadLineAndTradeButton();

        updateJetonAndToolBar();
    }

    public void scrollTabbarTo(int height) {
        // Requires fenshiScrollView to have been found at inflate. It smooth-scrolls vertically to
        // the given height with x fixed at 0.
        fenshiScrollView.smoothScrollTo(0, height);
    }

    //注册事件
    private void registerEventListeners(){
        // observeForever keeps the observers attached regardless of any lifecycle, so
        // unregisterEventListeners has to remove them. The flag stops repeated foreground passes
        // from adding them twice.
        if(!isEventRegistered) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeStockChanged().observeForever(stockInfoObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeCount().observeForever(quickSettingObserver);
            isEventRegistered = true;
        }
    }

    //注销事件
    private void unregisterEventListeners(){
        // Called from onComponentContainerBackground. Removing only when the flag is set keeps the
        // flag in step with what was added.
        if (isEventRegistered) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeStockChanged().removeObserver(stockInfoObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeCount().removeObserver(quickSettingObserver);
            isEventRegistered = false;
        }

    }

    public final void addAdditionalStockCurve() {
        // Does nothing without a main curve, a cached stock, or an overlap saved for that stock in
        // SettingConfig.
        if (mainCurveView == null) {
            return;
        }

        if (stockInfo == null) {
            return;
        }

        EQBasicStockInfo overlap = SettingConfig.INSTANCE.loadOverlap(stockInfo, true);
        if (overlap == null) {
            return;
        }
        // Builds a new EQBasicStockInfo from only the name, code and market of the overlap. This
        // local variable shadows the stockInfo field, which is left unchanged.
        EQBasicStockInfo stockInfo = new EQBasicStockInfo(overlap.getName(), overlap.getCode(), overlap.getMarketCode());
        mainCurveView.addStockInfoToAdditionalCurveViews(stockInfo,true);

    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // All four title areas are hidden on the struct, which is created once and then returned
        // on every later call.
        if (titleBarStruct == null) {
            titleBarStruct = new TitleBarStruct();
            titleBarStruct.setLeftVisible(false); titleBarStruct.setCenterVisible(false); titleBarStruct.setRightVisible(false); titleBarStruct.setMenuVisible(false);
        }
        return titleBarStruct;
    }

    /**
     * bs点引导注册
     */
    public void registerBsPointGuide() {
        // The guide lambda is created once per page and reused. It is queued with GuideManager on
        // every call, but only when TechHelper.isMOption() is true.
        if (bsPointGuide == null) {
             bsPointGuide = (listener) ->  {
                // Stored in the shared field because the dialog buttons read it later. The amount
                // guide overwrites this same field when it runs.
                guideDismissListener = listener;
                //没有股票信息时直接通知引导结束，避免后续引导无法显示
                if (stockInfo == null) {
                    listener.onGuideShowChanged(false);
                    return;
                }
                // The stored run counter goes up by one per run and stops at 2, so the dialog can
                // show from the second run on. Example: stored 0 is saved as 1, and 1 < 2 gives no
                // dialog; the next run saves 2 and the dialog can show; later runs stay at 2.
                int count = HQSPConfig.getInt("sp_tech_bspoint", "sp_key_times_bspoint", 0);
                if (count < 2) {
                    count++;
                    HQSPConfig.saveInt("sp_tech_bspoint", "sp_key_times_bspoint", count);
                }
                boolean isSwitchOn = BSPointUtils.isBsPointSwitchOn();
                boolean isShowGuide = HQSPConfig.getBoolean("sp_tech_bspoint", "sp_key_flag_bspoint", false);
                boolean isFormal = isFormalHqUser();
                // Needs the bs point switch on, the dialog not dismissed before, and the count at
                // least 2, as well as a formal user and a supported market. Every path that does
                // not show the dialog reports false to the listener.
                boolean canShowGuide = isSwitchOn && !isShowGuide && count >= 2;
                boolean isMarketSupported = BSPointUtils.isMarketSupported(stockInfo);
                if (isFormal && canShowGuide && isMarketSupported) {
                    showBsPointGuideDialog();
                } else {
                    guideDismissListener.onGuideShowChanged(false);
                }

            };
        }
        if (TechHelper.isMOption()) {
            GuideManager.getInstance().addPendingGuide(bsPointGuide);
        }

    }


    /**
     * 筹码线集中度 底部 三明火线
     */
    public void registerPopGuides() {
        // Does its own lookup because it runs before the main-curve search in
        // onComponentContainerForeground.
        if (mainCurveView == null) {
            mainCurveView = findFenshiCurveSurfaceView(this);

        }
        if (mainCurveView == null) {
            return;
        }
        // The curve's mRid flags choose which pop guides register. When hasBit2 is false, the
        // curve and bottom-view guides apply, and when isNotBit1 is true, the vertical toolbar
        // guide applies. Both cases can hold at once.
        int rid  = mainCurveView.getmRid();
        if (!CurveConfig.hasBit2(rid)) {
            // The curve's own pop guide is skipped only when flag A is set and the stock is a Bjs
            // stock code.
            if(!HqCoreUtils.isCorePropertyFlagA() || !StockMarketUtils.isBjsStockCode(getStockInfo())) {
                mainCurveView.registerPopGuide();
            }

            StockBaseMMPriceView stockMMView = findStockMMView(this); //底部筹码
            // A StockYDMM bottom view returns from the method early, so the toolbar guide below is
            // also skipped for it.
            if (stockMMView instanceof StockYDMM) {
                return;
            }
            if(stockMMView != null) {
                stockMMView.registerPopGuide();
            }
        }
        if (CurveConfig.isNotBit1(rid)) {
            KlineVerticalToolBar klineVerticalToolBar = getKlineVerticalToolBar(this);
            if (klineVerticalToolBar != null) {
                klineVerticalToolBar.registerPopGuide();
            }
        }
    }


    /**
     * 备案交易股提示
     */
    public void registerMMAmountGuide() {
        if (amountGuide == null) {
            // Created once and reused. It sets the shared guideDismissListener first so that the
            // confirm button of showOpenTradeAmountDialog reports to the current listener.
            amountGuide = (listener) -> {
                guideDismissListener = listener;
                if (stockInfo == null) {
                    listener.onGuideShowChanged(false);
                    return;
                }
                // All three checks must pass: MMPUtil.isShowAmount, a formal user, and a stock
                // market accepted by isMmpMarket.
                if (MMPUtil.isShowAmount() &&isFormalHqUser() && MMPUtil.isMmpMarket(stockInfo.mMarket)) {
                    // The first-show flag is cleared before the dialog opens, so this dialog
                    // appears once per stored preference. Once the flag is false and the other
                    // conditions still hold, the guide reports that nothing was shown.
                    if (HQSPConfig.getBoolean("sp_key_first_show_amount", "sp_key_first_show_amount", true)) {
                        HQSPConfig.saveBoolean("sp_key_first_show_amount", "sp_key_first_show_amount", false);
                        showOpenTradeAmountDialog();
                    } else {
                        guideDismissListener.onGuideShowChanged(false);
                    }
                } else {
                    guideDismissListener.onGuideShowChanged(false);
                }
            };
        }

        // The guide is queued on each foreground only while the core property isAmountGuideOpen is
        // set.
        if (HqCorePropertyUtils.getProperty().isAmountGuideOpen) {
            GuideManager.getInstance().addPendingGuide(amountGuide);
        }
    }

    @Override
    public void notifyShowTitle(int bidWidth) {
        // Bid curve callback that passes the bid width to the headline's bid name view. It does
        // nothing when price_title was not a FenShiHeadLineComponent.
        if (headLineComponent != null) {
            headLineComponent.showBidNameView(bidWidth);
        }
    }

    @Override
    public void onComponentContainerBackground() {

        // Detaches the listeners set by
        // setOnFenShiTitleBarTextChangeAndHangQingDataArriveListener, resets the GuideManager
        // queue and removes the bus observers. The naviBar field and the theme listener are kept,
        // so the next foreground attaches again to the same bar.
        if (fenshiScrollView != null) {
            fenshiScrollView.setOnFenShiTitleBarTextChangeListener(null);
        }
        if (timeLineTopView != null) {
            timeLineTopView.removeOnFenShiZhangDieChangeListener(naviBar);
        }
        GuideManager.getInstance().reset();
        unregisterEventListeners();
    }

    @Override
    public void onComponentContainerRemove() {
        // Closes the bid panel without sending it to background, then clears the curve and
        // refresh-control links in both directions. A later foreground can fill mainCurveView and
        // bidCurveView again by searching the view tree.
        if (bidCurveView != null) {
            closeBidView(false);
            bidCurveView = null;
        }
        if (mainCurveView != null) {
            mainCurveView.addRefreshViewReference(null);
            mainCurveView = null;
        }
        if (refreshViewUpdateTime != null) {
            refreshViewUpdateTime.setSurfaceView(null);
            refreshViewUpdateTime = null;
        }

        if (fenshiScrollView != null) {
            // Resets the scroll position to the top so the page starts at the top if it is shown
            // again.
            fenshiScrollView.scrollTo(0, 0);
        }
        if (naviBar != null) {
            naviBar.setOnRefreshClickListener(null);
        }
        ThemeManager.removeThemeChangeListener(this);
    }

    /**
     * 给导航栏绑定标题变化和涨跌变化监听
     */
    public void setOnFenShiTitleBarTextChangeAndHangQingDataArriveListener() {
        // Searches from the root view instead of this page, so a bar outside the page can be
        // found. Once found, it is kept until the page is destroyed.
        if (naviBar == null) {
            naviBar = (AnimationLabelNaviBar) findFenShiNaviBar(getRootView());
        }
        if (naviBar == null) {
            return;
        }
        if (fenshiScrollView != null) {
            fenshiScrollView.setOnFenShiTitleBarTextChangeListener(naviBar);

        }
        if (timeLineTopView != null) {
            timeLineTopView.setOnFenShiZhangDieChangeListener(naviBar);
        }
    }

    public void setTheme() {
        // Each instanceof check is independent. PriceHGTRight gets setBgStyle while the other
        // panel types get setTheme, and the one-level view is themed only when it is a
        // USPriceHGTRight.
        if (fenshiFrameLayout != null) {
            fenshiFrameLayout.initTheme();
        }
        if (centerContainer != null) {
            centerContainer.setBackgroundColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_item_bg));
        }
        if (priceButtonView != null) {
            if (priceButtonView instanceof GGBasePageButton) {
                ((GGBasePageButton) priceButtonView).setTheme();
            }

            if (priceButtonView instanceof PriceHGTRight ) {
                ((PriceHGTRight) priceButtonView).setBgStyle();
            }
            if (priceButtonView instanceof USPriceHGTRight){
                ((USPriceHGTRight) priceButtonView).setTheme();
            }
            if (priceButtonView instanceof QiQuanBasePageButton){
                ((QiQuanBasePageButton) priceButtonView).setTheme();
            }
        }

        if (priceButtonYidangView != null && priceButtonYidangView instanceof USPriceHGTRight){
            ((USPriceHGTRight)priceButtonYidangView).setTheme();
        }

    }

    /**
     * 更新盘口和主图的子参数。
     *
     * @param isOpen 盘口是否打开
     */
    public void updateBidChildParam(boolean isOpen) {
        // Needs both curves. Opening gives the bid curve (true, false) and the main curve (false,
        // true). Closing only sets the main curve to (true, true) and leaves the bid curve's
        // values as they were.
        if (bidCurveView == null || mainCurveView == null) {
            return;
        }
        if (isOpen) {
            bidCurveView.updateChildParam(true, false);
            mainCurveView.updateChildParam(false, true);
        } else {
            mainCurveView.updateChildParam(true, true);
        }

    }

    /**
     * 打开盘口
     * @param isZNopen 为true时盘口打开后进入前台
     */
    public void openBidView(boolean isZNopen) {
        // Does nothing when there is no bid curve or it is already visible. For a market without
        // bid support, it closes the panel and sends it to background instead.
        if (bidCurveView == null) {
            return;
        }
        if (BidUtil.isMarketBidSupported(stockInfo)) {
            if (bidCurveView.getVisibility() != View.VISIBLE) {
                bidCurveView.setOnBidShowOrCloseListener(this);

                //打开盘口动画
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
                animation.setInterpolator(new DecelerateInterpolator());
                // clearAnimation cancels a running slide-out before the slide-in starts. The view
                // is made visible after the animation starts, and the child values are then
                // switched to the open layout.
                bidCurveView.clearAnimation();
                bidCurveView.startAnimation(animation);
                bidCurveView.setVisibility(View.VISIBLE);
                if (isZNopen) {
                    bidCurveView.onForeground();
                }
                updateBidChildParam(true);
            }
        } else {
            closeBidView(true);
        }
    }

    /**
     * 设置bspoint引导页面的皮肤
     * @param view
     * @param bsPointDetailTv
     * @param operateBtn
     */
    public void setBsPointGuideTheme(View view, TextView bsPointDetailTv, Button operateBtn) {
        //弹窗主布局
        LinearLayout layout_bspoint_guide = view.findViewById(R.id.layout_bspoint_guide);
        // Colors and drawables come from ThemeManager for the current theme. Every view here
        // except operateBtn is used without a null check, so the guide layout must contain all of
        // them.
        layout_bspoint_guide.setBackgroundResource(ThemeManager.getDrawableRes
                (getContext(), R.drawable.costline_layout_round_conner));
        //标题
        TextView tv_bspoint_guide_title = view.findViewById(R.id.tv_bspoint_guide_title);
        tv_bspoint_guide_title.setTextColor(ThemeManager.getColor(getContext(), R.color.first_page_main_text_color));
        //图片
        ImageView iv_bspoint_guide_detail = view.findViewById(R.id.iv_bspoint_guide_detail);
        iv_bspoint_guide_detail.setImageResource(ThemeManager.getDrawableRes(getContext(),
                R.drawable.img_dialog_explain_bspoint));
        //标题下的说明
        TextView tv_bspoint_guide_detail1 = view.findViewById(R.id.tv_bspoint_guide_detail1);
        tv_bspoint_guide_detail1.setTextColor(ThemeManager.getColor(getContext(), R.color.costline_guide_textcolor_title));
        //具体说明
        bsPointDetailTv.setTextColor(ThemeManager.getColor(getContext(), R.color.costline_guide_textcolor_gray));
        //分割线
        View divider_bspoint_guide = view.findViewById(R.id.divider_bspoint_guide);
        divider_bspoint_guide.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.costline_guide_button_divide_color));
        if (operateBtn != null) {
            operateBtn.setTextColor(ThemeManager.getColor(getContext(), R.color.first_page_main_text_color));
            operateBtn.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.costline_btn_normal_transparent));
        }
    }

    /**
     * 统一管理盘口的打开和关闭
     * 第一个参数：关闭盘口时是否让盘口进入后台
     * 第二个参数：打开盘口时是否让盘口进入前台
     */
    public void updateBidVisibility(boolean isNeedForce, boolean isAutoOpen) {
        // Example with a supported market: state 1 always opens without auto-foreground, so
        // isAutoOpen is ignored. State 0 opens with isAutoOpen only during bid time and closes
        // otherwise. Any other state closes. Every close path passes isNeedForce through.
        int bidSwitchState = BidUtil.getBidSwitchState();
        switch (bidSwitchState) {
            case 1:
                if (BidUtil.isMarketBidSupported(stockInfo)) {
                    openBidView(false);
                }else{
                    closeBidView(isNeedForce);
                }
                break;
            case 0:
                if (BidUtil.isBidTime() && BidUtil.isMarketBidSupported(stockInfo)) {
                    openBidView(isAutoOpen);
                } else {
                    closeBidView(isNeedForce);
                }
                break;
            default:
                closeBidView(isNeedForce);
                break;
        }
    }

    /**
     * 关闭盘口
     * @param isNeedForceOnBackGround 是否让盘口进入后台
     */
    public void closeBidView(boolean isNeedForceOnBackGround) {
        // Acts only on a visible bid curve, so repeated closes do nothing. The vertical bid tag is
        // removed for the stock from getStockInfo. The slide-out starts before the view is set to
        // GONE, then the main curve's values are reset and the headline's bid name view is closed.
        if (bidCurveView != null && bidCurveView.getVisibility() == View.VISIBLE) {

            CurveMinMaxShareManager.getInstance().removeVerticalBidTag(getStockInfo());
            //执行关闭盘口动画
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
            animation.setInterpolator(new DecelerateInterpolator());
            bidCurveView.clearAnimation();
            bidCurveView.startAnimation(animation);
            if (isNeedForceOnBackGround) {
                bidCurveView.onBackground();
            }
            bidCurveView.setVisibility(GONE);
            updateBidChildParam(false);
            if (headLineComponent != null) {
                //关闭手动盘口标题
                headLineComponent.closeBidNameView();
            }
        }
    }

}
