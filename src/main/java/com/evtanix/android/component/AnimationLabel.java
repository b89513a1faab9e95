/*
 * Shows one stock at a time from three parallel lists (codes, names, market ids) and lets the left
 * and right buttons cycle through them with wraparound. The title text holds the name, and a
 * two-child flipper shows either the code (child 0) or a change-text with its color (child 1). A
 * new selection goes to a listener, or, if none is set, to a page-jump action. When attached, the
 * label registers with the page container's stock-type presenter, whose flags come back as tag
 * logos. Same-screen mode changes several paths. initStockListInfo must run before any method that
 * reads the lists.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.TabConfig;
import com.evtanix.android.component.fenshitab.view.FenShiHeadLineView;
import com.evtanix.android.component.hangqing.BasicHQContainer;
import com.evtanix.android.component.hangqing.IStockTypePresenter;
import com.evtanix.android.component.hangqing.IStockTypeView;
import com.evtanix.android.component.hangqing.StockTypePresenterCmpl;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.FenShiTitleBarFlipper;
import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.data.List;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.templatemodule.price.TimeLineTopView;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 左右切换股票,有动画效果
 * 
 */
public class AnimationLabel extends LinearLayout implements View.OnClickListener,IStockTypeView {

    public static final String LOG_TAG = "AnimationLabelTag";
	/**
	 * Stays -1 until onFinishInflate reads the theme color; showStockName reads it again, so a
	 * theme change is picked up on the next name shown.
	 */
	public int titleTextColor = -1;
	/**
	 * 股票代码
	 */
	public List stockCodes;
    
    /**
     * 股票市场Id
     */
    public List stockMarkets;
	/**
	 * 股票名称
	 */
	public List stockNames;
	/**
	 * 选中股票的下标
	 */
	public int currentIndex;
	
	/**
	 * Both buttons are looked up in onFinishInflate; a click on either moves currentIndex and
	 * reports the new stock.
	 */
	public LinearLayout leftButton;
	public LinearLayout rightButton;
	/**
	 * Holds the navi_title TextView that shows the stock name; clearLabel and showStockName look
	 * it up here.
	 */
	public LinearLayout titleBarContainer;
	/**
	 * 股票市场Id
	 */
	public String stockMarket;
	/**
	 * stockMarket and stockCode are set by showStockName and read by receiveStockType, so tag
	 * logos are built for the last stock shown.
	 */
	public String stockCode;
	
	/**
	 * 股票切换视图
	 */
	public FenShiTitleBarFlipper titleBarFlipper;
	
	// 扩展的股票类型标识
	public java.util.List<String> expandStockFlags;
	/**
	 * Used first by getStockTypePresenter; when null, the presenter is looked up from the page
	 * container.
	 */
	public IStockTypePresenter stockTypePresenter;

	/**
	 * When set, arrow clicks and updata report to it; without it, arrow clicks jump through
	 * gotoStockFrame instead.
	 */
	public OnSelectedStockChangedListener selectedStockChangedListener;
	public OnStockInfosChangedListener stockInfosChangedListener;

	public Stock quoteStock; // 点行情传递过来的stock
	/**
	 * Holds the last state given to notifyScrollStatusChanged, so a repeated call with the same
	 * value returns early.
	 */
	public boolean zhangDieShown; // 真 显示涨跌幅 ，false 显示stock
	/**
	 * While true, notifyScrollStatusChanged shows the change-text even when it is told to show the
	 * code.
	 */
	public boolean followEnabled; // 光标跟随状态
	/**
	 * Filled by notifyZhangDieChanged and used only when no headline view is found. Index 0 is the
	 * text and index 1 is a color integer written as a string.
	 */
	public String[] zhangDieData; // 涨跌幅data
	public int focusPageId = 2205; // 多股同列表-同画面，点击stock,生成 eqGotoFrameAction页面id
	public boolean sameMarketId = false; // 多股列表支持 同画面 时，不传递 marketid
	/**
	 * lastControllerIndex and savedDisplayedChild let syncFlipperWithController restore the
	 * flipper child after a controller switch; clearLabel resets both to 0.
	 */
	public int lastControllerIndex = 0; // 上一次切换的控件id
	public int savedDisplayedChild = 0; // 上一次的子控件0,1
	/**
	 * requestStockLogo does nothing while this is false.
	 */
	public boolean onForeground = false;
	/**
	 * 设置是否在前台
	 * @param onForeground
	 */
	public void setOnForeground(boolean onForeground) {
		this.onForeground = onForeground;
	}

