/*
 * Panel showing bid-time movers: up to three plate rows, up to four stock rows and a chart layout
 * that can open another page. Its parent feeds it a trade-time status through setTimeStatus and
 * drives it through onForeground and onBackground. On foreground it starts a
 * StockSelectionDataClient; each result is posted to the UI thread and split into stock rows and
 * plate rows. A stock row whose rise is missing during status 2 or 9 is filled later by accept
 * from a real-time quote subscription, matched by stock code plus market.
 */
package com.evtanix.hq.ui.controller.hushenjing.bid;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.firstpage.feed.toutiao.data.RealTimeStockData;
import com.evtanix.android.component.hq.GuidePointView;
import com.evtanix.android.component.yidong.YidongStockInfo;
import com.evtanix.android.component.yidong.dpbidyd.model.BidSelectionDataBean;
import com.evtanix.android.component.yidong.dpbidyd.model.BidYDBanKuaiBean;
import com.evtanix.android.component.yidong.dpbidyd.model.BidYesterdayDataBean;
import com.evtanix.android.component.yidong.dpbidyd.request.AbsDataClient;
import com.evtanix.android.component.yidong.dpbidyd.request.StockSelectionDataClient;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.ui.controller.hushenjing.BaseDispatchEventContainer;
import com.evtanix.hq.ui.controller.hushenjing.bid.bidchange.BidChangeLayout;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 竞价异动
 */
