/*
 * A stock search screen. Typed text is normalized, and after a 200 ms debounce through a
 * main-looper Handler the list switches from the search-history adapter to the result adapter,
 * which is given the keyword. Clearing the field switches the list back to history. A row click,
 * the custom keyboard's confirm key or the result adapter's position callback all end in
 * openStock, which routes the chosen stock by mode: overlap, condition order, or the current
 * frameId and pageId pair. onPageFinishInflate binds views, builds adapterController and registers
 * the keyboard; parseRuntimeParam and the foreground and background callbacks then rely on that
 * controller.
 */
package com.evtanix.hq.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.stocksearch.HQStockSearchService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.view.IToast;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQTechStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.android.component.fenshitab.quicksetting.OverlapHelper;
import com.evtanix.hq.android.weituo.conditionorder.utils.ConditionOrderMarketUtils;
import com.evtanix.hq.plat.android.database.BackDoorFunction;
import com.evtanix.hq.plat.android.database.adapter.SearchStockAdapter;
import com.evtanix.hq.plat.android.database.controller.ControllerAdapterBuilder;
import com.evtanix.hq.plat.android.database.controller.StockAdapterController;
import com.evtanix.hq.plat.android.database.interfaces.EditItsDialogListener;
import com.evtanix.hq.plat.android.database.interfaces.OnLogChangeListener;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.hq.util.StockSearchKeyboardTypeHelper;
import com.evtanix.input.IHXInputManager;
import com.evtanix.input.keyboard.impl.IStockSearchKeyboard;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.KeyboardUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

/**
 * One instance is the click, item-click and touch listener for its own child views and the dialog
 * and log-change listener for its adapters, so every callback below shares the same fields.
 */