	/**
	 * Constructor for AnimationLabel
	 * 
	 * @param context
	 */
	public AnimationLabel(final Context context) {
		// Child views are not bound here; fields such as titleBarFlipper stay null until
		// onFinishInflate runs.
		super(context);
	}

	/**
	 * Constructor for AnimationLabel
	 * 
	 * @param context
	 * @param attrs
	 */
	public AnimationLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectedStockChangedListener(
			final OnSelectedStockChangedListener onSelectedStockChangedListener) {
		this.selectedStockChangedListener = onSelectedStockChangedListener;
	}
	
	public void setOnStockInfosChangedListener(final OnStockInfosChangedListener onStockInfosChangedListener){
		stockInfosChangedListener = onStockInfosChangedListener;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Either button may be absent from the layout, so listeners are attached only to the ones
		// that are found.
		leftButton = (LinearLayout) findViewById(R.id.al_leftbutton);
		rightButton = (LinearLayout) findViewById(R.id.al_rightbutton);
		if (leftButton != null) {
			leftButton.setOnClickListener(this);
		}
		if (rightButton != null) {
			rightButton.setOnClickListener(this);
		}
		titleBarContainer = (LinearLayout) findViewById(R.id.al_viewfilpper);
		titleBarFlipper = (FenShiTitleBarFlipper) findViewById(R.id.al_viewfilpper_text2);
		titleTextColor = ThemeManager.getColor(getContext(), R.color.titlebar_text_color);
	}

	/**
	 * Acts only in same-screen mode. It forces child 0 with the given text and clears
	 * zhangDieShown, so a later notifyScrollStatusChanged(true) is not skipped as a repeat.
	 */
	public void resetScrollInfo(String textData) {
	    if (HqCorePropertyUtils.getProperty().sameScreenMode) {
	        Logger.tag(LOG_TAG).log("resetScrollInfo stockCode is " + textData, new Object[0]);
	        zhangDieShown = false;
            titleBarFlipper.setDisplayedChild(0);
            titleBarFlipper.showStockInfoWithoutAnim(textData);
        }
	}
	
	/**
	 * Reads the flipper's own state, which can differ from zhangDieShown after setDisplayedChild
	 * calls elsewhere.
	 */
	public boolean isShowZhangdieText() {
	    return titleBarFlipper.isSecondViewShown();
	}

	public void notifyScrollStatusChanged(final boolean isShowZhangDirFu) {
	    Logger.tag(LOG_TAG).log("notifyScrollStatusChanged isShowZhangDirFu is " + isShowZhangDirFu, new Object[0]);

	    // When called off the main thread, the same call is reposted to this view's queue and the
	    // method returns, so the flipper is only touched on the UI thread.
	    if (!Looper.getMainLooper().equals(Looper.myLooper())) {
	        post(new Runnable() {
                
                @Override
                public void run() {
                    notifyScrollStatusChanged(isShowZhangDirFu);
                }
            });
	        return;
	    }
	    
	    // A repeated state changes nothing. In same-screen mode, pending in/out animations are
	    // still cleared.
	    if (zhangDieShown == isShowZhangDirFu) {
	        if (HqCorePropertyUtils.getProperty().sameScreenMode) {
	            titleBarFlipper.clearInOutAnim();
            }
	        
	        Logger.tag(LOG_TAG).log("notifyScrollStatusChanged equal return", new Object[0]);
	        return;
	    }
	    
        zhangDieShown = isShowZhangDirFu;
        // Example: followEnabled true with isShowZhangDirFu false records false but still shows
        // the change-text.
        boolean shouldZhangdie = followEnabled || isShowZhangDirFu;
        
        int textColor = titleTextColor;
        String text = null;
        if (shouldZhangdie) {
            String[] data = getCurrentZhangDieData();
            // Only an exact two-element array is used; otherwise text stays null and becomes "--
            // --" in the title color. A color string that is not an integer makes parseInt throw.
            if (data != null && data.length == 2) {
                text = data[0];
                textColor = Integer.parseInt(data[1]);
            }
        }
        else {
            // getOrNull gives null for an index outside the list, and that also falls through to
            // "-- --".
            text = (String) stockCodes.getOrNull(currentIndex);
        }
        
        if (TextUtils.isEmpty(text)) {
            text = "-- --";
        }
        
        if (!shouldZhangdie) {
            titleBarFlipper.showTextWithAnim(text, titleTextColor, 0);
        }
        else {
            // The TabConfig flag is one-shot: the change-text is shown without animation once and
            // the flag is cleared, so later switches animate into child 1.
            if (TabConfig.isYiDongTop()) {
                titleBarFlipper.showStockPriceWithoutAnim(text, textColor);
                TabConfig.setYiDongTop(false);
            }
            else {
                titleBarFlipper.showTextWithAnim(text, textColor, 1);
            }
        }
    }
	
