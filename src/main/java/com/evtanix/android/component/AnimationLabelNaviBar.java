/*
 * A title bar view that shows the current stock through an AnimationLabel holding a scrollable
 * list of stock names, alongside back, search, refresh and optional robot-service buttons. Callers
 * hand it a stock through setStockInfo, setQuoteStock or parseRuntimeParam. onForeground rebuilds
 * mTitleListStruct from the list held by HqCoreUtils when needed, moves the label to mStockInfo,
 * writes the list back, and registers the self-stock and stock-type listeners that onBackground
 * removes. The cursor and zhangdie callbacks are posted to the view's message queue, while scroll
 * status goes to the label directly. onFinishInflate must run before the lifecycle methods,
 * because they use mAnimationLabel without a null check.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.fenshitab.interfaces.OnFenShiCursorChangeListener;
import com.evtanix.android.component.fenshitab.interfaces.OnFenShiTitleBarTextChangeListener;
import com.evtanix.android.component.fenshitab.interfaces.OnFenShiZhangDieChangeListener;
import com.evtanix.android.framework.provider.ui.IBaseStockInfo;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.navbar.OnPageQueueFocusPageChangeListener;
import com.evtanix.lib.uiframework.node.EQBaseNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Quotes;
import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.StockTypeInfo;
import com.evtanix.quotes.core.generated.anno.EventsDefineAsStockTypeEvents;
import com.evtanix.quotes.core.templatemodule.price.PriceUpDownInfo;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.HqCoreUtils;

/**
 * 头部搜索条
 */
