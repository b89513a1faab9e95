/*
 * Builds the bottom toolbar of a stock quote page: action buttons such as order, alerts, add or
 * remove self-stock, share and more, plus a small index ticker in indexView that shows one index
 * price at a time. parseRuntimeParam receives the stock and sets which buttons are shown.
 * onForeground then refreshes the buttons and starts the ticker: either IndustryClient asks for an
 * industry index first and chains into PriceClient, or PriceClient asks for the current index
 * directly. Replies become a DataHolder and are applied to the views through post. stockInfo,
 * currentStock, dataHolder and industryCode are shared by the clients, the overlay popup and
 * onClick, and onBackground, onRemove and onActivity reset or cancel that state.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.FenshiOverLayComponent;
import com.evtanix.android.component.curve.view.OverLayDataHolder;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatNotifyType;
import com.evtanix.android.component.fenshitab.data.zxqygz.ZxqygzUtils;
import com.evtanix.android.component.fenshitab.interfaces.IBottomTradeListener;
import com.evtanix.android.component.fenshitab.view.SimpleIndexView;
import com.evtanix.android.component.function.FenShiFunctionDialogClickImpl;
import com.evtanix.android.component.v14.GGBasePage;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.hangqing.fenshi.function.ui.FenShiFunctionDialog;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService;
import com.evtanix.android.hangqing.service.fenshi.FenShiGGButtonOperationService;
import com.evtanix.android.hangqing.service.flashorder.FlashOrderService;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.android.hangqing.service.share.HQShareService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ClearDataListener;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.view.IToast;
import com.evtanix.android.weituo.flashorder.FlashOrderUtils;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.collect.HqFenShiKLineCollectUtils;

import java.util.HashMap;
import java.util.List;

public class GGButton extends LinearLayout implements Component, View.OnClickListener, ClearDataListener,
        SelfStockChangeListener, NetWorkClinet, IBottomTradeListener {
    /**
     * Passed to ClickThrottle.tryClick from onClick. After a click is accepted, any further click
     * in the next 500 ms is dropped, whichever button it lands on.
     */
    public static final long CLICK_INTERVAL_MS = 500;

    /**
     * When true, onClick on the order view sends the FlashOrder event. doTrade sets it false once
     * the reply is subscribable, and the click is then routed to the inquiry or subscription
     * checks. parseRuntimeParam, onActivity, onRemove and the start of doTrade's runnable reset it
     * to true.
     */
    public boolean tradeReady = true;
    /**
     * Filled by doTrade from data ids 128 and 89 of the trade struct and read by onClick through
     * ZxqygzUtils. onActivity and onRemove set both back to null.
     */
    public String fxfsCode;
    public String fxfsTypeName;

    /**
     * Handles only messages with what == 2, which showToast builds, and ignores every other
     * message. It is created with Handler's no-argument constructor, so it runs on the Looper of
     * the thread that builds the GGButton.
     */
    public static class TabHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // 2 is the what value that showToast puts on its message.
            switch (msg.what) {
                case 2:
                    Bundle resultBundle = (Bundle) msg.obj;
                    String toastBody = resultBundle.getString(TOAST_BODY_KEY);
                    // A null or empty body shows nothing.
                    if (!(toastBody == null || toastBody.equals(""))) {
                        boolean isInCenter = resultBundle.getBoolean(TOAST_IN_CENTER_KEY, false);
                        // The duration is 4000 ms unless the short flag is set, which gives 2000
                        // ms. For example showToast("x", true, false) shows for 2000 ms with
                        // default gravity, and showToast("x", false, true) shows for 4000 ms
                        // centred.
                        int toastTime = 4000;
                        if (resultBundle.getBoolean(TOAST_LENGTH_SHORT_KEY, false)) {
                            toastTime = 2000;
                        }
                        // Any NullPointerException raised while building or showing the toast is
                        // printed and swallowed, so the message is dropped and the handler keeps
                        // running.
                        try {
                            IToast toast = HXToast.makeText(ActivityUtils.getTopActivity(), toastBody, toastTime, HXToast.TYPE_NONE);
                            if (isInCenter) {
                                toast.setGravity(Gravity.CENTER);
                            }
                            toast.show();
                            return;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    // 仅在带 AttributeSet 的构造方法中创建
    public TabHandler tabHandler;
    /**
     * Separator that onClick puts before each of the two quote values it appends to the zhengu URL
     * when zhenguAppendQuote is on.
     */
    private static final String TAG_CONNECTOR = "||";
    /**
     * These three bundle keys are written by showToast and read by TabHandler, so both sides must
     * use the same constants.
     */
    public static final String TOAST_BODY_KEY = "toastBody";
    public static final String TOAST_LENGTH_SHORT_KEY = "toastLengthShort";
    public static final String TOAST_IN_CENTER_KEY = "toastInCenter";
    public static final String TAG = "baojia";
    /**
     * Index of the default entry. onForeground and IndustryClient take the element at this
     * position of the chosen list as the fallback currentStock.
     */
    private static final int SISOID = 0;
    public SimpleIndexView indexView;
    public ImageView xiaDanIcon;
    public String industryCode;
    public String industryMarket;
    /**
     * Set true just before this view starts an add or remove request. When stock groups are
     * supported, selfStockChange uses it to tell its own changes from outside ones, and it clears
     * the flag after reading it.
     */
    public boolean selfStockPending;
    public static final String FXFS_TYPE_A = "询价";
    public static final String FXFS_TYPE_B = "申购";
    public static final int DATA_ID_MARKET = 4;
    public static final int DATA_ID_STOCK_NAME = 55;
    public static final int DATA_ID_CURRENT_PRICE = 10;
    public static final int DATA_ID_CHANGE_RATE = 34315;
    /**
     * Evaluates to 34318. parseIndexData uses this id for both the change text and the change
     * colour.
     */
    public static final int DATA_ID_CHANGE_AMOUNT = 10 + 34308;
    /**
     * IndustryClient reads the reply by position: 0 is the name, 1 the price, 2 the raise, 3 (id
     * 4) the industry code, and 4 the industry market.
     */
    public static final int[] DATAIDS_INDUSTRY = {DATA_ID_STOCK_NAME, DATA_ID_CURRENT_PRICE, 34818, DATA_ID_MARKET,
            34338};
    /**
     * PriceClient.receive reads positions 0, 1 and 3. parseIndexData reads name, price, amount and
     * rate by id, so these ids must stay in this array for the overlay to get values.
     */
    public static final int[] DATAIDS_DP_PRICE = {DATA_ID_STOCK_NAME, DATA_ID_CURRENT_PRICE, DATA_ID_CHANGE_AMOUNT,
            DATA_ID_CHANGE_RATE, DATA_ID_MARKET};
    /**
     * Created in onFinishInflate, so they are null until inflation finishes. The null checks in
     * onActivity, onRemove and onBackground depend on this.
     */
    public IndustryClient industryClient;
    public PriceClient priceClient;
    /**
     * The index whose price PriceClient requests. It comes from stockList, from an industry reply,
     * or from a selection in the overlay through onStockChange.
     */
    public EQBasicStockInfo currentStock;
    /**
     * The last price reply, stored on the UI thread by PriceClient. showOverLayPopup uses it to
     * fill the overlay right away. onActivity and onRemove set it to null.
     */
    public DataHolder dataHolder;
    /**
     * One of the three configured lists below, picked in onForeground from indexView's market
     * type.
     */
    public List<EQBasicStockInfo> stockList;
    public PopupWindow overLayPopup;
    /**
     * All three lists are read once, when the field is initialised, from the config service.
     */
    public List<EQBasicStockInfo> dpHsList = HqCoreUtils.getQsConfigService().getGGButtonDPHS();
    public List<EQBasicStockInfo> dpHkList = HqCoreUtils.getQsConfigService().getGGButtonDPHK();
    public List<EQBasicStockInfo> dpUsList = HqCoreUtils.getQsConfigService().getGGButtonDPUS();

    public View xiaDanView;
    public View zhenguView;
    public View introductionView;
    public View maiJijinView;
    public ToolbarViewModel toolbarViewModel;

    public View tixingView;
    public View prewarningView;
    /**
     * Read from the core properties in initViews. It picks the label of the prewarning view and
     * decides whether a warning click opens the dingpan page or the price warning page.
     */
    public boolean isDingPanMode;
    public View mairuView;
    public View maichuView;
    public View chedanView;
    public View shareView;
    public View cmfbView;
    public Button moreButton;
    public Button addButton;
    public View addRemoveZixuanView;
    public View moreLayout;
    public ImageView addRemoveIcon;
    public TextView addRemoveText;
    private static final int HK_TAB_FENSHI_PAGE_ID = 2360;
    public View stockDiaryView;
    public PopupWindow basePopup;
    public PopupWindow tixingPopup;
    public FenShiFunctionDialog functionDialog;
    /**
     * A value of 1 passes type 1to the function dialog's click handler, and any other value passes
     * 0.
     */
    public int hangqingType = 0;
    public EQBasicStockInfo stockInfo;
    public Stock stock;

    public boolean zoneStatSwitch = false;

    public void setZoneStatSwitch(Boolean switchEntry) {
        this.zoneStatSwitch = switchEntry;
    }

    /**
     * Reads a bool resource. Its value decides whether the add and remove helpers get false as
     * their last argument, and which path selfStockChange uses to refresh the combined button.
     */
    public static boolean isGGPageAddRemoveSelfStockShowEdit(Context context) {
        return context.getResources().getBoolean(R.bool.is_gg_page_add_remove_self_stock_show_edit);
    }

    public PopupWindow landGuidePopup;

    public PopupWindow morePopup;

    /**
     * Asks the service on every call. When true, indexView hides its raise text and
     * resolveDisplayName returns the name unchanged.
     */
    private static boolean isElderVersionMode() {
        ElderVersionManagerService managerService = HQRuntime.INSTANCE.getHQService(ElderVersionManagerService.class);
        return managerService.isElderVersion();
    }

    @Override
    public void onFinishInflate() {
        // Runs after the children are inflated, so findViewById in initViews can find them. The
        // two property flags can only be switched on here, and nothing in this class turns them
        // off again.
        super.onFinishInflate();
        initViews();
        priceClient = new PriceClient();
        industryClient = new IndustryClient();
        if (!HqCorePropertyUtils.getProperty().industryIndexEnabled) {
            industryDisabled = true;
        }
        if (HqCorePropertyUtils.getProperty().appropriateCheckEnabled) {
            flashOrderEnabled = true;
        }

        // 隐藏分享按钮
        if (shareView != null) {
            // shareView was already given a click listener by initViews, so this property only
            // hides the view and leaves the listener in place.
            boolean shouldHideShare = HqCorePropertyUtils.getProperty().hideShareButton;
            if (shouldHideShare) {
                shareView.setVisibility(View.GONE);
            }
        }
    }

    public static boolean isDoubleAuthMode() {
        // Always false, so every bindClickOrHide call that passes isDoubleAuth makes that view
        // INVISIBLE.
        return false;
    }

    public void initViews() {
        // Looks up each child by id. Through bindClickOrHide it either attaches this as the click
        // listener or makes the view INVISIBLE. An id missing from the layout gives null, and that
        // view is skipped.
        boolean isDoubleAuth = isDoubleAuthMode();
        isDingPanMode = HqCorePropertyUtils.getProperty().dingPanEnabled;
        xiaDanView = findViewById(R.id.xiadan);
        xiaDanIcon = (ImageView) findViewById(R.id.xiadan_icon);
        bindClickOrHide(xiaDanView, true);
        zhenguView = findViewById(R.id.zhengu);
        bindClickOrHide(zhenguView, true);
        introductionView = findViewById(R.id.introduction);
        bindClickOrHide(introductionView, isDoubleAuth);

        maiJijinView = findViewById(R.id.ll_maijijin);
        bindClickOrHide(maiJijinView, isDoubleAuth);
        tixingView = findViewById(R.id.stock_tixing);
        // The tixing view is shown only when warnings are on and the combined add/remove button is
        // off. Otherwise it takes the isDoubleAuth result, which hides it.
        if (HqCorePropertyUtils.getProperty().stockWarningEnabled
                && !HqCorePropertyUtils.getProperty().addRemoveZixuanEnabled) {
            if (tixingView != null) {
                tixingView.setVisibility(View.VISIBLE);
            }
            bindClickOrHide(tixingView, true);
        } else {
            bindClickOrHide(tixingView, isDoubleAuth);
        }
        addRemoveZixuanView = findViewById(R.id.ll_add_remove_zixuan);
        addRemoveIcon = (ImageView) findViewById(R.id.iv_add_remove_zixuan);
        addRemoveText = (TextView) findViewById(R.id.tv_add_remove_zixuan);
        moreLayout = findViewById(R.id.ll_more);
        // ll_more and the add button get the listener without any change to their visibility.
        if (moreLayout != null) {
            moreLayout.setOnClickListener(this);
        }
        addButton = (Button) findViewById(R.id.add);
        if (addButton != null) {
            addButton.setOnClickListener(this);
        }
        moreButton = (Button) findViewById(R.id.more);
        bindClickOrHide(moreButton, true);
        // 股票日记
        stockDiaryView = findViewById(R.id.stock_diary);
        bindClickOrHide(stockDiaryView, isDoubleAuth);
        // 预警
        prewarningView = findViewById(R.id.stock_prewarning);
        // The label of the prewarning view follows isDingPanMode, so the same view opens either
        // warning page in onClick.
        if (HqCorePropertyUtils.getProperty().stockWarningEnabled) {
            bindClickOrHide(prewarningView, true);
            if (prewarningView != null) {
                prewarningView.setVisibility(View.VISIBLE);
                TextView tv = (TextView) findViewById(R.id.prewarning_text);
                if (tv != null) {
                    tv.setText(getContext().getString(isDingPanMode ? R.string.stock_dingpan : R.string.stock_yujing));
                }
            }
        } else {
            bindClickOrHide(prewarningView, isDoubleAuth);
            if (prewarningView != null) {
                prewarningView.setVisibility(View.GONE);
            }
        }

        mairuView = findViewById(R.id.mairu);
        // The three option trade views show or hide according to bool resources, not core
        // properties.
        bindClickOrHide(mairuView, getResources().getBoolean(R.bool.hq_qiquan_show_mairu));
        maichuView = findViewById(R.id.maichu);
        bindClickOrHide(maichuView, getResources().getBoolean(R.bool.hq_qiquan_show_maichu));
        chedanView = findViewById(R.id.chedan);
        bindClickOrHide(chedanView, getResources().getBoolean(R.bool.hq_qiquan_show_chedan));
        shareView = findViewById(R.id.share);
        bindClickOrHide(shareView, true);
        // indexView starts GONE. onForeground later makes it visible unless a market rule hides it
        // again.
        indexView = (SimpleIndexView) findViewById(R.id.indexview);
        if (indexView != null) {
            indexView.setOnClickListener(this);
            indexView.setVisibility(GONE);
            if (isElderVersionMode()) {
                indexView.setRaiseVisibility(GONE);
            }
        }
        // The divider must be found before setIndexDividerVisibility is called. After this, it
        // follows indexView through setIndexViewVisibility.
        indexDivider = findViewById(R.id.index_divider);
        setIndexDividerVisibility(GONE);
        fangdaiView = findViewById(R.id.fangdai);
        bindClickOrHide(fangdaiView, true);
        // The local moreLayout (rl_more) hides the field this.moreLayout (ll_more). The
        // addRemoveZixuanEnabled property shows ll_more together with the combined button, or
        // shows rl_more alone, and only when all three views exist.
        RelativeLayout moreLayout = (RelativeLayout) findViewById(R.id.rl_more);
        if (addRemoveZixuanView != null && this.moreLayout != null && moreLayout != null) {
            if (HqCorePropertyUtils.getProperty().addRemoveZixuanEnabled) {
                addRemoveZixuanView.setVisibility(View.VISIBLE);
                this.moreLayout.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.GONE);
            } else {
                addRemoveZixuanView.setVisibility(View.GONE);
                this.moreLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.VISIBLE);
            }
        }

        cmfbView = findViewById(R.id.cmfb);
        bindClickOrHide(cmfbView, true);
    }

    private int[] getPopupOffset() {
        // x is the right edge of this view minus the guide width, and y is one view height above
        // its top. For example, a view at (0, 1800) that is 1080 wide and 120 high, with a guide
        // width of 300, gives (780, 1680).
        int[] offset = new int[2];
        getLocationOnScreen(offset);
        offset[0] = offset[0] + getWidth() - getResources().getDimensionPixelSize(R.dimen.switch_land_guide_width);
        offset[1] = offset[1] - getHeight();
        return offset;
    }

    public void showTixingPopup(View view) {
        // Returns early while the popup is already up; otherwise a new popup and view are built on
        // every call. A null anchor builds the popup but never shows it.
        if (tixingPopup != null && tixingPopup.isShowing()) {
            return;
        }
        View popupView = createTixingPopupView();
        tixingPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // A non-null background together with outside touch lets a tap outside the popup, or the
        // back key, close it.
        tixingPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        tixingPopup.setOutsideTouchable(true);
        tixingPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        tixingPopup.setFocusable(true);
        tixingPopup.setTouchable(true);
        if (view != null) {
            try {
                int[] xy = new int[2];
                view.getLocationInWindow(xy);
                int swidth = getResources().getDimensionPixelSize(R.dimen.fenshi_bottom_poup_offestx);
                // Moves left from the anchor's x in the window by a dimension, and up by the
                // measured popup height, so the popup sits right above the anchor.
                int x = xy[0] - swidth;
                int y = xy[1] - SizeUtils.getViewSize(popupView)[1];

                tixingPopup.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
                tixingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                    }
                });
                // Any touch on the popup content closes it and consumes the touch. The entries'
                // own click listeners dismiss it first as well.
                tixingPopup.getContentView().setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (tixingPopup != null) {
                            tixingPopup.dismiss();
                        }
                        return true;
                    }
                });
            } catch (WindowManager.BadTokenException e) {
                // showAtLocation throws BadTokenException when the window is gone. It is printed,
                // and nothing is shown.
                e.printStackTrace();
            }
        }
    }

    public View createTixingPopupView() {
        // Inflates two entries. Each one closes the popup first and then opens the diary, or the
        // dingpan or price warning page chosen by isDingPanMode. Icons, text colours, the divider
        // and the background all come from the current theme.
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_ggbutton_tixing, null);
        View biJiView = view.findViewById(R.id.ggbutton_biji);
        View yuJingView = view.findViewById(R.id.ggbutton_yujing);

        biJiView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tixingPopup != null) {
                    tixingPopup.dismiss();
                }
                openStockDiary(true);
            }
        });
        yuJingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tixingPopup != null) {
                    tixingPopup.dismiss();
                }
                if (isDingPanMode) {
                    openDingPanWarning(true);
                } else {
                    openPriceWarning(true);
                }
            }
        });
        // 笔记
        ImageView biJiImg = (ImageView) biJiView.findViewById(R.id.biji_img);
        int resId = ThemeManager.getDrawableRes(getContext(), R.drawable.stock_biji);
        biJiImg.setImageResource(resId);
        // 预警
        ImageView yuJingImg = (ImageView) yuJingView.findViewById(R.id.yujing_img);
        resId = ThemeManager.getDrawableRes(getContext(), R.drawable.stock_yujing);
        yuJingImg.setImageResource(resId);
        // 文字
        int color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        TextView biJiText = (TextView) biJiView.findViewById(R.id.biji_text);
        biJiText.setTextColor(color);
        TextView yuJingText = (TextView) yuJingView.findViewById(R.id.yujing_text);
        yuJingText.setTextColor(color);
        // 分割线
        color = ThemeManager.getColor(getContext(), R.color.wd_divider);
        view.findViewById(R.id.divider0).setBackgroundColor(color);
        view.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.xiadan_dialog));
        return view;
    }

    public void openStockDiary(boolean fromPopupWindow) {
        // Does nothing without a stock. A temporary auth session goes to the default activity
        // instead. Otherwise the code and name are formatted into the diary URL and sent as a
        // frame action.
        if (stockInfo != null) {
            if (HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).isTemporary()) {
                HqCoreUtils.gotoDefaultActivity();
                return;
            }
            EQAction action = new EQGotoFrameAction(1, 2804);
            String url = getResources().getString(R.string.stock_diary_content_url);
            url = String.format(url, stockInfo.mStockCode, stockInfo.mStockName);
            action.setParam(new EQGotoParam(19, url));
            HqCoreUtils.gotoAction(action);
        }
    }

    public void openPriceWarning(boolean fromPopupWindow) {
        if (stockInfo != null) {
            // An empty or null code stops here. A known name in an unsupported market gets a
            // notice dialog. Every other case, including a null name, opens the warning frame with
            // a new stock info built from name, code and market. That local stockInfo hides the
            // field of the same name.
            String code = stockInfo.mStockCode;
            String name = stockInfo.mStockName;
            String market = stockInfo.mMarket;
            if (code == null || "".equals(code)) {
                return;
            }
            final boolean isSupportWarningMarketType = HqCoreUtils.isSupportedMarket(market, code);
            if (name != null && !isSupportWarningMarketType) {
                HXDialogHelper.getSimpleDialogBuilder().setTitleRes(R.string.revise_notice).setMessageRes(R.string.price_warning_notice17)
                        .setPositiveButton(R.string.ok_str).create(getContext()).show();
                return;
            } else {
                EQAction action = new EQGotoFrameAction(1, 2104);
                EQBasicStockInfo stockInfo = new EQBasicStockInfo(name, code, market);
                EQGotoParam param = new EQGotoParam(21, stockInfo);
                action.setParam(param);
                HqCoreUtils.gotoAction(action);
            }
        }
    }

    public void openDingPanWarning(boolean fromPopupWindow) {
        if (stockInfo != null) {
            String stockCode = stockInfo.mStockCode;
            String stockName = stockInfo.mStockName;
            String market = stockInfo.mMarket;

            if (stockCode == null || "".equals(stockCode)) {
                return;
            }

            // Uses the same market support check and empty-code rule as openPriceWarning, but
            // shows the dingpan notice text.
            final boolean isSupportZndpMarketType = HqCoreUtils.isSupportedMarket(market, stockCode);
            if (stockName != null && !isSupportZndpMarketType) {
                HXDialogHelper.getSimpleDialogBuilder().setTitleRes(R.string.revise_notice).setMessageRes(R.string.stock_dingpan_warning_notice)
                        .setPositiveButton(R.string.ok_str).create(getContext()).show();
            } else {
                String gwType;
                // gwType is chosen from the market. Markets accepted by isZndpMarketA, or "16" or
                // "19", give "1". Markets accepted by isZndpMarketB, or "32" or "35", give "0".
                // Any other market gives "47". For example market "32" formats gwType "0" and the
                // code into the page URL.
                if (StockMarketUtils.isZndpMarketA(market) || String.valueOf(16).equals(market)
                        || String.valueOf(19).equals(market)) {
                    gwType = "1";
                } else if (StockMarketUtils.isZndpMarketB(market)
                        || String.valueOf(32).equals(market) || String.valueOf(35).equals(market)) {
                    gwType = "0";
                } else {
                    gwType = "47";
                }
                EQAction action = new EQGotoFrameAction(1, 5002);
                String url = String.format(getContext().getString(R.string.zndp_ggpage_enter_url), gwType, stockCode);
                EQParam param = new EQParam(19, url);
                action.setParam(param);
                HqCoreUtils.gotoAction(action);
            }
        }

    }

    /**
     * 是否为回购代码（以 204 或 1318 开头）
     */
    public boolean isRepoOrWarrantCode() {
        // Returns false when there is no stock or no code. For example "204001" gives true and
        // "600000" gives false. parseRuntimeParam uses it to pick the fangdai label and the order
        // icon.
        if (stockInfo != null) {
            String stockCode = stockInfo.mStockCode;
            if (stockCode != null) {
                return (stockCode.startsWith("204") || stockCode.startsWith("1318"));
            }
        }
        return false;
    }


    @Override
    public void onActivity() {
        // Clears the ticker and trade state, and only unregisters the two clients from the queue.
        // Unlike onBackground and onRemove, it sends no cancel request.
        currentStock = null;
        industryCode = "";
        dataHolder = null;
        if (indexView != null) {
            indexView.setStockName(null);
            indexView.setCurrentPrice(null, 0);
            indexView.setRaise(null, 0);
        }
        if (industryClient != null) {
            QueueManagement.getInstance().unregister(industryClient);
        }
        if (priceClient != null) {
            QueueManagement.getInstance().unregister(priceClient);
        }
        fxfsTypeName = null;
        fxfsCode = null;
        tradeReady = true;
    }

    @Override
    public void onForeground() {
        // Market type 2 picks the HK list, 3 picks the US list, and anything else, including a
        // null indexView, picks the HS list.
        if (isIndexMarketType2()) {
            stockList = dpHkList;
        } else if (isIndexMarketType3()) {
            stockList = dpUsList;
        } else {
            stockList = dpHsList;
        }
        // Button refreshes need a stock. The self-stock listener is added again on every
        // foreground and removed in onRemove.
        if (stockInfo != null) {
            SelfStockServiceCompatHelper.addSelfStockChangeListener2(this);
            refreshSelfStockButtons();
            refreshAddRemoveZixuanButton();
            refreshXiaDanVisibility();
            if (HqCorePropertyUtils.getProperty().fangdaiByStockTypeEnabled) {
                updateFlashOrderVisibility();
            }
            // Either property rule can hide fangdai for this stock. bindClickOrHide with false
            // makes the view INVISIBLE and never shows it again here.
            if (HqCorePropertyUtils.getProperty().hideFangdaiForMarket
                    && StockMarketUtils.isFangdaiHiddenMarket(stockInfo.mMarket)) {
                bindClickOrHide(fangdaiView, false);
            }
            if (!HqCorePropertyUtils.getProperty().fangdaiSpecialStockEnabled
                    && StockMarketUtils.isFangdaiHiddenStock(stockInfo.mMarket, stockInfo.mStockCode)) {
                bindClickOrHide(fangdaiView, false);
            }
        }
        updateButtonBackgrounds();

        updateThemeColors();

        setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.tabbar_bg));

        // The industry path runs only when industry is enabled, the stock is in an industry index
        // or block market, and no industry code is known yet. Otherwise the price path uses the
        // first list entry as the default currentStock. It sends a request only while this view is
        // VISIBLE.
        if (!industryDisabled
                && stockInfo != null
                && (StockMarketUtils.isIndustryIndexMarket(stockInfo.mMarket)
                || StockMarketUtils.isIndustryBlockMarket(stockInfo.mMarket))
                && TextUtils.isEmpty(industryCode)) {
            industryClient.request();
        } else {
            if (currentStock == null) {
                currentStock = stockList.get(SISOID);
            }
            if (getVisibility() == View.VISIBLE) {
                priceClient.requestPriceData();
            }
        }
        // When flash order is on, stock types 1 and 4 are handed to the operation service.
        if (stockInfo != null && flashOrderEnabled) {
            int stockType = FlashOrderUtils.getStockType(stockInfo);
            if (stockType == 1 || stockType == 4) {
                HQRuntime.INSTANCE.getHQService(FenShiGGButtonOperationService.class).onAppropriateButtonClick(stockInfo);
            }
        }
        // The index view is shown first, then hidden by the first market rule that matches. Each
        // rule also hides the divider through setIndexViewVisibility.
        setIndexViewVisibility(VISIBLE);
        if (stockInfo != null) {
            boolean isCorePropertyFlagA = HqCoreUtils.isCorePropertyFlagA();
            if (isCorePropertyFlagA && (StockMarketUtils.isFlagAMarket(stockInfo.mMarket))) {
                setIndexViewVisibility(GONE);
            } else if (StockMarketUtils.isNoIndexMarket(stockInfo.mMarket)) {
                setIndexViewVisibility(GONE);
            } else if (StockMarketUtils.isUsMarket(stockInfo.mMarket)
                    && !getResources().getBoolean(R.bool.is_show_meigu_zhishu)) {
                setIndexViewVisibility(GONE);
            } else if (StockMarketUtils.isIndexGoneMarket(stockInfo.mMarket)) {
                setIndexViewVisibility(GONE);
            }
        }
        // The guide is shown only for tjd stocks when the resource allows it, and showTjdGuide
        // shows it at most once.
        if (StockMarketUtils.isTjdStock(stockInfo)
                && getResources().getBoolean(R.bool.is_show_tjd)) {
            showTjdGuide();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed when the flash order service handles it. Every other key, or an
        // unhandled back, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && HQRuntime.INSTANCE.getHQService(FlashOrderService.class).handleKeyDownEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A boolean stored under the "sp_status" group. Once showLandTeachGuide saves it as true,
     * showTjdGuide never shows the guide again.
     */
    private static final String TJD_CLICKED_COUNT_KEY = "sp_key_fengshi_tjd_clicked";

    public LandGuideTask landGuideTask;

    public final void showTjdGuide() {
        // The task is made once and reused. It runs 500 ms later so the guide appears after the
        // page has laid out.
        boolean isClicked = HQSPConfig.getBoolean("sp_status",
                TJD_CLICKED_COUNT_KEY,
                false);
        if (!isClicked) {
            if (landGuideTask == null) {
                landGuideTask = new LandGuideTask(TJD_CLICKED_COUNT_KEY, R.drawable.guide_tjd);
            }
            postDelayed(landGuideTask, 500L);
        }
    }

    /**
     * Holds the preference key and the guide drawable, so run() can show that guide and mark that
     * same key as seen.
     */
    public class LandGuideTask implements Runnable {

        public String countKey;
        public int guideRes;

        public LandGuideTask(String countKey, int guideRes) {
            this.countKey = countKey;
            this.guideRes = guideRes;
        }

        @Override
        public void run() {
            showLandTeachGuide(countKey, guideRes);
        }
    }

    public void showLandTeachGuide(String countKey, int guideRes) {
        // Builds a popup with the themed guide image centred at the guide dimensions. A tap on the
        // layout closes it. It is placed with getPopupOffset.
        RelativeLayout landTeachGuideLayout = new RelativeLayout(getContext());
        landGuidePopup = new PopupWindow(landTeachGuideLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        landGuidePopup.setFocusable(true);
        landGuidePopup.setTouchable(true);
        landGuidePopup.setOutsideTouchable(true);
        landGuidePopup.setAnimationStyle(R.style.guideAnim);
        landGuidePopup.setBackgroundDrawable(new BitmapDrawable());
        landTeachGuideLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        landTeachGuideLayout.setContentDescription("yindao");
        ImageView popupImg = new ImageView(getContext());
        popupImg.setImageResource(ThemeManager.getDrawableRes(getContext(), guideRes));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(
                R.dimen.switch_land_guide_width), getResources().getDimensionPixelSize(
                R.dimen.switch_land_guide_hight));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        landTeachGuideLayout.addView(popupImg, layoutParams);
        landTeachGuideLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (landGuidePopup != null) {
                    landGuidePopup.dismiss();
                }
            }
        });
        landGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        int offset[] = getPopupOffset();
        landGuidePopup.showAtLocation(this, Gravity.NO_GRAVITY, offset[0], offset[1]);
        // The key is saved as soon as the popup is shown, so the guide counts as seen even if the
        // user never taps it.
        HQSPConfig.saveBoolean("sp_status",
                countKey,
                true);
    }


    public void showFunctionDialog() {

        // Returns early while the dialog is showing, and does nothing without a stock. Otherwise a
        // new dialog is built on every call.
        if (functionDialog != null && functionDialog.isShowing()) {
            return;
        }
        if (stockInfo != null) {
            functionDialog = new FenShiFunctionDialog(getContext(), this);
            // Only hangqingType 1 maps to 1, and every other value, including -1, maps to 0.
            int tempType = hangqingType != 1 ? 0 : 1;
            FenShiFunctionDialogClickImpl fenShiFunctionDialogClick = new FenShiFunctionDialogClickImpl(tempType, stockInfo) {

                @Override
                public void handleItemClick(Context context, int functionID, View view) {
                    // Function id 15 is handled here by notifyZoneStatPlaced and never reaches the
                    // superclass. Every other id keeps the default handling.
                    if (functionID == 15) {
                        notifyZoneStatPlaced();
                    } else {
                        super.handleItemClick(context, functionID, view);
                    }
                }
            };
            fenShiFunctionDialogClick.setZoneStatSwitch(zoneStatSwitch);
            functionDialog.setListener(fenShiFunctionDialogClick);
            functionDialog.buildDialog();
            functionDialog.show();
        }
    }

    public void notifyZoneStatPlaced() {
        // Needs a non-empty code and a view model set through setViewModel; otherwise nothing
        // happens. stockInfo is not null here because the function dialog is only built when a
        // stock is set.
        String stockCode = stockInfo.mStockCode;
        if (stockCode != null && stockCode.length() > 0 && toolbarViewModel != null) {
            toolbarViewModel.setZoneStatNotifyLiveDatas(ZoneStatNotifyType.ZONE_STAT_NOTIFY_PLACED_IN_MIDDLE);
        }
    }

    public void setViewModel(ToolbarViewModel viewModel) {
        this.toolbarViewModel = viewModel;
    }

    public void refreshXiaDanVisibility() {
        // Only applies while the current page id equals HK_TAB_FENSHI_PAGE_ID. On other pages the
        // order view keeps whatever parseRuntimeParam set.
        if (HqCoreUtils.getCurPageId() == HK_TAB_FENSHI_PAGE_ID) {
            if (xiaDanView != null) {
                boolean b = HqCorePropertyUtils.getProperty().hkXiaDanVisible;
                if (b) {
                    xiaDanView.setVisibility(VISIBLE);
                } else {
                    xiaDanView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void parseRuntimeParam(EQParam parampara) {
        // A parameter that is not a stock info only resets tradeReady and checks the flash order
        // extras. A new stock first closes any open flash order.
        Object param = parampara.getValue();
        tradeReady = true;
        if (param instanceof EQBasicStockInfo) {
            HQRuntime.INSTANCE.getHQService(FlashOrderService.class).closeFlashOrder();
            stockInfo = (EQBasicStockInfo) param;
            String market = stockInfo.mMarket;
            // The market looked up by name is kept only in the local variable. It drives the cmfb
            // and order-disabled checks, while stockInfo.mMarket stays as given and feeds the
            // other checks.
            if (TextUtils.isEmpty(market)) {
                market = SelfStockServiceCompatHelper.getStockMarketByName(stockInfo.mStockCode, stockInfo.mStockName);
            }
            // When a fangdai view exists, its label switches to fangdai or order by
            // isRepoOrWarrantCode, and the xiaDanView rules below are skipped. In the xiaDanView
            // branch the first market rule that matches wins.
            if (fangdaiView != null) {
                isFangDai = isRepoOrWarrantCode();
                if (!isFangDai) {
                    ((TextView) fangdaiView.findViewById(R.id.xiadan_text)).setText(getResources().getString(R.string.stock_xiadan));
                } else {
                    ((TextView) fangdaiView.findViewById(R.id.xiadan_text)).setText(getResources().getString(R.string.fangdai_str));
                }
                if (StockMarketUtils.isTradeInvisibleMarket(stockInfo.mMarket)) {
                    fangdaiView.setVisibility(View.INVISIBLE);

                }
            } else if (xiaDanView != null) {
                if (StockMarketUtils.isXiaDanGoneMarket(stockInfo.mMarket)) {
                    xiaDanView.setVisibility(View.GONE);
                } else if (HqCoreUtils.isCorePropertyFlagA() && (StockMarketUtils.isFlagAMarket(stockInfo.mMarket))) {
                    xiaDanView.setVisibility(View.GONE);
                } else if (StockMarketUtils.isNoIndexMarket(stockInfo.mMarket)) {
                    xiaDanView.setVisibility(View.GONE);
                } else if (StockMarketUtils.isTradeInvisibleMarket(stockInfo.mMarket)) {
                    xiaDanView.setVisibility(View.INVISIBLE);
                } else {
                    if (HqCorePropertyUtils.getProperty().xiaDanVisible) {
                        xiaDanView.setVisibility(View.VISIBLE);
                    } else {
                        xiaDanView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Hidden when name and code are set and the market is unsupported. Shown when warnings
            // are enabled. Otherwise its visibility is left as it was.
            if ((stockInfo.mStockName != null) && (stockInfo.mStockCode != null)
                    && !HqCoreUtils.isSupportedMarket(stockInfo.mMarket, stockInfo.mStockCode)) {
                if (prewarningView != null) {
                    prewarningView.setVisibility(View.GONE);
                }
            } else if (HqCorePropertyUtils.getProperty().stockWarningEnabled) {
                if (prewarningView != null) {
                    prewarningView.setVisibility(View.VISIBLE);
                }
            }

            // && binds tighter than ||, so addRemoveZixuanEnabled alone is enough to hide the
            // tixing view, whatever the market.
            if ((stockInfo.mStockName != null) && (stockInfo.mStockCode != null)
                    && !HqCoreUtils.isSupportedMarket(stockInfo.mMarket, stockInfo.mStockCode)
                    || HqCorePropertyUtils.getProperty().addRemoveZixuanEnabled) {

                if (tixingView != null) {
                    tixingView.setVisibility(View.GONE);
                }
            } else if (HqCorePropertyUtils.getProperty().stockWarningEnabled) {
                if (tixingView != null) {
                    tixingView.setVisibility(View.VISIBLE);
                }
            }
            if (cmfbView != null) {
                cmfbView.setVisibility(StockMarketUtils.isCmfbMarket(market) ? VISIBLE : GONE);
            }
            // Without a zhengu view the method returns here. The icon, the disabled-order check
            // and the flash order extras below are then skipped.
            if (zhenguView == null) {
                return;
            }
            // Uses the stock's own market, not the local market from the name lookup.
            if (isZhenguMarket(stockInfo.mMarket)) {
                zhenguView.setVisibility(View.VISIBLE);
            } else {
                zhenguView.setVisibility(View.GONE);
            }
            if (fangdaiView != null) {// 放贷
                // The order icon is hidden only for repo codes when hideFangdaiXiaDanIcon is set.
                if (isRepoOrWarrantCode() && HqCorePropertyUtils.getProperty().hideFangdaiXiaDanIcon) {
                    xiaDanIcon.setVisibility(View.GONE);
                } else {
                    xiaDanIcon.setVisibility(View.VISIBLE);
                }
            }
            if (StockMarketUtils.isXiaDanDisabledMarket(market)) {
                // Only switches clicks off. doTrade's runnable makes the order view clickable
                // again.
                xiaDanView.setClickable(false);
            }
        }
        Object isOpenFlashOrder = parampara.getExtraValue("hq_param_open_flashorder");
        // The order type defaults to 1 unless the extra is an Integer. The call uses stockInfo,
        // which may still be the stock from an earlier call if this parameter carried none.
        if (isOpenFlashOrder instanceof Boolean && ((Boolean) isOpenFlashOrder)) {
            int flashOrderType = 1;
            Object orderType = parampara.getExtraValue("hq_param_flashorder_order_type");
            if (orderType instanceof Integer) {
                flashOrderType = (Integer) orderType;
            }

            FlashOrderService hqService = HQRuntime.INSTANCE.getHQService(FlashOrderService.class);
            hqService.callFlashOrder(this, HqCoreUtils.getCurAccount(), stockInfo, flashOrderType,
                    FlashOrderUtils.getStockType(stockInfo), "", null);
        }
    }

    /**
     * 判断市场是否支持诊股功能
     *
     * @param market 需要判断的市场
     * @return 是否支持诊股功能
     */
    public final boolean isZhenguMarket(String market) {
        // Each configured entry is a prefix test. With entries {"1"}, both market "1" and market
        // "17" match. An empty array only logs a message and then returns false.
        if (!HqCorePropertyUtils.getProperty().zhenguEnabled) {
            return false;
        }
        if (TextUtils.isEmpty(market)) {
            return false;
        }
        String[] supportZhenguMarket = getResources().getStringArray(R.array.hangqing_support_zhengu_market);
        if (supportZhenguMarket.length == 0) {
            Logger.log("开启诊股功能后，必须配置 hangqing_support_zhengu_market");
        }
        for (String marketItem : supportZhenguMarket) {
            if (market.startsWith(marketItem)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRemove() {
        // Unlike onActivity, sends cancel requests for both clients and removes both
        // registrations. It only drops the overlay reference and does not call the overlay's
        // lifecycle methods.
        currentStock = null;
        industryCode = "";
        dataHolder = null;
        if (overLayComponent != null) {
            overLayComponent = null;
        }
        SelfStockServiceCompatHelper.removeSelfStockChangeListener2(this);
        if (industryClient != null) {
            industryClient.cancelIndustryRequest();
        }
        if (priceClient != null) {
            priceClient.cancelRequest();
        }
        HQRuntime.INSTANCE.getHQService(FenShiGGButtonOperationService.class).removeAppropriate(this);
        fxfsTypeName = null;
        fxfsCode = null;
        tradeReady = true;
    }

    @Override
    public void onBackground() {
        // Closes every popup and dialog this view may have open, cancels both pending requests,
        // and closes any flash order. Dismissing overLayPopup also runs its dismiss listener,
        // which tears down the overlay component.
        if (functionDialog != null && functionDialog.isShowing()) {
            functionDialog.dismiss();
        }
        if (tixingPopup != null) {
            if (tixingPopup.isShowing()) {
                tixingPopup.dismiss();
            }
        }
        if (morePopup != null) {
            if (morePopup.isShowing()) {
                morePopup.dismiss();
            }
        }
        if (overLayPopup != null) {
            if (overLayPopup.isShowing()) {
                overLayPopup.dismiss();
            }
        }
        if (basePopup != null) {
            if (basePopup.isShowing()) {
                basePopup.dismiss();
            }
        }
        if (industryClient != null) {
            industryClient.cancelIndustryRequest();
        }
        if (priceClient != null) {
            priceClient.cancelRequest();
        }
        HQRuntime.INSTANCE.getHQService(FlashOrderService.class).closeFlashOrder();
    }

    /**
     * The outer view registers itself with the queue through getInstanceid for self-stock
     * requests. Replies sent to this instance are ignored here.
     */
    @Override
    public void request() {
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
    }

    @Override
    public int OnNotifyProcess(String notifyProcess) {
        return 0;
    }

    @Override
    public void syncSelfStockSuccess() {
        // Posts the refresh to tabHandler so it runs on that handler's thread. It does nothing
        // when tabHandler is null.
        if (tabHandler != null) {
            tabHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshAddRemoveZixuanButton();
                }
            });
        }
    }

    @Override
    public void selfStockChange(final boolean isAddSelfStock, final StockInfo changedStockInfo) {
        // When the changed code is this stock, the combined button without edit only refreshes.
        // With groups supported, a change this view did not start just updates the buttons. Its
        // own change clears selfStockPending and then also shows a dialog: the group dialog with
        // refresh callbacks when added, or dialog type 2 when removed. Without groups, an add
        // shows dialog type 1 and a removal only updates the buttons. A different stock only
        // updates the buttons, and only with groups supported.
        if (stockInfo != null && changedStockInfo != null
                && TextUtils.equals(stockInfo.mStockCode, changedStockInfo.code)) {
            if (HqCorePropertyUtils.getProperty().addRemoveZixuanEnabled
                    && !isGGPageAddRemoveSelfStockShowEdit(getContext())) {
                post(() -> refreshAddRemoveZixuanButton());
            } else {
                if (SelfStockServiceCompatHelper.getSelfStockOperation().isSupportStockGroup()) {
                    if (!selfStockPending) {
                        post(() -> updateSelfStockButtons(isAddSelfStock));
                        return;
                    }
                    selfStockPending = false;
                    if (isGGPageAddRemoveSelfStockShowEdit(getContext())) {
                        post(this::refreshAddRemoveZixuanButton);
                    }
                }
                post(() -> {
                    updateSelfStockButtons(isAddSelfStock);
                    if (isAddSelfStock) {
                        if (SelfStockServiceCompatHelper.getSelfStockOperation().isSupportStockGroup()) {
                            SelfStockServiceCompatHelper.getSelfStockOperation().showStockGroupToastDialogSpecial(
                                    getContext(), stockInfo, this::refreshButtonsDelayed, this::refreshButtonsDelayed);
                        } else {
                            SelfStockServiceCompatHelper.getSelfStockOperation().showStockGroupToastDialog(1);
                        }
                    } else if (SelfStockServiceCompatHelper.getSelfStockOperation().isSupportStockGroup()) {
                        SelfStockServiceCompatHelper.getSelfStockOperation().showStockGroupToastDialog(2);
                    }
                });
            }
        } else if (SelfStockServiceCompatHelper.getSelfStockOperation().isSupportStockGroup()) {
            post(() -> updateSelfStockButtons(isAddSelfStock));
        }
    }

    public void refreshAddRemoveZixuanButton() {
        // Does nothing when any of the three views is missing. It attaches the listener again and
        // sets the remove icon and text when isSelfStock6 reports the stock, and the add ones
        // otherwise, including when there is no stock.
        if (addRemoveZixuanView == null || addRemoveIcon == null || addRemoveText == null) {
            return;
        }
        addRemoveZixuanView.setOnClickListener(this);
        if (stockInfo != null && SelfStockServiceCompatHelper.isSelfStock6(stockInfo.mStockCode, stockInfo.mMarket)) {
            addRemoveIcon.setImageResource(R.drawable.fenshi_remove_zixuan);
            addRemoveText.setText(R.string.fenshi_remove_zixuan);
        } else {
            addRemoveIcon.setImageResource(R.drawable.fenshi_add_zixuan);
            addRemoveText.setText(R.string.fenshi_add_zixuan);
        }
    }

    public void refreshSelfStockButtons() {
        // Assumes stockInfo is set, as onForeground checks. The add button is shown only when
        // neither isSelfStock6 nor the model check finds the stock, and an empty code leaves both
        // buttons as they are.
        String stockCode = stockInfo.mStockCode;
        String market = stockInfo.mMarket;
        if (stockCode != null && !"".equals(stockCode) && addButton != null && moreButton != null) {
            if (!SelfStockServiceCompatHelper.isSelfStock6(stockCode, market) && !isInSelfStock()) {
                addButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.INVISIBLE);
            } else {
                addButton.setVisibility(View.INVISIBLE);
                moreButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateSelfStockButtons(boolean isAddSelfStock) {
        // Uses the event flag and the model check. For example isAddSelfStock false with the stock
        // absent from the model shows add, while isAddSelfStock true always shows more.
        if (addButton != null && moreButton != null) {
            if (!isAddSelfStock && !isInSelfStock()) {
                addButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.INVISIBLE);
            } else {
                addButton.setVisibility(View.INVISIBLE);
                moreButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isIndexMarketType2() {
        // Type 2 selects the HK list and type 3 the US list in onForeground. A missing indexView
        // gives false for both.
        return indexView != null && indexView.getMarketType() == 2;
    }

    public boolean isIndexMarketType3() {
        return indexView != null && indexView.getMarketType() == 3;
    }

    public boolean isInSelfStock() {
        // Delegates to the self-stock operation's model, which may differ from the isSelfStock6
        // check used elsewhere.
        return SelfStockServiceCompatHelper.getSelfStockOperation().isStockInfoContainedInModel(stockInfo);
    }

    public static String resolveDisplayName(String code, String name) {
        // Elder mode always returns the given name. Otherwise a known code gets its short label
        // from getIndexNameByCode, for example "HSI" gives "恒生", and any other code falls back to
        // the given name.
        if (isElderVersionMode()) {
            return name;
        }
        String title = getIndexNameByCode(code);
        if (title == null) {
            title = name;
        }
        return title;
    }

    public static String getIndexNameByCode(String code) {
        // Exact-match lookup with the literal on the left, so a null code falls through to return
        // null.
        if ("1A0001".equals(code)) {
            return "上证";
        }
        if ("399001".equals(code)) {
            return "深证";
        }
        if ("899050".equals(code)) {
            return "北证50";
        }
        if ("399006".equals(code)) {
            return "创业";
        }
        if ("1B0688".equals(code)) {
            return "科创50";
        }

        if ("HSI".equals(code)) {
            return "恒生";
        }
        if ("HSCEI".equals(code)) {
            return "国企";
        }
        if ("HSCCI".equals(code)) {
            return "红筹";
        }

        // 美股
        if ("DJI".equals(code)) {
            return "道指";
        }
        if ("IXIC".equals(code)) {
            return "纳指";
        }
        if ("SPX".equals(code)) {
            return "标普";
        }
        return null;
    }

    public void performAddOrRemoveSelfCode() {
        // Offline, it only shows a network toast. Online, it sets selfStockPending and detaches
        // the add button's listener for 1000 ms to block repeat taps, then toggles the stock by
        // isSelfStock6. It logs the collect event before each request. The last argument is the
        // opposite of the show-edit resource.
        if (PhoneUtils.isNetworkConnected()) {
            selfStockPending = true;
            if (addButton != null) {
                addButton.setOnClickListener(null);
            }
            tabHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (addButton != null) {
                        addButton.setOnClickListener(GGButton.this);
                    }
                }
            }, 1000L);
            if (stockInfo == null) {
                return;
            }
            if (SelfStockServiceCompatHelper.isSelfStock6(stockInfo.mStockCode, stockInfo.mMarket)) {
                HqFenShiKLineCollectUtils.INSTANCE.collectRemoveWatchlist(stockInfo);
                SelfStockServiceCompatHelper.deleteSelfcodeWithToast(
                        2205, getInstanceid(), stockInfo.mStockCode,
                        stockInfo.mMarket, !isGGPageAddRemoveSelfStockShowEdit(getContext()));
            } else {
                HqFenShiKLineCollectUtils.INSTANCE.collectAddWatchlist(stockInfo);
                SelfStockServiceCompatHelper.addSelfcodeWithToast(
                        2205, getInstanceid(), stockInfo.mStockCode,
                        stockInfo.mStockName, stockInfo.mMarket, !isGGPageAddRemoveSelfStockShowEdit(getContext()));
            }
        } else {
            HXToast.makeText(getContext(), getContext().getResources()
                            .getString(R.string.network_failure),
                    HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE).show();
        }
    }

    public int getInstanceid() {
        // Registers this view with the queue on each call and returns the id it gets, or -1 when
        // the queue is full.
        int instanceId = -1;
        try {
            instanceId = QueueManagement.getInstance().register(this);
        } catch (QueueFullException e1) {
            e1.printStackTrace();
        }
        return instanceId;
    }

    public void setStockInfo() {
        // Copies name and market from the latest Stock only when its code equals stockInfo's code.
        // Otherwise both are left unchanged.
        if (stockInfo != null && stock != null) {
            if (stock.getCode().equals(stockInfo.mStockCode)) {
                stockInfo.mStockName = stock.getName();
                stockInfo.mMarket = stock.getMarketId();
            }
        }
    }

    public void showToast(String toastBody, boolean isLengthShort, boolean isInCenter) {

        // Packs the text and flags under the shared keys into a what == 2 message for TabHandler.
        // Without a handler the message is dropped.
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString(TOAST_BODY_KEY, toastBody);
        bundle.putBoolean(TOAST_LENGTH_SHORT_KEY, isLengthShort);
        bundle.putBoolean(TOAST_IN_CENTER_KEY, isInCenter);
        message.obj = bundle;
        message.what = 2;
        if (tabHandler != null) {
            tabHandler.sendMessage(message);
        }
    }

    public void updateButtonBackgrounds() {
        // Themed drawables are set again on every foreground, so a theme change made while in the
        // background shows up.
        int addSelfStockBtnId = ThemeManager.getDrawableRes(getContext(), R.drawable.add_selfstockbtn);
        int subSelfStockBtnId = ThemeManager.getDrawableRes(getContext(), R.drawable.sub_selfstockbtn);
        if (addButton != null) {
            addButton.setBackgroundResource(addSelfStockBtnId);
        }
        if (moreButton != null) {
            moreButton.setBackgroundResource(subSelfStockBtnId);
        }
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void clear() {
    }

    public View indexDivider;
    public FenshiOverLayComponent overLayComponent;
    /**
     * Every view listed here gets the transparent selectable background in updateThemeColors. Ids
     * missing from the layout are skipped.
     */
    public int[] backgroundViewIds = {R.id.indexview, R.id.xiadan, R.id.stock_prewarning, R.id.refreshView,
            R.id.ll_add_remove_zixuan, R.id.ll_more};
    public int[] textViewIds = {R.id.xiadan_text, R.id.lungu_text, R.id.tixing_text, R.id.prewarning_text,
            R.id.refresh_text,
            R.id.tv_add_remove_zixuan, R.id.zhengu_text, R.id.tv_more};
    /**
     * imageViewIds and imageResIds are parallel arrays, both of length 5. updateThemeColors pairs
     * them by index, so an entry added to one needs a matching entry at the same index in the
     * other.
     */
    public int[] imageViewIds = {R.id.xiadan_img, R.id.xiadan_icon, R.id.refresh_icon, R.id.stock_prewarning_img,
            R.id.iv_more};
    public int[] imageResIds =
            {R.drawable.xiadan, R.drawable.xiadan, R.drawable.fenshi_hk_refresh, R.drawable.stock_prewaring, R.drawable.fenshi_more};
    public boolean isFangDai = false;
    public View fangdaiView;
    public boolean industryDisabled = false;
    public boolean flashOrderEnabled = false;

    public void updateFlashOrderVisibility() {
        // Stock type 6 keeps fangdai clickable. Any other type makes it INVISIBLE, and
        // bindClickOrHide never shows it again.
        int stockType = FlashOrderUtils.getStockType(stockInfo);
        bindClickOrHide(fangdaiView, stockType == 6);
    }

    public void bindClickOrHide(View view, boolean show) {
        // true only attaches this as the click listener and does not change visibility. false
        // makes the view INVISIBLE and keeps any listener it already had. null is ignored.
        if (view == null) {
            return;
        }
        if (show) {
            view.setOnClickListener(this);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void onGzXiaDanClick(View view) {
        // Hands the fangdai click to the operation service with this view, the clicked view and
        // the stock.
        HQRuntime.INSTANCE.getHQService(FenShiGGButtonOperationService.class).onGzXiaDanButtonClick(this, view, stockInfo);
    }

    @Override
    public void doTrade(final StuffTableStruct stuffTableStruct) {
        // Runs on GlobalHandler. It makes the order view clickable and tradeReady true, then
        // checks the struct. A subscribable reply stores the type and code, makes the order view
        // INVISIBLE and sets tradeReady false, whatever isPublicOfferingType returns.
        GlobalHandler.post(new Runnable() {


            @Override
            public void run() {
                tradeReady = true;
                xiaDanView.setClickable(true);
                if (checkFxfsSubscribable(stuffTableStruct)) {
                    fxfsTypeName = getFxfsTypeName(stuffTableStruct);
                    fxfsCode = getFxfsCode(stuffTableStruct);
                    if (isPublicOfferingType(fxfsTypeName, fxfsCode)) {
                        xiaDanView.setVisibility(INVISIBLE);
                        tradeReady = false;
                    } else {
                        xiaDanView.setVisibility(INVISIBLE);
                        tradeReady = false;
                    }
                }
            }
        });
    }


    /**
     * Requests the price of currentStock for the ticker and the overlay. Each call that needs a
     * queue id registers this client again through obtainQueueId.
     */
    public class PriceClient implements NetWorkClinet {
        public void cancelRequest() {
            // Sends an instance request for request 1253 with a queue id, then unregisters this
            // client, so a reply arriving later is not delivered here.
            RequestUtils.sendInstanceRequest(HqCoreUtils.getCurPageId(), 1253, obtainQueueId());
            QueueManagement.getInstance().unregister(this);
        }

        private int obtainQueueId() {
            int instanceId = -1;
            try {
                instanceId = QueueManagement.getInstance().register(this);
            } catch (QueueFullException e1) {
                e1.printStackTrace();
            }
            return instanceId;
        }

        public final boolean containsStock(String code) {
            // Linear search by code over the current stockList, with no side effects.
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).mStockCode.equals(code)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void receive(StuffBaseStruct stuffBaseStruct) {
            // Only table structs are used, and a holder with no values is ignored. The ticker
            // update is posted to the UI thread, where dataHolder is also assigned.
            if (stuffBaseStruct instanceof StuffTableStruct) {
                final DataHolder priceHolder = buildDataHolder(stuffBaseStruct, DATAIDS_DP_PRICE);
                if (priceHolder != null && priceHolder.size() > 0) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dataHolder = priceHolder;
                            // The display name is looked up from currentStock's code as it is when
                            // the runnable runs, not from the code in the reply.
                            String name = resolveDisplayName(currentStock != null ? currentStock.mStockCode : null,
                                    priceHolder.getValue(DATAIDS_DP_PRICE[0]));
                            if (indexView != null) {
                                indexView.setCurrentPrice(priceHolder.getValue(DATAIDS_DP_PRICE[1]),
                                        priceHolder.getColor(DATAIDS_DP_PRICE[1]));
                                indexView.setRaise(priceHolder.getValue(DATAIDS_DP_PRICE[3]),
                                        priceHolder.getColor(DATAIDS_DP_PRICE[3]));
                                indexView.setStockName(name);
                            }
                        }
                    });
                    // The overlay update is posted separately and checks overLayComponent again,
                    // because the popup may be dismissed and the component cleared before the
                    // runnable runs.
                    if (overLayComponent != null) {
                        final FenshiOverLayComponent.IndexBarData data = parseIndexData(priceHolder);
                        if (data != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (overLayComponent != null) {
                                        overLayComponent.setDataAndUpdateUI(data);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void request() {
            // Cancels any pending price request before sending a new one for currentStock, then
            // calls sendBackgroundRequest(false).
            cancelRequest();
            requestPriceData();
            RequestUtils.sendBackgroundRequest(false);
        }

        public void requestPriceData() {
            // No request is sent when currentStock or its code is missing. For example, code
            // "1A0001" with a market that isValidMarketId accepts gives
            // "\r\nstockcode=1A0001\r\nmarketcode=" followed by that market. "\r\nnolevel2" is
            // added when HS level-2 is on and the market's session is not "hk".
            String code = null;
            String market = null;
            if (currentStock != null) {
                code = currentStock.mStockCode;
                market = currentStock.mMarket;
            }
            if (!TextUtils.isEmpty(code)) {
                String protocal = "\r\nstockcode=" + code;
                if (HqCoreUtils.isValidMarketId(market)) {
                    protocal += "\r\nmarketcode=" + market;
                }

                Level2Service level2Service = HQRuntime.INSTANCE.getHQService(Level2Service.class);

                if (level2Service.isHsEnabled() && (market != null)) {
                    if (!"hk".equals(level2Service.isSdkSessionByMarket(market))) {
                        protocal += "\r\nnolevel2";
                    }
                }
                RequestUtils.sendRequest(HqCoreUtils.getCurPageId(),
                        1253, obtainQueueId(), protocal);
            }
        }
    }

    /**
     * Asks for the industry index of stockInfo, then hands over to PriceClient through
     * requestIndustryAndPrice.
     */
    public class IndustryClient implements NetWorkClinet {
        public void cancelIndustryRequest() {
            // Same cancel pattern as PriceClient, but for request 1213.
            RequestUtils.sendInstanceRequest(HqCoreUtils.getCurPageId(), 1213, obtainQueueId());
            QueueManagement.getInstance().unregister(this);
        }

        private int obtainQueueId() {
            int instanceId = -1;
            try {
                instanceId = QueueManagement.getInstance().register(this);
            } catch (QueueFullException e1) {
                e1.printStackTrace();
            }
            return instanceId;
        }

        @Override
        public void receive(StuffBaseStruct stuffBaseStruct) {
            // A reply that is not a table gives null, and the first HS entry becomes currentStock
            // only if none is set yet. A table reply without the keys still gives an empty holder.
            // Its code is then null, so the posted branch also falls back to the first HS entry.
            final DataHolder industryHolder = buildDataHolder(stuffBaseStruct, DATAIDS_INDUSTRY);
            if (industryHolder == null) {
                if (currentStock == null) {
                    currentStock = dpHsList.get(SISOID);
                }
                requestIndustryAndPrice();
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The industry name, price and raise are shown only when
                        // showIndustryIndexName is set. The code and market are stored either way.
                        if (indexView != null && HqCorePropertyUtils.getProperty().showIndustryIndexName) {
                            indexView.setStockName(resolveDisplayName(industryHolder.getValue(DATAIDS_INDUSTRY[3]),
                                    industryHolder.getValue(DATAIDS_INDUSTRY[0])));
                            indexView.setCurrentPrice(industryHolder.getValue(DATAIDS_INDUSTRY[1]),
                                    industryHolder.getColor(DATAIDS_INDUSTRY[1]));
                            indexView.setRaise(industryHolder.getValue(DATAIDS_INDUSTRY[2]),
                                    industryHolder.getColor(DATAIDS_INDUSTRY[2]));
                        }
                        // The stored industryCode also stops onForeground from asking for the
                        // industry again until onActivity or onRemove clears it.
                        industryCode = industryHolder.getValue(DATAIDS_INDUSTRY[3]);
                        industryMarket = industryHolder.getValue(DATAIDS_INDUSTRY[4]);
                        if (TextUtils.isEmpty(industryCode)) {
                            currentStock = dpHsList.get(SISOID);
                        } else {
                            currentStock = new EQBasicStockInfo("", industryCode, industryMarket);
                        }
                        requestIndustryAndPrice();
                    }

                });
            }

        }

        @Override
        public void request() {
            // Needs stockInfo. The market is added to the protocol only when it is a valid id.
            if (stockInfo != null) {
                String protocal = "\r\nstockcode=" + stockInfo.mStockCode;
                if (HqCoreUtils.isValidMarketId(stockInfo.mMarket)) {
                    protocal += "\r\nmarketcode=" + stockInfo.mMarket;
                }
                RequestUtils.sendRequest(HqCoreUtils.getCurPageId(),
                        1213, obtainQueueId(), protocal);
            }
        }

        public final void requestIndustryAndPrice() {
            // Closes the industry request, unregisters, and then starts the price request for the
            // currentStock just set. priceClient comes from onFinishInflate.
            RequestUtils.sendInstanceRequest(HqCoreUtils.getCurPageId(), 1213, obtainQueueId());
            QueueManagement.getInstance().unregister(this);
            priceClient.request();
        }
    }

    public void updateStockInfo(Stock stock) {
        // Keeps the latest Stock and then copies its name and market into stockInfo through
        // setStockInfo.
        this.stock = stock;
        setStockInfo();
    }


    public static DataHolder buildDataHolder(StuffBaseStruct stuffBaseStruct, int[] keys) {
        // A non-table struct gives null. For each key, only the first value and colour are kept,
        // and keys with no data or no colour are skipped. For example key 10 with data ["3050.12"]
        // is stored, while a missing key 34315 later reads as null with colour 0.
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct dpStruct = (StuffTableStruct) stuffBaseStruct;
            int length = keys.length;
            DataHolder holder = new DataHolder();
            for (int i = 0; i < length; i++) {
                int key = keys[i];
                String[] data = dpStruct.getData(key);
                int[] color = dpStruct.getDataColor(key);
                if (data != null && data.length != 0 && color != null && color.length != 0) {
                    String value = data[0];
                    holder.putValue(key, value);
                    holder.putColor(key, color[0]);
                }
            }
            return holder;
        }
        return null;
    }

    public static class DataHolder {
        /**
         * Values and colours are keyed by data id in separate sparse arrays. getColor returns 0
         * for an id that has no colour.
         */
        public SparseArray<String> stringValues = new SparseArray<String>();
        public SparseIntArray colorValues = new SparseIntArray();

        public void putValue(int dataId, String str) {
            stringValues.put(dataId, str);
        }

        public String getValue(int dataId) {
            return stringValues.get(dataId);
        }

        public void putColor(int dataId, int color) {
            colorValues.put(dataId, color);
        }

        public int getColor(int dataId) {
            return colorValues.get(dataId);
        }

        public int size() {
            // Counts only string values, which buildDataHolder always stores together with a
            // colour.
            return stringValues.size();
        }
    }

    public final boolean isPublicOfferingType(String fxfsType, String fxfsCode) {
        // True when the type name equals either constant or the code is "I" or "F". For example
        // type null with code "F" gives true.
        return FXFS_TYPE_A.equals(fxfsType) || FXFS_TYPE_B.equals(fxfsType) || "I".equals(fxfsCode) || "F".equals(fxfsCode);

    }

    public boolean hasValidQuote(String price, String zhangdiefu) {
        // Both strings must be non-empty. The result is false only when both are "--". For example
        // ("--", "1.2%") gives true.
        if (price != null && price.length() != 0 && zhangdiefu != null && zhangdiefu.length() != 0) {
            return !"--".equals(price) || !"--".equals(zhangdiefu);
        }
        return false;
    }

    public View createMorePopupView(final boolean isSupportStockGroup) {
        // The sub entry closes the popup, returns on an empty code, sets selfStockPending, and
        // then toggles the stock with groups or always deletes it without groups. Its toast
        // helpers always get false as their last argument.
        final Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_ggbutton_more, null);
        View subButton = view.findViewById(R.id.ggbutton_sub);
        subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                String stockCode = stockInfo.mStockCode;
                if ((stockCode == null) || TextUtils.isEmpty(stockCode)) {
                    return;
                }
                selfStockPending = true;
                if (isSupportStockGroup) {
                    if (SelfStockServiceCompatHelper.isSelfStock6(stockInfo.mStockCode, stockInfo.mMarket)) {
                        SelfStockServiceCompatHelper.deleteSelfcodeWithToast(
                                2205,
                                getInstanceid(), stockInfo.mStockCode,
                                stockInfo.mMarket, false);
                    } else {
                        SelfStockServiceCompatHelper.addSelfcodeWithToast(
                                2205,
                                getInstanceid(), stockInfo.mStockCode,
                                stockInfo.mStockName, stockInfo.mMarket, false);
                    }
                } else {
                    SelfStockServiceCompatHelper.deleteSelfcodeWithToast(
                            2205,
                            getInstanceid(), stockInfo.mStockCode,
                            stockInfo.mMarket, false);
                }
            }
        });
        //编辑分组入口
        TextView editGroup = (TextView) view.findViewById(R.id.ggbutton_edit_its_group_text);
        // The edit entry opens the group editor. Both callbacks refresh the buttons on the next
        // loop pass.
        editGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                if (stockInfo == null) {
                    return;
                }
                SelfStockServiceCompatHelper.getSelfStockOperation().showEditSelfCodeDialog(
                        getContext(),
                        stockInfo,
                        null,
                        () -> refreshButtonsDelayed(),
                        null,
                        () -> refreshButtonsDelayed());
            }
        });
        ImageView subImg = (ImageView) subButton.findViewById(R.id.sub_img);
        int resId = ThemeManager.getDrawableRes(getContext(), R.drawable.del_selfcode);
        subImg.setImageResource(resId);
        int color = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        TextView subText = (TextView) subButton.findViewById(R.id.sub_text);
        subText.setTextColor(color);
        int dividerColor = ThemeManager.getColor(getContext(), R.color.wd_divider);
        view.findViewById(R.id.divider0).setBackgroundColor(dividerColor);
        view.findViewById(R.id.divider1).setBackgroundColor(dividerColor);

        // In group mode the sub entry loses its icon and indicator, centres its text, fills the
        // width, and shows delete in red or add in blue according to isSelfStock6. Without groups
        // only the themed dialog background is set.
        if (isSupportStockGroup) {
            subImg.setVisibility(GONE);
            editGroup.setVisibility(VISIBLE);
            editGroup.setTextColor(color);
            subButton.findViewById(R.id.sub_indicate).setVisibility(GONE);
            view.findViewById(R.id.divider0).setVisibility(VISIBLE);
            view.findViewById(R.id.divider1).setVisibility(VISIBLE);
            view.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_color_23));
            // 设置textview居中
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) subText.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ggbutton_more_layout);
            layout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            layout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            if (stockInfo != null) {
                if (SelfStockServiceCompatHelper.isSelfStock6(stockInfo.mStockCode, stockInfo.mMarket)) {
                    subText.setText(getResources().getString(R.string.delete_self_stock));
                    subText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_red));
                } else {
                    subText.setText(getResources().getString(R.string.add_self_stock));
                    subText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_blue));
                }
            }
        } else {
            view.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.xiadan_dialog));
        }
        return view;
    }

    public void showMorePopup(View view, final boolean isSupportStockGroup) {
        // Returns early while open. Group mode uses a full-width popup and dims the window to 0.4,
        // and the dismiss listener restores it.
        if (morePopup != null) {
            if (morePopup.isShowing()) {
                return;
            }
        }

        View popupView = createMorePopupView(isSupportStockGroup);
        if (isSupportStockGroup) {
            morePopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        } else {
            morePopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        }
        morePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        morePopup.setOutsideTouchable(true);
        morePopup.setAnimationStyle(android.R.style.Animation_Dialog);
        morePopup.setFocusable(true);
        morePopup.setTouchable(true);

        if (view != null) {
            try {
                int[] xy = new int[2];
                view.getLocationInWindow(xy);
                int viewWidth = SizeUtils.getViewSize(popupView)[0];
                // Centres the popup over the anchor. For example an anchor at x 500 that is 100
                // wide, with a popup 300 wide, gives x = 500 - 150 + 50 = 400. y is the anchor's y
                // minus the popup height.
                int x = xy[0] - viewWidth / 2 + view.getWidth() / 2;
                if (isSupportStockGroup) {
                    setWindowAlpha(0.4f);
                }
                int y = xy[1] - SizeUtils.getViewSize(popupView)[1];
                morePopup.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
                morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (isSupportStockGroup) {
                            restoreWindowAlpha();
                        }
                    }
                });
                // Any touch on the content closes the popup and consumes the touch.
                morePopup.getContentView().setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (morePopup != null) {
                            morePopup.dismiss();
                        }
                        return true;
                    }
                });
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    public void restoreWindowAlpha() {
        // Undoes setWindowAlpha: alpha goes back to 1 and the dim flag is cleared. It does nothing
        // when there is no current activity.
        Activity activity = HqCoreUtils.getCurActivity();
        if (activity != null) {
            WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
            wl.alpha = 1f;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(wl);
        }
    }

    public void setWindowAlpha(float alpha) {
        // Changes the attributes of the current activity's window, not this view, and adds the dim
        // flag. It does nothing when there is no current activity.
        Activity activity = HqCoreUtils.getCurActivity();
        if (activity != null) {
            WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
            wl.alpha = alpha;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(wl);
        }
    }

    public void refreshButtonsDelayed() {
        // Posts both refreshes so they run after the current callback, once the self-stock state
        // has changed.
        post(new Runnable() {

            @Override
            public void run() {
                refreshSelfStockButtons();
                refreshAddRemoveZixuanButton();
            }
        });
    }

    public final String getFxfsTypeName(StuffTableStruct stuffTableStruct) {
        // Returns the first value stored under data id 89, or null when it is missing or empty.
        String typeName = null;
        String[] sb = stuffTableStruct.getData(89);
        if (sb != null) {
            if (sb.length > 0) {
                typeName = sb[0];
            }
        }
        return typeName;
    }


    public final String getFxfsCode(StuffTableStruct stuffTableStruct) {
        // Returns the first value stored under data id 128, or null when it is missing or empty.
        String code = null;
        String[] s = stuffTableStruct.getData(128);
        if (s != null) {
            if (s.length > 0) {
                code = s[0];
            }
        }
        return code;
    }

    public final boolean checkFxfsSubscribable(
            StuffTableStruct stuffTableStruct) {
        // True when id 34839 starts with "P". Otherwise true only when the first value of id 127
        // equals the xsb_fxfs_label string resource.
        String[] sb = stuffTableStruct.getData(34839);
        if (sb != null) {
            if (sb.length > 0) {
                if ("P".equals(sb[0])) {
                    return true;
                }
            }
        }
        String[] subName = stuffTableStruct.getData(127);

        return subName != null && subName.length > 0
                && TextUtils.equals(subName[0], Utils.getApp().getResources().getString(R.string.xsb_fxfs_label));
    }

    /**
     * 点击节流：间隔内只响应一次点击
     */
    public static class ClickThrottle {
        /**
         * Static, so it is shared by every instance. An accepted click on any GGButton blocks the
         * others until the reset task runs.
         */
        public static Boolean isIdle = true;
        public Runnable resetTask = () -> {
            isIdle = true;
        };

        public Boolean tryClick(View v, Long throttle) {
            // For example, a click at 0 ms returns true and schedules the reset for 500 ms later,
            // a click at 200 ms returns false, and a click at 600 ms returns true.
            if (isIdle) {
                isIdle = false;
                v.postDelayed(resetTask, throttle);
                return true;
            }
            return false;
        }
    }

    public ClickThrottle clickThrottle = new ClickThrottle();

    public GGButton(Context context, AttributeSet attrs) {
        // LayoutInflater uses this two-argument constructor, so views inflated from XML get a
        // tabHandler.
        super(context, attrs);
        tabHandler = new TabHandler();
    }

    public GGButton(Context context) {
        // tabHandler stays null here, so showToast and syncSelfStockSuccess do nothing.
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Reads the stock fields before throttling, so stockInfo must already be set by
        // parseRuntimeParam. Then a single throttle gate covers every button, and the handling is
        // chosen by view id.
        int btnId = view.getId();
        String stockCode = stockInfo.mStockCode;
        String stockName = stockInfo.mStockName;
        String market = stockInfo.mMarket;
        if (!clickThrottle.tryClick(view, CLICK_INTERVAL_MS)) {
            return;
        }
        if (btnId == R.id.indexview) {
            HqCollectUtils instance = HqCollectUtils.INSTANCE;
            HashMap<String, Object> hashMap = instance.buildStockParams(stockInfo);
            hashMap.put("button_name", "指数选择");
            instance.trackParams("gg_1_1_1_80", hashMap);
            // Flips the arrow down while the overlay is open. The overlay's dismiss listener turns
            // it back up.
            indexView.setArrowRes(ThemeManager.getDrawableRes(
                    getContext(), R.drawable.index_arrow_down));
            showOverLayPopup(view, indexView.getMarketType());
        } else if (btnId == R.id.xiadan) {
            FenShiGGButtonOperationService service = HQRuntime.INSTANCE.getHQService(FenShiGGButtonOperationService.class);

            FenShiGGButtonOperationService.XiaDanButtonEvent xiaDanButtonEvent =
                    FenShiGGButtonOperationService.XiaDanButtonEvent.NONE;
            // tradeReady true gives FlashOrder. Otherwise the inquiry check comes before the
            // subscription check, and if neither matches the event stays NONE.
            if (tradeReady) {
                xiaDanButtonEvent = FenShiGGButtonOperationService.XiaDanButtonEvent.FlashOrder;
            } else if (ZxqygzUtils.isGkfxXunjia(fxfsCode, fxfsTypeName)) {
                xiaDanButtonEvent = FenShiGGButtonOperationService.XiaDanButtonEvent.PublicOfferingInquiry;//打开询价界面
            } else if (ZxqygzUtils.isGkfxShengou(fxfsCode, fxfsTypeName)) {
                xiaDanButtonEvent = FenShiGGButtonOperationService.XiaDanButtonEvent.PublicOfferingSubscription;// 打开申购界面
            }

            service.onXiaDanButtonClick(this, view, stockInfo, xiaDanButtonEvent);
        } else if (btnId == R.id.add) {
            HqCollectUtils instance = HqCollectUtils.INSTANCE;
            HashMap<String, Object> hashMap = instance.buildStockParams(stockInfo);
            hashMap.put("button_name", "加自选");
            instance.trackParams("gg_1_1_1_87", hashMap);
            // Adds only with a non-empty code. The toast helper's last argument is true only when
            // stock groups are not supported.
            if (stockCode != null && !"".equals(stockCode)) {
                selfStockPending = true;
                SelfStockServiceCompatHelper.addSelfcodeWithToast(2205,
                        getInstanceid(), stockCode, stockName, stockInfo.mMarket,
                        !SelfStockServiceCompatHelper.getSelfStockOperation().isSupportStockGroup());
            }
        } else if (btnId == R.id.more) {
            showMorePopup(view, SelfStockServiceCompatHelper.getSelfStockOperation().isSupportStockGroup());
        } else if (btnId == R.id.ll_more) {
            showFunctionDialog();
        } else if (btnId == R.id.ll_add_remove_zixuan) {
            HqCollectUtils instance = HqCollectUtils.INSTANCE;
            HashMap<String, Object> hashMap = instance.buildStockParams(stockInfo);
            hashMap.put("button_name", "删自选");
            instance.trackParams("gg_1_1_1_88", hashMap);
            performAddOrRemoveSelfCode();
        } else if (btnId == R.id.stock_diary) {
            openStockDiary(false);
        } else if (btnId == R.id.stock_prewarning) {
            if (isDingPanMode) {
                openDingPanWarning(false);
            } else {
                openPriceWarning(false);
            }
        } else if (btnId == R.id.zhengu) {
            // An empty code shows the network_not_avaliable text. A code missing from the runtime
            // map shows the zhengu_notsupport text.
            if (stockCode == null || stockCode.length() <= 0) {
                showToast(getContext().getResources().getString(R.string.network_not_avaliable), false, false);
                return;
            }
            String[] parms = HQRuntimeData.getInstance().getStockArrayMap().get(stockCode);
            if (parms == null) {
                showToast(getContext().getResources().getString(R.string.zhengu_notsupport), false, false);
                return;
            }
            String zhangdiefu = parms[0];
            String zhangfu = parms[1];
            // Formats the code and name into the URL. For example, values "1.2" and "3%" with
            // zhenguAppendQuote on add "||1.2||3%" to it.
            if (hasValidQuote(zhangdiefu, zhangfu)) {
                String url = getContext().getString(R.string.zhengu_url);
                if (url != null) {
                    url = String.format(url, stockCode, stockName);
                    StringBuffer ss = new StringBuffer(url);
                    if (HqCorePropertyUtils.getProperty().zhenguAppendQuote) {
                        ss.append(TAG_CONNECTOR);
                        ss.append(zhangdiefu);
                        ss.append(TAG_CONNECTOR);
                        ss.append(zhangfu);
                    }
                    EQGotoParam gotoParam = new EQGotoParam(103, ss.toString());
                    EQAction eqaction = new EQGotoFrameAction(1, 2799);
                    eqaction.setParam(gotoParam);
                    HqCoreUtils.gotoAction(eqaction);
                }
            } else {
                String dialogMessage = getContext().getResources().getString(R.string.zhengu_notsupport);
                showToast(dialogMessage, false, false);
            }
        } else if (btnId == R.id.ll_maijijin) {
            // 不处理
        } else if (btnId == R.id.introduction) {
            // Formats the code into the introduction URL and opens it in a browser frame with the
            // introduction title.
            if (stockInfo != null) {
                String url = getResources().getString(R.string.introduction_gjs_url);
                String title = getResources().getString(R.string.introduction_gjs);
                url = String.format(url, stockInfo.mStockCode);
                EQAction action = new EQGotoFrameAction(1, 2804);
                action.setParam(new EQGotoParam(19,
                        CommonBrowserEnity.createCommonBrowserEnity(title, url)));
                HqCoreUtils.gotoAction(action);
            }
        } else if (btnId == R.id.stock_tixing) {
            showTixingPopup(view);
        } else if (btnId == R.id.fangdai) {
            onGzXiaDanClick(view);
        } else if (btnId == R.id.share) {
            takeScreenShot();
        } else if (btnId == R.id.cmfb) {
            // Climbs to the GGBasePage ancestor, then to its surface view and the fenshi unit, and
            // returns silently when any of them is missing. The screen switches only when hasBit2
            // is false for the unit's rid.
            GGBasePage parent = getFenShiRootView(this);
            if (parent == null) return;
            CurveSurfaceView curfaceView = parent.getCurfaceView();
            if (curfaceView == null) return;
            CurveUnit fenshiUnit = curfaceView.getFenshiUnit();
            if (fenshiUnit == null) return;
            boolean hasBit2 = CurveConfig.hasBit2(fenshiUnit.getRid());
            if (!hasBit2) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("showFunctionNow", true);
                bundle.putInt("landFunctionType", 1);
                CurveScreenSwitchManager.changeScreen(this.stockInfo, bundle);
            }
        }
    }

    public GGBasePage getFenShiRootView(View findView) {
        // Walks up the parent chain one level per call and returns the first parent that is a
        // GGBasePage, or null once a null parent is passed in.
        if (findView == null) return null;
        ViewGroup parent = (ViewGroup) findView.getParent();
        if (parent instanceof GGBasePage) {
            return (GGBasePage) parent;
        }
        return getFenShiRootView(parent);
    }

    public void showOverLayPopup(View anchor, int zhishuType) {
        // The old popup is dismissed before a new component is assigned, because its dismiss
        // listener sets overLayComponent to null.
        if (overLayPopup != null && overLayPopup.isShowing()) {
            overLayPopup.dismiss();
        }

        // zhishuType 2 inflates the HK layout, and any other type inflates the default overlay
        // layout.
        if (zhishuType == 2) {
            overLayComponent = (FenshiOverLayComponent) LayoutInflater.from(getContext()).inflate(
                    R.layout.component_fenshi_hk_guzhi_overlay, null);
        } else {
            overLayComponent = (FenshiOverLayComponent) LayoutInflater.from(getContext()).inflate(
                    R.layout.component_fenshi_overlay, null);
        }

        // The overlay is filled from the last dataHolder and the list built by buildOverLayData. A
        // selection is sent back through onStockChange.
        overLayComponent.addOnSelectIndexChange(this::onStockChange);
        FenshiOverLayComponent.IndexBarData data = parseIndexData(dataHolder);
        overLayComponent.setDataAndUpdateUI(data);
        OverLayDataHolder overLayDataHolder = buildOverLayData(industryCode, industryMarket);
        EQParam param = new EQParam(0, overLayDataHolder);
        overLayComponent.parseRuntimeParam(param);
        overLayComponent.onForeground();

        overLayPopup = new PopupWindow(overLayComponent);
        overLayPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        overLayPopup.setHeight(getResources().getDimensionPixelSize(R.dimen.fenshi_overlay_height));
        overLayPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        overLayPopup.setOutsideTouchable(true);
        overLayPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        overLayPopup.setFocusable(true);
        overLayPopup.setTouchable(true);
        // On dismiss: the arrow turns back up, the component goes through background and remove
        // and is cleared. Unless the activity state check passes, lifecycle events 3 then 2 are
        // sent again, but only when the current page is the controller stored in
        // onPageFinishInflate.
        overLayPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (indexView != null) {
                    indexView.setArrowRes(ThemeManager.getDrawableRes(
                            getContext(), R.drawable.index_arrow_up));
                }
                if (overLayComponent != null) {
                    overLayComponent.onBackground();
                    overLayComponent.onRemove();
                    overLayComponent = null;
                }
                if (HqCoreUtils.isActivityStateAtLeast5()) {
                    return;
                }
                HXUIController uiController = HqCoreUtils.getCurPage();
                if (uiController == GGButton.this.uiController) {
                    uiController.dispatchLifecycleEvent(3);
                    uiController.dispatchLifecycleEvent(2);
                }
            }
        });

        try {
            // The popup is shown only in activity state 4. A BadTokenException is printed instead
            // of crashing.
            if (HqCoreUtils.isActivityState4()) {
                overLayPopup.showAsDropDown(anchor);
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public OverLayDataHolder buildOverLayData(String industryCode, String industryMarket) {

        // An industry entry is put first only when industry is enabled and a code is known. count
        // then holds the index of currentStock in names. For example with an industry entry,
        // stockList [A, B, C] and currentStock B, names is [industry, A, B, C] and count is 2.
        OverLayDataHolder overLayDataHolder = new OverLayDataHolder();

        if (industryDisabled
                || TextUtils.isEmpty(industryCode)) {
            fillOverLayData(overLayDataHolder, stockList, null);
        } else {
            EQBasicStockInfo industryInfo = new EQBasicStockInfo("行业板块", industryCode, industryMarket);
            fillOverLayData(overLayDataHolder, stockList, industryInfo);
        }

        int count = overLayDataHolder.names.length;

        int index = 0;
        // The search runs only if stockList.contains(currentStock), which relies on the element
        // type's equals. Otherwise the index stays 0.
        if (currentStock != null && !TextUtils.isEmpty(currentStock.mStockCode) && stockList.contains(currentStock)) {
            for (int i = 0; i < count; i++) {
                if (currentStock.mStockCode.equals(overLayDataHolder.names[i])) {
                    index = i;
                    break;
                }
            }
        }
        overLayDataHolder.count = index;

        return overLayDataHolder;
    }

    public void fillOverLayData(OverLayDataHolder dataHolder,
                                List<EQBasicStockInfo> stockList,
                                EQBasicStockInfo industryStockInfo) {
        // Arrays sized to the list plus one for an optional industry entry. List items are shifted
        // by index, so the industry entry stays at position 0.
        int size = stockList.size();
        if (industryStockInfo != null) {
            size += 1;
        }
        String[] names = new String[size];//代码
        String[] markets = new String[size];//市场
        String[] values = new String[size];//显示的名称
        int index = 0;
        if (industryStockInfo != null) {
            names[index] = industryStockInfo.mStockCode;
            markets[index] = industryStockInfo.mMarket;
            values[index] = industryStockInfo.mStockName;
            index++;
        }

        for (int i = 0; i < stockList.size(); i++) {
            EQBasicStockInfo stockInfo = stockList.get(i);
            names[i + index] = stockInfo.mStockCode;
            markets[i + index] = stockInfo.mMarket;
            values[i + index] = stockInfo.mStockName;
        }

        dataHolder.names = names;
        // Market ids go into the holder's colors field and display names into values.
        dataHolder.colors = markets;
        dataHolder.values = values;
    }

    public static FenshiOverLayComponent.IndexBarData parseIndexData(DataHolder holder) {
        // A null holder, or one where both name and price are empty, gives null. A missing amount
        // or rate becomes "--", so for example amount "12.3" and no rate give "12.3  --". The
        // change colour is taken from the amount id.
        if (holder != null) {
            String name = holder.getValue(DATA_ID_STOCK_NAME);
            String price = holder.getValue(DATA_ID_CURRENT_PRICE);
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(price)) {
                return null;
            }
            FenshiOverLayComponent.IndexBarData data = new FenshiOverLayComponent.IndexBarData();
            data.setStockName(name);
            data.setNameColor(holder.getColor(DATA_ID_STOCK_NAME));
            data.setStockPrice(price);
            data.setPriceColor(holder.getColor(DATA_ID_CURRENT_PRICE));

            String amount = holder.getValue(DATA_ID_CHANGE_AMOUNT);
            if (TextUtils.isEmpty(amount)) {
                amount = "--";
            }
            String rate = holder.getValue(DATA_ID_CHANGE_RATE);
            if (TextUtils.isEmpty(rate)) {
                rate = "--";
            }
            String change = amount + "  " + rate;

            data.setChangePercent(change);
            data.setChangeColor(holder.getColor(DATA_ID_CHANGE_AMOUNT));

            return data;
        }
        return null;
    }

    public void onStockChange(EQBasicStockInfo stockInfo) {
        // Called when an index is picked in the overlay. An empty code is ignored. The price and
        // raise are cleared until PriceClient replies for the new currentStock.
        if (stockInfo != null) {
            String code = stockInfo.mStockCode;
            if (!TextUtils.isEmpty(code)) {
                currentStock = stockInfo;
                if (indexView != null) {
                    indexView.setStockName(resolveDisplayName(stockInfo.mStockCode,
                            stockInfo.mStockName));
                    indexView.setCurrentPrice(null, 0);
                    indexView.setRaise(null, 0);
                }
                priceClient.request();
            }
        }
    }

    public void takeScreenShot() {
        HQRuntime.INSTANCE.getHQService(HQShareService.class).screenShot();
    }

    public void updateThemeColors() {
        // Applies the theme's selectable background, text colour and image drawables by id. Ids
        // that are missing, or that are not the expected view type, are skipped. The divider gets
        // the theme divider colour.
        int res = HXUIResHelper.getResIdByAttr(getContext(), R.attr.hxui_drawable_selectable_transparent_bg);
        for (int i = 0; i < backgroundViewIds.length; i++) {
            View view = findViewById(backgroundViewIds[i]);
            if (view != null) {
                view.setBackgroundResource(res);
            }
        }
        int color = HXUIResHelper.getColorByAttr(getContext(), R.attr.hxui_color_text3);
        for (int i = 0; i < textViewIds.length; i++) {
            View view = findViewById(textViewIds[i]);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }
        for (int i = 0; i < imageViewIds.length; i++) {
            View view = findViewById(imageViewIds[i]);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(ThemeManager.getDrawableRes(
                        getContext(), imageResIds[i]));
            }
        }
        if (indexDivider != null) {
            indexDivider.setBackgroundColor(HXUIResHelper.getColorByAttr(getContext(), R.attr.hxui_color_divider));
        }
    }

    public void updateHangqingType(int hangqingType) {
        // Once hangqingType holds -1 it never changes again. Passing -1 while it holds any other
        // value stores -1.
        if (this.hangqingType != -1) {
            this.hangqingType = hangqingType;
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController uiController) {
        // The stored controller is compared with the current page when the overlay closes.
        this.uiController = uiController;
    }

    public void setIndexViewVisibility(int viciblity) {
        // The divider follows the index view. When indexView is null, the divider is left
        // unchanged.
        if (indexView != null) {
            indexView.setVisibility(viciblity);
            setIndexDividerVisibility(viciblity);
        }
    }

    public void setIndexDividerVisibility(int visibility) {
        if (indexDivider != null) {
            indexDivider.setVisibility(visibility);
        }
    }

    public HXUIController uiController;

}
