/*
 * Shows a one-row quote for a stock linked to the page's own stock, found through a
 * convertible-bond mapping or, when isAH is set, an AH mapping, and opens that stock's page on
 * click. Callers set frameId, isAH and the own code first. onForeground then picks linkType and
 * calls setLinkStock, which configures the views, shows the row and sends a request as a
 * QueueManagement client. receive turns the returned table into texts and colors and posts
 * updateViews. onBackground clears the codes and unregisters. A convertible-bond guide bubble is
 * queued once through GuideManager and remembered in shared preferences.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.hangqing.cbond.ConvertibleBondStockUtils;
import com.evtanix.android.component.hangqing.cbond.ConvertibleBondsUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.view.ShapeTextView;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hquiwidget.bubblelayout.ArrowDirection;
import com.evtanix.hquiwidget.bubblelayout.BubbleLayout;
import com.evtanix.hquiwidget.bubblelayout.BubbleUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.guide.GuideManager;

public class StockLinkageView extends RelativeLayout implements NetWorkClinet, OnClickListener {

    /**
     * Bit index tested by isSuspended; a status of 1024 has exactly this bit set.
     */
    public static final int SUSPENDED_BIT = 10; //停牌偏移

    /**
     * Read in updateFromTable. Indices 0–2 give name, price and change, index 3 the premium for
     * LINK_TYPE_B, and index 4 the status value passed to isSuspended.
     */
    public static final int[] fieldIds = {0x37, 0x0A, 0x860B, 0x86D1, 0x8659};

    public static final int LINK_TYPE_NONE = 0;
    public static final int LINK_TYPE_A = 1;
    public static final int LINK_TYPE_B = 2;
    public static final int LINK_TYPE_C = 3;
    public static final int LINK_TYPE_D = 4;
    /**
     * E through J reuse the values of A through D, so they do not differ in comparisons.
     * LINK_TYPE_H equals LINK_TYPE_D (4), LINK_TYPE_J equals LINK_TYPE_A (1), and only LINK_TYPE_I
     * (5) is a new value.
     */
    public static final int LINK_TYPE_E = 1;
    public static final int LINK_TYPE_F = 2;
    public static final int LINK_TYPE_G = 3;
    public static final int LINK_TYPE_H = 4;
    public static final int LINK_TYPE_I = 5;
    public static final int LINK_TYPE_J = 1;


    /**
     * 当前联动显示类型
     **/
    public int linkType = LINK_TYPE_A;
    /**
     * 当前框架ID
     **/
    public int frameId = -1;
    /**
     * 自己的数据
     **/
    public String stockCode;
    /**
     * Own code and market, set by setStockInfo and emptied by onBackground; used for the lookup in
     * onForeground and sent in AH requests.
     */
    public String marketCode;
    /**
     * 联动的数据
     **/
    public String linkCode, linkMarket;
    // 引导弹窗
    public PopupWindow guidePopup;
    // 全局引导,记录弹窗对象
    public GuideManager.HexinGuide guide;
    // 全局引导的关闭回调
    public GuideManager.OnGuideDismissListener guideDismissListener;
    /**
     * Selects the AH or the convertible-bond lookup in onForeground and changes the message built
     * in request.
     */
    public boolean isAH;

    /**
     * Bound in onFinishInflate; every method that touches these views requires inflation from a
     * layout that contains these ids.
     */
    public ShapeTextView ahLabel;
    public TextView stockNameView;
    public TextView overRateView;
    public HXUIDigitalTextView priceView;
    public HXUIDigitalTextView increaseView;
    public HXUIDigitalTextView overValueView;
    public ImageView arrowView;
    public View dividerView;//分割线

    public StockLinkageView(Context context) {
        super(context);
    }

    public StockLinkageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockLinkageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        Typeface typeface = HQTypeFace.getTypeface();
        ahLabel = (ShapeTextView) findViewById(R.id.tv_icon);
        stockNameView = (TextView) findViewById(R.id.bond_stock_name);
        overRateView = (TextView) findViewById(R.id.bond_stock_over_str);
        priceView = (HXUIDigitalTextView) findViewById(R.id.bond_stock_price);
        priceView.setTypeface(typeface);
        increaseView = (HXUIDigitalTextView) findViewById(R.id.bond_stock_increase);
        overValueView = (HXUIDigitalTextView) findViewById(R.id.bond_stock_over_value);
        overValueView.setTypeface(typeface);
        arrowView = (ImageView) findViewById(R.id.bond_stock_arrow);
        dividerView = findViewById(R.id.divide);
        setOnClickListener(this);
        // Stays hidden until setLinkStock finds a linked stock; taps anywhere on the row go to
        // onClick.
        setVisibility(GONE);
    }

    /**
     * 设置当前页框架ID
     *
     * @param id 当前页框架ID
     */
    public void setFrameId(int id) {
        frameId = id;
    }

    /**
     * 设置是否是AH
     *
     * @param isAH 是否是AH
     */
    public void setIsAH(boolean isAH) {
        this.isAH = isAH;
    }

    /**
     * 配置当前股票代码和市场
     *
     * @param stockCode   股票代码
     * @param stockMarket 市场
     */
    public void setStockInfo(String stockCode, String stockMarket) {
        this.stockCode = stockCode;
        this.marketCode = stockMarket;
    }

    /**
     * Emptying both link codes makes request and onClick do nothing. Unregistering and resetting
     * frameId means setFrameId must run again before the next onForeground.
     */
    public void onBackground() {
        setStockInfo("", "");
        linkCode = "";
        linkMarket = "";
        if (frameId != -1) {
            QueueManagement.getInstance().removeClient(this);
            frameId = -1;
        }
        dismissGuidePopup();
    }

    public void onForeground() {
        if (isAH) {
            StockInfo stockInfo = StockMappingDataManager.getInstance().getStockInfo(stockCode, marketCode);
            //AH股逻辑
            if (HqCorePropertyUtils.getProperty().supportAHLinkage && stockInfo != null && StockMarketUtils.isMarketXOrT0(marketCode)) {
                boolean isHK = StockMarketUtils.isMarketInT0List(marketCode);
                linkType = isHK ? LINK_TYPE_H : LINK_TYPE_I;
                setLinkStock(stockInfo.code, stockInfo.market + "");
                setAhIconAndOverRateStr(isHK);
                //触发引导
                showGuideForCode(stockCode);
            } else {
                setVisibility(GONE);
            }
        } else {
            StockInfo stockInfo = ConvertibleBondStockUtils.getInstance().getStockInfo(stockCode, marketCode);
            if (stockInfo != null) {
                String market = stockInfo.market + "";
                // The link is shown when the feature flag is on or either market is "147". Markets
                // in the Y list get LINK_TYPE_B, which shows the premium; all others get
                // LINK_TYPE_A.
                if (HqCorePropertyUtils.getProperty().supportCbondLinkage || "147".equals(marketCode)
                        || "147".equals(market)) {
                    linkType = StockMarketUtils.isMarketInYList(market) ? LINK_TYPE_B : LINK_TYPE_A;
                    setLinkStock(stockInfo.code, market);
                    //触发引导
                    showGuideForCode(stockCode);
                } else {
                    //不支持时隐藏自己
                    setVisibility(GONE);
                }
            } else {
                //无法根据stockCode+marketCode匹配为可转债,隐藏自己
                setVisibility(GONE);
            }
        }
    }

    /**
     * 触发可转债引导 当为可转债时需要弹出全局引导
     *
     * @param stockCode code
     */
    public final void showGuideForCode(String stockCode) {
        // On both paths, the guide is queued and GuideManager is asked to show it only when the
        // own code passes isCbond.
        if (ConvertibleBondsUtils.isCbond(stockCode)) {
            showGuideIfNeeded();
            GuideManager.getInstance().showGuideIfNotTesting();
        }
    }

    /**
     * 配置联动股票并发起请求
     *
     * @param stockCode   股票代码
     * @param stockMarket 市场代码
     **/
    public final void setLinkStock(String stockCode, String stockMarket) {
        this.linkCode = stockCode;
        this.linkMarket = stockMarket;
        // Visibility and theme are set for the new linkType before the row appears and the request
        // goes out. request itself returns early if either code is empty.
        updateVisibility();
        initTheme();
        setVisibility(VISIBLE);
        request();
    }

    /**
     * 根据当前类型配置显示/隐藏各子View
     */
    private void updateVisibility() {
        int overVisible = hasOverValue() ? View.VISIBLE : View.GONE;
        // Premium views show for B, D and I, and so also for H, which equals D. The arrow hides
        // only for LINK_TYPE_C.
        int arrowVisible = (linkType == LINK_TYPE_C) ? View.GONE : View.VISIBLE;
        overRateView.setVisibility(overVisible);
        overValueView.setVisibility(overVisible);
        arrowView.setVisibility(arrowVisible);
    }

    /**
     * 当前类型是否显示溢价
     */
    public final boolean hasOverValue() {
        return linkType == LINK_TYPE_B || linkType == LINK_TYPE_D || linkType == LINK_TYPE_I;
    }

    /**
     * 配置主题
     */
    public void initTheme() {
        // 更改字体颜色
        int txtColor = getThemeColor(R.color.gray_323232);
        stockNameView.setTextColor(txtColor);
        int txtColor3 = getThemeColor(R.color.gray_999999);
        overRateView.setTextColor(txtColor3);
        // Only values still at the "--" placeholder get the theme text color; real values keep the
        // color that updateViews set from the data.
        if ("--".equals(priceView.getText())) {//显示默认值时使用默认文字颜色
            priceView.setTextColor(txtColor);
        }
        if ("--".equals(increaseView.getText())) {
            increaseView.setTextColor(txtColor);
        }
        if ("--".equals(overValueView.getText())) {
            overValueView.setTextColor(txtColor);
        }
        // 更换图标
        arrowView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.arrow_right_condition));
        // 更换分割线颜色
        dividerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hangqing_tableitem_divider));
        // 更换背景
        setBackgroundColor(getThemeColor(R.color.white_FFFFFF));
    }

    @Override
    public void request() {
        if (TextUtils.isEmpty(linkCode) || TextUtils.isEmpty(linkMarket)) {
            //无法完成请求
            return;
        }
        String sendMessage;
        boolean isSocket = true;
        if (isAH) {
            // The AH message carries both own and linked codes and goes through requestNow only
            // for LINK_TYPE_I. Every other case uses RequestUtils.request, and the non-AH message
            // carries only the linked code, one CRLF-prefixed key=value per line.
            isSocket = linkType != LINK_TYPE_I;
            sendMessage = "\r\nstockcode=" + stockCode +
                    "\r\nmarketcode=" + marketCode +
                    "\r\nrelatestockcode=" + linkCode +
                    "\r\nrelatemarketcode=" + linkMarket;
        } else {
            sendMessage = "\r\nstockcode=" + linkCode +
                    "\r\nmarketcode=" + linkMarket;
        }
        if (isSocket) {
            RequestUtils.request(frameId, getPageId(), QueueManagement.getInstance().getClientId(this), sendMessage);
        } else {
            RequestUtils.requestNow(frameId, getPageId(), QueueManagement.getInstance().getClientId(this), sendMessage);
        }
    }

    /**
     * 根据联动类型获取对应的页面ID,缺省-1
     *
     * @return 页面ID
     */
    private int getPageId() {
        // LINK_TYPE_H shares the value 4 with LINK_TYPE_D, so it maps to 4057 through that case.
        // Values 1 to 5 all have a case, so only other values reach -1.
        switch (linkType) {
            case LINK_TYPE_A:
            case LINK_TYPE_C:
                return 1269;
            case LINK_TYPE_B:
                return 4033;
            case LINK_TYPE_D:
            case LINK_TYPE_I:
                return 4057;
            default:
                break;
        }
        return -1;
    }

    /**
     * 接收数据
     *
     * @param stuffBaseStruct 数据
     */
    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            updateFromTable((StuffTableStruct) stuffBaseStruct);
        }
    }

    /**
     * 布置数据
     *
     * @param stuffTableStruct 表格数据
     */
    public final void updateFromTable(StuffTableStruct stuffTableStruct) {
        // Four slots, one fewer than fieldIds. Missing data becomes "--" and missing colors -1.
        // strings[3] is filled only for types B, D, H and I, which are the hasOverValue types, so
        // updateViews never reads it while it is null.
        final String[] strings = new String[fieldIds.length - 1];
        strings[0] = getFirstData(stuffTableStruct.getData(fieldIds[0]));
        strings[1] = getFirstData(stuffTableStruct.getData(fieldIds[1]));
        //名称,价格,涨幅,溢价
        boolean isSuspended = isSuspended(stuffTableStruct.getData(fieldIds[4]));
        // A suspended stock shows 停牌 in place of the change, with color -1.
        strings[2] = isSuspended ? "停牌" : getFirstData(stuffTableStruct.getData(fieldIds[2]));
        final int[] textColor = new int[fieldIds.length - 1];
        textColor[1] = getFirstColor(stuffTableStruct.getDataColor(fieldIds[1]));
        textColor[2] = isSuspended ? -1 : getFirstColor(stuffTableStruct.getDataColor(fieldIds[2]));
        if (linkType == LINK_TYPE_B) {
            strings[3] = getFirstData(stuffTableStruct.getData(fieldIds[3]));
            textColor[3] = getFirstColor(stuffTableStruct.getDataColor(fieldIds[3]));
        }
        if (linkType == LINK_TYPE_D || linkType == LINK_TYPE_H || linkType == LINK_TYPE_I) {
            strings[3] = getFirstData(stuffTableStruct.getData(0xA25));
            textColor[3] = getFirstColor(stuffTableStruct.getDataColor(0xA25));
        }
        //刷新UI
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                updateViews(strings, textColor);
            }
        });
    }

    /**
     * 根据状态位判断是否停牌
     *
     * @return 是否停牌
     **/
    public final boolean isSuspended(String[] suspension) {
        // Only a non-empty, digits-only first entry is parsed. Example: 1024 >> 10 = 1 means
        // suspended, and 1023 >> 10 = 0 means not suspended. Null, empty or signed input gives
        // false.
        if (suspension != null && suspension.length >= 1 && !TextUtils.isEmpty(suspension[0])
                && TextUtils.isDigitsOnly(suspension[0])) {
            int status = Integer.valueOf(suspension[0]);
            return ((status >> SUSPENDED_BIT) & 1) == 1;
        }
        return false;
    }

    public final String getFirstData(String[] data) {
        if (data != null && data.length >= 1) {
            return data[0];
        }
        return "--";
    }

    public final int getFirstColor(int[] colors) {
        if (colors != null && colors.length >= 1) {
            return colors[0];
        }
        return -1;
    }

    /**
     * 根据类型配置联动Label
     */
    private void setAhIconAndOverRateStr(boolean isHK) {
        ahLabel.setVisibility(View.VISIBLE);
        int color = linkType == LINK_TYPE_I ?
                ThemeManager.getColor(getContext(), R.color.biaozhu_bg_ganggu)
                : ThemeManager.getColor(getContext(), R.color.biaozhu_bg_new);
        String ahName = getResources().getString(linkType == LINK_TYPE_I ? R.string.HKStocks : R.string.AStocks);
        ahLabel.setStrokeColor(color);
        ahLabel.setTextColor(color);
        ahLabel.setText(ahName);

        stockNameView.setVisibility(View.GONE);
        String overRateStr = getResources().getString(R.string.yijialv_text)
                + getResources().getString(isHK ? R.string.a_h_compare : R.string.h_a_compare);
        overRateView.setText(overRateStr);
    }

    /**
     * 配置UI Text,在UI线程执行
     */
    public final void updateViews(String[] strings, int[] textColor) {
        // Entries equal to "--" are skipped, so the earlier or placeholder text stays. A color
        // equal to Color.BLACK keeps the current color; any other color is mapped through
        // HexinUtils.getThemeColor.
        if (!"--".equals(strings[0])) {
            stockNameView.setText(strings[0]);
        }
        if (!"--".equals(strings[1])) {
            priceView.setText(strings[1]);
            if (Color.BLACK != textColor[1]) {
                priceView.setTextColor(HexinUtils.getThemeColor(textColor[1], getContext()));
            }
        }

        if (!"--".equals(strings[2])) {
            increaseView.setText(strings[2]);
            if (Color.BLACK != textColor[2]) {
                increaseView.setTextColor(HexinUtils.getThemeColor(textColor[2], getContext()));
            }
        }
        if (hasOverValue() && !"--".equals(strings[3])) {
            overValueView.setText(strings[3]);
            if (Color.BLACK != textColor[3]) {
                overValueView.setTextColor(HexinUtils.getThemeColor(textColor[3], getContext()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Does nothing without a link, or for LINK_TYPE_C, whose arrow updateVisibility also
        // hides. Otherwise it opens frame 2205 for the linked market with the linked code and an
        // empty name, replacing the current stack entry.
        if (TextUtils.isEmpty(linkCode)
                || TextUtils.isEmpty(linkMarket)
                || linkType == LINK_TYPE_C) {
            return;
        }
        EQGotoFrameAction eqGotoFrameAction = EQGotoUnknownFrameAction.createForMarket(2205, linkMarket);
        eqGotoFrameAction.setAddToStackDirect(true);
        eqGotoFrameAction.setReplaceOld(true);
        EQGotoParam param = new EQGotoParam(1, new EQBasicStockInfo("", linkCode, linkMarket));
        eqGotoFrameAction.setParam(param);
        HqCoreUtils.gotoAction(eqGotoFrameAction);
    }

    /**
     * Puts back the "--" placeholder, which initTheme colors with the default text color and which
     * updateViews replaces only with real data.
     */
    public void onActivity() {
        stockNameView.setText("--");
        priceView.setText("--");
        increaseView.setText("--");
        overValueView.setText("--");
    }

    /**
     * 显示引导
     **/
    private void showGuideIfNeeded() {
        // 判断是否显示过引导提示
        SPUtils spUtils = SPUtils.getInstance("sp_file_guide");
        // Once the flag is true, no guide is queued again. The flag is written in showGuidePopup,
        // so queuing repeats until the popup has actually been shown, and the same guide object is
        // reused each time.
        boolean isShowBubble = spUtils.getBoolean("sp_key_fenshi_headline_stock_link_guide", false);
        if (!isShowBubble) {
            if (guide == null) {
                guide = new GuideManager.HexinGuide() {
                    @Override
                    public void showGuide(GuideManager.OnGuideDismissListener listener) {
                        guideDismissListener = listener;
                        showGuidePopup();
                    }
                };
            }
            GuideManager.getInstance().addPendingGuide(guide);
        }
    }

    /**
     * 显示弹窗
     **/
    public final void showGuidePopup() {
        SPUtils.getInstance("sp_file_guide").putBoolean3("sp_key_fenshi_headline_stock_link_guide", true);
        guidePopup = BubbleUtils.createGuidePopup(getContext(), R.string.guide_fenshi_headline_stock_link);
        // 设置padding、三角形位置
        BubbleLayout bubbleView = (BubbleLayout) guidePopup.getContentView();
        TextView contentView = (TextView) bubbleView.findViewById(R.id.bubble_guide_content);
        int hPadding = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10);
        int vPadding = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_5);
        contentView.setPadding(hPadding, vPadding, hPadding, vPadding);

        bubbleView.setArrowDirection(ArrowDirection.TOP);
        int[] bubbleGuideSize = SizeUtils.getViewSize(bubbleView);
        // The arrow sits at three quarters of the measured width, with integer division first: 210
        // gives 210/4*3 = 156. The popup hangs below this view, shifted right by a third of its
        // width.
        bubbleView.setArrowPosition(bubbleGuideSize[0] / 4 * 3);
        guidePopup.showAsDropDown(this, getWidth() / 3, 0);
        // 设置dismiss监听
        guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (guideDismissListener != null) {
                    guideDismissListener.onGuideRemoved(guide);
                }
            }
        });
        // popup消失方式
        guidePopup.getContentView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissGuidePopup();
            }
        });
        guidePopup.setOutsideTouchable(true);
    }

    /**
     * 关闭引导弹窗
     **/
    private void dismissGuidePopup() {
        // Does nothing when no popup exists yet or it is already hidden.
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
    }

    /**
     * 获取当前主题对应颜色
     *
     * @param colorId 颜色资源ID
     * @return 当前主题颜色
     **/
    private int getThemeColor(int colorId) {
        return ThemeManager.getColor(getContext(), colorId);
    }
}