public class AnimationLabelNaviBar extends HXUIRelativeLayout implements View.OnClickListener, Component,
        OnPageQueueFocusPageChangeListener, SelfStockChangeListener, OnFenShiZhangDieChangeListener,
        OnFenShiTitleBarTextChangeListener, OnFenShiCursorChangeListener {
    /**
     * Set by notifyAnimationLabelInit when the current page node has type 2299, the same frame
     * that openSearchPage navigates to; in that case no title list is kept.
     */
    public boolean mIsOnSearchFrame;
    /**
     * Looked up in onFinishInflate. Most methods forward to it; only some of them guard against
     * null.
     */
    public AnimationLabel mAnimationLabel;
    /**
     * The stock being shown. setStockInfo and setQuoteStock replace it, and updateStockName and
     * syncStockNameFromList may rewrite its name in place.
     */
    public EQBasicStockInfo mStockInfo;
    public ImageView mBackBt;
    public ImageView robotServiceButton;
    /**
     * Read from a boolean resource in onFinishInflate. When it is false, robotServiceButton is
     * never looked up and stays null.
     */
    public boolean hasRobotService = false;
    public ImageView refreshButton;

    public void setOnRefreshClickListener(OnRefreshClickListener refreshClickListener) {
        this.refreshClickListener = refreshClickListener;
    }

    public interface OnRefreshClickListener {
        void onRefreshClick();
    }

    /**
     * Called from onClick when refreshButton is tapped; while it is null, taps do nothing.
     */
    public OnRefreshClickListener refreshClickListener;
    public ImageView mRightBt;
    public View mElderBackLay;
    /**
     * Controller indices that setHangqingType passes to AnimationLabel.setControllerIndex: 0 for
     * fenshi and 1 for kline.
     */
    public static final int FENSHI_CONTROLLER_INDEX = 0;
    public static final int KLINE_CONTROLLER_INDEX = FENSHI_CONTROLLER_INDEX + 1;
    /**
     * Together with mIsInQuote, decides whether onForeground rebuilds the title list. Once
     * setInQuote has been called, the rebuild happens only on the first foreground.
     */
    public boolean mInited;

    /**
     * Holds a clone of the list kept by HqCoreUtils, or null on the search frame;
     * saveTitleListToHqCore copies it back on each foreground.
     */
    public TitleLabelListStruct mTitleListStruct;

    public boolean mIsInQuote;

    /**
     * The last focus index given to the label. pageQueueFocusPageChange and setCurrentFrameid skip
     * the call when the index has not changed.
     */
    public int mCurrentControllerId = 0;

    /**
     * Registered with observeForever in onForeground and removed in onBackground when
     * stockTypeEventEnabled is on. It acts only on events whose stock code equals that of
     * mStockInfo, so types sent for other stocks are ignored.
     */
    public Observer<StockTypeInfo> stockTypeObserver = new Observer<StockTypeInfo>() {
        public void onChanged(final StockTypeInfo stockType) {
            if (null != stockType) {
                EQBasicStockInfo eqBasic = stockType.stockInfo;
                if (eqBasic != null && mStockInfo != null && eqBasic.mStockCode.equals(mStockInfo.mStockCode) && mAnimationLabel != null) {
                    onStockTypeReceive(stockType.stockFlag, stockType.stockInfo, stockType.expandStockFlags);
                }
            }
        }
    };

    /**
     * Reconciles the name at index in the title list with the current page's stock info. If the
     * page's name is empty, the page takes the list's name. Otherwise, if mStockInfo has a usable
     * name that differs from the list's, the list entry is overwritten with it. Indexes past the
     * end of the list change nothing.
     */
    private void setCurrentPageStockName(int index) {
        if (HqCoreUtils.getCurUiManager2() != null) {
            IBaseStockInfo iBaseStockInfo = HqCoreUtils.getCurUiManager2().getStockInfo();
            if (iBaseStockInfo != null) {
                if (mTitleListStruct != null) {
                    List stockNameList = mTitleListStruct.getStockNameList();
                    if (null != stockNameList && index < stockNameList.size()) {
                        String stockName = String.valueOf(stockNameList.get(index));
                        if (TextUtils.isEmpty(iBaseStockInfo.getName())) {
                            if (index >= 0 && index < stockNameList.size()) {
                                iBaseStockInfo.setName(stockName);
                            }
                        } else if (mStockInfo.isStockNameValiable() && !TextUtils.equals(stockName, mStockInfo.mStockName)) {
                            if (index >= 0 && index < stockNameList.size()) {
                                stockNameList.set(index, mStockInfo.mStockName);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void notifyCursorFollowChanged(boolean isfollow, final String[] codes) {
        // post defers the label update to the view's message queue, which runs it on the UI
        // thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (mAnimationLabel != null) {
                    mAnimationLabel.notifyCursorFollow(isfollow, codes);
                }
            }
        });
    }

    @Override
    public void notifyZhangDieChanged(final String[] data) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mAnimationLabel != null) {
                    mAnimationLabel.notifyZhangDieChanged(data);
                }
            }
        });
    }

    @Override
    public void notifyScrollStatusChanged(final boolean startScroll) {
        // Unlike the other notifications, this one reaches the label at once, without posting.
        if (mAnimationLabel != null) {
            mAnimationLabel.notifyScrollStatusChanged(startScroll);
        }
    }

    public void notifyZhangDieChanged(final PriceUpDownInfo priceUpDownInfo) {
        // Posted in the same way as the String[] overload; applyZhangDieChange reduces the info to
        // its quotation text.
        post(() -> applyZhangDieChange(priceUpDownInfo));
    }

    @Override
    public void notifyZuiXinJiaChaned(String zuixinjia) {

    }

    @Override
    public int OnNotifyProcess(String tag) {
        return 0;
    }

    /**
     * 进入页面初始化AnimationLabel各项数据
     */
    public void notifyAnimationLabelInit() {
        // With no stock set the code is empty, so hasStockInList returns false and the reload
        // branch below is skipped.
        String stockCode = mStockInfo == null ? "" : mStockInfo.mStockCode;
        TitleLabelListStruct headListStruct = HqCoreUtils.getCurrentTitleLabelList();
        EQBaseNode currentNode = HqCoreUtils.getCurPageNode();
        boolean isSearchFrame = currentNode != null && currentNode.getType() == 2299;
        mIsOnSearchFrame = isSearchFrame;
        // Keeps a clone rather than the shared instance. On the search frame no list is kept, so
        // the label is later cleared.
        if (headListStruct != null && !isSearchFrame) {
            mTitleListStruct = headListStruct.clone();
        } else {
            mTitleListStruct = null;
        }
        boolean listInContainsStockCode = hasStockInList(stockCode, mTitleListStruct);
        //当股票不在标题信息列表中，重新加载
        if (!listInContainsStockCode && !TextUtils.isEmpty(stockCode)) {
            TitleLabelListStruct defaultListStruct = HqCoreUtils.getDefaultTitleLabelList();
            if (hasStockInList(stockCode, defaultListStruct)) {
                HqCoreUtils.saveTitleLabelList(defaultListStruct);
                HqCoreUtils.resetTitleLabelList();
                mTitleListStruct = defaultListStruct;
                syncStockNameFromList(mStockInfo, mTitleListStruct);
            }
        } else if (listInContainsStockCode) {
            syncStockNameFromList(mStockInfo, mTitleListStruct);
        }
        // Without a list, the label is initialised empty with index -1, the same state
        // onFinishInflate sets.
        if (mTitleListStruct != null) {
            mAnimationLabel.initStockListInfo(mTitleListStruct.getStockCodeList(), mTitleListStruct.getStockNameList(),
                    mTitleListStruct.getStockListIndex(), mTitleListStruct.getStockMarketIdList(), mTitleListStruct.isSameMarket());
        } else {
            mAnimationLabel.initStockListInfo(null, null, -1, null, false);
        }
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onBackground() {
        // Undoes the listener registrations made in onForeground, so each foreground and
        // background pair adds and removes them once.
        mAnimationLabel.setOnForeground(false);
        SelfStockServiceCompatHelper.removeSelfStockChangeListener2(this);
        if (HqCorePropertyUtils.getProperty().stockTypeEventEnabled) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsStockTypeEvents.class)
                    .observeStockType().removeObserver(stockTypeObserver);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mAnimationLabel = (AnimationLabel) findViewById(R.id.navi_animation_label);
        // Starts the label empty until notifyAnimationLabelInit supplies a list.
        mAnimationLabel.initStockListInfo(null, null, -1, null, false);
        mRightBt = (ImageView) findViewById(R.id.navi_title_right);
        mBackBt = (ImageView) findViewById(R.id.backButton);
        mElderBackLay = findViewById(R.id.back_elder_lay);
        refreshButton = findViewById(R.id.refreshButton);
        hasRobotService = getContext().getResources().getBoolean(R.bool.is_gg_titlebar_znkf_display);
        if (hasRobotService) {
            robotServiceButton = findViewById(R.id.iv_robot_service);
            if (robotServiceButton != null) {
                // The robot icon is set only here. updateButtonTheme refreshes just its
                // background.
                robotServiceButton.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.titlebar_znkf));
                robotServiceButton.setVisibility(VISIBLE);
                robotServiceButton.setOnClickListener(this);
            }
        }
        mRightBt.setOnClickListener(this);
        mBackBt.setOnClickListener(this);
        if (mElderBackLay != null) {
            mElderBackLay.setOnClickListener(this);
        }
        if (refreshButton != null) {
            refreshButton.setOnClickListener(this);
        }
    }

    @Override
    public void onForeground() {
        // In the elder version the elder back layout replaces the normal back button; both views
        // lead to the same back action in onClick.
        if (mElderBackLay != null
                && HQRuntime.INSTANCE.getHQService(ElderVersionManagerService.class).isElderVersion()) {
            mElderBackLay.setVisibility(VISIBLE);
            mBackBt.setVisibility(GONE);
        } else {
            if (mElderBackLay != null) {
                mElderBackLay.setVisibility(View.GONE);
            }
            mBackBt.setVisibility(VISIBLE);
        }
        mAnimationLabel.setOnForeground(true);
        // Before setInQuote, the list is rebuilt on every foreground. After it, the list is
        // rebuilt only once.
        if (!mIsInQuote || !mInited) {
            notifyAnimationLabelInit();
            mInited = true;
        }
        // If the stock is not yet in the label's list, setAnimationLabelIndex inserts it before
        // showing it.
        if (mStockInfo != null) {
            setAnimationLabelIndex(mStockInfo.mStockCode, mStockInfo.mStockName, mStockInfo.mMarket);
        } else {
            setDefaultAnimationLabelIndex();
        }
        //恢复标题顺序到HqCore
        saveTitleListToHqCore();
        updateButtonTheme();
        SelfStockServiceCompatHelper.addSelfStockChangeListener2(this);

        // Registers on every foreground; the matching removal in onBackground keeps a single
        // registration alive.
        if (HqCorePropertyUtils.getProperty().stockTypeEventEnabled) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsStockTypeEvents.class)
                    .observeStockType().observeForever(this.stockTypeObserver);
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onRemove() {
        mAnimationLabel.clearLabel();
    }

    /**
     * The expand subtypes reach the label before the main type. A null stockInfo is dropped before
     * either call.
     */
    public void onStockTypeReceive(String stockType,
                                   final EQBasicStockInfo stockInfo, java.util.List<String> subType) {

        if (stockInfo == null) {
            return;
        }

        mAnimationLabel.onStockExxpandTypeReceive(subType);

        mAnimationLabel.onStockTypeReceive(stockType, stockInfo);


    }

    @Override
    public void parseRuntimeParam(EQParam eqparam) {
        // Only value types 1 and 21 are read as an EQBasicStockInfo. Its clone, not the param's
        // object, becomes mStockInfo, so the name filled in by setStockInfo lands on the clone.
        if (eqparam != null && (eqparam.getValueType() == 1 || eqparam.getValueType() == 21)) {
            EQBasicStockInfo info = (EQBasicStockInfo) eqparam.getValue();
            setStockInfo((EQBasicStockInfo) info.clone(), false);
        }
        // Whenever the label is showing zhangdie text, it is reset to its default after each new
        // parameter.
        if (mAnimationLabel != null && mAnimationLabel.isShowZhangdieText()) {
            mAnimationLabel.showDefaultZhangdieText();
        }
    }

    @Override
    public void selfStockChange(boolean flag, StockInfo stockInfo) {
        // Any self-stock change clears the shown name by moving the label to index -1, whatever
        // the flag or stock.
        setDefaultAnimationLabelIndex();
    }

    @Override
    public void unlock() {
    }

    @Override
    public void lock() {
    }

    /**
     * A null code or name leaves the label untouched. A stock the label does not hold is inserted,
     * and the index returned by insert is shown.
     */
    public void setAnimationLabelIndex(String stockcode, String stockname, String market) {
        if (stockcode == null || stockname == null) {
            return;
        }

        int index = mAnimationLabel.getStockIndex(stockcode, market);
        if (index == -1) {
            index = mAnimationLabel.insert(stockname, stockcode, market);
        }
        mAnimationLabel.showStockName(index, stockname, market, true);
    }

    /**
     * 不显示任何股票名称
     */
    public void setDefaultAnimationLabelIndex() {
        mAnimationLabel.showStockName(-1, null, "", true);
    }

    public void setHangqingType(int type) {
        // Type 1 selects the kline index (1), and types 0 and 2 select the fenshi index (0). Any
        // other type leaves the label's controller as it is.
        switch (type) {
            case 1:
                mAnimationLabel.setControllerIndex(KLINE_CONTROLLER_INDEX);
                break;
            case 0:
            case 2:
                mAnimationLabel.setControllerIndex(FENSHI_CONTROLLER_INDEX);
                break;
            default:
                break;
        }
    }

    public void setInQuote() {
        this.mIsInQuote = true;
    }

    /**
     * stockInfo must not be null. updateStockName runs against the old mStockInfo before it is
     * replaced, so renaming the same stock reaches the database and the shared title list. A
     * missing name is read from the database only when the market id is valid, and it falls back
     * to "", so the name is never null while the code is set. A stock the label does not hold
     * returns without being shown.
     */
    public void setStockInfo(final EQBasicStockInfo stockInfo, boolean showEnquiry) {
        updateStockName(stockInfo.mStockCode, stockInfo.mMarket, stockInfo.mStockName);
        if (mAnimationLabel != null) {
            mAnimationLabel.resetScrollInfo(stockInfo.mStockCode);
        }
        mStockInfo = stockInfo;
        if (mStockInfo.mStockCode != null && !mStockInfo.isStockNameValiable()) {
            if (mStockInfo.isMarketIdValiable()) {
                mStockInfo.mStockName = SelfStockServiceCompatHelper.getStockNameFromDB2(stockInfo.mStockCode, stockInfo.mMarket);
            }
            if (mStockInfo.mStockName == null) {
                mStockInfo.mStockName = "";
            }
        }
        if (mAnimationLabel != null) {
            int index = mAnimationLabel.getStockIndex(stockInfo.mStockCode, stockInfo.mMarket);
            if (index < 0) {
                return;
            }
            setCurrentPageStockName(index);
            mAnimationLabel.showStockName(index, stockInfo.mStockName, stockInfo.mMarket, showEnquiry);
        }
    }

    /**
     * mStockInfo changes only when the label exists, keeping the two in step.
     */
    public void setQuoteStock(Stock stock) {
        if (mAnimationLabel != null) {
            mAnimationLabel.setQuoteStock(stock);
            mStockInfo = Quotes.toBasicStockInfo(stock);
        }
    }

    /**
     * 判断是否为同一只股票但名称不同
     */
    public boolean isSameStockWithDifferentName(String stockCode, String market, String stockName) {
        // An empty market on mStockInfo matches any market. Example: mStockInfo is (C, "", "N1")
        // and the call is (C, "17", "N2"), which gives true; with name "N1" it gives false.
        return mStockInfo != null && TextUtils.equals(stockCode, mStockInfo.mStockCode)
                && (TextUtils.equals(market, mStockInfo.mMarket) || TextUtils.isEmpty(mStockInfo.mMarket))
                && !TextUtils.equals(stockName, mStockInfo.mStockName);
    }

    public boolean isValid(String stockCode, String marketId, String stockName) {
        return HqCoreUtils.isValidStockCode(stockCode)
                && HqCoreUtils.isValidMarketId(marketId)
                && HqCoreUtils.isValidStockName(stockName);
    }

    /**
     * Acts only when all three values pass HqCoreUtils validation and describe a rename of the
     * current stock. It then updates mStockInfo, the label, the self-stock database and the shared
     * title list, in that order.
     */
    public void updateStockName(String stockCode, String marketId, String stockName) {
        if (isValid(stockCode, marketId, stockName)) {
            if (isSameStockWithDifferentName(stockCode, marketId, stockName)) {
                mStockInfo.mStockName = stockName;
                if (mAnimationLabel != null) {
                    mAnimationLabel.updata(mStockInfo);
                }
                setAnimationLabelIndex(mStockInfo.mStockCode, mStockInfo.mStockName,
                        mStockInfo.mMarket);
                //更新自选股内容
                SelfStockServiceCompatHelper.updateStockInfoToDb2(mStockInfo);
                //更新到标题界面保存历史的标题栏信息列表
                TitleLabelListStruct headListStruct = HqCoreUtils.getCurrentTitleLabelList();
                if (headListStruct != null) {
                    headListStruct.updateStockNameByCodeAndMarket(stockCode, marketId, stockName);
                }
            }
        }
    }

    @Override
    public void pageQueueFocusPageChange(int pageQueueId, int newFocusQueueIndex, int pageId) {
        if (mAnimationLabel != null && mCurrentControllerId != newFocusQueueIndex) {
            mCurrentControllerId = newFocusQueueIndex;
            mAnimationLabel.setFocusPageId(newFocusQueueIndex, pageId);
        }
    }

    public void setCurrentFrameid(int frameid) {
        if (mAnimationLabel != null && mCurrentControllerId != frameid) {
            mCurrentControllerId = frameid;
            // Uses -1 as the page id, unlike pageQueueFocusPageChange, which forwards a real one.
            mAnimationLabel.setFocusPageId(frameid, -1);
        }
    }

    public void setFillperViewIndex(int position) {
        if (mAnimationLabel != null) {
            mAnimationLabel.setFillerIndex(position);
        }
    }

    public final void saveTitleListToHqCore() {
        if (mTitleListStruct == null) {
            return;
        }
        // Hands HqCore a clone rather than the instance held here.
        HqCoreUtils.setTitleLabelList(mTitleListStruct.clone());
    }

    @Override
    public void onClick(View v) {
        // The back views are matched by reference and the search button by id. A tap on any other
        // view does nothing.
        if (v == mBackBt || v == mElderBackLay) {
            HqCoreUtils.gotoAction(new EQBackAction(1));
        } else if (v.getId() == R.id.navi_title_right) {
            openSearchPage();
        } else if (v == refreshButton) {
            if (this.refreshClickListener != null) {
                refreshClickListener.onRefreshClick();
            }
        } else if (v == robotServiceButton) {
            EQAction action = new EQGotoFrameAction(0, 2200);
            // mStockInfo is passed as it is and may still be null if no stock has been set.
            action.setParam(new EQGotoParam(12, mStockInfo));
            HqCoreUtils.gotoAction(action);

        }
    }

    public void openSearchPage() {
        // The click is tracked before navigating to the frame that notifyAnimationLabelInit
        // recognises as the search frame.
        HqCollectUtils.INSTANCE.trackClick("gg_1_1_1_4");
        HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2299));
    }

    /**
     * Only String entries are compared. An empty code, a null list or a null code list gives
     * false.
     */
    public final boolean hasStockInList(String stockCode, TitleLabelListStruct headerListStruct) {
        if (TextUtils.isEmpty(stockCode)) {
            return false;
        }
        if (headerListStruct == null || headerListStruct.getStockCodeList() == null) {
            return false;
        }
        List codeList = headerListStruct.getStockCodeList();
        for (int i = 0; i < codeList.size(); i++) {
            if (codeList.get(i) instanceof String
                    && TextUtils.equals((String) codeList.get(i), stockCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves each drawable through ThemeManager again on every foreground, so a theme change
     * made while in the background shows up.
     */
    public void updateButtonTheme() {
        if (mBackBt != null) {
            mBackBt.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.titlebar_item_bg));
            mBackBt.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.titlebar_back_normal_img));
        }
        if (mRightBt != null) {
            mRightBt.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.titlebar_item_bg));
            mRightBt.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.title_bar_search_normal));
        }
        if (refreshButton != null) {
            refreshButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.titlebar_item_bg));
            refreshButton.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_hk_refresh_img));
        }
        if (hasRobotService) {
            if (robotServiceButton != null) {
                robotServiceButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.titlebar_item_bg));
            }
        }
    }

    @Override
    public void syncSelfStockSuccess() {

    }

    /**
     * Runs only when the code, name and market lists are all non-null and of equal length. The
     * first entry that matches both code and market supplies the name, and the loop stops there;
     * an entry that matches the code but not the market is passed over. Example: codes [C, C],
     * markets [M1, M2], names [X, Y] and a stock (C, M2) give the name Y.
     */
    public final void syncStockNameFromList(EQBasicStockInfo basicStockInfo, TitleLabelListStruct listStruct) {
        if (listStruct != null && basicStockInfo != null) {
            List codes = listStruct.getStockCodeList();
            List names = listStruct.getStockNameList();
            List markets = listStruct.getStockMarketIdList();
            if (codes != null && names != null && markets != null
                    && codes.size() == names.size() && markets.size() == codes.size()) {
                int length = codes.size();
                for (int index = 0; index < length; index++) {
                    if (TextUtils.equals(basicStockInfo.mStockCode, codes.getString(index))) {
                        if (TextUtils.equals(basicStockInfo.mMarket, markets.getString(index))) {
                            if (!TextUtils.equals(basicStockInfo.mStockName, names.getString(index))) {
                                basicStockInfo.mStockName = names.getString(index);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * priceUpDownInfo must not be null whenever the label exists.
     */
    public final void applyZhangDieChange(final PriceUpDownInfo priceUpDownInfo) {
        if (mAnimationLabel != null) {
            mAnimationLabel.notifyZhangDieChanged(priceUpDownInfo.getQuotationTextChange());
        }
    }

    public AnimationLabelNaviBar(Context context) {
        super(context);
    }

    public AnimationLabelNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationLabelNaviBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