	public void showDefaultZhangdieText() {
	    titleBarFlipper.showStockPriceWithoutAnim("-- --", titleTextColor);
	}
	
	/**
	 * Lookup order: a FenShiHeadLineView under the root is always used; a TimeLineTopView is used
	 * only outside same-screen mode; otherwise the cached zhangDieData is returned, which may be
	 * null.
	 */
	public String[] getCurrentZhangDieData() {
        View rootView = getRootView();
        if (rootView != null) {
            View view = rootView.findViewById(R.id.fenshi_headline_view);
            if (view instanceof FenShiHeadLineView) {
                return ((FenShiHeadLineView)view).getZhangDieData();
            }
            else if ((view instanceof TimeLineTopView) && !HqCorePropertyUtils.getProperty().sameScreenMode) {
                return ((TimeLineTopView)view).getZhangDieData();
            }
        } 
        
        return zhangDieData;
    }

	/**
	 * 清空标签上的内容
	 */
	public void clearLabel() {
		// The text clearing is posted to run later, while the controller bookkeeping is reset
		// right away.
		final TextView titleView = (TextView) titleBarContainer.findViewById(R.id.navi_title);
		post(new Runnable() {
			@Override
			public void run() {
				titleView.setText("");
				titleBarFlipper.clearAllText();
			}
		});
		lastControllerIndex = 0;
		savedDisplayedChild = 0;
	}

	@Override
	public void onClick(View v) {
		// With one stock there is nothing to cycle. Wraparound example with three stocks: right
		// from index 2 goes to 0, left from index 0 goes to 2.
		if (stockCodes.size() == 1) {
			return;
		}
		if (v.getId() == R.id.al_rightbutton) {
			currentIndex = currentIndex >= stockNames.size() - 1 ? 0 : currentIndex + 1;
		} else if (v.getId() == R.id.al_leftbutton) {
			currentIndex = currentIndex <= 0 ? stockNames.size() - 1 : currentIndex - 1;
		}
		
		final String stockName = (String) stockNames.getOrNull(currentIndex);
		final String stockCode = (String) stockCodes.getOrNull(currentIndex);
        String stockMarketId = (String) stockMarkets.getOrNull(currentIndex);
        final EQBasicStockInfo stockInfo = new EQBasicStockInfo(stockName, stockCode, stockMarketId);

		// 隐藏股票类型标识
		titleBarFlipper.showStockLogo(null);
		if (selectedStockChangedListener != null) {
			selectedStockChangedListener.onStockSelected(stockInfo,true);
		} else {
			gotoStockFrame(stockMarketId, stockInfo);
		}
	}