public class StockSearch extends LinearLayout implements Component, NetWorkClinet,
        View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, EditItsDialogListener, OnLogChangeListener {
    public static final String LOG_TAG = "StockSearch";

    /**
     * 类型_股票
     */
    public static final int TYPE_STOCK = 0;

    /**
     * 类型_输入
     */
    public static final int TYPE_INPUT = 1;

    public static final int STOCK_TYPE_ASSOCIATE = 1;

    // 延迟搜索时间，毫秒
    public static final int SEARCH_DELAY_MS = 200;

    /**
     * 股票请求时的最大个数
     */
    public final static int MAX_REQUEST_STOCK_COUNT = 50;

    /**
     * 进行股票搜索
     */
    public final static int MSG_SEARCH = 1;
    public static final int DEFAULT_DELAY_MS = 300;

    /**
     * Only the first onForeground with a bound input schedules the focus request on the input.
     * Later calls move focus to the list instead.
     */
    public boolean focusRequested = false;
    public String description = "StockSearch";

    /**
     * 当前界面的frameId
     */
    public int frameId = -1;
    /**
     * 当前界面的pageId
     */
    public int pageId = -1;
    /**
     * 标识是不是条件单跳转过来的，从条件单中跳转过来的，该变量值为true
     */
    public boolean conditionMode;
    public ViewGroup titleLayout;

    public EditText searchInput;

    public ImageView clearIcon;

    public TextView cancelText;

    public RelativeLayout noStockView;

    public TextView tipsText;

    public ListView historyListView;

    public LinearLayout historyFooter;
    public Button deleteHistoryButton;
    public StockAdapterController adapterController;

    /**
     * Last normalized keyword. afterTextChanged compares against it to skip edits that leave the
     * key unchanged, and the handler compares against it to drop stale messages.
     */
    public String searchCode;
    /**
     * Filled from a runtime param of value type 666 and handed to OverlapHelper together with the
     * chosen stock in overlap mode.
     */
    public EQBasicStockInfo paramStockInfo;
    /**
     * 条件单类型
     */
    public int conditionType;

    /**
     * 版面覆盖模式，点击结果交由OverlapHelper处理
     */
    public boolean overlapMode = false;
    /**
     * Read only by setupAdapters. parseRuntimeParam switches both types to their NO_ZX variants
     * before rebuilding.
     */
    public ControllerAdapterBuilder.StockBuilder.Type stockBuilderType = ControllerAdapterBuilder.StockBuilder.Type.NORMAL;
    public ControllerAdapterBuilder.LogBuilder.Type logBuilderType = ControllerAdapterBuilder.LogBuilder.Type.NORMAL;

    public ImageView backIcon;

    public boolean searchEnabled = true;

    /**
     * Set while the edit dialog is open. It stops onForeground's deferred focus request from
     * pulling focus back to the input.
     */
    public boolean editDialogShowing = false;
    /**
     * Runs on the main looper, so handleMessage may touch the list. Each message carries the key
     * as it was when posted. For example, after typing "60" and then "600" within 200 ms, the "60"
     * message was already removed, and only "600" is searched.
     */
    public Handler searchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SEARCH) {
                final String key = (String) msg.obj;
                // Second guard against a stale key: a message whose key no longer equals
                // searchCode does nothing.
                if (TextUtils.equals(searchCode, key)) {
                    // Detaches the log-change listener while results are shown. afterTextChanged
                    // re-attaches it when the field becomes empty.
                    adapterController.getLogAdapter().setOnLogChangeListener((OnLogChangeListener) null);
                    historyListView.setAdapter(adapterController.getStockListAdapter());

                    // The result adapter is attached to the list first, then given the keyword.
                    adapterController.getStockListAdapter().onKeywordChanged(searchCode);
                }
            }
        }
    };
    public static final String STOCK_GRAPH_TYPE = "stock_graph_type";

    public StockSearch(Context context) {
        super(context);
    }

    public StockSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called by the keyboard's confirm key. With results and non-empty text, it opens the first
     * result as TYPE_STOCK. If reading that item throws, it falls back to TYPE_INPUT with null
     * info. Both fallback paths here pass null info, which in openStock always shows the no-stock
     * view.
     */
    public final void performSearch() {
        int searchCount = adapterController.getStockListAdapter().getCount();
        int searchKeyLength = searchInput.getText().toString().length();
        if (searchCount > 0 && searchKeyLength > 0) {
            // 搜索到股票直接打开第一个搜索结果
            try {
                StockInfo stock = adapterController.getStockListAdapter()
                        .getItem(0);
                String stockName = stock.name;
                String stockCode = stock.code;
                // The int market becomes its decimal string, for example 17 becomes "17", which
                // openStock later parses back.
                String stockMarket = "" + stock.market;
                EQBasicStockInfo info = new EQBasicStockInfo(stockName, stockCode,
                        stockMarket);
                openStock(TYPE_STOCK, info, stockCode);
            } catch (Exception e) {
                openStock(TYPE_INPUT, null, searchInput.getText().toString());
            }
        } else {
            // 未搜索到股票进入输入状态
            String searchStr = searchInput.getText().toString();
            // Both checks must pass. Otherwise the confirm key does nothing when there are no
            // results.
            if (RegexUtils.isStockCode(searchStr) && BackDoorFunction.isBackDoorCommand(searchStr)) {
                openStock(TYPE_INPUT, null, searchInput.getText().toString());
            }
        }
    }

    /**
     * hideSoftKeyboard:隐藏软键盘
     */
    public boolean hideSoftKeyboard() {
        return Router.getService(IHXInputManager.class).hideCurrentKeyboard();
    }

    public boolean titleBarVisible() {
        return false;
    }

    @Override
    public int OnNotifyProcess(String action) {
        return 0;
    }

    public String getReqStr() {
        return null;
    }

    @Override
    public void receive(StuffBaseStruct struct) {
    }

    @Override
    public void request() {
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    public int getClassType() {
        return 0;
    }

    public void setDescription(String descrip) {
        description = descrip;
    }

    public String getDescription() {
        return description;
    }

    public void setFrameIdAndPageId(int frameId, int pageId) {
        this.frameId = frameId;
        this.pageId = pageId;
    }

    /**
     * bindViews must run first because registerKeyboard binds to searchInput, which bindViews
     * looks up. bindViews also ends in setupAdapters, so adapterController exists for every later
     * lifecycle callback.
     */
    @Override
    public void onPageFinishInflate(HXUIController uiController) {
        bindViews();
        registerKeyboard(uiController);
    }

    public int getmConditionType() {
        return conditionType;
    }

    public void setmConditionType(int mConditionType) {
        this.conditionType = mConditionType;
    }

    @Override
    public void onRemove() {
        // Drops the queue registration that addSelfCode may have made through obtainInstanceId,
        // then destroys the adapters.
        QueueManagement.getInstance().removeClient(this);
        adapterController.destroy();
    }

    @Override
    public void onForeground() {
        // Paired with unregisterSelfStockListener in onBackground.
        adapterController.registerSelfStockListener();
        if (searchInput != null && !focusRequested) {
            focusRequested = true;
            //检查是否有其他对话框阻挡显示
            post(() -> {
                if (!editDialogShowing && !isSearchRunning()) {
                    searchInput.requestFocus();
                }
            });
        } else {
            historyListView.requestFocus();
        }
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onBackground() {
        adapterController.unregisterSelfStockListener();

        if (searchInput != null) {
            // The focus change is posted so it runs after the current callback returns. The
            // keyboard is hidden right away.
            post(() -> searchInput.clearFocus());
        }
        hideSoftKeyboard();
    }

    /**
     * TYPE_STOCK needs valid info and records it in the history. TYPE_INPUT with null info shows
     * the no-stock view and stops. With info but a null code it shows an error toast and stops;
     * otherwise the input code replaces both name and code. Overlap mode wins over condition mode,
     * which wins over the frame and page checks. A stock that matches none of them is only cleared
     * from the field.
     */
    public final void openStock(int type, final EQBasicStockInfo stockInfo, String code) {
        // 当type为选中当下拉框内容时，一定要是合法的，否则，不走执行
        if (type == TYPE_STOCK) {
            if (!HqCoreUtils.isValidStockInfo(stockInfo)) {
                return;
            }

            recordSearch(stockInfo);
        } else if (type == TYPE_INPUT) {
            if (stockInfo == null) {
                // 输入不合法，进入无股票页面
                noStockView.setVisibility(View.VISIBLE);
                // 隐藏搜索记录
                if (historyListView.getVisibility() == View.VISIBLE) {
                    historyListView.setVisibility(View.GONE);
                }
                return;
            }
            // 输入不合法，给出提示
            if (code == null) {
                HXToast.makeText(getContext(), getResources().getString(
                        R.string.gfbjzr_stockcode_input_error_text1), 4000,
                        0).show();
                return;
            }
            stockInfo.mStockName = code;
            stockInfo.mStockCode = code;
        }
        hideSoftKeyboard();
        // Clearing the field fires the TextWatcher with empty text, which puts the history adapter
        // back on the list.
        searchInput.setText("");
        // Read after the TYPE_INPUT overwrite, so for input it equals code.
        String name2 = stockInfo.mStockName;
        int market = 0;
        try {
            // A null or non-numeric market leaves market at 0 and prints the trace. For example,
            // "17" gives 17.
            market = Integer.parseInt(stockInfo.mMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (overlapMode) {
            OverlapHelper.INSTANCE.handleOverlapSearch(getContext(), stockInfo, paramStockInfo);
        } else if (conditionMode) {//条件单跳转的，走这里
            // Checked again here because the TYPE_INPUT path reaches this point without
            // validation.
            if (!HqCoreUtils.isValidStockInfo(stockInfo)) {
                return;
            }
            // A true result lets the stock through. False shows the not-supported toast instead.
            boolean mIs = ConditionOrderMarketUtils.isStockRestricted(stockInfo, conditionType);
            if (mIs) {
                // Only conditionType 100404 goes to the service, and any exception from it is
                // swallowed.
                if (conditionType == 100404) {//止盈止损才如此操作
                    try {
                        HQStockSearchService service = HQRuntime.INSTANCE.getHQService(HQStockSearchService.class);
                        service.handleZhiYingZhiSun(stockInfo);
                    } catch (Exception e) {}
                } else {
                    EQBasicStockInfo basicStockInfo = stockInfo.cloneStockInfo();
                    EQAction action = EQGotoUnknownFrameAction.createForMarket(3785, basicStockInfo.mMarket);
                    EQGotoParam param = new EQGotoParam(1, basicStockInfo);
                    param.dispatchToAll();
                    action.setParam(param);
                    // The goto is posted through dispatchAction, so it runs after openStock has
                    // returned.
                    dispatchAction(action);
                }
            } else {
                showToast(getResources().getString(R.string.new_order_setting_search_toast_notsupport));
            }
            // Condition mode never falls through to the frame-based routes below.
            return;
        } else if (frameId == 2289 && pageId == 1359) {
            if (type == TYPE_STOCK || type == TYPE_INPUT) {
                addSelfCode(type, stockInfo);
            }
        } else if (frameId == 2299 && pageId == 1241) {
            // code is the argument. Every caller in this class passes it equal to
            // stockInfo.mStockCode. One-entry lists of name, code and market are saved as
            // title-bar switching data before navigation.
            EQBasicStockInfo infoData = new EQBasicStockInfo(name2, code, Integer.toString(market));
            TitleLabelListStruct struct = new TitleLabelListStruct();
            List stockNames = new List();
            stockNames.add(name2);

            List stockCodes = new List();
            stockCodes.add(code);
            List stockMarkets = new List();
            stockMarkets.add(String.valueOf(market));
            struct.setStockCodeList(stockCodes);
            struct.setStockNameList(stockNames);
            struct.setStockMarketIdList(stockMarkets);
            // 保存标题栏内切换数据
            HqCoreUtils.saveTitleLabelList(struct);
            EQAction action = new EQGotoUnknownFrameAction(1, 2205, (byte) 1,
                    Integer.toString(market));
            EQGotoParam param = new EQGotoParam(1, infoData);
            param.dispatchToAll();
            action.setParam(param);
            HqCoreUtils.gotoAction(action);

        } else if (frameId == 2302 && pageId == 1241) {
            // The market comes from the code through the helper, not from stockInfo.mMarket. Only
            // markets in isSupportedMarket's list navigate.
            String marketStr = StockSearchHelper.getInstance().getStockMarket(code);
            if (isSupportedMarket(marketStr)) {
                EQAction action = new EQGotoFrameAction(1, 2253);
                EQBasicStockInfo infoData = new EQBasicStockInfo(name2, code);
                EQGotoParam param = new EQGotoParam(1, infoData);
                param.dispatchToAll();
                action.setParam(param);
                HqCoreUtils.gotoAction(action);
            } else {
                // 弹框提示
                showToast(getContext().getString(R.string.mytrade_add_stock_not_support));
            }

        } else if (frameId == 2820) {
            String marketStr = StockSearchHelper.getInstance().getStockMarket(code);
            // The warning toast appears only when a market was found and is invalid. A null market
            // still navigates.
            if (marketStr != null && !HqCoreUtils.isValidMarket(marketStr)) {
                HXToast.makeText(getContext(), getResources().getString(
                        R.string.price_warning_notice13), 4000,
                        0).show();
            } else {
                EQAction action = new EQGotoFrameAction(1, 2104);
                EQTechStockInfo infoData = new EQTechStockInfo(name2, code);
                action.setParam(new EQGotoParam(21, infoData));
                HqCoreUtils.gotoAction(action);
            }
        }
    }

    /**
     * 股票市场是否满足需求
     *
     * @param marketStr
     * @return 市场支持时返回true, 其它返回false
     */
    public final boolean isSupportedMarket(String marketStr) {
        if (marketStr == null
                || "".equals(marketStr)) {
            return false;
        }
        if (marketCodes == null) {
            marketCodes = new ArrayList<String>(10);
            marketCodes.add("17");
            marketCodes.add("18");
            marketCodes.add("20");
            marketCodes.add("33");
            marketCodes.add("34");
            marketCodes.add("35");
            marketCodes.add("36");
        }
        return marketCodes.contains(marketStr);
    }

    /**
     * Stays null until isSupportedMarket first receives a non-empty market.
     */
    public ArrayList<String> marketCodes;

    @Override
    public void onClick(View v) {
        if (v == clearIcon) {
            // Clearing the text goes through the TextWatcher, which restores the history list.
            searchInput.setText("");
        } else if (v == cancelText || v == backIcon) {
            HqCollectUtils.INSTANCE.trackClick("search_1_1_1_2");
            // Cancel text and back icon both go back. bindViews shows only one of them.
            HqCoreUtils.gotoAction(new EQBackAction(1));
        } else if (v == deleteHistoryButton) {
            HqCollectUtils.INSTANCE.trackClick("search_1_1_1_3");
            clearHistory();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Also called from the result adapter's callback with null parent and view, so only
        // position is used.
        adapterController.getStockListAdapter().enlarged = false;

        ListAdapter adapter = historyListView.getAdapter();
        String code = null;
        String name = null;
        int market = -1;
        if (adapter != null) {
            // The current list adapter decides the source. A SearchStockAdapter is read through
            // the result adapter, and any other adapter through the log adapter, using the same
            // position.
            if (adapter instanceof SearchStockAdapter) {
                StockInfo stock = adapterController.getStockListAdapter().getItem(position);
                code = stock.code;
                name = stock.name;
                market = stock.market;
            } else {
                StockInfo stock = adapterController.getLogAdapter().getItem(position);
                code = stock.code;
                name = stock.name;
                market = stock.market;
            }
        }

        // A null name, including the case of no adapter, ends the click without tracking.
        if (name == null) {
            return;
        } else {
            EQBasicStockInfo info = new EQBasicStockInfo(name, code, "" + market);
            HqCollectUtils collectUtils = HqCollectUtils.INSTANCE;
            // Builds the analytics event from the stock's params plus the search type, method,
            // clicked position and pinyin.
            HashMap<String, Object> map = collectUtils.buildStockParams(info);
            map.put("search_type", "全局搜索");
            map.put("search_method", "主动搜索");
            map.put("click_result_position", "" + position);
            map.put("target_pinyin", info.mStockPingY);
            collectUtils.trackParams("search_1_1_1_4", map);
            // A row with a name but no code is tracked yet not opened.
            if (code != null) {
                historyListView.setVisibility(View.VISIBLE);
                openStock(TYPE_STOCK, info, code);
            }
        }
    }

    @Override
    public void onEditItsDialogDismiss() {
        this.editDialogShowing = false;
        if (searchInput != null) {
            searchInput.requestFocus();
        }
    }

    @Override
    public void onEditItsDialogShow() {
        this.editDialogShowing = true;
        if (searchInput != null) {
            searchInput.clearFocus();
        }
        hideSoftKeyboard();
    }

    /**
     * 注册键盘
     *
     * @param uiController
     */
    public final void registerKeyboard(LifecycleOwner uiController) {
        IHXInputManager service = Router.getService(IHXInputManager.class);
        IStockSearchKeyboard keyboard = service.register(uiController, searchInput, IStockSearchKeyboard.class, null, null, null, true);

        keyboard.setConfirmKey("", 0, true, 0, (view, hxKeyboard, connection) -> {
            performSearch();
            // The callback is a Kotlin function type, so it must return Unit.
            return Unit.INSTANCE;
        });
        keyboard.setKeyboardType(StockSearchKeyboardTypeHelper.getKeyboardType());

        keyboard.setTypeSwitchListener((keyType, value) -> StockSearchKeyboardTypeHelper.saveKeyboardType(value));
    }

    @Override
    public void onChange(int type) {
        setHistoryVisible(type > 0);
    }

    /**
     * Hides the list, then asks the log adapter to reload.
     */
    public final void clearHistory() {
        historyListView.setVisibility(View.GONE);
        adapterController.getLogAdapter().reload();
    }

    /**
     * Every view except searchInput is used without a null check, so the layout must contain each
     * id. Colors and drawables come from the theme helpers.
     */
    private void bindViews() {
        titleLayout = findViewById(R.id.search_title_layout);
        titleLayout.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_base_titlebar_normal_bg_img));
        // 搜索输入框
        searchInput = findViewById(R.id.search_input_et);
        if (searchInput != null) {
            searchInput.setOnClickListener(this);
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);

            searchInput.setHintTextColor(HXUIResHelper.getColorByAttr(getContext(), R.attr.hxui_color_text3));
            searchInput.setTextColor(HXUIResHelper.getColorByAttr(getContext(), R.attr.hxui_color_text2));
        }

        historyListView = findViewById(R.id.stock_search_history);

        backIcon = findViewById(R.id.iv_left);
        backIcon.setOnClickListener(this);

        ViewGroup searchEditLayout = findViewById(R.id.search_edit_layout);
        searchEditLayout.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.search_edit_bg));

        ImageView searchIcon = findViewById(R.id.search_icon_iv);
        searchIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.search_icon));

        // 搜索输入框对应的清空按钮
        clearIcon = findViewById(R.id.search_clear_iv);
        clearIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.search_clear_icon));
        clearIcon.setOnClickListener(this);

        // 取消文本
        cancelText = findViewById(R.id.search_cancel_tv);
        cancelText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_titlebar_text_color));
        cancelText.setOnClickListener(this);


        // 无股票时将出现的页面

        noStockView = findViewById(R.id.view_no_stock);
        noStockView.setVisibility(View.GONE);
        // 无股票时将出现的页面对应的提示文本
        tipsText = findViewById(R.id.tips);
        tipsText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));

        View dividerView = findViewById(R.id.divider);
        dividerView.setBackgroundColor(HXUIResHelper.getColorByAttr(getContext(), R.attr.hxui_color_divider));

        // Inflated with the list as parent only for layout params (attach is false). It is then
        // added as a footer.
        historyFooter = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.view_delete_stock_history_layout, historyListView, false);
        deleteHistoryButton = historyFooter.findViewById(R.id.delete_stock_history_btn);
        deleteHistoryButton.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text4));
        deleteHistoryButton.setOnClickListener(this);
        historyFooter.setVisibility(View.GONE);
        // Added before setupAdapters sets the first adapter on the list.
        historyListView.addFooterView(historyFooter);
        historyListView.setOnItemClickListener(this);
        historyListView.setOnTouchListener(this);

        historyListView.setDivider(null);
        historyListView.setSelector(ThemeManager
                .getDrawableRes(getContext(), R.drawable.list_item_pressed_bg));
        // The property decides whether the back icon or the cancel text is shown. Both lead to the
        // same back action.
        if (HqCorePropertyUtils.getProperty().showBackIcon) {
            backIcon.setVisibility(View.VISIBLE);
            backIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_base_titlebar_normal_bg_img));
            cancelText.setVisibility(View.GONE);
        } else {
            backIcon.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
        }
        setupAdapters();
    }

    /**
     * On a rebuild the old controller is destroyed first. The TextWatcher is added only on the
     * first setup, so the field never gets two watchers. The watcher and the handler read the
     * adapterController field when they run, so they use the new controller without being
     * re-added.
     */
    public final void setupAdapters() {
        boolean firstSetup = adapterController == null;
        if (!firstSetup) {
            adapterController.destroy();
        }
        adapterController = new StockAdapterController.Builder()
                .setContext(getContext())
                .setLogBuilder(new ControllerAdapterBuilder.LogBuilder()
                        .setType(logBuilderType)
                        .setLogChangeListener(this))
                .setStockBuilder(new ControllerAdapterBuilder.StockBuilder()
                        .setType(stockBuilderType)
                        .setEditItsDialogListener(this)
                        .setEnlarge(true)
                        .setReceiveStockSearchInfoListener(position -> {
                            if (historyListView != null) {
                                Adapter adapter = historyListView.getAdapter();
                                if (position < 0 && adapter != null && adapter.isEmpty()) {
                                    adapterController.getStockListAdapter().enlarged = false;
                                    openStock(TYPE_INPUT, null, null);
                                } else if (position >= 0) {
                                    onItemClick(null, null, position, -1);
                                }
                            }
                        }))
                .build();

        if (searchInput != null && firstSetup) {
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String searchCodeStr = s.toString();
                    searchCodeStr = StockSearchHelper.normalizeSearchKey(searchCodeStr);

                    // The comparison uses the normalized key, so an edit that normalizes to the
                    // same key does nothing.
                    if (searchCodeStr.equals(searchCode)) {
                        return;
                    }
                    searchCode = searchCodeStr;
                    // Cancels any pending search, so only the latest key can fire.
                    searchHandler.removeMessages(MSG_SEARCH);
                    noStockView.setVisibility(View.GONE);
                    // The branch is chosen by the raw text length, not the normalized key.
                    if (s.toString().length() > 0) {
                        adapterController.getStockListAdapter().enlarged = true;
                        clearIcon.setVisibility(View.VISIBLE);
                        historyListView.setVisibility(View.VISIBLE);
                        // The delete-history footer is hidden from results by removing it, and it
                        // is re-added below when the field empties.
                        historyListView.removeFooterView(historyFooter);
                        Message searchMessage = searchHandler.obtainMessage(MSG_SEARCH,
                                searchCode);
                        searchHandler.sendMessageDelayed(searchMessage, SEARCH_DELAY_MS);
                    } else {
                        // The footer is re-added only when history has entries and it is not
                        // already attached. The count guard stops it from being added twice.
                        if (adapterController.getLogAdapter().getCount() > 0 && historyListView.getFooterViewsCount() < 1) {
                            historyListView.addFooterView(historyFooter);
                            historyFooter.setVisibility(View.VISIBLE);
                        }
                        clearIcon.setVisibility(View.GONE);
                        historyListView.setVisibility(View.VISIBLE);
                        adapterController.getLogAdapter().setOnLogChangeListener(StockSearch.this);

                        // History is shown at once, with no delay, unlike results.
                        historyListView.setAdapter(adapterController.getLogAdapter());
                    }
                }
            });
            KeyboardUtils.disableSystemSoftInput(searchInput);
        }
        // Every setup starts on the history adapter and loads its data. The list stays hidden
        // until onChange reports a positive type.
        historyListView.setAdapter(adapterController.getLogAdapter());
        adapterController.getLogAdapter().loadData();

        setHistoryVisible(false);
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        if (param.getValueType() == 78
                && param.getValue() instanceof Integer) {    //条件单跳转的
            conditionMode = true;
            int type = (int) param.getValue();
            conditionType = type;

            adapterController.getStockListAdapter().selfStockButtonVisible = false;
            adapterController.getLogAdapter().setOptionalButtonVisible(false);
            return;
        }
        if (param.getValueType() == 666
                && param.getValue() instanceof EQBasicStockInfo) {
            paramStockInfo = (EQBasicStockInfo) param.getValue();
        }

        if (param.getBoolean("is_overlap")) {
            overlapMode = true;
            stockBuilderType = ControllerAdapterBuilder.StockBuilder.Type.NORMAL_NO_ZX;
            logBuilderType = ControllerAdapterBuilder.LogBuilder.Type.NORMAL_NO_ZX;
            setupAdapters();
        }
    }

    /**
     * toast提示
     *
     * @param msg
     */
    public void showToast(final String msg) {
        // Posted so it can be called from any callback. It shows centered with the longest
        // duration.
        post(() -> {
            IToast toast = HXToast.makeText(getContext(), msg, HXToast.DURATION_LONGEST, HXToast.TYPE_NONE);
            toast.setGravity(Gravity.CENTER);
            toast.show();
        });
    }

    /**
     * 添加自选股
     *
     * @param type
     * @param info
     */
    public final void addSelfCode(int type, EQBasicStockInfo info) {
        int instanceId = 0;

        try {
            instanceId = QueueManagement.getInstance().obtainInstanceId(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }

        if (info == null) {
            return;
        }
        StockSearchHelper.getInstance().addSelfcode(frameId, instanceId, info.mStockCode, null, info.mMarket,
                true);
    }

    /**
     * 记录搜索历史并刷新历史列表
     *
     * @param info
     */
    public final void recordSearch(EQBasicStockInfo info) {
        StockSearchHelper.getInstance().recordSearchLog(info);
        adapterController.getLogAdapter().loadData();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        Logger.tag(LOG_TAG).debug("View.OnTouchListener() action=>" + action, new Object[0]);

        if (v == historyListView) {
            if (MotionEvent.ACTION_MOVE == action) {
                hideSoftKeyboard();
            }
        }

        return false;
    }

    /**
     * Posted, so the goto runs on the UI thread after the current call finishes.
     */
    public final void dispatchAction(final EQAction action) {
        post(new Runnable() {

            @Override
            public void run() {
                HqCoreUtils.gotoAction(action);
            }

        });
    }

    /**
     * onForeground reads this at posted time to skip the focus request while an adapter is active.
     */
    public final boolean isSearchRunning() {
        return adapterController.isAnyAdapterActive();
    }

    /**
     * The footer is added only when showing, with entries, and not yet attached. Hiding only sets
     * it GONE and never removes it.
     */
    private void setHistoryVisible(boolean visible) {
        historyListView.setVisibility(visible ? View.VISIBLE : View.GONE);
        historyFooter.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && adapterController.getLogAdapter().getCount() > 0 && historyListView.getFooterViewsCount() < 1) {
            historyListView.addFooterView(historyFooter);
        }
    }
}