public class BidChangeItem extends BaseDispatchEventContainer
        implements AbsDataClient.OnDataReceiveListener<BidSelectionDataBean>, View.OnClickListener, Consumer<Map<String, YidongStockInfo>> {


    /**
     * Set only through setTimeStatus. updateBankuai hides the plates for 8 and 2, and
     * updateYesterdayStocks allows real-time filling for 2 and 9.
     */
    public int timeStatus; // 时间状态
    /**
     * Checked for null before every use; removeGuideView clears it once it has been detached.
     */
    public GuidePointView guideView;
    public ImageView fxbIcon;

    /**
     * The same view as the one found by id bidchangelayer; onClick compares against it to
     * recognise chart clicks.
     */
    public BidChangeLayout changeLayout;
    /**
     * Holds the rows bankuai_0..2 in order, so plate item i always lands in row i.
     */
    public List<FxbStockRelativeLayout> bankuaiLayouts;
    /**
     * Holds the rows fxb_stock0..3 in order; at most four stocks are ever shown.
     */
    public List<FxbStockRelativeLayout> stockLayouts;
    /**
     * After onFinishInflate it refers to bankuai_layer, the plate block that updateBankuai shows
     * and hides.
     */
    public View layer;
    /**
     * Created on first subscription and kept; stopRequest only deactivates it.
     */
    public RealTimeStockData stockData;
    public boolean isForeground;
    /**
     * Read from the HXUIElder attribute in init; for code-built instances it keeps the default
     * false.
     */
    public boolean elder = false;
    /**
     * Created on the first onForeground and reused afterwards. onBackground uses it without a null
     * check, so onForeground must have run before it.
     */
    public StockSelectionDataClient stockDataClient; // 竞价异动，板块、个股数据

    public BidChangeItem(Context context) {
        super(context);
        init(context, null);
    }

    public BidChangeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, the TypedArray holds only
        // defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HXUIElder);

        elder = ta.getBoolean(R.styleable.HXUIElder_isElder, false);

        // The TypedArray must be recycled once read; its value is already copied into elder.
        ta.recycle();
    }

    /**
     * Null, empty, or status 8 or 2 hides the whole plate block. Otherwise item i fills row i, so
     * a list longer than three makes bankuaiLayouts.get throw. With two items, rows 0 and 1 are
     * refreshed and row 2 keeps whatever it showed before.
     */
    public final void updateBankuai(List<BidYDBanKuaiBean> dataList) {
        if (dataList == null || dataList.size() == 0 || timeStatus == 8 || timeStatus == 2) {
            layer.setVisibility(GONE);
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            BidYDBanKuaiBean item = dataList.get(i);
            FxbStockRelativeLayout sub = bankuaiLayouts.get(i);
            sub.updateData(item.plateName, item.callAuctionRise);
            // The bound stock info is what jumpStockFenshiPage opens when the row is clicked.
            sub.bindStockInfo(new EQBasicStockInfo(item.plateName, item.plateCode, item.market));
        }
        layer.setVisibility(VISIBLE);
    }

    @Override
    public void initTheme() {
        super.initTheme();

        changeLayout.initTheme();

        for (FxbStockRelativeLayout bankuaiLayout : bankuaiLayouts) {
            bankuaiLayout.initTheme();
            // The default shadow theme is applied only in the normal layout, never in the elder
            // one.
            if (!elder) bankuaiLayout.updateDefaultShadowTheme();

        }

        for (FxbStockRelativeLayout stockLayout : stockLayouts) {
            stockLayout.initTheme();
        }

        if (guideView != null) {
            guideView.setPointColor(
                    ThemeManager.getColor(getContext(), R.color.blue_4691EE));
        }

    }

    @Override
    public void onBackground() {
        super.onBackground();
        // The chart is told first, then the selection data is released and real-time quotes are
        // deactivated. isForeground is cleared so setTimeStatus no longer restarts requests.
        changeLayout.onBackground();
        stockDataClient.releaseData();
        stopRequest();
        this.isForeground = false;


        if (guideView != null) {
            guideView.stopAnim();
        }
    }

    @Override
    public void onClick(View v) {

        // Plate and stock rows share one listener; membership in bankuaiLayouts decides which
        // tracking event is sent before the row opens its page.
        if (v instanceof FxbStockRelativeLayout) {
            if (bankuaiLayouts.indexOf(v) != -1) {
                HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_1_35", "竞价异动板块数据");
            } else {
                HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_1_61", "竞价异动风向标个股");
            }
            ((FxbStockRelativeLayout) v).jumpStockFenshiPage();
        } else if (v == changeLayout) {
            // Chart clicks do nothing unless the core property enables the jump. After a jump the
            // guide view is removed for good.
            if (HqCorePropertyUtils.getProperty().supportBidChangeJump) {
                HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_1_60", "竞价异动图表");
                HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2453));
                removeGuideView();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.stockLayouts = new ArrayList<>();
        this.bankuaiLayouts = new ArrayList<>();
        this.bankuaiLayouts.add((FxbStockRelativeLayout) findViewById(R.id.bankuai_0));
        this.bankuaiLayouts.add((FxbStockRelativeLayout) findViewById(R.id.bankuai_1));
        this.bankuaiLayouts.add((FxbStockRelativeLayout) findViewById(R.id.bankuai_2));
        this.stockLayouts.add((FxbStockRelativeLayout) findViewById(R.id.fxb_stock0));
        this.stockLayouts.add((FxbStockRelativeLayout) findViewById(R.id.fxb_stock1));
        this.stockLayouts.add((FxbStockRelativeLayout) findViewById(R.id.fxb_stock2));
        this.stockLayouts.add((FxbStockRelativeLayout) findViewById(R.id.fxb_stock3));

        for (FxbStockRelativeLayout stockLayout : stockLayouts) {
            stockLayout.setOnClickListener(this);
        }

        for (FxbStockRelativeLayout bankuaiLayout : bankuaiLayouts) {
            bankuaiLayout.setOnClickListener(this);
        }

        // The click listener set here stays on the bidchangelayer view, which is also
        // changeLayout, so chart clicks reach onClick even though layer is reassigned below.
        this.layer = findViewById(R.id.bidchangelayer);
        layer.setOnClickListener(this);
        this.fxbIcon = findViewById(R.id.fxb_icon);
        // Reassignment: from here on layer means the plate block, not the chart.
        this.layer = findViewById(R.id.bankuai_layer);

        changeLayout = findViewById(R.id.bidchangelayer);


    }

    @Override
    public void onForeground() {
        super.onForeground();

        if (stockDataClient == null) {
            stockDataClient = new StockSelectionDataClient();
        }

        // The listener is set on every foreground, so the reused client always reports to this
        // view.
        stockDataClient.setListener(this);
        stockDataClient.startRequest();

        changeLayout.onForeground();
        // Theme is reapplied on each return to the foreground.
        initTheme();

        this.isForeground = true;
    }

    @Override
    public void onReceiveData(BidSelectionDataBean data, boolean isOutData) {
        // Null data is ignored. Both lists are read here and applied inside post, so the view
        // updates run on the UI thread.
        if (data != null) {
            final List<BidYesterdayDataBean> yesterdayStocks = data.getLimitUpStocks();
            final List<BidYDBanKuaiBean> bankuaiBeans = data.getPlates();
            post(new Runnable() {
                @Override
                public void run() {
                    // Stock rows are refreshed before plate rows; the two steps do not depend on
                    // each other.
                    updateYesterdayStocks(yesterdayStocks);
                    updateBankuai(bankuaiBeans);
                }
            });
        }
    }

    @Override
    public void onEmptyData() {

    }

    /**
     * Null or empty hides all four stock rows and the icon. Otherwise row i shows item i and rows
     * past the list are hidden; with two items, rows 0 and 1 show and rows 2 and 3 go. A row whose
     * rise is null during status 2 or 9 waits for accept to fill it instead of showing the missing
     * value.
     */
    public final void updateYesterdayStocks(List<BidYesterdayDataBean> dataList) {
        if (dataList == null || dataList.size() == 0) {

            for (FxbStockRelativeLayout stockLayout : stockLayouts) {
                stockLayout.setVisibility(GONE);
            }
            fxbIcon.setVisibility(GONE);
        } else {
            for (int i = 0; i < stockLayouts.size(); i++) {
                if (i < dataList.size()) {
                    BidYesterdayDataBean item = dataList.get(i);
                    FxbStockRelativeLayout stockLayout = stockLayouts.get(i);
                    stockLayout.setVisibility(VISIBLE);
                    boolean callAutionTime = timeStatus == 2
                            || timeStatus == 9;
                    if (item.getCallAuctionRise() == null && callAutionTime) {
                        // Subscribes to quotes for the whole list. Results come through the
                        // main-thread queue, so they arrive only after this loop has bound stock
                        // info to every row.
                        subscribeRealTimeStocks(buildStockInfos(dataList));
                    } else {
                        stockLayout.updateData(item.getStockName(), item.getCallAuctionRise());
                    }
                    // accept needs this binding to match quotes to rows, so it happens in both
                    // branches.
                    stockLayout.bindStockInfo(new EQBasicStockInfo
                            (item.getStockName(), item.getStockCode(), item.getMarket()));
                } else {
                    stockLayouts.get(i).setVisibility(GONE);
                }

                fxbIcon.setVisibility(VISIBLE);

            }
        }
    }

    /**
     * Returns false, so this container reports its background as disabled.
     */
    @Override
    public boolean isBackgroundEnabled() {
        return false;
    }

    /**
     * The field is cleared only when the parent is a ViewGroup and the view was removed. Otherwise
     * the animation stops but the reference stays.
     */
    public final void removeGuideView() {
        if (this.guideView != null) {
            guideView.stopAnim();
            if (this.guideView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.guideView.getParent()).removeView(this.guideView);
                this.guideView = null;
            }
        }
    }

    /**
     * Before the first onForeground, or while backgrounded, the status is only stored. Otherwise a
     * new request runs so the rows reflect the new status.
     */
    public void setTimeStatus(int timeStatus) {
        this.timeStatus = timeStatus;
        if (stockDataClient != null && isForeground) {
            stockDataClient.startRequest();
        }
    }

    /**
     * Deactivates quotes without dropping the object, so a later subscription reuses it.
     */
    private void stopRequest() {
        if (stockData != null) {
            stockData.setActive(false);
        }
    }

    /**
     * Quote maps are delivered on the main thread to accept. Errors go to an empty handler, so a
     * failed request leaves the rows unchanged.
     */
    public final void subscribeRealTimeStocks(List<YidongStockInfo> stockInfos) {
        if (stockData == null) {
            stockData = new RealTimeStockData(2312);
        }
        stockData.requestStocks(stockInfos).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this, (e) ->
                {
                });
    }

    /**
     * Returns null for null input. Each entry carries only stock code and market, which is all a
     * quote request needs.
     */
    public final List<YidongStockInfo> buildStockInfos(List<BidYesterdayDataBean> datas) {
        if (datas == null) {
            return null;
        }
        List<YidongStockInfo> stockInfos = new ArrayList<>();
        for (BidYesterdayDataBean data : datas) {
            EQBasicStockInfo stockInfo = new YidongStockInfo();
            stockInfo.mStockCode = data.getStockCode();
            stockInfo.mMarket = data.getMarket();
            stockInfos.add((YidongStockInfo) stockInfo);
        }
        return stockInfos;
    }

    /**
     * Each row's quote is looked up by code then market joined as one string; code 600000 in
     * market 17 is found under key 60000017. Rows without bound stock info, or without a matching
     * quote, keep their current text.
     */
    @Override
    public void accept(Map<String, YidongStockInfo> stringYidongStockInfoMap) {
        for (FxbStockRelativeLayout stockLayout : stockLayouts) {
            EQBasicStockInfo stockInfo = stockLayout.getStockInfo();
            if (stockInfo != null) {
                YidongStockInfo realInfo =
                        stringYidongStockInfoMap.get(stockInfo.mStockCode + stockInfo.mMarket);
                if (realInfo != null) {
                    stockLayout.updateData(realInfo.mStockName, realInfo.mZDFValue);
                }
            }
        }
    }

}