	@Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Caches the container so findStockTypePresenter need not search again, and adds this view
        // to its presenter.
        pageContainer = getRootView().findViewById(R.id.page_container);
		if(pageContainer instanceof BasicHQContainer){
			((BasicHQContainer)pageContainer).getmIStockTypePresenter().addView(this);	
		}
    }

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removal happens only for StockTypePresenterCmpl; other presenter types keep their
		// registration.
		IStockTypePresenter presenter = findStockTypePresenter();
		if (presenter instanceof StockTypePresenterCmpl) {
			((StockTypePresenterCmpl) presenter).removeView(this);
		}
	}

	/**
	 * 批量设置股票信息
	 * 
	 * @param m_stockCodeList
	 * @param m_stockNameList
	 * @param m_index
	 */
    public void initStockListInfo(List m_stockCodeList,
            List m_stockNameList, int m_index,
            List m_stockMarketList /* 品种对应的市场Id,结构和stockCodeList,stockNameList对应 */,
            boolean m_sameMarketId) {
        // If either codes or names is null, all three lists are replaced with empty ones,
        // including a market list that was passed in.
        if (m_stockCodeList == null || m_stockNameList == null) {
            m_stockCodeList = new List();
            m_stockNameList = new List();
            m_stockMarketList = new List();
        }
        
        if(m_stockMarketList == null){
        	m_stockMarketList = new List();
        }

        // The lists are kept by reference, so insert and refreshStockListFromQuote later clear and
        // refill the caller's List objects as well.
        stockCodes = m_stockCodeList;
        stockNames = m_stockNameList;
        stockMarkets = m_stockMarketList;
        sameMarketId = m_sameMarketId;
        currentIndex = m_index;
        // In same-screen mode this may first shrink the list to the quote stock, so the arrows
        // below reflect the final count.
        refreshStockListFromQuote();
        updateArrowVisibility();
        // The listener runs on a later loop pass and gets a snapshot built at that time.
        post(() -> {
            if (stockInfosChangedListener != null) {
                stockInfosChangedListener.onStockInfosChanged(getStockInfos());
            }
        });
    }

	/**
	 * 返回当前列表中的股票信息
	 * 
	 * @return
	 */
	public java.util.List<EQBasicStockInfo> getStockInfos() {
		// The count comes from stockCodes. A shorter name or market list gives null fields, and a
		// null market list gives "".
		int count = stockCodes.size();
		java.util.List<EQBasicStockInfo> stockInfos = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			String name = (String) stockNames.getOrNull(i);
			String code = (String) stockCodes.getOrNull(i);
			String marketId = stockMarkets != null ? (String) stockMarkets.getOrNull(i) : "";
			stockInfos.add(new EQBasicStockInfo(name, code, marketId));
		}
		return stockInfos;
	}

	/**
	 * 插入一个股票信息(需要初始化之后才能用)
	 * 
	 * @param stockName
	 * @param stockCode
	 * @return 返回股票下标
	 */
    public int insert(String stockName, String stockCode,
            String marketId) {
        Logger.tag(LOG_TAG).log("insert stockName is " + stockName + " stockCode is " + stockCode + " marketId is " + marketId, new Object[0]);
        
        // The list is emptied and this stock becomes its only entry. Trace: currentIndex is -1,
        // each addAt uses index 0, and ++ leaves 0, which is returned. Unlike initStockListInfo,
        // the listener is called synchronously.
        stockCodes.clear();
        stockNames.clear();
        stockMarkets.clear();
        currentIndex = -1;
        
        stockCodes.addAt(stockCode, 0);
        stockNames.addAt(stockName, currentIndex + 1);
        stockMarkets.addAt(marketId, currentIndex + 1);
        currentIndex ++;
		updateArrowVisibility();
		if (stockInfosChangedListener != null) {
		    stockInfosChangedListener.onStockInfosChanged(getStockInfos());
		}
		return currentIndex;
	}
	
	/**
     * 跟新 股票信息
     * 
     * @param eqBasicStockInfo 股票信息
     */
    public void updata(EQBasicStockInfo eqBasicStockInfo) {
        // Does nothing for a missing code or name, and no listener call happens then either.
        if (eqBasicStockInfo == null || !eqBasicStockInfo.isStockCodeValiable() || !eqBasicStockInfo.isStockNameValiable()) {
            return;
        }

        int length = stockCodes.size();
        for (int i = 0; i < length; i++) {
            boolean valiable = false;
            String code = (String) stockCodes.getOrNull(i);
            String marketid = (String) stockMarkets.getOrNull(i);
            // A stored market that is valid must match along with the code; otherwise the code
            // alone decides. Only the first match is renamed, by a remove and add at the same
            // index.
            if (HqCoreUtils.isValidMarketId(marketid)) {
                valiable = code != null && marketid != null
                && TextUtils.equals(code, eqBasicStockInfo.mStockCode) && TextUtils.equals(marketid, eqBasicStockInfo.mMarket);
            } else {
                valiable = code != null && TextUtils.equals(code, eqBasicStockInfo.mStockCode);
            }
            
            if (valiable) {
                stockNames.removeAt(i);
                stockNames.addAt(eqBasicStockInfo.mStockName, i);
                break;
            }
        }
        // Called with isButton false whether or not any entry matched.
        if (selectedStockChangedListener != null) {
            selectedStockChangedListener.onStockSelected(eqBasicStockInfo,false);
        }
    }

	/**
	 * 获取某个股票下标
	 * 
	 * @param stockCode
	 * @return
	 */
	public int getStockIndex(String paramStockCode, String paramMarketId) {
		int codeCount = stockCodes.size();
		for (int i = 0; i < codeCount; i++) {
			String code = (String) stockCodes.getOrNull(i);
			String marketId = (String) stockMarkets.getOrNull(i);
			boolean result = false;
			// Markets are compared when either side is valid. Example: stored market invalid and
			// parameter valid means the markets must be equal, so that entry fails. Returns the
			// first match, or -1.
			if (HqCoreUtils.isValidMarketId(paramMarketId) || HqCoreUtils.isValidMarketId(marketId)) {
			    result = code != null && marketId != null 
	                && TextUtils.equals(code, paramStockCode) && TextUtils.equals(marketId, paramMarketId);
			} else {
			    result = code != null && TextUtils.equals(code, paramStockCode);
			}
			
			if (result) {
				return i;
			}
		}
		return -1;
	}

	/**
     * 显示切换的股票名称
     */
    public void showStockName(final int m_index, String mStockName, final String marketId, 
            final boolean requestLogo) {
        Logger.tag(LOG_TAG).log("showStockName index is " + currentIndex + " marketId is " + marketId, new Object[0]);

        titleTextColor = ThemeManager.getColor(getContext(), R.color.titlebar_text_color);

		// -1 means the current index; any other index is shown and becomes current once the posted
		// block runs.
		final int showIndex = m_index == -1 ? currentIndex : m_index;
		String name = (String) stockNames.getOrNull(showIndex);
		final String code = (String) stockCodes.getOrNull(showIndex);
		
        String marketIdFromList = (String) stockMarkets.getOrNull(showIndex);
        // Uses the list's market if it is valid, else the non-empty parameter; the name below
        // falls back the same way.
        final String mMarketId = !HqCoreUtils.isValidMarketId(marketIdFromList) && !TextUtils.isEmpty(marketId) ? marketId : marketIdFromList;
		// 列表中的股票名称无效时使用传入的名称
        final String stockName = !HqCoreUtils.isValidStockName(name) && !TextUtils.isEmpty(mStockName) ? mStockName : name;
		final TextView titleView = (TextView) titleBarContainer.findViewById(R.id.navi_title);
		// These two are set synchronously, while currentIndex changes only inside the posted
		// block.
		stockMarket = mMarketId;
		stockCode = code;

		post(() -> {
            currentIndex = showIndex;
            // When the same code and a real name are already on screen, the redraw is skipped and
            // a logo is requested, even if requestLogo is false.
            if (code != null
                    && code.equals(titleBarFlipper.getCurrentShowText())
                    && stockName != null
                    && !stockName.equals("--")
                    && stockName.equals(titleView.getText().toString())) {
                requestStockLogo(stockName,code,mMarketId);
                return;
            }
            if(HqCoreUtils.isValidStockName(stockName)){
                titleView.setText(stockName);
            }else{
                titleView.setText("--");
            }
    
            // While child 1 is visible, child 0's data is updated in place, so flipping back shows
            // the new code.
            if (titleBarFlipper.getDisplayedChild() == 0) {
                titleBarFlipper.showStockInfoWithoutAnim(code);
            } else {
                titleBarFlipper.updateShowTextData(code, titleTextColor, 0);
            }
            titleView.setTextColor(titleTextColor);
    
            if(requestLogo){
                requestStockLogo(stockName, code, mMarketId);
            }
        });
    }
	
	/**
	 * 请求股票类型标识
	 * @param stockName
	 * @param stockCode
	 * @param marketId
	 */
    public final void requestStockLogo(String stockName, String stockCode,
            String marketId) {
        // Skipped in same-screen mode or in the background. A market id of exactly "176" is also
        // skipped below.
        if (HqCorePropertyUtils.getProperty().sameScreenMode) {
            Logger.tag(LOG_TAG).log("same screen no need request", new Object[0]);
            return;
        }

        if (!onForeground) {
            Logger.tag(LOG_TAG).log("no need request", new Object[0]);
            return;
        }

        Logger.tag(LOG_TAG).log("requestStockLogo stockCode is " + stockCode, new Object[0]);

        if(!TextUtils.equals(marketId,"176")){
        	IStockTypePresenter presenter = getStockTypePresenter();
    		if (presenter != null) {
    			EQBasicStockInfo info = new EQBasicStockInfo(stockName, stockCode, marketId);
    			presenter.onStockSelected(info);
    		}
        } 
    }

	/**
	 * 设置当前显示在第几个fillerlayout中
	 * 
	 * @param index
	 */
	public void setFillerIndex(int index) {
		// Clamps into the child range; with two children, 5 becomes 1 and -3 becomes 0.
		index = index < 0 ? 0 : index;
		index = index >= titleBarFlipper.getChildCount() ? titleBarFlipper.getChildCount() - 1 : index;
		titleBarFlipper.setDisplayedChild(index);
	}

	/**
	 * 返回 标签上展示的股票的代码
	 * 
	 * @return
	 */
	public TitleLabelListStruct getCurrentStruct() {
		// The struct receives the same List references, not copies.
		TitleLabelListStruct titleLabelStruct = new TitleLabelListStruct();
		titleLabelStruct.setStockCodeList(stockCodes);
		titleLabelStruct.setStockNameList(stockNames);
        titleLabelStruct.setStockMarketIdList(stockMarkets);
		titleLabelStruct.setStockListIndex(currentIndex);
		return titleLabelStruct;
	}

	/**
	 * if stock count > 1 , btn display
	 */
	public final void updateArrowVisibility() {
		// Both arrows are shown only when there is more than one code.
		if (!hasMultipleStocks()) {
			leftButton.setVisibility(GONE);
			rightButton.setVisibility(GONE);
		} else {
			leftButton.setVisibility(VISIBLE);
			rightButton.setVisibility(VISIBLE);
		}
	}

	public final boolean hasMultipleStocks() {
		return stockCodes.size() > 1;
	}

	/**
	 * 跳转页面
	 * 
	 * @param marketId
	 * @param stockInfo
	 */
	public final void gotoStockFrame(final String marketId, final EQBasicStockInfo stockInfo) {
	    // With sameMarketId, a plain frame action without a market is used; otherwise an
	    // unknown-frame action carries marketId. Both target focusPageId.
	    EQAction eqGotoFrameAction =null;
        if(sameMarketId){
            eqGotoFrameAction = new EQGotoFrameAction(1,
                    focusPageId);
        }else{
            eqGotoFrameAction = new EQGotoUnknownFrameAction(1, focusPageId, (byte) 1, marketId);
        }

		// The parameter carries stockInfo and is dispatched to all receivers before being attached
		// to the action and run.
		EQGotoParam eqGotoParam = new EQGotoParam(1, stockInfo);
		eqGotoParam.setValue(stockInfo);
		eqGotoParam.dispatchToAll();
		eqGotoFrameAction.setParam(eqGotoParam);
		HqCoreUtils.gotoAction(eqGotoFrameAction);
	}

	/**
	 * isButton is true for arrow clicks and false for updata.
	 */
	public interface OnSelectedStockChangedListener {
		public void onStockSelected(EQBasicStockInfo baseInfo,boolean isButton);
	}
	
	public interface OnStockInfosChangedListener {
        public void onStockInfosChanged(java.util.List<EQBasicStockInfo> stockInfos);
    }

	/**
	 * Set on attach, or lazily by findStockTypePresenter.
	 */
	public View pageContainer;

	@Override
	public void onStockTypeReceive(String stockFlag, EQBasicStockInfo stockInfo) {
		// The presenter may call back on any thread, so the logo update goes through
		// GlobalHandler. Tags use stockMarket and stockCode, not the stockInfo passed in.
		GlobalHandler.post(new Runnable() {
					@Override
					public void run() {
						receiveStockType(stockFlag);
					}
		});
	}

	public void receiveStockType(String stockFlag) {
		setStockTypeLogo(stockFlag, stockMarket, stockCode);
	}

	/**
	 * 设置当前的控制器下标
	 * @param controllerIndex 0 表示未切换，1表示已切换
	 */
	public void setControllerIndex(int controllerIndex) {
		applyControllerIndex(controllerIndex);
	}
	
	public final void applyControllerIndex(int controllerIndex) {
		// In same-screen mode the flipper is left alone, but the index is still recorded for the
		// next switch.
		if (!HqCorePropertyUtils.getProperty().sameScreenMode) {
			syncFlipperWithController(controllerIndex);
		}

		lastControllerIndex = controllerIndex;
		
	}
	
	/**
	 * Trace: switching to 1 while child 1 shows saves 1 and flips to 0. A later switch to 0 sees
	 * child 0, which differs from the saved 1, and flips forward again. A switch from 0 to 0 does
	 * nothing.
	 */
	public final void syncFlipperWithController(int controllerIndex) {
		if (controllerIndex == 1) { // 切到其他控制器时记住当前子控件
			savedDisplayedChild = titleBarFlipper.getDisplayedChild();
			if (savedDisplayedChild == 1) {
				titleBarFlipper.showPreviousWithoutAnim();
			}
		} else if ((lastControllerIndex == 1) && (controllerIndex == 0)) { // 上次是否切换
			int currentChild = titleBarFlipper.getDisplayedChild();
			if (savedDisplayedChild != currentChild) {
				if (savedDisplayedChild == 1) {
					titleBarFlipper.showNextWithoutAnim();
				} else {
					titleBarFlipper.showPreviousWithoutAnim();
				}
			}
		}
		
	}

	@Override
    public void onStockExxpandTypeReceive(java.util.List<String> stockFlag) {
        // Stored only; it is applied by the next setStockTypeLogo.
        this.expandStockFlags = stockFlag;
    }
   
	public void setStockTypeLogo(String stockFlag, String category, String stockCode) {
		// Base tags come from the flag and the market id, and expanded-flag tags are appended when
		// present.
		java.util.List<TagTextViewHelper.TagHolder> info = TagTextViewHelper.buildTagHolders(stockFlag, category);
		if (expandStockFlags != null) {
			info.addAll(TagTextViewHelper.buildExpandTags(expandStockFlags, category));
		}
		titleBarFlipper.showStockLogo(info);
	}
	
    /**
     * 接收点行情传递过来的stock
     * @param stock
     */
    public void setQuoteStock(Stock stock) {
        quoteStock = stock;
    }

    /**
     * 接收点行情传递过来的stock ,更新页面
     * 
     * @param stock
     */
    public void setQuoteStockAndUpdateUI(Stock stock) {
        quoteStock = stock;
        // Arrows are updated only when the list was actually rebuilt.
        if (refreshStockListFromQuote()) {
            updateArrowVisibility();
        }
    }

    /**
     * 设置对应携带的 涨跌幅或者stock数组
     * @param zhangDieOrStock
     */
    public void notifyZhangDieChanged(String[] zhangDieOrStock) {
        // Always cached. The display changes only while child 1 shows and the pair is valid; a
        // non-numeric color throws.
        zhangDieData = zhangDieOrStock;
        if (zhangDieOrStock != null) {
            Logger.tag(LOG_TAG).log("notifyZhangDieChanged zhangDie is " + Arrays.toString(zhangDieOrStock), new Object[0]);
        } else {
            Logger.tag(LOG_TAG).log("notifyZhangDieChanged param is invalid", new Object[0]);
        }
        if (titleBarFlipper.getDisplayedChild() == 1 && zhangDieOrStock != null && zhangDieOrStock.length == 2) {
            String str = zhangDieOrStock[0];
            int color = Integer.valueOf(zhangDieOrStock[1]);
            titleBarFlipper.showStockPriceWithoutAnim(str, color);
        }
    }
    
    /**
     * 光标跟随开启时 ，设置对应携带的 涨跌幅或者stock数组
     * 
     * @param cursorFollow
     * @param zhangDieOrStock
     */
    public void notifyCursorFollow(final boolean cursorFollow, String[] zhangDieOrStock) {
        this.followEnabled = cursorFollow;
        // Child 1 is kept while follow is on or change-text is already showing, and the text
        // changes only with a valid pair.
        if (cursorFollow || zhangDieShown) {
            titleBarFlipper.setDisplayedChild(1);
            if (zhangDieOrStock != null && zhangDieOrStock.length == 2) {
                String str = zhangDieOrStock[0];
                int color = Integer.parseInt(zhangDieOrStock[1]);
                titleBarFlipper.showStockPriceWithoutAnim(str, color);
            }
        } else {
            titleBarFlipper.setDisplayedChild(0);
        }

    }

    /**
     * 优先使用设置的presenter，否则从页面容器中查找
     * 
     * @return
     */
	private IStockTypePresenter getStockTypePresenter() {
	    if (stockTypePresenter != null) {
	        return stockTypePresenter;
	    }
	    
	    return findStockTypePresenter();
	}
	
	public final IStockTypePresenter findStockTypePresenter() {
        // Before attach, pageContainer is null, so the root is searched and the result is cached.
        if (pageContainer == null) {
            pageContainer = getRootView().findViewById(R.id.page_container);
        }
        if (pageContainer instanceof BasicHQContainer) {
            return ((BasicHQContainer) pageContainer).getmIStockTypePresenter();
        }
        return null;
    }
	
	public void goneStockTypeLogo(){
		titleBarFlipper.showStockLogo(null);
	}
	
	public void setStockTypePresenter(final IStockTypePresenter presenter) {
	    stockTypePresenter = presenter;
	}

    /**
     * 设置同画面跳转的页面id，并更新控制器下标
     * @param sameFrameId
     * @param controllerId
     */
	public void setFocusPageId(int sameFrameId, int controllerId) {
	    focusPageId = sameFrameId;
	    applyControllerIndex(controllerId);
	}

    public final boolean refreshStockListFromQuote() {
        // Works only in same-screen mode with a quote stock and all three lists present.
        if (!HqCorePropertyUtils.getProperty().sameScreenMode || quoteStock == null || stockCodes == null || stockMarkets == null
                || stockNames == null) {
            return false;
        }

        // indexOf finds the first matching code only. Example: codes [A,B], markets [m1,m2]; quote
        // B/m2 keeps the list and returns false, while quote B/m3 becomes the single entry B at
        // index 0 and returns true.
        int qIndex = stockCodes.indexOf(quoteStock.getCode());
        boolean storeListMarketEquals = qIndex >= 0 && qIndex < stockMarkets.size()
                && stringEquals(quoteStock.getMarketId(), stockMarkets.getOrNull(qIndex));
        if (qIndex >= 0 && storeListMarketEquals) {
            return false;
        }

        stockCodes.clear();
        stockNames.clear();
        stockMarkets.clear();
        currentIndex = 0;
        stockCodes.add(quoteStock.getCode());
        stockNames.add(quoteStock.getName());
        stockMarkets.add(quoteStock.getMarketId());
        return true;
    }

    /**
     * A null value, or an other that is not a String, gives false, so a quote with a null market
     * always triggers a rebuild.
     */
    public final boolean stringEquals(String value, Object other) {
        if (!(other instanceof String)) {
            return false;
        }
        if (value == null) {
            return false;
        }

        return value.equals(other);
    }
}
